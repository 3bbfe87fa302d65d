package com.syrerio.dms.console.menus;

/**
 * ContextMenu for a Servers grand-container node (part of the tree).
 * @ibm-api
 */
public class ServersTreeContextMenu extends com.syrerio.dms.console.menus.ConsoleContextMenu
{
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * @param ac ActionContext
	 * @ibm-api
	 */
    public ServersTreeContextMenu(ActionContext ac)
    {
        // No items are added, so the menu holds only what the base constructor adds.
        super(ac);
    }
}
