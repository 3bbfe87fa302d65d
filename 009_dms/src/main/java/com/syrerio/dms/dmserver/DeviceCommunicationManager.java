package com.syrerio.dms.dmserver;

import com.syrerio.dms.enrollserver.DeviceEnrollmentServlet;
import com.syrerio.dms.enrollserver.MyHttpServletRequest;
import com.syrerio.dms.enrollserver.MyHttpServletResponse;
import com.syrerio.dms.ras.DMRASConstants;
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
		DMRASTraceLogger.debug(this, "DeviceCommunicationManager", DMRASConstants.COMP_DMSERVER, "");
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
		DMRASTraceLogger.entry(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER);
	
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
					DMRASTraceLogger.debug(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER, "Enrollment Success - " + pervasiveDeviceID);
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

					DMRASTraceLogger.debug(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER, errorToReport + " - " + pervasiveDeviceID);
				}
			}
			else
			{
				returnValue	= false;

				DMRASTraceLogger.debug(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER, "DeviceEnrollmentServlet not initialized");
			}
		}
		catch (Exception e)
		{
    		// Any exception, including runtime ones from the servlet or from a subclass hook, is
    		// only traced at debug level. Callers learn of it only through the false return, never
    		// as DeviceManagementException.
    		DMRASTraceLogger.debug(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER, e.toString());
    		returnValue = false;
		}
	
		DMRASTraceLogger.exit(this, "performLocalEnrollment", DMRASConstants.COMP_DMSERVER);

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
        DMRASTraceLogger.entry(this, "addListenersForAllEvents", DMRASConstants.COMP_DMSERVER);

        addDeviceConnectionEventListener((DeviceConnectionEventListener) deviceEventSink);
    	addDeviceRequestWorkEventListener((DeviceRequestWorkEventListener) deviceEventSink);
    	addDeviceJobProcessingCompleteEventListener((DeviceJobProcessingCompleteEventListener) deviceEventSink);
    	addDeviceJobMessageLogEventListener((DeviceJobMessageLogEventListener) deviceEventSink);
    	addDeviceJobFailEventListener((DeviceJobFailEventListener) deviceEventSink);
    	addDeviceErrorEventListener((DeviceErrorEventListener) deviceEventSink);
    	addDeviceJobAsyncEventListener((DeviceJobAsyncEventListener) deviceEventSink);

        DMRASTraceLogger.exit(this, "addListenersForAllEvents", DMRASConstants.COMP_DMSERVER);
    }

    /**
     * Same requirement as addListenersForAllEvents. A failing cast leaves the lists after that
     * step untouched, so the object keeps receiving those events.
     */
    public void removeListenersForAllEvents(Object deviceEventSink)
    {
        DMRASTraceLogger.entry(this, "removeListenersForAllEvents", DMRASConstants.COMP_DMSERVER);

        removeDeviceConnectionEventListener((DeviceConnectionEventListener) deviceEventSink);
    	removeDeviceRequestWorkEventListener((DeviceRequestWorkEventListener) deviceEventSink);
    	removeDeviceJobProcessingCompleteEventListener((DeviceJobProcessingCompleteEventListener) deviceEventSink);
    	removeDeviceJobMessageLogEventListener((DeviceJobMessageLogEventListener) deviceEventSink);
    	removeDeviceJobFailEventListener((DeviceJobFailEventListener) deviceEventSink);
    	removeDeviceErrorEventListener((DeviceErrorEventListener) deviceEventSink);
    	removeDeviceJobAsyncEventListener((DeviceJobAsyncEventListener) deviceEventSink);

        DMRASTraceLogger.exit(this, "removeListenersForAllEvents", DMRASConstants.COMP_DMSERVER);
    }

    /** 
     * Add Device Connection Event Listener Method
     * 
     * @param deviceConnectionEventListener listener to add
     */ 
	public void addDeviceConnectionEventListener(DeviceConnectionEventListener deviceConnectionEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceConnectionEventListener", DMRASConstants.COMP_DMSERVER);

        deviceConnectionEventListeners.addElement(deviceConnectionEventListener);

        DMRASTraceLogger.exit(this, "addDeviceConnectionEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Connection Event Listener Method
	 *
	 * @param deviceConnectionEventListener listener to remove
	 */  
	public void removeDeviceConnectionEventListener(DeviceConnectionEventListener deviceConnectionEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceConnectionEventListener", DMRASConstants.COMP_DMSERVER);

        deviceConnectionEventListeners.removeElement(deviceConnectionEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceConnectionEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Connection Event Fire Method
	 *
	 * @param deviceConnectionEvent event to be fired
	 */  
	public void fire(DeviceConnectionEvent deviceConnectionEvent) throws DeviceManagementException
    {
        DeviceConnectionEventListener deviceConnectionEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceConnectionEvent, deviceConnectionEvent);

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
        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Add Device Request Work Event Listener Method
	 * 
	 * @param deviceRequestWorkEventListener listener to add
	 */ 
	public void addDeviceRequestWorkEventListener(DeviceRequestWorkEventListener deviceRequestWorkEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceRequestWorkEventListener", DMRASConstants.COMP_DMSERVER);

        deviceRequestWorkEventListeners.addElement(deviceRequestWorkEventListener);

        DMRASTraceLogger.exit(this, "addDeviceRequestWorkEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Request Work Event Listener Method
	 *
	 * @param deviceRequestWorkEventListener listener to remove
	 */  
	public void removeDeviceRequestWorkEventListener(DeviceRequestWorkEventListener deviceRequestWorkEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceRequestWorkEventListener", DMRASConstants.COMP_DMSERVER);

        deviceRequestWorkEventListeners.removeElement(deviceRequestWorkEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceRequestWorkEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Request Work Event Fire Method
	 *
	 * @param deviceRequestWorkEvent event to be fired
	 */  
	public void fire(DeviceRequestWorkEvent deviceRequestWorkEvent) throws DeviceManagementException 
    {
        DeviceRequestWorkEventListener deviceRequestWorkEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceRequestWorkEvent);

        // This and every other fire method below dispatch by the same rules as the connection
        // event loop above.
        for (int i = 0; i < deviceRequestWorkEventListeners.size(); ++i)
        {
	        deviceRequestWorkEventListener = (DeviceRequestWorkEventListener) deviceRequestWorkEventListeners.elementAt(i);
	        deviceRequestWorkEventListener.process(deviceRequestWorkEvent);
        }
        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }
	
	/** 
	 * Add Device Job Processing Complete Event Listener Method
	 * 
	 * @param deviceJobProcessingCompleteEventListener listener to add
	 */ 
	public void addDeviceJobProcessingCompleteEventListener(DeviceJobProcessingCompleteEventListener deviceJobProcessingCompleteEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobProcessingCompleteEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobProcessingCompleteEventListeners.addElement(deviceJobProcessingCompleteEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobProcessingCompleteEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Job Processing Complete Event Listener Method
	 *
	 * @param deviceJobProcessingCompleteEventListener listener to remove
	 */  
	public void removeDeviceJobProcessingCompleteEventListener(DeviceJobProcessingCompleteEventListener deviceJobProcessingCompleteEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobProcessingCompleteEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobProcessingCompleteEventListeners.removeElement(deviceJobProcessingCompleteEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobProcessingCompleteEventListener", DMRASConstants.COMP_DMSERVER);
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

        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceJobProcessingCompleteEvent);

        for (int i = 0; i < deviceJobProcessingCompleteEventListeners.size(); ++i)
        {
	        deviceJobProcessingCompleteEventListener = (DeviceJobProcessingCompleteEventListener) deviceJobProcessingCompleteEventListeners.elementAt(i);
	        // process is evaluated before the ||, so every listener sees the event even after one
	        // has returned true. Reversing the operands would short-circuit and skip the remaining
	        // listeners. The result is true if any listener returned true; for example, false,
	        // true, false gives true.
	        moreJobsToProcess = deviceJobProcessingCompleteEventListener.process(deviceJobProcessingCompleteEvent) || moreJobsToProcess;
        }

        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER, "moreJobsToProcess = "+moreJobsToProcess);

        return moreJobsToProcess;
    }

	/** 
	 * Add Device Job Message Log Event Listener Method
	 * 
	 * @param deviceJobMessageLogEventListener listener to add
	 */ 
	public void addDeviceJobMessageLogEventListener(DeviceJobMessageLogEventListener deviceJobMessageLogEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobMessageLogEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobMessageLogEventListeners.addElement(deviceJobMessageLogEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobMessageLogEventListener", DMRASConstants.COMP_DMSERVER);
    }
	
	/** 
	 * Add Device Job Fail Event Listener Method
	 * 
	 * @param deviceJobFailEventListener listener to add
	 */ 
	public void addDeviceJobFailEventListener(DeviceJobFailEventListener deviceJobFailEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobFailEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobFailEventListeners.addElement(deviceJobFailEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobFailEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Job Message Log Event Listener Method
	 *
	 * @param deviceJobMessageLogEventListener listener to remove
	 */  
	public void removeDeviceJobMessageLogEventListener(DeviceJobMessageLogEventListener deviceJobMessageLogEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobMessageLogEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobMessageLogEventListeners.removeElement(deviceJobMessageLogEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobMessageLogEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Job Fail Event Listener Method
	 *
	 * @param deviceJobFailEventListener listener to remove
	 */  
	public void removeDeviceJobFailEventListener(DeviceJobFailEventListener deviceJobFailEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobFailEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobFailEventListeners.removeElement(deviceJobFailEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobFailEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Job Message Log Event Fire Method
	 *
	 * @param deviceJobMessageLogEvent event to be fired
	 */  
	public void fire(DeviceJobMessageLogEvent deviceJobMessageLogEvent) throws DeviceManagementException
    {
        DeviceJobMessageLogEventListener deviceJobMessageLogEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceJobMessageLogEvent);

        for (int i = 0; i < deviceJobMessageLogEventListeners.size(); ++i)
        {
	        deviceJobMessageLogEventListener = (DeviceJobMessageLogEventListener) deviceJobMessageLogEventListeners.elementAt(i);
	        deviceJobMessageLogEventListener.process(deviceJobMessageLogEvent);
        }
        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Job Fail Event Fire Method
	 *
	 * @param deviceJobFailEvent event to be fired
	 */  
	public void fire(DeviceJobFailEvent deviceJobFailEvent) throws DeviceManagementException
    {
        DeviceJobFailEventListener deviceJobFailEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceJobFailEvent);

        for (int i = 0; i < deviceJobFailEventListeners.size(); ++i)
        {
	        deviceJobFailEventListener = (DeviceJobFailEventListener) deviceJobFailEventListeners.elementAt(i);
	        deviceJobFailEventListener.process(deviceJobFailEvent);
        }

        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Add Device Error Event Listener Method
	 * 
	 * @param deviceErrorEventListener listener to add
	 */ 
	public void addDeviceErrorEventListener(DeviceErrorEventListener deviceErrorEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceErrorEventListener", DMRASConstants.COMP_DMSERVER);

        deviceErrorEventListeners.addElement(deviceErrorEventListener);

        DMRASTraceLogger.exit(this, "addDeviceErrorEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Error Event Listener Method
	 *
	 * @param deviceErrorEventListener listener to remove
	 */  
	public void removeDeviceErrorEventListener(DeviceErrorEventListener deviceErrorEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceErrorEventListener", DMRASConstants.COMP_DMSERVER);

        deviceErrorEventListeners.removeElement(deviceErrorEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceErrorEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Error Event Fire Method
	 *
	 * @param deviceErrorEvent event to be fired
	 */  
	public void fire(DeviceErrorEvent deviceErrorEvent) throws DeviceManagementException
    {
        DeviceErrorEventListener deviceErrorEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceErrorEvent);

        for (int i = 0; i < deviceErrorEventListeners.size(); ++i)
        {
	        deviceErrorEventListener = (DeviceErrorEventListener) deviceErrorEventListeners.elementAt(i);
	        deviceErrorEventListener.process(deviceErrorEvent);
        }
        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Add Device Job Async Event Listener Method
	 * 
	 * @param deviceJobAsyncEventListener listener to add
	 */ 
	public void addDeviceJobAsyncEventListener(DeviceJobAsyncEventListener deviceJobAsyncEventListener)
    {
        DMRASTraceLogger.entry(this, "addDeviceJobAsyncEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobAsyncEventListeners.addElement(deviceJobAsyncEventListener);

        DMRASTraceLogger.exit(this, "addDeviceJobAsyncEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Remove Device Job Async Event Listener Method
	 *
	 * @param deviceJobAsyncEventListener listener to remove
	 */  
	public void removeDeviceJobAsyncEventListener(DeviceJobAsyncEventListener deviceJobAsyncEventListener)
    {
        DMRASTraceLogger.entry(this, "removeDeviceJobAsyncEventListener", DMRASConstants.COMP_DMSERVER);

        deviceJobAsyncEventListeners.removeElement(deviceJobAsyncEventListener);

        DMRASTraceLogger.exit(this, "removeDeviceJobAsyncEventListener", DMRASConstants.COMP_DMSERVER);
    }

	/** 
	 * Device Job Async Event Fire Method
	 *
	 * @param deviceJobAsyncEvent event to be fired
	 */  
	public void fire(DeviceJobAsyncEvent deviceJobAsyncEvent) throws DeviceManagementException 
    {
        DeviceJobAsyncEventListener deviceJobAsyncEventListener;
        DMRASTraceLogger.entry(this, "fire", DMRASConstants.COMP_DMSERVER, deviceJobAsyncEvent);

        for (int i = 0; i < deviceJobAsyncEventListeners.size(); ++i)
        {
	        deviceJobAsyncEventListener = (DeviceJobAsyncEventListener) deviceJobAsyncEventListeners.elementAt(i);
	        deviceJobAsyncEventListener.process(deviceJobAsyncEvent);
        }
        DMRASTraceLogger.exit(this, "fire", DMRASConstants.COMP_DMSERVER);
    }
}
