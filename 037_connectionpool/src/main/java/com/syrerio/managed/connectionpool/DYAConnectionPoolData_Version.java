/*
 * Holds fixed version constants for the connection pool component and returns them through static
 * getters, with instance methods that delegate to those getters and a main method that prints the
 * short version.
 */
package com.syrerio.managed.connectionpool;

import com.syrerio.core.component.ComponentVersion;

public class DYAConnectionPoolData_Version extends ComponentVersion
{
  private static final String copyrightLong    = "\n\n" +
                                                 "(C) Copyright Sample Vendor 2000, 2002"+ 
                                                 "\n\n";
                                                 
                                                 public static final String TMOS_ver          = "1";
                                                  
                                                 public static final String TMOSupd_ver       = "1";
                                                  
                                                 public static final String COMP_ver          = "0";
                                                  
                                                 public static final String BuildLevel        = "200008161500";
                                                  
                                                 public static final String version           = "1.1.0";
                                                  
                                                 /**
                                                  * Built from the same literals as version and
                                                  * BuildLevel joined by a hyphen, giving
                                                  * "1.1.0-200008161500", so changing either of those
                                                  * constants needs this one changed too.
                                                  */
                                                 public static final String fullVersion       = "1.1.0" + "-" + "200008161500";
                                                  
  
  
  
  public  static String getVersion()    {
    return version;
  }
  
  public  static String getFullVersion() {
    return fullVersion;
  }
  
  /**
   * Returns the static value, so every instance reports the same version.
   */
  public  String getMyVersion()         {
    return getVersion();
  }
  
  public  String getMyFullVersion()     {
    return getFullVersion();
  }
  
												
												 /**
												  * Prints only the short version, not the full one
												  * with the build level.
												  */
												 public static void main( String args[] ) {
                           // print the version string to stdout
                           System.out.println(getVersion());
                         }
}
