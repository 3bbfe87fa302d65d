package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class InventoryXMLHandler extends DefaultHandler
{
	
	private static final String copyright = "\n" + "\n" + "(C) Copyright Sample Vendor 2000, 2002\n" + "\n";

	// Default parser name
	public static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	public static final String ROW_ELEMENT = "ROW";
	public static final String COLUMN_ELEMENT = "COLUMN";
	public static final String TABLE_ELEMENT = "TABLE";
	public static final String VALUE_ELEMENT = "VALUE";
	public static final String INV_RESULTS_ELEMENT = "INVENTORY_RESULTS";
	public static final String NAME_ATTRIBUTE = "NAME";
	
	public static final String DEFAULT_ENCODING = "UTF-8";


	// Used for trace
	public static final String class_name = "com.syrerio.dms.dmserver.InventoryXMLHandler"; 
	
	ArrayList inventoryList;
	HashMap currRowMap;
	String currTableName;
	String currRowName;
	String currColName;
	StringBuffer currColValue;
	ArrayList currTableList;

	// Constructor
	public InventoryXMLHandler() {
		DMRASTraceLogger.entry(this,"InventoryXMLHandler",DMRASConstants.COMP_DMSERVER);

		inventoryList = new ArrayList();
		currColValue = null;
		
		DMRASTraceLogger.exit(this,"InventoryXMLHandler",DMRASConstants.COMP_DMSERVER);
	}

	/* ReadUTF8 function reads null-terminated UTF8 encoded string 
	* from given byte array and returns it as Unicode Java string.
	* Returns null if input byte array does not contain valid UTF-8 string. 
	* NOTE: At the moment we only support UTF-8 encodings of up to 3 bytes 
	*/
	final public static String ReadUTF8(byte str[], int index) {
		// first, get the count of characters in the string
		int len = GetEncodedUTF8Length(str, index);
		
		// If length of string is -1, then this string is not valid utf8
		if (len == -1) {
			DMRASTraceLogger.debug(class_name,"ReadUTF8",DMRASConstants.COMP_DMSERVER,"Incoming XML string not a valid UTF8 encoding. Return null.");
			return null;
		}
	    
	    // declare the character buffer and counter index
	    char sb[]=new char[len];
	    // GetEncodedUTF8Length has already checked every lead and continuation byte, so this pass
	    // decodes without checks. It stops at the same zero byte or array end, so cindex ends
	    // equal to len.
	    int cindex=0;
	    
	    // start building the output string
	    while (index < str.length && str[index] != 0) {
		    if ((str[index] & 0x80) == 0) { // 1-byte encoding
			    sb[cindex] = (char)(str[index] & 0x7f);
				++index;
			} else if ((str[index] & 0xE0) == 0xC0) { // 2-byte encoding
			    // Two-byte form, for example 0xC3 0xA9: (0x03 << 6) | 0x29 = 0xE9.
			    sb[cindex] = (char)(((str[index] & 0x1F) << 6) |
                                     (str[index+1] & 0x3F));
				index += 2;
			} else { // 3-byte encoding
			    // Three-byte form, for example 0xE2 0x82 0xAC: (0x2 << 12) | (0x02 << 6) | 0x2C =
			    // 0x20AC.
			    sb[cindex] = (char)(((str[index] & 0x0F) << 12) |
                                     ((str[index+1] & 0x3F) << 6) |
				                     (str[index+2] & 0x3F));
				index += 3;
			}
			++cindex;
		}
		return new String(sb);
	}

    /* GetEncodedUTF8Length function tries to read string encoded UTF8 from 
	* the given byte array to get the unencoded character count. The 
	* function returns -1 if it reads invalid UTF8 string 
	*/
	final public static int GetEncodedUTF8Length(byte str[], int index) {
		// Counts characters, not bytes. A lead byte of the form 10xxxxxx or 11110xxx falls into
		// the three-byte branch and is rejected by the 0xF0 test, so only 1 to 3 byte forms pass.
		int cindex=0;

	    while (index < str.length && str[index] != 0) {
		    if ((str[index] & 0x80) == 0) { // 1-byte encoding
				++index;
			} else if ((str[index] & 0xE0) == 0xC0) { // 2-byte encoding
				// check for string validity
				if (index + 1 >= str.length || (str[index+1] & 0xC0) != 0x80) {
					return -1;
				}
				index += 2;
			} else { // 3-byte encoding
				// check for string validity
				if ((str[index] & 0xF0) != 0xE0) {
					return -1;
				}
				if (index + 2 >= str.length || (str[index+1] & 0xC0)!=0x80 || 
					(str[index+2] & 0xC0)!=0x80) {
					return -1;
				}
				index += 3;
			}
			++cindex;
		}
	    return cindex;
	}
	

	// Parse the given xml document and return a list 
	// of InventoryReplace tables. Input data is assumed to be UTF-8 encoded.
	public static ArrayList ConvertXMLInventoryToArrayList ( String xml ) throws XMLFormatException 
	{
		// With UTF-8 as the encoding, each char of xml is treated as one byte of UTF-8 data.
		return ConvertXMLInventoryToArrayList (xml, DEFAULT_ENCODING);
	}

	// stringReplace 
	// Simple search & replace for strings
	public static String stringReplace(String sourceStr, String searchStr, String replaceStr) {
		String retVal = new String("");
		int indexOf;
		
		// find & replace until indexOf returns -1
		while ((indexOf = sourceStr.indexOf(searchStr)) != -1) {
			
			// Append all chars up to searchStr to our return string
			if (indexOf > 0) {
				retVal = retVal + sourceStr.substring(0, indexOf);
			}
			
			// Append our replacement string to the return string
			retVal = retVal + replaceStr;
				
			// Reset our source string 
		    int endPos = indexOf + searchStr.length();
			if (endPos < sourceStr.length()) {
				sourceStr = sourceStr.substring(indexOf + searchStr.length());
			} else {
				sourceStr = "";
			}
		}

		// Return our replaced string
		retVal = retVal + sourceStr;
		
		return retVal;
	}
	
	// Parse the given xml document and return a list 
	// of InventoryReplace tables. 
	public static ArrayList ConvertXMLInventoryToArrayList ( String xml, String encoding ) throws XMLFormatException 
	{
		DMRASTraceLogger.entry(class_name,"ConvertXMLInventoryToArrayList",DMRASConstants.COMP_DMSERVER,
			"Entering, encoding = " + encoding);

		// Generate a parser
		InventoryXMLHandler xmlHandler = new InventoryXMLHandler();
		String convertedXml = "";
		
		// A null document is not an error. The caller gets an empty list.
		if (xml != null) 
		{
			try 
			{	
				// Convert xml as necessary
				if (encoding != null) {
					// Each char becomes one ISO-8859-1 byte, and those bytes are decoded with the
					// given encoding. For example, "Ã©" (0xC3 0xA9) becomes "é". A null encoding
					// uses the string unchanged.
					convertedXml = new String( xml.getBytes("ISO-8859-1"), encoding);
				} else {
					convertedXml = xml;
				}

				// Create a Reader for the XML
				StringReader xmlReader = new StringReader( convertedXml );

				// If the named Xerces class cannot be loaded, createXMLReader throws SAXException,
				// which is rethrown below as XMLFormatException.
				XMLReader parser = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);

				// Do not resolve external entities or load external DTDs
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				// Assign handler object as event handlers
				parser.setContentHandler(xmlHandler);
				// DefaultHandler ignores warnings and recoverable errors and throws on fatal ones,
				// so only fatal errors stop the parse.
				parser.setErrorHandler(xmlHandler);
				InputSource xmlSrc = new InputSource(xmlReader);
							
				// Parse the document
				parser.parse( xmlSrc );
				
			} 
			catch (SAXParseException ex) {
				// The message carries the parse line number. The converted document goes to the
				// trace only.
				String exString = new String ("SaxParseException while parsing Inventory XML: " + ex.toString() + "\non line: " + ex.getLineNumber());
				DMRASTraceLogger.debug(262144L, class_name,"ConvertXMLInventoryToArrayList",DMRASConstants.COMP_DMSERVER, exString + "\n" + "convertedXml = " + convertedXml);
				throw new XMLFormatException (exString);
			} 			
			catch ( Exception ex ) 
			{
				DMRASTraceLogger.exception(class_name, "ConvertXMLInventoryToArrayList", DMRASConstants.COMP_DMSERVER, ex ); 
				DMRASTraceLogger.debug(class_name,"ConvertXMLInventoryToArrayList",DMRASConstants.COMP_DMSERVER, "xml = " + xml ); 
				// Any other failure, such as an unknown encoding name, is rethrown with only its
				// text.
				throw new XMLFormatException ( ex.toString() );
			}
		} 			
		else 
		{
			// Add a debug trace entry
			DMRASTraceLogger.debug(class_name,"ConvertXMLInventoryToArrayList",DMRASConstants.COMP_DMSERVER, "xml to parse is null" ); 
		}
		

		// Every failure throws before this point, so a caller never receives a partially built
		// list.
		return xmlHandler.inventoryList;
		
	}

	
	// Debugging method ... dumps the given list of InventoryReplace tables
	// to the trace log.
	public static void dumpInventoryArrayList (ArrayList invData ) 
	{
		String  table,field;
		HashMap rowHash;
		
		// Every entry must be an InventoryReplace whose table data is a list of HashMaps, or a
		// ClassCastException is thrown.
		int tableCount = invData.size();

		for ( int i = 0; i < tableCount; i++ ) {	
			InventoryReplace currInvReplace = (InventoryReplace)invData.get(i);
			table = currInvReplace.getTableName();
			ArrayList rowList = currInvReplace.getTableData();

			DMRASTraceLogger.debug(class_name,"dumpInventoryArrayList",DMRASConstants.COMP_DMSERVER,"Table: "+table  ); 
			Iterator rows = rowList.iterator();
			while ( rows.hasNext() ) {
				rowHash = (HashMap)rows.next();
				DMRASTraceLogger.debug(class_name,"dumpInventoryArrayList",DMRASConstants.COMP_DMSERVER,"  Next Row..."  ); 
				Iterator fields = rowHash.keySet().iterator();
				while ( fields.hasNext() ) {
					field = (String)fields.next();
					DMRASTraceLogger.debug(class_name,"dumpInventoryArrayList",DMRASConstants.COMP_DMSERVER,"    Field: "+field+", Value: "+rowHash.get(field)  ); 
				}
			}
		}
	}
	
	// Event handler for SAX parser.  The following will be called for each
	// element found in the XML data. The code assumes well-formed XML data.
	public void startElement (String namespaceURI, String localName, String qName, Attributes attrs) 
		{
		// If the new element is a table, create a new list to hold
		// the rows in this table.
		
		if (localName.compareToIgnoreCase(TABLE_ELEMENT) == 0) {
			// Names are matched on localName, ignoring case. ROW must sit inside TABLE and VALUE
			// inside ROW, because endElement adds to the list and map created here.
			currTableList = new ArrayList();
			currTableName = attrs.getValue(NAME_ATTRIBUTE);
		}
		// if the new element is a row, create a new map to hold the rows
		// columns and values
		if (localName.compareToIgnoreCase(ROW_ELEMENT) == 0){
			currRowMap = new HashMap();
			currRowName = attrs.getValue(NAME_ATTRIBUTE);
		}
		// if in a column, get its name
		if (localName.compareToIgnoreCase(COLUMN_ELEMENT) == 0){
			// A missing NAME attribute gives null, which is kept as the name.
			currColName = attrs.getValue(NAME_ATTRIBUTE);
		}
		// If in a value, create a string buffer to hold the data
		// we get in the characters method
		if (localName.compareToIgnoreCase(VALUE_ELEMENT) == 0){
			// A non-null buffer also tells characters() that the text now belongs to a value.
			currColValue = new StringBuffer();
		}
	}

	public void endElement (String namespaceURI, String localName, String qName) 
	{
		// at the end of a table, add the table's row list and name to the inventory list
		if (localName.compareToIgnoreCase(TABLE_ELEMENT) == 0){
			inventoryList.add(new InventoryReplace(currTableName, currTableList));
		}
		// at the end of a row, add the row to current table list
		if (localName.compareToIgnoreCase(ROW_ELEMENT) == 0){
			currTableList.add(currRowMap);
		}
		// reset the column name at the end of a column
		if (localName.compareToIgnoreCase(COLUMN_ELEMENT) == 0){
			// Clearing the name means a VALUE after this point is not stored under the previous
			// column's name.
			currColName = "";
		}
		// at the end of a value, save the value in the row map and null
		// out the string buffer
		if (localName.compareToIgnoreCase(VALUE_ELEMENT) == 0){
			// Text can arrive over several characters() calls, so the value is complete only here.
			// A second VALUE for the same column in one row replaces the first.
			currRowMap.put(currColName, currColValue.toString());
			currColValue = null;
		}
	
	}	
	
	// Characters method.  This is called for each block of non-tag
	// characters, but isn't guaranteed to be called once per block.  This
	// brings in 1 or more blocks for each tag data block.
	public void characters (char ch[], int start, int length) 
		{

		// If the currColValue isn't null, this must be the
		// tag's data so append it to the string buffer.
		if (currColValue != null) {
			// Text outside a VALUE, such as whitespace between tags, is dropped because the buffer
			// is null then.
			currColValue.append(ch, start, length);
		}
	}

}
