// Stand-in for com.ibm.syncml.core.SmlAtomicSequence, which no registry serves: the SyncML Atomic and Sequence commands.
package com.ibm.syncml.core;

import java.util.Vector;

public class SmlAtomicSequence extends SmlCmd {
    private Vector cmdList;

    /** elementID is SmlElements.ATOMIC or SmlElements.SEQUENCE. */
    public SmlAtomicSequence(short elementID, PCData cmdID, Vector cmds) {
        super(elementID, cmdID, null);
        this.cmdList = cmds != null ? cmds : new Vector();
    }

    public Vector getCmdList() { return cmdList; }

    protected void writeBody(StringBuffer sb) {
        if (noResp) sb.append("<NoResp/>");
        if (meta != null) meta.toXML(sb);
        for (int i = 0; i < cmdList.size(); i++) {
            ((SmlCmd) cmdList.elementAt(i)).toXML(sb);
        }
    }
}
