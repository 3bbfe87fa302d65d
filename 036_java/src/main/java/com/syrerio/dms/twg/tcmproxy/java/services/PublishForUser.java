package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

/**
 * PublishForUser executes the service to initiate the publishing of a
 * package to a set of user endpoints.
 */
public class PublishForUser implements IService {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    /**
     * execute is used to execute a given service.
     * 
     * @return A serialized string which is the output parameters.
     * 
     * @param input:
     *            String A serialized string of the input parameters.
     * 
     * @throws ServiceException
     *             An exception thrown if there is a failure during the
     *             execution of this service.
     */
    public String execute(String input) throws ServiceException {
        // create an object to deserialize the input parameters into
        PublishForUserIn pfuin = new PublishForUserIn();
        // Only a TwgSerializeException is wrapped in a ServiceException. Any unchecked exception
        // from the API call passes through unchanged.
        PublishForUserOut pfuout = null;
        String output = null;

        try {
            // deserialize the string into the object.
            pfuin.deserialize(input);

            // now that we have the deserialized input parameters, we can call
            // the api with them.
            TwgApi api = new TwgApi();
            // The seven values are passed in the same order PublishForUserIn reads them from
            // positions 0 to 6. The single int the API returns is sent back as the job ID.
            int retVal = api
                    .publishForUser(pfuin.getDepotPackage(),
                            pfuin.getPackageFile(), pfuin.getInterpArray(),
                            pfuin.getConnectionSpeed(), pfuin.getForce(),
                            pfuin.getTmeProfileName(), pfuin.getKeyValueArray());

            // construct the output object.
            TwgInteger jobID = new TwgInteger(retVal);
            // The output has one element; see PublishForUserOut.
            pfuout = new PublishForUserOut(jobID);

            // serialize it so it can be returned.
            output = pfuout.serialize();
        } catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }

        return (output);
    }

}
