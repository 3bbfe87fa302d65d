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

/**
 Tasks implementation for the slow (a.k.a. <i>solicited</i>) results harvestor. <BR>
 This task implements TaskListenerI and extends AbstractHarvesterTask.<BR>
 */
public class DistHarvesterTask extends AbstractHarvesterTask implements TaskListenerI, TWGDBConstants {    
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";        
    
    /**
     * This task sets its trigger interval. In order to to do this, <BR>
     * it gets the solicitedTriggerInterval from the configManager.<BR>
     * @throws ResultsCollectorException
     */
	public DistHarvesterTask() throws ResultsCollectorException, ServiceProxyException {    	
        Logger logger = Logger.getLogger(this,"init");
        // configManager is already set here, because superclass field initializers run before this
        // constructor body.
        long triggerInterval = configManager.getSolicitedTriggerInterval();      
        // The interval is only stored here; the timer uses it when start() is called.
        logger.info("TimerTriggerInterval", this.getClass().getName(), new Long(triggerInterval));
                      
        // Now set this via AbstractHarvesterTask!
        setTriggerInterval(triggerInterval);              
    }  
         
    /** 
     * this thread is started by the timer in <i>AbstractTask.startTimer</i>.
     *<br>Note that this method overrides AbstractTask.run()
     */
    public void run() {
         Tracer tracer = Tracer.getTracer(this,"run",DMRASConstants.COMP_RESULTSCOLL);
         Logger logger = Logger.getLogger(this,"run");
               
         ResultsTable readyResultsTable = null;
         
         try {
        	 // run() must not throw: an exception escaping a TimerTask ends the Timer thread and
        	 // stops all later runs. A failure here only leaves the table null for this tick.
        	 readyResultsTable = readyResultsHandler.getSolicitedReadyResults();
         }
         catch (ResultsCollectorException e) { 
             logger.exception(e);
             tracer.debug("Failure while retrieving Solicited ready results ...");
         }
                 
         if ( readyResultsTable != null ) {
             tracer.debug(this.getClass().getName()," Run Method is NOW processing results ...");
             
             try {             
                // Failures are caught here for the same reason, so the next tick still happens.
                processReadyResults(readyResultsTable);
             } catch(ResultsCollectorException e) {               	
            	tracer.debug("A Failure occurred in run thread of ", this.getClass());
 	            tracer.exception(e);                
             }          
         }
         
         tracer.exit();
    } 
    
    
    /**
     * DistHarvesterTask.processTaskEvent(HandlerEvent he) implements TaskListenerI.processTaskEvent(HandlerEvent he)
     */
    public void processTaskEvent(HandlerEvent he) throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(this,"processTaskEvent",DMRASConstants.COMP_RESULTSCOLL);
                
        // This is traced for every event, including ones that do not lead to a reset.
        tracer.debug("A dispatched event is forcing the run() method ...");        
          
        // If we get an oversized solicited results event, start task immediately!
        if(he.equals(HandlerEvent.OVERSIZED_SOLICITED_RESULTS)) {
             // Only the oversized solicited results event acts. reset() calls stop() then start(),
             // and start() schedules run() with no initial delay.
             tracer.debug("A dispatched event is forcing the task to start immediatelly ...");
             
             // Restart the timer using the abstract task's method!!!
             reset();
        }
                                       
        tracer.exit();
    }                 
}
