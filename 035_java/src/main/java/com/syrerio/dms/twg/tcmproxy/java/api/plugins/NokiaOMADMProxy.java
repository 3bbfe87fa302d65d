package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.APIException;
import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceManager;
import com.syrerio.dms.ras.DMRASConstants;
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

public class NokiaOMADMProxy extends DeviceProxy {
	/** Copyright String */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public NokiaOMADMProxy() throws ProxyException
	{
	}

	/**
	 * Converts a list of key value pairs into a map
	 * 
	 * @param actionAttributes an array list of key value pairs
	 * @return a HashMap holding the same pairs
	 */
	private HashMap getMapFromKeyValueList(ArrayList actionAttributes)
	{
		HashMap result = new HashMap();
		for(int i=0; i<actionAttributes.size(); i++)
		{
			KeyValue kv = (KeyValue)actionAttributes.get(i);
			// If a key occurs more than once, the later pair wins.
			result.put(kv.getKey(), kv.getValue());
		}
		return result;
	}

	private String[] arrayListToStringArray(ArrayList list)
	{
		String[] result = new String[list.size()];
		for(int i=0; i<list.size(); i++)
		{
			// Each element must be a String, or the cast throws ClassCastException.
			result[i] = (String)list.get(i);
		}
		return result;
	}

	/**
	 * Extracts the common-tivoli-wireless device attributes present in the given map
	 */
	private HashMap splitDeviceTwgAttributes(HashMap privAttributes)
	{
		HashMap twgAttributes = new HashMap();
		String subtype = (String)privAttributes.get("TWG_DEVICE_SUBTYPE_ATTRIBUTE");
		if(subtype != null)
		{
			twgAttributes.put("TWG_DEVICE_SUBTYPE_ATTRIBUTE", subtype);
		}
		return twgAttributes;
	}

	/**
	 * Extracts the common-tivoli-wireless device resources present in the given map
	 */
	private HashMap splitDeviceTwgResources(HashMap privAttributes)
	{
		HashMap twgResources = new HashMap();
		String wapFileName = (String)privAttributes.get("BOOT_PARM_WAP_FILENAME");
		if(wapFileName != null)
		{
			twgResources.put("BOOT_PARM_WAP_FILENAME", wapFileName);
		}
		return twgResources;
	}

	/**
	 * Extracts the identifying device attributes present in the given map
	 */
	private HashMap splitDeviceClassAttributes(HashMap privAttributes)
	{
		HashMap identifyingAttributes = new HashMap();
		String userName = (String)privAttributes.get("DEVICE_USERNAME");
		if(userName != null)
		{
			identifyingAttributes.put("DEVICE_USERNAME", userName);
		}
		String password = (String)privAttributes.get("DEVICE_PASSWORD");
		if(password != null)
		{
			identifyingAttributes.put("DEVICE_PASSWORD", password);
		}
		String serverId = (String)privAttributes.get("SERVER_ID");
		if(serverId != null)
		{
			identifyingAttributes.put("SERVER_ID", serverId);
		}
		String serverPassword = (String)privAttributes.get("SERVER_PASSWORD");
		if(serverPassword != null)
		{
			identifyingAttributes.put("SERVER_PASSWORD", serverPassword);
		}
		return identifyingAttributes;
	}

	/**
	 * Extracts the device notification attributes present in the given map
	 */
	private HashMap splitDeviceNotificationAttributes(HashMap privAttributes)
	{
		HashMap notificationAttributes = new HashMap();
		String dialingNumber = (String)privAttributes.get("DIALING_NUMBER");
		if(dialingNumber != null)
		{
			notificationAttributes.put("DIALING_NUMBER", dialingNumber);
		}
		String userPin = (String)privAttributes.get("USERPIN");
		if(userPin != null)
		{
			notificationAttributes.put("USERPIN", userPin);
		}
		String netwPin = (String)privAttributes.get("NETWPIN");
		if(netwPin != null)
		{
			notificationAttributes.put("NETWPIN", netwPin);
		}
		return notificationAttributes;
	}

