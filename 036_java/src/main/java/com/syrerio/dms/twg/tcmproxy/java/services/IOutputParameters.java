package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

/**
 * An abstract class for all output parameters objects of all generated classes.
 * 
 */
public abstract class IOutputParameters extends ITwgSequence {
    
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
     * Creates the output parameters with the given number of elements.
     * @param count the number of parameters
     */
    public IOutputParameters (int count) {   
        // Fixes the number of slots. Each subclass passes exactly the count of values it sets with
        // setAt.
        super(count);
    }
    
    /**
     * Output parameters cannot be deserialized.
     * @exception TwgSerializeException always thrown
     */
    public void deserialize(String data) throws TwgSerializeException {
        // Always throws, because output objects are built by their constructors and only ever
        // serialized, never filled from input data.
        throw new TwgSerializeException("Deserialization not supported for output parameters");
    }    
}
