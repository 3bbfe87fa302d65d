/*
 * Opens a job list for one selected device or software node in the console tree. For a device it
 * first shows a shared job filter dialog, and only if the user confirms it does it build a table
 * of jobs from the chosen filters and the device ID. For software it skips filtering and lists the
 * jobs submitted for that software's ID, under a fixed criteria label. determineEnablement gates
 * doAction, so doAction expects exactly one device or software selection and quietly returns
 * otherwise. The filter panel is held in a static field, so it is built once and reused across
 * invocations and instances, with its applicables and device ID reset each time.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.console.filters.JobFilterPanel;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewJobsForDeviceTableModel;
import com.syrerio.dms.console.panels.ViewJobsForSoftwareTableModel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Provides view capabilities for a set of jobs. 
 */
public class ViewJobsAction extends ConsoleAbstractAction {
  private static final String copyrightLong
      = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

   /**
    * Shared by every ViewJobsAction instance; it is created lazily on the first device view, and
    * the same dialog object is shown on every later call.
    */
   private static JobFilterPanel dFilter1 = null;

	/**
	 * Constructor for ViewJobsAction
	 */
	public ViewJobsAction(ActionContext context) {
		super(ConsoleMessageBundleUtils.getString("viewJobsMenuItem","View Applicable ~Jobs..."),
		    null,
				context);
		if (context.isContextMenu()) {
			// NAME is replaced before setLabelAndMnemonic runs, so that call works from the
			// context-menu text rather than the menu-bar text.
			putValue(NAME, ConsoleMessageBundleUtils.getString("viewJobsContextMenuItem","Applicable Jobs..."));
			setLabelAndMnemonic();
		}
		setActionId("viewJobs");
	}

	/**
	 * @see ConsoleAbstractAction#determineEnablement()
	 */
	public boolean determineEnablement() {
		// We can only operate on one item, and that must be a software or a device.
		TreePath[] paths = getContext().getSelected();
		// A null selection or more than one selected path disables the action; for example, two
		// selected devices give false.
		if ((paths != null) && (paths.length == 1)) {
		  // The cast assumes each tree path ends in an ExplorerAdapter; any other component type
		  // would throw ClassCastException here.
		  ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
		  Node n = a.getNode();
			return ((n instanceof DeviceNode) || (n instanceof SoftwareNode));
		}
		return false;
	}

