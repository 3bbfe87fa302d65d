package com.syrerio.dms.console.menus;

/**
 * Context menu for ServerNode, under "All Servers".
 * @ibm-api
 */
public class ServersContextMenu extends com.syrerio.dms.console.menus.ConsoleContextMenu
{
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * @param ac ActionContext
	 * @ibm-api
	 */
    public ServersContextMenu(ActionContext ac)
    {
		super(ac);
		// Delete is the only item this menu adds beyond what the base constructor supplies.
		addItemToMenu(new DeleteAction(ac));
    }
}
