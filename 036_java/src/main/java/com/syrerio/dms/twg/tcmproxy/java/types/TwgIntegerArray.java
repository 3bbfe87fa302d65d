package com.syrerio.dms.twg.tcmproxy.java.types;

import java.lang.reflect.Array;

/** 
 * A class that represents a serialized TWG TwgIntegerArray object.
 * A TWG TwgIntegerArray object consists in a vector of TWG integer objects.
 * 
 * IntegerArray    = Integer {"<SYN>" Integer}
 */
public class TwgIntegerArray extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgIntegerArray.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgIntegerArray () {
	  super ();
  }

  /** Creates an instance of TwgIntegerArray with a given int array.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param integerArray the java TWG API Integer array. 
   */
  public TwgIntegerArray (int [] integerArray) {
    // Creates one TwgInteger per entry, in array order. For example, the array 12, -3 serializes
    // as DLE 12 SYN -3 DC1.
    super (Array.getLength (integerArray));
    for (int i=0; i<Array.getLength (integerArray); i++) {
      this.setAt (new TwgInteger (integerArray[i]), i);
    }
  }

  /** 
   * Return the deserialized array of int values.
   *  
   * @return an int array.
   */
  public int [] get () {
    int               i;
    int []            intValues = null;

    // Returns a new int array on each call, so changing it does not affect this instance.
    intValues = new int [this.size ()];

    for (i=0; i<this.size (); i++) {
      intValues[i] = ((TwgInteger) this.getAt (i)).get ();
    }

    return intValues;
  }

  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * 
   * @param serializedIntegerArray the string containing the serialized object
   *        instance.
   */
  public void deserialize (String serializedIntegerArray)
                           throws TwgSerializeException {

    String                 elType = null;
    String                 serializedTwgType = null;

    serializedTwgType = serializedIntegerArray;
    // Any count is accepted, including zero. Resize discards the old values before parsing.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;

      elType = ITwgSequence.getSequenceElementAt (serializedTwgType, i);
      TwgInteger myInteger = new TwgInteger ();
      // Each element must be plain decimal text. An empty element or a nested sequence makes
      // parseInt fail.
      myInteger.deserialize (elType);

      this.setAt (myInteger, i);
    }
  }
} // End of class TwgIntegerArray.
