package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.filters.JobProgressFilterPanel;
import com.syrerio.dms.console.filters.JobProgressForDeviceFilterPanel;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewJobProgressPanel;
import com.syrerio.dms.console.panels.ViewProgressForDeviceTableModel;
import com.syrerio.dms.console.panels.ViewProgressOfJobTableModel;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Implements the action used for the View > Job Progress... command menu.
 *
 * This is fairly complex on the first usage, as it needs to instantiate
 * the JobProgressFilterPanel then cache it for use by all other usages.
 * On usages after the first one, all that's needed is to update the
 * cached copy of JobProgressFilterPanel with the new filter criteria
 * applicables and filters.
 *
 * There are two usages for this function:
 * 1. on a job, to show the progress of the job
 * 2. on a device, to show the set of jobs this device has received
 *
 */
public class ViewJobProgressAction extends ConsoleAbstractAction
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /** JobProgressFilterPanel cache for usage #1 above */
  private static JobProgressFilterPanel dFilter = null; // for selected job
  /** JobProgressForDeviceFilterPanel cache for usage #2 above */
  private static JobProgressForDeviceFilterPanel jFilter = null;

  /**
   * Constructor, also sets the text for this action in the
   * configured language.  These are also set for the context
   * menu label usage.
   */
  public ViewJobProgressAction(ActionContext context)
  {
    super(ConsoleMessageBundleUtils.getString("viewStatusMenuItem", "Job ~Progress..."), null, context);

    if (context.isContextMenu())
    {
      putValue(NAME, ConsoleMessageBundleUtils.getString("viewStatusContextMenuItem", "View Job Progress..."));
      setLabelAndMnemonic();
    }

    setActionId("viewStatus");
  }

  /**
   * Enabled only when a single JobNode or DeviceNode is selected
   */
  public boolean determineEnablement()
  {
    final TreePath[] paths = getContext().getSelected();

    if (paths == null || paths.length != 1)
    {
      // shouldn't have null, or more than 1 selected
      return false;
    }

    final ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
    final Node n = a.getNode();

    // Both kinds of node are accepted, and doAction picks the job branch or the device branch from
    // the node type.
    if ((n instanceof JobNode) || (n instanceof DeviceNode))
    {
      return true;
    }

    return false;
  }

  /**
   * Runs this action. Some messages contain MessageFormat parameters,
   * the following list describes the order and meaning of those
   * parameters where not self-evident.
   *
   * filterLabelFirstValue - 0 - label
   *                       - 1 - value
   * viewStatusJobLabel - 0 - job ID
   *
   * viewStatusTitle - 0 - job
   *
   * viewStatusDeviceLabel - 0 - device
   *                       - 1 - device class name
   * viewStatusForDeviceTitle - 0 - device
   * 							    - 1 - device class name
   *
   * @param e ActionEvent describing the possibly modified state
   * @throws ConsoleException shouldn't happen
   */
  protected void doAction(ActionEvent e) throws ConsoleException
  {
    final TreePath[] paths = getContext().getSelected();
    final int num = ActionEnablementLookup.getNumberOfPaths(paths);
    final Frame frame = getContext().getExplorer().getFrame();

    if (num != 1)
    {
      // this action is only enabled for a single selected
      return;
    }

    final Node node = ActionEnablementLookup.getNode(paths[0]);

    if (node instanceof JobNode)
    {
      // TARGET_DEVCLASS_ID must be a non-null Long, because longValue() is called on it right
      // away.
      final Long dcID = (Long) node.getAttribute("TARGET_DEVCLASS_ID");
      final String dcName = DeviceClassUtils.getNameFromID(dcID.longValue());
      final Long jobID = (Long) node.getAttribute("JOB_ID");
      final String jDescription = (String) node.getAttribute("JOB_DESCRIPTION");
      String applicableLabel = null;

      // With a description the label has three lines: the device class, the job line and the
      // description. Without one it stops after the job line, for example "Device class = X"
      // followed by "Job 42 has been attempted on this device".
      if (jDescription != null)
      {
        final StringBuffer blb = new StringBuffer();
        blb.append(ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
                                                       ConsoleMessageBundleUtils.getString("labelDEVICE_CLASS", "Device class"), dcName));
        blb.append("\n");
        blb.append(ConsoleMessageBundleUtils.getString("viewStatusJobLabel", "Job {0} has been attempted on this device", jobID));
        blb.append("\n");
        blb.append(ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
                                                       ConsoleMessageBundleUtils.getString("descriptionLabel", "Description"), jDescription));
        applicableLabel = blb.toString();
      }
      else
      {
        final StringBuffer blb = new StringBuffer();
        blb.append(ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}",
                                                       ConsoleMessageBundleUtils.getString("labelDEVICE_CLASS", "Device class"), dcName));
        blb.append("\n");
        blb.append(ConsoleMessageBundleUtils.getString("viewStatusJobLabel", "Job {0} has been attempted on this device", jobID));
        applicableLabel = blb.toString();
      }

      // The applicable part is a Vector holding one WhereList on JOB_ID. It reaches the panel
      // either through the constructor or through setApplicables.
      Vector applicableWhere = new Vector();
      applicableWhere.addElement(new WhereList("JOB_ID", jobID));

      // This is created once and shared across all instances through a static field. Later runs
      // replace only the job-specific label and where clause.
      if (dFilter == null)
      {
        dFilter = new JobProgressFilterPanel(frame, applicableLabel, applicableWhere);
      }
      else
      {
        dFilter.setApplicables(applicableLabel, applicableWhere);
      }

      // this call will block until the dialog is unwound
      dFilter.showDialog();

      // Any result other than OK ends the action without opening the progress table.
      if (dFilter.getValue() != JOptionPane.OK_OPTION)
      {
        // cancelled
        return;
      }

      // get the filtering criteria to use for the filter
      ArrayList where = dFilter.getFilterValues();
      String label;

      // Create the contents
      final StringBuffer lb = new StringBuffer();
      // In viewStatusLabel, {0} is the job node. The trailing newline separates this heading from
      // the filter labels that generateWhereListLabel combines with it.
      lb.append(ConsoleMessageBundleUtils.getString("viewStatusLabel",
                                                    "This table contains progress of job {0} with the following criteria:",
                                                    node));
      lb.append("\n");
      label = lb.toString();
      label = NodeUtils.generateWhereListLabel(dFilter.getFilterLabels(), label);

      String title = ConsoleMessageBundleUtils.getString("viewStatusTitle", "Progress of job {0}", node);

      // create table model and panel
      SecondaryTableModel model = new ViewProgressOfJobTableModel(where, dFilter.getMaxItems());

      // create the secondary panel, and display it
      KDialog d = new ViewJobProgressPanel(title,
                                           label,
                                           model,
                                           getContext().getExplorer().getTableSize(),
                                           frame);
      // This dialog is owned by the explorer frame, not by the component used for centering as in
      // the other view actions.
      d.pack();
      d.setVisible(true);
    }
    else if (node instanceof DeviceNode)
    {
      final Long deviceID = (Long) node.getAttribute("DEVICE_ID");
      final String dcName = (String) node.getAttribute("DEVICE_CLASS_NAME");
      // In viewStatusDeviceLabel, {0} is the device node and {1} is its device class name.
      final String applicableLabel = ConsoleMessageBundleUtils.getString("viewStatusDeviceLabel", "Jobs that have been attempted on device {0} in device class {1}",
                                                                         node, dcName);

      // Filtering on DEVICE_ID limits the table to jobs attempted on the selected device.
      Vector applicableWhere = new Vector();
      applicableWhere.addElement(new WhereList("DEVICE_ID", deviceID));

      // This cache is separate from the one used by the job branch, so switching between jobs and
      // devices keeps each panel's own settings.
      if (jFilter == null)
      {
        jFilter = new JobProgressForDeviceFilterPanel(frame, applicableLabel, applicableWhere);
      }
      else
      {
        jFilter.setApplicables(applicableLabel, applicableWhere);
      }

      // this call will block until the dialog is unwound
      jFilter.showDialog();

      if (jFilter.getValue() != JOptionPane.OK_OPTION)
      {
        // cancelled
        return;
      }

      // get the filtering criteria to use for the filter
      ArrayList where = jFilter.getFilterValues();
      String label;

      // Create the contents
      final StringBuffer blb = new StringBuffer();
      blb.append(ConsoleMessageBundleUtils.getString("viewStatusForDeviceLabel", "This table contains job progress that meets the following criteria:"));
      blb.append("\n");
      label = blb.toString();
      label = NodeUtils.generateWhereListLabel(jFilter.getFilterLabels(), label);

      // {1} reads DEVICE_CLASS_NAME again, which is the same value already held in dcName.
      String title = ConsoleMessageBundleUtils.getString("viewStatusForDeviceTitle", "Progress of jobs on Device {0} in Device Class {1}", node,
                                                         (String) node.getAttribute("DEVICE_CLASS_NAME"));

      // create table model and panel
      SecondaryTableModel model = new ViewProgressForDeviceTableModel(where, jFilter.getMaxItems());

      // create the secondary panel, and display it
      KDialog d = new ViewJobProgressPanel(title, label, model, getContext().getExplorer().getTableSize(), frame);

      d.pack();
      d.setVisible(true);
    }

    return;
  }

}
