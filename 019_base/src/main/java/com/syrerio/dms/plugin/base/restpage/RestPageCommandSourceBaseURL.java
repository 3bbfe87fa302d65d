/*
 * Command that sets the source base URL of the file list from its value alone. It discards any
 * variable name or source path it is given.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageCommandSourceBaseURL extends RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommandSourceBaseURL.java, dms_plugin, dms_151 11/12/03 06:44:11";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   String value;

   boolean isVariableCanBeDefined() { return false; }
   boolean isSourcePathCanBeDefined() { return false; }
   void setVarName(String varName) {}
   void setValue(String value)
   {
      this.value = value;
   }
   
   void setSourcePath(String sourcePath)
   {
   }

   void interpret(RestPageVarList varList, RestPageFileList fileList) throws RestPageException
   {
      // Expansion happens at interpret time, so variables bound by commands interpreted earlier
      // are substituted into the URL.
      fileList.setSourceBaseURL(varList.evaluateString(value));   
   }
}
