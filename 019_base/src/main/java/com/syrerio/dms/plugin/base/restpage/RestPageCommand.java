/*
 * Base type for rest-page commands. createCommand turns a command name into an instance of the
 * matching subclass by reflection. The caller then supplies a variable name, a value and a source
 * path through the setters, and only after that calls interpret with the shared variable and file
 * lists. The two CanBeDefined queries tell which of the optional fields a subclass actually uses.
 */
package com.syrerio.dms.plugin.base.restpage;

public abstract class RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommand.java, dms_plugin, dms_151 11/12/03 06:44:04";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /*
    * Commands are loaded by class name: RestPageCommand followed by the command name.
    * Returns null if no such command class can be instantiated.
    */
   public static RestPageCommand createCommand(String cmd)
   {
      // A null or empty name yields RestPageCommandNull, whose isNull returns true, instead of a
      // null result.
      if(cmd == null || cmd.equals("")) {
         cmd = "Null";
      }
      String cmdClassName = "com.syrerio.dms.plugin.base.restpage.RestPageCommand" + cmd;
      RestPageCommand command = null;
      try {
         // For example, "Part" loads RestPageCommandPart. Any failure, such as an unknown class, a
         // class of the wrong type or one with no usable constructor, is swallowed.
         command = (RestPageCommand)Class.forName(cmdClassName).newInstance();
      }
      catch(Exception e) {
      }
      return command;
   }

   public boolean isNull() {
      return false;
   }
   
   abstract boolean isVariableCanBeDefined();
   abstract boolean isSourcePathCanBeDefined();
   abstract void setVarName(String varName);
   abstract void setValue(String value);
   abstract void setSourcePath(String sourcePath);
   abstract void interpret(RestPageVarList varList, RestPageFileList fileList) throws RestPageException;
}
