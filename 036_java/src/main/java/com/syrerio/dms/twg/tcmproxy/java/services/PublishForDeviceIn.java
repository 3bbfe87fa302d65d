package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * PublishForDeviceIn represents the input parameter to the PublishForDevice service.
 */
public class PublishForDeviceIn extends IInputParameters {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    // Input Parameters
    private TwgStringBuffer distributionId   = null;
    private TwgStringBuffer pkgFile          = null;
    private TwgStringBuffer devicePackageType = null;
    private TwgStringBuffer metaFileName     = null;
    private TwgStringBuffer tmeProfileName   = null;

    /**
     *  getDistributionId returns the distributionId of the package to publish.
     *
     *  @return the distribution identifier
     */
    public String getDistributionId() {
        // Valid only after deserialize has succeeded. Until then the field is null, so this and
        // every other getter here throws NullPointerException.
        return (this.distributionId.get());
    }

    /**
     *  getPkgFile returns the packages .sww file name.
     *
     *  @return the name of a .sww file
     */
    public String getPkgFile() {
        return (this.pkgFile.get());
    }



    /**
     *  getMetaFileName returns the metadata filename of the package to publish.
     *
     *  @return the file name.
     */
    public String getMetaFileName() {
        return (this.metaFileName.get());
    }

    /**
     *  getTmeProfileName returns the profile name for the software package.
     *
     *  @return the profile name.
     */
    public String getTmeProfileName() {
        return (this.tmeProfileName.get());
    }

    /**
     *  getDevicePackageType returns the device package type.
     *
     *  @return the device package type.
     */
    public String getDevicePackageType() {
        return (this.devicePackageType.get());
    }

    /**
     * deserialize deserializes the input parameters with a serialized string.
     * 
     * @param serializedInParms references a serialized string that contains
     *                          the input parameters.
     * 
     * @exception      TwgSerializeException indicates that an error occurred while
     *                  serializing/deserializing.
     */
    public void deserialize(String serializedInParms) throws TwgSerializeException {
        // The input must be a sequence of exactly five serialized strings. Any other count is
        // rejected before any field is touched.
        int                    length = ITwgSequence.getSequenceSize(serializedInParms);
        String                 serialized = null;

        if (length != 5) {
            // create and throw an exception
            throw new TwgSerializeException(serializedInParms);
       }

       // contruct the TwgStringBuffer that matches the first input param
       this.distributionId = new TwgStringBuffer();
       // All five elements are plain strings, so a sender that swaps two of them still passes
       // deserialization. Only the position decides which value is which, and PublishForDevice
       // passes them to the API in this same order.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 0);
       this.distributionId.deserialize(serialized);

       //Now the PkgFile param
       this.pkgFile = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 1);
       this.pkgFile.deserialize(serialized);

       // Now the devicePackageType parameter
       this.devicePackageType = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 2);
       this.devicePackageType.deserialize(serialized);

       // the metaFileName
       this.metaFileName = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 3);
       this.metaFileName.deserialize(serialized);

       // the tmeProfileName
       this.tmeProfileName = new TwgStringBuffer();
       // A failure at any element propagates. Fields read before it have already been replaced,
       // and later fields keep their earlier values.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 4);
       this.tmeProfileName.deserialize(serialized);
    }

}
