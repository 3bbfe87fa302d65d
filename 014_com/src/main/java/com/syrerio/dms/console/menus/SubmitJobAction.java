/*
 * Opens the Submit Job wizard, pre-filling a JobDataBean from the current tree or table selection
 * when it can. The constructor relabels the item in context menus, and doAction picks the target
 * page from the kind and number of selected nodes. The private helpers each build a bean from node
 * attributes; on ConsoleException they log, print the stack trace and return null. The wizard then
 * copes with a missing bean.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.console.propertysheets.JobAttributesPage;
import com.syrerio.dms.console.propertysheets.JobDataBean;
import com.syrerio.dms.console.propertysheets.JobTargetDevicesPage;
import com.syrerio.dms.console.propertysheets.JobTargetSelectionPanel;
import com.syrerio.dms.console.propertysheets.SubmitJobSummaryPanel;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/**
 * Action that submits a job based on the selected object in the Desk Top 
 * @ibm-api
 */
public class SubmitJobAction extends ConsoleAbstractAction {
    private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    /**
     * Constructor for SubmitJobAction.
     *
     * @param context ActionContext
     *
     * @ibm-api
     */
    public SubmitJobAction(ActionContext context) {
        super(ConsoleMessageBundleUtils.getString("allNewJobMenuItem", "All ~New..."), null, context);
 		// A context-menu label depends on the first selected node, so this reads paths[0] and
 		// expects a non-empty selection whenever the action is built for a context menu.
 		if (context.isContextMenu()) {
 			TreePath[] paths = context.getSelected();                
 			ExplorerAdapter adapter = (ExplorerAdapter) paths[0].getLastPathComponent();
 			Node node = adapter.getNode();
 			if (node instanceof JobNode) {
            putValue(Action.NAME,ConsoleMessageBundleUtils.getString("allNewJobContextMenuItem","All New"));
			setLabelAndMnemonic();
			}
			else {
            putValue(Action.NAME,ConsoleMessageBundleUtils.getString("submitJobContextMenuItem","Submit Job"));
				setLabelAndMnemonic();
			}
		}
        setActionId("submitJob");
    }
    /**
     * Method determineEnablement.
     * @return boolean
     * @ibm-api
     */
    public boolean determineEnablement() {
        // Always enabled; an empty or unsupported selection is not refused but leads to a wizard
        // without a pre-filled bean.
        return true;
    } // method determineEnablement
    
    
    /**
     * Method doAction.
     * @param e ActionEvent
     * @ibm-api
     */
    protected void doAction(ActionEvent e) {
        TreePath[] paths = getContext().getSelected();
        int num = ActionEnablementLookup.getNumberOfPaths(paths);        
		
		Frame center = getContext().getComponentForCentering();
		Wizard wizard = null;  
        ArrayList list = new ArrayList();
		JobDataBean jdb = null;
		

		// With nothing selected, jdb stays null and only the generic target selection panel is
		// shown.
		if(num>0){
			Node node = getFirstSelected();
			// The device branch is taken for any number of selected items, judged by the first one
			// only. Software, query and device class nodes are used only when exactly one item is
			// selected.
			if(node instanceof DeviceNode){
				jdb = createBeanForDevices(num, paths);			
				if(jdb != null){		
					list.add(new JobTargetDevicesPage(jdb));
				}
			} else if (num==1){
				if(node instanceof SoftwareNode){
					jdb = createBeanForSoftware(node);
				} else if (node instanceof QueryNode){
					jdb = createBeanForQuery(node);
				} else if (node instanceof DeviceClassNode){
					jdb = createBeanForDeviceClass(node);					
				}
			}
		}

		// The list is still empty when the device branch was not taken or returned null. The
		// generic panel then gets jdb, which may be null.
		if(list.size() == 0) {
		    list.add(new JobTargetSelectionPanel(jdb));
		}

        // Pages go into the list in this order after the target page, and the wizard receives the
        // list as built.
        list.add(new JobAttributesPage(null));
        list.add(new SubmitJobSummaryPanel());
        
        String wizardTitle = ConsoleMessageBundleUtils.getString("submitJobWizardTitle","Submit Job"); 
        wizard = new Wizard(list, center, wizardTitle);
		wizard.pack();
		wizard.setVisible(true);
    } // method doAction
	  
