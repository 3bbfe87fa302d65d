/*
 * Holds the message file name, the same twgMsgs literal the managers pass with each error key.
 */
package com.syrerio.dms.twg.api;

public interface TWGNLSConstants
{
	/**
	 * License information
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  
  public static final String MSG_FILE = "twgMsgs";
}
