package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class does validation checking of the XML file that contains all of the tables to be scanned for inventory on the endpoint.
 **/

class DisplayViewParser implements ErrorHandler
{
	private static final String        copyright = 
	"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	// Keywords used within the template XML file
	static final String KEY_TABLE = "TABLE";
	static final String KEY_NAME  = "NAME";
	static final String KEY_COLUMN = "COLUMN";
	static final String KEY_COLUMN_NAME = "COLUMN_NAME";
	static final String KEY_COLUMN_LENGTH = "COLUMN_LENGTH";
	static final String KEY_COLUMN_LABEL = "COLUMN_LABEL";
	static final String KEY_COLUMN_KEY = "COLUMN_KEY";
	static final String KEY_COLUMN_TYPE = "COLUMN_TYPE"; // types: string, numeric, date
	static final String KEY_MASK = "MASK"; // types: boolean: true, false
	static final String KEY_JOBTYPE = "JOBTYPE";
	static final String KEY_JOBTYPE_NAME = "JOBTYPE_NAME";
	static final String KEY_JOBTYPE_TAB_LABEL_KEY = "JOBTYPE_TAB_LABEL_KEY";


	// Path of the template XML file passed in the constructor.
	private String  templateFile;
	private MessageCatalog cat;
	private boolean dispErr = false;

	// Variable to get the error message if any
	private String error_message;
	// Has the file been successfully read
	boolean readSuccess = false;
	// Did we encounter a parsing or validation error
	boolean parse_error = false;
	// Container for the parsed document
	InventoryDeviceClassDef DCdef;

	DisplayViewParser(String filename, MessageCatalog c)
	{
		this.templateFile = filename;
		cat = c;
	}

