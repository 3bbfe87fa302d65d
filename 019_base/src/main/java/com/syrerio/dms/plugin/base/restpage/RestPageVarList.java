package com.syrerio.dms.plugin.base.restpage;

import java.util.Hashtable;

/**
 * The variables of a restpage parameter file, and the expansion of $name, ${name} and $$ in
 * the values, paths and templates that use them.
 */
public class RestPageVarList
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   private Hashtable vars = new Hashtable();

   /** Defines a variable; a later definition replaces an earlier one. */
   public void add(String varName, String value)
   {
      vars.put(varName, value == null ? "" : value);
   }

   /** @return the value of the variable, or null if it is not defined */
   public String get(String varName)
   {
      return (String)vars.get(varName);
   }

   /**
    * Replaces each variable reference by its value: "$a/${b}.html" with a=x and b=y gives
    * "x/y.html", and "$$" gives "$".
    *
    * @return the expanded string; null for null
    * @exception RestPageException for a reference to an undefined variable or a bad reference
    */
   public String evaluateString(String expression) throws RestPageException
   {
      if(expression == null)
         return null;
      RestPageExpressionTokenizer tokenizer = new RestPageExpressionTokenizer(expression);
      StringBuffer sb = new StringBuffer();
      while(tokenizer.hasMoreToken())
      {
         sb.append(tokenizer.nextStaticToken());
         if(!tokenizer.hasMoreToken())
            break;
         String varName = tokenizer.nextVariableNameToken();
         if(varName.equals("$")) {
            sb.append('$');
            continue;
         }
         String value = get(varName);
         if(value == null)
            throw new RestPageException("undefined variable: " + varName);
         sb.append(value);
      }
      return sb.toString();
   }
}
