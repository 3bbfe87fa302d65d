package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlResults;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Class SyncMLDMReqResultsHandler.
 */
public class SyncMLDMReqResultsHandler implements SyncMLDMReqHandler {
	/** Copyright string. */
	final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


	/**
	 * Takes a SmlResults and sends it to the corresponding DMSJob
	 * @param deviceObj SyncMLDeviceObject
	 * @param cmd command to process
	 */
	public void process(SyncMLDMDeviceObject deviceObj,SmlCmd cmd)
	{
		DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"Process RESULTS");

		// Any command that is not SmlResults fails this cast with ClassCastException.
		SmlResults resultsCmd = (SmlResults) cmd;
		resultsCmd.getCmdRef().getContentAsString();

		// Results go to whatever job the device currently holds. While that job is running a
		// query, they go to processQuery instead of process.
		DMSJob job = deviceObj.getDMSJob();
        if(job != null) {
    		if(job.isProcessingQuery())
            {
    			job.processQuery(cmd);
            }
    		else
    		{
    			job.process(cmd);
    		}
        } else {
        	// With no current job the results are traced and then discarded.
        	DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"No JOB to process received command");
        }
	}
   
  }
