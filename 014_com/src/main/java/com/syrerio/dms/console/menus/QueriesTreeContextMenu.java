/*
 * Builds the query-tree context menu with two items, New Query and then Submit Job, in that order.
 */
package com.syrerio.dms.console.menus;

public class QueriesTreeContextMenu extends ConsoleContextMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   public QueriesTreeContextMenu (ActionContext context)
   {
      super (context);
      addItemToMenu (new NewQueryAction (context));
      addItemToMenu (new SubmitJobAction (context));
   }
}
