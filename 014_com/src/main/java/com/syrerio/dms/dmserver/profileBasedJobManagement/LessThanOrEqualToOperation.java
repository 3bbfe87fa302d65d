/*
 * Numeric less-than-or-equal test for profile clauses: the string operands are parsed as floats
 * and compared, and the result is traced.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class LessThanOrEqualToOperation extends BooleanOperation {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /* (non-Javadoc)
     * @see com.syrerio.dms.dmserver.profileBasedJobManagement.BooleanOperation#perform(java.lang.String, java.lang.String)
     */
    public boolean perform(String lhs, String rhs) {
	// For example, "2.0" and "2" both parse to 2.0f, so the result is true; unparsable text throws
	// NumberFormatException.
	boolean returnValue = (Float.valueOf(lhs).compareTo(Float.valueOf(rhs)) <= 0);
	DMRASTraceLogger.debug(this, "perform", DMRASConstants.COMP_DMSERVER, lhs + " <= " + rhs + " = " + returnValue);
	return returnValue;
    }
}
