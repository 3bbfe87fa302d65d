package com.syrerio.dms.dmserver;

import com.syrerio.dms.enrollserver.DeviceEnrollmentServlet;
import com.syrerio.dms.enrollserver.MyHttpServletRequest;
import com.syrerio.dms.enrollserver.MyHttpServletResponse;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/****
* DeviceCommunicationManager Base Class that declares common methods
* and structures for its derived classes.
****/
public abstract class DeviceCommunicationManager
{
	public final static String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Each event type keeps its own listener list. Vector synchronizes each single add, remove or
	 * lookup, but a fire loop as a whole holds no lock. Adding the same listener twice is not
	 * rejected, so that listener is then called twice per event. One remove call drops only its
	 * first occurrence.
	 */
	Vector deviceConnectionEventListeners                 = new Vector();
	Vector deviceRequestWorkEventListeners                = new Vector();
	Vector deviceJobProcessingCompleteEventListeners      = new Vector();
	Vector deviceJobMessageLogEventListeners              = new Vector();
	Vector deviceJobFailEventListeners                    = new Vector();
	Vector deviceErrorEventListeners                      = new Vector();
	Vector deviceJobAsyncEventListeners                   = new Vector();
 
	public static final String deviceEnrollmentServletURI = "/dmserver/DeviceEnrollmentServlet";
	
	/** 
	 * DeviceCommunicationManager class Constructor
	 */ 
	public  DeviceCommunicationManager()
	{
		// Only traces construction; the seven listener lists already exist through their field
		// initializers.
		DMRASTraceLogger.debug(this, "DeviceCommunicationManager", 0, "");
	}
	// Methods to be supplied by each DeviceCommunicationManager
	/** 
	 * Get the Version of the Device Communication Manager.
	 * 
	 * @return String version
	 */ 
	public abstract String getVersion();
	
	/** 
	 * Main Device Manager Server calling us to redirect a device to another DMS
	 *  
	 * @param Object deviceContext
	 * @param PervasiveDeviceID pervasiveDeviceID
	 * @param URL urlOfDeviceCommunicationManager_fromServerPointOfView - Where this dcM runs from the DMS point of view
	 * @throws DeviceManagementException 
	 */ 
	public abstract void redirectToDeviceManagementServer(Object deviceContext,
		                                                  PervasiveDeviceID pervasiveDeviceID,
		                                                  URL urlOfDeviceCommunicationManager_fromServerPointOfView)
		                                                  throws DeviceManagementException;

	/** 
	 * Main Device Manager Server calling us to redirect a device to the enrollment server
	 *  
	 * @param Object deviceContext
	 * @param PervasiveDeviceID pervasiveDeviceID
	 * @param URL urlOfDeviceCommunicationManager_fromServerPointOfView - Where this dcM runs from the DMS point of view
	 * @throws DeviceManagementException 
	 */ 
	public abstract void redirectToEnrollmentServer(Object deviceContext,
		                                                  PervasiveDeviceID pervasiveDeviceID,
		                                                  URL urlOfDeviceCommunicationManager_fromServerPointOfView)
		                                                  throws DeviceManagementException;

