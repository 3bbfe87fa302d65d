/*
 * Message keys for the plugin's localised messages, plus the base name of the message file. Apart
 * from PLUGIN_NLS_FILENAME, each constant's value repeats its own field name. Callers therefore
 * pass a constant, and the message file entry is found under that same text. Each DYM key carries
 * a number in the 6400 range, and the comments group the keys by the area that reports them. The
 * SYNCMLDM_CMD keys at the end carry no number.
 */
package com.syrerio.dms.plugin.syncmldm;

/**
 * The class contains a set of constants which refer to message keys used in the
 * application's BaseSyncMLDMMsgs message file.
 */
public class NLSKeys
{
	/**
	 * Plugin lifecycle and device access keys: start, stop, plugin registration, internal error,
	 * failed device credentials, device not enrolled, client event received, and HTTP basic
	 * authentication required.
	 */
	public static final String DYM6400I_STARTING_MSG = "DYM6400I_STARTING_MSG";
	public static final String DYM6401I_STOPPING_MSG = "DYM6401I_STOPPING_MSG";
	public static final String DYM6402I_REGISTERED_PLUGIN_MSG = "DYM6402I_REGISTERED_PLUGIN_MSG";
	public static final String DYM6403E_INTERNAL_ERROR_MSG = "DYM6403E_INTERNAL_ERROR_MSG";
	public static final String DYM6404E_DEVICE_CRED_FAILED = "DYM6404E_DEVICE_CRED_FAILED";
	public static final String DYM6405E_DEVICE_NOT_ENROLLED = "DYM6405E_DEVICE_NOT_ENROLLED";
	public static final String DYM6406I_CLIENT_EVENT_RECEIVED = "DYM6406I_CLIENT_EVENT_RECEIVED";
	public static final String DYM6407E_HTTP_BASIC_AUTH_REQUIRED = "DYM6407E_HTTP_BASIC_AUTH_REQUIRED";

	//
	// Put additional keys here as you need them.
	//

	public static final String PLUGIN_NLS_FILENAME = "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs";


    /**
     * Status key for a user interaction alert, kept apart from the command status keys that
     * follow.
     */
    public static final String DYM6431I_SYNCMLDM_UI_ALERT_STATUS_CODE = "DYM6431I_SYNCMLDM_UI_ALERT_STATUS_CODE";

	// SyncML DM command successful statuses
	public static final String DYM6432I_SYNCMLDM_ADD_STATUS_CODE = "DYM6432I_SYNCMLDM_ADD_STATUS_CODE";
    /**
     * These continue the command status group begun by the add key just above, with one key per
     * command type plus a separate key for data returned by a get.
     */
    public static final String DYM6433I_SYNCMLDM_ATOMIC_STATUS_CODE = "DYM6433I_SYNCMLDM_ATOMIC_STATUS_CODE";
    public static final String DYM6434I_SYNCMLDM_COPY_STATUS_CODE = "DYM6434I_SYNCMLDM_COPY_STATUS_CODE";
    public static final String DYM6435I_SYNCMLDM_DELETE_STATUS_CODE = "DYM6435I_SYNCMLDM_DELETE_STATUS_CODE";
    public static final String DYM6436I_SYNCMLDM_EXEC_STATUS_CODE = "DYM6436I_SYNCMLDM_EXEC_STATUS_CODE";
    public static final String DYM6437I_SYNCMLDM_GET_STATUS_CODE = "DYM6437I_SYNCMLDM_GET_STATUS_CODE";
    public static final String DYM6438I_SYNCMLDM_GET_DATA = "DYM6438I_SYNCMLDM_GET_DATA";
    public static final String DYM6439I_SYNCMLDM_REPLACE_STATUS_CODE = "DYM6439I_SYNCMLDM_REPLACE_STATUS_CODE";
    public static final String DYM6440I_SYNCMLDM_SEQUENCE_STATUS_CODE = "DYM6440I_SYNCMLDM_SEQUENCE_STATUS_CODE";

