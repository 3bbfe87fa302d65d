/*
 * Declares shared constants: attribute keys for the attribute maps the API passes around, logical
 * and database table and view names, query operators and sort words, and job, notification and
 * scheduling status values. Callers spell each name the same way by referring to these fields.
 * There are no methods or state; every field is implicitly public, static and final, and a class
 * that implements the interface can use the names without qualifying them. Nearly every field is a
 * compile-time constant that the Java compiler copies into each class that reads it, so a changed
 * value reaches a caller only after that caller is recompiled.
 */
package com.syrerio.dms.dmapi;

/**
 * Interface:  This interface defines Constants which are used as
 *             part of many operations that you will perform using the API.
 *
 *             Keys - The keys that identify attributes in which users will
 *                    store and retrieve data.
 *             Table Names - Provides quick access to the names of tables
 *                      supported by the Data Management System.
 *             Job Constants - A number of constants that are related to a job.
 *             DMAPI Column Constants - these provide easy access to
 *                      standard column names in display 'views'.
 *
 *             You should reference these constants rather than hardcoded
 *                      literals whenever a corresponding constant is provided.
 *
 */

public interface DMAPIConstants 
{

  /**
   * Copyright String.
   */

    public static final String s =

        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    // Keys
    // These constants represent names of attributes and are used to
    // set and retrieve object attribute information using a Hashtable.
    //

    public static final String LAST_MODIFIED                = "LAST_MODIFIED";

    /**
     * Device attribute keys. Most values spell out their constant's name exactly, so a key seen in
     * a map dump matches the constant. Keys are compared with equals, so DEVICE_NAME and
     * DEVICE_NAME_INUSE are separate entries and a lookup by one never finds the other.
     */
    public static final String DEVICE_ID                    = "DEVICE_ID";
    public static final String DEVICE_NAME                  = "DEVICE_NAME";
    public static final String FRIENDLY_NAME                = "FRIENDLY_NAME";
    /**
     * OWNER, declared with the query constants, holds this same string USER_NAME. In any single
     * map the two constants therefore read and write one entry, and storing a query owner where a
     * user name already sits replaces it.
     */
    public static final String USER_NAME                    = "USER_NAME";
    public static final String SERIAL_NUMBER                = "SERIAL_NUMBER";
    public static final String MODEL                        = "MODEL";
    public static final String MAKE                         = "MAKE";
    public static final String DEV_DESCRIPTION              = "DEV_DESCRIPTION";
    /**
     * DEFAULT_DEVICE_STATUS, declared further down, is the char 'R' rather than a String. A String
     * held under this key never equals a Character, so a comparison needs a conversion such as
     * String.valueOf('R') first.
     */
    public static final String DEVICE_STATUS                = "DEVICE_STATUS";
    public static final String BOOTSTRAPPED                 = "BOOTSTRAPPED";
    /**
     * The key is NEW_DEVICE, singular. The scope word NEW_DEVICES further down is a different
     * string, "NEW", so the two cannot stand in for each other.
     */
    public static final String NEW_DEVICE                   = "NEW_DEVICE";
    public static final String NOTIFICATION_TYPE            = "NOTIFICATION_TYPE";
    public static final String DEVICE_NAME_INUSE            = "DEVICE_NAME_INUSE";

    public static final String DEVICE_CLASS_ID              = "DEVICE_CLASS_ID";
    public static final String DEVICE_CLASS_NAME            = "DEVICE_CLASS_NAME";
    /**
     * The value is DEVICE_CLASS_VER, shorter than the constant's name. Code that writes the key
     * from the constant's name instead of using the constant would miss the entry.
     */
    public static final String DEVICE_CLASS_VERSION         = "DEVICE_CLASS_VER";
    public static final String DEVICE_JAVA_CLASS            = "DEVICE_JAVA_CLASS";
    public static final String ENROLLMENT_URL               = "ENROLLMENT_URL";
    public static final String DC_DESCRIPTION               = "DC_DESCRIPTION";
    public static final String AUTO_DEVICE_NAME             = "AUTO_DEVICE_NAME";

    /**
     * Keys that together describe one parameter: its key and value, type, maximum length, label,
     * choices, range, tab position and description. LABEL_KEY sits beside LABEL and
     * PARM_DESCRIPTION_KEY beside PARM_DESCRIPTION as separate keys, so setting one of a pair
     * leaves the other unset.
     */
    public static final String PARM_KEY                     = "PARM_KEY";
    public static final String PARM_VALUE                   = "PARM_VALUE";
    public static final String TYPE                         = "TYPE";
    public static final String MAX_LENGTH                   = "MAX_LENGTH";
    public static final String LABEL_KEY                    = "LABEL_KEY";
    public static final String LABEL                        = "LABEL";
    public static final String CHOICES                      = "CHOICES";
    public static final String RANGE                        = "RANGE";
    public static final String TAB_INDEX                    = "TAB_INDEX";
    public static final String PARM_DESCRIPTION             = "PARM_DESCRIPTION";
    public static final String PARM_DESCRIPTION_KEY         = "PARM_DESCRIPTION_KEY";

    public static final String SW_ID                        = "SW_ID";
    public static final String SW_NAME                      = "SW_NAME";
    public static final String SW_VERSION                   = "SW_VERSION";
    public static final String SW_URL                       = "SW_URL";
    public static final String SW_DESCRIPTION               = "SW_DESCRIPTION";
    
