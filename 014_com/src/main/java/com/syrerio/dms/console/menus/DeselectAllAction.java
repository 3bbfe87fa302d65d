/*
 * Menu action that clears the selection in the explorer's table, enabled only while that table is
 * showing.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class DeselectAllAction extends ConsoleAbstractAction
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	public DeselectAllAction( ActionContext context )
	{
		super( ConsoleMessageBundleUtils.getString( "deselectAllMenuItem", "D~eselect All" ),
		       null,
		       context );
		setActionId( "deselect" );
	}

	public boolean useHourGlass()
	{
		return false;
	}

	public boolean determineEnablement()
	{
		if ( !getContext().getExplorer().isTableShowing() )
		{
			return false;
		}

                int numRows = getContext().getExplorer().getTableRowCount();

           	// Both a non-zero row count and a non-zero selection count are needed; ten rows with
           	// none selected leave the item disabled.
           	if ( (numRows > 0) && (getContext().getExplorer().getTableSelectionCount() > 0) )
			{
				return true;
			}

		return false;
	}

	protected void doAction( java.awt.event.ActionEvent e )
	{
		getContext().getExplorer().deselectAllInTable();
	}
}
