package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;

/**
 * Handles one kind of SyncML DM command. process answers a command the device sent; the
 * handlers' buildCmd methods make the commands the server sends.
 */
public interface SyncMLDMReqHandler
{
	void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd);
}
