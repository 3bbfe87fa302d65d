package com.syrerio.dms.api;

/**
 * A single attribute, operator and value comparison, as used in Query and QueryExpression text.
 */
public class QueryClause
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
    
    private String attribute;
    private String operator;
	private String value;

    /**
     * The operator defaults to "=" and the value stays null.
     */
    public QueryClause ()
    {
    	this.attribute = null;
    	this.operator = null;
		this.operator = "=";
    }

    public QueryClause (String attributeName, String operator, String value)
    {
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
	public String getValue() {
		return value;
	}
	/**
	 * @param value The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Renders "attribute operator value", using "=" when the operator is null or empty; null parts
	 * print as "null". E.g. ("OS", "<>", "X") gives "OS <> X".
	 */
	public String toString ()
	{
		StringBuffer stb = new StringBuffer ();
		
		stb.append (this.attribute);
		
		if (this.operator == null || this.operator.length () == 0)
		{
			stb.append (" ").append ("=").append (" "); 
		}
		else
		{
			stb.append (" ").append (this.operator).append (" ");
		}
		
		stb.append (this.value);
		
		return stb.toString ();
	}
}
