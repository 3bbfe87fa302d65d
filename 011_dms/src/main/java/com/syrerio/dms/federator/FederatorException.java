/*
 * Checked exception for federator errors, carrying an optional message and no other state.
 */
package com.syrerio.dms.federator;

public class FederatorException extends Exception {
  
    public static final String copyright =
    "\n\n" + 
    "(C) Copyright Example Corp 2000, 2002\n\n";    
	public FederatorException() {
		super();
	}
	public FederatorException(String errMessage) {
		super(errMessage);
	}
}
