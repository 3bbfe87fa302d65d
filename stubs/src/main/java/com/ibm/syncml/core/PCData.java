// Stand-in for com.ibm.syncml.core.PCData, which no registry serves: the content of one SyncML element (text, bytes or a sub-DTD).
package com.ibm.syncml.core;

import com.ibm.syncml.util.SmlByteArrayWBXML;
import com.ibm.syncml.util.XmlText;

import java.io.UnsupportedEncodingException;

public class PCData {

    /** Content types. */
    public static final short OPAQUE = 502;
    public static final short STRING = 503;
    public static final short SUB_DTD = 504;

    private short elementID;
    private short contentType;
    private String string;
    private byte[] bytes;
    private SubDTD subDTD;

    public PCData(short elementID, short contentType, String content) {
        this.elementID = elementID;
        this.contentType = contentType;
        this.string = content;
    }

    public PCData(short elementID, SmlByteArrayWBXML content) {
        this.elementID = elementID;
        this.contentType = OPAQUE;
        this.bytes = content.toByteArray();
    }

    public PCData(short elementID, SubDTD content) {
        this.elementID = elementID;
        this.contentType = SUB_DTD;
        this.subDTD = content;
    }

    public short getElementID() {
        return elementID;
    }

    public short getContentType() {
        return contentType;
    }

    /** Text content; bytes are read as UTF-8; a sub-DTD gives its XML. */
    public String getContentAsString() {
        if (contentType == OPAQUE) {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        if (contentType == SUB_DTD) {
            StringBuffer sb = new StringBuffer();
            subDTD.toXML(sb);
            return sb.toString();
        }
        return string;
    }

    public byte[] getContentAsBytes() {
        if (contentType == OPAQUE) {
            return bytes;
        }
        try {
            return string == null ? new byte[0] : string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public SubDTD getContentAsSubDTD() {
        return subDTD;
    }

    /**
     * Writes the element with its content. Opaque bytes go as their UTF-8 text, as XML carries no
     * raw bytes: callers base64-encode binary data for XML devices themselves.
     */
    public void toXML(StringBuffer sb) {
        String name = SmlElements.name(elementID);
        sb.append('<').append(name);
        if (SmlElements.isMetInf(elementID)) {
            sb.append(" xmlns=\"syncml:metinf\"");
        }
        sb.append('>');
        if (contentType == SUB_DTD) {
            subDTD.toXML(sb);
        } else if (contentType == OPAQUE) {
            XmlText.escape(getContentAsString(), sb);
        } else if (string != null) {
            XmlText.escape(string, sb);
        }
        sb.append("</").append(name).append('>');
    }

    public String toString() {
        return getContentAsString();
    }
}
