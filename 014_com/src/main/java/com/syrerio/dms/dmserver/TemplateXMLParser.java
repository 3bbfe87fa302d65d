package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a parameter tags file, the XML file the configuration tools (JobClassConfig,
 * PlugInConfig, NotificationTypeCfg) take to fill their parameter template tables.
 * Below the root element, each element is one parameter; each element inside a
 * parameter is one of its attributes, the element name being the attribute key and the
 * element text its value:
 * <pre>
 * &lt;PARMS&gt;
 *   &lt;PARM&gt;
 *     &lt;TYPE&gt;String&lt;/TYPE&gt;
 *     &lt;TAB_LABEL&gt;General&lt;/TAB_LABEL&gt;
 *     &lt;TAB_INDEX&gt;1&lt;/TAB_INDEX&gt;
 *     &lt;LABEL&gt;Server name&lt;/LABEL&gt;
 *     &lt;MAX_LENGTH&gt;64&lt;/MAX_LENGTH&gt;
 *   &lt;/PARM&gt;
 * &lt;/PARMS&gt;
 * </pre>
 * Each parameter becomes an ItemAttributes holding a KeyAttribute (key, trimmed text,
 * line of the start tag) per attribute. TYPE, TAB_LABEL and TAB_INDEX are required,
 * TAB_INDEX and MAX_LENGTH must be whole numbers, and each subclass names the keys it
 * accepts. The first error ends the parse; its message is printed and kept for
 * getErrorMessage. Messages come from the catalog given (JobClassConfigMsgs), or are
 * English when it is null or lacks the key.
 */
abstract class TemplateXMLParser extends DefaultHandler
{
    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    static final String[] REQUIRED_KEYS = { "TYPE", "TAB_LABEL", "TAB_INDEX" };
    static final String[] NUMERIC_KEYS = { "TAB_INDEX", "MAX_LENGTH" };

    private final String templateFile;
    private final MessageCatalog cat;
    private final Set allowedKeys;

    private String error_message = null;
    private Vector parseData = null;

    // state of the running parse
    private Locator locator;
    private int depth;
    private ItemAttributes item;
    private int itemLine;
    private String attrKey;
    private int attrLine;
    private StringBuffer attrText;

    TemplateXMLParser(String filename, MessageCatalog c, String[] keys)
    {
        templateFile = filename;
        cat = c;
        allowedKeys = new HashSet(Arrays.asList(keys));
    }

    /**
     * Parses the file.
     * @return true if the file was read and every parameter is valid
     */
    public boolean parse()
    {
        error_message = null;
        parseData = new Vector();
        depth = 0;
        item = null;
        attrKey = null;
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            setFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser parser = factory.newSAXParser();
            parser.parse(new File(templateFile), this);
        }
        catch (ParserConfigurationException e)
        {
            fail(0, "PARSER_SETUP_ERR", "The XML parser could not be set up - {0}", new Object[] { e.getMessage() });
        }
        catch (SAXParseException e)
        {
            // errors found here have been reported already; those of the XML parser have not
            if (error_message == null)
                fail(e.getLineNumber(), "PARSE_ERROR", "{0}", new Object[] { e.getMessage() });
        }
        catch (SAXException e)
        {
            if (error_message == null)
                fail(0, "PARSE_ERROR", "{0}", new Object[] { e.getMessage() });
        }
        catch (IOException e)
        {
            fail(0, "READ_FILE_ERROR", "Error reading file {0} - {1}", new Object[] { templateFile, e.getMessage() });
        }
        if (error_message != null)
        {
            parseData = null;
            return false;
        }
        return true;
    }

    /**
     * @return the parameters read, a Vector of ItemAttributes; null if the parse failed
     */
    public Vector getParseData()
    {
        return parseData;
    }

    /**
     * @return the message of the error that ended the last parse, or null
     */
    public String getErrorMessage()
    {
        return error_message;
    }

    public void setDocumentLocator(Locator locator)
    {
        this.locator = locator;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        depth++;
        int line = line();
        if (depth == 2)
        {
            item = new ItemAttributes();
            itemLine = line;
        }
        else if (depth == 3)
        {
            if (!allowedKeys.contains(qName))
                error(line, "INVALID_XML_FIELD", "Unknown tag {0}", new Object[] { qName });
            if (item.containsKey(qName))
                error(line, "DUPLICATE_XML_FIELD", "Tag {0} given more than once", new Object[] { qName });
            attrKey = qName;
            attrLine = line;
            attrText = new StringBuffer();
        }
        else if (depth > 3)
        {
            error(line, "INVALID_XML_FIELD", "Unknown tag {0}", new Object[] { qName });
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        if (depth == 3 && attrText != null)
            attrText.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (depth == 3)
        {
            item.put(attrKey, attrText.toString().trim(), attrLine);
            attrKey = null;
            attrText = null;
        }
        else if (depth == 2)
        {
            checkItem();
            parseData.add(item);
            item = null;
        }
        depth--;
    }

    public void warning(SAXParseException e)
    {
        System.out.println(message("PARSE_ERROR", "{0}", new Object[] { "[Warning] " + templateFile + (e.getLineNumber() > 0 ? ":" + e.getLineNumber() : "") + ": " + e.getMessage() }));
    }

    // the required keys must be there with a value; numeric keys must hold whole numbers
    private void checkItem() throws SAXException
    {
        for (int i = 0; i < REQUIRED_KEYS.length; i++)
        {
            KeyAttribute attr = item.get(REQUIRED_KEYS[i]);
            if (attr == null || attr.getValue().length() == 0)
                error(itemLine, "MISSING_XML_FIELD", "Required tag {0} is missing", new Object[] { REQUIRED_KEYS[i] });
        }
        for (int i = 0; i < NUMERIC_KEYS.length; i++)
        {
            KeyAttribute attr = item.get(NUMERIC_KEYS[i]);
            if (attr != null && attr.getValue().length() > 0)
            {
                try
                {
                    Long.parseLong(attr.getValue());
                }
                catch (NumberFormatException e)
                {
                    error(attr.getLine(), "INVALID_XML_NUMBER", "The value {1} of tag {0} is not a number",
                          new Object[] { NUMERIC_KEYS[i], attr.getValue() });
                }
            }
        }
    }

    private int line()
    {
        return locator != null ? locator.getLineNumber() : 0;
    }

    // reports the error and ends the parse
    private void error(int line, String key, String text, Object[] parms) throws SAXException
    {
        fail(line, key, text, parms);
        throw new SAXParseException(error_message, locator);
    }

    private void fail(int line, String key, String text, Object[] parms)
    {
        String msg = location(line) + message(key, text, parms);
        System.out.println(msg);
        error_message = message("PARSE_FAILED", "Parse of XML file {0} failed", new Object[] { templateFile }) + " - " + msg;
    }

    private String location(int line)
    {
        return "[Error] " + templateFile + (line > 0 ? ":" + line : "") + ": ";
    }

    private String message(String key, String text, Object[] parms)
    {
        if (cat != null)
        {
            try
            {
                return cat.getMessage(key, parms);
            }
            catch (MissingResourceException e)
            {
                // the English text below
            }
        }
        return MessageFormat.format(text, parms);
    }

    private static void setFeature(SAXParserFactory factory, String feature, boolean value)
    {
        try
        {
            factory.setFeature(feature, value);
        }
        catch (Exception e)
        {
            // a parser without this feature reads the file all the same
        }
    }
}
