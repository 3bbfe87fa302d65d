package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.propertysheets.JobAttributesPage;
import com.syrerio.dms.console.propertysheets.JobCloneTargetSelectionPanel;
import com.syrerio.dms.console.propertysheets.JobDataBean;
import com.syrerio.dms.console.propertysheets.SubmitJobSummaryPanel;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/**
 * Action that opens the Submit Job wizard based on a Selected Job.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public class UseSelectedJobAction extends ConsoleAbstractAction {
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for UseSelectedJobAction.
	 *
	 * @param context ActionContext
	 * @ibm-api
	 */
	public UseSelectedJobAction(ActionContext context)
	{
		super(ConsoleMessageBundleUtils.getString("useSelectedJobMenuItem", "Use ~Selected..."), null, context);
 		// Context menus use a separate bundle key for the label.
 		if (context.isContextMenu()) {
			putValue(Action.NAME,ConsoleMessageBundleUtils.getString("useSelectedJobContextMenuItem","Use ~Selected..."));
			setLabelAndMnemonic();
		}
		setActionId("newQuery");
	} // constructor




	/**

	 * Actually do the work, based on the nature of the node passed in.
	 * @param e ActionEvent
	 * @ibm-api
	 */
	protected void doAction(ActionEvent e)
	{
		TreePath[] paths = getContext().getSelected();
		int num = ActionEnablementLookup.getNumberOfPaths(paths);

		Frame center = getContext().getComponentForCentering();
		Wizard wizard = null;
		ArrayList list = new ArrayList();
		JobDataBean jdb = null;
		

		// A bean is prefilled only when exactly one node is selected; otherwise jdb stays null.
		if(num>0){
			Node node = getFirstSelected();
			    if (num==1){
				jdb = createJobDataBeanForJobID(node);
			}
		}

		// Nothing is added to list before this point, so the clone panel is always the first page.
		if(list.size() == 0) {
		    // getFirstSelected is read again so the panel also receives the source node.
		    list.add(new JobCloneTargetSelectionPanel(jdb, getFirstSelected()));
		}

        list.add(new JobAttributesPage(null));
        list.add(new SubmitJobSummaryPanel());
        
        String wizardTitle = ConsoleMessageBundleUtils.getString("submitJobWizardTitle","Submit Job"); 
        wizard = new Wizard(list, center, wizardTitle);
		wizard.pack();
		wizard.setVisible(true);

	} // method doAction




	/**
	 * Given a Node, create a JobDataBean for the Node.
	 * @param node Node
	 * @return JobDataBean
	 */
	private JobDataBean createJobDataBeanForJobID(Node node) {
	    Long nodeID = (Long)node.getAttribute("JOB_ID");
	    JobDataBean bean = null;
	    // Unboxing throws NullPointerException if the node carries no JOB_ID.
	    long nodeid = nodeID.longValue();
	    try {
		bean = JobDataBean.createExisting(nodeid);
	    }
	    catch (ConsoleException e) {
		// On failure null is returned, and the wizard still opens with an unfilled bean.
		DMRASTraceLogger.debug(this, "createJobDataBeanForJobID", DMRASConstants.COMP_CONSOLE, "Console Exception in Submit Selected Job Action:");
		e.printStackTrace();
	    }

	    return bean;
	}




	/**
	 * Based on the selection, determine if the item should be enabled.
	 * @return boolean
	 * @ibm-api
	 */
	public boolean determineEnablement()
	{
		// Get the selections
		TreePath[] paths = getContext().getSelected();

		// Unless there is exactly one, return false.
		if (paths==null || paths.length!=1)
			return false;
		// Get the node.
		ExplorerAdapter adapter =
				(ExplorerAdapter) paths[0].getLastPathComponent();
		// The cast assumes every selected tree component is an ExplorerAdapter.
		Node node = adapter.getNode();

		// It only works on certain nodes.
		if (! (node instanceof JobNode)) {
			return false;
		}

		return true;
	} // method determineEnablement




} // class UseSelectedJobAction
