/*
 * Callbacks used by JobBlock: evaluate calls check with the symbols, and calls expandBlock only on
 * the block's first passing check; expandAnyWay calls expandBlock with an empty table.
 */
package com.syrerio.dms.plugin.base;

import java.util.Hashtable;

/**
 * Adapter that checks and expands job blocks.
 *
 */
public interface JobBlockAdapter {

	static final String copyrightString = "\n\n"
		+ "(C) Copyright Example Vendor Inc 2000, 2002\n\n";
	
	public boolean check(JobBlock block, Hashtable hash) throws DeviceClassException;
	public void expandBlock(JobContent subJobContent, JobBlock block, Hashtable hash) throws DeviceClassException;
}
