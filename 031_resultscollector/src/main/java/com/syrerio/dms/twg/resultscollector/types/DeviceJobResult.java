package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.api.TWGNLSConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.io.InputStream;
import java.util.HashMap;

/**
 * This class is responsible for handling DeviceJob results in a way
 * other classes can retrieve and persist them.
 */

public class DeviceJobResult
   extends DefaultResult
   implements TWGNLSConstants, TWGDBConstants
{

   public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   private static final String cvClassname = DeviceJobResult.class.getName();

   /**
    * Not part of the map that insertIntoDB passes on. It is only exposed through
    * getDistributionId.
    */
   protected String distributionId;

   private String deviceName;
   private long deviceId;
   private String deviceClassName;
   private long jobId;

   /**
    * Overloaded constructor thar allows setting of members values to the
    * passed parameters.
    *
    * This class is responsible for handling DeviceJob results in a way
    * other classes can retrieve and persist it.
    *
    * @param pDistributionId   - A distribution id that identifies the
    *                  device job result.
    * @param pRoutingRule      - The routing rule for the result
    * @param pResultData       - The result data stream
    *
    * @param pDeviceId         - The id associated to this device job result
    * @param pDeviceName       - The name associated to the this device job result
    *                  pair (it can be null but not recommended!)
    * @param pDeviceClassName  - The class name associated to this device job result
    *
    * @param pJobId            - The id associated to the device job
    */

   public DeviceJobResult(String pDistributionId, String pRoutingRule, InputStream pResultData,
                  long pDeviceId, String pDeviceName, String pDeviceClassName, long pJobId)
   {
      super(pRoutingRule, pResultData);

      distributionId = pDistributionId;

      deviceId       = pDeviceId;
      deviceName     = pDeviceName;
      deviceClassName= pDeviceClassName;

      jobId          = pJobId;
   }

   /**
    * Overloaded constructor thar allows setting of members values to the
    * parameters passed in the hash table.
    *
    * This class is responsible for handling DeviceJob results in a way
    * other classes can retrieve and persist it.
    *
    * The parameters of interest are:
    *   - DIST_ID
    *   - DEVICE_ID
    *   - DEVICE_NAME
    *   - DEVICE_CLASS_NAME
    *   - JOB_ID
    */

   public DeviceJobResult(HashMap parameters){

      super(parameters);

      // DIST_ID is optional here, and a missing entry leaves distributionId null.
      distributionId = (String)parameters.get("DIST_ID");

      // DEVICE_ID is required and must be a Long. Unlike JOB_ID, a missing value throws
      // NullPointerException.
      this.deviceId = ( (Long)parameters.get("DEVICE_ID")).longValue();
      this.deviceName = (String)parameters.get("DEVICE_NAME");
      this.deviceClassName = (String)parameters.get("DEVICE_CLASS_NAME");

      // JOB_ID must be a Long when present. Any other type throws ClassCastException.
      Long jobIdLong = (Long)parameters.get("JOB_ID");

      // A missing JOB_ID is kept as -1
      if(jobIdLong!=null){

            jobId = jobIdLong.longValue();

      } else
            jobId = -1;

   }

   /**
    * Inserts this DeviceJobResult into the database
    */
   public void insertIntoDB()
     throws ResultsCollectorException
   {

      // Holds the device fields and JOB_ID only. distributionId is not stored.
      HashMap data = new HashMap();

      data.put("DEVICE_ID", new Long(deviceId));
      data.put("DEVICE_NAME", deviceName);
      data.put("DEVICE_CLASS_NAME", deviceClassName);

      // Only a positive job id is stored. The -1 kept for a missing JOB_ID, as well as 0 or any
      // other negative value, is written as a null JOB_ID.
      if(jobId > 0)
        data.put("JOB_ID", new Long(jobId));
      else
        data.put("JOB_ID", null);

      performInsertIntoDB(data);
   }

   /**
    * getDeviceClassName.
    * @return string
    */
   public String getDeviceClassName()
   {
    return deviceClassName;
   }

   /**
    * getDeviceId.
    * @return long
    */
   public long getDeviceId()
   {
   return deviceId;
   }

   /**
    * getDeviceName.
    * @return String
    */
   public String getDeviceName()
   {
   return deviceName;
   }

   /**
    * getJobId.
    * @return long
    */
   public long getJobId()
   {
   return jobId;
   }

   /**
    * getDistributionId.
    * @return String
    */
   public String getDistributionId()
   {
   return distributionId;
   }

}
