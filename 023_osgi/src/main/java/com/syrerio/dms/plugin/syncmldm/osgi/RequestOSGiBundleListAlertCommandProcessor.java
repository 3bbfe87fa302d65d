/*
 * Handles an alert in two steps: it records an optional correlater taken from the command's second
 * item, then submits a CHOOSE_SW_TO_LOAD job for the device. The job's parameters carry this
 * class's own name under SoftwareValidatorClassName. isValid reports whether a software database
 * id is present in the OSGi bundle cache, reaching that cache through a throwaway distribution job
 * object.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class RequestOSGiBundleListAlertCommandProcessor extends AlertCommandProcessor implements SoftwareValidator {
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    public RequestOSGiBundleListAlertCommandProcessor() {
        super();
    }

    public void process(SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID) {
        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "ENTRY");

        // See if a correlator was passed in.
        Vector itemsList = cmd.getItemList();
   
        int numberOfItems =itemsList.size();
        
        // The item at index 0 is never read here. A command with only one item still submits the
        // job, but no correlater is set.
        if (numberOfItems >= 2) {
            this.setCorrelater(((SmlItem) itemsList.elementAt(1)).getData().getContentAsString());
        }
        
        HashMap jobParms = new HashMap();
        jobParms.put("SoftwareValidatorClassName", this.getClass().getName());
        submitJobForDevice(pervasiveDeviceID, "CHOOSE_SW_TO_LOAD", jobParms);

        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "EXIT");

    }

    /**
     * Checks that the software with the given database id is still known to the OSGi bundle cache.
     * 
     * @param dbIDOfSoftware database id of the software
     */
    public boolean isValid(Long dbIDOfSoftware) {
        // This job is built only to reach its bundle cache factory. It is never submitted here.
        DMSOSGiSoftwareDistributionJob tempJob = new DMSOSGiSoftwareDistributionJob("1", new Hashtable(), new Hashtable(), null);

        // Returns true only when the cache returns non-null bundle info for this id.
        boolean returnValue = tempJob.getOsgiBundleCacheManager_n_Factory().getOSGiBundleCache().getOsgiBundleInfo(dbIDOfSoftware) != null;
        
        return returnValue;
    }
}
