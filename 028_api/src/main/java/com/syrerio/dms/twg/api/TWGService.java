/*
 * Gives one entry point for device and job key/value storage by passing each call to a new
 * TWGDeviceManager or TWGJobManager, and holds no state of its own. Results, null returns and
 * TWGAPIException failures pass through unchanged.
 */
package com.syrerio.dms.twg.api;

import java.util.HashMap;

/**
 * Methods for device and job resource/parm management.
 */
public class TWGService
{
	/**
	 * License information
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	/**
	*   Create a {@link TWGService}.
	*/
	public TWGService()
	{
	}
    
    /**
     * DEVICE PARAMETERS SECTION
     **/
    
    /**
     * Insert the given parameter key/value pairs for a device.
     * @param deviceID
     * @param parameters
     * @throws TWGAPIException
     */
    public void insertDeviceParameters(long deviceID, HashMap parameters) throws TWGAPIException
    {
    		// A new manager is made per call, so nothing is cached between calls.
    		new TWGDeviceManager().insertParameters(deviceID, parameters);
    }
    
    public HashMap getDeviceParameters(long deviceID) throws TWGAPIException
    {
		// Returns null when the device has no parameter rows.
		return new TWGDeviceManager().getParameters(deviceID);
    }
    
    public void updateDeviceParameters(long deviceID, HashMap parameters) throws TWGAPIException
    {
		// Device updates change only keys that already have rows, and keys without a row are not
		// added, unlike updateJobParameters.
		new TWGDeviceManager().updateParameters(deviceID, parameters);
    }
    
    public void deleteDeviceParameters(long deviceID) throws TWGAPIException
    {
		new TWGDeviceManager().deleteParameters(deviceID);
    }
    
    /**
     * DEVICE RESOURCE SECTION
     **/
    public void insertDeviceResources(long deviceID, HashMap resources) throws TWGAPIException
    {
		new TWGDeviceManager().insertResources(deviceID, resources);
    }
    
    public HashMap getDeviceResources(long deviceID) throws TWGAPIException
    {
		// Returns null, not an empty map, when the device has no resources.
		return new TWGDeviceManager().getResources(deviceID);
    }
    
    public long[] getDeviceIDsForResource(String key, String value) throws TWGAPIException
    {
		// Matches across all devices and returns null when none hold the pair.
		return new TWGDeviceManager().getDeviceIDsForResource(key, value);
    }
    
    public void updateDeviceResources(long deviceID, HashMap resources) throws TWGAPIException
    {
		new TWGDeviceManager().updateResources(deviceID, resources);
    }
    
    public void deleteDeviceResources(long deviceID) throws TWGAPIException
    {
		new TWGDeviceManager().deleteResources(deviceID);
    }
    
    public String getDeviceResourceURL(long deviceID, String resourceName) throws TWGAPIException
    {
		// Returns null unless exactly one row holds the named resource for the device.
		return new TWGDeviceManager().getResourceURL(deviceID, resourceName);
    }
    
    /**
     * JOB PARAMETERS SECTION
     * 
     * @param jobID
     * @param parameters
     * @throws TWGAPIException
     */
    public void insertJobParameters(long jobID, HashMap parameters) throws TWGAPIException
    {
		new TWGJobManager().insertParameters(jobID, parameters);
    }
    
    public HashMap getJobParameters(long jobID) throws TWGAPIException
    {
		return new TWGJobManager().getParameters(jobID);
    }
    
    public void updateJobParameters(long jobID, HashMap parameters) throws TWGAPIException
    {
		// Job updates change existing keys first and then insert the keys that have no row yet.
		new TWGJobManager().updateParameters(jobID, parameters);
    }
    
    public void deleteJobParameters(long jobID) throws TWGAPIException
    {
		// Removes every parameter of the job.
		new TWGJobManager().deleteParameters(jobID);
    }
    
}
