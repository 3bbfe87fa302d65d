/*
 * Reads, creates and deletes rows of the Named_Query table through DM_API, and lists names from
 * the Named_Query and Query_View tables. The by-ID and by-name lookups build a WHERE clause and
 * pass it to the shared string-clause reader. That reader maps each row into a NamedQuery and
 * returns null when nothing matches, and both lookups then require exactly one result. Creation
 * first runs validateQueryObj, which checks that the name is unique with its own read and builds
 * the column map; it then inserts the row and returns the QUERY_ID taken from the insert result. A
 * DMAPIException from the data layer is rethrown wrapped in an APIException.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class NamedQueryManager extends API_Manager implements ServerAPIConstants 
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
    private static final String CLASS_NAME = "com.syrerio.dms.api.NamedQueryManager";
    
    /**
     * Columns requested by getNamedQuery(String); it is filled once in the static block below and
     * shared by every call of that method.
     */
    static ArrayList NamedQuerySelectionList;
    
    static 
    {
        NamedQuerySelectionList = new ArrayList ();
        NamedQuerySelectionList.add ("QUERY_ID");
        NamedQuerySelectionList.add ("QUERY_NAME");
        NamedQuerySelectionList.add ("DESCRIPTION");
        NamedQuerySelectionList.add ("QUERY_CRITERIA");
    }
    
    static final String[] QueryAttributes = { "QUERY_ID", "QUERY_NAME", "QUERY_CRITERIA", "VIEWABLE_CRITERIA" };
    
    /**
     * The only instance is created in validateQueryObj, which needs one to call the instance
     * method restructureDeviceQuery.
     */
    protected NamedQueryManager () throws APIException
    {
    }

    public static NamedQuery getNamedQuery (long queryID)  throws APIException
    {
		final String mName = "getNamedQuery";
		
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
        
        // Only zero is rejected here; a negative ID still reaches the read and is reported as
        // InvalidQueryID unless exactly one row has that ID.
        if (queryID == 0)
        {
            throw new APIException ("InvalidQueryID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long (queryID),null);
        }
        
        String whereClause = "WHERE QUERY_ID=" + queryID;
        
        NamedQuery[] namedQueries = getNamedQuery (whereClause);
    
        // A count other than one, including the null returned when no row matches, is reported as
        // InvalidQueryID.
        if (namedQueries == null || namedQueries.length != 1)
        {
            throw new APIException ("InvalidQueryID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long (queryID),null);
        }
        
        DMRASTraceLogger.exit (CLASS_NAME, mName, COMP_API);
        
        return namedQueries[0];
    }

    public static NamedQuery getNamedQueryFromName (String queryName)  throws APIException
    {
		final String mName = "getNamedQueryFromName";
		
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
        
        if (queryName == null || queryName.length () == 0)
        {
            throw new APIException ("MissingInputForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        
        // single quotes are doubled so the name stays inside the SQL literal
        String whereClause = "WHERE QUERY_NAME='" + queryName.replace ("'", "''") + "'";
        
        NamedQuery[] namedQueries = getNamedQuery (whereClause);
    
        // No match, or more than one row with this name, is reported as InvalidQueryName; for
        // example, the name O'Neil is searched as QUERY_NAME='O''Neil'.
        if (namedQueries == null || namedQueries.length != 1)
        {
            throw new APIException ("InvalidQueryName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", queryName,null);
        }
        
        DMRASTraceLogger.exit (CLASS_NAME, mName, COMP_API);
        
        return namedQueries[0];
    }

    /**
     * The whereClause is passed to DM_API.read unchanged, so callers must supply the complete
     * clause, including the WHERE keyword and any quoting. Rows come back sorted by QUERY_NAME,
     * and null is returned instead of an empty array when no row matches.
     */
    public static NamedQuery[] getNamedQuery (String whereClause)  throws APIException
    {
        try 
        {
            String orderBy = "ORDER BY QUERY_NAME";
            
            ArrayList namedQueryRows = DM_API.read("Named_Query", NamedQuerySelectionList, whereClause, orderBy,-1);
              
			if (namedQueryRows == null || namedQueryRows.size() <= 0)
            {
                return null;
            }
            
			NamedQuery[] listOfNamedQueries = new NamedQuery[namedQueryRows.size()];
			
            for (int x = 0; x < namedQueryRows.size(); x++)
            {
                // Each row is a HashMap keyed by column name, and createNamedQueryObj copies its
                // fields into a new NamedQuery.
                listOfNamedQueries[x] = NamedQueryManager.createNamedQueryObj ((HashMap) namedQueryRows.get (x));
            }
			
			return listOfNamedQueries;
        } 
        catch(DMAPIException ex) 
        {
            throw new APIException (ex);
        }
    }

    public static void deleteNamedQuery (long queryID)  throws APIException
    {
		final String mName = "deleteNamedQuery";
		
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
        
        if (queryID == 0)
        {
            throw new APIException ("InvalidQueryID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long (queryID),null);
        }
        
        String whereClause = "WHERE QUERY_ID= " + queryID;
        
		try
        {
			// DM_API.delete returns the number of rows removed; any count other than one, such as
			// zero for an unknown ID, becomes InvalidQueryID.
			int howMany = DM_API.delete ("Named_Query", whereClause);
		
            if (howMany != 1)
            {
                throw new APIException ("InvalidQueryID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long (queryID),null);
            }
        }
        catch (DMAPIException ex)
        {
            throw new APIException (ex);
        }

        DMRASTraceLogger.exit (CLASS_NAME, mName, COMP_API);
    }
  
    public static long createNamedQuery (NamedQuery queryObj)  throws APIException
    {
	    final String mName = "createNamedQuery";
		
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
        
        // Validation throws an APIException for a positive ID, a missing name or a duplicate name,
        // so in those cases the insert is never reached.
        HashMap queryAttributes = NamedQueryManager.validateQueryObj (queryObj);
        
        try 
        {
			
            HashMap modifiedHashMap = DM_API.insert ("Named_Query", queryAttributes);
			
			// The map returned by the insert is expected to carry QUERY_ID as a Long; if that
			// value is missing, there is no ID to return and InternalError is raised.
			Long queryID = (Long)modifiedHashMap.get("QUERY_ID");
			
			if (queryID != null)
			{
				DMRASTraceLogger.exit (CLASS_NAME, mName, COMP_API);
				
				return queryID.longValue ();
			}
			else
			{
				throw new APIException ("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "NamedQueryManager.createNamedQuery", null);
			}
        } 
        catch (DMAPIException ex) 
        {
            throw new APIException (ex);
        }
    }
    
    public static String[] getQueryViews () throws com.syrerio.dms.api.APIException
    {
    	final String mName = "getQueryViews";
    	
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
    
        try 
        {
        	ArrayList selection = new ArrayList ();
        	
        	// DISTINCT is passed as part of the selection entry so that repeated view names
        	// collapse to one row; each value is still read back under the plain VIEW_NAME key.
        	selection.add ("DISTINCT VIEW_NAME");
        	
			String orderBy = "VIEW_NAME";
			
			ArrayList results = DM_API.read ("Query_View", selection, null, orderBy, -1);
     
            // An empty result gives null, not an empty array, so callers must check for null.
            if (results == null || results.size() <= 0)
			{
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				
                return null;
			}
            
			String[] queryViews = new String[results.size()];
            
			for (int x = 0; x < results.size(); x++)
			{
                HashMap hm = (HashMap)results.get (x);
				
                queryViews[x] = (String)hm.get ("VIEW_NAME");
			}
			
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			
            return queryViews;
		} 
        catch (DMAPIException ex) 
        {
			throw new APIException (ex);
		}
    }
    
    public static String[] getNamedQueries () throws com.syrerio.dms.api.APIException
    {
    	final String mName = "getNamedQueries";
    	
        DMRASTraceLogger.entry (CLASS_NAME, mName, COMP_API);
    
        try 
        {
        	ArrayList selection = new ArrayList ();
        	
        	selection.add ("QUERY_NAME");
        	
			String orderBy = "QUERY_NAME";
			
			ArrayList results = DM_API.read ("Named_Query", selection, null, orderBy, -1);
     
            // Same null-for-empty rule as getQueryViews; the names come back sorted by QUERY_NAME.
            if (results == null || results.size() <= 0)
			{
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				
                return null;
			}
            
			String[] queryNames = new String[results.size()];
            
			for (int x = 0; x < results.size(); x++)
			{
                HashMap hm = (HashMap)results.get (x);
				
                queryNames[x] = (String)hm.get ("QUERY_NAME");
			}
			
            DMRASTraceLogger.exit (CLASS_NAME, mName, COMP_API);
			
            return queryNames;
		} 
        catch (DMAPIException ex) 
        {
			throw new APIException (ex);
		}
    }
    
    /**
     * Maps one row onto a NamedQuery. The casts assume QUERY_ID arrives as a Long and the text
     * columns arrive as Strings; any other type raises a ClassCastException.
     */
    private static NamedQuery createNamedQueryObj (HashMap queryStuff) throws APIException
    {
        NamedQuery namedQuery = new NamedQuery ();
        
        namedQuery.setQueryID ((Long) queryStuff.get ("QUERY_ID"));            
        namedQuery.setQueryName ((String) queryStuff.get ("QUERY_NAME"));
        namedQuery.setDescription ((String) queryStuff.get ("DESCRIPTION"));
        namedQuery.setQueryString ((String) queryStuff.get ("VIEWABLE_CRITERIA"));
    
        return namedQuery;
    }

	/**
	 * Checks a NamedQuery before creation and builds the column map to insert. QUERY_NAME is
	 * always present, DESCRIPTION only when it is non-empty, and QUERY_CRITERIA comes from the
	 * converted query. DM_API errors raised during the uniqueness read are wrapped as an
	 * APIException.
	 */
	private static HashMap validateQueryObj (NamedQuery queryObj)  throws APIException
    {
		try 
        {
			long id = queryObj.getQueryID ();
			
			// A positive ID is rejected. Zero or a negative ID passes, because the ID returned to
			// the caller is taken from the insert result.
			if (id > 0)
			{
				throw new APIException ("QueryIDNotAllowed", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
			}
			
			HashMap queryAttributes = new HashMap ();
    		
    		String queryName = queryObj.getQueryName (); 
    		
    		if (queryName == null || queryName.length () == 0)
    		{
    			throw new APIException ("MissingQueryName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
    		}
    		else
    		{
    			ArrayList selection = new ArrayList ();
    			
    			selection.add ("QUERY_NAME");
    			
    			// single quotes are doubled so the name stays inside the SQL literal
    			String whereClause = "WHERE QUERY_NAME='" + queryName.replace ("'", "''") + "'";
    		
    			// Duplicate-name check: any existing row with this name stops the create with
    			// QueryNameAlreadyExists.
    			ArrayList results = DM_API.read ("Named_Query", selection, whereClause, null, -1);
    		
    			if (results != null && results.size() > 0)
                {
                    throw new APIException ("QueryNameAlreadyExists", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", queryName,null);
                }
                
    			queryAttributes.put ("QUERY_NAME", queryName);
    		}
    		
    		String description = queryObj.getDescription ();
    	
    		if (description != null && description.length () != 0)
    		{
    			queryAttributes.put ("DESCRIPTION", description);
    		}
    		
    		Query queryParm = queryObj.getQuery ();
    		
    		// The Query parameter is converted to an AbstractQuery tree and then passed through
    		// restructureDeviceQuery. The restructured object itself, not a string, is stored as
    		// QUERY_CRITERIA.
    		AbstractQuery query = QueryUtils.convertQueryParmToQuery (queryParm);
        	
    		NamedQueryManager me = new NamedQueryManager ();
    		
    		AbstractQuery q = me.restructureDeviceQuery (query);
    		
    		queryAttributes.put ("QUERY_CRITERIA", q);
    		
			return queryAttributes;
		} 
        catch(DMAPIException ex) 
        {
			throw new APIException (ex);
		}
    }
}
