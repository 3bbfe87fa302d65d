package com.syrerio.dms.plugin.syncmldm.util;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads SyncML DM Device Description Framework files (MgmtTree / Node / NodeName / DFProperties)
 * and answers the DFFormat and DFType of a management tree URI. A node without a NodeName is a
 * placeholder and matches any one segment.
 */
public class DDFParser
{
	private static final String className = "com.syrerio.dms.plugin.syncmldm.util.DDFParser";

	/** Placeholder segment in the stored URI patterns. */
	private static final String ANY = "*";

	/** URI pattern ("./DevInfo/Man", "./DMAcc/* /Addr") -> String[] { format, type }. */
	private final TreeMap nodes = new TreeMap();

	public DDFParser()
	{
	}

	/**
	 * Adds the nodes of one DDF file. A file missing from the classes directory is read from the class path;
	 * one found in neither, or not a DDF, is traced and skipped.
	 */
	public synchronized void loadDDF(String fileName)
	{
		File f = new File(fileName);
		// a DDF not in the classes directory is read from the plug-in's class path
		java.net.URL res = f.isFile() ? null : DDFParser.class.getResource("/com/syrerio/dms/plugin/syncmldm/" + f.getName());
		if (!f.isFile() && res == null) {
			DMRASTraceLogger.debug(className, "loadDDF", DMRASConstants.COMP_PLUGINS, "DDF file not found: " + fileName);
			return;
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(false);
			dbf.setValidating(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
			Document doc = res == null ? db.parse(f) : db.parse(res.toString());
			Element root = doc.getDocumentElement();
			for (Iterator it = children(root, "Node").iterator(); it.hasNext();) {
				readNode((Element) it.next(), ".");
			}
		} catch (Exception e) {
			DMRASTraceLogger.debug(className, "loadDDF", DMRASConstants.COMP_PLUGINS, "Unable to read DDF " + fileName + ": " + e);
		}
	}

	private void readNode(Element node, String parentUri)
	{
		Element nameEl = child(node, "NodeName");
		String name = nameEl == null ? "" : nameEl.getTextContent().trim();
		String uri;
		if (name.length() == 0) {
			uri = parentUri + "/" + ANY;
		} else if (name.equals(".")) {
			uri = ".";
		} else {
			uri = parentUri + "/" + name;
		}
		Element props = child(node, "DFProperties");
		if (props != null) {
			String format = null;
			Element fmt = child(props, "DFFormat");
			if (fmt != null) {
				Element v = firstChild(fmt);
				format = v != null ? v.getTagName() : fmt.getTextContent().trim();
			}
			String type = null;
			Element typ = child(props, "DFType");
			if (typ != null) {
				Element v = firstChild(typ);
				type = v != null ? v.getTextContent().trim() : typ.getTextContent().trim();
			}
			nodes.put(uri, new String[] { format, type });
		}
		for (Iterator it = children(node, "Node").iterator(); it.hasNext();) {
			readNode((Element) it.next(), uri);
		}
	}

	public String getDFFormat(String uri)
	{
		String[] p = lookup(uri);
		return p == null ? null : p[0];
	}

	public String getDFType(String uri)
	{
		String[] p = lookup(uri);
		return p == null ? null : p[1];
	}

	/** An exact pattern first, else the first pattern whose placeholders cover the URI. */
	private synchronized String[] lookup(String uri)
	{
		if (uri == null) {
			return null;
		}
		if (uri.endsWith("/") && uri.length() > 1) {
			uri = uri.substring(0, uri.length() - 1);
		}
		String[] exact = (String[]) nodes.get(uri);
		if (exact != null) {
			return exact;
		}
		String[] segs = split(uri);
		for (Iterator it = nodes.keySet().iterator(); it.hasNext();) {
			String pattern = (String) it.next();
			String[] ps = split(pattern);
			if (ps.length != segs.length) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < ps.length && match; i++) {
				match = ps[i].equals(ANY) || ps[i].equals(segs[i]);
			}
			if (match) {
				return (String[]) nodes.get(pattern);
			}
		}
		return null;
	}

	private static String[] split(String uri)
	{
		List l = new ArrayList();
		StringTokenizer st = new StringTokenizer(uri, "/");
		while (st.hasMoreTokens()) {
			l.add(st.nextToken());
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	private static Element child(Element parent, String name)
	{
		List l = children(parent, name);
		return l.isEmpty() ? null : (Element) l.get(0);
	}

	private static Element firstChild(Element parent)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	private static List children(Element parent, String name)
	{
		List l = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && ((Element) n).getTagName().equals(name)) {
				l.add(n);
			}
		}
		return l;
	}
}
