package com.syrerio.dms.twg.api.types;

/**
 * A distribution together with one of its target devices.
 */
public class DeviceDistData extends DistData {

    private long deviceID;
    private String deviceName;
    private String deviceType;

    /**
     * @param deviceType the device class name
     */
    public DeviceDistData(String distributionID, String applicationID, long deviceID, String deviceName, String deviceType) {
        super(distributionID, applicationID);
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The device class name.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public String toString() {
        return super.toString() + ", device " + deviceID + " " + deviceName + " (" + deviceType + ")";
    }
}
