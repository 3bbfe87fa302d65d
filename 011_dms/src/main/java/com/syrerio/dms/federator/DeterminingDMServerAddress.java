/*
 * Agent state that chooses the server URL the federator agent will use, then moves the agent to
 * its next state. When the agent prefers a detected server and has none yet, it asks a gateway
 * service locator for the enterprise service's address and builds a URL from the configured URL's
 * protocol plus the found host and port. If nothing is found, the agent either falls back to the
 * configured URL or, with fallback off, clears its server URL and goes idle. Every other path,
 * including caught failures, ends in the connecting state.
 */
package com.syrerio.dms.federator;

import com.ibm.jac.proxy.gateway.GatewayServiceLocator;
import com.syrerio.dms.dmserver.HostAndPort;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.InetSocketAddress;
import java.net.URL;

public class DeterminingDMServerAddress extends AgentState {

    public static final String copyright =
        "\n\n" + 
      "(C) Copyright Example Corp 2000, 2002\n\n";
    /**
     * Service name passed to the gateway lookup to find the enterprise server.
     */
    public static final String DMS_ENTERPRISE_SERVICE = "DMS Enterprise Service";
 
    public DeterminingDMServerAddress(DMSFederatorAgent agent) {
        super(agent, "DeterminingDMServerAddress");
    }

    public void performProcessing(DMSFederatorAgent agent) {
        DMRASTraceLogger.entry(this, "performProcessing", 16);
        super.performProcessing(agent);     
        try {
            
            // If the useDetectedServerIfAvailable is true, 
            // and we have not already done this, 
            // attempt to get the DMS Enterprise server 
            // address from the gateway service locator. 
            if (   agent.getUseDetectedServerIfAvailable() 
                && agent.getDetectedServerURL() ==null) {
                HostAndPort enterpriseDMSHostAndPort = requestDMSEnterpriseServerInformation();
                if (enterpriseDMSHostAndPort != null) {
                    String protocolToUse = agent.getConfiguredServerURL().getProtocol();
                    String serverURLAsString = protocolToUse+"://"+enterpriseDMSHostAndPort.getHost()+":"+enterpriseDMSHostAndPort.getPortAsString()+"/dmserver/Federator";
                    System.out.println("SERVER URL = "+serverURLAsString);
                    // Setting the detected URL makes the guard above false on later passes, so the
                    // lookup runs only while no detected URL is stored.
                    agent.setDetectedServerURL(new URL(serverURLAsString));
                    agent.setServerURLToUse(agent.getDetectedServerURL());
                }
                else  {
                    // We did not find a DMS Enterprise server 
                    // The next step depends on the useConfiguredServerIfDetectedServerUnAvailable flag 
                    if (  agent.getUseConfiguredServerIfDetectedServerUnAvailable()  ) { 
                        agent.setServerURLToUse(agent.getConfiguredServerURL());
                    }
                    else {
                       agent.setServerURLToUse(null);
                       // Returning here skips the move to connecting below, leaving the agent idle
                       // with no server URL.
                       changeState(agent, new AgentIdle(agent) );
                       return;
                    }
                }
            }
        }
        catch (Exception ex) {
            // A malformed URL or other failure is only logged; control falls through to connecting
            // with whatever server URL the agent already had.
            DMRASTraceLogger.exception(this, "performProcessing", 16,ex);
        }    
        changeState(agent, new AgentConnecting(agent) );    
        DMRASTraceLogger.exit(this, "performProcessing", 16);
    }


    /**
     * Returns the enterprise service's host and port, or null when the locator class cannot be
     * loaded or the lookup throws.
     */
    protected HostAndPort requestDMSEnterpriseServerInformation() {
        HostAndPort returnValue = null;
        try {
            // Probing for the class by name makes an absent optional library surface as the
            // ClassNotFoundException handled below.
            Class.forName("com.ibm.jac.proxy.gateway.GatewayServiceLocator");
            InetSocketAddress socketAddr = GatewayServiceLocator.lookupService(DMS_ENTERPRISE_SERVICE);
            // A null address from the lookup throws here and is caught by the general handler, so
            // the method still returns null.
            returnValue = new HostAndPort(socketAddr.getHostName() , socketAddr.getPort());
        }
        catch (ClassNotFoundException clfe) {
            // The jac is optional, only report it when the trace level is high enough
            if (DMRASTraceLogger.getCurrentTraceLevel() >= 2) { 
                DMRASTraceLogger.exception(this, "requestDMSEnterpriseServerInformation", 16, clfe);
            }
        }
        catch (Exception e) {
           DMRASTraceLogger.exception(this, "requestDMSEnterpriseServerInformation", 16, e);
        }        
        return returnValue;
    }
}
