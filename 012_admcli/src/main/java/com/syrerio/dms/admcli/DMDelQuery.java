/*
 * Deletes named queries by numeric ID from the command line through a NamedQueryManagerProxy. The
 * stages are chained by return code. init prepares the parser's usage text and turns off the root
 * console handler, and parse fills the shared DMCommandLineParser from args. process builds the
 * proxy from the parsed credentials and URL, and then processCommand deletes each ID from the qid
 * option. main maps a help request to exit code RC_OK and otherwise exits with the code of the
 * last stage that ran.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.proxy.NamedQueryManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMDelQuery implements DMConstants, DMAdmCLIInterface {

    public static final String copyright =
                 "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Options for this command, passed with COMMAND and ALLOW_LIST to the DMCommandLineParser
     * constructor.
     */
    private static final Object    [][] OPTION_ARRAY = {
                                                               OPT_NAMEDQUERY_URL, OPT_USER_ID,
                                                               OPT_USER_PASSWORD, OPT_REQ_QUERIES};


    private static final String      COMMAND = "dmdelquery";


    private static final boolean  ALLOW_LIST = false;

    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    private static final String [] DEFAULT_EXAMPE_NOTES = {"NOTE_DELETE_QUERY"};


    private String             [] args;
    private DMCommandLineParser  dmClp;
    private CommandLineLogger logger;
    /**
     * Set in process; processCommand depends on it already having its endpoint and locale.
     */
    private NamedQueryManagerProxy namedQueryProxy;
    private NamedQuery [] namedQueries;


    public DMDelQuery(String [] args) {
	    this.args = args;
	    dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
	    logger = CommandLineLogger.getLogger();
    }


    public int init() {

        // Turn off the console handler
        Handler  rootHandlers[] = Logger.getLogger("").getHandlers();
        for (int i = 0; i < rootHandlers.length; i++) {
	    // A root handler is switched OFF when a new ConsoleHandler is an instance of its class,
	    // which is true for a root ConsoleHandler.
	    if (rootHandlers[i].getClass().isInstance(new ConsoleHandler())) {
		rootHandlers[i].setLevel(Level.OFF);
	     }
        }

        int retCode = RC_OK;
        try  {
            dmClp.init();
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("DELQUERY_USAGE"));
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            logger.debug("DMDelQuery: init(): initialize successfully");
        }
        catch (InvalidCommandLineArgument e) {
            logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED; //error
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        // A null or empty args array skips parsing and shows help, returning RC_HELP_ENTERED,
        // which main turns into exit code RC_OK.
        if ((args == null) || (args.length == 0)) {
		dmClp.printUsage();
		dmClp.printExample();
		return RC_HELP_ENTERED;
        }

        try  {
		dmClp.parseCommandLine(args);
		logger.debug("DMDelQuery: parse(): parse successfully");
		if (dmClp.isHelpEntered()) {
			logger.debug("DMDelQuery: parse(): help entered");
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

		// One successful deletion is enough to return RC_OK; if qid is absent or every ID fails,
		// the result stays RC_FAILED.
		int rc = RC_FAILED;

		logger.debug("DMDelQuery: processCommand()");

		if (dmClp.isSet("qid")) {
			ArrayList queryList = new ArrayList(dmClp.getAttrList("qid"));
			for (int i = 0; i < queryList.size(); i++) {
				String tmpQueryID = (String) queryList.get(i);
				// Each ID gets its own try. For qid values 5 and x5, ID 5 is deleted, x5 is
				// reported through the NumberFormatException from Long.parseLong, and the method
				// still returns RC_OK.
				try {
					namedQueryProxy.deleteNamedQuery(Long.parseLong(tmpQueryID));
					logger.printMessage("DELETE_QUERY_DONE", tmpQueryID);
					rc = RC_OK;
				} catch (DeviceManagerException dex) {
					logger.printMessage("ERROR_DELETE_QUERY", dex.getMessage());
				} catch (Exception ex) {
					logger.printMessage("ERROR_DELETE_QUERY", ex);
				}
			}
		}

		return rc;
	}

	public int process() {

		int retCode = RC_OK;

		namedQueryProxy =
			new NamedQueryManagerProxy(dmClp.getUserID(), dmClp.getPassword());

		// Empty until the base URL is read, so the error messages can print it even when getURL
		// itself throws.
		String urlString = "";
		try {
			// A parsed base URL B becomes B/NamedQueryManagerService.
			urlString = dmClp.getURL()+"/NamedQueryManagerService";
			URL url = new URL(urlString);
			namedQueryProxy.setEndPoint(url);
			namedQueryProxy.setLocale(Locale.getDefault());
			logger.debug("DMDelQuery: Process(): successfully set endpoint");
		} catch (MalformedURLException e) {
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		} catch (Exception e) {
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMDelQuery: process(): exception received:\n", e);
			return RC_FAILED;
		}

		try {
			retCode = processCommand();
		} catch (Exception e) {
			// Reached only for exceptions thrown outside the per-ID loop, since each deletion's
			// own failure is caught inside processCommand.
			logger.printMessage("ERROR_DELETE_QUERY", e);
			retCode = RC_FAILED;
		}

		return retCode;
	}


    public static void main(String[] args) {

        DMDelQuery clp = new DMDelQuery(args);
        CommandLineLogger  logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) {
            rc = clp.parse();
        }

        if (rc == RC_OK) {
            rc = clp.process();
        }

        // Non-OK codes other than RC_HELP_ENTERED print DELETE_QUERY_FAILED and become the exit
        // status.
        if (rc != RC_OK) {          
          if (rc == RC_HELP_ENTERED) {
              rc = RC_OK;
            }
            else {
              logger.printMessage("DELETE_QUERY_FAILED");
            }
        }   
        System.exit(rc);
    }

}
