package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;

/**
 * Reads the attribute tags file of a notification type (NotificationTypeCfg): the
 * notification attributes stored in its template.
 * @see TemplateXMLParser
 */
public class NotificationTypeXMLParser extends TemplateXMLParser
{
    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    static final String[] KEYS = {
        "TYPE", "TAB_LABEL", "TAB_INDEX", "TAB_LABEL_KEY", "ATTRIBUTE_NAME", "LABEL", "LABEL_KEY",
        "MAX_LENGTH", "CHOICES", "CHOICES_CLASS", "RANGE", "MASK", "REQUIRED", "MULTIPLE", "EXAMPLE_VALUE" };

    public NotificationTypeXMLParser(String filename, MessageCatalog c)
    {
        super(filename, c, KEYS);
    }
}
