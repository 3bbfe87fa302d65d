package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.DeviceId;

import java.lang.reflect.Array;

/** 
 * A class that represents a serialized TWG TwgDeviceIdArray object.
 * A TWG TwgDeviceIdArray object consists in a vector of TWG TwgDeviceId
 * objects.
 * 
 * DeviceIdArray    = DeviceId {"<SYN>" DeviceId}
 */
public class TwgDeviceIdArray extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgDeviceIdArray.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgDeviceIdArray () {
	  super ();
  }

  /** 
   * Creates an instance of TwgDeviceIdArray with a given DeviceId array.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param deviceIdArray the java TWG API DeviceId array. 
   */
  public TwgDeviceIdArray (DeviceId [] deviceIdArray) {
    // Creates one nested TwgDeviceId per entry, in array order. A zero-length array serializes as
    // DLE DC1.
    super (Array.getLength (deviceIdArray));
    for (int i=0; i<Array.getLength (deviceIdArray); i++) {
      this.setAt (new TwgDeviceId (deviceIdArray[i]), i);
    }
  }

  //============================================================================
  /** 
   * Returns the deserialized array of java DeviceId objects.
   *  
   * @return a DeviceId array.
   */
  public DeviceId [] get () {
    int          i;
    DeviceId []  deviceIds = null;

    // Builds a fresh array on each call, with one new DeviceId per slot.
    deviceIds = new DeviceId [this.size ()];

    for (i=0; i<this.size (); i++) {
      deviceIds[i] = ((TwgDeviceId) this.getAt (i)).get ();
    }

    return deviceIds;
  }

  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   */
  public void deserialize (String serializedTwgType)
                           throws TwgSerializeException {
    String                 elType = null;
    String                 serializedObject = null;

    // Any count is allowed, including zero. The size is read first so that resize drops the old
    // slots before any element is parsed.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);
    serializedObject = serializedTwgType;

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;

      elType =
      ITwgSequence.getSequenceElementAt (serializedObject, i);
      TwgDeviceId myDeviceId = new TwgDeviceId ();
      // Each element must be a two-element DeviceId sequence, or deserialize throws and the later
      // slots are left null.
      myDeviceId.deserialize (elType);

      this.setAt (myDeviceId, i);
    }
  }
} // End of class TwgDeviceIdArray.
