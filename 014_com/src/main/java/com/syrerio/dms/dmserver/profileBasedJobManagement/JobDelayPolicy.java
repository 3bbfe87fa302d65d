package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 * A job delay policy, evaluated through the JobSchedulingProfileElement it    * 
 * wraps, which may be simple or complex.                                      * 
 *****************************************************************************/  
public class JobDelayPolicy implements  ProfileElementEvaluationInterface {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * A simple or complex element. This class adds only tracing around its evaluation.
	 */
	private JobSchedulingProfileElement jobSchedulingProfileElement;	

	public JobDelayPolicy (JobSchedulingProfileElement theJobSchedulingProfileElement) {
		// There is no null check; a null element makes evaluate and toString throw
		// NullPointerException.
		jobSchedulingProfileElement = theJobSchedulingProfileElement;
	}
	
	/**
	 * Evaluate the JobDelayPolicy for the specified deviceJob.
	 * @param DeviceConnectionInfo deviceConnectionInfo
	 * @param DeviceJob deviceJob 
	 * @return boolean true if the JobSchedulingProfileElement matches
	 */
	 public boolean evaluate (DeviceConnectionInfo deviceConnectionInfo, 
		                       DeviceJob deviceJob) {
		DMRASTraceLogger.entry (this, "evaluate", DMRASConstants.COMP_DMSERVER);

		// Evaluation is delegated whole, so a complex element built from several policies yields
		// one result.
		boolean returnValue =
		   jobSchedulingProfileElement.evaluate (deviceConnectionInfo, deviceJob);
		DMRASTraceLogger.exit (this, "evaluate", DMRASConstants.COMP_DMSERVER, "*************************************EXIT - returnValue = " + returnValue);
		
		return returnValue;
	 }
	
	public String toString () {
		return "<<" + jobSchedulingProfileElement.toString() + ">>";
	}
}
