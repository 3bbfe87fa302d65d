/*
 * Holds what is known about one device connection (its type, its bandwidth, when it connected and
 * when it first asked for work) and records it in the device connection history table. The
 * constructors fill type and bandwidth through init, using "UNKNOWN" and -1 for what is not given.
 * Calling markConnectTime and then markFirstRequestForWorkTime derives a rough metric from the
 * time between the two calls. log writes one row with the known values and keeps each device's
 * history to a few rows.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.ras.LocalizedException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*****************************************************************************    
 * Connection type, bandwidth and timing of a device connection.              *
 *****************************************************************************/   
public class DeviceConnectionInfo {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	public final static int UNKNOWN_INT = -1;
	public final static String UNKNOWN_STRING = "UNKNOWN";
	private static HashMap deviceClassNameToConnectionThresholdMapping = new HashMap();

	/**
	 * -1 marks an unknown bandwidth; log leaves the column out of the insert for it, and
	 * getBandwidthInBitsPerSecond returns it unchanged.
	 */
	private long bandwidthInBitsPerSecond = -1;
	private String connectionType = UNKNOWN_STRING;
	private String deviceClassShortName = null;
	private Date connectTime = null, firstRequestForWorkTime = null;
	/**
	 * Milliseconds from connect to the first request for work, or -1 until
	 * markFirstRequestForWorkTime runs.
	 */
	private long roughBandwidthMetric = -1;
	private PervasiveDeviceID pervasiveDeviceID = null;
	
	
	public DeviceConnectionInfo (String theConnectionType,
                                 long theBandwidthInBitsPerSecond,
								 PervasiveDeviceID pervasiveDeviceID) {
		init (theConnectionType, theBandwidthInBitsPerSecond, 
			  pervasiveDeviceID);
	}


	public DeviceConnectionInfo (String theConnectionType,
								 PervasiveDeviceID pervasiveDeviceID) {
		init (theConnectionType, -1, pervasiveDeviceID);
	}


	public DeviceConnectionInfo (long theBandwidthInBitsPerSecond, 
								 PervasiveDeviceID thePervasiveDeviceID) {
		init (UNKNOWN_STRING, theBandwidthInBitsPerSecond, 
		      thePervasiveDeviceID);
	}


	public DeviceConnectionInfo (PervasiveDeviceID thePervasiveDeviceID) {
		init (UNKNOWN_STRING, -1, thePervasiveDeviceID);
	}


	/******************************************************************************
	 * init -- init this object                                                   *
	 * @param String theConnectionType                                            *
	 * @param long theBandwidthInBitsPerSecond                                    *
	 * @param PervasiveDeviceID thePervasiveDeviceID                              *
	 *****************************************************************************/
	private void init (String theConnectionType,
					   long theBandwidthInBitsPerSecond,
					   PervasiveDeviceID thePervasiveDeviceID) {
		connectionType = theConnectionType;
		// The device ID must be non-null here, because its short class name is read at once; that
		// name is used only in toString.
		deviceClassShortName = thePervasiveDeviceID.getDeviceCommunicationManagerShortClassName();
		bandwidthInBitsPerSecond = theBandwidthInBitsPerSecond;
		this.pervasiveDeviceID = thePervasiveDeviceID;
	}


	/******************************************************************************
	 * setBandwidth --- set the bandwidthInBitsPerSecond                          *
	 * @param long bitsPerSecond                                                  *
	 *****************************************************************************/
	public void setBandwidth (long bitsPerSecond) {
		bandwidthInBitsPerSecond = bitsPerSecond;
	}


	/******************************************************************************
	 * getConnectionType --- return the connectionType                            *
	 * @return String connectionType                                              *
	 *****************************************************************************/
	public String getConnectionType () {
		return connectionType;
	}
	

	/******************************************************************************
	 * markConnectTime --- mark the time that the device connected                *
	 *****************************************************************************/
	public void markConnectTime () {
		// Must run before markFirstRequestForWorkTime, which reads this time.
		connectTime = new Date ();
	}
	

	/******************************************************************************
	 * markFirstRequestForWorkTime --- mark the time that the DeviceConnectionInfo* 
	 * was provided the first request for work                                    *
	 *****************************************************************************/
	public void markFirstRequestForWorkTime () {
		firstRequestForWorkTime = new Date ();
		// An elapsed time in milliseconds, not bits per second: connecting at time t and first
		// asking for work at t + 2500 ms gives 2500. Calling this again replaces the value with a
		// new difference from the same connect time.
		roughBandwidthMetric =
					   firstRequestForWorkTime.getTime() - connectTime.getTime();
	}
	

	/******************************************************************************
	 * getRoughBandwidthMetric --- return the roughBandwidthMetric                *
	 * @return roughBandwidthMetric                                               *
	 *****************************************************************************/
	public long getRoughBandwidthMetric () {
		return roughBandwidthMetric;
	}
		
	
	/******************************************************************************
	 * getBandwidthInBitsPerSecond --- return the bandwidthInBitsPerSecond        *
	 * @return bandwidthInBitsPerSecond                                           *
	 *****************************************************************************/
	public long getBandwidthInBitsPerSecond () {
		return bandwidthInBitsPerSecond;
	}


