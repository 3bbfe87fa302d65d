package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.LocalizedException;

/**
 * Exception thrown by the device management server. A key with a message file is looked up
 * in that file; a plain text (no file) is used as the message itself.
 */
public class DeviceManagementException extends LocalizedException {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * No message (an empty key).
	 */
	public DeviceManagementException() {
		super(null, null, null);
	}

	/**
	 * The text is the message; no catalog lookup is made.
	 */
	public DeviceManagementException(String text) {
		super(text, null, null);
	}

	public DeviceManagementException(String key, String file, Exception e) {
		super(key, file, e);
	}

	public DeviceManagementException(String key, String file, Object parm1, Exception e) {
		super(key, file, parm1, e);
	}

	public DeviceManagementException(String key, String file, Object parm1, Object parm2, Exception e) {
		super(key, file, parm1, parm2, e);
	}

	public DeviceManagementException(String key, String file, Object[] parms, Exception e) {
		super(key, file, parms, e);
	}
}
