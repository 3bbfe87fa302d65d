/*
 * Builds, once and lazily, a static registry from upper-cased table and view names to DBTable
 * column metadata, plus one merged map from column name to data type over all those tables. Each
 * public method reaches init() before reading, and init is synchronized and guarded by initDone,
 * so the maps are filled on the first lookup from any thread and later calls return at once.
 * getTableObject finds a table whatever the case of the name; getMaxLength goes through it to the
 * table's length map. getKnownColumnDataTypes hands out the merged map itself, so every caller
 * shares the same instance.
 */
package com.syrerio.dms.common;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Registry of the DBTable objects of the tables that DBConstants describes, keyed by table
 * (or view) name in upper case.
 */
public class DBTableUtil implements DBConstants {

	final static String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/**
	 * Set only at the end of init, after both maps are filled; because init is synchronized, a
	 * second caller waits for the first instead of seeing half-filled maps.
	 */
	private static boolean initDone = false;
	/**
	 * Hashtable takes no null keys or values, so a null table name would fail in add at
	 * toUpperCase before reaching the put.
	 */
	protected static Hashtable tableStuff = new Hashtable();
	/**
	 * Holds the Integer type code of each column name; the map is returned as is, so a change made
	 * by one caller is seen by all others.
	 */
	private static HashMap knownColumnDataTypes = new HashMap();

	/**
	 * The key is upper-cased here and getTableObject upper-cases its argument the same way, so a
	 * lookup matches whatever case the constant has. A second add under the same upper-cased name
	 * replaces the first. The four arrays must be index-aligned and at least as long as cList, or
	 * the DBTable constructor throws ArrayIndexOutOfBoundsException.
	 */
	private static void add(String tableName, String[] cList, int[] dtList, String[] reqList, int[] maxList) {
		tableStuff.put(tableName.toUpperCase(), new DBTable(tableName, cList, dtList, reqList, maxList));
	}