	/**
	 * Actually performs the view operation.
	 *
	 * @see ConsoleAbstractAction#doAction(ActionEvent)
	 */
	protected void doAction(ActionEvent e) throws ConsoleException {
		TreePath[] paths = getContext().getSelected();
		Node node = null;
		int num = ActionEnablementLookup.getNumberOfPaths(paths);
		Frame frame = getContext().getExplorer().getFrame();
		String title = null;
		String label = null;
		KDialog d = null;
		String applicableLabel = null;
		Vector applicableWhere = null;

		// Enablement should already guarantee a single path, so any other count simply returns
		// without showing anything.
		if (num != 1) {
			// shouldn't occur
			return;
		} 
			
		node = ActionEnablementLookup.getNode(paths[0]);

		// We now know this is a device or a software.
		if (node instanceof DeviceNode) {

      // The text starts with a line break; {0} is filled from the node and {1} from its
      // DEVICE_CLASS_NAME attribute.
      applicableLabel = "\n" + ConsoleMessageBundleUtils.getString(
            "viewJobsDevLabel","Jobs are applicable to device {0} of device class {1}",
            node,node.getAttribute("DEVICE_CLASS_NAME"));

      // The applicable list is left empty for devices; the device is passed to the panel
      // separately as deviceID.
      applicableWhere = new Vector();
      // DEVICE_ID must be a Long; a missing attribute would throw NullPointerException when it is
      // unboxed.
      long deviceID = ((Long) node.getAttribute("DEVICE_ID")).longValue();

			// Show the DFP
			if (dFilter1 == null) {
				// The first call constructs the panel. Later calls reuse it and overwrite both the
				// applicables and the device ID, so it reflects the node now selected.
				dFilter1 = new JobFilterPanel(frame, false, true, applicableLabel, 
                      applicableWhere,deviceID);
			}else{				
				dFilter1.setApplicables(applicableLabel, applicableWhere);
				dFilter1.setDeviceID(deviceID);
			}	
			// getValue is read as soon as showDialog returns, so the dialog's result must already
			// be set by then.
			dFilter1.showDialog();

			// See if they cancelled.
			if (dFilter1.getValue() != JOptionPane.OK_OPTION) {
				// Any result other than OK_OPTION, such as cancel or closing the window, abandons
				// the view without building a table.
				return;
			}

			// Set up for the actual table panel.
			ArrayList where = dFilter1.getFilterValues();
			title = ConsoleMessageBundleUtils.getString("viewJobsDevTitle",
			    "Jobs applicable to device {0} of device class {1}",
					node, node.getAttribute("DEVICE_CLASS_NAME"));

			label = ConsoleMessageBundleUtils.getString("viewJobsLabel",
			    "This table contains all jobs that meet the following criteria:");

			// The heading is combined with the panel's filter labels, so the table text lists the
			// criteria the user chose.
			label = NodeUtils.generateWhereListLabel(dFilter1.getFilterLabels(), label);

			// The model gets the device ID, the filter conditions and the panel's max-items limit
			// together.
			SecondaryTableModel model = new ViewJobsForDeviceTableModel(deviceID, 
      where, dFilter1.getMaxItems());
			
			d = new SecondaryPanel(title, label, model,
				getContext().getExplorer().getTableSize(),getContext().getComponentForCentering());
			d.pack();
			d.setVisible(true);
		} else {
			// This guard returns for any node that is neither a device nor software.
			if (!(node instanceof SoftwareNode)) {
				return;
			}
			// it is a software node
			title = ConsoleMessageBundleUtils.getString("viewJobsSwTitle",
			    "Jobs submitted for software {0} version {1}",
					node, node.getAttribute("SW_VERSION"));

			label = ConsoleMessageBundleUtils.getString("viewJobsLabel",
			    "This table contains all jobs that meet the following criteria:");

			label += "\n";

			// A fixed job-type criterion is added in "{0} = {1}" form. With the defaults it reads
			// "Job type = Software Distribution, Software Removal, Bundle Control, Software
			// Distribution for ECUs".
			label += ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
			    ConsoleMessageBundleUtils.getString("labelJOB_CLASS", "Job type"),
					ConsoleMessageBundleUtils.getString("SW_DIST", "Software Distribution")
					+ ", " 
      		+ ConsoleMessageBundleUtils.getString("SW_REMOVE", "Software Removal")
      		+ ", " 
      		+ ConsoleMessageBundleUtils.getString("BundleControl", "Bundle Control")
      		+ ", " 
      		+ ConsoleMessageBundleUtils.getString("ECU_SW_DIST", "Software Distribution for ECUs")
				);
		
			label += "\n";

			SoftwareTypeUtils.getAllTypes();
			Object[] args = { node, node.getAttribute("SW_VERSION"),
				SoftwareTypeUtils.getTranslatedSWType(
				   (String) node.getAttribute("SW_TYPE"))};

			label += ConsoleMessageBundleUtils.getString("viewJobsSwLabel",
			    "Submitted for software {0} version {1} of software type {2}", args);
			
			// Only SW_ID is passed, because the software path has no filter dialog and so no
			// filter conditions or max-items limit.
			SecondaryTableModel model = new ViewJobsForSoftwareTableModel(
			    ((Long) node.getAttribute("SW_ID")).longValue());
			
			d = new SecondaryPanel(title, label, model,
						getContext().getExplorer().getTableSize(),
						getContext().getComponentForCentering());
			d.pack();
			d.setVisible(true);
		}
	}
	
	
}
