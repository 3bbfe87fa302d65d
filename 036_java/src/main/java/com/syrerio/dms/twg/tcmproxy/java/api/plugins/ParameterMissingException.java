/*
 * Checked exception for an absent required parameter. The named constructor puts the parameter
 * name, such as "USERPIN and NETWPIN", at the end of the message.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

public class ParameterMissingException extends java.lang.Exception
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

	public ParameterMissingException()
	{
	}
	
	public ParameterMissingException(String parameterName)
	{
		super("Exception: ParameterMissingException " + "Message: missing mandatory parameter " + parameterName);
	}
}
