package com.syrerio.dms.plugin.syncmldm.util;

/**
 * Values of the SyncML DM protocol the plug-in uses.
 */
public class SyncMLDMConstants
{
	/** CmdRef of the Status that answers a message's SyncHdr. */
	public static final String SYNCHDR_STATUS_CMDREF = "0";

	public static final String VER_DTD = "1.1";
	public static final String VER_PROTO = "DM/1.1";

	/** HTTP content types of SyncML DM messages. */
	public static final String MIME_TYPE_XML = "application/vnd.syncml.dm+xml";
	public static final String MIME_TYPE_WBXML = "application/vnd.syncml.dm+wbxml";

	/** Status codes. */
	public static final int STATUS_OK = 200;
	public static final int STATUS_AUTHENTICATED = 212;
	public static final int STATUS_INVALID_CREDENTIALS = 401;
	public static final int STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED = 406;

	/** Alert codes a client sends. */
	public static final int ALERT_CLIENT_INITIATED_SESSION = 1201;
	public static final int ALERT_SERVER_INITIATED_SESSION = 1200;
}
