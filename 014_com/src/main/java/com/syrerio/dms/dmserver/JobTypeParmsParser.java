package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;

/**
 * Reads the job parameter tags file of a job type (JobClassConfig -parameters): the
 * parameters stored in JOB_PARM_TEMPLATE.
 * @see TemplateXMLParser
 */
public class JobTypeParmsParser extends TemplateXMLParser
{
    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    static final String[] KEYS = {
        "TYPE", "TAB_LABEL", "TAB_INDEX", "TAB_LABEL_KEY", "TAB_REQ", "PARM_KEY", "LABEL", "LABEL_KEY",
        "MAX_LENGTH", "CHOICES", "CHOICES_CLASS", "RANGE", "PARM_DESCRIPTION", "PARM_DESCRIPTION_KEY",
        "INV_TABLE_NAME", "INV_COLUMN_NAME", "SUPPORTS_MULTI_INSTANCE", "ORDER_MATTERS", "MASK",
        "OBJECT_IDENTIFIER", "SHOW_DATA_READ_ONLY", "EXAMPLE_VALUE", "DEFAULT_VALUE",
        "DISPLAY_VIEW_NAME", "DISPLAY_VIEW_COLUMN", "DISPLAY_VIEW_CONVERTER_CLASS", "REQUIRED", "MULTIPLE" };

    public JobTypeParmsParser(String filename, MessageCatalog c)
    {
        super(filename, c, KEYS);
    }
}
