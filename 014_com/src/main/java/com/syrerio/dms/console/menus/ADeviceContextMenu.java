package com.syrerio.dms.console.menus;

public class ADeviceContextMenu extends ConsoleContextMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public ADeviceContextMenu(ActionContext context)
    {
        super(context);

        // Menu Items
        this.addItemToMenu(new PropertiesAction(context));

        // Insert a separator behind the Properties Action
        this.insertSeparator(1);

        // Separator indices count earlier entries: Properties 0, separator 1, Submit Job 2,
        // separator 3, Delete 4.
        this.addItemToMenu(new SubmitJobAction(context));

        // Insert a separator line between SubmitJobAction and Delete
        this.insertSeparator(3);

        this.addItemToMenu(new DeleteAction(context));

        // Insert a separator behind the delete action
        this.insertSeparator(5);

        // The view actions follow the last separator, in this order.
        addItemToMenu(new ViewSoftwareAction(context));
        addItemToMenu(new ViewInventoryAction(context));
        addItemToMenu(new ViewJobsAction(context));
        addItemToMenu(new ViewJobProgressAction(context));
        addItemToMenu(new ViewNotificationHistoryAction(context));
        addItemToMenu(new ViewDeviceConnectionInfoAction(context));
    }
}
