/*
 * Declares the shared string constants of the device-management client API, grouped by device,
 * software, job, job/device relation, completion status, search and metadata. Because the type is
 * an interface, each field is implicitly public, static and final, and a class that implements it
 * can use the names without qualifying them. Most values equal the constant's own name. The
 * exceptions are the interval units, job statuses, target scopes, job types, completion codes and
 * comparison operators. Their values are short literals such as "HOURS", "SW_DIST" or ">=", so
 * they must be matched exactly, including case.
 */
package com.syrerio.dms.api;

public interface ClientAPIConstants 
{

	/**
	 * Although it has no public modifier, interface rules make this field public, static and final
	 * like the rest.
	 */
	final static String copyrightLong = "\n\n" +
            "(C) Copyright Sample Vendor Inc 2000, 2002\n\n";

	/*********************
	 DEVICE-RELATED ATTRIBUTES
	**********************/ 
	public final static String DEVICE_ID = "DEVICE_ID";
	/**
	 * Device attribute keys: each value is the same text as the constant name, so DEVICE_NAME is
	 * the string "DEVICE_NAME".
	 */
	public final static String DEVICE_NAME = "DEVICE_NAME"; 
	public final static String DEVICE_CLASS_NAME = "DEVICE_CLASS_NAME"; 
	public final static String DEVICE_FRIENDLY_NAME = "DEVICE_FRIENDLY_NAME"; 
	public final static String DEVICE_OWNER = "DEVICE_OWNER";
	public final static String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
	public final static String DEVICE_MODEL = "DEVICE_MODEL"; 
	public final static String DEVICE_MAKE = "DEVICE_MAKE"; 
	public final static String DEVICE_DESCRIPTION = "DEVICE_DESCRIPTION";
	public final static String DEVICE_BOOTSTRAPPED = "DEVICE_BOOTSTRAPPED";
	public final static String NEW_DEVICE = "NEW_DEVICE";
	public final static String DEVICE_ATTRIBUTES = "DEVICE_ATTRIBUTES";
	/**
	 * The three notification keys cover the type, its attribute table and its policy.
	 */
	public final static String DEVICE_NOTIFICATION_TYPE = "DEVICE_NOTIFICATION_TYPE";
	public final static String DEVICE_NOTIFICATION_ATTRIBUTES = "DEVICE_NOTIFICATION_ATTRIBUTES";
	public final static String DEVICE_NOTIFICATION_POLICY = "DEVICE_NOTIFICATION_POLICY";

    // security-related attributes
	public final static String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
	/**
	 * ATTRIBUTE_NAME and ATTRIBUTE_VALUE form a name/value key pair, whatever the attribute
	 * happens to be.
	 */
	public final static String ATTRIBUTE_VALUE = "ATTRIBUTE_VALUE";
	/**
	 * The device-side and server-side keys mirror each other: a username or ID, a password, and a
	 * nonce for each side.
	 */
	public final static String DEVICE_USERNAME = "DEVICE_USERNAME";
	public final static String DEVICE_PASSWORD = "DEVICE_PASSWORD";
	public final static String DEVICE_NONCE = "DEVICE_NONCE";
	public final static String SERVER_ID = "SERVER_ID";
	public final static String SERVER_PASSWORD = "SERVER_PASSWORD";
	public final static String SERVER_NONCE = "SERVER_NONCE";




	/*********************
	 SOFTWARE-RELATED ATTRIBUTES
	**********************/ 
	public final static String SOFTWARE_ID = "SOFTWARE_ID";
	/**
	 * Software keys, again equal to their own names.
	 */
	public final static String SOFTWARE_NAME = "SOFTWARE_NAME"; 
	public final static String SOFTWARE_VERSION = "SOFTWARE_VERSION";
	public final static String SOFTWARE_URL = "SOFTWARE_URL";
	public final static String SOFTWARE_TYPE ="SOFTWARE_TYPE"; 
	public final static String SOFTWARE_DESCRIPTION = "SOFTWARE_DESCRIPTION"; 


	/*********************
	 JOB-RELATED ATTRIBUTES
	**********************/
	// basic job attributes
	public final static String JOB_ID = "JOB_ID";
	/**
	 * JOB_TYPE names the key; the values that may be stored under it are the DMS__..._JOB_TYPE
	 * constants further down.
	 */
	public final static String JOB_TYPE = "JOB_TYPE"; 
	public final static String JOB_PRIORITY = "JOB_PRIORITY"; 
	public final static String JOB_DESCRIPTION = "JOB_DESCRIPTION"; 