	/**
	 * Determines the bootstrap security type from the PINs available for the device.
	 * Empty PINs are treated as missing.
	 */
	private String getJobSecurity(HashMap notificationAttributes) throws ParameterMissingException
	{
		String security = null;
		String userPin = (String)notificationAttributes.get("USERPIN");
		String netwPin = (String)notificationAttributes.get("NETWPIN");
		// Empty PINs count as missing here. For example, USERPIN "1234" with NETWPIN "" gives
		// "USERPIN", and both non-empty give "USERNETWPIN".
		if(userPin != null && userPin.equals(""))
		{
			userPin = null;
		}
		if(netwPin != null && netwPin.equals(""))
		{
			netwPin = null;
		}
		if(userPin == null && netwPin == null)
		{
			throw new ParameterMissingException("USERPIN and NETWPIN");
		}
		if(userPin != null && netwPin != null)
		{
			security = "USERNETWPIN";
		}
		else if(userPin != null)
		{
			security = "USERPIN";
		}
		else if(netwPin != null)
		{
			security = "NETWPIN";
		}
		return security;
	}

	private String getMandatoryAttribute(String attributeName, HashMap privAttributes) throws ParameterMissingException
	{
		// Only null counts as missing, so an empty string is accepted.
		String value = (String)privAttributes.get(attributeName);
		if(value == null)
		{
			throw new ParameterMissingException(attributeName);
		}
		return value;
	}

	private HashMap getDeviceTwgResources(HashMap privAttributes) throws ParameterMissingException
	{
		HashMap twgResources = new HashMap();
		twgResources.put("BOOT_PARM_WAP_FILENAME", this.getMandatoryAttribute("BOOT_PARM_WAP_FILENAME", privAttributes));
		return twgResources;
	}

	private HashMap getDeviceTwgAttributes(HashMap privAttributes) throws ParameterMissingException
	{
		HashMap twgAttributes = new HashMap();
		twgAttributes.put("TWG_DEVICE_SUBTYPE_ATTRIBUTE", this.getMandatoryAttribute("TWG_DEVICE_SUBTYPE_ATTRIBUTE", privAttributes));
		return twgAttributes;
	}

	private HashMap getDeviceClassAttributes(HashMap privAttributes) throws ParameterMissingException
	{
		HashMap identifyingAttributes = new HashMap();
		identifyingAttributes.put("DEVICE_USERNAME", this.getMandatoryAttribute("DEVICE_USERNAME", privAttributes));
		identifyingAttributes.put("DEVICE_PASSWORD", this.getMandatoryAttribute("DEVICE_PASSWORD", privAttributes));
		identifyingAttributes.put("SERVER_ID", this.getMandatoryAttribute("SERVER_ID", privAttributes));
		identifyingAttributes.put("SERVER_PASSWORD", this.getMandatoryAttribute("SERVER_PASSWORD", privAttributes));
		return identifyingAttributes;
	}

	/**
	 * Collects the notification attributes; the dialing number and at least one PIN are required
	 */
	private HashMap getDeviceNotificationAttributes(HashMap privAttributes) throws ParameterMissingException
	{
		HashMap notificationAttributes = new HashMap();
		notificationAttributes.put("DIALING_NUMBER", this.getMandatoryAttribute("DIALING_NUMBER", privAttributes));
		// Unlike getJobSecurity, an empty PIN string counts as present here and is stored as
		// given.
		String userPin = (String)privAttributes.get("USERPIN");
		String netwPin = (String)privAttributes.get("NETWPIN");
		if(userPin == null && netwPin == null)
		{
			throw new ParameterMissingException("USERPIN and NETWPIN");
		}
		if(userPin != null)
		{
			notificationAttributes.put("USERPIN", userPin);
		}
		if(netwPin != null)
		{
			notificationAttributes.put("NETWPIN", netwPin);
		}
		return notificationAttributes;
	}

