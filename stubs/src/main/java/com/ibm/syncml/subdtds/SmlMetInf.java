// Stand-in for com.ibm.syncml.subdtds.SmlMetInf, which no registry serves: the MetInf sub-DTD (Format, Type, Size, ...) of a Meta element.
package com.ibm.syncml.subdtds;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SubDTD;

public class SmlMetInf implements SubDTD {
    private PCData format;
    private PCData type;
    private PCData size;
    private PCData nextNonce;
    private PCData maxMsgSize;
    private PCData maxObjSize;

    public PCData getFormat() { return format; }
    public void setFormat(PCData format) { this.format = format; }
    public PCData getType() { return type; }
    public void setType(PCData type) { this.type = type; }
    public PCData getSize() { return size; }
    public void setSize(PCData size) { this.size = size; }
    public PCData getNextNonce() { return nextNonce; }
    public void setNextNonce(PCData nextNonce) { this.nextNonce = nextNonce; }
    public PCData getMaxMsgSize() { return maxMsgSize; }
    public void setMaxMsgSize(PCData maxMsgSize) { this.maxMsgSize = maxMsgSize; }
    public PCData getMaxObjSize() { return maxObjSize; }
    public void setMaxObjSize(PCData maxObjSize) { this.maxObjSize = maxObjSize; }

    public void toXML(StringBuffer sb) {
        PCData[] all = { format, type, maxMsgSize, maxObjSize, nextNonce, size };
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null) {
                all[i].toXML(sb);
            }
        }
    }
}