	/**
	 * Server entry keys. They hold key names only; nothing in this interface fixes a host or port
	 * value.
	 */
	public static final String DMS_ID                       = "DMS_ID";
	public static final String DMS_HOSTNAME                 = "DMS_HOSTNAME";
	public static final String PORT_NUMBER                  = "PORT_NUMBER";

    /**
     * Job keys. TARGET_DEVCLASS_ID here, DEVICE_CLASS_ID above and DEVCLASS_ID below are three
     * different strings, so a device class id stored under one is not found under the others.
     */
    public static final String JOB_TYPE                     = "JOB_TYPE";
    public static final String JOB_JAVA_CLASS               = "JOB_JAVA_CLASS";
    public static final String JOB_CLASS_ID                 = "JOB_CLASS_ID";
    public static final String NOTIFICATION_ID              = "NOTIFICATION_ID";
    public static final String JOB_ID                       = "JOB_ID";
    public static final String GROUP_NAME                   = "GROUP_NAME";
    public static final String TARGET_DEVCLASS_ID           = "TARGET_DEVCLASS_ID";
    public static final String ENROLLMENT_JOB               = "ENROLLMENT_JOB";
    public static final String SUBMITTED_TIME               = "SUBMITTED_TIME";
    public static final String ACTIVATION_TIME              = "ACTIVATION_TIME";
    public static final String EXPIRATION_TIME              = "EXPIRATION_TIME";
    public static final String JOB_STATUS                   = "JOB_STATUS";
    public static final String JOB_PRIORITY                 = "JOB_PRIORITY";
    public static final String JOB_DESCRIPTION              = "JOB_DESCRIPTION";
    /**
     * The stored key is INTERVAL, not JOB_INTERVAL, and the unit key is INTERVAL_UNIT. The unit
     * words declared further down run from HOURS to MONTHS.
     */
    public static final String JOB_INTERVAL                 = "INTERVAL";
    public static final String JOB_INTERVAL_UNIT            = "INTERVAL_UNIT";
    public static final String RESULTS_HANDLER              = "RESULTS_HANDLER";
    public static final String DEVCLASS_ID                  = "DEVCLASS_ID";
    public static final String NEXT_RUN_DATE                = "NEXT_RUN_DATE";

    /**
     * Key for a completion status. The words declared for it below form a set separate from the
     * JOB_STATUS words, and the two sets share no value.
     */
    public static final String JOB_COMP_STATUS              = "JOB_COMP_STATUS";
    public static final String MESSAGE_KEY                  = "MESSAGE_KEY";
    public static final String MESSAGE_PARMS                = "MESSAGE_PARMS";
    /**
     * A marker token, not an attribute key: eight characters framed by hash signs.
     * MESSAGE_PARM_NLSKEY_LEN is derived from it.
     */
    public static final String MESSAGE_PARM_NLSKEY          = "#NLSKEY#";
    /**
     * Computed with length(), so it is 8 and follows the marker if that string changes. A method
     * call is not a constant expression, so this field is not copied into callers at compile time;
     * it is set when the interface is initialised. For example,
     * "#NLSKEY#greeting".substring(MESSAGE_PARM_NLSKEY_LEN) gives "greeting".
     */
    public static final int    MESSAGE_PARM_NLSKEY_LEN	    = MESSAGE_PARM_NLSKEY.length();
    public static final String JOB_PARMS                    = "JOB_PARMS";

    /**
     * DESCRIPTION is a general key, distinct from V_DESCRIPTION, DEV_DESCRIPTION, DC_DESCRIPTION,
     * SW_DESCRIPTION, JOB_DESCRIPTION and PARM_DESCRIPTION. Each of those kinds of description
     * therefore sits under its own key.
     */
    public static final String VIEW_NAME                    = "VIEW_NAME";
    public static final String V_DESCRIPTION                = "V_DESCRIPTION";
    public static final String QUERY_ID                     = "QUERY_ID";
    public static final String QUERY_NAME                   = "QUERY_NAME";
    public static final String DESCRIPTION                  = "DESCRIPTION";
    public static final String WHERE_CLAUSE                 = "WHERE_CLAUSE";
    public static final String TABLE_NAME                   = "TABLE_NAME";
    /**
     * INVENTORY_TYPE holds the same string as TYPE. In one map the two constants address the same
     * entry, so an inventory type and a parameter type put into the same map overwrite each other.
     */
    public static final String INVENTORY_TYPE               = "TYPE";
    /**
     * Column description keys. COLUMN_MAX_LEN, MAX_LENGTH and MAX_SIZE are three different strings
     * even though each names a length limit.
     */
    public static final String COLUMN_NAME                  = "COLUMN_NAME";
    public static final String COLUMN_NLS_KEY               = "COLUMN_NLS_KEY";
    public static final String COLUMN_LABEL                 = "COLUMN_LABEL";
    public static final String COLUMN_TYPE                  = "COLUMN_TYPE";
    public static final String COLUMN_MAX_LEN               = "COLUMN_MAX_LEN";

    /**
     * A setting is held as a key and value pair under these two keys.
     */
    public static final String SETTING_KEY                  = "SETTING_KEY";
    public static final String SETTING_VALUE                = "SETTING_VALUE";

