/*
 * An exception that carries a message key plus zero to four string parameters. Each constructor
 * stores the key and sizes the params array to match its own argument count, so callers can tell
 * how many values were given. Null arguments are stored as empty strings.
 */
package com.syrerio.dms.plugin.syncmldm;

public class BadParamException extends Exception {

    private String key;
    /**
     * Length is 0 to 4 depending on the constructor used, and no slot is ever left null by a
     * constructor.
     */
    private String params[] = null;

    public BadParamException(final String key) {
        this.key = key;
        params = new String[0];
    }

    /**
     * A null param becomes "", so a caller reading params()[0] always gets a string it can format
     * without a null check.
     */
    public BadParamException(final String key, final String param) {
        this.key = key;
        params = new String[1];
        if (param != null) {
            params[0] = param;
        } else {
            params[0] = ""; //$NON-NLS-1$
        }
    }

    public BadParamException(final String key, final String param1, final String param2) {
        this.key = key;
        params = new String[2];
        if (param1 != null) {
            params[0] = param1;
        } else {
            params[0] = ""; //$NON-NLS-1$
        }
        if (param2 != null) {
            params[1] = param2;
        } else {
            params[1] = ""; //$NON-NLS-1$
        }
    }

    public BadParamException(final String key, final String param1, final String param2, final String param3) {
        this.key = key;
        params = new String[3];
        if (param1 != null) {
            params[0] = param1;
        } else {
            params[0] = ""; //$NON-NLS-1$
        }
        if (param2 != null) {
            params[1] = param2;
        } else {
            params[1] = ""; //$NON-NLS-1$
        }
        if (param3 != null) {
            params[2] = param3;
        } else {
            params[2] = ""; //$NON-NLS-1$
        }
    }

    public BadParamException(final String key, final String param1, final String param2, final String param3, final String param4) {
        this.key = key;
        params = new String[4];
        if (param1 != null) {
            params[0] = param1;
        } else {
            params[0] = ""; //$NON-NLS-1$
        }
        if (param2 != null) {
            params[1] = param2;
        } else {
            params[1] = ""; //$NON-NLS-1$
        }
        if (param3 != null) {
            params[2] = param3;
        } else {
            params[2] = ""; //$NON-NLS-1$
        }
        if (param4 != null) {
            params[3] = param4;
        } else {
            params[3] = ""; //$NON-NLS-1$
        }
    }

    public String key() {
        return key;
    }

    /**
     * Returns the internal array itself rather than a copy, so edits by a caller change this
     * exception. For example, new BadParamException("k", null, "x") yields {"", "x"}.
     */
    public String[] params() {
        if (null == params) {
            throw new RuntimeException("Null params in BadParamException"); //$NON-NLS-1$
        }
        return params;
    }
}
