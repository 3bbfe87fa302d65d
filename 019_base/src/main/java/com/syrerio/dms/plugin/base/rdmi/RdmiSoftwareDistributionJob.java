/*
 * Runs a software-distribution job against one RDMI device. The first call to doJob asks the
 * device class for a job content object, then queues a package install from the job's package URL
 * followed by an inventory request. Every call then passes that same content to the JobExecutor
 * for the device context.
 */
package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareDistributionJob;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.base.JobContent;
import com.syrerio.dms.plugin.base.JobContentCreator;
import com.syrerio.dms.plugin.base.JobExecutor;

public class RdmiSoftwareDistributionJob extends SoftwareDistributionJob {

   private static final String sccsid = "@(#) 1.2.1.2 src/com/syrerio/dms/plugin/base/rdmi/RdmiSoftwareDistributionJob.java, dms_plugin, dms_151 11/12/03 06:43:46";
   private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   /**
    * Built on the first doJob call and reused on later calls to this job instance.
    */
   private JobContent jobContent;

   public String getVersion() {
      return "1.1";
   }

   protected void buildJobContent(RdmiDeviceApi api) throws DeviceManagementException {
      // put RdmiDeviceApi sequence of operation needed for this job
      String pkgUrl = (String)getJobParameters().get("DMS__URL_OF_SOFTWARE_PACKAGE");
      api.putPackage(pkgUrl);
      // Requests the software, device-card and database categories along with their installed
      // counterparts, presumably to refresh the server's view of the device after the package
      // step.
      api.getInventory(null, "NATIV_SWARE,INST_NATIV_SWARE,DEV_CARD,INST_DEV_CARD,DB_INFO,INST_DB_INFO",null);
   }

   public void doJob(Object deviceContext) throws DeviceManagementException {
      DeviceContext dc = (DeviceContext)deviceContext;
      // The null check means the device class is asked for content only once, so buildJobContent
      // queues the operations once per job instance.
      if (jobContent == null) 
      {
         JobContentCreator deviceClass = (JobContentCreator)dc.getDeviceClass();
         jobContent = deviceClass.createJobContent(this,dc);
         // The cast requires the device class's createJobContent to return an RdmiDeviceApi,
         // otherwise a ClassCastException is thrown.
         buildJobContent((RdmiDeviceApi)jobContent);
      }
      JobExecutor je = JobExecutor.getJobExecutor(dc);
      je.doJob(dc, jobContent);
   }
}
