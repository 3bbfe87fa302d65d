package com.syrerio.dms.plugin.syncmldm.script;

/**
 * A script that does not follow the grammar. currentToken is the last token read correctly;
 * currentToken.next is the token where the error is.
 */
public class ParseException extends Exception
{
	public Token currentToken;

	public ParseException(Token currentToken, String message)
	{
		super(message + " at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn);
		this.currentToken = currentToken;
	}
}