	public void log () {
		// The trace message is built only when tracing at that level is enabled.
		if (DMRASTraceLogger.isLoggable (524288L)) {
			DMRASTraceLogger.debug (this, "log", 0,
				"pervasiveDeviceID = " + pervasiveDeviceID + 
			    " connectionType= " + connectionType + 
				" connectTime=" +  connectTime + 
				"roughBandwidthMetric = " + roughBandwidthMetric + 
			    "bandwidthInBitsPerSecond = " + bandwidthInBitsPerSecond);
		}
		
		// RECORD THIS CONNECTION IN THE DEVICE CONNECTION HISTORY.  UNKNOWN
		// BANDWIDTH VALUES ARE LEFT OUT OF THE NEW ROW.
		try {
			// Without a device ID there is no key for the history row, so nothing is written.
			if (pervasiveDeviceID == null) {
				return;
			}
			
			Long deviceID = new Long (pervasiveDeviceID.getDeviceID());
			Long dcID = new Long (pervasiveDeviceID.getDeviceClassID());                                          
			// ESCAPE QUOTES SO THE CONNECTION TYPE STAYS A SINGLE SQL LITERAL
			String cType = connectionType == null ? null : connectionType.replace ("'", "''");
			Long bwMetric = null;
			Long bwActual = null;

			// Each known value becomes a Long; the nulls left for unknown values decide which
			// columns and values are added below.
			if (roughBandwidthMetric != -1) {
				bwMetric = new Long (roughBandwidthMetric);
			}
			if (bandwidthInBitsPerSecond != -1) {
				bwActual = new Long (bandwidthInBitsPerSecond);
			}

			// SEND BOTH STATEMENTS IN ONE BATCH
			DBRequest dbRequest = new DBRequest();
			ArrayList batchList = new ArrayList();

			// REMOVE THE OLDEST CONNECTION FOR THIS DEVICE WHEN IT ALREADY HAS AT
			// LEAST 5, SO THAT AT MOST 5 REMAIN AFTER THE INSERT.
			String deleteSQL = 
				"DELETE FROM DEVICE_CONNECTION_HISTORY WHERE DEVICE_ID=" + deviceID + " AND " +
				"LAST_MODIFIED = (SELECT  MIN(LAST_MODIFIED) FROM DEVICE_CONNECTION_HISTORY WHERE DEVICE_ID=" +
				deviceID + " GROUP BY DEVICE_ID HAVING COUNT(*) > 4)";

			// The delete is queued before the insert, so the count it checks does not include the
			// new row: with 5 existing rows the oldest goes, and the insert brings the total back
			// to 5. Every row that shares that oldest LAST_MODIFIED value is deleted.
			batchList.add (deleteSQL);
			
			// INSERT A NEW DATABASE ROW FOR THIS CONNECTION.
			String sql =
				"INSERT INTO DEVICE_CONNECTION_HISTORY (DEVICE_ID, DEVICE_CLASS_ID, CONNECTION_TYPE";
			// Optional columns are appended in the same order as their values in sql2, so the
			// column list and the value list stay aligned.
			if (bwMetric != null) {
				sql = sql + ", BANDWIDTH_METRIC";
			}
			if (bwActual != null) {
				sql = sql + ", ACTUAL_BANDWIDTH";
			}
			sql = sql + ")";

			String sql2 =
				" VALUES (" + deviceID + "," +
						   dcID + ",'" +
						   cType + "'";
			// For device 12 of class 3 with type "http", metric 2500 and unknown bandwidth, the
			// full statement is INSERT INTO DEVICE_CONNECTION_HISTORY (DEVICE_ID, DEVICE_CLASS_ID,
			// CONNECTION_TYPE, BANDWIDTH_METRIC) VALUES (12,3,'http',2500).
			if (bwMetric != null) {
				sql2 = sql2 + "," + bwMetric;
			}
			if (bwActual != null) {
				sql2 = sql2 + "," + bwActual;
			}
			sql2 = sql2 + ")";
			
			batchList.add (sql+sql2);
															
			// Both statements go to the database in one processBatch call; a DMCommonException is
			// printed and not rethrown, so a failed write does not reach the caller.
			dbRequest.processBatch (batchList);
		}
		catch (DMCommonException ex) {
			((LocalizedException)ex).printStackTrace();
		}
	}
	
	
	public String toString () {
		// Describes the type, bandwidth, metric and class short name, but not the times or the
		// device ID that log traces.
		String returnValue = "DeviceConnectionInfo<connectionType = " + connectionType + 
		" theBandwidthInBitsPerSecond = " + bandwidthInBitsPerSecond + 
		" roughBandwidthMetric = " + roughBandwidthMetric +
		" deviceClassShortName = " + deviceClassShortName + ">";
		return returnValue;
	}
}
