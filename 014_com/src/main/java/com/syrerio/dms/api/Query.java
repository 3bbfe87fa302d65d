/*
 * Holds an optional single QueryClause and an optional QueryExpression, which are combined only
 * when toString renders them as text.
 */
package com.syrerio.dms.api;

public class Query 
{
	private QueryClause queryClause;
	private QueryExpression queryExpression;
	
	public Query()
	{
	}


	public void setQueryClause (QueryClause queryClause)
	{
		this.queryClause = queryClause;
	}
	
	public QueryClause getQueryClause ()
	{
		return this.queryClause;
	}
	
	public void setQueryExpression (QueryExpression queryExpression)
	{
		this.queryExpression = queryExpression;
	}
	
	public QueryExpression getQueryExpression ()
	{
		return this.queryExpression;
	}

	public String toString ()
	{
		StringBuffer stb = new StringBuffer ();
		
		stb.append ("Query: ");
		
		if (queryClause != null)
		{
			stb.append (queryClause.toString ()).append (" ");
		}
		
		// When both parts are present, the clause's trailing space is followed by " AND ". So
		// clause A = 1 with expression B = 2 gives "Query: A = 1  AND B = 2", with two spaces
		// before AND.
		if (queryClause != null && queryExpression != null)
		{
			stb.append (" AND ");
		}
		
		if (queryExpression != null)
		{
			stb.append (queryExpression.toString ());
		}
		
		return stb.toString ();
	}
}
