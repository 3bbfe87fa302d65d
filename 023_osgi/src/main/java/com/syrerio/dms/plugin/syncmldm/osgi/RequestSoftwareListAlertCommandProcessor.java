/*
 * Handles a software list alert by taking an optional correlater from the command's second item.
 * It then submits a CHOOSE_SW_TO_LOAD job for the device with an empty parameter map.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;
import java.util.Vector;

public class RequestSoftwareListAlertCommandProcessor extends AlertCommandProcessor {
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    public RequestSoftwareListAlertCommandProcessor() {
        super();
    }

    public void process(SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID) {
        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "ENTRY");

        // See if a correlator was passed in.
        Vector itemsList = cmd.getItemList();
        int numberOfItems =itemsList.size();
        
        // Items after the second are ignored, and a single-item command sets no correlater.
        if (numberOfItems >= 2) {
            this.setCorrelater(((SmlItem) itemsList.elementAt(1)).getData().getContentAsString());
        }
        
        // Unlike the bundle list processor, this passes no SoftwareValidatorClassName parameter.
        submitJobForDevice(pervasiveDeviceID, "CHOOSE_SW_TO_LOAD", new HashMap());

        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "EXIT");
    }

}