    // Query type constants

    public final static String J_ID = "jid";
    /**
     * J_ID and D_ID are lower case, "jid" and "did", unlike the upper-case attribute keys above.
     * String.equals is case sensitive, so "JID" would not match J_ID.
     */
    public final static String D_ID = "did";

    // Table Names
    public static final String DEVICE                       = "Device";
    /**
     * Logical table names in mixed case. The upper-case database table names further down, such as
     * DEVICE_TBL, often differ from these only in case, and a case-sensitive comparison keeps them
     * apart; Device never equals DEVICE.
     */
    public static final String DEVICE_CLASS                 = "Device_Class";
    public static final String SOFTWARE                     = "Software";
    public static final String SERVER                       = "Server";
    public static final String JOB_CLASS                    = "Job_Class";
    public static final String SUBMITTED_JOB                = "Submitted_Job";
    /**
     * CHILD_JOB is the only name in this list written wholly in upper case.
     */
    public static final String CHILD_JOB                    = "CHILD_JOB";
    public static final String INSTALLED_SW                 = "Installed_SW";
    public static final String DISPLAY_VIEW                 = "Display_View";
    public static final String INVENTORY_TABLE              = "Inventory_Table";
    /**
     * JOB holds the same value as SUBMITTED_JOB, Submitted_Job, so code testing a table name
     * against either constant gets the same result.
     */
    public static final String JOB                          = "Submitted_Job";
    public static final String JOB_PARM                     = "Job_Parm";
    public static final String JOB_PARM_TEMPLATE            = "Job_Parm_Template";
    public static final String JOB_HISTORY                  = "Job_History";
    public static final String DEVICE_JOB                   = "Device_Job";
    public static final String DEVICE_JOB_HISTORY           = "Device_Job_History";
    public static final String QUERY_VIEW                   = "Query_View";
    /**
     * QUERY's value is Named_Query, which matches NAMED_QUERY_TBL only when case is ignored.
     */
    public static final String QUERY                        = "Named_Query";
    public static final String APPLICABLE_JOBS              = "Applicable_Jobs";
    public static final String INVENTORY                    = "Inventory";
    public static final String QUERY_DEVICE                 = "Query_Device";
    public static final String VIEW_ATTRIBUTES              = "View_Attributes";
    public static final String JOB_SUMMARY                  = "Job_Summary";
    public static final String ELIGIBLE_JOBS                = "Eligible_Jobs";
    public static final String EXECUTABLE_JOBS              = "Executable_Jobs";
    public static final String DEVICE_ATTRIBUTE_TEMPLATE    = "Device_Attribute_Template";
    public static final String DISPLAY_VIEW_JOB_TYPE        = "Display_View_Job_Type";

    /**
     * Default value for a device's status.
     */
    public static final char DEFAULT_DEVICE_STATUS          = 'R';

    /**
     * Bare connective words with no surrounding spaces. Any code that concatenates them into a
     * condition has to supply its own spacing.
     */
    public static final String OR                           = "OR";
    public static final String AND                          = "AND";

    // Operators

    public static final String IS_NULL                      = "IS NULL";
    /**
     * IS_NULL and NOT_NULL already contain the IS keyword and take no operand, whereas LIKE, IN
     * and the comparison symbols below need a value after them.
     */
    public static final String NOT_NULL                     = "IS NOT NULL";
    public static final String LIKE                         = "LIKE";
    public static final String NOT_LIKE                     = "NOT LIKE";
    /**
     * IN and NOT_IN are words only; the parenthesised value list is not part of the constant.
     */
    public static final String IN                           = "IN";
    public static final String NOT_IN                       = "NOT IN";

    /**
     * Single comparison symbols. NOT_EQ is !=, which many SQL databases accept alongside the
     * standard <>.
     */
    public static final String EQ                           = "=";
    public static final String NOT_EQ                       = "!=";
    public static final String GR                           = ">";
    public static final String GR_EQ                        = ">=";
    public static final String LS                           = "<";
    public static final String LS_EQ                        = "<=";
    /**
     * These four join two comparison symbols into one token, such as >=<=. None is a single SQL
     * operator, so text containing one cannot be handed to a database as written; its meaning
     * comes from whatever code reads it.
     */
    public static final String GR_LS                        = "><";
    public static final String GR_EQ_LS                     = ">=<";
    public static final String GR_LS_EQ                     = "><=";
    public static final String GR_EQ_LS_EQ                  = ">=<=";

    // Sort Order

    public static final String ASC                          = "ASC";
    /**
     * The two sort words match the SQL ORDER BY keywords exactly.
     */
    public static final String DESC                         = "DESC";

    // Misc Constants

    public static final String DMAPIExceptionMsgs           = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";
    public static final String TAB                          = "TAB";

    //   DMS database table names