	// job target
	public final static String DEVICE_GROUP_NAME = "DEVICE_GROUP_NAME";
	/**
	 * DEVICE_GROUP_NAME, NAMED_QUERY and JOB_TARGET_SCOPE are keys. The values for
	 * JOB_TARGET_SCOPE are the FOR_..._DEVICES constants below.
	 */
	public final static String NAMED_QUERY = "NAMED_QUERY";
	public final static String JOB_TARGET_SCOPE = "JOB_TARGET_SCOPE";
 
	// job control info
	public final static String JOB_SUBMITTED_DATE = "JOB_SUBMITTED_DATE";
	/**
	 * The activation and expiration dates bound the job's life. JOB_EXECUTION_INTERVAL holds a
	 * count, and JOB_EXECUTION_INTERVAL_UNIT holds one of the JOB_INTERVAL_UNIT_ values, so 2 with
	 * "WEEKS" means every two weeks.
	 */
	public final static String JOB_ACTIVATION_DATE = "JOB_ACTIVATION_DATE";
	public final static String JOB_EXPIRATION_DATE = "JOB_EXPIRATION_DATE";
	public final static String JOB_EXECUTION_INTERVAL = "JOB_EXECUTION_INTERVAL";
	public final static String JOB_EXECUTION_INTERVAL_UNIT = "JOB_EXECUTION_INTERVAL_UNIT";
	public final static String SEND_JOB_NOTIFICATION = "SEND_JOB_NOTIFICATION";
	public final static String DEVICES_FOR_JOB = "DEVICES_FOR_JOB";

	// job parameters
	public final static String JOB_PARMS = "JOB_PARMS";
	/**
	 * PARM_KEY and PARM_VALUE name the two halves of one entry under JOB_PARMS.
	 */
	public final static String PARM_KEY = "PARM_KEY";
	public final static String PARM_VALUE = "PARM_VALUE";

	// job status
	public final static String JOB_STATUS = "JOB_STATUS";

	// job execution interval units
	public final static String JOB_INTERVAL_UNIT_HRS = "HOURS";
	/**
	 * Unit values are upper-case plural words ("HOURS", "DAYS", "WEEKS", "MONTHS"), not the
	 * constant names.
	 */
	public final static String JOB_INTERVAL_UNIT_DAYS = "DAYS";
	public final static String JOB_INTERVAL_UNIT_WEEKS = "WEEKS";
	public final static String JOB_INTERVAL_UNIT_MONTHS = "MONTHS";

	/**
	 * Job status values carry no "JOB_STATUS_" prefix, so "PENDING" is the stored text.
	 */
	public final static String JOB_STATUS_PENDING = "PENDING";
	public final static String JOB_STATUS_EXECUTABLE = "EXECUTABLE";
	public final static String JOB_STATUS_COMPLETED = "COMPLETED";
	public final static String JOB_STATUS_EXPIRED = "EXPIRED";
	public final static String JOB_STATUS_CANCELED = "CANCELED";

	/**
	 * Target-scope values are the short words "NEW", "EXISTING" and "BOTH".
	 */
	public final static String FOR_NEW_DEVICES_ONLY = "NEW";
	public final static String FOR_EXISTING_DEVICES_ONLY = "EXISTING";
	public final static String FOR_EXISTING_AND_NEW_DEVICES = "BOTH";

	// a convenient list of job types
	public final static String DMS__SOFTWARE_DISTRIBUTION_JOB_TYPE 				= "SW_DIST";
	/**
	 * Job type values differ from the constant names: the DMS__ prefix and the _JOB_TYPE suffix
	 * are dropped, and some words are shortened.
	 */
	public final static String DMS__SOFTWARE_REMOVAL_JOB_TYPE 					= "SW_REMOVAL";
	public final static String DMS__REGISTRY_EDITING_JOB_TYPE 					= "REGISTRY_EDITING";
	public final static String DMS__REGISTRY_REMOVAL_JOB_TYPE 					= "REGISTRY_REMOVAL";
	public final static String DMS__DEVICE_CONFIGURATION_JOB_TYPE 				= "DEVICE_CFG";
	public final static String DMS__RESTPAGE_MANAGEMENT_JOB_TYPE 					= "RESTPAGE_MGMT";
	public final static String DMS__INVENTORY_JOB_TYPE = "INVENTORY";
	public final static String DMS__BOOTSTRAP_JOB_TYPE = "BOOTSTRAP";
	public final static String DMS__NOTIFICATION_JOB_TYPE = "NOTIFICATION";
	/**
	 * The three SYNCMLDM_ values cover node discovery, a custom command and a script.
	 */
	public final static String DMS__NODE_DISCOVERY_JOB_TYPE = "SYNCMLDM_WTREE";
	public final static String DMS__CUSTOM_COMMAND_JOB_TYPE = "SYNCMLDM_CMD";
	public final static String DMS__SCRIPT_JOB_TYPE = "SYNCMLDM_SCRIPT";
	/**
	 * This value is mixed case ("BundleControl"), unlike the other job types, so an upper-case
	 * comparison will not match it.
	 */
	public final static String DMS__BUNDLE_CONTROL_JOB_TYPE = "BundleControl";
	public final static String DMS__CHOOSE_SW_TO_LOAD_JOB_TYPE = "CHOOSE_SW_TO_LOAD";
	
