/*
 * Keeps values in memory within a byte budget built from the sizes callers pass: put drops the
 * key's old entry, then evicts least recently used entries until the new one fits.
 */
package com.syrerio.dms.plugin.syncmldm.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of file contents held in memory up to a total size, dropping the least recently used
 * entries when a new one needs the room.
 */
public class SimpleFileCache implements Cache
{
	public static final long DEFAULT_MAX_SIZE = 16L * 1024L * 1024L;

	private final long maxSize;
	private long currentSize = 0;
	/**
	 * Access order makes get move an entry to the end, so iteration starts at the least recently
	 * used one.
	 */
	private final LinkedHashMap entries = new LinkedHashMap(16, 0.75f, true);
	private final LinkedHashMap sizes = new LinkedHashMap();

	public SimpleFileCache()
	{
		this(DEFAULT_MAX_SIZE);
	}

	public SimpleFileCache(long maxSize)
	{
		this.maxSize = maxSize;
	}

	public synchronized Object put(Object key, Object value, long size) throws CacheException
	{
		if (key == null || value == null) {
			throw new CacheException("Cache key and value must not be null");
		}
		// Checked before the old entry is removed, so a rejected put leaves the cache unchanged.
		if (size > maxSize) {
			throw new CacheException("Object of " + size + " bytes exceeds the cache size of " + maxSize + " bytes");
		}
		Object old = remove(key);
		Iterator it = entries.entrySet().iterator();
		// With maxSize 10, two older entries of 4 each and a new size of 5, only the first 4 is
		// evicted, since 4 + 5 then fits.
		while (currentSize + size > maxSize && it.hasNext()) {
			Object k = ((Map.Entry) it.next()).getKey();
			it.remove();
			currentSize -= ((Long) sizes.remove(k)).longValue();
		}
		entries.put(key, value);
		sizes.put(key, new Long(size));
		currentSize += size;
		return old;
	}

	public synchronized Object get(Object key)
	{
		return entries.get(key);
	}

	private Object remove(Object key)
	{
		Object old = entries.remove(key);
		Long s = (Long) sizes.remove(key);
		if (s != null) {
			currentSize -= s.longValue();
		}
		return old;
	}
}
