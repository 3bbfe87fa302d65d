package proxy.soap;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.security.auth.login.LoginContext;

import org.apache.soap.SOAPException;

/**
 * This class does the local authentication for the SOAP server before the
 * actor is called.  If the authentication fails, then a <code>
 * SOAPException</code> is thrown.
 */

public class LocalAuth
	{

	/**
	 * This method authenticates the userid and password against the already 
	 * established local security.
	 * 
	 * @param userid: the userid to uses
	 * @param password: the password to use
	 * @param locale: the locale for the message in the SOAPException
	 * 
	 * @throws SOAPException if the authentication fails
	 */
	public static void performLocalAuth(String userid, String password, Locale locale) throws SOAPException
		{
		LoginContext lc	=	null;

		try
			{
			// A null userid or password fails the authentication without a login attempt.
			if (userid == null || password == null)
				throw new Exception("Missing userid or password");
			// "WSLogin" names the JAAS login configuration, and the realm passed to the callback
			// handler is fixed.
			lc = new LoginContext("WSLogin",  new WSCallbackHandlerImpl(userid,"realm", password));
			lc.login();
			return;
			}
		catch (Exception le)
			{
			// Any failure here becomes a SOAP Server fault. Its text is the localized message
			// followed by the original exception message. locale must not be null, or getBundle
			// throws instead.
			ResourceBundle resourceBundle	=	ResourceBundle.getBundle("com.syrerio.dms.api.APIExceptionMsgs", locale);
			String msg = resourceBundle.getString("AUTHENTICATION_ERROR");
			if (msg == null)
				msg = le.getMessage();
			else
				msg =	msg +	" "	+	le.getMessage();

			throw new SOAPException("SOAP-ENV:Server", msg);
			}
		}


}
