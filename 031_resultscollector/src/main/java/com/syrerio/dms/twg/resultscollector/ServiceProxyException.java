/*
 * Wraps failures from remote service calls, such as the device lookup and distribution check in
 * DMConnection, in one checked type built only from another exception.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.twg.utils.AbstractTWGException;

public class ServiceProxyException extends AbstractTWGException {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    public ServiceProxyException(final Exception e) {
        super(e);
    }
}
