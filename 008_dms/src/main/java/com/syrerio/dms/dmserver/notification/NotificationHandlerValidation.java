package com.syrerio.dms.dmserver.notification;

import java.util.HashMap;

/**
 * Checks the notification attributes of a device for one notification type (the
 * VALIDATION_CLASS of the type), before the console or the API stores them.
 */
public interface NotificationHandlerValidation
{
    /**
     * @param attributes attribute name to value
     * @exception NotificationException an attribute is missing or not valid
     */
    public void validate(HashMap attributes) throws NotificationException;
}
