/*
 * Implements the dmlsjob command, which lists Device Manager jobs either by filter criteria (-dc,
 * -g, -jt, -pr, -js, -j) or all at once (-a). main runs init, parse and process in order, and each
 * step runs only if the one before returned RC_OK. process builds a JobManagerProxy from the
 * parsed URL and credentials, then loops: it fetches up to max_records jobs, prints them in SHORT,
 * TABLE or PAIR form, and repeats while the job_id cursor says more pages remain. The fetched page
 * is stored in the jobs list, and the print methods read it from there through the shared
 * formatter.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.table.OutputFormat;
import com.syrerio.dms.admcli.table.TableFormatterFactory;
import com.syrerio.dms.admcli.table.TableFormatterInterface;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.proxy.JobManagerProxy;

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

/**
 * dmlsjob (Device Manager List Job) command. This class implements the DMLsJob
 * command. This command is used to show a list of jobs associated with the Device Manager.
 * <br><br>
 * The syntax is:
 * <pre>
 *    dmlsjob [-dc <device-class-name>] [-g <group-name>] [-pr <priority>]
 *          [-js <job-status>][-jt <job-type>] [-utc] [-a] [-out <SHORT | TABLE | PAIR>]
 *          [-j <job-id1> <job-id2> ...]
 * </pre>
 * <br>where<br>
 *    "-dc"     : DeviceClass
 *    "-g"      : Target Group
 *    "-jt"     : Job Type
 *    "-pr"     : Job Priority
 *    "-js"     : Job Status
 *    "-utc"    : Time Format
 *    "-a"      : list all jobs
 */
public class DMLsJob implements DMConstants, DMAdmCLIInterface
{
    public static final String copyright = 
           "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Options this command accepts as the parser's option definitions; the -a and -utc flags are
     * added separately in init.
     */
    private static final Object[][] OPTION_ARRAY = {
                                                    OPT_JOB_STATUS,
                                                    OPT_DEVICE_CLASS,
                                                    OPT_JOB_TYPE,
                                                    OPT_PRIORITY,
                                                    OPT_OWNER_GROUP,
                                                    OPT_OUT,
                                                    OPT_JOB_URL,
                                                    OPT_USER_ID,
                                                    OPT_USER_PASSWORD,
                                                    OPT_JOBS
                                                   };

    private static final String COMMAND = "dmlsjob";
    private static final boolean ALLOW_LIST = false;
 
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;

    /**
     * Page size passed to each query; a result longer than this is taken as a sign that more jobs
     * remain.
     */
    private static final int max_records = 500;
    private static final String[] DEFAULT_EXAMPE_NOTES = 
                                   { "NOTE_LIST_TABLE" };

    private static final String EXAMPLE2 = 
                                   "dmlsjob -a";
    private static final String[] EXAMPLE2_NOTES = 
                                   { "NOTE_LIST_ALL" };

    private static final String EXAMPLE3 = 
    "dmlsjob -utc -out PAIR -j 40226221730737046 40226224325308953";
    private static final String[] EXAMPLE3_NOTES = 
                                   { "NOTE_LIST_PAIR" };

    /**
     * Values for getBy, which setGetBy picks from the parsed options and process uses to choose
     * the query method.
     */
    private static final int GET_NONE = 0;
    private static final int GET_ALL = 1;
    private static final int GET_BY_CRITERIA = 2;

    /**
     * Column order here must match the order of formatter.add calls in addToFormatter, and
     * columnSize is indexed the same way.
     */
    private static final String[] COLUMN_NAME = 
                                  { "JOB_ID", "JOB_STATUS",
                                    "DEVICE_CLASS_NAME", "JOB_TYPE",
                                    "PRIORITY", "GROUP_NAME",
                                    "TARGET_DEVICE_ID", "TARGET_SCOPE",
                                    "SUMMITTED_TIME", "ACTIVATION_TIME",
                                    "EXPIRATION_TIME", "DESCRIPTION",
                                    "INTERVAL", "INTERVAL_UNIT",
                                    "NOTIFY", "JOB_PARMS",
                                    "QUERY_CRITERIA", "CONN_QUERY_CRITERIA"};


