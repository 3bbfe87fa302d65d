/*
 * Keeps a registry of the five ServerDBTable objects defined by ServerAPIConstants, keyed by their
 * object names. The registry is filled lazily: getTableObject calls the synchronized init on every
 * lookup, and init returns at once after its first full run, so each table is built once and then
 * shared.
 */
package com.syrerio.dms.api;

import java.util.Hashtable;

public class ServerDBTableUtil implements ServerAPIConstants {

	final static String copyright =
		"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	

	/**
	 * Set only after all five tables are stored, so a run that throws partway leaves it false and
	 * the next lookup rebuilds the entries.
	 */
	private static boolean initDone = false;
	protected static Hashtable tableStuff = new Hashtable();

	private static synchronized void init() {
		if (initDone) return;

		ServerDBTable softwareObject =
			new ServerDBTable(
				ServerAPIConstants.SOFTWARE_API,
				ServerAPIConstants.SoftwareObjectCOLUMN_LIST,
				ServerAPIConstants.SoftwareObjectDATA_TYPE_LIST,
				ServerAPIConstants.SoftwareObjectLABEL_LIST);
		tableStuff.put(ServerAPIConstants.SOFTWARE_API, softwareObject);

		ServerDBTable jobObject =
			new ServerDBTable(
				ServerAPIConstants.JOB_API,
				ServerAPIConstants.JobObjectCOLUMN_LIST,
				ServerAPIConstants.JobObjectDATA_TYPE_LIST,
				ServerAPIConstants.JobObjectLABEL_LIST);
		tableStuff.put(ServerAPIConstants.JOB_API, jobObject);

		ServerDBTable deviceJobObject =
			new ServerDBTable(
				ServerAPIConstants.DEVICE_JOB_API,
				ServerAPIConstants.DeviceJobObjectCOLUMN_LIST,
				ServerAPIConstants.DeviceJobObjectDATA_TYPE_LIST,
				ServerAPIConstants.DeviceJobObjectLABEL_LIST);
		tableStuff.put(ServerAPIConstants.DEVICE_JOB_API, deviceJobObject);

		ServerDBTable deviceObject =
			new ServerDBTable(
				ServerAPIConstants.DEVICE_API,
				ServerAPIConstants.DeviceObjectCOLUMN_LIST,
				ServerAPIConstants.DeviceObjectDATA_TYPE_LIST,
				ServerAPIConstants.DeviceObjectLABEL_LIST);
		tableStuff.put(ServerAPIConstants.DEVICE_API, deviceObject);
		
		ServerDBTable namedQueryObject =
			new ServerDBTable(
				ServerAPIConstants.NAMED_QUERY_API,
				ServerAPIConstants.NamedQueryObjectCOLUMN_LIST,
				ServerAPIConstants.NamedQueryObjectDATA_TYPE_LIST,
				ServerAPIConstants.NamedQueryObjectLABEL_LIST);
		tableStuff.put(ServerAPIConstants.NAMED_QUERY_API, namedQueryObject);
		
		initDone=true;
	}

	/**
	 * Returns null for a name that is not one of the five registered keys.
	 */
	public static ServerDBTable getTableObject(String objectName) {
		init();
		return (ServerDBTable) tableStuff.get(objectName);
	}
}
