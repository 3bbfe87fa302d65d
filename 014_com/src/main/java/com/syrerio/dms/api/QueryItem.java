package com.syrerio.dms.api;

import java.io.Serializable;

/**
 * The QueryItem class encapsulates the parts of a query
 * which are non-nestable (indivisible).
 *
 */
public class QueryItem extends AbstractQuery implements Serializable
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
    
    private String attribute;
    private String operator;
	/**
	 * The value is an Object, unlike the String in QueryClause, so non-text values can be carried.
	 */
	private Object value;

    /**
     * Only the three-argument constructor sets queryType to QUERY_ITEM. This one just defaults the
     * operator to "=".
     */
    public QueryItem ()
    {
    	this.attribute = null;
    	this.operator = null;
		this.operator = "=";
    }

    public QueryItem (String attributeName, String operator, Object value)
    {
    	super();
    	
    	this.queryType = "QUERY_ITEM";
    	
		this.attribute = attributeName;
		this.operator = operator;
		this.value = value;
    }
	
	/**
	 * @return Returns the attribute.
	 */
	public String getAttribute() {
		return attribute;
	}
	/**
	 * @param attributeName The attribute to set.
	 */
	public void setAttribute(String attributeName) {
		this.attribute = attributeName;
	}
	/**
	 * @return Returns the operator.
	 */
	public String getOperator() {
		return operator;
	}
	/**
	 * @param operator The operator to set.
	 */
	public void setOperator(String operator) {
		// A null operator is ignored, so the previous operator is kept.
		if (operator != null)
		{
			this.operator = operator;
		}
	}
	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		return value;
	}
	/**
	 * @param value The value to set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	protected String createQueryCriteria()
	{
		return null;
	}
}
