// Stand-in for com.syrerio.util.ex.LocalizedException, which no registry serves: an exception whose text is a message key looked up in a ResourceBundle.
package com.syrerio.util.ex;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedException extends Exception {
    private final String messageKey;
    private final String bundleName;
    private final Object[] parms;

    public LocalizedException(String messageKey, String bundleName, Exception cause) {
        this(messageKey, bundleName, (Object[]) null, cause);
    }

    public LocalizedException(String messageKey, String bundleName, Object parm1, Exception cause) {
        this(messageKey, bundleName, new Object[] { parm1 }, cause);
    }

    public LocalizedException(String messageKey, String bundleName, Object parm1, Object parm2, Exception cause) {
        this(messageKey, bundleName, new Object[] { parm1, parm2 }, cause);
    }

    public LocalizedException(String messageKey, String bundleName, Object[] parms, Exception cause) {
        super(messageKey, cause);
        this.messageKey = messageKey;
        this.bundleName = bundleName;
        this.parms = parms;
    }

    /**
     * The bundle text of the key, with {0}, {1}, ... filled from the parameters. Without a bundle
     * or key the key itself is returned.
     */
    public String getMessage() {
        if (messageKey == null || bundleName == null)
            return messageKey;
        String text;
        try {
            text = ResourceBundle.getBundle(bundleName).getString(messageKey);
        } catch (MissingResourceException e) {
            return messageKey;
        }
        return (parms == null || parms.length == 0) ? text : MessageFormat.format(text, parms);
    }
}
