package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.nodes.ServerNode;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.console.panels.DCJobTypeAvailPanel;
import com.syrerio.dms.console.propertysheets.DeviceClassPropertySheet;
import com.syrerio.dms.console.propertysheets.DevicePropertySheet;
import com.syrerio.dms.console.propertysheets.JobPropertySheet;
import com.syrerio.dms.console.propertysheets.PropertySheet;
import com.syrerio.dms.console.propertysheets.QueryPropertySheet;
import com.syrerio.dms.console.propertysheets.ServerPropertySheet;
import com.syrerio.dms.console.propertysheets.SoftwareDataBean;
import com.syrerio.dms.console.propertysheets.SoftwarePage;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/** Action to open the Properties Sheet for the selected node */
public class PropertiesAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /**These String constants are the table keys for the 
    * NoDuplication utility.
    */
   private static final String DEV = "propertiesDevice";
   private static final String DC = "propertiesDeviceClass";
   private static final String SW = "propertiesSoftware";
   private static final String SVR = "propertiesServer";
   private static final String JOB = "propertiesJob";
   private static final String QRY = "propertiesQuery";

    /** Create a new PropertiesAction.
     * @param context The <code>ActionContext</code> that this Action can use to 
     * get information about the application's current state.
     */
   public PropertiesAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("propertiesMenuItem", "P~roperties"), null,
            context);

      if (context.isContextMenu ()) 
      {
         putValue (Action.NAME, ConsoleMessageBundleUtils.getString ("propertiesContextMenuItem", "Properties..."));
         setLabelAndMnemonic ();
      }

      setActionId ("properties");
   }

   /**{@inheritDoc}
    */
   public boolean determineEnablement ()
   {
      TreePath[] paths = getContext ().getSelected ();
      if (paths != null && paths.length == 1) 
      {
         ExplorerAdapter a = (ExplorerAdapter) paths [0].getLastPathComponent ();
         Node n = a.getNode ();
         if ((n instanceof DeviceNode) || (n instanceof ServerNode) ||
             (n instanceof SoftwareNode) || (n instanceof JobNode) || 
             (n instanceof DeviceClassNode) || (n instanceof QueryNode)) 
         {
            return true;
         }
      }
      return false;
   }

   /**{@inheritDoc}
    * Display the properties for the selected node.
    * If it has already been opened, just front it.
    * @throws ConsoleException 
    */
   protected void doAction (ActionEvent e) throws ConsoleException 
   {
      // Return value is unused.
      getContext ().getSelectedType ();
      Node node = getFirstSelected ();

      // Unused.
      String tempID = "";
      Frame center = getContext ().getComponentForCentering ();

      PropertySheet ps = null;
      try
      {
         // The pattern for each sheet branch: look up an open sheet by ID, bring it to front and
         // return if found, otherwise create it and register it before it is shown. The early
         // return skips pack and setVisible at the end.
         if (node instanceof DeviceNode)
         {
           // check for the existence of this editor and, if it exists, just front it
           Long nodeID = ((Long) node.getAttribute ("DEVICE_ID"));
           ps = (PropertySheet) NoDuplication.get (DEV, nodeID);
           if (ps != null)
           {
              ps.toFront ();
              return;
           }
		  ps = new DevicePropertySheet (nodeID.longValue (), center);
           NoDuplication.put (DEV, nodeID, ps);
         }
				else if (node instanceof DeviceClassNode)
				{
					// check for the existence of this editor and, if it exists, just front it
					Long nodeID = ((Long) node.getAttribute ("DEVICE_CLASS_ID"));
					ps = (PropertySheet) NoDuplication.get (DC, nodeID);
					if (ps != null)
					{
						ps.toFront ();
						return;
					}
					
					ps = new DeviceClassPropertySheet (nodeID.longValue (), center);
					NoDuplication.put (DC, nodeID, ps);
				}
           else if (node instanceof SoftwareNode)
           {
              // check for the existence of this editor and, if it exists, just front it
              Long nodeID = ((Long) node.getAttribute ("SW_ID"));
              ps = (PropertySheet) NoDuplication.get (SW, nodeID);
              if (ps != null)
              {
                 ps.toFront ();
                 return;
              }
                  
              //  Set up and display wizard to edit the software
              ArrayList list = new ArrayList ();
              // center is re-read here, so it reflects the current centering frame.
              center = getContext ().getComponentForCentering ();
              SoftwareDataBean swDataBean = null;
              Wizard w = null;
              // Loads the existing software record. Failures here are wrapped like any other
              // exception below.
              swDataBean = SoftwareDataBean.createExisting (nodeID.longValue());
              list.add (new SoftwarePage (swDataBean));
              list.add (new DCJobTypeAvailPanel (swDataBean));
              String wizardTitle = ConsoleMessageBundleUtils.getString ("softwarePSHeading", "Software Properties");
              w = new Wizard (list, center, wizardTitle);
              w.pack ();
              w.setVisible (true);
           }
           else if (node instanceof JobNode)
            {
              // check for the existence of this editor and, if it exists, just front it
              Long nodeID = ((Long) node.getAttribute ("JOB_ID"));
              ps = (PropertySheet) NoDuplication.get (JOB, nodeID);
              if (ps != null)
              {
                 ps.toFront ();
                 return;
              }
              ps = new JobPropertySheet (nodeID.longValue (), center);
              NoDuplication.put (JOB, nodeID, ps);
           }
           else if (node instanceof ServerNode)
            {
              // check for the existence of this editor and, if it exists, just front it
        	   Long nodeID = ((Long) node.getAttribute ("DMS_ID"));
              ps = (PropertySheet) NoDuplication.get (SVR, nodeID);
              if (ps != null)
              {
                 ps.toFront ();
                 return;
              }

              ps = new ServerPropertySheet (nodeID.longValue (), center);
              NoDuplication.put (SVR, nodeID, ps);
         }
         else if (node instanceof QueryNode)
         {
            // check for the existence of this editor and, if it exists, just front it
            String nodeName = ((String) node.getAttribute ("QUERY_NAME"));
            ps = (PropertySheet) NoDuplication.get (QRY, nodeName);
            if (ps != null)
            {
               ps.toFront ();
               return;
            }
            ps = new QueryPropertySheet (nodeName, center, center);
            NoDuplication.put (QRY, nodeName, ps);
         }
      }
      catch (Exception e1)
      {
         throw new ConsoleException (e1, ConsoleMessageBundleUtils.getString ("unexpectedError", "Unexpected error:") + "\n" 
            + ConsoleUtils.getLocalizedMessageText (e1));
      }

		// Runs only for the newly created sheets. Sheets that were fronted have already returned.
		if (ps != null)
      {
         ps.pack ();
         ps.setVisible (true);
      }
   }
}