    public static final String DEVICE_TBL                   = "DEVICE";
    /**
     * Upper-case physical table names. DMS_SERVER_TBL is DMS_SERVER while the logical SERVER is
     * Server, and API_NOTIFICATION_TBL's value ends in _EVENTS. Neither name can be derived from
     * the other by changing case alone.
     */
    public static final String DEVICE_CLASS_TBL             = "DEVICE_CLASS";
    public static final String JOB_CLASS_TBL                = "JOB_CLASS";
    public static final String SOFTWARE_TBL                 = "SOFTWARE";
    public static final String INSTALLED_SW_TBL             = "INSTALLED_SW";
    public static final String DMS_SERVER_TBL               = "DMS_SERVER";
    public static final String SUBMITTED_JOB_TBL            = "SUBMITTED_JOB";
    public static final String ACTIVE_JOB_TBL               = "ACTIVE_JOB";
    /**
     * ACTIVE_JOB_HISTORY and JOB_HISTORY are separate tables, and so are ACTIVE_JOB and
     * SUBMITTED_JOB.
     */
    public static final String ACTIVE_JOB_HISTORY_TBL       = "ACTIVE_JOB_HISTORY";
    public static final String JOB_HISTORY_TBL              = "JOB_HISTORY";
    public static final String JOB_PARM_TBL                 = "JOB_PARM";
    public static final String API_NOTIFICATION_TBL         = "API_NOTIFICATION_EVENTS";
    public static final String DEV_CLASS_INVENTORY_TBL      = "DEV_CLASS_INVENTORY";
    public static final String DISPLAY_VIEW_TBL             = "DISPLAY_VIEW";
    public static final String ENROLLMENT_JOB_TBL           = "ENROLLMENT_JOB";
    public static final String QUERY_VIEW_TBL               = "QUERY_VIEW";
    public static final String NAMED_QUERY_TBL              = "NAMED_QUERY";
    public static final String JOB_PARM_TEMPLATE_TBL        = "JOB_PARM_TEMPLATE";
    public static final String DMS_SETTING_TBL              = "DMS_SETTING";
    public static final String JOB_QUERY_TBL                = "JOB_QUERY";
    public static final String DISPLAY_VIEW_JOB_TYPE_ASSOC_TBL
                                                            = "DISPLAY_VIEW_JOB_TYPE_ASSOC";

    //   DMS database view names

    public static final String JOB_STATUS_VIEW              = "JobStatusView";
    /**
     * Database view names in camel case. Some values end in View and some do not, for example
     * LastJobStatus, so only the constant's name marks them all as views.
     */
    public static final String ELIGIBLE_JOBS_VIEW           = "EligibleView";
    public static final String ALL_DEVICES_FOR_JOB_VIEW     = "AllDevicesForJob";
    public static final String LAST_JOB_STATUS_VIEW         = "LastJobStatus";
    /**
     * LastJobStatus2 is a separate view name from LastJobStatus, not an alias of it.
     */
    public static final String LAST_JOB_STATUS_VIEW2        = "LastJobStatus2";
    public static final String LAST_DEVICE_JOB_STATUS_VIEW  = "LastDeviceJobStatus";
    public static final String DEVICE_VIEW                  = "DeviceView";
    public static final String JOB_CLASS_VIEW               = "JobClassView";
    public static final String DEVICE_ID_VIEW               = "DeviceIDView";
    public static final String JOB_HISTORY_VIEW             = "JobHistoryView";
    public static final String JOB_HISTORY_PLUS_VIEW        = "JobHistoryPlusView";
    public static final String JOB_HISTORY_JOB_PARM_VIEW    = "JobHistoryJobParmView";
    public static final String APPLICABLE_JOBS_VIEW         = "ApplicableJobsView";
    public static final String APPLICABLE_JOBS_PLUS_PARMS   = "ApplicableJobsPlusParms";
    public static final String DEVICE_JOB_HISTORY_VIEW      = "DeviceJobHistoryView";
    public static final String DEVICE_JOB_VIEW              = "DeviceJobView";
    public static final String LAST_DEVICE_JOB_VIEW         = "LastDeviceJobView";
    public static final String INSTALLED_SW_VIEW            = "InstalledSWView";
    public static final String SUBMITTED_JOB_VIEW           = "SubmittedJobView";
    public static final String DISPLAY_VIEW_WITH_DEVICE_VIEW= "DisplayViewWithDevice";
    public static final String CHILD_JOBS_VIEW              = "ChildJobsView";
    public static final String JOB_PLUS_DEVICE_VIEW         = "SubmittedJobPlusDevices";
    public static final String EXECUTABLE_JOBS_VIEW         = "ExecutableView";
    public static final String QUERY_VIEW_PLUS_DEVICE_CLASS = "QueryViewPlusDeviceClass";
    public static final String SW_TYPE_JOB_CLASS_VIEW       = "SwTypeJobClassView";

    // ///////////////////////////////////////
    // Job target device scope
    // ///////////////////////////////////////

    public static final int     EXISTING_DEVICES_ONLY       =  0;
    /**
     * The int scopes are 0, 1 and 2. The string constants EXISTING, NEW and BOTH further down
     * carry matching names, but nothing here converts between the two forms, so code that stores
     * one form and reads the other must map them itself.
     */
    public static final int     NEW_DEVICES_ONLY            =  1;
    public static final int     EXISTING_AND_NEW_DEVICES    =  2;

    // ///////////////////////////////////////
    // Table Fields
    // ///////////////////////////////////////

    // {{ Enrollment job constants }}

