package com.syrerio.dms.api;

/**
 * Fault of the device manager web services. It carries only its message text, which is the
 * one field the service descriptors send and read back.
 */
public class DeviceManagerException extends Exception {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private String message;

	public DeviceManagerException() {
		super();
	}

	public DeviceManagerException(String message) {
		super(message);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
