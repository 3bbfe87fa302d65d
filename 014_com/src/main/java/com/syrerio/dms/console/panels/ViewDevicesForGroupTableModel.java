package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;

/**
 * The devices owned by the users of one owner group: name, class, owner, make and model.
 */
public class ViewDevicesForGroupTableModel extends DeviceTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * @param groupName the owner group
     * @param maxItems the number of devices read at most for each batch of users
     */
    public ViewDevicesForGroupTableModel(String groupName, int maxItems) throws ConsoleException
    {
        columnNames = new String[] {
            ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"),
            ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name"),
            ConsoleMessageBundleUtils.getString("headingOwner", "Owner"),
            ConsoleMessageBundleUtils.getString("headingDeviceMake", "Make"),
            ConsoleMessageBundleUtils.getString("headingDeviceModel", "Model")
        };
        attributes = new String[] {
            "DEVICE_NAME",
            "DEVICE_CLASS_NAME",
            "USER_NAME",
            "MAKE",
            "MODEL"
        };
        ArrayList devices = DMConnection.getDevicesForGroup(groupName, maxItems);
        getDevicesFromGroup(devices);
    }
}
