package com.syrerio.dms.admcli.parser;

/**
 * Token for a word keyword. The predicates compare without regard to case. content spells OR and
 * AND in upper case, so "and" gives "AND", while other keywords such as "not" are returned as
 * written.
 */
class KeywordToken extends Token {

	private String keyword;

	KeywordToken(int position, String keyword) {
		super(position);
		this.keyword = keyword;
	}

	boolean isKeyword() {
		return true;
	}

	String content() {
		if (this.isOr())
			return "OR";
		else if (this.isAnd())
			return "AND";
		else
			return keyword;
	}

	boolean isNot() {
		return keyword.equalsIgnoreCase("NOT");
	}

	boolean isExists() {
		return keyword.equalsIgnoreCase("EXISTS");
	}

	boolean isIn() {
		return keyword.equalsIgnoreCase("IN");
	}

	boolean isAnd() {
		return keyword.equalsIgnoreCase("AND");
	}

	boolean isOr() {
		return keyword.equalsIgnoreCase("OR");
	}

	public String toString() {
		return "Keyword<" + content() + ">";
	}

}
