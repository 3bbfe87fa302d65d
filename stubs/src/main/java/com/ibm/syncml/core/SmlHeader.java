// Stand-in for com.ibm.syncml.core.SmlHeader, which no registry serves: the SyncML SyncHdr.
package com.ibm.syncml.core;

public class SmlHeader {
    private PCData verDTD;
    private PCData verProto;
    private PCData sessionID;
    private PCData msgID;
    private SmlTargetSource target;
    private SmlTargetSource source;
    private PCData respURI;
    private boolean noResp;
    private SmlCred cred;
    private PCData meta;

    public SmlHeader(PCData verDTD, PCData verProto, PCData sessionID, PCData msgID,
        SmlTargetSource target, SmlTargetSource source) {
        this.verDTD = verDTD;
        this.verProto = verProto;
        this.sessionID = sessionID;
        this.msgID = msgID;
        this.target = target;
        this.source = source;
    }

    public PCData getVerDTD() { return verDTD; }
    public PCData getVerProto() { return verProto; }
    public PCData getSessionID() { return sessionID; }
    public PCData getMsgID() { return msgID; }
    public SmlTargetSource getTarget() { return target; }
    public SmlTargetSource getSource() { return source; }
    public PCData getRespURI() { return respURI; }
    public void setRespURI(PCData respURI) { this.respURI = respURI; }
    public boolean isNoResp() { return noResp; }
    public void setNoResp(boolean noResp) { this.noResp = noResp; }
    public SmlCred getCred() { return cred; }
    public void setCred(SmlCred cred) { this.cred = cred; }
    public PCData getMeta() { return meta; }
    public void setMeta(PCData meta) { this.meta = meta; }

    public void toXML(StringBuffer sb) {
        sb.append("<SyncHdr>");
        verDTD.toXML(sb);
        verProto.toXML(sb);
        sessionID.toXML(sb);
        msgID.toXML(sb);
        target.toXML(sb);
        source.toXML(sb);
        if (respURI != null) respURI.toXML(sb);
        if (noResp) sb.append("<NoResp/>");
        if (cred != null) cred.toXML(sb);
        if (meta != null) meta.toXML(sb);
        sb.append("</SyncHdr>");
    }
}
