/*
 * Exception raised by rest-page processing. Besides a message, it can carry an underlying
 * exception. When the two-argument constructor is given another RestPageException, it unwraps it
 * and keeps that exception's stored cause instead of nesting the wrapper.
 */
package com.syrerio.dms.plugin.base.restpage;

import com.syrerio.dms.dmserver.DeviceManagementException;

public class RestPageException
   extends DeviceManagementException
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RestPageException.java, dms_plugin, dms_151 11/12/03 06:44:18";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   public RestPageException()
   {
      super();
   }

   public RestPageException(String message)
   {
      super(message);
   }

   public RestPageException(String detailMessage, Exception e)
   {
      super(detailMessage);
      // For example, wrapping a RestPageException whose cause is an IOException stores that
      // IOException. The wrapped exception's own message is not kept; only detailMessage remains.
      // If the wrapped exception had no cause, the stored cause is null.
      if(e != null && e instanceof RestPageException)
         originalException = ((RestPageException)e).getOriginalException();
      else
         originalException = e;
   }

   public void setOriginalException(Exception e)
   {
      originalException = e;
   }

   public Exception getOriginalException()
   {
      return originalException;
   }

   private Exception originalException;
}
