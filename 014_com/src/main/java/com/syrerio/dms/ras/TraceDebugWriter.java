/*
 * PrintWriter whose toString delegates to the wrapped Writer's toString, exposing whatever text
 * that writer reports.
 */
package com.syrerio.dms.ras;

import java.io.PrintWriter;
import java.io.Writer;

class TraceDebugWriter extends PrintWriter
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	Writer out;
	
	TraceDebugWriter(Writer out)
	{
		super(out);
		this.out = out;	
	}	


	public String toString()
	{
		return out.toString();

	}	

}
