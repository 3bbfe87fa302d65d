package com.syrerio.dms.twg.tcmproxy.java.types;

/** 
 * An interface that represents the common serialization interface for TWG
 * objects that can be part of sequences.
 * Every object that should take part in a TWG sequence needs to implement
 * this interface.
 */
public interface ITwgType {

  /**
   * Contract for anything stored in a sequence slot: deserialize must accept what serialize
   * produces for the same type. A sequence embeds each element's serialized text unchanged between
   * its separators.
   */
  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /**
   * Serialize this object instance in a string according to the TWG protocol
   * format.
   * 
   * @return a string containing the serialized object instance.
   */
  public String     serialize ()                                 
                            throws TwgSerializeException;

  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   */
  public void       deserialize (String serializedTwgType) 
                               throws TwgSerializeException;
}
