package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This class is basically the same as a ConsoleException.  The only difference
 * is that it can contain a reference to a nested exception that caused this
 * exception to be thrown.
 */
public class InventoryException extends ConsoleException {
	/**
	 * Constructs a InventoryException with no detail message.
	 */
	public InventoryException() {
		super();
	}

	/**
	 * Constructs a InventoryException with the specified detail
	 * message.
	 *
	 * @param msg the detail message.
	 */
	public InventoryException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a InventoryException with an optional detail
	 * message and a reference to the nested exception.
	 *
	 * @param e the nested exception to be associated with this one.
	 * @param msg the detail message.
	 */
	public InventoryException(Exception e, String msg) {
		super(msg);
		nestedException = e;
	}

	/**
	 * Returns the nested exception (or null, if there is no nested exception).
	 *
	 * @return a reference to the nested exception, or null.
	 */
	public Exception getNestedException() {
		return nestedException;
	}

	/**
	 * Prints this InventoryException and any nested exception and its 
	 * stacktrace to the standard output streams.
	 */
	public void printStackTrace() {
		super.printStackTrace(System.err);
		if (nestedException != null) {
			System.out.println("Nested exception:\n");
			nestedException.printStackTrace();
		}
	}

	/**
	 * Prints this InventoryException and any nested exception and its 
	 * stacktrace to the given output stream.
	 */
	public void printStackTrace(PrintStream p) {
		super.printStackTrace(p);
		if (nestedException != null) {
			p.println("Nested exception:\n");
			nestedException.printStackTrace(p);
		}
	}

	/**
	 * Prints this InventoryException and any nested exception and its 
	 * stacktrace to the writer.
	 */
	public void printStackTrace(PrintWriter p) {
		super.printStackTrace(p);
		if (nestedException != null) {
			p.println("Nested exception:\n");
			nestedException.printStackTrace(p);
		}
	}

	// The exception that caused this one, or null.
	Exception nestedException;

	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
}
