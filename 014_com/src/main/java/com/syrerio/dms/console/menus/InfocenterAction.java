package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.HelpUtils;

import java.awt.event.ActionEvent;

/** ConsoleAbstractAction to open the Infocenter.
 *
 */
public class InfocenterAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /** Create a new InfocenterAction.
    * @param context The <code>ActionContext</code> that this Action
    * can use to get information about the application's current state.
    */
   public InfocenterAction (ActionContext context)
   {
      super (ConsoleMessageBundleUtils.getString ("infocenterMenuItem", "~Device Manager Infocenter"),
            null, context);

      // The action id "productDocumentation" does not follow the class name.
      setActionId ("productDocumentation");
   }

   protected void doAction (ActionEvent e)
   {
      // Opens the Infocenter index page through HelpUtils. The relative path is passed as is.
      HelpUtils.showHelp ("InfoCenter/index.html");
   }
}
