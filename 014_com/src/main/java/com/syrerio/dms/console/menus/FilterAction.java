/*
 * Shows the software, job and device search dialogs and applies the user's choice to the matching
 * tree node. Each dialog is a static panel made on first use and reused, so its state lasts across
 * calls and across FilterAction instances. OK sends the panel's filter values and item limit to
 * the node through setFilterAndMax, while Cancel drops a trailing LoadingNode row. The software
 * and job dialogs also have static flags. Once a panel reports filtering disabled, its flag stops
 * the dialog from showing until a caller passes enableFiltering true.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.filters.DeviceSearchPanel;
import com.syrerio.dms.console.filters.JobFilterPanel;
import com.syrerio.dms.console.filters.SoftwareFilterPanel;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Jobs;
import com.syrerio.dms.console.nodes.LoadingNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeModel;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.Softwares;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Performs filter action for the console menu item Enable Search.
 * 
 */

public class FilterAction extends ConsoleAbstractAction implements WindowListener
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Set true when OK is pressed and the software panel reports filtering disabled; cleared when
	 * showSoftwareFilterPanel gets enableFiltering true.
	 */
	private static boolean swFilteringDisabled = false;
	/**
	 * Same rule as swFilteringDisabled, for the job panel.
	 */
	private static boolean jobFilteringDisabled = false;
	/**
	 * Each panel is created on its first request with the frame given then; frames passed on later
	 * calls are ignored.
	 */
	private static SoftwareFilterPanel sFilter = null;
	private static DeviceSearchPanel dFilter = null;
	private static JobFilterPanel jFilter = null;

	public FilterAction( ActionContext context )
	{
		super( ConsoleMessageBundleUtils.getString( "searchMenuItem", "~Enable Search..." ), null, context );
		setActionId( "filter" );
	}	
	
	public boolean determineEnablement()
	{
		TreePath[] paths = getContext().getSelected();
		// Enabled only for exactly one selected node that is Softwares or Jobs; a Devices node
		// leaves this item disabled.
		if ( paths == null || paths.length != 1 )
		{
			return false;
		}
		ExplorerAdapter adapter = (ExplorerAdapter)paths[0].getLastPathComponent();
		Node node = adapter.getNode();
		if ( node instanceof Softwares || node instanceof Jobs )
		{
			return true;
		}
		return false;
	}
	

	protected void doAction( java.awt.event.ActionEvent e ) throws ConsoleException
	{
		int selectedType = getContext().getSelectedType();
		Node node = getFirstSelected();
                
                // Passed as enableFiltering, so choosing this menu item re-enables filtering and
                // shows the dialog even after it was disabled.
                boolean isPopup = true;
                
		String tempID = "";
		
		if (node instanceof Softwares)
		{
		    showSoftwareFilterPanel(getContext().getMainPanel(),getContext().getHourglassComponent(),isPopup);
		}
		if (node instanceof Jobs)
		{
		    showJobFilterPanel(getContext().getMainPanel(),getContext().getHourglassComponent(),isPopup);
		}
	}

	static public SoftwareFilterPanel getSoftwareFilterPanel(java.awt.Frame frame)
	{
		if (sFilter == null) {
			sFilter = new SoftwareFilterPanel( frame );
		}
		return sFilter;
	}
	
	static public JobFilterPanel getJobFilterPanel(java.awt.Frame frame)
	{
		if (jFilter == null) {
			jFilter = new JobFilterPanel( frame );
		}
		return jFilter;
	}
	
	public static DeviceSearchPanel getDeviceFilterPanel( java.awt.Frame frame )
	{
		if ( dFilter == null )
		{
			dFilter = new DeviceSearchPanel( frame );
		}
		return dFilter;
	}


	public static void showSoftwareFilterPanel( java.awt.Component centeringComp, java.awt.Component hourglassComp )
	{
	    // Two-argument forms pass enableFiltering false, so they honour the disabled flag and may
	    // return without showing anything.
	    showSoftwareFilterPanel(centeringComp, hourglassComp, false);
	}
	

        public static void showJobFilterPanel( java.awt.Component centeringComp, java.awt.Component hourglassComp )
	{
	    showJobFilterPanel(centeringComp, hourglassComp, false);
	}
	


    	public static void showSoftwareFilterPanel( java.awt.Component centeringComp, 
		                                    java.awt.Component hourglassComp, boolean enableFiltering )
	{
		// The wait cursor covers only finding or creating the panel; it is reset before the dialog
		// is shown.
		hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.WAIT_CURSOR ) );

		// centeringComp is expected to sit inside a Frame, since its window is cast to Frame and
		// given to the panel on first creation.
		java.awt.Frame f =
			 (java.awt.Frame)javax.swing.SwingUtilities.windowForComponent( centeringComp );

		SoftwareFilterPanel filter = FilterAction.getSoftwareFilterPanel( f );
		
		if (enableFiltering){
	 	  filter.setFilteringEnabled();
		  swFilteringDisabled = false; 
		}
		    
		 
		hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.DEFAULT_CURSOR ) );
		
		// This return comes after the cursor reset, so a set flag never leaves the wait cursor on.
		if(swFilteringDisabled)
		   return;

		filter.showDialog();

	
		centeringComp.repaint();

		// CANCEL_OPTION removes a trailing LoadingNode row and keeps the current filter. OK_OPTION applies
		// the new filter and maximum item count. Any other value changes nothing.
		if ( filter.getValue() == JOptionPane.CANCEL_OPTION )
		{
			Node node;
			node = NodeUtils.getSoftwares();
			NodeModel nodeModel = node.getNodeModel();
			// With five rows lastIndex is 4 and only that row is checked; with no rows it is -1
			// and nothing is removed.
			int lastIndex = nodeModel.getRowCount()-1;
			if (lastIndex >= 0) {
				Node lastNode = nodeModel.getRowAt(lastIndex);
				if (lastNode instanceof LoadingNode) {
					node.removeMember(lastNode);
				}
			}			
		}		
		else if ( filter.getValue() == JOptionPane.OK_OPTION )
		{
			java.util.ArrayList where = filter.getFilterValues();
			int      maxItems = filter.getMaxItems();
			Node     node   = NodeUtils.getSoftwares();
			node.setFilterAndMax( where, maxItems );
			
			// Set only on OK, so from the next two-argument call on, the software dialog is
			// skipped.
			if(filter.isFilteringDisabled())
			      swFilteringDisabled = true;
		}
	}
	
        public static void showJobFilterPanel( java.awt.Component centeringComp, 
						java.awt.Component hourglassComp,boolean enableFiltering )
	{
	        hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.WAIT_CURSOR ) );

		java.awt.Frame f =
			 (java.awt.Frame)javax.swing.SwingUtilities.windowForComponent( centeringComp );

		JobFilterPanel filter = FilterAction.getJobFilterPanel( f );

		if (enableFiltering){
	 	  filter.setFilteringEnabled();
		  jobFilteringDisabled = false; 
		}
		
		hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.DEFAULT_CURSOR ) );
		
		if(jobFilteringDisabled)
		   return;

		filter.showDialog();

	
		centeringComp.repaint();

                
                int buttonSelected = filter.getValue();
		
		// CANCEL_OPTION drops a trailing LoadingNode row. OK_OPTION applies the new filter and maximum
		// item count.
		if ( filter.getValue() == JOptionPane.CANCEL_OPTION )		
		{
			Node node;
			node = NodeUtils.getJobs();
			NodeModel nodeModel = node.getNodeModel();
			int lastIndex = nodeModel.getRowCount()-1;
			if (lastIndex >= 0) {
				Node lastNode = nodeModel.getRowAt(lastIndex);
				if (lastNode instanceof LoadingNode) {
					node.removeMember(lastNode);
				}
			}			
		}
		else if ( buttonSelected == JOptionPane.OK_OPTION )
		{
			Node          node = NodeUtils.getJobs();
			java.util.ArrayList where = filter.getFilterValues();
			int      maxItems = filter.getMaxItems();
			node.setFilterAndMax( where, maxItems );
			
			// Set only on OK, so later two-argument calls skip the job dialog until
			// enableFiltering true clears the flag.
			if(filter.isFilteringDisabled())
			      jobFilteringDisabled = true;
		}                
	}

	/**
	 * Does the work of showing the device filtering dialog
	 * 
	 * @param centeringComp
	 *            the component to center the dialog on the middle of
	 * @param hourglassComp
	 *            the component to change the cursor to an hourglass
	 */
	public static void showDeviceFilterPanel( java.awt.Component centeringComp,
	                                          java.awt.Component hourglassComp )
	{
		hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.WAIT_CURSOR ) );

		java.awt.Frame f =
			(java.awt.Frame)javax.swing.SwingUtilities.windowForComponent( centeringComp );

		DeviceSearchPanel filter = FilterAction.getDeviceFilterPanel( f );

		// The device dialog has no disabled flag, so it is shown on every call.
		hourglassComp.setCursor( new java.awt.Cursor( java.awt.Cursor.DEFAULT_CURSOR ) );

		filter.showDialog();

		centeringComp.repaint();

		int buttonSelected = filter.getValue();
		
		// CANCEL_OPTION drops a trailing LoadingNode row from the Devices node. OK_OPTION applies the new
		// filter and maximum item count.
		if ( filter.getValue() == JOptionPane.CANCEL_OPTION )		
		{
			Node node;
			node = NodeUtils.getDevices();
			NodeModel nodeModel = node.getNodeModel();
			int lastIndex = nodeModel.getRowCount()-1;
			if (lastIndex >= 0) {
				Node lastNode = nodeModel.getRowAt(lastIndex);
				if (lastNode instanceof LoadingNode) {
					node.removeMember(lastNode);
				}
			}			
		}


		else if ( buttonSelected == JOptionPane.OK_OPTION )
		{
			Node          node = NodeUtils.getDevices();
			Object        where = filter.getFilterValues();
			int      maxItems = filter.getMaxItems();
			// Unlike software and jobs, OK here never stops later device dialogs from showing.
			node.setFilterAndMax( where, maxItems );
		}
	}

	public void windowOpened( WindowEvent e )
	{
	}

	public void windowClosing( WindowEvent e )
	{
	}

	public void windowClosed( WindowEvent e )
	{
	}

	public void windowIconified( WindowEvent e )
	{
	}

	public void windowDeiconified( WindowEvent e )
	{
	}

	public void windowActivated( WindowEvent e )
	{
	}

	public void windowDeactivated( WindowEvent e )
	{
	}


}
