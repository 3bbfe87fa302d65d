/*
 * Cuts a processor's pending notification records down to one suppressible job per device and
 * records that choice in the NOTIFICATION_SUPPRESSION table. doSuppression drives the pass.
 * doSuppressionPrep separates out records whose job type is not NOTIFICATION and groups the rest
 * by device. getSuppressionRecords loads each device's existing suppression row.
 * getAttributesByJobID decides whether a previously chosen job that is absent from the current
 * records still wins. nonSuppressableRecords fills up during doSuppressionPrep and is read at the
 * end, so each instance suits a single doSuppression call.
 */
package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

// Holds the state of a suppression pass for a NotificationManager.Processor
// so that it does not have to be passed between the methods below.

class SuppressionHelper {
  private NotificationManager.Processor processor;
  private Long deviceClassID;
  /**
   * Records handed in by the processor; doSuppression filters them and does not modify the list
   * itself.
   */
  private ArrayList oldNotifyRecords;
  /**
   * Device IDs (Longs) whose suppressible records are dropped before any database work.
   */
  private ArrayList removeDevices;
  /**
   * Reference time; a job whose message expires at or before it no longer blocks a new selection.
   */
  private Date dbDate;
  
  // Maximum number of device IDs placed in one IN list when selecting
  // from the NOTIFICATION_SUPPRESSION table.
  private static final int MAX_ELEMENTS_IN_WHERE = 990;
  /**
   * Non-NOTIFICATION records collected by doSuppressionPrep; they bypass suppression and lead the
   * returned list unchanged.
   */
  ArrayList nonSuppressableRecords;
  
  SuppressionHelper(Object processor, Long deviceClassID, 
      ArrayList oldNotifyRecords, ArrayList removeDevices, Date dbDate) {
    // The argument is cast here, so anything but a NotificationManager.Processor throws
    // ClassCastException at construction.
    this.processor = (NotificationManager.Processor)processor;
    this.deviceClassID = deviceClassID;
    this.oldNotifyRecords = oldNotifyRecords;
    this.removeDevices = removeDevices;
    this.dbDate = dbDate;
    
    this.nonSuppressableRecords = new ArrayList();
  }
  
  private HashMap getSuppressionRecords(Long[] deviceIDs) 
  throws DMCommonException 
  {
    HashMap suppressionRecords = new HashMap();
    
    // Splits the IDs into IN lists of at most 990. For 2000 IDs this gives 2 full selects with
    // remainder 20, so 3 selects of 990, 990 and 20. For 1980 IDs the remainder is 0, so it is
    // reset to 990 and the last select takes a full 990. For an empty array no select runs.
    int numOfSelects = deviceIDs.length/MAX_ELEMENTS_IN_WHERE;
    int remainder = deviceIDs.length%MAX_ELEMENTS_IN_WHERE;
    if (remainder > 0) {
      numOfSelects++;
    } else {
      remainder = MAX_ELEMENTS_IN_WHERE;
    }
    
    int numOfDeviceIDs = 0;
    int i, next;
    StringBuffer deviceIDList;
    for (next=0, i=1; i<=numOfSelects; i++) {
      if (i==numOfSelects) {
        numOfDeviceIDs = remainder;
      } else {
        numOfDeviceIDs = MAX_ELEMENTS_IN_WHERE;
      }
      
      // next is shared across batches, so each IN list resumes where the previous one stopped; the
      // first ID is written without a leading comma.
      deviceIDList = new StringBuffer().append("(").append(deviceIDs[next++]);
      for (int j=1; j<numOfDeviceIDs; j++) {
        deviceIDList.append(", ").append(deviceIDs[next++]);
      }
      deviceIDList.append(")");
      
      DMRASTraceLogger.debug(this, "doSuppression", 
          DMRASConstants.COMP_NOTIFICATION,
          new StringBuffer().append("device ID list = ").append(deviceIDList).toString());
      
      String sql = new StringBuffer()
      .append("SELECT * FROM NOTIFICATION_SUPPRESSION ")
      .append("WHERE DEVICE_ID IN ").append(deviceIDList).toString();
    
      DBRequest dbReq = new DBRequest();
      ArrayList results = dbReq.processSelect(sql, -1L);
      if (results != null && results.size() > 0) {
        for (int j=0; j<results.size(); j++) {
          HashMap result = (HashMap)results.get(j);
          // Rows are keyed by their DEVICE_ID value, so a later row for the same device replaces
          // an earlier one.
          suppressionRecords.put(result.get("DEVICE_ID"), result);
        }
      }
    }
    
    return suppressionRecords;
  }
  
