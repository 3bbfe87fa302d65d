/*
 * Builds an XML document in memory with the Xerces DOM and writes it out as UTF-8. Callers create
 * the single root with addChild(name), then hang elements, text, attributes, job parameter groups
 * and imported nodes under it. serialize or write then emits the tree from that root, indented and
 * without line wrapping.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLParser {
	
	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private Document xmlDocument;
	
	private static final String JOB_PARM = "job_parm";
	private static final String KEY = "key";
	private static final String PARM_VALUE = "parm_value";
	private static final String NULL = "NULL";
	
	public XMLParser() {
		xmlDocument = new DocumentImpl();
	}
	
	public Element getRootElement() {
		return xmlDocument.getDocumentElement();
	}
	
	/**
	 * Appends directly to the Document, which holds one element child, so a second call fails with
	 * a DOMException.
	 */
	public Element addChild(String name) {
		return (Element)xmlDocument.appendChild(xmlDocument.createElement(name));
	}
	
	public Element addChild(Element parent, String name, Object value) {
		Element child = xmlDocument.createElement(name);
		parent.appendChild(child);
		// Null or empty values become the text NULL, e.g. value "" gives <name>NULL</name>, so
		// every element made here has a text child.
		if (value != null && value.toString().length() > 0) {
			child.appendChild(xmlDocument.createTextNode(value.toString()));
		} else {
			child.appendChild(xmlDocument.createTextNode(NULL));
		}
		return child;
	}
	
	public Element addChild(Element parent, String name) {
		Element child = xmlDocument.createElement(name);
		parent.appendChild(child);
		return child;
	}	
		
	/**
	 * Adds the HashMap as "Attributes" of the given Element object
	 * @param parent Element 
	 * @param rs HashMap - column names and values in a row.
	 */
	public void addAttributes(Element parent, HashMap rs) {
		String key;
		Iterator keys = rs.keySet().iterator();
		while (keys.hasNext()) {
			key = (String) keys.next();
			// Precondition: no null values in rs, since toString is called on each one; keys must
			// be legal XML attribute names.
			parent.setAttribute(key, rs.get(key).toString());
		}
	}
	
	/**
	 * Produces <job_parm><key>colName</key><parm_value>colValue</parm_value></job_parm>, with NULL
	 * written for a null or empty value.
	 */
	public void addJobParmChild(Element parent, String colName, String colValue) {
		Element parmChild = addChild(parent, JOB_PARM);
		addChild(parmChild, KEY, colName);
		addChild(parmChild, PARM_VALUE, colValue);
	}
	
	public void addNode(Element parent, Node node) {
		// importNode with deep true copies the node and its subtree into this document, because a
		// node owned by another document cannot be appended directly.
		parent.appendChild(xmlDocument.importNode(node, true));
	}
	
	public InputStream serialize() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "serialize", DMRASConstants.COMP_RESULTSCOLL);
		// Buffers the whole document in memory, so the returned stream can still be read after
		// write has closed its target.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		write(byteStream);
		InputStream xmlStream = new ByteArrayInputStream(byteStream.toByteArray());
		tracer.debug("XML serialization successfully done!");
		tracer.exit();
		return xmlStream;
	}
	
	public void write(OutputStream xmlStream)  throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "", DMRASConstants.COMP_RESULTSCOLL);
		OutputFormat format = new OutputFormat(xmlDocument, "UTF-8", false);
		format.setIndenting(true);
		// Line width 0 turns off line wrapping while indenting stays on.
		format.setLineWidth(0);
		format.setEncoding("UTF-8");
		BaseMarkupSerializer serializer = new XMLSerializer(xmlStream, format);
		try {
			// If preparing the serializer fails, the caller's stream is closed before the wrapped
			// exception is thrown.
			serializer.asDOMSerializer();
		} catch (Exception e) {
			tracer.exception(e);
			try {
				xmlStream.close();
			} catch (IOException e1) {
				tracer.exception(e);
			}
			throw new ResultsCollectorException(e);
		}
		try {
			serializer.serialize(xmlDocument.getDocumentElement());
		} catch (Exception e) {
			tracer.exception(e);
			throw new ResultsCollectorException(e);
		} finally {
			// The stream is closed in every case, so callers passing their own OutputStream cannot
			// write to it afterwards.
			try {
				xmlStream.close();
			} catch (IOException e) {
				tracer.exception(e);
			}
		}
		tracer.debug("XML successfully written!");
		tracer.exit();
	}
	
	public String toString() {
		String xmlString = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
		try {
			// Returns null when serialization fails; the error is only logged.
			write(bos);
			xmlString = new String(bos.toByteArray());
		} catch (ResultsCollectorException e) {
			Tracer.log(this, "toString", DMRASConstants.COMP_RESULTSCOLL, e.getMessage());
		}
		return xmlString;
	}
}
