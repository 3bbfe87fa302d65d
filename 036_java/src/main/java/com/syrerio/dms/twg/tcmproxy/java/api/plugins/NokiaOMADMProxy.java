/*
 * Manages one device class: it stores devices with their credentials, notification data and
 * gateway-side resources and attributes, and turns named actions into jobs on the job proxy.
 * Devices are created, updated, read and deleted through the base proxy, and the gateway resources
 * and attributes are kept under the same device ID. For actions the caller first runs
 * prepareActionEnvironment, which may deploy files or publish a package and add values to the
 * shared parameter list. Then executeAction picks a job builder by action name. The builders merge
 * the action parameters into each job's map and return the names of devices they could not handle.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.twg.api.types.MetaPackage;
import com.syrerio.dms.twg.api.types.MetaParams;
import com.syrerio.dms.twg.tcmproxy.java.api.KeyValue;
import com.syrerio.dms.twg.tcmproxy.java.util.Encryption;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Properties;

public class NokiaOMADMProxy extends DeviceProxy
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    public NokiaOMADMProxy() throws ProxyException
	{
	}
	
	/**
	 * Copies every KeyValue into a map; if the same key appears twice the later entry wins, so
	 * [A=1, A=2] becomes {A=2}.
	 */
	private HashMap getMapFromKeyValueList(ArrayList list)
	{
		HashMap hashMap = new HashMap();
		for(int i = 0; i < list.size(); i++)
		{
		    KeyValue keyValue = (KeyValue)list.get(i);
            hashMap.put(keyValue.getKey(), keyValue.getValue());
		}
		return hashMap;
	}

	/**
	 * Each element is cast to String, so the list must hold only strings; an empty list gives an
	 * empty array.
	 */
	private String[] arrayListToStringArray(ArrayList list)
	{
		String[] array = new String[list.size()];
		for(int i = 0; i < list.size(); i++)
		{
			array[i] = (String)list.get(i);
		}
		return array;
	}

	/**
	 * Partial-update helpers: unlike the get* methods below, the split* methods copy only the keys
	 * present in the parameters and never throw, so a missing key is left out of the map.
	 */
	private HashMap splitDeviceTwgAttributes(HashMap parameters)
	{
		HashMap result = null;
		HashMap deviceTwgAttributes = new HashMap();
		String deviceSubtypeAttribute = (String)parameters.get("TWG_DEVICE_SUBTYPE_ATTRIBUTE");
		if(deviceSubtypeAttribute != null) deviceTwgAttributes.put("TWG_DEVICE_SUBTYPE_ATTRIBUTE",deviceSubtypeAttribute);
		result = deviceTwgAttributes;
		return result;
	}
	
	private HashMap splitDeviceTwgResources(HashMap parameters)
	{
		HashMap result = null;
		HashMap deviceTwgResources = new HashMap();
		String bootParmWapFileName = (String)parameters.get("BOOT_PARM_WAP_FILENAME");
		if(bootParmWapFileName != null) deviceTwgResources.put("BOOT_PARM_WAP_FILENAME",bootParmWapFileName);
		result = deviceTwgResources;
		return result;
	}
	
	private HashMap splitDeviceClassAttributes(HashMap parameters)
	{
		HashMap result = null;
		HashMap deviceClassAttributes = new HashMap();
		String deviceUsername = (String)parameters.get("DEVICE_USERNAME");
		if(deviceUsername != null) deviceClassAttributes.put("DEVICE_USERNAME",deviceUsername);
		String devicePassword = (String)parameters.get("DEVICE_PASSWORD");
		if(devicePassword != null) deviceClassAttributes.put("DEVICE_PASSWORD",devicePassword);
		String serverId = (String)parameters.get("SERVER_ID");
		if(serverId != null) deviceClassAttributes.put("SERVER_ID",serverId);
		String serverPassword = (String)parameters.get("SERVER_PASSWORD");
		if(serverPassword != null) deviceClassAttributes.put("SERVER_PASSWORD",serverPassword);
		result = deviceClassAttributes;
		return result;
	}

	private HashMap splitDeviceNotificationAttributes(HashMap parameters)
	{
		HashMap result = null;
		HashMap deviceNotificationAttributes = new HashMap();
		String dialingNumber = (String)parameters.get("DIALING_NUMBER");
		if(dialingNumber != null) deviceNotificationAttributes.put("DIALING_NUMBER",dialingNumber);
		String userPin = (String)parameters.get("USERPIN");
		if(userPin != null) deviceNotificationAttributes.put("USERPIN",userPin);
		String netwPin = (String)parameters.get("NETWPIN");
		if(netwPin != null) deviceNotificationAttributes.put("NETWPIN",netwPin);
		result = deviceNotificationAttributes;
		return result;
	}
	
	/**
	 * Maps which PINs are present to a security mode, and counts empty strings as absent. For
	 * example USERPIN "1234" with NETWPIN "" gives "USERPIN", both set gives "USERNETWPIN", and
	 * both empty or absent throws.
	 */
	private String getJobSecurity(HashMap deviceNotificationAttributes) throws ParameterMissingException
	{
		String jobSecurity = null;
		
		String userPin = (String)deviceNotificationAttributes.get("USERPIN");
		String netwPin = (String)deviceNotificationAttributes.get("NETWPIN");
		
		if(userPin != null && userPin.equals("")) userPin = null;
		if(netwPin != null && netwPin.equals("")) netwPin = null;

		if(userPin == null && netwPin == null) throw new ParameterMissingException("USERPIN and NETWPIN");
		if(userPin != null && netwPin != null) jobSecurity = "USERNETWPIN";
		else if(userPin != null) jobSecurity = "USERPIN";
		else if(netwPin != null) jobSecurity = "NETWPIN";		
		return jobSecurity;
	}

	/**
	 * A key mapped to null counts as missing in the same way as an absent key; an empty string is
	 * accepted.
	 */
	private String getMandatoryAttribute(String key, HashMap map) throws ParameterMissingException
	{
	    String result = null;
	    String value = (String)map.get(key);
	    if(value == null)
	    {
	        throw new ParameterMissingException(key);
	    }
	    result = value;
	    return result;
	}
	
	/**
	 * The get* methods are used on create and demand every listed key, throwing on the first one
	 * that is missing, so no partial map is returned.
	 */
	private HashMap getDeviceTwgResources(HashMap parameters) throws ParameterMissingException
	{
	    HashMap result = null;
	    HashMap deviceTwgResources = new HashMap();
	    deviceTwgResources.put("BOOT_PARM_WAP_FILENAME",getMandatoryAttribute("BOOT_PARM_WAP_FILENAME",parameters));
		result = deviceTwgResources;
		return result;
	}
	
	private HashMap getDeviceTwgAttributes(HashMap parameters) throws ParameterMissingException
	{
		HashMap result = null;
		HashMap deviceTwgAttributes = new HashMap();
		deviceTwgAttributes.put("TWG_DEVICE_SUBTYPE_ATTRIBUTE",getMandatoryAttribute("TWG_DEVICE_SUBTYPE_ATTRIBUTE",parameters));
		result = deviceTwgAttributes;
		return result;
	}
	
	private HashMap getDeviceClassAttributes(HashMap parameters) throws ParameterMissingException
	{
	    HashMap result = null;
	    HashMap deviceClassAttributes = new HashMap();
	    deviceClassAttributes.put("DEVICE_USERNAME",getMandatoryAttribute("DEVICE_USERNAME",parameters));
	    deviceClassAttributes.put("DEVICE_PASSWORD",getMandatoryAttribute("DEVICE_PASSWORD",parameters));
	    deviceClassAttributes.put("SERVER_ID",getMandatoryAttribute("SERVER_ID",parameters));
	    deviceClassAttributes.put("SERVER_PASSWORD",getMandatoryAttribute("SERVER_PASSWORD",parameters));
		result = deviceClassAttributes;
		return result;
	}
	
	private HashMap getDeviceNotificationAttributes(HashMap parameters) throws ParameterMissingException
	{
		HashMap result = null;
		HashMap deviceNotificationAttributes = new HashMap();
		deviceNotificationAttributes.put("DIALING_NUMBER",getMandatoryAttribute("DIALING_NUMBER",parameters));
		
		// Unlike getJobSecurity, only null is checked here, so an empty PIN is stored; at least
		// one of the two keys must be present.
		String userPin = (String)parameters.get("USERPIN");
		String netwPin = (String)parameters.get("NETWPIN");
		
		if(userPin == null && netwPin == null) throw new ParameterMissingException("USERPIN and NETWPIN");
		if(userPin != null) deviceNotificationAttributes.put("USERPIN",userPin);
		if(netwPin != null) deviceNotificationAttributes.put("NETWPIN",netwPin);
		
		result = deviceNotificationAttributes;
		return result;
	}
	
	/**
	 * Builds the scan type from case-sensitive substring matches, always in the order Hardware,
	 * Software, Configuration, whatever order the input uses. For example "Configuration,Hardware"
	 * gives "Hardware," followed by the managed object table list, and input with none of the
	 * three words gives "".
	 */
	private String getDmsScanType(String twgScanType)
	{
		StringBuffer dmsScanTypeBuffer = new StringBuffer();
		if (-1 != twgScanType.indexOf("Hardware")) dmsScanTypeBuffer.append("Hardware");
		if (-1 != twgScanType.indexOf("Software"))
		{
			if (dmsScanTypeBuffer.length() > 0) dmsScanTypeBuffer.append(",");
			dmsScanTypeBuffer.append("Software");
		}
		if (-1 != twgScanType.indexOf("Configuration"))
		{
			if (dmsScanTypeBuffer.length() > 0) dmsScanTypeBuffer.append(",");
			// configuration maps to the list of managed object tables of the device class
			dmsScanTypeBuffer.append("EmailManagedObject,MMSManagedObject,LoginManagedObject,DSManagedObject,WLANManagedObject,SametimeManagedObject,WEAManagedObject,WEACatManagedObject,WEAAppManagedObject,WEAAggrManagedObject,WEADSManagedObject,WEAPortalManagedObject");
		}
		return dmsScanTypeBuffer.toString();
	}

	/**
	 * Reads a properties file into a map of strings and decrypts every value that Encryption
	 * reports as encrypted. IOException from opening or reading the file reaches the caller.
	 */
	private HashMap getConfigurationHashMap(String fileName) throws IOException
	{
	    HashMap hashMap = null;

		Properties properties = new Properties();
		FileInputStream fis = null;

		// load the file in the properties object
		fis = new FileInputStream(fileName);
		try
		{
		    properties.load(fis);
		}
		finally
		{
			fis.close();
		}

		// build the parameters hash map from the properties object
		hashMap = new HashMap(properties.size());
		Enumeration enumeration = properties.propertyNames();
		while(enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			String value = properties.getProperty(key);
            if(Encryption.isEncrypted(value)) value = Encryption.decrypt(value);
			hashMap.put(key, value);
		}

		return hashMap;
	}

	/**
	 * Each entry whose key is SourceFilePath is deployed under the BOOT_PARM_WAP_FILENAME resource
	 * name. Other entries are ignored, and a list with no such entry deploys nothing.
	 */
	private void deployBootstrapFiles(ArrayList parameters) throws ProxyException
	{
		DevicePackageProxy devicePackageProxy = new DevicePackageProxy();
		for(int i = 0; i < parameters.size(); i++)
		{
		    KeyValue keyValue = (KeyValue)parameters.get(i);
		    if(keyValue.getKey().compareTo("SourceFilePath") == 0)
		        devicePackageProxy.deploy("BOOT_PARM_WAP_FILENAME",keyValue.getValue());
		}
	}
	
	/**
	 * All seven mandatory parameters are read before anything is published, so a missing one stops
	 * the call before the publish.
	 */
	private void deploySISFile(ArrayList parameters) throws ProxyException, ParameterMissingException
	{
		DevicePackageProxy devicePackageProxy = new DevicePackageProxy();
		String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
		String sourceFilePath = getMandatoryActionParameter("SourceFilePath",parameters);
		String packageType = getMandatoryActionParameter("PackageType",parameters);
		String packageName = getMandatoryActionParameter("PackageName",parameters);
		String packageVersion = getMandatoryActionParameter("PackageVersion",parameters);
		String packageDescription = getMandatoryActionParameter("PackageDescription",parameters);
		String tmeProfileName = getMandatoryActionParameter("TmeProfileName",parameters);
		MetaParams twgParams = new MetaParams(); 
		MetaPackage twgPackage = new MetaPackage();
		twgPackage.setPackageName(packageName);
		twgPackage.setPackageVersion(packageVersion);
		twgPackage.setPackageDescription(packageDescription);
		// A single fixed user-selection string is set for every published package.
		twgPackage.setPackageUserSelection("yes/delay/reject");
		twgParams.put(twgPackage);
		String softwareId = String.valueOf(devicePackageProxy.publish(distributionIdStr,sourceFilePath,packageType,tmeProfileName,twgParams).getSoftwareID());
		// Adding the ID to the caller's list is how it reaches executeInstallSISJob, which
		// requires this key. This step must run before executeAction for the
		// application_distribution action.
		parameters.add(new KeyValue("TWG_INTERNAL_DMS_SOFTWARE_ID",softwareId));		
	}
	
	/**
	 * One job is created per device, because the WAP URL and security mode depend on each device's
	 * stored data. A ProxyException or ParameterMissingException is handled per device, by adding
	 * that device to the failed list. Any error before the loop, such as a non-numeric JobPriority,
	 * reports every device as failed.
	 */
	private String[] executeBootstrapJob(String[] deviceNames, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters)
	{
		Tracer tracer = Tracer.getTracer(this, "executeBootstrapJob");
		String[] result = null;
		try
		{
			// These three lookups and the parse run before the loop, so their failures fall to the
			// outer catch.
			int priority = Integer.parseInt(getMandatoryActionParameter("JobPriority",parameters));
			String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
			String applicationIdStr = getMandatoryActionParameter("ApplicationID",parameters);
			JobProxy jobProxy = ProxyFactory.getJobProxy();
			ArrayList devices = new ArrayList();
			for(int i = 0; i < deviceNames.length; i++)
			{
                try
				{
					// Get details about the NokiaOMADM device
					Device device = super.get(deviceNames[i]);
					// Get the location of the file stored on the TWG
					TwgDeviceResources twgDeviceResources = new TwgDeviceResources(device.getDeviceID());
					// The WAP URL is resolved per device from the gateway resources stored for
					// that device ID.
					String bootParmWapUrl = twgDeviceResources.getUrl("BOOT_PARM_WAP_FILENAME");
					// Set the job hash map parameters
					HashMap jobParameters = new HashMap();
					// The security mode comes from the notification attributes stored on the
					// device, not from the action parameters.
					jobParameters.put("BOOT_PARM_SECURITY",getJobSecurity(device.getDeviceNotificationAttributesMap()));
					jobParameters.put("BOOT_PARM_WAPURL",bootParmWapUrl);
					// Add the action parameters
					jobParameters.putAll(getMapFromKeyValueList(parameters));							
					// Create the bootstrap job
					jobProxy.create("BOOTSTRAP",getDeviceClass(),deviceNames[i],startTime,endTime,distributionIdStr,applicationIdStr,priority,jobParameters);
				}
				catch(ParameterMissingException e)
				{
					tracer.debug("Unable to create bootstrap job for device " + deviceNames[i]);
					tracer.exception(e);
					devices.add(deviceNames[i]);
				}
				catch(ProxyException e)
				{
					tracer.debug("Unable to create bootstrap job for device " + deviceNames[i]);
					tracer.exception(e);
					devices.add(deviceNames[i]);
				}
			}
			// Only the devices that failed are returned, so an empty array means every job was
			// created.
			result = arrayListToStringArray(devices);
		}
		catch(Exception e)
		{
			tracer.debug("Unable to create bootstrap job for the requested devices.");
			tracer.exception(e);
			result = deviceNames;
		}
		return result;
	}

	private String[] executeInstallSISJob(String[] deviceNames, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters)
	{
		Tracer tracer = Tracer.getTracer(this, "executeInstallSISJob");
		String[] result = null;
		try
		{
			// Multi-device builders: installation, inventory and configuration each make one
			// create call for all devices, and they return that call's result. On any exception
			// every device name is returned.
			int priority = Integer.parseInt(getMandatoryActionParameter("JobPriority",parameters));
			String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
			String applicationIdStr = getMandatoryActionParameter("ApplicationID",parameters);
			// This key is only present if prepareActionEnvironment ran deploySISFile on the same
			// list beforehand; without it the whole action fails.
			String twgSoftwareId = getMandatoryActionParameter("TWG_INTERNAL_DMS_SOFTWARE_ID", parameters);
			HashMap jobParameters = new HashMap();
			jobParameters.put("DMS__ID_OF_SOFTWARE_PACKAGE",twgSoftwareId);
			JobProxy jobProxy = ProxyFactory.getJobProxy();
			// Add the action parameters
			jobParameters.putAll(getMapFromKeyValueList(parameters));							
			// Create the firmware update job
			result = jobProxy.create("NokiaOMADMFirmwareUpdate",getDeviceClass(),deviceNames,startTime,endTime,distributionIdStr,applicationIdStr,priority,jobParameters);
		}
		catch(Exception e)
		{
			tracer.debug("Unable to create firmware update job for the requested devices.");
			tracer.exception(e);
			result = deviceNames;
		}
		return result;
	}

	/**
	 * The job carries the scan type mapped to the DMS scan types, set after the action parameters.
	 */
	private String[] executeInventoryJob(String[] deviceNames, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters)
	{
		Tracer tracer = Tracer.getTracer(this, "executeInventoryJob");
		String[] result = null;
		try
		{
			int priority = Integer.parseInt(getMandatoryActionParameter("JobPriority",parameters));
			String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
			String applicationIdStr = getMandatoryActionParameter("ApplicationID",parameters);
			String twgScanType = getMandatoryActionParameter("DMS__INV_SCAN_TYPE_PARM",parameters);
			String dmsScanType = getDmsScanType(twgScanType);
			HashMap jobParameters = new HashMap();
			JobProxy jobProxy = ProxyFactory.getJobProxy();
			// Add the action parameters
			jobParameters.putAll(getMapFromKeyValueList(parameters));							
			jobParameters.put("DMS__INV_SCAN_TYPE_PARM",dmsScanType);
			// Create the inventory job
			result = jobProxy.create("INVENTORY",getDeviceClass(),deviceNames,startTime,endTime,distributionIdStr,applicationIdStr,priority,jobParameters);
		}
		catch(Exception e)
		{
			tracer.debug("Unable to create inventory job for the requested devices.");
			tracer.exception(e);
			result = deviceNames;
		}
		return result;
	}
	
	private String[] executeConfigurationJob(String[] deviceNames, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters)
	{
		Tracer tracer = Tracer.getTracer(this, "executeConfigurationJob");
		String[] result = null;
		try
		{
			int priority = Integer.parseInt(getMandatoryActionParameter("JobPriority",parameters));
			String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
			String applicationIdStr = getMandatoryActionParameter("ApplicationID",parameters);
			// The file named by SourceFilePath supplies the base job parameters, with any
			// encrypted values decrypted.
			HashMap jobParameters = getConfigurationHashMap(getMandatoryActionParameter("SourceFilePath",parameters));
			JobProxy jobProxy = ProxyFactory.getJobProxy();
			// Add the action parameters
			jobParameters.putAll(getMapFromKeyValueList(parameters));							
			// Create the configuration job
			result = jobProxy.create("DEVICE_CFG",getDeviceClass(),deviceNames,startTime,endTime,distributionIdStr,applicationIdStr,priority,jobParameters);
		}
		catch(Exception e)
		{
			tracer.debug("Unable to create configuration job for the requested devices.");
			tracer.exception(e);
			result = deviceNames;
		}
		return result;
	}

	private String[] executeNotificationJob(String[] deviceNames, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters)
	{
		Tracer tracer = Tracer.getTracer(this, "executeNotificationJob");
		String[] result = null;
		try
		{
			// The inventory and configuration builders put the same three lookups before the
			// per-device loop, so they have the same all-fail behaviour.
			int priority = Integer.parseInt(getMandatoryActionParameter("JobPriority",parameters));
			String distributionIdStr = getMandatoryActionParameter("DistributionID",parameters);
			String applicationIdStr = getMandatoryActionParameter("ApplicationID",parameters);
			JobProxy jobProxy = ProxyFactory.getJobProxy();
			ArrayList devices = new ArrayList();
			// One job per device. Only a ProxyException is caught per device, so any other
			// exception aborts the loop and reports every device as failed.
			for(int i = 0; i < deviceNames.length; i++)
            {            	
                try
				{
					// Set the job hash map parameters
					HashMap jobParameters = new HashMap();
					// Add the action parameters
					jobParameters.putAll(getMapFromKeyValueList(parameters));							
					// Create the notification job
					jobProxy.create("NOTIFICATION",getDeviceClass(),deviceNames[i],startTime,endTime,distributionIdStr,applicationIdStr,priority,jobParameters);
				}
				catch(ProxyException e)
				{
					tracer.debug("Unable to create notification job for device " + deviceNames[i]);
					tracer.exception(e);
					devices.add(deviceNames[i]);
				}
			}
			result = arrayListToStringArray(devices);
		}
		catch(Exception e)
		{
			tracer.debug("Unable to create notification job for the requested devices.");
			tracer.exception(e);
			result = deviceNames;
		}
		return result;
	}

	// DeviceProxy interface implementation
	public String create(String deviceName, String deviceOwner, HashMap parameters) throws ProxyException, DeviceAlreadyExistsException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		String deviceIdStr = null;
		long deviceId = -1;

		// try to create the device object on the database
		Device device = new Device();
		device.setDeviceName(deviceName);
		device.setDeviceClassName(getDeviceClass());
		device.setDeviceOwner(deviceOwner);
        // All mandatory checks, including the gateway maps on the next lines, run before
        // super.create. A missing parameter therefore throws before any device row exists.
        device.setDeviceClassAttributesMap(getDeviceClassAttributes(parameters));
        device.setDeviceNotificationAttributesMap(getDeviceNotificationAttributes(parameters));
        String notificationType = getMandatoryAttribute("NOTIFICATION_TYPE", parameters);
        device.setDeviceNotificationType(notificationType);

		HashMap deviceTwgResources = getDeviceTwgResources(parameters);
		HashMap deviceTwgAttributes = getDeviceTwgAttributes(parameters);

        // The gateway resources and attributes are inserted under the ID returned here, so they
        // can only be written after the device exists.
        deviceId = super.create(device);

		// create twg device resources
		TwgDeviceResources twgDeviceResources = new TwgDeviceResources(deviceId);
		twgDeviceResources.insert(deviceTwgResources);
		// create twg device attributes
		TwgDeviceAttributes twgDeviceAttributes = new TwgDeviceAttributes(deviceId);
		twgDeviceAttributes.insert(deviceTwgAttributes);			
	    // set returned value to device name
		deviceIdStr = getNameById(deviceId);
		return deviceIdStr;
	}

	/**
	 * Only the parameters supplied are applied. A fresh Device carrying the fetched ID, name and
	 * class is filled with the supplied subsets, and the notification type is set only when
	 * present.
	 */
	public void update(String deviceName, HashMap parameters) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		// get the device
		Device fetchedDevice = get(deviceName);
		
		// update the device
		Device device = new Device();
		device.setDeviceID(fetchedDevice.getDeviceID());
		device.setDeviceName(fetchedDevice.getDeviceName());
		device.setDeviceClassName(fetchedDevice.getDeviceClassName());
        device.setDeviceClassAttributesMap(splitDeviceClassAttributes(parameters));
        device.setDeviceNotificationAttributesMap(splitDeviceNotificationAttributes(parameters));
        String notificationType = (String)parameters.get("NOTIFICATION_TYPE");
        if(notificationType != null) { device.setDeviceNotificationType(notificationType); }
		super.update(device);
		
		// update twg device objects
		HashMap deviceTwgAttributes = splitDeviceTwgAttributes(parameters);
		TwgDeviceAttributes twgDeviceAttributes = new TwgDeviceAttributes(device.getDeviceID());
		twgDeviceAttributes.update(deviceTwgAttributes);			
		HashMap deviceTwgResources = splitDeviceTwgResources(parameters);
		TwgDeviceResources twgDeviceResources = new TwgDeviceResources(device.getDeviceID());
		twgDeviceResources.update(deviceTwgResources);
	}

	/**
	 * Flattens all stored data for a device into one map. The sources are merged in order: class
	 * attributes, notification attributes, notification type, gateway attributes, then gateway
	 * resources. Where keys repeat, the later source wins.
	 */
	public HashMap getParameters(String deviceName) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException
	{
		HashMap parameters = null;

		// create trace object
		Tracer tracer = Tracer.getTracer(this,"getParameters", 5);

		parameters = new HashMap();
		
		// get the device
		Device device = get(deviceName);
		parameters.putAll(device.getDeviceClassAttributesMap());
		parameters.putAll(device.getDeviceNotificationAttributesMap());
		parameters.put("NOTIFICATION_TYPE", device.getDeviceNotificationType());
		
		// get the twg device objects and add them to the parameters hash map
		tracer.debug("reading twg device parameters ...");
		TwgDeviceAttributes twgDeviceAttributes = new TwgDeviceAttributes(device.getDeviceID());
		parameters.putAll(twgDeviceAttributes.get());
		tracer.debug("reading twg device resources ...");
		TwgDeviceResources twgDeviceResources = new TwgDeviceResources(device.getDeviceID());
		parameters.putAll(twgDeviceResources.get());

		return parameters;
	}

	public void delete(String deviceName) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException
	{
		// The device ID is read once up front, so it can still be used by the undeploy and the
		// gateway deletes below.
		long deviceId = super.get(deviceName).getDeviceID();
		DevicePackageProxy devicePackageProxy = new DevicePackageProxy();
		devicePackageProxy.undeploy(deviceId);
		
		// delete device twg resources and attributes first, then the device itself
		TwgDeviceResources twgDeviceResources = new TwgDeviceResources(deviceId);
		twgDeviceResources.delete();
		TwgDeviceAttributes twgDeviceAttributes = new TwgDeviceAttributes(deviceId);
		twgDeviceAttributes.delete();
		
		// delete device from schema
		super.delete(deviceName);
			
		return;
	}

	/**
	 * Only the two action types below have a preparation step; any other action type returns
	 * without changing the list.
	 */
	public void prepareActionEnvironment(String actionType, ArrayList parameters) throws ProxyException, ParameterMissingException
	{
		if(actionType.compareTo("device_provisioning") == 0)
		{
			deployBootstrapFiles(parameters);
		}
		else if(actionType.compareTo("application_distribution") == 0)
		{
			deploySISFile(parameters);
		}
		return;
	}

	/**
	 * Dispatches on the exact action name. An unsupported name creates no job and returns every
	 * device name, the same shape as a total failure.
	 */
	public String[] executeAction (String[] deviceNames, String actionName, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parameters) 
	{
		Tracer tracer = Tracer.getTracer(this, "executeAction");
		String[] result = null;
		if(actionName.compareTo("device_provisioning") == 0)
		{
			result = executeBootstrapJob(deviceNames, startTime, endTime, parameters);
		}
		else if(actionName.compareTo("application_distribution") == 0)
		{
			result = executeInstallSISJob(deviceNames, startTime, endTime, parameters);
		}
		else if(actionName.compareTo("base_configuration") == 0)
		{
			result = executeConfigurationJob(deviceNames, startTime, endTime, parameters);
		}
		else if(actionName.compareTo("inventory") == 0)
		{
			result = executeInventoryJob(deviceNames, startTime, endTime, parameters);
		}
		else if(actionName.compareTo("notification") == 0)
		{
			result = executeNotificationJob(deviceNames, startTime, endTime, parameters);
		}
		else 
		{
			tracer.debug("The device action " + actionName + " is not supported for the " + getDeviceClass() + " device class");
			result = deviceNames;
		}
		return result;
	}
}
