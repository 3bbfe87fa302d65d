/*
 * Copies the inventory returned by a tree walk into the device's stored inventory through the
 * device management API wrapper. Only the single-device handleResults overload does any work, and
 * only when the job status is "OK" and the results list is not empty. The multi-device overload
 * has an empty body.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.dmserver.ResultsHandlerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Handles the results of a Management Tree walk by
 * updating the inventory of the device with the
 * values returned in the results.
 */

public class DMSSyncMLDMMgmtTreeWalkerResultsHandler implements ResultsHandlerInterface {

  private static Map job_parms_table = Collections.synchronizedMap (new HashMap());

  public void handleResults (Object results, ArrayList deviceNames,
                             String deviceClassName, long jobID,
                             String jobCompStatus, String message,
                             String jobType, HashMap job_parms)
    throws DeviceManagementException {

  }

  public void handleResults (Object results,
                             PervasiveDeviceID pervasiveDeviceID,
                             long jobID, String jobCompStatus,
                             String message, String jobType,
                             HashMap job_parms)
  throws DeviceManagementException {

    DMRASTraceLogger.debug(this, "handleResults",
                           DMRASConstants.COMP_PLUGINS, "Entry - pervasiveDeviceID = " +
                           pervasiveDeviceID + " jobID = " +
                           jobID + " jobtype = " + jobType);

    // The cast happens before the status check, so a results object that is not an ArrayList
    // throws ClassCastException even for a failed job. A null results stays null here.
    ArrayList inventoryData = ((ArrayList)results);

    // Any status other than the exact string "OK" ends processing with no update. A null status
    // throws NullPointerException at this call.
    if  (!jobCompStatus.equals ("OK")) {
      DMRASTraceLogger.exit(this, "handleResults", DMRASConstants.COMP_PLUGINS);
      return;
    }

    // A null or empty list skips the call, so an empty walk leaves the stored inventory alone. The
    // results object is passed as received, with the mode "UPDATE".
    if (inventoryData != null && inventoryData.size() > 0) {
       DeviceManagementServerServlet.getDeviceManagementAPIWrapper().
          updateInventoryOfDevice(pervasiveDeviceID, results, "UPDATE");
    }

    DMRASTraceLogger.exit (this, "handleResults", DMRASConstants.COMP_PLUGINS);
  }

}