	/**
	 * The early return makes each call after the first cost only a flag check.
	 */
	private static synchronized void init() {
		if (initDone) return;

		add(SOFTWARE_TBL, SoftwareFIELD_LIST, SoftwareDATA_TYPE_LIST, SoftwareREQ_LIST, SoftwareMAX_LENGTH);
		add(SW_TYPE_TBL, SwTypeFIELD_LIST, SwTypeDATA_TYPE_LIST, SwTypeREQ_LIST, SwTypeMAX_LENGTH);
		add(SW_TYPE_JOB_CLASS_ASSOC_TBL, SwTypeJobClassFIELD_LIST, SwTypeJobClassDATA_TYPE_LIST,
			SwTypeJobClassREQ_LIST, SwTypeJobClassMAX_LENGTH);
		add(SW_AVAILABILITY_TBL, SwTypeAvailabilityFIELD_LIST, SwTypeAvailabilityDATA_TYPE_LIST,
			SwTypeAvailabilityREQ_LIST, SwTypeAvailabilityMAX_LENGTH);
		add(DMS_SERVER_TBL, ServerFIELD_LIST, ServerDATA_TYPE_LIST, ServerREQ_LIST, ServerMAX_LENGTH);
		add(JOB_CLASS_TBL, JobClassFIELD_LIST, JobClassDATA_TYPE_LIST, JobClassREQ_LIST, JobClassMAX_LENGTH);
		add(DEVICE_TBL, DeviceFIELD_LIST, DeviceDATA_TYPE_LIST, DeviceREQ_LIST, DeviceMAX_LENGTH);
		add(INSTALLED_SW_TBL, InstalledSWFIELD_LIST, InstalledSWDATA_TYPE_LIST, InstalledSWREQ_LIST,
			InstalledSWMAX_LENGTH);
		add(DEVICE_CLASS_TBL, DeviceClassFIELD_LIST, DeviceClassDATA_TYPE_LIST, DeviceClassREQ_LIST,
			DeviceClassMAX_LENGTH);
		add(SUBMITTED_JOB_TBL, SubmittedJobFIELD_LIST, SubmittedJobDATA_TYPE_LIST, SubmittedJobREQ_LIST,
			SubmittedJobMAX_LENGTH);
		add(JOB_HISTORY_TBL, JobHistoryFIELD_LIST, JobHistoryDATA_TYPE_LIST, JobHistoryREQ_LIST,
			JobHistoryMAX_LENGTH);
		add(JOB_QUERY_TBL, JobQueryFIELD_LIST, JobQueryDATA_TYPE_LIST, JobQueryREQ_LIST, JobQueryMAX_LENGTH);
		add(JOB_PARM_TBL, JobParmFIELD_LIST, JobParmDATA_TYPE_LIST, JobParmREQ_LIST, JobParmMAX_LENGTH);
		add(ACTIVE_JOB_TBL, ActiveJobFIELD_LIST, ActiveJobDATA_TYPE_LIST, ActiveJobREQ_LIST, ActiveJobMAX_LENGTH);
		add(ACTIVE_JOB_HISTORY_TBL, ActiveJobHistoryFIELD_LIST, ActiveJobHistoryDATA_TYPE_LIST,
			ActiveJobHistoryREQ_LIST, ActiveJobHistoryMAX_LENGTH);
		add(JOB_HISTORY_VIEW, JobHistoryViewFIELD_LIST, JobHistoryViewDATA_TYPE_LIST, JobHistoryViewREQ_LIST,
			JobHistoryViewMAX_LENGTH);
		add(QUERY_VIEW_TBL, QueryViewFIELD_LIST, QueryViewDATA_TYPE_LIST, QueryViewREQ_LIST, QueryViewMAX_LENGTH);
		add(NAMED_QUERY_TBL, NamedQueryFIELD_LIST, NamedQueryDATA_TYPE_LIST, NamedQueryREQ_LIST,
			NamedQueryMAX_LENGTH);
		add(DEV_CLASS_INVENTORY_TBL, DevClassInventoryFIELD_LIST, DevClassInventoryDATA_TYPE_LIST,
			DevClassInventoryREQ_LIST, DevClassInventoryMAX_LENGTH);
		add(DISPLAY_VIEW_TBL, DisplayViewFIELD_LIST, DisplayViewDATA_TYPE_LIST, DisplayViewREQ_LIST,
			DisplayViewMAX_LENGTH);
		add(DISPLAY_VIEW_JOB_TYPE_ASSOC_TBL, DisplayViewJobTypeFIELD_LIST, DisplayViewJobTypeDATA_TYPE_LIST,
			DisplayViewJobTypeREQ_LIST, DisplayViewJobTypeMAX_LENGTH);
		add(JOB_PARM_TEMPLATE_TBL, JobParmTemplateFIELD_LIST, JobParmTemplateDATA_TYPE_LIST,
			JobParmTemplateREQ_LIST, JobParmTemplateMAX_LENGTH);
		add(DEVICE_ATTRIBUTE_TEMPLATE_TBL, DeviceAttrTemplateFIELD_LIST, DeviceAttrTemplateDATA_TYPE_LIST,
			DeviceAttrTemplateREQ_LIST, DeviceAttrTemplateMAX_LENGTH);
		add(SYNCML_DEVICE_TBL, SyncmlDeviceFIELD_LIST, SyncmlDeviceDATA_TYPE_LIST, SyncmlDeviceREQ_LIST,
			SyncmlDeviceMAX_LENGTH);
		add(NOTIFICATION_HANDLER_TBL, NotificationHandlerFIELD_LIST, NotificationHandlerDATA_TYPE_LIST,
			NotificationHandlerREQ_LIST, NotificationHandlerMAX_LENGTH);
		add(DEVICE_CLASS_NOTIFICATION_TBL, DeviceClassNotificationFIELD_LIST,
			DeviceClassNotificationDATA_TYPE_LIST, DeviceClassNotificationREQ_LIST,
			DeviceClassNotificationMAX_LENGTH);
		add(DEVICE_NOTIFICATION_TBL, DeviceNotificationFIELD_LIST, DeviceNotificationDATA_TYPE_LIST,
			DeviceNotificationREQ_LIST, DeviceNotificationMAX_LENGTH);
		add(JOB_NOTIFICATION_TBL, JobNotificationFIELD_LIST, JobNotificationDATA_TYPE_LIST,
			JobNotificationREQ_LIST, JobNotificationMAX_LENGTH);
		add(NOTIFICATION_STATUS_TBL, NotificationStatusFIELD_LIST, NotificationStatusDATA_TYPE_LIST,
			NotificationStatusREQ_LIST, NotificationStatusMAX_LENGTH);
		add(NOTIFICATION_TEMPLATE_TBL, NotificationTemplateFIELD_LIST, NotificationTemplateDATA_TYPE_LIST,
			NotificationTemplateREQ_LIST, NotificationTemplateMAX_LENGTH);
		add(INSTALLED_SW_VIEW, InstalledSWViewFIELD_LIST, InstalledSWViewDATA_TYPE_LIST,
			InstalledSWViewREQ_LIST, InstalledSWViewMAX_LENGTH);

		// Every column of the known tables, with the type of its first table.
		Iterator it = tableStuff.values().iterator();
		// The walk follows the Hashtable's own order, not the order of the add calls above, so
		// when two tables share a column name with different types, the order of the add calls
		// does not decide which type is kept.
		while (it.hasNext()) {
			HashMap types = ((DBTable) it.next()).getDataTypeMap();
			Iterator cols = types.keySet().iterator();
			while (cols.hasNext()) {
				Object col = cols.next();
				// Keeps the type that was met first: a column found in three tables is put once,
				// and the other two types are ignored.
				if (!knownColumnDataTypes.containsKey(col)) {
					knownColumnDataTypes.put(col, types.get(col));
				}
			}
		}

		// Set last, so an exception partway through leaves it false and the next call runs every
		// add again. add replaces entries and the merge only adds missing columns, so such a rerun
		// builds the same maps.
		initDone = true;
	}

	/**
	 * Returns null for a table that has no column metadata here.
	 */
	public static DBTable getTableObject(String tableName) {
		init();
		// A null name gives null instead of an exception from toUpperCase; init has still run by
		// then.
		if (tableName == null) return null;
		// Upper-casing makes the lookup case-insensitive: "abc" and "ABC" find the same entry.
		return (DBTable) tableStuff.get(tableName.toUpperCase());
	}

	/**
	 * Column name to data type over all known tables, for where clauses on KNOWN_TABLE.
	 */
	public static HashMap getKnownColumnDataTypes() {
		// Without this call the map would still be empty for a caller that had done no table
		// lookup yet.
		init();
		return knownColumnDataTypes;
	}

	/**
	 * The column's maximum length, or 0 when the table or column is not known here.
	 */
	public static int getMaxLength(String tableName, String columnName) {
		DBTable table = getTableObject(tableName);
		// 0 also stands for "unknown", so a caller cannot tell an unknown column from one declared
		// with length 0.
		if (table == null || columnName == null) return 0;
		// Only the column name is upper-cased here; it matches column names stored in upper case,
		// whatever case the caller passes.
		Integer len = (Integer) table.getMaxLengthMap().get(columnName.toUpperCase());
		return len == null ? 0 : len.intValue();
	}
}
