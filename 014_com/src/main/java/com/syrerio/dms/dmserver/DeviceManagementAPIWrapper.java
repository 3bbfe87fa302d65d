package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is a Wrapper for the DeviceManagementAPI class.  Its purpose is 
 * to make use of the server caches before calling the wrapped API.
 * <p>
 * The following methods use the server caches.
 * </p>
 * <ul>
 *   <li>pervasiveDeviceIDExists</li>
 *   <li>getDeviceCommunicationManagerShortClassName</li>
 *   <li>getDeviceCommunicationManagerFullyQualifiedClassName</li>
 * </ul>
 */

public class DeviceManagementAPIWrapper  implements DeviceManagementAPI, DMRASConstants {

	public static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";
	/**
	 * Every call not served by a server cache is passed to this object. The private no-argument
	 * constructor leaves it null, so only the package constructor gives a usable wrapper.
	 */
	private DeviceManagementAPI deviceManagementAPI  = null;
	private URL globalEnrollmentServer = null;
	// The constructor.
	
	private DeviceManagementAPIWrapper()
	{
		
	};
	
	/**
	 * Package-private, so only this package can build a wrapper. The argument is stored without a
	 * null check.
	 */
	DeviceManagementAPIWrapper(DeviceManagementAPI deviceManagementAPI)
	{
		DMRASTraceLogger.entry(this,"DeviceManagementAPIWrapper",COMP_DMSERVER);
		this.deviceManagementAPI = deviceManagementAPI;
		DMRASTraceLogger.exit(this,"DeviceManagementAPIWrapper",COMP_DMSERVER);
	};
	
	
	/**
	 * This method is used to test if a pervasive device exists based on the information
	 * passed in to the pervasiveDeviceID.  The cache is checked first.
	 *  
	 * @param pervasiveDeviceID  The pervasiveDeviceID object is populated with the cached
	 *                           values if the device is found in the cache.
	 * @return True if the device exist. False if the device
	 *          does not exist.  
	 */
	
	public boolean pervasiveDeviceIDExists(PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException
	{
		// toString is called on the argument first, so a null pervasiveDeviceID throws
		// NullPointerException before the cache is read.
		DMRASTraceLogger.entry(this,"pervasiveDeviceIDExists",COMP_DMSERVER,pervasiveDeviceID.toString());
		boolean idExists = false;
		// A map lookup keyed by the caller's object, so a hit depends on PervasiveDeviceID's
		// equals and hashCode.
		PervasiveDeviceID pvID = 
			(PervasiveDeviceID) DeviceManagementServerServlet.getPervasiveDeviceIDCache().get(pervasiveDeviceID);
		if (pvID != null)
		{
			idExists = true;
			// On a hit, the caller's object acts as an output parameter. The cached device ID,
			// user name, device class ID and new-device flag are copied into it; its other fields
			// are left as passed in.
			pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
			pervasiveDeviceID.setUserName(pvID.getUserName());
			pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID()); 
			pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
		}
		else
		{
			// On a miss the wrapped API decides. Its answer is not added to the cache here.
			idExists = deviceManagementAPI.pervasiveDeviceIDExists(pervasiveDeviceID);
		}
		DMRASTraceLogger.exit(this,"pervasiveDeviceIDExists",COMP_DMSERVER,new Boolean(idExists));
		return idExists; 
	};

	/**
	 * Registers the device management server.
	 */
	 
	public void registerDeviceManagementServer(HostAndPort deviceManagementServer) throws DeviceManagementException
	 {
	         DMRASTraceLogger.debug(this,"registerDeviceManagementServer",COMP_DMSERVER,deviceManagementServer.toString());
	         deviceManagementAPI.registerDeviceManagementServer(deviceManagementServer);
	 }; 
	 	
	/**
	* Registers the version of a device class.
	*
	* @param     version                  the version
	* @param DeviceClassClassName fully qualified Java class name of the device class
	*
	* @exception  DeviceManagementException
	*/
	public void registerDeviceClassVersion(String version,
	                                   String DeviceClassClassName)
	                                   throws DeviceManagementException
	{
	    DMRASTraceLogger.debug(this,"registerDeviceClassVersion",COMP_DMSERVER,"DeviceClass name = " + DeviceClassClassName + " Version = " + version);
	    deviceManagementAPI.registerDeviceClassVersion(version, DeviceClassClassName);
	}; 
	
