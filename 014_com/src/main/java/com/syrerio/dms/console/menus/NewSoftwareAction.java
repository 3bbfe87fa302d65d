package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.panels.DCJobTypeAvailPanel;
import com.syrerio.dms.console.propertysheets.SoftwareDataBean;
import com.syrerio.dms.console.propertysheets.SoftwarePage;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/** Action to create a new software */
public class NewSoftwareAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /** Create a new Action
     * @param context The <code>ActionContext</code> that this Action
     * can use to get information about the application's current state.
     */
   public NewSoftwareAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("newSoftwareMenuItem", "New ~Software..."), null,
            context);

      if (context.isContextMenu ()) 
      {
         putValue (Action.NAME, ConsoleMessageBundleUtils.getString ("newSoftwareContextMenuItem", "New Software..."));
         setLabelAndMnemonic ();
      }
      setActionId ("newSoftware");
   }

   /**{@inheritDoc}
    * @throws ConsoleException 
    */
    protected void doAction (ActionEvent e) throws ConsoleException 
   {
      //  Set up and display wizard to create the new software
      ArrayList list = new ArrayList ();
      Frame center = getContext ().getComponentForCentering ();
      SoftwareDataBean swDataBean = null;
      Wizard w = null;
      
      //  See if new SW action was invoked on some device clas type
      TreePath[] paths = getContext ().getSelected ();
      // The new software is pre-bound to a device class only when exactly one node is selected and
      // it is a DeviceClassNode. The last path component must be an ExplorerAdapter, or the cast
      // throws.
      if (paths != null && paths.length == 1) 
      {
         ExplorerAdapter a = (ExplorerAdapter) paths [0].getLastPathComponent ();
         Node n = a.getNode ();
         if (n instanceof DeviceClassNode) {
            // DEVICE_CLASS_ID is expected to hold a Long. Any other type throws
            // ClassCastException.
            long deviceClass = ((Long)((DeviceClassNode)n).getAttribute("DEVICE_CLASS_ID")).longValue();
            swDataBean = SoftwareDataBean.createNew (deviceClass);
         }
      }

      //  If a software or device class is not selected, then create a new, empty dataBean  
      if (swDataBean == null)
         swDataBean = SoftwareDataBean.createNew ();
       
      // Page order is the wizard's step order. Both pages receive the same bean instance.
      list.add (new SoftwarePage (swDataBean));
      list.add (new DCJobTypeAvailPanel (swDataBean));
      String wizardTitle = ConsoleMessageBundleUtils.getString ("softwarePSHeadingNew", "New Software Properties");
      w = new Wizard (list, center, wizardTitle);
      w.pack ();
      w.setVisible (true);
   }
}
