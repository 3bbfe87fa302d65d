/*
 * Tracks how many collected results in JobResultView still have no distribution id and compares
 * that count with the unsolicited limit from ConfigManager. checkPendingResults refreshes the
 * count through evaluateParms before comparing, because distLessResultsCount holds only the value
 * from the last query. Task listeners are kept in registration order in taskList for handler
 * events to be passed on to them.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.resultscollector.events.HandlerEvent;
import com.syrerio.dms.twg.resultscollector.tasks.TaskListenerI;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;
import java.util.HashMap;

public class PendingResultsManager extends DBManagingService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

	private static PendingResultsManager instance = null;

	private ArrayList taskList = new ArrayList();

	/**
	 * Count of results without a distribution id, overwritten by every evaluateParms call and 0
	 * until the first one.
	 */
	private int distLessResultsCount;

	private ConfigManager configManager;

	private PendingResultsManager() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "init", COMP_RESULTSCOLL);

		configManager = ConfigManager.getInstance();

		tracer.debug("PendingResultsManager successfully initiated ...");
		tracer.exit();
	}

	synchronized public static PendingResultsManager getInstance()
			throws ResultsCollectorException {
		if (instance == null) {
			instance = new PendingResultsManager();
		}
		return instance;
	}

	/**
	 * The same listener can be added twice and then receives each event twice; removeTaskListener
	 * drops only the first entry equal to the argument.
	 */
	public void registerTaskListener(TaskListenerI intf) {
		taskList.add(intf);
	}

	public void removeTaskListener(TaskListenerI intf) {
		taskList.remove(intf);
	}

	public void checkPendingResults() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "checkPendingResults",
				COMP_RESULTSCOLL);

		evaluateParms();

		// checking size for unsolicited
		if (distLessResultsCount >= configManager
				.getUnsolicitedMaxPendingResults()) {

			// Reached when the count equals or exceeds the limit, for example 50 pending results
			// against a limit of 50; here the event is only written to the trace.
			tracer.debug("Event catched ... ",
					HandlerEvent.OVERSIZED_DIST_LESS_RESULTS);
		}

		tracer.exit();
	}

	private void evaluateParms() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "evaluateParms", COMP_RESULTSCOLL);

		DBRequest dbRequest = new DBRequest();

		// The first map of the list returned by processSelect is read and its first value taken as
		// the count, so a row {COUNT=7} yields 7. A database error is wrapped as
		// ResultsCollectorException and leaves the previous count in place.
		try {
			// counts the results that have no distribution id (the row's one value, whatever the
			// database labels the count column)
			distLessResultsCount = ((Number) ((HashMap) dbRequest.processSelect(
					countStatementForNullField("JobResultView", "DIST_ID"), -1L)
					.get(0)).values().iterator().next()).intValue();

			tracer.debug("There are ", new Integer(distLessResultsCount),
					" results ready to be collected and sent up!");
		} catch (DMCommonException e) {
			throw new ResultsCollectorException(e);
		}

		tracer.exit();
	}

	/**
	 * Listeners are called in registration order, and an exception from one stops delivery to
	 * those after it.
	 */
	private void fireHandlerEventToTasks(HandlerEvent ev)
			throws ResultsCollectorException {
		TaskListenerI intf;

		for (int i = 0; i < taskList.size(); i++) {
			intf = (TaskListenerI) taskList.get(i);
			intf.processTaskEvent(ev);
		}
	}
}