    private static final String OUTPUT_FORMAT_DEFAULT = "SHORT";
    /**
     * In SHORT output only the first six columns are printed: job id, status, device class, type,
     * priority and group name.
     */
    private static final int SHORT_FORM_COLUMNS = 6;

    /**
     * 19 characters less one gives a width of 18 for job ids, and the target device id column
     * reuses it.
     */
    private static final int JOB_ID_SIZE = 
                             "9223372036854775807".length()-1; // job id
    private static final int JOB_STATUS_SIZE = 
                             "EXECUTABLE".length(); // layed out to fix job status string
    private static final int DEVICE_CLASS_NAME_SIZE = 
                             "DEVICE_CLASS_NAME".length();
    private static final int JOB_TYPE_SIZE = "".length();

    private static final int PRIORITY_SIZE = 
                             "PRIORITY".length();
    private static final int GROUP_NAME_SIZE = "".length();
    private static final int TARGET_DEVICE_ID_SIZE = JOB_ID_SIZE;
    private static final int TARGET_SCOPE_SIZE = 
                             "TARGET_SCOPE".length();
    /**
     * Width of 20 characters, shared by the submitted, activation and expiration time columns.
     */
    private static final int TIME_SIZE =
                               // layed out to fix time string
                             "yyyy-mm-ddTHH:MM:SSZ".length(); 
    private static final int ACTIVATION_TIME_SIZE = TIME_SIZE;
    private static final int EXPIRATION_TIME_SIZE = TIME_SIZE;
    private static final int DESCRIPTION_SIZE = "".length();

    private static final int INTERVAL_SIZE = 
                               "INTERVAL".length();
    private static final int INTERVAL_UNIT_SIZE = 
                               "INTERVAL_UNIT".length();
    private static final int NOTIFY_SIZE = "NOTIFY".length();
    private static final int JOB_PARMS_SIZE = "".length();
    private static final int QUERY_CRITERIA_SIZE = "".length();
    private static final int CONN_QUERY_CRITERIA_SIZE = "".length();

    /**
     * Widths per column in COLUMN_NAME order, passed to the formatter factory in parse.
     */
    private int[] columnSize = {JOB_ID_SIZE, JOB_STATUS_SIZE, 
                                DEVICE_CLASS_NAME_SIZE, JOB_TYPE_SIZE, 
                                PRIORITY_SIZE, GROUP_NAME_SIZE,
                                TARGET_DEVICE_ID_SIZE, TARGET_SCOPE_SIZE,
                                TIME_SIZE, ACTIVATION_TIME_SIZE, 
                                EXPIRATION_TIME_SIZE, DESCRIPTION_SIZE,
                                INTERVAL_SIZE, INTERVAL_UNIT_SIZE, 
                                NOTIFY_SIZE, JOB_PARMS_SIZE, 
                                QUERY_CRITERIA_SIZE, CONN_QUERY_CRITERIA_SIZE};

    private String[] args;
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;
    /**
     * Stays GET_NONE until setGetBy runs; process refuses to query while it is GET_NONE.
     */
    private int getBy = GET_NONE;
    private JobManagerProxy jobProxy;
    private ArrayList jobs = new ArrayList();
    /**
     * Paging cursor: -1 before the first page, 0 once the last page is fetched, and otherwise the
     * id of the last job kept on the previous page, used as a JOB_ID > lower bound on the next
     * query.
     */
    private long job_id = -1;
    /**
     * Makes the TABLE and SHORT headers print only once across all pages.
     */
    private boolean header_printed = false;
    /**
     * Running count of jobs printed over all pages, reported when the loop ends.
     */
    private long total_amt = 0;
    private String outputFormat = null; 
    private boolean printUTCTime = false;
    private TableFormatterInterface formatter = null;

    /**
     * Only stores the arguments and builds the parser; options are not registered until init.
     */
    public DMLsJob (String[] args)
    {
        this.args = args;
        dmClp = new DMCommandLineParser(COMMAND, 
                                    OPTION_ARRAY, 
                                    ALLOW_LIST);
        logger = CommandLineLogger.getLogger();
    }

