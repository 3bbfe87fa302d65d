/*
 * Builds the File menu: the New Device submenu, the New Software and New Query items, the New Job
 * submenu, then a separator and the search item.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class FileMenu extends ConsoleMenu
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	public FileMenu( ActionContext context )
	{
		super( ConsoleMessageBundleUtils.getString( "fileMenu", "~File" ) );
		
		add( new NewDeviceMenu( context ) );

		addItemToMenu( new NewSoftwareAction( context ) );
		addItemToMenu( new NewQueryAction( context ) );
		
		add( new NewJobMenu( context ) );
		 
		// The four entries above take indexes 0 to 3, so index 4 puts the separator between them
		// and the filter item.
		insertSeparator( 4 );
		
		addItemToMenu( new FilterAction( context ) );
	    }
}
