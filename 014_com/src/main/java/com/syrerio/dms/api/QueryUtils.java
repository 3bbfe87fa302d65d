/*
 * Turns a Query, made of an optional top-level clause and an optional expression, into a
 * QueryCondition tree. convertQueryParmToQuery converts the clause with
 * convertQueryClauseToQueryItem and the expression with convertQueryExpressionToQueryCondition,
 * which recurses into sub-expressions and calls the clause converter for each clause. Invalid
 * input ends in an APIException keyed INVALID_QUERY from API_MSG_FILE.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class QueryUtils {

   private static final String API_MSG_FILE = "com.syrerio.dms.api.APIExceptionMsgs";
   private static final String classname = "com.syrerio.dms.api.QueryUtils";


   public static AbstractQuery convertQueryParmToQuery(Query query) throws APIException	{
    DMRASTraceLogger.entry(classname,"convertQueryParmToQuery", DMRASConstants.COMP_API, query);
	//check for the existence of a valid querycondition
	if (query == null) {
		DMRASTraceLogger.debug(classname,"convertQueryParmToQuery", DMRASConstants.COMP_API, "Null query");
		throw new APIException("INVALID_QUERY", API_MSG_FILE, null);
	}

	QueryClause qclause = query.getQueryClause();
	QueryExpression qexpression = query.getQueryExpression();

	QueryItem qItem = null;	
	// A top-level clause counts only if its attribute is non-empty, while nested clauses only need
	// a non-null attribute.
	if ((qclause != null) && (qclause.getAttribute() != null) && (qclause.getAttribute().length() > 0) ) {
		qItem = convertQueryClauseToQueryItem(qclause);
	}

	QueryCondition qCondition = null;
	if (qexpression != null) {
		qCondition = convertQueryExpressionToQueryCondition(qexpression);
	}

	// With no usable clause, an expression holding no clauses and no sub-expressions has 0
	// criteria and is rejected. One holding only an empty sub-expression has 1 criterion and
	// passes.
	if ((qItem == null) && ((qCondition == null) || (qCondition.listCriteria().size() == 0))) {
		DMRASTraceLogger.debug(classname,"convertQueryParmToQuery", DMRASConstants.COMP_API, "Bad query - "+ query.toString());
		throw new APIException("INVALID_QUERY", API_MSG_FILE, null);
	}

	//group all into a query condition object
	QueryCondition finalQueryCondition = new QueryCondition();
	if (qItem != null){	
		finalQueryCondition.addCriteria(qItem);
	}

	if ((qCondition != null) && (qCondition.listCriteria().size() > 0)) {
		finalQueryCondition.addCriteria(qCondition);
	}
	DMRASTraceLogger.exit(classname,"convertQueryParmToQuery", DMRASConstants.COMP_API, "convertQueryParmToQuery  - "+finalQueryCondition);
	return finalQueryCondition;

}

/**
 * The expression must be non-null. Direct clauses are added first, then each sub-expression as its
 * own nested QueryCondition, so the result nests as deeply as the input.
 */
public static  QueryCondition convertQueryExpressionToQueryCondition(QueryExpression expression)
	throws APIException {
	
	QueryClause[] clauses = expression.getQueryClauses();
	QueryExpression[] exp_clauses = expression.getQueryExpressions();

	//outer query object
	QueryCondition qc = new QueryCondition();
	String condition = expression.getCondition();
	// A missing or empty condition joins the criteria with AND.
	if ((condition == null) || (condition.length()==0)) {
		condition = "AND";
	}
	qc.setCondition(condition);

	if (clauses != null) {
		//query items
		for (int i=0; i<clauses.length; i++) {
			QueryClause qclause = clauses[i];
			QueryItem qitem = convertQueryClauseToQueryItem(qclause);
			qc.addCriteria(qitem);
		}
	}

	if (exp_clauses != null) {
		//inner query objects
		for (int i=0; i<exp_clauses.length; i++) {
			QueryExpression qexpression = exp_clauses[i];
			QueryCondition qitem = convertQueryExpressionToQueryCondition(qexpression);
			qc.addCriteria(qitem);
		}
	}
	return qc;
		
}

public static  QueryItem convertQueryClauseToQueryItem(QueryClause qclause)
	throws APIException {

		QueryItem qitem = new QueryItem();	

		String attribute = qclause.getAttribute();
		if (attribute == null) {
			DMRASTraceLogger.debug(classname,"convertQueryClauseToQueryItem", DMRASConstants.COMP_API, "Bad queryclause");
			throw new APIException("INVALID_QUERY", API_MSG_FILE, null);
		}

		String operator = qclause.getOperator();
		if ((operator == null) || (operator.length() == 0)) {
			operator = "=";
		}

		String value = qclause.getValue();
		// An empty value is normalized to null, the same as a missing one.
		if ((value != null) && (value.length() == 0) ) {
			value = null;
		}

		// A value with a comma becomes a list of trimmed, non-empty items, so "a, b,,c" gives [a,
		// b, c]. If every item is blank, as in ", ,", the raw string is kept instead. A value
		// without a comma is stored untrimmed.
		if ((value != null) && (value.indexOf(",") != -1)) {
			ArrayList list_of_values = new ArrayList();
			StringTokenizer stk = new StringTokenizer(value, ",");
			while (stk.hasMoreTokens()) {
				String item = stk.nextToken().trim();
				if (item.length() > 0) {
					list_of_values.add(item);
				}

			}

			if (list_of_values.size() > 0) {
				qitem.setValue(list_of_values);
			} else {
				qitem.setValue(value);
			}

		} else {
			qitem.setValue(value);
		}

		qitem.setAttribute(attribute);
		qitem.setOperator(operator);
		
	return qitem;

	}
}
