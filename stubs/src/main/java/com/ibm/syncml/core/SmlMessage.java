// Stand-in for the message codec of com.ibm.syncml.core, which no registry serves: a whole SyncML message (SyncHdr, SyncBody) read from and written as plain XML.
package com.ibm.syncml.core;

import com.ibm.syncml.subdtds.SmlMetInf;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class SmlMessage {
    private SmlHeader header;
    private Vector cmds;
    private boolean fin;

    public SmlMessage(SmlHeader header, Vector cmds, boolean fin) {
        this.header = header;
        this.cmds = cmds != null ? cmds : new Vector();
        this.fin = fin;
    }

    public SmlHeader getHeader() { return header; }
    public Vector getCmds() { return cmds; }
    public boolean isFinal() { return fin; }
    public void setFinal(boolean fin) { this.fin = fin; }

    public String toXML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<SyncML xmlns=\"SYNCML:SYNCML1.1\">");
        header.toXML(sb);
        sb.append("<SyncBody>");
        for (int i = 0; i < cmds.size(); i++) {
            ((SmlCmd) cmds.elementAt(i)).toXML(sb);
        }
        if (fin) sb.append("<Final/>");
        sb.append("</SyncBody></SyncML>");
        return sb.toString();
    }

    /** Reads a SyncML message in plain XML. */
    public static SmlMessage parse(byte[] xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            doc = b.parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new IOException("Not a SyncML XML message: " + e.getMessage());
        }
        Element root = doc.getDocumentElement();
        if (!"SyncML".equals(name(root))) {
            throw new IOException("Not a SyncML message: " + name(root));
        }
        Element hdr = child(root, "SyncHdr");
        Element body = child(root, "SyncBody");
        if (hdr == null || body == null) {
            throw new IOException("SyncML message without SyncHdr or SyncBody");
        }
        SmlHeader header = new SmlHeader(pc(hdr, "VerDTD"), pc(hdr, "VerProto"), pc(hdr, "SessionID"),
            pc(hdr, "MsgID"), ts(child(hdr, "Target")), ts(child(hdr, "Source")));
        header.setRespURI(pc(hdr, "RespURI"));
        header.setNoResp(child(hdr, "NoResp") != null);
        header.setCred(cred(child(hdr, "Cred")));
        header.setMeta(meta(child(hdr, "Meta")));
        Vector cmds = new Vector();
        boolean fin = false;
        for (Element e : children(body)) {
            if ("Final".equals(name(e))) {
                fin = true;
            } else {
                SmlCmd c = cmd(e);
                if (c != null) cmds.add(c);
            }
        }
        return new SmlMessage(header, cmds, fin);
    }

    private static SmlCmd cmd(Element e) throws IOException {
        String n = name(e);
        short id = SmlElements.id(n);
        PCData cmdID = pc(e, "CmdID");
        SmlCmd c;
        switch (id) {
            case SmlElements.ADD: case SmlElements.COPY: case SmlElements.DELETE: case SmlElements.EXEC:
            case SmlElements.GET: case SmlElements.REPLACE:
                c = new SmlGeneric(id, cmdID, items(e));
                break;
            case SmlElements.ALERT:
                SmlAlert a = new SmlAlert(cmdID, items(e));
                a.setData(pc(e, "Data"));
                c = a;
                break;
            case SmlElements.ATOMIC: case SmlElements.SEQUENCE:
                Vector sub = new Vector();
                for (Element s : children(e)) {
                    if (SmlElements.id(name(s)) != SmlElements.CMDID && !"Meta".equals(name(s)) && !"NoResp".equals(name(s))) {
                        SmlCmd sc = cmd(s);
                        if (sc != null) sub.add(sc);
                    }
                }
                c = new SmlAtomicSequence(id, cmdID, sub);
                break;
            case SmlElements.RESULTS:
                SmlResults r = new SmlResults(cmdID, pc(e, "MsgRef"), pc(e, "CmdRef"), items(e));
                r.setTargetRef(pc(e, "TargetRef"));
                r.setSourceRef(pc(e, "SourceRef"));
                c = r;
                break;
            case SmlElements.STATUS:
                SmlStatus st = new SmlStatus(cmdID, pc(e, "MsgRef"), pc(e, "CmdRef"), pc(e, "Cmd"), pc(e, "Data"));
                for (Element t : children(e)) {
                    if ("TargetRef".equals(name(t))) st.getTargetRefList().add(text(t, SmlElements.TARGETREF));
                    if ("SourceRef".equals(name(t))) st.getSourceRefList().add(text(t, SmlElements.SOURCEREF));
                }
                Element chal = child(e, "Chal");
                if (chal != null) st.setChal(meta(child(chal, "Meta")));
                st.getItemList().addAll(items(e));
                c = st;
                break;
            default:
                throw new IOException("Unsupported SyncML command: " + n);
        }
        c.setNoResp(child(e, "NoResp") != null);
        c.setCred(cred(child(e, "Cred")));
        if (c.getMeta() == null) c.setMeta(meta(child(e, "Meta")));
        return c;
    }

    private static Vector items(Element e) {
        Vector v = new Vector();
        for (Element i : children(e)) {
            if ("Item".equals(name(i))) {
                SmlItem item = new SmlItem();
                item.setTarget(ts(child(i, "Target")));
                item.setSource(ts(child(i, "Source")));
                item.setMeta(meta(child(i, "Meta")));
                item.setData(pc(i, "Data"));
                v.add(item);
            }
        }
        return v;
    }

    private static SmlCred cred(Element e) {
        return e == null ? null : new SmlCred(meta(child(e, "Meta")), pc(e, "Data"));
    }

    /** Meta holds MetInf elements; it becomes a PCData with an SmlMetInf sub-DTD. */
    private static PCData meta(Element e) {
        if (e == null) return null;
        SmlMetInf m = new SmlMetInf();
        for (Element i : children(e)) {
            PCData p = text(i, SmlElements.id(name(i)));
            String n = name(i);
            if ("Format".equals(n)) m.setFormat(p);
            else if ("Type".equals(n)) m.setType(p);
            else if ("Size".equals(n)) m.setSize(p);
            else if ("NextNonce".equals(n)) m.setNextNonce(p);
            else if ("MaxMsgSize".equals(n)) m.setMaxMsgSize(p);
            else if ("MaxObjSize".equals(n)) m.setMaxObjSize(p);
        }
        return new PCData(SmlElements.META, m);
    }

    private static SmlTargetSource ts(Element e) {
        if (e == null) return null;
        return new SmlTargetSource(SmlElements.id(name(e)), pc(e, "LocURI"), pc(e, "LocName"));
    }

    private static PCData pc(Element parent, String childName) {
        Element c = child(parent, childName);
        return c == null ? null : text(c, SmlElements.id(childName));
    }

    private static PCData text(Element e, short id) {
        return new PCData(id, PCData.STRING, e.getTextContent().trim());
    }

    private static String name(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static Element child(Element parent, String childName) {
        for (Element c : children(parent)) {
            if (childName.equals(name(c))) return c;
        }
        return null;
    }

    private static List<Element> children(Element parent) {
        List<Element> l = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) l.add((Element) n);
        }
        return l;
    }
}
