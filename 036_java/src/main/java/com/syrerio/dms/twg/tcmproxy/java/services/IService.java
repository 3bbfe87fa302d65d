package com.syrerio.dms.twg.tcmproxy.java.services;

//////////////////////////////////////////////////////////////////////////////

/**
 * Interface for implementation of java services.
 * 
 */
public interface IService {
	
    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    /** Executes the service
     * @param data as prescribed by the service.
     * @return returns the results of the call to the API
     * @exception throws ServiceException if there
     * were problems executing the services
     */
    public String execute(String data) throws ServiceException;
    
}
