// Stand-in for com.ibm.syncml.core.SmlResults, which no registry serves: the SyncML Results command.
package com.ibm.syncml.core;

import java.util.Vector;

public class SmlResults extends SmlCmd {
    private PCData msgRef;
    private PCData cmdRef;
    private PCData targetRef;
    private PCData sourceRef;

    public SmlResults(PCData cmdID, PCData msgRef, PCData cmdRef, Vector items) {
        super(SmlElements.RESULTS, cmdID, items);
        this.msgRef = msgRef;
        this.cmdRef = cmdRef;
    }

    public PCData getMsgRef() { return msgRef; }
    public PCData getCmdRef() { return cmdRef; }
    public PCData getTargetRef() { return targetRef; }
    public void setTargetRef(PCData targetRef) { this.targetRef = targetRef; }
    public PCData getSourceRef() { return sourceRef; }
    public void setSourceRef(PCData sourceRef) { this.sourceRef = sourceRef; }

    protected void writeBody(StringBuffer sb) {
        if (msgRef != null) msgRef.toXML(sb);
        if (cmdRef != null) cmdRef.toXML(sb);
        if (meta != null) meta.toXML(sb);
        if (targetRef != null) targetRef.toXML(sb);
        if (sourceRef != null) sourceRef.toXML(sb);
        writeItems(sb);
    }
}
