package com.syrerio.dms.plugin.syncmldm.script;

/**
 * A token of a command script, with where it starts and ends. next links to the token that
 * follows it once that has been read.
 */
public class Token
{
	public int kind;
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;
	/** The token's text as written; for a string, its value after escapes and variables. */
	public String image;
	public Token next;

	public String toString()
	{
		return image;
	}
}
