package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.DeviceId;

/** 
 * A class that represents a serialized TWG TwgDeviceId object.
 * A TWG TwgDeviceId object consists of:
 * <li>DeviceName (TwgStringBuffer).
 * <li>DeviceType (TwgStringBuffer).
 * 
 * DeviceId       = "<DLE>
 *                     DeviceName
 *                     "<SYN>
 *                     DeviceType
 *                   "<DC1>
 */
public class TwgDeviceId extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgDeviceId.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgDeviceId () {
	  super ();
  }

  /** 
   * Creates an instance of TwgDeviceId with a given deviceId object.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param deviceId the java deserialized TWG API deviceId object.
   */
  public TwgDeviceId (DeviceId deviceId) {
    // Slot 0 is the device name and slot 1 the device type; get and deserialize rely on this
    // order.
    super (2);
    this.setAt (new TwgStringBuffer (deviceId.getDeviceName ()), 0);
    this.setAt (new TwgStringBuffer (deviceId.getDeviceType ()), 1);
  }
  
  //============================================================================
  /** 
   * Returns the deserialized DeviceId object.
   *  
   * @return an instance of DeviceId.
   */
  public DeviceId get () {
    // A default instance has no slots before deserialize, so these reads throw
    // IndexOutOfBoundsException until then.
    String deviceName = ((TwgStringBuffer) getAt (0)).get ();
    String deviceType = ((TwgStringBuffer) getAt (1)).get ();
    return new DeviceId (deviceName, deviceType);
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
    String elType = null;
    TwgStringBuffer myStringBuffer = null;

    // get the vector size of the elements of this serialized type.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);
    // Exactly two top-level elements are required. The check runs before resize, so a rejected
    // string leaves the current slots untouched.
    if (vectorSize != 2) throw new TwgSerializeException (serializedTwgType);

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;
      myStringBuffer = null;

      // get the serialized string corresponding to the i-th element of this
      // vector.
      elType = ITwgSequence.getSequenceElementAt (serializedTwgType, i);

      // every element of the vector is a string buffer: deserialize it.
      myStringBuffer = new TwgStringBuffer();
      // Both elements are plain strings. A failure here leaves the list resized with the remaining
      // slots still null.
      myStringBuffer.deserialize (elType);

      // set i-th element of this vector to myStringBuffer.
      this.setAt (myStringBuffer, i);
    }
  }
} // End of class TwgDeviceId.
