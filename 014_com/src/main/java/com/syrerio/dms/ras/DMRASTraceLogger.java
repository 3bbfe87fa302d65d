package com.syrerio.dms.ras;

import com.ibm.logging.AllMaskFilter;
import com.ibm.logging.Gate;
import com.ibm.logging.Handler;
import com.ibm.logging.LogObject;
import com.ibm.logging.LogRecord;
import com.ibm.logging.Logger;
import com.ibm.logging.LoggerCfg;
import com.ibm.logging.MaskFilter;
import com.ibm.logging.MultiFileHandler;
import com.ibm.logging.TraceLogger;
import com.syrerio.dms.common.CommonConfig;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Static front for one TraceLogger. A record is written only if its component index is enabled in
 * compList and its type is in the filter mask built from TraceLevel and DISPLAY_ENTRY_EXIT.
 */
public class DMRASTraceLogger implements DMRASConstants {
	
	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private static TraceLogger trcLogger = null;
	private static MultiFileHandler trcFileHandler;
	private static AllMaskFilter trcFilter;
	
	private static final String componentMarker = "component.";
	
	private static int currentTraceLevel = 1;
	private static boolean traceEntryExit = false;
	private static int maxFileSize = DEFAULT_TRACE_FILE_SIZE;
	private static int maxTraceFiles = DEFAULT_TRACE_FILE_NUMBER;
	/**
	 * Indexed by component number. Indices of 14 or more count as disabled.
	 */
	private static boolean[] compList = new boolean[COMP_TOTAL];

	static TraceDebugWriter debugWriter = new TraceDebugWriter(new TraceDebugPrintWriter());
	private static Object synchronizer = null;
	private static Properties configuration = null;
	private static Properties defaultConfiguration = null;
	
	static Runtime runtime = null;

