package com.syrerio.dms.admcli;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This class implements the dmdeldevice command
 */
public class DMDelDevice implements DMConstants, DMAdmCLIInterface {
	public static final String copyright = 
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/** The command option information */
	private static final Object[][] OPTION_ARRAY = {
		OPT_DEVICE_CLASS,
		OPT_DEVICE_NAME,
		OPT_DEVICE_URL,
		OPT_USER_ID,
		OPT_USER_PASSWORD,
		OPT_DEVICES
	};
	
	/** The name of this command */
	private static final String COMMAND = "dmdeldevice";

	/** To allow list option or not for this command line parser. */
	private static final boolean ALLOW_LIST = false;
	
	/** To use the default usage for dmdeldevice. */
	private static final boolean USE_DEFAULT_USAGE = true;
	
	/** To use the default example for dmdeldevice. */
	private static final boolean USE_DEFAULT_EXAMPLE = true;
	
	/** To provide the default example notes for dmdeldevice. */
	private static final String[] DEFAULT_EXAMPE_NOTES = {
		"NOTE_DELETE_DEVICE"
	};

	/** The arguments from the runtime */
	private String[] args;
	
	/** The command line parser */
	private DMCommandLineParser dmClp;
	
	/** Command line logger */
	private CommandLineLogger logger;

	/** The deviceManager proxy */
	private DeviceManagerProxy deviceProxy;
	
	/** an array of Device object */
	private Device[] devices;

	/**
	 * Constructor.
	 * @param args The command line arguments.
	 */
	public DMDelDevice(String[] args) {
		this.args = args;
		dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
		logger = CommandLineLogger.getLogger();
	}


	/**
	 * Initialize the command.
	 * @return command return code.
	 */
	public int init() {
        // Turns off console output from java.util.logging for this run, with the same handler test
        // as the other commands.
        Logger globalLogger = Logger.getLogger("");
        Handler[] handlers = globalLogger.getHandlers();
        for (int index = 0; index < handlers.length; index++) {
            if (handlers[index].getClass().isInstance(new ConsoleHandler())) {
                handlers[index].setLevel(Level.OFF);
            }
        }
		int retCode = RC_OK;
		try {
			// Initialize command line parser
			dmClp.init();
			// Set usage information
            dmClp.setUseDefaultUsage(!USE_DEFAULT_USAGE);
			// False was passed just above, so this localized DELDEVICE_USAGE text is the usage set
			// for the command.
			dmClp.setUsage(("\n" + logger.getMessage("USAGE") + "\n" +
							 logger.getMessage("DELDEVICE_USAGE")));
		   // Set example information
		   dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
		   dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
		
			logger.debug("DMDelDevice: init(): initialize successfully");
		}catch(InvalidCommandLineArgument e){
			logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}
		return retCode;
	}


	/**
	 * Parse the command line.
	 * @return command return code.
	 */
	public  int parse() {
		int retCode = RC_OK;
		if (args == null || args.length == 0) {
			dmClp.printUsage();
			dmClp.printExample();
			return RC_HELP_ENTERED;
		}
		try {
			dmClp.parseCommandLine(args);
			logger.debug("DMDelDevice: parse(): parse successfully");
			if (dmClp.isHelpEntered()) {
				logger.debug("DMDelDevice: parse(): help entered");
				dmClp.printUsage();
				dmClp.printExample();
				retCode = RC_HELP_ENTERED;
			}
		} catch(InvalidCommandLineArgument e) {
			logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}
		return retCode;
	}

	/*
	 * process the command.
	 */
	private int processCommand() throws Exception{
		int i;

		// rc becomes 0 once any listed device is deleted. Example: IDs 7 and x delete device 7,
		// log an error for x and return 0.
		int rc=RC_FAILED;
		logger.debug("DMDelDevice: processCommand()");
		
		// deviceID
		// check required options
		if (dmClp.isSet("d")) {
			// The d option takes precedence. The name lookup below is used only when d is absent
			// and both dc and n are set.
			ArrayList deviceList = new ArrayList(dmClp.getAttrList("d"));
			for(i=0; i<deviceList.size(); i++){
				String tmpDeviceID = (String)deviceList.get(i);
				try {
					// Each ID is handled on its own. A non-numeric ID or a failed delete is logged
					// and the loop goes on.
					deviceProxy.deleteDevice(Long.parseLong(tmpDeviceID));
					logger.printMessage("DELETE_DEVICE_DONE", tmpDeviceID);
					rc=RC_OK;
				}catch (Exception ex) {
					logger.printMessage("ERROR_DELETE_DEVICE",ex);
				}
					
			}
			
		} else if (dmClp.isSet("dc") && dmClp.isSet("n")) {
			// Unlike the ID loop, an exception here is not caught locally. process() reports it as
			// ERROR_DELETE_DEVICE and returns 1.
			Device device2 = deviceProxy.getDeviceFromName(dmClp.get("n"), dmClp.get("dc"));
			deviceProxy.deleteDevice(device2.getDeviceID());
			logger.printMessage("DELETE_DEVICE_DONE", device2.getDeviceID()+"");
			rc=RC_OK;
		} else {
			// Neither an ID list nor both name and class were given. This returns 1, and main then
			// prints DELETE_DEVICE_FAILED.
			logger.printMessage("ERROR_MODIFY_DEVICE_NONAMEID");
			rc=RC_FAILED;
		}
		return rc;
	}

	/**
	 * Process the command.
	 * @return command return code.
	 */
	public int process() {
		int retCode = RC_OK;
		// Set up DeviceManager 
		deviceProxy = new DeviceManagerProxy (dmClp.getUserID(), dmClp.getPassword());
		String urlString="";
		try {
			urlString = dmClp.getURL() + "/DeviceManagerService";
			URL url = new URL(urlString);
			deviceProxy.setEndPoint(url);
			deviceProxy.setLocale(Locale.getDefault());
		}catch(MalformedURLException e){
			// This catch must precede the general Exception catch, which would otherwise make it
			// unreachable and rejected by Java.
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		}
		catch(Exception e2){
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e2);
			logger.debug("DMDelDevice: process(): exception received:\n", e2);
			return RC_FAILED;
		}
		logger.debug("DMDelDevice: Process(): successfully set endpoint");
		try{
			retCode = processCommand();
		}catch(Exception e){
			logger.printMessage("ERROR_DELETE_DEVICE", e);
			return RC_FAILED;
		}
		return retCode;
	}

	/**
	 * main method for command execution
	 */
	public static void main(String[] args) {
		// Exit status is 0 on success or after usage or help (code 2). It is 1 on failure, after
		// DELETE_DEVICE_FAILED is printed.
		DMDelDevice clp = new DMDelDevice(args);
		CommandLineLogger logger = CommandLineLogger.getLogger();
		int rc = RC_OK;
		rc = clp.init();
		// in case of just printing usage, parse returns 2
		if (rc == RC_OK) {
			rc = clp.parse();
		}
		if (rc == RC_OK) {
			rc = clp.process();
		}
		if (rc != RC_OK) {
			if (rc == RC_HELP_ENTERED) {
				rc = RC_OK;
			} else {
				logger.printMessage("DELETE_DEVICE_FAILED");
			}
		}
		System.exit(rc);
	}
}
