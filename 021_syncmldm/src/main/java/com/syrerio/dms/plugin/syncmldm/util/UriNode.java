package com.syrerio.dms.plugin.syncmldm.util;

/**
 * One node of a device's management tree as the device reported it: URI, meta format and type,
 * and data.
 */
public class UriNode
{
	private String uri;
	private String format;
	private String type;
	private String data;

	public UriNode(String uri, String format, String type, String data)
	{
		this.uri = uri;
		this.format = format;
		this.type = type;
		this.data = data;
	}

	public String getUri() { return uri; }
	public String getFormat() { return format; }
	public String getType() { return type; }
	public String getData() { return data; }

	public String toString()
	{
		return uri + "=" + data;
	}
}
