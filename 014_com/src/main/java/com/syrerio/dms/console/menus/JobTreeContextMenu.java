package com.syrerio.dms.console.menus;

/**
 * Context menu for "Jobs" node in the tree
 */
public class JobTreeContextMenu extends ConsoleContextMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   public JobTreeContextMenu (ActionContext context)
   {
      super (context);
      // The only item offered on the Jobs tree node.
      addItemToMenu (new SubmitJobAction (context));
   }
}