	/**
	 * Maps the requested scan type onto a comma separated list of DMS scan types
	 */
	private String getDmsScanType(String scanType)
	{
		StringBuffer dmsScanType = new StringBuffer();
		// Matching is by case-sensitive substring. For example, "Hardware Configuration" yields
		// "Hardware,EmailManagedObject,...,WEAPortalManagedObject". A string with none of the
		// three words yields "", and a null scanType throws NullPointerException.
		if(-1 != scanType.indexOf("Hardware"))
		{
			dmsScanType.append("Hardware");
		}
		if(-1 != scanType.indexOf("Software"))
		{
			// A comma is added only when a type precedes, so the list never starts with one.
			if(dmsScanType.length() > 0)
			{
				dmsScanType.append(",");
			}
			dmsScanType.append("Software");
		}
		if(-1 != scanType.indexOf("Configuration"))
		{
			if(dmsScanType.length() > 0)
			{
				dmsScanType.append(",");
			}
			dmsScanType.append("EmailManagedObject,MMSManagedObject,LoginManagedObject,DSManagedObject,WLANManagedObject,SametimeManagedObject,WEAManagedObject,WEACatManagedObject,WEAAppManagedObject,WEAAggrManagedObject,WEADSManagedObject,WEAPortalManagedObject");
		}
		return dmsScanType.toString();
	}

	/**
	 * Loads the configuration properties file, decrypting encrypted values
	 * 
	 * @param fileName the path of the properties file
	 */
	private HashMap getConfigurationHashMap(String fileName) throws IOException
	{
		Properties props = new Properties();
		FileInputStream fis = new FileInputStream(fileName);
		try
		{
			props.load(fis);
		}
		finally
		{
			fis.close();
		}
		// Each name appears once, because Properties keeps the last value read for a repeated key.
		HashMap configuration = new HashMap(props.size());
		Enumeration names = props.propertyNames();
		while(names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			String value = props.getProperty(name);
			// Values recognised as encrypted are decrypted, so job parameters receive the plain
			// values.
			if(Encryption.isEncrypted(value))
			{
				value = Encryption.decrypt(value);
			}
			configuration.put(name, value);
		}
		return configuration;
	}
	
	/**
	 * Deploy the required bootstrap configuration files on the DMS server
	 * Note: Following file types are supported:
	 * bootstrap client configuration file
	 * 
	 * @param actionAttributes an array list of key value pairs
	 * @throws ProxyException
	 */
	private void deployBootstrapFiles(ArrayList actionAttributes) throws ProxyException
	{
		DevicePackageProxy dpproxy = new DevicePackageProxy();
		
		for(int i=0; i<actionAttributes.size();i++)
		{
			KeyValue kv = (KeyValue)actionAttributes.get(i);
			// Every SourceFilePath entry is deployed under the same name BOOT_PARM_WAP_FILENAME.
			// With no such entry, nothing is deployed and no error is raised.
			if(0 == kv.getKey().compareTo("SourceFilePath"))
			{
				dpproxy.deploy("BOOT_PARM_WAP_FILENAME", kv.getValue());
			}
		}
	}
	
	private void deploySISFile(ArrayList actionAttributes) throws ProxyException, ParameterMissingException
	{
		DevicePackageProxy dpproxy = new DevicePackageProxy();
		String distributionId = getMandatoryActionParameter("DistributionID", actionAttributes);
		String softwareLocation = getMandatoryActionParameter("SourceFilePath", actionAttributes);
		String softwareType = getMandatoryActionParameter("PackageType", actionAttributes);
		String packageName = getMandatoryActionParameter("PackageName", actionAttributes);
		String packageVersion = getMandatoryActionParameter("PackageVersion", actionAttributes);
		String packageDescription = getMandatoryActionParameter("PackageDescription", actionAttributes);
		String tmeProfileName = getMandatoryActionParameter("TmeProfileName", actionAttributes);

		MetaParams mps = new MetaParams(); // meta params bag
		MetaPackage mp = new MetaPackage(); // meta package
		mp.setPackageName(packageName);
		mp.setPackageVersion(packageVersion);
		mp.setPackageDescription(packageDescription);
		// The user-selection options are passed as this literal string.
		mp.setPackageUserSelection("yes/delay/reject");
		mps.put(mp); // stuff the meta package into the meta params bag

		// The id returned by publish is stored as a string so that it fits the KeyValue list.
		String softwareId = String.valueOf(dpproxy.publish(distributionId, softwareLocation,
				softwareType, tmeProfileName, mps).getSoftwareID());

		KeyValue kv = new KeyValue("TWG_INTERNAL_DMS_SOFTWARE_ID", softwareId);
		// The caller's list is modified in place. This is how the software id reaches
		// executeInstallSISJob, and through putAll it also becomes a job parameter.
		actionAttributes.add(kv);
	}	

