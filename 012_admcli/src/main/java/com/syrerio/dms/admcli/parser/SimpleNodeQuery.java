/*
 * Collects query clauses and query expressions into two separate lists, and renders them as
 * indented debug text. Nodes can be built empty or from one item, grow through addQuery, and
 * absorb another node's lists wholesale. The static printQ overloads format a whole Query, a
 * single node, or an expression tree, recursing through nested expressions with a growing indent.
 */
package com.syrerio.dms.admcli.parser;

import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;

import java.util.ArrayList;

class SimpleNodeQuery
{ 

  /**
   * Clauses and expressions live in separate lists, so their relative order is not kept; isEmpty
   * is true only when both lists are empty.
   */
  private ArrayList qcList = new ArrayList();
  private ArrayList qeList = new ArrayList();

  SimpleNodeQuery()
  {
  }

  
  SimpleNodeQuery(QueryExpression qe)
  {
    addQuery(qe);
  }

  SimpleNodeQuery(QueryClause qc)
  {
    addQuery(qc);
  }


  void addQuery(QueryClause qc)
  {
    qcList.add(qc);
  }

  void addQuery(QueryExpression qe)
  {
    qeList.add(qe);
  }

  boolean isEmpty()
  {
    return ((qeList.size() + qcList.size() ) == 0);
  }

  /**
   * Appends the other node's clauses and expressions after this node's own; the other node's lists
   * are only read, not cleared.
   */
  void addQuery(SimpleNodeQuery snq)
  {
    
    qcList.addAll(snq.getQc());
    qeList.addAll(snq.getQe());
    
  }

  /**
   * Returns the live list, not a copy, so any change a caller makes shows up in this node.
   */
  ArrayList getQc()
  {
    return qcList;
  }

  ArrayList getQe()
  {
    return qeList;
  }

  
  public String toString()
  {
    return printQ(this);
  }

  
  /**
   * The header gives both list sizes, but only the first expression is expanded; clauses and any
   * later expressions appear only as counts.
   */
  static String printQ(SimpleNodeQuery snq)
  {
    ArrayList qeList = snq.getQe();
    ArrayList qcList = snq.getQc();

    String s = "";
    s +=  "qe.size()=" + qeList.size() + " qc.size=" + qcList.size() + "\n";  
    
    //TODO do qc's also?
    if (qeList.size() > 0)
    {
      QueryExpression qe = (QueryExpression)qeList.get(0);            
      s += printQ(qe, 0);
    }
    
    return s;
  }  

  public static String printQ(Query q)
  {
    String s = "Query: \n";
    if(q.getQueryClause() != null)
    {
      QueryClause qc = q.getQueryClause();
      s +=  "QC:" + qc.getAttribute() + " " + qc.getOperator() + " " + qc.getValue() + "\n";
    }
    else
    {
      s +=  "QC: null\n";
    }
    
    if(q.getQueryExpression() != null)
    {
      s += "QE: \n";
      s += printQ(q.getQueryExpression(), 0);
    }
    else
    {
      s +=  "QE: null";
    }
    return s;
  }
  
  /**
   * The prefix is three spaces per level plus a marker, so level 2 gives six spaces then
   * "[level=2]". Each nested expression is printed at level+1.
   */
  public static String printQ(QueryExpression qe, int level)
  {
    String s = "";
    String tab = "   ";
    String tabs = ""; 
    
    for (int i = 0; i < level; i++)
    {
      tabs += tab;
    }
    tabs += "[level="+level+"]";
    
    s +=  tabs + "op: " + qe.getCondition() + "\n";
    
    QueryClause qc[] = qe.getQueryClauses();
    // A null or empty clause array prints "qc: null" instead of failing.
    if (qc != null && qc.length > 0)
    {
      for (int i=0; i < qc.length; i++)
      {
        s += tabs + "qc("+ i +"): " + qc[i].getAttribute() + " " + qc[i].getOperator()+ " " + qc[i].getValue() + "\n";
      }
    }
    else 
      s +=   tabs + "qc: null\n";

      
    QueryExpression qes[] = qe.getQueryExpressions();
    if (qes != null && qes.length >0)
    {
      for (int i=0; i < qes.length; i++)
      {
        s += tabs + "qe("+ i +"): \n" +  printQ(qes[i], level + 1);
      }
    } 
    else 
      s +=  tabs + "qe: null"; 
      
    return s;
  }

  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
  
} 

//EOF
