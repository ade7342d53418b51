/*
 * Remote business interface for starting a timer and triggering a name-with-date call.
 */
package com.quaroRia.firm.timerservices.ejb;

import java.rmi.RemoteException;

import javax.ejb.Remote;

@Remote
public interface RemoteTimerEJB {
	
	public void createTimer(long intervalDuration) throws RemoteException;
	public void getNamewithDate() throws RemoteException;

}
