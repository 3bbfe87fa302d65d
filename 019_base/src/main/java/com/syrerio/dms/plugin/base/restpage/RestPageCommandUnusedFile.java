/*
 * Command that adds a file to the file list's removing files. The file name comes from its
 * expanded value, and it takes no variable name or source path.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageCommandUnusedFile extends RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommandUnusedFile.java, dms_plugin, dms_151 11/12/03 06:44:15";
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
   void setSourcePath(String sourcePath) {}

   void interpret(RestPageVarList varList, RestPageFileList fileList) throws RestPageException
   {
      // Expansion happens here rather than in setValue, so the name can use variables bound by
      // commands interpreted earlier.
      fileList.addRemovingFile(varList.evaluateString(value));
   }
}
