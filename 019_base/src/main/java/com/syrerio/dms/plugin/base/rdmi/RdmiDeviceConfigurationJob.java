package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.DeviceConfigurationJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.base.JobContent;
import com.syrerio.dms.plugin.base.JobContentCreator;
import com.syrerio.dms.plugin.base.JobExecutor;

/**
 * Device configuration job that passes its parameters to the device as preferences.
 */
public class RdmiDeviceConfigurationJob extends DeviceConfigurationJob {
    private static final String sccsid = "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiDeviceConfigurationJob.java, dms_plugin, dms_151 11/12/03 06:43:29";
    private static final String copyrightString = "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

    private JobContent jobContent;
    private String agentName;

    public String getVersion() {
	return "1.1";
    }

    private void setAgentName(DeviceContext dc) {
	agentName = dc.getDeviceAgentName();
    }

    protected String getAgentName() {
	return agentName;
    }


    protected void buildJobContent(RdmiDeviceApi api) {
	api.setPreferences(this.getParameters());
    }


    public void doJob(Object deviceContext) throws DeviceManagementException {
	DeviceContext dc = (DeviceContext) deviceContext;

	// If no cached jobContent, then build one
	if (jobContent == null) {
	    // build a jobContent using the deviceclass's creator
    	    setAgentName(dc);
	    // Content is built once per job object and cached. Later doJob calls reuse it and the
	    // first agent name, whatever device context they get.
	    JobContentCreator deviceClass = (JobContentCreator) dc.getDeviceClass();
	    jobContent = deviceClass.createJobContent(this, dc);

 	    // The creator must return content that implements RdmiDeviceApi, or this cast throws
 	    // ClassCastException.
 	    buildJobContent((RdmiDeviceApi) jobContent);
	    
	}

	// get JobExecutor for the device context, then execute the job
	JobExecutor je = JobExecutor.getJobExecutor(dc);
	je.doJob(dc, jobContent);
    }
}
