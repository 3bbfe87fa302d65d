// Stand-in for com.ibm.syncml.core.SmlStatus, which no registry serves: the SyncML Status command.
package com.ibm.syncml.core;

import java.util.Vector;

public class SmlStatus extends SmlCmd {
    private PCData msgRef;
    private PCData cmdRef;
    private PCData cmd;
    private Vector targetRefList = new Vector();
    private Vector sourceRefList = new Vector();
    private PCData chal;
    private PCData data;

    public SmlStatus(PCData cmdID, PCData msgRef, PCData cmdRef, PCData cmd, PCData data) {
        super(SmlElements.STATUS, cmdID, null);
        this.msgRef = msgRef;
        this.cmdRef = cmdRef;
        this.cmd = cmd;
        this.data = data;
    }

    public PCData getMsgRef() { return msgRef; }
    public PCData getCmdRef() { return cmdRef; }
    public PCData getCmd() { return cmd; }
    /** TargetRef PCData elements. */
    public Vector getTargetRefList() { return targetRefList; }
    /** SourceRef PCData elements. */
    public Vector getSourceRefList() { return sourceRefList; }
    /** Chal: a Meta PCData. */
    public PCData getChal() { return chal; }
    public void setChal(PCData chal) { this.chal = chal; }
    public PCData getData() { return data; }
    public void setData(PCData data) { this.data = data; }

    protected void writeBody(StringBuffer sb) {
        if (msgRef != null) msgRef.toXML(sb);
        if (cmdRef != null) cmdRef.toXML(sb);
        if (cmd != null) cmd.toXML(sb);
        for (int i = 0; i < targetRefList.size(); i++) ((PCData) targetRefList.elementAt(i)).toXML(sb);
        for (int i = 0; i < sourceRefList.size(); i++) ((PCData) sourceRefList.elementAt(i)).toXML(sb);
        if (cred != null) cred.toXML(sb);
        if (chal != null) {
            sb.append("<Chal>");
            chal.toXML(sb);
            sb.append("</Chal>");
        }
        if (data != null) data.toXML(sb);
        writeItems(sb);
    }
}
