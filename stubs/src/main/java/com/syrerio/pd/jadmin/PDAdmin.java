// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jadmin), which no registry serves: start and end of the admin API.
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAdmin {

    private static String application = null;

    /**
     * Throws PDException when the API is already initialized.
     */
    public static synchronized void initialize(String applicationName, PDMessages messages) throws PDException {
        if (application != null) {
            throw messages.error("admin API already initialized by " + application);
        }
        application = applicationName;
    }

    /**
     * Throws PDException when the API is not initialized.
     */
    public static synchronized void shutdown(PDMessages messages) throws PDException {
        if (application == null) {
            throw messages.error("admin API not initialized");
        }
        application = null;
    }
}
