/*
 * Turns a software distribution alert into a SW_DIST job for the device. The software id comes
 * from the command's second item and is passed as DMS__ID_OF_SOFTWARE_PACKAGE. When a third item
 * is present, it supplies the correlater before the job is submitted.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;
import java.util.Vector;

public class RequestSoftwareDistributionAlertCommandProcessor extends AlertCommandProcessor {
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    public RequestSoftwareDistributionAlertCommandProcessor() {
        super();
    }

    public void process(SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID) {
        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "ENTRY");

        // Item 1 carries the software id, item 2 an optional correlator.
        Vector itemsList = cmd.getItemList();

        int numberOfItems = itemsList.size();
        
        // With fewer than two items there is no software id, so no job is submitted and only the
        // trace lines run.
        if (numberOfItems >= 2) {
            String softwareID = ((SmlItem) itemsList.elementAt(1)).getData().getContentAsString();
            
            DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "SoftwareID = " + softwareID);
            
            HashMap jobParms = new HashMap();

            jobParms.put("DMS__ID_OF_SOFTWARE_PACKAGE", softwareID);
            
            // The correlater is an optional parameter that can be passed into an alert.
            if (numberOfItems >= 3) {
                // The correlater is set before submitJobForDevice is called. With three items, the
                // id comes from index 1 and the correlater from index 2; any further items are
                // ignored.
                this.setCorrelater(((SmlItem) itemsList.elementAt(2)).getData().getContentAsString());
            }
            
            submitJobForDevice(pervasiveDeviceID, "SW_DIST", jobParms);
        }

        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "EXIT");
    }
}
