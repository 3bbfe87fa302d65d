/*
 * Declares the TCMProxy operations, grouped by what they act on: devices, publishing, package
 * assignment to users, jobs, settings and distributions. Devices go in as DeviceDescriptor or
 * DeviceId and packages as DepotPackage. Outcomes come back as a bare int code, a String array, or
 * a result class that pairs data with a code, such as GetDeviceResult or PublishForDeviceResult.
 * Several parameters and results are raw HashMap or ArrayList types, so their element types are
 * not fixed here. Any call order or meaning of the codes depends on the implementing class.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** ITwgApi is the interface that specifies the TCMProxy API.
 */
public interface ITwgApi
{
   // createDevices
   public CreateDevicesResult createDevices(DeviceDescriptor [] deviceDesc);	 
   
   // deleteDevices
   public int [] deleteDevices(DeviceId [] deviceIdArray);
  
   // updateDevice
   public int updateDevice(DeviceId deviceId, HashMap deviceParameters);
  
   // getDevice
   public GetDeviceResult getDevice(DeviceId deviceId);
   
   // getDevices
   public GetDevicesResult getDevices(String deviceType, Date serviceWindowStartTime);
   
   // executeDeviceAction
   public String [] executeDeviceAction(String [] devices, String action, String actionType, Date notBefore, Date notAfter,
   		                                ArrayList requestedValues);
   
   // publishForDevice
   public PublishForDeviceResult publishForDevice(String application, String pkgName, String pkgVersion,
   		                              			  String os, String variant);
   
   // publishFileForDevice
   public PublishFileForDeviceResult publishFileForDevice(String targetName, String targetType);
   
   // unpublishForDevice
   public int unpublishForDevice(String application);
   
   // publishForUser
   public int publishForUser(DepotPackage depotPackage, String propertyFilePath, String[] deviceTypes, int OS, int operation, String targetName, HashMap args);
   
   // unpublishForUser
   public int unpublishForUser(DepotPackage depotPackage, int flag);

   // assignPkgToUsers
   public String[] assignPkgToUsers(DepotPackage depotPackage, String[] users);

   // unassignPkgToUsers
   public String[] unassignPkgToUsers(DepotPackage depotPackage, String[] users);

   // assignPkgToAllUsers
   public int assignPkgToAllUsers(DepotPackage depotPackage);

   // unassignPkgToAllUsers
   public int unassignPkgToAllUsers(DepotPackage depotPackage);
   
   // createJob
   public String [] createJob(String jobName, String jobType, String[] targets, Date scheduleTime, Date jobEnd, String jobDesc,
   		                      String delScheme, int delClientLimit, HashMap properties);
   
   // cancelJob
   public int cancelJob(String jobId);
   
   // deleteJob
   public int deleteJob(String jobId);
   
   // activateJob
   public int activateJob(String jobId);
   
   // setTWGSettings
   public int setTWGSettings(HashMap settings);
   
   // getTWGSettings
   public GetTwgSettingsResult getTWGSettings();
   
   // registerApplication
   public int registerApplication(String packageType, String distributionId, String eImageName, String eImagePath,
   		                          String sourcePath, String publisher);
   
   // getDistIDs   
   public GetDistIDsResult getDistIDs(String deviceName);
   
   // getDevicesForDistID
   public GetDevicesForDistIdResult getDevicesForDistID(String applicationId);
   
   /**
    * A field declared in an interface is implicitly public, static and final, so every implementer
    * inherits this constant. The explicit modifiers change nothing.
    */
   public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
