package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.table.OutputFormat;
import com.syrerio.dms.admcli.table.TableFormatterFactory;
import com.syrerio.dms.admcli.table.TableFormatterInterface;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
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

/**
 * DMLsSw --This is a command line query utility wrapper for SoftwareManagerProxy
 *
 */
public class DMLsSw implements DMConstants, DMAdmCLIInterface
{
	public static final String copyright = "\n\n" + "(C) Copyright Acme Software 2000, 2002" + "\n\n";

	/**
	 * Options the parser accepts for this command; the -a and -utc flags are registered separately
	 * in init().
	 */
	private static final Object[][] OPTION_ARRAY =
	{
		OPT_SW_NAME,
		OPT_SW_TYPE,
		OPT_SW_VERSION,
		OPT_OUT,
		OPT_SOFTWARE_URL,
		OPT_USER_ID,
		OPT_USER_PASSWORD };

	private static final String COMMAND = "dmlssw";

	private static final boolean ALLOW_LIST = false;
	private static final boolean USE_DEFAULT_USAGE = true;
	private static final boolean USE_DEFAULT_EXAMPLE = true;

	/** Default example note */
	private static final String[] DEFAULT_EXAMPE_NOTES = { "NOTE_LISTS_TABLE" };

	private static final String EXAMPLE2 = "dmlssw -a";
	private static final String[] EXAMPLE2_NOTES = { "NOTE_LISTS_ALL" };

	private static final int GET_NONE = 0;
	private static final int GET_ALL = 1;
	private static final int GET_BY_CRITERIA = 2;

	private static final String[] COLUMN_NAME =
		{
			"SOFTWARE_NAME",
			"TYPE",
			"ID",
			"VERSION",
			"URL",
			"DESCRIPTION",
			"JOB_TYPES" };
	private static String[] COLUMN_REMAIN= new String[COLUMN_NAME.length];


	private static final String OUTPUT_FORMAT_DEFAULT = "SHORT";

	/**
	 * Equals COLUMN_NAME.length - 1 (7 - 1). Because it is written as a literal, it must be
	 * updated whenever the columns change.
	 */
	private static final int SHORT_FORM_COLUMNS = 6;

	// Preset column sizes; 0 leaves the width to the formatter
	private static final int c1 = 0;
	private static final int c2 = 0;
	/**
	 * Width of the ID column: Long.MAX_VALUE has 19 digits.
	 */
	private static final int c3 = Long.toString(Long.MAX_VALUE).length();
	private static final int c4 = 0;
	private static final int c5 = 0;
	private static final int c6 = 0;
	private static final int c7 = 0;

	/**
	 * One entry per column of COLUMN_NAME, in the same order.
	 */
	private int[] columnSize = { c1, c2, c3, c4, c5, c6, c7 };

	private String[] args;

	private DMCommandLineParser dmClp;

	private CommandLineLogger logger;

	//one of GET_NONE, GET_ALL or GET_BY_CRITERIA
	private int getBy = GET_NONE;

	private SoftwareManagerProxy swProxy;

	//list of qualified software 
	private Software[] software;

	private String outputFormat;

	private boolean wrapToNextLine = false;

	private TableFormatterInterface formatter;

