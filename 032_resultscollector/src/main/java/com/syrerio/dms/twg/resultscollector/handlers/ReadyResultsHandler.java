package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.AppManager;
import com.syrerio.dms.twg.resultscollector.DMConnection;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.ServiceProxyException;
import com.syrerio.dms.twg.resultscollector.types.ResultI;
import com.syrerio.dms.twg.resultscollector.types.ResultsTable;
import com.syrerio.dms.twg.utils.Tracer;

/**
 * The Handler for results with RC_READY status: it contacts
 * the ResultsCollector ManagedService for dispatching the ready results
 *
 *
 */
public class ReadyResultsHandler {
	/**
	 * The CopyRight tag
	 */
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";


	private ResultsCollectorService rcService; //the ResultsCollectorService
	private DMConnection dmConnection;
	private AppManager appManager;


	/**
	 * Standard Constructor
	 */
	public ReadyResultsHandler() throws ResultsCollectorException, ServiceProxyException {
		rcService = ResultsCollectorService.getInstance(); // needed to get the readyResults
		appManager = AppManager.getInstance();   // needed to check the registered applications
		dmConnection = DMConnection.getInstance(); //needed to establish a DMConnection

	}

	/**
	 * @return a ResultsTable containing all the unsolicited results with the READY status
	 * of registered applications.
	 * In this case, no distributionId will be associated to the results
	 * @throws ResultsCollectorException - in case of ResultsCollectorService problems
	 */
	public synchronized ResultsTable getUnSolicitedReadyResults() throws ResultsCollectorException {
		// Both read methods are synchronized on this handler, so reading ready results and marking
		// them processing cannot interleave with another read through the same handler.
		ResultsTable resultsTable = new ResultsTable();

		// load applications from DB
		appManager.resumeApplicationsFromDB();

		//get the unsolicited READY_RESULTS
		ResultI[] results = rcService.readUnsolicitedResults();

		// A null result array returns an empty table without calling setResultsToProcessing.
		if (results == null)
			return resultsTable; //the empty Table

		//process each result and put it in the returned ResultsTable
		resultsTable = new ResultsTable();
		for (int i = 0; i < results.length; i++) {
			ResultI result = results[i];
			// Results of unregistered applications are left out of the table, so they are never
			// passed to setResultsToProcessing.
			if (appManager.isRegistered(result.getApplicationName())) {
				resultsTable.put(results[i]);
			}
		}

		// Only the ids placed in the table are marked processing.
		rcService.setResultsToProcessing(resultsTable.getResultIds());
		return resultsTable;
	}

	/**
	 * @return - a ResultsTable of
	 * distributionId->results pairs having distributed results ready
	 * to be collected or an empty ResultsTable if no results with the given status exist
	 * @throws ResultsCollectorException - in case of underlying problems
	 */
	public synchronized ResultsTable getSolicitedReadyResults() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "getDistReadyResults", DMRASConstants.COMP_RESULTSCOLL);

		// load applications from DB
		appManager.resumeApplicationsFromDB();

		ResultsTable resultsTable = new ResultsTable();

		//get the ACTIVE_DISTRIBUTIONS array
		String[] distributionIds = rcService.readResultsDistributions();
		// Null or empty distributionIds skip the loop. An empty table is returned, but
		// setResultsToProcessing is still called with its ids.
		if (distributionIds != null && distributionIds.length > 0) tracer.debug("Found some active distributions. Processing available results.");
		//for each one of them collect the ResultsVector
		//insert each one of them as key:distributinId
		for (int i = 0; (distributionIds != null && i < distributionIds.length); i++) {
			String distributionId = distributionIds[i];
			// The returned array is used without a null check, so it must be empty rather than
			// null when a distribution has no results.
			ResultI[] results = rcService.readResultsForDistributionId(distributionId);
			tracer.debug("Found " + results.length + " results for the distribution:" + distributionId);
			for (int j = 0; j < results.length; j++) {
				ResultI result = results[j];
				// This uses the same registration filter as the unsolicited case, but each result
				// is keyed by its distributionId.
				if (appManager.isRegistered(result.getApplicationName()))
					resultsTable.put(distributionId, results[j]);
			}
			if (results.length > 0) tracer.debug("The results for ", distributionId, " distribution have been successfully collected!");
		}
		//set all the READY_RESULTS to RC_PROCESSING
		rcService.setResultsToProcessing(resultsTable.getResultIds());
		tracer.exit();
		return resultsTable;

	}



}
