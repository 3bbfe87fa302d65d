/*
 * Builds the right-click menu for a query: Properties; Submit Job and New Query; Delete; View
 * Devices, with a separator between each group.
 */
package com.syrerio.dms.console.menus;

public class AQueryContextMenu extends ConsoleContextMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public AQueryContextMenu(ActionContext context)
    {
        super(context);

        this.addItemToMenu(new PropertiesAction(context));
        this.insertSeparator(1);
        this.addItemToMenu(new SubmitJobAction(context));
        this.addItemToMenu(new NewQueryAction(context));
        // Indexes 1, 4 and 6 follow from the one, two and one items in the groups before each
        // separator.
        this.insertSeparator(4);

        this.addItemToMenu(new DeleteAction(context));

        this.insertSeparator(6);

        addItemToMenu(new ViewDevicesAction(context));
    }
}
