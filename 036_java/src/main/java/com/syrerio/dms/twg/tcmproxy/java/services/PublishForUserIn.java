package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

import java.util.HashMap;

/**
 * PublishForUserIn represents the input parameter to the PublishForUser 
 * service.
 */
public class PublishForUserIn extends IInputParameters {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    // Input Parameters
    private TwgDepotPackage      depotPackage    = null;
    private TwgStringBuffer      packageFile     = null;
    private TwgStringArray        interpArray     = null;
    private TwgInteger            connectionSpeed = null;
    private TwgInteger            force           = null;
    private TwgStringBuffer      tmeProfileName  = null;
    private TwgKeyValueArray     keyValueArray   = null;


    /**
     *  getConnectionSpeed returns the connection speed.
     *
     * @return int  the connection speed.
     */
    public int getConnectionSpeed() {
        // Valid only after deserialize has succeeded. Until then every field is null, and each
        // getter here throws NullPointerException.
        return (this.connectionSpeed.get());
    }
    
    /**
     *  getDepotPackage reads the depot package.
     *
     * @return DepotPackage contains depot package information.
     */
    public DepotPackage getDepotPackage() {
        return (this.depotPackage.get());
    }

    /**
     *  getForce returns the flag used to force reinstallation.
     * 
     * @return int  the force flag.
     */
    public int getForce() {
        return (this.force.get());
    }

    /**
     *  getInterpArray returns the interpreted values.
     *
     *  @return Strings array with values interpreted
     */
    public String[] getInterpArray() {
        return (this.interpArray.get());
    }

    /**
     *  getKeyValueArray returns the Hashmap containing 
     *  key value pairs.
     *
     *  @return HashMap
     */
    public HashMap getKeyValueArray() {
        // Returns the map built by TwgKeyValueArray, not the wrapper itself. It is a raw HashMap,
        // so key and value types are not checked at compile time.
        return (this.keyValueArray.getHashMap());
    }

    /**
     *  getPackageFile returns the packages .sww file name.
     *
     *  @return the name of a .sww file
     */
    public String getPackageFile() {
        return (this.packageFile.get());
    }

    /**
     *  getTmeProfileName returns the profile name for the software package.
     *
     *  @return String the profile name.
     */
    public String getTmeProfileName() {
        return (this.tmeProfileName.get());
    }

    /**
     * deserialize deserializes the input parameters with a serialized string.
     * 
     * @param serializedInParms references a serialized string that contains the
     *                          input parameters.
     * 
     * @exception  TwgSerializeException indicates that an error occurred while
     *                  serializing/deserializing.
     */
    public void deserialize(String serializedInParms) throws TwgSerializeException {
       // Exactly seven elements are required. In order they are the depot package, package file,
       // interpreted values, connection speed, force flag, profile name and key/value pairs. Any
       // other count is rejected before any field changes.
       int length = ITwgSequence.getSequenceSize(serializedInParms);
       String serialized = null;

       if (length != 7) {
           // create and throw an exception
           throw new TwgSerializeException(serializedInParms);
       }

       // contruct the TwgDepotPackage that matches the first input param
       this.depotPackage = new TwgDepotPackage();
       // Element 0 is a structured depot package, not a string; TwgDepotPackage parses its nested
       // form.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 0);
       this.depotPackage.deserialize(serialized);

       //Now the PkgFile param
       this.packageFile = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 1);
       this.packageFile.deserialize(serialized);

       // now the array of interpreted values
       this.interpArray = new TwgStringArray();
       // Element 2 is an array whose nested serialized form is handled by TwgStringArray.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 2);
       this.interpArray.deserialize(serialized);

       // the connection speed paramter
       this.connectionSpeed = new TwgInteger();
       // Elements 3 and 4 are both integers. Swapping them still deserializes without error, so
       // which is the speed and which is the force flag depends on the sender alone.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 3);
       this.connectionSpeed.deserialize(serialized);

       // the force parameter.
       this.force = new TwgInteger();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 4);
       this.force.deserialize(serialized);

       // the tmeProfileName
       this.tmeProfileName = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 5);
       this.tmeProfileName.deserialize(serialized);

       // the keyValueArray
       this.keyValueArray = new TwgKeyValueArray();
       // A failure at any element propagates. Fields read before it have already been replaced,
       // and later fields keep their earlier values.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 6);
       this.keyValueArray.deserialize(serialized);
    }
}
