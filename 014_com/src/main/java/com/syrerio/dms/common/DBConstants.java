/*
 * Holds the database vocabulary shared across the server: sequence names, a few table names and,
 * for each table or view, four parallel arrays giving every column's name, java.sql.Types code,
 * required flag and maximum length. The four arrays of one table line up by index, so position i
 * in each describes the same column, and a column added or removed must change all four at that
 * same position. Nothing here runs; interface fields are implicitly public, static and final, and
 * the arrays are built once when the interface is initialized. Because it extends BaseDBConstants
 * and DMAPIConstants, any implementing class also sees those constants by simple name.
 */
package com.syrerio.dms.common;

import java.sql.Types;

import com.syrerio.dms.dmapi.DMAPIConstants;

/**
 * Extending two interfaces merges their constants into one namespace; a name declared here that
 * also exists in a parent hides the parent's field for code that reaches it through this type.
 */
public interface DBConstants extends BaseDBConstants, DMAPIConstants

{
	public String s = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/**
	 * The same text appears as a column name at index 8 of JobHistoryViewFIELD_LIST, just before
	 * JOB_STATUS.
	 */
	public static final String J_STATUS = "J_STATUS";
	
	//	Sequence names
	public static final String NEXT_DEVICE_ID = "DEVICE_ID_seq";

	/**
	 * Each sequence constant is an ID column name followed by _seq; for instance
	 * DEVICE_CLASS_ID_seq carries the name of DEVICE_CLASS_ID, the column that DeviceClassREQ_LIST
	 * marks GENERATED.
	 */
	public static final String NEXT_DEVICE_CLASS_ID = "DEVICE_CLASS_ID_seq";

	public static final String NEXT_SW_ID = "SW_ID_seq";

	public static final String NEXT_JOB_ID = "JOB_ID_seq";

	public static final String NEXT_DMS_ID = "DMS_ID_seq";

	public static final String NEXT_QUERY_ID = "QUERY_ID_seq";

	public static final String NEXT_JOB_QUERY_ID = "JOB_QUERY_ID_seq";
	
	public static final String NEXT_JOB_CLASS_ID = "JOB_CLASS_ID_seq";
	
	public static final String NEXT_NOTIFICATION_ID="NOTIFICATION_ID_seq";

	//	Platform Tables

	public static final String DM_DEVICE = "DM_DEVICE";

	/**
	 * Only a few tables get a name constant here; the field-list groups below are named by a
	 * prefix such as Device or SubmittedJob rather than by one of these constants.
	 */
	public static final String DM_DEVICECLASS = "DM_DEVICECLASS";

	public static final String DM_SUBMITTEDJOB = "DM_SUBMITTEDJOB";
	
	public static final String KNOWN_TABLE = "KNOWN_TABLE";

	//	Table Field Lists: per table, parallel arrays of column names,
	//	JDBC types, required flags and maximum lengths
	
	public static final String[] SoftwareFIELD_LIST = { "SW_ID", "SW_NAME",
			"SW_VERSION", "SW_URL", "SW_DESCRIPTION", "SW_TYPE", "LAST_MODIFIED" };

