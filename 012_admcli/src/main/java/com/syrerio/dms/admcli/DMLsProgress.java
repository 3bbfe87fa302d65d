/*
 * Lists the per-device progress of device jobs from the command line. init configures the argument
 * parser, parse reads the arguments and builds a per-row table formatter, and process connects to
 * the job and device manager services. process then fetches matching DeviceJob records into the
 * shared jobs list and prints them in short, table or key/value form. main calls init, parse and
 * process in that order, stops at the first code that is not OK, and maps a help request to exit
 * code OK. State set by earlier steps (dmClp, formatter, getBy, jobs) is read by later ones, so
 * the call order matters.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.table.OutputFormat;
import com.syrerio.dms.admcli.table.TableFormatterFactory;
import com.syrerio.dms.admcli.table.TableFormatterInterface;
import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.proxy.DeviceJobManagerProxy;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMLsProgress implements DMConstants, DMAdmCLIInterface {	
	
    /**
     * Options handed to the parser in the constructor; setGetBy and processGetByCriteria read the
     * filters by their short keys j, d, n, dc and pv.
     */
    private static final Object [][] OPTION_ARRAY = {
    		OPT_JOB_ID,
    		OPT_DEVICES,
    		OPT_DEVICE_NAME,
    		OPT_DEVICE_CLASS,
    		OPT_JOB_PROGRESS,
    		OPT_OUT,
    		OPT_JOB_URL,
    		OPT_USER_ID,
    		OPT_USER_PASSWORD
    };
    
	private static final String COMMAND = "dmlsprogress";	
	private static final boolean ALLOW_LIST = false;
	private static final boolean USE_DEFAULT_USAGE = true;
	private static final boolean USE_DEFAULT_EXAMPLE = true;
	/**
	 * Note keys attached to the default example in init.
	 */
	private static final String[] DEFAULT_EXAMPE_NOTES = {"NOTE_LISTP_TABLE"};
	/**
	 * Extra example registered in init together with EXAMPLE2_NOTES.
	 */
	private static final String EXAMPLE2 = COMMAND + " -j 112490398959401988 -d 40226221730738888";
	private static final String[] EXAMPLE2_NOTES = {"NOTE_LISTP_ALL"};
	
	/**
	 * Fetch modes stored in getBy by setGetBy and dispatched on in process.
	 */
	private static final int GET_NONE = 0;
	private static final int GET_ALL = 1;
	private static final int GET_BY_CRITERIA = 2;
	
	/**
	 * Header names in the same order as the values addToFormatter adds and the widths in
	 * columnSize; all three must stay aligned.
	 */
	private static final String COLUMN_NAME[] = { 
		"JOB_ID",
		"DEVICE_ID",
		"DEVICE_NAME",
		"DEVICE_CLASS_NAME",
		"JOB_STATUS",
		"LAST_MODIFIED",
		"STATUS_MSG"
	};
	
	private static final String OUTPUT_FORMAT_DEFAULT = "SHORT";
	
	/**
	 * Column count passed with TABLE_SHORT in printShort.
	 */
	private static final int SHORT_FORM_COLUMNS = 6;

	/**
	 * Long.MAX_VALUE has 19 decimal digits, so the width is 18, which fits an id such as the
	 * 18-digit job id in EXAMPLE2.
	 */
	private static final int jobIdWidth = (new Long (Long.MAX_VALUE)).toString().length() - 1;
	private static final int deviceIdWidth = (new Long (Long.MAX_VALUE)).toString().length() - 1;
	private static final int deviceNameWidth = ("DEVICE_NAME").length();
	private static final int deviceClassNameWidth = ("DEVICE_CLASS_NAME").length();
	private static final int executableWidth = ("EXECUTABLE").length();
	/**
	 * The pattern string is 20 characters long, matching a timestamp printed to the second.
	 */
	private static final int timestampWidth = ("yyyy-mm-ddTHH:MM:SSZ").length();
	private static final int messageWidth = ("test_message________________").length();
	/**
	 * Widths per column, in COLUMN_NAME order; the zero entries are passed unchanged to the
	 * formatter in parse.
	 */
	private int[] columnSize = {
			jobIdWidth,
			deviceIdWidth,
			0,
			deviceClassNameWidth,
			0,
			timestampWidth,
			0
	};	

	/**
	 * Only stores the arguments and creates the parser; nothing is parsed until parse runs after
	 * init.
	 */
	public DMLsProgress (final String[] theArgs) {	
		args = theArgs;
		dmClp = new DMCommandLineParser(COMMAND,OPTION_ARRAY,ALLOW_LIST);
		logger = CommandLineLogger.getLogger();
	}

	public int init () {
		Handler[] handlers;
		handlers = Logger.getLogger("").getHandlers();
		// isInstance tests whether a new ConsoleHandler is an instance of the handler's class, so
		// this silences handlers whose class is ConsoleHandler or one of its superclasses.
		for (int index = 0; index < handlers.length; index ++) {
			if( handlers[index].getClass().isInstance(new ConsoleHandler()))
				handlers[index].setLevel(Level.OFF);
	   	}		

		int retCode = RC_OK;

		try {
			// The parser must be initialised before flags, usage text and examples are added to
			// it.
			dmClp.init();			
			// Registers the utc flag that process reads with isFlagSet to choose UTC over local
			// time.
			dmClp.addFlag("utc");
			// Replaces the default usage with the localized USAGE and LSPROGRESS_USAGE messages.
			dmClp.setUseDefaultUsage(false); 
			dmClp.setUsage("\n"+logger.getMessage("USAGE") + "\n" 
					+ logger.getMessage("LSPROGRESS_USAGE"));
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
			dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
			
			logger.debug("DMLsProgress: init(): initialize successfully");
						
		} catch (InvalidCommandLineArgument exParser) {
			logger.printMessage("INIT_FAILED", exParser.getLocalizedMessage());
			retCode = RC_FAILED;				
		}
	
		return retCode;
	}
	
	public int parse () {	
		int retCode = RC_OK;
				
		// With no arguments, usage and examples are printed and RC_HELP_ENTERED is returned, so
		// main skips process and exits with RC_OK.
		if (args == null || args.length == 0) {
			dmClp.printUsage();
			dmClp.printExample();
			
			retCode = RC_HELP_ENTERED;
		} else {
        	try {
        		dmClp.parseCommandLine (args);
        		logger.debug("DMLsProgress: parse(): parse successfully");				
        		
				// The formatter is created only after a successful parse, so it is set whenever
				// main goes on to process.
				formatter = TableFormatterFactory.get(TableFormatterFactory.PER_ROW,
						COLUMN_NAME, columnSize, dmClp.getMaxPrintColumnSize());

        		// print out usage if '-h' option has been chosen.
        		if (dmClp.isHelpEntered()) {
        	    	logger.debug("DMLsProgress: parse(): help entered");	
        			dmClp.printUsage();
        			dmClp.printExample();
        			retCode = RC_HELP_ENTERED;
        		}						
        	} catch (InvalidCommandLineArgument exParser) {
        		logger.printMessage("PARSE_FAILED", exParser.getLocalizedMessage());
        		retCode = RC_FAILED;					
        	}	    			
		}
		return retCode;
	}
	
	private DeviceJob[] sortDeviceJobs (DeviceJob[] jobs) {
		HashMap hm = new HashMap();
		for (int i = 0; i < jobs.length; i++) {
			
			String key = new Long(jobs[i].getJobID()).toString() + ":" + 
			             new Long(jobs[i].getDeviceID()).toString() + ":" +
			             new Long(jobs[i].getLastCompletionTime().getTimeInMillis()).toString();
			hm.put(key, jobs[i]);
		}

		Vector v = new Vector(hm.keySet());
		Collections.sort(v);
		
		DeviceJob[] sortedJobs = new DeviceJob[v.size()]; 
		
		for (int i = 0; i < v.size(); i++) {
			String key = (String)v.get(i);
			sortedJobs[i] = (DeviceJob)hm.get(key);
		}		
		
	    return sortedJobs;
	}
	
	private void setDeviceJobs (ArrayList jobs) {
		this.jobs = jobs;
	}
	
	private ArrayList getDeviceJobs () {
		return jobs;
	}

	/* decide how jobs are fetched
	 * return:
	 *    0 -- OK
	 *    1 -- fail
	 */	
	private int setGetBy () {
		int retCode = RC_OK;
		
		getBy = GET_NONE;

		// Any one of the five filter options selects criteria mode; with none set the command
		// fails with GET_NO_JOB before any service connection is made.
		if (dmClp.isSet("j") || dmClp.isSet("d") || dmClp.isSet("n") || dmClp.isSet("dc") || 
				dmClp.isSet("pv")) {
			getBy = GET_BY_CRITERIA;
		}
		
		if (getBy == GET_NONE) {
			logger.printMessage("GET_NO_JOB");
			retCode = RC_FAILED;			
		}
		
		return retCode;
	}
	
	private void processGetByCriteria () throws Exception {

		ArrayList qcList = new ArrayList();
		ArrayList qcDIDsList = new ArrayList();
		Query q = new Query();
		
		//if a singular Job ID is entered, and one or more device IDs are entered, process those
		if( dmClp.isSet("j") && dmClp.isSet("d"))
		{
			// The single job id is wrapped in a list, so the outer loop runs exactly once.
			String jobid = dmClp.get("j");
			ArrayList jobList = new ArrayList(1);
			jobList.add(jobid);
			// Each device id leads to one direct getDeviceJob call, and the pv, n and dc filters
			// are then checked on the client side by exact string equality.
			ArrayList deviceList = new ArrayList(dmClp.getAttrList("d"));
			ArrayList djs = new ArrayList();
			for( int h = 0; h < jobList.size(); h++)
			{
				String job_id = (String)jobList.get(h);
				for( int i = 0; i < deviceList.size(); i++)
				{
					String device_id = (String)deviceList.get(i);
					logger.debug("DMLsJob: processGetByCriteria(): call getDeviceJob: job_id = "+job_id+" - device_id = "+device_id);
					try {
						// A non-numeric id makes new Long throw NumberFormatException, which this
						// catch does not handle, so it reaches the catch in process and ends with
						// ERROR_LIST_EXP.
						DeviceJob djob = jobProxy.getDeviceJob(new Long(job_id),new Long(device_id));
						boolean matches = true;
						if( dmClp.isSet("pv")){
							String status = dmClp.get("pv");
							if( !djob.getLastCompletionStatus().equals(status))
								matches = false;
						}
						if( dmClp.isSet("n"))
						{
							String dname = dmClp.get("n");
							if( !djob.getDeviceName().equals(dname))
								matches = false;
						}
						if( dmClp.isSet("dc"))
						{
							String dcname = dmClp.get("dc");
							if( !djob.getDeviceClassName().equals(dcname))
								matches = false;
						}
						if (matches) {
							djs.add(djob);
						}
					}
					catch( DeviceManagerException dme )
					{	
						// A failed lookup for one job/device pair is logged at debug level and
						// skipped. For example, with two device ids where the second fails, only
						// the first pair can be listed.
						logger.debug("DMLsJob: processGetByCriteria(): getDeviceJob failed -  "+dme.getMessage());
					}
				}
			}
			// The jobs list is replaced only when something matched; otherwise it keeps its
			// initial empty list and nothing is printed.
			if( djs.size() > 0)
			{
				this.setDeviceJobs(djs);
			}
			return;
		}
		else
		{
			// With a job and a device name, devices are first looked up by exact name through the
			// device service, and the job is then fetched for each device found.
			if (dmClp.isSet("j") && dmClp.isSet("n"))
			{
				String jobid = dmClp.get("j");
				ArrayList jobList = new ArrayList(1);
				jobList.add(jobid);
				ArrayList djs = new ArrayList();
				Query query = new Query();
				QueryClause qc = new QueryClause();
				qc.setAttribute("DEVICE_NAME");
				qc.setOperator("=");
				qc.setValue(dmClp.get("n"));
				query.setQueryClause(qc);
				Device [] devices = null;
				try {
					logger.debug("DMLsJob: processGetByCriteria(): call getDevicesFromQuery -  device_name = "+dmClp.get("n") );
					devices = deviceProxy.getDevicesFromQuery(query);
					// When no device has that name, this returns with jobs still empty, and the
					// count printed is zero.
					if( devices.length == 0 )
						return; //Device not found
				}
				catch( DeviceManagerException dme )
				{	
					logger.debug("DMLsJob: processGetByCriteria(): getDevicesFromQuery failed -  "+dme.getMessage());
					// Unlike a failed getDeviceJob call, a failed device query is rethrown, so
					// process reports an error and returns RC_FAILED.
					throw dme;
				}
				for( int h = 0; h < jobList.size(); h++)
				{
					String job_id = (String)jobList.get(h);
					for( int i = 0; i < devices.length; i++)
					{
						long device_id = devices[i].getDeviceID();
						logger.debug("DMLsJob: processGetByCriteria(): call getDeviceJob: job_id = "+job_id+" - device_id = "+device_id);
						try 
						{
							DeviceJob djob = jobProxy.getDeviceJob(new Long(job_id), device_id);
							boolean matches = true;
							if( dmClp.isSet("pv")){
								String status = dmClp.get("pv");
								if( !djob.getLastCompletionStatus().equals(status))
									matches = false;
							}
							if( dmClp.isSet("d"))
							{
								String did = dmClp.get("d");
								if( ! did.equals( new Long(djob.getDeviceID()).toString()))
									matches = false;
							}
							if( dmClp.isSet("dc"))
							{
								String dcname = dmClp.get("dc");
								if( !djob.getDeviceClassName().equals(dcname))
									matches = false;
							}
							if (matches) {
								djs.add(djob);
							}
						}
						catch( DeviceManagerException dme )
						{	
							logger.debug("DMLsJob: processGetByCriteria(): getDeviceJob failed -  "+dme.getMessage());
							device_id = 0;
							continue;
						}
					}
				}
				if( djs.size() > 0)
				{
					this.setDeviceJobs(djs);
				}
				return;
			}
			else
			{
				// General path: the server evaluates one query. Each scalar filter becomes an
				// equality clause in qcList, and device ids go in a separate list.
				if( dmClp.isSet("pv"))
				{				
					QueryClause qc = new QueryClause();
					qc.setAttribute("LAST_DEVICE_COMPLETION_STATUS");
					qc.setOperator("=");
					qc.setValue(dmClp.get("pv"));
					qcList.add(qc);
				}
	
				if( dmClp.isSet("dc"))
				{
					QueryClause qc = new QueryClause();
					qc.setAttribute("DEVICE_CLASS_NAME");
					qc.setOperator("=");
					qc.setValue(dmClp.get("dc"));
					qcList.add(qc);
				}
				if( dmClp.isSet("n"))
				{
					QueryClause qc = new QueryClause();
					qc.setAttribute("DEVICE_NAME");
					qc.setOperator("=");
					qc.setValue(dmClp.get("n"));
					qcList.add(qc);
				}
				
				if( dmClp.isSet("d"))
				{
					// Each device id gets its own DEVICE_ID clause, and these clauses are combined
					// with OR below.
					ArrayList deviceList = new ArrayList(dmClp.getAttrList("d"));
					for( int i = 0; i < deviceList.size(); i++)
					{
						QueryClause qc = new QueryClause();
						qc.setAttribute("DEVICE_ID");
						qc.setOperator("=");
						qc.setValue((String)deviceList.get(i));
						qcDIDsList.add(qc);
					}
				}
								
				if( dmClp.isSet("j"))
				{
					QueryClause qc = new QueryClause();
					qc.setAttribute("JOB_ID");
					qc.setOperator("=");
					qc.setValue(dmClp.get("j"));
					qcList.add(qc);
				}
		
				// Counts the non-empty clause lists to size the expression array. setGetBy has
				// ensured that at least one option is set, and every option adds a clause, so the
				// count is 1 or 2.
				int at = 0;
				if( qcList.size() > 0)
					at++;
				
				if (qcDIDsList.size() > 0)
					at++;
				
				QueryExpression [] qe = new QueryExpression [at];
				at = 0;
				if( qcList.size() > 0)
				{
					qe[at] = new QueryExpression();
					qe[at].setQueryClauses( (QueryClause[])qcList.toArray(new QueryClause[0]) );
					qe[at].setCondition( "AND" );
					at++;
				}
				
				if( qcDIDsList.size() > 0)
				{
					qe[at] = new QueryExpression();
					qe[at].setQueryClauses( (QueryClause[])qcDIDsList.toArray(new QueryClause[0]) );				
					qe[at].setCondition( "OR" );	
					at++;
				}
				
				// A single expression is used directly; two are nested under an AND. For example,
				// -dc X with device ids 1 and 2 gives (DEVICE_CLASS_NAME = X) AND (DEVICE_ID = 1
				// OR DEVICE_ID = 2).
				if (qe.length < 2)
					q.setQueryExpression( qe[0]);
				else
				{
					QueryExpression qe2 = new QueryExpression();
					qe2.setQueryExpressions( qe );
					qe2.setCondition("AND");					
					q.setQueryExpression( qe2 );	
				}
							
				// query jobs
				logger.debug("DMLsJob: processGetByCriteria(): "+q.toString());
				DeviceJob[] outJobs = jobProxy.getDeviceJobsFromQuery(q);
		
				ArrayList al = new ArrayList(Arrays.asList(outJobs));
				setDeviceJobs(al);
				return;
			}
		}
	}
			
	private void processGetAll () throws Exception	
	{
		// set a query, get all jobs
		Query q = new Query();
		QueryClause qc = new QueryClause();
		qc.setAttribute("JOB_TYPE");
		qc.setOperator("!=");
		qc.setValue("NULL");
		q.setQueryClause(qc);
		
		logger.debug("DMALsProgress: processGetAll(): "+q.toString());

		// query jobs
		DeviceJob[] outJobs = jobProxy.getDeviceJobsFromQuery(q);

		ArrayList al = new ArrayList(Arrays.asList(outJobs));
		setDeviceJobs(al);
	}
	
	private void setPrintUTCTime (boolean flag) {
		this.printUTCTime = flag;
	}
	
	private boolean isPrintUTCTime () {
		return this.printUTCTime;
	}
	
	/**
	 * Adds one value per column in COLUMN_NAME order. Concatenating with the empty string turns
	 * the long ids into text.
	 */
	private void addToFormatter (DeviceJob job) {
		String stringToPrint = "";
		formatter.add(stringToPrint+job.getJobID());
		formatter.add(stringToPrint+job.getDeviceID());
		formatter.add(job.getDeviceName());
		formatter.add(job.getDeviceClassName());
		formatter.add(job.getLastCompletionStatus());
		// The completion time is rendered in UTC only when the utc flag was given, and in local
		// time otherwise.
		if (isPrintUTCTime()) {
			formatter.add(dmClp.toUTCTime(job.getLastCompletionTime().getTime()));
		} else {
			formatter.add(dmClp.toLocalTime(job.getLastCompletionTime().getTime()));
		}
		formatter.add(job.getCompletionMessage());
	}

	private void printTable ()
	{
		// header_printed keeps the header from being printed more than once on the same instance.
		if (!this.header_printed) {
			formatter.setFormat(new OutputFormat(OutputFormat.TABLE_LONG, 0));
			System.out.println(formatter.getHeader());
			this.header_printed = true;				
		}
		
		ArrayList jobs = getDeviceJobs();
		for (int i = 0; i < jobs.size(); i++) {
			DeviceJob job = (DeviceJob)jobs.get(i);
			addToFormatter(job);
			System.out.println(formatter.getRow());
			// The formatter is reset after each row so the next job's values start a fresh row.
			formatter.reset();
		}				
	}

	private void printShort ()
	{		
		if (!this.header_printed) {
			formatter.setFormat(new OutputFormat(OutputFormat.TABLE_SHORT, SHORT_FORM_COLUMNS));
			System.out.println(formatter.getHeader());
			this.header_printed = true;					
		}

		ArrayList jobs = getDeviceJobs();
		for (int i = 0; i < jobs.size(); i++) {
			DeviceJob job = (DeviceJob)jobs.get(i);
			addToFormatter(job);
			System.out.println(formatter.getRow());
			formatter.reset();
		}
	}
	
	private void printPair ()
	{		
		// Key/value output has no header. Each record is preceded by a "#" line, and one closing
		// "#" follows the last record; no "#" is printed when the list is empty.
		formatter.setFormat(new OutputFormat(OutputFormat.KEY_VALUE_PAIR,0));
		String seperator = "#";
		
		ArrayList jobs = getDeviceJobs();
		for (int i = 0; i < jobs.size(); i++) {
			DeviceJob job = (DeviceJob)jobs.get(i);
			addToFormatter(job);
			System.out.println(seperator);
			System.out.println(formatter.getRow());
			formatter.reset();
		}	
		
		// separator 
		if (jobs.size() > 0)
			System.out.println(seperator); 
	}

	
	public int process ( ) {
		int retCode = RC_OK;

		// The fetch mode is settled before the proxies are built, so a call with no filter fails
		// without touching the services.
		if (setGetBy() != RC_OK) {
			return RC_FAILED;
		}			
		
		jobProxy = new DeviceJobManagerProxy(dmClp.getUserID(),dmClp.getPassword());
    	deviceProxy = new DeviceManagerProxy(dmClp.getUserID(),dmClp.getPassword());
		
		String urlString = "";
		try {
    		// Both service endpoints are derived from the same base URL by appending the service
    		// name. urlString holds the URL being built, so the error messages name the one that
    		// failed.
    		urlString = dmClp.getURL()+"/DeviceJobManagerService";
    		URL url = new URL(urlString);
    		jobProxy.setEndPoint(url);    
			urlString = dmClp.getURL()+"/DeviceManagerService";
			url = new URL(urlString);
			deviceProxy.setEndPoint(url);			
    		jobProxy.setLocale(Locale.getDefault());
			deviceProxy.setLocale(Locale.getDefault());
    		logger.debug("DMLsProgress: Process(): successfully set endpoint");
    	}
        catch (MalformedURLException ue) {
			logger.printMessage("MALFORMED_URL", urlString, ue);
			return RC_FAILED;
		} catch ( Exception e ) {                
        	logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
	    	logger.debug("DMLsProgress: process(): exception received:\n",e);
	    	return RC_FAILED;
        }
			
 		try {
 			// The output format defaults to SHORT; the value of out is matched case-insensitively
 			// against SHORT, PAIR and TABLE.
 			outputFormat = 	OUTPUT_FORMAT_DEFAULT;
 			if (dmClp.isSet("out")) {
 				outputFormat = dmClp.get("out");
 				logger.debug("DMLsJob: process(): outputFormat="+outputFormat);
 			}
 			
 			if (dmClp.isFlagSet("utc")) {
				setPrintUTCTime(true);
			}			
             		    		    	  		    	    	    
 			if (getBy == GET_BY_CRITERIA) {
 				processGetByCriteria (); 	
  			} else if (getBy == GET_ALL) {
 				processGetAll();
 			} else {
 				logger.hasError("invalid get job by");
 			}
			 		    	
 			if (outputFormat.equalsIgnoreCase(OUTPUT_FORMAT_DEFAULT)) {
 				printShort();
 			} else if (outputFormat.equalsIgnoreCase("PAIR")) {
 				printPair();
 			} else if (outputFormat.equalsIgnoreCase("TABLE")) {
 				printTable();
 			} else {
 				logger.hasError("unacceptable output format");
 			}			
 			
	        // total_amt adds the size of the jobs list; with a single process call, this is the
	        // number of jobs listed.
	        total_amt += getDeviceJobs().size();	       

	        // Only the short format reports which columns the formatter truncated.
	        if (outputFormat.equalsIgnoreCase(OUTPUT_FORMAT_DEFAULT)) {
	        	ArrayList truncation = formatter.getTruncationNames();
	        	if (truncation.size() > 0) 
	        		logger.printMessage("COLUMN_TRUNCATE", truncation.toString());
	        }
	        logger.printMessage("LIST_PROGRESS_DONE", ""+total_amt);
	                    
 	    } catch (Exception e) {
 	    	logger.printMessage("ERROR_LIST_EXP", e);    	      	          	    	
 	    	return RC_FAILED;
 	    }

        		
		return retCode;	
	}
	
	/**
	 * The exit status is RC_OK on success or on a help request, and the failing return code
	 * otherwise, after LIST_FAILED is printed.
	 */
	public static void main(String[] args) {
		DMLsProgress clp = new DMLsProgress(args);
		CommandLineLogger logger = CommandLineLogger.getLogger();
		int rc = RC_OK;

		rc = clp.init();
		
		if (rc == RC_OK) {
			rc = clp.parse();
		}
		if (rc == RC_OK) {
			rc = clp.process();
		}
		if (rc != RC_OK) {
			if (rc == RC_HELP_ENTERED)
				rc = RC_OK; // reset return code
			else
				logger.printMessage("LIST_FAILED");
		}
	
		System.exit(rc);
	}	
	
	private String[] args;
	private DMCommandLineParser dmClp;	
	private CommandLineLogger logger ;
	/**
	 * Written by setGetBy at the start of process and read when choosing the fetch path.
	 */
	private int getBy = GET_NONE;
	private DeviceJobManagerProxy jobProxy;
	private DeviceManagerProxy deviceProxy;
	/**
	 * Starts empty, so the print methods and the final count work when no job was found.
	 */
	private ArrayList jobs = new ArrayList();
	private long total_amt = 0L;
	private boolean header_printed = false;
	private String outputFormat;
	private boolean printUTCTime = false;
	/**
	 * Built in parse and shared by every print method; it holds at most one row at a time.
	 */
	private TableFormatterInterface formatter;	
}
