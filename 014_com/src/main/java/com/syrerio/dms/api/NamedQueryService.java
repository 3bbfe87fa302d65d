package com.syrerio.dms.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Locale;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;

/**
 * SOAP-facing wrapper over NamedQueryManager. Each method traces its entry, applies the caller's
 * locale to any APIException, and rethrows it as a SOAPException with a server fault code.
 */
public class NamedQueryService implements APIConstants
{
	private static final String API_MSG_FILE = "com.syrerio.dms.api.APIExceptionMsgs";

    public long createNamedQuery(NamedQuery namedQuery, Locale locale) throws Exception
    {
        // namedQuery.toString() is evaluated for the trace, so a null argument fails here with
        // NullPointerException before the manager is reached.
        DMRASTraceLogger.entry (this, "createNamedQuery", DMRASConstants.COMP_API, namedQuery.toString () + " Locale = " + locale);
		
		try
        {
            return NamedQueryManager.createNamedQuery (namedQuery);
        }
        catch (APIException e)
        {
			// The locale is applied before the message text is taken for the fault, and that order
			// is kept in every method.
			e.setLocale (locale);
			
            throw new SOAPException (Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage ());
        }
    }
	
	
	
	/**
	 * This method gets a named query given the query ID.
	 *
	 * @param queryID Query ID
	 *
	 * @return NamedQuery object
	 */
	public NamedQuery getNamedQuery(long queryID, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getNamedQuery", DMRASConstants.COMP_API, "queryID = " +queryID + " Locale = " + locale);
		
		try
		{
			return NamedQueryManager.getNamedQuery(queryID);
		}
		catch(APIException e)
		{
			e.setLocale(locale);
			
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage());
		}
	}

	/**
	 * This method gets a named query given the query
	 * name.
	 *
	 * @param queryName - name of the NamedQuery
	 * that is being searched
	 * @return NamedQuery Object 
	 */
	public NamedQuery getNamedQueryFromName(String queryName, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getNamedQueryFromName", DMRASConstants.COMP_API, "queryName = " + queryName + " Locale = " + locale);
		
		try
		{
			return NamedQueryManager.getNamedQueryFromName(queryName);
		}
		catch(APIException e)
		{
			e.setLocale(locale);
			
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage());
		}
	}

	/**
	 * This method deletes a named query given the query id.
	 *
	 * @param query_id Query ID
	 */
	public void deleteNamedQuery(long query_id, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "deleteNamedQuery", DMRASConstants.COMP_API, "query_id = " + query_id + " Locale = " + locale);
		
		try
		{
			// Zero and negative IDs are both rejected here, with MISSING_ATTRIBUTE from this
			// package's message file. The manager itself rejects only 0.
			if (query_id <= 0)
			{
				throw new APIException("MISSING_ATTRIBUTE", API_MSG_FILE, "QUERY_ID", "NamedQuery", null);
			}
						
			NamedQueryManager.deleteNamedQuery(query_id);
		}
		catch(APIException e)
		{
			e.setLocale (locale);
			
			throw new SOAPException (Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage ());
		}
	}

	/**
	 * This method lists all query views.
	 *
	 * @return String[] of query view names
	 */   
	public String[] getQueryViews(Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getQueryViews", DMRASConstants.COMP_API, "Locale = " + locale);
		
		try
		{
			return NamedQueryManager.getQueryViews();
		}
		catch(APIException e)
		{			
			e.setLocale (locale);
				
			throw new SOAPException (Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage ());		
		}
	}
	
	/**
	 * This method lists all named queries.
	 *
	 * @return String[] of query names
	 */   
	public String[] getNamedQueries(Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getNamedQueries", DMRASConstants.COMP_API, "Locale = " + locale);
		
		try
		{
			return NamedQueryManager.getNamedQueries();
		}
		catch(APIException e)
		{			
			e.setLocale (locale);
				
			throw new SOAPException (Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage ());		
		}
	}
	

	
	/**
	 * This method lists the query attributes of the query view.
	 *
	 * @param queryViewName query view name that is being passed
	 * @return String[] of query attributes
	 */
	public String[] getQueryAttributeNames(String queryViewName, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry (this, "getQueryAttributeNames", DMRASConstants.COMP_API, "queryViewName = " + queryViewName + " locale = " + locale);
		
		try
		{
			// This call goes to DeviceManager, yet its errors are still reported under the
			// NamedQueryService fault code.
			return DeviceManager.getQueryAttributeNames(queryViewName);
		}
		catch(APIException e)
		{			
			e.setLocale (locale);
				
			throw new SOAPException (Constants.FAULT_CODE_SERVER + ".NamedQueryService", e.getMessage ());
		}
	}
}
