/*
 * Logical OR over two operands given as strings; the result is traced under the plugins component
 * rather than the server one.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class OrOperation extends BooleanOperation {

	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/* (non-Javadoc)
 * @see com.syrerio.dms.dmserver.profileBasedJobManagement.BooleanOperation#perform(java.lang.String, java.lang.String)
 */
public boolean perform(String lhs, String rhs) {
	// Boolean.valueOf is true only for "true" in any case, so "yes" or null counts as false.
	boolean returnValue = ( Boolean.valueOf(lhs).booleanValue() || Boolean.valueOf(rhs).booleanValue() );
	DMRASTraceLogger.debug(this, "perform", DMRASConstants.COMP_PLUGINS, lhs + " OR " + rhs + " = " + returnValue);
	return returnValue;
}
}
