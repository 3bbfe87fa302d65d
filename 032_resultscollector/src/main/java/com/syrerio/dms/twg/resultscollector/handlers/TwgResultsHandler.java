package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;

/**
 * This interface specifies the contract for an (ABSTRACT)RESULTS handler ...
 *
 *
 */
public interface TwgResultsHandler {

	/**
	 * The CopyRight tag
	 */
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";


	/**
	 * Handles the CompletedJob events
	 */
	void handleEvent(CompletedJob cj[]) throws ResultsCollectorException;






}