  private boolean isSuppressableJobType(String jobType) {
    boolean suppressable = false;
    // Only the NOTIFICATION type, in any letter case, is suppressible; a null jobType throws
    // NullPointerException.
    if (jobType.equalsIgnoreCase("NOTIFICATION")) {
      suppressable = true;
    }
    return suppressable;
  }
  
  /**
   * Returns null if the job's message has expired at dbDate, if its NOTIFY_COUNT is not
   * positive, or if its job type cannot be suppressed. Otherwise it returns the attributes for the
   * job's class.
   */
  private Attributes getAttributesByJobID(Long lastNotifyJobID, Long deviceID) 
  throws DMCommonException 
  {
    Attributes attributes = null;
    String sql = new StringBuffer()
    .append("SELECT NOTIFY_COUNT, MSG_EXPIRE_TIME FROM JOB_NOTIFICATION ")
    .append("WHERE JOB_ID = ").append(lastNotifyJobID)
    .append(" AND DEVICE_ID = ").append(deviceID).toString();
    
    DBRequest dbReq = new DBRequest();
    ArrayList results = dbReq.processSelect(sql, 1L);
    
    HashMap result;
    HashMap dbRecord = null;
    if (results != null && results.size() > 0) {
      result = (HashMap)results.get(0);
      Long notifyCount = (Long)result.get("NOTIFY_COUNT");
      Date msgExpireTime = 
        (Date)result.get("MSG_EXPIRE_TIME");
      // A null expiry time skips this check; an expiry equal to dbDate counts as expired.
      if (msgExpireTime != null && !msgExpireTime.after(dbDate)) {
        return null;
      }
      // A zero or negative count leaves dbRecord null, so no job type lookup happens and null is
      // returned.
      if (notifyCount > 0) {
        dbRecord = result;
      }
    }
    
    if (dbRecord != null) {
      sql = new StringBuffer()
      .append("SELECT JOB_TYPE FROM SUBMITTED_JOB WHERE JOB_ID = ")
      .append(lastNotifyJobID).toString();
      
      results = dbReq.processSelect(sql, 1L);
      if (results != null && results.size() > 0) {
        result = (HashMap)results.get(0);
        String jobType = (String)result.get("JOB_TYPE");
        if (isSuppressableJobType(jobType)) {
          JobClassID jobClassID = new JobClassID(jobType, deviceClassID);
          // The interval used for comparison comes from the processor's attributes for the job
          // type and this helper's device class.
          attributes = processor.getJobClassIDToAttributes(jobClassID); 
        }
      }
    }
    
    return attributes;
  }
  
  private HashMap doSuppressionPrep(ArrayList notifyRecords, ArrayList removeDevices) {
    HashMap recordsByDeviceID = new HashMap();
    DeviceJobData record;
    for (int i=0; i<notifyRecords.size(); i++) {
      record = (DeviceJobData)notifyRecords.get(i);
      if (!isSuppressableJobType(record.jobType)) {
        nonSuppressableRecords.add(record);
      } else {
        ArrayList records = (ArrayList)recordsByDeviceID.get(record.deviceID);
        if (records == null) {
          records = new ArrayList();
          recordsByDeviceID.put(record.deviceID, records);
        }
        records.add(record);
      }
    }
    
    // Make sure we don't process any devices that this
    // processor previously had but don't anymore
    for (int i=0; i<removeDevices.size(); i++) {
      // Only the grouped map is pruned; non-suppressible records of removed devices stay in
      // nonSuppressableRecords.
      recordsByDeviceID.remove((Long)removeDevices.get(i));
    }
    
    return recordsByDeviceID;
  }
  
