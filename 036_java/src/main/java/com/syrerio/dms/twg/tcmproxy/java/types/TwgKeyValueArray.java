package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 
 * A class that represents a serialized TWG KeyValueArray object.
 * A TWG KeyValueArray object consists in a vector of TWG
 * KeyValue objects.
 * 
 * KeyValueArray = [KeyValue {"<SYN>" KeyValue}]
 */
public class TwgKeyValueArray extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /**
   * Creates a default instance of TwgKeyValueArray.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgKeyValueArray () {
	  super ();
  }

  /**
   * Creates an instance of TwgKeyValueArray with a given java HashMap object.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param hashMap the java HashMap object (i.e. DeviceParameters).
   */
  public TwgKeyValueArray (HashMap hashMap) {
    // Slots follow the HashMap's iteration order, which HashMap does not define. Two maps with the
    // same content can therefore serialize their pairs in different orders. Entries are read as
    // String to String.
    super (hashMap.size ());

    int i = 0;
    for (Object hashEntry : hashMap.entrySet ()) {
      KeyValue     keyValue = null;
      keyValue = new KeyValue
                        (((Map.Entry<String,String>) hashEntry).getKey (), 
                         ((Map.Entry<String,String>) hashEntry).getValue ());
      this.setAt (new TwgKeyValue (keyValue), i);
      i++;
    }
  }

  /**
   * Creates an instance of TwgKeyValueArray with a given java plain ArrayList object.
   * Use this constructor to create a new object when the serialize method needs
   * to be invoked on this object.
   * 
   * @param arrayList the java ArrayList object (i.e. DeviceParameters).
   */
  public TwgKeyValueArray (ArrayList arrayList) {
    // Every entry must be a KeyValue, or the cast throws ClassCastException; list order is kept.
    super (arrayList.size ());

    for (int i=0; i<arrayList.size (); i++) {
      KeyValue     keyValue = null;
      keyValue = (KeyValue) arrayList.get (i);
      this.setAt (new TwgKeyValue (keyValue), i);
    }
  }

  //============================================================================
  /**
   * Returns the deserialized java HashMap object.
   * 
   * @return the java HashMap object (i.e. DeviceParameters).
   */
  public HashMap getHashMap () {
    KeyValue           keyValue = null;
    HashMap         hashMap = null;

    hashMap = new HashMap (size ());

    for (int i=0; i<this.size (); i++) {

      keyValue = ((TwgKeyValue) this.getAt (i)).get ();
      // With duplicate keys the later pair replaces the earlier one, so the map can end up smaller
      // than size().
      hashMap.put (keyValue.getKey (), keyValue.getValue ());
    }

    return hashMap;
  }

  //============================================================================
  /**
   * Returns the deserialized java ArrayList object.
   * 
   * @return the java ArrayList object (i.e. DeviceParameters).
   */
  public ArrayList getArrayList () {
    KeyValue            keyValue = null;
    ArrayList                arrayList = null;

    arrayList = new ArrayList (size ());

    for (int i=0; i<this.size (); i++) {

      // Keeps every pair, duplicates included, in serialized order.
      keyValue = ((TwgKeyValue) this.getAt (i)).get ();
      arrayList.add (keyValue);
    }

    return arrayList;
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

    // get the vector size of the elements of this serialized type.
    int vectorSize = ITwgSequence.getSequenceSize (serializedTwgType);

    // resize the vector.
    this.resize (vectorSize);

    // deserialize every element of the vector.
    for (int i=0; i<vectorSize; i++) {
      elType = null;

      // get the serialized string corresponding to the i-th element of this
      // vector.
      // Then deserialize this element of the vector.
      elType = ITwgSequence.getSequenceElementAt (serializedTwgType, i);
      // Each element must be a two-element key/value sequence. Zero elements is valid here,
      // matching the optional brackets in the grammar.
      TwgKeyValue myKeyValue = new TwgKeyValue ();
      myKeyValue.deserialize (elType);
      this.setAt (myKeyValue, i);
    }
  }
} // End of class TwgKeyValueArray.
