package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.AboutDialog;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;

/**
 * Help > About: shows the About box over the console window.
 */
public class AboutAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /** Create a new AboutAction.
    * @param context The <code>ActionContext</code> that this Action
    * can use to get information about the application's current state.
    */
   public AboutAction (ActionContext context)
   {
      super (ConsoleMessageBundleUtils.getString ("aboutMenuItem", "~About"), null, context);
      setActionId ("about");
   }

   /**
    * Always enabled.
    */
   public boolean determineEnablement ()
   {
      return true;
   }

   protected void doAction (ActionEvent e)
   {
      AboutDialog dialog = new AboutDialog (getContext ().getComponentForCentering ());
      dialog.setVisible (true);
   }
}
