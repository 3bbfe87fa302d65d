package com.syrerio.dms.admcli;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.proxy.DeviceJobManagerProxy;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;
import com.syrerio.dms.api.proxy.JobManagerProxy;
import com.syrerio.dms.common.CipherUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class processes the "dmaddeventreg" command.  Invoke it with the
 * command line parameter of -help to get the help screen for this command.
 * 
 *
 *
 */
public class DMAddEventReg implements DMConstants, DMAdmCLIInterface
{
	public final static String copyright = "\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002" + "\n\n";
	
	
	/**
	 * These option definitions are local to this command. OPT_FILTER is the only LIST entry, and
	 * process() reads it with getAttrList; the others are read with get.
	 */
	public static final Object[] OPT_EVENT =
		new String[] {"ev", "JobCompletionEvent|DeviceEvent|JobEvent", "JobCompletionEvent", "SIGULAR", "STRING", null};
	public static final Object[] OPT_NOT_URL =
		new String[] {"url", "notification url or jms", "jms", "SIGULAR",  "STRING", null};
	public static final Object[] OPT_FILTER =
		new String[] {"filter", "completion status or event types", DEFAULT_FILTER, "LIST",  "STRING", null};
	public static final Object[] OPT_DEVICE_CLASS1 =
		new String[] {"dc", "device_class",                              null, "SIGULAR",  "STRING", null};
	public static final Object[] OPT_JOB_ID1 =
		new String[] {"j",  "jobID or 1-",                     "40226221730737043", "SIGULAR", "LONG", null};
	public static final Object[] OPT_DEVICE_ID1 =
		new String[] {"d",  "deviceID or 1-",                              "1-", "SIGULAR", "LONG", null};

	
	/**
	 * These are the options the parser accepts for this command; every name read in process() (ev,
	 * j, d, url, filter, dc) appears here.
	 */
	private static final Object[][] OPTION_ARRAY =
		{
			OPT_EVENT, OPT_JOB_ID1, OPT_DEVICE_ID1, OPT_NOT_URL, OPT_FILTER,
			OPT_DEVICE_CLASS1, OPT_DEVICE_URL, OPT_USER_ID, OPT_USER_PASSWORD
		};

	private static final String COMMAND = "dmaddeventreg";
	//this command does not allow the -list
	private static final boolean ALLOW_LIST = false;
	// Should we use the default usage or the usage below?
	private static final boolean USE_DEFAULT_USAGE = true;
	// Should we use the default example string?
	private static final boolean USE_DEFAULT_EXAMPLE = true;
	// the options needed for the first example
	private static final String[] DEFAULT_EXAMPE_NOTES =
		{"NOTE_DEFAULT_ADD_EVENT"};
	// The text of the second example
	private static final String EXAMPLE2 =
		"dmaddeventreg -ev  DeviceEvent -dc BaseOMADM -url http://hostname/servlet/MyServlet -filter DeviceCreateEvent" + " " +
                    " DeviceDeleteEvent";
	// the options needed for the second example
	private static final String[] EXAMPLE2_NOTES =
		{"NOTE_DEFAULT_DEVICE_EVENT_REGISTER"};


	// holds the command line arguments
	private String[] args;
	// the DM CLP object used for parsing CLI arguments
	private DMCommandLineParser dmClp;
	// used for printing error, and debug messages, and handle 
	// this is a singleton
	private CommandLineLogger logger;

	/**
	 * Constructor for the DMAddEventReg command.
	 * This instantiates a new command line parser using the OPTION_ARRAY,
	 * COMMAND, and ALLOW_LIST to set up the necessary option details
	 * 
	 * 
	 * @param args the String[] of command line arguments passed from the command line
	 */
	public DMAddEventReg(String[] args)
	{
		this.args = args;// hold the command line arguments
		// initialize the DM CLP
		dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
		// initialize the error mesage and debug handler
		logger = CommandLineLogger.getLogger();
	}

