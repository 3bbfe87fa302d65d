package com.syrerio.dms.dmserver;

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

/**
 * Utility class for use by adapter jobs to convert an inventory xml string to
 * a List object convenient to populate the inventory tables on server side.
 * <p>
 * <p>The List returned contains all the inventory table and row information.<br>
 *    It starts with an ArrayList containing the list of tables to be updated in 
 *    the inventory.<br>&nbsp;ArrayList[0] = InventoryReplace<br>&nbsp;
 *    ArrayList[1] = inventoryReplace<br>&nbsp;   ...<br><br>
 *    InventoryReplace is an object that has a tableName property and an
 *    ArrayList property called tableData containing information about the rows in
 *    the table.<br><br>&nbsp;
 *    tableData[0] = HashMap of column name/value pairs for the first row<br>&nbsp;
 *    tableData[1] = HashMap of column name/value pairs for the second row<br>&nbsp;
 *    tableData[2] = etc<br><br>
 */
public class InventoryXMLHandler extends DefaultHandler {
    public final static String copyright = "\n\n" +
        "(C) Copyright Example Vendor 2000, 2002" +
        "\n\n";

    public static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

    public static final String ROW_ELEMENT = "ROW";
    public static final String COLUMN_ELEMENT = "COLUMN";
    public static final String TABLE_ELEMENT = "TABLE";
    public static final String VALUE_ELEMENT = "VALUE";
    public static final String INV_RESULTS_ELEMENT = "INVENTORY_RESULTS";
    public static final String NAME_ATTRIBUTE = "NAME";
    public static final String DEFAULT_ENCODING = "UTF-8";

    public static final String class_name = "com.syrerio.dms.dmserver.InventoryXMLHandler";

    ArrayList inventoryList;
    HashMap currRowMap;
    String currTableName;
    String currRowName;
    String currColName;
    StringBuffer currColValue;
    ArrayList currTableList;

    // decodes a zero-terminated UTF-8 byte sequence starting at the specified offset;
    // returns null if the bytes are not a valid UTF-8 encoding

    public static final String ReadUTF8(byte[] buf, int off)
    {
       // The length pass runs first. It validates every multi-byte sequence, so the decode loop
       // below can assume well-formed input up to the first zero byte.
       int len = GetEncodedUTF8Length(buf, off);
       if (len == -1) {
           DMRASTraceLogger.debug(class_name, "ReadUTF8", 0, 
              "Incoming XML string not a valid UTF8 encoding. Return null.");
           return null;
       }
       char[] s = new char[len];
       int cnt = 0;

       // read all encoded 16 bit UNICODE chars
       while ( (off < buf.length) && (buf[off] != 0) )
       {
           int bval = buf[off];
           // Java bytes are signed, but masking the sign-extended int keeps only the wanted bits,
           // so these tests see the raw bit pattern.
           if ( (bval & 0x80) == 0 )  // high bit reset - ASCII
           {
               s[cnt] = (char)(bval & 0x007F);
               off++;
           }
           else if ( (bval & 0xE0) == 192 ) // 2 byte seq
           {
               // Two-byte form: 5 bits from the lead byte and 6 bits from the next. Example: C3 A9
               // gives (0x03 << 6) | 0x29 = 0xE9.
               s[cnt] = (char)((((int)(bval & 0x1F)) << 6) | ((int)(buf[off+1] & 0x3f)));
               off += 2;
           }
           else   // 3 byte seq
           {
               // Three-byte form: 4, 6 and 6 bits. Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C =
               // 0x20AC.
               s[cnt] =(char)((((int)(bval & 0x0F)) << 12) |
                              (((int)(buf[off+1] & 0x3F)) << 6) |
                              ((int)(buf[off+2] & 0x3F)) );
               off += 3;
           }
           cnt++;
       }
       // One char is produced per sequence, so the result never holds surrogate pairs.
       return( new String(s) );
    }

    // retrieves the number of decoded UTF-8 chars from specified offset
    public static final int GetEncodedUTF8Length(byte[] buf, int off)
    {
        // This counts decoded chars, not bytes, and stops at the first zero byte or the end of the
        // array. It returns -1 on the first bad sequence.
        int cnt = 0;

       while ( (off < buf.length) && (buf[off] != 0) )
       {
           if ( (buf[off] & 0x80) == 0 )  // high bit reset - ASCII
           {
               off++;
           }
           else if ( (buf[off] & 0xE0) == 192 ) // 2 byte seq
           {
               // make sure byte 2 is a continuation byte
               if ( (off + 1 >= buf.length) || (buf[off+1] & 0xC0) != 0x80)
                   return(-1);
               off += 2;
           }
           else   // 3 byte seq
           {
               // A lead byte that is neither ASCII nor a two-byte lead must be exactly 1110xxxx.
               // That rejects stray continuation bytes and four-byte leads.
               if ((buf[off] & 0xF0) != 0xE0)
                   return(-1);
               // make sure bytes 2-3 are set with hi bit on
               if (off + 2 >= buf.length || (buf[off+1] & 0xC0) != 0x80 || (buf[off+2] & 0xC0) != 0x80)
                return( -1);
               off += 3;
           }
           cnt++;
       }
       return(cnt);
   }

