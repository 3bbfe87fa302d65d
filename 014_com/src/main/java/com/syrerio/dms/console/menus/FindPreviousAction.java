package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class FindPreviousAction extends FindAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /** Create a new FindPrevious Action.
    * @param context The <code>ActionContext</code> that this Action
    * can use to get information about the application's current state.
    */
   public FindPreviousAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("findPreviousMenuItem", "Find Pre~vious"), null,
            context);
       // F4 with no modifier keys.
       setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_F4, 0));
       setActionId ("findPrevious");
   }

   /**
    * When no search text has been entered yet, F4 opens the dialog instead of searching backwards.
    * This way the first use prompts for a term.
    */
   public void doAction (ActionEvent e)
   {
      if (getDialog ().getText () == null || getDialog ().getText ().length () == 0)
         getDialog ().setVisible (true);
      else
         getDialog ().findPrevious ();

   }
}
