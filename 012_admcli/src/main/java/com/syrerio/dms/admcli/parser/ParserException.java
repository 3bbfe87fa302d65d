/*
 * Checked parse error; the position constructor prefixes the message with "pos=" and the character
 * offset.
 */
package com.syrerio.dms.admcli.parser;

public class ParserException extends Exception {
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public ParserException() {
		super();
	}

	public ParserException(String message) {
		super(message);
	}

	public ParserException(int pos, String message) {
		super("pos=" + pos + " " + message);
	}
}
