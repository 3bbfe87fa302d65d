package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * Menu associated with the TABLE portion of the JFrame.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public class TableMenu extends ConsoleMenu
{
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for TableMenu.
	 *
	 * @param context ActionContext
	 * @ibm-api
	 */
	public TableMenu(ActionContext context)
	{
		super(ConsoleMessageBundleUtils.getString("tableMenu", "~Table"));
		addItemToMenu(new SelectAllAction(context));
		addItemToMenu(new DeselectAllAction(context));
		// The separator is inserted after the two selection items and before Find, so index 3 is
		// measured against the menu as it stands at this point.
		insertSeparator(3);
		addItemToMenu(new FindAction(context));
	}
}
