package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class FindNextAction extends FindAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   /** Create a new FindNext Action.
    * @param context The <code>ActionContext</code> that this Action
    * can use to get information about the application's current state.
    */
   public FindNextAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("findNextMenuItem", "Find ~Next"), null,
            context);
       // F3 with no modifier keys.
       setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_F3, 0));
       setActionId ("findNext");
   }
   
   /**{@inheritDoc}
    */
   public void doAction (ActionEvent e)
   {
      if (getDialog ().getText () == null || getDialog ().getText ().length () == 0)
         getDialog ().setVisible (true);
      else
         getDialog ().findNext ();

   }
}
