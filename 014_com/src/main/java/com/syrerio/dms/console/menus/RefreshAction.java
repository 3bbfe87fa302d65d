package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.JobTypeTranslationUtils;
import com.syrerio.dms.console.NotificationTemplateUtils;
import com.syrerio.dms.console.NotificationTypeUtils;
import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.awt.event.ActionEvent;

/** Action to refresh the view like "refresh Explorer" under Internet Explorer. */
public class RefreshAction extends ConsoleAbstractAction
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


    /** Create a new refresh Action
     * @param context The <code>ActionContext</code> that this Action
     * can use to get information about the application's current state.
     */
   public RefreshAction (ActionContext context)
   {
       super (ConsoleMessageBundleUtils.getString ("refreshMenuItem", "~Refresh"), null,
            context);

      setActionId ("refresh");
   }

   /**{@inheritDoc}
    */
    public void doAction (ActionEvent e)
   {
      //  Remove all existing tree and table pane nodes
      NodeUtils.refresh ();
      
      //  Reload all cached lookup values
      JobTypeTranslationUtils.refresh ();
      QueryViewTranslationUtils.refresh ();
      DeviceClassUtils.refresh ();
      NotificationTypeUtils.refresh ();
		// Last step. It also reloads the notification templates.
		NotificationTemplateUtils.refresh ();
   }
}
