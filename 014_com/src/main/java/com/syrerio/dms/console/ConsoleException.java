/*
 * Checked exception that can carry a second Exception and prints that exception's stack trace
 * after its own.
 */
package com.syrerio.dms.console;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This is an enhanced exception class that preserves a nested
 * exception and prints it along with its own stack trace.
 **/
public class ConsoleException extends Exception {

	private static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	Exception nestedException;

	public ConsoleException() {
		super();
	}
	
	public ConsoleException(String msg) {
		super(msg);
	}

	/**
	 * Only this constructor sets nestedException; with the other two it stays null and the print
	 * methods print only this trace.
	 */
	public ConsoleException(Exception e, String msg) {
		super(msg);
		nestedException = e;
	}

	public Exception getNestedException() {
		return nestedException;
	}

	/**
	 * Unlike the stream and writer overloads, this one prints a blank line first and prints the
	 * nested trace through its no-argument printStackTrace, which writes to standard error by
	 * default.
	 */
	public void printStackTrace() {
		System.err.println("");
		super.printStackTrace(System.err);
		if(nestedException!=null) {
			System.err.println("Nested exception:\n");
			nestedException.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream p) {
		super.printStackTrace(p);
		if(nestedException!=null) {
			p.println("Nested exception:\n");
			nestedException.printStackTrace(p);
		}
	}

	public void printStackTrace(PrintWriter p) {
		super.printStackTrace(p);
		if(nestedException!=null) {
			p.println("Nested exception:\n");
			nestedException.printStackTrace(p);
		}
	}
}
