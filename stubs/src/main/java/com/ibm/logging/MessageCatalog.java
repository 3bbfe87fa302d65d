// Stand-in for com.ibm.logging.MessageCatalog, which no registry serves: looks up message texts in a ResourceBundle and fills them in with MessageFormat.
package com.ibm.logging;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageCatalog {
    private ResourceBundle bundle;
    private Locale locale;

    /** @throws MissingResourceException if the bundle is not found */
    public MessageCatalog(String bundleName) {
        this(bundleName, Locale.getDefault());
    }

    /** @throws MissingResourceException if the bundle is not found */
    public MessageCatalog(String bundleName, Locale locale) {
        this.locale = locale != null ? locale : Locale.getDefault();
        bundle = ResourceBundle.getBundle(bundleName, this.locale);
    }

    public MessageCatalog(ResourceBundle bundle) {
        this.bundle = bundle;
        this.locale = bundle.getLocale() != null ? bundle.getLocale() : Locale.getDefault();
    }

    public String getMessage(String key) {
        return getMessage(key, (Object[]) null);
    }

    public String getMessage(String key, Object parm1) {
        return getMessage(key, new Object[] { parm1 });
    }

    public String getMessage(String key, Object parm1, Object parm2) {
        return getMessage(key, new Object[] { parm1, parm2 });
    }

    /**
     * The text of key with {0}, {1}, ... filled from parms. A text asked for without parameters is
     * returned as it stands. An unknown key gives the key and its parameters.
     */
    public String getMessage(String key, Object[] parms) {
        String text;
        try {
            text = bundle.getString(key);
        } catch (MissingResourceException e) {
            StringBuffer buf = new StringBuffer(String.valueOf(key));
            if (parms != null)
                for (int i = 0; i < parms.length; i++)
                    buf.append(' ').append(parms[i]);
            return buf.toString();
        }
        if (parms == null || parms.length == 0)
            return text;
        MessageFormat format = new MessageFormat(text, locale);
        return format.format(parms);
    }
}
