/*
 * Reads an incoming request: a serialized sequence of exactly two strings, the method name and
 * that method's own serialized input. The class only decodes; serialize always throws. The getters
 * return null until deserialize succeeds.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * ServiceRequest represents a service request coming in.
 */
public class ServiceRequest extends ITwgSequence {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    /**
     * Holds element 0 as a plain string. It is null until deserialize runs.
     */
    private String method = null;
    private String input = null;

    public ServiceRequest() {
        super();
    }

    public String getMethod() {
        return(this.method);
    }

    public String getInput() {
        return(this.input);
    }

    public String serialize() throws TwgSerializeException {
        // A request is only ever read, never written.
        throw new TwgSerializeException();
    }

    public void deserialize(String serializedString)
      throws TwgSerializeException {
        int      length     = -1;
        String      serialized = null;

        length = ITwgSequence.getSequenceSize(serializedString);
        // Any other element count, such as three, is rejected before any storage or field changes.
        if (length != 2) {
            // create and throw an exception
            throw new TwgSerializeException(serializedString);
        }

        // construct the storage
        resize(length);

        // method
        TwgStringBuffer methodTwgString = new TwgStringBuffer();
        serialized = ITwgSequence.getSequenceElementAt(serializedString, 0);
        methodTwgString.deserialize(serialized);
        // The element is kept both in the sequence slot and in the plain field below, so the
        // sequence contents and the getters agree.
        setAt(methodTwgString, 0);
        this.method = methodTwgString.get();

        // input
        TwgStringBuffer inputTwgString = new TwgStringBuffer();
        serialized = ITwgSequence.getSequenceElementAt(serializedString, 1);
        inputTwgString.deserialize(serialized);
        // Element 1 stays serialized; the chosen service decodes it later.
        setAt(inputTwgString, 1);
        this.input = inputTwgString.get();

    }

}
