/*
 * Tests one metric: evaluate fetches the metric's measured value for the connection and job and
 * hands it, with the configured value, to the operation the superclass looked up. toString shows
 * the condition in parentheses.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobSchedulingProfileElement_Simple extends JobSchedulingProfileElement{

    private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	

     private String metric;
     private String operation;
	 private String value;


	/**
	 * An unknown operation fails in the superclass constructor; an unknown metric is not checked
	 * here and only fails when evaluate runs.
	 */
	public JobSchedulingProfileElement_Simple(String theMetric, String theOperation, String theValue)throws DeviceManagementException{
		super(theOperation);
		metric = theMetric;
		operation = theOperation;
			value = theValue;
	}
	
	

	public boolean evaluate(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob){
	    DMRASTraceLogger.entry(this, "evaluate", DMRASConstants.COMP_DMSERVER);
		String measuredValue = getMeasuredValue(metric, deviceConnectionInfo, deviceJob);
		// The measured value goes first and the configured value second; for "jobPriority
		// GREATER_THAN 5" and priority 7 the call is perform("7", "5").
		boolean returnValue = getBooleanOperation().perform(measuredValue, value);
        DMRASTraceLogger.exit(this, "evaluate", DMRASConstants.COMP_DMSERVER,
                              "EXIT - returnValue = " + returnValue);
		return returnValue;
	}

       /**
        * Renders e.g. "(jobPriority GREATER_THAN 5)".
        */
       public String toString(){
           return "(" +
                  metric + " " + 
                  operation + " " +
                  value + ")";
           
       }

}// End Class