    /**
     * initialize the command
     *
     */ 
    public int init ()
    {
        // turn off console handler logging
        Handler[] handlers =
              Logger.getLogger( "" ).getHandlers();

        // Turns off every root-logger handler whose class is ConsoleHandler or a superclass of it,
        // so java.util.logging output does not mix with the command's console output.
        for ( int index = 0; index < handlers.length; index++ ) 
        {
             if ( handlers[index].getClass().isInstance(new ConsoleHandler()))
             {
                 handlers[index].setLevel(Level.OFF);
             }           
        }

        // Everything in the try block runs after dmClp.init(), because that call has to come
        // before flags, usage and examples are registered.
        int retCode = RC_OK;
        try {
            dmClp.init(); 
            // -a and -utc take no value, so they are registered as flags and read with isFlagSet
            // rather than isSet.
            dmClp.addFlag("a");
            dmClp.addFlag("utc");
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n"+logger.getMessage("USAGE")+"\n"+
                                logger.getMessage("LSJOB_USAGE"));
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
            dmClp.addExample(EXAMPLE3, EXAMPLE3_NOTES);
            logger.debug("DMLsJob: init(): initialize successfully");
        } catch (InvalidCommandLineArgument e) {
            logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED;
        }
        return retCode;
    }

    /**
     * parse the command arguments
     *
     */ 
    public int parse ()
    {
        int retCode = RC_OK;

        // With no arguments at all, usage and examples are printed and the help code is returned,
        // so main exits with RC_OK without querying.
        if (args == null || args.length ==0) {
          dmClp.printUsage();
          dmClp.printExample();
          return RC_HELP_ENTERED;
        }

        try {
            dmClp.parseCommandLine(args);
            logger.debug("DMLsJob: parse(): parse successfully");
            // The formatter is built after parsing so it can use the parser's maximum print column
            // size; it is shared by all three print methods.
            formatter = TableFormatterFactory.get(TableFormatterFactory.PER_ROW,
                                                   COLUMN_NAME, 
                                                   columnSize,
                                                   dmClp.getMaxPrintColumnSize());

            // Help is checked after parsing succeeds, and its return code stops main before
            // process runs.
            if (dmClp.isHelpEntered()) {
                logger.debug("DMLsJob: parse(): help entered");
                dmClp.printUsage();
                dmClp.printExample();
                retCode = RC_HELP_ENTERED;
            }
        } catch (InvalidCommandLineArgument e) {
            logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
            retCode = RC_FAILED;
        }
    
        return retCode;
    }

    private Job[] sortJobs(Job[] jobs) {
        // ensure jobs are sorted in ascending order
        HashMap hm = new HashMap();
        for (int i =0; i<jobs.length; i++) {
            hm.put(new Long(jobs[i].getJobID()), jobs[i]);
        }
    
        Vector v = new Vector(hm.keySet());
        Collections.sort(v);
        Job[] sortedJobs = new Job[v.size()];
    
        for (int i =0; i<v.size(); i++) {
            sortedJobs[i] = (Job) hm.get(v.get(i));
        }    
        return sortedJobs;
    }

    private void setJobs(ArrayList jobs) {
        this.jobs = jobs;
    }

    private ArrayList getJobs() {
        return jobs;
    }

    /**
     * Chooses between criteria and list-all mode; returns RC_FAILED when -a is combined with any
     * criteria option or when neither is given.
     */
    private int setGetBy() {
        int retCode = RC_OK;
        getBy = GET_NONE;
    
         // Setting any one of these options selects criteria mode; -out and -utc alone do not
         // count.
         if (dmClp.isSet("dc") || dmClp.isSet("g") ||
             dmClp.isSet("jt") || dmClp.isSet("pr") ||
             dmClp.isSet("js") || dmClp.isSet("j")) {
             getBy = GET_BY_CRITERIA;
         }
    
         // Example: "-a -js X" sets criteria mode first, then hits this branch, prints
         // OPTION_CONFLICT and resets getBy to GET_NONE.
         if (dmClp.isFlagSet("a")) {
            if (getBy != GET_NONE) {
               logger.printMessage("OPTION_CONFLICT","-a");
               getBy = GET_NONE;
               return RC_FAILED;
            }
            else {
                getBy = GET_ALL;
            }
         }
    
         if (getBy == GET_NONE) {
            logger.printMessage("GET_NO_JOB");
            retCode = RC_FAILED;
         }
         return retCode;
    }

    /**
     * Builds a query from the parsed criteria, runs it through jobProxy, and stores at most
     * max_records jobs while updating the job_id cursor.
     */
    private void processGetByCriteria()
                throws Exception {

        ArrayList jobList = null;
        ArrayList qcList = new ArrayList(); 
        ArrayList qcIDList = new ArrayList(); 
        Query q = null;
        QueryClause qc = null;
        q = new Query();

        if (dmClp.isSet("js")) {
            qc = new QueryClause();
            qc.setAttribute("JOB_STATUS");
            qc.setOperator("=");
            qc.setValue(dmClp.get("js"));
            qcList.add(qc);
        }

        if (dmClp.isSet("dc")) {
            qc = new QueryClause();
            qc.setAttribute("DEVICE_CLASS_NAME");
            qc.setOperator("=");
            qc.setValue(dmClp.get("dc"));
            qcList.add(qc);
        }

        if (dmClp.isSet("g")) {
            qc = new QueryClause();
            // The -g option filters on the DEVICE_GROUP_NAME attribute.
            qc.setAttribute("DEVICE_GROUP_NAME");
            qc.setOperator("=");
            qc.setValue(dmClp.get("g"));
            qcList.add(qc);
        }

        if (dmClp.isSet("jt")) {
            qc = new QueryClause();
            qc.setAttribute("JOB_TYPE");
            qc.setOperator("=");
            qc.setValue(dmClp.get("jt"));
            qcList.add(qc);
        }

        if (dmClp.isSet("pr")) {  
            qc = new QueryClause();
            qc.setAttribute("JOB_PRIORITY");
            qc.setOperator("=");
            qc.setValue(dmClp.get("pr"));
            qcList.add(qc);
        }

        // Each job id given after -j becomes its own equality clause, kept in a separate list so
        // the ids can be combined with OR rather than AND.
        if (dmClp.isSet("j")) {
            jobList = new ArrayList(dmClp.getAttrList("j"));
            for (int i=0; i<jobList.size(); i++) 
            {
               qc = new QueryClause();
               qc.setAttribute("JOB_ID");
               qc.setOperator("=");
               qc.setValue((String) jobList.get(i));
               qcIDList.add(qc);
            }
        }

        // On pages after the first, adds a lower bound so the next page begins after the last job
        // already shown.
        if (job_id > 0) 
        {
            qc = new QueryClause();
            qc.setAttribute("JOB_ID");
            qc.setOperator(">");
            qc.setValue(new Long(job_id).toString());
            qcList.add(qc);
        }
 
        // Counts how many clause groups are non-empty (0 to 2), which sets the size of the
        // expression array.
        int at = 0; 
        if (qcList.size() > 0) {
            at++;
        }

        if (qcIDList.size() > 0) {
            at++;
        }
        // The filter clauses are combined with AND and the id clauses with OR, and the filter
        // group comes first when both exist.
        QueryExpression[] qe = new QueryExpression[at];
        at = 0;   
        if (qcList.size() > 0) {
           qe[at] = new QueryExpression(); 
           qe[at].setQueryClauses((QueryClause[]) 
                        qcList.toArray(new QueryClause[0]));
           qe[at].setCondition("AND");
           at++;
        }

        if (qcIDList.size() > 0) {
           qe[at] = new QueryExpression(); 
           qe[at].setQueryClauses((QueryClause[]) 
                        qcIDList.toArray(new QueryClause[0]));
           qe[at].setCondition("OR");
           at++;
        }

        // Example: "-js X -j 1 2" yields two expressions, which become (JOB_STATUS=X) AND
        // (JOB_ID=1 OR JOB_ID=2); a single group is set on the query directly.
        if (qe.length < 2) // if qc and qcID has no more than one element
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
 
        q.setMaxRecords(max_records);
        logger.debug("DMLsJob: processGetByCriteria(): "+q.toString());
        // Any failure in the call propagates to process, which reports ERROR_LIST_EXP and returns
        // RC_FAILED.
        Job[] outJobs = jobProxy.getJobsFromQuery(q);
 
        ArrayList al = new ArrayList(Arrays.asList(outJobs));

        // A page of max_records jobs or fewer ends paging by setting job_id to 0.
        if (outJobs.length <= max_records) 
        {
          job_id = 0;
          setJobs(al);
        }
        else {
          // Example: 501 results set job_id to the id of the 500th job and drop the 501st, so the
          // next query asks for ids greater than that and re-fetches it.
          Job lastJob = outJobs[max_records-1];
          job_id = lastJob.getJobID();
          al.remove(max_records);
          setJobs(al);
        }
    }

    /**
     * List-all counterpart of processGetByCriteria, with the same paging rules for job_id and the
     * stored list.
     */
    private void processGetAll() 
                throws Exception {
        Query q = new Query();
        QueryClause qc = new QueryClause();
        QueryClause qc2 = new QueryClause();
        QueryExpression qe = new QueryExpression();

        // Base filter for list-all mode: JOB_TYPE compared with != against the literal string
        // "NULL".
        qc.setAttribute("JOB_TYPE");
        qc.setOperator("!=");
        qc.setValue("NULL");
        
        // With a cursor set, both clauses go into one expression; on the first page the single
        // clause is set on the query directly.
        if (job_id > 0) {
            qc2.setAttribute("JOB_ID");
            qc2.setOperator(">");
            qc2.setValue(new Long(job_id).toString());
            QueryClause[] qcs = {qc, qc2};
            qe.setQueryClauses(qcs);
            q.setQueryExpression(qe);
        } else {
            q.setQueryClause(qc);
        } 

        q.setMaxRecords(max_records);
        logger.debug("DMALsJob: processGetAll(): "+q.toString());
        Job[] outJobs = jobProxy.getJobsFromQuery(q);

        ArrayList al = new ArrayList(Arrays.asList(outJobs));

        // Same cursor update as in criteria mode: 0 ends the loop, and otherwise the 500th job's
        // id becomes the next lower bound.
        if (outJobs.length <= max_records) 
        {
          job_id = 0;
          setJobs(al);
        }
        else
        {
          Job lastJob = outJobs[max_records-1];
          job_id = lastJob.getJobID();
          al.remove(max_records);
          setJobs(al);
        }
    }

    private void setPrintUTCTime(boolean flag) {
        printUTCTime = flag;
    }

    private boolean isPrintUTCTime() {
        return printUTCTime;
    }

    /**
     * Adds one value per column, in COLUMN_NAME order, to the shared formatter; the caller reads
     * the row and then resets the formatter.
     */
    private void addToFormatter(Job job) {
        long[] ids = null;
        HashMap ht;
        String stringToPrint = "";
        StringBuffer stringBufferToPrint = new StringBuffer();
        // Numeric fields are turned into strings by concatenating them with an empty string.
        formatter.add(""+job.getJobID());
        formatter.add(job.getJobStatus());
        formatter.add(job.getDeviceClassName());
        formatter.add(job.getJobType());
        formatter.add(""+job.getJobPriority());
        formatter.add(job.getDeviceGroupName());

        // Target device ids are sorted ascending and joined with spaces, so the string keeps a
        // trailing space; sorting changes the job's own array in place.
        ids = job.getDevicesForJob();
        Arrays.sort(ids); 
        for (int j=0; j<ids.length; j++) {
            stringBufferToPrint.append(Long.toString(ids[j]))
            .append(" ");
        }
        formatter.add(stringBufferToPrint.toString());
    
        formatter.add(job.getJobTargetScope());

        // The -utc flag chooses UTC or local rendering for all three timestamps, each built from
        // the Date's millisecond value.
        if (isPrintUTCTime()) {
           formatter.add(dmClp.toUTCTime(job.getSubmittedTime().
                                    getTime()));
           formatter.add(dmClp.toUTCTime(job.getActivationTime().
                                    getTime()));
           formatter.add(dmClp.toUTCTime(job.getExpirationTime().
                                    getTime()));
        } else {
           formatter.add(dmClp.toLocalTime(job.getSubmittedTime().
                                     getTime()));
           formatter.add(dmClp.toLocalTime(job.getActivationTime().
                                     getTime()));
           formatter.add(dmClp.toLocalTime(job.getExpirationTime().
                                     getTime()));
        }

        formatter.add(job.getJobDescription());
        formatter.add(Integer.toString(job.getJobInterval()));
        formatter.add(job.getJobIntervalUnit());
        formatter.add(job.getSendNotification());

        // A null parameter map prints as an empty string rather than brackets.
        ht = job.getJobParmsMap();
        if (ht==null) {
           formatter.add("");
        }
        else {
            Vector v = new Vector(ht.keySet());
            Collections.sort(v);
            // Keys are sorted so the output is stable; for example a map {b=2, a=1} prints as
            // "[a=1, b=2]".
            stringToPrint = "[";
            for (int e = 0; e < v.size(); e++) {
               String key = (String) v.get(e);
               stringToPrint += key;
               stringToPrint += "="+(String) ht.get(key);
               stringToPrint += ", ";
            }
            // Removes the final ", " and closes the bracket.
            if (stringToPrint.length() > 2) {
                stringToPrint = stringToPrint.substring(0, 
                stringToPrint.length()-2);
                stringToPrint += "]";
            }
            formatter.add(stringToPrint);
        }

        formatter.add(job.getQueryCriteria());        
        formatter.add(job.getConnectionQueryCriteria());        
    }

    /**
     * Prints the current page as a long table, re-fetching each job so its device list can be
     * filled in before the row is built.
     */
    private void printTable() {
       Job job;
       int i;
       // The format is set only with the header, because the formatter keeps its TABLE_LONG format
       // for later pages.
       if (!header_printed) {
           formatter.setFormat(new OutputFormat(OutputFormat.TABLE_LONG, 0));
           System.out.println(formatter.getHeader());
           header_printed = true;
       }
       ArrayList jobs = getJobs();
       for (i=0; i<jobs.size(); i++) {
          job = (Job) jobs.get(i);
          try {
              // The job from the query is given the device ids from a separate getJob call; if
              // that call fails, only a debug message is logged and the query's device list is
              // kept.
              Job job2 = jobProxy.getJob(job.getJobID());
              job.setDevicesForJob(job2.getDevicesForJob());
          }
          catch (DeviceManagerException dme) {
              logger.debug("DMLsJob: printPair: "+dme);
          }
          addToFormatter(job);
        System.out.println(formatter.getRow());
        formatter.reset();
      }

    }

    /**
     * Prints the current page in short table form without re-fetching jobs, so device ids come
     * only from the query results.
     */
    private void printShort() {
       Job job;
       
       if (!header_printed) {
          formatter.setFormat(new OutputFormat(OutputFormat.TABLE_SHORT, SHORT_FORM_COLUMNS));
          System.out.println(formatter.getHeader());
          header_printed = true;
       }
       ArrayList jobs = getJobs();

       int i;
       for (i=0; i<jobs.size(); i++) {
           job = (Job) jobs.get(i);
           addToFormatter(job);
           System.out.println(formatter.getRow());
           formatter.reset();
       }
       
       // Names of columns whose values were cut to fit are reported after each page.
       ArrayList truncation = formatter.getTruncationNames();
       if (truncation.size() > 0) {
           logger.printMessage("COLUMN_TRUNCATE", truncation.toString());
       }

    }

    /**
     * Prints each job of the current page as key/value lines, re-fetching device ids the same way
     * as printTable; there is no header.
     */
    private void printPair() {

       formatter.setFormat(new OutputFormat(OutputFormat.KEY_VALUE_PAIR, 0));
       // Marks the start of each record; it is printed once more after the last record of a
       // non-empty page, so records are both opened and closed by it.
       String seperator = "#";
       Job job;
       int i;
       ArrayList jobs = getJobs();
       for (i=0; i<jobs.size(); i++) {
          job = (Job) jobs.get(i);
          try {
             Job job2 = jobProxy.getJob(job.getJobID());
             job.setDevicesForJob(job2.getDevicesForJob());
          }
          catch (DeviceManagerException dme) {
             logger.debug("DMLsJob: printPair: "+dme);
          }

          addToFormatter(job);
          System.out.println(seperator);
          System.out.println(formatter.getRow());    
          formatter.reset();
       }
       if (jobs.size() > 0)
          System.out.println(seperator);

    }


    /**
     * process the command
     *
     */ 
    public int process()
    {
        int retCode = RC_OK;
        
        String urlString = "";

        // Invalid or conflicting selection options fail before any proxy is created; the message
        // is printed in setGetBy.
        if (setGetBy() != RC_OK)
        {
            return RC_FAILED;
        }
             
        // The proxy uses the parsed user id and password and is reused for every page and every
        // getJob call.
        jobProxy = new JobManagerProxy(dmClp.getUserID(),
                                          dmClp.getPassword());
        try {
            // The service path is added to the base URL given on the command line.
            urlString = dmClp.getURL()+"/JobManagerService";
            URL url = new URL(urlString);
            jobProxy.setEndPoint(url);
            jobProxy.setLocale(Locale.getDefault());
            logger.debug("DMLsJob: Process(): successfully set endpoint");
        } catch (MalformedURLException e) {
            logger.printMessage("MALFORMED_URL", urlString, e);
            return RC_FAILED;
        } catch (Exception e) {
            logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
            logger.debug("DMLsJob: process(): exception received:\n",e);
            return RC_FAILED;
        }

        try {
            // Without -out the format is SHORT; the value is later compared without regard to
            // case, so "pair" also works.
            outputFormat = OUTPUT_FORMAT_DEFAULT; 
            if (dmClp.isSet("out")) {
                outputFormat = dmClp.get("out");
                logger.debug("DMLsJob: process(): outputFormat="+
                                     outputFormat);
            }

            // Read once here so that addToFormatter can check it for every row.
            if (dmClp.isFlagSet("utc")) {
                setPrintUTCTime(true);
            }

            // fetch and print jobs page by page until no more remain
            while (job_id != 0) {

                // Each pass fetches one page, which updates job_id, and then prints it; an unknown
                // mode or format logs an error and leaves the loop before the count is added.
                if (getBy == GET_BY_CRITERIA) {
                    processGetByCriteria();
                } else if (getBy == GET_ALL) {
                    processGetAll();
                } else {
                    logger.hasError("invalid get job by");
                    break;
                }

                if (outputFormat.equalsIgnoreCase("SHORT")) {
                    printShort();
                } else if (outputFormat.equalsIgnoreCase("PAIR")) {
                    printPair();
                } else if (outputFormat.equalsIgnoreCase("TABLE")) {
                    printTable();
                } else {
                    logger.hasError("unacceptable output format");
                    break;
                }

                // Adds the number of jobs printed on this page, which is at most max_records.
                total_amt += getJobs().size();
            }

            // Printed whenever the loop ends without an exception, including after a break for an
            // unknown output format.
            logger.printMessage("LIST_JOB_DONE", ""+total_amt);
        } // end try
        catch (Exception e) {
            logger.printMessage("ERROR_LIST_EXP", e);
            retCode = RC_FAILED;
        }
        return retCode;
    }


    /**
     * Entry point; the value returned by the last step that ran becomes the process exit code.
     */
    public static void main(String[] args)
    {
        DMLsJob clp = new DMLsJob(args);
    
        CommandLineLogger logger = CommandLineLogger.getLogger();
        int rc = RC_OK;

        // init, parse and process run in order, and each runs only if the one before returned
        // RC_OK.
        rc = clp.init();

        if (rc == RC_OK) {
            rc = clp.parse();
        }

        if (rc == RC_OK) {
            rc = clp.process();
        }

        // A help request exits with RC_OK, while any other non-OK code also prints LIST_FAILED and
        // is used as the exit code.
        if (rc != RC_OK) {
           if (rc == RC_HELP_ENTERED) {
              rc = RC_OK;
           } 
           else {
              logger.printMessage("LIST_FAILED");
           }
       
        }  
 
        System.exit (rc);
    }

}
