/*
 * Remote contract for printing the bean's class with the current time and for scheduling a timer.
 */
package com.quaroRia.firm.timerservices.ejb;

import javax.ejb.Remote;

@Remote
public interface RemoteTimerEJB {
	public void getNamewithDate();
	public void createTimer(long milliseconds);
}
