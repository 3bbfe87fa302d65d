/*
 * Builds a four-column table model of one device's connection records, read once in the
 * constructor from DMConnection.getDeviceConnectionInfo. Each returned HashMap is wrapped in a
 * ConsoleData tagged "ConsoleConnectionInfo" and turned into a node by NodeUtils.createNode, and
 * each row holds one such node. A cell is found by looking up its column's attribute name on the
 * row's node, so the headings and attribute names must keep the same order.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.nodes.ConnectionInfoNode;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The latest connections of one device, one ConnectionInfoNode per row: when it connected, how,
 * and the bandwidth measured and used.
 */
public class ViewDeviceConnectionInfoTableModel extends SecondaryTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * @param deviceID the device
     * @param maxItems the number of connections read at most
     */
    public ViewDeviceConnectionInfoTableModel(Long deviceID, int maxItems) throws ConsoleException
    {
        columnNames = new String[] {
            ConsoleMessageBundleUtils.getString("headingConnectionType", "Connection Type"),
            ConsoleMessageBundleUtils.getString("headingConnectionTime", "Connection Time"),
            ConsoleMessageBundleUtils.getString("headingBandwidthMetric", "Bandwidth Metric"),
            ConsoleMessageBundleUtils.getString("headingActualBandwidth", "Actual Bandwidth")
        };
        // This array runs parallel to columnNames, and getValueAt indexes it by column. For
        // example, column 1 reads CONNECTION_TIME under the "Connection Time" heading. Both arrays
        // must be set before initializeData runs.
        attributes = new String[] {
            "CONNECTION_TYPE",
            "CONNECTION_TIME",
            "BANDWIDTH_METRIC",
            "ACTUAL_BANDWIDTH"
        };
        initializeData(deviceID, maxItems);
    }

    private void initializeData(Long deviceID, int maxItems) throws ConsoleException
    {
        ArrayList connections = DMConnection.getDeviceConnectionInfo(deviceID, maxItems);
        // A null result is taken as no connections, so the table shows zero rows instead of
        // failing.
        if (connections == null)
            connections = new ArrayList();
        // This replaces the base class's empty list with one sized to the result.
        data = new ArrayList(connections.size());
        for (int i = 0; i < connections.size(); i++)
        {
            HashMap map = (HashMap) connections.get(i);
            // The cast expects createNode to return a ConnectionInfoNode for this tag; a node of
            // another class would throw ClassCastException here.
            ConnectionInfoNode node = (ConnectionInfoNode) NodeUtils.createNode(new ConsoleData(map, "ConsoleConnectionInfo"));
            data.add(node);
        }
    }

    public Object getValueAt(int row, int column)
    {
        ConnectionInfoNode info = (ConnectionInfoNode) data.get(row);
        return info.getAttribute(attributes[column]);
    }
}