	/**
	 * This method creates the job required to execute the device bootstrapping
	 * 
	 * @param deviceNames an array of strings holding the device names for which the action will be executed
	 * @param scheduleStartTime the start time for the job execution
	 * @param scheduleEndTime the end time for the job execution
	 * @param actionAttributes an array list of key value pairs
	 *  
	 * @return an array of strings holding the devices for which the job execution has failed
	 */	
	private String[] executeBootstrapJob(String[] deviceNames, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		HashMap jobParameters;
		Tracer tr = Tracer.getTracer(this, "executeBootstrapJob");
		String[] retString = null;
		try
		{
			// A non-numeric JobPriority makes parseInt throw NumberFormatException, which the
			// outer catch turns into "all devices failed".
			int jobPriority = Integer.parseInt(getMandatoryActionParameter("JobPriority", actionAttributes));
			String distribId = getMandatoryActionParameter("DistributionID", actionAttributes);
			String appId = getMandatoryActionParameter("ApplicationID", actionAttributes);
			JobProxy jProxy = ProxyFactory.getJobProxy();
			ArrayList executionFailedDevice = new ArrayList();
			
			for (int i=0; i<deviceNames.length; i++)
			{
				// ProxyException and ParameterMissingException are handled per device. Any other
				// exception leaves the loop and reaches the outer catch. That catch reports every
				// device as failed, including those whose job was already created.
				try
				{
					Device dev = super.get(deviceNames[i]);
					// The device is flagged as not bootstrapped before its job is created, and the
					// flag stays reset even if job creation below fails.
					resetBootstrap(dev);
					TwgDeviceResources twgres = new TwgDeviceResources(dev.getDeviceID());
					String URL = twgres.getUrl("BOOT_PARM_WAP_FILENAME");
					jobParameters = new HashMap();
					// Security is derived from the notification attributes stored on the device,
					// not from the action attributes.
					jobParameters.put("BOOT_PARM_SECURITY", this.getJobSecurity(dev.getDeviceNotificationAttributesMap()));
					jobParameters.put("BOOT_PARM_WAPURL", URL);
					
	        // Action attributes are merged after BOOT_PARM_SECURITY and BOOT_PARM_WAPURL, so an
	        // action attribute with either key replaces the computed value.
	        jobParameters.putAll(this.getMapFromKeyValueList(actionAttributes));
					
					jProxy.create("BOOTSTRAP", this.getDeviceClass(), deviceNames[i], scheduleStartTime, scheduleEndTime, distribId, appId, jobPriority, jobParameters);
				}
				catch(ParameterMissingException pme)
				{
					tr.debug("Unable to create bootstrap job for device " + deviceNames[i]);
					tr.exception(pme);
					executionFailedDevice.add(deviceNames[i]);
				}
				catch(ProxyException pe)
				{
					tr.debug("Unable to create bootstrap job for device " + deviceNames[i]);
					tr.exception(pe);
					executionFailedDevice.add(deviceNames[i]);
				}
				

			}
			retString = this.arrayListToStringArray(executionFailedDevice);
		}
		catch(Exception e)
		{
			tr.debug("Unable to create bootstrap job for the requested devices.");
			tr.exception(e);
			// On any failure outside the per-device catch, the caller's own array is returned as
			// the list of failed devices.
			retString = deviceNames;
		}
		return retString;
	}	


