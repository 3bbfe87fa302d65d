/*
 * Supplies a subscription manager that creates named classes through the console's class loader,
 * and installs one as the shared singleton on first request.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.sm.SubscriptionManager;

/**
 * This subclass of com.syrerio.dms.sm.SubscriptionManager loads the
 * classes it instantiates through the ConsoleClassLoader.
 */

public class ClientSubscriptionManager extends SubscriptionManager
{

private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

private ClientSubscriptionManager() throws DMAPIException
{
}

// inherit javadoc
protected Object getDMClassInstantiator(String className) throws DMAPIException
{
	Object instanceOfNewClass = null;
	// use our own class loader
	try
	{
		Class newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass(className);
		// Needs an accessible no-argument constructor; any load or construction failure becomes a
		// DMAPIException naming the class.
		instanceOfNewClass = newClass.newInstance();
		return instanceOfNewClass;
	}
	catch (Exception e)
	{
		throw new DMAPIException("ErrorInstantiatingClass",	
								 "com.syrerio.dms.common.DMCommonExceptionMsgs", className, e);
	}	
}

// inherit javadoc
public static SubscriptionManager getSubscriptionManager() throws DMAPIException
{
	// Locking the class makes the null check and creation atomic, so concurrent callers get one
	// instance; an existing singleton is returned unchanged.
	synchronized (SubscriptionManager.class) {
		if (SubscriptionManager.singleton == null)
			SubscriptionManager.singleton = new ClientSubscriptionManager();
		return SubscriptionManager.singleton;
	}
}

}
