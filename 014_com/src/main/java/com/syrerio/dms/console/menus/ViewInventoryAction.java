package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.panels.InventoryException;
import com.syrerio.dms.console.panels.ViewInventoryPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.tree.TreePath;

/**
 * Implements the action used for the View > Inventory... command menu.
 *
 */
public class ViewInventoryAction extends ConsoleAbstractAction
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * Constructor, also sets the text for this action in the
   * configured language.  These are also set for the context
   * menu label usage.
   */
  public ViewInventoryAction(ActionContext context)
  {
    super(ConsoleMessageBundleUtils.getString("viewInventoryMenuItem", "~Inventory..."), null, context);

    if (context.isContextMenu())
    {
      putValue(NAME, ConsoleMessageBundleUtils.getString("viewInventoryContextMenuItem", "View Inventory..."));
      setLabelAndMnemonic();
    }

    setActionId("viewInventory");
  }

  /**
   * This view can be invoked for any selected device node(s) that
   * all have the same device class.
   */
  public boolean determineEnablement()
  {
    final TreePath[] paths = getContext().getSelected();
    if (paths == null)
    {
      // shouldn't happen, but ...
      return false;
    }

    // Only the first selection's type is checked before the single-selection shortcut below. One
    // device node is always enough.
    final Node first = ((ExplorerAdapter) paths[0].getLastPathComponent()).getNode();
    if (!(first instanceof DeviceNode))
    {
      return false;
    }

    if (paths.length == 1)
    {
      return true;
    }

    // Each further selection must also be a DeviceNode whose DEVICE_CLASS_NAME equals the first
    // one's. A single mismatch disables the action.
    String deviceClass = (String) first.getAttribute("DEVICE_CLASS_NAME");
    for (int i = 1; i < paths.length; i++)
    {
      Node node = ((ExplorerAdapter) paths[i].getLastPathComponent()).getNode();

      if (!(node instanceof DeviceNode))
      {
        return false;
      }

      String dc = (String) node.getAttribute("DEVICE_CLASS_NAME");

      if (!dc.equals(deviceClass))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Runs this action
   * @param e ActionEvent describing the possibly modified state
   * @throws ConsoleException shouldn't happen
   */
  protected void doAction(ActionEvent e) throws ConsoleException
  {
    final TreePath[] paths = getContext().getSelected();
    final int num = ActionEnablementLookup.getNumberOfPaths(paths);

    if (num == 0)
    {
      // shouldn't happen
      return;
    }

    // The limit also fills {0} in the message. With 76 devices selected, the user sees the message
    // and no inventory dialog opens.
    final int MAX = 75; // maximum number of selected devices shown at once

    if (num > MAX)
    {
      final String msg = ConsoleMessageBundleUtils.getString("tooManySelected",
                                                             "Inventory can only be viewed for a maximum of {0} selected devices.", new Integer(MAX));
      ConsoleUtils.showMessage(msg, getContext().getComponentForCentering());

      return;
    }

    // save the selected device IDs and display names
    final ArrayList deviceNames = new ArrayList(num);
    final ArrayList deviceIDs = new ArrayList(num);

    Node node;
    // IDs and names are added in selection order, so index i of deviceIDs and index i of
    // deviceNames describe the same device.
    for (int i = 0; i < num; i++)
    {
      node = ActionEnablementLookup.getNode(paths[i]);
      deviceIDs.add(node.getAttribute("DEVICE_ID"));
      deviceNames.add(node.getAttribute("DEVICE_NAME"));
    }

    // can get first path without problem -- all same device class
    final Node n = ActionEnablementLookup.getNode(paths[0]);
    final String dcName = (String) n.getAttribute("DEVICE_CLASS_NAME");
    final Long dcID = (Long) n.getAttribute("DEVICE_CLASS_ID");

    try
    {
      KDialog d = new ViewInventoryPanel(getContext().getExplorer().getTableSize(),
                                         getContext().getComponentForCentering(),
                                         deviceIDs,
                                         deviceNames,
                                         dcName,
                                         dcID);
      d.pack();
      d.setVisible(true);
    }
    catch (InventoryException ie)
    {
      // An InventoryException is shown to the user as an information message with this title, and
      // the action then ends normally instead of passing the exception on.
      final String title = ConsoleMessageBundleUtils.getString("inventoryNotDefinedTitle", "Inventory Not Defined");
      ConsoleUtils.showInfoMessage(ConsoleUtils.getLocalizedMessageText(ie),
                                   getContext().getComponentForCentering(),
                                   title);
    }
  }

}
