// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jadmin), which no registry serves: the permissions an ACL gives any other authenticated user.
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryAnyOther {

    final String permissions;

    /**
     * Throws PDException for a missing permission set.
     */
    public PDAclEntryAnyOther(PDContext context, String permissions, PDMessages messages) throws PDException {
        if (permissions == null) {
            throw messages.error("no permissions");
        }
        this.permissions = permissions;
    }
}
