package com.syrerio.dms.common;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;

import java.util.ArrayList;

/**
 * <p>Title: DM Server</p>
 * <p>Description:
 *    Utility class with methods to support exists and not exists database queries.
 * </p>
 *
 */
public class NotExistsParserUtil implements DMAPIConstants, BaseDBConstants, DMRASConstants {

	/**
	 * Copyright
	 */
	public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private static final String COPYRIGHT_TEXT = Copyright.COPYRIGHT;
	
	/**
	 * CLASS_NAME used by the RAS to track the location of trace/error messages.
	 */
	private static final String CLASS_NAME = "com.syrerio.dms.common.NotExistsParserUtil";

	/**
	 * Name of the bundle for common Device Manager Exception Messages
	 */
	private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";
	/**
	 * Bundle for the invalid-condition and missing-criteria errors; exceptionMessages is used for
	 * an unknown query object.
	 */
	private static final String apiExceptionMessages = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";
	
	/**
	 * Builds an EXISTS subquery from the criteria of the query condition.
	 * @param	action the action passed on to the query parser
	 * @param	qc a query condition, either EXISTS or NOT EXISTS
	 * 
	 * @return 	String the generated sql text
	 * @throws	DMCommonException
	 */
	public String processExists(String action, QueryCondition qc) throws DMCommonException {
		return processRequest(action, qc, "EXISTS");
	}
	
	
	/**
	 * Builds a NOT EXISTS subquery from the criteria of the query condition.
	 */
	public String processNotExists(String action, QueryCondition qc) throws DMCommonException {
		return processRequest(action, qc, "NOT EXISTS");
	}
	
	/**
	 * Builds "cond (SELECT DISTINCT DeviceView.DEVICE_ID FROM ... WHERE ...)" from the
	 * criteria of the query condition.
	 */
	public String processRequest(String action, QueryCondition qc, String cond) throws DMCommonException {
		String condition = qc.getCondition();
		
		// The condition must be EXISTS or NOT EXISTS. The keyword written comes from cond, so
		// processExists on a NOT EXISTS condition still emits EXISTS.
		if ((!condition.equals("NOT EXISTS")) && (!condition.equals("EXISTS")))
				throw new DMCommonException("InternalError", apiExceptionMessages, "invalid condition", null);
		
		ArrayList queryList = qc.listCriteria();
		
		// Rejecting empty criteria guarantees the WHERE clause has at least one term.
		if (queryList.size()==0)
			throw new DMCommonException("InternalError", apiExceptionMessages, "missing criteria", null);
		
		String returnString = cond + " (" + "SELECT DISTINCT DeviceView.DEVICE_ID FROM ";
		String whereClause = "WHERE ";
		String columnName = null;
		String operator = null;
		Object criteria = null;
		
		// A fresh parser per call keeps its table list from collecting tables from earlier
		// requests.
		QueryParserUtil qParser = new QueryParserUtil();
		
		for (int x=0; x<queryList.size(); x++) {
			
			// " AND " goes before every term after the first.
			if (x>0)
				whereClause += " AND ";
			
			AbstractQuery q = (AbstractQuery) queryList.get(x);
			
			if (q instanceof com.syrerio.dms.api.QueryItem) {
				
				columnName = ((QueryItem) q).getAttribute();
				operator = ((QueryItem) q).getOperator();
				criteria = ((QueryItem) q).getValue();
				
				whereClause += " " + qParser.processWhereSegment(action, columnName, operator, criteria);
				
			} 
			
			else if (q instanceof com.syrerio.dms.api.QueryCondition) {
				
				whereClause += " " + qParser.makeComplexWhereClause(action, (QueryCondition) q);
				
			} else { // we found a query entry that is neither item, or condition, quit.
				
				throw new DMCommonException("InvalidQueryObject", exceptionMessages, null);
				
			}
			
		} // end loop to produce where clause items
		
		// TableList holds the tables referenced by the segments built above, so it must be read
		// after the loop. The list is the parser's own and is added to in place.
		ArrayList fromList = qParser.TableList;
		
		if (fromList.size() == 0)
		{
			// Default to the DeviceView Table.
			fromList.add("DeviceView");
		}
		
		String from = "";
		for (int x = 0; x < fromList.size(); x++) {
		   if (x > 0)
		   {  
		  	from += ",";
		   }
		  from += fromList.get(x);  
		}
		
		// append the join criteria for the tables used
		whereClause += qParser.constructJoinCriteria();
		
		// assemble the sql text so we get something back.
		returnString += from + " " + whereClause + ")" ;
		
	// Example: cond "NOT EXISTS" with one DeviceView item gives "NOT EXISTS (SELECT DISTINCT
	// DeviceView.DEVICE_ID FROM DeviceView WHERE  <term><join>)".
	return returnString;
	}

}
