package com.syrerio.dms.admcli.parser;

/**
 * Token for a name. Unlike the other tokens its text can be replaced after construction through
 * setContent.
 */
class IdentifierToken extends Token {

	private String identifier;

	IdentifierToken(int position, String identifier) {
		super(position);
		this.identifier = identifier;
	}

	boolean isIdentifier() {
		return true;
	}

	String content() {
		return identifier;
	}

	void setContent(String identifier) {
		this.identifier = identifier;
	}

	public String toString() {
		return "Identifier<" + content() + ">";
	}

}
