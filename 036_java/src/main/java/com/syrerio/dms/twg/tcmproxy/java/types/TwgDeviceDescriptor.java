package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.DeviceDescriptor;
import com.syrerio.dms.twg.tcmproxy.java.api.DeviceId;

import java.util.HashMap;

/** 
 * A class that represents a serialized TWG TwgDeviceDescriptor object.
 * A TWG TwgDeviceDescriptor object consists in:
 * <li>DeviceId (TwgDeviceId).
 * <li>UserName (TwgStringBuffer).
 * <li>DeviceParameters (TwgKeyValueArray).
 * 
 * DeviceDescriptor      = "<DLE>
 *                            DeviceId
 *                            "<SYN>
 *                            UserName
 *                            "<SYN>
 *                            DeviceParameters
 *                         "<DC1>
 */
public class TwgDeviceDescriptor extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgDeviceDescriptor.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgDeviceDescriptor () {
	  super ();
  }

  /** 
   * Creates an instance of TwgDeviceDescriptor with a given DeviceDescriptor
   * object.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param deviceDescriptor the java deserialized TWG API DeviceDescriptor object. 
   */
  public TwgDeviceDescriptor (DeviceDescriptor deviceDescriptor) {
    // Slot 0 is a nested TwgDeviceId sequence and slot 2 a nested TwgKeyValueArray, so the
    // serialized form holds sequences inside this one. The slot order must match get and
    // deserialize.
    super (3);
    this.setAt (new TwgDeviceId (deviceDescriptor.getDeviceId ()), 0);
    this.setAt (new TwgStringBuffer (deviceDescriptor.getUserName ()), 1);
    this.setAt (new TwgKeyValueArray (deviceDescriptor.getDeviceParameters ()), 2);
  }
  
  //============================================================================
  /** 
   * Returns the deserialized DeviceDescriptor object.
   *  
   * @return an instance of DeviceDescriptor.
   */
  public DeviceDescriptor get () {
    DeviceId myDeviceId = null;
    String                 myUserName = null;
    HashMap                myDeviceParameters = null;

    // Each cast relies on the slot types set by the constructor or by deserialize. A default
    // instance that was never deserialized has no slots and throws IndexOutOfBoundsException.
    myDeviceId = ((TwgDeviceId) getAt (0)).get ();
    myUserName = ((TwgStringBuffer) getAt (1)).get ();
    myDeviceParameters = ((TwgKeyValueArray) getAt (2)).getHashMap ();
    return new DeviceDescriptor (myDeviceId, myUserName, myDeviceParameters);
  }
      
  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   */
  public void deserialize (String serializedTwgType) throws TwgSerializeException {
    String                 elType = null;

    // get the vector size of the elements of this serialized type.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);
    // Exactly three top-level elements are required; SYNs inside the nested DeviceId and parameter
    // sequences are not counted. The check runs before resize, so a rejected string keeps the old
    // contents.
    if (vectorSize != 3) throw new TwgSerializeException (serializedTwgType);

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.

    // get the index 0 element and deserialize it.
    elType = ITwgSequence.getSequenceElementAt (serializedTwgType, 0);
    // The elements are parsed one by one rather than in a loop because each slot has a different
    // type.
    TwgDeviceId myDeviceId = new TwgDeviceId ();
    myDeviceId.deserialize (elType);
    this.setAt (myDeviceId, 0);

    // get the index 1 element and deserialize it.
    elType = ITwgSequence.getSequenceElementAt (serializedTwgType, 1);
    TwgStringBuffer myStringBuffer = new TwgStringBuffer ();
    myStringBuffer.deserialize (elType);
    this.setAt (myStringBuffer, 1);

    // get the index 2 element and deserialize it.
    elType = ITwgSequence.getSequenceElementAt (serializedTwgType, 2);
    // The parameter array may be empty, serialized as DLE DC1, which its deserialize reads as size
    // 0.
    TwgKeyValueArray myKeyValueArray = new TwgKeyValueArray ();
    myKeyValueArray.deserialize (elType);
    this.setAt (myKeyValueArray, 2);
  }
} // End of class TwgDeviceDescriptor.
