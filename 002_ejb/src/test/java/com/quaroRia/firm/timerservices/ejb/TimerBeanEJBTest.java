/*
 * Deploys TimerBeanEJB in an embedded EJB container once for the whole class, calls it through its
 * remote business interface, and judges each call by text captured from System.out. The container
 * is closed after all tests.
 */
package com.quaroRia.firm.timerservices.ejb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TimerBeanEJBTest {
	private static EJBContainer container;
	private static RemoteTimerEJB bean;
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void start() throws Exception {
		// Redirected before the container starts, so the bean's println output reaches the buffer.
		System.setOut(new PrintStream(out, true));
		container = EJBContainer.createEJBContainer();
		// Portable global JNDI name: module 002_ejb, bean TimerBeanEJB, then the interface that
		// selects the view.
		bean = (RemoteTimerEJB) container.getContext().lookup("java:global/002_ejb/TimerBeanEJB!" + RemoteTimerEJB.class.getName());
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Test
	public void getNamewithDatePrintsClassNameAndTime() {
		bean.getNamewithDate();
		assertTrue(out.toString(), out.toString().contains("Class Name: class com.quaroRia.firm.timerservices.ejb.TimerBeanEJB   in time java.util.GregorianCalendar["));
	}

	@Test
	public void createTimerFiresTimeoutAfterTheDelay() throws InterruptedException {
		bean.createTimer(200);
		// The timeout must not have run inside createTimer; with a 200 ms delay it fires later on
		// a container thread.
		assertFalse(out.toString().contains("Time occured-->"));
		for (int i = 0; i < 100 && !out.toString().contains("Time occured-->"); i++) {
			Thread.sleep(100);
		}
		assertTrue(out.toString().contains("Time occured-->"));
	}

	@Test
	public void createTimerRefusesNegativeDelay() {
		try {
			bean.createTimer(-1);
			fail("a negative delay was accepted");
		} catch (EJBException e) {
			// The container hands the bean's IllegalArgumentException back wrapped in
			// EJBException, with it as the direct cause.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IllegalArgumentException);
		}
	}
}
