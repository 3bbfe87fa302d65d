package com.syrerio.dms.dmserver;

/**
 *  Command message that checks the operational status of the server.
 *
 */

public class CheckOperationalStatusCommandMessage extends Command {
	private static final String copyright =
	  "\n\n" +
	  "(C) Copyright IBM Corp 2000, 2002\n\n";


// 	Replies with an empty response.
	public Response process () throws DeviceManagementException, Exception {
		// Reaching this line is the status check; the response carries no data.
		return new Response();
	}
}
