package com.syrerio.dms.console.menus;

/*
 * Context menu for a query in a table
 * 
 */
public class QueryContextMenu extends ConsoleContextMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /**
    * Standard Constructor.
    * @param context The ActionContext that this Menu can use to get information about
    * the application's current state.
    */
   public QueryContextMenu (ActionContext context)
   {
      super (context);
      // Delete is the only action offered for a query row.
      addItemToMenu (new DeleteAction (context));
   }
}
