/*
 * Stateless bean: a timer scheduled by createTimer fires once, and on expiry the container calls
 * timeoutMethod, which prints a message.
 */
package com.quaroRia.firm.timerservices.ejb;

import java.util.Calendar;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

@Stateless
public class TimerBeanEJB implements RemoteTimerEJB {
	@Resource
	private TimerService service;
	
	public void getNamewithDate() {
		System.out.println("Class Name: " + this.getClass() + "   in time " + Calendar.getInstance());		
	}

	public void createTimer(long milliseconds) {
		// Makes a one-shot timer that expires after the given milliseconds; a negative value
		// throws IllegalArgumentException, and the string is returned by timer.getInfo().
		service.createTimer(milliseconds, "Timer starts");
	}

	@Timeout
	public void timeoutMethod(Timer timer) {
		System.out.println("Time occured-->");
	}
}
