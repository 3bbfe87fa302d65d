// Stand-in for com.ibm.syncml.core.SmlItem, which no registry serves: a SyncML Item (Target, Source, Meta, Data).
package com.ibm.syncml.core;

public class SmlItem {
    private SmlTargetSource target;
    private SmlTargetSource source;
    private PCData meta;
    private PCData data;

    public SmlTargetSource getTarget() { return target; }
    public void setTarget(SmlTargetSource target) { this.target = target; }
    public SmlTargetSource getSource() { return source; }
    public void setSource(SmlTargetSource source) { this.source = source; }
    public PCData getMeta() { return meta; }
    public void setMeta(PCData meta) { this.meta = meta; }
    public PCData getData() { return data; }
    public void setData(PCData data) { this.data = data; }

    public void toXML(StringBuffer sb) {
        sb.append("<Item>");
        if (target != null) target.toXML(sb);
        if (source != null) source.toXML(sb);
        if (meta != null) meta.toXML(sb);
        if (data != null) data.toXML(sb);
        sb.append("</Item>");
    }
}