    public InventoryXMLHandler()
    {
        super();
        DMRASTraceLogger.entry(this,"InventoryXMLHandler", 0);
        inventoryList = new ArrayList();
        currColValue = null;
        DMRASTraceLogger.exit(this,"InventoryXMLHandler", 0);
    }

    /**
    * convenience method which will convert inventory XML string to a List object
    * Assumption: default encoding of incoming XML string is ISO-8859-1
    * <p>
    *
    * @param  xml        - XML Stream containing inventory information.
    *
    * @return java.util.List representing list of tables & rows to be updated
    *   in inventory
    *
    * @exception XMLFormatException is thrown if the xml stream cannot
    *                               be parsed.
    */
    public static ArrayList ConvertXMLInventoryToArrayList(String xml)
                                                 throws XMLFormatException {
        // With UTF-8 as the target encoding, each char of xml is taken as one raw byte and decoded
        // again as UTF-8.
        return(ConvertXMLInventoryToArrayList(xml, DEFAULT_ENCODING));
    }

    //------------------------------
    // Static method to replace a string within another string.
    //
    // Returns: A string, with all instances of the search string replaced.
    //
    public static String stringReplace(String sourceStr, String searchStr, String replaceStr){
        // Example: stringReplace("a.b.c", ".", "-") gives "a-b-c". Text is scanned left to right,
        // and replaced text is never searched again.
        String retVal = new String("");

        int matchPos;

        // While we can still find an instance to replace, replace it.
        while( (matchPos = sourceStr.indexOf(searchStr)) != -1){

            // If there's any text before the replaceable string then just
            //  include it as is and don't bother with it.
            if(matchPos > 0){
                retVal = retVal + sourceStr.substring(0, matchPos);
            }

            // After that add in the replace string.
            retVal = retVal + replaceStr;

            // Now get the position past the replaced string in the source
            //  string.  Check against the length of the source string to
            //  avoid a substring error.  (If it's not less than the length,
            //  then it's at the end of the string.)
            int endPos = matchPos + searchStr.length();
            // When the match ends the string, nothing is left to scan and the loop ends on the
            // next indexOf.
            if(endPos < sourceStr.length()){
                sourceStr = sourceStr.substring(matchPos + searchStr.length());
            }
            else{
                sourceStr = "";
            }
        }

        // Be sure to get the section at the end that isn't replaced.
        retVal = retVal + sourceStr;

        return retVal;
    }

    /**
    * convenience method which will convert inventory XML string to a List object
    * <p>
    *
    * @param  xml - XML Stream containing inventory information.
    * @param  encoding
    *
    * @return java.util.List representing list of tables & rows to be updated
    *   in inventory
    *
    * @exception XMLFormatException is thrown if the xml stream cannot
    *                               be parsed.
    */
    public static ArrayList ConvertXMLInventoryToArrayList(String xml, String encoding)
                                                 throws XMLFormatException {
        DMRASTraceLogger.entry(class_name, "ConvertXMLInventoryToArrayList", 0, 
            "Entering, encoding = " + encoding);

        InventoryXMLHandler xmlHandler = new InventoryXMLHandler();
        String convertedXml = "";
        if (xml != null) {
            try {
                if (encoding != null) {
                    // ISO-8859-1 maps chars 0-255 one-to-one onto bytes. This turns a string whose
                    // chars each carry one raw byte back into those bytes, then decodes them with
                    // the given encoding. Chars above 255 do not survive this step.
                    convertedXml = new String(xml.getBytes(("ISO-8859-1")),encoding);
                } else {
                    // A null encoding means the string is parsed exactly as given.
                    convertedXml = xml;
                }
                StringReader xmlReader = new StringReader(convertedXml);

                XMLReader parser = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
                // do not resolve external entities or DTDs
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                // The handler is both content and error handler. A parse error therefore comes
                // back as SAXParseException and is rethrown with its line number.
                parser.setContentHandler(xmlHandler);
                parser.setErrorHandler(xmlHandler);

                InputSource xmlSrc = new InputSource(xmlReader);
                parser.parse(xmlSrc);
            }
            catch(SAXParseException E) {
                String exString = new String("SaxParseException while parsing Inventory XML: " + E.toString() + " \non line: " + E.getLineNumber());

 				DMRASTraceLogger.debug(262144L, class_name, "ConvertXMLInventoryToArrayList", 0, 
    				exString + "\nconvertedXml = " + convertedXml);
 
                throw new XMLFormatException(exString);
            }
            catch(Exception ex) {
                DMRASTraceLogger.exception(class_name, "ConvertXMLInventoryToArrayList", 0, ex);
                DMRASTraceLogger.debug(class_name, "ConvertXMLInventoryToArrayList", 0, 
                "xml = " + xml);
                throw new XMLFormatException(ex.toString());
            }
        }
        else {
            DMRASTraceLogger.debug(class_name, "ConvertXMLInventoryToArrayList", 0, 
                "xml to parse is null");
        }
        // A null xml yields an empty list, not an exception. Tables appear in document order.
        return (xmlHandler.inventoryList);
    }

