/*
 * Builds a four-column job table listing the jobs tied to one software package, with the same
 * headings and attribute keys as the device job table. It does not fetch jobs itself. It builds a
 * where list and passes it to JobTableModel.initializeData. In that list the job type must be one
 * of four software job types, and the job's parameter key and parameter value must match the
 * package ID.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;

public class ViewJobsForSoftwareTableModel extends JobTableModel
{
   private static final String copyrightLong = "\n\n" +
   "(C) Copyright Sample Vendor 2000, 2002\n\n";

   public ViewJobsForSoftwareTableModel(Long swID) throws ConsoleException
   {
      super();

      columnNames = new String[] {ConsoleMessageBundleUtils.getString("headingJobID", "Job ID"),
                                  ConsoleMessageBundleUtils.getString("headingJobStatus", "Status"),
                                  ConsoleMessageBundleUtils.getString("headingJobType", "Job Type"),
                                  ConsoleMessageBundleUtils.getString("headingDescription", "Description"),
                                 };

      attributes = new String[] {"JOB_ID",
                                 "JOB_STATUS",
                                 "JOB_TYPE",
                                 "JOB_DESCRIPTION"
                                };
      initializeData(swID);

   } // end of constructor

   /**
    * swID must not be null, because toString is called on it; a swID of 42 becomes the parameter
    * value "42".
    */
   private void initializeData(Long swID) throws ConsoleException
   {
      ArrayList where = new ArrayList();

      // software related job types
      ArrayList jobTypes = new ArrayList();
      // All four types go into a single WhereList on JOB_TYPE, so a job matches if its type is any
      // one of them.
      jobTypes.add("SW_DIST");
      jobTypes.add("SW_REMOVAL");
      jobTypes.add("BundleControl");
      jobTypes.add("ECU_SW_DIST");
      where.add(new WhereList("JOB_TYPE", jobTypes));

      where.add(new WhereList("PARM_KEY", "DMS__ID_OF_SOFTWARE_PACKAGE"));

      where.add(new WhereList("PARM_VALUE", swID.toString().trim()));
      // -1 is passed as the item limit; its meaning is decided by JobTableModel.initializeData.
      int maxItems = -1;
      super.initializeData(where, maxItems);


    }


}
