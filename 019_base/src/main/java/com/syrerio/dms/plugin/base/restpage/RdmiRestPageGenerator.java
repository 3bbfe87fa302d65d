/*
 * Connects rest-page generation to an RDMI device. generate hands this object to a new
 * RestPageGenerator as its callback, and each put or remove request that comes back is forwarded
 * unchanged to the RdmiDeviceApi given to the constructor.
 */
package com.syrerio.dms.plugin.base.restpage;

import com.syrerio.dms.plugin.base.JobLocale;
import com.syrerio.dms.plugin.base.rdmi.RdmiDeviceApi;

public class RdmiRestPageGenerator implements RestPageCallBackApi
{
   private static final String sccsid =
      "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/restpage/RdmiRestPageGenerator.java, dms_plugin, dms_151 11/12/03 06:44:01";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


   RdmiDeviceApi api;

   public RdmiRestPageGenerator(RdmiDeviceApi apiArg)
   {
      api = apiArg;
   }

   public void generate(JobLocale locale, String paramFileUrl)
      throws RestPageException
   {
      // A new generator is created for each call, and this object is passed to it as the handler
      // for file operations.
      RestPageGenerator generator = new RestPageGenerator();
      generator.generate(locale, paramFileUrl, this);
   }

   public void putFile(String url, String targetPath)
   {
      api.putFile(url, targetPath);
   }

   public void putFile(byte[] buf, int size, String targetPath)
   {
      api.putFile(buf, size, targetPath);
   }

   public void removeFile(String targetPath)
   {
      api.removeFile(targetPath);
   }
}
