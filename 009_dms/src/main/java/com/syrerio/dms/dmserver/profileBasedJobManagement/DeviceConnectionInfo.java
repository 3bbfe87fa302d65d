package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Holds the connection type, bandwidth and timing of one device connection, and writes them to
 * DEVICE_CONNECTION_HISTORY when logged.
 */
public class DeviceConnectionInfo 
{

	public static final String copyright = "\n" + "\n(C) Copyright IBM Corp 2000, 2002\n" + "\n";
	private static final String copyrightLong = "\n" + "\n(C) Copyright IBM Corp 2000, 2002\n" + "\n";
	
	/**
	 * log() tests the bandwidth fields against the literal -1, so this marker must stay -1 for
	 * unknown values to be left out of the insert.
	 */
	public static final int UNKNOWN_INT = -1;
	public static final String UNKNOWN_STRING = "UNKNOWN";

	// maps a device class short name to a connection threshold
	private static HashMap deviceClassNameToConnectionThresholdMapping = new HashMap();

	// - if the device does not provide bandwidth, use the metric = time from connection establishment to first request 
	// for work as an indication of how quickly the device was authenticated and sent a request for work
	// - the device ID is used to save the device connection information to the Device_Connection_History table

	private long bandwidthInBitsPerSecond    = UNKNOWN_INT;
	private String connectionType            = UNKNOWN_STRING;
	private String deviceClassShortName      = null;
	private Date connectTime                 = null;
	private Date firstRequestForWorkTime     = null;
	private long roughBandwidthMetric        = UNKNOWN_INT;
	private PervasiveDeviceID pervasiveDeviceID = null;

	public DeviceConnectionInfo(String theConnectionType,
								long   theBandwidthInBitsPerSecond,
								PervasiveDeviceID pervasiveDeviceID)
	{
		this.init(theConnectionType,theBandwidthInBitsPerSecond,pervasiveDeviceID);
	}

	public DeviceConnectionInfo(String theConnectionType,
								PervasiveDeviceID pervasiveDeviceID)
	{
		init(theConnectionType,UNKNOWN_INT,pervasiveDeviceID);
	}

	public DeviceConnectionInfo(long theBandwidthInBitsPerSecond,
								PervasiveDeviceID thePervasiveDeviceID)
	{
		init(UNKNOWN_STRING,theBandwidthInBitsPerSecond,thePervasiveDeviceID);
	}

	public DeviceConnectionInfo(PervasiveDeviceID thePervasiveDeviceID)
	{
		init(UNKNOWN_STRING,UNKNOWN_INT,thePervasiveDeviceID);
	}

	/**
	 * The device ID is dereferenced here, so every constructor needs a non-null one.
	 */
	private void init(String theConnectionType,
					  long   theBandwidthInBitsPerSecond,
					  PervasiveDeviceID thePervasiveDeviceID)
	{
		connectionType           = theConnectionType;
		deviceClassShortName     = thePervasiveDeviceID.getDeviceCommunicationManagerShortClassName();
		bandwidthInBitsPerSecond = theBandwidthInBitsPerSecond;
		pervasiveDeviceID        = thePervasiveDeviceID;
	}

	public void setBandwidth(long bitsPerSecond)
	{
		bandwidthInBitsPerSecond = bitsPerSecond;
	}

	public String getConnectionType()
	{
		return connectionType;
	}

	public void markConnectTime()
	{
		connectTime = new Date();
	}

	public void markFirstRequestForWorkTime()
	{
		firstRequestForWorkTime = new Date();
		// markConnectTime must run first, or connectTime is null here. Example: a connect at
		// 12.000 s and a request at 14.500 s give 2500 ms. A result of 0 is stored and logged as a
		// real value.
		roughBandwidthMetric = firstRequestForWorkTime.getTime() - connectTime.getTime();
	}

	public long getRoughBandwidthMetric()
	{
		return roughBandwidthMetric;
	}

	public long getBandwidthInBitsPerSecond()
	{
		return bandwidthInBitsPerSecond;
	}

