package com.syrerio.dms.common;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.math.BigDecimal;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Utility methods to be used when converting Query object to String
 * 
 */

public class QueryParserUtil implements DMAPIConstants, BaseDBConstants, DMRASConstants{

   //copyright statement
   private final static String COPYRIGHT =
   "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   //trace logger
   private static final String CLASS_NAME = "com.syrerio.dms.common.QueryParserUtil";
   private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";
   private static final String apiExceptionMessages = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";

   //cache of meta data for devices
   private static HashMap MetaData = new HashMap();

   //template data for devices.
   private static HashMap DeviceTemplate = new HashMap();

   //the action for with item is being constructed
   static final String forViewing = "VIEW";
   static final String forProcessing = "PROCESS";

   // tables referenced by the where clause, used to build the FROM list
   ArrayList TableList = new ArrayList();

   void QueryParserUtil(){

   }


   /**
    *This method construct the FROM list for the constructed where clause
    *@return String returns the from list, starting with DeviceView followed by
    *the tables referenced by the where clause.
    */
   String constructFromList(){
      String mName = "constructFromList";
      DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
      String fromList = "DeviceView";

      if (TableList.size() > 0) {
         //if device view is already present, under either spelling, we need to remove it from the list
         if (TableList.contains("DeviceView")) {
            TableList.remove("DeviceView");
         }
         TableList.remove("DEVICEVIEW");
         for (int x = 0; x < TableList.size(); x++) {
            fromList+=",";
            fromList += " " + TableList.get(x);
         }
      }

      DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
      return fromList;
   }


   /**
    *This method constructs the join criteria that tie each table of the FROM list
    *to DeviceView by DEVICE_ID.
    *@return String " AND DeviceView.DEVICE_ID=<table>.DEVICE_ID" for each table other
    *than DeviceView, or an empty string.
    */
   String constructJoinCriteria(){
      String joinCriteria = "";
      for (int x = 0; x < TableList.size(); x++) {
         String tableName = (String) TableList.get(x);
         if (!tableName.equalsIgnoreCase("DeviceView")) {
            joinCriteria += " AND DeviceView.DEVICE_ID=" + tableName + ".DEVICE_ID";
         }
      }
      return joinCriteria;
   }


   /**
    * converts a AbstractQuery object into a string so that it can be added to
    * the where clause of the query.
    *
    * @param action action for which this query is being used. can be either View or Process
    * @param queryObj AbstractQuery object to parse
    *
    * @return String the AbstractQuery as a string for the Where Clause, or null if no query was passed
    *
    * @exception com.syrerio.dms.common.DMCommonException thrown to indicate problems parsing the AbstractQuery
    */
   public String convertToString(String action, AbstractQuery queryObj)
      throws DMCommonException {
      String mName = "convertToString";
      DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);

