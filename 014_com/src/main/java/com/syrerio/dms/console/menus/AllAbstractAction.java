/*
 * Base class for the "For All" actions: every subclass gets the bundle's forAllMenuItem label,
 * null as the second constructor argument, and the given context.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public abstract class AllAbstractAction extends ConsoleAbstractAction
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public AllAbstractAction(ActionContext context)
    {
        super(ConsoleMessageBundleUtils.getString("forAllMenuItem", "For ~All"), //$NON-NLS-1$
              null, context);
    }
}