	 /**
	  * Return a URL to the EnrollmentServer that this device should use.
	  *
	  * @param  pervasiveDeviceID
	  * @return URL  the URL of the enrollment server.
	  * @exception  DeviceManagementException
	  */
	 	
	public URL getEnrollmentServer(PervasiveDeviceID pervasiveDeviceID)
	    throws DeviceManagementException
	{
	    // Traced under the name getEnrollmentServlet, not the method name.
	    DMRASTraceLogger.debug(this,"getEnrollmentServlet",COMP_DMSERVER,pervasiveDeviceID.toString());
	    // A global enrollment server, when set, serves every device class.
	    if (globalEnrollmentServer != null)
	        return globalEnrollmentServer;
	    return  deviceManagementAPI.getEnrollmentServer(pervasiveDeviceID);                             
	    
	}; 

	/**
	 * Sets the enrollment server for all devices, in place of the ENROLLMENT_URL of their
	 * device class (the servlet's GlobalEnrollmentServerURL parameter).
	 */
	public void setGlobalEnrollmentServer(URL enrollmentServer)
	{
	    globalEnrollmentServer = enrollmentServer;
	}
	
	  /**
	   * Returns the device communication managers.
	   *
	   * @return Enumeration  the device communication managers
	   * @exception  DeviceManagementException
	   */
	  	
	 public Enumeration getDeviceCommunicationManagers()
	     throws DeviceManagementException
	 {
	     DMRASTraceLogger.debug(this,"getDeviceCommunicationManagers",COMP_DMSERVER,"");
	     return deviceManagementAPI.getDeviceCommunicationManagers();
	   }; 
	   
	   /**
	    * Adds the software package to the list of currently loaded software on the device
	    *
	    * @param        pervasiveDeviceID
	    * @param        urlOfSoftwarePackage
	    * @param        sw_id
	    * @exception    DeviceManagementException
	    */
	  
	 public void addPackageToListOfLoadedSoftware(PervasiveDeviceID pervasiveDeviceID,
	                                              String urlOfSoftwarePackage,
	                                              long sw_id)
	                                      throws DeviceManagementException
	    {
	      DMRASTraceLogger.debug(this,"addPackageToListOfLoadedSoftware",COMP_DMSERVER,"pervasiveDeviceID = " + pervasiveDeviceID.toString() + "urlOfSoftwarePackage = " + urlOfSoftwarePackage + " sw_id = " + sw_id);
	      deviceManagementAPI.addPackageToListOfLoadedSoftware(pervasiveDeviceID, urlOfSoftwarePackage, sw_id);
	    }; 
	    
	 /**
	    * Removes the software package from the list of currently loaded software on the device
	    *
	    * @param         pervasiveDeviceID
	    * @param         urlOfSoftwarePackage
	    * @param         sw_id
	    * @exception     DeviceManagementException
	    */
	  public void removePackageFromListOfLoadedSoftware(PervasiveDeviceID pervasiveDeviceID,
	                                                  String urlOfSoftwarePackage,
	                                                  long sw_id)
	                                      throws DeviceManagementException
	    
	    {
	      DMRASTraceLogger.debug(this,"removePackageFromListOfLoadedSoftware",COMP_DMSERVER,"pervasiveDeviceID = " + pervasiveDeviceID.toString() + "urlOfSoftwarePackage = " + urlOfSoftwarePackage + " sw_id = " + sw_id);
	      deviceManagementAPI.removePackageFromListOfLoadedSoftware(pervasiveDeviceID, urlOfSoftwarePackage, sw_id);
	    }; 
	    
	  /**
	    * Updates the inventory of a device
	    *
	    * @param       pervasiveDeviceID
	    * @param       inventoryData
	    * @param type  type of data
	    * @exception   DeviceManagementException
	    */
	  
	 public void updateInventoryOfDevice(PervasiveDeviceID pervasiveDeviceID, Object inventoryData, String type)
	                                throws DeviceManagementException
	    
	    {
	       DMRASTraceLogger.debug(this,"updateInventoryOfDevice",COMP_DMSERVER,"pervasiveDeviceID = " + pervasiveDeviceID.toString() + " Type = " + type);
	       deviceManagementAPI.updateInventoryOfDevice(pervasiveDeviceID, inventoryData, type);
	    };
	    
	 /**
	   * Gets the deviceCommunication Manager's short class name from a java class name.
	   * The cache is checked first.
	   *
	   *@param  deviceCommunicationManagerFullyQualifiedClassName
	   *@return shortClassName
	   */
	    
