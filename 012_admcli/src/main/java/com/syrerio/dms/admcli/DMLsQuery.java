package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.table.OutputFormat;
import com.syrerio.dms.admcli.table.TableFormatterFactory;
import com.syrerio.dms.admcli.table.TableFormatterInterface;
import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.proxy.NamedQueryManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DMLsQuery --This is a command line query utility wrapper for the NamedQueryManagerProxy 
 *
 *            
 */
public class DMLsQuery implements DMConstants, DMAdmCLIInterface
{
	public static final String copyright = "\n\n" + "(C) Copyright Acme Software 2000, 2002" + "\n\n";

	/**
	 * Options the parser accepts for this command; the -a flag is not listed here and is
	 * registered separately in init().
	 */
	private static final Object[][] OPTION_ARRAY =
	{
		OPT_OUT,
		OPT_NAMEDQUERY_URL,
		OPT_USER_ID,
		OPT_USER_PASSWORD,
		OPT_QUERY_NAME,
		OPT_QUERIES };

	private static final String COMMAND = "dmlsquery";

	private static final boolean ALLOW_LIST = false;
	private static final boolean USE_DEFAULT_USAGE = true;
	private static final boolean USE_DEFAULT_EXAMPLE = true;

	/** Default example note */
	private static final String[] DEFAULT_EXAMPE_NOTES = { "NOTE_LISTQ_TABLE" };

	private static final String EXAMPLE2 = "dmlsquery -a";
	private static final String[] EXAMPLE2_NOTES = { "NOTE_LISTQ_ALL" };

	private static final String EXAMPLE3 = "dmlsquery -out PAIR -qn myQuery1 myQuery2";
	private static final String[] EXAMPLE3_NOTES = { "NOTE_LISTQ_PAIR" };

	/**
	 * Fetch modes chosen by setGetBy(); process() acts only on GET_ALL or GET_BY_NAME_OR_ID.
	 */
	private static final int GET_NONE = 0;
	private static final int GET_ALL = 1;
	private static final int GET_BY_NAME_OR_ID = 2;

	private static final String[] COLUMN_NAME =
		{
			"QUERY_ID", "QUERY_NAME", "CONN_CAPABLE", "QUERY_DESCRIPTION", "WHERE_CLAUSE"
	};

	/**
	 * Evaluates to 4 (five columns minus one) and is handed to the SHORT output format in
	 * printShort().
	 */
	private static final int SHORT_FORM_COLUMN = COLUMN_NAME.length - 1;

	private static final String outputFormatDefault = "SHORT";

	/**
	 * Preset widths, one per entry of COLUMN_NAME and in the same order. The ID width is 19 - 1 =
	 * 18, and CONN_CAPABLE gets its header length, 12.
	 */
	private int[] columnSize =
		{  	
			Long.toString(Long.MAX_VALUE ).length() - 1,
			0,
			"CONN_CAPABLE".length(),
			0,
			0
	};

	private String[] args;

	private DMCommandLineParser dmClp;

	private CommandLineLogger logger;

	//one of GET_NONE, GET_ALL or GET_BY_NAME_OR_ID
	private int getBy = GET_NONE;

	private NamedQueryManagerProxy namedQueryProxy;

	//list of qualified named queries 
	private NamedQuery[] namedQueries;

	private String outputFormat;

	private TableFormatterInterface formatter;

	/**
	 * Sole constructor for DMLsQuery 
	 * 
	 * @param args The arguments entered from the command line
	 * 
	 */
	public DMLsQuery(String[] args)
	{
		this.args = args;
		dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
		logger = CommandLineLogger.getLogger();

	}

