/*
 * Command that registers a template file with the file list. It builds the entry from its expanded
 * value and expanded source path, and it can also bind the expanded value to a variable for later
 * commands.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageCommandTemplate extends RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommandTemplate.java, dms_plugin, dms_151 11/12/03 06:44:13";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   String varName;
   String value;
   String sourcePath;

   boolean isVariableCanBeDefined() { return true; }
   boolean isSourcePathCanBeDefined() { return true; }
   void setVarName(String varName)
   {
      this.varName = varName;
   }
   void setValue(String value) 
   {
      this.value = value;
   }
   void setSourcePath(String sourcePath)
   {
      this.sourcePath = sourcePath;
   }
   void interpret(RestPageVarList varList, RestPageFileList fileList) throws RestPageException
   {
      // The expanded value replaces the stored one, so interpreting the same instance twice
      // expands it a second time.
      value = varList.evaluateString(value);
      // A null or empty variable name only skips the binding; the template file is still added.
      if(!(varName == null || varName.equals("")))
         varList.add(varName, value);
      fileList.addTemplateFile(value, varList.evaluateString(sourcePath));
   }
}
