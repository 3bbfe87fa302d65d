package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.NotificationNode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is a table model for the data in the catalog tree node for
 * notifications logged on a managed node. The dialog for the table is defined
 * here.
 */
public class ViewNotificationHistoryTableModel extends SecondaryTableModel {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    /**
     * Maps a LAST_MODIFIED value to its node, so the panel can find a notification from the date
     * shown in the table. When dates repeat, the first node is kept.
     */
    private HashMap dataHash = null;

    /**
     * constructor for the table model which in turn sets the initial data for the table
     * 
     * @param deviceID -Long value for the device's ID whose notification information
     *            is being displayed in the table
     * @param notifications -ArrayList listing notification info objects associated
     *            with the device being examined
     */
    public ViewNotificationHistoryTableModel(Long deviceID,
                                             ArrayList notifications) throws ConsoleException {
        // Set Column Headings.
        columnNames = new String[] {
                ConsoleMessageBundleUtils.getString("headingNotificationStatus",
                        "Status"),
                ConsoleMessageBundleUtils.getString("headingDateLogged",
                        "Date Logged") // date
        };

        // Set columns based on attributes
        attributes = new String[] {
                "NOTIFICATION_STATUS", // message status
                "LAST_MODIFIED" // date
        };

        // then initialize with inital set of data
        initializeData(deviceID, notifications);
    }

    /**
     * Method to initialize the data
     */
    private void initializeData(Long deviceID, ArrayList notifications) throws ConsoleException {
        // One node per notification, in list order, so model row i is notifications.get(i). Each
        // element must be a HashMap.
        data = new ArrayList(notifications.size());
        
        dataHash = new HashMap();

        // add child's data to table
        for (int i = 0; i < notifications.size(); i++) {
            HashMap map = (HashMap) notifications.get(i);

            // for each notification message found, create a new ConsoleData
            // object from the HashMap
            ConsoleData entry = new ConsoleData(map, "ConsoleNotification");

            NotificationNode node = (NotificationNode) NodeUtils.createNode(entry);
            data.add(node);
            Object key = node.getAttribute("LAST_MODIFIED");
            // The check keeps the first node for a repeated date instead of letting later ones
            // replace it.
            if (!dataHash.containsKey(key)) {
                dataHash.put(key, node);
            }
        }
    }

    /**
     * @see TableModel#getColumnClass(int columnIndex)
     */
    static Class dateClass;
    static Class stringClass;

    /**
     * Column 1 (LAST_MODIFIED) reports Date, so the panel's date renderer formats it. Every other
     * column is String. This must follow the order of attributes.
     */
    public Class getColumnClass(int columnIndex) {
        // select correct date/time format
        if (columnIndex == 1) {
            // return dateClass
            return dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass;
        }
        else {
            // return stringClass
            return stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
        }
    }

    /**
     * @see TableModel#getValueAt(int row,int column)
     */
    public Object getValueAt(int row, int column) {
        NotificationNode notification = (NotificationNode) (data.get(row));
        // column indexes attributes; a value of 2 or more throws ArrayIndexOutOfBoundsException.
        return notification.getAttribute(attributes[column]);
    }
    
    /**
     * method that returns the notification information for the data model
     * 
     * @param row - int value row specifying the location in the table
     *            wheere the desired notification data is located
     * @return the notification information for the table model
     */
    public HashMap getNodeData(int row) {
        NotificationNode notification = (NotificationNode) (data.get(row));
        return ((ConsoleData) notification.getInfoObject()).getData();
    }
    
    /**
     * method that returns the notification information for the data model
     * 
     * @param key - the last modified date of the desired notification
     * @return the notification information for the table model
     */
    public HashMap getNodeDataFromHash(Object key) {
        NotificationNode notification = (NotificationNode) dataHash.get(key);
        
        // The key must be present; an unknown key makes the get above return null and this line
        // throw NullPointerException.
        return ((ConsoleData) notification.getInfoObject()).getData();
    }

    /**
     * loads the class with the passed name, turning a missing class into an
     * error.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
