/*
 * Builds a four-column job table for one device, listing job ID, status, type and description
 * under headings from the message bundle, with English defaults. The constructor sets the headings
 * and the matching attribute keys, then loads the jobs through DMConnection.getApplicableJobs and
 * hands them to commonInit from JobTableModel.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;

/**
 * Table model listing the jobs applicable to a device.
 */
public class ViewJobsForDeviceTableModel extends JobTableModel {
   private static final String copyrightLong = "\n\n" +
   "(C) Copyright Sample Vendor 2000, 2002\n\n";

   public ViewJobsForDeviceTableModel( long deviceID, ArrayList where, int maxItems ) throws ConsoleException {
      super();

      // columnNames and attributes are parallel by index: heading i labels attribute i, so both
      // arrays must keep the same order and length.
      columnNames = new String[] { ConsoleMessageBundleUtils.getString( "headingJobID", "Job ID" ),
				   ConsoleMessageBundleUtils.getString( "headingJobStatus", "Status" ),
				   ConsoleMessageBundleUtils.getString( "headingJobType", "Job Type" ),
				   ConsoleMessageBundleUtils.getString( "headingDescription", "Description" )
                             };

      attributes = new String[] { "JOB_ID",
				  "JOB_STATUS",
				  "JOB_TYPE",
				  "JOB_DESCRIPTION"
                                };
      initializeData(deviceID, where, maxItems);
   } // end of constructor

   /**
    * deviceID, where and maxItems pass unchanged to getApplicableJobs; a ConsoleException from the
    * fetch propagates out of the constructor.
    */
   protected void initializeData(long deviceID, ArrayList where, int maxItems) throws ConsoleException {
      // get the jobs matching the where list, limited to maxItems
      ArrayList dmJobs = DMConnection.getApplicableJobs(deviceID, where, maxItems);

      commonInit(dmJobs);

    }
}
