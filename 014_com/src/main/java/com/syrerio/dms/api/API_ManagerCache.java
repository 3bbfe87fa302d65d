package com.syrerio.dms.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DM_Object;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The caches API_Manager reads: the registered device classes, their job types, job parameter
 * templates, device attribute templates, notification types and inventory tables, filled from
 * the database by setupCache, plus the fixed lists of valid values. Maps keyed by device class
 * hold the device class ID (Long).
 */
public abstract class API_ManagerCache extends DM_Object implements ServerAPIConstants {

	private static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	// Fixed lists of valid values
	static String[] QueryOperators = { EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, LESS_THAN,
			LESS_THAN_OR_EQUAL };
	static String[] JobCompletionValues = { JOB_STATUS_PENDING, JOB_STATUS_EXECUTABLE, JOB_STATUS_EXPIRED,
			JOB_STATUS_CANCELED, JOB_STATUS_COMPLETED };
	static String[] DeviceJobCompletionValues = { OK, DELAYED, DELAYED_BY_SERVER, FAILED_RETRY, FAILED_NO_RETRY,
			REJECTED, NOT_ATTEMPTED };
	static String[] JobIntervalUnits = { JOB_INTERVAL_UNIT_HRS, JOB_INTERVAL_UNIT_DAYS, JOB_INTERVAL_UNIT_WEEKS,
			JOB_INTERVAL_UNIT_MONTHS, "CONNECT" };
	static String[] JobEnrollmentValues = { FOR_EXISTING_DEVICES_ONLY, FOR_NEW_DEVICES_ONLY,
			FOR_EXISTING_AND_NEW_DEVICES };
	static ArrayList ValidIntervalUnits = new ArrayList(Arrays.asList(JobIntervalUnits));
	/** job target scope to the ENROLLMENT_JOB_TYPE code DM_SubmittedJob takes (Integer) */
	static HashMap ValidJobScope = new HashMap();
	/** notification policy of a job type to the SEND_NOTIFICATION value used when none is given */
	static HashMap DefaultNotificationPolicy = new HashMap();

	static {
		ValidJobScope.put(FOR_EXISTING_DEVICES_ONLY, new Integer(EXISTING_DEVICES_ONLY));
		ValidJobScope.put(FOR_NEW_DEVICES_ONLY, new Integer(NEW_DEVICES_ONLY));
		ValidJobScope.put(FOR_EXISTING_AND_NEW_DEVICES, new Integer(EXISTING_AND_NEW_DEVICES));
		DefaultNotificationPolicy.put("NEVER", "F");
		DefaultNotificationPolicy.put("ALLOWED", "T");
		DefaultNotificationPolicy.put("ALWAYS", "T");
	}

	// Device classes
	/** DEVICE_CLASS_NAME to DEVICE_CLASS_ID */
	static HashMap DeviceClassByName = new HashMap();
	/** DEVICE_CLASS_ID to DEVICE_CLASS_NAME */
	static HashMap DeviceClassByID = new HashMap();
	/** DEVICE_CLASS_ID to DEVICE_JAVA_CLASS */
	static HashMap DeviceClassJavaClass = new HashMap();
	/** DEVICE_CLASS_ID to HashMap of JOB_TYPE to NOTIFICATION_POLICY */
	static HashMap DeviceClassJobTypes = new HashMap();
	/** DEVICE_CLASS_ID to HashMap of JOB_TYPE to JOB_PARM_VALIDATION_CLASS */
	static HashMap DeviceClassJobParmValidation = new HashMap();
	/** DEVICE_CLASS_ID to ArrayList of NOTIFICATION_TYPE */
	static HashMap DeviceClassNotificationTypes = new HashMap();
	/** DEVICE_CLASS_ID to ArrayList of DEVICE_ATTRIBUTE_TEMPLATE rows (HashMap) */
	static HashMap DeviceClassAttributeMetaData = new HashMap();
	/** DEVICE_CLASS_ID to ArrayList of the template rows not on the General tab */
	static HashMap DeviceClassSpecificAttributeMetaData = new HashMap();
	/** DEVICE_CLASS_ID to ArrayList of the ATTRIBUTE_NAMEs not on the General tab */
	static HashMap DeviceClassSpecificAttributes = new HashMap();

	// Job parameter templates: DEVICE_CLASS_ID to HashMap of JOB_TYPE to ...
	/** ... ArrayList of PARM_KEY */
	static HashMap JobParmKeys = new HashMap();
	/** ... ArrayList of the PARM_KEYs with REQUIRED 'T' */
	static HashMap JobParmKeysRequired = new HashMap();
	/** ... ArrayList of the PARM_KEYs with MASK 'T' */
	static HashMap JobParmKeysMasked = new HashMap();
	/** ... ArrayList of JOB_PARM_TEMPLATE rows, in tab order */
	static HashMap JobParmTemplate = new HashMap();
	/** ... HashMap of PARM_KEY to its JOB_PARM_TEMPLATE row */
	static HashMap JobParmValidateTemplate = new HashMap();