    public static final String  ENROLLMENT_JOB_TYPE         = "ENROLLMENT_JOB_TYPE";
    /**
     * Enrollment job keys. TARGET_DEVICE_SCOPE is the key; the words below it are possible values.
     */
    public static final String  AUTO_ENROLL                 = "AUTO_ENROLL";
    public static final String  TARGET_DEVICE_SCOPE         = "TARGET_DEVICE_SCOPE";
    /**
     * The value strings are shorter than the constant names: EXISTING, NEW and BOTH.
     */
    public static final String  EXISTING_DEVICES            = "EXISTING";
    public static final String  NEW_DEVICES                 = "NEW";
    public static final String  EXISTING_AND_NEW            = "BOTH";
    
    /**
     * WORD_NULL is the four-letter word NULL, not a Java null and not the IS NULL operator.
     */
    public static final String  WORD_NULL                   = "NULL";
    public static final String  DEVICES                     = "DEVICES";
    
    /**
     * Job Status
     */

    public static final String  JOB_STATUS_PENDING          = "PENDING";
    /**
     * Five distinct job status words, each equal to its constant's suffix.
     */
    public static final String  JOB_STATUS_EXECUTABLE       = "EXECUTABLE";
    public static final String  JOB_STATUS_EXPIRED          = "EXPIRED";
    public static final String  JOB_STATUS_CANCELED         = "CANCELED";
    public static final String  JOB_STATUS_COMPLETED        = "COMPLETED";

    /**
     * Interval Units
     */

    public static final String  INTERVAL_UNIT_HRS           = "HOURS";
    /**
     * Four unit words, from HOURS up to MONTHS; no other unit is declared here.
     */
    public static final String  INTERVAL_UNIT_DAYS          = "DAYS";
    public static final String  INTERVAL_UNIT_WEEKS         = "WEEKS";
    public static final String  INTERVAL_UNIT_MONTHS        = "MONTHS";

    /**
     * Job Completion Status
     */

    public static final String  JOB_COMP_STATUS_OK              = "OK";

    /**
     * The two failure words differ only by the NO_ in the middle, so a prefix test such as
     * startsWith("FAILED") matches both.
     */
    public static final String  JOB_COMP_STATUS_FAILED_RETRY    = "FAILED_RETRY";

    public static final String  JOB_COMP_STATUS_FAILED_NO_RETRY = "FAILED_NO_RETRY";

    /**
     * DELAYED and DELAYED_BY_SERVER are distinct values; a startsWith("DELAYED") test would match
     * both.
     */
    public static final String  JOB_COMP_STATUS_DELAYED         = "DELAYED";

    public static final String  JOB_COMP_STATUS_DELAYED_BY_SERVER="DELAYED_BY_SERVER";

    public static final String  JOB_COMP_STATUS_REJECTED        = "REJECTED";

    public static final String  JOB_COMP_STATUS_DELETED         = "DELETED";

    /**
     * JOB_SUBMITTED and MESSAGE_LOGGED recur below as bare constants with the same values.
     */
    public static final String  JOB_COMP_STATUS_JOB_SUBMITTED   = "JOB_SUBMITTED";

    public static final String  JOB_COMP_STATUS_MESSAGE_LOGGED  = "MESSAGE_LOGGED";

    /**
     * DMAPI Column Constants
     */

    public static final String  DATA_TYPE                   = "DATA_TYPE";

    /**
     * Column metadata keys. DATA_TYPE and DATA_TYPE_NAME are separate keys.
     */
    public static final String  DATA_TYPE_NAME              = "DATA_TYPE_NAME";

    public static final String  MAX_SIZE                    = "MAX_SIZE";

    public static final String  NULL_TYPE                   = "NULL_TYPE";

    public static final String  COLUMN_DEFAULT              = "COLUMN_DEFAULT";

    public static final String  IS_NULLABLE                 = "IS_NULLABLE";

    /**
     * Key names only; the view text and column data stored under them come from the caller.
     */
    public static final String  VIEW_DEFINITION             = "VIEW_DEFINITION";

    public static final String  COLUMN_DATA                 = "COLUMN_DATA";

    public static final String  PRIMARY_KEY                 = "PRIMARY_KEY";

    /**
     * Three data type words, STRING, NUMBER and DATE. No other type word is declared in this
     * interface.
     */
    public static final String  DT_STRING                   = "STRING";

    public static final String  DT_NUMBER                   = "NUMBER";

    public static final String  DT_DATE                     = "DATE";

    /**
     * This value is used in the DEVICE_ID column to assign a device object to all existing devices
     */

    public static final String  ALL_DEVICES                 = "ALL_DEVICES";

    /**
     * Values to be stored in DEVICE_JOB_HISTORY table JOB_COMP_STATUS column.
     */
    public static final String  OK                          = "OK";
    /**
     * OK through REJECTED repeat the JOB_COMP_STATUS_ values character for character, so a value
     * written with either set equals one read with the other. Changing a value in one set but not
     * the other would split them.
     */
    public static final String  DELAYED                     = "DELAYED";
    public static final String  DELAYED_BY_SERVER           = "DELAYED_BY_SERVER";
    public static final String  FAILED_RETRY                = "FAILED_RETRY";
    public static final String  FAILED_NO_RETRY             = "FAILED_NO_RETRY";
    public static final String  REJECTED                    = "REJECTED";

    /**
     * Values to be stored in DEVICE_JOB table JOB_COMP_STATUS column.
     */
    public static final String  NOT_ATTEMPTED               = "NOT_ATTEMPTED";

