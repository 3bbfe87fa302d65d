/*
 * Combines two profile elements with the operation chosen by the superclass: both sides are
 * evaluated, each boolean result is turned into "true" or "false", and the pair is passed to that
 * operation. Since each side can itself be combined, elements nest into trees of any depth.
 * toString renders the tree in square brackets.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobSchedulingProfileElement_Complex extends JobSchedulingProfileElement{

     private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	
     private ProfileElementEvaluationInterface profileElementEvaluationInterfaceLHS;
     private ProfileElementEvaluationInterface profileElementEvaluationInterfaceRHS;
     private String operation;

	/**
	 * The superclass constructor validates the operation name and throws for an unknown one before
	 * either side is stored.
	 */
	public JobSchedulingProfileElement_Complex(ProfileElementEvaluationInterface profileElementEvaluationInterface_LHS, String theOperation, ProfileElementEvaluationInterface profileElementEvaluationInterface_RHS)throws DeviceManagementException{
		super(theOperation);
	
			
            profileElementEvaluationInterfaceLHS = profileElementEvaluationInterface_LHS;
            profileElementEvaluationInterfaceRHS = profileElementEvaluationInterface_RHS;

            // Kept only for toString; evaluation uses the operation object the superclass stored.
            operation = theOperation;

	}
	
	

	public boolean evaluate(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob){
            DMRASTraceLogger.entry(this, "evaluate", DMRASConstants.COMP_DMSERVER);
            // Both sides are always evaluated, left first, with no short-circuit, even when the
            // left result alone would settle AND or OR.
            boolean returnValue =  getBooleanOperation().perform(
                                            String.valueOf(profileElementEvaluationInterfaceLHS.evaluate(deviceConnectionInfo, deviceJob)),
                                            String.valueOf(profileElementEvaluationInterfaceRHS.evaluate(deviceConnectionInfo, deviceJob))
                                                                );
             DMRASTraceLogger.exit(this, "evaluate", DMRASConstants.COMP_DMSERVER,
                                   "EXIT - returnValue = " + returnValue);
             return returnValue;
	}

       /**
        * Nested elements print recursively, e.g. "[(jobPriority GREATER_THAN 5) AND (jobType
        * EQUALS x)]".
        */
       public String toString(){
           return "[" +
                  profileElementEvaluationInterfaceLHS.toString() +
                  " " + operation + " " +
                  profileElementEvaluationInterfaceRHS.toString() + 
                  "]";
           
       }



}// End Class