	/**
	 * This method does parsing and validation of the XML file that contains all of the tables to be scanned on the endpoint.
	 * @param deviceClassName - The name of the Device Class that is being worked on.
	 * @return - true = no errors encountered, false = error encountered during either parsing or validation.
	 **/
	boolean parse(String deviceClassName)
	{
		// Reset on each call; error() and fatalError() set it and then throw, so the SAXException
		// catch below returns false without another message because the callback already printed
		// one.
		parse_error = false;
		Document doc = null;
		
		// Step 1: build a file:/// URI from the absolute path of the
		// XML displayview template, as resolved by the "File" class.
		try
		{
			File f = new File(templateFile);
			String templateUri = "file:///"+f.getAbsolutePath();
			
			// Step 2: create the XML DOM parser which reads and validates the XML file.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Validation checks the file against its DTD. Each violation reaches error() below,
			// which throws, so the parse ends at the first one.
			factory.setValidating(true);
			factory.setIgnoringComments(true);
			factory.setIgnoringElementContentWhitespace(true);
			// External general entities are not expanded, so entity references cannot pull in
			// content from other files.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Registered before parse() so every warning, error and fatal error goes through the
			// callbacks of this class.
			builder.setErrorHandler(this);
			
			doc = builder.parse(templateUri);
		}

		// Error trying to read the input file
		catch (IOException ie)
		{
			outputMessage(0, getMessage("READ_FILE_ERROR", this.templateFile, ie.getMessage()));
			return false;
		}
		
		// Error creating XML parser
		catch (ParserConfigurationException e)
		{
			// If error is caught here, it means that the SAX/DOM parser XML configuration
			// has not been set up correctly. The Java classes may need to be checked.
			outputMessage(0, getMessage("PARSER_SETUP_ERR", e.getMessage()));
			return false;
		}
		
		// Error parsing XML file
		catch (SAXException e)
		{
			// If error is caught here, it means that the XML has been incorrectly marked up
			// unbalanced/crossed tags violate the XML rules that the DOM parser enforces.
			return false;
		}


		// Extract Table information from XML file.
		Element element = doc.getDocumentElement();
		// getElementsByTagName matches descendants at any depth, in document order, not only
		// direct children.
		NodeList tables = element.getElementsByTagName(KEY_TABLE);
		if(tables != null)
		{
			// Created afresh on each call; with no TABLE elements it stays empty.
			DCdef = new InventoryDeviceClassDef(deviceClassName);

			for(int i = 0; i < tables.getLength(); i++)
			{
				Element table_element = (Element)tables.item(i);
				// A table without a NAME attribute is still stored, under the empty string
				// getAttribute returns.
				String table_name = table_element.getAttribute(KEY_NAME).trim();
				
				InventoryTableDef tableDef = new InventoryTableDef(table_name, null);

				// Extract the COLUMN elements of the table
				NodeList columns = table_element.getElementsByTagName(KEY_COLUMN);

				Element el;
				String str;

				// Extract column information within each table
				for(int j = 0; j < columns.getLength(); j++)
				{
					// Required fields are checked first. The first failure prints one message and
					// aborts the whole parse, leaving DCdef only partly filled.
					InventoryColumnDef columnDef = new InventoryColumnDef();

					Element column_element = (Element)columns.item(j);

					// Extract COLUMN_NAME and verify its presence
					el = (Element) column_element.getElementsByTagName(KEY_COLUMN_NAME).item(0);
					// Only the first COLUMN_NAME is read. An element with no child text, e.g.
					// <COLUMN_NAME/>, counts as missing; whitespace-only text is caught by the
					// next check.
					if(el.getFirstChild() == null)
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_COLUMN_NAME));
						return false;
					}
					String column_name = el.getFirstChild().getNodeValue().trim();
					if(column_name.equals(""))
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_COLUMN_NAME));
						return false;
					}
					columnDef.setColumnName(column_name);

					// Extract COLUMN_LABEL and verify its presence
					el = (Element) column_element.getElementsByTagName(KEY_COLUMN_LABEL).item(0);
					if(el.getFirstChild() == null)
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_COLUMN_LABEL));
						return false;
					}
					str = el.getFirstChild().getNodeValue().trim();
					if(str.equals(""))
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_COLUMN_LABEL));
						return false;
					}
					columnDef.setColumnLabel(el.getFirstChild().getNodeValue().trim());

					// Extract COLUMN_TYPE 
					NodeList nl = column_element.getElementsByTagName(KEY_COLUMN_TYPE);
					// COLUMN_TYPE is optional and stays null when absent or blank. Matching
					// ignores case, so "NUMERIC" is stored as "Numeric".
					if(nl.getLength() > 0)
					{
						el = (Element) nl.item(0);
						if(el.getFirstChild() != null)
						{
							str = el.getFirstChild().getNodeValue().trim().toLowerCase();
							if(!str.equals(""))
							{
								if(!str.equals("string") && !str.equals("numeric") && !str.equals("date"))
								{
									outputMessage(0, getMessage("INVALID_COL_TYPE", str));
									return false;
								}
								else if(str.equals("string"))
									columnDef.setColumnType("String");
								else if(str.equals("numeric"))
									columnDef.setColumnType("Numeric");
								else
									columnDef.setColumnType("Date");
							}
						}
					} 

					// Extract COLUMN_LENGTH
					nl = column_element.getElementsByTagName(KEY_COLUMN_LENGTH);
					if(nl.getLength() > 0)
					{
						el = (Element) nl.item(0);
						if(el.getFirstChild() != null)
						{
							str = el.getFirstChild().getNodeValue().trim();
							if(!str.equals(""))
							{
								// Parsed as a decimal long, so "12a" is rejected. Only values
								// above 640 are refused; 640 itself is accepted.
								long length;
								try {length = new Long(str);}
								catch(NumberFormatException e)
								{
									outputMessage(0, getMessage("INVALID_LENGTH"));
									return false;
								}
								if(length > 640)
								{
									outputMessage(0, getMessage("INVALID_LENGTH"));
									return false;
								}
								// Left at the default 0 when COLUMN_LENGTH is absent or blank.
								columnDef.setMaxLength(length);
							}
						}
					} 

					// Extract COLUMN_KEY
					nl = column_element.getElementsByTagName(KEY_COLUMN_KEY);
					if(nl.getLength() > 0)
					{
						el = (Element) nl.item(0);
						if(el.getFirstChild() != null)
						{
							str = el.getFirstChild().getNodeValue().trim();
							if(!str.equals(""))
								columnDef.setColumnKey(str);
						}
					}

					// Extract MASK
					nl = column_element.getElementsByTagName(KEY_MASK);
					if(nl.getLength() > 0)
					{
						el = (Element) nl.item(0);
						if(el.getFirstChild() != null)
						{
							str = el.getFirstChild().getNodeValue().trim();
							// An empty MASK is accepted and stored as "". The comparison is
							// case-sensitive, so "True" is rejected.
							if(!str.equals("") && !str.equals("true") && !str.equals("false"))
							{
								outputMessage(0, getMessage("INVALID_MASK"));
								return false;
							}
							columnDef.setMask(str);
						}
					}

					tableDef.put(column_name, columnDef);

				} // End of column data extraction

				// Extract JobType information for each table
				NodeList jobtypes = table_element.getElementsByTagName(KEY_JOBTYPE);
				// JOBTYPE_NAME and JOBTYPE_TAB_LABEL_KEY are required, with the same empty and
				// blank checks as the column fields.
				for(int j=0; j<jobtypes.getLength(); j++)
				{
					InventoryJobTypeDef jobtypeDef = new InventoryJobTypeDef();

					Element jobtype_element = (Element)jobtypes.item(j);

					// Extract JOBTYPE_NAME and verify its presence
					el = (Element) jobtype_element.getElementsByTagName(KEY_JOBTYPE_NAME).item(0);
					if(el.getFirstChild() == null)
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_JOBTYPE_NAME));
						return false;
					}
					String jobtype_name = el.getFirstChild().getNodeValue().trim();
					if(jobtype_name.equals(""))
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_JOBTYPE_NAME));
						return false;
					}
					jobtypeDef.setJobTypeName(jobtype_name);

					// Extract JOBTYPE_TAB_LABEL_KEY and verify its presence
					el = (Element) jobtype_element.getElementsByTagName(KEY_JOBTYPE_TAB_LABEL_KEY).item(0);
					if(el.getFirstChild() == null)
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_JOBTYPE_TAB_LABEL_KEY));
						return false;
					}
					str = el.getFirstChild().getNodeValue().trim();
					if(str.equals(""))
					{
						outputMessage(0, getMessage("MISSING_XML_FIELD", KEY_JOBTYPE_TAB_LABEL_KEY));
						return false;
					}
					jobtypeDef.setJobTypeTabLabelKey(el.getFirstChild().getNodeValue().trim());

					tableDef.putJobType(jobtype_name, jobtypeDef);
				} // End of jobtype data extraction

				// The definition map is a HashMap, so a later TABLE with the same NAME replaces
				// the earlier one.
				DCdef.put(table_name, tableDef);
			}
		} // End of XML Document Parsing
		
		if(this.parse_error)
			return false;
		else
			return true;
	}

	/**
	 * This method returns a reference to the structure that holds the XML tables after successful parsing.
	 * @return Reference to data structure.
	 **/ 
	InventoryDeviceClassDef getParseData()
	{
		// Null until a parse() call reaches table extraction. After an early failure it keeps the
		// previous call's result, and after a later failure it holds a partial one.
		return this.DCdef;
	}

	/**
	 * This method creates the output message that is displayed to the user that indicates the XML parsing error that
	 * had been encountered. The message generated here is just one parsing error.
	 * @param lnum - line number where error occured in the XML file. If unknown 0 is passed.
	 * @param msg - Text description of the parsing error.
	 **/
	void outputMessage(int lnum, String msg)
	{
		String line = "[Error] "+this.templateFile+": ";
		if(lnum > 0)
			line += ":"+lnum+":  ";
		line += msg;

		System.out.println(getMessage("PARSE_ERROR", line));
		// Replaced, not appended, so it holds only the most recent failure.
		this.error_message = getMessage("PARSE_FAILED", this.templateFile);
		this.error_message += " - "+line;
	}

	/**
	 * When the key is missing from the catalog, the key itself is returned as the text.
	 */
	String getMessage(String key)
	{
		try
		{ return cat.getMessage(key);}
		catch(MissingResourceException e)
		{
			System.out.println("Can't find Message key"); 
			return key;
		}
	}

	String getMessage(String key, String parm)
	{
		try
		{ return cat.getMessage(key, parm);}
		catch(MissingResourceException e)
		{
			System.out.println("Can't find Message key"); 
			return key;
		}
	}

	String getMessage(String key, String parm1, String parm2)
	{
		try
		{ return cat.getMessage(key, parm1, parm2);}
		catch(MissingResourceException e)
		{
			System.out.println("Can't find Message key"); 
			return key;
		}
	}

	/**
	 * Sets the flag telling whether the user has already been notified of a parsing error.
	 * @param disp - true if already been notified of parsing error, false if not yet already notified.
	 **/
	void setDisplayedError(boolean disp)
	{
		// parse() never reads or sets this flag; only callers use it.
		this.dispErr = disp;
	}

	/**
	 * This method is used if multiple parsing errors exist with the XML file.
	 * @return - Flag indicating that the user has been notified of a parsing error
	 **/
	boolean getDisplayedError()
	{
		return this.dispErr;
	}

	/**
	 * Callback methods for SAX Parser here since this is an "ErrorHandler"
	**/

    /**
     * Warning.
     */
    public void warning(SAXParseException ex) 
	{
		//(1) display out
		System.err.println(
	    	getMessage("PARSE_ERROR", "[Warning] "+
			getLocationString(ex)+": "+
			ex.getMessage()));
	}

    /**
     * Error.
     */
    public void error(SAXParseException ex) throws SAXException 
	{
		// Throwing stops the parse at the first validation error instead of letting the parser
		// continue.
		this.parse_error = true;
		//(1) display out
		System.err.println(
	    	getMessage("PARSE_ERROR", "[Error] "+
			getLocationString(ex)+": "+
			ex.getMessage()));
		this.error_message = getMessage("PARSE_ERROR", "[Error] "+
			getLocationString(ex)+": "+
			ex.getMessage());
		//(2) quit
		throw ex;
	}

    /**
     * Fatal error.
     */
    public void fatalError(SAXParseException ex) throws SAXException 
	{
		// Fatal errors, such as crossed tags, end the parse in the same way.
		this.parse_error = true;
		//(1) display out
		System.err.println(
	    	getMessage("PARSE_ERROR", "[Fatal Error] "+
			getLocationString(ex)+": "+
			ex.getMessage()));
		this.error_message = getMessage("PARSE_ERROR", "[Fatal Error] "+
			getLocationString(ex)+": "+
			ex.getMessage());
		//(2) exit
		throw ex;
	}

    /**
     * Returns a string of the location.
     */
    private String getLocationString(SAXParseException ex) 
	{
		StringBuffer str = new StringBuffer();

		String systemId = ex.getSystemId();
		if (systemId != null) 
		{
			int index = systemId.lastIndexOf('/');
			if (index != -1)
				systemId = systemId.substring(index + 1);
			str.append(systemId);
		}
		str.append(':');
		str.append(ex.getLineNumber());
		str.append(':');
		str.append(ex.getColumnNumber());

		return str.toString();
	}

	// Methods for setting the error message returned on a failed parse attempt
	private void setErrorMessage(String message)
	{
		this.error_message = message;
	}

	public String getErrorMessage()
	{
		return this.error_message;
	}

} // End of Class
