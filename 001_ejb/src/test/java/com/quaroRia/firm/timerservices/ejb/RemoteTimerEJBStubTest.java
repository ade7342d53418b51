/*
 * Runs TimerBeanEJB behind the IIOP server in this JVM on a free port, reaches it through
 * TimerClient.lookup on a separate client ORB, and checks each remote call by what the bean
 * prints. All tests share one stub and one output buffer, so any test may see text left by
 * another.
 */
package com.quaroRia.firm.timerservices.ejb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import com.quaroRia.firm.timerservices.stubs.IiopServer;

/** Calls the bean in the IIOP server stand-in through _RemoteTimerEJB_Stub on a separate client ORB. */
public class RemoteTimerEJBStubTest {
	private static RemoteTimerEJB timer;
	/**
	 * Never cleared, so checks use contains and pass on output from any earlier test.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void start() throws Exception {
		// The bean runs in this same JVM, so its println calls land here; autoflush makes the text
		// visible at once.
		System.setOut(new PrintStream(out, true));
		// As in TimerClient.lookup, but before the server's ORB: the first ORB fixes the choice for the JVM.
		System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed before IiopServer binds that
		// number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		IiopServer.start(port);
		timer = TimerClient.lookup("localhost", String.valueOf(port));
	}

	@Test
	public void getNamewithDateReachesTheBean() throws Exception {
		assertTrue(timer instanceof _RemoteTimerEJB_Stub);
		timer.getNamewithDate();
		assertTrue(out.toString(), out.toString().contains("Class Name: class com.quaroRia.firm.timerservices.ejb.TimerBeanEJB   in time "));
	}

	@Test
	public void createTimerLeadsToTimeout() throws Exception {
		timer.createTimer(200);
		// Polls every 100 ms up to 100 times, giving the 200 ms timer about 10 seconds to fire.
		for (int i = 0; i < 100 && !out.toString().contains("Time occured-->"); i++) {
			Thread.sleep(100);
		}
		assertTrue(out.toString().contains("Time occured-->"));
	}

	@Test
	public void negativeDelayThrowsBackToTheCaller() {
		try {
			timer.createTimer(-1);
			fail("a negative delay was accepted");
		} catch (Exception e) {
			Throwable cause = e;
			// Across IIOP the IllegalArgumentException can arrive wrapped at any depth, so the
			// cause chain is walked; reaching null leaves cause null and fails the assertion.
			while (cause != null && !(cause instanceof IllegalArgumentException)) {
				cause = cause.getCause();
			}
			assertNotNull(String.valueOf(e), cause);
		}
	}
}
