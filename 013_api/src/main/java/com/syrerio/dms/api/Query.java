/*
 * Serializable bean for a search request that holds an optional single clause, an optional
 * expression and a record limit; the Query_Helper and Query_Deser classes map it to and from XML.
 */
package com.syrerio.dms.api;

import java.io.Serializable;

public class Query implements Serializable
{
   public static final String copyright =
         "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   private QueryClause m_clause;
   private QueryExpression m_expression;
   /**
    * Stays 0 until a limit is set, and the setter puts no range check on it.
    */
   private int m_maxRecords = 0;

   /**
    * <code>setQueryClause</code> sets the Clause for the Query
    *
    */
   public void setQueryClause( QueryClause clause )
   {
      m_clause = clause;
   }

   /**
    * <code>getQueryClause</code> gets the QueryClause object
    *
    */
   public QueryClause getQueryClause()
   {
      return m_clause;
   }

   /**
    * <code>setQueryExpression</code> sets the QueryExpression for the Query
    *
    */
   public void setQueryExpression( QueryExpression expression )
   {
      m_expression = expression;
   }

   public QueryExpression getQueryExpression()
   {
      return m_expression;
   }

   public void setMaxRecords( int max )
   {
      m_maxRecords = max;
   }

   public int getMaxRecords()
   {
      return m_maxRecords;
   }

   /**
    * Example: with clause text a, expression text b and limit 10, this gives "Query: a  AND b
    * maxRecords = 10". With only the clause set it gives "Query: a  maxRecords = 10", and with
    * nothing set it gives "Query:  maxRecords = 0".
    */
   public String toString()
   {
      StringBuffer stb = new StringBuffer();

      stb.append( "Query: " );
      if ( m_clause != null )
         stb.append( m_clause.toString() ).append( " " );
      if ( m_clause != null && m_expression != null )
         stb.append( " AND " );
      if ( m_expression != null )
         stb.append( m_expression.toString() );
      stb.append( " maxRecords = " ).append( m_maxRecords );

      return stb.toString();
   }

} // end of Query
