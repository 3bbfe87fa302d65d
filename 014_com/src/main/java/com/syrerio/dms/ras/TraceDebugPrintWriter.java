/*
 * Collects written characters in a fixed in-memory array; toString returns them, while flush and
 * close discard them.
 */
package com.syrerio.dms.ras;

import java.io.IOException;
import java.io.Writer;

class TraceDebugPrintWriter  extends Writer 
{

	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private static int bufferLength = 5000; 
	private char [] buffer = new char[bufferLength];	
	private int bufferPosition = 0;


public String toString()
{
	// The last written character is dropped, e.g. after "ab\n" this returns "ab".
	return new String(buffer,0,Math.max(bufferPosition-1,0));
}

public void write(char[] src, int off, int len) throws java.io.IOException
{
	// Strict comparison caps the contents at 4999 characters; an oversized write copies nothing
	// and throws.
	if (bufferPosition+len<bufferLength)
	{
		System.arraycopy(src, off, buffer, bufferPosition, len);   
		bufferPosition += len;
	}
	else
		throw new IOException("Attempt to overflow Tracebuffer");
}

public void flush() throws java.io.IOException
{
	bufferPosition = 0;
	buffer[0] = '\0';
}

public void close() throws java.io.IOException
{
	flush();
}



}
