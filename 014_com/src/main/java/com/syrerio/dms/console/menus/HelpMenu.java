package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * The Help menu.
 */
public class HelpMenu extends ConsoleMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /**
    * Creates a new Help menu.
    * 
    * @param context
    *            The ActionContext that this Menu can use to get information about
    *            the application's current state.
    */
   public HelpMenu (ActionContext context)
   {
      super (ConsoleMessageBundleUtils.getString ("helpMenu","Hel~p"));
      // Items appear in the order they are added here: Infocenter first, then About.
      addItemToMenu (new InfocenterAction (context));
      addItemToMenu (new AboutAction (context));
   }
}
