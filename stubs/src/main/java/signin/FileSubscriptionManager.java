// Stand-in for the sign-in service behind SubscriptionManager (users, groups, device owners), which is not rebuilt and no registry serves: users, passwords and groups come from a settings file.
package signin;

import com.syrerio.dms.common.DMSClassLoader;
import com.syrerio.dms.sm.SubscriptionManager;
import com.syrerio.dms.sm.SubscriptionManagerInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Named by CLASS_NAME in the SubscriptionManager settings. Reads the settings named there by
 * PROPERTIES_NAME, one user per pair of keys:
 * <pre>
 * user.&lt;id&gt;.password=&lt;password&gt;   (a user without one cannot sign in, but can own devices)
 * user.&lt;id&gt;.groups=&lt;group&gt;,&lt;group&gt;
 * </pre>
 * User ids compare without regard to case, since device owners are stored upper case when
 * OWNER_UPPERCASE is on. A user signs in with USER_ID and PASSWORD; authorize allows a role
 * that is one of the user's groups.
 */
public class FileSubscriptionManager extends SubscriptionManagerInterface {

	private static final String USER_PREFIX = "user.";
	private static final String PASSWORD_SUFFIX = ".password";
	private static final String GROUPS_SUFFIX = ".groups";

	/** upper-cased user id -> user */
	private Map users;

	private static class User {
		String id;
		String password;
		ArrayList groups = new ArrayList();
	}

	public FileSubscriptionManager() {
	}

	private synchronized Map getUsers() {
		if (users == null) {
			String name;
			ResourceBundle settings;
			try {
				name = SubscriptionManager.getPropertiesName();
				if (name == null)
					throw new IllegalStateException("PROPERTIES_NAME is not set in the SubscriptionManager settings");
				settings = ResourceBundle.getBundle(name, Locale.getDefault(), new DMSClassLoader());
			} catch (IllegalStateException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException("Sign-in settings cannot be read: " + e);
			}
			Map read = new LinkedHashMap();
			for (Enumeration keys = settings.getKeys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				if (!key.startsWith(USER_PREFIX))
					continue;
				String rest = key.substring(USER_PREFIX.length());
				String id;
				if (rest.endsWith(PASSWORD_SUFFIX))
					id = rest.substring(0, rest.length() - PASSWORD_SUFFIX.length());
				else if (rest.endsWith(GROUPS_SUFFIX))
					id = rest.substring(0, rest.length() - GROUPS_SUFFIX.length());
				else
					continue;
				User user = (User) read.get(id.toUpperCase());
				if (user == null) {
					user = new User();
					user.id = id;
					read.put(id.toUpperCase(), user);
				}
				String value = settings.getString(key).trim();
				if (rest.endsWith(PASSWORD_SUFFIX)) {
					user.password = value;
				} else {
					String[] groups = value.split(",");
					for (int i = 0; i < groups.length; i++)
						if (groups[i].trim().length() > 0)
							user.groups.add(groups[i].trim());
				}
			}
			users = read;
		}
		return users;
	}

	private User findUser(Object id) {
		if (id == null)
			return null;
		return (User) getUsers().get(id.toString().trim().toUpperCase());
	}

	/** The name as device rows store it: upper case when owners are kept upper case. */
	private String ownerName(User user) {
		try {
			if (SubscriptionManager.isOwnerUpper())
				return user.id.toUpperCase();
		} catch (Exception e) {
		}
		return user.id;
	}

	/**
	 * Returns the user id when USER_ID names a user with a password and PASSWORD matches it,
	 * else null.
	 */
	public Object login(HashMap idPw) {
		if (idPw == null)
			return null;
		User user = findUser(idPw.get("USER_ID"));
		Object password = idPw.get("PASSWORD");
		if (user == null || user.password == null || password == null)
			return null;
		if (!user.password.equals(password.toString()))
			return null;
		return user.id;
	}

	/** True when fromLogin is a signed-in user and role is one of the user's groups. */
	public boolean authorize(Object fromLogin, Object role) {
		User user = findUser(fromLogin);
		if (user == null || role == null)
			return false;
		for (Iterator i = user.groups.iterator(); i.hasNext();)
			if (((String) i.next()).equalsIgnoreCase(role.toString()))
				return true;
		return false;
	}

	/** A device may be owned by a known user only (DEVICE_OWNER). */
	public boolean canOwnDevice(HashMap owner) {
		return owner != null && findUser(owner.get("DEVICE_OWNER")) != null;
	}

	/**
	 * Refuses a device whose owner is no longer a known user; a device that asks for a hard
	 * reset (HARD_RESET) is read again as new; any other runs its jobs.
	 */
	public int canConnectDevice(HashMap connectionInfo) {
		Object owner = connectionInfo.get("DEVICE_OWNER");
		if (owner != null && findUser(owner) == null)
			return ERROR;
		if (Boolean.TRUE.equals(connectionInfo.get("HARD_RESET")))
			return FORCE_NEW_DEVICE_AND_RUN_JOBS;
		return RUN_JOBS;
	}

	/** Group names (Strings), each once. */
	public ArrayList listAllGroups() {
		ArrayList all = new ArrayList();
		for (Iterator u = getUsers().values().iterator(); u.hasNext();) {
			User user = (User) u.next();
			for (Iterator g = user.groups.iterator(); g.hasNext();) {
				String group = (String) g.next();
				if (!all.contains(group))
					all.add(group);
			}
		}
		return all;
	}

	/** Group names (Strings) of the user; empty for an unknown user. */
	public ArrayList listGroupsForUser(Object owner) {
		User user = findUser(owner);
		return user == null ? new ArrayList() : new ArrayList(user.groups);
	}

	/** User names (Strings) as device rows store them; empty for an unknown group. */
	public ArrayList listUsersInGroup(Object group) {
		ArrayList names = new ArrayList();
		if (group == null)
			return names;
		for (Iterator u = getUsers().values().iterator(); u.hasNext();) {
			User user = (User) u.next();
			for (Iterator g = user.groups.iterator(); g.hasNext();) {
				if (((String) g.next()).equalsIgnoreCase(group.toString())) {
					names.add(ownerName(user));
					break;
				}
			}
		}
		return names;
	}
}
