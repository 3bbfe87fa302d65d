package com.syrerio.dms.twg.api;

import com.syrerio.dms.twg.utils.AbstractLocalizedTWGException;

/**
 * <code>TWGAPIException</code> is thrown when TWG API request could not be
 * performed.  
 */
public class TWGAPIException extends AbstractLocalizedTWGException implements TWGNLSConstants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Constructor that creates TWGAPIException w/ the root exception being specified
	 * @param messageKey - the key for the message
	 * @param bundleName - bundle Name
	 * @param rootException - root exception to be set in TWGAPIException
	 */
	public TWGAPIException(String messageKey, String bundleName, Exception rootException )	 
	{
		super(messageKey, bundleName, rootException);
	}	
	
    /**
     * Constructor that creates TWGAPIException w/ the root exception being specified
     * @param messageKey - the key for the message
     * @param bundleName - bundle Name
     * @param arg1 - first argument
     * @param rootException - root exception to be set in TWGAPIException
     */
	public TWGAPIException(String messageKey, String bundleName, Object arg1, Exception rootException )	 
	{
		super(messageKey, bundleName, arg1, rootException);
	}	

    /**
     * Constructor that creates TWGAPIException w/ the root exception being specified
     * @param messageKey - the key for the message
     * @param bundleName - bundle Name
     * @param arg1 - first argument
     * @param arg2 - second argument
     * @param rootException - root exception to be set in TWGAPIException
     */
	public TWGAPIException(String messageKey, String bundleName, Object arg1, Object arg2, Exception rootException )	 
	{
		super(messageKey, bundleName, arg1, arg2, rootException);
	}		
    
    
    /**
     * Constructor that creates TWGAPIException w/ the root exception being specified
     * @param messageKey - the key for the message
     * @param bundleName - bundle Name
     * @param argsArray - Array of arguments
     * @param rootException - root exception to be set in TWGAPIException
     */
	public TWGAPIException(String messageKey, String bundleName, Object[] argsArray, Exception rootException )	 
	{
		// The constructors differ only in how many message arguments they pass; for more than two,
		// use this array form.
		super(messageKey, bundleName, argsArray, rootException);
	}
	
    /**
     * Constructor that creates TWGAPIException w/ the root exception being specified
     * Default bundle (twgMsgs) is used as bundle.
     * @param messageKey - the key for the message
     * @param rootException - root exception to be set in TWGAPIException
     */
	public TWGAPIException(String messageKey, Exception rootException) {
		// Uses the default bundle "twgMsgs", so messageKey must be defined in that bundle.
		this(messageKey, "twgMsgs", rootException);
	}	
	
	/**
	 * Constructor that only sets the root exception that caused to be thrown
	 * @param rootException - Exception that should be set as root exception for TWGAPIException
	 */
	public TWGAPIException(Exception rootException) {
		// Carries only the cause, with no message key or bundle of its own.
		super(rootException);
	}
}
