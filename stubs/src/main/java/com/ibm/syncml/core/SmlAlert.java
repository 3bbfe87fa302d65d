// Stand-in for com.ibm.syncml.core.SmlAlert, which no registry serves: the SyncML Alert command.
package com.ibm.syncml.core;

import java.util.Vector;

public class SmlAlert extends SmlCmd {
    private PCData data;

    public SmlAlert(PCData cmdID, Vector items) {
        super(SmlElements.ALERT, cmdID, items);
    }

    public PCData getData() { return data; }
    public void setData(PCData data) { this.data = data; }

    protected void writeBody(StringBuffer sb) {
        if (noResp) sb.append("<NoResp/>");
        if (cred != null) cred.toXML(sb);
        if (data != null) data.toXML(sb);
        writeItems(sb);
    }
}
