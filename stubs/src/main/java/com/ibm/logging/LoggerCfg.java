// Stand-in for com.ibm.logging.LoggerCfg, which no registry serves: holds a logger's handlers, filters and the attributes put on each record.
package com.ibm.logging;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LoggerCfg extends Gate implements ILoggerCfg {
    protected final Vector handlers = new Vector();
    protected final Vector filters = new Vector();
    protected final Hashtable attributes = new Hashtable();
    private String messageFile;

    public LoggerCfg(String name, String description, boolean logging) {
        super(name, description, logging);
    }

    public void addHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler))
            handlers.addElement(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.removeElement(handler);
    }

    public Enumeration getHandlers() {
        return ((Vector) handlers.clone()).elements();
    }

    public void addFilter(MaskFilter filter) {
        if (filter != null && !filters.contains(filter))
            filters.addElement(filter);
    }

    public void removeAllFilters() {
        filters.removeAllElements();
    }

    public void setOrganization(String organization) {
        setAttribute("organization", organization);
    }

    public void setProduct(String product) {
        setAttribute("product", product);
    }

    public void setComponent(String component) {
        setAttribute("component", component);
    }

    public void setServer(String server) {
        setAttribute("server", server);
    }

    public void setClient(String client) {
        setAttribute("client", client);
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public String getMessageFile() {
        return messageFile;
    }

    private void setAttribute(String key, String value) {
        if (value == null)
            attributes.remove(key);
        else
            attributes.put(key, value);
    }
}
