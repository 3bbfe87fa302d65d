/*
 * Deletes jobs by numeric ID from the command line through a JobManagerProxy. The constructor only
 * stores args and builds the DMCommandLineParser; main then calls init, parse and process in order
 * and stops at the first code other than RC_OK. parse leaves the parsed options in the parser, and
 * process reads the user, password and base URL from it to build the proxy. processCommand then
 * deletes each ID given under the j option.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.proxy.JobManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMDelJob implements DMConstants, DMAdmCLIInterface {

    public static final String copyright =
                 "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Options accepted by this command, handed to the DMCommandLineParser constructor along with
     * COMMAND and ALLOW_LIST.
     */
    private static final Object    [][] OPTION_ARRAY = {
						    OPT_JOB_URL, OPT_USER_ID,
                                                               OPT_USER_PASSWORD, OPT_REQ_JOBS};


    private static final String      COMMAND = "dmdeljob";


    private static final boolean  ALLOW_LIST = false;

    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    private static final String [] DEFAULT_EXAMPE_NOTES = {"NOTE_DELETE_JOB"};


    private String             [] args;
    private DMCommandLineParser  dmClp;
    private CommandLineLogger logger;
    /**
     * Created and given its endpoint in process; processCommand assumes that has already happened.
     */
    private JobManagerProxy jobProxy;
    private Job [] jobs;


    public DMDelJob(String [] args) {
	    this.args = args;
	    dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
	    logger = CommandLineLogger.getLogger();
    }


    public int init() {

	// Turn off the console handler
        Handler  rootHandlers[] = Logger.getLogger("").getHandlers();
        for (int i = 0; i < rootHandlers.length; i++) {
            // Matches any root handler whose class a fresh ConsoleHandler is an instance of, which
            // includes a root ConsoleHandler, and sets it to OFF.
            if (rootHandlers[i].getClass().isInstance(new ConsoleHandler())) {
                 rootHandlers[i].setLevel(Level.OFF);
             }
        }

        int retCode = RC_OK;
        try  {
            dmClp.init();
            dmClp.setUseDefaultUsage(false);
            // Replaces the default usage with the USAGE message and the DELJOB_USAGE text, each
            // preceded by a newline.
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("DELJOB_USAGE"));
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            logger.debug("DMDelJob: init(): initialize successfully");
        }   
        catch (InvalidCommandLineArgument e) {
            logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED; //error
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        if ((args == null) || (args.length == 0)) {
            dmClp.printUsage();
            dmClp.printExample();
            return RC_HELP_ENTERED;
        }

        try  {
            dmClp.parseCommandLine(args);
            logger.debug("DMDelJob: parse(): parse successfully");
            // A help request is not a failure: usage and example are printed, and RC_HELP_ENTERED
            // stops main before process.
            if (dmClp.isHelpEntered()) {
                logger.debug("DMDelJob: parse(): help entered");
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

		// Stays RC_FAILED unless at least one deletion succeeds, so a missing j option or IDs that
		// all fail give a failure code.
		int rc = RC_FAILED;

		logger.debug("DMDelJob: processCommand()");

		if (dmClp.isSet("j")) {
			ArrayList jobList = new ArrayList(dmClp.getAttrList("j"));
			for (int i = 0; i < jobList.size(); i++) {
				String tmpJobID = (String) jobList.get(i);
				try {
					jobProxy.deleteJob(Long.parseLong(tmpJobID));
					logger.printMessage("DELETE_JOB_DONE", tmpJobID);
					rc = RC_OK;
				} catch (DeviceManagerException dex) {
					logger.printMessage("ERROR_DELETE_JOB", dex.getMessage());
				} catch (Exception ex) {
					logger.printMessage("ERROR_DELETE_JOB", ex);
				}

			}
		}

		return rc;
	}

	public int process() {

		int retCode = RC_OK;

		jobProxy = new JobManagerProxy(dmClp.getUserID(), dmClp.getPassword());

		String urlString = "";

		try {
			// A parsed base URL B becomes B/JobManagerService.
			urlString = dmClp.getURL() + "/JobManagerService";
			URL url = new URL(urlString);
			jobProxy.setEndPoint(url);
			jobProxy.setLocale(Locale.getDefault());
			logger.debug("DMDelJob: Process(): successfully set endpoint");
		} catch (MalformedURLException e) {
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		} catch (Exception e) {
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMDelJob: process(): exception received:\n", e);
			return RC_FAILED;
		}

		// Catches exceptions that escape processCommand; failures of single IDs are already
		// handled inside its loop.
		try {
			retCode = processCommand();
		} catch (Exception e) {
			logger.printMessage("ERROR_DELETE_JOB", e);
			retCode = RC_FAILED;
		}

		return retCode;
	}


    public static void main(String[] args) {

        DMDelJob clp = new DMDelJob(args);
        CommandLineLogger  logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) {
            rc = clp.parse();
        }

        if (rc == RC_OK) {
            rc = clp.process();
        }

        // A help request exits with code RC_OK; for any other failure the DELETE_JOB_FAILED
        // message is printed before exiting with that code.
        if (rc != RC_OK) {          
          if (rc == RC_HELP_ENTERED) {
              rc = RC_OK;
            }
            else {
              logger.printMessage("DELETE_JOB_FAILED");
            }
        }   
        System.exit(rc);
    }

}
