package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * RegisterApplicationIn represents the input parameter to the RegisterApplication 
 * service.
 */
public class RegisterApplicationIn extends IInputParameters {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    // Input Parameters
    private TwgStringBuffer      applicationId       = null;
    private TwgStringBuffer      resultsConverter    = null;
    private TwgStringBuffer      recOID              = null;
    private TwgStringBuffer      recMethod           = null;
    private TwgStringBuffer      sourceLabel         = null;
    private TwgStringBuffer      sourceOID           = null;

    /**
     *  getApplicationId returns the ID of this application
     *  
     * @return String get the application ID
     */
    public String getApplicationId() {
        // Valid only after deserialize has succeeded. Until then the field is null, so this and
        // every other getter here throws NullPointerException.
        return (this.applicationId.get());
    }
    
    /**
     *  getResultsConverter returns the name of the ResultsConverter to use.
     *
     *  @return String name of ResultsConverter.
     */
    public String getResultsConverter() {
        return (this.resultsConverter.get());
    }

    /**
     *  getRecOID is used to get the OID of the recovery callbacks.
     *
     *  @return String OID of recovery callbacks
     */
    public String getRecOID() {
        return (this.recOID.get());
    }

    /**
     *  getRecMethod returns the recovery method to be used.
     *
     *  @return String recovery method to use
     */
    public String getRecMethod() {
        return (this.recMethod.get());
    }

    /**
     *  getSourceLabel is used to get the label requesting the service.
     *
     *  @return the label of the calling service
     */
    public String getSourceLabel() {
        return (this.sourceLabel.get());
    }

    /**
     *  getSourceOID is used to get the OID requesting the service.
     *
     *  @return the OID of the calling service
     */
    public String getSourceOID() {
        return (this.sourceOID.get());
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
       // Exactly six elements are required: application ID, results converter, recovery OID,
       // recovery method, source label and source OID. Any other count is rejected before any
       // field changes.
       int length = ITwgSequence.getSequenceSize(serializedInParms);
       String serialized = null;

       if (length != 6) {
           // create and throw an exception
           throw new TwgSerializeException(serializedInParms);
       }

       // first get the application Id
       this.applicationId = new TwgStringBuffer();
       // All six elements are plain strings, so a sender that swaps two of them still passes
       // deserialization. Only the position decides which value is which.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 0);
       this.applicationId.deserialize(serialized);

       //Now the resultsConverter param
       this.resultsConverter = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 1);
       this.resultsConverter.deserialize(serialized);

       // now the recOID parameter
       this.recOID = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 2);
       this.recOID.deserialize(serialized);

       // the recMethod parameter
       this.recMethod = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 3);
       this.recMethod.deserialize(serialized);

       // the sourceLabel
       this.sourceLabel = new TwgStringBuffer();
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 4);
       this.sourceLabel.deserialize(serialized);

       // finally, the source OID
       this.sourceOID = new TwgStringBuffer();
       // A failure at any element propagates. Fields read before it have already been replaced,
       // and later fields keep their earlier values.
       serialized = ITwgSequence.getSequenceElementAt(serializedInParms, 5);
       this.sourceOID.deserialize(serialized);
    }
}
