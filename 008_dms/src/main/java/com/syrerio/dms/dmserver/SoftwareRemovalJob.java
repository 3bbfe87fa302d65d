package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.jobapi.server.JMJobInfo;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Removal job whose package URL is a required parameter; initJob can fill that URL in from the
 * package ID.
 */
public abstract class SoftwareRemovalJob extends DeviceJob
{
    private static final String copyright =
    "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

    /**
    * Creates a new job object.
    *
    */
    public SoftwareRemovalJob()
    {
        DMRASTraceLogger.entry(this,"SoftwareRemovalJob", COMP_DMSERVER);
        // Requires the URL in the DeviceJob list of required parameters; initJob adds it from the
        // database when the caller gives only the ID.
        super.requiredParameters.addElement("DMS__URL_OF_SOFTWARE_PACKAGE");
        DMRASTraceLogger.exit(this,"SoftwareRemovalJob", COMP_DMSERVER);
    }

    /**
     * Initializes the job's parameters and device information.  If only the
     * ID of the software package is given, its URL is looked up in the
     * database and added to the job parameters.
     *
     * @param jobParameters    the job's configurable parameters
     * @param deviceParameters the job's device-dependent parameters
     * @param submittedJobID   the Job ID of the submitted job
     * @param pervasiveDeviceID the target device for the job
     * @param submittedJob     information about the submitted job from
     *                         the scheduler
     *
     * @exception DeviceManagementException
     */
    public void initJob(Hashtable jobParameters, Hashtable deviceParameters,
                        long submittedJobID,
                        PervasiveDeviceID pervasiveDeviceID,
                        JMJobInfo submittedJob)
        throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this,"initJob", COMP_DMSERVER);

        // if the caller did not provide the ID of the software to remove then
        // don't look it up in the database
        String sw_id = (String)jobParameters.get("DMS__ID_OF_SOFTWARE_PACKAGE");	
        // Without an ID there is nothing to look up, so the parameters go to the superclass
        // unchanged.
        if (sw_id == null) {
            super.initJob(jobParameters, deviceParameters, submittedJobID,
                          pervasiveDeviceID, submittedJob);
            DMRASTraceLogger.exit(this,"initJob", COMP_DMSERVER);
            return;
        }

        // A non-numeric ID throws NumberFormatException here, which is not caught. The parse comes
        // before the URL check, so a bad ID fails even when a URL is supplied.
        Long swid = new Long(sw_id);
        // if the caller provided the URL of the software to remove then
        // don't look it up in the database
        if (jobParameters.containsKey("DMS__URL_OF_SOFTWARE_PACKAGE")) {
            super.initJob(jobParameters, deviceParameters, submittedJobID,
                          pervasiveDeviceID, submittedJob);
            DMRASTraceLogger.exit(this,"initJob", COMP_DMSERVER);
            return;
        }

        // look for software package url
        ArrayList swurls = new ArrayList(1);
        swurls.add("SW_URL");
        try {
            // The WHERE clause holds the parsed Long, so it only ever carries the numeric ID, for
            // example "WHERE SW_ID = 42".
            swurls = DM_API.read("Software", swurls,
                               "WHERE SW_ID = " + swid, null, 1L);
            // With no matching row the superclass still initialises first; then the error is
            // traced, logged and thrown with the ID.
            if (swurls == null || swurls.size() == 0) {
                //  SW not on server
                super.initJob(jobParameters, deviceParameters, submittedJobID,
                          pervasiveDeviceID, submittedJob);
                DMRASTraceLogger.debug(262144L,
                                       this, "initJob", COMP_DMSERVER,
                                       "SW_URL not found for SW_ID = " + swid);
		DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,"initJob","DMS_SW_NOT_FOUND", swid);
                throw new DeviceManagementException("DMS_SW_NOT_FOUND",
                                                "com.syrerio.dms.dmserver.DeviceManagementServlet", swid.toString(), null);
            }
            else {
                //  Add the parameter to jobParameters
                HashMap swrec = (HashMap)swurls.get(0);
                String sw_url = (String)swrec.get("SW_URL");
                // Set before the final super.initJob call so the required URL parameter is
                // present.
                jobParameters.put("DMS__URL_OF_SOFTWARE_PACKAGE", sw_url);
                // add the parameter to the job parameters table
                swrec.clear();
                // The map returned by the read is reused as the Job_Parm record. It was cleared
                // first so only these three columns are inserted.
                swrec.put("JOB_ID", new Long(submittedJobID));
                swrec.put("PARM_KEY", "DMS__URL_OF_SOFTWARE_PACKAGE");
                swrec.put("PARM_VALUE", sw_url);
                try {
                    // The URL is already in jobParameters, so the job goes ahead even if storing
                    // it fails.
                    DM_API.insert("Job_Parm", swrec);
                }
                catch (DMAPIException dme) {
                    // a failed insert is ignored
                }
            }
        }
        catch (DMAPIException dme) {
            // On a database error the superclass is still initialised before the failure is
            // wrapped and rethrown.
            super.initJob(jobParameters, deviceParameters, submittedJobID,
                          pervasiveDeviceID, submittedJob);
            DMRASTraceLogger.exception(this, "initJob", COMP_DMSERVER, dme);
            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,"initJob","DMS_SQLEXCEPTION_PARM", dme);
            throw new DeviceManagementException("DMS_SQLEXCEPTION_PARM", "com.syrerio.dms.dmserver.DeviceManagementServlet",dme);
        }

        // Reached only after the URL was found and added.
        super.initJob(jobParameters, deviceParameters, submittedJobID,
                          pervasiveDeviceID, submittedJob);
        DMRASTraceLogger.exit(this,"initJob", COMP_DMSERVER);
    }

    /**
     * Performs the post processing for this job: removes the package from
     * the device's list of loaded software.
     *
     * @exception DeviceManagementException
     */
    public void performPostProcessing() throws DeviceManagementException
    {
        // The "_TO_REMOVE" keys take precedence over the plain package keys for both the ID and
        // the URL.
        DMRASTraceLogger.entry(this,"performPostProcessing", COMP_DMSERVER);

	    // Stays 0 when neither ID key is set, and 0 is passed on as is.
	    long  sw_id = 0;

        // look for software package id
	    String sw_idstr = (String)getJobParameters().get("DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE");  
	    if (sw_idstr != null) {
	    	// A non-numeric ID throws NumberFormatException, which is not caught.
	    	sw_id = new Long(sw_idstr).longValue();
	    }
	    else   {
        	// then look for software package id
	    	sw_idstr = (String)getJobParameters().get("DMS__ID_OF_SOFTWARE_PACKAGE");
	    	if (sw_idstr != null) {
	    		// A non-numeric ID throws NumberFormatException, which is not caught.
	    		sw_id = new Long(sw_idstr).longValue();
		}
	    }

        // look for software package url
        String sw_url = (String)getJobParameters().get("DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE");  
	    // If neither URL key is set, sw_url stays null and is passed on as null.
	    if (sw_url == null) {
        // then look for package url
        	sw_url = (String)getJobParameters().get("DMS__URL_OF_SOFTWARE_PACKAGE");
	    }

        DeviceManagementServerServlet.getDeviceManagementAPIWrapper().removePackageFromListOfLoadedSoftware(getPervasiveDeviceID(),sw_url, sw_id);
        DMRASTraceLogger.exit(this,"performPostProcessing", COMP_DMSERVER);
    }

    /**
     * Performs the post processing for this job; the inventory results
     * are not used.
     *
     * @param inventoryResults the results from a device inventory, if any
     *
     * @exception DeviceManagementException
     */
    public void performPostProcessing(
            Object inventoryResults)
            throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this,"performPostProcessing", COMP_DMSERVER);
        // The inventory results are ignored; removal is handled the same way as without them.
        performPostProcessing();
        DMRASTraceLogger.exit(this,"performPostProcessing", COMP_DMSERVER);
    }
}