    /**
     * Values to be stored in JOB_HISTORY table JOB_COMP_STATUS column.
     */
    public static final String  MESSAGE_LOGGED              = "MESSAGE_LOGGED";
    /**
     * JOB_SUBMITTED and MESSAGE_LOGGED equal JOB_COMP_STATUS_JOB_SUBMITTED and
     * JOB_COMP_STATUS_MESSAGE_LOGGED.
     */
    public static final String  JOB_SUBMITTED               = "JOB_SUBMITTED";
    
    /**
     * EXCLUDED_FROM_JOB has no twin among the JOB_COMP_STATUS_ constants.
     */
    public static final String  EXCLUDED_FROM_JOB           = "EXCLUDED_FROM_JOB";

    /**
     * Values to be stored in DISPLAY_VIEW table INV_TABLE_NAME attribute.
     */
    public static final String  INV_TABLE_NAME              = "INV_TABLE_NAME";

    /**
     * Values to be stored in DISPLAY_VIEW table INV_COLUMN_NAME attribute.
     */
    public static final String  INV_COLUMN_NAME             = "INV_COLUMN_NAME";

    /**
     * More parameter description keys. TAB_LABEL here, and TAB_LABEL_KEY and TAB_REQUIRED further
     * down, are three separate keys.
     */
    public static final String  MASK                        = "MASK";
    public static final String  REQUIRED                    = "REQUIRED";
    public static final String  MULTIPLES                   = "MULTIPLES";
    public static final String  PARM_JAVA_CLASS             = "PARM_JAVA_CLASS";
    public static final String  TAB_LABEL                   = "TAB_LABEL";

    /**
     * Physical tables for particular kinds of device, upper case like the other _TBL names.
     */
    public static final String  PALM_DEVICE_TBL             = "PALM_DEVICE";
    public static final String  WINCE_DEVICE_TBL            = "WINCE_DEVICE";
    public static final String  SYNCML_DEVICE_TBL           = "SYNCML_DEVICE";
    public static final String  DEVICE_ATTRIBUTE_TEMPLATE_TBL
                                                            = "DEVICE_ATTRIBUTE_TEMPLATE"; 

    /**
     * EXTENDED_DEVICE_VIEW has its = sign written out of line with its neighbours; only the layout
     * differs.
     */
    public static final String  EXTENDED_DEVICE_VIEW =  "ExtendedDeviceView";
    public static final String  EXTENDED_INSTALLED_SW_VIEW  = "ExtendedInstalledSWView";

    // /////////////////////////////////////////////////
    // ///   DMAPI Device Template Constants   ///////////
    // /////////////////////////////////////////////////
    
    public static final String  DEVICE_ATTR_TABLE           = "DEVICE_ATTR_TABLE";
    /**
     * Device template keys. DEFAULT_VALUE and ATTRIBUTE_VALUE, further down, are different keys.
     */
    public static final String  DEFAULT_VALUE               = "DEFAULT_VALUE";
    public static final String  PARM_RULES                  = "PARM_RULES";
    public static final String  ATTRIBUTE_NAME              = "ATTRIBUTE_NAME";
    
    
    
    
    /**
     * Key names for a username, password and nonce on each of the device side and the server side.
     * Only the names are held here; any value under them is supplied at run time.
     */
    public static final String  DEVICE_USERNAME             = "DEVICE_USERNAME";
    public static final String  DEVICE_PASSWORD             = "DEVICE_PASSWORD";
    public static final String  DEVICE_NONCE                = "DEVICE_NONCE";
    public static final String  SERVER_ID                   = "SERVER_ID";
    public static final String  SERVER_PASSWORD             = "SERVER_PASSWORD";
    public static final String  SERVER_NONCE                = "SERVER_NONCE";
    /**
     * BOOTSTRAP_NOW is a different key from BOOTSTRAPPED in the device keys above.
     */
    public static final String  BOOTSTRAP_NOW               = "BOOTSTRAP_NOW";
    
    
    //    Query

    public static final String  OWNER                       = "USER_NAME";

    /**
     * QUERY_TYPE is a key. ONE_TIME_QUERY, KEY_VALUE_PAIR and SQL_QUERY below are upper-case
     * words, unlike the lower-case jid and did marked earlier as query type constants.
     */
    public static final String  QUERY_TYPE                  = "QUERY_TYPE";
    
    /**
     * QUERY_CRITERIA and VIEWABLE_CRITERIA are separate keys, so storing one leaves the other
     * unset.
     */
    public static final String  QUERY_CRITERIA              = "QUERY_CRITERIA";
    
    public static final String  VIEWABLE_CRITERIA           = "VIEWABLE_CRITERIA";
    
    /**
     * JOB_QUERY_ID is distinct from QUERY_ID, and JOB_QUERY_TBL is its own table name.
     */
    public static final String  JOB_QUERY_ID                = "JOB_QUERY_ID";

    /**
     * LEAVE_UNALTERED and ATTRIBUTE_LOCATION are plain strings; the code that reads them decides
     * what they mean.
     */
    public static final String  LEAVE_UNALTERED             = "LEAVE_UNALTERED";
    
    public static final String  ATTRIBUTE_LOCATION          = "ATTRIBUTE_LOCATION";
    
