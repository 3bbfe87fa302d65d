/*
 * Opens a modal property sheet for the server with the given ID, centred on its parent frame and
 * holding one ServerPage. The server's host name fills the {0} slot of the title. A
 * ConsoleException from the load skips the page and the title and goes to
 * constructorErrorOccurred.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.Frame;

public class ServerPropertySheet extends PropertySheet
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";

	PropertySheetPage serverPage = null;
	private long serverID = -1;


	public ServerPropertySheet(long id, Frame parent)
	{
		super(false,
				   parent,
				   true,	//modal
				   parent);	//center on this


		//					 put up panel
		try
		{
		  ServerDataBean bean = ServerDataBean.createExisting(id);
		  PropertySheetPage serverPage = new ServerPage(bean);

			addPropertySheetPage(serverPage);

		  setTitle(
			ConsoleMessageBundleUtils.getString("serverHeadingLabel","ServerProperties: {0}",bean.getDisplayableName()));
		  // The ID is recorded only after a successful load, so it stays -1 when construction
		  // fails.
		  serverID = id;
		  commonConstruction();
		}
		catch (ConsoleException e)
		{
			constructorErrorOccurred(e);
		}
	}

	// after all panels are added
	private void commonConstruction()
	{
	}

}
