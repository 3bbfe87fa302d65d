package com.syrerio.scs.TMF_DDC;

/**
 * The data segments (files) a collection request uploads; count is the number of segments in
 * use.
 */
public final class DataPack implements org.omg.CORBA.portable.IDLEntity {

    public int count = 0;
    public DataSegment[] segments = null;

    public DataPack() {
    }

    public DataPack(int count, DataSegment[] segments) {
        this.count = count;
        this.segments = segments;
    }

    public String toString() {
        StringBuffer text = new StringBuffer("DataPack[");
        for (int i = 0; i < count && segments != null && i < segments.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(segments[i]);
        }
        return text.append("]").toString();
    }
}
