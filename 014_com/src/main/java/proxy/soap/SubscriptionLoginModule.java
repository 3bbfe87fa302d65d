/*
 * Authenticates a JAAS login by asking the callback handler for a user id and password and passing
 * them, as USER_ID and PASSWORD in a map, to the SubscriptionManager's login. The calls follow the
 * JAAS order: initialize keeps the subject and handler, login builds the principal on success,
 * commit adds it to the subject, and logout removes it.
 */
package proxy.soap;

import com.syrerio.dms.sm.SubscriptionManager;

import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The login module of the "WSLogin" JAAS login that LocalAuth performs (proxy/soap/WSLogin.config):
 * the user id and password from the callback handler must sign in with the SubscriptionManager,
 * the same sign-in the server's HTTP users go through.
 */
public class SubscriptionLoginModule implements LoginModule {

	private Subject subject;
	private CallbackHandler callbackHandler;
	private Principal user;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("user id: ");
		PasswordCallback password = new PasswordCallback("password: ", false);
		try {
			callbackHandler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			throw new LoginException(e.toString());
		}
		HashMap idPw = new HashMap();
		idPw.put("USER_ID", name.getName());
		// A missing password stays null; otherwise the chars are copied into a String first,
		// because clearPassword wipes the callback's array.
		idPw.put("PASSWORD", password.getPassword() == null ? null : new String(password.getPassword()));
		password.clearPassword();
		final Object signedIn;
		try {
			signedIn = SubscriptionManager.getSubscriptionManager().login(idPw);
		} catch (Exception e) {
			throw new LoginException(e.toString());
		}
		// A null result from the manager means the credentials were refused, reported with the
		// user id as the message.
		if (signedIn == null)
			throw new FailedLoginException(name.getName());
		// The principal's name is the string form of what the manager returned, not the typed user
		// id.
		user = new Principal() {
			public String getName() {
				return signedIn.toString();
			}
		};
		return true;
	}

	public boolean commit() {
		// False when login did not succeed or abort has run, so this module adds nothing to the
		// subject.
		if (user == null)
			return false;
		subject.getPrincipals().add(user);
		return true;
	}

	public boolean abort() {
		user = null;
		return true;
	}

	public boolean logout() {
		if (user != null)
			subject.getPrincipals().remove(user);
		user = null;
		return true;
	}
}