	// Bootstrap messages
   	public static final String DYM6441W_SYNCMLDM_BOOTSTRAP_FAILED_RETRY = "DYM6441W_SYNCMLDM_BOOTSTRAP_FAILED_RETRY";
   	/**
   	 * Bootstrap keys continue the group begun by the retry key above and cover a failed bootstrap,
   	 * one in progress and a last notify.
   	 */
   	public static final String DYM6442W_SYNCMLDM_BOOTSTRAP_FAILED = "DYM6442W_SYNCMLDM_BOOTSTRAP_FAILED";
   	public static final String DYM6443I_SYNCMLDM_BOOTSTRAP_IN_PROGRESS = "DYM6443I_SYNCMLDM_BOOTSTRAP_IN_PROGRESS";
	public static final String DYM6444W_SYNCMLDM_BOOTSTRAP_LAST_NOTIFY = "DYM6444W_SYNCMLDM_BOOTSTRAP_LAST_NOTIFY";

	// Notification messages
   	public static final String DYM6445W_SYNCMLDM_NOTIFICATION_FAILED_RETRY = "DYM6445W_SYNCMLDM_NOTIFICATION_FAILED_RETRY";
   	/**
   	 * Notification keys follow the same four-step pattern as the bootstrap group: retry, failed,
   	 * in progress and last notify.
   	 */
   	public static final String DYM6446E_SYNCMLDM_NOTIFICATION_FAILED = "DYM6446E_SYNCMLDM_NOTIFICATION_FAILED";
   	public static final String DYM6447I_SYNCMLDM_NOTIFICATION_IN_PROGRESS = "DYM6447I_SYNCMLDM_NOTIFICATION_IN_PROGRESS";
   	public static final String DYM6448W_SYNCMLDM_NOTIFICATION_LAST_NOTIFY = "DYM6448W_SYNCMLDM_NOTIFICATION_LAST_NOTIFY";

	// Parm parsing errors
	public static final String DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P = "DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P";
	/**
	 * Parameter parsing keys; DMSSyncMLDMScriptJob raises 6449E with the unrecognised parameter
	 * key as its parameter and 6455E with the unreadable script URL.
	 */
	public static final String DYM6450E_BAD_CMD_NUMBER_SET = "DYM6450E_BAD_CMD_NUMBER_SET";
	public static final String DYM6451E_DUPLICATE_CMD_NUMBER_P = "DYM6451E_DUPLICATE_CMD_NUMBER_P";
	public static final String DYM6452E_BAD_GROUPING_P = "DYM6452E_BAD_GROUPING_P";
	public static final String DYM6453E_BAD_RANK_P = "DYM6453E_BAD_RANK_P";
	public static final String DYM6454E_BAD_RANK_IN_KEY_P = "DYM6454E_BAD_RANK_IN_KEY_P";
	public static final String DYM6455E_CANNOT_READ_URL_P = "DYM6455E_CANNOT_READ_URL_P";
	public static final String DYM6456E_INVALID_METAFORMAT_P = "DYM6456E_INVALID_METAFORMAT_P";
	public static final String DYM6457E_BAD_CMD_NUMBER_P = "DYM6457E_BAD_CMD_NUMBER_P";

	// Validation errors
 	public static final String DYM6458E_MISSING_CMD_NUMBER = "DYM6458E_MISSING_CMD_NUMBER";

  	/**
  	 * Validation keys come in pairs for each command field, one for a bad value and one for a
  	 * missing value, starting with the alert type.
  	 */
  	public static final String DYM6459E_BAD_ALERT_TYPE_P = "DYM6459E_BAD_ALERT_TYPE_P";
	public static final String DYM6460E_MISSING_ALERT_TYPE = "DYM6460E_MISSING_ALERT_TYPE";
	public static final String DYM6461E_MISSING_ALERT_DATA = "DYM6461E_MISSING_ALERT_DATA";

  	/**
  	 * Target URI validation keys: one for a bad value and one for a missing value.
  	 */
  	public static final String DYM6462E_BAD_TARGET_URI_P = "DYM6462E_BAD_TARGET_URI_P";
	public static final String DYM6463E_MISSING_TARGET_URI = "DYM6463E_MISSING_TARGET_URI";

  	/**
  	 * Source URI validation keys, together with the missing data URL key.
  	 */
  	public static final String DYM6464E_BAD_SOURCE_URI_P = "DYM6464E_BAD_SOURCE_URI_P";
	public static final String DYM6465E_MISSING_SOURCE_URI = "DYM6465E_MISSING_SOURCE_URI";
	public static final String DYM6466E_MISSING_DATA_URL = "DYM6466E_MISSING_DATA_URL";

