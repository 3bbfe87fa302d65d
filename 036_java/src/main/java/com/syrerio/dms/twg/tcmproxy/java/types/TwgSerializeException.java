package com.syrerio.dms.twg.tcmproxy.java.types;

/** 
 * A class that represents the exceptions returned by the serialization
 * classes of the TWG API.
 * 
 */
public class TwgSerializeException extends Exception {
  
  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgSerializeException.
   */
  public TwgSerializeException () {
    super ();
  }

  /** 
   * Creates an instance of TwgSerializeException with the input serialized
   * string that generated the exception.
   * 
   * @param message the serialized string that generated the exception.
   */
  public TwgSerializeException (String message) {
    // The message should be the offending serialized text rather than prose, because getMessage
    // passes it through getWritableSerializedString.
    super (message);
  }

  //============================================================================
  /**
   * Returns the serialize exception message, showing the serialized string
   * in a writable form.
   * 
   * @return the serialize exception message string.
   */
  public String getMessage () {
    String message = "A serialize exception has been caugth. ";
    String serialized = super.getMessage ();

    // Control characters are made printable and the text is wrapped in > and <. A null message
    // gives "The serialized string is ><".
    message = "The serialized string is >" +
           (serialized == null ? "" : ITwgSequence.getWritableSerializedString (serialized)) + "<";
    return message;
  }
} // End of class TwgSerializeException.
