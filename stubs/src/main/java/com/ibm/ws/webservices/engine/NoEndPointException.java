// Stand-in for com.ibm.ws.webservices.engine.NoEndPointException, which no registry serves: a stub has no endpoint address to call.
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    public NoEndPointException() {
        super("No endpoint address is set for this stub");
    }
}
