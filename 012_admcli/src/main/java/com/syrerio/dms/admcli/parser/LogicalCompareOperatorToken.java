package com.syrerio.dms.admcli.parser;

/**
 * Operator token for "||" and "&&". content renders these as "OR" and "AND". Any other symbol
 * makes content return null, so toString shows "LogicalCompareOperator<null>".
 */
class LogicalCompareOperatorToken extends Token {

private String symbol;

LogicalCompareOperatorToken(int position, String symbol){
	super(position);
	this.symbol = symbol;
}

String content(){
	if (this.isOr()) return "OR";
	else if (this.isAnd()) return "AND";
	else return null;
}

boolean isLogicalCompareOperator(){
	return true;
}

boolean isOperator(){
	return true;
}

boolean isOr(){
	return symbol.equals("||");
}

boolean isAnd(){
	return symbol.equals("&&");
}

public String toString(){
	return "LogicalCompareOperator<" + content() + ">";
}

}
