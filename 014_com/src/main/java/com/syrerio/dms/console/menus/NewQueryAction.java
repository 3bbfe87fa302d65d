package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.QueryPropertySheet;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/** Action to create a new query */
public class NewQueryAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /** Create a new Action
     * @param context The <code>ActionContext</code> that this Action
     * can use to get information about the application's current state.
     */
   public NewQueryAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("newQueryMenu", "New ~Query"), null,
            context);

      if (context.getSelectedType() == ActionEnablementLookup.QUERIES_TREE) 
      {
         putValue (Action.NAME, ConsoleMessageBundleUtils.getString ("newQueryTreeContextMenuItem", "New Query..."));
         // Rebuilds label and mnemonic after NAME is replaced, so the new text takes effect.
         setLabelAndMnemonic ();
      }
      else if (context.isContextMenu ()) 
      {
         putValue (Action.NAME, ConsoleMessageBundleUtils.getString ("newQueryContextMenu", "New Query..."));
         setLabelAndMnemonic ();
      }
      setActionId ("newQuery");
   }

   /**{@inheritDoc}
    */
    protected void doAction (ActionEvent e)
   {
     QueryPropertySheet ps = null;
	  ps = new QueryPropertySheet (getContext ().getComponentForCentering ());
     ps.pack ();
     ps.setVisible (true);
   }
}
