// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jutil), which no registry serves: the administrator session the admin calls run in.
package com.syrerio.pd.jutil;

import java.net.URL;

public class PDContext {

    /**
     * Throws PDException for a missing administrator name.
     */
    public PDContext(String adminUser, char[] password, URL configURL) throws PDException {
        if (adminUser == null || adminUser.length() == 0) {
            throw new PDException("no administrator user");
        }
    }
}
