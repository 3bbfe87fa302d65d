package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.ras.LocalizedException;

/**
 * Thrown by a NotificationHandlerValidation when the notification attributes of a
 * device are not valid; the key names the message in the given message file.
 */
public class NotificationException extends LocalizedException
{
    private static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    public NotificationException(String key, String file, Exception e)
    {
        super(key, file, e);
    }

    public NotificationException(String key, String file, Object parm1, Exception e)
    {
        super(key, file, parm1, e);
    }

    public NotificationException(String key, String file, Object parm1, Object parm2, Exception e)
    {
        super(key, file, parm1, parm2, e);
    }

    public NotificationException(String key, String file, Object[] parms, Exception e)
    {
        super(key, file, parms, e);
    }
}
