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

	/**
	 * When wrapping another SwdPackageFileException, its original cause is kept instead of the
	 * wrapper, so repeated wrapping does not nest.
	 */
	public SwdPackageFileException(String s, Exception e) {
	    super(s += e.getMessage());
	    if (e != null && 
			e instanceof SwdPackageFileException) {
	        originalException = ((SwdPackageFileException)e).getOriginalException();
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
