/*
 * Deletes device event registrations by numeric ID from the command line through a
 * DeviceManagerProxy. main runs init, parse and process in that order, and each runs only if the
 * previous one returned RC_OK. That order lets process read the user, password and URL that parse
 * stored in the shared DMCommandLineParser. init sets the usage text and turns off the root
 * console handler, and process builds the proxy and hands the ID list to processCommand, whose
 * result becomes the exit status.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMDelEventReg implements DMConstants, DMAdmCLIInterface {

    public static final String copyright =
                 "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private static final Object    [][] OPTION_ARRAY = {
                                                               OPT_DEVICE_URL, OPT_USER_ID,
                                                               OPT_USER_PASSWORD, OPT_EVENTS};


    private static final String      COMMAND = "dmdeleventreg";


    private static final boolean  ALLOW_LIST = false;

    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    private static final String [] DEFAULT_EXAMPE_NOTES = {"NOTE_DELETE_EVENT"};



    private String             [] args;
    /**
     * Shared across stages: parse fills it, then process and processCommand read the credentials,
     * the URL and the IDs back from it.
     */
    private DMCommandLineParser  dmClp;
    private CommandLineLogger logger;
    private DeviceManagerProxy deviceProxy;


    public DMDelEventReg(String [] args) {
	    this.args = args;
	    dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
	    logger = CommandLineLogger.getLogger();
    }


    public int init() {

        // Turn off the console handler
        Handler  rootHandlers[] = Logger.getLogger("").getHandlers();
        for (int i = 0; i < rootHandlers.length; i++) {
            // Asks whether a new ConsoleHandler is an instance of each root handler's class, so a
            // root ConsoleHandler matches and its level is set to OFF.
            if (rootHandlers[i].getClass().isInstance(new ConsoleHandler())) {
                 rootHandlers[i].setLevel(Level.OFF);
	     }
	}
	
        int retCode = RC_OK;
        try  {
            dmClp.init();
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("DELEVENTREG_USAGE"));
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            logger.debug("DMDelEventReg: init(): initialize successfully");
        }
        catch (InvalidCommandLineArgument e) {
            logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED; //error
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        // Running with no arguments is treated as a help request: usage and example are printed,
        // and RC_HELP_ENTERED keeps main from calling process.
        if ((args == null) || (args.length == 0)) {
            dmClp.printUsage();
            dmClp.printExample();
            return RC_HELP_ENTERED;
        }
        
        try  {
            dmClp.parseCommandLine(args);
            logger.debug("DMDelEventReg: parse(): parse successfully");
            if (dmClp.isHelpEntered()) {
                logger.debug("DMDelEventReg: parse(): help entered");
                dmClp.printUsage();
                dmClp.printExample();
                retCode = RC_HELP_ENTERED; // help shown
            }
        }
        catch (InvalidCommandLineArgument e) {
            logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED; //error
        }

        return retCode;

    }

	private int processCommand() throws Exception {

		// Turns RC_OK on the first successful deregistration, so one success is enough; if the nid
		// option is absent or every ID fails, it stays RC_FAILED.
		int rc = RC_FAILED;
		
		logger.debug("DMDelEventReg: processCommand()");

		if (dmClp.isSet("nid")) {
			ArrayList eventList = new ArrayList(dmClp.getAttrList("nid"));
			for (int i = 0; i < eventList.size(); i++) {
				String tmpEventID = (String) eventList.get(i);
				// Each ID is tried on its own, so a non-numeric value that makes Long.parseLong
				// throw is logged and the loop goes on. For nid values 12, abc and 7, two IDs are
				// deregistered and rc ends as RC_OK.
				try {
					deviceProxy.deregisterForDeviceEvent(Long.parseLong(tmpEventID));
					logger.printMessage("DELETE_EVENT_DONE", tmpEventID);
					rc = RC_OK;
				} catch (Exception ex) {
					logger.printMessage("ERROR_DELETE_EVENT", ex);
				}
			}
		}

		return rc;
	}


	public int process() {

		int retCode = RC_OK;

		deviceProxy =
			new DeviceManagerProxy(dmClp.getUserID(), dmClp.getPassword());

		// Starts empty so the messages below have a value to print even if getURL throws.
		String urlString = "";
		try {
			// A parsed base URL B becomes B/DeviceManagerService.
			urlString = dmClp.getURL()+"/DeviceManagerService";
			URL url = new URL(urlString);
			deviceProxy.setEndPoint(url);
			deviceProxy.setLocale(Locale.getDefault());
			logger.debug("DMDelEventReg: Process(): successfully set endpoint");
		} catch (MalformedURLException e) {
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		} catch (Exception e) {
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMDelEventReg: process(): exception received:\n", e);
			return RC_FAILED;
		}

		try {
			retCode = processCommand();
		} catch (Exception e) {
			logger.printMessage("ERROR_DELETE_EVENT", e);
			retCode = RC_FAILED;
		}

		return retCode;
	}


    public static void main(String[] args) {

        DMDelEventReg clp = new DMDelEventReg(args);
        CommandLineLogger  logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) {
            rc = clp.parse();
        }

        if (rc == RC_OK) {
            rc = clp.process();
        }

        // RC_HELP_ENTERED means usage was shown, so it exits as RC_OK; any other non-OK code
        // prints the general failure message and is used as the exit status.
        if (rc != RC_OK) {          
          if (rc == RC_HELP_ENTERED) {
              rc = RC_OK;
            }
            else {
              logger.printMessage("DELETE_EVENT_FAILED");
            }
        }   
        System.exit(rc);
    }

}
