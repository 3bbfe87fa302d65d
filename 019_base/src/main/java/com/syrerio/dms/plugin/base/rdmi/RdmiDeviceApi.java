/*
 * Declares the device commands that a job content object must accept. The inventory job calls
 * getInventory, and the configuration job calls setPreferences, on content created by the device
 * class and cast to this type.
 */
package com.syrerio.dms.plugin.base.rdmi;

import java.util.Hashtable;

/**
 * The Api of RdmiDeviceApi
 *
 */
public interface RdmiDeviceApi {

   final static String copyright = "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";
   static final String copyrightString =
           "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";


   public void setPreferences(Hashtable surfaceParms);

   public void getInventory(String scanType, String scanTables, String fileExtensions);

   public void putFile(String fileName, String targetPathName);

   public void putFile(byte[] outbuf, int numBytesToWrite, String messageDigest);

   public void executeCommand(String commandString, boolean synchronous);




   public void createDirsCommand(String dirsList);

   public void removeFile(String targetFile);

   /**
    * Only method here declared to throw RdmiException.
    */
   public void putPackage(String packageName) throws RdmiException;

   public void preProcess(String target, String location);

   public void postProcess(String target, String location);

}
