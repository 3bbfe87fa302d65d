// Stand-in for the credential element of com.ibm.syncml.core, which no registry serves: a SyncML Cred (Meta, Data).
package com.ibm.syncml.core;

public class SmlCred {
    private PCData meta;
    private PCData data;

    public SmlCred(PCData meta, PCData data) {
        this.meta = meta;
        this.data = data;
    }

    public PCData getMeta() { return meta; }
    public PCData getData() { return data; }

    public void toXML(StringBuffer sb) {
        sb.append("<Cred>");
        if (meta != null) meta.toXML(sb);
        if (data != null) data.toXML(sb);
        sb.append("</Cred>");
    }
}
