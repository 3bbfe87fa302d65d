/*
 * Splits DistData records into two String arrays, distribution IDs and application IDs. Index i of
 * both arrays comes from record i, so the two stay the same length.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import com.syrerio.dms.twg.api.types.DistData;

public class GetDistIDsResult
{
	/**
	 * With no records, both arrays are empty rather than null, replacing the null field
	 * initializers.
	 */
	public GetDistIDsResult()
	{
		_distIDs = new String[0];
		_appIDs  = new String[0];
	}
	
	/**
	 * Both arrays are sized to dists.length before the loop, so two records give distribution IDs
	 * {d0, d1} and application IDs {a0, a1}. A null argument throws NullPointerException.
	 */
	public GetDistIDsResult(DistData dists [])
	{		
		_distIDs = new String [dists.length];
		_appIDs  = new String [dists.length];
		
		for (int i = 0; i < dists.length; i++)
		{
			_distIDs[i] = dists[i].getDistributionID();
			_appIDs[i]  = dists[i].getApplicationID();
		}
	}
	
	public String [] getDistributionIDs()
	{
		return _distIDs;
	}
	
	public String [] getApplicationIDs()
	{
		return _appIDs;
	}
	
	//==== implementation ====/
	
	private String [] _distIDs = null;
	private String [] _appIDs  = null;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
