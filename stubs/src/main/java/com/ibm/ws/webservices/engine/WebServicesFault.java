// Stand-in for com.ibm.ws.webservices.engine.WebServicesFault, which no registry serves: a SOAP fault or transport failure seen by a client stub.
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

public class WebServicesFault extends RemoteException {

    private QName faultCode;
    private Exception userException;

    public WebServicesFault(String message) {
        super(message);
    }

    public WebServicesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public WebServicesFault(QName faultCode, String faultString, Exception userException) {
        super(faultString);
        this.faultCode = faultCode;
        this.userException = userException;
    }

    /** Wraps any exception; a fault is returned as it is. */
    public static WebServicesFault makeFault(Exception e) {
        if (e instanceof WebServicesFault) {
            return (WebServicesFault) e;
        }
        return new WebServicesFault(e.toString(), e);
    }

    public QName getFaultCode() {
        return faultCode;
    }

    /** The declared exception carried in the fault detail, or null. */
    public Exception getUserException() {
        return userException;
    }
}
