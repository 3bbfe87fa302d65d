package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

/****
* Device Connection Event class
****/

public class DeviceConnectionEvent extends DeviceManagementEvent
{
	public final static String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Values for status. The constructors accept any int without checking it, and toString shows
	 * any other value as ERROR.
	 */
	public final static int DEVICE_CONNECTED    = 1;
	public final static int DEVICE_DISCONNECTED = 2;
	
	private int status;
	private URL urlOfDeviceCommunicationManager_fromClientPointOfView;
	private URL urlOfDeviceCommunicationManager_fromServerPointOfView;
	private DeviceConnectionInfo deviceConnectionInfo;
  
	/**
	 * Constructor for the case where the URL of the device communication manager as seen
	 * from the client and as seen from the server are different.
	 * 
	 * @param source
	 * @param pervasiveDeviceID
	 * @param deviceContext
	 * @param urlOfDeviceCommunicationManager_fromClientPointOfView
	 * @param urlOfDeviceCommunicationManager_fromServerPointOfView
	 * @param status
	 * @throws DeviceManagementException
	 */
	public DeviceConnectionEvent(DeviceCommunicationManager source,
                           	       PervasiveDeviceID pervasiveDeviceID,
                           	       Object deviceContext,
                           	       URL urlOfDeviceCommunicationManager_fromClientPointOfView,
                           	       URL urlOfDeviceCommunicationManager_fromServerPointOfView,
                           	       int status)
                           	       throws DeviceManagementException
	{
		// super must come first in a constructor, which is why the entry trace follows it in every
		// constructor.
		super (source, pervasiveDeviceID, deviceContext);
		DMRASTraceLogger.entry(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);

        // Without explicit connection info, one is built from the device ID alone.
        init(urlOfDeviceCommunicationManager_fromClientPointOfView,
        		urlOfDeviceCommunicationManager_fromServerPointOfView,
                         	         status,
                         	         new DeviceConnectionInfo(pervasiveDeviceID));
        
		DMRASTraceLogger.exit(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);
	}

	/**
	 * Constructor for the case where the URL of the device communication manager as seen
	 * from the client and as seen from the server are different.
	 * This constructor allows information about the connect call itself to be passed in
	 * 
	 * @param source
	 * @param pervasiveDeviceID
	 * @param deviceContext
	 * @param urlOfDeviceCommunicationManager_fromClientPointOfView
	 * @param urlOfDeviceCommunicationManager_fromServerPointOfView
	 * @param status
	 * @param theDeviceConnectionInfo
	 * @throws DeviceManagementException
	 */
	public DeviceConnectionEvent(DeviceCommunicationManager source,
     	       PervasiveDeviceID pervasiveDeviceID,
     	       Object deviceContext,
			       URL urlOfDeviceCommunicationManager_fromClientPointOfView,
			       URL urlOfDeviceCommunicationManager_fromServerPointOfView,
			       int status,
			       DeviceConnectionInfo theDeviceConnectionInfo)
			       throws DeviceManagementException
    {
		super (source, pervasiveDeviceID, deviceContext);
	    DMRASTraceLogger.entry(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);

	    // The supplied info is stored as given, with no null check, and getDeviceConnectionInfo
	    // returns it unchanged.
	    init(urlOfDeviceCommunicationManager_fromClientPointOfView,
	    		urlOfDeviceCommunicationManager_fromServerPointOfView,
	    		status,
	    		theDeviceConnectionInfo);

	    DMRASTraceLogger.exit(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);
    }


	/**
	 * Constructor for the case where the URL of the device communication manager is the same
	 * from the client and from the server point of view.
	 * 
	 * @param source
	 * @param pervasiveDeviceID
	 * @param deviceContext
	 * @param urlOfDeviceCommunicationManager
	 * @param status
	 * @throws DeviceManagementException
	 */
	public DeviceConnectionEvent( DeviceCommunicationManager source,
                                PervasiveDeviceID pervasiveDeviceID,
                                Object deviceContext,
                                URL urlOfDeviceCommunicationManager,
                                int status)
                                throws DeviceManagementException
    {
	    super (source, pervasiveDeviceID, deviceContext);
	    DMRASTraceLogger.entry(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);
        
	    // One URL serves both viewpoints, and both URL getters then return the same object.
	    init(urlOfDeviceCommunicationManager,
	    		status,
	    		new DeviceConnectionInfo(pervasiveDeviceID));

	    DMRASTraceLogger.exit(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);
    }

