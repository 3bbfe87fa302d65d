package com.syrerio.dms.admcli.parser;

/**
 * Token carrying a list symbol. content and toString return the symbol unchanged.
 */
class ListToken extends Token {

	private String symbol;
	
	ListToken(int position, String symbol) {
		super(position);
		this.symbol = symbol;
	}
	
	boolean  isList() {
		return true;
	}
	
	String content() {
		 return symbol;
	}

	public String toString() {
		return "List<" + content() + ">";
	}
	
}
