package com.syrerio.dms.common;

import java.io.InputStream;

/**
 * Hands class and resource lookup to the loader that loaded this class. If that loader is null, as
 * for classes on the bootstrap path, the system loader is used.
 */
public class DMSClassLoader extends ClassLoader {
	
	public static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	ClassLoader loader = null;

	/**
	 * Loader that finds resources outside this JVM's class path (for example on the server),
	 * or null when resources are read from the local class path and files.
	 */
	private static ClassLoader resourceLocator = null;

	public static ClassLoader getResourceLocator() {
		return resourceLocator;
	}

	public static void setResourceLocator(ClassLoader locator) {
		resourceLocator = locator;
	}

	public DMSClassLoader() {

		// Get a handle to our class loader.
		loader = this.getClass().getClassLoader();
	}

	/**
	 * Given a String representing a class name, locate that class and return it's
	 * Class object.
	 *
	 * @param	className	String - name of class to search for
	 * @return Class object if it is found
	 * @throw ClassNotFoundException if the class cannot be found
	 */
	public Class loadClass(String className) throws ClassNotFoundException {

		// The result comes only from loader or findSystemClass. A missing class throws
		// ClassNotFoundException rather than returning null.
		Class newClass = null;
		
		// Try to find a class with this name, using the loader of this class,
		// or the system loader if there is none.
		if (loader != null)
		  newClass = loader.loadClass(className);
		else 
			newClass = findSystemClass(className);

		// Return the Class object if found.
		return newClass;
	}

	public InputStream getResourceAsStream(java.lang.String name) {
		
		// Find the resource with this name, using the loader of this class,
		// or the system loader if there is none.
		InputStream inputStream = null;
		if (resourceLocator != null)
			inputStream = resourceLocator.getResourceAsStream(name);
		else if (loader != null)
			inputStream = loader.getResourceAsStream(name);
		else
			inputStream = ClassLoader.getSystemResourceAsStream(name);

		// Return the InputStream if found.
		return inputStream;
	}	
}
