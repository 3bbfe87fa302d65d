package com.syrerio.dms.twg.tcmproxy.java.api;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.twg.api.TWGPackage;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.DeviceAlreadyExistsException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.DeviceClassDoesNotExistException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.DeviceDoesNotExistException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.DeviceProxy;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.IDeviceProxy;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.JobDoesNotExistException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.ParameterMissingException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.ProxyException;
import com.syrerio.dms.twg.tcmproxy.java.api.plugins.ProxyFactory;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class implements the TWG API by delegating each call to the matching proxy
 * obtained from the ProxyFactory.
 */
public class TwgApi implements ITwgApi
{
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of Sample Holdings " + "\n" +
		"<Leonardo program number> " + "\n" +
		"(C)Copyright Sample Holdings 2004, 2005 All Rights Reserved. " + "\n" +
		"US Government Users Restricted Rights - Use, duplication or " + "\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Sample Holdings." +
		"\n\n";
		
	/**
	 * Read once per instance. Every helper puts it before each entry, so a dump starts with a line
	 * break and each value sits on its own line.
	 */
	private final String EOL = System.getProperty("line.separator");
	
	/**
	 * Helper method to print the contents of a hashmap to a string
	 */
	private String hashMapString(String fqn_base, HashMap inpArray)
	{
		StringBuffer s = new StringBuffer();
		
		Iterator it = null; 
		it = inpArray.entrySet().iterator();
		// i counts iteration position only. HashMap order is unspecified, so [i] is not a key and
		// need not match between dumps. A null map throws NullPointerException.
		for (int i=0 ; it.hasNext(); i++)
		{
			Map.Entry entry = (Map.Entry)it.next();
			s.append(EOL + fqn_base + "[" + i + "] = (" + entry.getKey() + "," + entry.getValue() + ")");
		}
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of an arraylist of KeyValue objects
	 */
	private String keyValueArrayString(String fqn_base, ArrayList inpArrayList)
	{
		StringBuffer s = new StringBuffer();
		
		KeyValue key = null;
		
		for (int i=0 ; i<inpArrayList.size(); i++)
		{
			// Every element must be a KeyValue, or the cast throws ClassCastException.
			key = (KeyValue)inpArrayList.get(i);
			s.append(EOL + fqn_base + "[" + i + "] = (" + key.getKey() + "," + key.getValue() + ")");
		}
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a device id to a string
	 */
	private String deviceIdString(String fqn_base, DeviceId inpDeviceId)
	{
		StringBuffer s = new StringBuffer();
		
		s.append(EOL + fqn_base + ".name = " + inpDeviceId.getDeviceName());
		s.append(EOL + fqn_base + ".type = " + inpDeviceId.getDeviceType());
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a device descriptor to a string
	 */
	private String deviceDescriptorString(String fqn_base, DeviceDescriptor inpDeviceDescriptor)
	{
		StringBuffer s = new StringBuffer();
		
		s.append(EOL + fqn_base + ".userName = " + inpDeviceDescriptor.getUserName());
		s.append(deviceIdString(fqn_base + ".deviceId", inpDeviceDescriptor.getDeviceId()));
		s.append(hashMapString(fqn_base + ".deviceParameters", inpDeviceDescriptor.getDeviceParameters()));
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a device id arrays to a string
	 */
	private String deviceIdArrayString(String fqn_base, DeviceId[] deviceIdArray)
	{
		StringBuffer s = new StringBuffer();
		
		for (int i=0 ; i<deviceIdArray.length; i++)
		{
			s.append(deviceIdString(fqn_base + "[" + i + "]", deviceIdArray[i]));
		}
		
		return s.toString();
	}
	
	/** 
	 * Helper method to print the contents of a device descriptor arrays to a string
	 */
	private String deviceDescriptorArrayString(String fqn_base, DeviceDescriptor[] deviceDescriptorArray)
	{
		StringBuffer s = new StringBuffer();
		
		for (int i=0 ; i<deviceDescriptorArray.length; i++)
		{
			// Names nest by prefix. For element 0 with device name "a" this yields lines such as
			// "deviceDescriptorArray[0].deviceId.name = a", followed by its type, user name and
			// parameter entries.
			s.append(deviceDescriptorString(fqn_base + "[" + i + "]", deviceDescriptorArray[i]));
		}
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of an int to a string
	 */
	private String intString(String fqn_base, int theInt)
	{
		StringBuffer s = new StringBuffer();
		
		s.append(EOL + fqn_base + " = " + theInt);
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of an int array to a string
	 */
	private String intArrayString(String fqn_base, int[] arrayOfInts)
	{
		StringBuffer s = new StringBuffer();
		
		for (int i=0 ; i < arrayOfInts.length; i++)
		{
			s.append(intString(fqn_base + "[" + i + "]", arrayOfInts[i]));
		}
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a string to a string
	 */
	private String stringString(String fqn_base, String theString)
	{
		StringBuffer s = new StringBuffer();
		
		s.append(EOL + fqn_base + " = " + theString);
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a string array to a string
	 */
	private String stringArrayString(String fqn_base, String[] arrayOfStrings)
	{
		StringBuffer s = new StringBuffer();
		
		for (int i=0 ; i < arrayOfStrings.length; i++)
		{
			s.append(stringString(fqn_base + "[" + i + "]", arrayOfStrings[i]));
		}
		
		return s.toString();
	}
	
	/**
	 * Helper method to print the contents of a date to a string
	 */
	private String dateString(String fqn_base, Date theDate)
	{
		StringBuffer s = new StringBuffer();
		
		// Date.toString formats in the default time zone. A null date throws NullPointerException.
		s.append(EOL + fqn_base + " = " + theDate.toString());
		
		return s.toString();
	}

	private String depotPackageString(String fqn_base, DepotPackage inpDepotPackage)
	{
		StringBuffer s = new StringBuffer();
		
		s.append(EOL + fqn_base + ".application = " + inpDepotPackage.getApplication());
		s.append(EOL + fqn_base + ".name = " + inpDepotPackage.getPkgName());
		s.append(EOL + fqn_base + ".version = " + inpDepotPackage.getPkgVersion());
		
		return s.toString();
	}
	
	/*
	 *  TWG Device Primitives
	 */
	
	/**
     * Creates device(s).
     * <p>INPUTS:
     * <ul>
     *        <li>Input array of device descriptors</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *        <li>Array of device names and array of result codes (integers)</li>
     * </ul>
     *  <p><b>ALGORITHM:</b>
     *  <ul>
     *           <li>find the proxy for the device type</li>
     *           <li>use proxy to create device</li>
     *           <li>depending upon the result being success, i.e. device already exists, etc, set the result code.</li>
     *   </ul>
	 * @param inpDeviceDescriptorArray
	 * 
	 * @return  resultInfo  result of the add request
	 */
    public CreateDevicesResult createDevices(DeviceDescriptor[] inpDeviceDescriptorArray)
    {
    	Tracer tracer = Tracer.getTracer(this, "createDevices");
    	
    	// Array.getLength throws NullPointerException for a null array, so the input must not be
    	// null.
    	int inArraySize = java.lang.reflect.Array.getLength(inpDeviceDescriptorArray);
    	int[] resultArray = new int[inArraySize];
    	String[] deviceStringArray = new String[inArraySize];
    	
    	// The dump string is built before debug is called, whatever the trace level, and it
    	// dereferences every element. Null input therefore fails here with a NullPointerException,
    	// outside any try, instead of getting a result code.
    	tracer.debug(deviceDescriptorArrayString("deviceDescriptorArray", inpDeviceDescriptorArray));
    	
    	//default to bad
    	for (int i=0 ; i<inArraySize ; i++)
    	{
    		// Both arrays are prefilled so they line up index for index with the input and hold a
    		// value even if a later step throws. An entry keeps -1 and the input name until its
    		// create succeeds. Codes used across this class: 0 success, -1 general failure, -101
    		// device already exists, -102 device does not exist, -104 device class does not exist,
    		// -106 job does not exist, -107 parameter missing.
    		resultArray[i] = TwgDefines.TWG_FAILURE;
    		// This reads every descriptor before any create runs, so a null descriptor or device
    		// id throws out of the method before any device is created.
    		deviceStringArray[i] = inpDeviceDescriptorArray[i].getDeviceId().getDeviceName();
    	}
    	
    	//invoke device proxy to add device
        for (int i=0 ; i<inArraySize ; i++)
        {
        	try
			{
        		// The proxy is looked up per element, so one batch may mix device types. A failure
        		// on one element does not stop the rest.
        		IDeviceProxy deviceProxy = ProxyFactory.getDeviceProxy(inpDeviceDescriptorArray[i].getDeviceId().getDeviceType());
        		// On success the returned name replaces the input name, so callers should read
        		// names from the result rather than assume they echo the input.
        		deviceStringArray[i] = deviceProxy.create(
					inpDeviceDescriptorArray[i].getDeviceId().getDeviceName(), 
					inpDeviceDescriptorArray[i].getUserName(),
					inpDeviceDescriptorArray[i].getDeviceParameters());
        		
        		// 0 is set only after create returns normally.
        		resultArray[i] = TwgDefines.TWG_SUCCESS;
			}
			catch (DeviceAlreadyExistsException e)
			{
				resultArray[i] = TwgDefines.TWG_DEVICE_ALREADY_EXISTS;
			}
			catch (DeviceClassDoesNotExistException e)
			{
				resultArray[i] = TwgDefines.TWG_DEVICE_CLASS_DOES_NOT_EXIST;	
			}
			catch (ParameterMissingException e)
			{
				resultArray[i] = TwgDefines.TWG_PARAMETER_MISSING;
			}
			catch (ProxyException e)
			{
				// Only the general failure is traced; the expected outcomes above are reported
				// through their codes alone. An exception not caught here gets no code and leaves
				// the method, so the results for the whole batch are lost.
				resultArray[i] = TwgDefines.TWG_FAILURE;
				tracer.exception(e);
			}
        }
        
        tracer.debug(intArrayString("resultArray", resultArray));
        tracer.debug(stringArrayString("deviceNameArray", deviceStringArray));
        return new CreateDevicesResult(deviceStringArray, resultArray);
    }
    
	/**
	 * Deletes device(s).
	 * <p>INPUTS:
	 * <ul>
     *           <li>Input array of Device Ids, e.g. names and types</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Output array of result codes (integers)</li>
     * </ul>
     * <p><b>ALGORITHM:</b>
	 *  <ul>
	 * 		<li>Find the proxy for the device type</li>
	 * 		<li>use proxy to delete device</li>
	 * 		<li>depending upon the result being success, i.e. device does not exist, etc, set the result code.</li>
	 *  </ul>
	 *  @param inpDeviceIdArray
	 *  			An array of DeviceId
	 *  @return
	 * 			An array of int
	 */
    public int[] deleteDevices(DeviceId[] inpDeviceIdArray)
    {
    	Tracer tracer = Tracer.getTracer(this, "deleteDevice");
    	
    	int inArraySize = java.lang.reflect.Array.getLength(inpDeviceIdArray);
    	int[] resultArray = new int[inArraySize];
    	
    	tracer.debug(deviceIdArrayString("deviceIdArray", inpDeviceIdArray));
    	
    	//default to bad
    	for (int i=0 ; i<inArraySize ; i++)
    	{
    		resultArray[i] = TwgDefines.TWG_FAILURE;
    	}
    	
    	//invoke device proxy to delete device
        for (int i=0 ; i<inArraySize ; i++)
        {
        	try
			{	
        		// Lookup and delete run per element. An unknown type yields -104 for that entry
        		// only, and the other entries still run.
        		ProxyFactory.getDeviceProxy(inpDeviceIdArray[i].getDeviceType()).delete(inpDeviceIdArray[i].getDeviceName());
        		resultArray[i] = TwgDefines.TWG_SUCCESS;
			}
			catch (DeviceDoesNotExistException e)
			{
				resultArray[i] = TwgDefines.TWG_DEVICE_DOES_NOT_EXIST;
			}
			catch (DeviceClassDoesNotExistException e)
			{
				resultArray[i] = TwgDefines.TWG_DEVICE_CLASS_DOES_NOT_EXIST;
			}
			catch (ProxyException e)
			{
				resultArray[i] = TwgDefines.TWG_FAILURE;
				tracer.exception(e);
			}
        }
        
        tracer.debug(intArrayString("results", resultArray));
        return resultArray;
	   }
	    
	/**
     * Change (update) the specified device's attributes.
     * <p>INPUTS:
     * <ul>
     *           <li>Device id</li>
     *           <li>Map of device attributes</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Integer result code</li>
     * </ul>
     * <p><b>ALGORITHM:</b> (use specific proxy for device type)
	 *  <ul>
	 *           <li>use the proxy to modify the parameters</li>
	 *           <li>return success based on result</li>
	 *   </ul>
     * 
     * @param inpDeviceId
     * @param inpDeviceParameterHashMap
     * @return
     * 			Return code
     */
    public int updateDevice(DeviceId inpDeviceId, HashMap inpDeviceParameterHashMap)
	{
    	Tracer tracer = Tracer.getTracer(this, "updateDevice");
    	
    	int result = TwgDefines.TWG_FAILURE;
		
		tracer.debug(deviceIdString("deviceId", inpDeviceId) + hashMapString("deviceParameters", inpDeviceParameterHashMap));
		
		//invoke device proxy to update device
    	try
		{	
    		// The parameter map is handed to the proxy as given. -107 comes from a
    		// ParameterMissingException raised by the proxy.
    		ProxyFactory.getDeviceProxy(inpDeviceId.getDeviceType()).update(inpDeviceId.getDeviceName(), inpDeviceParameterHashMap);
    		result = TwgDefines.TWG_SUCCESS;
		}
		catch (DeviceDoesNotExistException e)
		{
			result = TwgDefines.TWG_DEVICE_DOES_NOT_EXIST;
		}
		catch (DeviceClassDoesNotExistException e)
		{
			result = TwgDefines.TWG_DEVICE_CLASS_DOES_NOT_EXIST;
		}
		catch (ParameterMissingException e)
		{
			result = TwgDefines.TWG_PARAMETER_MISSING;
		}
		catch (ProxyException e)
		{
			result = TwgDefines.TWG_FAILURE;
			tracer.exception(e);
		}
		
		tracer.debug(intString("result", result));
		return result;
	}

    /**
     * Read the specified device's attributes.
     * <p>INPUTS:
     * <ul>
     *           <li>Device id</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Map of device attributes</li>
     *           <li>Integer result code</li>
     * </ul>
     *  <p><b>ALGORITHM:</b> (use specific proxy for device type)
	 *  <ul>
	 *           <li>use the proxy to read the parameters</li>
	 *           <li>return success based on result</li>
	 *   </ul> 
     * 
     * @param inpDeviceId
     * @return
     * 			Device parameters and return code
     */
    public GetDeviceResult getDevice(DeviceId inpDeviceId)
	{
    	Tracer tracer = Tracer.getTracer(this, "getDevice");

    	HashMap outputParameters = null;
    	// Starts as an empty map so a failed lookup still returns a non-null map beside the error
    	// code. On success it is replaced by whatever the proxy returns.
    	outputParameters = new HashMap();
    	int result = TwgDefines.TWG_FAILURE;
    	
    	tracer.debug(deviceIdString("deviceId", inpDeviceId));
    	
    	try
		{
    		IDeviceProxy deviceProxy = ProxyFactory.getDeviceProxy(inpDeviceId.getDeviceType());			    		
    		outputParameters = deviceProxy.getParameters(inpDeviceId.getDeviceName());
    		result = TwgDefines.TWG_SUCCESS;			
		}
		catch (DeviceDoesNotExistException e)
		{
			result = TwgDefines.TWG_DEVICE_DOES_NOT_EXIST;
		}
		catch (DeviceClassDoesNotExistException e)
		{
			result = TwgDefines.TWG_DEVICE_CLASS_DOES_NOT_EXIST;	
		}
		catch (ProxyException e)
		{
			result = TwgDefines.TWG_FAILURE;
			tracer.exception(e);
		}
		
		GetDeviceResult getDeviceResult = new GetDeviceResult(outputParameters, result);
		tracer.debug(intString("result", result) + hashMapString("deviceParameters", outputParameters));

    	return getDeviceResult;
	}
    
    /**
     * Get the devices of a type, as returned by the device proxy for the input date
     * <p>INPUTS:
     * <ul>
     *           <li>deviceType - Class name of the devices to get</li>
     *           <li>lastModified - Date passed to the device proxy</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Array of devices/device parameters</li>
     *           <li>Integer result code</li>
     * </ul>
     * <p><b>ALGORITHM:</b>
     * 	<ul>
     * 		<li>get the devices from the proxy for the device type</li>
     * 		<li>build a {DeviceId, DeviceOwner, map{key, value}} descriptor for each device</li>
     * 	</ul>
     *  @param deviceType
     *  			name of the device class to get
     *  @param lastModified
     *  			date passed to the device proxy
     *  @return
     * 			{DeviceDescriptor[], int}
     */
    public GetDevicesResult getDevices(String deviceType, Date lastModified)
	{
    	Tracer tracer = Tracer.getTracer(this, "getDevices");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	DeviceDescriptor[] deviceDescriptorArray = null;
    	
    	// dateString dereferences lastModified, so a null date throws here rather than reaching
    	// the proxy.
    	tracer.debug(stringString("deviceType", deviceType) + dateString("lastModified", lastModified));
    	
		try
		{
			Device[] deviceArray = null;
			deviceDescriptorArray = null;
			
			DeviceProxy deviceProxy = ProxyFactory.getDeviceProxy(deviceType);
			deviceArray = deviceProxy.get(lastModified);
			// getLength throws NullPointerException on a null device array. That is not a
			// ProxyException, so it leaves the method.
			deviceDescriptorArray = new DeviceDescriptor[java.lang.reflect.Array.getLength(deviceArray)];
			
			for (int i=0 ; i < java.lang.reflect.Array.getLength(deviceArray) ; i++)
			{
				HashMap deviceParameterValue = null;
				String deviceName = deviceArray[i].getDeviceName();
				DeviceId aDeviceId = new DeviceId(deviceName, deviceArray[i].getDeviceClassName());
				// One getParameters call is made per device after the list call. If any of them
				// throws, for example for a device gone between the two calls, the partly built
				// array is dropped and the caller gets an empty array with the matching code.
				deviceParameterValue = deviceProxy.getParameters(deviceName);
				
				deviceDescriptorArray[i] = new DeviceDescriptor(aDeviceId, deviceArray[i].getDeviceOwner(), deviceParameterValue);
			}
			
			result = TwgDefines.TWG_SUCCESS;
		}
		catch (DeviceClassDoesNotExistException e)
		{
			// Every failure path replaces the array with an empty one, so the caller never gets
			// null or a partial list. The code tells the cases apart.
			deviceDescriptorArray = new DeviceDescriptor[0];
			result = TwgDefines.TWG_DEVICE_CLASS_DOES_NOT_EXIST;
			tracer.exception(e);
		}
		catch (DeviceDoesNotExistException e)
		{
			//clear the output array to 0 elements
			deviceDescriptorArray = new DeviceDescriptor[0];
			result = TwgDefines.TWG_DEVICE_DOES_NOT_EXIST;
			tracer.exception(e);
		}
		catch (ProxyException e)
		{
			deviceDescriptorArray = new DeviceDescriptor[0];
			result = TwgDefines.TWG_FAILURE;
			tracer.exception(e);
		}
		
		GetDevicesResult getDevicesResult = new GetDevicesResult(deviceDescriptorArray, result);
		tracer.debug(intString("result", result) + deviceDescriptorArrayString("deviceDescriptorArray", deviceDescriptorArray));
    	
		return getDevicesResult;
	}
    
    /**
     * Executes a device action on devices of the specified type.
     * <p>INPUTS:
     * <ul>
     *           <li>a list of target device names</li>
     *           <li>the class/type of the device</li>
     *           <li>the name of the action </li>
     *           <li>the timestamp when the action is available for execution</li>
     *           <li>the timestamp after which the action is no longer valid (EXPIRATION TIME)</li>
     *           <li>a list of additional action-specific parameters</li>
     * 
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>The devices returned by the proxy as failed, or all input devices on error</li>
     * </ul>
     * @param deviceNameStringArray
     * @param deviceType
     * @param actionName
     * @param activationDate
     * @param expirationDate
     * @param actionParameterHashMap
     * @return
     * 		The devices returned by the proxy as failed, or all input devices on error
     */
    public String[] executeDeviceAction(
    	String[] deviceNameStringArray,
		String deviceType,
		String actionName,
		Date activationDate,
		Date expirationDate,
		ArrayList actionParameterHashMap)
	{
    	Tracer tracer = Tracer.getTracer(this, "executeDeviceAction");

    	//return the inputs on error
    	String[] failedActionDevicesArray = deviceNameStringArray;
    	
    	// keyValueArrayString casts each element to KeyValue, so the list must hold only KeyValue
    	// objects. Anything else throws ClassCastException here, before the proxy is called.
    	tracer.debug(stringArrayString("deviceNameArray", deviceNameStringArray) +
    			stringString("deviceType", deviceType) + 
    			stringString("actionName", actionName) + 
    			dateString("activationTimestamp", activationDate) + 
    			dateString("expirationTimestamp", expirationDate) + 
    			keyValueArrayString("actionParameterArray", actionParameterHashMap));
		
		try
		{
			IDeviceProxy deviceProxy = ProxyFactory.getDeviceProxy(deviceType);

			// The action environment is prepared before any device is run. If preparation throws,
			// executeAction is never called and all devices are reported as failed.
			deviceProxy.prepareActionEnvironment(actionName, actionParameterHashMap);
			
			int deviceCount = deviceNameStringArray.length;

			// Dates become calendars in the default time zone and locale. Null dates never reach
			// this point, because dateString above already dereferences them.
			GregorianCalendar activationCalendar = new GregorianCalendar();
			GregorianCalendar expirationCalendar = new GregorianCalendar();
			
			activationCalendar.setTime(activationDate);
			expirationCalendar.setTime(expirationDate);
			// The proxy's array is returned as is; its entries are the devices the proxy reports
			// as failed.
			failedActionDevicesArray = deviceProxy.executeAction(deviceNameStringArray, actionName, activationCalendar, expirationCalendar, actionParameterHashMap);
		}
		catch (Exception e)
		{
			// Every exception, unchecked ones included, ends here, so no failure escapes. The
			// caller only sees the whole input list returned as failed.
			failedActionDevicesArray = deviceNameStringArray;
			tracer.exception(e);
		}
		
		tracer.debug(stringArrayString("failedDeviceStringArray", failedActionDevicesArray));
		return failedActionDevicesArray;
	}
    
    /*
     *  TWG Distribution Activities
     */
    
    /**
     * Create a job/distribution with the specified parameters.
     * <p>INPUTS:
     * <ul>
     *           <li>Job type</li>
     *           <li>Device class name</li>
     *           <li>Array of target device names</li>
     *           <li>Timestamp when job can start to run</li>
     *           <li>Timestamp when job can no longer run</li>
     *           <li>Distribution Id name</li>
     *           <li>Application Id</li>
     *           <li>integer priority</li>
     *           <li>map of job specific parameters in key=value pairs</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>List of device names that failed to be added to the job.</li>
     * </ul>
	 * 
     * @param inpJobTypeName
     * @param inpDeviceClassName
     * @param inpDeviceNameStringArray
     * @param activationDate
     * @param expirationDate
     * @param inpDistributionIDName
     * @param inpApplicationName
     * @param priority
     * @param inpJobParametersArray
     * @return
     * 		The List of device names that failed to be added to the job, 
     * 			or all input devices on error.
     */
    public String[] createJob( 
    		String inpJobTypeName, 
    		String inpDeviceClassName,
    		String[] inpDeviceNameStringArray,
    		Date activationDate,
    		Date expirationDate,
    		String inpDistributionIDName,
    		String inpApplicationName,
    		int priority,
    		HashMap inpJobParametersArray)
    {
    	Tracer tracer = Tracer.getTracer(this, "createJob");
    	
    	// Same convention as executeDeviceAction: all input devices count as failed unless the job
    	// proxy returns its own list.
    	String[] failedDeviceArray = inpDeviceNameStringArray;
    	
    	GregorianCalendar activationCalendar = new GregorianCalendar();
    	GregorianCalendar expirationCalendar = new GregorianCalendar();
    	
    	tracer.debug(stringString("jobType", inpJobTypeName) + 
    			stringString("deviceType", inpDeviceClassName) + 
    			stringArrayString("deviceNameArray", inpDeviceNameStringArray) + 
    			dateString("activationTimestamp", activationDate) + 
    			dateString("expirationTimestamp", expirationDate) + 
    			stringString("distributionId", inpDistributionIDName) + 
    			stringString("applicationId", inpApplicationName) + 
    			intString("priority", priority) + 
    			hashMapString("jobParameterArray", inpJobParametersArray));
    	
		// The calendars are set outside the try, so a null date throws out of the method instead
		// of returning the input list. dateString above already fails on it.
		activationCalendar.setTime(activationDate);
		expirationCalendar.setTime(expirationDate);
    	
		try
		{
			failedDeviceArray = ProxyFactory.getJobProxy().create(
				inpJobTypeName, 
				inpDeviceClassName,
				inpDeviceNameStringArray,
				activationCalendar,
				expirationCalendar,
				inpDistributionIDName,
				inpApplicationName,
				priority,
				inpJobParametersArray);
		}
		catch (Exception e)
		{
			// Any exception, runtime ones included, reports every input device as failed.
			failedDeviceArray = inpDeviceNameStringArray;
			tracer.exception(e);
		}
		
		tracer.debug(stringArrayString("failedDeviceArray",failedDeviceArray));
		return failedDeviceArray;
	}
    
    /**
	 * Cancel a job based on the input token.
	 * 
	 * <p>INPUTS:
	 * <ul>
	 *            <li>distributionId - The token used to uniquely identify the job</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
	 *            <li>Integer result code of API call</li>
	 * </ul>
	 *     
     * @param inpDistributionIDName
     * @return
     * 		Integer result code of API call
     */
    public int cancelJob(String inpDistributionIDName)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "cancelJob");
    	
    	tracer.debug(stringString("distributionId", inpDistributionIDName));
    	
    	try
    	{
    		ProxyFactory.getJobProxy().cancel(inpDistributionIDName);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (JobDoesNotExistException e)
    	{
    		// -106 is used only for an unknown job. All other proxy failures become -1 and are
    		// traced.
    		result = TwgDefines.TWG_JOB_DOES_NOT_EXIST;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }

    /**
     * Delete a job based on the input token.
     *      
     * @param inpDistributionIDName
     * @return
     * 		 Integer result code of API call
     */
    public int deleteJob(String inpDistributionIDName)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "deleteJob");
    	
    	tracer.debug(stringString("distributionId", inpDistributionIDName));
    	
    	try
    	{
    		ProxyFactory.getJobProxy().delete(inpDistributionIDName);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (JobDoesNotExistException e)
    	{
    		result = TwgDefines.TWG_JOB_DOES_NOT_EXIST;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
	}
    
    /**
	 * Triggers the activation of a job based on the input token.
	 * 
	 * <p>INPUTS:
	 * <ul>
	 *            <li>distributionIDString - The token used to uniquely identify the job</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
	 *            <li>Integer result code</li>
	 * </ul>
     * @param distributionIDString
     * 				the token used to uniquely identify the job 
     * @return
     * 			Integer result code
     */
	public int activateJob(String distributionIDString)
    {
		int result = TwgDefines.TWG_FAILURE;
		Tracer tracer = Tracer.getTracer(this, "activateJob");
    	
    	tracer.debug(stringString("distributionId", distributionIDString));
    	
    	try
    	{
    		ProxyFactory.getJobProxy().activate(distributionIDString);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (JobDoesNotExistException e)
    	{
    		result = TwgDefines.TWG_JOB_DOES_NOT_EXIST;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
	}

    /*
     *  TWG Depot Activities
     */
    
	/**
	 * Publish a package for devices.
	 * <p>INPUTS:
	 * <ul>
	 *            <li>Distribution Id</li>
	 *            <li>Package file</li>
	 *            <li>Device package type name</li>
	 *            <li>Meta file name</li>
	 *            <li>TME Profile Name</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
	 *            <li>Package Absolute URL</li>
	 *            <li>Integer result code</li>
	 * </ul>
	 *  @param inpDepotId
	 *  @param inpFilesetSourceUri
	 *  @param inpDevicePackageTypeName
	 *  @param inpMetaFilePath
     *  @param inpTMEProfileName
     *  @return
     *  		object with package URL and integer result code
     */
	public PublishForDeviceResult publishForDevice(String inpDepotId,
    	String inpFilesetSourceUri,
        String inpDevicePackageTypeName,
        String inpMetaFilePath,
        String inpTMEProfileName)
    {
        Tracer tracer = Tracer.getTracer(this, "publishForDevice");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	String fileURL = "";
    	TWGPackage devicePackage = null;
    	
    	tracer.debug(stringString("distributionId", inpDepotId) + 
			 stringString("packageFile", inpFilesetSourceUri) +
			 stringString("devicePackageType", inpDevicePackageTypeName) +
			 stringString("metaFileName", inpMetaFilePath) +
			 stringString("tmeProfileName", inpTMEProfileName));
    	
    	
    	try
    	{
    		// The publish result is cast to TWGPackage. A ClassCastException is not a
    		// ProxyException, so it leaves the method instead of producing -1.
    		devicePackage = (TWGPackage)ProxyFactory.getDevicePackageProxy().publish(inpDepotId, inpFilesetSourceUri, inpDevicePackageTypeName, inpMetaFilePath, inpTMEProfileName);
    		fileURL = devicePackage.getPackageAbsoluteURL();
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		// On failure the URL is emptied and the code is -1. Callers should test the code, not
    		// the URL.
    		fileURL = "";
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	PublishForDeviceResult publishForDeviceResult = new PublishForDeviceResult(fileURL, result);
    	tracer.debug(stringString("url", fileURL) + intString("result",result));
    	
    	return publishForDeviceResult;
    }
    
	/**
	 * Publish a file for use in a device based job
	 * 
	 * <p>INPUTS:
	 * <ul>
	 *           <li>inpDepotId - Distribution Id</li>
	 *           <li>inpFilesetSourceUri - The file to be published</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
	 *           <li>URL of the published file</li>
	 *           <li>Integer result code of API call</li>
	 * </ul>
	 * @return	object with package URL and integer result code
	 */
    public  PublishFileForDeviceResult publishFileForDevice(String inpDepotId, String inpFilesetSourceUri)
    {
        Tracer tracer = Tracer.getTracer(this, "publishFileForDevice");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	String fileURL = "";
    	TWGPackage devicePackage = null;
    	
    	tracer.debug(stringString("distributionId", inpDepotId) + 
			 stringString("packageFile", inpFilesetSourceUri));
    	
    	try
    	{
    		// Same cast as publishForDevice: a result that is not a TWGPackage leaves the method
    		// with a ClassCastException.
    		devicePackage = (TWGPackage)ProxyFactory.getDevicePackageProxy().publish(inpDepotId, inpFilesetSourceUri);
    		fileURL = devicePackage.getPackageAbsoluteURL();
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		fileURL = "";
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	PublishFileForDeviceResult publishFileForDeviceResult = new PublishFileForDeviceResult(fileURL, result);
    	tracer.debug(stringString("url", fileURL) + intString("result", result));
    	
    	return publishFileForDeviceResult;
    }
    
	/**
	 * Unpublish a device package.
	 * <p>INPUTS:
	 * <ul>
     *           <li>Distribution Id</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Result code as integer</li>
     * </ul>
     * @param inpDepotId
     * @return
     * 		Result code as integer 
     */
    public int unpublishForDevice(String inpDepotId)
    {
    	Tracer tracer = Tracer.getTracer(this, "unpublishForDevice");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	
    	tracer.debug(stringString("distributionId", inpDepotId));
    	
    	try
    	{
    		ProxyFactory.getDevicePackageProxy().unpublish(inpDepotId);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Publish an item in the depot for use by end users.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     *           <li>Input file path</li>
     *           <li>Array of available Interpreters</li>
     *           <li>Connection speed</li>
     *           <li>Force flag</li>
     *           <li>TME Profile Name</li>
     *           <li>Map of key-value pairs, e.g. string,string</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Integer result code</li>
     * </ul>
     * 
     * @param inpDepotPackage The depot package.
     * @param inpFilesetSourceUri The Package URI.
     * @param inpInterpreterArray The Interpreter array.
     * @param inpConnectionSpeed The connection speed.
     * @param inpForceFlag The force flag.
     * @param inpTMEProfileName The TME Profile name.
     * @param inpInputParameters The HashMap of input parameters as key-value pairs.
     * @return The integer that signifies the result of the API call.
     */
    public int publishForUser(DepotPackage inpDepotPackage,
    	String inpFilesetSourceUri,
        String[] inpInterpreterArray,
        int inpConnectionSpeed,
        int inpForceFlag,
        String inpTMEProfileName,
        HashMap inpInputParameters)
    {
    	Tracer tracer = Tracer.getTracer(this, "publishForUser");

    	int result = TwgDefines.TWG_FAILURE;
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage)
    			+ stringString("packageFile", inpFilesetSourceUri)
    			+ stringArrayString("interpArray", inpInterpreterArray)
    			+ intString("connectionSpeed", inpConnectionSpeed)
    			+ intString("force", inpForceFlag)
    			+ stringString("tmeProfileName", inpTMEProfileName)
    			+hashMapString("keyValueArray", inpInputParameters));
    	
    	try
    	{
    		// The int flag becomes a boolean by a zero test only: 0 gives false, and any other
    		// value, such as 1, 2 or -1, gives true.
    		ProxyFactory.getDepotPackageProxy(inpDepotPackage).publish(inpFilesetSourceUri, inpInterpreterArray, inpConnectionSpeed, inpForceFlag==0 ? false : true, inpTMEProfileName, inpInputParameters);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Unpublish a package.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     *           <li>Force flag</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Integer result code</li>
     * </ul>
     *        
     *  @param inpDepotPackage The depot package.
     *  @param inpForceFlag The force flag.
     *  @return The integer that signifies the result of the API call.
     */
    public int unpublishForUser(DepotPackage inpDepotPackage, int inpForceFlag)
    {
    	Tracer tracer = Tracer.getTracer(this, "unpublishForUser");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage) + intString("force", inpForceFlag));
    	
    	try
    	{
    		// Same zero test as publishForUser: 0 gives false, every other value gives true.
    		ProxyFactory.getDepotPackageProxy(inpDepotPackage).unpublish(inpForceFlag==0 ? false : true);     			
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Assign a package to one or more users or target assignees.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     *           <li>Array of user names</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>List of target/user names with assignment errors</li>
     * </ul>
     *    
     * @param inpDepotPackage The depot package.
     * @param inpUserArray The array of users.
     * @return The List of users that failed, or all input users on error.
     */
    public String[] assignPkgToUsers(DepotPackage inpDepotPackage, String[] inpUserArray)
    {
    	Tracer tracer = Tracer.getTracer(this, "assignPkgToUsers");
    	// Defaults to all input users counting as failed. Only a normal return from assign
    	// replaces it.
    	String[] resultUsers = inpUserArray;
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage) + stringArrayString("users", inpUserArray));
    	
    	try
    	{
    		resultUsers = ProxyFactory.getDepotPackageProxy(inpDepotPackage).assign(inpUserArray);
    	}
    	catch (Exception e)
    	{
    		// Any exception, runtime ones included, reports every input user as failed.
    		resultUsers = inpUserArray;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(stringArrayString("failedUsers", resultUsers));
    	
    	return resultUsers;
    }
    
    /**
     * Unassign a package from one or more users or target assignees.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     *           <li>Array of user names</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>List of target/user names with unassignment errors</li>
     * </ul>
     *    
     * @param inpDepotPackage The depot package.
     * @param inpUserArray The array of users.
     * @return The List of users that failed, or all input users on error.
     */    
    public String[] unassignPkgToUsers(DepotPackage inpDepotPackage, String[] inpUserArray)
    {
    	Tracer tracer = Tracer.getTracer(this, "unassignPkgToUsers");
    	// Defaults to all input users counting as failed. Only a normal return from unassign
    	// replaces it.
    	String[] resultUsers = inpUserArray;
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage) + stringArrayString("users", inpUserArray));
    	
    	try
    	{
    		resultUsers = ProxyFactory.getDepotPackageProxy(inpDepotPackage).unassign(inpUserArray);
    		// null when WebSEAL is off: no user failed, as in assign's empty array
    		if (resultUsers == null)
    			resultUsers = new String[0];
    	}
    	catch (Exception e)
    	{
    		// Any exception, runtime ones included, reports every input user as failed.
    		resultUsers = inpUserArray;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(stringArrayString("failedUsers", resultUsers));
    	
    	return resultUsers;
    }
    
    /**
     * Assign a package to all known users or target assignees.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Integer result code of API call</li>
     * </ul>
     *         
     * @param inpDepotPackage The depot package.
     * @return The integer result code.
     */
    public int assignPkgToAllUsers(DepotPackage inpDepotPackage)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "assignPkgToAllUsers");
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage));
    	
    	try
    	{
    		// an empty user list stands for all users
    		ProxyFactory.getDepotPackageProxy(inpDepotPackage).assign(new String[0]);
    		// The failed-user array that assign returns is not read here, so 0 only means the call
    		// did not throw, not that every user was assigned.
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (Exception e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Unassign a package from all users or target assignees.
     * <p>INPUTS:
     * <ul>
     *           <li>Depot Package</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Integer result code of API call</li>
     * </ul>
     *    
     * @param inpDepotPackage The depot package.
     * @return The integer result code.
     */
    public int unassignPkgToAllUsers(DepotPackage inpDepotPackage)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "unassignPkgToAllUsers");
    	
    	tracer.debug(depotPackageString("depotPackage", inpDepotPackage));
    	
    	try
    	{
    		// an empty user list stands for all users
    		ProxyFactory.getDepotPackageProxy(inpDepotPackage).unassign(new String[0]);
    		// The failed-user array that unassign returns is not read, so 0 only means the call
    		// did not throw, not that every user was unassigned.
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (Exception e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /*
     *  TWG Admin Settings Activities
     */
    
	/**
	 * Set the TWG Settings based on the inputs.
	 * <p>INPUTS:
	 * <ul>
	 *           <li>Hash of key-value pairs for each setting</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
	 *           <li>Integer result code of API call</li>
	 * </ul>
	 *     
     * @param inpSettings A HashMap of TWG settings to save.
     * @return The integer that signifies the result of the API call.
     */
    public int setTWGSettings(HashMap inpSettings)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "setTWGSettings");
    	
    	tracer.debug(hashMapString("settings", inpSettings));
    	
    	try
    	{
    		ProxyFactory.getTwgSettingsProxy().set(inpSettings);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Get the TWG Settings.
     * <p>INPUTS:
     * <ul>
     *           <li>None</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Hash of key-value pairs for each setting</li>
     *           <li>Integer result code of API call</li>
     * </ul>
     * @return The object containing a hashmap of settings and a integer that signifies the result of the API call.
     */
    public GetTwgSettingsResult getTWGSettings()
    {
    	Tracer tracer = Tracer.getTracer(this, "getTWGSettings");
    	
    	int result = TwgDefines.TWG_FAILURE;
    	HashMap twgSettingsHashMap = null;
    	
    	try
    	{
    		twgSettingsHashMap = ProxyFactory.getTwgSettingsProxy().get();
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		// Failure yields an empty map rather than null, so the trace below and callers can
    		// iterate it.
    		twgSettingsHashMap = new HashMap(0);
    		tracer.exception(e);
    	}

    	GetTwgSettingsResult getTwgSettingsResult = new GetTwgSettingsResult(twgSettingsHashMap, result);
    	tracer.debug(intString("result", result) + hashMapString("settings", twgSettingsHashMap));
    	
    	return getTwgSettingsResult;
    }
    
    /*
     *  TWG Application Activities
     */
    
	/**
	 * Register the Application with TWG.
	 * 
	 * <p>INPUTS:
	 * <ul>
	 *           <li>applicationId</li>
	 *           <li>resultsConverter</li>
	 *           <li>recOID</li>
	 *           <li>recMethod</li>
	 *           <li>sourceLabel</li>
	 *           <li>sourceOID</li>
	 * </ul>
	 * <p>RETURNS:
	 * <ul>
     *           <li>Integer result code of API call</li>
     * </ul>
     * @param inpApplicationId The TWG Application Id.
     * @param inpResultsConverter The results converter Id.
     * @param inpRecOid The RECOID.
     * @param inpRecMethod The RECMETHOD.
     * @param inpSourceLabel The Source label.
     * @param inpSourceOid The Source OID
     * @return The integer that signifies the result of the API call.
     */
    public int registerApplication( 
    		String inpApplicationId,
    		String inpResultsConverter,
    		String inpRecOid,
            String inpRecMethod,
            String inpSourceLabel,
            String inpSourceOid)
    {
    	int result = TwgDefines.TWG_FAILURE;
    	Tracer tracer = Tracer.getTracer(this, "registerApplication");
    	
    	tracer.debug(stringString("applicationId", inpApplicationId) + stringString("resultsConverter", inpResultsConverter) +
    			stringString("recOID", inpRecOid) + stringString("recMethod", inpRecMethod) + stringString("sourceLabel", inpSourceLabel) +
    			stringString("sourceOID", inpSourceOid));
    	
    	try
    	{
    		// The proxy is selected by application id. The registration arguments pass through
    		// unchanged.
    		ProxyFactory.getApplicationProxy(inpApplicationId).register(inpResultsConverter, inpRecOid, inpRecMethod, inpSourceLabel, inpSourceOid);
    		result = TwgDefines.TWG_SUCCESS;
    	}
    	catch (ProxyException e)
    	{
    		result = TwgDefines.TWG_FAILURE;
    		tracer.exception(e);
    	}
    	
    	tracer.debug(intString("result", result));
    	
    	return result;
    }
    
    /**
     * Get the Distribution IDs for the specified Application ID filter.
     * <p>INPUTS:
     * <ul>
     *           <li>Application Id filter</li>
     * </ul>
     * <p>RETURNS:
     * <ul>
     *           <li>Array of distribution Ids</li>
     *           <li>Array of application Ids</li>
     * </ul>
     */
    public GetDistIDsResult getDistIDs(String inpApplicationIdFilter)
    {
        Tracer tracer = Tracer.getTracer(this, "getDistIDs");
    	
        // This default object is what the caller gets when the proxy fails. There is no result
        // code, so the failure shows only in the trace. stringArrayString below needs non-null
        // arrays from both this default and the proxy result.
        GetDistIDsResult getDistIDsResult = new GetDistIDsResult();
    	
    	tracer.debug(stringString("applicationIdFilter", inpApplicationIdFilter));
    	
		try
		{
	    	getDistIDsResult = ProxyFactory.getDistributionProxy().getDistIDs(inpApplicationIdFilter);		
		}
		catch (ProxyException e)
		{
			tracer.exception(e);
		}
    	
    	tracer.debug(stringArrayString("distributionIDs", getDistIDsResult.getDistributionIDs()) + stringArrayString("applicationIDs", getDistIDsResult.getApplicationIDs()));
    	
    	return getDistIDsResult;
    }

    /**
     * Get the deviceIds and applicationId for the input distribution id.
     *<p>INPUTS:
     *<ul>
     *            <li>distributionID - Distribution Id</li>
     *</ul>
     *<p>RETURNS:
     *<ul>
     *            <li>deviceIdArray - Array of device Ids associated with the distribution Id</li>
     *            <li>applicationId - The application Id associated with the distribution Id</li>
     *</ul>
     * 
     * @param inpDistributionID Distribution Id
     * @return The device Ids and application Id of the distribution.
     */
    public GetDevicesForDistIdResult getDevicesForDistID(String inpDistributionID)
    {
    	Tracer tracer = Tracer.getTracer(this, "getDevicesForDistID");
    	
        // This default object is returned when the proxy fails, with the failure visible only in
        // the trace. deviceIdArrayString below needs a non-null array from both this default and
        // the proxy result.
        GetDevicesForDistIdResult getDevicesForDistIdResult = new GetDevicesForDistIdResult();
    	
    	tracer.debug(stringString("distributionID", inpDistributionID));
    	
		try
		{
	    	getDevicesForDistIdResult = ProxyFactory.getDistributionProxy().getDevicesForDistID(inpDistributionID);
		}
		catch (ProxyException e)
		{
			tracer.exception(e);
		}
    	
    	tracer.debug(stringString("applicationID", getDevicesForDistIdResult.getApplicationId()) + deviceIdArrayString("deviceIdArray", getDevicesForDistIdResult.getDeviceIdArray()));
    	
    	return getDevicesForDistIdResult;
    }

}
