package com.syrerio.dms.plugin.syncmldm.osgi.utilities;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the resource requirements of a bundle from its META-INF/IVERES.XML:
 * <pre>
 * &lt;IVERes&gt;
 *   &lt;Resource&gt;&lt;Name&gt;LocalStorageInBytes&lt;/Name&gt;&lt;Requirement&gt;2048&lt;/Requirement&gt;&lt;/Resource&gt;
 * &lt;/IVERes&gt;
 * </pre>
 */
public class ResourceParser
{
	private HashMap resources = new HashMap();

	/**
	 * Parses the whole stream; a Resource without a Name is skipped.
	 * @exception Exception the stream is not well-formed XML
	 */
	public ResourceParser(InputStream iveresInputStream) throws Exception
	{
		// No external entity or DTD is read; a DOCTYPE naming one still parses
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(iveresInputStream);
		NodeList resourceElements = document.getElementsByTagName("Resource");
		for (int i = 0; i < resourceElements.getLength(); i++)
		{
			Element resource = (Element) resourceElements.item(i);
			String name = getChildText(resource, "Name");
			if (name == null || name.length() == 0)
				continue;
			String requirement = getChildText(resource, "Requirement");
			resources.put(name, requirement == null ? "" : requirement);
		}
		DMRASTraceLogger.debug(this, "ResourceParser", DMRASConstants.COMP_PLUGINS, "resources = " + resources);
	}

	/**
	 * @return the requirement of each resource (String), keyed by the resource name
	 */
	public HashMap GetResources()
	{
		return resources;
	}

	// Trimmed text of the first child element with the tag, or null when there is none
	private static String getChildText(Element parent, String tagName)
	{
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(child.getNodeName()))
				return child.getTextContent().trim();
		}
		return null;
	}
}
