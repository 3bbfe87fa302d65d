package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.plugin.syncmldm.util.DDFParser;
import com.syrerio.dms.plugin.syncmldm.util.UriTableMap;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.File;
import java.util.TreeMap;

/**
* The SyncML Device Manager class for a Base Level SyncML client that defines
* classes and job handlers that work with most SyncML Device Managers.
*/

public class BaseSyncMLDM extends SyncMLDMDeviceCommunicationManager {

    private static final String copyright =
			"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	public static final String VERSION = "1.5";

	private static DDFParser ddf = null;
	private static String classesDirPath = null;

	private UriTableMap uriTableMap = null;

	public BaseSyncMLDM() {
		super();
		DMRASTraceLogger.entry(this, "ctor", 3);

		// set the path for the ddf load
		if(classesDirPath == null) {
			classesDirPath = CommonConfig.getDMSClassesDir();
			if(classesDirPath != null) {
				classesDirPath += File.separator;
			}
		}
		// load ddfs, once only
		if(ddf == null && classesDirPath != null) {
			ddf = new DDFParser();
			ddf.loadDDF(classesDirPath + "SyncMLDM_DevInfo.xml");
			ddf.loadDDF(classesDirPath + "SyncMLDM_DevDetail.xml");
			ddf.loadDDF(classesDirPath + "SyncMLDM_DMAcc.xml");
		}

		DMRASTraceLogger.exit(this, "ctor", 3);
    }

	/**
	 * Return the version level of the SyncMLDM plugin
	 */
	public String getVersion() {
		return VERSION;
	}


	/**
	 * Validate the device information and return the match count for this
	 * Device Manager; the base level claims no devices.
	 *
	 * @param devInfoHash Device information obtained from the DevInfo node.
	 */
	public int claimDevice(TreeMap devInfoHash) {

		// Always 0: the base level matches no device.
		int retValue = 0;

		DMRASTraceLogger.debug(this, "claimDevice", 3,
			"Checking DevInfo in order to claimDevice");

		return retValue;
	}


	public DDFParser getDDF() {
		return ddf;
	}

	/**
	 * Built lazily once per instance. It reads the UriTableMap properties for the runtime class's
	 * package, then for each superclass's package up to and including java.lang.Object, and the
	 * root "/UriTableMap" last. Classes in the same package read the same name again.
	 */
	public UriTableMap getUriTableMap() {

		// by default the base class is the current class
		Class currClass = this.getClass();

		// if the table hasn't been created,
		// create it by reading the UriTableMap for the class and all its super classes
		if(uriTableMap == null) {
			uriTableMap = new UriTableMap();
			while(currClass != null) {
				uriTableMap.readProperties(currClass.getPackage().getName() +
						"." + "UriTableMap");
				// adjust the start class to the next super class of the
				// current one
				currClass = currClass.getSuperclass();
			}
			// read the common UriTableMap last
			uriTableMap.readProperties("/" + "UriTableMap");
		}

		return uriTableMap;
	}

}
