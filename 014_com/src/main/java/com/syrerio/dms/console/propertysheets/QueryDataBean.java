package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.HashMap;

/**
 * DataBean for creating or editing a Query
 */
public class QueryDataBean extends DataBean
{
	static final private String copyrightLong = 
		"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private String queryName = "";
	private String description = "";
	private AbstractQuery abstractQuery = null;
	private String queryViewableCriteria = null;
	private DeviceCriteria deviceCriteria = null;
	
	private boolean queryNameError = false;
	private boolean descriptionError = false;

/**
 * Both constructors are private, so every instance comes from these factories, which call init()
 * after construction.
 */
public static QueryDataBean createNew() throws ConsoleException
{
	QueryDataBean bean = new QueryDataBean();
	bean.init();
	return bean;
}

public static QueryDataBean createExisting(String name) throws ConsoleException
{
	QueryDataBean bean = new QueryDataBean(name);
	bean.init();
	return bean;
}

private QueryDataBean()
{
}

private QueryDataBean(String pathArg)
{
	super(pathArg);
	// The name is stored so the no-argument loadData() can look the query up by it.
	setQueryName(pathArg);
}

/*
* Clears all the data, to bring us back to where we started.
*/
public void clearData() throws ConsoleException
{
	// abstractQuery and queryViewableCriteria are not reset here.
	queryName = "";
	description = "";
	deviceCriteria = null;
}

/**
 * This method is where the ConsoleData gets loaded.
 */
protected void loadData() throws ConsoleException
{
	// The lookup uses the current queryName, which the setter keeps non-null.
	String queryWeWant = getQueryName();
	loadData(queryWeWant);
}


/**
 * This method is a helper function for the loadData method.  It performs the work, and returns a console data object,
 * that can then be processed differently depending on whether we are setting state or refreshing the dialog.
 */
private ConsoleData loadData(String query) throws ConsoleException
{
	//Get the query data...
	HashMap queryToKeep = DMConnection.getQueryAttributes(query);
	
	//Bring the data back into the bean...
	if (queryToKeep == null)
	{
		// A null result means no attributes came back for that name.
		throw new ConsoleException(ConsoleMessageBundleUtils.getString ("queryNotFoundError", "Unable to load the query.  Please refresh the table data and retry."));
	}
	else
	{
		// These setters turn a null value into "", but setQueryCriteria keeps the previous
		// criteria when given null.
		setQueryName((String)queryToKeep.get("QUERY_NAME"));
		setDescription((String)queryToKeep.get("DESCRIPTION"));
		setQueryCriteria((AbstractQuery)queryToKeep.get("QUERY_CRITERIA"));
		setQueryViewableCriteria((String)queryToKeep.get("VIEWABLE_CRITERIA"));
		deviceCriteria = new DeviceCriteria(queryToKeep);
		// The no-argument loadData() discards this return value.
		return new ConsoleData(queryToKeep,"ConsoleQuery");
	}
}

public void reloadData() throws ConsoleException
{
	super.reloadData();
}

/**
 * Checks the criteria, the query name and the description.
 */
public void validateData() throws ConsoleException
{
	// deviceCriteria must already be set, either by loading or by setDeviceCriteria, or this
	// throws NullPointerException. The checks run in order: criteria, empty name, asterisk in
	// name, asterisk in description.
	if (getDeviceCriteria().getCriteriaObject() == null)
	{
		throw new ConsoleException(ConsoleMessageBundleUtils.getString("bigDevicesFilterTitle", 
				"Select search criteria tabs and choose the criteria you want.  Devices with properties that meet the chosen criteria are returned."));
	}

	// queryName is never null, because the setter and clearData store "" instead.
	if (queryName.length() <= 0)
   		{
			queryNameError = true;
			throw new ConsoleException(ConsoleMessageBundleUtils.getString("fieldRequired", "The {0} field is required field.", ConsoleMessageBundleUtils.getString("queryName", "query name")));
		}
		else
		{
			try
			{
				PSUtils.validateNoAsterisk(queryName, ConsoleMessageBundleUtils.getString("queryName", "query name"));
			}
			catch (ConsoleException e)
			{
				// An asterisk failure sets the error flag, as an empty name does.
				// The flags stay set until clearErrors.
				queryNameError = true;
				throw e;
			}
		}
		
	try
	{
		PSUtils.validateNoAsterisk(description, ConsoleMessageBundleUtils.getString("description", "description"));
	}
	catch (ConsoleException e)
	{
		descriptionError = true;
		throw e;
	}
}

/**
 * Nothing to save for queries.
 */
protected void saveOldValues()
{
}

/**
 * This method saves data that a user has entered by creating the query.
 */
public void saveData() throws ConsoleException
{
	HashMap queryHashMap = new HashMap();
	queryHashMap.put("QUERY_NAME", getQueryName());
	// An empty description is left out of the map entirely rather than sent as "".
	if (getDescription().length() > 0)
	{
		queryHashMap.put("DESCRIPTION", getDescription());
	}
	queryHashMap.put("QUERY_CRITERIA", deviceCriteria.getCriteriaObject());

	// The map returned for the created query is what gets announced below.
	HashMap newQuery = DMConnection.createQuery(queryHashMap);
	
	//Notify that this query was added.
	NodeUtils.consoleDataAdded(new ConsoleData(newQuery, "ConsoleQuery"));
}

public void clearErrors()
{
	queryNameError = false;
	descriptionError = false;
}

public void setQueryName(String theQueryName)
{
	if (theQueryName == null)
	{
		queryName = "";
	}
	else
	{
		queryName = theQueryName;
	}
}

public void setDescription(String theDescription)
{
	if (theDescription == null)
	{
		description = "";
	}
	else
	{
		description = theDescription;
	}
}

public void setQueryCriteria(AbstractQuery theAbstractQuery)
{
	// A null argument is ignored and the previous criteria kept.
	if (theAbstractQuery != null)
	{
		abstractQuery = theAbstractQuery;
	}
}

public void setQueryViewableCriteria(String theQueryViewableCriteria)
{
	if (theQueryViewableCriteria == null)
	{
		queryViewableCriteria = "";
	}
	else
	{
		queryViewableCriteria = theQueryViewableCriteria;
	}
}

public void setDeviceCriteria(DeviceCriteria theDeviceCriteria)
{
	deviceCriteria = theDeviceCriteria;
}

public String getQueryName()
{
	return queryName;
}

public String getDescription()
{
	return description;
}

public AbstractQuery getQueryCriteria()
{
	return abstractQuery;
}

public String getQueryViewableCriteria()
{
	return queryViewableCriteria;
}

public boolean getQueryNameError()
{
	return queryNameError;
}

public boolean getDescriptionError()
{
	return descriptionError;
}

public DeviceCriteria getDeviceCriteria()
{
	return deviceCriteria;
}

protected int getType()
{
	return 7;
}
}