	/**
	 * Sole constructor for DMLsSw 
	 * 
	 * @param args The arguments entered from the command line
	 * 
	 */
	public DMLsSw(String[] args)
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
			if (handlers[index].getClass().isInstance(new ConsoleHandler()))
			{
				handlers[index].setLevel(Level.OFF);
			}
		}

		int retCode = RC_OK;
		try
		{
			dmClp.init();
			dmClp.addFlag("a");
			dmClp.addFlag("utc");

			//set usage to a common string and the command line option string
			dmClp.setUseDefaultUsage(false);
			dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" + logger.getMessage("LSSW_USAGE"));

			// set up the example list
			dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
			dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);

			// add the additional samples
			dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);

			logger.debug("DMLsSw: init(): initialize successfully");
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
			logger.debug("DMLsSw: parse(): parse successfully");

			// set up the table formatter
			formatter =
				TableFormatterFactory.get(TableFormatterFactory.PER_ROW, COLUMN_NAME, columnSize, dmClp.getMaxPrintColumnSize());

			//check for -help.  if so, print out stuff and exit
			if (dmClp.isHelpEntered())
			{
				logger.debug("DMLsSw: parse(): help entered");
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
	 * @param sw The software to set.
	 */
	private void setSoftware(Software[] sw)
	{
		software = sw;
	}

	/**
	 * @return Returns the software.
	 */
	private Software[] getSoftware()
	{
		return software;
	}

	/**
	 * Decides how the software is fetched
	 * <br>int GET_NONE = 0;
	 * <br>int GET_ALL = 1;
	 * <br>int GET_BY_CRITERIA = 2;	
	 * @return 0 set successful 
	 */
	private int setGetBy()
	{
		int retCode = RC_OK;
		getBy = GET_NONE;

		// Any of -n, -t or -v selects criteria mode. Because this is checked first, a following -a
		// is rejected as a conflict.
		if (dmClp.isSet("n") || dmClp.isSet("t") || dmClp.isSet("v"))
		{
			getBy = GET_BY_CRITERIA;
		}

		if (dmClp.isFlagSet("a"))
		{
			if (getBy != GET_NONE)
			{
				logger.printMessage("OPTION_CONFLICT", "-a");
				getBy = GET_NONE;
				return RC_FAILED;
			}
			getBy = GET_ALL;
		}

		if (getBy == GET_NONE)
		{
			logger.printMessage("GET_NO_SW");
			retCode = RC_FAILED;
		}

		return retCode;
	}

	/**
		 * This process gets specified software by criteria
		 * @throws Exception
		 */
	private void processGetByCriteria() throws Exception
	{
		// Each given option becomes an equality clause, and the clauses are joined with AND.
		ArrayList qcList = new ArrayList();
		ArrayList qcIDList = new ArrayList();

		Query q = new Query();

		if (dmClp.isSet("n"))
		{
			QueryClause qc = new QueryClause();
			qc.setAttribute("SOFTWARE_NAME");
			qc.setOperator("=");
			qc.setValue(dmClp.get("n"));
			qcList.add(qc);
		}

		if (dmClp.isSet("t"))
		{
			QueryClause qc = new QueryClause();
			qc.setAttribute("SOFTWARE_TYPE");
			qc.setOperator("=");
			qc.setValue(dmClp.get("t"));
			qcList.add(qc);
		}

		if (dmClp.isSet("v"))
		{
			QueryClause qc = new QueryClause();
			qc.setAttribute("SOFTWARE_VERSION");
			qc.setOperator("=");
			qc.setValue(dmClp.get("v"));
			qcList.add(qc);
		}

		// The expressions are counted first and then filled, so the array has no empty slots.
		int at = 0;

		if (qcList.size() > 0)
		{
			at++;
		}
		if (qcIDList.size() > 0)
		{
			at++;
		}
		QueryExpression[] qe = new QueryExpression[at];

		at = 0;

		if (qcList.size() > 0)
		{
			qe[at] = new QueryExpression();
			qe[at].setQueryClauses((QueryClause[]) qcList.toArray(new QueryClause[0]));
			qe[at].setCondition("AND");
			at++;
		}

		if (qcIDList.size() > 0)
		{
			qe[at] = new QueryExpression();
			qe[at].setQueryClauses((QueryClause[]) qcIDList.toArray(new QueryClause[0]));
			qe[at].setCondition("OR");
			at++;
		}

		// This relies on setGetBy() having ensured at least one of -n, -t or -v. With none of
		// them, qe is empty and qe[0] throws ArrayIndexOutOfBoundsException. A single expression
		// is used directly, while two are wrapped in an AND expression.
		if (qe.length < 2)
		{
			q.setQueryExpression(qe[0]);
		}
		else
		{
			QueryExpression qe2 = new QueryExpression();
			qe2.setQueryExpressions(qe);
			qe2.setCondition("AND");
			q.setQueryExpression(qe2);
		}

		logger.debug("DMLsSw: processGetByCriteria(): " + q.toString());

		this.setSoftware(swProxy.getSoftwareFromQuery(q));
	}

	/**
	 * Gets all software with a non-null software type.
	 *   
	 * @throws Exception
	 */
	private void processGetAll() throws Exception
	{
		Query q = new Query();
		QueryClause qc = new QueryClause();

		qc.setAttribute("SOFTWARE_TYPE");
		qc.setOperator("!=");
		// The value is passed as the literal string "NULL".
		qc.setValue("NULL");
		q.setQueryClause(qc);

		logger.debug("DMALsSw: processGetAll(): " + q.toString());

		this.setSoftware(swProxy.getSoftwareFromQuery(q));
	}

	/**
	 * @param sw
	 */
	private void addToFormatter(Software sw)
	{

		// Cell order must match COLUMN_NAME, with seven add() calls per row.
		formatter.add(sw.getSoftwareName());
		formatter.add(sw.getSoftwareType());
		formatter.add("" + sw.getSoftwareID());
		formatter.add(sw.getSoftwareVersion());
		formatter.add(sw.getSoftwareURL());
		formatter.add(sw.getSoftwareDescription());

		// Each job type is followed by a space, e.g. {"A", "B"} gives "A B ". A null or empty
		// array still adds an empty cell, so the row keeps seven cells.
		String[] dc_jts = sw.getDeviceClassJobTypes();
		StringBuffer stb = new StringBuffer();

		if (dc_jts != null && dc_jts.length > 0)
		{
			for (int i = 0; i < dc_jts.length; i++)
			{
				stb.append(dc_jts[i]).append(" ");
			}
		}

		formatter.add(stb.toString());

	}

	private void printTable()
	{

		formatter.setFormat(new OutputFormat(OutputFormat.TABLE_LONG, 0));
		System.out.println(formatter.getHeader());

		Software[] software = getSoftware();
		for (int i = 0; i < software.length; i++)
		{
			addToFormatter(software[i]);
			System.out.println(formatter.getRow());
			// Clears the row so the next add() starts a new record; the formatter is shared by all
			// print methods.
			formatter.reset();
		}
	}

	private void printShort()
	{
		formatter.setFormat(new OutputFormat(OutputFormat.TABLE_SHORT, SHORT_FORM_COLUMNS));
		System.out.println(formatter.getHeader());

		Software[] software = getSoftware();
		for (int i = 0; i < software.length; i++)
		{
			addToFormatter(software[i]);
			System.out.println(formatter.getRow());
			formatter.reset();
		}

		ArrayList truncation = formatter.getTruncationNames();
		if (truncation.size() > 0)
		{
			logger.printMessage("COLUMN_TRUNCATE", truncation.toString());
		}

	}

	private void printPair()
	{
		formatter.setFormat(new OutputFormat(OutputFormat.KEY_VALUE_PAIR, 0));

		// Each record is preceded by a "#" line, and a closing "#" is printed only if there was at
		// least one record. An empty result prints nothing.
		String seperator = "#";
		Software[] software = getSoftware();
		
		for (int i = 0; i < software.length; i++)
		{
			addToFormatter(software[i]);
			System.out.println(seperator);
			System.out.println(formatter.getRow());
			formatter.reset();
		}

		if( software.length > 0)
		{
			System.out.println(seperator);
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

		swProxy = new SoftwareManagerProxy(dmClp.getUserID(), dmClp.getPassword());
		// Starts as "" so the error messages below have a value if getURL() throws.
		String urlString = "";
		try
		{
			urlString = dmClp.getURL() + "/SoftwareManagerService";
			//set the URL from user input
			URL url = new URL(urlString);
			swProxy.setEndPoint(url);
			swProxy.setLocale(Locale.getDefault());
			logger.debug("DMLsSw: Process(): successfully set endpoint");
		}
		catch (MalformedURLException e)
		{
			logger.printMessage("MALFORMED_URL", urlString, e);
			return RC_FAILED;
		}
		catch (Exception e)
		{
			logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
			logger.debug("DMLsSw: process(): exception received:\n", e);
			return RC_FAILED;
		}

		//OK. Get the software here
		try
		{
			if (getBy == GET_BY_CRITERIA)
			{
				processGetByCriteria();
			}
			else if (getBy == GET_ALL)
			{
				processGetAll();
			}
			else
			{
				logger.hasError("invalid get software by");
			}

			// SHORT is used when -out is absent; the format name is matched case-insensitively.
			outputFormat = OUTPUT_FORMAT_DEFAULT;
			if (dmClp.isSet("out"))
			{
				outputFormat = dmClp.get("out");
				logger.debug("DMLsSw: process(): outputFormat=" + outputFormat);
			}

			if (outputFormat.equalsIgnoreCase("SHORT"))
			{
				printShort();
			}
			else if (outputFormat.equalsIgnoreCase("PAIR"))
			{
				printPair();
			}
			else if (outputFormat.equalsIgnoreCase("TABLE"))
			{
				printTable();
			}
			else
			{
				logger.hasError("unacceptable output format");
			}

			logger.printMessage("LIST_SW_DONE", "" + getSoftware().length);

			return retCode;
		}
		catch (Exception e)
		{
			logger.printMessage("ERROR_LIST_EXP", e);
			return RC_FAILED;
		}
	}

	/**
	 * The Java command line to run this class: java com.syrerio.dms.admcli.DMLsSw -help
	 * Exits with 0 on success or when only usage was printed, 1 on failure.
	 */
	public static void main(String[] args)
	{
		DMLsSw clp = new DMLsSw(args);
		CommandLineLogger logger = CommandLineLogger.getLogger();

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

		if (rc != RC_OK)
		{
			// A return of 2 means usage or help was printed, which counts as success.
			if (rc == RC_HELP_ENTERED)
			{
				rc = RC_OK;
			}
			else
			{
				logger.printMessage("LIST_FAILED");
			}
		}
		System.exit(rc);
	}
}
