package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/**
 *  A class encapsulating the input parameters of the PublishFileForDevice service.
 * 
 */
public class PublishFileForDeviceIn extends IInputParameters {

    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    /**
     * The ID of the distribution.
     */
    private TwgStringBuffer distributionId = null;
    
    /**
     * The PkgFile to be sent.
     */    
    private TwgStringBuffer pkgFile = null;

    /** Returns the distribution ID
     * @return the distribution ID
     */
    public String getDistributionId() {
        // Throws NullPointerException if called before deserialize has created the field. The same
        // holds for getPkgFile.
        return this.distributionId.get();
    }
    
    /** Returns the PkgFile
     * @return the PkgFile
     */
    public String getPkgFile() {
        return this.pkgFile.get();
    }
    
    /**
     * De-serializes the input data into the data structure of the method or 
     * throws an exception if the input data is not correctly formatted
     * @param data the data as prescribed by the service.
     * @exception throws TwgSerializeException if the data cannot be 
     * deserialized.
     */
    public void deserialize(String data) throws TwgSerializeException {

        int index = 0;
        String element = null;     
        
        // the number of elements must match the number of parameters
        // expected by the service
        int totalElements = ITwgSequence.getSequenceSize(data);
        // Exactly two elements are accepted, distribution id then package file. Any other count
        // fails before either field is replaced.
        if (totalElements != 2) {    
            throw new TwgSerializeException(data);
        }
        
        this.distributionId = new TwgStringBuffer();
        index = 0;
        // Element 0 is always the distribution id. Swapping the explicit indexes would swap the
        // two values.
        element = ITwgSequence.getSequenceElementAt(data, index);
        this.distributionId.deserialize(element);
        
        // Reached only if the distribution id parsed. Otherwise pkgFile keeps its earlier value
        // while distributionId already holds a new buffer.
        this.pkgFile = new TwgStringBuffer();
        index = 1;
        element = ITwgSequence.getSequenceElementAt(data, index);
        this.pkgFile.deserialize(element);
    } 
}
