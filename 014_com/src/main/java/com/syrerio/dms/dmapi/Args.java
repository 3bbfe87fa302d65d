package com.syrerio.dms.dmapi;

import java.util.Vector;

/** 
 * Fetches arguments one by one through nextArg(), transparently
 * reading arguments from included files given as "@filename".
 * 
 */
abstract class Args {

   public final static  String copyright ="\n\n"+ "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   /**
    * The push-back stack of arguments returned through ungetArg().
    */
   Vector ungetArgs = new Vector();

   /**
    * The included file arguments reader
    */
   Args included;

   /**
    * Returns the next argument, taking pushed-back arguments first, then
    * arguments of an included file, then those from implNextArg().
    * 
    * @return the next argument from the command line
    */ 
   public String nextArg() {
      // Pushed-back arguments come back last-in first-out. They are returned as they are, so one
      // starting with "@" is not expanded.
      if (ungetArgs.size()>0) {
        String result = (String) ungetArgs.lastElement();
        ungetArgs.removeElementAt(ungetArgs.size()-1);
        return result;
      }

      String result;

      // An included file is read to its end first. When it returns null it is dropped and reading
      // resumes from this source.
      if (this.included!=null) {
         result = included.nextArg();
         if (result==null) {
            included = null;
            result = nextArg();
         }
      } else {         
         result = implNextArg();      
      }

      // An argument starting with "@" is replaced by the first argument read from that file; the
      // "@name" itself is never returned.
      if (result!=null && result.startsWith("@")) {
         included = new FileArgs(result.substring(1));
         result = nextArg();
      }

      return result;
   }
   
   /**
    * Must return null once no arguments are left, since nextArg treats null as the end.
    */
   protected abstract String implNextArg();

   /**
    * While a file is being read, the token goes onto that reader's stack, so it comes back before
    * the file's remaining arguments.
    */
   public void ungetArg(String token) {
      if (included!=null)
         included.ungetArg(token);
      else
         ungetArgs.addElement(token);
   }
}