	/**
	 * Entry i is the java.sql.Types code for SoftwareFIELD_LIST[i]: SW_ID is BIGINT, LAST_MODIFIED
	 * is TIMESTAMP and the five columns between are VARCHAR.
	 */
	public static final int[] SoftwareDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.TIMESTAMP };

	/**
	 * Flags use three strings, YES, NO and GENERATED; here SW_ID and LAST_MODIFIED are GENERATED,
	 * and SW_DESCRIPTION at index 4 is the only NO.
	 */
	public static final String[] SoftwareREQ_LIST = { "GENERATED", "YES", "YES",
			"YES", "NO", "YES", "GENERATED" };

	/**
	 * Lengths line up the same way: the BIGINT SW_ID lists 18, the TIMESTAMP LAST_MODIFIED lists
	 * 42, and SW_URL at index 3 allows 512, the widest text column of this table. Since final
	 * fixes only the array reference, callers must treat these elements as read-only, because any
	 * change would be seen by every user of the constant.
	 */
	public static final int[] SoftwareMAX_LENGTH = { 18,
			255, 64, 512, 255, 64,
			42 };

	/**
	 * SW_TYPE here has the same VARCHAR type and 64 length as SW_TYPE at index 5 of
	 * SoftwareFIELD_LIST.
	 */
	public static final String[] SwTypeFIELD_LIST = { "SW_TYPE",
			"SW_TYPE_PARSER_CLASS", "LAST_MODIFIED"};

	public static final int[] SwTypeDATA_TYPE_LIST = { Types.VARCHAR,
			Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] SwTypeREQ_LIST = { "YES", "YES", "GENERATED" };

	public static final int[] SwTypeMAX_LENGTH = { 64,
			255, 42 };

	/**
	 * Pairs an SW_TYPE, typed and sized as in SwTypeFIELD_LIST, with a BIGINT JOB_CLASS_ID of
	 * length 18 as in JobClassFIELD_LIST; both are YES.
	 */
	public static final String[] SwTypeJobClassFIELD_LIST = { "SW_TYPE",
			"JOB_CLASS_ID", "LAST_MODIFIED" };

	public static final int[] SwTypeJobClassDATA_TYPE_LIST = { Types.VARCHAR,
			Types.BIGINT, Types.TIMESTAMP };

	public static final String[] SwTypeJobClassREQ_LIST = { "YES", "YES", "GENERATED" };

	public static final int[] SwTypeJobClassMAX_LENGTH = { 64,
			18, 42 };

	/**
	 * Despite the SwType prefix, the first column here is the BIGINT SW_ID, not the VARCHAR
	 * SW_TYPE.
	 */
	public static final String[] SwTypeAvailabilityFIELD_LIST = { "SW_ID",
		"JOB_CLASS_ID", "LAST_MODIFIED" };

	public static final int[] SwTypeAvailabilityDATA_TYPE_LIST = { Types.BIGINT,
		Types.BIGINT, Types.TIMESTAMP };

	public static final String[] SwTypeAvailabilityREQ_LIST = { "YES", "YES", "GENERATED" };

	public static final int[] SwTypeAvailabilityMAX_LENGTH = { 18,
		18, 42 };
		
	public static final String[] ServerFIELD_LIST = { "DMS_ID", "DMS_HOSTNAME", "PORT_NUMBER",
			"LAST_MODIFIED" };

	public static final int[] ServerDATA_TYPE_LIST = { Types.BIGINT, Types.VARCHAR,
			Types.BIGINT, Types.TIMESTAMP };

	/**
	 * PORT_NUMBER is the only NO column, so a row may carry a host name without a port; DMS_ID
	 * matches the DMS_ID_seq sequence name and is GENERATED.
	 */
	public static final String[] ServerREQ_LIST = { "GENERATED", "YES", "NO", "GENERATED" };

	/**
	 * PORT_NUMBER is stored as BIGINT but its length entry is 5, not the 18 that the BIGINT DMS_ID
	 * lists.
	 */
	public static final int[] ServerMAX_LENGTH = { 18, 255,
			5, 42 };
			
	public static final String[] JobClassFIELD_LIST = { "JOB_CLASS_ID",
			"JOB_TYPE", "DEVICE_CLASS_ID", "JOB_JAVA_CLASS", "RESULTS_HANDLER",
			"NOTIFICATION_POLICY", "NOTIFY_MAX_TIMES", "MIN_NOTIFY_INTERVAL",
			"JOB_PARM_VALIDATION_CLASS", "LAST_MODIFIED" };

	public static final int[] JobClassDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.BIGINT, Types.BIGINT, Types.VARCHAR,
			Types.TIMESTAMP };

	/**
	 * Only JOB_TYPE, DEVICE_CLASS_ID and JOB_JAVA_CLASS are YES; RESULTS_HANDLER, the three
	 * notification settings and JOB_PARM_VALIDATION_CLASS are all NO.
	 */
	public static final String[] JobClassREQ_LIST = { "GENERATED", "YES", "YES", "YES", "NO", "NO",
			"NO", "NO", "NO", "GENERATED" };

	public static final int[] JobClassMAX_LENGTH = { 18,
			64, 18, 255,
			255, 32, 18,
			18, 255,
			42 };

	public static final String[] DeviceFIELD_LIST = { "DEVICE_ID", "DEVICE_NAME",
			"FRIENDLY_NAME", "DEVICE_CLASS_ID", "USER_NAME", "SERIAL_NUMBER", "MAKE",
			"MODEL", "DEV_DESCRIPTION", "DEVICE_STATUS", "BOOTSTRAPPED", "NEW_DEVICE",
			"NOTIFICATION_TYPE", "DEVICE_NAME_INUSE", "JOB_PROFILE_IGNORED",
			"LAST_MODIFIED" };

	/**
	 * The CHAR columns DEVICE_STATUS, BOOTSTRAPPED, NEW_DEVICE, DEVICE_NAME_INUSE and
	 * JOB_PROFILE_IGNORED sit at indexes 9, 10, 11, 13 and 14, and each has length 1 in
	 * DeviceMAX_LENGTH, so each holds a single character.
	 */
	public static final int[] DeviceDATA_TYPE_LIST = { Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.CHAR,
			Types.CHAR, Types.CHAR, Types.VARCHAR, Types.CHAR,
			Types.CHAR, Types.TIMESTAMP };

	/**
	 * Of the sixteen columns only DEVICE_NAME and DEVICE_CLASS_ID are YES; DEVICE_ID and
	 * LAST_MODIFIED are GENERATED and the other twelve are NO.
	 */
	public static final String[] DeviceREQ_LIST = { "GENERATED", "YES", "NO", "YES", "NO", "NO",
			"NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	/**
	 * NOTIFICATION_TYPE at index 12 allows 32, the same length NOTIFICATION_TYPE has in the
	 * NotificationHandler, DeviceClassNotification and NotificationTemplate lists.
	 */
	public static final int[] DeviceMAX_LENGTH = { 18,
			255, 255, 18,
			255, 32, 32, 32,
			255, 1, 1,
			1, 32, 1,
			1, 42 };

	public static final String[] InstalledSWFIELD_LIST = { "DEVICE_ID", "SW_ID",
			"LAST_MODIFIED" };

	public static final int[] InstalledSWDATA_TYPE_LIST = { Types.BIGINT,
			Types.BIGINT, Types.TIMESTAMP };

	public static final String[] InstalledSWREQ_LIST = { "YES", "YES", "GENERATED" };

	public static final int[] InstalledSWMAX_LENGTH = { 18,
			18, 42 };
			
	public static final String[] DeviceClassFIELD_LIST = { "DEVICE_CLASS_ID",
			"DEVICE_CLASS_NAME", "DEVICE_CLASS_VER", "DEVICE_JAVA_CLASS",
			"ENROLLMENT_URL", "DC_DESCRIPTION", "AUTO_DEVICE_NAME",
			"DEVICE_ATTR_TABLE", "LAST_MODIFIED" };

	public static final int[] DeviceClassDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.CHAR, Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] DeviceClassREQ_LIST = { "GENERATED", "YES", "NO", "YES", "NO",
			"NO", "NO", "NO", "GENERATED" };

	/**
	 * AUTO_DEVICE_NAME at index 6 is the one CHAR column, with length 1; ENROLLMENT_URL allows
	 * 512, twice the 255 of the class name and Java class columns.
	 */
	public static final int[] DeviceClassMAX_LENGTH = { 18,
			255, 64, 255,
			512, 255, 1,
			64, 42 };

	public static final String[] SubmittedJobFIELD_LIST = { "JOB_ID", "JOB_TYPE",
			"JOB_QUERY_ID", "GROUP_NAME", "TARGET_DEVCLASS_ID", "SUBMITTED_TIME",
			"ACTIVATION_TIME", "EXPIRATION_TIME", "JOB_PRIORITY", "JOB_DESCRIPTION",
			"INTERVAL", "INTERVAL_UNIT", "ENROLLMENT_JOB", "TARGET_DEVICE_SCOPE",
			"RESULTS_HANDLER", "SEND_NOTIFICATION", "LAST_MODIFIED", "CONNECTION_QUERY_ID",
			"ALL_DEVICES", "DEVICES_LISTED", "INSERTING", "FEDERATED_JOB_ID" };

	public static final int[] SubmittedJobDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.BIGINT,
			Types.TIMESTAMP, Types.TIMESTAMP, Types.TIMESTAMP, Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.CHAR,
			Types.VARCHAR, Types.VARCHAR, Types.CHAR, Types.TIMESTAMP, Types.BIGINT,
			Types.CHAR, Types.CHAR, Types.CHAR, Types.BIGINT };

	/**
	 * Traced by index: position 4 is TARGET_DEVCLASS_ID, a BIGINT with flag YES and length 18,
	 * while position 5, SUBMITTED_TIME, is GENERATED and position 7, EXPIRATION_TIME, is YES; all
	 * four lists hold 22 entries.
	 */
	public static final String[] SubmittedJobREQ_LIST = { "GENERATED", "YES", "NO", "NO", "YES",
			"GENERATED", "NO", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED",
			"NO", "NO", "NO", "NO", "NO" };

	/**
	 * JOB_PRIORITY at index 8 is a BIGINT with length 5, as is INTERVAL at index 10, whereas the
	 * ID columns list 18.
	 */
	public static final int[] SubmittedJobMAX_LENGTH = { 18,
			64, 18, 32,
			18, 42, 42,
			42, 5, 255,
			5, 32, 1,
			20, 255, 1,
			42, 18, 1, 1, 1, 18 };

	/**
	 * Repeats the first eight SubmittedJob columns, then adds JOB_STATUS at index 8, so from there
	 * each shared column sits one index higher than in SubmittedJobFIELD_LIST (JOB_PRIORITY moves
	 * from 8 to 9); the list ends at LAST_MODIFIED, without the five columns that follow it in
	 * SubmittedJob.
	 */
	public static final String[] JobHistoryFIELD_LIST = { "JOB_ID", "JOB_TYPE",
			"JOB_QUERY_ID", "GROUP_NAME", "TARGET_DEVCLASS_ID", "SUBMITTED_TIME",
			"ACTIVATION_TIME", "EXPIRATION_TIME", "JOB_STATUS", "JOB_PRIORITY",
			"JOB_DESCRIPTION", "INTERVAL", "INTERVAL_UNIT", "ENROLLMENT_JOB",
			"TARGET_DEVICE_SCOPE", "RESULTS_HANDLER", "SEND_NOTIFICATION",
			"LAST_MODIFIED" };

	public static final int[] JobHistoryDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.BIGINT,
			Types.TIMESTAMP, Types.TIMESTAMP, Types.TIMESTAMP, Types.CHAR,
			Types.BIGINT, Types.VARCHAR, Types.BIGINT, Types.VARCHAR,
			Types.CHAR, Types.VARCHAR, Types.VARCHAR, Types.CHAR,
			Types.TIMESTAMP };

	/**
	 * Unlike SubmittedJobREQ_LIST, JOB_ID is YES and SUBMITTED_TIME is NO here, leaving
	 * LAST_MODIFIED as the only GENERATED column.
	 */
	public static final String[] JobHistoryREQ_LIST = { "YES", "YES", "NO", "NO", "YES", "NO",
			"NO", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	/**
	 * JOB_STATUS at index 8 is a CHAR of length 1.
	 */
	public static final int[] JobHistoryMAX_LENGTH = { 18,
			64, 18, 32,
			18, 42, 42,
			42, 1, 5,
			255, 5, 32,
			1, 20, 255,
			1, 42 };

	public static final String[] JobQueryFIELD_LIST = { "JOB_QUERY_ID",
			"QUERY_CRITERIA", "VIEWABLE_CRITERIA", "LAST_MODIFIED" };

	public static final int[] JobQueryDATA_TYPE_LIST = { Types.BIGINT,
			Types.BLOB, Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] JobQueryREQ_LIST = { "GENERATED", "YES", "NO", "GENERATED" };

	/**
	 * QUERY_CRITERIA is a BLOB listed with 99999, while the VARCHAR VIEWABLE_CRITERIA allows 4000;
	 * NamedQueryMAX_LENGTH uses the same pair of lengths for its columns of the same names.
	 */
	public static final int[] JobQueryMAX_LENGTH = { 18,
			99999, 4000, 42 };

	/**
	 * Rows hold key and value pairs for a job: JOB_ID and PARM_KEY are YES, and PARM_VALUE is an
	 * optional VARCHAR of up to 4000.
	 */
	public static final String[] JobParmFIELD_LIST = { "JOB_ID", "PARM_KEY",
			"PARM_VALUE", "LAST_MODIFIED" };

	public static final int[] JobParmDATA_TYPE_LIST = { Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] JobParmREQ_LIST = { "YES", "YES", "NO", "GENERATED" };

	public static final int[] JobParmMAX_LENGTH = { 18, 255,
			4000, 42 };

	public static final String[] ActiveJobFIELD_LIST = { "JOB_ID", "DEVICE_ID",
			"DEVCLASS_ID", "NEXT_RUN_DATE", "LAST_MODIFIED" };

	public static final int[] ActiveJobDATA_TYPE_LIST = { Types.BIGINT, Types.BIGINT,
			Types.BIGINT, Types.TIMESTAMP, Types.TIMESTAMP };

	/**
	 * The three BIGINT IDs are YES and NEXT_RUN_DATE is the only NO column.
	 */
	public static final String[] ActiveJobREQ_LIST = { "YES", "YES", "YES", "NO", "GENERATED" };

	public static final int[] ActiveJobMAX_LENGTH = { 18, 18,
			18, 42, 42 };

	public static final String[] ActiveJobHistoryFIELD_LIST = { "JOB_ID", "DEVICE_ID",
			"DEVCLASS_ID", "JOB_COMP_STATUS", "MESSAGE_KEY", "DMS_ID", "MESSAGE_PARMS",
			"LAST_MODIFIED" };

	public static final int[] ActiveJobHistoryDATA_TYPE_LIST = { Types.BIGINT,
			Types.BIGINT, Types.BIGINT, Types.CHAR, Types.VARCHAR,
			Types.BIGINT, Types.BLOB, Types.TIMESTAMP };

	public static final String[] ActiveJobHistoryREQ_LIST = { "YES", "YES", "YES", "YES", "NO",
			"NO", "NO", "GENERATED" };

	/**
	 * JOB_COMP_STATUS is a required CHAR of length 1; MESSAGE_PARMS is an optional BLOB listed
	 * with 99999, and MESSAGE_KEY allows 255 here against 512 in NotificationStatusMAX_LENGTH.
	 */
	public static final int[] ActiveJobHistoryMAX_LENGTH = { 18,
			18, 18, 1, 255,
			18, 99999, 42 };

	public static final String[] JobHistoryViewFIELD_LIST = { "JOB_ID", "JOB_TYPE",
			"JOB_QUERY_ID", "GROUP_NAME", "TARGET_DEVCLASS_ID", "SUBMITTED_TIME",
			"ACTIVATION_TIME", "EXPIRATION_TIME", "J_STATUS", "JOB_STATUS",
			"JOB_PRIORITY", "JOB_DESCRIPTION", "INTERVAL", "INTERVAL_UNIT",
			"ENROLLMENT_JOB", "TARGET_DEVICE_SCOPE", "LAST_MODIFIED" };

	public static final int[] JobHistoryViewDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.BIGINT,
			Types.TIMESTAMP, Types.TIMESTAMP, Types.TIMESTAMP, Types.CHAR,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.BIGINT,
			Types.VARCHAR, Types.CHAR, Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] JobHistoryViewREQ_LIST = { "YES", "YES", "NO", "NO", "YES", "NO",
			"YES", "YES", "NO", "NO", "YES", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	/**
	 * J_STATUS at index 8 is a CHAR of length 1, the same shape JOB_STATUS has in
	 * JobHistoryFIELD_LIST, while JOB_STATUS here at index 9 is a VARCHAR of length 22; the view
	 * drops RESULTS_HANDLER and SEND_NOTIFICATION, so its 17 entries end at LAST_MODIFIED.
	 */
	public static final int[] JobHistoryViewMAX_LENGTH = { 18,
			64, 18, 32,
			18, 42, 42,
			42, 1, 22,
			5, 255, 5,
			32, 1, 20,
			42 };

	public static final String[] QueryViewFIELD_LIST = { "VIEW_NAME", "DEVICE_CLASS_ID",
			"V_DESCRIPTION", "LAST_MODIFIED" };

	public static final int[] QueryViewDATA_TYPE_LIST = { Types.VARCHAR, Types.BIGINT,
			Types.VARCHAR, Types.TIMESTAMP };

	public static final String[] QueryViewREQ_LIST = { "YES", "YES", "NO", "GENERATED" };

	/**
	 * VIEW_NAME allows 30, the same length used for TABLE_NAME in DevClassInventoryMAX_LENGTH and
	 * DisplayViewMAX_LENGTH.
	 */
	public static final int[] QueryViewMAX_LENGTH = { 30,
			18, 255, 42 };

	public static final String[] NamedQueryFIELD_LIST = { "QUERY_ID", "DEVICE_CLASS_ID",
			"QUERY_NAME", "DESCRIPTION", "QUERY_CRITERIA", "VIEWABLE_CRITERIA",
			"LAST_MODIFIED" };

	public static final int[] NamedQueryDATA_TYPE_LIST = { Types.BIGINT, Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.BLOB, Types.VARCHAR,
			Types.TIMESTAMP };

	/**
	 * QUERY_ID matches the QUERY_ID_seq sequence name and is GENERATED; DEVICE_CLASS_ID is NO
	 * here, whereas QueryViewREQ_LIST marks it YES.
	 */
	public static final String[] NamedQueryREQ_LIST = { "GENERATED", "NO", "YES", "NO", "YES",
			"NO", "GENERATED" };

	public static final int[] NamedQueryMAX_LENGTH = { 18,
			18, 255, 255,
			99999, 4000, 42 };

	public static final String[] DevClassInventoryFIELD_LIST = { "DEVICE_CLASS_ID",
			"TABLE_NAME", "TYPE", "LAST_MODIFIED" };

	public static final int[] DevClassInventoryDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.TIMESTAMP };

	/**
	 * All three data columns are YES; only LAST_MODIFIED is GENERATED.
	 */
	public static final String[] DevClassInventoryREQ_LIST = { "YES", "YES", "YES", "GENERATED" };

	public static final int[] DevClassInventoryMAX_LENGTH = { 18,
			30, 64, 42 };

	public static final String[] DisplayViewFIELD_LIST = { "DEVICE_CLASS_ID", "TABLE_NAME",
			"COLUMN_NAME", "COLUMN_NLS_KEY", "COLUMN_LABEL", "COLUMN_TYPE",
			"COLUMN_MAX_LEN", "PARM_KEY", "MASK", "LAST_MODIFIED" };

	public static final int[] DisplayViewDATA_TYPE_LIST = { Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.BIGINT, Types.VARCHAR, Types.CHAR, Types.TIMESTAMP };

	public static final String[] DisplayViewREQ_LIST = { "YES", "YES", "YES", "NO", "YES", "NO", "NO",
			"NO", "NO", "GENERATED" };

	/**
	 * COLUMN_MAX_LEN at index 6 is a BIGINT with length 5, and MASK at index 8 is a CHAR of length
	 * 1.
	 */
	public static final int[] DisplayViewMAX_LENGTH = { 18,
			30, 30, 255,
			255, 32, 5, 255,
			1, 42 };

	public static final String[] DisplayViewJobTypeFIELD_LIST = { "DEVICE_CLASS_ID",
			"DISPLAY_VIEW_NAME", "JOB_TYPE", "TAB_LABEL_KEY", "LAST_MODIFIED" };

	public static final int[] DisplayViewJobTypeDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.TIMESTAMP };

	/**
	 * All four data columns are YES, so each row needs a device class, view name, job type and tab
	 * label key.
	 */
	public static final String[] DisplayViewJobTypeREQ_LIST = { "YES", "YES", "YES", "YES",
			"GENERATED" };

	public static final int[] DisplayViewJobTypeMAX_LENGTH = { 18,
			30, 64, 255, 42 };

	public static final String[] JobParmTemplateFIELD_LIST = { "DEVICE_CLASS_ID",
			"JOB_TYPE", "TYPE", "MAX_LENGTH", "LABEL_KEY", "LABEL", "TAB_LABEL", "CHOICES",
			"RANGE", "TAB_INDEX", "PARM_DESCRIPTION", "PARM_DESCRIPTION_KEY", "PARM_KEY",
			"INV_TABLE_NAME", "INV_COLUMN_NAME", "PARM_JAVA_CLASS", "MASK", "REQUIRED",
			"MULTIPLES", "SUPPORTS_MULTI_INSTANCE", "ORDER_MATTERS", "OBJECT_IDENTIFIER",
			"SHOW_DATA_READ_ONLY", "DEFAULT_VALUE", "EXAMPLE_VALUE",
			"DISPLAY_VIEW_NAME", "DISPLAY_VIEW_COLUMN", "DISPLAY_VIEW_CONVERTER_CLASS",
			"TAB_REQUIRED", "LAST_MODIFIED" };

	public static final int[] JobParmTemplateDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.BIGINT, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.CHAR,
			Types.CHAR, Types.CHAR, Types.CHAR, Types.CHAR, Types.CHAR,
			Types.CHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.CHAR, Types.TIMESTAMP };

	/**
	 * YES falls at indexes 0, 1, 2, 6, 9 and 12, that is DEVICE_CLASS_ID, JOB_TYPE, TYPE,
	 * TAB_LABEL, TAB_INDEX and PARM_KEY; the column named REQUIRED at index 17 is ordinary data
	 * and is separate from these flags.
	 */
	public static final String[] JobParmTemplateREQ_LIST = { "YES", "YES", "YES", "NO", "NO", "NO",
			"YES", "NO", "NO", "YES", "NO", "NO", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO",
			"NO", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	/**
	 * Every CHAR column, indexes 16 to 22 and TAB_REQUIRED at 28, has length 1; TYPE allows 8, and
	 * INV_TABLE_NAME and DISPLAY_VIEW_NAME allow 30 like the table and view name columns of other
	 * lists.
	 */
	public static final int[] JobParmTemplateMAX_LENGTH = { 18,
			64, 8, 5, 255, 255,
			255, 1024, 255, 5,
			255, 255, 255,
			30, 30, 255,
			1, 1, 1,
			1, 1,
			1, 1,
			1024, 1024, 30,
			30, 255,
			1, 42 };

	/**
	 * Shares many column names with JobParmTemplateFIELD_LIST but at other indexes, for example
	 * TYPE is index 1 here and 2 there, so the two templates' arrays cannot be read with the same
	 * index.
	 */
	public static final String[] DeviceAttrTemplateFIELD_LIST = { "DEVICE_CLASS_ID", "TYPE",
			"MAX_LENGTH", "LABEL_KEY", "LABEL", "TAB_LABEL", "CHOICES", "RANGE",
			"TAB_INDEX", "ATTRIBUTE_NAME", "ATTRIBUTE_LOCATION", "PARM_JAVA_CLASS",
			"MASK", "REQUIRED", "MULTIPLES", "DEFAULT_VALUE", "PARM_RULES", "LAST_MODIFIED" };

	public static final int[] DeviceAttrTemplateDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.CHAR,
			Types.CHAR, Types.CHAR, Types.VARCHAR, Types.VARCHAR,
			Types.TIMESTAMP };

	/**
	 * YES falls at DEVICE_CLASS_ID, TYPE, TAB_LABEL, TAB_INDEX and ATTRIBUTE_NAME;
	 * ATTRIBUTE_LOCATION and PARM_RULES, which JobParmTemplateFIELD_LIST lacks, are both NO.
	 */
	public static final String[] DeviceAttrTemplateREQ_LIST = { "YES", "YES", "NO", "NO", "NO", "YES",
			"NO", "NO", "YES", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	public static final int[] DeviceAttrTemplateMAX_LENGTH = { 18,
			8, 5, 255, 255, 255,
			1024, 255, 5, 255,
			512, 255, 1,
			1, 1, 1024, 60,
			42 };

	public static final String[] SyncmlDeviceFIELD_LIST = { "DEVICE_ID",
			"DEVICE_USERNAME", "DEVICE_PASSWORD", "DEVICE_NONCE", "SERVER_ID",
			"SERVER_PASSWORD", "SERVER_NONCE", "LAST_MODIFIED" };

	public static final int[] SyncmlDeviceDATA_TYPE_LIST = { Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.TIMESTAMP };

	/**
	 * Only DEVICE_ID is YES; the six VARCHAR columns between it and LAST_MODIFIED are all NO.
	 */
	public static final String[] SyncmlDeviceREQ_LIST = { "YES", "NO", "NO", "NO", "NO", "NO", "NO",
			"GENERATED" };

	/**
	 * The two password columns allow 60 and the other four VARCHAR columns 255.
	 */
	public static final int[] SyncmlDeviceMAX_LENGTH = { 18, 255,
			60, 255, 255,
			60, 255, 42 };
			
	public static final String[] NotificationHandlerFIELD_LIST = { "NOTIFICATION_TYPE","NOTIFICATION_HANDLER_CLASS",
	"VALIDATION_CLASS", "LAST_MODIFIED" };

	public static final int[] NotificationHandlerDATA_TYPE_LIST = { Types.VARCHAR, Types.VARCHAR,
				Types.VARCHAR,Types.TIMESTAMP };

	/**
	 * NOTIFICATION_TYPE and the handler class are YES, and VALIDATION_CLASS is optional.
	 */
	public static final String[] NotificationHandlerREQ_LIST = { "YES", "YES", "NO", "GENERATED"};

	public static final int[] NotificationHandlerMAX_LENGTH = { 32, 255, 255, 42 };			

	public static final String[] DeviceClassNotificationFIELD_LIST = { "DEVICE_CLASS_ID",
		"NOTIFICATION_TYPE", "LAST_MODIFIED" };

	public static final int[] DeviceClassNotificationDATA_TYPE_LIST = { Types.BIGINT,
				Types.VARCHAR,Types.TIMESTAMP };

	public static final String[] DeviceClassNotificationREQ_LIST = { "YES", "YES", "GENERATED"};

	public static final int[] DeviceClassNotificationMAX_LENGTH = { 18, 32, 42 };			
	
	public static final String[] DeviceNotificationFIELD_LIST = { "DEVICE_ID",
	"ATTRIBUTE_NAME", "ATTRIBUTE_VALUE", "LAST_MODIFIED" };

	public static final int[] DeviceNotificationDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR,Types.TIMESTAMP };

	/**
	 * ATTRIBUTE_VALUE is the only NO column and allows up to 1024.
	 */
	public static final String[] DeviceNotificationREQ_LIST = { "YES", "YES", "NO", "GENERATED"};

	public static final int[] DeviceNotificationMAX_LENGTH = { 18, 255, 1024, 42 };			
		
	public static final String[] JobNotificationFIELD_LIST = { "JOB_ID",
	"DEVICE_ID", "DMS_ID", "NEXT_NOTIFY_TIME", "NOTIFY_COUNT", "MSG_EXPIRE_TIME", "LAST_MODIFIED" };

	public static final int[] JobNotificationDATA_TYPE_LIST = { Types.BIGINT,
			Types.BIGINT, Types.BIGINT, Types.TIMESTAMP,Types.BIGINT,Types.TIMESTAMP,Types.TIMESTAMP };

	/**
	 * Only JOB_ID and DEVICE_ID are YES; DMS_ID and the timing and count columns are NO.
	 */
	public static final String[] JobNotificationREQ_LIST = { "YES", "YES", "NO","NO","NO","NO", "GENERATED" };

	public static final int[] JobNotificationMAX_LENGTH = { 18, 18, 18, 43, 18, 42,  42 };			
	
	public static final String[] NotificationStatusFIELD_LIST = { "DEVICE_ID",
	"NOTIFICATION_STATUS", "MESSAGE_KEY","MESSAGE_PARMS", "LAST_MODIFIED" };

	public static final int[] NotificationStatusDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR,Types.BLOB,Types.TIMESTAMP };

	public static final String[] NotificationStatusREQ_LIST = { "YES", "YES", "NO","NO", "GENERATED" };

	/**
	 * NOTIFICATION_STATUS allows 20 and MESSAGE_KEY 512, while MESSAGE_PARMS is a BLOB listed with
	 * 99999.
	 */
	public static final int[] NotificationStatusMAX_LENGTH = { 18, 20, 512, 99999,  42 };			
	
	/**
	 * Matches DeviceAttrTemplateFIELD_LIST from index 1 to 9, but is keyed by the VARCHAR
	 * NOTIFICATION_TYPE instead of the BIGINT DEVICE_CLASS_ID, and from index 10 it has
	 * PARM_JAVA_CLASS and EXAMPLE_VALUE instead of ATTRIBUTE_LOCATION and PARM_RULES.
	 */
	public static final String[] NotificationTemplateFIELD_LIST = { "NOTIFICATION_TYPE", "TYPE",
			"MAX_LENGTH", "LABEL_KEY", "LABEL", "TAB_LABEL", "CHOICES", "RANGE",
			"TAB_INDEX", "ATTRIBUTE_NAME",  "PARM_JAVA_CLASS", "MASK","REQUIRED","MULTIPLES", "EXAMPLE_VALUE", "DEFAULT_VALUE", "LAST_MODIFIED" };

	public static final int[] NotificationTemplateDATA_TYPE_LIST = { Types.VARCHAR,
			Types.VARCHAR, Types.BIGINT, Types.VARCHAR, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR,Types.CHAR,Types.CHAR,Types.CHAR,Types.VARCHAR,Types.VARCHAR,Types.TIMESTAMP
			};

	public static final String[] NotificationTemplateREQ_LIST = { "YES", "YES","NO", "NO", "NO", "YES",
			"NO", "NO", "YES", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "GENERATED" };

	public static final int[] NotificationTemplateMAX_LENGTH = { 32, 8,
			5, 255, 255, 255,
			1024, 255, 5, 255,
			255, 1, 1,1,1024, 1024, 42 };

	public static final String[] InstalledSWViewFIELD_LIST = { "SW_ID", "SW_NAME",
			"SW_VERSION", "SW_URL", "SW_DESCRIPTION", "DEVICE_CLASS_ID",
			"DEVICE_CLASS_NAME", "DEVICE_ID", "DEVICE_NAME", "FRIENDLY_NAME",
			"USER_NAME", "LAST_MODIFIED" };

	/**
	 * The first five columns have the same types and lengths as indexes 0 to 4 of the Software
	 * lists, followed by device class and device columns typed and sized as in their own tables.
	 */
	public static final int[] InstalledSWViewDATA_TYPE_LIST = { Types.BIGINT,
			Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
			Types.BIGINT, Types.VARCHAR, Types.BIGINT, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.TIMESTAMP };

	/**
	 * The NO columns match their source lists: SW_DESCRIPTION is NO in SoftwareREQ_LIST, and
	 * FRIENDLY_NAME and USER_NAME are NO in DeviceREQ_LIST.
	 */
	public static final String[] InstalledSWViewREQ_LIST = { "YES", "YES", "YES", "YES", "NO", "YES",
			"YES", "YES", "YES", "NO", "NO", "GENERATED" };

	public static final int[] InstalledSWViewMAX_LENGTH = { 18, 255,
			64, 512, 255, 18,
			255, 18, 255, 255,
			255, 42 };
}
