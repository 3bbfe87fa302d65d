package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.plugin.syncmldm.osgi.utilities.OsgiDatabaseAPI;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSDBOSGiBundleCache extends OSGiBundleCache {
	
	/**
	 * If the database read throws, -991 is returned in place of the flag, so callers never see the
	 * exception.
	 */
	protected synchronized Long getCurrentChangeFlag() {
		Long currentChangeFlag = null;
		try {
			currentChangeFlag = OsgiDatabaseAPI.getCurrentChangeFlag();
		} catch(Exception e) {
			DMRASTraceLogger.exception(this,"getCurrentChangeFlag",DMRASConstants.COMP_PLUGINS, e);
			currentChangeFlag = new Long(-991);
		}
		DMRASTraceLogger.debug(1048576L,this,"getCurrentChangeFlag",DMRASConstants.COMP_PLUGINS,"currentChangeFlag = "+currentChangeFlag);
		return currentChangeFlag;
	}
	
	//Loads the cache from the database and remembers the change flag at load time
	protected synchronized void load_cacheSpecificImplementation() {
		try {
			Long changeFlag = OsgiDatabaseAPI.getCurrentChangeFlag();
			loadCache(OsgiDatabaseAPI.loadBundleInfoFromDatabase());
			
			// The flag is read before the bundle info, not in the same call.
			changeFlagWhenCacheWasLoaded = changeFlag;
		} catch(Exception e) {
			DMRASTraceLogger.exception(this,"load_cacheSpecificImplementation",DMRASConstants.COMP_PLUGINS, e);
			// A failure in either read stores -992, apart from the -991 used by
			// getCurrentChangeFlag.
			changeFlagWhenCacheWasLoaded = new Long(-992);
		}
	}
}
