/*
 * A job that queues no commands: init and process are empty, so its only effect is reporting
 * completion to the communication manager for the device object it was created with.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSNotificationJob extends DMSJob {

   private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   private SyncMLDMDeviceObject deviceObject = null;

   public final static String UI_MODE_ATTRIB = "UI_MODE";

   public DMSNotificationJob(Object deviceObject, DeviceJob dj) {
      super(dj);
      // The device object must be a SyncMLDMDeviceObject, or the cast throws ClassCastException.
      this.deviceObject = (SyncMLDMDeviceObject)deviceObject;
      DMRASTraceLogger.debug(1048576L, this, "ctor", DMRASConstants.COMP_PLUGINS,
                             "DMSNotificationJob with DMS JobID="+dj.getSubmittedJobID());
   }

   public void init() {
   }

   public void process(SmlCmd cmd) {
   }

   /**
    * statusCode is not consulted; the job is always reported as JOB_COMPLETED.
    */
   public boolean complete(int statusCode) {
      DMRASTraceLogger.debug(1048576L, this, "complete", DMRASConstants.COMP_PLUGINS,
                             "DMSNotificationJob complete");

      return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject,DeviceJobProcessingCompleteEvent.JOB_COMPLETED);
   }


}
