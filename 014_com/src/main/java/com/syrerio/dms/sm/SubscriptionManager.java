package com.syrerio.dms.sm;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.common.DMSClassLoader;
import com.syrerio.dms.dmapi.DMAPIException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * In order to "plug in" your Subscription Manager, you must change the value for CLASS_NAME 
 * to contain the name of your class that extends com.syrerio.dms.sm.SubscriptionManagerInterface.
 * 
 */
public class SubscriptionManager extends SubscriptionManagerInterface {

private static final String copyright =	"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

private static final String CLASS_NAME = "com.syrerio.dms.sm.SubscriptionManager";
private SubscriptionManagerInterface smi=	null;

protected static SubscriptionManager singleton = null;

protected static final String	DMCommonExceptionMsgs = "com.syrerio.dms.common.DMCommonExceptionMsgs";


private static PropertyResourceBundle smFile = null;

/**
 * Loads the bundle once and caches it in a static field. It first tries the short name
 * "SubscriptionManager", then the fully qualified class name, both through DMSClassLoader. If the
 * fallback lookup also fails, its exception leaves this method unchecked.
 */
private static PropertyResourceBundle getSMFile() throws DMAPIException
	{
	if (smFile == null)
	{
		try
		{
			smFile = (PropertyResourceBundle)PropertyResourceBundle.getBundle("SubscriptionManager", Locale.getDefault(), new DMSClassLoader() );
		}
		catch (Exception ex)
		{
			// fall back to the fully qualified bundle name
			smFile = (PropertyResourceBundle)PropertyResourceBundle.getBundle(CLASS_NAME, Locale.getDefault(), new DMSClassLoader() );
			if (smFile == null)
			{
				String propName = "com.syrerio.dms.sm.SubscriptionManager" + ".properties";
				throw new com.syrerio.dms.dmapi.DMAPIException("ErrorReadingPropFile", DMCommonExceptionMsgs, propName, null);
			}
		}
	}
	return smFile;
	}


/**
 * Owner names default to uppercase. Only the value "false", in any letter case, turns this off.
 */
private static boolean upperOwnerHasBeenRead=false;
private static boolean upperOwner=true;
public static boolean isOwnerUpper() throws DMAPIException
	{
	if ( !upperOwnerHasBeenRead )
	{
		// If getSMFile throws here, the read flag stays false, so the next call tries again.
		PropertyResourceBundle localSMFile = getSMFile();
		try
		{
			String uUpper = localSMFile.getString("OWNER_UPPERCASE");
			if ( uUpper != null )
			{
				if ( uUpper.equalsIgnoreCase("false") )
				{
					upperOwner = false;
				}
			}
		}
		catch ( Exception uu ) {}
		upperOwnerHasBeenRead = true;
	}
	return upperOwner;
	}
	
private static String propFile=	null;
private static boolean propFileHasBeenRead=false;
public static String getPropertiesName() throws DMAPIException
	{
	// This is read once. A missing key or an empty value both give null, and callers must handle
	// that.
	if (!propFileHasBeenRead)
	{
		PropertyResourceBundle localSMFile = getSMFile();
		try
		{
			propFile = localSMFile.getString("PROPERTIES_NAME");
			if (propFile.equals(""))
			{
				propFile=null;
			}
		}
		catch (Exception e)
		{
		}
		propFileHasBeenRead = true;
	}
	return propFile;
	}

/**
 * The property key CLASS_NAME names the delegate implementation. It is not the CLASS_NAME
 * constant, which only serves as the fallback bundle name.
 */
protected SubscriptionManager() throws DMAPIException
	{
	PropertyResourceBundle localSMFile = getSMFile();			

	String className = null;
	try
	{
		className = localSMFile.getString("CLASS_NAME");
	}
	catch(Exception e)
	{
		String propName =	"com.syrerio.dms.sm.SubscriptionManager" + ".properties";
		throw new DMAPIException(	"KeyNotFoundInPropFile", DMCommonExceptionMsgs, "CLASS_NAME", propName, e);
	}

	// A null value and an empty value are reported with the same error.
	if (className == null)
	{
		throw new DMAPIException("ClassNameIsNull", DMCommonExceptionMsgs, null);
	}
	else if (className.equals(""))
	{
		throw new DMAPIException("ClassNameIsNull", DMCommonExceptionMsgs, null);
	}

	Object instanceOfNewClass = null;
	instanceOfNewClass = getDMClassInstantiator(className);

	// A class that does not extend SubscriptionManagerInterface fails this cast. It is reported as
	// ErrorInstantiatingClass, the same as a class that cannot be created.
	try
	{
		smi = (SubscriptionManagerInterface)instanceOfNewClass;
	}
	catch (Exception e)
	{
		throw new DMAPIException("ErrorInstantiatingClass", DMCommonExceptionMsgs, className, e);
	}
	}

/**
 * Being protected, this lets a subclass supply the delegate by other means. Any instantiation
 * failure comes back as ErrorInstantiatingClass with the class name.
 */
protected Object getDMClassInstantiator(String className) throws DMAPIException
	{
	try
	{
		return ClassInstantiator.instantiate(className);
	}
	catch (Exception e)
	{
		throw new DMAPIException("ErrorInstantiatingClass", DMCommonExceptionMsgs, className, e);
	}
	}


/**
 * Method to return the SubscriptionManager.  Only one SubscriptionManager is created and
 * it is reused on later calls.
 * 
 */
public static synchronized SubscriptionManager getSubscriptionManager() throws DMAPIException
	{
	// If construction throws, singleton stays null, so a later call builds it again.
	if (singleton == null)
	{
		singleton = new SubscriptionManager();
	}

	return singleton;
	}

/**
 * Invokes the subscription manager's login method.
 * 
 * @param idPw: information object with user information
 * 
 * @return user data object
 */
public Object login(HashMap idPw)
	{
	// Each public method below passes straight through to the loaded delegate and adds no checks.
	return smi.login(idPw);
	}

/**
 * Invokes the subscription manager's authorize method.
 * 
 * @param fromLogin: the user data object
 * @param role: the role the user is to use
 * 
 * @return true if the user is allowed in that role, false otherwise
 */
public boolean authorize(Object fromLogin, Object role)
	{
	return smi.authorize(fromLogin, role);
	}
	
/**
 * Invokes the subscription manager's canOwnDevice method.
 * 
 * @param owner: information object with owner information
 * 
 * @return true if the owner can be accepted, false otherwise
 */
public boolean canOwnDevice(HashMap owner)
	{
	return smi.canOwnDevice(owner);
	}

/**
 * Invokes the subscription manager's canConnectDevice method.
 * 
 * @param connectionInfo: information object with connection information
 * 
 * @return information about what to do with the connection
 */
public int canConnectDevice(HashMap connectionInfo)
	{
	return smi.canConnectDevice(connectionInfo);
	}

/**
 * Invokes the subscription manager's listAllGroups method.
 * 
 * @return an ArrayList of groups
 */
public ArrayList listAllGroups()
	{
	return smi.listAllGroups();
	}

/**
 * Invokes the subscription manager's listGroupsForUser method.
 * 
 * @param owner: an object containing the user data
 * 
 * @return an ArrayList of groups for the user 
 */
public ArrayList listGroupsForUser(Object owner)
	{
	return smi.listGroupsForUser(owner);
	}
	
/**
 * Invokes the subscription manager's listUsersInGroup method.
 * 
 * @param group: the group in question 
 * 
 * @return an ArrayList of users in the group 
 */
public ArrayList listUsersInGroup(Object group)
	{
	return smi.listUsersInGroup(group);
	}
	
}
