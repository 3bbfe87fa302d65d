/*
 * Command-line tool that creates one named query on the remote named query service. It follows the
 * same init, parse, process sequence as the other commands, and one shared parser carries the
 * options from the command line to process. process fills a NamedQuery from the supplied options,
 * converts the query clause text into a Query with Parser, sends it through NamedQueryManagerProxy
 * and prints the new id.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.parser.Parser;
import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.proxy.NamedQueryManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMAddQuery implements DMConstants, DMAdmCLIInterface{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Options for this command. Unlike the job and software commands, no extra examples are added;
     * only the default example and its note are used.
     */
    private static final Object [][] OPTION_ARRAY = {
                                                    OPT_NAMEDQUERY_URL,
                                                    OPT_USER_ID,
                                                    OPT_USER_PASSWORD,
                                                    OPT_NAME,
                                                    OPT_DESCRIPTIONS,
                                                    OPT_CC,
                                                    OPT_QC
                                                    };
    private static final String COMMAND = "dmaddquery";
    private static final boolean ALLOW_LIST = false;
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    private static final String [] DEFAULT_EXAMPE_NOTES = {
                                                    "NOTE_DEFAULT_ADD_QUERY"
                                                    };

    private String args[];
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;
    private NamedQueryManagerProxy namedQueryProxy;
    private NamedQuery[] namedQueries;
    public DMAddQuery(String[] args)
    {
       this.args = args;
       dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
       logger = CommandLineLogger.getLogger();
    }

    public int init()
    {
       Handler [] handlers = Logger.getLogger("").getHandlers();
       for(int index=0, len = handlers.length; index < len; index++)
       {
          // Root handlers whose class is ConsoleHandler or a superclass of it are set to OFF,
          // which keeps java.util.logging output off the console.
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
            // Custom usage text replaces the parser's default usage.
            dmClp.setUsage("\n"+logger.getMessage("USAGE")+"\n"+logger.getMessage("ADDQUERY_USAGE"));
            //example
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            logger.debug("DMAddQuery: init(): initialize successfully");
        }
        catch ( InvalidCommandLineArgument e )
        {
           logger.printMessage("INIT_FAILED", e.getLocalizedMessage());
           retCode = RC_FAILED;
        }
        return retCode;
    }

    public int parse()
    {
       /* default error code */
       int retCode = RC_OK;

       // With no arguments only the usage is printed, not the examples, and RC_HELP_ENTERED lets
       // main exit with RC_OK.
       if(args==null || args.length==0)
       {
          dmClp.printUsage();
          return RC_HELP_ENTERED;
       }

       try
       {
          dmClp.parseCommandLine(args);
          logger.debug("DMAddQuery: parse(): parse successfully");
          // Help is honoured only after the whole command line parsed, so a parse error wins over
          // a help flag.
          if(dmClp.isHelpEntered())
          {
              logger.debug("DMAddQuery: parse(): help entered");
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

        // The proxy gets the parsed credentials. The endpoint is the parsed base URL plus
        // /NamedQueryManagerService, and a failure there returns before any query is built.
        NamedQueryManagerProxy proxy = new NamedQueryManagerProxy(dmClp.getUserID(),
                                                  dmClp.getPassword());

        String urlString="";
        try
        {
            urlString = dmClp.getURL()+"/NamedQueryManagerService";
            URL url = new URL(urlString);
            proxy.setEndPoint(url);
            proxy.setLocale(Locale.getDefault());
            logger.debug("DMAddQuery: Process(): successfully set endpoint");
        }
        catch ( MalformedURLException e )
        {
            logger.printMessage("MALFORMED_URL",urlString,e);
            return RC_FAILED;
        }catch(Exception e){
            logger.printMessage("ERROR_CREATE_PROXY",urlString, e);
            logger.debug("DMAddQuery: process(): exception received:\n", e);
            return RC_FAILED;
        }
        try{
            /* Create a named query */
            NamedQuery nq = new NamedQuery();
            // Each field is set only when its option was given; the others are left as the
            // NamedQuery constructor made them.
            if(dmClp.isSet("n")){ /* set the name */
                nq.setQueryName(dmClp.get("n"));
            }
            if(dmClp.isSet("dsc")){ /* set description */
                nq.setDescription(dmClp.get("dsc"));
            }
            if(dmClp.isSet("cc")){ /* set isConnectionQueryCapable */
                nq.setConnectionQueryCapable(dmClp.get("cc"));
            }
            if(dmClp.isSet("qc")){ /* set qc */
                /* Convert the query clause string to real query */
                Parser parser = new Parser();
                Query q = parser.evaluate(dmClp.get("qc"));
                // Logs the converted query so the result of the text conversion can be checked in
                // debug output.
                logger.debug("DMAddQuery: query="+q.toString());
                nq.setQuery(q);
            }
            // The server returns the new query's id, which is printed with CREATE_QUERY_DONE.
            long nqid = proxy.createNamedQuery(nq);
            logger.printMessage("CREATE_QUERY_DONE",new Long(nqid).toString());
        }
        catch (Exception e )
        {
           logger.printMessage("ERROR_CREATE_QUERY",e);
           // Any failure while building or sending the query becomes RC_FAILED, and main then
           // prints CREATE_QUERY_FAILED.
           retCode = RC_FAILED;
        }

        return retCode;
    }

    /**
     * Drives init, parse and process in order and stops at the first non-OK code; a help request
     * exits with RC_OK.
     */
    public static void main(String[] args) {
      DMAddQuery clp = new DMAddQuery(args);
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
            logger.printMessage("CREATE_QUERY_FAILED");
      }
      System.exit(rc);
    }
}
