/*
 * A tree node made of QueryClause leaves and nested QueryExpression children, all joined by one
 * condition string. toString renders the node recursively and wraps each child in parentheses.
 */
package com.syrerio.dms.api;

public class QueryExpression 
{
	private QueryClause[] queryClauses;
	private QueryExpression[] queryExpressions;
	private String condition = "AND";
	
	public QueryExpression()
	{
	}


	public void setQueryClauses (QueryClause[] clauses)
	{
		queryClauses = clauses;
	}
	
	public QueryClause[] getQueryClauses ()
	{
		return queryClauses;
	}
	
	public void setQueryExpressions (QueryExpression[] clauses)
	{
		queryExpressions = clauses;
	}
	
	public QueryExpression[] getQueryExpressions ()
	{
		return queryExpressions;
	}

	public void setCondition (String condition)
	{
		this.condition = condition;
	}
	
	public String getCondition ()
	{
		return this.condition;
	}
	
	public String toString ()
	{
		String cond = this.condition;
		
		// A null or empty condition renders as AND; any other value set through setCondition is
		// written exactly as given.
		if (cond == null || cond.length () == 0)
		{
			cond = "AND";
		}
		
		StringBuffer stb = new StringBuffer ();
		
		if (queryClauses != null)
		{			
			for (int j=0; j < queryClauses.length; j++)
			{
				QueryClause qc = queryClauses[j];
			
				stb.append (qc.toString ());
			
				if (j < queryClauses.length - 1)
				{
					stb.append (" ").append (cond).append (" ");
				}
			}
		}
		
		// Example: clauses a = 1 and b = 2, one child that renders as c = 3, and condition OR give
		// "a = 1 OR b = 2 OR (c = 3)". When the clause array is null, the connector before the
		// first child is skipped but the leading space remains, giving " (c = 3)".
		if (queryExpressions != null)
		{
			stb.append (" ");
			
			if (queryClauses != null)
			{
				stb.append (cond).append (" ");
			}	
			
			for (int j=0; j < queryExpressions.length; j++)
			{
				QueryExpression qe = queryExpressions[j];
			
				stb.append ("(").append (qe.toString()).append (")");
			
				if (j < queryExpressions.length - 1)
				{
					stb.append (" ").append (cond).append (" ");
				}
			}
		}
		
		return stb.toString ();
	}
}
