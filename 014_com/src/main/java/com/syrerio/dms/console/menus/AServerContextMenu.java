/*
 * Builds the right-click menu for a server with just two items, Properties at index 0 and Delete
 * at index 1, and no separators.
 */
package com.syrerio.dms.console.menus;

public class AServerContextMenu extends ConsoleContextMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public AServerContextMenu(ActionContext context)
    {
        super(context);

        this.addItemToMenu(new PropertiesAction(context));
        this.addItemToMenu(new DeleteAction(context)); //index == 1
    }
}
