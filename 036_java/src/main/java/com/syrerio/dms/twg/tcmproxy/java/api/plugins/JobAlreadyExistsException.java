/*
 * Checked exception for a job that already exists. Its wrapping constructor copies the cause's
 * class name and message into its own text rather than chaining the cause.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

public class JobAlreadyExistsException extends Exception {

  public JobAlreadyExistsException() {
    super();
  }

  public JobAlreadyExistsException(Exception e) {
    // For example, a cause of IOException with message "x" gives "Exception: java.io.IOException
    // Message: x".
    super("Exception: " + e.getClass().getName() + " Message: " + e.getMessage());
  }

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
}
