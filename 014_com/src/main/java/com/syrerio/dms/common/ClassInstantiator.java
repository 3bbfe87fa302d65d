package com.syrerio.dms.common;

import com.syrerio.dms.dmapi.DMAPIException;

/**
 * Creates an instance of a class named at run time (plug-in, parser, validation and choices
 * classes) through its no-argument constructor.
 */
public class ClassInstantiator {

	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private static final String DMCommonExceptionMsgs = "com.syrerio.dms.common.DMCommonExceptionMsgs";

	public static Object instantiate(String className) throws DMAPIException {
		if (className == null || className.length() == 0) {
			throw new DMAPIException("ClassNameIsNull", DMCommonExceptionMsgs, null);
		}
		try {
			Class newClass = new DMSClassLoader().loadClass(className);
			return newClass.newInstance();
		} catch (Exception e) {
			throw new DMAPIException("ErrorInstantiatingClass", DMCommonExceptionMsgs, className, e);
		}
	}
}
