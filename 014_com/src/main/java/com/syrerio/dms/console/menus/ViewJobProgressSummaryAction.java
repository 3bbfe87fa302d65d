package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.panels.JobProgressSummaryPanel;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

/**
 * Implements the action used for the View > Job Progress Summary... command menu.
 *
 */
public class ViewJobProgressSummaryAction extends ConsoleAbstractAction
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * Constructor, also sets the text for this action in the
   * configured language.  These are also set for the context
   * menu label usage.
   */
  public ViewJobProgressSummaryAction(ActionContext context)
  {
    super(ConsoleMessageBundleUtils.getString("viewJobProgressSummary", "~Job Progress Summary..."), null, context);

    if (context.isContextMenu())
    {
      putValue(NAME, ConsoleMessageBundleUtils.getString("viewJobProgressSummaryContextMenu", "View Job Progress Summary..."));
      setLabelAndMnemonic();
    }

    setActionId("viewJobProgressSummary");
  }

  /**
   * Enabled only when a single JobNode is selected
   */
  public boolean determineEnablement()
  {
    final TreePath[] paths = getContext().getSelected();

    // The action needs exactly one selection, and it must be a JobNode.
    if (paths == null || paths.length != 1)
    {
      // shouldn't have null, or more than 1 selected
      return false;
    }

    final ExplorerAdapter a = (ExplorerAdapter) paths[0].getLastPathComponent();
    final Node n = a.getNode();

    if (n instanceof JobNode)
    {
      return true;
    }

    return false;
  }

  /**
   * Runs this action.
   * @param e ActionEvent describing the possibly modified state
   * @throws ConsoleException shouldn't happen
   */
  protected void doAction(ActionEvent e) throws ConsoleException
  {
    final TreePath[] paths = getContext().getSelected();
    final int num = ActionEnablementLookup.getNumberOfPaths(paths);

    // This repeats the single-selection rule, so any other count does nothing.
    if (num != 1)
    {
      // this action is only enabled for a single selected
      return;
    }

    final Node node = ActionEnablementLookup.getNode(paths[0]);

    // {0} is filled with the selected node's string form. The title is built before the type check
    // below.
    String title = ConsoleMessageBundleUtils.getString("jobProgSummaryTitle", "Job Progress Summary for Job{0}", node);

    // A node that is not a JobNode leaves without opening a dialog, so the title above goes
    // unused.
    if (node instanceof JobNode)
    {
      // JOB_ID must be stored as a Long or the cast throws ClassCastException.
      final Long jobID = (Long) node.getAttribute("JOB_ID");
      KDialog d = new JobProgressSummaryPanel(title,
                                              jobID,
                                              getContext().getComponentForCentering());
      // Unlike the other view actions, pack() is not called before the dialog is shown.
      d.setVisible(true);
    }
  }
}
