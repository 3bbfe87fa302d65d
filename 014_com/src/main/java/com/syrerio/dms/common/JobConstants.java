package com.syrerio.dms.common;

/**
 * Parameter names and job type values used by the DMS manager. Many values differ from the
 * constant names; for example, DMS__NODE_DISCOVERY_JOB_TYPE is "SYNCMLDM_WTREE". When tracing
 * uses, search by value as well as by name.
 */
public interface JobConstants {

	public static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	// These are parameter names that the DMS manager uses
	
	public static final java.lang.String DMS__URL_OF_RESTPAGE_PACKAGE = "DMS__URL_OF_RESTPAGE_PACKAGE";
	
	/**
	 * These parameter names use their own constant names as their values.
	 */
	public static final java.lang.String DMS__URL_OF_SOFTWARE_PACKAGE = "DMS__URL_OF_SOFTWARE_PACKAGE";
	public static final java.lang.String DMS__ID_OF_SOFTWARE_PACKAGE = "DMS__ID_OF_SOFTWARE_PACKAGE";
	
	// These are job types that the DMS Manager uses.

	// Software distribution.
	public static final java.lang.String DMS__SOFTWARE_DISTRIBUTION_JOB_TYPE = "SW_DIST";

	// Software removal.
	public static final java.lang.String DMS__SOFTWARE_REMOVAL_JOB_TYPE = "SW_REMOVAL";
	
	// Jobs to edit a node's registry.
	public static final java.lang.String DMS__REG_EDIT_JOB_TYPE = "REGISTRY_EDITING";
		
	// Jobs to retrieve keys from a node's registry.
	public static final java.lang.String DMS__REG_RETRIEVAL_JOB_TYPE = "REGISTRY_RETRIEVAL";
	
	// Configures a device's settings.
	public static final java.lang.String DMS__DEVICE_CONFIGURATION_JOB_TYPE = "DEVICE_CFG";
	
	// Restpage management.
	public static final java.lang.String DMS__RESTPAGE_MANAGEMENT_JOB_TYPE = "RESTPAGE_MGMT";
	
	// Inventory scan.
	public static final java.lang.String DMS__INVENTORY_JOB_TYPE = "INVENTORY";

	// Bootstrap.
	public static final java.lang.String DMS__BOOTSTRAP_JOB_TYPE = "BOOTSTRAP";

	// Notification.
	public static final java.lang.String DMS__NOTIFICATION_JOB_TYPE = "NOTIFICATION";

	// Node discovery.
	public static final java.lang.String DMS__NODE_DISCOVERY_JOB_TYPE = "SYNCMLDM_WTREE";

	// Custom command.
	public static final java.lang.String DMS__CUSTOM_COMMAND_JOB_TYPE = "SYNCMLDM_CMD";
	
	// Custom script.
	public static final java.lang.String DMS__SCRIPT_JOB_TYPE = "SYNCMLDM_SCRIPT";	

// Bundle Control.
	public static final java.lang.String DMS__BUNDLE_CONTROL_JOB_TYPE = "BundleControl";	
	/**
	 * DMS__BUNDLE_CONTROL_JOB_TYPE above is the only mixed-case value in this group. String.equals
	 * is case sensitive, so "BUNDLECONTROL" would not match it.
	 */
	public static final java.lang.String DMS__CHOOSE_SW_TO_LOAD_JOB_TYPE = "CHOOSE_SW_TO_LOAD";

// Sw Distribution
	public static final java.lang.String DMS__SOFTWARE_DIST_ECU_JOB_TYPE = "ECU_SW_DIST";

// Inventory Scan Engine.
	public static final java.lang.String DMS__INV_FULL_REPLACE = "DO_FULL_REPLACE";
	/**
	 * These keys repeat their names as values. DMS__INV_FULL_REPLACE above is different: it holds
	 * "DO_FULL_REPLACE".
	 */
	public static final java.lang.String DMS__INV_FILE_EXT_PARM = "DMS__INV_FILE_EXT_PARM";
	public static final java.lang.String DMS__INV_SCAN_TYPE_PARM = "DMS__INV_SCAN_TYPE_PARM";
	public static final java.lang.String DMS__INV_SCAN_TABLES_PARM = "DMS__INV_SCAN_TABLES_PARM";
	public static final java.lang.String DMS__INV_URL_PARM = "DMS__INV_URL_PARM";


// The AppId's for the relevant agents.
	public static final java.lang.String TWG__INV_APP_ID = "Inventory";
	/**
	 * App ids are plain words, not the DMS__ style names used above.
	 */
	public static final java.lang.String TWG__SWD_APP_ID = "SoftwareDistribution";
	public static final java.lang.String TWG__TRM_APP_ID = "ResourceManager";

}