	/**
	 * This method creates the job required to execute the firmware update on a Nokia phone
	 * 
	 * @param deviceNames an array of strings holding the device names for which the action will be executed
	 * @param scheduleStartTime the start time for the job execution
	 * @param scheduleEndTime the end time for the job execution
	 * @param actionAttributes an array list of key value pairs
	 *  
	 * @return an array of strings holding the devices for which the job execution has failed
	 */	
	private String[] executeInstallSISJob(String[] deviceNames, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		HashMap jobParameters;
		Tracer tr = Tracer.getTracer(this, "executeInstallSISJob");
		String[] retString = null;
		try
		{
			int jobPriority = Integer.parseInt(getMandatoryActionParameter("JobPriority", actionAttributes));
			String distribId = getMandatoryActionParameter("DistributionID", actionAttributes);
			String appId = getMandatoryActionParameter("ApplicationID", actionAttributes);
			// This key is added to the list only by deploySISFile, so prepareActionEnvironment
			// must have run on the same list before this call.
			String softwareId = getMandatoryActionParameter("TWG_INTERNAL_DMS_SOFTWARE_ID", actionAttributes);
			jobParameters = new HashMap();
			jobParameters.put("DMS__ID_OF_SOFTWARE_PACKAGE", softwareId);
			JobProxy jProxy = ProxyFactory.getJobProxy();
			// Action attributes are merged last, so an entry named DMS__ID_OF_SOFTWARE_PACKAGE
			// would replace the published software id.
			jobParameters.putAll(this.getMapFromKeyValueList(actionAttributes));
			// One job covers all devices, and the failed names are whatever jProxy.create returns.
			retString = jProxy.create("NokiaOMADMFirmwareUpdate", this.getDeviceClass(), deviceNames,
					scheduleStartTime, scheduleEndTime, distribId, appId, jobPriority,
					jobParameters);
		} catch (Exception e) {
			tr.debug("Unable to create firmware update job for the requested devices.");
			tr.exception(e);
			retString = deviceNames;
		}
		return retString;
	}	
	
	/**
	 * This method creates the job required to execute the inventory
	 * 
	 * @param deviceNames an array of strings holding the device names for which the action will be executed
	 * @param scheduleStartTime the start time for the job execution
	 * @param scheduleEndTime the end time for the job execution
	 * @param actionAttributes an array list of key value pairs
	 *  
	 * @return an array of strings holding the devices for which the job execution has failed
	 */	
	private String[] executeInventoryJob(String[] deviceNames, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		HashMap jobParameters;
		Tracer tr = Tracer.getTracer(this, "executeInventoryJob");
		String[] retString = null;
		try
		{
			int jobPriority = Integer.parseInt(getMandatoryActionParameter("JobPriority", actionAttributes));
			String distribId = getMandatoryActionParameter("DistributionID", actionAttributes);
			String appId = getMandatoryActionParameter("ApplicationID", actionAttributes);
			String scanType = getMandatoryActionParameter("DMS__INV_SCAN_TYPE_PARM", actionAttributes);
			scanType = this.getDmsScanType(scanType);
			jobParameters = new HashMap();
			JobProxy jProxy = ProxyFactory.getJobProxy();
			
			{
				jobParameters.putAll(this.getMapFromKeyValueList(actionAttributes));
				jobParameters.put("DMS__INV_SCAN_TYPE_PARM", scanType);
				// Like the other multi-device jobs, a single create call covers every device, and
				// its return value is the list of failed devices.
				retString = jProxy.create("INVENTORY", this.getDeviceClass(), deviceNames, scheduleStartTime, scheduleEndTime, distribId, appId, jobPriority, jobParameters);
			}
		}
		catch(Exception e)
		{
			tr.debug("Unable to create inventory job for the requested devices.");
			tr.exception(e);
			retString = deviceNames;
		}
		return retString;
	}	
	
