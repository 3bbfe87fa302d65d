/*
 * Builds the right-click menu for a job: Properties, Delete and Cancel Job, a New Job submenu, a
 * separator and the two job progress views.
 */
package com.syrerio.dms.console.menus;

public class AJobContextMenu extends ConsoleContextMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public AJobContextMenu(ActionContext context)
    {
        super(context);

        this.addItemToMenu(new PropertiesAction(context)); //index == 0
        this.addItemToMenu(new DeleteAction(context)); //index == 1
        this.addItemToMenu(new CancelJobAction(context)); //index == 2
        // The submenu goes in with add rather than addItemToMenu and takes index 3.
        this.add(new NewJobMenu(context));

        // Index 4 places the separator right after the submenu.
        this.insertSeparator(4);
        this.addItemToMenu(new ViewJobProgressSummaryAction(context));
        this.addItemToMenu(new ViewJobProgressAction(context));
    }
}
