package com.syrerio.dms.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.w3c.dom.Element;

/**
 * SOAP service for device jobs; delegates to DeviceJobManager and maps
 * API errors to SOAP faults.
 */
public class DeviceJobService implements APIConstants, DMRASConstants {

  /** Locale specific messages **/
  private static final String API_MSG_FILE = "com.syrerio.dms.api.APIExceptionMsgs";

  /**
   * Creates a device job for the given job and device.
   */
  public void createDeviceJob(long jobID, long deviceID, Locale locale)
      throws Exception {

    // Each public method traces entry, then calls DeviceJobManager. An APIException is rethrown as
    // a SOAPException whose fault code is FAULT_CODE_SERVER with ".DeviceJobService" appended. Any
    // other exception passes through unchanged.
    DMRASTraceLogger.entry(
        this,
        "createDeviceJob",
        COMP_API,
        "jobID = " + jobID + " device_id = " + deviceID + " Locale = " + locale);

    try {
      DeviceJobManager.createDeviceJob(jobID, deviceID);
    }
    catch (APIException e) {
      // The locale must be set before getMessage() so the fault text comes out in the client's
      // language.
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Gets a device job
   */
  public DeviceJob getDeviceJob(long jobID, long deviceID, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(
        this,
        "getDeviceJob",
        COMP_API,
        "jobID = " + jobID + " deviceID = " + deviceID + " Locale = " + locale);

    try {
      return (DeviceJobManager.getDeviceJob(jobID, deviceID, locale));
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Uses API query to get a set of jobs.
   * 
   */
  public DeviceJob[] getDeviceJobsFromQuery(Query queryParm, Locale locale)
      throws Exception {

    // queryParm.toString() runs outside the try, so a null query throws NullPointerException
    // rather than becoming a SOAP fault.
    DMRASTraceLogger.entry(
        this,
        "getDeviceJobsFromQuery",
        COMP_API,
        "queryParm =  " + queryParm.toString() + " Locale = " + locale);

    try {
      AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);
      DeviceJob[] devicejobs = DeviceJobManager.getDeviceJobsFromQuery(
          query,
          locale);

      // A null result from the manager becomes an empty array, so callers always receive an array.
      if (devicejobs == null)
        devicejobs = new DeviceJob[0];
      return (devicejobs);
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Gets a count of device jobs matching a query
   */
  public int countDeviceJobsFromQuery(Query queryParm, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(
        this,
        "contDeviceJobsFromQuery",
        COMP_API,
        "queryParm = " + queryParm.toString() + " Locale = " + locale);

    try {
      AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);
      return (DeviceJobManager.countDeviceJobsFromQuery(query));
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Deletes the DeviceJobs part of the Job for a device or all devices
   */
  public void deleteDeviceJob(long job_id, long device_id, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(
        this,
        "deleteDeviceJob",
        COMP_API,
        "job_id = " + job_id + " device_id = " + device_id + " Locale = "
            + locale);

    try {

      // A valid job id is required
      if (job_id <= 0) {
        throw new APIException(
            "MISSING_ATTRIBUTE",
            API_MSG_FILE, "JOB_ID", "Job", null);
      }

      DeviceJobManager.deleteDeviceJob(job_id, device_id);
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Gets the completion status of a job for all devices or a device
   */
  public Element getDeviceJobStatus(long job_id, long device_id, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(
        this,
        "getDeviceJobStatus",
        COMP_API,
        "job_id = " + job_id + " device_id = " + device_id + " Locale = "
            + locale);

    try {

      // If all devices get completion status
      if (device_id == -1) {
        // -1 from the client is turned into 0, the same value getDeviceJobSummary passes when it
        // asks for every device.
        device_id = 0;
      }

      // Call DeviceJobManager
      ArrayList list = DeviceJobManager.getDeviceJobStatus(
          job_id,
          device_id,
          locale);

      try {
        // Defaults will be used if no entry in list
        String job_type = "";
        String job_status = "";
        HashMap job_completion_status;
        String device_id_str;
        // Keys are device ids as strings. This is a HashMap, so DEVICE elements follow no set
        // order, while each device's statuses keep list order.
        HashMap device_status_map = new HashMap();
        ArrayList device_status_list;

        org.w3c.dom.Document doc = new org.apache.xerces.dom.DocumentImpl();
        org.w3c.dom.Element root = doc.createElement("JOB_PROGRESS_DETAILS");
        doc.appendChild(root);

        org.w3c.dom.Element item;

        // Generate Job Section
        item = doc.createElement("JOB_ID");
        item.appendChild(doc.createTextNode(new Long(job_id).toString()));
        root.appendChild(item);

        // If list ok then get info
        if (list != null && list.size() > 0) {
          // Job Info - same for all so use first job for this info
          job_completion_status = (HashMap) list.get(0);
          job_type = (String) job_completion_status.get("JOB_TYPE");
          job_status = (String) job_completion_status.get("JOB_STATUS");
        }

        // JOB_TYPE and JOB_STATUS are always emitted, with empty text when the list is empty.
        item = doc.createElement("JOB_TYPE");
        item.appendChild(doc.createTextNode(job_type));
        root.appendChild(item);
        item = doc.createElement("JOB_STATUS");
        item.appendChild(doc.createTextNode(job_status));
        root.appendChild(item);

        // All Devices - group the status entries into a hashmap
        // by device id.
        if (list == null || list.size() == 0) {
          DMRASTraceLogger.debug(this, "getDeviceJobStatus",
              COMP_API, "No devices for job - " + job_id );
        }
        else {
          for (int i = 0; i < list.size(); i++) {
            job_completion_status = (HashMap) list.get(i);
            device_id_str = ((Long) job_completion_status.get("DEVICE_ID"))
                .toString();

            // Gets or creates list for hashMap
            if (device_status_map.containsKey(device_id_str)) {
              // Remove it since need to extract value to change it
              device_status_list = (ArrayList) device_status_map
                  .remove(device_id_str);
            }
            else {
              // First status
              device_status_list = new ArrayList();
            }

            // Create or add to list and put back into map
            device_status_list.add(job_completion_status);
            // The put is needed both for a new list and for one just removed above; without it the
            // device's entries would be lost.
            device_status_map.put(device_id_str, device_status_list);
          }

          // Now iterate through returned from manager
          Iterator itr = device_status_map.entrySet().iterator();
          while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            device_id_str = (String) entry.getKey();
            device_status_list = (ArrayList) entry.getValue();

            // Create Device
            org.w3c.dom.Element device_item = doc.createElement("DEVICE");
            root.appendChild(device_item);
            org.w3c.dom.Element item2;

            item2 = doc.createElement("DEVICE_ID");
            item2.appendChild(doc.createTextNode(device_id_str));
            device_item.appendChild(item2);

            // Create each status
            for (int i = 0; i < device_status_list.size(); i++) {
              job_completion_status = (HashMap) device_status_list.get(i);

              // Name only for first status
              if (i == 0) {
                // Only need device and class name for first. other entries
                // assume the same
                item2 = doc.createElement("DEVICE_NAME");
                item2.appendChild(doc.createTextNode(
                    (String) job_completion_status.get("DEVICE_NAME")));
                device_item.appendChild(item2);
                item2 = doc.createElement("DEVICE_CLASS_NAME");
                item2.appendChild(doc.createTextNode(
                    (String) job_completion_status.get("DEVICE_CLASS_NAME")));
                device_item.appendChild(item2);
              }

              // Add status
              org.w3c.dom.Element status_item = doc.createElement("STATUS");
              device_item.appendChild(status_item);

              item2 = doc.createElement("DEVICE_COMPLETION_STATUS");
              item2.appendChild(doc.createTextNode(
                  (String) job_completion_status
                      .get("DEVICE_COMPLETION_STATUS")));
              status_item.appendChild(item2);

              // Date as string
              item2 = doc.createElement("COMPLETION_DATE");
              // Date.toString() uses the JVM's default format and time zone, not the client
              // locale. A missing date throws here and is reported as XML_GENERATE_EXCEPTION.
              Date date = (Date) job_completion_status.get("COMPLETION_DATE");
              item2.appendChild(doc.createTextNode(date.toString()));
              status_item.appendChild(item2);

              item2 = doc.createElement("COMPLETION_MESSAGE");
              item2.appendChild(doc.createTextNode(
                  (String) job_completion_status.get("COMPLETION_MESSAGE")));
              status_item.appendChild(item2);
            }

          }
        }
        // Return document
        return (doc.getDocumentElement());
      }
      catch (Exception ex) {
        // Any failure while building the XML, including a ClassCastException from an unexpected
        // map value, is wrapped here. The outer catch then turns it into a SOAP fault.
        throw new APIException("XML_GENERATE_EXCEPTION",
            API_MSG_FILE,
            new Long(job_id), new Long(device_id), ex);
      }
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Gets the latest completion status of a job for all devices using a summary
   * of the current status of all devices. Total number of devices and total
   * number for each current status.
   */
  public Element getDeviceJobSummary(long job_id, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(
        this,
        "getDeviceJobSummary",
        COMP_API,
        "job_id =  " + job_id + " Locale = " + locale);

    try {
      HashMap job_completion_status_map;
      Long devidL;
      Long amt;
      // Create hashmap which will store latest status devices in each status
      HashMap latest_status_devices_map = new HashMap();

      // Get in Hashmap by <StatusName(String),Count(Long)> and get a
      // count for ALL_DEVICES
      HashMap summary_map = DeviceJobManager.getDeviceJobSummary(job_id);
      // A null summary yields a null result instead of an element.
      if (summary_map == null) {
        // If no entries in HashMap then can assume no devices in job
        return null;
      }

      // remove total num devices from map
      amt = (Long) summary_map.remove("ALL_DEVICES");
      long total_amt = amt.longValue();

      // Retrieve completion status for all devices for job
      ArrayList list = DeviceJobManager.getDeviceJobStatus(
          job_id,
          0,
          locale);

      if (list == null) {
        // If no entries in ArrayList then can assume no devices in job
        return null;
      }

      // List of devices which have had status processed
      ArrayList processed_devices = new ArrayList();
      ArrayList status_device_list;

      String status;

      // Create devices list for status map
      Iterator itr = summary_map.entrySet().iterator();
      while (itr.hasNext()) {
        Map.Entry entry = (Map.Entry) itr.next();
        status = (String) entry.getKey();

        // Buckets come only from the summary's keys. A status with no devices still appears with
        // TOTAL 0, and a status missing from the summary gets no bucket.
        latest_status_devices_map.put(status, new ArrayList());
      }

      // Walk the list backwards so the first status seen for a device is
      // the one used
      int total_processed = 0;
      // This assumes the manager lists each device's entries oldest first, so the newest one is
      // met first here.
      for (int i = (list.size() - 1); i >= 0; i--) {
        // Get next status
        job_completion_status_map = (HashMap) list.get(i);

        // Get device for current
        devidL = (Long) job_completion_status_map.get("DEVICE_ID");

        // If device already seen then skip
        if (!processed_devices.contains(devidL)) {
          // The status must be non-null, because equals is called on it.
          String current_status = (String) job_completion_status_map.get(
              "DEVICE_COMPLETION_STATUS");

          // If job submitted is equivalent to Not attempted
          if (current_status.equals("JOB_SUBMITTED")) {
            // The renamed values must match the status keys that the summary returns, or the
            // device lands in no bucket.
            current_status = "NOT_ATTEMPTED";
          }
          else if (current_status.equals("DELETED")) {
            current_status = "EXCLUDED_FROM_JOB";
          }

          // gets entry from map for this status;
          status_device_list = (ArrayList) latest_status_devices_map.get(
              current_status);

          // The device is not marked processed here, so an older entry for the same device with a
          // known status can still be counted.
          if (status_device_list == null) {
            // put error internal error, unknown status
            DMRASTraceLogger.debug(
                262144L,
                this,
                "getDeviceJobSummary",
                COMP_API,
                "Internal error - unknown status - " + current_status);
          }
          else {
            // add device to status entry
            status_device_list.add(job_completion_status_map);

            // mark dev processed
            processed_devices.add(devidL);

            // put back in hash map so processed
            latest_status_devices_map.put(
                current_status,
                status_device_list);
            total_processed++;
          }
        }
      }

      DMRASTraceLogger.debug(
          1048576L,
          this,
          "getDeviceJobSummary",
          COMP_API,
          "latest_status_devices_map - " + latest_status_devices_map);

      // A mismatch is only traced. The XML is still built, and ALL_DEVICES/TOTAL shows the
      // manager's count, not the sum of the buckets.
      if (total_processed != total_amt) {
        // message because total not same count
        DMRASTraceLogger.debug(
            262144L,
            this,
            "getDeviceJobSummary",
            COMP_API,
            "Internal error - amt don't match - " + total_processed + " - "
                + total_amt);
      }

      // Summarized status map['status'] = devices(ArrayList)

      // Convert into XML
      try {
        org.w3c.dom.Document doc = new org.apache.xerces.dom.DocumentImpl();
        org.w3c.dom.Element root = doc
            .createElement("CURRENT_JOB_PROGRESS_SUMMARY");
        doc.appendChild(root);

        org.w3c.dom.Element item;

        // Job Subsection
        item = doc.createElement("JOB_ID");
        item.appendChild(doc.createTextNode(new Long(job_id).toString()));
        root.appendChild(item);

        // ALL Devices
        item = doc.createElement("ALL_DEVICES");
        org.w3c.dom.Element item2 = doc.createElement("TOTAL");
        item2.appendChild(doc.createTextNode(amt.toString()));
        item.appendChild(item2);
        root.appendChild(item);

        // Now iterate through returned map from manager and appends
        // summary
        itr = latest_status_devices_map.entrySet().iterator();
        while (itr.hasNext()) {
          // status and all device in that status
          Map.Entry entry = (Map.Entry) itr.next();
          status = (String) entry.getKey();
          status_device_list = (ArrayList) entry.getValue();

          // Create Status
          org.w3c.dom.Element status_item = doc.createElement(status);
          root.appendChild(status_item);

          // Status count
          item2 = doc.createElement("TOTAL");
          status_item.appendChild(item2);
          item2.appendChild(doc.createTextNode(
              new Long(status_device_list.size()).toString()));

          // Create each device in this status
          for (int i = 0; i < status_device_list.size(); i++) {
            job_completion_status_map = (HashMap) status_device_list.get(i);

            org.w3c.dom.Element device_item = doc.createElement("DEVICE");
            status_item.appendChild(device_item);

            item2 = doc.createElement("DEVICE_ID");
            item2.appendChild(doc.createTextNode(
                ((Long) job_completion_status_map.get("DEVICE_ID")).toString()));
            device_item.appendChild(item2);

            item2 = doc.createElement("DEVICE_NAME");
            item2.appendChild(doc.createTextNode(
                (String) job_completion_status_map.get("DEVICE_NAME")));
            device_item.appendChild(item2);

            item2 = doc.createElement("DEVICE_CLASS_NAME");
            item2.appendChild(doc.createTextNode(
                (String) job_completion_status_map.get("DEVICE_CLASS_NAME")));
            device_item.appendChild(item2);
          }
        }
        // Return document
        return (doc.getDocumentElement());
      }
      catch (Exception ex) {
        // "" fills the device argument, since the summary covers all devices.
        throw new APIException("XML_GENERATE_EXCEPTION",
            API_MSG_FILE,
            new Long(job_id), "", ex);
      }
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Returns list of query attributes that are supported.
   * 
   * @param locale
   *          Locale of client
   * @return Returns legal query attributes
   */
  public String[] getQueryAttributeNames(Locale locale) throws Exception {

    DMRASTraceLogger.entry(
        this,
        "getQueryAttributeNames",
        COMP_API,
        "Locale = " + locale);

    // There is no try here, so manager exceptions reach the caller without locale or fault
    // conversion.
    return (DeviceJobManager.getQueryAttributeNames());
  }

  /**
   * Gets the device job completion status values
   */
  public String[] getDeviceJobCompletionValues(Locale locale) throws Exception {

    DMRASTraceLogger.entry(
        this,
        "getDeviceJobCompletionValues",
        COMP_API,
        "Locale = " + locale);

    return (DeviceJobManager.getDeviceJobCompletionValues());
  }

  /**
   * Register for job completion notifications.
   * 
   * @param jobID job id
   * @param deviceID device id
   * @param url notification url
   * @param status completion status values to be notified of
   * @param locale locale of client
   * @return Returns id of registration.
   */
  public long registerForJobCompletion(long jobID, long deviceID,
      String url, String[] status, Locale locale)
      throws Exception {

    ArrayList jobCompStatus;

    if (status == null) {
      jobCompStatus = new ArrayList();
    }
    else {
      // A null status array becomes an empty list. The copy gives the manager a resizable
      // ArrayList, whereas Arrays.asList alone would be fixed-size.
      jobCompStatus = new ArrayList(Arrays.asList(status));
    }

    DMRASTraceLogger.entry(
        this,
        "registerForJobCompletion",
        COMP_API,
        "job_id = " + jobID + "  device_id = " + deviceID + " URL  = " + url
            + " status = "
            + jobCompStatus + " Locale = " + locale);

    try {
      return (DeviceJobManager.registerForJobCompletion(
          jobID,
          deviceID,
          url,
          jobCompStatus));

    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }

  /**
   * Deregister for job completion notification.
   * 
   * @param notification_id id returned from registerForJobCompletion
   */
  public void deregisterForJobCompletion(long notification_id, Locale locale)
      throws Exception {

    DMRASTraceLogger.entry(this, "deregisterForJobCompletion", COMP_API,
        "notification_id = " + notification_id + " Locale = " + locale);

    try {
      DeviceJobManager.deregisterForJobCompletion(notification_id);
    }
    catch (APIException e) {
      e.setLocale(locale);
      throw new SOAPException(Constants.FAULT_CODE_SERVER + "."
          + "DeviceJobService", e.getMessage());
    }
  }
}
