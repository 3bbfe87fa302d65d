package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.KeyValue;

/** 
 * A class that represents a serialized TWG KeyValue.
 * A TWG KeyValue object consists in:
 * <li>Key (TwgStringBuffer)
 * <li>Value (TwgStringBuffer)
 * 
 * KeyValue       = "<DLE>
 *                     Key
 *                     "<SYN>
 *                     Value
 *                   "<DC1>
 */
public class TwgKeyValue extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgKeyValue.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgKeyValue () {
	  super ();
  }

  /** 
   * Creates an instance of TwgKeyValue with a given KeyValue object.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param keyValue the java deserialized keyValue object. 
   */
  public TwgKeyValue (KeyValue keyValue) {
    // Slot 0 is the key and slot 1 the value; get and deserialize read them in this order.
    super (2);
    this.setAt (new TwgStringBuffer (keyValue.getKey ()), 0);
    this.setAt (new TwgStringBuffer (keyValue.getValue ()), 1);
  }
  
  //============================================================================
  /** 
   * Returns the deserialized KeyValue object.
   *  
   * @return an instance of KeyValue.
   */
  public KeyValue get () {
    String                 myKey = null;

    // A default instance has no slots until deserialize, so these reads throw
    // IndexOutOfBoundsException before then.
    myKey = ((TwgStringBuffer) getAt (0)).get ();
    String myValue = ((TwgStringBuffer) getAt (1)).get ();

    return new KeyValue (myKey, myValue);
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
    // Exactly two elements are required, i.e. one top-level separator. The check runs before
    // resize, so the current contents survive a rejected string.
    if (vectorSize != 2) throw new TwgSerializeException (serializedTwgType);

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;
      TwgStringBuffer myStringBuffer = null;

      // get the serialized string corresponding to the i-th element of this
      // vector.
      elType = ITwgSequence.getSequenceElementAt (serializedTwgType, i);

      // every element of the vector is a string buffer: deserialize it.
      myStringBuffer = new TwgStringBuffer();
      // Both the key and the value are TwgStringBuffer text.
      myStringBuffer.deserialize (elType);

      // set i-th element of this vector to myStringBuffer.
      this.setAt (myStringBuffer, i);
    }
  }
} // End of class TwgKeyValue.
