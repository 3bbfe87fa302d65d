/*
 * Command-line tool that registers one software entry with the remote software manager service.
 * main runs init, parse and process in that order on one instance, and the parser set up in init
 * carries the parsed options into process. process copies each supplied option into a Software
 * object, collects the job type entries into an array, sends the object with createSoftware and
 * prints the returned id.
 */
package com.syrerio.dms.admcli;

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

public class DMAddSoftware implements DMConstants, DMAdmCLIInterface{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Options accepted by this command, handed to the parser in the constructor.
     */
    private static final Object [][] OPTION_ARRAY = {
                                                    OPT_SW_NAME,
                                                    OPT_SW_VERSION,
                                                    OPT_SW_TYPE,
                                                    OPT_SW_JOB_TYPE,
                                                    OPT_ADDSOFTWARE_URL,
                                                    OPT_DESCRIPTIONS,
                                                    OPT_SOFTWARE_URL,
                                                    OPT_USER_ID,
                                                    OPT_USER_PASSWORD
                                                    };
    private static final String COMMAND = "dmaddsw";
    private static final boolean ALLOW_LIST = false;
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    private static final String [] DEFAULT_EXAMPE_NOTES = {
                                                    "NOTE_DEFAULT_ADD_SOFTWARE"
                                                    };
    /**
     * Second example, shown after the default one; it passes two entries to the job type option in
     * a single run.
     */
    private static final String EXAMPLE2="dmaddsw -n MySoftware2 -v 1.0 -t SMARTPHONE_PACKAGE -jt Smartphone_WM:SW_DIST Smartphone_WM:SW_REMOVAL -su http://server.example/Smartphone/SmartphoneMetaPackage2.txt";
    private static final String [] EXAMPLE2_NOTES = {
                                                   "NOTE_ADD_SOFTWARE"
                                                   };


    private String args[];
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;

    public DMAddSoftware(String[] args)
    {
       this.args = args;
       dmClp = new DMCommandLineParser(COMMAND, OPTION_ARRAY, ALLOW_LIST);
       logger = CommandLineLogger.getLogger();
    }

    public int init()
    {
       // Turns off root logging handlers whose class is ConsoleHandler or one of its superclasses,
       // so java.util.logging output does not reach the console.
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
            // Custom usage text replaces the parser's default usage, because default usage was
            // switched off on the line above.
            dmClp.setUsage("\n"+logger.getMessage("USAGE")+"\n"+logger.getMessage("ADDSW_USAGE"));
            //example
            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE);
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES);
            logger.debug("DMAddSoftware: init(): initialize parser successfully");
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

       // With no arguments, usage and examples are printed and RC_HELP_ENTERED is returned, which
       // main maps to exit code RC_OK.
       if(args==null || args.length==0)
       {
          dmClp.printUsage();
          dmClp.printExample();
          return RC_HELP_ENTERED;
       }

       try
       {
          dmClp.parseCommandLine(args);
          logger.debug("DMAddSoftware: parse(): parse successfully");
          // Help is checked only after parseCommandLine succeeds; an invalid option goes to the
          // catch below instead.
          if(dmClp.isHelpEntered())
          {
              logger.debug("DMAddSoftware: parse(): help entered");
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
        // /SoftwareManagerService, and any failure building it returns RC_FAILED before a Software
        // object exists.
        SoftwareManagerProxy proxy = new SoftwareManagerProxy(dmClp.getUserID(),
                                                  dmClp.getPassword());

        String urlString="";
        try
        {
            urlString = dmClp.getURL()+"/SoftwareManagerService";
            URL url = new URL(urlString);
            proxy.setEndPoint(url);
            proxy.setLocale(Locale.getDefault());
            logger.debug("DMAddSoftware: Process(): successfully set endpoint");
        }
        catch ( MalformedURLException e )
        {
            logger.printMessage("MALFORMED_URL",urlString,e);
            return RC_FAILED;
        }catch(Exception e){
            logger.printMessage("ERROR_CREATE_PROXY",urlString, e);
         logger.debug("DMAddSoftware: process(): exception received:\n", e);
            return RC_FAILED;
        }
        try{
            Software sw = new Software();
            // Each field is copied only when its option was given, so unset fields keep what the
            // Software constructor set.
            if(dmClp.isSet("n")){
                sw.setSoftwareName(dmClp.get("n"));
        }
            if(dmClp.isSet("v")){
                sw.setSoftwareVersion(dmClp.get("v"));
            }
            if(dmClp.isSet("su")){
                sw.setSoftwareURL(dmClp.get("su"));
            }
            if(dmClp.isSet("t")){
                sw.setSoftwareType(dmClp.get("t"));
            }
            if(dmClp.isSet("dsc")){
                sw.setSoftwareDescription(dmClp.get("dsc"));
            }
            if(dmClp.isSet("jt")){
                // Job type values are copied in order into a String array; with the second example
                // the array holds the two entries given after -jt.
                ArrayList strList = dmClp.getAttrList("jt");
                String [] dc_jts = new String[strList.size()];
                for(int i=0; i<strList.size(); i++)
                {
                   logger.debug("DMAddSW: process(): job_type="+strList.get(i));
                   dc_jts[i] = (String)strList.get(i);
                }
                sw.setDeviceClassJobTypes(dc_jts);
            }
            // createSoftware is called with the filled Software and null for its other two
            // arguments; the returned id is printed with CREATE_SOFTWARE_DONE.
            long sw_id = proxy.createSoftware(sw, null, null);
            logger.printMessage("CREATE_SOFTWARE_DONE",new Long(sw_id).toString());
        }
        catch (Exception e )
        {
           logger.printMessage("ERROR_CREATE_SOFTWARE",e);
           // Any exception from building or sending the entry becomes RC_FAILED, and main then
           // prints CREATE_SOFTWARE_FAILED.
           retCode = RC_FAILED;
        }

        return retCode;
    }

    /**
     * Runs init, parse and process, each only if the previous one returned RC_OK. It exits with
     * RC_OK on help and with the failing code otherwise.
     */
    public static void main(String[] args) {
      DMAddSoftware clp = new DMAddSoftware(args);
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
            logger.printMessage("CREATE_SOFTWARE_FAILED");
      }
      System.exit(rc);
    }
}
