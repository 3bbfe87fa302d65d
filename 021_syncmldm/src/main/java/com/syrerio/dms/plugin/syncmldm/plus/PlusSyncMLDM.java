package com.syrerio.dms.plugin.syncmldm.plus;

import com.syrerio.dms.plugin.syncmldm.BaseSyncMLDM;

/**
 * Device class for SyncML DM clients that go beyond the base level; device classes for such
 * clients (OSGi) extend it. It claims no device itself.
 */
public class PlusSyncMLDM extends BaseSyncMLDM
{
	public static final String VERSION = "1.0";

	public PlusSyncMLDM()
	{
		super();
	}

	public String getVersion()
	{
		return VERSION;
	}
}
