/*
 * Holds one String key and one String value, both set at construction and never changed
 * afterwards, since the class has no setters.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

/** KeyValue class is used to store key/value pairs.
 */
public class KeyValue
{
	/**
	 * A null key or value is accepted and returned as is. Equality is Object's default, which
	 * compares identity, not contents.
	 */
	public KeyValue(String key, String value)
	{
		_key   = key;
		_value = value;
	}
	
	public String getKey()
	{
		return _key;
	}
	
	public String getValue()
	{
		return _value;
	}
	
	//==== implementation ====/
	
	private String _key;
	private String _value;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
