/*
 * Operator token for a comparison symbol. isOperator and isArithCompareOperator both answer true,
 * and six predicates each test the stored symbol for one exact string. content and toString report
 * the symbol.
 */
package com.syrerio.dms.admcli.parser;

class ArithCompareOperatorToken extends Token {

private String symbol;

/**
 * symbol must not be null, because every predicate calls symbol.equals.
 */
ArithCompareOperatorToken(int position, String symbol){
	super(position);
	this.symbol = symbol;
}

boolean isArithCompareOperator(){
	return true;
}

boolean isOperator(){
	return true;
}

/**
 * Each branch returns the same string it tested for, and unmatched symbols are returned as stored,
 * so the result always equals symbol.
 */
String content(){
	if (this.isGreater()) return ">";
	else if (this.isLess()) return "<";
	else if (this.isEqual()) return "=";
	else if (this.isLessEqual()) return "<=";
	else if (this.isGreaterEqual()) return ">=";
	else if (this.isNotEqual()) return "!=";
	else return symbol;
}

boolean isGreater(){
	return symbol.equals(">");
}

boolean isLess(){
	return symbol.equals("<");
}

boolean isNotEqual(){
	return symbol.equals("!=");
}

boolean isEqual(){
	return symbol.equals("=");
}

boolean isGreaterEqual(){
	return symbol.equals(">=");
}

boolean isLessEqual(){
	return symbol.equals("<=");
}

public String toString(){
	return "ArithCompareOperator<" + content() + ">";
}

}
