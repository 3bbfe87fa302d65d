/*
 * Holds a device ID and a device name, both as nullable Long values, through plain getters and
 * setters; each starts as null.
 */
package com.syrerio.dms.common;

/**
 * Holds the device targetting values.
 */
public class TargettingInfo  {

   private  static final String copyright="\n\n" + "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   public Long getDeviceID() { return deviceID; }
   public void setDeviceID(Long devID) { deviceID = devID; }
   public Long getDeviceName() { return deviceName; }
   public void setDeviceName(Long devName) { deviceName = devName; }

   private Long deviceID = null;
   private Long deviceName = null;


}
