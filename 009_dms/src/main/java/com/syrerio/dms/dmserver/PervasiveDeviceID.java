package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A PervasiveDeviceID identifies an instance of a communication manager and a particular device.
 *
 */

public class PervasiveDeviceID implements Serializable, Cloneable {

    public static final String copyright =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";


    /**
     * -1 marks an ID that is not yet known. Only the six-argument constructor and the protected
     * setters give it a real value.
     */
    private long deviceID = -1;
    private long deviceClassID = - 1;
    private String userName=null;
    /**
     * A new object reports itself as a new device until setNewDevice(false) is called.
     */
    private boolean newDevice = true;
    private boolean forceNewDevice = false;
    private boolean jobProfileIgnored = false;
    /**
     * Stays null until setGroupList is given a list, so callers of getGroupList must handle null.
     */
    private ArrayList groupList = null;
    private boolean notFlush = false;
    private String rspURL = null;

    /**
     * Identify a device whose Communication manager class is known.
     * <p>
     * The other form of the class name is looked up through the device management API wrapper.  If you already
     * know that information then the constructor without that requirement should be used.
     *
     * @param deviceCommunicationManagerClassName The name of the Device Communication Manager class that can
     *                                            manage communication with this device.
     * @param uniqueIdentifier  This is a unique identifier that can be used to identify the device or an instance of
     *                          the Device Communication Manager.  IP addresses do this very well.  If a one instance
     *                          of communication manager is supporting mulitple instances of the same physical device
     *                          then this must provide a unique identification of an instance of that device.
     *                          Further, that identfication must be consistant over at least a period of time of the
     *                          duration of a job submitted to that device.
     * @param deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName The Device Communication Manager class
     *                                            name is the fully qualified Java class name.  If not, then
     *                                            it must be the short class name.
     *
     */
    public PervasiveDeviceID(String deviceCommunicationManagerClassName, String uniqueIdentifier,
        boolean deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName)
        throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER);
        this.uniqueIdentifierWithinDeviceCommunicationManager = uniqueIdentifier;

        // Only one form of the class name is supplied. The other form is fetched from the
        // servlet's device management API wrapper, so this constructor needs that wrapper to be
        // available.
        if ( deviceCommunicationManagerClassNameIsFullyQualifiedJavaClassName == true ) {
            this.deviceCommunicationManagerFullyQualifiedClassName = deviceCommunicationManagerClassName;
            this.deviceCommunicationManagerShortClassName = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerShortClassName(this.deviceCommunicationManagerFullyQualifiedClassName);
        }
        else {
            this.deviceCommunicationManagerShortClassName = deviceCommunicationManagerClassName;
            this.deviceCommunicationManagerFullyQualifiedClassName = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerFullyQualifiedClassName(this.deviceCommunicationManagerShortClassName);
        }

        // Must run after the short class name and identifier are set, because uniqueID is built
        // from them and drives equals and hashCode.
        setUniqueID();
        DMRASTraceLogger.exit(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER,this.uniqueID);
    }

    /**
     * Identify a device whose Communication manager class is known.
     * <p>
     * This is a more efficient constructor becuase it does not do its own
     * class name lookup, since it is presumably being called from
     * other DMServer code that has already done that.
     *
     * @param deviceCommunicationManagerFullyQualifiedJavaClassName The fully qualified Java class name of the
     *                                            Device Communication Manager that can manage communication
     *                                            with this device.
     * @param deviceCommunicationManagerShortClassName The short class name of that Device Communication Manager.
     * @param uniqueIdentifierWithinDeviceCommunicationManager  This is a unique identifier that can be used to
     *                          identify the device or an instance of the Device Communication Manager.
     */
    PervasiveDeviceID(String deviceCommunicationManagerFullyQualifiedJavaClassName,
        String deviceCommunicationManagerShortClassName, String uniqueIdentifierWithinDeviceCommunicationManager)
    {
        DMRASTraceLogger.entry(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER);
        this.deviceCommunicationManagerFullyQualifiedClassName = deviceCommunicationManagerFullyQualifiedJavaClassName;
        this.deviceCommunicationManagerShortClassName = deviceCommunicationManagerShortClassName;
        this.uniqueIdentifierWithinDeviceCommunicationManager = uniqueIdentifierWithinDeviceCommunicationManager;
        setUniqueID();
        DMRASTraceLogger.exit(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER,this.uniqueID);
    }

    /**
     * Identify a device from the device ID
     *
     * @param device_id long device ID
     *
     */
    public PervasiveDeviceID(long device_id) throws DeviceManagementException {
        DMRASTraceLogger.entry(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER);
        // Only the two class names and the identifier are copied from the looked-up object.
        // deviceID, deviceClassID and userName keep their defaults.
        PervasiveDeviceID p = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerShortClassNameFromDeviceID(device_id);
        deviceCommunicationManagerFullyQualifiedClassName = p.getDeviceCommunicationManagerFullyQualifiedClassName();
        deviceCommunicationManagerShortClassName = p.getDeviceCommunicationManagerShortClassName();
        uniqueIdentifierWithinDeviceCommunicationManager=p.getUniqueIdentifierWithinDeviceCommunicationManager();
        setUniqueID();
        DMRASTraceLogger.exit(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER,this.uniqueID);
    }

    public PervasiveDeviceID(long deviceID, String deviceName, String userName, long deviceClassID, String deviceClassName, String deviceJavaClass)
    {
        DMRASTraceLogger.entry(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER);
        // deviceJavaClass becomes the fully qualified name, deviceClassName the short name, and
        // deviceName the identifier within the manager.
        this.deviceCommunicationManagerFullyQualifiedClassName = deviceJavaClass;
        this.deviceCommunicationManagerShortClassName = deviceClassName;
        this.uniqueIdentifierWithinDeviceCommunicationManager=deviceName;
        this.deviceID = deviceID;
        this.deviceClassID = deviceClassID;
        this.userName=userName;
        setUniqueID();
        DMRASTraceLogger.exit(this,"PervasiveDeviceID",DMRASConstants.COMP_DMSERVER,this.uniqueID);
    }

    private void setUniqueID()
    {
        // The key is the short class name, a colon, then the identifier: short name "Foo" with
        // identifier "dev7" gives "Foo:dev7". The fully qualified name is not part of it. A null
        // piece appears as "null". A colon inside either part can make two different pairs give
        // the same key; for example "A:B" with "C" and "A" with "B:C" both give "A:B:C".
        this.uniqueID =
            deviceCommunicationManagerShortClassName + ":" +
            uniqueIdentifierWithinDeviceCommunicationManager;
    }

    /**
     * Obtain the fully qualifed Java class name of the Device Communication Manager managing this device.
     * @return The name of the Device Communication Manager class.
     */
    public String getDeviceCommunicationManagerFullyQualifiedClassName() {
        return deviceCommunicationManagerFullyQualifiedClassName;
    }

    /**
     * Obtain the short Java class name of the Device Communication Manager managing this device.
     * @return The name of the Device Communication Manager class.
     */
    public String getDeviceCommunicationManagerShortClassName() {
        return deviceCommunicationManagerShortClassName;
    }


    /**
     * Retrieve the identifier within the Device Communication Manager.
     * @return The identifer to use when there are multiple instances of the Device Communication Manager.
     */
    public String getUniqueIdentifierWithinDeviceCommunicationManager() {
        return uniqueIdentifierWithinDeviceCommunicationManager;
    }

    public long getDeviceID()
    {
        return deviceID;
    }

    public long getDeviceClassID()
    {
        return deviceClassID;
    }

    public String getUserName()
    {
        return userName;
    }

    public boolean getJobProfileIgnored()
    {
        return jobProfileIgnored;
    }

    public boolean getNewDevice()
    {
        return newDevice;
    }

    public boolean getForceNewDevice()
    {
        return forceNewDevice;
    }

    public ArrayList getGroupList()
    {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return groupList;
    }

    protected void setDeviceID(long value)
    {
        this.deviceID = value;
    }

    protected void setDeviceClassID(long value)
    {
        this.deviceClassID = value;
    }

    public void setUserName(String value)
    {
        this.userName = value;
    }

    protected void setJobProfileIgnored(boolean value)
    {
         this.jobProfileIgnored = value;
    }

    public void setNewDevice(boolean value)
    {
         this.newDevice = value;
    }

    public void setForceNewDevice(boolean value)
    {
         this.forceNewDevice = value;
    }

    public void setGroupList(ArrayList value)
    {
         if (value == null) {
             this.groupList = value;
         } else {
             // Stores a shallow copy, so later changes to the caller's list do not reach this
             // object; the elements themselves are shared.
             this.groupList = (ArrayList)value.clone();
         }
    }


    /**
     * Equality based on Device Communication Manager and its identified consistant with
     * the constructor contracts.
     * @param object Object being compared.
     * @return The result of the equality comparison.
     */
    public boolean equals(Object object) {
        // Only uniqueID is compared; deviceID, userName, groupList and the flags play no part. A
        // null argument fails instanceof and gives false.
        if (object instanceof PervasiveDeviceID) {
            return this.uniqueID.equals(((PervasiveDeviceID)object).uniqueID);
        }
        return false;
    }


    /**
     * Uses the same key as equals. uniqueID is assigned only during construction, so the hash
     * stays fixed while the object is held in a hash-based collection.
     */
    public final int hashCode() {
        return uniqueID.hashCode();
    }


    public String toString() {
        // Returns the same key used for equality, such as "Foo:dev7".
        return uniqueID;
    }

    public boolean isNotFlush() {
        return notFlush;
    }

    public void setNotFlush(boolean notFlush) {
        this.notFlush = notFlush;
    }

    public String getRspURL() {
        return rspURL;
    }

    public void setRspURL(String rspURL) {
        this.rspURL = rspURL;
    }

    private String deviceCommunicationManagerFullyQualifiedClassName;
    private String deviceCommunicationManagerShortClassName;
    private String uniqueIdentifierWithinDeviceCommunicationManager;

    private String uniqueID;
}
