/*
 * Menu action, with id "exit" and its label from the "exitMenuItem" resource, that ends the
 * standalone console through StandaloneConsole.cleanupAndExit.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.StandaloneConsole;

public class ExitAction extends ConsoleAbstractAction
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	public ExitAction( ActionContext context )
	{
		super( ConsoleMessageBundleUtils.getString( "exitMenuItem", "E~xit" ), null, context );
		setActionId( "exit" );
	}

	protected void doAction( java.awt.event.ActionEvent e )
	{
		StandaloneConsole mainPanel = (StandaloneConsole)getContext().getMainPanel();
		StandaloneConsole.cleanupAndExit();

	}
}
