package com.syrerio.dms.twg.tcmproxy.java.types;

import java.util.Date;

/** 
 * A class that represents a serialized TWG GmtTime object.
 * A TWG GmtTime (i.e. time.h time_t type) object is serialized according to
 * the TWG protocol format as a unix time without milliseconds as a string
 * representing an integer.
 */
public class TwgGmtTime implements ITwgType {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /**
   * This is the same Date instance that get returns. Deserialize changes it in place with setTime,
   * so a Date obtained earlier changes too.
   */
  private Date _value;

  /** 
   * Creates a default instance of TwgGmtTime with a default value equal to 0.
   */
  public TwgGmtTime () {
    _value = new Date (0);
  }

  /**
   * The value is in milliseconds since the epoch, as for Date; serialize drops the millisecond
   * part.
   */
  public TwgGmtTime (long value) {
    _value = new Date (value);
  }

  /** 
   * Return the deserialized java Date object.
   *  
   * @return a java Date corresponding to this instance.
   */
  public Date get () {
    return _value;
  }

  //============================================================================
  /**
   * Serialize this object instance in a string according to the TWG protocol
   * format.
   * ITwgType implementation.
   * 
   * @return a string containing the serialized object instance in the unix time
   *         format without milliseconds.
   */
  public String serialize () throws TwgSerializeException {
    // Integer division truncates toward zero. For example, 1500 ms serializes as "1" and -1500 ms
    // as "-1", so milliseconds are lost on a round trip.
    return String.valueOf (_value.getTime () / 1000);
  }
      
  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * ITwgType implementation.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance in the unix time format without milliseconds.
   */
  public void deserialize (String serializedTwgType) throws TwgSerializeException {
    try { 
      // Converts seconds back to milliseconds, so "1" gives 1000 ms. Non-numeric or null input
      // raises NumberFormatException, which is rethrown with its message as TwgSerializeException.
      _value.setTime (Long.parseLong (serializedTwgType) * 1000); 
    }
    catch (NumberFormatException e) {
      throw new TwgSerializeException (e.getMessage ());
    }
  }
} // End of class TwgGmtTime.
