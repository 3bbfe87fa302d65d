/*
 * Returns the map given to setResult from process(), after the base Response processing has run
 * without throwing.
 */
package com.syrerio.dms.dmserver;

import java.util.HashMap;

public class ResourceFinderResponseMessage extends Response {
   private static final String copyright = 
      "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   private HashMap result;
      
   public Object process() throws DeviceManagementException {
      super.process();
      
      return result;
   }
   
   public void setResult(HashMap r) {
      result = r;
   }
}
