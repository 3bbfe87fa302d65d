package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The results handler that DM_DeviceClass gives a job class registered without one. The results
 * of a job that ended OK are the inventory tables the device returned (InventoryReplace items,
 * as InventoryXMLHandler builds them); they replace the device's rows in those tables.
 */
public class DefaultResultsHandler implements ResultsHandlerInterface
{
    public void handleResults(Object results, ArrayList deviceNames, String deviceClassName, long jobID, String jobCompStatus,
                              String message, String jobType, HashMap job_parms) throws DeviceManagementException
    {
    }

    public void handleResults(Object results, PervasiveDeviceID pervasiveDeviceID, long jobID, String jobCompStatus,
                              String message, String jobType, HashMap job_parms) throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this, "handleResults", DMRASConstants.COMP_DMSERVER, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + jobID + " status = " + jobCompStatus);
        if (jobCompStatus.equals("OK") && results instanceof ArrayList && ((ArrayList) results).size() > 0)
            DeviceManagementServerServlet.getDeviceManagementAPIWrapper().updateInventoryOfDevice(pervasiveDeviceID, results, "REPLACE");
        DMRASTraceLogger.exit(this, "handleResults", DMRASConstants.COMP_DMSERVER);
    }
}
