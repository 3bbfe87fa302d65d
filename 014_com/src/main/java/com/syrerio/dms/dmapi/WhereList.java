/*
 * Builds one condition of a query filter from a column key and one or more values. User wildcards
 * become SQL LIKE patterns, and null or empty values become IS NULL tests. A single value goes
 * through doWork and fills key, value and operator. Two or more values go through doOrWork and
 * fill orVector and orOperator in parallel, with qualifier set to OR. Both paths keep the caller's
 * value and operator in the unaltered fields, so the raw request stays readable beside the
 * rewritten one.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

import java.util.ArrayList;
import java.util.Vector;

public class WhereList implements DMAPIConstants, DMRASConstants 
{
 private static final String COPYRIGHT_NOTICE
  = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private String key = null;
	private Object value = null;
	/**
	 * These hold the value and operator as the caller passed them, before wildcard and null
	 * rewriting. For an OR list the value is a list of all the values, and the operator is only
	 * the first one.
	 */
	private Object unalteredValue = null;
	private String operator = null;
	private String unalteredOperator = null;
	/**
	 * Stays AND unless doOrWork has run.
	 */
	private String qualifier = "AND";
	private Vector orVector = new Vector();//These next 2 vectors allow the qualifier to be
	private Vector orOperator = new Vector();//used in conjunction with the where: value.
																					//If qualifier is OR then entries will
																					//be in orVector and orOperator.  key will
																					//be the key for the OR list
																					
	private static final String CLASS_NAME = "com.syrerio.dms.dmapi.WhereList";
  
  /**
   * Used only by clone. It stores the given value and operator as both the current and the
   * unaltered forms, and adopts the given vectors directly.
   */
  private WhereList(String sKey, Object oValue, String sOperator, String sQualifier, Vector vOrVector, Vector vOrOperator)
  {
  	key = sKey;
  	value = oValue;
  	unalteredValue = oValue;
  	operator = sOperator;
  	unalteredOperator = sOperator;
  	qualifier = sQualifier;
  	orVector = vOrVector;
  	orOperator = vOrOperator;
  }
  
  //With value as an arrayList then [,,,,]
  public WhereList(String Key, Object Value)
  {
  	// An ArrayList of two or more values becomes an OR of equality tests, one per element. For
  	// example, [a, b*] yields orVector [a, b%] with operators [=, LIKE].
  	if(Value instanceof ArrayList)
  	{
  		ArrayList v = (ArrayList)Value;
  		if(v.size() > 1)
  		{
  		
	  		Vector newValue = new Vector();
	  		Vector opVec = new Vector();
	  		unalteredOperator = "=";
	  		unalteredValue = (ArrayList)v.clone();
	  		
	  		for(int k = 0; k < v.size(); k++)
	  		{
	  			newValue.add(v.get(k));
	  			opVec.add("=");
	  		}
	  		doOrWork(Key, newValue, opVec);
	  		return;
	  		
  		}
  		// A one-element list is treated as that single value.
  		Value = v.get(0);
  		doWork(Key, Value, null);
  	}
  	else
  		doWork(Key, Value, null);
  }
  
  //With value as an arrayList then [,,,,]
  //Operator must also be specified
  public WhereList(String Key, Object Value, String Operator)
  {
  	if(Value instanceof ArrayList)
  	{
  		ArrayList v = (ArrayList)Value;
  		if(v.size() > 1)
  		{
  		
	  		Vector newValue = new Vector();
	  		Vector opVec = new Vector();
	  		
	  		for(int k = 0; k < v.size(); k++)
	  		{
	  			newValue.add(v.get(k));
				opVec.add(Operator);
	  		}
				// Every element shares the caller's operator. With != each wildcard entry becomes
				// NOT LIKE and each null or empty entry becomes IS NOT NULL.
				doOrWork(Key, newValue, opVec);
  		}
  		else
  		{
		  	doWork(Key, v.get(0), Operator);
  		}
  	}
  	else
	doWork(Key, Value, Operator);
  }
  
  public WhereList(String Key, Vector ValueVector)
  {
  	this(Key, ValueVector, "=");
  }
  
  //With value as a vector then {,,,,}
  public WhereList(String Key, Vector ValueVector, String Operator)
  {
  	// With fewer than two elements, the first one is used as a plain single condition.
  	if(ValueVector.size() < 2)
   {
    doWork(Key, ValueVector.elementAt(0), Operator);
    return;
   }
  	
  	// A null operator defaults to equality for every OR entry.
  	if(Operator == null)
  		Operator = "=";
  	
  	Vector v = new Vector();
  	for(int x = 0; x < ValueVector.size(); x++)
  		v.addElement(Operator);
  	doOrWork(Key, ValueVector, v);
  }
  
  //ValueList, OperatorList are ArrayLists of matching values and operators
  public WhereList(String Key, ArrayList ValueList, ArrayList OperatorList)
  {
  	// Values and operators are paired by index, so OperatorList must be at least as long as
  	// ValueList.
  	if(ValueList.size() > 1)
  	{
		  Vector ValueVector = new Vector();
		  Vector OperatorVector = new Vector();

  		for(int k = 0; k < ValueList.size(); k++)
  		{
	  		ValueVector.add(ValueList.get(k));
	  		OperatorVector.add(OperatorList.get(k));
  		}
  		this.doOrWork(Key, ValueVector, OperatorVector);
  		return;
  	}	
  	this.doWork(Key, ValueList.get(0), (String)OperatorList.get(0));
  }
  public WhereList(String Key, Vector ValueVector, Vector OperatorVector)
  {
  	if (ValueVector.size() < 2)
   {
    doWork(Key, ValueVector.elementAt(0), (String)OperatorVector.elementAt(0));
    return;
   }
    
  	doOrWork(Key, ValueVector, OperatorVector);
  }
  
  /**
   * Fills the single-value fields. A string containing * is rewritten to a LIKE pattern, or NOT
   * LIKE under !=, and this replaces any other operator. Then = or a missing operator on a null or
   * empty value becomes IS NULL, and != becomes IS NOT NULL. Example: (NAME, ab*, null) gives
   * value ab% and operator LIKE.
   */
  private void doWork(String Key, Object Value, String Operator)
  {
  	unalteredValue = Value;
  	if(Operator != null && Operator.length() != 0)
  			unalteredOperator = Operator;
  	else
	  	unalteredOperator = "=";
  	
  	//First Check WildCard
  	if(Value instanceof String && Value != null && Value != "")
  	{
  		value = wildCardCheck((String)Value);
  		
  		if(value != null)
  		{
  			if(Operator != null && Operator.equalsIgnoreCase("!="))
  				Operator = "NOT LIKE";
  			else
  			{
  				Operator = "LIKE";
  			}
  		}
  		
  	}
  	
  	// wildCardCheck returns null when the text has no *, so the original object is kept, whether
  	// it is a string or not.
  	if(value == null)//This means it wasn't altered by wildCardCheck
  		value = Value;
  	
  	if(Operator == null || Operator.equalsIgnoreCase("="))
  	{
  		if(value == null)
  			operator = "IS NULL";
  		else if(value instanceof String && ((String)value).length() == 0)
  			operator = "IS NULL";
  		else
  			operator = "=";
  	}
  	else if(Operator.equalsIgnoreCase("!="))
  	{
  		if(value == null)
  			operator = "IS NOT NULL";
  		else if(value instanceof String && ((String)value).length() == 0)
  			operator = "IS NOT NULL";
  		else
  			operator = Operator;
  	}
  	else
  		operator = Operator;
  	key = Key;
  }

  /**
   * Applies the same rewriting as doWork to each value and operator pair by index, appending the
   * results to orVector and orOperator. An operator other than = or != is kept as given, and != on
   * a non-empty value stays !=.
   */
  private void doOrWork(String Key, Vector ValueVector, Vector OperatorVector)
  {
  	
  	ArrayList tempValue = new ArrayList();
   	for(int x = 0; x < ValueVector.size(); x++)
   	{
   		tempValue.add(ValueVector.elementAt(x));
   	}
   	// The unaltered value is a fresh list holding the same elements. The unaltered operator is
   	// only the first entry's.
   	unalteredValue = tempValue;
   	unalteredOperator = (String)OperatorVector.elementAt(0);
  	String val2;
  	Object val0;
  	for(int x = 0; x < ValueVector.size(); x++)
  	{
  		val0 = ValueVector.elementAt(x);
  		String oper = (String)OperatorVector.elementAt(x);
  		if((val0 instanceof String) && val0 != null && (String)val0 != "")
  		{
	  		//First Check WildCard
	  			val2 = wildCardCheck((String)val0);
	  		
	  		if(val2 != null)
	  		{
	  			if(oper != null && oper.equalsIgnoreCase("!="))
	  				oper = "NOT LIKE";
	  			else
	  			{
	  				oper = "LIKE";
	  			}
	  			val0 = val2;
	  		}
  		}
  		
  		orVector.addElement(val0);
  		
	  	if(oper == null || oper.equalsIgnoreCase("="))
	  	{
	  		if(val0 == null)
	  			oper = "IS NULL";
	  		else if((val0 instanceof String) && ((String)val0).length() == 0)
	  			oper = "IS NULL";
	  		else
	  			oper = "=";
	  	}
	  	else if(oper.equalsIgnoreCase("!="))
	  	{
	  		if(val0 == null)
	  			oper = "IS NOT NULL";
	  		else if((val0 instanceof String) && ((String)val0).length() == 0)
	  			oper = "IS NOT NULL";
	  	}
	  	
	  		orOperator.addElement(oper);
  	}
  	key = Key;
  	qualifier = "OR";

  }
  
  /**
   * Returns null unless the text contains *. Otherwise it puts a backslash before each literal %
   * and _, then turns each * into %. Example: 5%_a* becomes 5\%\_a%. The escaping runs before the
   * * replacement so that the new % wildcards are not escaped themselves.
   */
  private String wildCardCheck(String Value)
  {
  	 			String val = "";
  				String val2 = "";
  				int y = 0;
  				int w = 0;
  	
  		//First Check WildCard
  		if(Value.indexOf("*") >= 0)
  		{
  			//Since wildcards are * and % is sql way, then need to check for all
  			//of these wildcards and convert % to its own escaped version "\\%"
  			//so that SQL will NOT treat it as a wildcard
  			int z = 0;
  			int x = Value.indexOf("%");
  			String prefix;
  			while(x >= 0)
  			{
  				prefix = Value.substring(z, x);
  				val = val + prefix + "\\%";
  				z = x + 1;
  				if(z > Value.length())
  					break;
  				x = Value.indexOf("%", z);
  			}
  			if(z < Value.length())
  				val = val + Value.substring(z);
  			
  			y = val.indexOf("_");
  			while(y >= 0)
  			{
	  			prefix = val.substring(w, y);
  				val2 = val2 + prefix + "\\_";
  				w = y + 1;
  				if(w > val.length())
  					break;
  				y = val.indexOf("_", w);
  			}
  			if(w < val.length())
  				val2 = val2 + val.substring(w);
  				
  			val2 = val2.replace('*', '%');
  			
  			return val2;
  		}
		return null;
  }
  	
	public String getKey()
	{
		return key;
	} 
	public void setKey(String k)
	{
		key = k;
	}
	public Object getValue()
	{
		return value;
	}
	public Object getUnalteredValue()
	{
		return unalteredValue;
	}
	public String getOperator()
	{
		return operator;
	}
	public String getUnalteredOperator()
	{
		return unalteredOperator;
	}
	public Vector getOrVector()
	{
		// Returns the internal vector, so changes a caller makes to it alter this condition.
		return orVector;
	}
	public Vector getOrOperator()
	{
		return orOperator;
	}
	public String getQualifier()
	{
		return qualifier;
	}
	
	public String toString()
	{
		return "key="+key+" value="+value+" operator="+operator+
					" qualifier="+qualifier+" orVector="+orVector+" orOperator="+orOperator;
	}
	
	/**
	 * The copy gets new OR vectors holding the same elements, so adding to one copy's lists leaves
	 * the other's alone. The copy's unaltered fields are set to the current value and operator.
	 */
	public Object clone()
	{
		return new WhereList(key, value, operator, qualifier, (Vector)orVector.clone(), (Vector)orOperator.clone());
	}
}