    public static final String  ONE_TIME_QUERY              = "ONE_TIME_QUERY";
    
    public static final String  KEY_VALUE_PAIR              = "KEY_VALUE_PAIR";
    
    public static final String  SQL_QUERY                   = "SQL_QUERY";
    
    
    /**
     * Notification table names, upper case like the other _TBL constants.
     */
    public static final String  NOTIFICATION_HANDLER_TBL    = "NOTIFICATION_HANDLER";
    public static final String  DEVICE_CLASS_NOTIFICATION_TBL        
                                                            = "DEVICE_CLASS_NOTIFICATION";
    public static final String  DEVICE_NOTIFICATION_TBL     = "DEVICE_NOTIFICATION";

    public static final String  JOB_NOTIFICATION_TBL        = "JOB_NOTIFICATION";
    public static final String  NOTIFICATION_STATUS_TBL     = "NOTIFICATION_STATUS";
    public static final String  NOTIFICATION_TEMPLATE_TBL   = "NOTIFICATION_TEMPLATE";
    /**
     * View names for notification data, in camel case like the other views.
     */
    public static final String  DEVICE_CLASS_NOTIFICATION_HANDLER  =  "DeviceClassNotificationHandler";
    public static final String  EXTEND_DEVICE_NOTIFICATION  = "ExtendDeviceNotification";
    public static final String  EXTEND_DEVICE_NOTIFICATION_PLUS_SW
                                                            = "ExtendDeviceNotificationPlusSW";
    public static final String  DEVICE_NOTIFICATION_STATUS  = "DeviceNotificationStatus";
    public static final String  ELIGIBLE_JOB_NOTIFICATION   = "EligibleJobNotification";
    /**
     * Keys for class names. These constants hold only the key; the class name is the value stored
     * under it.
     */
    public static final String  NOTIFICATION_HANDLER_CLASS  = "NOTIFICATION_HANDLER_CLASS";
    public static final String  VALIDATION_CLASS            = "VALIDATION_CLASS";
    
    /**
     * Notification keys. NOTIFY_COUNT and NOTIFY_MAX_TIMES are separate keys, as are
     * NEXT_NOTIFY_TIME and MIN_NOTIFY_INTERVAL.
     */
    public static final String  ATTRIBUTE_VALUE             = "ATTRIBUTE_VALUE";
    public static final String  NEXT_NOTIFY_TIME            = "NEXT_NOTIFY_TIME";
    public static final String  NOTIFY_COUNT                = "NOTIFY_COUNT";
    public static final String  MSG_EXPIRE_TIME             = "MSG_EXPIRE_TIME";
    public static final String  NOTIFICATION_STATUS         = "NOTIFICATION_STATUS";
    public static final String  EXAMPLE_VALUE               = "EXAMPLE_VALUE";
    public static final String  SEND_NOTIFICATION           = "SEND_NOTIFICATION";
    public static final String  NOTIFICATION_POLICY         = "NOTIFICATION_POLICY";
    public static final String  NOTIFY_MAX_TIMES            = "NOTIFY_MAX_TIMES";
    public static final String  MIN_NOTIFY_INTERVAL         = "MIN_NOTIFY_INTERVAL";
    /**
     * These four values match the suffix-free names of the _TBL constants above, for example
     * DEVICE_CLASS_NOTIFICATION_TBL, so comparing either constant with a table name string gives
     * the same result.
     */
    public static final String  DEVICE_CLASS_NOTIFICATION   = "DEVICE_CLASS_NOTIFICATION";
    public static final String  NOTIFICATION_HANDLER        = "NOTIFICATION_HANDLER";
    public static final String  NOTIFICATION_TEMPLATE       = "NOTIFICATION_TEMPLATE";
    public static final String  JOB_NOTIFICATION            = "JOB_NOTIFICATION";
    public static final String  NOTIFICATION                = "NOTIFICATION";
    /**
     * Three policy words, NEVER, ALWAYS and ALLOWED, available as values for NOTIFICATION_POLICY.
     */
    public static final String  NEVER                       = "NEVER";
    public static final String  ALWAYS                      = "ALWAYS";
    public static final String  ALLOWED                     = "ALLOWED";
  
    /**
     * Notification status values carry an NS_ prefix, so NS_FAILED_RETRY never equals the job
     * status FAILED_RETRY, and the two sets cannot be mixed in one comparison.
     */
    public static final String  NOTIFICATION_STATUS_UNKNOWN          
                                                            = "NS_UNKNOWN";
    public static final String  NOTIFICATION_STATUS_DELIVERED        
                                                            = "NS_DELIVERED";
    public static final String  NOTIFICATION_STATUS_SUBMITTED        
                                                            = "NS_SUBMITTED";
    public static final String  NOTIFICATION_STATUS_FAILED_RETRY     
                                                            = "NS_FAILED_RETRY";
    public static final String  NOTIFICATION_STATUS_FAILED_NO_RETRY  
                                                            = "NS_FAILED_NO_RETRY";
    
