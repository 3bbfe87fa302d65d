/*
 * Identifies a managed device by the short name of its device communication manager plus an
 * identifier unique within that manager. The two are joined into one string, and that string alone
 * drives equals, hashCode and toString. Constructors fill both manager name forms and the
 * identifier either directly or by asking the device management API wrapper for the missing form,
 * or for the stored record of a numeric device ID. Every constructor ends by calling setUniqueID.
 * The numeric IDs, the user name and the new-device and job-profile flags are mutable state that
 * does not affect identity.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.Serializable;

public class PervasiveDeviceID implements Serializable, Cloneable {

	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Both forms of the manager class name are kept, but only the short form enters uniqueID, so
	 * two IDs with the same short name and identifier are equal even if their fully qualified
	 * names differ.
	 */
	private String deviceCommunicationManagerShortClassName;
	private String deviceCommunicationManagerFullyQualifiedClassName;
	private String uniqueIdentifierWithinDeviceCommunicationManager;

	/**
	 * Cached composite key: short name "Agent" and identifier "1234" give "Agent:1234". No setter
	 * touches its inputs, so it stays valid after construction.
	 */
	private String uniqueID;

	/**
	 * Stays -1 unless the six-argument constructor, setDeviceID or setDeviceClassID supplies a
	 * value; the device_id constructor does not store its argument here.
	 */
	private long deviceID = -1;
	private long deviceClassID = -1;
	private String userName = null;
	private boolean newDevice = true;
	private boolean forceNewDevice = false;

	private boolean jobProfileIgnored = false;


	// Construct pervasive device ID
	// deviceCommunicationManagerClassName - fully qualified Java class name of device communication manager OR short name of device communication manager (if deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName is true or false respectively)
	// uniqueIdentifierWithinDeviceCommunicationManager - unique identifier within device communication manager
	// deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName - see deviceCommunicationManagerClassName documentation; the other form of the class name is looked up through the device management API wrapper.
	public PervasiveDeviceID(String deviceCommunicationManagerClassName,
	String uniqueIdentifierWithinDeviceCommunicationManager,
	boolean deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"PervasiveDeviceID",0);
		this.uniqueIdentifierWithinDeviceCommunicationManager = uniqueIdentifierWithinDeviceCommunicationManager;
		// Only one form of the class name is supplied, and the other is fetched from the wrapper;
		// any DeviceManagementException from that lookup propagates out of the constructor.
		if(deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName) {
			deviceCommunicationManagerFullyQualifiedClassName = deviceCommunicationManagerClassName;
			deviceCommunicationManagerShortClassName = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerShortClassName(deviceCommunicationManagerFullyQualifiedClassName);
		}
		else {
			deviceCommunicationManagerShortClassName = deviceCommunicationManagerClassName;
			deviceCommunicationManagerFullyQualifiedClassName = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerFullyQualifiedClassName(deviceCommunicationManagerShortClassName);
		}
		setUniqueID();
		DMRASTraceLogger.exit(this,"PervasiveDeviceID",0,uniqueID);
	}


	/**
	 * Package-private variant that takes both name forms, so no wrapper lookup happens and no
	 * checked exception is declared.
	 */
	PervasiveDeviceID(String deviceCommunicationManagerFullyQualifiedJavaClassName,
			 	String deviceCommunicationManagerShortClassName,
			 	String uniqueIdentifierWithinDeviceCommunicationManager) {
		DMRASTraceLogger.entry(this,"PervasiveDeviceID",0);
	    	this.deviceCommunicationManagerFullyQualifiedClassName = deviceCommunicationManagerFullyQualifiedJavaClassName;
    		this.deviceCommunicationManagerShortClassName = deviceCommunicationManagerShortClassName;
    		this.uniqueIdentifierWithinDeviceCommunicationManager = uniqueIdentifierWithinDeviceCommunicationManager;
    		setUniqueID();
		DMRASTraceLogger.exit(this,"PervasiveDeviceID",0,uniqueID);
	}


	// Construct pervasive device ID from the attributes stored for a device ID
	public PervasiveDeviceID(long device_id) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"PervasiveDeviceID",0);
		// The wrapper returns a whole PervasiveDeviceID for the stored device, and only its three
		// naming fields are copied, so the numeric IDs, user name and flags keep their defaults.
		PervasiveDeviceID p = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerShortClassNameFromDeviceID(device_id);
		deviceCommunicationManagerFullyQualifiedClassName = p.getDeviceCommunicationManagerFullyQualifiedClassName();
		deviceCommunicationManagerShortClassName = p.getDeviceCommunicationManagerShortClassName();
		uniqueIdentifierWithinDeviceCommunicationManager = p.getUniqueIdentifierWithinDeviceCommunicationManager();
		setUniqueID();
		DMRASTraceLogger.exit(this,"PervasiveDeviceID",0,uniqueID);
	}


	/**
	 * Builds an ID from a full device record: deviceName becomes the in-manager identifier,
	 * deviceClassName the short name and deviceJavaClass the fully qualified name, with no wrapper
	 * lookup.
	 */
	public PervasiveDeviceID(long deviceID,
	String deviceName,
	String userName,
	long deviceClassID,
	String deviceClassName,
	String deviceJavaClass) {
		DMRASTraceLogger.entry(this,"PervasiveDeviceID",0);
		deviceCommunicationManagerFullyQualifiedClassName = deviceJavaClass;
		deviceCommunicationManagerShortClassName = deviceClassName;
		uniqueIdentifierWithinDeviceCommunicationManager = deviceName;
		this.deviceID = deviceID;
		this.deviceClassID = deviceClassID;
		this.userName = userName;
		setUniqueID();
		DMRASTraceLogger.exit(this,"PervasiveDeviceID",0,uniqueID);
	}


	// Construct and set uniqueID
	private void setUniqueID() {
		// String concatenation turns a null part into the text "null", so missing inputs still
		// yield a key rather than an exception.
		this.uniqueID = deviceCommunicationManagerShortClassName + ":" + uniqueIdentifierWithinDeviceCommunicationManager;
	}


	// Get attributes used to compose the pervasive device ID
	public String getDeviceCommunicationManagerFullyQualifiedClassName(){return deviceCommunicationManagerFullyQualifiedClassName;}
	public String getDeviceCommunicationManagerShortClassName() 		 {return deviceCommunicationManagerShortClassName;}
	public String getUniqueIdentifierWithinDeviceCommunicationManager()	 {return uniqueIdentifierWithinDeviceCommunicationManager;}
	public long getDeviceID()											 {return deviceID;}
	public long getDeviceClassID()										 {return deviceClassID;}
	public String getUserName()											 {return userName;}
	/**
	 * These setters change only non-identity state, leaving uniqueID, equals and hashCode
	 * untouched.
	 */
	protected void setDeviceID(long v)									 {deviceID = v;}
	protected void setDeviceClassID(long v)								 {deviceClassID = v;}
	public void setUserName(String v)									 {userName = v;}


	protected void setJobProfileIgnored(boolean ignoreProfile) 			 {jobProfileIgnored = ignoreProfile;}
	public void setNewDevice(boolean b)									 {newDevice=b;}
	public boolean getNewDevice()										 {return newDevice;}
	public void setForceNewDevice(boolean b)									 {forceNewDevice=b;}
	public boolean getForceNewDevice()										 {return forceNewDevice;}
	public boolean getJobProfileIgnored() 								 {return jobProfileIgnored;}


	// Compare two pervasive device IDs by comparing the concatenation of the deviceCommunicationManagerShortClassName and uniqueIdentifierWithinDeviceCommunicationManager attributes
	public boolean equals(Object object) {
		// Any object of this class or a subclass with the same uniqueID is equal; null fails
		// instanceof and yields false.
		if(object instanceof PervasiveDeviceID)
			return uniqueID.equals(((PervasiveDeviceID)object).uniqueID);
		return false;
	}


	// Build rapid hashcode using hashcode of uniqueID
	public final int hashCode() {
		// Final and based on the same string as equals, which keeps hash-based collections
		// consistent with equality.
		return uniqueID.hashCode();
	}


	// Gets string representation of the device ID
	public String toString() {
		return uniqueID;
	}
}
