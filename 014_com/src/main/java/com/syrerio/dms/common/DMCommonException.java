package com.syrerio.dms.common;

import com.syrerio.dms.dmserver.Debug;
import com.syrerio.dms.ras.LocalizedException;

/**
 * Writes its own stack trace to the debug log as soon as it is built, so every instance is logged
 * even if the caller never reports it.
 */
public class DMCommonException extends LocalizedException {
	
	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	// Resource bundle to find error message in.
	private static final String msgFile = 
	   "com.syrerio.dms.common.DMCommonExceptionMsgs";
		
	
	String msg = null;
	
	
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param String resource to search for message 
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(
		String key,
		String file,
		Exception e) {
		// The call to super must come first, so the message and cause are already set when
		// logException prints the trace.
		super(key, file, e);
		
		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param String resource to search for message 
	 * @param Object first parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(
		String key,
		String file,
		Object parm1,
		Exception e) {
		super(key, file, parm1, e);

		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param String resource to search for message 
	 * @param Object first parm for message text
	 * @param Object seond parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(
		String key,
		String file,
		Object parm1,
		Object parm2,
		Exception e) {
		super(key, file, parm1, parm2, e);
		
		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 */
	public DMCommonException(String key) {
		// With no cause given, a fresh Exception stands in as the cause. The key is looked up in
		// msgFile.
		super(key, msgFile, new Exception());

		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param String resource to search for message 
	 * @param Object[] array of parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(
		String key,
		String file,
		Object[] parms,
		Exception e) {
		super(key, file, parms, e);
		
		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(String key, Exception e) {
		// Constructors without a file argument always look up the key in msgFile.
		super(key, msgFile, e);
		
		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param Object first parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(String key, Object parm1, Exception e) {
		super(key, msgFile, parm1, e);

		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param Object first parm for message text
	 * @param Object second parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(
		String key,
		Object parm1,
		Object parm2,
		Exception e) {
		super(key, msgFile, parm1, parm2, e);
		
		logException();
	}
	/**
	 * Creates the exception and logs it.
	 * 
	 * @param String key of error message 
	 * @param Object[] array of parm for message text
	 * @param Exception exception that caused this one to be created
	 */
	public DMCommonException(String key, Object[] parms, Exception e) {
		super(key, msgFile, parms, e);

		logException();
	}
	/**
	 * Runs once per construction, so each instance is logged exactly once.
	 */
	private void logException() {
		
		// Log the stack trace of the exception.
		Debug.log(getStackTraceAsString(this));
	}

	/**
	 * Prints the trace into memory, so Debug.log gets it as one string instead of it going to
	 * stderr.
	 */
	private static String getStackTraceAsString(Exception e) {
		
		java.io.StringWriter sw = new java.io.StringWriter();
		e.printStackTrace(new java.io.PrintWriter(sw));
		return sw.toString();
	}
}
