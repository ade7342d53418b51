/*
 * Client-side RMI-IIOP proxy for RemoteTimerEJB that sends each interface call either over CORBA
 * or straight to a servant in the same ORB. Util.isLocal picks the path on every pass of the retry
 * loop. Remote calls write their arguments into a request, invoke it and turn CORBA failures into
 * RemoteException. Local calls borrow the servant through _servant_preinvoke, call it directly and
 * always hand it back with _servant_postinvoke.
 */
package com.quaroRia.firm.timerservices.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _RemoteTimerEJB_Stub extends Stub implements RemoteTimerEJB, Remote {
    /**
     * Holds a single repository id and is filled once by the static initializer at the end.
     */
    private static final String[] _type_ids;

    /**
     * Reports to the ORB which remote interfaces this stub supports, so narrowing and type checks
     * accept it as RemoteTimerEJB.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the servant lookups below need no
     * extra handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    public void getNamewithDate() throws RemoteException {
        // Retries on remarshal requests and while no local servant is available
        while (true) {
            // The check runs on every pass, so a retry can switch between the remote and the local
            // path.
            if (!Util.isLocal(this)) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    try {
                        // The operation name sent is "getNamewithDate": a void method is no property
                        // getter, so it maps to an operation, and the receiving side must match this
                        // exact string. The true flag means a reply is awaited.
                        out = (OutputStream)this._request("getNamewithDate", true);
                        // Blocks until the reply arrives; the method is void, so there is no reply
                        // body to read.
                        this._invoke((org.omg.CORBA.portable.OutputStream)out);
                        return;
                    }
                    catch (ApplicationException appEx) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)appEx.getInputStream();
                        // An application exception reply starts with the exception's repository
                        // id. The interface declares no such exception, so every id ends up as
                        // UnexpectedException.
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalEx) {
                        // The ORB asked for the request to be sent again, so the loop builds a new
                        // request.
                        continue;
                    }
                    finally {
                        // in stays null unless an application exception arrived.
                        this._releaseReply(in);
                    }
                }
                catch (SystemException sysEx) {
                    // Converts the CORBA system exception into the matching RemoteException or
                    // runtime exception.
                    throw Util.mapSystemException(sysEx);
                }
            } else {
                // Returns null when the servant cannot be used in-process, and the loop then tries
                // again.
                ServantObject so = this._servant_preinvoke("getNamewithDate", loadClass("com.quaroRia.firm.timerservices.ejb.RemoteTimerEJB"));
                if (so != null) {
                    try {
                        ((RemoteTimerEJB)so.servant).getNamewithDate();
                        return;
                    }
                    catch (Throwable ex) {
                        // Copying the throwable through the ORB gives the caller the same by-value
                        // exception a remote call would, and wrapException then wraps it for
                        // throwing.
                        throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
                    }
                    finally {
                        // Must pair with every successful _servant_preinvoke, even when the
                        // servant throws.
                        this._servant_postinvoke(so);
                    }
                }
            }
        }
    }

    public void createTimer(long interval) throws RemoteException {
        // Retries on remarshal requests and while no local servant is available
        while (true) {
            if (!Util.isLocal(this)) {
                OutputStream out = null;
                InputStream in = null;
                try {
                    try {
                        out = (OutputStream)this._request("createTimer", true);
                        ((org.omg.CORBA.portable.OutputStream)out).write_longlong(interval);
                        this._invoke((org.omg.CORBA.portable.OutputStream)out);
                        return;
                    }
                    catch (ApplicationException appEx) {
                        in = (org.omg.CORBA_2_3.portable.InputStream)appEx.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException remarshalEx) {
                        continue;
                    }
                    finally {
                        this._releaseReply(in);
                    }
                }
                catch (SystemException sysEx) {
                    throw Util.mapSystemException(sysEx);
                }
            } else {
                ServantObject so = this._servant_preinvoke("createTimer", loadClass("com.quaroRia.firm.timerservices.ejb.RemoteTimerEJB"));
                if (so != null) {
                    try {
                        ((RemoteTimerEJB)so.servant).createTimer(interval);
                        return;
                    }
                    catch (Throwable ex) {
                        throw Util.wrapException((Throwable)Util.copyObject(ex, this._orb()));
                    }
                    finally {
                        this._servant_postinvoke(so);
                    }
                }
            }
        }
    }

    static  {
        // The id names the RemoteTimerEJB interface in RMI-IIOP repository id form.
        _type_ids = new String[]{"RMI:com.quaroRia.firm.timerservices.ejb.RemoteTimerEJB:0000000000000000"};
    }
}
