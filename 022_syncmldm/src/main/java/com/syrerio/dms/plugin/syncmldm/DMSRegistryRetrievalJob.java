package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Walks the device's registry subtree and keeps the REGISTRY table in line with what the device
 * returns.
 */
public class DMSRegistryRetrievalJob extends DMSDeviceMgmtTreeWalkerJob {

   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


   public DMSRegistryRetrievalJob(Object deviceObject, DeviceJob dj) {
      super(deviceObject, dj);

      maxDataSize = 4000;
   }

   // Registry specific cleanupTargetURI: the target is placed under ./Registry.

   String cleanupTargetURI(String uri) {

      String retVal = uri;

      retVal = retVal.replace ('\\', '/');

      if (!retVal.startsWith("/"))
         retVal = "/"+retVal;

      retVal = "./Registry" + retVal;

      // now ask the superclass to cleanup the generic URI
      retVal = super.cleanupTargetURI(retVal);

      return retVal;

   }

   public boolean complete(int statusCode) {
      DMRASTraceLogger.debug(1048576L, this, "complete", DMRASConstants.COMP_PLUGINS,
                             "DMSRegistryRetrievalJob complete");

      if (statusCode == DeviceJobProcessingCompleteEvent.JOB_COMPLETED) {

        // Remove the requested target (ie ./Registry/SOFTWARE) from the db so only what has
        // been returned in this get is in the table.


        DBRequest dbReq = new DBRequest();
        // Matches the requested node and everything under it, but not a sibling whose name
        // starts with the node's name. A null origTargetURI becomes the text "null".
        String path = String.valueOf(origTargetURI);
        if (path.endsWith("\\")) path = path.substring(0, path.length() - 1);
        String cleanTree = new String("DELETE FROM REGISTRY WHERE DEVICE_ID = " + deviceObject.getDmsPervasiveDeviceID().getDeviceID() + " AND (" + "PATH" + " = '" + path.replace("'", "''") + "' OR " + "PATH" + " LIKE '" + toLikePrefixLiteral(path) + "\\%' ESCAPE '!')");

        try {
           // A failed delete is only traced. The job still completes with the new inventory list.
           dbReq.processDelete(cleanTree);
        } catch (DMCommonException dmc) {
          DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "Unable to delete registry path tree.  Exception - " + dmc.getMessage());
        }

        return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject,statusCode,SyncMLDMUtil.buildMgmtTreeInvUpdateList(uriNodes,"REGISTRY",false));
      }

      return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject,statusCode);

   }

   // Builds the literal text of a LIKE prefix: the LIKE special characters are
   // escaped with '!' and single quotes are doubled.
   private static String toLikePrefixLiteral(String value) {
      // For example, "a_b'c" becomes "a!_b''c", which matches ESCAPE '!' in the query.
      StringBuffer sb = new StringBuffer(value.length() + 8);
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         if (c == '!' || c == '%' || c == '_') {
            sb.append('!');
         } else if (c == '\'') {
            sb.append('\'');
         }
         sb.append(c);
      }
      return sb.toString();
   }

}