	// a convenient list of job parameters
	public final static String DMS__URL_OF_RESTPAGE_PACKAGE = "DMS__URL_OF_RESTPAGE_PACKAGE";
	/**
	 * Job parameter names keep their DMS__ prefix in the value.
	 */
	public final static String DMS__ID_OF_SOFTWARE_PACKAGE = "DMS__ID_OF_SOFTWARE_PACKAGE";
	/**
	 * The value here says INV_SCAN_TYPE_PARM while the constant is named INV_SCAN_JOB_PARM, so
	 * code that searches on the literal text must use the value.
	 */
	public final static String DMS__INV_SCAN_JOB_PARM = "DMS__INV_SCAN_TYPE_PARM";


	/***********************
	 JOB/DEVICE RELATIONS
	************************/
	public final static String NEXT_JOB_RUN_DATE = "NEXT_JOB_RUN_DATE";	
	/**
	 * These keys describe one device within one job: its next run and the status and date of its
	 * last completion.
	 */
	public final static String LAST_DEVICE_COMPLETION_STATUS = "LAST_DEVICE_COMPLETION_STATUS";
	public final static String LAST_COMPLETION_DATE = "LAST_COMPLETION_DATE";



	/*********************
	 JOB COMPLETION RELATED ATTRIBUTES
	**********************/
	public final static String DEVICE_COMPLETION_STATUS = "DEVICE_COMPLETION_STATUS";
	/**
	 * DEVICE_COMPLETION_STATUS holds one of the completion codes below. MESSAGE_KEY and
	 * MESSAGE_PARMS hold a message key and its arguments.
	 */
	public final static String COMPLETION_DATE = "COMPLETION_DATE";
	public final static String COMPLETION_MESSAGE = "COMPLETION_MESSAGE";
	public final static String MESSAGE_KEY = "MESSAGE_KEY";
	public final static String MESSAGE_PARMS = "MESSAGE_PARMS";


	// basic job completion status codes
	public final static String JOB_COMP_STATUS_OK = "OK";
	/**
	 * Completion codes separate a failure that may be retried from one that may not; DELAYED and
	 * REJECTED are separate outcomes.
	 */
	public final static String JOB_COMP_STATUS_FAILED_RETRY = "FAILED_RETRY";
	public final static String JOB_COMP_STATUS_FAILED_NO_RETRY = "FAILED_NO_RETRY";
	public final static String JOB_COMP_STATUS_DELAYED = "DELAYED";
	public final static String JOB_COMP_STATUS_REJECTED = "REJECTED";
	public final static String JOB_COMP_STATUS_DELETED = "DELETED";
	public final static String JOB_COMP_STATUS_JOB_SUBMITTED = "JOB_SUBMITTED";

	/**
	 * This value is identical to MESSAGE_LOGGED below. String equality therefore cannot tell which
	 * of the two constants produced it.
	 */
	public final static String JOB_COMP_STATUS_MESSAGE_LOGGED = "MESSAGE_LOGGED";

	/**
	 * ALL_DEVICES, NOT_ATTEMPTED and EXCLUDED_FROM_JOB add to the completion codes in this
	 * short-named group.
	 */
	public final static String ALL_DEVICES = "ALL_DEVICES";
	public final static String NOT_ATTEMPTED = "NOT_ATTEMPTED";
	public final static String EXCLUDED_FROM_JOB = "EXCLUDED_FROM_JOB";
	public final static String MESSAGE_LOGGED = "MESSAGE_LOGGED";
	/**
	 * OK through REJECTED repeat the values of the JOB_COMP_STATUS_ constants under shorter names;
	 * for example, OK and JOB_COMP_STATUS_OK are both "OK".
	 */
	public final static String OK = "OK";
	public final static String DELAYED = "DELAYED";
	public final static String FAILED_RETRY = "FAILED_RETRY";
	public final static String FAILED_NO_RETRY = "FAILED_NO_RETRY";
	public final static String REJECTED = "REJECTED";

