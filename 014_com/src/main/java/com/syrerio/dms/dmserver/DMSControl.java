/*
 * Command-line tool that checks switch/value pairs and sends one HTTP GET to the server's
 * TraceServlet to set tracing and turn job logging on or off. main passes the arguments to
 * Do_work, which runs ParseInput to fill parms_table. Only when parsing succeeds does it pass the
 * stored values to HandleTrace, which builds the query URL and checks the response code. Every
 * message goes to standard output through printit, and the process exits with status 0 whether or
 * not the command worked.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmapi.DMAPIConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

//===========================================================================
// DMSController
//
// Application for controlling the DMS Server.
//
//===========================================================================

class  DMSControl implements DMAPIConstants
{

	private static final String copyright =
	  "\n\n" +
	  "(C) Copyright IBM Corp 2000, 2002\n\n";

	/**
	 * Holds each accepted switch, lowercased, mapped to its trimmed value, plus KEY_KEY mapped to
	 * "-app" once the -app switch is seen; Do_work reads the command and values back from here.
	 */
	Hashtable	parms_table	= new Hashtable();

	/**
	 * Starts true and is cleared only when help is printed or ParseInput ends with valid input, so
	 * it stays true after any rejected argument.
	 */
	boolean error = true;

	/**
	 * Not a command-line switch but an internal key under which ParseInput records which command
	 * was given.
	 */
	static final String	KEY_KEY				= "-key";
	static final String	APP_KEY				= "-app";
	static final String	TRACE_KEY			= "-trace";
	static final String	JOBLOGGING_KEY		= "-joblogging";
	static final String	HOST_KEY			= "-host";


	/**
	 * The switches ParseInput accepts; also used to spot a value that is itself a switch, which
	 * means the real value was left out.
	 */
	String[]	key_list = {
						TRACE_KEY, JOBLOGGING_KEY, HOST_KEY, APP_KEY
						};

	//*******************************
	//	global variables
	//*******************************

	static final String DMSERVER = "dmserver";

	static final String SET = "set";
	static final String ON = "on";
	static final String OFF = "off";


	public static void main(String[] args)
	{
		DMSControl controller = new DMSControl();
		controller.Do_work(args);
		// The exit status is 0 even when parsing or the HTTP request failed.
		System.exit(0);
	}

	void Do_work(String[] args)
	{
		//	this routine solely reads the arguments and calls the correct
		//   routine.

		if ( ! ParseInput(args) ) {
			if (error) {
			}
			return;
		}

		// ParseInput returns true only when -app was seen, and only the -app branch stores
		// KEY_KEY, so cmd is non-null here and equal to "-app".
		String cmd = (String) parms_table.get(KEY_KEY);

		String host = (String) parms_table.get(HOST_KEY);

		if (cmd.equals(APP_KEY)) {
			// The -app value has already been checked to be "dmserver", ignoring case, and becomes
			// the context path of the URL.
			if ( ! HandleTrace((String) parms_table.get(APP_KEY),
					(String) parms_table.get(TRACE_KEY), 
					(String) parms_table.get(JOBLOGGING_KEY), 
						host) ) {
				return;
			}
			printit("Command completed successfully", "CMD_WORKED", cmd);

	} 
	else {
			printit("Invalid command - " + cmd, "");
		}
		return;
	}

	boolean ParseInput(String[] args)
	{
		String key;
		String parm = null;

		//	Parsing input takes three steps.
		//	1. scan for the -help
		//	2.  Scan for Command line switches
		//	3.  Scan for required command line switches

		if (args.length == 0 ||
			args[0].equals("/?") ||
			args[0].equals("-help") ||
			args[0].equals("?") ||
			args[0].equals("-?")) {
			printit("\nDMS Server Control Utility\n", "HELP_MSG1");
			printit("server -app dmserver [-trace set] [-joblogging on|off] [-host hostname[:port]]", "HELP_MSG2");
			error = false;
			return false;
		}

		//	step 2.  Scan for Command line switches
		int	i=0;
		// Arguments are taken as key/value pairs, two at a time; a key in the last position gets a
		// null value and is rejected below. Example: "-app dmserver -joblogging ON" stores -app ->
		// "dmserver" and -joblogging -> "ON".
		while ( i < args.length ){

			// Keys are lowercased so "-TRACE" matches, but values are compared to key_list as
			// given, so a value of "-TRACE" is not taken for a switch.
			key = args[i].toLowerCase().trim();
			if(i + 1 < args.length){
				parm = args[i+1].trim();
			}
			else{
				parm = null;
			}

			boolean found = false;
			int ctr = 0;
			for (int j = 0; j < key_list.length; j++) {
				if (key_list[j].equals(key)) {
					found = true;
				}

				// For "-app -trace set" the value of -app would be "-trace", so the input is
				// reported as missing the -app parameter instead of taking -trace as a value.
				if (key_list[j].equals(parm)) {
					printit("Missing " + key + " parameter", "MISSING_PARM", key);
					return false;
				}
			}

			if ( ! found) {
				printit("Invalid command: " + key, "INVALID_COMMAND", key);
				return false;
			}

			if (parms_table.containsKey(key)) {
				printit("Duplicate command: " + key, "DUPLICATE_COMMAND", key);
				return false;
			}

			// The app check runs before the null check, so KEY_KEY is recorded even for a trailing
			// "-app", which then still fails at the null check just after.
			if (key.equals(APP_KEY)) {
				if ( parm != null && ! parm.toLowerCase().equals(DMSERVER) ) {
					printit("App must be set to " + DMSERVER, "");
					return false;
				}
				parms_table.put(KEY_KEY, key);
			}

			if (parm == null) {
				printit("Missing " + key + " parameter ", "MISSING_PARM", key);
				return false;
			}

			if (key.equals(TRACE_KEY) ) {
				if (! parm.toLowerCase().equals(SET) ) {
					printit("Trace option must be " + SET, "");
					return false;
				}
			}

			if (key.equals(JOBLOGGING_KEY) ) {
				if (! parm.toLowerCase().equals(ON) && ! parm.toLowerCase().equals(OFF)) {
					printit("joblogging option must be " + ON + " or " + OFF, "");
					return false;
				}
			}

			// Values keep their original case; joblogging is lowercased only when the URL is
			// built.
			parms_table.put(key,parm);

			i += 2;

		}

		if ( ! parms_table.containsKey(APP_KEY) ) {
			printit("Missing Command keyword (" + APP_KEY + ")", "");
			return false;
		}

		// Requiring at least one of the two actions keeps HandleTrace from sending a URL with an
		// empty query.
		if ( ! parms_table.containsKey(TRACE_KEY) && 
			! parms_table.containsKey(JOBLOGGING_KEY) ) {
			printit("Nothing to do. Specify " + TRACE_KEY + " or " 
				+ JOBLOGGING_KEY + ".", "");
			return false;
		}

		error = false;
		return true;
	}

	/**
	 * Regroups raw tokens so each switch stays one element and the non-switch tokens after it are
	 * joined with single spaces; tokens before the first switch are kept one by one. Example:
	 * ["-app","dms","erver","-trace","set"] becomes ["-app","dms erver","-trace","set"]. Matching
	 * here is case-sensitive.
	 */
	String[] GetInput(String[] inargs)
	{
		Vector  v = new Vector();
		String[]    attrs = null;
		String  token = null;
		StringBuffer parms = new StringBuffer();

		boolean found = false;
		boolean got_key = false;

		int index = 0;

		while (index <= inargs.length - 1) {

			found = false;

			token = inargs[index];

			for (int j = 0; j < key_list.length; j++) {

				if (key_list[j].equals(token)) {
					found = true;
				}
			}

			if (found) {	// we found a command key
				// The first switch has nothing to flush, since any earlier tokens were already
				// added one by one.
				if (got_key == false) {
					got_key = true;
					}
				else if (parms.length() > 0) {
					v.addElement(parms.toString());
					}
				v.addElement(token);
				parms = new StringBuffer();
				index++;
			}
			else if ( ! got_key) {
				v.addElement(token);
				index++;
			}
			else {	// parameter string
				if (parms.length() == 0) {
					parms.append(token);
				}
				else {
					parms.append(" " + token);
				}
				index++;
			}
		} //while
		// Flushes the value text gathered after the last switch.
		if (parms.length() > 0) {
			v.addElement(parms.toString());
		}

		attrs = new String[v.size()];
		v.copyInto(attrs);
		return attrs;
	}


	boolean HandleTrace(String server, String trace_parm, 
						String joblog_parm, 
						String hostname)
	{
		HttpURLConnection	urlcon = null;
		URL	url = null;

		int response = -1;
		String resp_msg = null;

		String urlstr;

		String port = null;

		int index;

		// Without -host, the local host name is used and no port is added, so the request goes to
		// the default HTTP port.
		if (hostname == null) {
			try {
				InetAddress myAddr = InetAddress.getLocalHost();
				hostname = myAddr.getHostName();
			}
			catch (UnknownHostException une) {
				printit("Could not retreive local hostname of server", "");
				return false;
			}
		}
		else {
			// Splits at the first colon: "srv:9080" gives host "srv" and port "9080"; the port
			// text is not checked as a number here.
			if ((index = hostname.indexOf(":")) != -1) {
				port = hostname.substring(index + 1);
				hostname = hostname.substring(0, index);
			}
		}

		if (port == null) {
			urlstr = "http://" + hostname + "/" + server + "/TraceServlet" + "?";
		}
		else {
			urlstr = "http://" + hostname + ":" + port + "/" + server + "/TraceServlet" + "?";
		}

		if (trace_parm != null) {
			urlstr += "trace=set";
			if (joblog_parm != null) {
				urlstr += "&";
			}
		}

		if (joblog_parm != null) {
			urlstr += "joblogging=" + joblog_parm.toLowerCase();
		}

		try {
			url = new URL(urlstr);
			urlcon = (HttpURLConnection)url.openConnection();
			urlcon.connect();

			response = urlcon.getResponseCode();
			resp_msg = urlcon.getResponseMessage();

			urlcon.disconnect();

			// Only 200 and 204 count as success; any other code is printed with its message and
			// gives false.
			if (response == HttpURLConnection.HTTP_NO_CONTENT ||		// No Content
				response == HttpURLConnection.HTTP_OK) { 				// OK
				return true;
			}
			else {
				printit("Command failed. HTTP Response code = " + response + 
					" Message = " + resp_msg, "");
			}
		} catch(MalformedURLException e) {
			printit("Error connecting to servlet - " + e, "");
			return false;
		} catch(IOException e) {
			printit("Error connecting to servlet -  " + e, "");
			return false;
		}
		return false;
	}

	boolean HandleCache(String cmd_line, String host)
	{
		return true;
	}

	//-----------------------------------------------------------------------------
	//
	//  Name -- printit()
	//
	//  Description -- Prints the message to standard out.  The message key
	//                 and the replacement arguments are not used.
	//
	//-----------------------------------------------------------------------------

	void printit(String s, String key, Object arg1, Object arg2)
    {
		System.out.println(s);
    }

	void printit(String s, String key, Object arg)
    {
		System.out.println(s);
    }

	void printit(String s, String key)
    {
		System.out.println(s);
    }
}