      if (queryObj == null) {
         DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_DATABASE,"AbstractQuery input object was null");
         return null;
      }

      //clear all contents from the table name/location list
      TableList.clear();

      String whereClause = "";

      if (queryObj instanceof QueryItem) {
         DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_DATABASE, "AbstractQuery is an instance of QueryItem");
         String attribute = ((QueryItem) queryObj).getAttribute();
         String operator = ((QueryItem) queryObj).getOperator();
         Object value = ((QueryItem) queryObj).getValue();

         String whereSegment = processWhereSegment(action, attribute,
            operator, value);
         whereClause = "WHERE " + whereSegment;
      } else if (queryObj instanceof QueryCondition) {
         DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_DATABASE, "AbstractQuery is an instance of QueryCondition");
         String complexWhere = makeComplexWhereClause(action,
            (QueryCondition) queryObj);
         whereClause = "WHERE " + complexWhere;
      }

      DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_DATABASE, "returning -- "+ whereClause);

      DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
      return whereClause;
   }

   /**
    * This method processes each segment of the Query condition.
    * For each segment it processes the attribute. If it has a '.', it is processed as a tableattribute
    * This is further processed to point to the correct table to which this attribute belongs.
    * It uses cached values of the attribute name and table name
    * If the attribute has no table name, it is processed to identify if it is a query id
    * or query name. Otherwise it is looked up in the device template to find the table it belongs to.
    * The join clause to join DeviceView table to the attribute table is also added to the where clause.
    */
   String processWhereSegment(String action, String attribute,
      String operator, Object value) throws DMCommonException {
      String mName = "processWhereSegment";
      DMRASTraceLogger.debug(1048576L, CLASS_NAME, mName, COMP_DATABASE, "creating where segment for attribute " + attribute);

      String whereSegment = "";

      if (attribute.indexOf(".") > 0) { //it contians an attribute table name
         String tableName = attribute.substring(0,
               attribute.indexOf(".")).toUpperCase();
         String attributeName = attribute.substring(attribute.indexOf(".") +
               1); //get the remaining
         DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_DATABASE, "working with table " + tableName + " attribute " + attributeName);
         //process the notification attribute table
         if (tableName.equals("NOTIFICATION")) {
            whereSegment += "(DEVICE_NOTIFICATION.ATTRIBUTE_NAME='" +
                  adjustSingleQuote(attributeName) + "' AND ";
            whereSegment += createWhereSegment(
                 "DEVICE_NOTIFICATION.ATTRIBUTE_VALUE", "STRING", operator, value) + ")";

            if (!TableList.contains("DEVICE_NOTIFICATION")) {
               TableList.add("DEVICE_NOTIFICATION");
            }
            //need to append the join where clause, to each segment, as each may be an OR branch
            whereSegment +=
               " AND DEVICE_NOTIFICATION.DEVICE_ID=DeviceView.DEVICE_ID";
         }else{
            HashMap rows;
            synchronized (QueryParserUtil.class) {
               if (!MetaData.containsKey(tableName)) {
                  addToMetaDataCache(tableName);
               }
               rows = (HashMap) MetaData.get(tableName);
            }

            if ((rows == null) || (rows.size() == 0)) {//no rows, table name does not exist
               throw new DMCommonException("InvalidTableName",apiExceptionMessages,tableName,null);
            }

            String dataType = (String) rows.get(attributeName);
            if (dataType == null) { //no datatype found, attribute does not exist in tabletable
                throw new DMCommonException("InvalidColumnName",apiExceptionMessages,tableName,attributeName,null);
            }
            whereSegment += createWhereSegment(attribute, dataType, operator,value);
            if (!TableList.contains(tableName)) {
               TableList.add(tableName.toUpperCase());
            }
            //need to append the join where clause, to each segment, as each may be an OR branch
            whereSegment +=
            " AND DeviceView.DEVICE_ID=" + tableName + "." + "DEVICE_ID";

         }

      } else { //no table name in the attribute
         attribute = attribute.toUpperCase();
         if (attribute.equals("DEVICE_NAME") ||
               attribute.equals("DEVICE_CLASS_NAME") ||
               attribute.equals("NOTIFICATION_TYPE")) { //check if it is a valid attribute
            whereSegment += createWhereSegment("DeviceView." + attribute,
               "STRING", operator, value);
         } else if ((attribute.equals("DEVICE_ID")) ||
               (attribute.equals("DEVICE_CLASS_ID"))) {
            whereSegment += createWhereSegment("DeviceView." + attribute,
               "NUMBER", operator, value);
         } else if (action.equals(forViewing) &&
               attribute.equals("QUERY_ID")) { //query attributes are used unqualified when viewing
            whereSegment += createWhereSegment(attribute, "NUMBER", operator,
               value);
         } else if (action.equals(forViewing) &&
               attribute.equals("QUERY_NAME")) { //query attributes are used unqualified when viewing
            whereSegment += createWhereSegment(attribute, "STRING", operator,
               value);
         } else if (action.equals(forProcessing) &&
               (attribute.equals("QUERY_ID") || attribute.equals("QUERY_NAME"))) { //this is a special case for processing queries

            if (!operator.equals("=")) {
               throw new DMCommonException("InvalidOperatorForQuery",exceptionMessages,operator,null);
            }
            String querySegment = QueryParser.xpandQueryToDeviceInClause(attribute,value);
            if (querySegment == null) { //no results from query, make sure where clause processes correctly
               querySegment = "DeviceView.DEVICE_ID IS NULL";
            }
            whereSegment += querySegment;
         } else if (attribute.equals("LEAVE_UNALTERED")){ //value is inserted as given

            whereSegment += " (" + value + ")";
            StringTokenizer st = new StringTokenizer((String)value," ");
            String firstWord = st.nextToken();
            if (firstWord.indexOf(".") > 0) {
               String tName = ((String)value).substring(0,((String)value).indexOf(".")).toUpperCase();
               if (!TableList.contains(tName)) {
                  TableList.add(tName);
               }

               if (!tName.equalsIgnoreCase("DeviceView")) {
                  //need to append the join where clause, to each segment, as each may be an OR branch
                  whereSegment +=
                  " AND DeviceView.DEVICE_ID=" + tName + "." + "DEVICE_ID";
               }
            }

         } else { //attribute needs further processing
            //if templatecache is empty, build it
            HashMap hm;
            synchronized (QueryParserUtil.class) {
               if ((DeviceTemplate == null) || (DeviceTemplate.isEmpty())) {
                  cacheDeviceTemplateData();
               }

               hm = (HashMap) DeviceTemplate.get(attribute.toUpperCase());
            }
            if ((hm == null) || (hm.isEmpty())) {
                throw new DMCommonException("InvalidDeviceAttribute",apiExceptionMessages,attribute,null);
            }
            String location = (String) hm.get("ATTRIBUTE_LOCATION");
            String type = (String)hm.get("TYPE");

            if ((location != null) && (location.length() > 0)) {

               if (action.equals(forViewing) && location.startsWith("CLASS")) {
                  //class attributes are compared as numbers when viewing
                  whereSegment += createWhereSegment(attribute, "NUMBER", operator,
                     value);
               } else if (action.equals(forProcessing) &&
                     location.startsWith("CLASS")) {
                  //class attributes add no restriction when processing
                  whereSegment += "DeviceView.DEVICE_ID IS NOT NULL";
               } else if (location.startsWith("TABLE")) {
                  String tableName = location.substring(6);
                  if ((tableName == null) || (tableName.length() == 0)) {//no table name to process
                     throw new DMCommonException("InternalError",apiExceptionMessages,attribute,null);
                  }
                  whereSegment +=
                     createWhereSegment(tableName + "." + attribute, type, operator, value);
                  if (!TableList.contains(tableName)) {
                     TableList.add(tableName);
                  }

                  if (!tableName.equalsIgnoreCase("DeviceView")) {
                     //need to append the join where clause, to each segment, as each may be an OR branch
                     whereSegment +=
                        " AND DeviceView.DEVICE_ID=" + tableName + "." + "DEVICE_ID";
                  }
               }
            } else {
               //not located in a table so must belong to DeviceView
               if (!TableList.contains("DeviceView")) {
                  TableList.add("DeviceView");
               }
               whereSegment += createWhereSegment("DeviceView." + attribute,
                  type, operator, value);
            }
         }
      }
      return whereSegment;
   }

   /**
    * method that makes the where clause out of a Query Condition
    * by looping through the Conditions list, and adding each condition in turn
    * to the whereclause.
    * @param clause
    * @return String, the where clause
    */
   String makeComplexWhereClause(String action, QueryCondition clause)
      throws DMCommonException {
      String condition = clause.getCondition();
      ArrayList criteriaList = clause.listCriteria();

      String whereClause = "(";

      for (int x = 0; x < criteriaList.size(); x++) {
         if (x > 0) {
            whereClause += " " + condition;
         }
         AbstractQuery q = (AbstractQuery) criteriaList.get(x);
         if (q instanceof QueryItem) {
            String attribute = ((QueryItem) q).getAttribute();
            String operator = ((QueryItem) q).getOperator();
            Object value = ((QueryItem) q).getValue();
            whereClause += " " + processWhereSegment(action, attribute,
               operator, value);
         } else if (q instanceof QueryCondition) {
            whereClause += " " +
                  makeComplexWhereClause(action, (QueryCondition) q);
         }else{
            throw new DMCommonException("InvalidQueryObject",exceptionMessages,null);
         }
      }
      whereClause += " )";
      return whereClause;
   }

   /**
    * String createWhereSegment(String attribute, String dataType, String operator, Object value)
    * returns the component String for a single where clause using the attribute, the operator
    * and the value.
    * @param attribute
    * @param dataType
    * @param operator
    * @param value
    * @return String
    */

   private String createWhereSegment(String attribute, String dataType, String operator,
        Object value)
      throws DMCommonException {

      String whereClause = attribute + " ";
      String modifiedValue = null;
      boolean modifiedValueHasQualifier = false;

      String qualifier =  "";

      if (value instanceof ArrayList) {
         if (((ArrayList)value).size() == 1) {
            value = ((ArrayList)value).get(0);
         }
      }

      //if the string value has no length, set to null
      if (value instanceof String) {
         String s = ((String)value).trim();
         if (s.length() == 0 || s == null){value = null;}
      }

      //operators can be either of the following:
      //=, !=, >, >=, <, <=
      // IN, NOT IN, IS NULL, IS NOT NULL, LIKE, NOT LIKE
      //1) for null value, the operator can only be = or !=, else exception
      //      null value -> IS NULL or IS NOT NULL
      //2) *'s in string; operator mapped to LIKE or NOT LIKE
      //3) ArrayList for value; operator mapped to IN or NOT IN

      //first check for IS NULL or IS NOT NULL op and modify it if necessary
      if (operator.equals("IS NULL")) {
         qualifier = "IS NULL";
      }
      if (operator.equals("IS NOT NULL")) {
         qualifier = "IS NOT NULL";
      }

      if (value == null) { //null attribute vlaue
         if (operator.equals("=")) {
            qualifier = "IS NULL";
         }else if (operator.equals("!=")){
            qualifier = "IS NOT NULL";
         }else{//no other operator can be used with null value
            throw new DMCommonException("InvalidOperatorForNullValue",exceptionMessages,operator,null);
         }
      }else if (value instanceof ArrayList) { //list of values

         //check for wildcards in case of a string
         if (dataType.equals("STRING")) {
            //first loop over arraylist of possible values to see if any of them contains a '*'
            boolean containsWildCards = false;
            ArrayList aValue = (ArrayList) value;
            for (int i = 0; i < aValue.size(); i++) {
               String newValue = wildCardCheck((String) aValue.get(i));
               if (newValue != null) {
                  containsWildCards = true;
                  modifiedValueHasQualifier = true;
                  break;
               }
            }
            if (containsWildCards) {
               char escapeChar =  '\\' ;
               if (operator.equals("=")) {
                  qualifier = "LIKE";
               } else if (operator.equals("!=")) {
                  qualifier = "NOT LIKE";
               }
               modifiedValue="";
               for (int i = 0; i < aValue.size(); i++) {
                  if (i > 0) {
                     modifiedValue += (operator.equals("!=") ? " AND " : " OR ") + attribute;
                  }
                  String newValue = wildCardCheck((String) aValue.get(i));
                  if (newValue != null) {
                     modifiedValue+= " " + qualifier +" '"+ adjustSingleQuote(newValue)+"' escape '"+escapeChar+"'";
                  }else{
                     modifiedValue+= " " + operator +" '"+ adjustSingleQuote((String) aValue.get(i))+"'";
                  }

               }
            }
         }

         if (qualifier == "") { //no wild cards found in any of the list values

            if (operator.equals("=")) {
               qualifier = "IN";
            } else if (operator.equals("!=")) {
               qualifier = "NOT IN";
            } else {
                throw new DMCommonException("InvalidOperatorForListOfValues",exceptionMessages,operator,null);
            }

            String list = "(";
            ArrayList values = (ArrayList) value;
            for (int x = 0; x < values.size(); x++) {
               Object item = values.get(x);
               if (x > 0) {
                  list+=", ";
               }
               //check to see if th eitem is a date ,create it if necessary
               if (dataType.equals("DATE")){
                  if (item instanceof String) {
                      item = createDateFromString((String)item);
                  }
                  list += processDate(item);
               }else if (dataType.equals("STRING")){
                  list += "'" + adjustSingleQuote((String)item) + "'";
               }else{
                 list+= item;
               }

            }
            list += ")";
            modifiedValue = list;
         }

      }else{//it is a value; check for wild cards

         if ((qualifier == "") && (dataType.equals("STRING"))) { //only check for wildcards if needed
            String newValue = wildCardCheck((String) value);
            if (newValue != null) {
               if (operator.equals("=")) {
                  qualifier = "LIKE";
               } else if (operator.equals("!=")) {
                  qualifier = "NOT LIKE";
               } else {
                        throw new DMCommonException("InvalidOperatorForWildCards",exceptionMessages,operator,null);
               }
               char escapeChar = '\\';
               modifiedValue =" '"+ adjustSingleQuote(newValue)+"' escape '"+escapeChar+"'";
            }
         }
      }

      if (qualifier == "") { //actual operator is the qualifier
         qualifier = operator;
      }

      //if modified value is null and this is not a case for IS NULL or IS NOT NULL, or a wildcard, then we need to compute the
      //modified value based on the original attribute value
      if ((modifiedValue == null) && !qualifier.equals("IS NULL") && !qualifier.equals("IS NOT NULL")) {

         //may need to clean up the quotes
         if (dataType.equals("DATE")){ //this instance cannot be a list of dates, list is already processed above.

            if (value instanceof String) {
               value = createDateFromString((String)value);
            }
            modifiedValue = processDate(value);
         }else if (dataType.equals("STRING")){
            modifiedValue = "'" + adjustSingleQuote((String)value) + "'";
         }else if (value instanceof String) {
            modifiedValue = new BigDecimal(((String)value).trim()).toString();
         }else {
            modifiedValue = value.toString();
         }
      }


      if (modifiedValueHasQualifier) {
         whereClause = "(" + whereClause + " " + modifiedValue + ")";
      }else if (qualifier.equals("IS NULL") || qualifier.equals("IS NOT NULL")) {
         whereClause += qualifier ;
      }else{
         whereClause += qualifier + " "+ modifiedValue ;
      }
      return whereClause;
   }


   /**
    * Replaces every QUERY_ID or QUERY_NAME item in the condition (and its nested
    * conditions) with the criteria of the referenced query.
    */
   void transformQueryCondition(QueryCondition queryObj) throws DMCommonException{

      ArrayList criteriaList = queryObj.listCriteria();
      if (criteriaList == null || criteriaList.size() == 0) {return;}
      for (int x = 0; x < criteriaList.size(); x++) {
         AbstractQuery q = (AbstractQuery) criteriaList.get(x);
         if (q instanceof QueryItem) {
            String attribute = ((QueryItem) q).getAttribute();
            if (attribute.equals("QUERY_ID") || attribute.equals("QUERY_NAME")) {
               //process for query
               String operator = ((QueryItem) q).getOperator();
               if (!operator.equals("=")) {
                  throw new DMCommonException("InvalidOperatorForQuery",exceptionMessages,operator,null);
               }
               Object value = ((QueryItem) q).getValue();

               AbstractQuery replacedQuery = QueryParser.getQueryCriteria(value);

               queryObj.replaceCriteria(replacedQuery, x);
            }
         } else if (q instanceof QueryCondition) {
            transformQueryCondition((QueryCondition) q);
         }else{
            throw new DMCommonException("InvalidQueryObject",exceptionMessages,null);
         }
      }
   }

   /**
    * checks a string value to see if it contains any wild cards,
    * for 1 or more '*' a new string with the % and _ escaped properly
    * will be returned.
    *
    * @param value String value to be checked
    * @return String converted value, or null if no wildcards found
    */
   private String wildCardCheck(String value) {
      String escaped = "";

      if (value.indexOf("*") >= 0) {
         //1st deal with %
         int start = 0;
         int x = value.indexOf("%");
         while (x >= 0) {
            String prefix = value.substring(start, x);
            escaped += prefix + "\\%";
            start = x + 1;
            if (start > value.length()) {
               break;
            }
            x = value.indexOf("%", start); //get the next % in the string

         }
         if (start < value.length()) {
            escaped += value.substring(start);
         }
         String fullyEscaped = "";
         start = 0;
         x = escaped.indexOf("_");
         while (x >= 0) {
            String prefix = escaped.substring(start, x);
            fullyEscaped += prefix + "\\_";
            start = x + 1;
            if (start > escaped.length()) {
               break;
            }
            x = escaped.indexOf("_", start);

         }
         if (start < escaped.length()) {
            fullyEscaped += escaped.substring(start);
         }
         fullyEscaped = fullyEscaped.replace('*', '%');

         return fullyEscaped;
      }
      return null;
   }


   /**
     * This creates a Date object from the string passed in. The input string
     * must comply with the following format:
     * YYYY-MM-DDThh:mm:ss
     *
     * @param sDate date to be created.
     * @return Date created date object, or null if no string was passed
     * @throws DMCommonException
     */
    private Date createDateFromString(String sDate) throws DMCommonException {

        if ((sDate != null) && (sDate.length() > 0)) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try{
               return sdf.parse(sDate);
            } catch(ParseException pe){
                throw new DMCommonException(
                            "InvalidDateFormat", exceptionMessages,
                            sDate, null);
            }
        } else {
            return null;
        }
    }

   /**
    * This will set a date in an JDBC format.
    * @param value
    * @return String processed date value
    */
   private String processDate(Object value) {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
      String dval = "{ts '" + formatter.format((Date)value) + "'}";
      return dval;
   }

   /**
     * This method replaces single quotes inside a string with single quotes
     * inorder to produce a SQL where clause condition.
     *
     * @param text String text that has single quotes to be replaced
     * @return String
     */
    private String adjustSingleQuote(String text){
        int quoteIndex = 0;
        int start = 0;
        String result = "";
        do{
            quoteIndex = text.indexOf('\'',start);
            if (quoteIndex == -1){
                //no more single quotes, add the rest of the string and quit
                result =  result+text.substring(start);
                break;
            }else{
                //add the substring upto the quote + another single quote
                result = result+text.substring(start,quoteIndex+1)+"'";
                start = quoteIndex+1;
            }
            if (start == text.length()){break;}
        }while(true);
        return result;
    }

   /**
    * This will retrieve meta data about the table from the database and cache it. This is used for directly querying tables
    * other than DeviceView or lookup tables.
    *
    * @param tableName name of the table for which the data is to be retrieved
    * @throws DMCommonException
    */
   private synchronized void addToMetaDataCache(String tableName) throws
      DMCommonException {

      if (!MetaData.containsKey(tableName)) {
         HashMap rows = getMetaData(tableName);
         MetaData.put(tableName, rows);
      }
   }

    /**
    * This will retrieve meta data about the table from the database, mapping each column name
    * to its data type (STRING, DATE or NUMBER).
    *
    * @param tableName name of the table for which the data is to be retrieved
    * @return HashMap column names and data types, or null if no meta data was found
    * @throws DMCommonException
    */
   private HashMap getMetaData(String tableName) throws DMCommonException {

      DBRequest dbRequest = new DBRequest();
      ArrayList metaData = dbRequest.getColumnMetaData(tableName);

      if (metaData != null) {
         HashMap columns = new HashMap();
         for (int x = 0; x < metaData.size(); x++) {
            HashMap hm = (HashMap) metaData.get(x);
            String columnName = (String) hm.get("COLUMN_NAME");
            Integer type = (Integer)hm.get("DATA_TYPE");
            String dataType;
            switch(type.intValue()){
               case Types.LONGVARCHAR:
               case Types.CHAR:
               case Types.VARCHAR:
                  dataType = "STRING";
                  break;
               case Types.DATE:
               case Types.TIME:
               case Types.TIMESTAMP:
                  dataType = "DATE";
                  break;
               default://numeric for all other types
                  dataType = "NUMBER";
                  break;
            }
            columns.put(columnName, dataType);
         }

         return columns;
      }
      return null;
   }
   /**
    * This method load the cache to hold the unique attributes and attribute location for the devices from the Device_Attribute_Template table.
    * This is used to determine if the the attribute needs to be Qualified (ie joined to other tables) or not.
    *
    * @throws com.syrerio.dms.common.DMCommonException
    */
   private synchronized void cacheDeviceTemplateData() throws DMCommonException {

      if (DeviceTemplate.isEmpty()) {
         DeviceTemplate = getDeviceTemplateData();
      }
   }

   /**
    * This method retrieve data from the Deivce_Attribute_Template table, to determine if the attributes have tqualifiers or not.
    * These results are cached locally and used to process the qualifiers (if needed)
    *
    * @return HashMap attribute data keyed by attribute name, or null if nothing was retrieved
    * @throws DMCommonException
    */
   private HashMap getDeviceTemplateData() throws DMCommonException {
      DBRequest dbRequest = new DBRequest();
      String sqlCommand = "SELECT DISTINCT ATTRIBUTE_NAME, TAB_LABEL, TYPE, ATTRIBUTE_LOCATION  FROM Device_Attribute_Template";

      ArrayList results = dbRequest.processSelect(sqlCommand, -1L);

      if (results != null) {

         HashMap attributes = new HashMap();
         for (int x = 0; x < results.size(); x++) {
            HashMap hm = (HashMap) results.get(x);
            String attrName = (String) hm.get("ATTRIBUTE_NAME");
            String tabLabel = (String)hm.get("TAB_LABEL");

            if (!attrName.equalsIgnoreCase(tabLabel)) {
               HashMap temp = new HashMap();
               temp.put("ATTRIBUTE_NAME", attrName);

               //get the type as well
               String type  = (String)hm.get("TYPE");
               String dType = "";
               if (type.equals("String") || type.equals("Bool") || type.equals("Boolean")){
                  dType = "STRING";
               }else if (type.equals("Int") || type.equals("Integer")){
                  dType = "NUMBER";
               }else if (type.equals("Date")){
                  dType = "DATE";
               }
               temp.put("TYPE", dType);

               //get the attribute location
               String location = (String)hm.get("ATTRIBUTE_LOCATION");
               temp.put("ATTRIBUTE_LOCATION",location);

               attributes.put(attrName, temp);
            }
         }
         return attributes;
      }
      return null;
   }


}
