// Stand-in for the engine object of com.ibm.ws.webservices.engine, which no registry serves: the handler registry shared by a client service's stubs.
package com.ibm.ws.webservices.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerRegistry;

public class WebServicesEngine {

    private final HandlerRegistry handlerRegistry = new Registry();

    public HandlerRegistry getHandlerRegistry() {
        return handlerRegistry;
    }

    /** Handler chains (Lists of HandlerInfo) by port name, created empty on first request. */
    static class Registry implements HandlerRegistry {
        private final Map chains = new HashMap();

        public synchronized List getHandlerChain(QName portName) {
            List chain = (List) chains.get(portName);
            if (chain == null) {
                chain = new ArrayList();
                chains.put(portName, chain);
            }
            return chain;
        }

        public synchronized void setHandlerChain(QName portName, List chain) {
            chains.put(portName, chain);
        }
    }
}
