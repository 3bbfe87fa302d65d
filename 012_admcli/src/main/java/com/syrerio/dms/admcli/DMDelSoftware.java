/*
 * Deletes software entries by numeric ID from the command line through a SoftwareManagerProxy.
 * main runs init, parse and process, each only after the previous one returned RC_OK. parse stores
 * the options in the shared DMCommandLineParser, and process reads the user, password and base URL
 * back from it to build the proxy. processCommand then deletes every ID listed under the sw
 * option, and its result becomes the exit status of the process.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Software;
import com.syrerio.dms.api.proxy.SoftwareManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMDelSoftware implements DMConstants, DMAdmCLIInterface {

    public static final String copyright =
                 "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Options this command accepts; the constructor passes them to DMCommandLineParser with
     * COMMAND and ALLOW_LIST.
     */
    private static final Object    [][] OPTION_ARRAY = {
                                                               OPT_SOFTWARE_URL, OPT_USER_ID,
                                                               OPT_USER_PASSWORD, OPT_REQ_SOFTWARES};


    private static final String      COMMAND = "dmdelsw";


    private static final boolean  ALLOW_LIST = false;

    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    /**
     * Message key handed to setDefaultExampleNote in init for the printed example.
     */
    private static final String [] DEFAULT_EXAMPE_NOTES = {"NOTE_DELETE_SOFTWARE"};


    private String             [] args;
    private DMCommandLineParser  dmClp;
    private CommandLineLogger logger;
    private SoftwareManagerProxy softwareProxy;
    private Software [] softwares;


    public DMDelSoftware(String [] args) {
	    this.args = args;
	    dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
	    logger = CommandLineLogger.getLogger();
    }


    public int init() {

	// Turn off the console handler
	Handler  rootHandlers[] = Logger.getLogger("").getHandlers();
	  for (int i = 0; i < rootHandlers.length; i++) {
	        // Set to OFF when a fresh ConsoleHandler is an instance of the handler's class, which
	        // covers a root ConsoleHandler.
	        if (rootHandlers[i].getClass().isInstance(new ConsoleHandler())) {
		  rootHandlers[i].setLevel(Level.OFF);
		}
	    }

        int retCode = RC_OK;
        try  {
	    dmClp.init();
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("DELSW_USAGE"));
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            logger.debug("DMDelSoftware: init(): initialize successfully");
        } catch (InvalidCommandLineArgument e) {
            logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED; //error
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        // Running with no arguments prints usage and example and returns RC_HELP_ENTERED without
        // parsing, so process never runs.
        if ((args == null) || (args.length == 0)) {
		dmClp.printUsage();
		dmClp.printExample();
		return RC_HELP_ENTERED;
        }

        try  {
		dmClp.parseCommandLine(args);
		logger.debug("DMDelSoftware: parse(): parse successfully");
		if (dmClp.isHelpEntered()) {
			logger.debug("DMDelSoftware: parse(): help entered");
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

		// Becomes RC_OK on the first successful deletion; if the sw option is absent or every ID
		// fails, it stays RC_FAILED.
		int rc = RC_FAILED;

		logger.debug("DMDelSoftware: processCommand()");

		if (dmClp.isSet("sw")) {
			ArrayList softwareList = new ArrayList(dmClp.getAttrList("sw"));
			for (int i = 0; i < softwareList.size(); i++) {
				String tmpSoftwareID = (String) softwareList.get(i);
				try {
					softwareProxy.deleteSoftware(Long.parseLong(tmpSoftwareID));
					logger.printMessage("DELETE_SOFTWARE_DONE", tmpSoftwareID);
					rc = RC_OK;
				} catch (DeviceManagerException dex) {
					logger.printMessage("ERROR_DELETE_SOFTWARE", dex.getMessage());
				} catch (Exception ex) {
					logger.printMessage("ERROR_DELETE_SOFTWARE", ex);
				}
			}
		}

		return rc;
	}

	public int process() {

		int retCode = RC_OK;

		softwareProxy = new SoftwareManagerProxy(dmClp.getUserID(), dmClp.getPassword());

		// Kept empty rather than null so the messages below have a value if getURL throws.
		String urlString = "";
		try {
			// Base URL B becomes B/SoftwareManagerService; a malformed result is reported as
			// MALFORMED_URL and ends with RC_FAILED.
			urlString = dmClp.getURL()+"/SoftwareManagerService";
			URL url = new URL(urlString);
			softwareProxy.setEndPoint(url);
			softwareProxy.setLocale(Locale.getDefault());
			logger.debug("DMDelSoftware: Process(): successfully set endpoint");
		} catch (MalformedURLException e) {
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		} catch (Exception e) {
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMDelSoftware: process(): exception received:\n", e);
			return RC_FAILED;
		}

		// Any exception escaping processCommand becomes RC_FAILED; errors for single IDs are
		// handled inside it.
		try {
			retCode = processCommand();
		} catch (Exception e) {
			logger.printMessage("ERROR_DELETE_SOFTWARE", e);
			retCode = RC_FAILED;
		}

		return retCode;
	}


    public static void main(String[] args) {

        DMDelSoftware clp = new DMDelSoftware(args);
        CommandLineLogger  logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) {
            rc = clp.parse();
        }

        if (rc == RC_OK) {
            rc = clp.process();
        }

        // A help request exits as RC_OK; any other failure prints DELETE_SOFTWARE_FAILED and exits
        // with its own code.
        if (rc != RC_OK) {          
          if (rc == RC_HELP_ENTERED) {
              rc = RC_OK;
            }
            else {
              logger.printMessage("DELETE_SOFTWARE_FAILED");
            }
        }   
        System.exit(rc);
    }

}