    /**
     * Display and parameter behaviour keys, each equal to its constant's name.
     */
    public static final String  TAB_LABEL_KEY               = "TAB_LABEL_KEY";
    public static final String  SUPPORTS_MULTI_INSTANCE     = "SUPPORTS_MULTI_INSTANCE";
    public static final String  ORDER_MATTERS               = "ORDER_MATTERS";
    public static final String  OBJECT_IDENTIFIER           = "OBJECT_IDENTIFIER";
    public static final String  SHOW_DATA_READ_ONLY         = "SHOW_DATA_READ_ONLY";
    public static final String  DISPLAY_VIEW_NAME           = "DISPLAY_VIEW_NAME";
    public static final String  DISPLAY_VIEW_COLUMN         = "DISPLAY_VIEW_COLUMN";
    /**
     * DISPLAY_VIEW_CONVERTER_CLASS is split over two lines for layout only; the value is the
     * single word shown.
     */
    public static final String  DISPLAY_VIEW_CONVERTER_CLASS         
                                                            = "DISPLAY_VIEW_CONVERTER_CLASS";
    public static final String  JOB_PARM_VALIDATION_CLASS   = "JOB_PARM_VALIDATION_CLASS";
    public static final String  TAB_REQUIRED                = "TAB_REQUIRED";
    
    // {{ software type implementation constants }}
    public static final String  SW_TYPE                     = "SW_TYPE";
    public static final String  SW_TYPE_PARSER_CLASS        = "SW_TYPE_PARSER_CLASS";
    /**
     * SW_TYPE_TBL holds the same string as the key SW_TYPE, so a string equal to one also equals
     * the other.
     */
    public static final String  SW_TYPE_TBL                 = "SW_TYPE";
    public static final String  SW_TYPE_JOB_CLASS_ASSOC_TBL = "SW_TYPE_JOB_CLASS_ASSOC";
    public static final String  SW_AVAILABILITY_TBL         = "SW_AVAILABILITY";
    
    /**
     * SW_AVAILABILITY is the same string as SW_AVAILABILITY_TBL.
     */
    public static final String  SW_AVAILABILITY             = "SW_AVAILABILITY";
    
    /**
     * View names in camel case, not upper-case table names.
     */
    public static final String  SW_FOR_DEVICE_CLASS         = "SwForDeviceClass";
    public static final String  SW_TYPE_JOB_CLASS_PLUS_PARSER= "SwTypeJobClassPlusParser";
    public static final String  SW_ERROR                    = "SW_ERROR";
    public static final String  SW_INFO                     = "SW_INFO";
    /**
     * SW_DESC is a separate key from SW_DESCRIPTION above, so each is read and written on its own.
     */
    public static final String  SW_DESC                     = "SW_DESC";
    
    // {{ job profiling run time constants }}
    public static final String  JOB_PROFILE_TBL             = "JOB_PROFILE";                
    /**
     * JOB_PROFILE_TBL has the same value as the JOB_PROFILE key below.
     */
    public static final String  JOB_PROFILE_CHANGE_FLAG_TBL = "JOB_PROFILE_CHANGE_FLAG";    
    public static final String  DEVICE_CONNECTION_HISTORY_TBL = "DEVICE_CONNECTION_HISTORY";
    public static final String  DEVICE_CLASS_VIEW           = "DeviceClassView";
    
    public static final String  JOB_PROFILE                 = "JOB_PROFILE";    
    /**
     * JOB_PROFILE_2 to JOB_PROFILE_4 are separate keys; none of them equals JOB_PROFILE.
     */
    public static final String  JOB_PROFILE_2               = "JOB_PROFILE_2";    
    public static final String  JOB_PROFILE_3               = "JOB_PROFILE_3";    
    public static final String  JOB_PROFILE_4               = "JOB_PROFILE_4";    
    public static final String  DTD_INDEX                   = "DTD_INDEX";        
    public static final String  JOB_PROFILE_ENABLED         = "JOB_PROFILE_ENABLED";
    public static final String  JOB_PROFILE_IGNORED         = "JOB_PROFILE_IGNORED";
    /**
     * Connection history keys. BANDWIDTH_METRIC and ACTUAL_BANDWIDTH are separate entries.
     */
    public static final String  CONNECTION_TIME             = "CONNECTION_TIME";    
    public static final String  CONNECTION_TYPE             = "CONNECTION_TYPE";    
    public static final String  BANDWIDTH_METRIC            = "BANDWIDTH_METRIC";   
    public static final String  ACTUAL_BANDWIDTH            = "ACTUAL_BANDWIDTH";   
    /**
     * The key value is CHANGE_FLAG, shorter than the constant's name.
     */
    public static final String  JOB_PROFILE_CHANGE_FLAG     = "CHANGE_FLAG";        
        
    // {{ osgi resource prerequisite constants }}
    public static final String  OSGI_RESOURCE_PREREQ_TBL    = "OSGI_RESOURCE_PREREQ"; 
    /**
     * OSGI_RESOURCE_PREREQL has the same value as OSGI_RESOURCE_PREREQ_TBL, so code can use either
     * name for that one string.
     */
    public static final String  OSGI_RESOURCE_PREREQL        = "OSGI_RESOURCE_PREREQ";
    public static final String  OSGI_RESOURCE_NAME          = "OSGI_RESOURCE_NAME";
    /**
     * MULTIPLIER and IMPORTANCE are keys only; this interface sets no numeric ranges for them.
     */
    public static final String  MULTIPLIER                  = "MULTIPLIER";
    public static final String  IMPORTANCE                  = "IMPORTANCE";
    


}
