/*
 * Stand-in for an application server's IIOP side: runs TimerBeanEJB in embedded OpenEJB and serves it over
 * IIOP, bound as TimerBeanEJB, to RMI-IIOP clients such as _RemoteTimerEJB_Stub.
 */
package com.quaroRia.firm.timerservices.stubs;

import java.io.File;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import com.quaroRia.firm.timerservices.ejb.RemoteTimerEJB;
import com.quaroRia.firm.timerservices.ejb.TimerBeanEJB;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

public class IiopServer extends ObjectImpl implements InvokeHandler {
	private final RemoteTimerEJB bean;

	IiopServer(RemoteTimerEJB bean) {
		this.bean = bean;
	}

	public String[] _ids() {
		return new String[] {"RMI:com.quaroRia.firm.timerservices.ejb.RemoteTimerEJB:0000000000000000"};
	}

	public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
		try {
			// Serves only createTimer and getNamewithDate, refusing any other operation with
			// BAD_OPERATION; the reply carries no result, as both methods are void.
			switch (method) {
			case "createTimer":
				bean.createTimer(in.read_longlong());
				break;
			case "getNamewithDate":
				bean.getNamewithDate();
				break;
			default:
				throw new BAD_OPERATION(method);
			}
		} catch (SystemException e) {
			throw e;
		} catch (Exception e) {
			throw new UnknownException(e);
		}
		return handler.createReply();
	}

	/** Deploys the bean, then serves it on the given port until the returned ORB is shut down. */
	public static ORB start(int port) throws Exception {
		Properties modules = new Properties();
		modules.put(EJBContainer.MODULES, new File(TimerBeanEJB.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		RemoteTimerEJB bean = (RemoteTimerEJB) EJBContainer.createEJBContainer(modules).getContext()
				.lookup("java:global/002_ejb/TimerBeanEJB!" + RemoteTimerEJB.class.getName());

		Properties props = new Properties();
		props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		props.put("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
		ORB orb = ORB.init(new String[0], props);
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb, "NameService");
		IiopServer servant = new IiopServer(bean);
		orb.connect(servant);
		NamingContextExt naming = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
		naming.rebind(naming.to_name("TimerBeanEJB"), servant);
		return orb;
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("iiop.port", "3700"));
		ORB orb = start(port);
		System.out.println("TimerBeanEJB ready on IIOP port " + port);
		orb.run();
	}
}
