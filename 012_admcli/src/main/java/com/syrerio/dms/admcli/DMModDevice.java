/*
 * A command-line tool that changes an existing device record through a DeviceManagerProxy. main
 * calls init, parse and process in that order, and each step runs only if the step before it
 * returned RC_OK. init configures the shared parser, parse fills it from args, and process reads
 * it back to build a Device holding the target ID and every option given. The parser and logger
 * fields are created in the constructor and used by all three steps. A help request is reported as
 * RC_HELP_ENTERED and turned into exit code 0.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMModDevice implements DMConstants, DMAdmCLIInterface {

	public static final String 		copyright = 
		"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/**
	 * Option definitions handed to the parser. process later reads parsed values back by short
	 * keys such as "d", "dc", "n" and "dcp".
	 */
	private static final Object[][] OPTION_ARRAY = {
	    OPT_DEVICE_ID,
		OPT_DEVICE_CLASS,
		OPT_DEVICE_NAME,
		OPT_DEVICE_OWNER,
		OPT_DEVICE_MAKE,
		OPT_DEVICE_MODEL,
		OPT_DEVICE_SERIAL,
		OPT_DEVICE_FRIENDLY,
		OPT_DESCRIPTIONS,
		OPT_BOOTSTRAPPED,
		OPT_DC_PARMS,
		OPT_NOTIF_PROTOCOL,
		OPT_NOTIF_PARMS,
		OPT_DEVICE_URL,
		OPT_USER_ID,
		OPT_USER_PASSWORD};


	private static final String 	COMMAND			= "dmmoddevice";
	private static final boolean 	ALLOW_LIST		= false;
	private static final boolean 	USE_DEFAULT_USAGE   = true;
	private static final boolean 	USE_DEFAULT_EXAMPLE = true;

	private static final String[] 	DEFAULT_EXAMPE_NOTES = {"NOTE_DEFAULT_MOD_DEVICE"};
    /**
     * Extra usage example that picks the device by class and name rather than by ID, and sets
     * notification parameters.
     */
    private static final String 	EXAMPLE2		= "dmmoddevice -dc BaseOMADM -n SyncMLDevice -b f -no WAPPushv12 -nop DIALING_NUMBER=+15551234567";
	private static final String[] 	EXAMPLE2_NOTES	= {"NOTE_NOTIF_MOD_DEVICE"};
		
	private String 					args[];
	private DMCommandLineParser 	dmClp;
	private CommandLineLogger 		logger;

	public DMModDevice(String args[]){
		
		this.args = args;
		
		dmClp = new DMCommandLineParser(COMMAND, 
								OPTION_ARRAY, 
								ALLOW_LIST);
		logger = CommandLineLogger.getLogger();
	}

	/**
	 * Returns RC_FAILED only when the parser rejects its setup. The logging change below happens
	 * either way.
	 */
	public int init(){
		// silence the console handlers of the root logger
		Handler handlers[] = Logger.getLogger("").getHandlers();
		for(int i=0;i<handlers.length;i++){
			// This is true when the handler's exact class is ConsoleHandler or one of its
			// superclasses, such as a plain StreamHandler. A subclass of ConsoleHandler gives
			// false and keeps its level.
			if(handlers[i].getClass().isInstance(new ConsoleHandler())){
				handlers[i].setLevel(Level.OFF);
			}	
		}
		int retCode = RC_OK;
		try {
			dmClp.init();
			// Replaces the parser's generated usage with two logger messages: the USAGE header
			// followed by MODDEVICE_USAGE.
			dmClp.setUseDefaultUsage(false);
			dmClp.setUsage("\n"+logger.getMessage("USAGE")+"\n"+logger.getMessage("MODDEVICE_USAGE"));
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
			dmClp.addExample(EXAMPLE2,EXAMPLE2_NOTES);
			logger.debug("DMModDevice: init(): initialize parser successfully");
		} catch (InvalidCommandLineArgument e){
			logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;		
		}
		 
		return retCode;
	}
	
	/**
	 * With no arguments the parser is never run: usage and examples are printed, and
	 * RC_HELP_ENTERED lets main exit with 0.
	 */
	public int parse(){

		int retCode = RC_OK;

		if ((args == null) || (args.length == 0)){
			dmClp.printUsage();
			dmClp.printExample();
			return RC_HELP_ENTERED;
		}

		try {
			dmClp.parseCommandLine(args);
			logger.debug("DMModDevice: parse(): parse successfully");
			
			// now check is help entered
			if (dmClp.isHelpEntered() == true){
				logger.debug("DMModDevice: parse(): help entered");
				dmClp.printUsage();
				dmClp.printExample();
				retCode = RC_HELP_ENTERED;
			}
		} catch (InvalidCommandLineArgument e){
			logger.printMessage("PARSE_FAILED",e.getLocalizedMessage());
			retCode = RC_FAILED;		
		}
		return retCode;
		
	}
	
	
	public int process(){
		
		int retCode = RC_OK;
		
		DeviceManagerProxy p = new DeviceManagerProxy(dmClp.getUserID(), dmClp.getPassword());
		
		// Starts as "" so both catch blocks have a value to report even if getURL throws before
		// the assignment.
		String endpoint = "";
		try {
			// The service path is appended to the -url value as given. A base ending in "/" would
			// produce "//DeviceManagerService".
			endpoint = dmClp.getURL()+"/DeviceManagerService";
			URL endpointURL = new URL(endpoint);
			p.setEndPoint(endpointURL);
			p.setLocale(Locale.getDefault());
			logger.debug("DMModDevice: Process(): successfully set endpoint");
		} catch (MalformedURLException e){
			logger.printMessage("MALFORMED_URL", endpoint, e);
			return RC_FAILED;
		} catch (Exception e){
			logger.printMessage("ERROR_CREATE_PROXY", endpoint, e);
			logger.debug("DMModDevice: process(): exception received:\n",e);
			return RC_FAILED;
		}
		
		try {
			Device d = new Device();
			
			// -d takes precedence over -dc/-n. Name lookup needs both -dc and -n. Without either
			// form the method fails before any remote update. A non-numeric -d throws
			// NumberFormatException, which the outer catch turns into RC_FAILED.
			if (dmClp.isSet("d") == true){
				Long device_id = new Long(dmClp.get("d"));
				d.setDeviceID(device_id);
			} else if (dmClp.isSet("dc") && dmClp.isSet("n")){
				// Costs an extra remote call, and only the ID of the returned device is kept.
				Device dNeedName = p.getDeviceFromName(dmClp.get("n") , dmClp.get("dc"));
				d.setDeviceID(dNeedName.getDeviceID());
			} else {
				logger.printMessage("ERROR_MODIFY_DEVICE_NONAMEID");
				return RC_FAILED;
			}
			
			// Only options present on the command line are copied onto d. The other fields keep
			// whatever a new Device holds.
			if (dmClp.isSet("o")) 					d.setDeviceOwner(dmClp.get("o"));
			if (dmClp.isSet("mk")) 					d.setDeviceMake(dmClp.get("mk"));
			if (dmClp.isSet("mo")) 					d.setDeviceModel(dmClp.get("mo"));
			if (dmClp.isSet("sn")) 					d.setDeviceSerialNumber(dmClp.get("sn"));
			if (dmClp.isSet("fn")) 					d.setDeviceFriendlyName(dmClp.get("fn"));
			if (dmClp.isSet("dsc")) 				d.setDeviceDescription(dmClp.get("dsc"));
			if (dmClp.isSet("b")) 					d.setDeviceBootstrapped(dmClp.get("b"));
			if (dmClp.isSet("dcp") == true){
				HashMap dcParms_attrs = new HashMap();
				// Copies the parser's attribute map into a fresh HashMap, replacing the empty one
				// made on the line above.
				dcParms_attrs = new HashMap(dmClp.getAttrMap("dcp"));
				d.setDeviceClassAttributesMap(dcParms_attrs);
			}
			if (dmClp.isSet("no"))					d.setDeviceNotificationType(dmClp.get("no"));
			if (dmClp.isSet("nop") == true){
				HashMap notifParms_attrs = new HashMap();
				notifParms_attrs = new HashMap(dmClp.getAttrMap("nop"));
				d.setDeviceNotificationAttributesMap(notifParms_attrs);
			}

			// we have all inputs, now we could call updateDevice directly.
			p.updateDevice(d);
			
			logger.printMessage("MODIFY_DEVICE_DONE");
		} catch (Exception e){
			logger.printMessage("ERROR_MODIFY_DEVICE",e);
			retCode = RC_FAILED;		
		}
		
		
		return retCode;		
	}
	
	public static void main(String []args){
		DMModDevice clp = new DMModDevice(args);

		CommandLineLogger logger = CommandLineLogger.getLogger();

		int rc = RC_OK;
		
		rc = clp.init();
		if(rc == RC_OK){
			rc = clp.parse();
		}
		if(rc == RC_OK){
			rc = clp.process();
		}
		// Help is mapped to exit code 0. Any other non-OK code prints a general failure message
		// and becomes the process exit status.
		if (rc != RC_OK){
		    if (rc == RC_HELP_ENTERED) rc = RC_OK;  //help entered make 0 to be returned
		    else logger.printMessage("MODIFY_DEVICE_FAILED");
		}
		System.exit(rc);
		
	}
}
