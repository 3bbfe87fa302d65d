package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.ViewDeviceConnectionInfoTableModel;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/**
 * Action for "View Device Connection Information". Shows the connection info of a selected device
 * in a secondary panel.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public class ViewDeviceConnectionInfoAction extends ConsoleAbstractAction {
    private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    public ViewDeviceConnectionInfoAction(ActionContext context) {
        super(ConsoleMessageBundleUtils.getString("viewDeviceConnectionInfo","~View Device Connection Info..."), null, context);
		// Context menus use a separate bundle key for the label.
		if (context.isContextMenu()) {
			putValue(Action.NAME, ConsoleMessageBundleUtils.getString("viewDeviceConnectionInfoContextMenu","View Device Connection Info..."));
			setLabelAndMnemonic();
		}
        setActionId("viewDeviceConnectionInfo");
    } // constructor

    /**
     * Based on the selection, determine if the item should be enabled.
     * @return boolean
     * @ibm-api
     */
    public boolean determineEnablement() {
        // Get the selections
        TreePath[] paths = getContext().getSelected();

        // Unless there is exactly one, return false.
        if (paths==null || paths.length!=1) return false;

        // Get the node.
        ExplorerAdapter adapter = (ExplorerAdapter) paths[0].getLastPathComponent();
        Node node = adapter.getNode();

        // It only works on certain nodes.
        if (!(node instanceof DeviceNode))
            return false;

        return true;
    } // method determineEnablement

    /**
     * This does the work.
     *
     * @param e ActionEvent
     * @throws ConsoleException ConsoleException
     * @ibm-api
     */
    protected void doAction(ActionEvent e) throws ConsoleException {
       TreePath[] paths = getContext().getSelected();
       int num = ActionEnablementLookup.getNumberOfPaths(paths);
       // Nothing happens unless exactly one path is selected, matching determineEnablement.
       if (num != 1) return;
       Node node = ActionEnablementLookup.getNode(paths[0]);
       String title = ConsoleMessageBundleUtils.getString("DeviceConnectionInfoTitle", "Device Connection Info");
       // {0} receives the node itself and {1} its class name. The label is built before the type
       // check, so any node type reaches this line.
       String label = ConsoleMessageBundleUtils.getString("connectionSpecificDeviceInfoLabel", "Connection info applicable to device {0} of device class {1}", node, node.getAttribute("DEVICE_CLASS_NAME"));

       // For a node that is not a DeviceNode, the method returns without showing anything.
       if (node instanceof DeviceNode) {	   
	       	Long deviceID = (Long) node.getAttribute("DEVICE_ID");
		ViewDeviceConnectionInfoTableModel model = new ViewDeviceConnectionInfoTableModel(deviceID, 5);

		// The panel is sized from the explorer table and centred on the context component; it is
		// sorted before being shown.
		KDialog d = new SecondaryPanel(title, label, model, getContext().getExplorer().getTableSize(), getContext().getComponentForCentering());
				((SecondaryPanel)d).getSortModel().sortByColumn(1, Sortable.COLUMN_ASCENDING);
				d.setVisible(true);
                return;
            }		
    } // method doAction
}
