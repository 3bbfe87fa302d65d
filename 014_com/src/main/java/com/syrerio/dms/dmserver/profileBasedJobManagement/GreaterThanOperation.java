package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 * GreaterThanOperation                                                       * 
 *****************************************************************************/  
public class GreaterThanOperation extends BooleanOperation  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public GreaterThanOperation () {}
	
	
	/**
	 * Perform a "lhs greater than rhs" comparison.  The values passed in lhs
	 * and rhs must be numeric i.e. Float-parsable.
	 * @param String lhs
	 * @param String rhs
	 * @return boolean true if lhs is greater than rhs
	 */
	 
	public boolean perform (String lhs, String rhs) {
		// Operands are parsed as Float, so "10" > "9" holds numerically. A null or non-numeric
		// string throws, and "NaN" compares greater than every number.
		boolean returnValue = 
		     Float.valueOf (lhs).compareTo (Float.valueOf (rhs)) > 0;
		
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,
			lhs + " > " + rhs + " = " + returnValue);
		
		return returnValue;
	}
}
