/*
 * Carries a message key and up to four text parameters describing a rejected job parameter. Each
 * constructor sizes the params array to its argument count and stores a null argument as an empty
 * string, so every entry returned by params() is non-null. The configuration job copies key() and
 * params() into the device object's job status fields when it fails a job.
 */
package com.syrerio.dms.plugin.syncmldm;

public class BadParamException extends Exception
{
	private String key;
	private String[] params = null;

	BadParamException(String key)
	{
		this.key    = key;
		// With no parameters, params is an empty array rather than null, so callers can test its
		// length before reading the first entry.
		this.params = new String[0];
	}

	/**
	 * A null param is stored as "", which keeps params().length at 1 and its single entry
	 * non-null.
	 */
	BadParamException(String key, String param)
	{
		this.key    = key;
		this.params = new String[1];
		if (param != null)
		{
			this.params[0] = param;
		}
		else
		{
			this.params[0] = "";
		}
	}

	BadParamException(String key, String param1, String param2)
	{
		this.key    = key;
		this.params = new String[2];
		if (param1 != null)
		{
			this.params[0] = param1;
		}
		else
		{
			this.params[0] = "";
		}
		if (param2 != null)
		{
			this.params[1] = param2;
		}
		else
		{
			this.params[1] = "";
		}
	}

	BadParamException(String key, String param1, String param2, String param3)
	{
		this.key    = key;
		this.params = new String[3];
		if (param1 != null)
		{
			this.params[0] = param1;
		}
		else
		{
			this.params[0] = "";
		}
		if (param2 != null)
		{
			this.params[1] = param2;
		}
		else
		{
			this.params[1] = "";
		}
		if (param3 != null)
		{
			this.params[2] = param3;
		}
		else
		{
			this.params[2] = "";
		}
	}

	/**
	 * As in the shorter forms, argument n always lands at index n-1, with a null argument stored
	 * as "".
	 */
	BadParamException(String key, String param1, String param2, String param3, String param4)
	{
		this.key    = key;
		this.params = new String[4];
		if (param1 != null)
		{
			this.params[0] = param1;
		}
		else
		{
			this.params[0] = "";
		}
		if (param2 != null)
		{
			this.params[1] = param2;
		}
		else
		{
			this.params[1] = "";
		}
		if (param3 != null)
		{
			this.params[2] = param3;
		}
		else
		{
			this.params[2] = "";
		}
		if (param4 != null)
		{
			this.params[3] = param4;
		}
		else
		{
			this.params[3] = "";
		}
	}

	String key()
	{
		return key;
	}

	String[] params()
	{
		if (null == this.params)
		{
			throw new RuntimeException("Null params in BadParamException");
		}

		return params;
	}
}
