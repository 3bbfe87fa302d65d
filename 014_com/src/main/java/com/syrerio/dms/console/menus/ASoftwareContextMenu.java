package com.syrerio.dms.console.menus;

public class ASoftwareContextMenu extends ConsoleContextMenu
{

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public ASoftwareContextMenu(ActionContext context)
    {
        super(context);

        // Menu Items
        this.addItemToMenu(new PropertiesAction(context)); //index == 0

        // Insert a separator behind the Properties Action
        this.insertSeparator(2);

        // Separator positions are indices into the menu, counting earlier items and separators.
        this.addItemToMenu(new SubmitJobAction(context));

        // Insert a separator line between SubmitJobAction and DeleteAction
        this.insertSeparator(4);

        this.addItemToMenu(new DeleteAction(context));

        // Insert a separator behind the DeleteAction
        this.insertSeparator(6);

        // The view actions sit after the last separator.
        this.addItemToMenu(new ViewJobsAction(context));
        this.addItemToMenu(new ViewDevicesAction(context));
    }
}
