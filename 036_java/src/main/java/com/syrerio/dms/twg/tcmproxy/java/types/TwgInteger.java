package com.syrerio.dms.twg.tcmproxy.java.types;

/** 
 * A class that represents a serialized TWG Integer object.
 * A TWG Integer object is serialized according to the TWG protocol format
 * as a string representing an integer.
 */
public class TwgInteger implements ITwgType {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  private int _value;

  /** 
   * Creates a default instance of TwgInteger with a default value equal to 0.
   */
  public TwgInteger () {
    _value = 0;
  }

  public TwgInteger (int value) {
    _value = value;
  }

  //============================================================================
  /** 
   * Return the deserialized int value.
   *  
   * @return the int value of this instance.
   */
  public int get () {
    return _value;
  }

  //============================================================================
  /**
   * Serialize this object instance in a string according to the TWG protocol
   * format.
   * ITwgType implementation.
   * 
   * @return a string containing the serialized object instance.
   */
  public String serialize () throws TwgSerializeException {
    // Produces plain decimal text with a leading '-' for negatives, e.g. -42 gives "-42", with no
    // framing characters.
    return String.valueOf (_value);
  }
      
  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * ITwgType implementation.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   */
  public void deserialize (String serializedTwgType) throws TwgSerializeException {
    try { 
      // Accepts an optional sign followed by decimal digits within int range. Whitespace, empty
      // text or null throw NumberFormatException. On failure the assignment does not happen, so
      // the old value is kept.
      _value = Integer.parseInt (serializedTwgType); 
    } catch (NumberFormatException e) {
      throw new TwgSerializeException (e.getMessage ());
    }
  }
} // End of class TwgInteger.
