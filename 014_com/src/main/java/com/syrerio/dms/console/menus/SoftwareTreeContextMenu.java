package com.syrerio.dms.console.menus;

/**
 * Context menu for SoftwareTreeNode, under "All Software".
 * @ibm-api
 */
public class SoftwareTreeContextMenu extends com.syrerio.dms.console.menus.ConsoleContextMenu
{
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * @param ac ActionContext
	 * @ibm-api
	 */
    public SoftwareTreeContextMenu(ActionContext ac)
    {
		super(ac);
		// New Software is the only item added here, and it is bound to the same action context.
		addItemToMenu(new NewSoftwareAction(ac));
    }
}
