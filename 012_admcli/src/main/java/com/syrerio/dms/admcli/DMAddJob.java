/*
 * Command-line tool that creates one job on the remote job manager service. main calls init, parse
 * and process on one instance and stops at the first step that does not return RC_OK. All three
 * steps share the parser built in the constructor, so init must configure it before parse reads
 * the arguments, and process then reads the parsed options. process copies each supplied option
 * into a Job, sends it through a JobManagerProxy and prints the new job id.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.proxy.JobManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMAddJob implements DMConstants, DMAdmCLIInterface{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Options the parser accepts for this command; process later reads the parsed values by short
     * keys such as "dc" or "tq".
     */
    private static final Object [][] OPTION_ARRAY = {
                                                    OPT_DEVICE_CLASS,
                                                    OPT_TARGET_QUERY,
                                                    OPT_CONNECTION_QUERY,
                                                    OPT_OWNER_GROUP,
                                                    OPT_JOB_TYPE,
                                                    OPT_TARGET_SCOPE,
                                                    OPT_NOTIFY_DEVICES,
                                                    OPT_ACTIVATION_DATE,
                                                    OPT_PERIODIC_INTERVAL,
                                                    OPT_PERIODIC_INTERVAL_UNIT,
                                                    OPT_EXPIRATION_DATE,
                                                    OPT_PRIORITY,
                                                    OPT_DESCRIPTIONS,
                                                    OPT_JOBPARMS,
                                                    OPT_JOB_URL,
                                                    OPT_USER_ID,
                                                    OPT_USER_PASSWORD,
                                                    OPT_DEVICE_NAMES,
                                                    OPT_DEVICES
                                                    };
    private static final String COMMAND = "dmaddjob";
    private static final boolean ALLOW_LIST = false;
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    /**
     * Note keys attached to the default example through setDefaultExampleNote in init.
     */
    private static final String [] DEFAULT_EXAMPE_NOTES = {
                                                    "NOTE_UTC_TIME_IN_USE"
                                                    };
    /**
     * Extra usage examples that init adds after the default example, each paired with the note
     * keys declared right after it.
     */
    private static final String EXAMPLE2="dmaddjob -dc BaseOMADM -jt NOTIFICATION -n d1";
    private static final String [] EXAMPLE2_NOTES = {
                                                   "NOTE_DEFAULT_URL_IN_USE"
                                                   };
    private static final String EXAMPLE3="dmaddjob -tq mydevices -cq myconnections -jt DEVICE_CFG -dc Wince";
    private static final String [] EXAMPLE3_NOTES = {
                                                   "NOTE_TARGET_QUERY"
                                                   };
    /**
     * Raw arguments, kept from construction until parse hands them to the parser.
     */
    private String args[];
    /**
     * Parser shared by init, parse and process; it holds both the usage configuration and the
     * parsed option values.
     */
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;

    public DMAddJob(String[] args)
    {
       this.args = args;
       dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
       logger = CommandLineLogger.getLogger();
    }

    public int init()
    {
       // Silences console output from java.util.logging. isInstance tests a fresh ConsoleHandler
       // against each root handler's class, so a handler whose class is ConsoleHandler or one of
       // its superclasses gets level OFF, while other handlers keep their level.
       Handler [] handlers = Logger.getLogger("").getHandlers();
       for(int index=0, len = handlers.length; index < len; index++)
       {
          if( handlers[index].getClass().isInstance(new ConsoleHandler()) )
             handlers[index].setLevel(Level.OFF);
       }

       //default error code
       int retCode = RC_OK;
       try
        {
            dmClp.init();
            //usage
            dmClp.setUseDefaultUsage(false);
            // The usage text joins two message lookups with line breaks and replaces the parser's
            // default usage, because default usage was just switched off.
            dmClp.setUsage("\n"+logger.getMessage("USAGE")+"\n"+logger.getMessage("ADDJOB_USAGE"));
            //example
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
            dmClp.addExample(EXAMPLE3, EXAMPLE3_NOTES);
            logger.debug("DMAddJob: init(): initialize parser successfully");
        }
        catch ( InvalidCommandLineArgument e )
        {
           logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
           // A parser setup failure becomes RC_FAILED, which makes main skip parse and process.
           retCode = RC_FAILED;
        }
        return retCode;
    }

    public int parse()
    {
       /* default error code */
       int retCode = RC_OK;

       // A missing or empty argument list is treated like a help request: usage and examples are
       // printed, and RC_HELP_ENTERED makes main exit with RC_OK without calling process.
       if(args==null || args.length==0)
       {
          dmClp.printUsage();
          dmClp.printExample();
          return RC_HELP_ENTERED;
       }

       try
       {
          dmClp.parseCommandLine(args);
          logger.debug("DMAddJob: parse(): parse successfully");
          // Help is checked only after a successful parse, so a help flag combined with an invalid
          // option reports the parse error instead.
          if(dmClp.isHelpEntered())
          {
              logger.debug("DMAddJob: parse(): help entered");
              dmClp.printUsage();
               dmClp.printExample();
               retCode = RC_HELP_ENTERED;
          }
       }
       catch ( InvalidCommandLineArgument e )
       {
           logger.printMessage("PARSE_FAILED", e.getLocalizedMessage());
           retCode = RC_FAILED;
       }
       return retCode;

    }

    public int process()
    {
        /* default error code */
        int retCode = RC_OK;

        // Credentials come from the parsed options; the endpoint is set next, and any failure
        // there returns RC_FAILED before a job is built.
        JobManagerProxy proxy = new JobManagerProxy(dmClp.getUserID(),
                                                  dmClp.getPassword());

        String urlString="";
        try
        {
            // The service path is appended to the parsed base URL, so a base of B becomes
            // B/JobManagerService. A string that URL rejects is reported as MALFORMED_URL, and any
            // other exception as ERROR_CREATE_PROXY.
            urlString = dmClp.getURL()+"/JobManagerService";
            URL url = new URL(urlString);
            proxy.setEndPoint(url);
            proxy.setLocale(Locale.getDefault());
            logger.debug("DMAddJob: Process(): successfully set endpoint");
        }
        catch ( MalformedURLException e )
        {
            logger.printMessage("MALFORMED_URL",urlString,e);
            return RC_FAILED;
        }catch(Exception e){
            logger.printMessage("ERROR_CREATE_PROXY",urlString, e);
         logger.debug("DMAddJob: process(): exception received:\n", e);
            return RC_FAILED;
        }
        try{
            Job job = new Job();
            // Each option is copied only when the parser reports it set, so the fields of an unset
            // option keep whatever the Job constructor gave them.
            if(dmClp.isSet("dc")){
                job.setDeviceClassName(dmClp.get("dc"));
        }
            if(dmClp.isSet("tq")){
                // A named query is referenced by a one-clause Query of the form QUERY_NAME =
                // value; with tq set to mydevices the clause reads QUERY_NAME = mydevices. The
                // target query goes to setQuery, and the connection query below goes to
                // setConnectionQuery with the same clause shape.
                Query q = new Query();
                QueryClause qc = new QueryClause();
                qc.setAttribute("QUERY_NAME");
                qc.setOperator("=");
                qc.setValue(dmClp.get("tq"));
                q.setQueryClause(qc);
                job.setQuery(q);
            }
            if(dmClp.isSet("cq")){
                Query q = new Query();
                QueryClause qc = new QueryClause();
                qc.setAttribute("QUERY_NAME");
                qc.setOperator("=");
                qc.setValue(dmClp.get("cq"));
                q.setQueryClause(qc);
                job.setConnectionQuery(q);
            }
            if(dmClp.isSet("g")){
                job.setDeviceGroupName(dmClp.get("g"));
            }
            if(dmClp.isSet("jt")){
                job.setJobType(dmClp.get("jt"));
            }
            if(dmClp.isSet("ts")){
                job.setJobTargetScope(dmClp.get("ts"));
            }
            if(dmClp.isSet("no")){
                job.setSendNotification(dmClp.get("no"));
            }
            if(dmClp.isSet("ad"))
            {
                // The parsed Date is wrapped in a GregorianCalendar for the default time zone and
                // locale; setTime keeps the same instant, so only the calendar's field view
                // depends on the local zone.
                Calendar cal = new GregorianCalendar();
                cal.setTime(dmClp.getDate("ad"));
                job.setActivationTime(cal);
            }
            if(dmClp.isSet("pi"))
            {
                job.setJobInterval(dmClp.getInt("pi"));
            }
            if(dmClp.isSet("piu")){
                job.setJobIntervalUnit(dmClp.get("piu"));
            }
            if(dmClp.isSet("ed"))
            {
                Calendar cal = new GregorianCalendar();
                cal.setTime(dmClp.getDate("ed"));
                job.setExpirationTime(cal);
            }
            if(dmClp.isSet("pr"))
            {
                job.setJobPriority(dmClp.getInt("pr"));
            }
            if(dmClp.isSet("dsc"))
            {
                job.setJobDescription(dmClp.get("dsc"));
            }
            if(dmClp.isSet("jp")){
                HashMap jobParms_attrs = new HashMap();

                // The attribute map is copied into a new HashMap, so the job holds its own map
                // rather than the one the parser returned.
                jobParms_attrs = new HashMap(dmClp.getAttrMap("jp"));

                job.setJobParmsMap(jobParms_attrs);
            }
            if(dmClp.isSet("d")){
              logger.debug("DMAddJob: process(): getDevices --");
          // Device entries must be decimal numbers. Each is parsed with Long.parseLong in list
          // order, so entries "12" and "34" give ids {12, 34}. A non-numeric entry throws
          // NumberFormatException, which the catch below turns into RC_FAILED without creating the
          // job.
          ArrayList strList = dmClp.getAttrList("d");
          long [] device_ids = new long[strList.size()];
          for(int i=0; i<strList.size(); i++)
          {
             long id = (Long.parseLong((String)strList.get(i)));
                  logger.debug("DMAddJob: process(): device="+id);
             device_ids[i] = id;
          }
          job.setDevicesForJob(device_ids);
            }
            if(dmClp.isSet("n")){
              // Device names are copied in order into a String array; an empty list yields an
              // empty array.
              ArrayList dnList = new ArrayList(dmClp.getAttrList("n"));
              String[] device_names = new String[dnList.size()];
              for(int i=0; i<dnList.size(); i++)
              {
                 String dName = (String)dnList.get(i);
                 logger.debug("DMAddJob: process(): dn: "+dName);
                 device_names[i] = dName;
              }
              job.setDeviceNamesForJob(device_names);
            }
            long job_id = proxy.createJob(job);
            logger.printMessage("CREATE_JOB_DONE",new Long(job_id).toString());
        }
        catch (Exception e )
        {
           logger.printMessage("ERROR_CREATE_JOB",e);
           // Any exception while building or sending the job is reported as ERROR_CREATE_JOB and
           // returned as RC_FAILED.
           retCode = RC_FAILED;
        }

        return retCode;
    }

    /**
     * Runs the three steps and ends the JVM with the resulting code. RC_HELP_ENTERED is mapped to
     * RC_OK so that a help request is not a failure; any other non-OK code prints
     * CREATE_JOB_FAILED after the failing step's own message.
     */
    public static void main(String[] args) {
      DMAddJob clp = new DMAddJob(args);
      CommandLineLogger logger = CommandLineLogger.getLogger();

      int rc = RC_OK;

      rc = clp.init();
      //Return code for init():
      //0: successful
      //1: initialization error

      if (rc == RC_OK)
      {
         rc = clp.parse();
         //Return codes for parse():
         //0: successful
         //1: error
         //2: help entered
      }

      if (rc == RC_OK)
      {
         rc = clp.process();
         //Return codes for process():
         //0: successful
         //1: error
      }

      if(rc != RC_OK)
      {
         if(rc == RC_HELP_ENTERED)
            rc = RC_OK;
         else
            logger.printMessage("CREATE_JOB_FAILED");
      }
      System.exit(rc);
    }
}