	/**
	 * This method creates the job required to execute the configuration
	 * 
	 * @param deviceNames an array of strings holding the device names for which the action will be executed
	 * @param scheduleStartTime the start time for the job execution
	 * @param scheduleEndTime the end time for the job execution
	 * @param actionAttributes an array list of key value pairs
	 *  
	 * @return an array of strings holding the devices for which the job execution has failed
	 */	
	private String[] executeConfigurationJob(String[] deviceNames, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		HashMap jobParameters;
		Tracer tr = Tracer.getTracer(this, "executeConfigurationJob");
		String[] retString = null;
		try
		{
			int jobPriority = Integer.parseInt(getMandatoryActionParameter("JobPriority", actionAttributes));
			String distribId = getMandatoryActionParameter("DistributionID", actionAttributes);
			String appId = getMandatoryActionParameter("ApplicationID", actionAttributes);
			
			String whichConfFile = getMandatoryActionParameter("SourceFilePath", actionAttributes);
			// Keys from the configuration file come first, and the action attributes merged below
			// override any file entry with the same key.
			jobParameters = this.getConfigurationHashMap(whichConfFile);
			JobProxy jProxy = ProxyFactory.getJobProxy();
		 
			{
				jobParameters.putAll(this.getMapFromKeyValueList(actionAttributes));
				retString = jProxy.create
				("DEVICE_CFG", this.getDeviceClass(), deviceNames, scheduleStartTime, scheduleEndTime, distribId, appId, jobPriority, jobParameters);
			}
		} 
		catch (Exception e) {
			tr.debug("Unable to create configuration job for the requested devices.");
			tr.exception(e);
			retString = deviceNames;
		}
		return retString;
	}	

	/**
	 * This method creates the job required to execute the notification action
	 * 
	 * @param deviceNames an array of strings holding the device names for which the action will be executed
	 * @param scheduleStartTime the start time for the job execution
	 * @param scheduleEndTime the end time for the job execution
	 * @param actionAttributes an array list of key value pairs
	 *  
	 * @return an array of strings holding the devices for which the job execution has failed
	 */	
	private String[] executeNotificationJob(String[] deviceNames, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		HashMap jobParameters;
		Tracer tr = Tracer.getTracer(this, "executeNotificationJob");
		String[] retString = null;
		try
		{
			int jobPriority = Integer.parseInt(getMandatoryActionParameter("JobPriority", actionAttributes));
			String distribId = getMandatoryActionParameter("DistributionID", actionAttributes);
			String appId = getMandatoryActionParameter("ApplicationID", actionAttributes);
			JobProxy jProxy = ProxyFactory.getJobProxy();
			// Notification jobs are created one device at a time, so a ProxyException fails only
			// that device.
			ArrayList executionFailedDevice = new ArrayList();
			
			for (int i=0; i<deviceNames.length; i++)
			{
				try
				{
					jobParameters = new HashMap();
					jobParameters.putAll(this.getMapFromKeyValueList(actionAttributes));
					
					String taskName = "NOTIFICATION";
					
					jProxy.create
					(taskName, this.getDeviceClass(), deviceNames[i], scheduleStartTime, scheduleEndTime, distribId, appId, jobPriority, jobParameters);
				}
				catch(ProxyException pe)
				{
					tr.debug("Unable to create notification job for device " + deviceNames[i]);
					tr.exception(pe);
					executionFailedDevice.add(deviceNames[i]);
				}
			}
			retString = this.arrayListToStringArray(executionFailedDevice);
		}
		catch(Exception e)
		{
			tr.debug("Unable to create notification job for the requested devices.");
			tr.exception(e);
			retString = deviceNames;
		}
		return retString;
	}
	
	/**
	 * This method will create or instantiate the device in DMS
	 * Note: The identifying device attributes are stored
	 * in the Device object. In addition the device is connected to
	 * the common-tivoli-wireless specific device attributes, and
	 * WAP URL resource.
	 * 
	 * @param deviceName name of the device
	 * @param deviceOwner name of the operator
	 * @param privAttributes a HashMap holding the parameters necessary to create the new device
	 */
	public String create(String deviceName, String deviceOwner, HashMap privAttributes) throws ProxyException, DeviceAlreadyExistsException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		long deviceID;
		HashMap identifyingAttributes;
		HashMap deviceNotificationAttributes;
		HashMap twgAttributes;
		HashMap twgResources;
		String deviceClass;
		String notificationType;
		
