package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.LocalizedException;

/**
 * Exception thrown by the DM_* database API. The message key is looked up in the file given,
 * or in DMAPIExceptionMsgs when the short form without a file is used.
 */
public class DMAPIException extends LocalizedException {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private static final String msgFile = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";

	/**
	 * Wraps another localized exception, keeping its key, file and parameters.
	 */
	public DMAPIException(LocalizedException ex) {
		super(ex);
	}

	public DMAPIException(String key, Exception e) {
		super(key, msgFile, e);
	}

	public DMAPIException(String key, String file, Exception e) {
		super(key, file, e);
	}

	public DMAPIException(String key, String file, Object parm1, Exception e) {
		super(key, file, parm1, e);
	}

	public DMAPIException(String key, String file, Object parm1, Object parm2, Exception e) {
		super(key, file, parm1, parm2, e);
	}

	public DMAPIException(String key, String file, Object[] parms, Exception e) {
		super(key, file, parms, e);
	}
}
