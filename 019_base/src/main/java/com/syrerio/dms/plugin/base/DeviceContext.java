package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.PervasiveDeviceID;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * This class holds the state of a single device while it is being served.
 *
 */
public class DeviceContext
{
    private static final String copyrightString = "\n\n" +
                                                  "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    // Set while the context is locked
    protected volatile boolean busy = false;

    // Device class
    protected DeviceClass deviceClass;
    // Device ID
    protected String deviceID;
    // Device Pervasive ID
    protected PervasiveDeviceID pervasiveID;
    // Servlet URL of the device
    protected String servletUrl;
    // Name associated with the device
    protected String deviceAgentName;
    // Language currently supported
    protected String language;
    // Codeset currently supported
    protected String codeset;



    // current input/output messages
    protected Object inputMessage;
    protected Object outputMessage;

    protected Object[] errorMsgParms;
    protected String errorMsgKey;
	
	protected Object jobResults;

	protected String apiMarker;

    // Hash to hold miscellaneous objects
    protected Hashtable uniqueObjHash;

	public ByteArrayOutputStream jobResultsBuffer;

	public static final String API_START_MARKER = "API_START";
	public static final String API_END_MARKER = "API_END";

    // Creates a new device context for the given device ID.
    public DeviceContext(String deviceID, DeviceClass dc)
    {
        // Keep the device ID
        this.deviceID = deviceID;

        // Keep the parent class
        this.deviceClass = dc;

        // output
		jobResults = null;
		// The buffer exists from construction, so writers need no null check. The job results
		// start as null.
		jobResultsBuffer = new ByteArrayOutputStream();
        errorMsgKey = null;
        errorMsgParms = null;

        // pervasive device ID
        pervasiveID = null;
    }

	// Returns the device ID associated with this context.
	public String getDeviceID() {
		return deviceID;
	}

	// Returns the device class associated with this context.
	public DeviceClass getDeviceClass() {
		return deviceClass;
	}

	// Returns the device class name associated with this context.
	public String getDeviceClassName() {
		// Requires a non-null device class.
		return deviceClass.getClass().getName();
	}

	// Returns the pervasive device ID associated with this context.
	public PervasiveDeviceID getPervasiveDeviceID() {
		// Built on first request and cached. A null result is not cached, so the next call tries
		// again.
		if (pervasiveID == null)
			pervasiveID = deviceClass.getPervasiveDeviceID(deviceID);

		return pervasiveID;
	}

	// Returns the servlet URL.
	public String getServletUrl() {
		return servletUrl;
	}

	// Sets the servlet URL.
	public void setServletUrl(String url) {
		servletUrl = url;
	}

	// Sets the job results.
	public void setJobResults( Object results ) {
		jobResults = results;
	}

	// Returns the job results.
	public Object getJobResults() {
		return jobResults;
	}
	
	// Gets the device agent name.
	public String getDeviceAgentName() {
		return deviceAgentName;
	}

	// Sets the device agent name.
	public void setDeviceAgentName(String name) {
		deviceAgentName = name;
	}

	// Gets the language by which the device is associated.
	public String getLanguage() {
		return language;
	}

	// Sets the language by which the device is associated.
	public void setLanguage(String language) {
		this.language = language;
	}

	// Gets the codeset by which the device is associated.
	public String getCodeset() {
		return codeset;
	}

	// Sets the codeset by which the device is associated.
	public void setCodeset(String codeset) {
		this.codeset = codeset;
	}

	// Gets the input message sent from the device.
	public Object getInputMessage() {
		return inputMessage;
	}

	// Sets the input message sent from the device.
	public void setInputMessage(Object input) {
		inputMessage = input;
	}

	// Gets the output message that will be sent to the device.
	public Object getOutputMessage() {
		return outputMessage;
	}

	// Sets the output message that will be sent to the device.
	public void setOutputMessage(Object output) {
		outputMessage = output;
	}

	// Gets the current error message parameters.
	public Object[] getErrorMsgParms() {
		return errorMsgParms;
	}

	// Sets the error message parameters.
	public void setErrorMsgParms(Object parms[]) {
		errorMsgParms = parms;
	}

	// Gets the current error message key.
	public String getErrorMsgKey() {
		return errorMsgKey;
	}

	// Sets the error message key.
	public void setErrorMsgKey(String key) {
		errorMsgKey = key;
	}

	// Gets the current API marker.
	public String getApiMarker() {
		return apiMarker;
	}

	// Sets the API marker.
	public void setApiMarker(String marker) {
		apiMarker = marker;
	}

	// Resets the API marker to the start marker.
	public void resetApiMarker() {
		apiMarker = API_START_MARKER;
	}

	// Returns true when the API marker is the end marker.
	public boolean isApiComplete() {
		// The marker starts as null, so it must be set or reset before this is called.
		return apiMarker.equals(API_END_MARKER);
	}

	// Stores an object under the given key; a null object removes the key.
	public void setUniqueObject(String key, Object obj) {
		// The table is created on the first call, even when the key is null.
		if (uniqueObjHash == null)
			uniqueObjHash = new Hashtable(10);

		// Hashtable rejects null keys, so a null key does nothing.
		if (key == null) {
			return;
		}

		// Hashtable rejects null values, so a null object removes the key instead.
		if (obj == null) {
			uniqueObjHash.remove(key);
		} else {
			uniqueObjHash.put(key, obj);
		}
	}

	// Returns the object stored under the given key, or null.
	public Object getUniqueObject(String key) {
		// Returns null before anything has been stored.
		if (uniqueObjHash != null && key != null) {
			return uniqueObjHash.get(key);
		}

		return null;
	}

	/**
	 * Job completion codes. JOBCOMP_FAIL_DO_RETRY has the same value, 4, as
	 * DeviceClassException.EXPECT_FAILED_RETRY.
	 */
	public static final int JOBCOMP_UNKNOWN = 0;
	public static final int JOBCOMP_COMPLETED = 1;
	public static final int JOBCOMP_REJECTED = 2;
	public static final int JOBCOMP_DELAYED = 3;
	public static final int JOBCOMP_FAIL_DO_RETRY = 4;
	public static final int JOBCOMP_FAIL_DO_NOT_RETRY = 5;

	/**
	 * Holds 0, which is JOBCOMP_UNKNOWN, until set.
	 */
	protected int jobCompStatus;

	public void setJobCompletionStatus(int status) {
		// The value is not checked against the JOBCOMP constants.
		jobCompStatus = status;
	}

	public int getJobCompletionStatus() {
		return jobCompStatus;
	}

}
