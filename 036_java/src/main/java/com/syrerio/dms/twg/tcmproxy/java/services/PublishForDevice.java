package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.PublishForDeviceResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * PublishForDevice executes the service to initiate the publishing
 * of a package to a set of devices.
 */
public class PublishForDevice implements IService {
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
 * @param input: String
 * A serialized string of the input parameters.
 * 
 * @throws ServiceException An exception thrown if there is a failure during 
 * 						    the execution of this service.
 */
public String execute(String input) throws ServiceException {
	// create an object to deserialize the input parameters into
    PublishForDeviceIn   pfdin     = new PublishForDeviceIn();
    // Only a TwgSerializeException, raised while reading the input or writing the output, is
    // wrapped in a ServiceException. Any unchecked exception from the API call passes through
    // unchanged.
    PublishForDeviceOut  pfdout    = null;
    String               output    = null;

    try {
		// deserialize the string into the object.
        pfdin.deserialize(input);

		// now that we have the deserialized input parameters, we can call the
		// api with them.
        
        PublishForDeviceResult retVal = 
            new TwgApi().publishForDevice(pfdin.getDistributionId(),
                                          pfdin.getPkgFile(),
                                          pfdin.getDevicePackageType(),
                                          pfdin.getMetaFileName(),
                                          pfdin.getTmeProfileName());

    	// construct the output object.
        TwgStringBuffer taskUrl = new TwgStringBuffer(retVal.getUrl());
        TwgInteger result = new TwgInteger(retVal.getResult());
        // The output holds two elements in a fixed order: the task URL at position 0 and the API
        // result code at position 1. The receiver reads them by position.
        pfdout = new PublishForDeviceOut(taskUrl, result);
        
        // serialize it so it can be returned.
        output = pfdout.serialize();
    } catch (TwgSerializeException e) {
        // Only the message of the original exception is carried over; see ServiceException.
        throw new ServiceException(e);
    }

    return(output);
}

}
