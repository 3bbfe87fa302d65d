// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jutil), which no registry serves: the failure of an admin call.
package com.syrerio.pd.jutil;

public class PDException extends Exception {

    public PDException(String message) {
        super(message);
    }
}
