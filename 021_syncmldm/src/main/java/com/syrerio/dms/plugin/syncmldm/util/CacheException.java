/*
 * A checked failure to store a value in a Cache, with its message.
 */
package com.syrerio.dms.plugin.syncmldm.util;

public class CacheException extends Exception
{
	public CacheException(String message)
	{
		super(message);
	}
}
