// Stand-in for com.ibm.syncml.core.SmlTargetSource, which no registry serves: a SyncML Target or Source (LocURI, LocName).
package com.ibm.syncml.core;

public class SmlTargetSource {
    private short elementID;
    private PCData locURI;
    private PCData locName;

    public SmlTargetSource(short elementID, PCData locURI, PCData locName) {
        this.elementID = elementID;
        this.locURI = locURI;
        this.locName = locName;
    }

    public short getElementID() { return elementID; }
    public PCData getLocURI() { return locURI; }
    public PCData getLocName() { return locName; }

    /** Written as Target or Source, whichever this is. */
    public void toXML(StringBuffer sb) {
        String name = SmlElements.name(elementID);
        sb.append('<').append(name).append('>');
        if (locURI != null) locURI.toXML(sb);
        if (locName != null) locName.toXML(sb);
        sb.append("</").append(name).append('>');
    }
}
