package com.syrerio.dms.twg.utils;

/**
 * <code>Copyright</code> class defines the copyright Legal text as a string that
 * can be used by other classes.
 * <p>
 * 
 *
 */
public class Copyright
{
	/**
	 * A compile-time constant: users get the text copied in and must be recompiled when it
	 * changes.
	 */
	public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Vendor \n"
    + "<Leonardo program number> \n"
    + "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or \n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
