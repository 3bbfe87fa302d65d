/*
 * Inequality test for profile clauses that compares the two operands as exact strings, not as
 * numbers, and traces the result.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class NotEqualsOperation extends BooleanOperation {

	    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /* (non-Javadoc)
     * @see com.syrerio.dms.dmserver.profileBasedJobManagement.BooleanOperation#perform(java.lang.String, java.lang.String)
     */
    public boolean perform(String lhs, String rhs) {
        // Case and format count here: "2" against "2.0" gives true, and a null lhs throws
        // NullPointerException.
        boolean returnValue = (!lhs.equals(rhs));
				DMRASTraceLogger.debug(this, "perform", DMRASConstants.COMP_DMSERVER, lhs + " NOT_EQUALS " + rhs + " = " + returnValue);
				return returnValue;    
		}	
}
