package com.syrerio.managed.connectionpool;

import com.syrerio.util.ex.LocalizedException;

/** 
 *
 This type indicates that the exception message text associated with 
 * this exception is a message that is displayed to a user of the product.
 */

public class ConnectionPoolException extends LocalizedException {
	/** Used to identify the copyright. */
	private static final String s =
		"\n\n(C) Copyright Example Vendor 2001\n\n";

	/** Used to identify the version of the file that contains this
	 *  class and mark it with object code versions. */
	private static final String sClassRevision =
	    "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";
	
	/**
	 * The cause is package-visible, so subclasses in this package can set it. It stays null after
	 * the no-argument constructor.
	 */
	Exception saveExc;
	
	/**
	 * Returns the stored cause, or null if none was given.
	 */
	public Exception getNested() {
		return (saveExc);	
	}
	
	/** Call the constructor for LocalizedException without parameters */
	public ConnectionPoolException() {
		// Key, bundle and cause are all null, so getNested() returns null for this instance.
		super(null, null, null);
		}
	/** This constructor is the general one, taking a message template with
	 *  no substitution variables. */
	public ConnectionPoolException(String messageKey, String bundleName, 
			Exception messageExc) {
		super(messageKey, bundleName, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parm1 */ 
	public ConnectionPoolException(String messageKey, String bundleName, 
			Object parm1, Exception messageExc) {
		super(messageKey, bundleName, parm1, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parm1 and parm2 */ 
	public ConnectionPoolException(String messageKey, String bundleName, 
			Object parm1, Object parm2, Exception messageExc) {
		super(messageKey, bundleName, parm1, parm2, messageExc);
		saveExc = messageExc;
	}

	/** message formats using contents of parmArray */ 
	public ConnectionPoolException(String messageKey, String bundleName, 
			Object[] parmArray, Exception messageExc) {
		super(messageKey, bundleName, parmArray, messageExc);
		saveExc = messageExc;
	}

   /**
    * Return the string representation of this exception.
    */
    public String toString() {
        // Only the message text is returned, with no class name, since the text is meant for
        // display to a user.
        return (this.getMessage());

    }  //-----------------------  end of toString()


}
