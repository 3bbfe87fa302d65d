package com.syrerio.dms.dmserver.notification;

/**
 * A job type and device class ID pair, used as a HashMap key for the notification
 * attributes of a job class.
 * @see NotificationManager
 */
class JobClassID
{
    String jobType;
    Long deviceClassID;

    JobClassID(String jobType, Long deviceClassID)
    {
        this.jobType = jobType;
        this.deviceClassID = deviceClassID;
    }

    /**
     * Equal when the job type and the device class ID are both equal.
     */
    public boolean equals(Object otherObject)
    {
        if (this == otherObject)
        {
            return true;
        }
        if (!(otherObject instanceof JobClassID))
        {
            return false;
        }
        JobClassID otherID = (JobClassID) otherObject;
        return jobType.equals(otherID.jobType) && deviceClassID.equals(otherID.deviceClassID);
    }

    public int hashCode()
    {
        return (jobType + "." + deviceClassID).hashCode();
    }
}
