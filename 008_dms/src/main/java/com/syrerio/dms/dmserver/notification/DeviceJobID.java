package com.syrerio.dms.dmserver.notification;


/**
 * This class is a holder for a pair of Long objects: a device ID
 * and a job ID.
 */
public class DeviceJobID 
{
    private static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


    private Long deviceID;
    private Long jobID;


    /**
     * Class constructor.
     * 
     * @param deviceID The device ID
     * @param jobID The job ID
     */
    public DeviceJobID(Long deviceID, 
                       Long jobID)
    {
        this.deviceID = deviceID;
        this.jobID = jobID;
    }


    /**
     * The device ID reference.
     * 
     * @return The device ID
     */
    public Long getDeviceID()
    {
        return deviceID;
    }


    /**
     * The job ID reference.
     * 
     * @return The job ID
     */
    public Long getJobID()
    {
        return jobID;
    }


    /**
     * Check if the object's values are in the same type,
     * and have the same values, as the specified object.  
     * 
     * @param object The reference of the object to compare to.
     * return True if object equals the current object.
     */
    public boolean equals(Object object) 
    {
        // Check if this is a self reference

        if (this == object)
            return true;

        // Check instanceof

        if (object == null ||
            !(object instanceof DeviceJobID))
            return false;

        // Check the values

        DeviceJobID otherID = (DeviceJobID)object;

        // Both IDs of this pair must be non-null, or this throws NullPointerException. Values are
        // compared with Long.equals, so two distinct Long instances holding 5 still match.
        return (deviceID.equals(otherID.getDeviceID()) &&
                jobID.equals(otherID.getJobID()));
    }

    /**
     * @return The hash signature of the device and job ids
     */
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal pairs always hash alike. Device 5 with job
        // 12 hashes the string "5.12"; the dot keeps pair (1, 23) apart from (12, 3).
        String string = deviceID + "." + jobID; 
        return string.hashCode();
    }

    /**
     * Return the formatted device and job IDs.
     * 
     * @return The formatted device and job IDs.
     */
    public String toString()
    {
        String string =
            "[deviceID: " + deviceID +
            ", jobID: " + jobID + 
            "]";

        return string;
    }

}
