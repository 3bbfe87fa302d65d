/*
 * Holds the read-only properties of one query view, taken from a TranslatedValue that supplies the
 * database name and the display name. createExisting constructs the bean and runs the inherited
 * init before returning it. loadData fetches the view's attribute map and keeps its
 * VIEW_DEFINITION entry. The validate, clear and save hooks do nothing.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.util.HashMap;

public class QueryViewDataBean extends DataBean
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";


	private String nameUntrans = "";
	private String nameTrans = "";
	private String description = "";
	private String viewDefinition = "";


	//this is an "external constructor" since it throws an exception
	public static QueryViewDataBean
		createExisting(TranslatedValue theView) throws ConsoleException
	{
		QueryViewDataBean bean = new QueryViewDataBean(theView);
		// init runs here and not in the constructor because it can throw ConsoleException, so
		// callers get either a set-up bean or the exception.
		bean.init();
		return bean;
	}
	// constructor-like function
	private QueryViewDataBean(  ) {}
	// another constructor-like function
	private QueryViewDataBean(TranslatedValue theView)
	{
		// The untranslated name serves as the base-class identifier and as the key for both the
		// description and the attribute lookups.
		super(theView.getUntranslated());
		nameUntrans = theView.getUntranslated();
		nameTrans = theView.getTranslated();
		description =
			QueryViewTranslationUtils.getDescriptionFor(nameUntrans);

	}



	protected void loadData() throws ConsoleException
	{
		HashMap viewAttributes = QueryViewTranslationUtils.getQueryViewAttributes(nameUntrans);
		// A null map means the view could not be found, and it is reported with a message asking
		// the user to refresh.
		if (viewAttributes == null)
			{
			throw new ConsoleException(
				ConsoleMessageBundleUtils.getString("queryViewNotFoundError","Unable to load the query view.  Please refresh the table data and retry."));
			}
		// If the key is missing, viewDefinition becomes null, and QueryViewPage treats that like
		// an empty definition, as a table rather than a view.
		viewDefinition = (String)viewAttributes.get("VIEW_DEFINITION");

	}

	protected int getType()
	{
		return 8;
	}


	public String getViewName()
	{
		return nameTrans;
	}

	public String getDBName()
	{
		return nameUntrans;
	}

	public String getDescription()
	{
		return description;

	}

		public String getViewDefinition()
	{
		return viewDefinition;

	}


	public void validateData()
	{
		// nothing
	}

	public void clearData()
	{
		// nothing
	}

	public void saveData()
	{
		// nothing
	}
}
