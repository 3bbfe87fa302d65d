/*
 * Turns a database row, given as a HashMap of column values, into a ResultI by reflection. The
 * row's RESULT_CLASS value picks the class, and that class's HashMap constructor receives the
 * whole row. Class objects for the tracer name and for the constructor parameter type are looked
 * up once and kept in static fields. Every checked or reflective failure on the way is rethrown as
 * ResultsCollectorException.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.api.Utils;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.utils.Tracer;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class ResultFactory implements TWGDBConstants {

	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	/**
	 * Filled lazily on first use by getInstanceFromRow through loadClass, and kept for every later
	 * call.
	 */
	static Class resultFactoryClass;
	static Class hashMapClass;
	
	/**
	 * Builds a result from a database row; the row's RESULT_CLASS column names
	 * the implementation, which must have a constructor taking the row HashMap.
	 */
	public static ResultI getInstanceFromRow(HashMap hashMap) throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(
				(resultFactoryClass == null 
				 ? resultFactoryClass = loadClass("com.syrerio.dms.twg.resultscollector.types.ResultFactory")
				 : resultFactoryClass 				 
				).getName(),
				"getInstanceFromRow", DMRASConstants.COMP_RESULTSCOLL);
		// Must hold a fully qualified class name, since it goes straight to Class.forName after
		// validation; any TWGAPIException from Utils.validateArgument is wrapped below.
		String resultClassName = (String) hashMap.get("RESULT_CLASS");
		try {
			Utils.validateArgument("resultClassName", resultClassName, tracer);			
		    Class resultImpl = Class.forName(resultClassName);
		    // getConstructor matches parameter types exactly, so the implementation needs a public
		    // constructor declared with HashMap, not Map or Object; an exception thrown inside
		    // that constructor arrives as InvocationTargetException.
		    ResultI result = (ResultI) resultImpl.getConstructor(
		    		hashMapClass == null ? hashMapClass = loadClass("java.util.HashMap") : hashMapClass).newInstance(hashMap);
		    tracer.debug("Instanced result ", result);
		    return result;		    
		} catch (InstantiationException e) {
			throw new ResultsCollectorException(e);
		} catch (IllegalAccessException e) {
			throw new ResultsCollectorException(e);
		} catch (ClassNotFoundException e) {
			throw new ResultsCollectorException(e);
		} catch (TWGAPIException e) {
			throw new ResultsCollectorException(e);
		} catch (SecurityException e) {
			throw new ResultsCollectorException(e);
		} catch (NoSuchMethodException e) {
			throw new ResultsCollectorException(e);
		} catch (IllegalArgumentException e) {
			throw new ResultsCollectorException(e);
		} catch (InvocationTargetException e) {
			throw new ResultsCollectorException(e);
		}
	}
	
	/**
	 * Converts a missing class into NoClassDefFoundError, an unchecked error, so the lazy field
	 * lookups above need no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
			
}
