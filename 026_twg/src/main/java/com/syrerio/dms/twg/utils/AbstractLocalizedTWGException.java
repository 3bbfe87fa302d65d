package com.syrerio.dms.twg.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A gateway exception whose text is an NLS key of a message bundle with its substitution
 * arguments. The text is resolved when the message is asked for; a missing bundle or key leaves
 * the key itself as the text. Like AbstractTWGException, the wrapped exception is kept in its own
 * field and its message is appended after the separator.
 */
public abstract class AbstractLocalizedTWGException extends AbstractTWGException {

    private String messageKey;
    private String bundleName;
    private Object[] args;

    /**
     * A plain message, used as it is.
     */
    public AbstractLocalizedTWGException(String message) {
        super(message);
        messageKey = message;
    }

    /**
     * Only the wrapped exception; the message is the wrapped one's.
     */
    public AbstractLocalizedTWGException(Exception exception) {
        super(exception);
    }

    public AbstractLocalizedTWGException(String messageKey, String bundleName, Exception exception) {
        this(messageKey, bundleName, (Object[]) null, exception);
    }

    public AbstractLocalizedTWGException(String messageKey, String bundleName, Object arg1, Exception exception) {
        this(messageKey, bundleName, new Object[] {arg1}, exception);
    }

    public AbstractLocalizedTWGException(String messageKey, String bundleName, Object arg1, Object arg2, Exception exception) {
        this(messageKey, bundleName, new Object[] {arg1, arg2}, exception);
    }

    public AbstractLocalizedTWGException(String messageKey, String bundleName, Object[] args, Exception exception) {
        super(messageKey, exception);
        this.messageKey = messageKey;
        this.bundleName = bundleName;
        this.args = args;
    }

    /**
     * The message text in the default locale, without the wrapped exception's message.
     */
    public String getLocalizedMessage() {
        return resolve(Locale.getDefault());
    }

    /**
     * The message text in the given locale, without the wrapped exception's message. For example
     * key "FileDoesNotExist" with "File {0} does not exist." and the argument "a.zip" gives "File
     * a.zip does not exist.".
     */
    private String resolve(Locale locale) {
        if (messageKey == null) {
            return null;
        }
        String text = messageKey;
        if (bundleName != null) {
            try {
                text = ResourceBundle.getBundle(bundleName, locale).getString(messageKey);
            } catch (MissingResourceException e) {
                text = messageKey;
            }
        }
        if (args != null && args.length > 0) {
            try {
                text = new MessageFormat(text, locale).format(args);
            } catch (IllegalArgumentException e) {
                // a text that is no valid pattern is kept as it is
            }
        }
        return text;
    }

    /**
     * The localized text followed by the separator and the wrapped exception's message, if any.
     * With no text of its own the wrapped exception's message alone is returned.
     */
    public String getMessage() {
        String text = getLocalizedMessage();
        Exception nestedException = getNestedException();
        if (nestedException == null) {
            return text;
        }
        if (text == null) {
            return nestedException.getMessage();
        }
        return text + MSG_SEPARATOR + nestedException.getMessage();
    }
}
