/*
 * A Hashtable of message entries that also carries an int sequence number, kept outside the
 * table's entries.
 */
package com.syrerio.dms.plugin.base;

import java.util.Hashtable;

public class DeviceMessage extends Hashtable {

    private static final String copyrightString = "\n\n"
            + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /**
     * Zero until set.
     */
    private int sequenceNumber;

    public void setSequenceNumber(int num) {
        this.sequenceNumber = num;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }
}
