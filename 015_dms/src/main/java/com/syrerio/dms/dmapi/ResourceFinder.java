/*
 * Splits a "host:port" string, sends a ResourceFinderCommandMessage with the requested names
 * through a DeviceManagementServerCommander, and returns the HashMap that the reply's process()
 * yields.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.dmserver.DeviceManagementServerCommander;
import com.syrerio.dms.dmserver.HostAndPort;
import com.syrerio.dms.dmserver.ResourceFinderCommandMessage;
import com.syrerio.dms.dmserver.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceFinder {
   private static final String copyright = 
      "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   
   private static String CONSOLE_TRANSACTION_FILE = "ConsoleTransaction";
   
   public static HashMap getResourcesFromServer(String hostname, ArrayList names) {
      int i;
      String host;
      String port;
      
      // The string is split at the last colon, so only the text after it is the port; "dms:8080"
      // gives host "dms" and port "8080", and "dms" alone gives port "0".
      if ((i = hostname.lastIndexOf(":")) == -1) {
         host = hostname;
         port = "0";
      } else {
         host = hostname.substring(0, i);
         port = hostname.substring(i + 1);
      }
      HostAndPort dmsHostAndPort = new HostAndPort(host, port);
      ResourceFinderCommandMessage command = new ResourceFinderCommandMessage();
      
      command.setResources(names);
      
      HashMap result;
      
      // Any exception while connecting, sending, processing or casting the reply is caught, and
      // the caller gets an empty map instead.
      try {
         DeviceManagementServerCommander commander = new DeviceManagementServerCommander(dmsHostAndPort);
         Response response = commander.sendCommand(command);
         result = (HashMap) response.process();
      } catch (Exception e) {
         result = new HashMap();
      }

      return result;      
   }
}
