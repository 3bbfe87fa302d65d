package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * The "New Job" menu.
 */
public class NewJobMenu extends ConsoleMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /**
    * Creates a new "New Job" menu.
    * 
    * @param context
    *           The ActionContext that this Menu can use to get information
    *           about the application's current state.
    */
   public NewJobMenu (ActionContext context)
   {
     // The menu is titled with the submit-job label and holds both submit items.
     super (getMenuName (context), true);
     
     // "Submit" item
     addItemToMenu (new SubmitJobAction (context));

      // "Submit Selected" item
     addItemToMenu (new UseSelectedJobAction (context));
   }
   
   /**
    * The context-menu label carries no ~ marker. The menu-bar label has ~ before "J".
    */
   private static String getMenuName (ActionContext context)
   {
      String name;
      if (context.isContextMenu ())
         name = ConsoleMessageBundleUtils.getString ("submitJobContextMenuItem", "Submit Job...");
      else
         name = ConsoleMessageBundleUtils.getString ("submitJobMenuItem", "Submit ~Job...");

      return name;
   }

}
