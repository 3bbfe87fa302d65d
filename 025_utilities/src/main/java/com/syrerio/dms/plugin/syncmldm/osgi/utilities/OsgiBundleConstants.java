package com.syrerio.dms.plugin.syncmldm.osgi.utilities;

/**
 * Constants of the OSGi bundle utilities. OsgiDatabaseAPI implements it and names its tables
 * by their literal names, so it takes no constant from here.
 */
public interface OsgiBundleConstants
{
}
