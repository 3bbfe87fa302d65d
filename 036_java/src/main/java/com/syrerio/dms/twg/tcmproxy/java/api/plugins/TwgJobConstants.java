package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

/**
 * Java constants used for the control and conversion of Tivoli Configuration Manager jobs.
 *
 */
public interface TwgJobConstants {

	//These are characters used as a prefix to twgJobParameters that require conversion.
	static final String TC_PREFIX ="_TC";

	//All Tivoli Configuration Manager specific parameters are keys to the twgJobParameters.properties file
	//which maps parameter names into TWG values and conversion methods.
	static final String TWG_JOB_PARAMETERS_FILE = "twgJobParameters";
	/**
	 * Bundle whose keys name action parameters. TwgJobParameters drops those keys from job
	 * parameters unless the job file lists them first.
	 */
	static final String TWG_ACTION_PARAMETERS_FILE = "twgActionParameters";

	//Common parameters
	static final String SWD__PRIMARY_PACKAGE = "SWD__PRIMARY_PACKAGE";
	/**
	 * Key names and values here match the property keys and values they are compared with.
	 * Changing a value breaks those lookups.
	 */
	static final String SWD__ENDPOINT_NAME = "SWD__ENDPOINT_NAME";
	static final String TME__PROFILENAME = "TmeProfileName";

	//URL_OF_SOFTWARE_PACKAGE
	static final String _TC_DMS__URL_OF_SOFTWARE_PACKAGE = "DMS__URL_OF_SOFTWARE_PACKAGE";

	//URL_OF_SOFTWARE_PACKAGE_TO_REMOVE
	static final String _TC_DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE = "DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE";

} //end interface TwgJobConstants
