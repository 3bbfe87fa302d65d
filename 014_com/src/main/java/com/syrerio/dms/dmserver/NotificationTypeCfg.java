/*
 * Registers, deletes, modifies or lists notification types kept as rows of the
 * NOTIFICATION_HANDLER table through DM_API, driven by command-line arguments. Do_work loads the
 * message catalog, then calls ParseInput, which uses GetInput to rejoin split tokens and fills
 * parms_table. It then optionally parses a parameter-tags file with NotificationTypeXMLParser and
 * branches on whichever command key is present; register and modify finish by calling
 * UpdateTemplate to write NOTIFICATION_TEMPLATE rows. All output goes through printit, which also
 * records messages in error_message for getMessage; parms_table and error_message are reset on
 * each Do_work call, while cat is static.
 */
package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class NotificationTypeCfg implements DMAPIConstants {
	private static final String copyright = "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";

	/**
	 * Maps each lowercased keyword to its parameter text, plus a special "key" entry holding the
	 * command keyword; the size checks in ParseInput count that extra entry.
	 */
	Hashtable parms_table = new Hashtable();

	/**
	 * Static, so the catalog loaded by one Do_work call is seen by every instance; it stays null
	 * when the bundle was never found, and printit then prints the English text passed to it.
	 */
	static MessageCatalog cat = null;

	private static final String MSG_BUNDLE = "com.syrerio.dms.dmserver.NotificationTypeCfgMsgs";

	/**
	 * Used only to give the XML parser its messages; when it cannot be loaded the parser gets the
	 * main catalog instead.
	 */
	private static final String MSG_BUNDLE2 = "com.syrerio.dms.dmserver.JobClassConfigMsgs";

	static final String ADD_KEY = "-register"; // values for keys in main
												// command line

	static final String DEL_KEY = "-delete";

	static final String MOD_KEY = "-modify";

	static final String LIST_KEY = "-list";

	static final String CLASS_KEY = "-handlerclass";

	static final String VALIDATION_CLASS_KEY = "-validationclass";

	static final String ATTR_KEY = "-parametertags";

	/**
	 * Tokens accepted as keywords by both GetInput and ParseInput; ParseInput rejects any key not
	 * equal to one of these.
	 */
	String[] key_list = { ADD_KEY, DEL_KEY, MOD_KEY, LIST_KEY, CLASS_KEY, VALIDATION_CLASS_KEY, ATTR_KEY }; // key list

	// Parser for the parameter tags file
	NotificationTypeXMLParser parser = null;

	/**
	 * Holds the text of the last printit call whose key is not CMD_WORKED; after a list run that
	 * is the last label printed.
	 */
	String error_message = null;

	static public void main(String args[]) {
		new NotificationTypeCfg().Do_work(args);
		// The process exits with status 0 whatever the outcome; callers needing the result must
		// use Do_work and getMessage instead of main.
		System.exit(0);
	}

	public void Do_work(String args[]) {
		Vector parse_results = null;
		// Both are cleared so a second Do_work call on the same instance does not see keys or
		// errors from the previous one.
		error_message = null;
		parms_table.clear();
		try {
			ResourceBundle rsb = null;
			// ResourceBundle.getBundle signals a missing bundle by throwing
			// MissingResourceException, caught below; cat then keeps its previous value.
			rsb = ResourceBundle.getBundle(this.MSG_BUNDLE);
			if (rsb != null) {
				cat = new MessageCatalog(rsb);
			} else {
				cat = new MessageCatalog(this.MSG_BUNDLE);
			}
		} catch (MissingResourceException e) {
			System.out
					.println("The RAS message file, com.syrerio.dms.dmserver.NotificationTypeCfgMsgs, was not found.  Localized RAS messages cannot be displayed.\n");
		}
		// ParseInput prints its own help or error text, so nothing more is reported here.
		if (ParseInput(args) == false) {
			return;
		}
		// Read Class ParameterTag XML '-parametertags' value
		if (parms_table.containsKey(ATTR_KEY)) {
			// Defaults to the main catalog so the parser still has messages when the second bundle
			// is missing.
			MessageCatalog cat2 = cat;
			try {
				ResourceBundle rsb = null;
				rsb = ResourceBundle.getBundle(this.MSG_BUNDLE2);
				if (rsb != null) {
					cat2 = new MessageCatalog(rsb);
				}
			} catch (MissingResourceException me) {
			}
			parser = new NotificationTypeXMLParser((String) parms_table.get(ATTR_KEY), cat2);
			// A bad tags file stops the run before any table is read or written, keeping the
			// parser's message as the result.
			if (parser.parse() == false) {
				error_message = parser.getErrorMessage();
				return;
			}
			parse_results = parser.getParseData();
		}

		// Process register command
		if (parms_table.containsKey(ADD_KEY)) {
			// Check parameters
			if (CheckParms() == false) {
				return;
			}
			String _name = (String) parms_table.get(ADD_KEY);
			try {
				// Single quotes in the name are doubled to keep the SQL literal closed, e.g. ab'c
				// becomes 'ab''c'; any existing row stops the register.
				long howMany = DM_API.count("NOTIFICATION_HANDLER", "WHERE NOTIFICATION_TYPE = '"
						+ _name.replace("'", "''") + "'");
				if (howMany > 0) {
					printit("Notification type " + _name + " already exists", "NOTIFICATION_TYPE_EXISTS", _name);
					return;
				}

			} catch (DMAPIException dmapiEx) {
				printit("Error reading NOTIFICATION_HANDLER table - " + dmapiEx.getMessage(),
						"READ_EXCEPT1", dmapiEx.getMessage());
				return;
			}

			// Column map for the new row; ParseInput has already ensured -handlerclass is present
			// for register, and VALIDATION_CLASS is left out when not given.
			HashMap DC_stuff = new HashMap();

			DC_stuff.put("NOTIFICATION_TYPE", (String) parms_table.get(ADD_KEY));
			DC_stuff.put("NOTIFICATION_HANDLER_CLASS", (String) parms_table.get(CLASS_KEY));
			if (parms_table.containsKey(VALIDATION_CLASS_KEY)) {
				DC_stuff.put("VALIDATION_CLASS", (String) parms_table.get(VALIDATION_CLASS_KEY));
			}
			HashMap DC_obj;
			try {
				DC_obj = DM_API.insert("NOTIFICATION_HANDLER", DC_stuff);
			} catch (DMAPIException dme) {
				printit("Notification type create failed - " + dme.getMessage(),
						"CREATE_FAILED", dme.getMessage());
				return;
			}

			// Templates are written only when the tags file produced items; a template failure
			// prints its own message, but the success line below is still printed.
			if ((parse_results != null) && (parse_results.size() > 0)) {
				// Replace previous notification template
				UpdateTemplate(parse_results, (String) parms_table.get(ADD_KEY));
			}

			printit("Notification Type " + "-register" + "command completed successfully", "CMD_WORKED", "-register");

		}
		// Process delete command
		else if (parms_table.containsKey(DEL_KEY)) {
			String _name = (String) parms_table.get(DEL_KEY);
			ArrayList list;
			// Ensure notification type exists
			try {
				// Only whether the result is empty matters here, so the rows returned are not
				// examined.
				list = DM_API.read("NOTIFICATION_HANDLER", null, "WHERE NOTIFICATION_TYPE = '"
						+ _name.replace("'", "''") + "'", null, 2);
				if ((list == null) || (list.size() == 0)) {
					printit("Notification type " + _name + " does not exist", "NOT_TYPE_NOT_EXISTS", _name);
					return;
				}
			} catch (DMAPIException e) {
				printit("Error reading NOTIFICATION_HANDLER table - " + e.getMessage(),
						"READ_EXCEPT1", e.getMessage());
				return;
			}

			// Delete notification handler record
			try {
				String whereClause = "WHERE NOTIFICATION_TYPE='" + _name.replace("'", "''") + "'";
				// Only NOTIFICATION_HANDLER rows are deleted here; NOTIFICATION_TEMPLATE rows for
				// the type are not touched by this branch.
				DM_API.delete("NOTIFICATION_HANDLER", whereClause);
			} catch (DMAPIException deleteEx) {
				printit("Error deleting Notification Type record - " + deleteEx.getMessage(),
						"DELETE_EXCEPT", deleteEx.getMessage());
				return;
			}

			printit("Notification Type " + "-delete" + "command completed successfully", "CMD_WORKED", "-delete");

		}
		// list command
		else if (!parms_table.containsKey(MOD_KEY)) {
			ArrayList list;
			HashMap DC_obj;

			// read all notification handler records
			try {
				list = DM_API.read("NOTIFICATION_HANDLER", null, null, null, -1);
				if ((list == null) || (list.size() == 0)) {
					printit("No Notification Types in database", "NO_DCS_EXIST");
					return;
				}
			} catch (DMAPIException e) {
				printit("Error reading Notification Handler table - " + e.getMessage(),
						"READ_EXCEPT1", e.getMessage());
				return;
			}

			for (int i = 0; i < list.size(); i++) {
				DC_obj = (HashMap) list.get(i);
				printit("Notification Type - " + DC_obj.get("NOTIFICATION_TYPE"), "LIST_LABEL1", DC_obj
						.get("NOTIFICATION_TYPE"));
				System.out.println("---------------------------------------------");
				printit("Notification Handler - " + DC_obj.get("NOTIFICATION_HANDLER_CLASS"), "LIST_LABEL2", DC_obj
						.get("NOTIFICATION_HANDLER_CLASS"));
				// A row without a validation class still prints the label, with an empty value.
				if (DC_obj.get("VALIDATION_CLASS") != null) {
					printit("Validation Class - " + DC_obj.get("VALIDATION_CLASS"), "LIST_LABEL3", DC_obj
							.get("VALIDATION_CLASS"));
				} else {
					printit("Validation Class - ", "LIST_LABEL3", "");
				}

				System.out.println("\n");
			}
			return;

		}
		// Modify command
		else
		{
			ArrayList list;

			String _name = (String) parms_table.get(MOD_KEY);

			// Ensure notification type exists
			try {
				// The type must already exist before any update is attempted.
				list = DM_API.read("NOTIFICATION_HANDLER", null, "WHERE NOTIFICATION_TYPE = '"
						+ _name.replace("'", "''") + "'", null, 2);
				if ((list == null) || (list.size() == 0)) {
					printit("Notification Type " + _name + " does not exist", "NOT_TYPE_NOT_EXISTS", _name);
					return;
				}
			} catch (DMAPIException e) {
				printit("Error reading NOTIFICATION_HANDLER table - " + e.getMessage(),
						"READ_EXCEPT1", e.getMessage());
				return;
			}

			// Check parameters
			if (CheckParms() == false) {
				return;
			}

			HashMap DC_stuff = new HashMap();

			// Only the columns supplied on the command line are changed; the others keep their
			// stored values.
			if (parms_table.containsKey(CLASS_KEY)) {
				DC_stuff.put("NOTIFICATION_HANDLER_CLASS", (String) parms_table.get(CLASS_KEY));
			}

			if (parms_table.containsKey(VALIDATION_CLASS_KEY)) {
				DC_stuff.put("VALIDATION_CLASS", (String) parms_table.get(VALIDATION_CLASS_KEY));
			}

			try {
				// When only -parametertags was given, the map is empty, the row update is skipped,
				// and just the template is replaced.
				if (DC_stuff.size() > 0) {
					int amt = DM_API.update("NOTIFICATION_HANDLER", DC_stuff, "WHERE NOTIFICATION_TYPE = '"
							+ _name.replace("'", "''") + "'");
					// Exactly one row must match; zero or several stops the command before the
					// template is touched.
					if (amt != 1) {
						printit("Problem updating Notification Type. Invalid number of entries updated. Number = "
								+ amt, "MODIFY_PROBLEM", new Integer(amt));
						return;
					}
				}

			} catch (DMAPIException dme) {
				printit("Error updating Notification Type - " + dme.getMessage(),
						"UPDATE_EXCEPT", dme.getMessage());
				return;
			}

			if ((parse_results != null) && (parse_results.size() > 0)) {
				// Replace previous notification template
				UpdateTemplate(parse_results, _name);
			}

			printit("Notification Type " + "-modify" + "command completed successfully", "CMD_WORKED", "-modify");

		}
	}

	/**
	 * Returns true only when parms_table holds exactly one command plus valid options, e.g.
	 * "-register alpha -handlerclass a.B" gives {key=-register, -register=alpha,
	 * -handlerclass=a.B}.
	 */
	boolean ParseInput(String inargs[]) {
		String parm = null;

		// Break out each command and parameter
		String[] args = GetInput(inargs);

		if (args.length == 0 || args[0].equals("/?") || args[0].equals("-help") || args[0].equals("?")
				|| args[0].equals("-?")) {
			printit("\nNotification Type Configuration Utility\n", "HELP_MSG1");
			printit("NotificationType " + ADD_KEY + " NotificationType " + CLASS_KEY
					+ " JavaClass [-parameters NotificationParametersFileName] [" + VALIDATION_CLASS_KEY
					+ " JavaClass]\n", "HELP_MSG2");
			printit("NotificationType " + DEL_KEY + " NotificationType\n ", "HELP_MSG3");
			printit("NotificationType " + MOD_KEY + " NotificationType [" + CLASS_KEY + " JavaClass]"
					+ " [-parameters NotificationParametersFileName] [" + VALIDATION_CLASS_KEY + " JavaClass]\n",
					"HELP_MSG4");
			printit("NotificationType " + LIST_KEY, "HELP_MSG5");

			return false;
		}
		// -list takes no options, so anything after it is rejected.
		if (args.length > 1 && args[0].toLowerCase().equals(LIST_KEY)) {
			printit("Invalid format of list command", "LIST_BAD", "list");
			return false;
		}

		// Check for a lone list command
		if (args.length == 1 && args[0].toLowerCase().equals(LIST_KEY)) {
			String key;
			key = args[0].toLowerCase().trim();
			parms_table.put("key", key);
			return true;
		}

		// Put key / value pairs into hash table
		for (int i = 0; i < args.length;) {
			String key;

			key = args[i].toLowerCase().trim();

			if ((i + 1) < args.length) {
				parm = args[i + 1].trim();
			} else {
				parm = null;
			}

			boolean found = false;
			int ctr = 0;
			for (int j = 0; j < key_list.length; j++) {
				if (key_list[j].equals(key)) {
					found = true;
				}
				// A value that is itself a keyword means the key's value was omitted, e.g.
				// "-delete -list" is reported as a missing -delete parameter.
				if (key_list[j].equals(parm)) {
					printit("Missing " + key + " parameter", "MISSING_PARM", key);
					return false;
				}
			}
			if (found == false) {
				printit("Invalid command: " + key, "INVALID_COMMAND", key);
				return false;
			}

			if (parms_table.containsKey(key)) {
				printit("Duplicate command: " + key, "DUPLICATE_COMMAND", key);
				return false;
			}

			// Check for command
			if (key.equals(ADD_KEY) || key.equals(DEL_KEY) || key.equals(MOD_KEY) || key.equals(LIST_KEY)) {
				// Check to see if command already specified
				if (parms_table.containsKey("key")) {
					printit("Command already specified", "COMMAND_EXISTS");
					return false;
				} else {
					parms_table.put("key", key);
				}
			}
			// A key with no following value rejects the input; both inner paths return false and
			// differ only in the message.
			if (parm != null) {
				parms_table.put(key, parm);
			} else {
				if (key.equals(LIST_KEY) && parms_table.size() != 1) {
					printit("Invalid format of list command", "LIST_BAD", "list");
					return false;
				}
				printit("Missing " + key + "parameter ", "MISSING_PARM", key);
				return false;
			}
			i = i + 2;
		}

		// Check for command
		if (!parms_table.containsKey("key")) {
			printit("Missing Command keyword (" + ADD_KEY + ", " + DEL_KEY + "," + LIST_KEY + "," + MOD_KEY + ")",
					"MISSING_KEYWORD");
			return false;
		}

		// Register needs a handler class; the validation class and tags file are optional.
		if ((parms_table.containsKey(ADD_KEY) == true)
				&& (parms_table.containsKey(CLASS_KEY) == false)) {
			printit("Missing required parameters on " + ADD_KEY + " command", "MISSING_ADD_PARMS");
			return false;
		}

		// Two entries are "key" and -modify itself, so a size of 2 or less means nothing to change
		// was supplied.
		if (parms_table.containsKey(MOD_KEY) == true && parms_table.size() <= 2) {
			printit("At least one configuration parameter must be specified on " + MOD_KEY + " command",
					"MISSING_MOD_PARMS");
			return false;
		}

		// Delete accepts only the type name, so any extra option makes the size exceed two.
		if (parms_table.containsKey(DEL_KEY) == true && parms_table.size() > 2) {
			printit("Invalid format of delete command", "LIST_BAD", "delete");
			return false;
		}

		return true;

	}

	// Figure out each parameter; tokens between keywords are joined with
	// spaces into a single parameter
	String[] GetInput(String[] inargs) {
		// Example: [-register, my, type, -handlerclass, a.B] becomes [-register, my type,
		// -handlerclass, a.B], since text between keywords is joined with single spaces.
		Vector v = new Vector();
		String[] attrs = null;
		String token = null;
		StringBuffer parms = new StringBuffer();
		boolean found = false;
		boolean got_key = false;
		int index = 0;

		while (index <= inargs.length - 1) {
			found = false;
			token = inargs[index];
			// Exact matching here is case-sensitive, unlike ParseInput; the dash test below still
			// makes any dash token following parameter text act as a keyword.
			for (int j = 0; j < key_list.length; j++) {
				if (key_list[j].equals(token)) {
					found = true;
				}
				// A dash-prefixed token after parameter text is treated as a
				// keyword
				if (parms.length() > 0 && token.startsWith("-")) {
					found = true;
				}
			}
			if (found) {
				if (got_key == false) {
					got_key = true;
				} else {
					if (parms.length() > 0) {
						v.addElement(parms.toString());
					}
				}
				v.addElement(token);
				parms = new StringBuffer();
				index = index + 1;
			}
			// not a keyword, so must be a parameter
			else {
				// Tokens before the first keyword pass through one by one, so ParseInput reports
				// them as invalid commands.
				if (got_key == false) {
					v.addElement(token);
				} else {
					if (parms.length() == 0) {
						parms.append(token);
					} else {
						parms.append(" " + token);
					}
				}
				index = index + 1;
			}
		}
		if (parms.length() > 0) {
			v.addElement(parms.toString());
		}
		attrs = new String[v.size()];
		v.copyInto(attrs);
		return attrs;
	}

	/**
	 * Builds one NOTIFICATION_TEMPLATE row per parsed item, keyed by notification_type, and writes
	 * them in a single DM_API.replace call.
	 */
	void UpdateTemplate(Vector parse_results, String notification_type) {
		ArrayList template_table = new ArrayList();
		for (int i = 0; i < parse_results.size(); i++) {
			HashMap template_obj = new HashMap();
			ItemAttributes item = (ItemAttributes) parse_results.get(i);
			template_obj.put("NOTIFICATION_TYPE", notification_type);
			KeyAttribute key_attr = item.get("TYPE");
			// TYPE, TAB_LABEL and TAB_INDEX are read without null checks, so every item must carry
			// them; TAB_INDEX must parse as a long.
			template_obj.put("TYPE", key_attr.getValue());
			key_attr = item.get("TAB_LABEL");
			template_obj.put("TAB_LABEL", key_attr.getValue());
			key_attr = item.get("TAB_INDEX");
			template_obj.put("TAB_INDEX", new Long(key_attr.getValue()));
			// TAB_LABEL_KEY is stored in the LABEL_KEY column and is overwritten below when the
			// item also has LABEL_KEY.
			key_attr = item.get("TAB_LABEL_KEY");
			if (key_attr != null) {
				template_obj.put("LABEL_KEY", key_attr.getValue());
			}
			key_attr = item.get("ATTRIBUTE_NAME");
			if (key_attr != null) {
				template_obj.put("ATTRIBUTE_NAME", key_attr.getValue());
			}
			key_attr = item.get("LABEL");
			if (key_attr != null) {
				template_obj.put("LABEL", key_attr.getValue());
			}
			key_attr = item.get("LABEL_KEY");
			if (key_attr != null) {
				template_obj.put("LABEL_KEY", key_attr.getValue());
			}
			key_attr = item.get("MAX_LENGTH");
			if (key_attr != null) {
				// An empty MAX_LENGTH leaves the column unset; otherwise the trimmed text is
				// parsed as a long.
				if (!key_attr.getValue().equals("")) {
					template_obj.put("MAX_LENGTH", new Long(key_attr.getValue().trim()));
				}
			}
			key_attr = item.get("CHOICES");
			if (key_attr != null) {
				template_obj.put("CHOICES", key_attr.getValue());
			}
			key_attr = item.get("RANGE");
			if (key_attr != null) {
				template_obj.put("RANGE", key_attr.getValue());
			}
			key_attr = item.get("CHOICES_CLASS");
			if (key_attr != null) {
				// CHOICES_CLASS is stored under the PARM_JAVA_CLASS column name.
				template_obj.put("PARM_JAVA_CLASS", key_attr.getValue());
			}
			key_attr = item.get("MASK");
			// Flags are stored as their first letter in upper case, e.g. "true" gives 'T' and
			// "yes" gives 'Y'; a missing or empty value gives 'F'.
			if (key_attr != null && !key_attr.getValue().equals("")) {
				template_obj.put("MASK", new Character(key_attr.getValue().toUpperCase().charAt(0)));
			} else {
				template_obj.put("MASK", new Character('F'));
			}
			key_attr = item.get("REQUIRED");
			if (key_attr != null && !key_attr.getValue().equals("")) {
				template_obj.put("REQUIRED", new Character(key_attr.getValue().toUpperCase().charAt(0)));
			} else {
				template_obj.put("REQUIRED", new Character('F'));
			}
			key_attr = item.get("MULTIPLE");
			if (key_attr != null && !key_attr.getValue().equals("")) {
				// The MULTIPLE attribute is stored in the MULTIPLES column.
				template_obj.put("MULTIPLES", new Character(key_attr.getValue().toUpperCase().charAt(0)));
			} else {
				template_obj.put("MULTIPLES", new Character('F'));
			}
			key_attr = item.get("EXAMPLE_VALUE");
			if (key_attr != null) {
				template_obj.put("EXAMPLE_VALUE", key_attr.getValue());
			}
			template_table.add(template_obj);
		}
		if (template_table.size() > 0) {
			try {
				// Rows are scoped to this notification type using the same quote doubling as the
				// other WHERE clauses.
				String sql = "WHERE NOTIFICATION_TYPE = '" + notification_type.replace("'", "''") + "'";
				DM_API.replace("NOTIFICATION_TEMPLATE", template_table, sql);
			} catch (DMAPIException templateEx) {
				printit("Notification Handler Parms Template creation failed - "
						+ templateEx.getMessage(), "TEMPLATE_CREATE_FAILED",
						templateEx.getMessage());
				return;
			}
		}
	}

	// Hook for parameter validation; currently accepts everything
	boolean CheckParms() {
	return (true);
	}

	/**
	 * Accepts either a full URL or a host[:port] form rebuilt as a file URL, e.g. "server:8080"
	 * gives host server and port 8080; "server:abc" fails the port parse and prints BAD_URL.
	 */
	boolean CheckURL(String cmd, String url_parm) {
		String host = "";
		String protocol = "file";
		int port = -1;

		URL u;
		try {
			u = new URL(url_parm);
		} catch (Exception e) {
			try {
				int index = url_parm.indexOf(":");
				if (index != -1) {
					host = url_parm.substring(0, index);
					port = Integer.parseInt(url_parm.substring(index + 1));
				} else {
					host = url_parm;
				}
				u = new URL(protocol, host, port, "");
			} catch (Exception ee) {
				printit("Invalid URL format for " + cmd, "BAD_URL", cmd);
				return false;
			}
		}
		return true;
	}

	/**
	 * Prefers the catalog text for key formatted with p1, falling back to s when no catalog is
	 * loaded; a key missing from the catalog throws before error_message is set, so it then keeps
	 * its previous value.
	 */
	void printit(String s, String key, Object p1) {
		try {
			if (cat != null) {
				System.out.println(cat.getMessage(key, p1));
			} else {
				System.out.println(s);
			}
			if (!key.equals("CMD_WORKED")) {
				error_message = (cat != null) ? cat.getMessage(key, p1) : s;
			}
		}

		catch (MissingResourceException missing) {
			System.out.println(s);
			System.out.println("Can't find Message key - " + key);
		}

	}

	/**
	 * Same as the three-argument form, for messages that take no parameter.
	 */
	void printit(String s, String key) {
		try {
			if (cat != null) {
				System.out.println(cat.getMessage(key));
			} else {
				System.out.println(s);
			}
			if (!key.equals("CMD_WORKED")) {
				error_message = (cat != null) ? cat.getMessage(key) : s;
			}
		}

		catch (MissingResourceException missing) {
			System.out.println(s);
			System.out.println("Can't find Message key - " + key);
		}

	}

	/**
	 * Returns the message recorded by printit during the last Do_work call, or null when none was
	 * recorded.
	 */
	public String getMessage() {
		return error_message;
	}

}
