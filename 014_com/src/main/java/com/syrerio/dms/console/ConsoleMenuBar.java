package com.syrerio.dms.console;

import com.syrerio.dms.console.menus.ActionContext;
import com.syrerio.dms.console.menus.ActionsMenu;
import com.syrerio.dms.console.menus.FileMenu;
import com.syrerio.dms.console.menus.HelpMenu;
import com.syrerio.dms.console.menus.TableMenu;
import com.syrerio.dms.console.menus.ViewMenu;

import javax.swing.JMenuBar;

/**
 * This class handles the menu bar at the top of the window.
 **/
public class ConsoleMenuBar extends JMenuBar {

	private static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Menus show left to right in the order added: File, Table, Actions, View, Help, all sharing
	 * one context.
	 */
	public ConsoleMenuBar(ActionContext context) {
		// Start to define our root menu items.
		add(new FileMenu(context));
		add(new TableMenu(context));
		add(new ActionsMenu(context));
		add(new ViewMenu(context));
		add(new HelpMenu(context));
	} // ConsoleMenuBar(ActionContext)

}