	static {
		runtime = Runtime.getRuntime();

		// This must exist before loadConfiguration runs below, because that method locks on it.
		synchronizer = new Object();

		defaultConfiguration = new Properties();
		configuration = new Properties(defaultConfiguration);

		// initialize defaults for component list
		for (int i = 0; i < COMP_TOTAL; i++)
			compList[i] = false;

		// load the trace settings from traceConfig.properties
		try {
			// Loading here, during class initialization, also builds the trace logger, because
			// updateTraceMask creates it when none exists.
			loadConfiguration();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
	private DMRASTraceLogger() {
	}
	
	public static TraceLogger getTraceLogger() {
		if (trcLogger == null) {
			initializeTraceLogger();
		}
		return trcLogger;
	}
	
	/**
	 * this operation is to be called to cause reloading of the configuration
	 * file.
	 */
	public static void loadConfiguration() throws Exception {

		// TraceLevel, DISPLAY_ENTRY_EXIT, MaxFileSize and MaxTraceFiles must all be present. A
		// missing or non-numeric value throws, and the values read before it stay stored.
		synchronized (synchronizer) {
			InputStream propInput = null;
			
			try {
				// A missing resource gives a null stream, so load fails and the catch keeps the
				// current settings.
				propInput = debugWriter.getClass().getResourceAsStream("/traceConfig.properties");
			    // load merges into the existing properties, so a key removed from the file keeps
			    // its last value across reloads.
			    configuration.load(propInput);
				propInput.close();      
			}
			catch ( Exception e ) {
				// keep the current settings if the file cannot be loaded
				System.out.println ("Trace config file not loaded. Exception - " + e);
				e.printStackTrace();
				if (propInput != null) {
					try {
						propInput.close();
					} catch (Exception closeEx) {
						// ignore
					}
				}
				return;
			}
	
			// TraceLevel property
			currentTraceLevel = Integer.parseInt (configuration.getProperty ("TraceLevel"));
	
			// DISPLAY_ENTRY_EXIT property
			traceEntryExit = configuration.getProperty( "DISPLAY_ENTRY_EXIT" ).equalsIgnoreCase( "true" );
	
			// MaxFileSize property
			maxFileSize = Integer.parseInt (configuration.getProperty ("MaxFileSize"));
	
			// MaxTraceFiles property
			maxTraceFiles = Integer.parseInt (configuration.getProperty ("MaxTraceFiles"));
	
			// Update the trace control settings
			updateTraceMask();
			// The four values must be parsed before this point, because a first call here builds
			// the logger and its file handler from them.
			updateFileHandler();
			
			// Get Property values that start with "component." to set these tracing properties
			
			// Clear the component list from it's current state:
			ClearCompList();
			
			// component 12 is always enabled
			compList[12] = true;
	
	        // A component is enabled only by a key starting with "component." whose value is true
	        // in any case. A name not found in compNames is ignored.
	        Enumeration propertyNames = configuration.propertyNames();
	        while( propertyNames.hasMoreElements() ) {
	        	String propertyName = (String) propertyNames.nextElement();
	        	if( propertyName.startsWith(componentMarker) ) {	// is this a component entry
	        		String componentName = propertyName.substring(componentMarker.length());
					String traceEnabledValueForComponent = configuration.getProperty( propertyName ).trim();
					if ( traceEnabledValueForComponent != null ) {
						if (traceEnabledValueForComponent.equalsIgnoreCase( "true" )) {
							// Add this component to the component list enabled
							AddCompToList(componentName);
						}
					}
	        	}
	        }
		}
	}
	
	// Returns whether tracing is enabled for the given component
	private static boolean componentTraceEnabled( int compName ) {
		// An index of 14 or more returns false rather than failing.
		if (compName >= compList.length)
			return (false);
		
		if ( compList[compName] == true )
			return( true );
		else
			return( false );
	}


	/**
	 * This only stores the level. It takes effect at the next updateTraceMask or when the logger
	 * is built.
	 */
	public static void setCurrentTraceLevel(int traceLevel) {
		currentTraceLevel = traceLevel;
	}
	
	public static void updateTraceMask() {
		if (trcLogger == null) {
			// if the trace does not exist already, call initializeTraceLogger
			initializeTraceLogger();	
		} else {
			if (trcFilter == null) {
				// set the default trace filter
				trcFilter = new AllMaskFilter("DMSTraceFilter", "DMS Default Trace Filter, that allows all traces messages to be processed");
			}
			// calculate the trace mask from the current trace level
			long traceMask = 0;
			
			// Worked example: level 1 with entry/exit gives 262144 | 128 | 256 | 512 = 263040. A
			// level other than 1, 2 or 3 adds nothing, leaving only exceptions, plus entry/exit if
			// enabled.
			if (currentTraceLevel == 3)
				traceMask = 1835008L;
			else if (currentTraceLevel == 2)
				traceMask = 786432L;
			else if (currentTraceLevel == 1)
				traceMask = 262144L;
			
			// entry (128) and exit (256) records
			if (traceEntryExit)
				traceMask = traceMask | 0x80L | 0x100L;
			
			// always include exception records (512)
			traceMask |= 0x200L;
			
			trcFilter.setMaskValue( traceMask );
			
			System.out.println ( "Updated trace mask to: " + trcFilter.maskToString(traceMask) );
        
			// remove all exiting filters and (re-)add the new filter
			trcLogger.removeAllFilters();
			trcLogger.addFilter(trcFilter);		
		}
	}
	public static void updateFileHandler() {
		// A first call builds the whole logger, and its handler already takes the current size and
		// file limits.
		if (trcFileHandler == null) {
			// if the file handler does not exist already, call initializeTraceLogger
			initializeTraceLogger();
		} else {
			trcFileHandler.setMaxFileSize(maxFileSize);
			trcFileHandler.setMaxFiles(maxTraceFiles);
		}
	}
    
    public static int getCurrentTraceLevel() {
    	return currentTraceLevel;
    }
    
	public static void setEntryExit(boolean displayEntryExit) {
		traceEntryExit = displayEntryExit;
	}

	public static boolean entryExitEnabled() {
		return traceEntryExit;
	}
    
    public static boolean isLoggable(long type) {
        // This is a fresh record with only its type set; the component list plays no part here.
        LogRecord logR = new LogRecord();
        logR.setType(type);
        getTraceLogger();
        return trcLogger.isLoggable(logR);
    }
    
    /**
     * This method is used to add enable tracing for a specific component
     */
    static void AddCompToList( String compName ) {
    	int i;
    	
    	for ( i = 0; i < COMP_TOTAL; i++ ) {
    		if ( compName.equals(compNames[i]) )
    			break;
    	}
    	// When no name matches, i ends at 14, so an unknown name changes nothing.
    	if ( i < compList.length )
    		compList[i] = true;
    }

    /**
     * This method is used to remove enabled tracing for a specific component
     */
    static void RemoveCompFromList( String compName ) {
    	int i;
    	
    	for ( i = 0; i < COMP_TOTAL; i++ ) {
    		if ( compName.equals(compNames[i]) )
    			break;
    	}
    	if ( i < compList.length )
    		compList[i] = false;
    }

    /**
     * Clear the component list (setting all the elements to false)
     */
    static void ClearCompList() {
    	
    	for ( int i = 0; i < COMP_TOTAL; i++ ) {
    		compList[i] = false;
    	}
    }

	public static void entry(Object className, String methodName, int compName) {
		
		// Both checks apply: the component must be enabled, and type 128 must be in the mask,
		// which requires DISPLAY_ENTRY_EXIT.
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.entry(128L, className, methodName);
		}
	}

	public static void entry(Object className, String methodName, int compName, Object parm1) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.entry(128L, className, methodName, parm1);
		}
	}

	public static void entry(Object className, String methodName, int compName, Object parm1, Object parm2) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.entry(128L, className, methodName, parm1, parm2);
		}
	}

	public static void entry(Object className, String methodName, int compName, Object[] parms) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.entry(128L, className, methodName, parms);
		}
	}

	public static void exit(Object className, String methodName, int compName) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.exit(256L, className, methodName);
		}
	}

	public static void exit(Object className, String methodName, int compName, int retValue) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.exit(256L, className, methodName, retValue);
		}
	}

	public static void exit(Object className, String methodName, int compName, long retValue) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.exit(256L, className, methodName, retValue);
		}
	}

	public static void exit(Object className, String methodName, int compName, Object retValue) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			trcLogger.exit(256L, className, methodName, retValue);
		}
	}

	public static void exception(Object className, String methodName, int compName, Exception e) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			// Type 512 is always in the mask, so an exception needs only an enabled component.
			trcLogger.exception(512L, className, methodName, e);
		}
	}

	public static void stackTrace(long type, Object className, String methodName, int compName, String text) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
        	trcLogger.stackTrace(type, className, methodName, text);
		} 
	}

	public static void stackTrace(long type, Object className, String methodName, int compName) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
        	trcLogger.stackTrace(type, className, methodName);
		} 
	}

	public static void debug(Object className, String methodName, int compName, String text) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
			// Written only when the mask built from the trace level includes type 524288.
			trcLogger.text(524288L, className, methodName, text);
		}   
	}

	public static void debug(long type, Object className, String methodName, int compName, String text) {
		
		getTraceLogger();
		if ( componentTraceEnabled(compName) ) {
	    	trcLogger.text(type, className, methodName, text);
		}
	}
    
	private static MultiFileHandler initializeTraceFileHandler(String nlsKey, String nlsDefaultText, String fileName) {
		MultiFileHandler fileHandler = null;
		// use a MultiFileHandler to allow for a maximum file size
		fileHandler = new MultiFileHandler(nlsKey, nlsDefaultText);
		
		fileHandler.setFileName(CommonConfig.getLogFileDir() + File.separator + fileName);
		// The limits are read when the handler is built. Later changes reach it only through
		// updateFileHandler.
		fileHandler.setMaxFileSize(maxFileSize);
		fileHandler.setMaxFiles(maxTraceFiles);
		fileHandler.addFormatter(new DMSTraceFormatter());
		
		return fileHandler;
	}
    
	private static void initializeStaticFields(TraceLogger logger) {
		
		// set various static fields
		try {
			logger.setOrganization("IBM");
			logger.setProduct("Device_Manager");
			
			String hostName = InetAddress.getLocalHost().getHostName();
			logger.setServer(hostName);
		} catch (UnknownHostException e) {
			// ignore
		}
	}
    
	private static void initializeTraceLogger() {
		
		// Construct the Trace Logger
		trcLogger = new TraceLogger("DMSTrcLogger", "DMS RAS Trace Logger");
		
		// set logging to true...
		trcLogger.setLogging(true);
		
		// set the default trace filter
		trcFilter = new AllMaskFilter("DMSTraceFilter", "DMS Default Trace Filter, that allows all traces messages to be processed");
		
		// calculate the trace mask from the current trace level
		long traceMask = 0;
		// This is the same mask calculation as in updateTraceMask, so the two must be kept in
		// step.
		if (currentTraceLevel == 3)
			traceMask = 1835008L;
		else if (currentTraceLevel == 2)
			traceMask = 786432L;
		else if (currentTraceLevel == 1)
			traceMask = 262144L;
		
		// entry (128) and exit (256) records
		if (traceEntryExit)
			traceMask = traceMask | 0x80L | 0x100L;
		
		// always include exception records (512)
		traceMask |= 0x200L;
		
		trcFilter.setMaskValue( traceMask );
		
		System.out.println ( "Updated trace mask to: " + trcFilter.maskToString(traceMask) );
		
		// add the filter
		trcLogger.removeAllFilters();
		trcLogger.addFilter(trcFilter);		

		// Create a Trace File Handler and add it to the trace logger
		trcFileHandler = initializeTraceFileHandler("DMSFileHdlr", "DMS RAS File Handler", "TraceDMS.log");
		trcLogger.addHandler(trcFileHandler);

		// set various static fields
		initializeStaticFields(trcLogger);

		return;
	}
}
