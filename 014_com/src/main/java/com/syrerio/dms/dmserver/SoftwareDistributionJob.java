/*
 * Adds the software package URL to the inherited required parameters. When a job names only a
 * package ID, initJob fills that URL in from the Software table before handing over to
 * DeviceJob.initJob, and also writes the resolved URL to Job_Parm for the submitted job. After the
 * job runs, either performPostProcessing variant records the package URL and ID in the device's
 * list of loaded software through the API wrapper.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.jobapi.server.JMJobInfo;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public abstract class SoftwareDistributionJob extends DeviceJob {

	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	// Create new software package management job
	public SoftwareDistributionJob() {
		DMRASTraceLogger.entry(this,"SoftwareDistributionJob",COMP_DMSERVER);
		super.requiredParameters.addElement("DMS__URL_OF_SOFTWARE_PACKAGE");
		DMRASTraceLogger.exit(this,"SoftwareDistributionJob",COMP_DMSERVER);
	}

	// Resolves the package URL from the package ID when only the ID was given
	public void initJob(Hashtable jobParameters, Hashtable deviceParameters, long submittedJobID,
			PervasiveDeviceID pervasiveDeviceID, JMJobInfo submittedJob) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"initJob",COMP_DMSERVER);
		// With no package ID there is nothing to resolve, so the parameters go to the superclass
		// as given.
		String sw_id = (String) jobParameters.get("DMS__ID_OF_SOFTWARE_PACKAGE");
		if (sw_id == null) {
			super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
			DMRASTraceLogger.exit(this,"initJob",COMP_DMSERVER);
			return;
		}
		// Parsing happens before the URL check, so a non-numeric ID throws NumberFormatException
		// even when a URL is already present.
		Long swid = new Long(sw_id);
		if (jobParameters.containsKey("DMS__URL_OF_SOFTWARE_PACKAGE")) {
			super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
			DMRASTraceLogger.exit(this,"initJob",COMP_DMSERVER);
			return;
		}
		// The list starts as the column names to read; DM_API.read replaces it with result rows,
		// each handled below as a HashMap keyed by column name.
		ArrayList swurls = new ArrayList(1);
		swurls.add("SW_URL");
		try {
			swurls = DM_API.read("Software",swurls,
			"WHERE SW_ID = " + swid,null,1L);
			// super.initJob still runs before the not-found error is logged and thrown, as it does
			// on the database-error path below.
			if (swurls == null || swurls.size() == 0) {
				super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
				DMRASTraceLogger.debug(262144L,this,"initJob",COMP_DMSERVER ,"SW_URL not found for SW_ID = " + swid);
				DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR,this,"initJob","DMS_SW_NOT_FOUND",swid);
				throw new DeviceManagementException("DMS_SW_NOT_FOUND","com.syrerio.dms.dmserver.DeviceManagementServlet",swid.toString(),null);
			}
			HashMap swrec = (HashMap)swurls.get(0);
			String sw_url = (String)swrec.get("SW_URL");
			jobParameters.put("DMS__URL_OF_SOFTWARE_PACKAGE",sw_url);
			// The fetched row map is reused as the new Job_Parm record, which stores the URL under
			// the submitted job's ID.
			swrec.clear();
			swrec.put("JOB_ID",new Long(submittedJobID));
			swrec.put("PARM_KEY","DMS__URL_OF_SOFTWARE_PACKAGE");
			swrec.put("PARM_VALUE",sw_url);
			// A failed insert is swallowed; the URL is already in jobParameters, so initialisation
			// continues.
			try {
				DM_API.insert("Job_Parm",swrec);
			} catch (DMAPIException dme) {
				// ignore
			}
			super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
			DMRASTraceLogger.exit(this,"initJob",COMP_DMSERVER);
			return;
		}
		catch (DMAPIException dme) {
			super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
			DMRASTraceLogger.exception(this,"initJob",COMP_DMSERVER,dme);
			DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR,this,"initJob","DMS_SQLEXCEPTION_PARM",dme);
			throw new DeviceManagementException("DMS_SQLEXCEPTION_PARM","com.syrerio.dms.dmserver.DeviceManagementServlet",dme);
		}

	}
	// adds the software package to the device's list of loaded software
	public void performPostProcessing() throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"performPostProcessing",COMP_DMSERVER);
		// sw_id stays 0 when the job carried only a URL; the URL comes from the job parameters,
		// possibly as filled in by initJob.
		long sw_id = 0;
		String sw_idstr = (String)getJobParameters().get("DMS__ID_OF_SOFTWARE_PACKAGE");
		if (sw_idstr != null)
			sw_id = new Long(sw_idstr).longValue();
		DeviceManagementServerServlet.getDeviceManagementAPIWrapper().addPackageToListOfLoadedSoftware(getPervasiveDeviceID(),(String) getJobParameters().get("DMS__URL_OF_SOFTWARE_PACKAGE"),sw_id);
		DMRASTraceLogger.exit(this,"performPostProcessing",COMP_DMSERVER);
	}

	// same as the no-arg version, for jobs which use this method rather than the no-arg version
	public void performPostProcessing(Object obj) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"performPostProcessing",COMP_DMSERVER);
		// The body matches the no-argument variant, and obj is not used.
		long sw_id = 0;
		String sw_idstr = (String)getJobParameters().get("DMS__ID_OF_SOFTWARE_PACKAGE");
		if (sw_idstr != null)
			sw_id = new Long(sw_idstr).longValue();
		DeviceManagementServerServlet.getDeviceManagementAPIWrapper().addPackageToListOfLoadedSoftware(getPervasiveDeviceID(),(String) getJobParameters().get("DMS__URL_OF_SOFTWARE_PACKAGE"),sw_id);
		DMRASTraceLogger.exit(this,"performPostProcessing",COMP_DMSERVER);
	}
}
