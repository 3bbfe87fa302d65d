/*
 * Checks a user name and password with SubscriptionManager's login and, when that returns a user,
 * builds a Jetty UserIdentity whose roles are that user's group names. Only login does real work:
 * validate accepts every identity it is given, and logout keeps nothing. Identities come from the
 * identity service field, which setIdentityService can replace.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.sm.SubscriptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.servlet.ServletRequest;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.security.DefaultIdentityService;
import org.eclipse.jetty.security.IdentityService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.UserIdentity;
import org.eclipse.jetty.util.security.Credential;

/**
 * Checks HTTP sign-ins (BASIC, for the web services) with the sign-in service behind
 * SubscriptionManager; the user's groups are the roles.
 */
class DMSLoginService implements LoginService {

  private static final Logger LOG = Logger.getLogger(DMSLoginService.class.getName());

  private String name;
  private IdentityService identityService = new DefaultIdentityService();

  DMSLoginService(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public UserIdentity login(String username, Object credentials, ServletRequest request) {
    // A missing name or password is refused before SubscriptionManager is asked; a null return
    // tells Jetty the sign-in failed.
    if (username == null || credentials == null)
      return null;
    try {
      SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
      HashMap idPw = new HashMap();
      idPw.put("USER_ID", username);
      // The password reaches SubscriptionManager as the credentials' toString text.
      idPw.put("PASSWORD", credentials.toString());
      Object user = sm.login(idPw);
      if (user == null)
        return null;
      // Groups become role names through a String array, so an element that is not a String throws
      // ArrayStoreException, which the catch below turns into a refused sign-in.
      ArrayList groups = sm.listGroupsForUser(user);
      AbstractLoginService.UserPrincipal principal =
          new AbstractLoginService.UserPrincipal(username, Credential.getCredential(credentials.toString()));
      Subject subject = new Subject();
      subject.getPrincipals().add(principal);
      return identityService.newUserIdentity(subject, principal, (String[]) groups.toArray(new String[groups.size()]));
    } catch (Exception e) {
      // Any failure in the check is logged and answered as a refused sign-in rather than passed on
      // to Jetty.
      LOG.log(Level.WARNING, "Sign-in check could not be completed for user " + username, e);
      return null;
    }
  }

  public boolean validate(UserIdentity user) {
    // An identity is not checked again after login.
    return true;
  }

  public IdentityService getIdentityService() {
    return identityService;
  }

  public void setIdentityService(IdentityService service) {
    identityService = service;
  }

  public void logout(UserIdentity user) {
  }
}
