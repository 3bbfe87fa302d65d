package com.syrerio.dms.twg.utils;

/**
 *  BeansException is thrown when an <code>EJBBeanFactory </code> encounters any exception.
 *  These are derived from the <code>AbstractTWGException</code> class.
 * <p>
 * 
 */
public class BeansException
	extends AbstractTWGException
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n"
	  + "<Leonardo program number> \n"
	  + "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
	  + "US Government Users Restricted Rights - Use, duplication or \n"
	  + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Create a new <code>BeansException</code> with the specified message.
	 * <p>
	 * @param message detail message of the exception.
	 */
	public BeansException(String message)
	{
		// The nested exception is null, so getMessage gives the message plus the separator, for
		// example "bad name: ".
		this(message, null);
	}

	/**
	 * Create a new <code>BeansException</code> with the specified message and
	 * nested exception.
	 * <p>
	 * @param message detail message of the exception.
	 * @param nested the nested exception.
	 */
	public BeansException(String message, Exception nested)
	{
		super(message, nested);
	}

	/**
	 * Create a new <code>BeansException</code> with the specified nested exception.
	 * <p>
	 * @param nested the nested exception.
	 */
	public BeansException(Exception nested)
	{
		// No message is given, so getMessage starts with the separator, for example ": not bound".
		super(nested);
	}
}
