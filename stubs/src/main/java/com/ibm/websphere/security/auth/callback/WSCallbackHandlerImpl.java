// Stand-in for com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl, which no registry serves: answers JAAS name, password and realm callbacks with given values.
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class WSCallbackHandlerImpl implements CallbackHandler {
    private final String userName;
    private final String realm;
    private final String password;

    public WSCallbackHandlerImpl(String userName, String realm, String password) {
        this.userName = userName;
        this.realm = realm;
        this.password = password;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            Callback cb = callbacks[i];
            if (cb instanceof NameCallback)
                ((NameCallback) cb).setName(userName);
            else if (cb instanceof PasswordCallback)
                ((PasswordCallback) cb).setPassword(password == null ? null : password.toCharArray());
            else if (cb instanceof TextInputCallback)
                ((TextInputCallback) cb).setText(realm);
            else
                throw new UnsupportedCallbackException(cb);
        }
    }
}
