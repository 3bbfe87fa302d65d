package com.syrerio.dms.admcli;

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

/**
 *  This class implements the dmCancelJob command
 */
public class DMCancelJob implements DMConstants, DMAdmCLIInterface {
    public static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /** The command option information */
    private static final Object[][] OPTION_ARRAY = {
        OPT_JOB_URL,
        OPT_USER_ID,
        OPT_USER_PASSWORD,
        OPT_REQ_JOBS
    };
    
    /** The name of this command */
    private static final String COMMAND = "dmcanceljob";

    private static final boolean ALLOW_LIST = false;
	
	/** To use the default usage for dmcanecljob. */
	private static final boolean USE_DEFAULT_USAGE = true;
	
	/** To use the default example for dmcanceljob. */
	private static final boolean USE_DEFAULT_EXAMPLE = true;
	
	/** To provide the default example notes for dmcanceljob. */
	private static final String[] DEFAULT_EXAMPE_NOTES = {
		"NOTE_CANCEL_JOB"
     };

    /** The arguments from the runtime */
    private String[] args;
    
    /** The command line parser */
    private DMCommandLineParser dmClp;
    
    /** Command line logger */
    private CommandLineLogger logger;

    /** The jobManager proxy */
    private JobManagerProxy jobProxy;
    
    /** an array of Job object */
    private Job[] jobs;

    /**
     * Constructor.
     * @param args The command line arguments.
     */
    public DMCancelJob(String[] args) {
        this.args = args;
        dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
        logger = CommandLineLogger.getLogger();
    }


    /**
     * Initialize the command.
     * @return command return code.
     */
	public int init() {
        // Turns off root-logger handlers so java.util.logging output stays off the console while
        // the command runs. The test matches a handler whose class is ConsoleHandler or a
        // superclass of it, because a fresh ConsoleHandler is an instance of that class.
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
            // False was passed just above, so no generated usage is built. This localized
            // CANCELJOB_USAGE text is the usage set for the command.
            dmClp.setUsage(("\n" + logger.getMessage("USAGE") + "\n" +
                             logger.getMessage("CANCELJOB_USAGE")));
           // Set example information
           dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
           dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
		
            logger.debug("DMCancelJob: init(): initialize successfully");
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
            // Return code 2 means only usage was shown, and main turns it into exit status 0.
            return RC_HELP_ENTERED;
        }
        try {
            dmClp.parseCommandLine(args);
            logger.debug("DMCancelJob: parse(): parse successfully");
            if (dmClp.isHelpEntered()) {
                logger.debug("DMCancelJob: parse(): help entered");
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
     * @return the return code
	 */
	private int processCommand() throws Exception{
        int i;

        // rc starts at 1 and becomes 0 once any job is cancelled, so a partly successful run still
        // returns 0. Example: job IDs 5 and abc cancel job 5, log an error for abc and return 0.
        // Without the j option rc stays 1.
        int rc=RC_FAILED;
        logger.debug("DMCancelJob: processCommand()");
        
        // check required options
        if (dmClp.isSet("j")) {
            ArrayList jobList = new ArrayList(dmClp.getAttrList("j"));
            for(i=0; i<jobList.size(); i++){
                String tmpJobID = (String)jobList.get(i);
                try {
                    // A non-numeric ID throws NumberFormatException here. The catch below logs it
                    // and lets the remaining IDs go on.
                    jobProxy.cancelJob(Long.parseLong(tmpJobID));
                    logger.printMessage("CANCEL_JOB_DONE", tmpJobID);
                    rc=RC_OK;
                }catch (Exception ex) {
                    logger.printMessage("ERROR_CANCEL_JOB",ex);
                }
                    
            }
            
        } 
        
        return rc;
	}

	/**
	 * Process the command.
	 * @return command return code.
	 */
	public int process() {
		int retCode = RC_OK;
        // Set up JobManager 
        jobProxy = new JobManagerProxy (dmClp.getUserID(), dmClp.getPassword());
        String urlString="";
        try {
            urlString = dmClp.getURL() + "/JobManagerService";
            URL url = new URL(urlString);
            jobProxy.setEndPoint(url);
            jobProxy.setLocale(Locale.getDefault());
        }catch(MalformedURLException e){
            logger.printMessage("MALFORMED_URL", urlString, e);
            return RC_FAILED;
        }
        catch(Exception e2){
            logger.printMessage("ERROR_CREATE_PROXY", urlString, e2);
            logger.debug("DMCancelJob: process(): exception received:\n", e2);
            return RC_FAILED;
        }
        logger.debug("DMCancelJob: Process(): successfully set endpoint");
        try{
            retCode = processCommand();
        }catch(Exception e){
            logger.printMessage("ERROR_CANCEL_JOB", e);
            return RC_FAILED;
        }
		return retCode;
	}

	/**
	 * main method for command execution
	 */
    public static void main(String[] args) {
        // Each stage runs only if the previous one returned 0. Code 2 (usage or help printed)
        // exits with 0. Any other nonzero code prints CANCEL_JOB_FAILED and exits with that code.
        DMCancelJob clp = new DMCancelJob(args);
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
                logger.printMessage("CANCEL_JOB_FAILED");
            }
        }
        System.exit(rc);
    }
}
