/*
 * Table model for the add-software dialog that lists software whose type is allowed for a device
 * class, minus software the device already has. The constructor sets three column headings with
 * matching attribute keys. It then has the superclass load SW_NAME, SW_VERSION, SW_TYPE and SW_ID,
 * restricted by a where clause on SW_TYPE. commonInit keeps only rows whose SW_ID is not in the
 * already-distributed vector and wraps each as a SoftwareNode. getIDFor maps a row back to its
 * SW_ID.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/*
 * This is the table model that is used in AddSoftwarePanel
 */
public class AddSoftwareTableModel extends SoftwareTableModel { 
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private Vector swAlreadyDistributed;

	public AddSoftwareTableModel(Long dcID, Vector alreadyDistributed) throws ConsoleException {
		super();
		// Set before any data loading starts, because commonInit reads it to filter rows.
		swAlreadyDistributed = alreadyDistributed;

		columnNames = new String[3];
		columnNames[0] = ConsoleMessageBundleUtils.getString("headingSoftwareName", "Software Name");
		columnNames[1] = ConsoleMessageBundleUtils.getString("headingVersion", "Version");
		columnNames[2] = ConsoleMessageBundleUtils.getString("headingSoftwareType", "Software Type");

		attributes = new String[3];
		attributes[0] = "SW_NAME";
		attributes[1] = "SW_VERSION";
		attributes[2] = "SW_TYPE";

		initializeData(dcID);
	}

	private void initializeData(Long dcID) throws ConsoleException {
		String[] attribStringList = new String[4];
		attribStringList[0] = "SW_NAME";
		attribStringList[1] = "SW_VERSION";
		attribStringList[2] = "SW_TYPE";
		// SW_ID is fetched though not displayed, because the filter in commonInit and getIDFor
		// both need it.
		attribStringList[3] = "SW_ID";

		ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));

		ArrayList types = SoftwareTypeUtils.getUntranslatedTypesForDC(dcID);

		ArrayList where = new ArrayList();
		// Only software whose SW_TYPE is one of the device class's untranslated type values is
		// requested.
		WhereList w = new WhereList("SW_TYPE", types);
		where.add(w);

		// call the method in the parent class
		super.initializeData(attribs, where, -1);
	}


	protected void commonInit(ArrayList dmSoftwares) {
		// The size is only an initial capacity; filtering can leave fewer rows than dmSoftwares
		// holds.
		data = new ArrayList(dmSoftwares.size());

		for (int i = 0; i < dmSoftwares.size(); i++) {
			HashMap o = (HashMap) dmSoftwares.get(i);
			Long id = (Long)o.get("SW_ID");
			// Vector.contains uses equals, so only a Long entry matches; a vector holding Long 7
			// drops the row whose SW_ID is 7.
			if (!swAlreadyDistributed.contains(id)) {
				SoftwareNode node = (SoftwareNode) NodeUtils.createNode(new ConsoleData(o, "ConsoleSoftware"));
				data.add(node);
			}
		}
	}

	/**
	 * row indexes the filtered data list, which is the same list the table displays.
	 */
	public long getIDFor(int row) {
		SoftwareNode sw = (SoftwareNode)data.get(row);
		Long l = (Long)sw.getAttribute("SW_ID");
		return l.longValue();
	}
}
