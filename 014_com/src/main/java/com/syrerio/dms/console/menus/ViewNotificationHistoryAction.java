/*
 * Shows the notification history of one selected device in a non-modal table dialog. doAction
 * reads the device ID, name and class from the node and fetches that device's notifications
 * through DMConnection. It then builds a header label, and when at least one notification exists
 * it adds a protocol line taken from the first entry only. The same fetched list is handed to the
 * table model, so the header and the table rows come from one fetch. Enablement restricts the
 * action to exactly one selected device node.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.filters.MiniDeviceSearchPanel;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewNotificationHistoryPanel;
import com.syrerio.dms.console.panels.ViewNotificationHistoryTableModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.TreePath;

/**
 * Provides a view of the notification history of a device.
 */
public class ViewNotificationHistoryAction extends ConsoleAbstractAction {
  private static final String copyrightLong
    = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private static MiniDeviceSearchPanel mdsForDeviceClass = null;
	private static MiniDeviceSearchPanel mdsForSoftware = null;

	/**
	 * Constructor for ViewNotificationHistoryAction.
	 */
	public ViewNotificationHistoryAction(ActionContext context) {
		super(ConsoleMessageBundleUtils.getString("viewNotificationsMenuItem","~Notification History..."),
		    null, 
				context);
		if (context.isContextMenu()) {
			// NAME is replaced before setLabelAndMnemonic runs, so that call works from the
			// context-menu text.
			putValue(NAME,ConsoleMessageBundleUtils.getString("viewNotificationsContextMenuItem",
                                                        "View Notification History..."));
			setLabelAndMnemonic();
		}
		setActionId("viewNotifications");

	}

	/*
	 * @see ConsoleAbstractAction#determineEnablement()
	 */
	public boolean determineEnablement() {
		// We can only do notification history to Devices and we can only select one.
		TreePath[] paths = getContext().getSelected();
		// Only a single selection can enable the action; null or multiple paths give false.
		if ((paths != null) && (paths.length == 1)) {
		  ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
		  Node n = a.getNode();
			// Any non-device node, including software or device class nodes, leaves the action
			// disabled.
			return n instanceof DeviceNode;
		}
		return false;
	}
	
	/**
	 * Actually performs the view notifications operation.
	 *
	 */
	protected void doAction(ActionEvent e)
      throws ConsoleException {
	  
		TreePath[] paths = getContext().getSelected();
		Node node = null;
		int num = ActionEnablementLookup.getNumberOfPaths(paths);
		getContext().getExplorer().getFrame();
		String title = null;
		String label = null;
		KDialog sp = null;
		String criteriaAsText = null;
		String notifTypeAsText = null;
		String notificationType = null;
    Long deviceID = null;
    String selectedDeviceName = null;
    String selectedDeviceClass = null;

		// Enablement guarantees one path, so any other count returns silently.
		if (num != 1) {
			// shouldn't occur
			return;
		} 
			
		node = ActionEnablementLookup.getNode(paths[0]);

		// We now know this is a device node
		if (node instanceof DeviceNode) {
			// The ID stays a Long object and is passed as-is to both the fetch and the table
			// model.
			deviceID = (Long) node.getAttribute("DEVICE_ID");
			selectedDeviceName = (String) node.getAttribute("DEVICE_NAME");
			selectedDeviceClass = (String) node.getAttribute("DEVICE_CLASS_NAME");

			// Set up for the actual table panel
			criteriaAsText = ConsoleMessageBundleUtils.getString("dspNotifFilterLabel",
			    "Device {0} of Device Class {1}", selectedDeviceName, selectedDeviceClass);
			// Notifications are fetched once here and reused for both the label and the model.
			ArrayList notifications = DMConnection.getNotification(deviceID);

			title = ConsoleMessageBundleUtils.getString("viewNotificationsGenericTitle",
			    "View Notifications");

			// An empty list produces a label without a protocol line, for example just the
			// heading, a blank line and "Device X of Device Class Y".
			if (notifications.size() > 0) {
				// The notification type is taken from the first entry.
				HashMap notif = (HashMap) notifications.get(0);
			
				// Only the first entry's NOTIFICATION_TYPE is read; the types of later entries do
				// not affect the label.
				notificationType = (String) notif.get("NOTIFICATION_TYPE");
				notifTypeAsText = ConsoleMessageBundleUtils.getString("dspNotifProtocolLabel",
			    	"Notification Protocol: {0}", notificationType);
				// The layout is heading, blank line, device criteria, newline, then the protocol
				// line.
				label = ConsoleMessageBundleUtils.getString("viewNotificationsLabel",
			  	  "This table contains all notifications for:")
	  			+ "\n\n" 
	  			+ criteriaAsText
	  			+ "\n" 
	  			+ notifTypeAsText;
					}else{

					label = ConsoleMessageBundleUtils.getString("viewNotificationsLabel",
			  	  "This table contains all notifications for:")
	  			+ "\n\n" 
	  			+ criteriaAsText
	  			;
					}


			// The model receives the already fetched list along with the device ID.
			SecondaryTableModel model = new ViewNotificationHistoryTableModel(deviceID, notifications);
			sp = new ViewNotificationHistoryPanel(title, label, model,
				getContext().getExplorer().getTableSize(),getContext().getComponentForCentering());
			// The dialog is made non-modal before it is shown, so the console stays usable while
			// the history is open.
			sp.setModal(false);
			sp.pack();
			sp.setVisible(true);
		}
	}


}
