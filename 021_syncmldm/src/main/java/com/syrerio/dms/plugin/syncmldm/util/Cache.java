package com.syrerio.dms.plugin.syncmldm.util;

/**
 * A keyed store of downloaded content, so content fetched once can be sent again without reading
 * its URL again.
 */
public interface Cache
{
	/** Stores value under key; size is its size in bytes. Returns the value replaced, or null. */
	Object put(Object key, Object value, long size) throws CacheException;

	/** The value stored under key, or null. */
	Object get(Object key);
}
