package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is an extension of SecondaryTableModel for dealing with lists of
 * devices.
 */
public abstract class DeviceTableModel extends SecondaryTableModel {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Constructor... concrete readers will extend this and load the data
	 * through one of the get methods below.
	 */
	public DeviceTableModel() throws ConsoleException {
		super();
	}

	/**
	 * Get the data
	 */
	protected void getInstalledSW(Long devID) throws ConsoleException {
		// Each element of the returned list is expected to be a device HashMap.
		ArrayList dmDevices = DMConnection.getInstalledSW(devID);
		commonInit(dmDevices);
	}

	/**
	 * Get the data
	 */
	protected void getDevicesFromQuery(DeviceCriteria deviceCriteria, int maxItems) throws ConsoleException {
		ArrayList dmDevices = DMConnection.readDevices(deviceCriteria, maxItems);
		commonInit(dmDevices);
	}

	/**
	 * Get the data
	 */
	protected void getDevicesFromGroup(ArrayList devices) throws ConsoleException {
		commonInit(devices);
	}

	/**
	 * Get the data into place: each device HashMap is wrapped in a DeviceNode
	 * and stored as one row.
	 */
	protected void commonInit(ArrayList dmDevices) {
		DeviceNode device;
		HashMap o;
		data = new ArrayList(dmDevices.size());
		for (int i = 0; i < dmDevices.size(); i++) {
			// A non-HashMap element fails the cast, and no rows are kept because data is only read
			// after the loop finishes.
			o = (HashMap) dmDevices.get(i);
			device = (DeviceNode) NodeUtils.createNode(new ConsoleData(o, "ConsoleDevice"));
			data.add(device);
		}
	}

	/**
	 * Returns the value of a given "cell"
	 */
	public Object getValueAt(int row, int column) {
		DeviceNode device = (DeviceNode) data.get(row);
		// column indexes attributes, so it must stay within the attribute list set up by the
		// superclass.
		return device.getAttribute(attributes[column]);
	}
}
