package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.DeviceDescriptor;

import java.lang.reflect.Array;

/** 
 * A class that represents a serialized TWG TwgDeviceDescriptorArray object.
 * A TWG TwgDeviceDescriptorArray object consists in a vector of TWG
 * TwgDeviceDescriptor objects.
 * 
 * DeviceDescriptorArray = DeviceDescriptor {"<SYN>" DeviceDescriptor}
 */
public class TwgDeviceDescriptorArray extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgDeviceDescriptorArray.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgDeviceDescriptorArray () {
	  super ();
  }

  /** 
   * Creates an instance of TwgDeviceDescriptorArray with a given
   * DeviceDescriptor array.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param deviceDescriptorArray the java deserialized TWG API Device Descriptor
   * objects. 
   */
  public TwgDeviceDescriptorArray (DeviceDescriptor []
                                          deviceDescriptorArray) {
    // Each array entry becomes a nested TwgDeviceDescriptor in array order. A zero-length array
    // gives an empty sequence that serializes as DLE DC1.
    super (Array.getLength (deviceDescriptorArray));
    for (int i=0; i<Array.getLength (deviceDescriptorArray);
         i++) {
      this.setAt (new TwgDeviceDescriptor (deviceDescriptorArray[i]), 
                  i);
    }
  }

  //============================================================================
  /** 
   * Returns the deserialized array of java DeviceDescriptor objects.
   *  
   * @return a DeviceDescriptor array.
   */
  public DeviceDescriptor [] get () {
    int                 i;
    DeviceDescriptor [] deviceDesc = null;

    // Builds a new array on each call, holding one new DeviceDescriptor per slot.
    deviceDesc = new DeviceDescriptor [this.size ()];

    for (i=0; i<this.size (); i++) {
      deviceDesc[i] = ((TwgDeviceDescriptor) this.getAt (i)).get ();
    }

    return deviceDesc;
  }

  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * 
   * @param serializedDeviceDescriptorArray the string containing the 
   *        serialized object instance.
   */
  public void deserialize (String serializedDeviceDescriptorArray)
                           throws TwgSerializeException {

    String                 elType = null;
    String                 serializedTwgType = null;

    // get the vector size of the elements of this serialized type.
    serializedTwgType = serializedDeviceDescriptorArray;
    // There is no count check, so any number of descriptors is accepted, including zero. With zero
    // the loop never calls getSequenceElementAt, which would reject the two-char empty form.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;

      elType = ITwgSequence.getSequenceElementAt (serializedTwgType, i);
      TwgDeviceDescriptor myDeviceDescriptor = new TwgDeviceDescriptor ();
      // Each element must itself be a three-element descriptor sequence. Otherwise its deserialize
      // throws, and this list stays resized with the later slots null.
      myDeviceDescriptor.deserialize (elType);

      this.setAt (myDeviceDescriptor, i);
    }
  }
} // End of class TwgDeviceDescriptorArray.
