package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;

/** 
 * A class that represents a serialized TWG DepotPackage object.
 * A TWG DepotPackage object consists in:
 * <li>Application (TwgStringBuffer), specifies the application name.
 * <li>DepotPackageName (TwgStringBuffer), specifies the depot package name.
 * <li>DepotPackageVersion (TwgStringBuffer), specifies the depot package version.
 * 
 * DepotPackage     = "<DLE>
 *                       Application
 *                       "<SYN>
 *                       DepotPackageName
 *                       "<SYN>
 *                       DepotPackageVersion
 *                    "<DC1>
 */
public class TwgDepotPackage extends ITwgSequence {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /** 
   * Creates a default instance of TwgDepotPackage.
   * Use this constructor when an object needs to be deserialized with the
   * deserialize method.
   */
  public TwgDepotPackage () {
	  // Starts with no slots; deserialize sizes the list to 3.
	  super ();
  }

  /** 
   * Creates an instance of TwgDepotPackage with a given DepotPackage object.
   * Use this constructor to create a new object when the serialize method needs
   *  to be invoked on this object.
   * 
   * @param depotPackage the java deserialized TWG API DepotPackage object. 
   */
  public TwgDepotPackage (DepotPackage depotPackage) {
    // Slot order is 0 application, 1 package name, 2 package version, and get and deserialize rely
    // on it. The serialized form is DLE application SYN name SYN version DC1.
    super (3);
    this.setAt (new TwgStringBuffer (depotPackage.getApplication ()), 0);
    this.setAt (new TwgStringBuffer (depotPackage.getPkgName ()), 1);
    this.setAt (new TwgStringBuffer (depotPackage.getPkgVersion ()), 2);
  }
  
  //============================================================================
  /** 
   * Returns the deserialized TWG API DepotPackage object.
   *  
   * @return a instance of DepotPackage.
   */
  public DepotPackage get () {
    String                 myApplication = null;
    String                 myPkgName = null;
    String                 myPkgVersion = null;

    // The casts rely on every slot holding a TwgStringBuffer, as both the constructor and
    // deserialize ensure. A default instance has no slots until deserialize, so calling get
    // earlier throws IndexOutOfBoundsException.
    myApplication = ((TwgStringBuffer) getAt (0)).get ();
    myPkgName = ((TwgStringBuffer) getAt (1)).get ();
    myPkgVersion = ((TwgStringBuffer) getAt (2)).get ();
    return new DepotPackage (myApplication, myPkgName, myPkgVersion);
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
    // Exactly three top-level elements are required. The check runs before resize, so a rejected
    // string leaves the current contents untouched. An error later in the loop leaves the list
    // resized with the remaining slots null.
    if (vectorSize != 3) throw new TwgSerializeException (serializedTwgType);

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
      myStringBuffer.deserialize (elType);

      // set i-th element of this vector to myStringBuffer.
      this.setAt (myStringBuffer, i);
    }
  }
} // End of class TwgDepotPackage.
