package com.syrerio.dms.console.menus;

/**
 * Context menu for a job in the table
 */
public class JobsContextMenu extends ConsoleContextMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /**
    * Standard Constructor.
    * @param context The ActionContext that this Menu can use to get information about
    * the application's current state.
    */
   public JobsContextMenu (ActionContext context)
   {
      super (context);
      // Menu order is Delete, then Cancel.
      addItemToMenu (new DeleteAction (context));
      addItemToMenu (new CancelJobAction (context));
   }
}
