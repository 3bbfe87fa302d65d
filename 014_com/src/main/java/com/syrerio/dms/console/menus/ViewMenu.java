package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * Container/grouping menu for all the view actions. This is the 'View'
 * main menu item, which contains all of the view capabilities
 */
public class ViewMenu extends ConsoleMenu {

  private static final String copyrightLong
      = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public ViewMenu(ActionContext context) {
		super(ConsoleMessageBundleUtils.getString("viewMenu", "~View"));
		// Items appear in the View menu in the order they are added. Each action decides its own
		// enablement from the shared context.
		addItemToMenu(new ViewSoftwareAction(context));
		addItemToMenu(new ViewInventoryAction(context));
		addItemToMenu(new ViewJobsAction(context));
		addItemToMenu(new ViewDevicesAction(context));
		addItemToMenu(new ViewJobProgressSummaryAction(context));
		addItemToMenu(new ViewJobProgressAction(context));
		addItemToMenu(new ViewNotificationHistoryAction(context));
		addItemToMenu(new ViewDeviceConnectionInfoAction(context));
		addItemToMenu(new RefreshAction(context));
	}
	
}
