/*
 * A base device communication manager that, on construction, finds the classes directory through
 * CommonConfig and loads three SyncMLDM DDF XML files into one parser shared by every instance.
 * getUriTableMap builds a per-instance table on first call by reading properties named after the
 * package of the runtime class and each superclass, then a root name. claimDevice claims nothing.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.plugin.syncmldm.util.DDFParser;
import com.syrerio.dms.plugin.syncmldm.util.UriTableMap;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.File;
import java.util.TreeMap;

public class BaseSyncMLDM extends SyncMLDMDeviceCommunicationManager
{
    private static final String copyright =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public static final String VERSION = "1.7";

    /**
     * Static and filled once, by the first constructor call that finds a classes directory; later
     * instances reuse it through getDDF.
     */
    private static DDFParser ddf = null;

    /**
     * Kept with a trailing separator so file names can be appended directly. It stays null while
     * CommonConfig returns none, and a later constructor will retry.
     */
    private static String classesDirPath = null;

    private UriTableMap uriTableMap = null;

    public BaseSyncMLDM()
    {
        super();

        DMRASTraceLogger.entry(this, "ctor", DMRASConstants.COMP_PLUGINS);

        // get the plugin configuration file location
        if (classesDirPath == null)
        {
            classesDirPath = CommonConfig.getDMSClassesDir();
            if (classesDirPath != null)
            {
                classesDirPath += File.separator;
            }
        }

        // parse the DDF XML files
        if (ddf == null && classesDirPath != null) {
            ddf = new DDFParser();
            ddf.loadDDF(new StringBuffer().append(classesDirPath).append("SyncMLDM_DevInfo.xml").toString());
            ddf.loadDDF(new StringBuffer().append(classesDirPath).append("SyncMLDM_DevDetail.xml").toString());
            ddf.loadDDF(new StringBuffer().append(classesDirPath).append("SyncMLDM_DMAcc.xml").toString());
        }

        DMRASTraceLogger.exit(this, "ctor", DMRASConstants.COMP_PLUGINS);
    }

    public String getVersion()
    {
        return VERSION;
    }

    /** Device claim logic; no device is claimed here.
	 * 
	 *  @param jobDetails	Contains the device info.
	 */
    public int claimDevice(java.util.TreeMap jobDetails)
    {
    	// Zero means the device is not claimed, whatever jobDetails holds.
    	int consumed = 0;
    	DMRASTraceLogger.debug(this, "claimDevice", DMRASConstants.COMP_PLUGINS, "Checking DevInfo in order to claimDevice");
		return consumed;
    }
    
    public DDFParser getDDF()
    {
        return ddf;
    }
    
    public UriTableMap getUriTableMap()
    {
    	Class currClass = getClass();
        // Built only once per instance; later calls return the same table.
        if (uriTableMap == null) {
        	uriTableMap = new UriTableMap();
		
			// Walks from the runtime class up to Object, reading a name built from each class's
			// package. For this class the name is com.syrerio.dms.plugin.syncmldm.UriTableMap.
			while (currClass != null) {
				uriTableMap.readProperties(new StringBuffer().append(currClass.getPackage().getName()).append(".").append("UriTableMap").toString());
				currClass = currClass.getSuperclass();
			}

			// Read after all the package-based names.
			uriTableMap.readProperties("/UriTableMap");
        }

    	return uriTableMap;
    }
}