	/**********************
	SEARCH RELATED ATTRIBUTES
	***********************/
	// comparison operators for search criteria  

	public final static String EQUAL = "=";
	/**
	 * Comparison operators are stored as their symbols ("!=", ">=" and so on), while AND and OR
	 * are stored as words.
	 */
	public final static String NOT_EQUAL = "!=";
	public final static String GREATER_THAN = ">";
	public final static String GREATER_THAN_OR_EQUAL = ">=";
	public final static String LESS_THAN = "<";
	public final static String LESS_THAN_OR_EQUAL = "<=";
	public final static String AND = "AND";
	public final static String OR = "OR";

	/**********************
	MISCELLANEOUS ATTRIBUTES
	***********************/
	public final static String ATTRIBUTE = "ATTRIBUTE";
	/**
	 * These keys describe a field or parameter: its type, maximum length, label, tab, choices,
	 * range, mask, and whether it is required or may repeat.
	 */
	public final static String TYPE = "TYPE";
	public final static String MAX_LENGTH = "MAX_LENGTH";
	public final static String JOB_PARM = "JOB_PARM";
	public final static String LABEL_KEY = "LABEL_KEY";
	public final static String LABEL = "LABEL";
	public final static String TAB_LABEL = "TAB_LABEL";
	public final static String TAB_INDEX = "TAB_INDEX";
	public final static String CHOICES = "CHOICES";
	public final static String RANGE = "RANGE";
	public final static String MASK = "MASK";
	public final static String NAME = "NAME";
	public final static String PARM = "PARM";
	/**
	 * RECORD is the only key in this group whose value is mixed case ("Record").
	 */
	public final static String RECORD = "Record";
	public final static String REQUIRED = "REQUIRED";
	public final static String MULTIPLES = "MULTIPLES";
	/**
	 * PARM_JAVA_CLASS and DEVICE_JAVA_CLASS name Java classes, and PARM_RULES holds the rules for
	 * a parameter.
	 */
	public final static String PARM_JAVA_CLASS = "PARM_JAVA_CLASS";
	public final static String DEVICE_JAVA_CLASS = "DEVICE_JAVA_CLASS";
	public final static String EXAMPLE_VALUE = "EXAMPLE_VALUE";
	public final static String DEFAULT_VALUE = "DEFAULT_VALUE";
	public final static String PARM_RULES = "PARM_RULES";

	/**
	 * Table and column metadata keys: the name, NLS key, label, type and maximum length of each
	 * column.
	 */
	public final static String TABLE_NAME = "TABLE_NAME";
	public final static String TABLE = "TABLE";
	public final static String COLUMN_NAME = "COLUMN_NAME";
	public final static String COLUMN = "COLUMN";
	public final static String COLUMN_NLS_KEY = "COLUMN_NLS_KEY";
	public final static String COLUMN_LABEL = "COLUMN_LABEL";
	public final static String COLUMN_TYPE = "COLUMN_TYPE";
	public final static String COLUMN_MAX_LEN = "COLUMN_MAX_LEN";
	/**
	 * Visibility and editability flags, set separately for creating, for an existing record and
	 * for search.
	 */
	public final static String SHOWN_ON_CREATE = "SHOWN_ON_CREATE";
	public final static String MODIFIABLE_ON_CREATE = "MODIFIABLE_ON_CREATE";
	public final static String DEFAULT_VALUE_ON_CREATE = "DEFAULT_VALUE_ON_CREATE";
	public final static String SHOWN_ON_EXISTING = "SHOWN_ON_EXISTING";
	public final static String MODIFIABLE_ON_EXISTING = "MODIFIABLE_ON_EXISTING";
	public final static String SHOWN_ON_SEARCH = "SHOWN_ON_SEARCH";
	public final static String TAB = "TAB";
	public final static String STATUS = "STATUS";
	/**
	 * WILDCARD and VALIDATION_CLASS close the metadata keys.
	 */
	public final static String WILDCARD = "WILDCARD";
	public final static String VALIDATION_CLASS = "VALIDATION_CLASS";



}
