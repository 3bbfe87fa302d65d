package com.syrerio.dms.twg.utils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Keeps the wrapped exception in its own field, not as the standard cause. getMessage and
 * printStackTrace read that field.
 */
public abstract class AbstractTWGException extends Exception
        implements Serializable
{
   public static final String COPYRIGHT =
   "\n\nLicensed Materials - Property of Example Vendor"
   +" \n<Leonardo program number> "
   +"\n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. "
   +"\nUS Government Users Restricted Rights - Use, duplication or "
   +"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   protected static final String MSG_SEPARATOR = ": ";
   protected Exception nested;

   public AbstractTWGException(String message)
   {
      super(message);
      nested = null;
   }

   /**
    * No message is passed to super, so super.getMessage() is null and getMessage starts with the
    * separator.
    */
   public AbstractTWGException(Exception exception)
   {
      nested = null;
      nested = exception;
   }

   public AbstractTWGException(String message, Exception exception)
   {
      super(message);
      nested = null;
      nested = exception;
   }

   /**
    * Overridden getMessage method that will combine this exception's message
    * with the message of its nested exception.
    * <p>
    * @return  the detailed message of this Throwable object.
    */
   public String getMessage ()
   {
      // For example, message "lookup failed" with a nested "no host" gives "lookup failed: no
      // host". The separator is always appended, so the result is never null; with neither part
      // present it is ": ".
      StringBuffer buffer = new StringBuffer();
      String message;
      String string = super.getMessage();
      if (string != null)
      {
         buffer.append(super.getMessage());
      }
      buffer.append(MSG_SEPARATOR);
      if (getNestedException() != null)
      {
         buffer.append(getNestedException().getMessage());
      }
      if (buffer.length() > 0)
      {
         message = buffer.toString();
      }
      else
      {
         message = null;
      }
      return message;
   }

   /**
    * Overridden printStackTrace method that will print out this exception's stack
    * trace before printing out the stack traces of any nested exceptions.
    */
   public void printStackTrace()
   {
      // Print this exception's stack trace first.
      super.printStackTrace(System.err);
      // Now print the stack traces of the nested exceptions.
      for (Throwable nestedException = getNestedException();
           nestedException != null;
           nestedException = null)
      {
         // The walk stops after the first nested exception, whose own printStackTrace
         // prints the rest of its chain.
         System.err.print("Caused by: ");
         nestedException.printStackTrace();
         // The nested exception has already printed the rest of its chain.
         if (!(nestedException instanceof AbstractTWGException))
         {
            break;
         }
      }
   }

   /**
    * Overridden printStackTrace method that will print out this exception's stack
    * trace before printing out the stack traces of any nested exceptions.
    */
   public void printStackTrace(PrintStream printStream)
   {
      // Print this exception's stack trace first.
      super.printStackTrace(printStream);
      // Now print the stack traces of the nested exceptions.
      for (Throwable nestedException = getNestedException();
           nestedException != null;
           nestedException = null)
      {
         // Same walk as printStackTrace(), written to the given stream.
         printStream.print("Caused by: ");
         nestedException.printStackTrace(printStream);
         // The nested exception has already printed the rest of its chain.
         if (!(nestedException instanceof AbstractTWGException))
         {
            break;
         }
      }
   }

   /**
    * Overridden printStackTrace method that will print out this exception's stack
    * trace before printing out the stack traces of any nested exceptions.
    */
   public void printStackTrace(PrintWriter printWriter)
   {
      // Print this exception's stack trace first.
      super.printStackTrace(printWriter);
      // Now print the stack traces of the nested exceptions.
      for (Throwable nestedException = getNestedException();
           nestedException != null;
           nestedException = null)
      {
         // Same walk as printStackTrace(), written to the given writer.
         printWriter.print("Caused by: ");
         nestedException.printStackTrace(printWriter);
         // The nested exception has already printed the rest of its chain.
         if (!(nestedException instanceof AbstractTWGException))
         {
            break;
         }
      }
   }

   /**
    * Null when the exception was built without a nested one.
    */
   protected Exception getNestedException() {
       return nested;
   }
}
