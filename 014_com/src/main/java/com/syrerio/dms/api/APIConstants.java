/*
 * Collects the string keys the API uses for device, software catalog, group, query, job and job
 * type properties, along with the comparison symbols for query conditions and the codes that
 * choose which devices a job covers. Because it is an interface extending DMAPIConstants, any
 * class that implements it can use these names and the inherited ones without qualification. Most
 * property keys hold their own name as their value. The interval units, operators and job
 * processing options hold plain words, symbols or short codes instead.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.dmapi.DMAPIConstants;

/**
 * Defines constants for property names, query operators and job processing options.
 */
public interface APIConstants extends DMAPIConstants {

   static final String s = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

   //device
   public static final String DEVICE_FRIENDLY_NAME = "DEVICE_FRIENDLY_NAME";
   public static final String DEVICE_OWNER = "DEVICE_OWNER";
   public static final String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
   public static final String DEVICE_MODEL = "DEVICE_MODEL";
   public static final String DEVICE_MAKE = "DEVICE_MAKE";
   public static final String DEVICE_DESCRIPTION = "DEVICE_DESCRIPTION";
   public static final String DEVICE_BOOTSTRAPPED = "DEVICE_BOOTSTRAPPED";
   public static final String DEVICE_NOTIFICATION = "DEVICE_NOTIFICATION";
   public static final String DEVICE_NOTIFICATION_TYPE = "DEVICE_NOTIFICATION_TYPE";
   public static final String DEVICE_NOTIFICATION_ATTRIBUTES = "DEVICE_NOTIFICATION_ATTRIBUTES";
   public static final String DEVICE_SOFTWARE_INVENTORY = "DEVICE_SOFTWARE_INVENTORY";
   public static final String DEVICE_HARDWARE_INVENTORY = "DEVICE_HARDWARE_INVENTORY";
   public static final String DEVICE_CONFIG_INVENTORY = "DEVICE_CONFIG_INVENTORY";

   /**
    * Further device-related names, COMPUTER through DATABASE_VIEW, follow the same rule: each
    * value repeats the constant's name.
    */
   public static final String DEVICE_VIEW			      = "DEVICE_VIEW";
	public static final String COMPUTER    		         = "COMPUTER";
	public static final String APPLICATIONS		         = "APPLICATIONS";
	public static final String INSTALLED_FILES		      = "INSTALLED_FILES";
	public static final String DEVICE_CARDS			      = "DEVICE_CARDS";
   public static final String WINCE_NETWORK_CONFIG       = "WINCE_NETWORK_CONFIG";
   public static final String WINCE_BROWSER_CONFIG       = "WINCE_BROWSER_CONFIG";
   public static final String WINCE_AGENT_CONFIG         = "WINCE_AGENT_CONFIG";
   public static final String DEVICE_INTERNALS           = "DEVICE_INTERNALS";
	public static final String DATABASE_VIEW 		         = "DATABASE_VIEW";


   //software catalog
   public static final String SOFTWARE_ID = "SOFTWARE_ID";
   public static final String SOFTWARE_NAME = "SOFTWARE_NAME";
   public static final String SOFTWARE_VERSION = "SOFTWARE_VERSION";
   public static final String SOFTWARE_URL = "SOFTWARE_URL";
   public static final String SOFTWARE_DESCRIPTION = "SOFTWARE_DESCRIPTION";
   public static final String SOFTWARE_TYPE = "SOFTWARE_TYPE";

   //group
   public static final String DEVICE_GROUP_NAME = "DEVICE_GROUP_NAME";

   //query
   public static final String NAMED_QUERY = "NAMED_QUERY";

   //job
   public static final String JOB_TARGET_SCOPE				   = "JOB_TARGET_SCOPE";
	public static final String JOB_SUBMITTED_DATE			   = "JOB_SUBMITTED_DATE";
	public static final String JOB_ACTIVATION_DATE			   = "JOB_ACTIVATION_DATE";
	public static final String JOB_EXPIRATION_DATE			   = "JOB_EXPIRATION_DATE";
	public static final String JOB_EXECUTION_INTERVAL     = "JOB_EXECUTION_INTERVAL";
	public static final String JOB_EXECUTION_INTERVAL_UNIT= "JOB_EXECUTION_INTERVAL_UNIT";
	public static final String SEND_JOB_NOTIFICATION		   = "SEND_JOB_NOTIFICATION";
	public static final String DEVICES_FOR_JOB			   = "DEVICES_FOR_JOB";

   /**
    * Unlike the keys above, these four unit values are plain words (HOURS, DAYS, WEEKS, MONTHS),
    * not the constant names, so comparisons must use the constants rather than their names.
    */
   public static final String JOB_INTERVAL_UNIT_HRS      = "HOURS";
   public static final String JOB_INTERVAL_UNIT_DAYS     = "DAYS";
   public static final String JOB_INTERVAL_UNIT_WEEKS    = "WEEKS";
   public static final String JOB_INTERVAL_UNIT_MONTHS   = "MONTHS";

	/**
	 * Job run and completion keys, including per-device completion status, valued with their own
	 * names.
	 */
	public static final String NEXT_JOB_RUN_DATE           = "NEXT_JOB_RUN_DATE";
	public static final String COMPLETION_MESSAGE          = "COMPLETION_MESSAGE";
	public static final String LAST_DEVICE_COMPLETION_STATUS = "LAST_DEVICE_COMPLETION_STATUS";
	public static final String COMPLETION_DATE             = "COMPLETION_DATE";
	public static final String LAST_COMPLETION_DATE        = "LAST_COMPLETION_DATE";
	public static final String DEVICE_COMPLETION_STATUS	   = "DEVICE_COMPLETION_STATUS";

   //query fields
	public static final String QUERY_DESCRIPTION = "QUERY_DESCRIPTION";

   //query operators
	public static final String EQUAL = "=";
	public static final String NOT_EQUAL = "!=";
	public static final String GREATER_THAN = ">";
	public static final String GREATER_THAN_OR_EQUAL = ">=";
	public static final String LESS_THAN = "<";
	public static final String LESS_THAN_OR_EQUAL = "<=";

   //job processing options
   public static final String FOR_NEW_DEVICES_ONLY = "NEW";
   public static final String FOR_EXISTING_DEVICES_ONLY = "EXISTING";
   public static final String FOR_EXISTING_AND_NEW_DEVICES = "BOTH";

   // jobtype
   public static final String JOBTYPE_NAME = "JOBTYPE_NAME";
   public static final String JOBTYPE_TAB_LABEL_KEY = "JOBTYPE_TAB_LABEL_KEY";
}
