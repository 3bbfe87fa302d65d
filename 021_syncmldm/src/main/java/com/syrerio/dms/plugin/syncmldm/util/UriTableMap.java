package com.syrerio.dms.plugin.syncmldm.util;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Maps management tree URIs to the inventory table and column that store their values, read
 * from UriTableMap.properties files ("./DevInfo/Man=SYNCDM_DEVINFO.MANUFACTURER"). The file read
 * first gives the value for a URI; later files only add URIs not yet mapped.
 */
public class UriTableMap
{
	private static final String className = "com.syrerio.dms.plugin.syncmldm.util.UriTableMap";

	private final TreeMap map = new TreeMap();

	public UriTableMap()
	{
	}

	/**
	 * Reads the properties named like a resource bundle ("com.x.UriTableMap" is read from
	 * /com/x/UriTableMap.properties); a name starting with "/" is a path from the class path root.
	 * A missing file adds nothing.
	 */
	public void readProperties(String name)
	{
		String path = name.startsWith("/") ? name : "/" + name.replace('.', '/');
		path += ".properties";
		InputStream in = UriTableMap.class.getResourceAsStream(path);
		if (in == null) {
			DMRASTraceLogger.debug(className, "readProperties", DMRASConstants.COMP_PLUGINS, "No UriTableMap at " + path);
			return;
		}
		Properties p = new Properties();
		try {
			p.load(in);
		} catch (IOException e) {
			DMRASTraceLogger.debug(className, "readProperties", DMRASConstants.COMP_PLUGINS, "Unable to read " + path + ": " + e);
			return;
		} finally {
			try { in.close(); } catch (IOException e) { }
		}
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String uri = (String) e.nextElement();
			if (!map.containsKey(uri)) {
				map.put(uri, p.getProperty(uri).trim());
			}
		}
	}

	/** The mapped URIs, in order. */
	public Set getUris()
	{
		return map.keySet();
	}

	/** "TABLE.COLUMN" for the URI, or null. */
	public String getTableColumn(String uri)
	{
		return (String) map.get(uri);
	}

	public String getTable(String uri)
	{
		String tc = getTableColumn(uri);
		if (tc == null) return null;
		int dot = tc.indexOf('.');
		return dot < 0 ? tc : tc.substring(0, dot);
	}

	public String getColumn(String uri)
	{
		String tc = getTableColumn(uri);
		if (tc == null) return null;
		int dot = tc.indexOf('.');
		return dot < 0 ? null : tc.substring(dot + 1);
	}
}
