// Stand-in for com.syrerio.agentmgr.resources.AgentAccessPoint, which no registry serves: where and how a manager is reached.
package com.syrerio.agentmgr.resources;

public class AgentAccessPoint {
    public static final String PROTOCOL_SOAP = "SOAP";

    private int contactPort;
    private String protocol;
    private boolean clientAuth;
    private boolean serverAuth;
    private boolean active;

    public int getContactPort() { return contactPort; }
    public void setContactPort(int contactPort) { this.contactPort = contactPort; }
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public boolean isClientAuth() { return clientAuth; }
    public void setClientAuth(boolean clientAuth) { this.clientAuth = clientAuth; }
    public boolean isServerAuth() { return serverAuth; }
    public void setServerAuth(boolean serverAuth) { this.serverAuth = serverAuth; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
