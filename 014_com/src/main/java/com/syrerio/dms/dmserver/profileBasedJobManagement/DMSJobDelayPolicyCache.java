package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

/*****************************************************************************
 * DMSJobDelayPolicyCache - job delay policies per device class, loaded from  *
 * the job scheduling profiles.                                               *
 *****************************************************************************/  
public class DMSJobDelayPolicyCache extends JobDelayPolicyCache {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	private Long currentChangeFlag = null;
	/**
	 * The operator name given to each complex element that joins several policies of one device
	 * class.
	 */
	private static final String DEFAULT_OPERATOR = "OR";	

	/*****************************************************************************
	 * load_cacheSpecificImplementation - load the job delay policy of each      *
	 * device class with an enabled profile.  Several policies of one device     *
	 * class are combined with the default operator.                             *
	 *****************************************************************************/	 	
	protected void load_cacheSpecificImplementation() {
		DMRASTraceLogger.debug (this, "load_cacheSpecificImplementation", DMRASConstants.COMP_DMSERVER, "ENTRY");
		try {
			// A fresh map is filled and swapped in only at the end, so a failed load leaves the
			// previous policies in place.
			Long changeFlagBeforeLoad = getCurrentChangeFlag();
			HashMap newJobDelayPolicies = new HashMap();

			// LOAD THE JOB_DELAY_POLICY HASHMAP WITH NEW VALUES.
			ArrayList devices =
				DM_API.read("Device_Class", null, null, null, -1);

			for (int x = 0; x < devices.size(); x++) {
				HashMap hm = (HashMap)devices.get(x);
				String deviceClass =
					(String)hm.get("DEVICE_CLASS_NAME");

				ArrayList jobDelayPolicyList = null;
				JobSchedulingProfileConfig jspcfg = new JobSchedulingProfileConfig();
				// A device class without a present and enabled profile gets no entry in the map.
				if( jspcfg.isProfilePresent( deviceClass ) &&
					jspcfg.isProfileEnabled( deviceClass ) ) {
					jobDelayPolicyList =
						jspcfg.getJobProfileJobDelayPolicy(deviceClass);
				}
				
				if (jobDelayPolicyList != null &&
				    jobDelayPolicyList.size() > 0) {

					if (jobDelayPolicyList.size() != 1) {
						JobSchedulingProfileElement_Complex finalComplex = null;
						JobSchedulingProfileElement_Complex tempComplex  = null;
						JobDelayPolicy jobDelayPolicy;
						JobDelayPolicy jobDelayPolicyLHS = (JobDelayPolicy) jobDelayPolicyList.get (0);
						JobDelayPolicy	 jobDelayPolicyRHS;
					
						// Example: policies A, B, C become ((A OR B) OR C). The first pass pairs
						// the first two, and each later pass wraps the previous complex as the
						// left operand.
						for (int y=1; y < jobDelayPolicyList.size(); y++) {
							tempComplex = finalComplex;
							jobDelayPolicyRHS = (JobDelayPolicy) jobDelayPolicyList.get (y);
							if (finalComplex == null) {
								finalComplex = new
											  JobSchedulingProfileElement_Complex (jobDelayPolicyLHS,
											                                 DEFAULT_OPERATOR,
											                                 jobDelayPolicyRHS);
							}
							else {
								finalComplex = new
											  JobSchedulingProfileElement_Complex (tempComplex,
											                                 DEFAULT_OPERATOR,
											                                 jobDelayPolicyRHS);
							}
						}
						jobDelayPolicy = new JobDelayPolicy (finalComplex);
						
						newJobDelayPolicies.put(deviceClass,
										jobDelayPolicy);
					}
					else {
						// A single policy is stored as is, without a complex wrapper.
						newJobDelayPolicies.put (deviceClass, 
										(JobDelayPolicy) jobDelayPolicyList.get (0));
					}
				}
			}

			jobDelayPolicies = newJobDelayPolicies;
			// This records the change flag that the loaded policies match. It is null if the flag
			// could not be read.
			changeFlagWhenCacheWasLoaded = changeFlagBeforeLoad;
		}
		catch(Exception e) {
			e.printStackTrace();

			// SET THIS CHANGEFLAG TO BE VERY IMPROBABLE TO MATCH SO THAT THE CACHE WILL
			// BE LOADED THE NEXT IT IS INTERROGATED ONCE THE DATABASE BECOMES AVAILABLE.

			changeFlagWhenCacheWasLoaded = new Long(-992);
		}
		DMRASTraceLogger.debug (this, "load_cacheSpecificImplementation", DMRASConstants.COMP_DMSERVER, "EXIT");
	}


	/*****************************************************************************
	 * implementation specific method used to read the current job profile       *
	 * change flag from the database                                             *
 	 *****************************************************************************/		
	protected synchronized Long getCurrentChangeFlag () {
		Long currentChangeFlag = null;
		
		// READ THE CURRENT CHANGE FLAG FOR THE JOB SCHEDULING PROFILE
		try {
			HashMap hm;
			ArrayList results = DM_API.read ("JOB_PROFILE_CHANGE_FLAG", null, null, 
					  								                                 null, -1);
			// An empty result is treated like a read failure.
			if (results == null || results.size() == 0) {										  								  
				throw new DeviceManagementException();
			}
			hm = (HashMap) results.get (0);
			// Only the first row is used.
			currentChangeFlag = (Long) hm.get ("CHANGE_FLAG");
		}
		catch (Exception e) {
			// Any failure is traced and null is returned instead of an exception.
			DMRASTraceLogger.exception (this, "getCurrentChangeFlag", DMRASConstants.COMP_DMSERVER, e);
		}

		
		DMRASTraceLogger.debug (1048576L,
	                           this,
	                           "getCurrentChangeFlag",
	                           DMRASConstants.COMP_DMSERVER,
	                           "currentChangeFlag = " + currentChangeFlag);

		return currentChangeFlag;
	}
}
