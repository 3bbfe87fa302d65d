package com.syrerio.dms.plugin.syncmldm.script;

/**
 * A lexical error in a script: a character that starts no token, or a string left open.
 */
public class TokenMgrError extends Error
{
	public int errorLine;
	public int errorColumn;

	public TokenMgrError(String message, int errorLine, int errorColumn)
	{
		super(message + " at line " + errorLine + ", column " + errorColumn);
		this.errorLine = errorLine;
		this.errorColumn = errorColumn;
	}
}
