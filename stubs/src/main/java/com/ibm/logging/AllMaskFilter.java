// Stand-in for com.ibm.logging.AllMaskFilter, which no registry serves: passes records whose type bits all lie within the mask.
package com.ibm.logging;

public class AllMaskFilter extends MaskFilter {
    public AllMaskFilter(String name, String description) {
        super(name, description);
    }

    public boolean isLoggable(LogRecord record) {
        return (record.getType() & ~getMaskValue()) == 0;
    }
}
