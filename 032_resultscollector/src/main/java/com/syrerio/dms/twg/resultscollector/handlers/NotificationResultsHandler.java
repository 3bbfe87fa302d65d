package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;

/**
 * Notification Results Handler: being SolicitedNotification results handled
 * exactly as a SW_DIST result ...
 *
 *
 */
public class NotificationResultsHandler extends SoftwareDistributionResultsHandler {
	/**
	 * The CopyRight tag
	 */
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Standard constructor
	 * @throws ResultsCollectorException - if can't retrieve the RC ManagedService
	 */
	public NotificationResultsHandler() throws ResultsCollectorException {
	}



	/**
	 * Handles the CompletedJob events
	 */
	public void handleEvent(CompletedJob cj[]) throws ResultsCollectorException {
		// Notification results are built and stored exactly like software distribution results.
		// The separate class only gives the factory a distinct handler for NOTIFICATION.
		super.handleEvent(cj);
	}


}
