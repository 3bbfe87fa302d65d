/*
 * Builds a modal property sheet, centred on the given component, that holds one QueryViewPage for
 * the given view. The data bean is loaded before the page is created. If that load throws a
 * ConsoleException, the title, page and help topic are skipped and the error goes to
 * constructorErrorOccurred.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.Component;
import java.awt.Frame;

public class QueryViewPropertySheet extends PropertySheet
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";

	public QueryViewPropertySheet(TranslatedValue theView,
				      Frame parent,
				      Component center)
	{
		super(false,
				   parent,
				   true,	//modal
				   center);	//center on this


		try
		{
			QueryViewDataBean dataBeanToEdit =
			  QueryViewDataBean.createExisting(theView);
			BeanPropertySheetPage queryViewPage =
			  new QueryViewPage(dataBeanToEdit);

			setTitle(
			   ConsoleMessageBundleUtils.getString("queryViewPSHeading", "Query View Properties"));
			addPropertySheetPage(queryViewPage);


			//rest of the common stuff we want for other property sheets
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
		// Points the sheet's help at the query-view properties topic; this runs only after the
		// page has been added.
		setHelp("InfoCenter/dm/dmc_qvprop.html");

	}
}
