package com.syrerio.dms.plugin.base.restpage;

/**
 * What RestPageGenerator asks of the device plug-in: send and remove the page files.
 */
public interface RestPageCallBackApi
{
   static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /** Sends the file at url to targetPath on the device. */
   public void putFile(String url, String targetPath);

   /** Sends the first size bytes of buf as the file targetPath on the device. */
   public void putFile(byte[] buf, int size, String targetPath);

   /** Removes targetPath from the device. */
   public void removeFile(String targetPath);
}
