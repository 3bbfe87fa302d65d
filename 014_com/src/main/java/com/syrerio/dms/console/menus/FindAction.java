package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;

public class FindAction extends FindAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /** Create a new Find Action.
    * @param context The <code>ActionContext</code> that this Action
    * can use to get information about the application's current state.
    */
   public FindAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("findMenuItem", "~Find"), null,
            context);
       setActionId ("find");
   }

   /**
    * Always shows the dialog, even when search text is already set.
    */
   public void doAction (ActionEvent e)
   {
      getDialog ().setVisible (true);
   }
}
