package com.syrerio.managed.connectionpool;

import com.syrerio.util.ex.LocalizedException;

/** 
 *
 This type indicates that the exception message text associated with 
 * this exception is a message that is displayed to a user of the product.
 */

public class ConnectionFailureException extends ConnectionPoolException {
	/** Used to identify the copyright. */
	private static final String s =
		"\n\n(C) Copyright Example Vendor 2001\n\n";

	/** Used to identify the version of the file that contains this
	 *  class and mark it with object code versions. */
	private static final String sClassRevision =
	    "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";
	
	/** This constructor is the general one, taking a message template with
	 *  no substitution variables. */
	public ConnectionFailureException(String messageKey, String bundleName, Exception messageExc) {
		// The cause is also kept in saveExc, inherited from ConnectionPoolException, so
		// getNested() returns it. The three constructors below do the same.
		super(messageKey, bundleName, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parm1 */ 
	public ConnectionFailureException(String messageKey, String bundleName, Object parm1, Exception messageExc) {
		super(messageKey, bundleName, parm1, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parm1 and parm2 */ 
	public ConnectionFailureException(String messageKey, String bundleName, Object parm1, Object parm2, Exception messageExc) {
		super(messageKey, bundleName, parm1, parm2, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parmArray */ 
	public ConnectionFailureException(String messageKey, String bundleName, Object[] parmArray, Exception messageExc) {
		super(messageKey, bundleName, parmArray, messageExc);
		saveExc = messageExc;
	}


   /**
    * Return the string representation of this exception.
    */
    public String toString() {
        // Returns only the message text, without the class name that Throwable.toString would put
        // first, because the text is meant to be shown to a user.
        return (this.getMessage());

    }  //-----------------------  end of toString()


}
