/*
 * Local home whose create() gives an in-container caller a CommonManagerServiceLocal reference; a
 * failure in ejbCreate reaches the caller as CreateException.
 */
package com.syrerio.dms.twg.api.service;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface CommonManagerServiceLocalHome extends EJBLocalHome {
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    CommonManagerServiceLocal create() throws CreateException;

}
