package com.syrerio.dms.console.menus;

/**
 * Context menu for SoftwaresNodes (that is the "All Software" nodes).
 * @ibm-api
 */
public class SoftwaresContextMenu extends com.syrerio.dms.console.menus.ConsoleContextMenu
{
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * @param ac ActionContext
	 * @ibm-api
	 */
    public SoftwaresContextMenu(ActionContext ac)
    {
		super(ac);
		// Delete is the only item added, and it acts on the same context as the menu.
		addItemToMenu(new DeleteAction(ac));
    }
}
