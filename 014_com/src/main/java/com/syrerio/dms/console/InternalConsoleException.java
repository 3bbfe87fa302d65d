/*
 * Console exception that can also carry the exception that caused it, set only by the two-argument
 * constructor and returned by getNestedException; the other constructors leave it null.
 */
package com.syrerio.dms.console;

public class InternalConsoleException extends ConsoleException {
	private final static String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n"; 

	public InternalConsoleException() {
		super();
	}

	/**
	 * @param msg
	 */
	public InternalConsoleException(String msg) {
		super(msg);
	}

	public InternalConsoleException(Exception e, String msg) {
		super(msg);
		nestedException = e;
	}

	Exception nestedException;
	public Exception getNestedException() {
		return nestedException;
	}
}
