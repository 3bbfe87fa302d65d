/*
 * No-op command returned for a null or empty command name. Its isNull reports true, so callers can
 * tell it apart from a real command, and its interpret changes neither list.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageCommandNull extends RestPageCommand
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageCommandNull.java, dms_plugin, dms_151 11/12/03 06:44:07";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   public boolean isNull() {
      return true;
   }
   
   boolean isVariableCanBeDefined() { return false; }
   boolean isSourcePathCanBeDefined() { return false; }
   void setVarName(String varName) {}
   void setValue(String value) 
   {
   }
   void setSourcePath(String sourcePath) 
   {
   }
   void interpret(RestPageVarList varList, RestPageFileList fileList) 
   throws RestPageException
   {
   }
}
