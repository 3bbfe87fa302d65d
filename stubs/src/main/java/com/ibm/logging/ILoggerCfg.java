// Stand-in for com.ibm.logging.ILoggerCfg, which no registry serves: how a logger is set up (handlers, filters, fixed record attributes).
package com.ibm.logging;

import java.util.Enumeration;

public interface ILoggerCfg {
    void addHandler(Handler handler);

    void removeHandler(Handler handler);

    Enumeration getHandlers();

    void addFilter(MaskFilter filter);

    void removeAllFilters();

    void setOrganization(String organization);

    void setProduct(String product);

    void setComponent(String component);

    void setServer(String server);

    void setClient(String client);

    void setMessageFile(String messageFile);

    String getMessageFile();
}