	/**
	 * Writes a trace line. Then, only when tracking is configured, it trims this device's history
	 * and inserts one row. Database errors are printed and not passed to the caller.
	 */
	public void log()
	{
		if (DMRASTraceLogger.isLoggable(524288L))
		{
			DMRASTraceLogger.debug(this,
							   	   "log",
							   	   DMRASConstants.COMP_DMSERVER,
							   	   "pervasiveDeviceID = " + pervasiveDeviceID + " connectionType= " + connectionType + " connectTime=" + connectTime +
							   	   "roughBandwidthMetric = " + roughBandwidthMetric + "bandwidthInBitsPerSecond = " + bandwidthInBitsPerSecond);
		}
		if (CommonConfig.getTrackDeviceConnectionInformation())
		{
			try
			{
				// if no device ID then just return
				//
				if (pervasiveDeviceID != null)
				{
					Long	deviceID	= new Long(pervasiveDeviceID.getDeviceID());
					Long	dcID		= new Long(pervasiveDeviceID.getDeviceClassID());
					// single quotes are doubled so the value stays inside its SQL literal
					String	cType		= connectionType == null ? null : connectionType.replace("'", "''");
					Long	bwMetric    = null;
					Long	bwActual    = null;
		
					// subsegment params for column 'BANDWIDTH_METRIC'
					//
					if (roughBandwidthMetric != -1)
					{
						bwMetric   = new Long(roughBandwidthMetric);
					}
		
					// subsegment params for column 'ACTUAL_BANDWIDTH'
					//
					if (bandwidthInBitsPerSecond != -1)
					{
						bwActual   = new Long(bandwidthInBitsPerSecond);
					}
					
					DBRequest dbRequest = new DBRequest();
		
					// for a given device ID, we want to throw away old history
					// if there are more than 4 rows for this device
					//
					String testSelect = "SELECT LAST_MODIFIED FROM DEVICE_CONNECTION_HISTORY WHERE DEVICE_ID="+deviceID+" ORDER BY LAST_MODIFIED";
					ArrayList testCount = dbRequest.processSelect(testSelect,-1);
					// Rows come back oldest first. When there are more than four, rows 0 to
					// howMany are deleted, and the insert below adds one. Example: 6 rows give
					// howMany 2, so rows 0 to 2 go, 3 stay, and 4 remain after the insert. A
					// device therefore holds four or five rows between calls.
					if (testCount != null && testCount.size() > 4)
					{
						// find the dates bounding the oldest rows to remove
						//
						int howMany = testCount.size() - 4;
						HashMap hm = null;
	
						hm = (HashMap) testCount.get(howMany); // newest row to remove
						Object d1 = hm.get("LAST_MODIFIED");
	
						hm = (HashMap) testCount.get(0); // oldest row
						Object d2 = hm.get("LAST_MODIFIED");
	
						// if more than four remove oldest device connection speed measurements
						String deleteRow = "DELETE FROM DEVICE_CONNECTION_HISTORY WHERE DEVICE_ID="+deviceID+
										   " AND LAST_MODIFIED <= "+processDate(d1)+
										   " AND LAST_MODIFIED >= "+processDate(d2);
	
						dbRequest.processDelete(deleteRow);
					}
					// table 'DEVICE_CONNECTION_HISTORY' - latest entry
					//
					ArrayList batchList = new ArrayList();
					// Column names and values are appended under the same conditions and in the
					// same order, so they must stay paired.
					String sql = "INSERT INTO DEVICE_CONNECTION_HISTORY (DEVICE_ID, DEVICE_CLASS_ID, CONNECTION_TYPE";
					if (bwMetric != null)
					{
						sql = sql + ", BANDWIDTH_METRIC";
					}
					if (bwActual != null)
					{
						sql = sql + ", ACTUAL_BANDWIDTH";
					}
					sql = sql + ")";
					String sql2 = " VALUES ("+deviceID+","+dcID+",'"+cType+"'";
					if (bwMetric != null)
					{
						sql2 = sql2 + ","+bwMetric;
					}
					if (bwActual != null)
					{
						sql2 = sql2 + ","+bwActual;
					}
					sql2 = sql2 + ")";
					batchList.add(sql+sql2);
		
					dbRequest.processBatch(batchList);
				}
			}
			catch (DMCommonException ex)
			{
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Renders a Date as a JDBC timestamp escape in GMT, whatever the default zone of the server,
	 * and drops the milliseconds. The argument must be a java.util.Date.
	 */
	private String processDate(Object value)
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dval = "{ts '"+formatter.format((Date)value)+"'}";
	
		return dval;
	}
	public String toString()
	{
		String returnValue = "DeviceConnectionInfo<" +
							 "connectionType = " + connectionType +
							 " theBandwidthInBitsPerSecond = " + bandwidthInBitsPerSecond +
							 " roughBandwidthMetric = " + roughBandwidthMetric +
							 " deviceClassShortName = " + deviceClassShortName + ">";
		return returnValue;
	}
}
