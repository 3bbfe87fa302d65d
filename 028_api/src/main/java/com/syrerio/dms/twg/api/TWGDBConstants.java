/*
 * Names the database objects the API works with, namely sequences, tables, views and the columns
 * of several tables, as plain strings with no SQL around them. It declares no methods and extends
 * nothing, so a class gets these names unqualified only by implementing it. Several values differ
 * from their identifiers: PACKAGE_INFO_TBL holds "PACKAGE_INFO" without the suffix, and
 * COMMON_JOB_ID holds "JOB_ID". Code that builds statements must therefore use each constant's
 * value and never a name derived from its identifier.
 */
package com.syrerio.dms.twg.api;

public interface TWGDBConstants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static final String LAST_MODIFIED = "LAST_MODIFIED";
	/**
	 * Both sequence names end in a lower-case "_seq", while the other values here are upper case
	 * or mixed case; if the database matches names case-sensitively, this exact spelling matters.
	 */
	public static final String NEXT_PACKAGE_ID = "PACKAGE_ID_seq";
	public static final String NEXT_RESULT_ID = "RESULT_ID_seq";
	//COMMON
	public static final String COMMON_JOB_ID = "JOB_ID";
	/**
	 * The COMMON_ prefix appears only in the identifiers, and each value is the bare column name;
	 * for example, COMMON_DEVICE_ID is "DEVICE_ID".
	 */
	public static final String COMMON_DEVICE_ID = "DEVICE_ID";
	public static final String COMMON_DEVICE_NAME = "DEVICE_NAME";
	public static final String COMMON_DEVICE_CLASS_NAME = "DEVICE_CLASS_NAME";
	
	/**
	 * PACKAGE_ID sits outside the column groups, and its value "PACKAGE_ID" also forms the start
	 * of NEXT_PACKAGE_ID's value.
	 */
	public static final String PACKAGE_ID = "PACKAGE_ID";

	//TABLES
	public static final String PACKAGE_TBL = "PACKAGE";
	/**
	 * Each _TBL value drops the suffix, so PACKAGE_TBL is "PACKAGE"; TWG_TARGETED_DEVICE is listed
	 * with the tables but has no suffix at all.
	 */
	public static final String PACKAGE_INFO_TBL = "PACKAGE_INFO";
	public static final String TWG_DEVICE_PARAMETERS_TBL = "TWG_DEVICE_PARAMETERS";
	public static final String TWG_DEVICE_RESOURCES_TBL = "TWG_DEVICE_RESOURCES";
	public static final String TWG_TARGETED_DEVICE = "TWG_TARGETED_DEVICE";
	public static final String TWG_JOB_PARAMETERS_TBL = "TWG_JOB_PARAMETERS";
	public static final String JOB_DIST_ASSC_TBL = "JOB_DIST_ASSC";
	public static final String PACKAGE_DIST_ASSC_TBL = "PACKAGE_DIST_ASSC";
	public static final String PACKAGE_USER_ASSC_TBL = "PACKAGE_USER_ASSC";
	public static final String JOB_RESULT_TBL = "JOB_RESULT";
	public static final String RESULTS_COLLECTOR_CONFIG_TBL = "RESULTS_COLLECTOR_CONFIG";
	public static final String REGISTERED_APPLICATIONS_TBL = "REGISTERED_APPLICATIONS";

	//VIEWS
	public static final String JOB_RESULT_VIEW = "JobResultView";
	/**
	 * View names are mixed case, unlike the table names, and not every one ends in View;
	 * DISTRIBUTED_PACKAGES_VIEW, for example, is "DistributedPackages".
	 */
	public static final String PENDING_RESULTS_DEST_VIEW = "PendingResultsDestinationView";
	public static final String CONSUMED_DEVICE_RESOURCES = "ConsumedDeviceResources";
	public static final String PACKAGE_INFO_PLUS_URL = "PackageInfoPlusURL";
	public static final String PACKAGE_INFO_PLUS_USERS = "PackageInfoPlusUsers";	
	public static final String OUTSTANDING_DIST_VIEW = "OutstandingDistView";
	public static final String DEVICE_JOB_DATA_VIEW = "DeviceJobDataView";
	public static final String DISTRIBUTED_PACKAGES_VIEW = "DistributedPackages";

	
	//------------------------------------------------------------------------
	// PACKAGE_INFO_TBL table columns
	//------------------------------------------------------------------------
	public static final String PACKAGE_URL = "PACKAGE_URL";	
	/**
	 * Each column group is labelled by the banner above it, but one interface cannot hold two
	 * fields with the same name, so a column name shared by several tables can be declared only
	 * once in the whole interface.
	 */
	public static final String PACKAGE_TME_PROFILE_NAME = "PACKAGE_TME_PROFILE_NAME";
	public static final String SOFTWARE_ID = "SOFTWARE_ID";
	public static final String SOFTWARE_DEVICE_TYPE = "SOFTWARE_DEVICE_TYPE";
	public static final String PACKAGE_STATE = "PACKAGE_STATE";
	public static final String APPLICATION_NAME = "APPLICATION_NAME";
	public static final String PACKAGE_NAME = "PACKAGE_NAME";
	public static final String PACKAGE_VERSION = "PACKAGE_VERSION";
	public static final String PACKAGE_PROPS = "PACKAGE_PROPS";
	public static final String INTERPS = "INTERPS";
	public static final String CONN_SPEED = "CONN_SPEED";

	//------------------------------------------------------------------------
	// JOB_RESULT_TBL table columns
	//------------------------------------------------------------------------
	public static final String RESULT_ID = "RESULT_ID";
	public static final String RESULT_CLASS = "RESULT_CLASS";
	public static final String RESULT_DATA = "RESULT_DATA";
	public static final String RESULT_STATE = "RESULT_STATE";
	public static final String RESULT_FILE_NAME = "RESULT_FILE_NAME";
	
	//------------------------------------------------------------------------
	// TWG_DEVICE_PARAMETERS tables columns
	//------------------------------------------------------------------------
	public static final String TWG_DEVICE_PARM_KEY = "TWG_DEVICE_PARM_KEY";
	public static final String TWG_DEVICE_PARM_VALUE = "TWG_DEVICE_PARM_VALUE";
	
	//------------------------------------------------------------------------
	// TWG_DEVICE_RESOURCES tables columns
	//------------------------------------------------------------------------
	public static final String TWG_DEVICE_RESOURCE_KEY = "TWG_DEVICE_RESOURCE_KEY";
	public static final String TWG_DEVICE_RESOURCE_VALUE = "TWG_DEVICE_RESOURCE_VALUE";
	
	
	//------------------------------------------------------------------------
	// TWG_JOB_PARAMETERS tables columns
	//------------------------------------------------------------------------
	public static final String TWG_JOB_PARM_KEY = "TWG_JOB_PARM_KEY";
	public static final String TWG_JOB_PARM_VALUE = "TWG_JOB_PARM_VALUE";
	
    //------------------------------------------------------------------------
    // RESULTS_COLLECTOR_CONFIG tables columns  
    //------------------------------------------------------------------------
	public static final String DIST_ID = "DIST_ID";
	/**
	 * APPLICATION_ID and APP_ID are separate constants with different values, one under
	 * RESULTS_COLLECTOR_CONFIG and one under REGISTERED_APPLICATIONS; using one in place of the
	 * other names a different column.
	 */
	public static final String APPLICATION_ID = "APPLICATION_ID";
	public static final String PD_USER_NAME = "PD_USER_NAME";
	
	public static final String RC_PARM_KEY = "RC_PARM_KEY";
	public static final String RC_PARM_VALUE = "RC_PARM_VALUE";
	
    //------------------------------------------------------------------------
    // REGISTERED_APPLICATIONS tables columns  
    //------------------------------------------------------------------------
	public static final String REGION_ID = "REGION_ID";
	public static final String REC_OID = "REC_OID";
	public static final String REC_METHOD = "REC_METHOD";
	public static final String SOURCE_LABEL = "SOURCE_LABEL";
	public static final String SOURCE_OID = "SOURCE_OID";
	public static final String RESULT_CONVERTER_CLS_NAME = "RESULT_CONVERTER_CLS_NAME";
	public static final String RESULT_CONVERTER_OBJ = "RESULT_CONVERTER_OBJ";
	
    public static final String APP_ID = "APP_ID";
    public static final String ALL_PD_USERS = "ALL_PD_USERS";
	
	/**
	 * Unlike every other value here, this is the single character "?" rather than the name of a
	 * database object.
	 */
	public static final String RESOLVED_IN_STATEMENT = "?";

}
