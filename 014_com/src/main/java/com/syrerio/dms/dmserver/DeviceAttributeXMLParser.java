package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;

/**
 * Reads the device attribute tags file of a device class (PlugInConfig -devicetags):
 * the device attributes stored in its attribute template.
 * @see TemplateXMLParser
 */
public class DeviceAttributeXMLParser extends TemplateXMLParser
{
    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    static final String[] KEYS = {
        "TYPE", "TAB_LABEL", "TAB_INDEX", "TAB_LABEL_KEY", "ATTRIBUTE_NAME", "ATTRIBUTE_LOCATION",
        "LABEL", "LABEL_KEY", "MAX_LENGTH", "CHOICES", "CHOICES_CLASS", "RANGE", "MASK", "REQUIRED",
        "MULTIPLE", "DEFAULT_VALUE", "DEFAULT_VALUE_ON_CREATE", "SHOWN_ON_CREATE", "SHOWN_ON_EXISTING",
        "SHOWN_ON_SEARCH", "MODIFIABLE_ON_CREATE", "MODIFIABLE_ON_EXISTING", "WILDCARD" };

    public DeviceAttributeXMLParser(String filename, MessageCatalog c)
    {
        super(filename, c, KEYS);
    }
}
