// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jutil), which no registry serves: the messages an admin call returns.
package com.syrerio.pd.jutil;

import java.util.ArrayList;

public class PDMessages extends ArrayList {

    /**
     * Adds an error message and returns the exception the failing call throws.
     */
    public PDException error(String text) {
        add(new PDMessage(PDMessage.PDMSG_ERROR, text));
        return new PDException(text);
    }
}
