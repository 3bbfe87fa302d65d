package com.syrerio.dms.ras;

import com.ibm.logging.IRecordType;

/**
 * Constants shared by the DMS RAS loggers.
 *
 */
public interface DMRASConstants extends IRecordType {
	
	final static String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Equals the type code the loggers pass for info messages.
	 */
	final static long TYPE_TIVINFO = 1L;
	final static int DEFAULT_TRACE_FILE_NUMBER = 3;
	final static int DEFAULT_TRACE_FILE_SIZE = 512;
	final static String KEY_HOST_NAME = "hostName";
	final static String KEY_IP_ADDRESS = "ipAddress";
	final static String SERVER_LOG_DIR = "serverlogs"; 
	final static String TIVOLI_LOG_DIR = "tivolilogs"; 
	final static String USER_LOG_DIR = "userlogs";
	/**
	 * Each name sits at the index of its COMP_ constant, so the order here must match those
	 * values.
	 */
	final static String[] compNames = {
				"dmserver",
				"event",
				"notification",
				"plugins",
				"resultscollector",
				"twgapi",
				"database",
				"enrollserver",
				"datconverter",
				"mcollect",
				"notificationhandler",
				"api",
				"general",
				"console"
		};
	/**
	 * COMP_TOTAL is 14, the length of compNames. Adding a component means appending a name, giving
	 * it the next index and raising this count.
	 */
	final static int	
			COMP_TOTAL          = 14,
			COMP_DMSERVER 		= 0,
			COMP_EVENT	 		= 1,
			COMP_NOTIFICATION 	= 2,
			COMP_PLUGINS		= 3,
			COMP_RESULTSCOLL	= 4,
			COMP_TWGAPI			= 5,
			COMP_DATABASE	    = 6,
			COMP_ENROLLSERVER	= 7,
			COMP_DATCONVERTER= 	8,	
			COMP_MCOLLECT    = 	9,	
			COMP_NOTIFHANDLER = 10,
			COMP_API         =  11, 
			COMP_GENERAL     = 12,
			COMP_CONSOLE     = 13;

	/**
	 * Trace probe passed where the trace calls take a component; probe 0 traces under
	 * component 0 (dmserver).
	 */
	final static int FFDC_PROBE_0 = 0;

	/**
	 * Message types for MessageLogger.message: the same 1, 2 and 4 that infoMsg, warningMsg
	 * and errorMsg pass.
	 */
	final static long MSG_SEVERITY_INFORMATION = 1L;
	final static long MSG_SEVERITY_WARNING = 2L;
	final static long MSG_SEVERITY_ERROR = 4L;
			
 
}
