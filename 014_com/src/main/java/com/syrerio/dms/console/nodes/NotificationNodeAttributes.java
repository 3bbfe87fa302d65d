/*
 * Wraps a node's default attributes and localizes the NOTIFICATION_STATUS value through the
 * message bundle, passing every other attribute through unchanged.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class NotificationNodeAttributes extends DefaultNodeAttributes {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public NotificationNodeAttributes() {
        super(null);
    }
    public NotificationNodeAttributes(NodeAttributes defaults) {
        super(defaults);
    }

    /**
     * Translates attributes suitably for notifications before returning them.
     * @param attrName the name of the attribute to return.
     */
    public Object getAttribute(String attrName) {
        Object o = super.getAttribute(attrName);
        Object returnValue = null;

        // The raw status string is used both as the bundle key and as the fallback text, so a
        // status with no bundle entry is shown exactly as stored.
        if (attrName.equals("NOTIFICATION_STATUS")) {
            String key = (String)o;
            returnValue = ConsoleMessageBundleUtils.getString(key, key);
        } else {
            returnValue = o;
        }
        return returnValue;
    }

}
