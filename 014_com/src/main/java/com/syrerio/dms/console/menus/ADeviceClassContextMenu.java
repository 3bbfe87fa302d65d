/*
 * Builds the right-click menu for one device class: Properties, a separator, then New Device, New
 * Software and Submit Job, another separator and View Devices. The New Device item is only added
 * when exactly one DeviceClassNode is selected; it carries that class's name and ID taken from the
 * node's attributes.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import javax.swing.tree.TreePath;

public class ADeviceClassContextMenu extends ConsoleContextMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public ADeviceClassContextMenu(com.syrerio.dms.console.menus.ActionContext context)
    {
        super(context);

        this.addItemToMenu(new PropertiesAction(context));
        // Index 1 puts the separator right after Properties, the only item so far.
        this.insertSeparator(1);

        addTheNewDeviceAction(context);
        addItemToMenu(new NewSoftwareAction(context));
        addItemToMenu(new SubmitJobAction(context));

        // Index 5 counts Properties, the first separator and three actions, so it falls after
        // Submit Job only when New Device was added.
        this.insertSeparator(5);

        addItemToMenu(new ViewDevicesAction(context));

    }

    /**
     * Adds New Device only for a single selection whose last path component wraps a
     * DeviceClassNode; every other case writes a debug trace and adds nothing.
     */
    private void addTheNewDeviceAction(ActionContext context)
    {
        TreePath[]paths = context.getSelected();
        if (paths != null && paths.length == 1) {
            // The cast assumes the selected tree path ends in an ExplorerAdapter.
            ExplorerAdapter adapter = (ExplorerAdapter) paths[0].getLastPathComponent();
            Node node = adapter.getNode();
            if (node instanceof DeviceClassNode) {
                // The attributes are cast to Long and String and handed straight to the action.
                Long deviceClassID = (Long) ((DeviceClassNode) node).getAttribute("DEVICE_CLASS_ID");
                String dcName = (String) ((DeviceClassNode) node).getAttribute("DEVICE_CLASS_NAME");
                addItemToMenu(new NewDeviceAction(context, dcName, deviceClassID));
            } else {
                //should never come here ...
                DMRASTraceLogger.debug(this, "addTheNewDeviceAction", DMRASConstants.COMP_CONSOLE, "Node not a DeviceClassNode ... node name is " + node.getClass().getName());
            }
        } else if (paths == null) {
            DMRASTraceLogger.debug(this, "addTheNewDeviceAction", DMRASConstants.COMP_CONSOLE, "Paths is null!! there should be one selected path... ");
        } else {
            DMRASTraceLogger.debug(this, "addTheNewDeviceAction", DMRASConstants.COMP_CONSOLE, "There should be one selected path... number of paths is " + paths.length);
        }
    }
}
