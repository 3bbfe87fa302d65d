/*
 * Sends HTTP GET notifications to registered URLs when device jobs end, then deletes notification
 * records that no longer apply. Calling init creates an instance whose constructor registers it
 * with DMSEventManager using a filter on the DeviceJobEndEvent event type. processDMSEvents
 * receives a Vector of events. It first checks that the API_NOTIFICATION_EVENTS table is not
 * empty. Then, for each job end event, it reads the matching rows, builds a URL carrying the
 * notification, job, device and status values, and sends it. A second pass over the same Vector
 * deletes the rows for jobs that are now completed or no longer active on that device.
 */
package com.syrerio.dms.api;

import com.ibm.logging.Logger;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventFilter;
import com.syrerio.dms.dmserver.event.DMSEventListener;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class APIEventListener implements DMSEventListener {
   private final static String copyright = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

   private static final String NLS_PROPERTIES_FILE = "com.syrerio.dms.api.APIExceptionMsgs";

   /**
    * The new object is not stored here; the constructor passes this instance to DMSEventManager
    * when it registers.
    */
   public static void init() {
      new APIEventListener();
   }

   /**
    * Registers with a single filter keyed on the EventType slot with the value DeviceJobEndEvent.
    */
   APIEventListener() {
      DMRASTraceLogger.entry(this, "APIEventListener", 11);

      // Create filters
      DMSEventFilter[] filters = new DMSEventFilter[1];

      DMSEventFilter filter1 = new DMSEventFilter("API Job Completion event listener");
      filter1.add("EventType", 1, "DeviceJobEndEvent");

      filters[0] = filter1;

      // Listen for device job end events.
      DMSEventManager.addDMSEventListener(this, filters);

      DMRASTraceLogger.exit(this, "APIEventListener", 11);
   }


   /**
    * Makes two passes over the same Vector. The first sends notifications and the second deletes
    * records, so every notification for the batch is sent before any row it matched can be
    * removed. Errors from the count stop the call; errors from reads, URLs, I/O and deletes are
    * traced and logged, and the loops carry on.
    */
   public void processDMSEvents(Vector eventVector) {
      DMRASTraceLogger.entry(this, "processDMSEvents", 11);

      // Nothing to do when no notifications are registered
      try {
         // A count of zero ends the call before either pass runs, so no reads, requests or deletes
         // happen.
         long cnt = DM_API.count("API_NOTIFICATION_EVENTS", null);
         if (cnt == 0) {
            DMRASTraceLogger.exit(this, "processDMSEvents", 11);
            return;
         }
      } catch (DMAPIException dme) {
         // If the count itself fails, the error is traced and logged and the whole batch is
         // dropped without sending or deleting anything.
         DMRASTraceLogger.exception(this, "processDMSEventsr", 11,
               dme);
         Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
         logger.message(4L, this, "processDMSEvents", "DMS_SERVEREXCEPTION_PARM",
               dme);
         DMRASTraceLogger.exit(this, "processDMSEvents", 11);
         return;
      }


      Enumeration e = eventVector.elements();
      while (e.hasMoreElements()) {

         DMSEvent event = (DMSEvent)e.nextElement();

         if (event != null) {
            String event_type = (String)event.getSlotValue("EventType");
            DMRASTraceLogger.debug(1048576L, this,
                  "processDMSEvents", 11, "Event - " + event.toString());
            // Only DeviceJobEndEvent events are handled; events of other types in the batch are
            // passed over.
            if (event_type.equals("DeviceJobEndEvent")) {
               String jobCompletionStatus = (String)event.getSlotValue("JobCompletionStatus");
               // The JobId and DeviceId slots are cast to Long and unboxed, so these slots must
               // hold Long values.
               long jobid = ((Long)event.getSlotValue("JobId")).longValue();
               long devid = ((Long)event.getSlotValue("DeviceId")).longValue();

               // retrieve record for given job
               try {
                  // Selects rows for this job and event type whose FILTER is null or contains the
                  // status as a substring, and whose DEVICE_ID is -1 or this device, so a -1 row
                  // matches every device of the job. For example, job 7, device 3 and status
                  // FAILED give JOB_ID=7, FILTER LIKE '%FAILED%' and DEVICE_ID = 3.
                  String whereClause = "WHERE JOB_ID=" + jobid + " AND EVENT_TYPE = '" + "DeviceJobEndEvent" + "'" + " AND " + "(" +"FILTER IS NULL OR FILTER LIKE '%" + jobCompletionStatus +"%') " + " AND " + "(" + "DEVICE_ID = -1 OR DEVICE_ID = " + devid + ")";
                  ArrayList records = DM_API.read("API_NOTIFICATION_EVENTS", null, whereClause, null, -1L);

                  // for each record compare filter with status
                  // if filter matches perform get
                  for (int i = 0; i < records.size(); i++) {
                     HashMap rec  = (HashMap)records.get(i);
                     String filter = (String)rec.get("FILTER");
                     // LIKE matches substrings only, so the filter is split on commas and the
                     // status must equal one token exactly. For example, FILTER "SUCCESS,FAILED"
                     // with status "FAIL" passes the LIKE but is skipped here.
                     if (filter != null) {
                        ArrayList comp_statuses = parse_filter(filter);
                        if(!comp_statuses.contains(jobCompletionStatus)) {
                           continue;
                        }
                     }
                     StringBuffer url_buffer = new StringBuffer((String)rec.get("TARGET_URL"));
                     String urlstr = url_buffer.toString();

                     // Keep any query string TARGET_URL already has. Without '?' it gets
                     // "?notificationID=...", and with one it gets "&notificationID=...".
                     if (urlstr.indexOf("?") == -1)
                        url_buffer.append("?");
                     else
                        url_buffer.append("&");

                     // For example, a TARGET_URL of base with notification 5, job 7, device 3 and
                     // status FAILED becomes
                     // base?notificationID=5&event=DeviceJobEndEvent&jobID=7&deviceID=3&status=FAILED.
                     url_buffer.append("notificationID=").append(rec.get("NOTIFICATION_ID")).append("&");
                     url_buffer.append("event=").append("DeviceJobEndEvent").append("&");
                     url_buffer.append("jobID=").append(new Long(jobid).toString()).append("&");
                     url_buffer.append("deviceID=").append(new Long(devid).toString()).append("&");
                     url_buffer.append("status=").append(jobCompletionStatus);

                     urlstr = url_buffer.toString();
                     try {
                        URL url = new URL(urlstr);
                        HttpURLConnection urlcon = (HttpURLConnection)url.openConnection();
                        // setFollowRedirects is static, so it changes the default for
                        // HttpURLConnection objects created afterwards, not only for urlcon.
                        HttpURLConnection.setFollowRedirects(true);
                        DMRASTraceLogger.debug(1048576L, this,
                              "processDMSEvents", 11,
                              "Send HTTP get request - " + urlstr);

                        int response_code;
                        // The finally block disconnects even when connect or getResponseCode
                        // throws; the IOException then reaches the catch below.
                        try {
                           urlcon.connect();
                           response_code = urlcon.getResponseCode();
                        } finally {
                           urlcon.disconnect();
                        }
                        // Any code other than 200, including other 2xx codes, is logged with the
                        // URL and the code, and the request is not retried.
                        if (response_code != HttpURLConnection.HTTP_OK) {
                           DMRASTraceLogger.debug(1048576L, this,
                                 "processDMSEvents", 11,
                                 "HTTP Get request failed to - " + urlstr + " - " + response_code);
                           Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                           logger.message(2L, this, "processDMSEvents", "API_NOTIFICATION_MSG_FAILED", urlstr, new Integer(response_code));
                        }
                     }
                     catch (MalformedURLException e2) {
                        DMRASTraceLogger.exception(this, "processDMSEvents", 11, e2);
                        Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                        logger.message(4L, this, "processDMSEvents", "DMS_SERVEREXCEPTION_PARM", e2);
                     }// catch
                     catch (IOException e3) {
                        DMRASTraceLogger.exception(this, "processDMSEvents", 11, e3);
                        Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                        logger.message(4L, this, "processDMSEvents", "DMS_SERVEREXCEPTION_PARM", e3);
                     } // catch
                  }// for each record
               }
               catch (DMAPIException e1) {
                  DMRASTraceLogger.exception(this, "processDMSEvents", 11, e1);
                  Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                  logger.message(4L, this, "processDMSEvents", "DMS_SERVEREXCEPTION_PARM", e1);
               } // catch
            } // if
         } // if event != null
      } // while there are elements in the vector
      // deleted_ids keeps job:device keys whose delete removed rows, so a repeated pair does not
      // issue the same deletes again. A pair whose deletes removed nothing is tried again if it
      // recurs.
      ArrayList deleted_ids = new ArrayList();
      Enumeration e1 = eventVector.elements();
      while (e1.hasMoreElements()) {
         DMSEvent event = (DMSEvent)e1.nextElement();

         if (event != null) {
            String event_type = (String)event.getSlotValue("EventType");
            // when the job end event is processed delete the notification event record
            if (event_type.equals("DeviceJobEndEvent")) {
               Long jobidL = (Long)event.getSlotValue("JobId");
               Long devidL = (Long)event.getSlotValue("DeviceId");
               // The key is the job id text, a colon, then the device id text. It avoids repeating
               // deletes already done in this batch.
               if (deleted_ids.contains(jobidL.toString() + ":" + devidL.toString())) {
                  continue;
               }
               long jobid = ((Long)event.getSlotValue("JobId")).longValue();
               long devid = ((Long)event.getSlotValue("DeviceId")).longValue();
               try {
                  // First attempt: remove every notification row for the job, for all devices,
                  // once JobHistoryView shows the job as COMPLETED.
                  String whereClause = "WHERE JOB_ID IN (" + "SELECT JOB_ID FROM JobHistoryView WHERE JOB_ID = " + jobid + " AND JOB_STATUS = 'COMPLETED')";
                  int amt = DM_API.delete("API_NOTIFICATION_EVENTS", whereClause);

                  if (amt > 0) {
                     DMRASTraceLogger.debug(1048576L, this,
                           "processDMSEvents", 11, "API_NOTIFICATION_EVENT record deleted for - " + jobidL + " : " + devidL);
                     deleted_ids.add(jobidL.toString() + ":" + devidL.toString());
                  } else {
                     // Otherwise remove only this device's rows for the job, provided the job and
                     // device pair is absent from ACTIVE_JOB; if the pair is still there, the rows
                     // stay.
                     whereClause = "WHERE JOB_ID = " + jobid + " AND DEVICE_ID = " + devid + " AND JOB_ID NOT IN (" + "SELECT JOB_ID FROM " + "ACTIVE_JOB" +  " WHERE JOB_ID = " + jobid + " AND DEVICE_ID = " + devid + ")";
                     amt = DM_API.delete("API_NOTIFICATION_EVENTS", whereClause);
                     if (amt > 0) {
                        DMRASTraceLogger.debug(1048576L,
                              this, "processDMSEvents", 11, "API_NOTIFICATION_EVENT record deleted for - " + jobidL + " : " + devidL);
                        deleted_ids.add(jobidL.toString() + ":" + devidL.toString());
                     }
                  }
               }
               catch (DMAPIException e11) {
                  DMRASTraceLogger.exception(this, "processDMSEvents", 11, e11);
                  Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                  logger.message(4L, this, "processDMSEvents", "DMS_SERVEREXCEPTION_PARM", e11);
               }
            }
         }
      }
      DMRASTraceLogger.exit(this, "processDMSEvents", 11);
   }


   /**
    * Splits on commas with StringTokenizer, which drops empty tokens and does not trim. So "A,,B"
    * gives [A, B], "A, B" gives [A, " B"], and an empty filter gives an empty list that no status
    * matches.
    */
   private ArrayList parse_filter(String filter) {
      ArrayList list = new ArrayList();
      StringTokenizer stk = new StringTokenizer(filter, ",");
      while(stk.hasMoreTokens()) {
         list.add(stk.nextToken());
      }
      return list;
   }

}
