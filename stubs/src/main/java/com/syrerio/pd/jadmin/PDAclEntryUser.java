// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jadmin), which no registry serves: the permissions an ACL gives one user.
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryUser {

    final String user;
    final String permissions;

    /**
     * Throws PDException for a missing user name or permission set.
     */
    public PDAclEntryUser(PDContext context, String user, String permissions, PDMessages messages) throws PDException {
        if (user == null || user.trim().length() == 0) {
            throw messages.error("no user name");
        }
        if (permissions == null) {
            throw messages.error("no permissions for " + user);
        }
        this.user = user;
        this.permissions = permissions;
    }
}
