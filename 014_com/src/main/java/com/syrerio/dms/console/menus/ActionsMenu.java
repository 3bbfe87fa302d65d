/*
 * Builds the Actions menu, with its label taken from the message bundle, holding Delete,
 * Properties and Cancel Job in that order, each built on the given context.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class ActionsMenu extends ConsoleMenu
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private static final String id = "actionsMenu";

    private ActionContext myContext;

    public ActionsMenu(ActionContext context)
    {
        super(ConsoleMessageBundleUtils.getString("actionsMenu", "Actio~ns"));
        addItemToMenu(new DeleteAction(context));
        addItemToMenu(new PropertiesAction(context));
        addItemToMenu(new CancelJobAction(context));
    }
}
