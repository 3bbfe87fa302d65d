package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.utils.AbstractTWGException;

/**
 * Wraps failures from the plugin layer so callers deal with one checked exception type. The
 * constructors differ in which message ends up in the text.
 */
public class ProxyException extends AbstractTWGException {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";
  
  /**
   * <pre>
   * Constructor for class ProxyException
   * @param	message		exception message
   * </pre>
   */
  public ProxyException(String message) {
    // The text is always prefixed with "Exception: ProxyException Message: ", so a null message
    // shows as "null".
    super("Exception: ProxyException " + "Message: " + message);
  }

  /**
   * <pre>
   * Constructor for class ProxyException
   * @param	e		wrapped exception
   * </pre>
   */
  public ProxyException(Exception e) {
    // Keeps the wrapped exception as the cause and reuses its own message after its class name.
    super("Exception: " + e.getClass().getName() + " Message: " + e.getMessage(), e);
  }
  
  /**
   * <pre>
   * Constructor for class ProxyException
   * @param	e		wrapped exception
   * @param	message		exception message
   * </pre>
   */
  public ProxyException(Exception e, String message) {
    // The caller's message replaces the wrapped exception's message in the text. The original
    // message is still reachable through the cause.
    super("Exception: " + e.getClass().getName() + " Message: " +message, e);
  }
}
