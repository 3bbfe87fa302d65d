/*
 * Reuses the device-limit dialog for one owner group. The group name fills the prompt text, and
 * How Many... counts the devices through the group count instead of through search criteria.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.awt.Component;
import java.awt.Frame;

/**
 * Asks how many devices to list for the users of one owner group.
 */
public class LimitDevicesInGroupPanel extends LimitDevicesReturnedPanel {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private String groupName;

    public LimitDevicesInGroupPanel(Frame owner, String theGroupName, Component center) {
        super(owner, center, ConsoleMessageBundleUtils.getString("limitDevicesInGroupText",
                "Enter the maximum number of devices to return for group {0}.", theGroupName));
        groupName = theGroupName;
    }

    protected long getCount() throws ConsoleException {
        // The base class's criteria field stays unset here, because the protected constructor
        // never assigns it, so this override is what makes How Many... work.
        return DMConnection.getDeviceGroupCount(groupName);
    }
}
