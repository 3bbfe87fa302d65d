/*
 * Holds the device id, name and class name of a device-creation result, built either from explicit
 * values plus a routing rule and data stream, or from a map of stored results. insertIntoDB packs
 * the three device fields into a map and passes it to the inherited performInsertIntoDB, and the
 * getters return them unchanged.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.api.TWGNLSConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.io.InputStream;
import java.util.HashMap;

public class DeviceCreateResult
   extends DefaultResult
   implements TWGNLSConstants, TWGDBConstants
{
   public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   private static final String cvClassname = DeviceCreateResult.class.getName();

   private long deviceId;
   private String deviceName;
   private String deviceClassName;

   public DeviceCreateResult(long pDeviceId, String pDeviceName, String pDeviceClassName, String pRoutingRule, InputStream pResultData){
      super(pRoutingRule, pResultData);
      deviceName = pDeviceName;
      deviceId = pDeviceId;
      deviceClassName = pDeviceClassName;
   }

   public DeviceCreateResult(HashMap results){
      super(results);
      // DEVICE_ID must map to a Long, because a missing key makes longValue throw
      // NullPointerException, while missing name keys just leave null fields.
      deviceId = ( (Long)results.get("DEVICE_ID")).longValue();
      deviceName = (String)results.get("DEVICE_NAME");
      deviceClassName = (String)results.get("DEVICE_CLASS_NAME");
   }

   /**
   * Inserts this DeviceCreateResult into the database
   * @exception               ResultsCollectorException
   */
   public void insertIntoDB()
     throws ResultsCollectorException
   {
      HashMap data = new HashMap();
      // These keys are the same ones the map constructor reads, so these three fields survive a
      // round trip through such a map.
      data.put("DEVICE_ID", new Long(deviceId));
      data.put("DEVICE_NAME", deviceName);
      data.put("DEVICE_CLASS_NAME", deviceClassName);

      performInsertIntoDB(data);
   }

   /**
    * getResultId.
    * @return long
    */
   public long getResultId()
   {
      return super.resultId;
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
   public String getDeviceName() {
      return deviceName;
   }
}
