package com.syrerio.dms.ras;

import java.io.Serializable;

/**
 * A message parameter that is itself a message: its key is looked up in its own message file
 * when the exception that carries it is localized.
 */
public class LocalizedParm implements Serializable {

	private static final String copyright = "\n\n(C) Copyright IBM Corp. 1999.\n\n";

	private String key;
	private String file;

	public LocalizedParm(String key, String file) {
		this.key = key;
		this.file = file;
	}

	public String getKey() {
		return key;
	}

	public String getFile() {
		return file;
	}

	public String toString() {
		return key;
	}
}
