package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.LocalizedException;

/**
 * Thrown by a JobValidationInterface: names the job parameter that failed (null if the
 * failure concerns no single parameter) and the message key in the given message file.
 */
public class JobValidationException extends LocalizedException {

    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private String parmKey;

    public JobValidationException(String parmKey, String key, String file) {
        super(key, file, null);
        this.parmKey = parmKey;
    }

    public JobValidationException(String parmKey, String key, String file, Object parm1) {
        super(key, file, parm1, null);
        this.parmKey = parmKey;
    }

    /**
     * @return the key of the job parameter that failed, or null
     */
    public String getParmKey() {
        return parmKey;
    }
}