		Device newDev = new Device();
		newDev.setDeviceName(deviceName);
		deviceClass = this.getDeviceClass();
		newDev.setDeviceClassName(deviceClass);
		newDev.setDeviceOwner(deviceOwner);
		// The identifying and notification attributes and NOTIFICATION_TYPE are checked before
		// super.create, so a missing one throws before any device is stored.
		identifyingAttributes = this.getDeviceClassAttributes(privAttributes);
		newDev.setDeviceClassAttributesMap(identifyingAttributes);
		deviceNotificationAttributes = this.getDeviceNotificationAttributes(privAttributes);
		newDev.setDeviceNotificationAttributesMap(deviceNotificationAttributes);
		notificationType = this.getMandatoryAttribute("NOTIFICATION_TYPE", privAttributes);
		newDev.setDeviceNotificationType(notificationType);
		twgResources = this.getDeviceTwgResources(privAttributes);
		twgAttributes = this.getDeviceTwgAttributes(privAttributes);
		deviceID = super.create(newDev);
		// The resources and TWG attributes are keyed by the id that super.create returns, so they
		// can only be stored after the device exists.
		TwgDeviceResources twgres = new TwgDeviceResources(deviceID);
		twgres.insert(twgResources);
		
		TwgDeviceAttributes twgattr = new TwgDeviceAttributes(deviceID);
		twgattr.insert(twgAttributes);
		
