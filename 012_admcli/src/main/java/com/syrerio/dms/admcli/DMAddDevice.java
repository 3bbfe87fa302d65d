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

public class DMAddDevice implements DMConstants, DMAdmCLIInterface
{
	public final static String copyright = "\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002" + "\n\n";
	
	/**
	 * These are the option definitions handed to the parser. process() reads them back by the
	 * short names dc, n, o, mk, mo, sn, fn, dsc, b, dcp, no and nop, so those names must match the
	 * definitions.
	 */
	private static final Object[][] OPTION_ARRAY =
		{
			OPT_DEVICE_CLASS, OPT_DEVICE_NAME, OPT_DEVICE_OWNER,OPT_DEVICE_MAKE, 
			OPT_DEVICE_MODEL,OPT_DEVICE_SERIAL, OPT_DEVICE_FRIENDLY,
			OPT_DESCRIPTIONS, OPT_BOOTSTRAPPED, OPT_DC_PARMS, 
			OPT_NOTIF_PROTOCOL, OPT_NOTIF_PARMS, OPT_DEVICE_URL,
			OPT_USER_ID, OPT_USER_PASSWORD  
		};

	private static final String COMMAND = "dmadddevice";
	//this command does not allow the -list
	private static final boolean ALLOW_LIST = false;
	// Should we use the default usage or the usage below?
	private static final boolean USE_DEFAULT_USAGE = true;
	// Should we use the default example string?
	private static final boolean USE_DEFAULT_EXAMPLE = true;
	private static final String[] DEFAULT_EXAMPE_NOTES =
		{"NOTE_DEFAULT_ADD_DEVICE"};
	private static final String EXAMPLE2 =
		"dmadddevice -dc BaseOMADM -n MySyncMLDevice -o Joe -b T " +
		"-dcp DEVICE_USERNAME=joe DEVICE_PASSWORD=password " +
        "SERVER_ID=server1 SERVER_PASSWORD=srvpassword " +
		"-no WAPPushv12 -nop DIALING_NUMBER=+15551234567";
	private static final String[] EXAMPLE2_NOTES =
		{"NOTE_NOTIF_ADD_DEVICE"};

	// holds the command line argument list
	private String[] args;
	// the DM CLP object used for parsing CLI arguments
	private DMCommandLineParser dmClp;
	// used for printing error, debug, and handle error messages
	private CommandLineLogger logger;

	/**
	 * Constructor for the DMAddDevice command.
	 * This instantiates a new command line parser using the OPTION_ARRAY,
	 * COMMAND, and ALLOW_LIST to set up the necessary option details
	 * 
	 * @param args the String[] of command line arguments passed from the command line
	 */
	public DMAddDevice(String[] args)
	{
		this.args = args; 
		dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
		logger = CommandLineLogger.getLogger();
	}

