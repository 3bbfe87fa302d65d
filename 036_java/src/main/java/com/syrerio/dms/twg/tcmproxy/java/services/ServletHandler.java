package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.utils.Tracer;

/**
 * ServletHandler handles serialized service requests, carrying the method
 * name and its serialized input parameters.
 */
public class ServletHandler {
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

/**
 * requestHandler handles the serialized service request and returns the 
 * serialized output parameters (i.e. the response).
 * 
 * @return A serialized string which is the response.
 * 
 * @param request: String
 * A serialized string of the service request.
 */
public static String requestHandler(String request) {
    Tracer t = Tracer.getTracer("ServletHandler", "requestHandler");
    String response = null;
    ServiceResponse serviceResponse = null;
    ServiceRequest serviceRequest = null;
    String methodName = null;
    String input = null;

    // Any Exception, including unchecked ones from a service, is turned into an "exception"
    // response. Failures therefore reach the caller as data rather than as a thrown exception.
    try {
        // create the classes to hold the method, input and output
        serviceRequest = new ServiceRequest();

        // deserialize the strings
        serviceRequest.deserialize(request);
        
        // Traced only after the request parses; a malformed request is recorded by t.exception
        // below instead.
        t.debug("request = " +
            ITwgSequence.getWritableSerializedString(request));
        
        methodName = serviceRequest.getMethod();
        input = serviceRequest.getInput();
        
        t.debug("method  = " + methodName);
        t.debug("input   = " +
            ITwgSequence.getWritableSerializedString(input));
        
        // execute the service by name.   
        String output = executeService(methodName, input);
        
        t.debug("output  = " +
            ITwgSequence.getWritableSerializedString(output));
            
        // construct the response
        serviceResponse = new ServiceResponse("output", output);
        response = serviceResponse.serialize();
        
        t.debug("response= " +
            ITwgSequence.getWritableSerializedString(response));
    } catch (Exception e) {
        t.exception(e);
        // if there are any problems, create an exception response with the msg
        serviceResponse = new ServiceResponse("exception", e.getMessage());
        try {
            response = serviceResponse.serialize();
        } catch (TwgSerializeException ex) {
            // If even the error response cannot be serialized, an empty string is returned.
            response = "";
        }
    }
    
    return(response);
}
    
/**
 * Is used to execute a service by obtaining that service from the
 * service factory and then calling the execute method on it..
 * 
 * @return A serialized string which is the output parameters.
 * 
 * @param input String A serialized string of the input parameters.
 * 
 * @throws ServiceException An exception thrown if there is a failure during 
 * 						    the execution of this service.
 */
private static String executeService(String methodName, String input) 
    throws ServiceException {
    // first get the service based on the name given..
    String response = null;
    // Throws ServiceException for a null or unknown name before any input is parsed.
    IService service = ServiceFactory.getService(methodName);
    response = service.execute(input);
    return response; 
}

}