		// The name is read back by id rather than returning deviceName.
		return this.getNameById(deviceID);
	}
	
	private void resetBootstrap(Device device) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		Tracer tr = Tracer.getTracer(this, "resetBootstrap");
		Device newDev = new Device();
		// Only the id and the bootstrapped flag are set on the Device passed to updateDevice.
		newDev.setDeviceID(device.getDeviceID());
		newDev.setDeviceBootstrapped("F");
		
		tr.debug("Trying to update the Bootstrapped flag to 'F'");
		try
		{
			DeviceManager.updateDevice(newDev);
			tr.debug("Bootstrapped flag successfully updated to 'F'");
		}
		catch(APIException ae)
		{
			// Wrapping the APIException as ProxyException lets executeBootstrapJob's per-device
			// catch record just this device as failed and go on with the rest.
			throw new ProxyException(ae);
		}
		tr.exit();
	}

	/**
	 * This method will update the device in DMS
	 * 
	 * Note: The device attributes are stored
	 * in the Device object. In addition the device is connected to
	 * the common-tivoli-wireless specific device attributes, and
	 * WAP URL resource.
	 * 
	 * @param deviceName name of the device
	 * @param privAttributes a HashMap holding the parameters to update
	 */
	public void update(String deviceName, HashMap privAttributes) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		HashMap identifyingAttributes;
		HashMap deviceNotificationAttributes;
		HashMap twgAttributes;
		HashMap twgResources;
		String notificationType;
		
		Device dev = this.get(deviceName);
		Device newDev = new Device();
		newDev.setDeviceID(dev.getDeviceID());
		newDev.setDeviceName(dev.getDeviceName());
		newDev.setDeviceClassName(dev.getDeviceClassName());
		// The split methods forward only the keys present in privAttributes, and NOTIFICATION_TYPE
		// is set only when supplied.
		identifyingAttributes = this.splitDeviceClassAttributes(privAttributes);
		newDev.setDeviceClassAttributesMap(identifyingAttributes);
		deviceNotificationAttributes = this.splitDeviceNotificationAttributes(privAttributes);
		newDev.setDeviceNotificationAttributesMap(deviceNotificationAttributes);
		notificationType = (String)privAttributes.get("NOTIFICATION_TYPE");
		if(notificationType != null)
		{
			newDev.setDeviceNotificationType(notificationType);
		}
		super.update(newDev);
		// TWG attributes and resources are updated only after the device row, and they use the id
		// of the existing device.
		twgAttributes = this.splitDeviceTwgAttributes(privAttributes);
		TwgDeviceAttributes twgattr = new TwgDeviceAttributes(newDev.getDeviceID());
		twgattr.update(twgAttributes);
		twgResources = this.splitDeviceTwgResources(privAttributes);
		TwgDeviceResources twgres = new TwgDeviceResources(newDev.getDeviceID());
		twgres.update(twgResources);
	}
	
	/**
	 * This method will return the device attributes
	 * 
	 * @param deviceName the name of the device
	 */
	public HashMap getParameters(String deviceName) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException
	{
		Tracer tr = Tracer.getTracer(this, "getParameters", DMRASConstants.COMP_TWGAPI);
		HashMap privAttributes = new HashMap();
		Device dev = this.get(deviceName);
		// Later maps overwrite earlier ones on the same key, in this order: class attributes,
		// notification attributes, NOTIFICATION_TYPE, TWG attributes, TWG resources.
		privAttributes.putAll(dev.getDeviceClassAttributesMap());
		privAttributes.putAll(dev.getDeviceNotificationAttributesMap());
		privAttributes.put("NOTIFICATION_TYPE", dev.getDeviceNotificationType());
		tr.debug("reading twg device parameters ...");
		TwgDeviceAttributes twgDeviceAttributes = new TwgDeviceAttributes(dev.getDeviceID());
		privAttributes.putAll(twgDeviceAttributes.get());
		tr.debug("reading twg device resources ...");
		TwgDeviceResources twgDeviceResources = new TwgDeviceResources(dev.getDeviceID());
		privAttributes.putAll(twgDeviceResources.get());
		return privAttributes;
	}

	/**
	 * This method will delete the device from DMS
	 * Note: The deployed packages and the device resources are removed first
	 * 
	 * @param deviceName name of the device
	 */
	public void delete(String deviceName) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException
	{
		// The id is read while the device still exists. Packages, resources and TWG attributes are
		// removed by that id before super.delete removes the device itself.
		Device dev = super.get(deviceName);
		long deviceID = dev.getDeviceID();
		
		DevicePackageProxy dpproxy = new DevicePackageProxy();
		dpproxy.undeploy(deviceID);
		
		TwgDeviceResources twgres = new TwgDeviceResources(deviceID);
		twgres.delete();
		TwgDeviceAttributes twgattr = new TwgDeviceAttributes(deviceID);
		twgattr.delete();
		super.delete(deviceName);
	}
	
	public void prepareActionEnvironment(String actionToPerform, ArrayList actionAttributes) throws ProxyException, ParameterMissingException
	{
		// compareTo returning 0 means an exact, case-sensitive match, and a null action throws
		// NullPointerException. Actions other than these two need no preparation and are ignored.
		if(0 == actionToPerform.compareTo("device_provisioning"))
		{
			this.deployBootstrapFiles(actionAttributes);
		}
		else if(0 == actionToPerform.compareTo("application_distribution"))
		{
			this.deploySISFile(actionAttributes);
		}
	}
	
	public String[] executeAction(String[] deviceNames, String actionToPerform, GregorianCalendar scheduleStartTime, GregorianCalendar scheduleEndTime, ArrayList actionAttributes)
	{
		String[] retString;
		Tracer tr = Tracer.getTracer(this, "executeAction");
		
		if(0 == actionToPerform.compareTo("device_provisioning"))
		{
			retString = this.executeBootstrapJob(deviceNames, scheduleStartTime, scheduleEndTime, actionAttributes);
		}
		else if(0 == actionToPerform.compareTo("application_distribution"))
		{
			retString = this.executeInstallSISJob(deviceNames, scheduleStartTime, scheduleEndTime, actionAttributes);
		}		
		else if(0 == actionToPerform.compareTo("device_configuration"))
		{
			retString = this.executeConfigurationJob(deviceNames, scheduleStartTime, scheduleEndTime, actionAttributes);
		}
		else if(0 == actionToPerform.compareTo("inventory"))
		{
			retString = this.executeInventoryJob(deviceNames, scheduleStartTime, scheduleEndTime, actionAttributes);
		}
		else if(0 == actionToPerform.compareTo("notification"))
		{
			retString = this.executeNotificationJob(deviceNames, scheduleStartTime, scheduleEndTime, actionAttributes);
		}
		else
		{
			// An unsupported action throws nothing; every requested device is returned as failed.
			String message = "The device action " + actionToPerform + " is not supported for the " + this.getDeviceClass() + " device class";
			tr.debug(message);
			retString = deviceNames;
		}
		
		return retString;
	}
}
