/*
 * Builds an outgoing response: a serialized sequence of a label string and a payload string. The
 * class is write-only, because deserialize always throws.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * ServiceResponse represents a service response going out.
 */
public class ServiceResponse extends ITwgSequence {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    /**
     * The label tells the receiver how to read the payload, for example "output" for a service
     * result or "exception" for an error message.
     */
    public ServiceResponse(String method, String output) {
        super(2);
        setAt(new TwgStringBuffer(method), 0);
        setAt(new TwgStringBuffer(output), 1);
    }

    public void deserialize(String serializedString)
      throws TwgSerializeException {
        throw new TwgSerializeException();
    }

}
