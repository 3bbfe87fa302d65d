/*
 * Contract for one collected result: its id, its owning application name, a one-letter state that
 * callers read and change, its payload as a stream, and a call that stores it. ResultFactory
 * builds implementations from rows, and ResultsTable groups them by application name.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.io.InputStream;

/**
 * Interface for Result objects.
 * 
 */
public interface ResultI {

	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	/**
	 * State codes passed to setState and returned by getState.
	 */
	public final static String PENDING = "I";	
	public final static String PROCESSING = "P";
	public final static String CONVERTED = "C";
	public final static String POSTED = "S";
	public final static String FAILED = "F";	
		
	public long getResultId();
	
	public String getApplicationName();

	public String getState();
	
	public void setState(String newState);
	
	public InputStream getData() throws ResultsCollectorException;

	public void insertIntoDB() throws ResultsCollectorException;
	
}
