package com.syrerio.dms.dmserver.notification;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is a holder for an array of DeviceJobID pairs.
 * 
 */
public class DeviceJobIDArray
{
    private static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


    /**
     * The map serves as a set keyed by DeviceJobID, with this one shared dummy as every value.
     * Adding the same pair twice keeps one entry.
     */
    private static final Object PRESENT = new Object();
    /**
     * Keys rely on DeviceJobID equals and hashCode. HashMap iteration order is unspecified, so no
     * array returned by this class has a fixed order.
     */
    private HashMap deviceJobIDs = new HashMap();


    /**
     * Class constructor.
     */
    public DeviceJobIDArray()
    {
    }

    /**
     * Class constructor.
     * 
     * @param deviceJobIDs The array of device-job id pairs to add
     */
    public DeviceJobIDArray(DeviceJobID[] deviceJobIDs)
    {
        // A null array gives an empty holder. Null elements are skipped by addDeviceJobID.
        if (deviceJobIDs == null)
            return;

        // Add the pairs

        for (int i = 0; i < deviceJobIDs.length; i++)
            addDeviceJobID(deviceJobIDs[i]);
    }



    /**
     * Return the unique list of job IDs in this array.
     * 
     * @return The unique job IDs.
     */    
    public Long[] getJobIDs()
    {
        // A map is used as a set, so a job shared by several devices is listed once. For example,
        // pairs (1, 7) and (2, 7) give [7].
        HashMap jobIDs = new HashMap();

        Iterator iterator = deviceJobIDs.keySet().iterator();

        while (iterator.hasNext())
        {
            DeviceJobID deviceJobID = (DeviceJobID) iterator.next();

            jobIDs.put(deviceJobID.getJobID(), PRESENT);
        }

        // Copy to the array

        return getIDs(jobIDs);
    }

    /**
     * Return the list of job IDs of the specified device ID.
     * 
     * @param deviceID The device ID to search for
     * @return The list of job IDs
     */    
    public Long[] getJobIDs(Long deviceID)
    {
        HashMap jobIDs = new HashMap();

        Iterator iterator = deviceJobIDs.keySet().iterator();

        while (iterator.hasNext())
        {
            DeviceJobID deviceJobID = (DeviceJobID) iterator.next();

            // The match uses Long.equals, so equal values match across instances. A null deviceID
            // argument matches no pair.
            if (deviceJobID.getDeviceID().equals(deviceID))
                jobIDs.put(deviceJobID.getJobID(), PRESENT);
        }

        // Copy to the array

        return getIDs(jobIDs);
    }

    /**
     * Return the unique list of device IDs in this array.
     * 
     * @return The unique device IDs.
     */    
    public Long[] getDeviceIDs()
    {
        HashMap deviceIDs = new HashMap();

        Iterator iterator = deviceJobIDs.keySet().iterator();

        while (iterator.hasNext())
        {
            DeviceJobID deviceJobID = (DeviceJobID) iterator.next();

            deviceIDs.put(deviceJobID.getDeviceID(), PRESENT);
        }

        // Copy to the array

        return getIDs(deviceIDs);
    }

    /**
     * Return the list of device IDs of the specified job ID.
     * 
     * @param jobID The job ID to search for
     * @return The list of device IDs that are related to this job ID.
     */    
    public Long[] getDeviceIDs(Long jobID)
    {
        HashMap deviceIDs = new HashMap();

        Iterator iterator = deviceJobIDs.keySet().iterator();

        while (iterator.hasNext())
        {
            DeviceJobID deviceJobID = (DeviceJobID) iterator.next();

            if (deviceJobID.getJobID().equals(jobID))
                deviceIDs.put(deviceJobID.getDeviceID(), PRESENT);
        }

        // Copy to the array

        return getIDs(deviceIDs);
    }

    /**
     * Copy the IDs kept as keys of the specified map to an array.
     * 
     * @return The list of IDs
     */    
    private Long[] getIDs(HashMap idList)
    {
        // Copy to the array

        Long[] ids = new Long[idList.size()];

        // The array is sized from the map first, so its length always equals the key count; the
        // hasNext test only bounds the loop.
        Iterator iterator = idList.keySet().iterator();

        for (int i = 0; i < ids.length && iterator.hasNext(); i++)
            ids[i] = (Long) iterator.next();

        return ids;
    }


