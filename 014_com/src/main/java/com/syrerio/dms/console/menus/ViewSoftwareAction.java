/*
 * Shows software for one selected device or device class, choosing between two flows. For a device
 * it goes straight to a table of software distributed to that device, under a fixed criteria
 * label. For a device class it first shows a shared software filter dialog, pre-restricted to the
 * class's ID, and only if the user confirms does it list the software that matches the chosen
 * filters. The filter dialog lives in a static field, so it is created once and reused, with its
 * applicables reset on each use. Its parent frame comes from the context's centering component,
 * captured when the action is constructed.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.filters.SoftwareFilterPanel;
import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewSoftwareForDCTableModel;
import com.syrerio.dms.console.panels.ViewSoftwareOnDevicePanel;
import com.syrerio.dms.console.panels.ViewSoftwareOnDeviceTableModel;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Provides view capabilities for a set of software. Complex because we need an
 * input dialog and because there are two different tables that we can show, since
 * we can show the software applicable to a device class or
 * software that has been distributed to a given device.
 */
public class ViewSoftwareAction extends ConsoleAbstractAction {
  private static final String copyrightLong
      = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * Shared across all instances and created on the first device-class view, so only the first
	 * creator's frame becomes its parent.
	 */
	private static SoftwareFilterPanel dFilter = null;
	/**
	 * Set in the constructor; in this class it is read only when the shared filter panel is first
	 * constructed.
	 */
	private Frame f = null;
	
	public ViewSoftwareAction(ActionContext context) {
		super(ConsoleMessageBundleUtils.getString("viewSoftwareMenuItem","View ~Software..."),
		    null, context);
		f = context.getComponentForCentering();

		if (context.isContextMenu()) {
			putValue(NAME, ConsoleMessageBundleUtils.getString("viewSoftwareContextMenuItem","View Software..."));
			setLabelAndMnemonic();
		}
		setActionId("viewSoftware");

	}
	
	/**
	 * @see ConsoleAbstractAction#determineEnablement()
	 */
	public boolean determineEnablement() {
		// We can only operate on one item, and that must be a device or a device class.
		TreePath[] paths = getContext().getSelected();
		// A single selection is required; null or multiple paths disable the action.
		if ((paths != null) && (paths.length == 1)) {
		  ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
		  Node n = a.getNode();
			// The action is enabled only for device and device class nodes, matching the two
			// branches in doAction.
			return (n instanceof DeviceNode) || (n instanceof DeviceClassNode);
		}
		return false;
	}
	
	/**
	 * Actually performs the view operation.
	 * 
	 */
	protected void doAction(ActionEvent e)
      throws ConsoleException {
		// Resources-local declarations
		TreePath[] paths = getContext().getSelected();
		Node node = null;
		int num = ActionEnablementLookup.getNumberOfPaths(paths);
		String title = null;
		String label = null;
		KDialog d = null;
		String applicableLabel = null;
		Vector applicableWhere = null;
		
		if (num != 1) {
			// shouldn't occur
			return;
		} 
			
		node = ActionEnablementLookup.getNode(paths[0]);
		
		// We now know this is a device or a device class node.
		if (node instanceof DeviceNode) {
			title = ConsoleMessageBundleUtils.getString("viewSwDevTitle",
			    "Software distributed to device {0} of device class {1}",
					node, node.getAttribute("DEVICE_CLASS_NAME"));

			label = ConsoleMessageBundleUtils.getString("viewSwLabel",
			    "This table contains all software that meets the following criteria:");
			// The newline separates the heading from the one fixed criterion that follows.
			label += "\n";

			label += ConsoleMessageBundleUtils.getString("viewSwDevLabel",
			    "It has been distributed to device {0} of device class {1}",
					node, node.getAttribute("DEVICE_CLASS_NAME"));

			// DEVICE_ID is unboxed from a Long, so a missing attribute would throw
			// NullPointerException.
			ViewSoftwareOnDeviceTableModel model = new 
        ViewSoftwareOnDeviceTableModel(
            ((Long) node.getAttribute("DEVICE_ID")).longValue());

			// This panel also receives the DeviceNode itself, unlike the generic SecondaryPanel
			// used for device classes.
			d = new ViewSoftwareOnDevicePanel(title, label, model,
						getContext().getExplorer().getTableSize(), (DeviceNode) node,
						getContext().getComponentForCentering());
			d.pack();
			d.setVisible(true);
	
		}else if (node instanceof DeviceClassNode) {
		
			// The text follows the "{0} = {1}" format, for example "Device class = X" when the
			// node's text is X.
			applicableLabel = ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
          ConsoleMessageBundleUtils.getString("labelDEVICE_CLASS", "Device class"), node);

      applicableWhere = new Vector();
      // A single condition on DEVICE_CLASS_ID is passed to the filter panel as its applicable
      // restriction.
      applicableWhere.addElement(new WhereList(
          "DEVICE_CLASS_ID",((Long) node.getAttribute("DEVICE_CLASS_ID")).longValue()));

			// The first use constructs the panel with f. Later uses only replace its applicables,
			// so the current class's restriction is what it shows.
			if (dFilter == null) {
				dFilter = new SoftwareFilterPanel(f, false, true, applicableLabel, applicableWhere);
			}else{				
				dFilter.setApplicables(applicableLabel, applicableWhere);
			}	

			dFilter.showDialog();

			// See if they cancelled.
			if (dFilter.getValue() != JOptionPane.OK_OPTION) {
				// Any result other than OK_OPTION, such as cancel or closing the window, ends the
				// action without a table.
				return;
			}

			// Set the title of the panel
			ArrayList where = dFilter.getFilterValues();
			title = ConsoleMessageBundleUtils.getString("viewSwDCTitle",
			    "Software applicable to the device class {0}", node);
			label = ConsoleMessageBundleUtils.getString("viewSwLabel",
		    "This table contains all software that meets the following criteria:")
       + "\n";

			// The heading ends in a newline before the filter labels are added to it.
			label = NodeUtils.generateWhereListLabel(dFilter.getFilterLabels(), label);
			// Only the filter conditions and the max-items limit go to the model; the device class
			// ID is not passed separately.
			SecondaryTableModel model = new ViewSoftwareForDCTableModel(where,dFilter.getMaxItems());
			
			d = new SecondaryPanel(title, label, model,
						getContext().getExplorer().getTableSize(),
						getContext().getComponentForCentering());
			d.pack();
			d.setVisible(true);
		}
	}
	
	
}