	/**
	 * Constructor for the case where the URL of the device communication manager is the same
	 * from the client and from the server point of view.
	 * This constructor allows information about the connect call itself to be passed in
	 * 
	 * @param source
	 * @param pervasiveDeviceID
	 * @param deviceContext
	 * @param urlOfDeviceCommunicationManager
	 * @param status
	 * @param theDeviceConnectionInfo
	 * @throws DeviceManagementException
	 */
	public DeviceConnectionEvent(DeviceCommunicationManager source,
                                 PervasiveDeviceID pervasiveDeviceID,
                                 Object deviceContext,
                                 URL urlOfDeviceCommunicationManager,
                                 int status,
                                 DeviceConnectionInfo theDeviceConnectionInfo)
                                 throws DeviceManagementException
    {
	    super (source, pervasiveDeviceID, deviceContext);
	    DMRASTraceLogger.entry(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);

	    init(urlOfDeviceCommunicationManager,
	    		status,
                theDeviceConnectionInfo);

	    DMRASTraceLogger.exit(this, "DeviceConnectionEvent", DMRASConstants.COMP_DMSERVER);
    }

	/**
	 * @param urlOfDeviceCommunicationManager_fromClientPointOfView
	 * @param urlOfDeviceCommunicationManager_fromServerPointOfView
	 * @param status
	 * @param theDeviceConnectionInfo
	 */
	private void init(URL urlOfDeviceCommunicationManager_fromClientPointOfView,
                  	    URL urlOfDeviceCommunicationManager_fromServerPointOfView,
                  	    int status,
                  	    DeviceConnectionInfo theDeviceConnectionInfo)
    {
	    // This is the only place the fields are set and none has a setter, so an event's state is
	    // fixed once construction finishes.
	    this.status = status;
        this.urlOfDeviceCommunicationManager_fromClientPointOfView = urlOfDeviceCommunicationManager_fromClientPointOfView;
        this.urlOfDeviceCommunicationManager_fromServerPointOfView = urlOfDeviceCommunicationManager_fromServerPointOfView;
        this.deviceConnectionInfo = theDeviceConnectionInfo;
    }

	/**
	 * Uses the same URL for both the client and the server point of view.
	 * 
	 * @param urlOfDeviceCommunicationManager
	 * @param status
	 * @param theDeviceConnectionInfo
	 */
	private void init(URL urlOfDeviceCommunicationManager,
	                  int status,
	                  DeviceConnectionInfo theDeviceConnectionInfo)
    {
        // Passes the same reference twice, so the client and server URL fields always match for
        // events built this way.
        init(urlOfDeviceCommunicationManager, urlOfDeviceCommunicationManager, status, theDeviceConnectionInfo);
    }

	/**
	 * @return status
	 */
	public int getStatus()
    {
	    return status;
    }

	/**
    * Return the URL of the device communication manager that the client device should use
    * to communicate with the device management server.
	 * @return URL of DCM as seen from client point of view
	 */
	public URL getURLOfDeviceCommunicationManager_fromClientPointOfView()
    {
		return urlOfDeviceCommunicationManager_fromClientPointOfView;
    }

	/**
    * Return the URL of the device communication manager that the server should use 
    * to contact the device.   
	 * @return URL of DCM as seen from server point of view
	 */
	public URL getURLOfDeviceCommunicationManager_fromServerPointOfView()
    {
		return urlOfDeviceCommunicationManager_fromServerPointOfView;
    }

	/**
	 * @return DeviceCommunicationManager
	 */
	DeviceCommunicationManager getDeviceCommunicationManager()
    {
	    // Every constructor takes a DeviceCommunicationManager as source and hands it to the
	    // superclass, which is what this cast relies on. Package-private, so only code in this
	    // package can call it.
	    return (DeviceCommunicationManager) source;
    }

	/**
	 * @return deviceConnectionInfo
	 */
	public DeviceConnectionInfo getDeviceConnectionInfo()
    {
	    return deviceConnectionInfo;
    }

	// Provide a simple textual description.
	public String toString()
    {
		// Fallback label for any status other than DEVICE_CONNECTED or DEVICE_DISCONNECTED; for
		// example, 0 or 3 print as ERROR.
		String statusAsString = "ERROR";
		
		switch (status)
		{
			case DEVICE_CONNECTED:
				statusAsString = "DEVICE_CONNECTED";
				break;

			case DEVICE_DISCONNECTED:
				statusAsString = "DEVICE_DISCONNECTED";
				break;
		}
		
	    String returnValue = "DeviceConnectionEvent "+statusAsString+" "+getPervasiveDeviceID();

	    return returnValue;
    }
}