	// Notification types
	/** NOTIFICATION_TYPE to its NOTIFICATION_HANDLER row */
	static HashMap NotificationTypeData = new HashMap();
	/** NOTIFICATION_TYPE to ArrayList of NOTIFICATION_TEMPLATE rows (empty for none) */
	static HashMap NotificationTypeTemplate = new HashMap();
	/** NOTIFICATION_TYPE to ArrayList of ATTRIBUTE_NAME */
	static HashMap NotificationTypeAttributeNames = new HashMap();
	/** NOTIFICATION_TYPE to ArrayList of the ATTRIBUTE_NAMEs with REQUIRED 'T' */
	static HashMap NotificationTypeRequiredAttributes = new HashMap();
	/** NOTIFICATION_TYPE to ArrayList of the ATTRIBUTE_NAMEs with MASK 'T' */
	static HashMap NotificationTypeMaskAttributes = new HashMap();
	/** NOTIFICATION_TYPE to HashMap of ATTRIBUTE_NAME to its template row */
	static HashMap NotificationTypeValidateTemplate = new HashMap();

	// Inventory tables
	/** DEVICE_CLASS_ID to ArrayList of inventory TABLE_NAME */
	static HashMap InventoryTablesByDeviceClass = new HashMap();
	/** DEVICE_CLASS_ID to HashMap of inventory TYPE to ArrayList of TABLE_NAME */
	static HashMap InventoryTablesByType = new HashMap();
	/** DEVICE_CLASS_ID to HashMap of TABLE_NAME to ArrayList of its DISPLAY_VIEW rows */
	static HashMap InventoryTableDataByDeviceClass = new HashMap();
	/** DEVICE_CLASS_ID to ArrayList of DisplayViewJobTypeAssoc */
	static HashMap DisplayViewJobTypeTableDataByDeviceClass = new HashMap();

