/*
 * Command that defines a variable. Its value is expanded with the current variable list and bound
 * under the given name, and it adds nothing to the file list.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageCommandVar extends RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommandVar.java, dms_plugin, dms_151 11/12/03 06:44:16";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   String varName;
   String value;

   boolean isVariableCanBeDefined() { return true; }
   boolean isSourcePathCanBeDefined() { return false; }
   void setVarName(String varName)
   {
      this.varName = varName;
   }
   void setValue(String value)
   {
      this.value = value;
   }
   void setSourcePath(String sourcePath) {}

   void interpret(RestPageVarList varList, RestPageFileList fileList) throws RestPageException
   {
      // Only a null name is skipped here; unlike Part and Template, an empty name is passed to add
      // as it is.
      if(varName != null)
         varList.add(varName, varList.evaluateString(value));
   }
}
