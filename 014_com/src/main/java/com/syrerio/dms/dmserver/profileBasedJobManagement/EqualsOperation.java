package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 * EqualsOperation                                                            * 
 *****************************************************************************/  
public class EqualsOperation extends BooleanOperation  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public EqualsOperation () {}
	

	/**
	 * Perform a "lhs equals rhs" comparison.  It is up to the invoker to decide
	 * which values to provide the compare.
	 * @param String lhs
	 * @param String rhs
	 * @return boolean lhs.equals (rhs)
	 */
	 public boolean perform (String lhs, String rhs) {
		// This is a case-sensitive text comparison, so "14400" and "14400.0" are unequal. A null
		// lhs throws NullPointerException; a null rhs gives false.
		boolean returnValue = lhs.equals (rhs);
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,  lhs + " EQUALS " + rhs + " = " + returnValue);
		return returnValue;
	}
}
