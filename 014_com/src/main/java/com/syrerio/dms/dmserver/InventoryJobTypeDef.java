package com.syrerio.dms.dmserver;

import java.io.Serializable;

/**
 *  Holds the definition of one job type from the Table/Column/JobType XML file that specifies
 *  what tables and columns to scan on the endpoint for inventory.
 **/

public class InventoryJobTypeDef implements Cloneable, Serializable  
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * The parser sets both fields only after checking each is present and not blank; otherwise
	 * they stay null.
	 */
	private String jobtypeName;
	private String jobtypeTabLabelKey;

	public String getJobTypeName()
	{
		return jobtypeName;
	}

	public void setJobTypeName(String name)
	{
		jobtypeName = name;
	}

	public String getJobTypeTabLabelKey()
	{
		return jobtypeTabLabelKey;
	}

	public void setJobTypeTabLabelKey(String key)
	{
		jobtypeTabLabelKey = key;
	}

	public String toString () 
	{
		return  "JobType name = "+ jobtypeName +" JobType tab_label_key = "+ jobtypeTabLabelKey;
	}
}