	/**
	 * Method implemented from DMAdmCLIInterface
	 * Called first to initialize the CommandLineParser
	 * 
	 * @return 0 Initialization done, 1 if initialization Failed
	 */
	public int init()
	{
		// Turn off console logger output
		Handler handlers[] = Logger.getLogger("").getHandlers();
		for (int index = 0; index < handlers.length; index++)
		{
			// True when a fresh ConsoleHandler is an instance of this handler's class, so
			// ConsoleHandler and its superclasses are silenced but subclasses of ConsoleHandler
			// are not.
			if( handlers[index].getClass().isInstance( new ConsoleHandler() ))
			{
				handlers[index].setLevel(Level.OFF);
			}
		}

		int retCode = RC_OK;
		try
		{
			// The parser must be initialised before flags, usage and examples are added to it.
			dmClp.init();
			dmClp.addFlag("a");

			//set usage to a common string and the command line option string
			dmClp.setUseDefaultUsage(false);
			dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("LSQUERY_USAGE"));

			// set up the example list
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);

			// add the additional samples
			dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
			dmClp.addExample(EXAMPLE3, EXAMPLE3_NOTES);

			logger.debug("DMlsQuery: init(): initialize successfully");
		}
		catch (InvalidCommandLineArgument e)
		{
			logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
	 * Method implemented from DMAdmCLIInterface
	 * Called to parse commandline arguments
	 * 
	 * @return 0 if parsing is done, 1 if error while parsing, 2 if no arguments or help entered 
	 */
	public int parse()
	{
		int retCode = RC_OK;
		// No arguments prints usage and examples and returns 2, which main() turns into exit code
		// 0.
		if (args == null || args.length == 0)
		{
			dmClp.printUsage();
			dmClp.printExample();
			return RC_HELP_ENTERED;
		}

		try
		{
			//parse the command line
			dmClp.parseCommandLine(args);
			// The formatter is built right after a successful parse and before the help check, so
			// process() always has one when parse() returned 0.
			logger.debug("DMLsQuery: parse(): parse successfully");

			// set up the table formatter
			formatter = TableFormatterFactory.get(TableFormatterFactory.PER_ROW, COLUMN_NAME, columnSize, dmClp.getMaxPrintColumnSize());

			//check for -help.  if so, print out stuff and exit
			if (dmClp.isHelpEntered())
			{
				logger.debug("DMLsQuery: parse(): help entered");
				dmClp.printUsage();
				dmClp.printExample();
				retCode = RC_HELP_ENTERED;
			}
		}
		catch (InvalidCommandLineArgument e)
		{
			logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
	 * Decides how the queries are fetched
	 * <br>int GET_NONE = 0;
	 * <br>int GET_ALL = 1;
	 * <br>int GET_BY_NAME_OR_ID = 2;	
	 * @return 0 set successful 
	 */
	private int setGetBy()
	{
		int retCode = RC_OK;
		// -a and -qn/-q exclude each other. Giving neither, or giving both, returns 1 and leaves
		// getBy at GET_NONE.
		getBy = GET_NONE;

		if (dmClp.isFlagSet("a"))
		{
			getBy = GET_ALL;
		}

		// -qn and -q may be combined; both feed the same name-or-ID lookup.
		if (dmClp.isSet("qn") || dmClp.isSet("q"))
		{
			if (getBy != GET_NONE)
			{
				getBy = GET_NONE;
				logger.printMessage("OPTION_CONFLICT", "-a");
				return RC_FAILED;
			}
			getBy = GET_BY_NAME_OR_ID;
		}

		if (getBy == GET_NONE)
		{
			logger.printMessage("GET_NO_JOB");
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
	 * Keys the queries by ID, so a query requested twice (by name and by ID, or by the same name
	 * twice) appears once; the last one put wins. Output is in ascending ID order, e.g. IDs 7, 3,
	 * 7 give [3, 7]. Empty input gives an empty array.
	 */
	private NamedQuery[] sortNamedQueries(NamedQuery[] nqs )
	{
		HashMap hm = new HashMap();
		
		for (int i = 0; i < nqs.length;i++)
		{
			hm.put(new Long(nqs[i].getQueryID()),nqs[i]);
		}
		Vector v= new Vector(hm.keySet());
		// The keys are Long values, so they sort numerically rather than as text.
		java.util.Collections.sort(v);
		NamedQuery[] sortedNamedQueries = new NamedQuery[v.size()];
		
		for (int i = 0; i < v.size(); i++)
		{
			sortedNamedQueries[i]=(NamedQuery)hm.get(v.get(i));
		}
		
		logger.debug("DMLsQuery: processGetByNameOrID(): " + v.toString());
		return sortedNamedQueries;	
	}

	/**
	 * @param nq The named queries to set, sorted by query ID.
	 */
	private void setNamedQueries(NamedQuery[] nq)
	{
		// Every path that fills namedQueries goes through here, so the printed list is always
		// deduplicated and sorted.
		namedQueries=sortNamedQueries(nq);
	}

	
	/**
	 * This process gets the queries by name or ID.
	 * @throws Exception
	 */
	private void processGetByNameOrID() throws Exception
	{
		String[] names = new String[0];
		ArrayList nq = new ArrayList();
		if (dmClp.isSet("qn"))
		{
			dmClp.getAttrList("qn");
			names = (String[])dmClp.getAttrList("qn").toArray(new String[0]);
			namedQueries = new NamedQuery[names.length];
			for (int i = 0; i < names.length; i++)
			{
				// Makes one proxy call per name; any exception aborts the whole listing and is
				// reported by process().
				nq.add(namedQueryProxy.getNamedQueryFromName(names[i]));
			}
		}

		if (dmClp.isSet("q"))
		{
			dmClp.getAttrList("q");
			String[] ids = (String[])dmClp.getAttrList("q").toArray(new String[0]);
			for(int i=0;i<ids.length;i++)
			{
				// A non-numeric ID throws NumberFormatException, which process() reports as
				// ERROR_LIST_EXP.
				nq.add(namedQueryProxy.getNamedQuery(Long.parseLong(ids[i])));
			}
		}
		// Results from names and IDs are merged first, then deduplicated by ID.
		setNamedQueries((NamedQuery[]) nq.toArray(new NamedQuery[0]));
	}

	
	private void processGetAll() throws Exception
	{
		// Lists every query name, then fetches each query with a separate call.
		String[] allnames=namedQueryProxy.getNamedQueries();
		NamedQuery[] nqs = new NamedQuery[allnames.length];
		for(int i = 0 ;i<allnames.length;i++)
		{
			nqs[i]=namedQueryProxy.getNamedQueryFromName(allnames[i]);
		}
		setNamedQueries(nqs);			
	}

	/**
	 * @param nq
	 */
	private void addToFormatter(NamedQuery nq)
	{
		// Cell order must match COLUMN_NAME; the long ID is turned into a string here.
		formatter.add("" + nq.getQueryID());
		formatter.add(nq.getQueryName());
		formatter.add(nq.getConnectionQueryCapable());
		formatter.add(nq.getDescription());
		formatter.add(nq.getQueryString());
	}


	private void printTable()
	{
		formatter.setFormat(new OutputFormat(OutputFormat.TABLE_LONG, 0));
		System.out.println(formatter.getHeader());

		for (int i = 0; i < namedQueries.length; i++)
		{
			addToFormatter(namedQueries[i]);
			System.out.println(formatter.getRow());
			// Clears the row so the next add() starts a new record; the formatter is shared by all
			// print methods.
			formatter.reset();
		}

	}


	private void printPair()
	{

		// Each record is preceded by a "#" line, and a closing "#" is printed only if there was at
		// least one record. An empty list prints nothing.
		String seperator="#";
	
		formatter.setFormat(new OutputFormat(OutputFormat.KEY_VALUE_PAIR, 0));
	
		for (int i = 0; i < namedQueries.length; i++)
		{
			addToFormatter(namedQueries[i]);
			System.out.println(seperator);
			System.out.println(formatter.getRow());	
			formatter.reset();
		}
	
		if (namedQueries.length>0)
		{
			System.out.println(seperator);
		}
	
	}


	private void printShort()
	{
		formatter.setFormat(new OutputFormat(OutputFormat.TABLE_SHORT, SHORT_FORM_COLUMN));
		System.out.println(formatter.getHeader());

		for (int i = 0; i < namedQueries.length; i++)
		{
			addToFormatter(namedQueries[i]);
			System.out.println(formatter.getRow());
			formatter.reset();
		}
		// Only the SHORT format reports truncated columns.
		ArrayList truncation = formatter.getTruncationNames();
		if (truncation.size() > 0)
		{
			logger.printMessage("COLUMN_TRUNCATE", truncation.toString());
		}

	}

	/**
	 * Method implemented from DMAdmCLIInterface
	 * called to process arguments passed in.  
	 * 
	 * @return 0 if no errors, 1 if it fails
	 */
	public int process()
	{
		int retCode = RC_OK;
		// Options are checked before any proxy is built, so a bad combination fails without
		// contacting the service.
		if (setGetBy() != RC_OK)
		{
			return RC_FAILED;
		}

		namedQueryProxy = new NamedQueryManagerProxy(dmClp.getUserID(), dmClp.getPassword());
		// Starts as "" so the error messages below have a value if getURL() throws.
		String urlString = "";
		try
		{
			// The service path is appended to the base URL the user gave.
			urlString = dmClp.getURL() + "/NamedQueryManagerService";
			//set the URL from user input
			URL url = new URL(urlString);
			namedQueryProxy.setEndPoint(url);
			namedQueryProxy.setLocale(Locale.getDefault());
			logger.debug("DMLsQuery: Process(): successfully set endpoint");
		}
		catch (MalformedURLException e)
		{
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		}
		catch (Exception e)
		{
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMLsQuery: process(): exception received:\n", e);
			return RC_FAILED;
		}

		//OK. Get the named queries here
		try
		{
			if(getBy ==  GET_BY_NAME_OR_ID)
			{
				processGetByNameOrID();
			}
			else if(getBy == GET_ALL)
			{
				processGetAll();
			}
			else
			{
				logger.hasError("invalid getby setting");
			}
			
			// SHORT is used when -out is absent; the format name is matched case-insensitively.
			outputFormat = outputFormatDefault;
			if (dmClp.isSet("out"))
			{
				outputFormat = dmClp.get("out");
				logger.debug("DMLsQuery: process(): outputFormat=" + outputFormat);
			}

			if (outputFormat.equalsIgnoreCase("TABLE"))
			{
				printTable();
			}
			else if(outputFormat.equalsIgnoreCase("PAIR"))
			{
				printPair();
			}
			else if (outputFormat.equalsIgnoreCase("SHORT"))
			{
				printShort();
			}
			else
			{
				logger.hasError("unacceptable output format");	
			}

			// The count reflects the deduplicated list.
			logger.printMessage("LIST_QUERY_DONE", "" + namedQueries.length);
			
			return retCode;
		}
		catch (Exception e)
		{
			logger.printMessage("ERROR_LIST_EXP", e);
			return RC_FAILED;
		}
	}

	/**
	 * The Java command line to run this class: java com.syrerio.dms.admcli.DMLsQuery -help
	 * Exits with 0 on success or when only usage was printed, 1 on failure.
	 */
	public static void main(String[] args)
	{
		DMLsQuery clp = new DMLsQuery(args);
		CommandLineLogger logger=CommandLineLogger.getLogger();

		int rc = RC_OK;
		// Each stage runs only if the previous one returned 0.
		rc = clp.init();

		if (rc == RC_OK)
		{
			rc = clp.parse();
		}

		if (rc == RC_OK)
		{
			rc = clp.process();
		}
		
		if( rc!=RC_OK)
		{
			// A return of 2 means usage or help was printed, which counts as success.
			if (rc == RC_HELP_ENTERED)
			{
				rc=RC_OK;
			}
			else
			{
				logger.printMessage("LIST_FAILED");
			}
		}

		System.exit(rc);

	}

}