	/**
	 * Reads the registration tables and refills every cache.
	 */
	static synchronized void setupCache() throws APIException {
		try {
			DBRequest dbRequest = new DBRequest();
			ArrayList deviceClasses = dbRequest.processSelect(
					"SELECT DEVICE_CLASS_ID, DEVICE_CLASS_NAME, DEVICE_JAVA_CLASS FROM DEVICE_CLASS", -1L);
			ArrayList jobClasses = dbRequest.processSelect(
					"SELECT DEVICE_CLASS_ID, JOB_TYPE, NOTIFICATION_POLICY, JOB_PARM_VALIDATION_CLASS FROM JOB_CLASS", -1L);
			ArrayList jobParmTemplates = dbRequest.processSelect(
					"SELECT * FROM JOB_PARM_TEMPLATE ORDER BY DEVICE_CLASS_ID, JOB_TYPE, TAB_INDEX, "
							+ "CASE WHEN UPPER(TYPE) = 'TAB' THEN 0 ELSE 1 END", -1L);
			ArrayList attributeTemplates = dbRequest.processSelect(
					"SELECT * FROM DEVICE_ATTRIBUTE_TEMPLATE ORDER BY DEVICE_CLASS_ID, TAB_INDEX", -1L);
			ArrayList deviceClassNotifications = dbRequest.processSelect(
					"SELECT DEVICE_CLASS_ID, NOTIFICATION_TYPE FROM DEVICE_CLASS_NOTIFICATION", -1L);
			ArrayList notificationHandlers = dbRequest.processSelect(
					"SELECT * FROM NOTIFICATION_HANDLER", -1L);
			ArrayList notificationTemplates = dbRequest.processSelect(
					"SELECT * FROM NOTIFICATION_TEMPLATE ORDER BY NOTIFICATION_TYPE, TAB_INDEX", -1L);
			ArrayList inventoryTables = dbRequest.processSelect(
					"SELECT DEVICE_CLASS_ID, TABLE_NAME, TYPE FROM DEV_CLASS_INVENTORY", -1L);
			ArrayList displayViews = dbRequest.processSelect(
					"SELECT * FROM DISPLAY_VIEW", -1L);
			ArrayList displayViewJobTypes = dbRequest.processSelect(
					"SELECT DEVICE_CLASS_ID, DISPLAY_VIEW_NAME, JOB_TYPE, TAB_LABEL_KEY FROM DISPLAY_VIEW_JOB_TYPE_ASSOC", -1L);

			fillCache(deviceClasses, jobClasses, jobParmTemplates, attributeTemplates, deviceClassNotifications,
					notificationHandlers, notificationTemplates, inventoryTables, displayViews, displayViewJobTypes);
		} catch (DMCommonException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * Refills every cache from the rows (HashMaps keyed by column name) of the registration
	 * tables. A null list counts as no rows.
	 */
	static synchronized void fillCache(ArrayList deviceClasses, ArrayList jobClasses, ArrayList jobParmTemplates,
			ArrayList attributeTemplates, ArrayList deviceClassNotifications, ArrayList notificationHandlers,
			ArrayList notificationTemplates, ArrayList inventoryTables, ArrayList displayViews,
			ArrayList displayViewJobTypes) {

		// API_Manager keeps the device class names it last listed: list them again from the new rows
		API_Manager.DeviceClassNames = null;

		HashMap[] all = { DeviceClassByName, DeviceClassByID, DeviceClassJavaClass, DeviceClassJobTypes,
				DeviceClassJobParmValidation, DeviceClassNotificationTypes, DeviceClassAttributeMetaData,
				DeviceClassSpecificAttributeMetaData, DeviceClassSpecificAttributes, JobParmKeys,
				JobParmKeysRequired, JobParmKeysMasked, JobParmTemplate, JobParmValidateTemplate,
				NotificationTypeData, NotificationTypeTemplate, NotificationTypeAttributeNames,
				NotificationTypeRequiredAttributes, NotificationTypeMaskAttributes,
				NotificationTypeValidateTemplate, InventoryTablesByDeviceClass, InventoryTablesByType,
				InventoryTableDataByDeviceClass, DisplayViewJobTypeTableDataByDeviceClass };
		for (int x = 0; x < all.length; x++) {
			all[x].clear();
		}

		// Device classes: every class gets its own (possibly empty) entries
		for (Iterator i = rows(deviceClasses); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			String name = (String) row.get("DEVICE_CLASS_NAME");
			DeviceClassByName.put(name, dcID);
			DeviceClassByID.put(dcID, name);
			DeviceClassJavaClass.put(dcID, row.get("DEVICE_JAVA_CLASS"));
			DeviceClassJobTypes.put(dcID, new HashMap());
			DeviceClassJobParmValidation.put(dcID, new HashMap());
			DeviceClassNotificationTypes.put(dcID, new ArrayList());
			DeviceClassAttributeMetaData.put(dcID, new ArrayList());
			DeviceClassSpecificAttributeMetaData.put(dcID, new ArrayList());
			DeviceClassSpecificAttributes.put(dcID, new ArrayList());
			JobParmKeys.put(dcID, new HashMap());
			JobParmKeysRequired.put(dcID, new HashMap());
			JobParmKeysMasked.put(dcID, new HashMap());
			JobParmTemplate.put(dcID, new HashMap());
			JobParmValidateTemplate.put(dcID, new HashMap());
			InventoryTablesByDeviceClass.put(dcID, new ArrayList());
			InventoryTablesByType.put(dcID, new HashMap());
			InventoryTableDataByDeviceClass.put(dcID, new HashMap());
			DisplayViewJobTypeTableDataByDeviceClass.put(dcID, new ArrayList());
		}

		// Job types; a job type without a policy never notifies
		for (Iterator i = rows(jobClasses); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			String jobType = (String) row.get("JOB_TYPE");
			HashMap jobTypes = (HashMap) DeviceClassJobTypes.get(dcID);
			if (jobTypes == null) continue;
			String policy = (String) row.get("NOTIFICATION_POLICY");
			jobTypes.put(jobType, (policy == null) ? "NEVER" : policy.trim());
			((HashMap) DeviceClassJobParmValidation.get(dcID)).put(jobType, row.get("JOB_PARM_VALIDATION_CLASS"));
			((HashMap) JobParmKeys.get(dcID)).put(jobType, new ArrayList());
			((HashMap) JobParmKeysRequired.get(dcID)).put(jobType, new ArrayList());
			((HashMap) JobParmKeysMasked.get(dcID)).put(jobType, new ArrayList());
			((HashMap) JobParmTemplate.get(dcID)).put(jobType, new ArrayList());
			((HashMap) JobParmValidateTemplate.get(dcID)).put(jobType, new HashMap());
		}

		// Job parameter templates
		for (Iterator i = rows(jobParmTemplates); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			String jobType = (String) row.get("JOB_TYPE");
			ArrayList template = (ArrayList) listFor(JobParmTemplate, dcID, jobType);
			if (template == null) continue;
			template.add(row);
			String parmKey = (String) row.get("PARM_KEY");
			if (parmKey == null) continue;
			((ArrayList) listFor(JobParmKeys, dcID, jobType)).add(parmKey);
			if (isTrue(row.get("REQUIRED"))) {
				((ArrayList) listFor(JobParmKeysRequired, dcID, jobType)).add(parmKey);
			}
			if (isTrue(row.get("MASK"))) {
				((ArrayList) listFor(JobParmKeysMasked, dcID, jobType)).add(parmKey);
			}
			((HashMap) listFor(JobParmValidateTemplate, dcID, jobType)).put(parmKey, row);
		}

		// Device attribute templates; the General tab holds the attributes of every device
		for (Iterator i = rows(attributeTemplates); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			ArrayList metaData = (ArrayList) DeviceClassAttributeMetaData.get(dcID);
			if (metaData == null) continue;
			metaData.add(row);
			if (!"General".equals(row.get("TAB_LABEL"))) {
				((ArrayList) DeviceClassSpecificAttributeMetaData.get(dcID)).add(row);
				String name = (String) row.get("ATTRIBUTE_NAME");
				if (name != null) {
					((ArrayList) DeviceClassSpecificAttributes.get(dcID)).add(name);
				}
			}
		}

		// Notification types
		for (Iterator i = rows(notificationHandlers); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			String type = (String) row.get("NOTIFICATION_TYPE");
			NotificationTypeData.put(type, row);
			NotificationTypeTemplate.put(type, new ArrayList());
			NotificationTypeAttributeNames.put(type, new ArrayList());
			NotificationTypeRequiredAttributes.put(type, new ArrayList());
			NotificationTypeMaskAttributes.put(type, new ArrayList());
			NotificationTypeValidateTemplate.put(type, new HashMap());
		}
		for (Iterator i = rows(notificationTemplates); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			String type = (String) row.get("NOTIFICATION_TYPE");
			ArrayList template = (ArrayList) NotificationTypeTemplate.get(type);
			if (template == null) continue;
			template.add(row);
			String name = (String) row.get("ATTRIBUTE_NAME");
			if (name == null) continue;
			((ArrayList) NotificationTypeAttributeNames.get(type)).add(name);
			if (isTrue(row.get("REQUIRED"))) {
				((ArrayList) NotificationTypeRequiredAttributes.get(type)).add(name);
			}
			if (isTrue(row.get("MASK"))) {
				((ArrayList) NotificationTypeMaskAttributes.get(type)).add(name);
			}
			((HashMap) NotificationTypeValidateTemplate.get(type)).put(name, row);
		}
		for (Iterator i = rows(deviceClassNotifications); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			ArrayList types = (ArrayList) DeviceClassNotificationTypes.get(row.get("DEVICE_CLASS_ID"));
			if (types != null) {
				types.add(row.get("NOTIFICATION_TYPE"));
			}
		}

		// Inventory tables and their display views
		for (Iterator i = rows(inventoryTables); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			ArrayList tables = (ArrayList) InventoryTablesByDeviceClass.get(dcID);
			if (tables == null) continue;
			String tableName = (String) row.get("TABLE_NAME");
			tables.add(tableName);
			HashMap byType = (HashMap) InventoryTablesByType.get(dcID);
			ArrayList typeTables = (ArrayList) byType.get(row.get("TYPE"));
			if (typeTables == null) {
				typeTables = new ArrayList();
				byType.put(row.get("TYPE"), typeTables);
			}
			typeTables.add(tableName);
		}
		for (Iterator i = rows(displayViews); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			HashMap tableData = (HashMap) InventoryTableDataByDeviceClass.get(row.get("DEVICE_CLASS_ID"));
			if (tableData == null) continue;
			ArrayList columns = (ArrayList) tableData.get(row.get("TABLE_NAME"));
			if (columns == null) {
				columns = new ArrayList();
				tableData.put(row.get("TABLE_NAME"), columns);
			}
			columns.add(row);
		}
		for (Iterator i = rows(displayViewJobTypes); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			Long dcID = (Long) row.get("DEVICE_CLASS_ID");
			ArrayList assocs = (ArrayList) DisplayViewJobTypeTableDataByDeviceClass.get(dcID);
			if (assocs != null) {
				assocs.add(new DisplayViewJobTypeAssoc(dcID.longValue(), (String) row.get("JOB_TYPE"),
						(String) row.get("DISPLAY_VIEW_NAME"), (String) row.get("TAB_LABEL_KEY")));
			}
		}
	}

	private static Iterator rows(ArrayList list) {
		return (list == null) ? new ArrayList().iterator() : list.iterator();
	}

	/**
	 * The per job type entry of a DEVICE_CLASS_ID to JOB_TYPE cache, or null if the job type
	 * is not registered for the class.
	 */
	private static Object listFor(HashMap cache, Long dcID, String jobType) {
		HashMap byJobType = (HashMap) cache.get(dcID);
		return (byJobType == null) ? null : byJobType.get(jobType);
	}

	private static boolean isTrue(Object flag) {
		return flag != null && ((String) flag).trim().equalsIgnoreCase("T");
	}
}
