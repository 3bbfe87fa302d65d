/*
 * Minimal proxy for a device class with no custom data. It creates devices with only name, class
 * and owner, ignores every parameter map, and returns an empty parameter map. Update and action
 * preparation do nothing. executeAction creates no job and returns the given device names
 * unchanged.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Device;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class PalmOSProxy extends DeviceProxy
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    public PalmOSProxy() throws ProxyException
	{
	}
	
	// DeviceProxy interface implementation
	public String create(String deviceName, String deviceOwner, HashMap parameters) throws ProxyException, DeviceAlreadyExistsException, DeviceClassDoesNotExistException, ParameterMissingException
	{
		String deviceIdStr = null;
		long deviceId = -1;

		// create the device object on the database
		Device device = new Device();
		device.setDeviceName(deviceName);
		device.setDeviceClassName(getDeviceClass());
		device.setDeviceOwner(deviceOwner);
		// The parameters argument is not read, so no attributes or gateway data are stored for
		// these devices.
		deviceId = super.create(device);
	    
        // the method returns the device name
		deviceIdStr = getNameById(deviceId);
	    
	    return deviceIdStr;
	}

	public void update(String deviceName, HashMap parametersHashMap) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException, ParameterMissingException
	{
	}
	
	public HashMap getParameters(String deviceName) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException
	{
		// return empty hash map as the device does not have any custom parameters
		return new HashMap();
	}

	public void prepareActionEnvironment(String actionType, ArrayList parametersArrayList) throws ProxyException, ParameterMissingException
	{
	}
	
	public String[] executeAction(String[] deviceNamesArray, String actionType, GregorianCalendar startTime, GregorianCalendar endTime, ArrayList parametersArrayList)
	{
		return deviceNamesArray;
	}
}
