package com.syrerio.dms.twg.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class DBManagingService implements TWGDBConstants, DMRASConstants  { 
	
	/**
	 * Generates a prepared SQL insert statement for a variable number of parameters.
	 * @param tableName name of the table that is going to be inserted into
	 * @param fields HashMap containing fields names and corresponding fields values
	 * @return a prepared insert statement
	 */
	protected String insertStatement(String tableName, HashMap fields){
		Iterator ks = fields.keySet().iterator();
		Iterator vs = fields.values().iterator();
		
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO ");
		sql.append(tableName).append(" (");
		int i=0;
		while (ks.hasNext()){
			if (i>0) sql.append(", ");
			sql.append(ks.next());
               
			i++;
		}
		sql.append(") VALUES (");
		i=0;
		while(vs.hasNext()){
			if (i>0) sql.append(", ");			
			sql.append(translateDBValue(vs.next()));			
			i++;
		}
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "insertStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();
		
	}

	/**
	 * Generates prepared SQL select statement that returns all rows matching the conditions in the passed fields HashMap and order results by 
	 * order field.
	 * @param tableName name of the table to be searched
	 * @param fields HashMap containing field names and corresponding field values as conditions
	 * @param orderField order field
	 * @return a prepared select statement
	 */
	protected String selectAllOrderedStatement(String tableName, HashMap fields, String orderField){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		if (fields != null){
			Iterator ks = fields.keySet().iterator();
			Iterator vs = fields.values().iterator();
			if (fields != null && fields.size()>0){
				sql.append(" WHERE (");
			}
			int i=0;
			while (ks.hasNext()){
				if (i>0)
					sql.append(" AND ");
				Object obj = vs.next();				
				sql.append(ks.next()).append(" = ").append(translateDBValue(obj));
				i++;
			}
			if (fields != null && fields.size()>0){
				sql.append(")");
			}
		}		
		if (orderField != null ){
			sql.append(" ORDER BY ").append(orderField);
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectAllStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select statement that returns all rows matching the conditions in the passed fields HashMap.
	 * A null value is matched with IS NULL.
	 * @param tableName name of the table to be searched
	 * @param fields HashMap containing field names and corresponding field values as conditions
	 * @return a prepared select statement
	 */
	protected String selectAllStatement(String tableName, HashMap fields){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		if (fields != null){
			Iterator ks = fields.keySet().iterator();
			Iterator vs = fields.values().iterator();
			if (fields != null && fields.size()>0){
				sql.append(" WHERE (");
			}
			int i=0;
			while (ks.hasNext()){
				if (i>0)
					sql.append(" AND ");
				Object obj = vs.next();
				if(obj!=null){
					sql.append(ks.next()).append(" = ").append(translateDBValue(obj));
				}else{
					sql.append(ks.next()).append(" IS NULL ");

				}	
				i++;
			}
			if (fields != null && fields.size()>0){
				sql.append(")");
			}
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectAllStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select statement that returns the passed fields of all rows matching the conditions in the passed filters HashMap.
	 * @param tableName name of the table to be searched
	 * @param fields names of the fields to be returned
	 * @param filters HashMap containing field names and corresponding field values as conditions
	 * @return a prepared select statement
	 */
	protected String selectPartStatement(String tableName, String[] fields, HashMap filters){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		for (int i=0; i<fields.length; i++){
			if (i > 0)
				sql.append(", ");
			sql.append(fields[i]);
		}
		sql.append(" FROM ");
		sql.append(tableName);		
		if (filters != null){
			Iterator keys = filters.keySet().iterator();
			Iterator vs = filters.values().iterator();
			if (filters.size()>0)
				sql.append(" WHERE (");
			int i=0;
			while (keys.hasNext()){
				if (i>0)
					sql.append(" AND ");				
				String value = translateDBValue(vs.next());				
				sql.append(keys.next()).append(" = ").append(value);
				i++;
			}		
			if (filters.size()>0) //ending parentheses are needed only if filters are available
				sql.append(")");
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectAllStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	
	/**
	 * Generates prepared SQL select statement that returns all rows matching the conditions in the passed filters HashMap
	 * and whose nullabledField is null or not null.
	 * @param tableName name of the table to be searched
	 * @param filters HashMap containing field names and corresponding field values as conditions
	 * @param nullabledField name of the field checked for null
	 * @param nullable true to match a null value, false to match a non-null value
	 * @return a prepared select statement
	 */
	protected String selectAllNullFilterStatement(String tableName, HashMap filters, String nullabledField, boolean nullable){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		sql.append(" WHERE (");
		if (filters != null){
			Iterator keys = filters.keySet().iterator();
			Iterator vs = filters.values().iterator();			
			int i=0;
			while (keys.hasNext()){
				String value = translateDBValue(vs.next());				
				sql.append(keys.next()).append(" = ").append(value);
				sql.append(" AND ");
				i++;
			}		
		}
		sql.append(" ").append(nullabledField).append(nullable?" IS NULL ":" IS NOT NULL ");
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "selectAllStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select distinct statement that returns the passed fields of all rows matching the conditions
	 * in the passed filters HashMap and whose nullabledField is null or not null.
	 * @param tableName name of the table to be searched
	 * @param fields names of the fields to be returned
	 * @param filters HashMap containing field names and corresponding field values as conditions
	 * @param nullabledField name of the field checked for null
	 * @param nullable true to match a null value, false to match a non-null value
	 * @return a prepared select statement
	 */
	protected String selectDistinctNullFilterStatement(String tableName, String[] fields, HashMap filters, String nullabledField, boolean nullable){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		for (int i=0; i<fields.length; i++){
			if (i > 0)
				sql.append(", ");
			sql.append(fields[i]);
		}
		sql.append(" FROM ");
		sql.append(tableName);
		sql.append(" WHERE (");
		if (filters != null){
			Iterator keys = filters.keySet().iterator();
			Iterator vs = filters.values().iterator();			
			int i=0;
			while (keys.hasNext()){
				String value = translateDBValue(vs.next());				
				sql.append(keys.next()).append(" = ").append(value);
				sql.append(" AND ");
				i++;
			}		
		}
		sql.append(" ").append(nullabledField).append(nullable?" IS NULL ":" IS NOT NULL ");
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "selectAllStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}

	/**
	 * Generates prepared SQL select statement that returns all rows whose itemName value is one of the passed items.
	 * @param tableName name of the table to be searched
	 * @param itemName name of the field to be matched
	 * @param items values to be matched
	 * @return a prepared select statement
	 */
	protected String selectRangeStatement(String tableName, String itemName, Object[] items){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ").append(tableName).append(" ");
		sql.append("WHERE ").append(itemName).append(" IN (");		
		for (int i=0; i<items.length; i++){
			if (i>0)
				sql.append(", ");
			sql.append(translateDBValue(items[i]));
		}
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "selectRangeStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select statement that returns the passed fields of all rows whose itemName value is one
	 * of the passed items, or is null if items is null.
	 * @param tableName name of the table to be searched
	 * @param fields names of the fields to be returned
	 * @param itemName name of the field to be matched
	 * @param items values to be matched
	 * @return a prepared select statement
	 */
	protected String selectRangeStatement(String tableName, String[] fields, String itemName, Object[] items){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		for (int i=0; i<fields.length; i++){
			if (i>0)sql.append(", ");			
			sql.append(fields[i]);
		}
		sql.append(" FROM ").append(tableName).append(" ");
		if (items != null){
			sql.append("WHERE ").append(itemName).append(" IN (");		
			for (int i=0; i<items.length; i++){
				if (i>0)sql.append(", ");			
				sql.append(translateDBValue(items[i]));
			}
			sql.append(")");
		}else{
			sql.append("WHERE ").append(itemName).append(" IS NULL");
		}
		DMRASTraceLogger.debug(524288L, cvClassname, "selectRangeStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	
	protected String selectNullFilterStatement(String tableName, String itemName, boolean isNull){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ").append(tableName).append(" WHERE ").append(itemName);
		if (isNull){			
			sql.append(" IS NULL");			
		}else{
			sql.append( " IS NOT NULL");			
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectNullFilterStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select statement that returns all rows whose itemName value is one of the passed items
	 * and whose nullabledField is null or not null.
	 * @param tableName name of the table to be searched
	 * @param itemName name of the field to be matched
	 * @param items values to be matched
	 * @param nullabledField name of the field checked for null
	 * @param nullable true to match a null value, false to match a non-null value
	 * @return a prepared select statement
	 */
	protected String selectRangeStatement(String tableName, String itemName, Object[] items, String nullabledField, boolean nullable){
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ").append(tableName).append(" ");
		sql.append("WHERE ").append(itemName).append(" IN (");		
		for (int i=0; i<items.length; i++){
			if (i>0)
				sql.append(", ");
			sql.append(translateDBValue(items[i]));
		}
		sql.append(")");
		sql.append(" AND ").append(nullabledField);
		if (nullable){			
			sql.append(" IS NULL");			
		}else{
			sql.append( " IS NOT NULL");			
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectRangeStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select distinct statement that returns the passed fields of all rows matching the conditions
	 * in the passed filters HashMap.
	 * @param tableName name of the table to be searched
	 * @param fields names of the fields to be returned
	 * @param filters HashMap containing field names and corresponding field values as conditions
	 * @return a prepared select statement
	 */
	protected String selectDistinctStatement(String tableName, String[] fields, HashMap filters){
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		for (int i=0; i<fields.length; i++){
			if (i > 0)
				sql.append(", ");
			sql.append(fields[i]);
		}
		sql.append(" FROM ");
		sql.append(tableName);		
		if (filters != null){
			Iterator keys = filters.keySet().iterator();
			Iterator vs = filters.values().iterator();
			if (filters.size()>0)
				sql.append(" WHERE (");
			int i=0;
			while (keys.hasNext()){
				if (i>0)
					sql.append(" AND ");				
				String value = translateDBValue(vs.next());				
				sql.append(keys.next()).append(" = ").append(value);
				i++;
			}		
			if (filters.size()>0) //ending parentheses are needed only if filters are available
				sql.append(")");
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectDistinctStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL select distinct statement that returns the passed fields of all rows whose itemName value
	 * is one of the passed items, or is null if items is null.
	 * @param tableName name of the table to be searched
	 * @param fields names of the fields to be returned
	 * @param itemName name of the field to be matched
	 * @param items values to be matched
	 * @return a prepared select statement
	 */
	protected String selectDistinctRangeStatement(String tableName, String[] fields, String itemName, String[] items){		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		for (int i=0; i<fields.length; i++){
			if (i > 0)
				sql.append(", ");
			sql.append(fields[i]);
		}
		sql.append(" FROM ");
		sql.append(tableName);		
		if (items != null){
			sql.append(" WHERE ").append(itemName).append(" IN (");		
			for (int i=0; i<items.length; i++){
				if (i>0)
					sql.append(", ");
				sql.append(translateDBValue(items[i]));
			}
			sql.append(")");
		}else{
			sql.append(" WHERE ").append(itemName).append(" IS NULL");
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "selectDistinctRangeStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL delete statement that deletes all rows matching the conditions in the passed fields HashMap.
	 * A null value is matched with IS NULL.
	 * @param tableName name of the table the entries are deleted from
	 * @param fields HashMap containing field names and corresponding field values as conditions
	 * @return a prepared delete statement
	 */
	protected String deleteStatement(String tableName, HashMap fields){
		
		StringBuffer sql = new StringBuffer();
		sql.append("DELETE FROM ").append(tableName);
		if (fields != null){
			Iterator ks = fields.keySet().iterator();
			Iterator vs = fields.values().iterator();
			if (fields.size()>0){
				sql.append(" WHERE (");
			}
			int i=0;
			while (ks.hasNext()){
				if (i>0)
					sql.append(" AND ");								
				Object obj = vs.next();
				if (obj!=null){
					sql.append(ks.next()).append(" = ").append(translateDBValue(obj));
				}else{
					sql.append(ks.next()).append(" IS NULL ");
				}
				i++;
			}
			if (fields.size()>0){
				sql.append(")");
			}
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "deleteStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL delete statement that deletes all rows whose discriminator value is one of the passed groupItems.
	 * Without groupItems all rows are deleted.
	 * @param tableName name of the table the entries are deleted from
	 * @param discriminator name of the field to be matched
	 * @param groupItems values to be matched
	 * @return a prepared delete statement
	 */
	protected String deleteRangeStatement(String tableName, String discriminator, Object[] groupItems){
		
		StringBuffer sql = new StringBuffer();
		sql.append("DELETE FROM ").append(tableName);
		if (groupItems != null && groupItems.length>0){
			sql.append(" WHERE ").append(discriminator).append(" IN (");
			for (int i=0; i<groupItems.length; i++){
				if (i > 0)
					sql.append(", ");
				sql.append(translateDBValue(groupItems[i]));
			}
			sql.append(")");
		}		
		DMRASTraceLogger.debug(524288L, cvClassname, "deleteStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL delete statement that deletes all rows whose discriminator value is one of the passed groupItems.
	 * Without groupItems all rows are deleted.
	 * @param tableName name of the table the entries are deleted from
	 * @param discriminator name of the field to be matched
	 * @param groupItems values to be matched
	 * @return a prepared delete statement
	 */
	protected String deleteRangeStatement(String tableName, String discriminator, HashSet groupItems){		
		StringBuffer sql = new StringBuffer();
		sql.append("DELETE FROM ").append(tableName);
		if (groupItems != null && groupItems.size()>0){
			sql.append(" WHERE ").append(discriminator).append(" IN (");
			Iterator ks = groupItems.iterator();
			int i = 0;
			while (ks.hasNext()){
				if (i > 0)
					sql.append(", ");
				sql.append(translateDBValue(ks.next()));
				i++;
			}
			sql.append(")");
		}
		DMRASTraceLogger.debug(524288L, cvClassname, "deleteStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();		
	}
	/**
	 * Generates prepared SQL update statement that assigns the setValues to all rows whose groupItem value
	 * is one of the passed proposalIds
	 * @param tableName name of the table to be updated
	 * @param setValues HashMap containing fields that should be assigned new values
	 * @param groupItem name of the field that is a discriminator
	 * @param proposalIds range of items for which rows should be changed 
	 * @return a prepared update statement
	 */
	protected String updateRangeStatement(String tableName, HashMap setValues, String groupItem, Object[] proposalIds) {
		Iterator sk = setValues.keySet().iterator();
		Iterator sv = setValues.values().iterator();
		
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ").append(tableName).append(" SET ");
		
		int i=0;
		while(sk.hasNext()) {
			if (i > 0) sql.append(", ");
			sql.append(sk.next()).append(" = ");
			sql.append(translateDBValue(sv.next()));
			i++;			
		}
		
		sql.append(" WHERE ").append(groupItem).append(" IN (");
		for (int j=0; j < proposalIds.length; j++){
			if (j > 0) sql.append(", ");
			sql.append(translateDBValue(proposalIds[j]));
		}
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "updateParmsStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();
	}
	/**
	 * Generates prepared SQL update statement that assigns the setValues to all rows whose groupItem value
	 * is one of the passed groupValues and whose filterField differs from filterValue
	 * @param tableName name of the table to be updated
	 * @param setValues HashMap containing fields that should be assigned new values
	 * @param groupItem name of the field that is a discriminator
	 * @param groupValues range of items for filter
	 * @param filterField filter field name
	 * @param filterValue filter value
	 * @return a prepared update statement
	 */
	protected String updateRangeExcludeStatement(String tableName, HashMap setValues, String groupItem, long[] groupValues, String filterField, String filterValue) {
		Iterator sk = setValues.keySet().iterator();
		Iterator sv = setValues.values().iterator();
		
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ").append(tableName).append(" SET ");
		
		int i=0;
		while(sk.hasNext()) {
			if (i > 0) sql.append(", ");
			sql.append(sk.next()).append(" = ");
			sql.append(translateDBValue(sv.next()));
			i++;			
		}
		
		sql.append(" WHERE (");
		sql.append(groupItem).append(" IN (");
		for (int j=0; j < groupValues.length; j++){
			if (j > 0) sql.append(", ");
			sql.append(groupValues[j]);
		}
		sql.append(")");
		sql.append(" AND ");
		sql.append(filterField).append("!=").append(translateDBValue(filterValue));
		sql.append(" )");
		
		DMRASTraceLogger.debug(524288L, cvClassname, "updateParmsStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();
	}
	
	/**
	 * Generates prepared SQL update statement that assigns the setValues to all rows whose groupItem value
	 * is one of the passed groupValues
	 * @param tableName name of the table to be updated
	 * @param setValues HashMap containing fields that should be assigned new values
	 * @param groupItem name of the field that is a discriminator
	 * @param groupValues range of items for which rows should be changed 
	 * @return a prepared update statement
	 */
	protected String updateRangeStatement(String tableName, HashMap setValues, String groupItem, long[] groupValues) {
		Iterator sk = setValues.keySet().iterator();
		Iterator sv = setValues.values().iterator();
		
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ").append(tableName).append(" SET ");
		
		int i=0;
		while(sk.hasNext()) {
			if (i > 0) sql.append(", ");
			sql.append(sk.next()).append(" = ");
			sql.append(translateDBValue(sv.next()));
			i++;			
		}
		
		sql.append(" WHERE ").append(groupItem).append(" IN (");
		for (int j=0; j < groupValues.length; j++){
			if (j > 0) sql.append(", ");
			sql.append(groupValues[j]);
		}
		sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "updateRangeStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();
	}
	/**
	 * Generates prepared update statement that update all rows having the values passed in HashMaps
	 * @param tableName name of the table to be updated
	 * @param setValues HashMap containing field names that should be updates as the keys. Corresponding values are assigned to the fields.
	 * @param conditions HashMap containing field names and corresponding values. All these entries act as filters.
	 * @return a prepared update statement
	 */
	protected String updateStatement(String tableName, HashMap setValues, HashMap conditions){
		Iterator setnLables = setValues.keySet().iterator();
		Iterator setnVals = setValues.values().iterator();
		Iterator conLables = conditions.keySet().iterator();
		Iterator conVals = conditions.values().iterator();
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ").append(tableName).append(" SET ");
		int i=0;
		while (setnLables.hasNext()){
			if (i>0)sql.append(", ");
			sql.append(setnLables.next());
			sql.append(" = ").append(translateDBValue(setnVals.next()));
			i++;
		}
		if (conditions.size()>0) sql.append(" WHERE (");
		i=0;
		while (conLables.hasNext()){
			if (i>0) sql.append(" AND ");
			sql.append(conLables.next()).append(" = ").append(translateDBValue(conVals.next()));
			i++;
		}
		if (conditions.size()>0) sql.append(")");
		DMRASTraceLogger.debug(524288L, cvClassname, "updateParmsStatement", COMP_TWGAPI, "Will issue: "+sql);
		return sql.toString();
	}
	/**
	 * Generates a prepared SQL select statement for a count query on specified table. The statement returns the number of entries
	 * where specified field has a null value. 
	 * @param tableName the name of the table to be asked
	 * @param field name of the field where a null value is searched
	 * @return a prepared select statement
	 */
	protected String countStatementForNullField(String tableName, String field){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT COUNT(*) FROM ").append(tableName).append(" WHERE ").append(field).append(" IS NULL");
		return sql.toString();
	}	
	/**
	 * Generates a prepared SQL select statement for a count query on specified table. The statement returns the number of entries
	 * where specified field has a non-null value. 
	 * @param tableName the name of the table to be asked
	 * @param field name of the field where a non-null value is searched
	 * @return a prepared select statement
	 */
	protected String countStatementForNotNullField(String tableName, String field){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT COUNT(*) FROM ").append(tableName).append(" WHERE ").append(field).append(" IS NOT NULL");
		return sql.toString();
	}	
	/**
	 * Generates a prepared SQL statement for specified table based on the passed variable field within the table and
	 * all passed fields that act as conditions.
	 * @param tableName the name of the table to be asked
	 * @param variableField the field name that is used for calculating the count
	 * @param fields HashMap that containing fields and corresponding values as conditions 
	 * @return a prepared select statement
	 */
	protected String countStatement(String tableName, String variableField, HashMap fields){
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT COUNT ( ").append(variableField).append(") FROM ").append(tableName);
		if (fields != null){
			Iterator keys = fields.keySet().iterator();
			Iterator vs = fields.values().iterator();
			if (fields.size()>0)
				sql.append(" WHERE (");
			int i=0;
			while (keys.hasNext()){
				if (i>0)
					sql.append(" AND ");				
				String value = translateDBValue(vs.next());				
				sql.append(keys.next()).append(" = ").append(value);
				i++;
			}		
			if (fields.size()>0) //ending parentheses are needed only if filters are available
				sql.append(")");
		}
		return sql.toString();
	}
	
	/**
	 * Joins the passed values into a comma-separated list.
	 * @param values the values to be joined
	 * @return the comma-separated values
	 */
	protected String concatValues(Object[] values){
		
		StringBuffer whereItems = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) whereItems.append(", ");
			whereItems.append(values[i]);
		}
		
		return whereItems.toString();
	}
	/**
	 * Joins the passed values into a comma-separated list.
	 * @param values the values to be joined
	 * @return the comma-separated values
	 */
	protected String concatValues(long[] values){
		
		StringBuffer whereItems = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) whereItems.append(", ");
			whereItems.append(values[i]);
		}
		
		return whereItems.toString();
	}

	// Strings other than the "?" placeholder are quoted as SQL literals, with embedded quotes doubled
	private String translateDBValue(Object obj) {
		StringBuffer sql = new StringBuffer();
		if (obj instanceof String && !obj.equals("?"))
			sql.append("'").append(((String) obj).replace("'", "''")).append("'");	
		else
			sql.append(obj);
		
		return sql.toString();
	}

	private static long translateLong(Long lRef) {
		long lValue = -1;	
		
		if (lRef != null)
			lValue = lRef.longValue();
			
		return lValue;
	} 
	
	
	
	private static final String cvClassname = DBManagingService.class.getName(); 
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
}
