/*
 * Carries results-collector failures as a plain message, a wrapped exception or a localized
 * message key. Each constructor that takes a key passes the bundle name twgMsgs to the superclass,
 * together with one or two single arguments or an argument array, and a cause.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.twg.utils.AbstractLocalizedTWGException;

public class ResultsCollectorException extends AbstractLocalizedTWGException {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    public ResultsCollectorException(String s) {
        super(s);
    }

    /**
     * Used where another exception, such as a factory or database failure, is wrapped as it
     * stands.
     */
    public ResultsCollectorException(final Exception e) {
        super(e);
    }

    public ResultsCollectorException(String s, final Exception e) {
        super(s, "twgMsgs", e);
    }
    
    public ResultsCollectorException(String s, Object o, final Exception e){
        super(s, "twgMsgs", o, e);
    }
    
    public ResultsCollectorException(String s, Object o1, Object o2, final Exception e){
        super(s, "twgMsgs", o1, o2, e);
    }

    public ResultsCollectorException(String s, Object[] aobj, final Exception e)
    {
        super(s, "twgMsgs", aobj, e);
    }
}
