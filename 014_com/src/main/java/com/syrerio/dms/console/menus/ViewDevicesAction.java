package com.syrerio.dms.console.menus;

import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.filters.LimitDevicesReturnedPanel;
import com.syrerio.dms.console.filters.MiniDeviceSearchPanel;
import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewDevicesInDCTableModel;
import com.syrerio.dms.console.panels.ViewDevicesQueryTableModel;
import com.syrerio.dms.console.panels.ViewDevicesSWInstalledTableModel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Implements the action used for the View > Devices... command menu.
 *
 * This is fairly complex on the first usage, as it needs to instantiate
 * the MiniDeviceSearchPanel, then cache it for use by all other usages.
 * On usages after the first one, all that's needed is to update the
 * cached copy of MiniDeviceSearchPanel with the new filter criteria
 * applicables and filters.
 *
 */
public class ViewDevicesAction extends ConsoleAbstractAction
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  /** MiniDeviceSearchPanel cache for device class usages */
  private static MiniDeviceSearchPanel mdsForDeviceClass = null;
  /** MiniDeviceSearchPanel cache for software distribution usages */
  private static MiniDeviceSearchPanel mdsForSoftware = null;

  /**
   * Constructor, also sets the text for this action in the
   * configured language.  These are also set for the context
   * menu label usage.
   */
  public ViewDevicesAction(ActionContext context)
  {
    super(ConsoleMessageBundleUtils.getString("viewDevicesMenuItem", "~Devices..."), null, context);

    if (context.isContextMenu())
    {
      putValue(NAME, ConsoleMessageBundleUtils.getString("viewDevicesContextMenuItem", "View Devices..."));
      setLabelAndMnemonic();
    }

    setActionId("viewDevices");
  }

  /**
   * Enabled for the SoftwareNode, DeviceClassNode and QueryNode.
   */
  public boolean determineEnablement()
  {
    final TreePath[] paths = getContext().getSelected();

    // The action needs exactly one selection, because each filter panel below is built around a
    // single node; no selection or a multiple selection disables it.
    if (paths == null || paths.length != 1)
    {
      // shouldn't have null, or more than 1 selected
      return false;
    }

    // Assumes every tree path ends in an ExplorerAdapter; any other component type throws
    // ClassCastException here.
    final ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
    final Node n = a.getNode();
    if ((n instanceof SoftwareNode) || (n instanceof DeviceClassNode) || (n instanceof QueryNode))
    {
      return true;
    }

    return false;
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
    final Frame frame = getContext().getExplorer().getFrame();

    // This repeats the single-selection rule from determineEnablement, so any other count leaves
    // without opening a dialog.
    if (num != 1)
    {
      // this action is only enabled for one selected
      return;
    }

    final Node node = ActionEnablementLookup.getNode(paths[0]);

    if (node instanceof DeviceClassNode)
    {
      // With the default pattern "{0} = {1}", this gives "Device class = " followed by the node's
      // string form.
      String applicableLabel = ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
                                                                   ConsoleMessageBundleUtils
                                                                   .getString("labelDEVICE_CLASS", "Device class"), node);
      // Limits the search to the selected device class. DEVICE_CLASS_ID must be stored as a Long
      // or the cast throws.
      QueryItem applicableWhere = new QueryItem("DEVICE_CLASS_ID",
                                                "=",
                                                (Long) node.getAttribute("DEVICE_CLASS_ID"));

      // The panel is created once and kept in a static field, so every ViewDevicesAction instance
      // shares it. Later runs only swap in the applicable label and where clause.
      if (mdsForDeviceClass == null)
      {
        mdsForDeviceClass = new MiniDeviceSearchPanel(frame, applicableLabel, applicableWhere);
      }
      else
      {
        // have been used before, update with this device class as filter applicable
        mdsForDeviceClass.setApplicables(applicableLabel, applicableWhere);
      }

      // this call will block until the dialog is unwound
      mdsForDeviceClass.showDialog();

      // Anything other than OK, such as Cancel or closing the dialog, ends the action without
      // building a table.
      if (mdsForDeviceClass.getValue() != JOptionPane.OK_OPTION)
      {
        // cancelled
        return;
      }

      // user doesn't want to cancel, continue
      // get the filtering criteria to use for the filter
      DeviceCriteria where = mdsForDeviceClass.getFilterValues();

      // Create the contents
      String secondaryPanelTitle = ConsoleMessageBundleUtils.getString("viewDevicesDCTitle", "View Devices");

      // The label is a fixed heading, one newline, then the panel's text for the filters that were
      // chosen.
      final StringBuffer blb = new StringBuffer();
      blb.append(ConsoleMessageBundleUtils.getString("viewDevicesLabel",
                                                     "This table contains all devices with the following filter criteria:"));
      blb.append("\n");
      blb.append(mdsForDeviceClass.getFilterLabel());
      String label = blb.toString();

      // The row count is capped by the limit the user entered in the same panel.
      SecondaryTableModel model = new ViewDevicesInDCTableModel(where, mdsForDeviceClass.getMaxItems());

      // create the secondary panel, and display it
      KDialog d = new SecondaryPanel(secondaryPanelTitle,
                                     label,
                                     model,
                                     getContext().getExplorer().getTableSize(),
                                     getContext().getComponentForCentering());
      d.pack();
      d.setVisible(true);
    }
    else if (node instanceof SoftwareNode)
    {
      // These are the MessageFormat arguments for viewDevicesSwLabel: {0} is the software node and
      // {1} is its SW_VERSION attribute.
      Object[] args =
      {
        node,
        ((SoftwareNode) node).getAttribute("SW_VERSION")
      };
      String applicableLabel = ConsoleMessageBundleUtils.getString("viewDevicesSwLabel",
                                                                   "Software {0} version {1} has been distributed to it", args);
      // Matching on INSTALLED_SW.SW_ID restricts the table to devices this software has been
      // distributed to. SW_ID must be a Long.
      QueryItem applicableWhere = new QueryItem("INSTALLED_SW.SW_ID", "=", (Long)
                                                node.getAttribute("SW_ID"));

      // The software cache is separate from the device-class one, so each kind of use keeps its
      // own panel state.
      if (mdsForSoftware == null)
      {
        mdsForSoftware = new MiniDeviceSearchPanel(frame, applicableLabel, applicableWhere);
      }
      else
      {
        // this gets used over and over, update with this software as filter applicable
        mdsForSoftware.setApplicables(applicableLabel, applicableWhere);
      }

      // this call will block until the dialog is unwound
      mdsForSoftware.showDialog();

      if (mdsForSoftware.getValue() != JOptionPane.OK_OPTION)
      {
        // cancelled
        return;
      }

      // get the filtering criteria to use for the filter
      DeviceCriteria where = mdsForSoftware.getFilterValues();

      // Create the contents
      String secondaryPanelTitle = ConsoleMessageBundleUtils.getString("viewDevicesSwTitle", "View Devices");

      final StringBuffer blb = new StringBuffer();
      blb.append(ConsoleMessageBundleUtils.getString("viewDevicesLabel",
                                                     "This table contains all devices with the following filter criteria:"));
      blb.append("\n");
      blb.append(mdsForSoftware.getFilterLabel());
      String label = blb.toString();

      SecondaryTableModel model = new ViewDevicesSWInstalledTableModel(where, mdsForSoftware.getMaxItems());

      // create the secondary panel, and display it
      KDialog d = new SecondaryPanel(secondaryPanelTitle,
                                     label,
                                     model,
                                     getContext().getExplorer().getTableSize(),
                                     getContext().getComponentForCentering());
      d.pack();
      d.setVisible(true);
    }
    else if (node instanceof QueryNode)
    {
      // have selected a query to run
      String queryName = (String) node.getAttribute("QUERY_NAME");
      // The saved query is loaded by name, and its attributes become the search criteria. The user
      // only picks the row limit here.
      HashMap queryAttrs = DMConnection.getQueryAttributes(queryName);
      DeviceCriteria deviceCriteria = new DeviceCriteria(queryAttrs);

      // Let the user specify the limit
      LimitDevicesReturnedPanel lirp = new LimitDevicesReturnedPanel(getContext().getComponentForCentering(),
                                                                     deviceCriteria,
                                                                     getContext().getComponentForCentering());
      lirp.pack();
      lirp.setVisible(true);

      if (lirp.getValue() != JOptionPane.OK_OPTION)
      {
        lirp.dispose();
        return;
      }

      lirp.dispose();

      // Create the contents
      String title = ConsoleMessageBundleUtils.getString("viewDevicesQueryGenericTitle", "View Devices");

      final StringBuffer blb = new StringBuffer();
      blb.append(ConsoleMessageBundleUtils.getString("viewDevicesQueryLabel",
                                                     "This table contains all devices with the following search criteria:"));
      // Two newlines leave a blank line between the heading and the where clause. The other two
      // branches use a single newline.
      blb.append("\n");
      blb.append("\n");
      blb.append(deviceCriteria.getWhereAsString());

      String label = blb.toString();

      // create table model and panel
      SecondaryTableModel model = new ViewDevicesQueryTableModel(deviceCriteria, lirp.getMaxItems());

      // create the secondary panel, and display it
      KDialog sp = new SecondaryPanel(title,
                                      label,
                                      model,
                                      getContext().getExplorer().getTableSize(),
                                      getContext().getComponentForCentering(),
                                      true,
                                      getContext().getComponentForCentering());
      // Non-modal, so setVisible returns at once and the explorer stays usable while the results
      // dialog is open.
      sp.setModal(false);
      sp.pack();
      sp.setVisible(true);
    }
  }
}
