package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceManagementException;

import java.util.Hashtable;

/**
 * This class represents a wrapper class for a subcontent,
 * and manages the dynamic expansion.
 *
 */
public class JobBlock extends JobCommand {

    private static final String sccsid = "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/JobBlock.java, dms_plugin, dms_151 11/12/03 06:44:44";

	private static final String copyrightString = "\n\n"
		+ "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

	private JobContent subJobContent;
	private JobBlockAdapter jobBlockAdapter;

	//keeps track if the subcontent has been expanded once for this runtime.
	private boolean expanded = false;

	public JobBlock(JobContent aSubJobContent, JobBlockAdapter adapter){
		subJobContent = aSubJobContent;    
		jobBlockAdapter = adapter;
		// This name appears in toString.
		this.name = "BLOCK";
	}

	/**
	 * Expands with an empty symbol table and skips the check.
	 */
	public void expandAnyWay() throws DeviceClassException {
		Hashtable nullHash = new Hashtable();
		if (! expanded)
			jobBlockAdapter.expandBlock(subJobContent, this,nullHash);
		this.expanded = true;
		return;
	}

	/**
	 * The check runs on every call, but expansion happens at most once per instance. When the
	 * check fails, null is returned and the block stays unexpanded.
	 */
	public JobContent evaluate(Hashtable symbols) throws DeviceManagementException {
		if( jobBlockAdapter.check(this, symbols) ) {        	   
			if( !expanded ) {
				jobBlockAdapter.expandBlock(subJobContent, this,symbols);
			}
			this.expanded = true;
			return this.subJobContent;
		} else {      
			return null;
		}
	}
}
