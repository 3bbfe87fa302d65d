package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 * GreaterThanOrEqualToOperation                                              * 
 *****************************************************************************/  
public class GreaterThanOrEqualToOperation extends BooleanOperation  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public GreaterThanOrEqualToOperation () {}
	
	/**
	 * Perform a "lhs greater than or equal to rhs" comparison.  The values passed
	 * in lhs and rhs must be numeric i.e. Float-parsable.
	 * @param String lhs
	 * @param String rhs
	 * @return boolean true if lhs is greater than or equal to rhs
	 */
	 
	public boolean perform (String lhs, String rhs) {
		// Float.compareTo is used rather than >=, so "-0" >= "0" is false, while "NaN" >= "NaN" is
		// true.
		boolean returnValue = Float.valueOf (lhs).compareTo (Float.valueOf (rhs)) >= 0;
		
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,
			lhs + " >= " + rhs + " = " + returnValue);
		
		return returnValue;
	}
}