    /**
     *  
     * @param deviceID The device ID to add to the list
     * @param jobIDs The job IDs to apply to 
     */
    public void addDeviceJobIDs(Long deviceID,
                                Long[] jobIDs)
    {
        // A null device or a null array leaves the holder unchanged. Each job becomes its own
        // pair, and pairs already held collapse into one entry.
        if (deviceID == null ||
            jobIDs == null)
            return;

        for (int i = 0; i < jobIDs.length; i++)
            addDeviceJobID(new DeviceJobID(deviceID, jobIDs[i]));
    }
    
    /**
     *  
     * @param deviceID The device ID to remove from the list
     * @param jobIDs The job IDs to remove from 
     */
    public void removeDeviceJobIDs(Long deviceID,
                                   Long[] jobIDs)
    {
        if (deviceID == null ||
            jobIDs == null)
            return;

        // Removal builds a new pair and relies on equals to find the stored one. Pairs that are
        // not held are ignored.
        for (int i = 0; i < jobIDs.length; i++)
            removeDeviceJobID(new DeviceJobID(deviceID, jobIDs[i]));
    }

    /**
     *  
     * @param deviceIDs The device IDs to add to the list
     * @param jobID The job ID to apply to 
     */
    public void addDeviceJobIDs(Long[] deviceIDs,
                                Long jobID)
    {
        if (deviceIDs == null ||
            jobID == null)
            return;

        for (int i = 0; i < deviceIDs.length; i++)
            addDeviceJobID(new DeviceJobID(deviceIDs[i], jobID));
    }
    
    /**
     *  
     * @param deviceIDs The device IDs to remove from the list
     * @param jobID The job ID to remove from 
     */
    public void removeDeviceJobIDs(Long[] deviceIDs,
                                   Long jobID)
    {
        if (deviceIDs == null ||
            jobID == null)
            return;

        for (int i = 0; i < deviceIDs.length; i++)
            removeDeviceJobID(new DeviceJobID(deviceIDs[i], jobID));
    }

    /**
     *  
     * @param deviceID The device ID to add to the list
     * @param jobID The job ID to apply to 
     */
    public void addDeviceJobID(Long deviceID,
                                Long jobID)
    {
        if (deviceID == null ||
            jobID == null)
            return;

        addDeviceJobID(new DeviceJobID(deviceID, jobID));
    }
    
    /**
     *  
     * @param deviceID The device ID to remove from the list
     * @param jobID The job ID to remove from 
     */
    public void removeDeviceJobID(Long deviceID,
                                   Long jobID)
    {
        if (deviceID == null ||
            jobID == null)
            return;

        removeDeviceJobID(new DeviceJobID(deviceID, jobID));
    }

    /**
     *  
     * @param deviceJobID The device-job pair to add to the list
     */
    public void addDeviceJobID(DeviceJobID deviceJobID)
    {
        // A null pair is ignored. Re-adding a held pair leaves size() unchanged.
        if (deviceJobID != null)
            this.deviceJobIDs.put(deviceJobID, PRESENT);
    }
    
    /**
     *  
     * @param deviceJobID The device-job pair to remove from the list
     */
    public void removeDeviceJobID(DeviceJobID deviceJobID)
    {
        if (deviceJobID != null)
            this.deviceJobIDs.remove(deviceJobID);
    }


    /**
     * 
     * @return the number of device-job pairs.
     */
    public int size()
    {
        return this.deviceJobIDs.size();
    }
    
    /**
     * 
     * @return an array of DeviceJobID's
     */
    public DeviceJobID[] toArray()
    {
        // Returns the stored key objects themselves, in map iteration order.
        DeviceJobID[] ids = new DeviceJobID[this.deviceJobIDs.size()];

        Iterator iterator = this.deviceJobIDs.keySet().iterator();

        for (int i = 0; i < ids.length && iterator.hasNext(); i++)
            ids[i] = (DeviceJobID) iterator.next();

        return ids;
    }
    
    /**
     * List all of the device-job pairs in the array.
     */
    public String toString()
    {
        // Groups jobs by device: device 5 with jobs 7 and 9 gives "[devID: 5 jobIDs: [7, 9]]", in
        // any order. Each device rescans every pair. An empty holder gives "".
        Long[] devIDs = getDeviceIDs();

        String str = "";

        for (int i = 0; i < devIDs.length; i++)
        {
            // Append device ID

            str += "[devID: " + devIDs[i] + " jobIDs: ";

            // Append jobs

            Long[] jobIDs = getJobIDs(devIDs[i]);

            str += Arrays.asList(jobIDs).toString();

            // Tail
            
            str += "]";
        }

        return str;
    }

}