	/**
	 * The initialize method calls the DMCommandLineParser's init method,
	 * and then it sets the usage and examples for the command and parser.
	 * 
	 * 
	 * @return the return code, zero if success, else failure
	 */
	public int init() 
	{
		
		// Turns off console handlers on the root java.util.logging logger so library log output
		// does not mix with the command's messages. The isInstance test matches a handler whose
		// class is ConsoleHandler or one of its superclasses, such as StreamHandler; a subclass of
		// ConsoleHandler stays on.
		Handler[] handlers = Logger.getLogger("").getHandlers(); 
		for(int index=0; index<handlers.length; index++) {  
		  if(handlers[index].getClass().isInstance(new ConsoleHandler())) {  
		    handlers[index].setLevel(Level.OFF);  
		  }  
		} 
		
		int retCode = RC_OK;
		try
		{
			//init the parser
			dmClp.init();
			//set the usage specific to the command
			dmClp.setUseDefaultUsage(false);
			// Both parts come from the catalog, so a missing USAGE or ADDDEVICE_USAGE key ends the
			// process inside getMessage instead of producing null text.
			dmClp.setUsage(
				"\n" + logger.getMessage("USAGE") + "\n"
					+ logger.getMessage("ADDDEVICE_USAGE"));
			//set the first example
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
			//add the second example
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
                                 
			logger.debug("DMAddDevice: init(): initialize parser successfully");
		} catch (InvalidCommandLineArgument e)
		{
			logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
	 * This method calls the DMCommandLineParsers parseCommandLine method to 
	 * parse the command line arguments.  It checks if no arguments are specified
	 * if help is entered, and if parseCommandLine throws an exception.  If an 
	 * exception occurs in parseCommandLine, it prints an error message
	 * to standard out and returns 1, otherwise it returns 0.
	 *  
	 * @return the return code
	 */
	public int parse()
	{
		int retCode = RC_OK;
		// With no arguments, usage and examples are shown and 2 is returned, which main turns into
		// exit status 0.
		if (args == null || args.length == 0)
		{
			dmClp.printUsage();
			dmClp.printExample();
			retCode = RC_HELP_ENTERED;
		} else
		{
			try
			{
				dmClp.parseCommandLine(args);
				logger.debug("DMAddDevice: parse(): parse successfully");
				if (dmClp.isHelpEntered())
				{
					logger.debug("DMAddDevice: parse(): help entered");
					dmClp.printUsage();
					dmClp.printExample();
					retCode = RC_HELP_ENTERED;//this is a special case for help
				}
			} catch (InvalidCommandLineArgument e)
			{
				logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
				retCode = RC_FAILED;
			}
		}
		return retCode;
	}

	/**
	 * This method interacts with the DM API to add the device to the
	 * MDM database. 
	 *  
	 * @return the return code 
	 */
	public int process() 
	{
		int retCode = RC_OK;

		//create DeviceManagerProxy
		DeviceManagerProxy proxy =
			new DeviceManagerProxy(dmClp.getUserID(), dmClp.getPassword());
		// This is declared outside the try so the error messages can show the URL. It stays empty
		// if getURL fails before the assignment.
		String urlString = "";
		
		try
		{
			//set the url
			urlString = dmClp.getURL() + "/DeviceManagerService";
			URL url = new URL(urlString);
			proxy.setEndPoint(url);
			//set the locale for future messages to be displayed in this locale
			proxy.setLocale(Locale.getDefault());
		
			logger.debug("DMAddDevice: Process(): successfully set endpoint");
		} catch (MalformedURLException e)
		{
			// MalformedURLException is caught ahead of the general Exception handler, which would
			// otherwise take it. Both paths return 1 before any Device is built.
			logger.printMessage("MALFORMED_URL", urlString, e);
			return(RC_FAILED);
		} catch (Exception e)
		{
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMAddDevice: process(): exception received:\n", e);
			return(RC_FAILED);
		}

		try
		{
			Device device = new Device();
			
			// Only options given on the command line are copied onto the Device; the rest keep
			// whatever the Device starts with.
			if (dmClp.isSet("dc"))	
				device.setDeviceClassName(dmClp.get("dc"));
			
			if (dmClp.isSet("n"))	
				device.setDeviceName(dmClp.get("n"));
				
			if (dmClp.isSet("o"))	
				device.setDeviceOwner(dmClp.get("o"));
				
			if (dmClp.isSet("mk"))		
				device.setDeviceMake(dmClp.get("mk"));
				
			if (dmClp.isSet("mo"))		
				device.setDeviceModel(dmClp.get("mo"));
				
			if (dmClp.isSet("sn"))		
				device.setDeviceSerialNumber(dmClp.get("sn"));
					
			if (dmClp.isSet("fn"))			
				device.setDeviceFriendlyName(dmClp.get("fn"));
				
			if (dmClp.isSet("dsc"))
				device.setDeviceDescription(dmClp.get("dsc"));
			
			if (dmClp.isSet("b"))
				device.setDeviceBootstrapped(dmClp.get("b"));					
			
			//handle parameters that are nvpairs ....
			if (dmClp.isSet("dcp")) 
			{
				//get the nvpair parameters from the command line
				HashMap dcParms_attrs = new HashMap();
				// The parser's name/value map is copied into a new HashMap before it is handed to
				// the device.
				dcParms_attrs = new HashMap(dmClp.getAttrMap("dcp"));
				//set the device class parameters map 	
				device.setDeviceClassAttributesMap(dcParms_attrs);
			}
			
			if (dmClp.isSet("no"))
				device.setDeviceNotificationType(dmClp.get("no"));
					
			if (dmClp.isSet("nop")) 
			{
				//get the nvpair parameters from the command line
				HashMap notifParms_attrs = new HashMap();	
				notifParms_attrs = new HashMap(dmClp.getAttrMap("nop"));
				//set the device notification parameters map
				device.setDeviceNotificationAttributesMap(notifParms_attrs);
			}
					
			//invoke the createDevice method of the API and display the
			//returned message
			long device_id = proxy.createDevice(device);
			// The id returned by createDevice is shown as decimal text in CREATE_DEVICE_DONE.
			logger.printMessage(
				"CREATE_DEVICE_DONE",
				new Long(device_id).toString());
				
		} catch (Exception e)
		{
			//handle any exception thrown during the creation of the device
			logger.printMessage("ERROR_CREATE_DEVICE", e);
			return(RC_FAILED);
		}

		return retCode;
	}
	
	
	/**
	 * The steps run in order and stop at the first nonzero code. 2 marks usage or help output and
	 * becomes exit status 0 with no failure message. 1 prints CREATE_DEVICE_FAILED and exits with
	 * 1.
	 */
	public static void main(String args[])
	{
	
		// create the program object
		DMAddDevice clp = new DMAddDevice(args);
		// used for error print out
		CommandLineLogger logger = CommandLineLogger.getLogger();
		
		// holds the return code obtained from the methods invoked
		int rc = RC_OK;
	
		// Run the initialization method
		rc = clp.init();
		
		// If the above operation was successful, run the parse method
		if (rc == RC_OK)
			rc = clp.parse();
		// If the above operation was successful, run the process method
		if (rc == RC_OK)
			rc = clp.process();
	
		// If the init, parse or process methods failed..
		if (rc != RC_OK)
		{
			if (rc == RC_HELP_ENTERED)
			{//help was entered - this is not an error
				rc = RC_OK;
			} else
			{
				logger.printMessage("CREATE_DEVICE_FAILED");
			}
		}
		// return the return code to the system
		System.exit(rc);
		
	}


}