    /**
    * convenience method for debugging which will dump contents of inventory ArrayList
    * to the trace log.
    * <p>
    *
    * @param  invData - List of all inventory tables/rows. This List is obtained
    *                  using the convenience method
    *                    InventoryXMLHandler.ConvertXMLInventoryToArrayList()
    */
    public static void dumpInventoryArrayList(ArrayList invData)
    {
        // Each entry must be an InventoryReplace and each row a HashMap, as built by the parse
        // methods above. Anything else fails the casts.
        int tableCount = invData.size();
        for (int i = 0; i < tableCount; i++) {
            InventoryReplace currInvReplace = (InventoryReplace)invData.get(i);
            String table = currInvReplace.getTableName();
            ArrayList rowList = currInvReplace.getTableData();
            // print table name
            DMRASTraceLogger.debug(class_name, "dumpInventoryArrayList", 0, 
            "Table: " + table);

            // print each row
            Iterator rowIt = rowList.iterator();
            while (rowIt.hasNext()) {
                HashMap rowHash = (HashMap)rowIt.next();
                DMRASTraceLogger.debug(class_name, "dumpInventoryArrayList", 0, 
                "  Next Row...");
                // print each column: value pair
                Iterator fieldIt = rowHash.keySet().iterator();
                while (fieldIt.hasNext()) {
                    String field = (String)fieldIt.next();
                    DMRASTraceLogger.debug(class_name, "dumpInventoryArrayList", 0, 
                        "    Field: " + field + ", Value: " + rowHash.get(field));
                }
            }
        }
    }

    // SAX Handler: called at the start of an element
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attrs)
    {
        // Element names are matched on localName, ignoring case, so "table" and "TABLE" both
        // match. The NAME attribute lookup is case-sensitive.
        if (localName.compareToIgnoreCase(TABLE_ELEMENT) == 0) {
            // Each TABLE start begins a fresh row list, so rows never carry over from one table to
            // the next.
            currTableList = new ArrayList();
            currTableName = attrs.getValue(NAME_ATTRIBUTE);
        }

        if (localName.compareToIgnoreCase(ROW_ELEMENT) == 0) {
            currRowMap = new HashMap();
            currRowName = attrs.getValue(NAME_ATTRIBUTE);
        }

        if (localName.compareToIgnoreCase(COLUMN_ELEMENT) == 0)  {
            currColName = attrs.getValue(NAME_ATTRIBUTE);
        }

        if (localName.compareToIgnoreCase(VALUE_ELEMENT) == 0) {
            // Text is collected only between VALUE start and end. A non-null buffer is what marks
            // that state for characters().
            currColValue = new StringBuffer();
        }
    }

    // SAX Handler: called at the end of an element
    public void endElement(String namespaceURI, String localName, String qName)
    {
        if (localName.compareToIgnoreCase(TABLE_ELEMENT) == 0) {
            // The table is added when it closes, with all rows seen since its start.
            inventoryList.add(new InventoryReplace(currTableName,currTableList));
        }

        if (localName.compareToIgnoreCase(ROW_ELEMENT) == 0) {
            currTableList.add(currRowMap);
        }

        if (localName.compareToIgnoreCase(COLUMN_ELEMENT) == 0) {
            // The name is cleared when its COLUMN closes, so a later VALUE is not filed under the
            // previous column.
            currColName = "";
        }

        if (localName.compareToIgnoreCase(VALUE_ELEMENT) == 0) {
            // Within a row, a repeated column name keeps only its last value, because HashMap.put
            // replaces it.
            currRowMap.put(currColName,currColValue.toString());
            currColValue = null;
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        if (currColValue != null) {
            // SAX may deliver one text node in several calls, so pieces are appended rather than
            // assigned.
            currColValue.append(ch,start,length);
        }
    }
}
