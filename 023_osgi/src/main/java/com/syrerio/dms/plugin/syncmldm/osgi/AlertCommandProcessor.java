package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.GiveMeAccess;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Handles one command a device sends in an alert (OSGiSyncMLDM.handleClientEvent) by submitting
 * a job for that device. A command may carry a correlater; the job then gets it as a job
 * parameter and reports the status of the client's command, with the correlater, in the leaves
 * named here.
 */
public abstract class AlertCommandProcessor {
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private static final String CORRELATER_JOB_PARAMETER_KEY = "DMS__CLIENT_COMMAND_CORRELATER";
    private static final String CLIENT_COMMAND_STATUS_CODE_LEAF = "./OSGi/ClientCommand/Status/Code";
    private static final String CLIENT_COMMAND_STATUS_MESSAGE_LEAF = "./OSGi/ClientCommand/Status/Message";
    private static final String CORRELATER_LEAF = "./OSGi/ClientCommand/Correlater";

    /** The correlater of the command being processed, or null; the next submitted job takes it. */
    private String correlater = null;

    public AlertCommandProcessor() {
        super();
    }

    /**
     * Processes the alert command of the device.
     *
     * @param cmd the alert; its first item names the command
     * @param pervasiveDeviceID the device that sent it
     */
    public abstract void process(SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID);

    public static String getCorrelaterJobParameterKey() {
        return CORRELATER_JOB_PARAMETER_KEY;
    }

    public static String getCLientCommandStatusCodeSyncMLDMClientLeaf() {
        return CLIENT_COMMAND_STATUS_CODE_LEAF;
    }

    public static String getCLientCommandStatusMessageSyncMLDMClientLeaf() {
        return CLIENT_COMMAND_STATUS_MESSAGE_LEAF;
    }

    public static String getCorrelaterSyncMLDMClientLeaf() {
        return CORRELATER_LEAF;
    }

    protected void setCorrelater(String theCorrelater) {
        this.correlater = theCorrelater;
    }

    /**
     * Submits a job of the type for this one device, active at once, and refreshes the device's
     * eligible jobs so the job runs in the current session. The correlater set before, if any,
     * is added to the job parameters and then cleared.
     *
     * @param pervasiveDeviceID the device
     * @param jobType the job type, e.g. SW_DIST
     * @param jobParms the job parameters (String keys and values)
     * @return the id of the job, or null if it could not be submitted
     */
    protected synchronized Long submitJobForDevice(PervasiveDeviceID pervasiveDeviceID, String jobType, HashMap jobParms) {
        DMRASTraceLogger.debug(this, "submitJobForDevice", DMRASConstants.COMP_PLUGINS, "ENTRY jobType = " + jobType + " jobParms = " + jobParms);
        Long jobID = null;

        if (correlater != null) {
            jobParms.put(CORRELATER_JOB_PARAMETER_KEY, correlater);
            correlater = null;
        }

        ArrayList devices = new ArrayList();
        devices.add(new Long(pervasiveDeviceID.getDeviceID()));

        HashMap job = new HashMap();
        job.put("DEVICE_CLASS_NAME", pervasiveDeviceID.getDeviceCommunicationManagerShortClassName());
        job.put("DEVICES", devices);
        job.put("JOB_TYPE", jobType);
        // Activation an hour back, so the job is due at once whatever the clocks say; it expires a
        // day later.
        GregorianCalendar activationTime = new GregorianCalendar();
        activationTime.add(GregorianCalendar.HOUR, -1);
        GregorianCalendar expirationTime = new GregorianCalendar();
        expirationTime.add(GregorianCalendar.DATE, 1);
        job.put("ACTIVATION_TIME", activationTime.getTime());
        job.put("EXPIRATION_TIME", expirationTime.getTime());
        job.put("JOB_PRIORITY", new Integer(5));
        if (!jobParms.isEmpty()) {
            job.put("JOB_PARMS", jobParms);
        }

        try {
            HashMap submittedJob = DM_API.insert("Submitted_Job", job);
            jobID = (Long) submittedJob.get("JOB_ID");
            GiveMeAccess.refreshCacheOfEligibleJobs(pervasiveDeviceID);
        } catch (DMAPIException e) {
            DMRASTraceLogger.exception(this, "submitJobForDevice", DMRASConstants.COMP_PLUGINS, e);
        }

        DMRASTraceLogger.debug(this, "submitJobForDevice", DMRASConstants.COMP_PLUGINS, "EXIT jobID = " + jobID);
        return jobID;
    }
}
