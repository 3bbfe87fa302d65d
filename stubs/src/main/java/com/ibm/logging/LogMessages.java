// Stand-in bundle for the com.ibm.logging package's own texts (LogUtil.msgs), which no registry serves.
package com.ibm.logging;

import java.util.ListResourceBundle;

public class LogMessages extends ListResourceBundle {
    private static final Object[][] contents = {
        { "TYPE_INFO", "INFO" },
        { "TYPE_WARN", "WARNING" },
        { "TYPE_ERR", "ERROR" },
    };

    protected Object[][] getContents() {
        return contents;
    }
}
