// Stand-in for com.ibm.syncml.core.SmlCmd, which no registry serves: base of the SyncML commands a message carries.
package com.ibm.syncml.core;

import java.util.Vector;

public abstract class SmlCmd {
    protected short elementID;
    protected PCData cmdID;
    protected boolean noResp;
    protected SmlCred cred;
    protected PCData meta;
    protected Vector itemList;

    protected SmlCmd(short elementID, PCData cmdID, Vector itemList) {
        this.elementID = elementID;
        this.cmdID = cmdID;
        this.itemList = itemList != null ? itemList : new Vector();
    }

    public short getElementID() { return elementID; }
    public String getElementName() { return SmlElements.name(elementID); }
    public PCData getCmdID() { return cmdID; }
    public void setCmdID(PCData cmdID) { this.cmdID = cmdID; }
    public boolean isNoResp() { return noResp; }
    public void setNoResp(boolean noResp) { this.noResp = noResp; }
    public SmlCred getCred() { return cred; }
    public void setCred(SmlCred cred) { this.cred = cred; }
    public PCData getMeta() { return meta; }
    public void setMeta(PCData meta) { this.meta = meta; }
    public Vector getItemList() { return itemList; }
    public void setItemList(Vector itemList) { this.itemList = itemList; }

    public void toXML(StringBuffer sb) {
        String name = getElementName();
        sb.append('<').append(name).append('>');
        if (cmdID != null) cmdID.toXML(sb);
        writeBody(sb);
        sb.append("</").append(name).append('>');
    }

    /** Writes the elements after CmdID, in the order of the SyncML DTD. */
    protected void writeBody(StringBuffer sb) {
        if (noResp) sb.append("<NoResp/>");
        if (cred != null) cred.toXML(sb);
        if (meta != null) meta.toXML(sb);
        writeItems(sb);
    }

    protected void writeItems(StringBuffer sb) {
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                ((SmlItem) itemList.elementAt(i)).toXML(sb);
            }
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        toXML(sb);
        return sb.toString();
    }
}
