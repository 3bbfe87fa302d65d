/*
 * Results handler for SyncML DM command jobs that makes no inventory change. Both handleResults
 * overloads have empty bodies, and getInventoryFromConfigParms builds nothing from the parameters
 * it receives.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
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
 * Results handler for SyncMLDM command jobs
 */

public class DMSSyncMLDMCmdResultsHandler implements ResultsHandlerInterface {

  private static Map job_parms_table = Collections.synchronizedMap (new HashMap());

  /**
   * Empty body: nothing is stored or updated, and DeviceManagementException is declared but never
   * thrown.
   */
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
  }

  /**
   * update_table is never filled, so the returned list is always empty for any device, parameters
   * or job type. Only the exit trace is logged.
   */
  public ArrayList getInventoryFromConfigParms (
                             PervasiveDeviceID pervasiveDeviceID,
                             HashMap job_parms,
                             String jobType) {
    HashMap update_table = new HashMap();

    DMRASTraceLogger.exit(this, "getInventoryFromConfigParms",
                          DMRASConstants.COMP_PLUGINS);

    return new ArrayList(update_table.values());
  }
}
