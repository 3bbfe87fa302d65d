/*
 * Lists group names from the device manager service as a command-line tool. main runs init, parse
 * and process in order and stops at the first non-OK code. init registers the usage text and
 * examples, and parse reads the URL and credential options. process then builds a proxy against
 * that URL, prints the names returned by getGroupsForUser with a null argument, and ends with a
 * count message.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMLsGroup implements DMConstants, DMAdmCLIInterface {

    public static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Only the service URL and the credentials are defined as options; unlike the device listing,
     * this command takes no query criteria.
     */
    private static final Object [][] OPTION_ARRAY = {
        OPT_DEVICE_URL, OPT_USER_ID, OPT_USER_PASSWORD
    };

    private static final String COMMAND = "dmlsgroup";
    private static final boolean ALLOW_LIST = false;
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = false;

    // for example1
    private static final String[] DEFAULT_EXAMPE_NOTES = {"NOTE_LIST_ALL"};

    // for example2
    private static final String EXAMPLE2 = "dmlsgroup -a";
    private static final String[] EXAMPLE2_NOTES = {"NOTE_LISTG_ALL"};


    private String [] args;
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;

    private DeviceManagerProxy deviceProxy;

    /**
     * Stores the arguments and builds the parser; init must run before parse so that the flag,
     * usage and examples are registered.
     */
    public DMLsGroup(String[] args){
        this.args = args;
        dmClp = new DMCommandLineParser(COMMAND,
                                        OPTION_ARRAY,
                                        ALLOW_LIST);
        logger = CommandLineLogger.getLogger();
    }

    public int init() {
        //turn off all console log handlers
        Handler[] handlers = Logger.getLogger( "" ).getHandlers();
        // Switches off the same root console handlers as DMLsDevice.init does, keeping log output
        // away from the listing.
        for ( int index = 0; index < handlers.length; index++ ) {
            if (handlers[index].getClass().isInstance(new ConsoleHandler())) {
                handlers[index].setLevel(Level.OFF);
            }
        }

        int retCode = RC_OK;
        try {
            dmClp.init();
            dmClp.addFlag("a");
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" +
                           logger.getMessage("LSGROUP_USAGE"));

            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE) ;
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES) ;
            logger.debug("DMLsGroup: init(): initialize successfully");
        } catch(InvalidCommandLineArgument icle) {
            logger.printMessage("INIT_FAILED",icle.getLocalizedMessage());
            retCode = RC_FAILED;
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        // Empty arguments print usage and examples and return RC_HELP_ENTERED, which main turns
        // into exit code 0 without calling process.
        if (args == null || args.length == 0) {
            dmClp.printUsage();
            dmClp.printExample();
            return RC_HELP_ENTERED;
        }

        try {
            dmClp.parseCommandLine(args);
            logger.debug("DMLsGroup: parse(): parse successfully");
            if (dmClp.isHelpEntered()) {
                logger.debug("DMLsGroup: parse(): help entered");
                dmClp.printUsage();
                dmClp.printExample();
                retCode = RC_HELP_ENTERED;
            }
        } catch(InvalidCommandLineArgument icle) {
            logger.printMessage("PARSE_FAILED",icle.getLocalizedMessage());
            retCode = RC_FAILED;
        }
        return retCode;
    }

    /**
     * Fetches all names in one call with no paging, then prints a GROUP NAME header and each name;
     * the extra "\n" leaves a blank line after every entry. Any exception from the proxy
     * propagates to process, which reports ERROR_LIST_EXP.
     */
    private void processCommand() throws Exception {
        logger.debug("DMLsGroup: processCommand()");
        String[] allGroups = deviceProxy.getGroupsForUser(null);

        System.out.println("GROUP NAME\n");
        for (int i=0;i< allGroups.length;i++) {
           System.out.println(allGroups[i]+"\n");
        }
        logger.printMessage("LIST_GROUP_DONE", allGroups.length + "");
    }


    /**
     * The endpoint is the parser's URL with "/DeviceManagerService" appended; a malformed URL or
     * any other failure while setting up the proxy returns RC_FAILED before the service is called.
     */
    public int process() {
        int retCode = RC_OK;
        deviceProxy = new DeviceManagerProxy(dmClp.getUserID(),
                                            dmClp.getPassword());
        String urlString = "" ;
        try {
            urlString= dmClp.getURL() + "/DeviceManagerService";
            URL url = new URL(urlString);
            deviceProxy.setEndPoint(url);
            deviceProxy.setLocale(Locale.getDefault());
            logger.debug("DMLsGroup: Process(): successfully set endpoint");
        } catch (MalformedURLException mue) {
            logger.printMessage("MALFORMED_URL", urlString, mue);
            return RC_FAILED;
        } catch (Exception e) {
            logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
            logger.debug("DMLsGroup: process(): exception received:\n", e);
            return RC_FAILED;
        }
        try{
            processCommand();
        } catch(Exception e) {
            logger.printMessage("ERROR_LIST_EXP", e);
            retCode = RC_FAILED;
        }
        return retCode;
    }

    /**
     * Uses the same chain as DMLsDevice.main: init, parse and process, with help mapped to exit
     * code 0 and other failures printing LIST_FAILED before the program exits with the return
     * code.
     */
    public static void main (String args[]) {
        DMLsGroup clp = new DMLsGroup(args);
        CommandLineLogger logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) rc = clp.parse();
        if (rc == RC_OK) rc = clp.process();
        if (rc != RC_OK) {
            if (rc == RC_HELP_ENTERED) {
                rc = RC_OK;
            }
            else {
                logger.printMessage("LIST_FAILED");
            }
        }
        System.exit(rc);
    }
}
