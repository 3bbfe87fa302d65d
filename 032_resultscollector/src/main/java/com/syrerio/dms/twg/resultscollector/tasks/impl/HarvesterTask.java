/*
 * Harvests unsolicited, distribution-less ready results for the results collector. run asks
 * readyResultsHandler for the ready results table and, when one comes back, hands it to
 * processReadyResults. The constructor sets the task's trigger interval from configManager, and
 * processTaskEvent calls reset when an oversized distribution-less event arrives. Failures inside
 * run are logged or traced rather than thrown.
 */
package com.syrerio.dms.twg.resultscollector.tasks.impl;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ServiceProxyException;
import com.syrerio.dms.twg.resultscollector.events.HandlerEvent;
import com.syrerio.dms.twg.resultscollector.tasks.AbstractHarvesterTask;
import com.syrerio.dms.twg.resultscollector.tasks.TaskListenerI;
import com.syrerio.dms.twg.resultscollector.types.ResultsTable;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

public class HarvesterTask extends AbstractHarvesterTask implements TaskListenerI, TWGDBConstants {

    /**
     * Copyright statement.
     */
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of IBM \n"
            + "<Leonardo program number> \n"
            + "(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
      
	/**
	 * Any exception raised while the object is built is declared here and goes straight to whoever
	 * creates the task.
	 */
	public HarvesterTask() throws ResultsCollectorException,ServiceProxyException {
		Logger logger = Logger.getLogger(this ,"init");	
		long unsolicitedTriggerInterval =  configManager.getUnsolicitedTriggerInterval();
		logger.info("TimerTriggerInterval",getClass().getName(),new Long(unsolicitedTriggerInterval));
		setTriggerInterval(unsolicitedTriggerInterval);	
	
	}
	
	/**
	 * Retrieves the unsolicited <code>Ready</code> results and processes them.
	 */
	public void run() {
		
		Tracer tracer = Tracer.getTracer(this ,"run",DMRASConstants.COMP_RESULTSCOLL);		
		Logger logger = Logger.getLogger(this ,"run");	
		
		// The table starts as null, so a failed fetch leaves it null and the processing block
		// below is skipped.
		ResultsTable unSolicitedResultsTable = null;
		try {
			unSolicitedResultsTable = readyResultsHandler.getUnSolicitedReadyResults() ;
		} catch (ResultsCollectorException e) {
			logger.exception( e);
			tracer.debug("Failure while retrieving UnSolicited (distribution less) ready results ...");
		}
        
        if ( unSolicitedResultsTable != null) {	
		    // Only process results if we have results to process
		    tracer.debug(getClass().getName()," Run Method is NOW processing results ...");
            try {
                // A processing failure is traced and not rethrown, so run still reaches
                // tracer.exit and returns normally.
                processReadyResults( unSolicitedResultsTable );
            } catch (ResultsCollectorException e1) {
                tracer.debug("A Failure occurred in run thread of " , getClass() );
                tracer.exception(e1);
            }
		}
		
		tracer.exit();
	}

	public void processTaskEvent(HandlerEvent event) throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this ,"processTaskEvent",DMRASConstants.COMP_RESULTSCOLL);		
		// Only OVERSIZED_DIST_LESS_RESULTS leads to reset; any other event just exits the tracer.
		// A null event throws NullPointerException on equals.
		if(event.equals(HandlerEvent.OVERSIZED_DIST_LESS_RESULTS)){
			tracer.debug("A dispatched event is forcing the task to start immediatelly ...");
			reset();
		}
		tracer.exit();

	}

}
