package com.syrerio.dms.console.propertysheets;

/**
 * Callback for code that must react when a resource is created. The resource is passed as a plain
 * Object.
 */
public interface ResourceCreationListener
{
	final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";
	/* notify the listener that a resource has been created.
	 */
	public void resourceCreated(Object object);


}