  ArrayList doSuppression() {
    DMRASTraceLogger.entry(this, "doSuppression", 
        DMRASConstants.COMP_NOTIFICATION);
    
    ArrayList notifyRecords = new ArrayList();
    
    HashMap recordsByDeviceID = doSuppressionPrep(oldNotifyRecords, removeDevices);
    if (recordsByDeviceID.size() > 0) {    
      try {
        /* Collect up all the devices that can be suppressed
         * and get their suppression info in one query
         */
        Long[] deviceIDs = new Long[recordsByDeviceID.size()];
        
        // The keys are copied once so that the batched query and the per-device loop see the same
        // devices in the same order.
        Iterator iterator = recordsByDeviceID.keySet().iterator();
        for (int i=0; i<deviceIDs.length && iterator.hasNext(); i++) {
          deviceIDs[i] = (Long)iterator.next();
        }
        HashMap suppressionRecords = getSuppressionRecords(deviceIDs);
        
        /* If a device has multiple intervals, find the lowest interval 
         * and record that record
         */
        ArrayList sqlStatements = new ArrayList();
        for (int i=0; i<deviceIDs.length; i++) {
          Long deviceID = deviceIDs[i];
          
          ArrayList records = (ArrayList)recordsByDeviceID.get(deviceID);
          HashMap suppressionRecord =
            (HashMap)suppressionRecords.get(deviceID);
          
          Long lastNotifyJobID = null;
          if (suppressionRecord != null) {
            lastNotifyJobID = (Long)suppressionRecord.get("JOB_ID");
          }
          
          DeviceJobData previous = null;
          DeviceJobData selected = null;
          // selected ends up as the record with the lowest notifyInterval, the first one winning
          // ties because the test is strict; previous is the record, if any, whose job is already
          // in the suppression row.
          for (int j=0; j<records.size(); j++) {
            DeviceJobData record = (DeviceJobData)records.get(j);            
            if (lastNotifyJobID != null && lastNotifyJobID.equals(record.jobID)) {
              previous = record;
            }
            if (selected == null || selected.notifyInterval>record.notifyInterval) {
              selected = record;
            }
          }
          
          if (selected != null) {
            // The job already suppressing wins a tie. With previous at 60 and selected at 60,
            // previous is kept, so the row's job ID stays the same.
            if (previous != null && previous.notifyInterval <= selected.notifyInterval) {
              selected = previous;
            }
            
            // The recorded job is not among the current records, so its stored attributes are
            // checked. If it is still live and, for example, has interval 30 against a best
            // candidate of 60, the device is skipped: no SQL is built and none of its records are
            // returned.
            if (lastNotifyJobID != null && previous == null) {          
              Attributes attributes = getAttributesByJobID(lastNotifyJobID, deviceID);
              if (attributes != null && attributes.notifyInterval <= selected.notifyInterval) {
                continue;
              }            
            }
            
           String sql;
           // With no existing suppression row the device gets an INSERT; otherwise its row is
           // updated to the selected job.
           if (lastNotifyJobID == null) {
              sql = new StringBuffer()
               .append("INSERT INTO NOTIFICATION_SUPPRESSION ")
               .append("(DEVICE_ID, JOB_ID) ")
               .append("VALUES (").append(selected.deviceID)
               .append(", ").append(selected.jobID)
               .append(")").toString();
            } else {
              sql = new StringBuffer()
               .append("UPDATE NOTIFICATION_SUPPRESSION ")
               .append("SET JOB_ID = ").append(selected.jobID)
               .append(" WHERE DEVICE_ID = ").append(selected.deviceID)
               .toString();
              // When the suppressing job changes, the old device/job entry is removed from the
              // processor's notification-ID map while holding the NotificationManager class lock.
              if (!lastNotifyJobID.equals(selected.jobID)) {
                synchronized (NotificationManager.class) {
                  processor.getDeviceJobIDToNotificationID().remove(
                      new DeviceJobID(deviceID, lastNotifyJobID));
                }
              }
            }      
            sqlStatements.add(sql);             
            notifyRecords.add(selected);
          }
        }            
        
        // All inserts and updates run together only after every device has been decided.
        if (sqlStatements.size() > 0) {
          DBRequest dbReq = new DBRequest();
          dbReq.processBatch(sqlStatements);
        }
        
      } catch (DMCommonException e) {
        // On DMCommonException the pass stops, but records already selected and the
        // non-suppressible ones are still returned.
        System.out.println("NotificationManager.Processor.doSuppression: exception");
        e.printStackTrace();
      }
    }
    
    // Inserting at index 0 puts non-suppressible records ahead of the selected ones.
    notifyRecords.addAll(0,nonSuppressableRecords);
    
    DMRASTraceLogger.exit(this, "doSuppression", 
        DMRASConstants.COMP_NOTIFICATION);
    
    return notifyRecords;
  }
}