	    public String getDeviceCommunicationManagerShortClassName(String deviceCommunicationManagerFullyQualifiedClassName)
	        throws DeviceManagementException
	    {
	    	DMRASTraceLogger.entry(this,"getDeviceCommunicationManagerShortClassName",COMP_DMSERVER,"deviceCommunicationManagerFullyQualifiedClassName = " + deviceCommunicationManagerFullyQualifiedClassName);
	        // A null from the cache counts as a miss and the wrapped API is asked. Its answer is
	        // not stored back, so later misses for the same name reach the API again.
	        String shortClassName = 
	          (String) DeviceManagementServerServlet.getJavaClassNameToShortClassNameMappingCache().get(deviceCommunicationManagerFullyQualifiedClassName);
	        if (shortClassName == null)
	        {
	          shortClassName = 
	          deviceManagementAPI.getDeviceCommunicationManagerShortClassName(deviceCommunicationManagerFullyQualifiedClassName);
	        }
	        DMRASTraceLogger.exit(this,"getDeviceCommunicationManagerShortClassName",COMP_DMSERVER,shortClassName);
	        return shortClassName;
	    }; 
	    
	 /**
	   * Gets the fully Qualified java class name for the protocol manager.
	   * This method first looks into the server cache and then invokes the api.
	   *@param  deviceCommunicationManagerShortClassName
	   *@return deviceCommunicationManagerFullyQualifiedClassName
	   */
	     
	public String getDeviceCommunicationManagerFullyQualifiedClassName(String deviceCommunicationManagerShortClassName)
	    throws DeviceManagementException
	    {
	    	DMRASTraceLogger.entry(this,"getDeviceCommunicationManagerFullyQualifiedClassName",COMP_DMSERVER,"deviceCommunicationManagerShortClassName = " + deviceCommunicationManagerShortClassName);
	        // Reverse of the mapping above, with the same miss handling: a null sends the call to
	        // the wrapped API, and the result is not cached.
	        String javaClassName = 
	          (String)  DeviceManagementServerServlet.getShortClassNameToJavaClassNameMappingCache().get(deviceCommunicationManagerShortClassName);
	        if (javaClassName == null)
	        {
	          javaClassName = deviceManagementAPI.getDeviceCommunicationManagerFullyQualifiedClassName(deviceCommunicationManagerShortClassName);
	        }
	        DMRASTraceLogger.exit(this,"getDeviceCommunicationManagerFullyQualifiedClassName",COMP_DMSERVER,javaClassName);
	        return javaClassName;
	    }; 
	    
	    
	  /**
	  * Gets a new cache of pervasiveDeviceIds from the wrapped API.
	  */
	 
	public Hashtable getNewPervasiveDeviceIDCache() throws DeviceManagementException       
	{
		DMRASTraceLogger.entry(this,"getNewPervasiveDeviceIDCache",COMP_DMSERVER);
	    // size() is called on the result for the trace, so a null from the wrapped API throws
	    // NullPointerException here.
	    Hashtable newPervasiveDeviceIDCache = deviceManagementAPI.getNewPervasiveDeviceIDCache();
		DMRASTraceLogger.exit(this,"getNewPervasiveDeviceIDCache",COMP_DMSERVER,"numberOfCachedIDs = " + newPervasiveDeviceIDCache.size());
	    return  newPervasiveDeviceIDCache;
	 } 
	   
	/**
	* Gets a new cache of the mapping from java class names to short class names.
	*/
	
	public Hashtable getNewJavaClassNameToShortClassNameMappingCache() throws DeviceManagementException
	{
		// Traced under the name getNewPervasiveDeviceIDCache, not this method's name.
		DMRASTraceLogger.debug(this,"getNewPervasiveDeviceIDCache",COMP_DMSERVER,"");
		return deviceManagementAPI.getNewJavaClassNameToShortClassNameMappingCache();
	}
	/**
     * Get information about a device
     * 
     */
    public PervasiveDeviceID getDeviceCommunicationManagerShortClassNameFromDeviceID(long device_id) throws DeviceManagementException
    {
        // Goes straight to the wrapped API with no cache lookup and no trace, and returns a
        // PervasiveDeviceID for the given device_id.
        return deviceManagementAPI.getDeviceCommunicationManagerShortClassNameFromDeviceID(device_id);
    }

}