	/**
	 * Perform an enrollment of a device locally by calling the Device Enrollment Servlet directly.
	 * Can be called by the device communication manager if required.
	 * @param urlOfDeviceCommunicationManager_fromServerPointOfView
	 * @param deviceContext
	 * @param pervasiveDeviceID
	 * @return boolean indicating success or failure of enrollment
	 * @throws DeviceManagementException
	 */
	public boolean performLocalEnrollment(URL urlOfDeviceCommunicationManager_fromServerPointOfView,
		                                                  Object deviceContext,
		                                                  PervasiveDeviceID pervasiveDeviceID)
		                                                  throws DeviceManagementException
		                                                  {

		//call the enrollment servlet		 
		DMRASTraceLogger.entry(this, "performLocalEnrollment", 0);
	
		// Stays false unless the servlet answers with status 200. Every other path, including any
		// exception, reports failure through this value instead of throwing.
		boolean returnValue = false;
		
		// A device without a user name still enrolls, under the literal user name "UNKNOWN".
		String userName = pervasiveDeviceID.getUserName();
		if ( userName == null )
		{
			userName = "UNKNOWN";
		}

		try
		{
			// The servlet is reached in-process through its shared instance rather than over HTTP.
			// That instance is null until the servlet has been initialized, and then enrollment
			// fails without being attempted.
			DeviceEnrollmentServlet deviceEnrollmentServlet = DeviceEnrollmentServlet.getDeviceEnrollmentServletInstance();
			if ( deviceEnrollmentServlet != null )
			{
				// Subclass parameters are gathered first, so the fixed keys set below overwrite
				// any of the same name. A subclass therefore cannot replace UserName, HTMLResp,
				// DeviceClassShortName, UniqueIDWithinDCM or DMSURL. The returned object is
				// written to, so it must be non-null and mutable.
				Properties parameterMap = getAdditionsToLocalEnrollmentParameters(urlOfDeviceCommunicationManager_fromServerPointOfView, deviceContext, pervasiveDeviceID);

	
				parameterMap.setProperty("UserName", userName);
				parameterMap.setProperty("HTMLResp", "false");
				// Properties rejects null values. A device ID without a short class name or unique
				// identifier throws NullPointerException here, and the catch below turns that into
				// a false result.
				parameterMap.setProperty("DeviceClassShortName",pervasiveDeviceID.getDeviceCommunicationManagerShortClassName());
				parameterMap.setProperty("UniqueIDWithinDCM",pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
				// A null URL fails here with NullPointerException and likewise ends as false.
				parameterMap.setProperty("DMSURL", urlOfDeviceCommunicationManager_fromServerPointOfView.toString());
	
				MyHttpServletRequest req = new MyHttpServletRequest(parameterMap);
				MyHttpServletResponse res = new MyHttpServletResponse();
	
				// service is called directly on the calling thread; the status and headers it
				// leaves in res are read back below.
				deviceEnrollmentServlet.service(req, res);
	
				if ( res.getStatus() == HttpServletResponse.SC_OK )
				{
					returnValue = true;
					DMRASTraceLogger.debug(this, "performLocalEnrollment", 0, "Enrollment Success - " + pervasiveDeviceID);
				}
				else
				{
					returnValue	= false;

					String errorMessage = res.getHeader("ErrorMsg");
					if ( errorMessage != null )
					{
						errorMessage = " errorMessage = " + errorMessage;
					}
					else
					{
						errorMessage = " ";
					}

					String errorToReport = "responseStatus = " + res.getStatus() + errorMessage;

					DMRASTraceLogger.debug(this, "performLocalEnrollment", 0, errorToReport + " - " + pervasiveDeviceID);
				}
			}
			else
			{
				returnValue	= false;

				DMRASTraceLogger.debug(this, "performLocalEnrollment", 0, "DeviceEnrollmentServlet not initialized");
			}
		}
		catch (Exception e)
		{
    		// Any exception, including runtime ones from the servlet or from a subclass hook, is
    		// only traced at debug level. Callers learn of it only through the false return, never
    		// as DeviceManagementException.
    		DMRASTraceLogger.debug(this, "performLocalEnrollment", 0, e.toString());
    		returnValue = false;
		}
	
		DMRASTraceLogger.exit(this, "performLocalEnrollment", 0);

		return returnValue;
	}

	/** 
	 * Function to allow a device communication manager to supply additional parameters
	 * to be passed to the Device Enrollment Servlet when the device communication manager
	 * needs to perform enrollment locally.
	 * @param urlOfDeviceCommunicationManager_fromServerPointOfView
	 * @param deviceContext
	 * @param pervasiveDeviceID
	 * @return Properties which are parameters needed for enrollment
	 */
	protected Properties getAdditionsToLocalEnrollmentParameters(URL urlOfDeviceCommunicationManager_fromServerPointOfView,
                        			                             Object deviceContext,
                        			                             PervasiveDeviceID pervasiveDeviceID)
	{
		// Default hook: a fresh, empty map on every call, because the caller adds its own keys to
		// the returned object. An override returning a shared instance would carry keys from one
		// device's enrollment into the next.
		return new Properties();
	}

    /**
     * Registers one object for all seven event types, so it must implement every listener
     * interface. If it lacks one, the cast throws ClassCastException at that step. Registrations
     * made before that step stay in place; nothing is rolled back.
     */
    public void addListenersForAllEvents(Object deviceEventSink)
    {
        DMRASTraceLogger.entry(this, "addListenersForAllEvents", 0);

        addDeviceConnectionEventListener((DeviceConnectionEventListener) deviceEventSink);
    	addDeviceRequestWorkEventListener((DeviceRequestWorkEventListener) deviceEventSink);
    	addDeviceJobProcessingCompleteEventListener((DeviceJobProcessingCompleteEventListener) deviceEventSink);
    	addDeviceJobMessageLogEventListener((DeviceJobMessageLogEventListener) deviceEventSink);
    	addDeviceJobFailEventListener((DeviceJobFailEventListener) deviceEventSink);
    	addDeviceErrorEventListener((DeviceErrorEventListener) deviceEventSink);
    	addDeviceJobAsyncEventListener((DeviceJobAsyncEventListener) deviceEventSink);

        DMRASTraceLogger.exit(this, "addListenersForAllEvents", 0);
    }

    /**
     * Same requirement as addListenersForAllEvents. A failing cast leaves the lists after that
     * step untouched, so the object keeps receiving those events.
     */
    public void removeListenersForAllEvents(Object deviceEventSink)
    {
        DMRASTraceLogger.entry(this, "removeListenersForAllEvents", 0);

        removeDeviceConnectionEventListener((DeviceConnectionEventListener) deviceEventSink);
    	removeDeviceRequestWorkEventListener((DeviceRequestWorkEventListener) deviceEventSink);
    	removeDeviceJobProcessingCompleteEventListener((DeviceJobProcessingCompleteEventListener) deviceEventSink);
    	removeDeviceJobMessageLogEventListener((DeviceJobMessageLogEventListener) deviceEventSink);
    	removeDeviceJobFailEventListener((DeviceJobFailEventListener) deviceEventSink);
    	removeDeviceErrorEventListener((DeviceErrorEventListener) deviceEventSink);
    	removeDeviceJobAsyncEventListener((DeviceJobAsyncEventListener) deviceEventSink);

        DMRASTraceLogger.exit(this, "removeListenersForAllEvents", 0);
    }

    /** 
     * Add Device Connection Event Listener Method
     * 
     * @param deviceConnectionEventListener listener to add
     */ 
	public void addDeviceConnectionEventListener(DeviceConnectionEventListener deviceConnectionEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceConnectionEventListener", 0);

        deviceConnectionEventListeners.addElement(deviceConnectionEventListener);

        DMRASTraceLogger.exit(this, "addDeviceConnectionEventListener", 0);
    }

	/** 
	 * Remove Device Connection Event Listener Method
	 *
	 * @param deviceConnectionEventListener listener to remove
	 */  
	public void removeDeviceConnectionEventListener(DeviceConnectionEventListener deviceConnectionEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceConnectionEventListener", 0);

        deviceConnectionEventListeners.removeElement(deviceConnectionEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceConnectionEventListener", 0);
    }

	/** 
	 * Device Connection Event Fire Method
	 *
	 * @param deviceConnectionEvent event to be fired
	 */  
	public void fire(DeviceConnectionEvent deviceConnectionEvent) throws DeviceManagementException
    {
        DeviceConnectionEventListener deviceConnectionEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceConnectionEvent, deviceConnectionEvent);

        // Listeners are called one at a time on the firing thread, in registration order. An
        // exception from one stops the loop, so later listeners never see the event and the exit
        // trace is skipped. size() is read on each pass, so a listener added during the loop is
        // also called. Removing a listener at or before the current index shifts the rest down,
        // and the next listener is then skipped.
        for (int i = 0; i < deviceConnectionEventListeners.size(); ++i)
        {
	        deviceConnectionEventListener = (DeviceConnectionEventListener) deviceConnectionEventListeners.elementAt(i);
	        deviceConnectionEventListener.process(deviceConnectionEvent);
        }
        DMRASTraceLogger.exit(this, "fire", 0);
    }

	/** 
	 * Add Device Request Work Event Listener Method
	 * 
	 * @param deviceRequestWorkEventListener listener to add
	 */ 
	public void addDeviceRequestWorkEventListener(DeviceRequestWorkEventListener deviceRequestWorkEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceRequestWorkEventListener", 0);

        deviceRequestWorkEventListeners.addElement(deviceRequestWorkEventListener);

        DMRASTraceLogger.exit(this, "addDeviceRequestWorkEventListener", 0);
    }

	/** 
	 * Remove Device Request Work Event Listener Method
	 *
	 * @param deviceRequestWorkEventListener listener to remove
	 */  
	public void removeDeviceRequestWorkEventListener(DeviceRequestWorkEventListener deviceRequestWorkEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceRequestWorkEventListener", 0);

        deviceRequestWorkEventListeners.removeElement(deviceRequestWorkEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceRequestWorkEventListener", 0);
    }

	/** 
	 * Device Request Work Event Fire Method
	 *
	 * @param deviceRequestWorkEvent event to be fired
	 */  
	public void fire(DeviceRequestWorkEvent deviceRequestWorkEvent) throws DeviceManagementException 
    {
        DeviceRequestWorkEventListener deviceRequestWorkEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceRequestWorkEvent);

        // This and every other fire method below dispatch by the same rules as the connection
        // event loop above.
        for (int i = 0; i < deviceRequestWorkEventListeners.size(); ++i)
        {
	        deviceRequestWorkEventListener = (DeviceRequestWorkEventListener) deviceRequestWorkEventListeners.elementAt(i);
	        deviceRequestWorkEventListener.process(deviceRequestWorkEvent);
        }
        DMRASTraceLogger.exit(this, "fire", 0);
    }
	
	/** 
	 * Add Device Job Processing Complete Event Listener Method
	 * 
	 * @param deviceJobProcessingCompleteEventListener listener to add
	 */ 
	public void addDeviceJobProcessingCompleteEventListener(DeviceJobProcessingCompleteEventListener deviceJobProcessingCompleteEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobProcessingCompleteEventListener", 0);

        deviceJobProcessingCompleteEventListeners.addElement(deviceJobProcessingCompleteEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobProcessingCompleteEventListener", 0);
    }

	/** 
	 * Remove Device Job Processing Complete Event Listener Method
	 *
	 * @param deviceJobProcessingCompleteEventListener listener to remove
	 */  
	public void removeDeviceJobProcessingCompleteEventListener(DeviceJobProcessingCompleteEventListener deviceJobProcessingCompleteEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobProcessingCompleteEventListener", 0);

        deviceJobProcessingCompleteEventListeners.removeElement(deviceJobProcessingCompleteEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobProcessingCompleteEventListener", 0);
    }

	/** 
	 * Device Job Processing Complete Event Fire Method
	 *
	 * @param deviceJobProcessingCompleteEvent to be fired
	 * @return boolean denoting whether more jobs need processing
	 */  
	public boolean fire(DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent) throws DeviceManagementException
    {
        DeviceJobProcessingCompleteEventListener deviceJobProcessingCompleteEventListener;
        // Starts as false, so with no listeners registered the result is false.
        boolean moreJobsToProcess = false;		

        DMRASTraceLogger.entry(this, "fire", 0, deviceJobProcessingCompleteEvent);

        for (int i = 0; i < deviceJobProcessingCompleteEventListeners.size(); ++i)
        {
	        deviceJobProcessingCompleteEventListener = (DeviceJobProcessingCompleteEventListener) deviceJobProcessingCompleteEventListeners.elementAt(i);
	        // process is evaluated before the ||, so every listener sees the event even after one
	        // has returned true. Reversing the operands would short-circuit and skip the remaining
	        // listeners. The result is true if any listener returned true; for example, false,
	        // true, false gives true.
	        moreJobsToProcess = deviceJobProcessingCompleteEventListener.process(deviceJobProcessingCompleteEvent) || moreJobsToProcess;
        }

        DMRASTraceLogger.exit(this, "fire", 0, "moreJobsToProcess = "+moreJobsToProcess);

        return moreJobsToProcess;
    }

	/** 
	 * Add Device Job Message Log Event Listener Method
	 * 
	 * @param deviceJobMessageLogEventListener listener to add
	 */ 
	public void addDeviceJobMessageLogEventListener(DeviceJobMessageLogEventListener deviceJobMessageLogEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobMessageLogEventListener", 0);

        deviceJobMessageLogEventListeners.addElement(deviceJobMessageLogEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobMessageLogEventListener", 0);
    }
	
	/** 
	 * Add Device Job Fail Event Listener Method
	 * 
	 * @param deviceJobFailEventListener listener to add
	 */ 
	public void addDeviceJobFailEventListener(DeviceJobFailEventListener deviceJobFailEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobFailEventListener", 0);

        deviceJobFailEventListeners.addElement(deviceJobFailEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobFailEventListener", 0);
    }

	/** 
	 * Remove Device Job Message Log Event Listener Method
	 *
	 * @param deviceJobMessageLogEventListener listener to remove
	 */  
	public void removeDeviceJobMessageLogEventListener(DeviceJobMessageLogEventListener deviceJobMessageLogEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobMessageLogEventListener", 0);

        deviceJobMessageLogEventListeners.removeElement(deviceJobMessageLogEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobMessageLogEventListener", 0);
    }

	/** 
	 * Remove Device Job Fail Event Listener Method
	 *
	 * @param deviceJobFailEventListener listener to remove
	 */  
	public void removeDeviceJobFailEventListener(DeviceJobFailEventListener deviceJobFailEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobFailEventListener", 0);

        deviceJobFailEventListeners.removeElement(deviceJobFailEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobFailEventListener", 0);
    }

	/** 
	 * Device Job Message Log Event Fire Method
	 *
	 * @param deviceJobMessageLogEvent event to be fired
	 */  
	public void fire(DeviceJobMessageLogEvent deviceJobMessageLogEvent) throws DeviceManagementException
    {
        DeviceJobMessageLogEventListener deviceJobMessageLogEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceJobMessageLogEvent);

        for (int i = 0; i < deviceJobMessageLogEventListeners.size(); ++i)
        {
	        deviceJobMessageLogEventListener = (DeviceJobMessageLogEventListener) deviceJobMessageLogEventListeners.elementAt(i);
	        deviceJobMessageLogEventListener.process(deviceJobMessageLogEvent);
        }
        DMRASTraceLogger.exit(this, "fire", 0);
    }

	/** 
	 * Device Job Fail Event Fire Method
	 *
	 * @param deviceJobFailEvent event to be fired
	 */  
	public void fire(DeviceJobFailEvent deviceJobFailEvent) throws DeviceManagementException
    {
        DeviceJobFailEventListener deviceJobFailEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceJobFailEvent);

        for (int i = 0; i < deviceJobFailEventListeners.size(); ++i)
        {
	        deviceJobFailEventListener = (DeviceJobFailEventListener) deviceJobFailEventListeners.elementAt(i);
	        deviceJobFailEventListener.process(deviceJobFailEvent);
        }

        DMRASTraceLogger.exit(this, "fire", 0);
    }

	/** 
	 * Add Device Error Event Listener Method
	 * 
	 * @param deviceErrorEventListener listener to add
	 */ 
	public void addDeviceErrorEventListener(DeviceErrorEventListener deviceErrorEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceErrorEventListener", 0);

        deviceErrorEventListeners.addElement(deviceErrorEventListener);

        DMRASTraceLogger.exit(this, "addDeviceErrorEventListener", 0);
    }

	/** 
	 * Remove Device Error Event Listener Method
	 *
	 * @param deviceErrorEventListener listener to remove
	 */  
	public void removeDeviceErrorEventListener(DeviceErrorEventListener deviceErrorEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceErrorEventListener", 0);

        deviceErrorEventListeners.removeElement(deviceErrorEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceErrorEventListener", 0);
    }

	/** 
	 * Device Error Event Fire Method
	 *
	 * @param deviceErrorEvent event to be fired
	 */  
	public void fire(DeviceErrorEvent deviceErrorEvent) throws DeviceManagementException
    {
        DeviceErrorEventListener deviceErrorEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceErrorEvent);

        for (int i = 0; i < deviceErrorEventListeners.size(); ++i)
        {
	        deviceErrorEventListener = (DeviceErrorEventListener) deviceErrorEventListeners.elementAt(i);
	        deviceErrorEventListener.process(deviceErrorEvent);
        }
        DMRASTraceLogger.exit(this, "fire", 0);
    }

	/** 
	 * Add Device Job Async Event Listener Method
	 * 
	 * @param deviceJobAsyncEventListener listener to add
	 */ 
	public void addDeviceJobAsyncEventListener(DeviceJobAsyncEventListener deviceJobAsyncEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobAsyncEventListener", 0);

        deviceJobAsyncEventListeners.addElement(deviceJobAsyncEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobAsyncEventListener", 0);
    }

	/** 
	 * Remove Device Job Async Event Listener Method
	 *
	 * @param deviceJobAsyncEventListener listener to remove
	 */  
	public void removeDeviceJobAsyncEventListener(DeviceJobAsyncEventListener deviceJobAsyncEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobAsyncEventListener", 0);

        deviceJobAsyncEventListeners.removeElement(deviceJobAsyncEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobAsyncEventListener", 0);
    }

	/** 
	 * Device Job Async Event Fire Method
	 *
	 * @param deviceJobAsyncEvent event to be fired
	 */  
	public void fire(DeviceJobAsyncEvent deviceJobAsyncEvent) throws DeviceManagementException 
    {
        DeviceJobAsyncEventListener deviceJobAsyncEventListener;
        DMRASTraceLogger.entry(this, "fire", 0, deviceJobAsyncEvent);

        for (int i = 0; i < deviceJobAsyncEventListeners.size(); ++i)
        {
	        deviceJobAsyncEventListener = (DeviceJobAsyncEventListener) deviceJobAsyncEventListeners.elementAt(i);
	        deviceJobAsyncEventListener.process(deviceJobAsyncEvent);
        }
        DMRASTraceLogger.exit(this, "fire", 0);
    }
}
