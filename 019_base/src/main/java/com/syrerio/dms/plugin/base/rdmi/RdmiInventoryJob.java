/*
 * Runs an inventory request on one device. On the first doJob call, the device class, cast to
 * JobContentCreator, creates the job content. The job then passes its scan type, scan tables and
 * file-extension parameters to that content through RdmiDeviceApi.getInventory. Finally it hands
 * the content to the device context's JobExecutor. The content is cached, so later calls skip
 * creating and rebuilding it.
 */
package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.InventoryJob;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.base.JobContent;
import com.syrerio.dms.plugin.base.JobContentCreator;
import com.syrerio.dms.plugin.base.JobExecutor;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;

/**
 * Inventory job that asks the device for its inventory.
 */
public class RdmiInventoryJob extends InventoryJob {
  private static final String sccsid = "@(#) 1.3 src/plugin/java/com/syrerio/dms/plugin/base/rdmi/RdmiInventoryJob.java, gion, dms_plugin_1.1 3/28/01 14:04:18";
  private static final String copyrightString = "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  /**
   * Null until the first doJob; after that it is reused for every later run of this job instance.
   */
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
    DMRASTraceLogger.debug(this, "buildJobContent", COMP_PLUGINS, "buildJobContent");
    Hashtable params = this.getParameters();

    // A key missing from the parameter table yields null. The three keys match those that
    // RdmiCommApi.getInventory writes into its outgoing table.
    api.getInventory((String)params.get( "DMS__INV_SCAN_TYPE_PARM"),
                     (String)params.get( "DMS__INV_SCAN_TABLES_PARM"),
                     (String)params.get( "DMS__INV_FILE_EXT_PARM"));	
  }


  public void doJob(Object deviceContext) throws DeviceManagementException {

    DeviceContext dc = (DeviceContext) deviceContext;

    DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, "Inventory doJob, jobContent = "+jobContent);

    // If no cached jobContent, then build one
    if (jobContent == null) {
      // build a jobContent using the deviceclass's creator
      setAgentName(dc);
      JobContentCreator deviceClass = (JobContentCreator) dc.getDeviceClass();
      jobContent = deviceClass.createJobContent(this, dc);

      // The created content must implement RdmiDeviceApi, or this cast throws ClassCastException.
      buildJobContent((RdmiDeviceApi) jobContent);
    }

    // get JobExecutor for the device context, then execute the job
    JobExecutor je = JobExecutor.getJobExecutor(dc);
    je.doJob(dc, jobContent);
  }
}