	/**
	 * Reported when a tree walker job has no target URI.
	 */
	public static final String DYM6467E_MISSING_TREE_WALKER_TARGET_URI = "DYM6467E_MISSING_TREE_WALKER_TARGET_URI";

	/**
	 * Reported when the DM account connection is missing.
	 */
	public static final String DYM6468E_MISSING_DMACC_CONN = "DYM6468E_MISSING_DMACC_CONN";

	/**
	 * Reported when an action or a wildcard is missing.
	 */
	public static final String DYM6469E_MISSING_ACTION = "DYM6469E_MISSING_ACTION";
	public static final String DYM6470E_MISSING_WILDCARD = "DYM6470E_MISSING_WILDCARD";

	// Large object errors
	public static final String DYM6471E_SYNCMLDM_CMD_NOT_LO = "DYM6471E_SYNCMLDM_CMD_NOT_LO";
	/**
	 * Large object keys continue the group begun by the not-a-large-object key above: a command
	 * too big to send, and a client with no large object support.
	 */
	public static final String DYM6472E_SYNCMLDM_CMD_TOO_BIG = "DYM6472E_SYNCMLDM_CMD_TOO_BIG";
	public static final String DYM6473W_SYNCMLDM_NO_LO_CLIENT_SUPPORT = "DYM6473W_SYNCMLDM_NO_LO_CLIENT_SUPPORT";

	// Script Job
	public static final String DYM6474E_NO_JOB_PARMS = "DYM6474E_NO_JOB_PARMS";
	/**
	 * Script job keys; DMSSyncMLDMScriptJob raises 6475E when the job parameter table is null or
	 * empty, and raises 6476E with three parameters: script URL, line and column.
	 */
	public static final String DYM6475E_MISSING_SCRIPT_URL = "DYM6475E_MISSING_SCRIPT_URL";
	public static final String DYM6476E_SCRIPT_SYNTAX_ERROR = "DYM6476E_SCRIPT_SYNTAX_ERROR";

	// Tree walker
	public static final String DYM6477E_INVALID_SEARCH_DEPTH_PARM = "DYM6477E_INVALID_SEARCH_DEPTH_PARM";

	/**
	 * Keys for a field too large to store and for a missing user PIN or network PIN.
	 */
	public static final String DYM6478E_FIELD_TOO_BIG_FOR_STORAGE = "DYM6478E_FIELD_TOO_BIG_FOR_STORAGE";
	public static final String DYM6479E_MISSING_USERPIN = "DYM6479E_MISSING_USERPIN";
	public static final String DYM6480E_MISSING_NETWPIN = "DYM6480E_MISSING_NETWPIN";

	// Wildcard package errors
	public static final String DYM6481E_FILE_MASK_NOT_SPECIFIED = "DYM6481E_FILE_MASK_NOT_SPECIFIED";
	/**
	 * Wildcard package keys continue the file-mask key above, adding a key for a package that
	 * lacks a field.
	 */
	public static final String DYM6482E_PACKAGE_MISSING_FIELD = "DYM6482E_PACKAGE_MISSING_FIELD";

	/**
	 * Reported for an error in a bootstrap message.
	 */
	public static final String DYM6483E_BOOTSTRAP_MESSAGE_ERROR = "DYM6483E_BOOTSTRAP_MESSAGE_ERROR";



	/*********************************************************************************************************************************
	 * SyncML DM command keys
	 ********************************************************************************************************************************/
	public static final String SYNCMLDM_CMD_ADD = "SYNCMLDM_CMD_ADD";
	/**
	 * These command keys continue the add key above; there are eight in all, one per SyncML DM
	 * command plus MODREG.
	 */
	public static final String SYNCMLDM_CMD_ALERT = "SYNCMLDM_CMD_ALERT";
	public static final String SYNCMLDM_CMD_COPY = "SYNCMLDM_CMD_COPY";
	public static final String SYNCMLDM_CMD_DELETE = "SYNCMLDM_CMD_DELETE";
	public static final String SYNCMLDM_CMD_EXEC = "SYNCMLDM_CMD_EXEC";
	public static final String SYNCMLDM_CMD_GET = "SYNCMLDM_CMD_GET";
   	public static final String SYNCMLDM_CMD_REPLACE = "SYNCMLDM_CMD_REPLACE";
    public static final String SYNCMLDM_CMD_MODREG = "SYNCMLDM_CMD_MODREG";
}
