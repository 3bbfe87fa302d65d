/*
 * Turns completed inventory jobs into XML reports and passes each one to the shared
 * ResultsCollectorService. handleEvent walks the job array and calls buildResult for each job. It
 * wraps each serialized stream with the job's distribution, device and job identifiers in a
 * DeviceJobResult. buildResult writes a Report element with the device name and type and an
 * INVENTORY section holding status, message, date, address and job parameters. That section also
 * holds one Table element for each non-empty inventory table returned by InvTable. A job counts as
 * solicited only when it has a real distribution id, and this decides which parameters are
 * written.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.resultscollector.types.DeviceJobResult;
import com.syrerio.dms.twg.resultscollector.types.InvTable;
import com.syrerio.dms.twg.resultscollector.types.InvTableColumn;
import com.syrerio.dms.twg.resultscollector.types.InvTableRow;
import com.syrerio.dms.twg.resultscollector.types.XMLParser;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * This class is a concrete implementation for handling inventory job results.
 * It builds an XML inventory report for each completed job and passes it on
 * to the results collector service.
 */
public class InventoryResultsHandler extends AbstractResultsHandler
   implements TWGDBConstants, DBConstants {
   public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

   /**
    * Shared results collector taken when the handler is built; every report produced by
    * handleEvent is inserted through it.
    */
   private ResultsCollectorService rcService = ResultsCollectorService.getInstance();
   private DeviceManagerService deviceManagerService;

   private static final int REGULAR = 0;
   private static final int AUXILLARY = 1;

   /**
    * Element, attribute and column names used in the generated report; RECORD_TIME is matched
    * case-insensitively against column names so that column can be dropped.
    */
   private static final String REPORT = "Report";
   private static final String DEVICERESULTS = "DeviceResults";
   private static final String DEVICENAME = "DeviceName";
   private static final String DEVICETYPE = "DeviceType";
   private static final String INVENTORY = "INVENTORY";
   private static final String RESULT = "Result";
   private static final String MESSAGE = "Message";
   private static final String DATE = "Date";
   private static final String OPTION = "Option";
   private static final String COMPUTER_SYS_ID = "COMPUTER_SYS_ID";
   private static final String RECORD_TIME = "RECORD_TIME";
   private static final String TME_OBJECT_ID = "TME_OBJECT_ID";
   private static final String TME_OBJECT_LABEL = "TME_OBJECT_LABEL";
   private static final String TABLE = "Table";
   private static final String OPERATION = "Operation";
   private static final String NAME = "name";
   private static final String ROW = "Row";
   private static final String COLUMN = "Column";
   private static final String INV_SCAN_ID = "inventory_scan_id";
   private static final String SOLICITED = "solicited";
   private static final String NULL = "NULL";

   /**
    * Looks up the device manager service at construction; a BeansException from the factory is
    * rethrown wrapped in a ResultsCollectorException, so construction fails instead of yielding a
    * handler without it.
    */
   public InventoryResultsHandler() throws ResultsCollectorException {
      try {
         this.deviceManagerService =
            ManagementServiceFactory.getDeviceManagerService();
      } catch (BeansException ex) {
         throw new ResultsCollectorException(ex);
      }
   }

   /**
    * Handles the array of completed jobs by creating the inventory report xml
    * files (input streams) for insert into the data tables.
    * 
    * @param p_completedJobs The array of completed jobs to be processed
    * @throws ResultsCollectorException
    */
   public void handleEvent(CompletedJob[] p_completedJobs)
      throws ResultsCollectorException {
      Tracer tracer =
         Tracer.getTracer(this, "handleEvent", DMRASConstants.COMP_RESULTSCOLL);

      // Jobs are processed in array order, one report and one insert each; an exception from
      // buildResult or insertResult leaves the method, so later jobs in the array are not
      // processed in that call.
      for (int i = 0; i < p_completedJobs.length; i++) {
         tracer.debug("Processing report for an inventory job.");
         InputStream reportIS = buildResult(p_completedJobs[i]);
         // The result pairs the report stream with the job's distribution id, application name,
         // device id, name, class and job id, all read from the same CompletedJob.
         DeviceJobResult jobResult =
            new DeviceJobResult(
               p_completedJobs[i].getDistributionId(),
               p_completedJobs[i].getApplicationName(),
               reportIS,
               p_completedJobs[i].getDeviceId(),
               p_completedJobs[i].getDeviceName(),
               p_completedJobs[i].getDeviceClassName(),
               p_completedJobs[i].getJobId());
         this.rcService.insertResult(jobResult);
      }

      tracer.exit();
   }

   /**
    * Builds the XML inventory report for a single completed job.
    * @param p_job The completed job object
    * @return The input stream of the new report
    * @throws ResultsCollectorException
    */
   public InputStream buildResult(CompletedJob p_job)
      throws ResultsCollectorException {
      Tracer tracer =
         Tracer.getTracer(this, "buildResult", DMRASConstants.COMP_RESULTSCOLL);

      long deviceId = p_job.getDeviceId();
      String deviceName = p_job.getDeviceName();
      String deviceClass = p_job.getDeviceClassName();

      String distID = p_job.getDistributionId();
      // A job is solicited only when it has a distribution id other than the text NULL; because of
      // trimming and case-folding, null, "NULL" and " null " all give false, while "D42" gives
      // true.
      boolean isSolicited = (distID == null || distID.trim().equalsIgnoreCase("NULL")) ? false : true;

      XMLParser xml = new XMLParser();
      Element report = xml.addChild(REPORT);
      // DIST_ID is always added, with a null value for unsolicited jobs rather than the
      // placeholder text.
      xml.addChild(report, "DIST_ID", isSolicited ? distID : null);
      Element deviceResults = xml.addChild(report, DEVICERESULTS);
      xml.addChild(deviceResults, DEVICENAME, p_job.getDeviceName());
      xml.addChild(deviceResults, DEVICETYPE, p_job.getDeviceClassName());
      Element inventory = xml.addChild(deviceResults, INVENTORY);
      xml.addChild(inventory, RESULT, p_job.getJobCompletionStatus());
      xml.addChild(inventory, MESSAGE, p_job.getMessage());
      xml.addChild(inventory, DATE, currentDate());
      xml.addChild(inventory, COMPUTER_SYS_ID, p_job.getDeviceLocalAddress());
      xml.addChild(inventory, OPTION, "UPDATE");
      // Only solicited jobs copy their job parameters into the report, plus inventory_scan_id
      // taken from the TWG parameters when that key is present.
      if (isSolicited) {
         Iterator pKeys = p_job.getJobParameters().keySet().iterator();
         while (pKeys != null && pKeys.hasNext()) {
            String key = (String) pKeys.next();
            String val = (String) p_job.getJobParameters().get(key);
            // the scan type is not written as a job parameter
            if (!key.equals("DMS__INV_SCAN_TYPE_PARM")) {
               xml.addJobParmChild(inventory, key, val);
            }
         }
         // The scan id comes from a different parameter map than the loop above and is written
         // through toString, so it need not be a String.
         Object scanID = p_job.getTwgJobParameters().get(INV_SCAN_ID);
         if (scanID != null) {
            xml.addJobParmChild(inventory, INV_SCAN_ID, scanID.toString());
         }
      }
      
      // The solicited flag is written for every job, solicited or not, as a job parameter with the
      // text true or false.
      xml.addJobParmChild(inventory, SOLICITED, isSolicited ? "true" : "false");
      
      // The scan type parameter, left out of the copied parameters, is passed here with the device
      // class, name, id and the full parameter map to obtain the tables to report.
      InvTable[] tables = InvTable.getTableArray(
            (String) p_job.getJobParameters().get("DMS__INV_SCAN_TYPE_PARM"),
            deviceClass,
            deviceName,
            deviceId,
            p_job.getJobParameters());

      for (int i = 0; i < tables.length; i++) {
         InvTableRow[] rows = tables[i].getTableRows();
         // Tables with no rows produce no Table element at all; each emitted table carries
         // Operation=Insert and its name as attributes.
         if (rows.length > 0) {
            String tName = tables[i].getName();
            Element iTable = xml.addChild(inventory, TABLE);
            HashMap tAttributes = new HashMap();
            tAttributes.put(OPERATION, "Insert");
            tAttributes.put(NAME, tName);
            xml.addAttributes(iTable, tAttributes);
            for (int j = 0; j < rows.length; j++) {
               InvTableRow row = rows[j];
               InvTableColumn[] tc = row.getColArray();
               Element iRow = xml.addChild(iTable, ROW);
               // Columns and values are matched by index k, and continue still advances k, so
               // skipping RECORD_TIME keeps each later column paired with its own value.
               for (int k = 0; k < tc.length; k++) {
                  InvTableColumn col = tc[k];
                  if (col.getName().equalsIgnoreCase(RECORD_TIME)) {
                     tracer.debug("Skipping record_time");
                     continue;
                  }
                  Object o = row.getValue(k);
                  Object val = null;
                  Element iCol = xml.addChild(iRow, COLUMN);
                  xml.addAttributes(iCol, col.getTagAttributes());
                  // A null value is written as the literal text NULL; non-null values of columns
                  // typed DATE are passed through convertDate, and any other value is added as the
                  // object itself.
                  if (o == null) {
                     val = NULL;
                  } else {
                     if (col.getType().equals("DATE")) {
                        val = convertDate(o.toString());
                     } else {
                        val = o;
                     }
                  }
                  xml.addChild(iCol, "value", val);
               }
            }
         }
      }
      tracer.debug("xml report: \n", xml);
      tracer.exit();
      // The DOM built above is serialized into the stream that handleEvent wraps in a
      // DeviceJobResult.
      return xml.serialize();
   }

   /**
    * Helper method for determining if the inventory job was a software scan.
    * 
    * @param p_job Completed job object to use
    * @return true if the job was a software scan
    */
   private boolean isSoftwareScan(CompletedJob p_job) {
      return (
         (String) p_job.getJobParameters().get("DMS__INV_SCAN_TYPE_PARM"))
            .toUpperCase()
            .indexOf(
            "SOFTWARE")
            > 0;
   }

}
