/*
 * Declares, for each of five API object kinds, three arrays read in parallel by index: database
 * column names, integer data type codes, and the labels exposed for those columns. The five name
 * strings double as the keys under which ServerDBTableUtil registers one ServerDBTable per kind,
 * built from that kind's three arrays. Index i of each array describes the same field, so adding,
 * removing or reordering an entry needs the same change in all three arrays of that kind.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.BaseDBConstants;

public interface ServerAPIConstants extends BaseDBConstants, APIConstants
{
	public static final String copyright =
		"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	/**
	 * Each name is both a ServerDBTable's object name and its lookup key in
	 * ServerDBTableUtil.getTableObject.
	 */
	public final static String SOFTWARE_API = "SOFTWARE_API";
	public final static String DEVICE_API ="DEVICE_API";
	public final static String JOB_API = "JOB_API";
	public final static String DEVICE_JOB_API = "DEVICE_JOB_API";
	public final static String NAMED_QUERY_API = "NAMED_QUERY_API";
	
	/**
	 * Seven columns, and the matching type and label arrays also have seven entries in the same
	 * order.
	 */
	public final static String[] SoftwareObjectCOLUMN_LIST = new String[] {
		"SW_ID",
		"SW_NAME",
		"SW_VERSION",
		"SW_URL",
		"SW_DESCRIPTION",
		"SW_TYPE",
		"DEVICE_CLASS_NAME"
	};

	/**
	 * Type codes by column index; a ServerDBTable's getDataType returns these, so the first code
	 * belongs to SW_ID.
	 */
	public final static int[] SoftwareObjectDATA_TYPE_LIST = new int[] {
		-5,
		12,
		12,
		12,
		12,
		12,
		12
	};

	public final static String[] SoftwareObjectLABEL_LIST = new String[] {
		"SOFTWARE_ID",
		"SOFTWARE_NAME",
		"SOFTWARE_VERSION",
		"SOFTWARE_URL",
		"SOFTWARE_DESCRIPTION",
		"SOFTWARE_TYPE" ,
		"DEVICE_CLASS_NAME"
	 	};

	/**
	 * Twenty-one columns, paired by index with JobObjectDATA_TYPE_LIST and JobObjectLABEL_LIST.
	 * Several labels differ from their column, so index 7 pairs SUBMITTED_TIME with the label
	 * JOB_SUBMITTED_DATE.
	 */
	public final static String[] JobObjectCOLUMN_LIST = new String[] {
		"JOB_ID",
		"JOB_TYPE",
		"JOB_QUERY_ID",
		"QUERY_CRITERIA",
		"GROUP_NAME",
		"TARGET_DEVCLASS_ID",
		"DEVICE_CLASS_NAME",
		"SUBMITTED_TIME",
		"ACTIVATION_TIME",
		"EXPIRATION_TIME",
		"JOB_STATUS",
		"JOB_PRIORITY",
		"JOB_DESCRIPTION",
		"INTERVAL",
		"INTERVAL_UNIT",
		"TARGET_DEVICE_SCOPE",
		"SEND_NOTIFICATION",
		"DEVICE_NAME", // from the table
		"DEVICE_ID",  // from the table
		"PARM_KEY",
		"PARM_VALUE"
		};

	public final static int[] JobObjectDATA_TYPE_LIST = new int[] {
		-5,
		12,
		-5,
		2004,
		12,
		-5 ,
		12,
		93 ,
		93,
		93 , 
		12,
		-5,
		12,
		-5,
		12,
		12,
		1,
		12,
		-5,
		12,
		12
	};


	public final static String[] JobObjectLABEL_LIST = new String[] {
		"JOB_ID",
		"JOB_TYPE",
		"JOB_QUERY_ID",
		"QUERY_CRITERIA",
		"DEVICE_GROUP_NAME",
		"DEVICE_CLASS_ID" ,
		 "DEVICE_CLASS_NAME",
		"JOB_SUBMITTED_DATE" ,
		"JOB_ACTIVATION_DATE",
		"JOB_EXPIRATION_DATE", 
		"JOB_STATUS",
		"JOB_PRIORITY",
		"JOB_DESCRIPTION",
		"JOB_EXECUTION_INTERVAL",
		"JOB_EXECUTION_INTERVAL_UNIT" ,
		"JOB_TARGET_SCOPE",
		"SEND_JOB_NOTIFICATION",
		 "DEVICE_NAME",
		 "DEVICE_ID",
		 "PARM_KEY",
		 "PARM_VALUE"
		
		};


	/**
	 * Twelve entries per array, and the last column, LAST_MODIFIED, is exposed under the label
	 * LAST_COMPLETION_DATE.
	 */
	public final static String[] DeviceJobObjectCOLUMN_LIST = new String[] {
		"JOB_ID",
		"JOB_TYPE",
		"DEVCLASS_ID",
		"DEVICE_CLASS_NAME",
		"DEVICE_ID",
		"DEVICE_NAME",
		"JOB_STATUS",
		"JOB_COMP_STATUS",
		"NEXT_RUN_DATE",
		"MESSAGE_KEY",
		"MESSAGE_PARMS",
		"LAST_MODIFIED"
		};

	public final static int[] DeviceJobObjectDATA_TYPE_LIST = new int[] {
		-5,
		12,
		-5,
		12,
		-5,
		12,
		12,
		12,
		93,
		12,
		12,
		93
	};


	/**
	 * The trailing comma after the last label adds no element, so this array stays at twelve
	 * entries.
	 */
	public final static String[] DeviceJobObjectLABEL_LIST = new String[] {
		"JOB_ID",
		"JOB_TYPE",
		"DEVICE_CLASS_ID",
		"DEVICE_CLASS_NAME" ,
		"DEVICE_ID",
		"DEVICE_NAME",
		"JOB_STATUS",
		"LAST_DEVICE_COMPLETION_STATUS",
		"NEXT_JOB_RUN_DATE" ,
		"MESSAGE_KEY",
		"MESSAGE_PARMS",
		"LAST_COMPLETION_DATE",
		};
	
	 
	
	/**
	 * Twenty-one columns, and the labels at the same index rename some of them, so USER_NAME is
	 * shown as DEVICE_OWNER.
	 */
	public final static String[] DeviceObjectCOLUMN_LIST = new String[] {
		"DEVICE_ID",
		"DEVICE_NAME",
		"DEVICE_CLASS_ID",
		"DEVICE_CLASS_NAME",
		"FRIENDLY_NAME",
		"DEV_DESCRIPTION",
		"USER_NAME",
		"SERIAL_NUMBER",
		"MAKE",
		"MODEL",
		"DEVICE_USERNAME",
		"DEVICE_PASSWORD",
		"DEVICE_NONCE",
		"SERVER_ID",
		"SERVER_PASSWORD",
		"SERVER_NONCE",
		"NOTIFICATION_TYPE",
		"ATTRIBUTE_NAME",
		"ATTRIBUTE_VALUE",
		"BOOTSTRAPPED",
		"NEW_DEVICE"
		};

	public final static int[] DeviceObjectDATA_TYPE_LIST = new int[] {
		-5,
		12,
		-5,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		1,
		1
	};

	public final static String[] DeviceObjectLABEL_LIST = new String[] {
		"DEVICE_ID",
		"DEVICE_NAME",
		"DEVICE_CLASS_ID",
		"DEVICE_CLASS_NAME" ,
		"DEVICE_FRIENDLY_NAME",
		"DEVICE_DESCRIPTION",
		"DEVICE_OWNER",
		"DEVICE_SERIAL_NUMBER",
		"DEVICE_MAKE",
		"DEVICE_MODEL",
		"DEVICE_USERNAME",
		"DEVICE_PASSWORD",
		"DEVICE_NONCE",
		"SERVER_ID",
		"SERVER_PASSWORD",
		"SERVER_NONCE",
		"DEVICE_NOTIFICATION_TYPE",
		"ATTRIBUTE_NAME",
		"ATTRIBUTE_VALUE",
		"DEVICE_BOOTSTRAPPED",
		"NEW_DEVICE"
		};
   


	/**
	 * Four columns for named queries, paired with four type codes and four labels.
	 */
	public final static String[] NamedQueryObjectCOLUMN_LIST = new String[] {
		"QUERY_ID",
		"QUERY_NAME",
		"DESCRIPTION",
		"QUERY_CRITERIA"
		
		};

	public final static int[] NamedQueryObjectDATA_TYPE_LIST = new int[] {
		-5,
		12,
 		12,
		2004
	};


	public final static String[] NamedQueryObjectLABEL_LIST = new String[] {
		"QUERY_ID",
		"QUERY_NAME",
		"QUERY_DESCRIPTION",
		"QUERY_CRITERIA"
		};
	
}