	/**
	 * The init method calls the DMCommandLineParser's init method, and
	 * then it sets the usage and examples for the command and parser.
	 * 
	 * @return the return code, zero if success, else failure
	 */
	public int init()
	{
		
		Handler[] handlers = Logger.getLogger("").getHandlers(); 
		for(int index=0; index<handlers.length; index++) {  
		  // Silences root-logger console handlers so java.util.logging output does not interleave
		  // with command output. The test matches ConsoleHandler and its superclasses, not its
		  // subclasses.
		  if(handlers[index].getClass().isInstance(new ConsoleHandler())) {  
		    handlers[index].setLevel(Level.OFF);  
		  }  
		} 
	
		//initially, there is no error
		int retCode = RC_OK;
		try
		{
			// init the parser
			dmClp.init();
			// set the usage specific to the command
			dmClp.setUseDefaultUsage(false);
			// A missing USAGE or ADDEVENTREG_USAGE key ends the process inside getMessage.
			dmClp.setUsage(
					"\n" + logger.getMessage("USAGE") + "\n"
							+ logger.getMessage("ADDEVENTREG_USAGE"));
			// set the first example
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
			// add the second example
           dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);

			logger.debug("DMAddEventReg: init(): initialize parser successfully");
		} catch (InvalidCommandLineArgument e)
		{
			// any exception thrown during init is assumed to be a bad error and
			// the process must halt
			// the logger prints the exception message and what to do about it
			logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
	 * This method calls the DMCommandLineParsers parseCommandLine method to
	 * parse the command line arguments.  It checks if no arguments are          
	 * specified if help is entered, and if parseCommandLine throws an
	 * exception.  If an exception occurs in parseCommandLine, it prints an
	 * error message to standard out and returns 1, otherwise it returns 0.
	 * 
	 * @return the return code, zero if success, else failure
	 */
	public int parse()
	{
		// initially, there are no errors
		int retCode = RC_OK;
		// With no arguments at all, usage and examples are printed; returning 2 keeps main from
		// reporting a failure.
		if (args == null || args.length == 0)
		{// the special case where no command line args are specified so we
			// just print the usage and examples
			dmClp.printUsage();
			dmClp.printExample();
			//we return 2 instead of 0 - the 0 is a success, this is a special condition
			retCode = RC_HELP_ENTERED;
		} else
		{//parse the command line arguments
			try
			{
				// parseCommandLine parses the arguments and determines naming
				// conventions
				dmClp.parseCommandLine(args);
				logger.debug("DMAddEventReg: parse(): parse successfully");
				if (dmClp.isHelpEntered())
				{//special condition - help was entered
					logger.debug("DMAddEventReg: parse(): help entered");
					dmClp.printUsage();
					dmClp.printExample();
					retCode = RC_HELP_ENTERED;// we return 2 instead of 0 - the 0 is a
								// success, help was entered, and this is a
								// special condition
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
	 * This method interacts with the DM API to invoke the addEvent
	 * method of an API.
	 *  
	 * @return the return code, zero if success, else failure
	 */
	public int process()
	{
		// initially, there is no error
		int retCode = RC_OK;

		// the URL of the DM service being contacted
		String urlString = "";
		URL url = null;
		try
		{
		
			// This is read before the isSet check, but it is dereferenced only after that check
			// has returned for a missing -ev.
			String event = dmClp.get("ev");

			if (!dmClp.isSet("ev")) {
			    logger.printMessage("ERROR_ADD_DEVICE_BAD_EVENT_TYPE");
			    return RC_FAILED;
			}
			
			// Only DeviceEvent, JobEvent, JobCompletionEvent and DeviceJobCompletionEvent pass, compared
			// case-sensitively. Anything else prints ERROR_ADD_DEVICE_BAD_EVENT_TYPE and returns 1
			// before any proxy is built.
			if (!event.equals("DeviceEvent") && 
			    !event.equals("DeviceJobCompletionEvent") &&
			    !event.equals("JobCompletionEvent") &&
			    !event.equals("JobEvent") ) {
				logger.printMessage("ERROR_ADD_DEVICE_BAD_EVENT_TYPE");
		        return RC_FAILED;
			}
			
			if (event.equals("DeviceEvent")) {

                // The parser's password goes through CipherUtils.decryptString before it reaches
                // the proxy; each branch repeats this step.
                String pw = dmClp.getPassword();
                pw = CipherUtils.decryptString(pw);

                // create proxy with the device manager service
                DeviceManagerProxy proxy =
        			new DeviceManagerProxy(dmClp.getUserID(), pw);
        		
    			// In this branch the endpoint is set before the -j and -d checks, so a malformed
    			// URL is reported ahead of a disallowed option. Neither case reaches the service.
    			urlString = "";
    			// create the url string - append the
    			// DeviceManagerService
    			urlString = dmClp.getURL() + "/DeviceManagerService";
    			url = new URL(urlString);
    			// set the url
    			proxy.setEndPoint(url);
    			proxy.setLocale(Locale.getDefault());
    			logger.debug("DMAddEventReg: Process(): successfully set DeviceManager endpoint");

    			// Let's make sure that -j and -d are not included
    			if (dmClp.isSet("j"))
    			{
    				// DeviceEvent takes neither a job id nor a device id; the error names the
    				// rejected option and the event type.
    				logger.printMessage("ERROR_ADD_EVENT_PARM_NOT_ALLOWED", "j", event);
    				return RC_FAILED;
    			}
    			
    			// Let's make sure that -j and -d are not included
    			if (dmClp.isSet("d"))
    			{
    				logger.printMessage("ERROR_ADD_EVENT_PARM_NOT_ALLOWED", "d", event);
    				return RC_FAILED;
    			}
    			
    			// -dc and -filter are passed as null when absent, and the destination defaults to
    			// jms.
    			String device_class = null;
    			String url_dest = "jms";
    			String[] event_types = null;
    			
    			// get the command line parameter value
    			if (dmClp.isSet("dc")) {
    				device_class = dmClp.get("dc");
    			}
    			if (dmClp.isSet("url")) {
    				url_dest = dmClp.get("url");
    			}
    			// Each -filter value becomes one array entry, so -filter DeviceCreateEvent
    			// DeviceDeleteEvent gives a two-element array. The cast requires every element to
    			// be a String.
    			if (dmClp.isSet("filter")) {
    			    // get the multi-values of the event types
                    ArrayList deviceList =
                        new ArrayList(dmClp.getAttrList("filter"));
                    event_types = new String[deviceList.size()];
                    for (int i = 0; i < deviceList.size(); i++)
                    {
                    	event_types[i] = (String)deviceList.get(i);
                    }
    			} 
    						
    			// invoke the DM API
    			long not_id = proxy.registerForDeviceEvent(device_class, url_dest, event_types);
    			logger.printMessage(
    				"ADD_EVENT_DONE",
    				new Long(not_id).toString());
			}
            else
            if (event.equals("JobEvent")) {
                String pw = dmClp.getPassword();
                pw = CipherUtils.decryptString(pw);

                // Let's make sure that -dc and -d are not included
                if (dmClp.isSet("dc"))
                {
                    // JobEvent rejects -dc and -d, and it does so before the proxy and URL are set
                    // up.
                    logger.printMessage("ERROR_ADD_EVENT_PARM_NOT_ALLOWED", "dc", event);
                    return RC_FAILED;
                }
                
                // Let's make sure that -dc and -d are not included
                if (dmClp.isSet("d"))
                {
                    logger.printMessage("ERROR_ADD_EVENT_PARM_NOT_ALLOWED", "d", event);
                    return RC_FAILED;
                }
                
                String[] event_types = null;
                
                if (dmClp.isSet("filter")) {
                    // get the multi-values of the event types
                    ArrayList deviceList =
                        new ArrayList(dmClp.getAttrList("filter"));
                    event_types = new String[deviceList.size()];
                    for (int i = 0; i < deviceList.size(); i++)
                    {
                        event_types[i] = (String)deviceList.get(i);
                    }
                } 

                // create proxy with the job manager service
                JobManagerProxy proxy =
                    new JobManagerProxy(dmClp.getUserID(), pw);
                
                urlString = "";
                // create the url string - append the
                // JobManagerService
                urlString = dmClp.getURL() + "/JobManagerService";
                url = new URL(urlString);
                // set the url
                proxy.setEndPoint(url);
                proxy.setLocale(Locale.getDefault());
                logger.debug("DMAddEventReg: Process(): successfully set JobManager endpoint");
                
                // -1 stands for no -j given. A non-numeric -j raises NumberFormatException, which
                // falls to the general handler and is reported as ERROR_CREATE_PROXY.
                long job_id = -1;
                String url_dest = "jms";
                // get the command line parameter value
                if (dmClp.isSet("j")) {
                    job_id = new Long(dmClp.get("j")).longValue();
                }
                if (dmClp.isSet("url")) {
                    url_dest = dmClp.get("url");
                }
                
                // invoke the DM API
                long not_id = proxy.registerForJobEvent(job_id, url_dest, event_types);
                logger.printMessage(
                    "ADD_EVENT_DONE",
                    new Long(not_id).toString());
            }
            else
            if (event.equals("DeviceJobCompletionEvent") || event.equals("JobCompletionEvent"))
            {
                String pw = dmClp.getPassword();
                pw = CipherUtils.decryptString(pw);

                // let's make sure that -dc is not included
                if (dmClp.isSet("dc"))
                {
                    // DeviceJobCompletionEvent rejects only -dc; both -j and -d are accepted here.
                    logger.printMessage("ERROR_ADD_EVENT_PARM_NOT_ALLOWED", "dc", event);
                    return RC_FAILED;
                }

                // create proxy with the device job manager service
                DeviceJobManagerProxy proxy =
                    new DeviceJobManagerProxy(dmClp.getUserID(), pw);
                
                urlString = "";
                // create the url string - append the
                // DeviceJobManagerService
                urlString = dmClp.getURL() + "/DeviceJobManagerService";
                url = new URL(urlString);
                // set the url
                proxy.setEndPoint(url);
                proxy.setLocale(Locale.getDefault());
                logger.debug("DMAddEventReg: Process(): successfully set DeviceJobManager endpoint");
                
                // -1 marks a job id or device id that was not given. Both are parsed with new
                // Long, so non-numeric text ends in the general handler.
                long job_id = -1;
                long device_id = -1;
                String device_class = null;
                String url_dest = "jms";
                String[] statuses = null;
                
                // get the command line parameter value
                if (dmClp.isSet("j")) {
                    job_id = new Long(dmClp.get("j")).longValue();
                }
                if (dmClp.isSet("d")) {
                    device_id = new Long(dmClp.get("d")).longValue();
                }
                if (dmClp.isSet("url")) {
                    url_dest = dmClp.get("url");
                }
                // For this event the -filter values are passed as job statuses rather than event
                // types.
                if (dmClp.isSet("filter")) {
                    // get the multi-values of JobStatus
                    ArrayList deviceList =
                        new ArrayList(dmClp.getAttrList("filter"));
                    statuses = new String[deviceList.size()];
                    for (int i = 0; i < deviceList.size(); i++)
                    {
                        statuses[i] = (String)deviceList.get(i);
                    }
                }            
                            
                // invoke the DM API
                long not_id = proxy.registerForJobCompletion(job_id, device_id,
                    url_dest, statuses);
                logger.printMessage(
                    "ADD_EVENT_DONE",
                    new Long(not_id).toString());
            }
	
			
		} catch (MalformedURLException e)
		{// any exception thrown during process is assumed to be a bad
			// error and
			// the process must halt
			// the logger prints the exception message and what to do about it
			logger.printMessage("MALFORMED_URL", urlString, e);// bad
																// DM server URL
			return (RC_FAILED);// terminate
		}
		catch (DeviceManagerException e)
		{
		    // This is caught before the general handler so API failures report ERROR_ADD_EVENT
		    // with the exception text.
		    logger.printMessage("ERROR_ADD_EVENT", e);
		    return RC_FAILED;
		} catch (Exception e)
		{// other exceptions here indicate a problem with the HTTP connection
			// Everything else lands here, including bad numbers and cast failures. urlString is
			// still empty if the failure came before the URL was built.
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMAddEventReg: process(): exception received:\n", e);
			return (RC_FAILED);// terminate
		}

		return retCode;
	}

	/**
	 * 2 from usage or help becomes exit status 0. Any other nonzero code prints ADD_EVENT_FAILED
	 * and exits with 1.
	 */
	public static void main(String args[])
	{

		// create the program object
		DMAddEventReg clp = new DMAddEventReg(args);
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
			{// help was entered - this is not an error
				rc = RC_OK;
			} else
			{
				logger.printMessage("ADD_EVENT_FAILED");
			}
		}
		// return the return code to the system
		System.exit(rc);

	}

}
