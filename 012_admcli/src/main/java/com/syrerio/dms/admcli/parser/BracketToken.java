/*
 * Token holding a bracket symbol. isLeftBracket tests for "(" and isRightBracket for ")". Any
 * other symbol answers false to both.
 */
package com.syrerio.dms.admcli.parser;

class BracketToken extends Token {

	private String symbol;

	BracketToken(int position, String symbol) {
		super(position);
		this.symbol = symbol;
	}

	String content() {
		return symbol;
	}

	boolean isBracket() {
		return true;
	}

	boolean isLeftBracket() {
		return symbol.equals("(");
	}

	boolean isRightBracket() {
		return symbol.equals(")");
	}

	public String toString() {
		return "Bracket<" + symbol + ">";
	}

}