	// Builds a bean only if all selected devices share one device class.
	private JobDataBean createBeanForDevices(int num, TreePath[] paths){
		JobDataBean jdb = null;
		ArrayList ids = new ArrayList();
		ArrayList names = new ArrayList();
		
		// The device class of the first selected node becomes the reference that every further
		// selected node must match.
		Node node = ActionEnablementLookup.getNode(paths[0]);
		Long classID = (Long) node.getAttribute("DEVICE_CLASS_ID");
		String className = (String) node.getAttribute("DEVICE_CLASS_NAME");
		Long devID = (Long) node.getAttribute("DEVICE_ID");
		String devName = (String) node.getAttribute("DEVICE_NAME");
		ids.add(devID);
		names.add(devName);
		for(int i=1;i<num;++i){
			node = ActionEnablementLookup.getNode(paths[i]);
			Long testID = (Long) node.getAttribute("DEVICE_CLASS_ID");
			// Class ids are compared as long values rather than as Long references. For classes 7,
			// 7, 9 the third device fails, classID becomes null and i=num ends the loop. No bean
			// is built, so doAction falls back to the generic selection panel.
			if(testID.longValue() == classID.longValue()){
				devID = (Long) node.getAttribute("DEVICE_ID");
				devName = (String) node.getAttribute("DEVICE_NAME");
				ids.add(devID);
				names.add(devName);
			} else{
				classID = null;
				i=num;
			}
		}
		if(classID != null){
			try{
				// Device-based beans carry the class and matching device names and ids. -1L fills
				// the software slot, as the other helpers do for id slots they don't use.
				jdb = JobDataBean.createNew(className, classID, names, ids, -1L, null, null, null, null);
				// Only beans built from selected devices get the EXISTING_DEVICES_ONLY connection
				// status.
				jdb.setConnectionStatus(DMAPIConstants.EXISTING_DEVICES_ONLY);
			} catch (com.syrerio.dms.console.ConsoleException ce){
				DMRASTraceLogger.debug(this, "createBeanForDevices", DMRASConstants.COMP_CONSOLE, "Console Exception in Submit Job Action:");
				ce.printStackTrace();
			}
		}
		return jdb;
	}
	
	private JobDataBean createBeanForSoftware(Node node){
		Long swID = (Long) node.getAttribute("SW_ID");
		String dcName = (String) node.getAttribute("DEVICE_CLASS_NAME");
		Long dcID = (Long) node.getAttribute("DEVICE_CLASS_ID");
		
		JobDataBean jdb = null;
		try{
			// The bean is keyed only by the software id; the class slots get null and -1L.
			jdb = JobDataBean.createNew(null, -1L, null, null, swID, null, null, null, null);
		} catch (com.syrerio.dms.console.ConsoleException ce){
			DMRASTraceLogger.debug(this, "createBeanForSoftware", DMRASConstants.COMP_CONSOLE, "Console Exception in Submit Job Action:");
			ce.printStackTrace();
		}
		return jdb;
	}
	
	private JobDataBean createBeanForDeviceClass(Node node){
		Long classID = (Long) node.getAttribute("DEVICE_CLASS_ID");
		String className = (String) node.getAttribute("DEVICE_CLASS_NAME");
		
		JobDataBean jdb = null;
		try{
			// A device-class bean has the class but no device lists, unlike createBeanForDevices.
			jdb = JobDataBean.createNew(className, classID, null, null, -1L, null, null, null, null);
		} catch (com.syrerio.dms.console.ConsoleException ce){
			DMRASTraceLogger.debug(this, "createBeanForDevicesClass", DMRASConstants.COMP_CONSOLE, "Console Exception in Submit Job Action:");
			ce.printStackTrace();
		}
		
		return jdb;
	}
	
	private JobDataBean createBeanForQuery(Node node){
		
		// A query bean carries the query object, its name and its viewable criteria text, all read
		// from the node's attributes.
		AbstractQuery abstractQuery = (AbstractQuery) node.getAttribute("QUERY_CRITERIA");
		String queryName = (String) node.getAttribute("QUERY_NAME");
  		String queryViewableCriteria = (String) node.getAttribute("VIEWABLE_CRITERIA");
		
		JobDataBean jdb = null;
		try{
			jdb = JobDataBean.createNew(null, -1L, null, null, -1L, queryName, abstractQuery, queryViewableCriteria, null);
		} catch (com.syrerio.dms.console.ConsoleException ce){
			DMRASTraceLogger.debug(this, "createBeanForQuery", DMRASConstants.COMP_CONSOLE, "Console Exception in Submit Job Action:");
			ce.printStackTrace();
		}
		
		return jdb;		
	}	
	
}
