/*
 * Single entry point that dispatches to a command class named by the first argument. It loads the
 * class by reflection and builds it with the remaining arguments through its first public
 * constructor. It then runs init, parse and process itself instead of calling that command's own
 * main.
 */
package com.syrerio.dms.admcli;

import java.lang.reflect.Constructor;

public class DMAdmCLI implements DMConstants {
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public static void main(String[] args) {

      DMAdmCLIInterface clp = null;

      CommandLineLogger logger = CommandLineLogger.getLogger();

      if( args.length <= 0){
         System.out.println(logger.getMessage("MISSING_COMMAND_ERROR"));
         System.exit(1);
      } else {
        // For the arguments DMAddJob -jt X, the class com.syrerio.dms.admcli.DMAddJob is built
        // with {"-jt", "X"}.
        String class_name = "com.syrerio.dms.admcli."+args[0];
        try {
           Class cli_class = Class.forName(class_name);
           Constructor[] constructors = cli_class.getConstructors();
           String [] new_args = new String[args.length-1];
           for(int i=1; i<args.length;i++){
              new_args[i-1] = args[i];
           }
           // Wrapping the array in an Object array makes newInstance pass it as the single
           // constructor parameter.
           Object [] parms = new Object[1];
           parms[0] = new_args;
           clp = (DMAdmCLIInterface)constructors[0].newInstance(parms);
        } catch ( Exception cne ) {
           System.out.println(cne);
              System.out.println(logger.getMessage("MISSING_COMMAND_ERROR"));
           System.exit(1);
        }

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

        // Help maps to RC_OK; any other failure prints LIST_FAILED, whichever command ran.
        if(rc != RC_OK)
        {
           if(rc == RC_HELP_ENTERED)
              rc = RC_OK;
           else
              logger.printMessage("LIST_FAILED");
        }
        System.exit(rc);
      }
    }
}
