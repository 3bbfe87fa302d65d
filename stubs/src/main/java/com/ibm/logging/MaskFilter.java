// Stand-in for com.ibm.logging.MaskFilter, which no registry serves: passes records whose type shares a bit with the mask.
package com.ibm.logging;

public class MaskFilter extends LogObject {
    private long maskValue = -1L;

    public MaskFilter(String name, String description) {
        super(name, description);
    }

    public long getMaskValue() {
        return maskValue;
    }

    public void setMaskValue(long maskValue) {
        this.maskValue = maskValue;
    }

    public boolean isLoggable(LogRecord record) {
        return (record.getType() & maskValue) != 0;
    }

    public String maskToString(long mask) {
        return "0x" + Long.toHexString(mask);
    }
}
