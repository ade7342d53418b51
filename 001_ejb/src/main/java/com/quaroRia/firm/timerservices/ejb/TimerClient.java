package com.quaroRia.firm.timerservices.ejb;

import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

/**
 * Example client: calls the bean bound as TimerBeanEJB through _RemoteTimerEJB_Stub.
 * Arguments: the timer's milliseconds, then optionally host and port (localhost 3700).
 */
public class TimerClient {

	public static RemoteTimerEJB lookup(String host, String port) {
		// Without this the ORB makes a dynamic stub, and narrow gives null for this interface.
		System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
		Properties props = new Properties();
		props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		ORB orb = ORB.init(new String[0], props);
		Object ref = orb.string_to_object("corbaname::" + host + ":" + port + "#TimerBeanEJB");
		return (RemoteTimerEJB) PortableRemoteObject.narrow(ref, RemoteTimerEJB.class);
	}

	public static void main(String[] args) throws Exception {
		RemoteTimerEJB timer = lookup(args.length > 1 ? args[1] : "localhost", args.length > 2 ? args[2] : "3700");
		try {
			timer.getNamewithDate();
			timer.createTimer(Long.parseLong(args[0]));
			System.out.println("Timer of " + args[0] + " ms created");
		} finally {
			((_RemoteTimerEJB_Stub) timer)._orb().destroy();
		}
	}
}
