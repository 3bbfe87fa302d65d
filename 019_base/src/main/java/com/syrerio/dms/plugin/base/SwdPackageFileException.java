/*
 * Reports package parsing failures. The two-argument constructor appends the cause's message and
 * keeps the innermost cause, so an IOException wrapped by separateSections and again by read is
 * still what getOriginalException returns.
 */
package com.syrerio.dms.plugin.base;

public class SwdPackageFileException extends Exception {
	private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private Exception originalException;

	public SwdPackageFileException() {
	    super();
	}

	public SwdPackageFileException(String s) {
	    super(s);
	}

	public SwdPackageFileException(String s, Exception e) {
	    super(e != null ? s + e.getMessage() : s);
	    if (e != null && 
			e instanceof SwdPackageFileException) {
	        originalException = ((SwdPackageFileException)e).getOriginalException();
	        // A wrapped exception that has no original of its own becomes the original itself.
	        if (originalException == null) {
	            originalException = e;
	        }
        } else {
	        originalException = e;
    	}
	}

	public void setOriginalException(Exception e) {
	    originalException = e;
	}

	public Exception getOriginalException() {
	    return originalException;
	}
}
