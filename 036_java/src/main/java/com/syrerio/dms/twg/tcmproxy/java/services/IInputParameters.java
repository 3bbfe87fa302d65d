package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

/**
 * An abstract class for all input parameters objects of all generated classes.
 * 
 */
public abstract class IInputParameters extends ITwgSequence {
    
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
     * Creates empty input parameters.
     */
    public IInputParameters () {   
        // Uses the no-argument sequence constructor. Subclasses fill their fields only through
        // deserialize.
        super();
    }
    
    /**
     * Input parameters cannot be serialized.
     * @exception TwgSerializeException always thrown
     */
    public String serialize() throws TwgSerializeException {
        // Always throws, because input objects are only ever deserialized and have no serialized
        // form here.
        throw new TwgSerializeException("Serialization not supported for input parameters");
    }
}
