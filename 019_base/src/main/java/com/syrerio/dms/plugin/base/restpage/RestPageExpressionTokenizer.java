/*
 * Splits an expression into literal text and '$' variable references. The caller checks
 * hasMoreToken, reads literal text up to the next '$' with nextStaticToken, and then reads the
 * reference with nextVariableNameToken. Both methods consume from the unread remainder of the
 * line, which is the only state. Calling nextVariableNameToken when the remainder does not start
 * with '$' throws.
 */
package com.syrerio.dms.plugin.base.restpage;

public class RestPageExpressionTokenizer
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageExpressionTokenizer.java, dms_plugin, dms_151 11/12/03 06:44:20";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   public RestPageExpressionTokenizer(String line)
   {
      this.line = line;
   }

   public boolean hasMoreToken()
   {
      return (line != null && line.length() > 0);
   }

   public String nextStaticToken() throws RestPageException
   {
      // The '$' stays at the start of the remainder for nextVariableNameToken. The result is ""
      // when the remainder already starts with '$'. For example, "a${b}c" returns "a" and leaves
      // "${b}c".
      int offset = line.indexOf('$');
      if(offset == -1) {
         String r = line;
         line = "";
         return r;
      }
      String token = line.substring(0, offset);
      line = line.substring(offset);
      return token;
   }

   public String nextVariableNameToken() throws RestPageException
   {
      if(line == null || line.length() <= 0)
         return null;

      int offset = line.indexOf('$');
      if( offset != 0)
         throw new RestPageException("Expression-parser sequence is wrong");

      String varName;
      // a trailing '$' is treated like one not followed by a name
      char chr = line.length() > 1 ? line.charAt(1) : 0;
      // Three forms are accepted. "$$" yields the name "$". "${name}" yields the text between the
      // braces, so "${}" gives "". "$name" takes the longest run of ASCII letters and digits.
      if(chr == '$') {
         line = line.substring(2);
         varName = "$";   //escape
      } else if(chr == '{') {
         offset = line.indexOf('}');
         if(offset == -1)
            throw new RestPageException("unclosed bracket for variable reference");
         // For example, "${a-b}rest" yields "a-b" and leaves "rest". The braced form allows
         // characters that the plain form stops at.
         varName = line.substring(2, offset);
         line = line.substring(offset + 1);
      } else {
         //scan until not alpha or digit
         for(offset = 1; offset < line.length() ; offset++)
         {
            chr = line.charAt(offset);
            if(!isAlNum(chr))
               break;
         }
         // offset stays 1 when the character after '$' is not a letter or digit, as in "$-x", or
         // when the remainder is just "$".
         if(offset <= 1) {
            throw new RestPageException("waring: $ seems not to be escaped. please write as $$");
         }
         varName = line.substring(1, offset);
         line = line.substring(offset);
      }
      return varName;
   }

   private boolean isAlNum(char chr)
   {
      return (chr >= '0' && chr <= '9') ||
             (chr >= 'A' && chr <= 'Z') ||
             (chr >= 'a' && chr <= 'z');

   }

   private String line;
}
