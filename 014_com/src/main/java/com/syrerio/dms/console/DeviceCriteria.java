/*
 * Holds one AbstractQuery, taken from the QUERY_CRITERIA entry of a data map or built by
 * DMConnection from a view name and a where list, and turns it into display text through
 * QueryParser. The stored query can be replaced later through setCriteriaHash or
 * getWhereAsString(QueryCondition).
 */
package com.syrerio.dms.console;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.console.propertysheets.DevicePropertiesLikeQueryView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceCriteria
{
private static final String copyrightLong =
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

private static final
TranslatedValue devicePropertiesLikeQueryView =
  new DevicePropertiesLikeQueryView();

private AbstractQuery abstractQuery;

public DeviceCriteria(HashMap theData)
{
  abstractQuery = (AbstractQuery)theData.get("QUERY_CRITERIA");
}

public DeviceCriteria(String theViewNameUntrans, ArrayList theWhere)
{
  abstractQuery = DMConnection.convertWhereArrayToAbstractQuery(theViewNameUntrans, theWhere);
}

public AbstractQuery getCriteriaObject()
{
  return abstractQuery;
}

public String getWhereAsString(QueryCondition theQueryCondition)
{
  // Replaces the stored query, so getCriteriaObject returns this condition from now on.
  abstractQuery = theQueryCondition;
  return getWhereAsString();
}

public String getWhereAsString()
{
  String devWhereString;

  // There are three outcomes: the readable string, null when parsing fails, or an empty string
  // when no query is stored.
  if (abstractQuery != null)
  {
    try
    {
      devWhereString = QueryParser.convertToViewableString(abstractQuery);
    }
    catch (DMCommonException ex)
    {
      ex.printStackTrace();
      devWhereString = null;
    }
  }
  else
  {
    //exception is created but not thrown
    new ConsoleException();
    devWhereString = "";
  }
  return devWhereString;
}

public void setCriteriaHash(AbstractQuery theAbstractQuery)
{
  abstractQuery = theAbstractQuery;
}

}
