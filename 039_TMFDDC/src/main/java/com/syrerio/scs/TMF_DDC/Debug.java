/*
 * Writes diagnostic messages, one per line, to standard output for the collection code.
 */
package com.syrerio.scs.TMF_DDC;

public class Debug {
	private static final String sccsId = "@(#)48       1.1  src/com/syrerio/scs/TMF_DDC/Debug.java, mcollect, mcollect_4.2.3, 4.2.3_GA 10/1/04 07:47:33";
	public static void log(String s)
	{
		System.out.println(s);
	}

}
