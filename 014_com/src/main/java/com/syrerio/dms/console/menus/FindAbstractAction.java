/*
 * Base for the find actions. It enables them only when the explorer table shows rows and the first
 * selected path is not the tree root, and it hands out one find dialog, built lazily on first use.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.gui.FindDialog;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public abstract class FindAbstractAction extends ConsoleAbstractAction
{
   
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   
   /**
    * Static, so every subclass instance shares one dialog and the search text typed into it.
    */
   private static FindDialog dialog = null;
   
   public FindAbstractAction (String name, Icon icon, ActionContext context)
   {
      super (name, icon, context);
   }
   
   /**{@inheritDoc}
    */
   public boolean determineEnablement ()
   {
      if (!getContext ().getExplorer ().isTableShowing ())
         return false;
      
      int numRows = getContext ().getExplorer ().getTableRowCount ();
      
      TreePath[] paths = getContext ().getSelected ();
      
      TreePath root = new TreePath (getContext ().getExplorer ().getModel ().getRoot ());
      
      // Both conditions must hold, so selecting the root disables find even when the table has
      // rows.
      if (numRows > 0 && !root.equals (paths [0]))
         return true;
     
      return false;
   }
   
   protected FindDialog getDialog ()
   {
      if (dialog == null)
         dialog = new FindDialog (getContext ().getComponentForCentering (), getContext().getExplorer (), 
               getContext().getExplorer ().getFindActionListener ());
      
      return dialog;
   }
   
}
