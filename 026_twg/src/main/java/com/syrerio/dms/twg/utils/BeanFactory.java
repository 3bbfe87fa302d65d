package com.syrerio.dms.twg.utils;

/**
 *
 * <p>
 * Defines the interface that all <code>BeanFactory</code> implementations must support.
 * <p>
 * This interface provides a common definition for looking up Session and Entity Beans.
 * Subclasses should provide access to appropriate methods of lookup Beans.
 * <p>
 * 
 *
 */
public interface BeanFactory
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n"
    + "<Leonardo program number> \n"
    + "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or \n"
    + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Return an instance that is probably a proxy for the specified Bean. 
	 * The application casts the result to the specified local interface.  
	 * <p>
	 * 
	 * @param name the JNDI name of the local Bean to look up
	 * @return Bean instance that exposes the local home interface
	 * @throws BeansException
	 */
	public Object getLocalBean(String name) throws BeansException;

	/**
	 * Return an instance that is probably a proxy for the specified Bean.  
	 * The application casts the result to the specified remote interface. 
	 * <p>
	 * 
	 * @param name the JNDI name of the Bean to look up
	 * @return Bean instance that exposes the remote home interface
	 * @throws BeansException
	 */
	public Object getBean(String name) throws BeansException;
	
	/**
	 * Is the Bean with the specified name defined as a singleton?
	 * <p>
	 * The intent is to allow callers to make certain decisions based upon whether the Bean
	 * is a singleton or not.
	 * <p>
	 * 
	 * @param name
	 * @return true if the Bean is a singleton; false otherwise
	 * @throws BeansException
	 */
	public boolean isSingleton(String name) throws BeansException;
}
