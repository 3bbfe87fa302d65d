package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.LocalizedException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses a job scheduling profile from a file or a string, validates it against
 * JobSchedulingProfile.dtd, and builds one JobDelayPolicy per jobDelayPolicy element. It is its
 * own SAX ErrorHandler, so validation problems come back through warning(), error() and
 * fatalError().
 */
public class JobSchedulingProfileParser implements ErrorHandler {

	//	Message catalog file name

  private static final String MSG_BUNDLE = "com.syrerio.dms.dmserver.profileBasedJobManagement.JobSchedulingProfileConfigMsgs";

  private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

  final static String KEY_JOB_DELAY_POLICY = "jobDelayPolicy";

  final static String KEY_FLOAT_CLAUSE = "floatClause";

  final static String KEY_STRING_CLAUSE = "stringClause";

  final static String KEY_INT_CLAUSE = "intClause";

  final static String KEY_COMPLEX_CLAUSE = "complexClause";

  final static String KEY_COMMENT = "#comment";

  final static String KEY_LOGICAL_OPERATION = "logicalOperation";

  final static String KEY_KEY = "key";

  final static String KEY_OPERATION = "operation";

  final static String KEY_VALUE = "value";

  final static String KEY_CLAUSE_TYPE = "clauseType";

  final static String KEY_PROFILE = "profile";

  private String dtdPath; // Initialized in constructor

	//	DTD file name
	final static String KEY_DTD = "JobSchedulingProfile.dtd";

  private String templateFile;

  private MessageCatalog cat;

  private String profileData;

  // Index of DTD file name in 1st lineof: 
  //   <DOCTYPE 'path'JobSchedulingProfile.dtd'>
  //   <DOCTYPE "path"JobSchedulingProfile.dtd">
  private int dtdIndex = -1;

  /**
	 * Keeps track of whether or not an error has been displayed.
	 */
  private boolean dispErr = false;

  /**
	 * The error message(s) that the parser has generated.
	 * This is null if no error has been generated.
	 */
  private String error_message;

  /**
	 * Whether an error occurred.
	 */
  boolean parse_error = false;

  private Document rootDocument = null;

  private ArrayList jobDelayPolicyList = new ArrayList();

  /**
   * File-based parser. The profile text is read from the file in parse(), and the DTD position is
   * searched for, because dtdIndex stays -1.
   */
  public JobSchedulingProfileParser(String filename, MessageCatalog catalog) {
    dtdPath = "bin" + File.separator + "data";
    templateFile = filename;
    profileData = null;
    cat = catalog;
  }

  /**
   * String-based parser. A non-negative index is taken as the position of the DTD file name, just
   * after its opening quote, and the DOCTYPE search is skipped. A negative index makes parse()
   * search for it.
   */
  public JobSchedulingProfileParser(String profile, int index) {
    dtdPath = "bin" + File.separator + "data";
    dtdIndex = index;
    templateFile = null;
    profileData = profile;
    try {
      ResourceBundle rsb = null;
      rsb = ResourceBundle
        .getBundle(
          "com.syrerio.dms.dmserver.profileBasedJobManagement.JobSchedulingProfileConfigMsgs");
      if (rsb != null)
        cat = new MessageCatalog(rsb);
      else
        cat = new MessageCatalog(
          "com.syrerio.dms.dmserver.profileBasedJobManagement.JobSchedulingProfileConfigMsgs");
    } catch (MissingResourceException e) {
      // When the bundle is missing, the failure is only printed and cat stays null.
      System.out
        .println("The RAS message file, com.syrerio.dms.dmserver.profileBasedJobManagement.JobSchedulingProfileConfigMsgs, was not found.  Localized RAS messages cannot be displayed.\n");
    }
  }

  /***************************************************************************
   parse()
   ***************************************************************************/

  boolean parse() {

    parse_error = false;
    Document doc = null;
    int dtdFileStart = 0, dtdFileStop = 0;

    // Check to see if we are parsing a file or a string.
    if (templateFile != null) {
      // Get a reference to the XML file.
      try {
        File f = new File(templateFile);

        // Read the XML file into a string
        int fileSize = (int) f.length();
        // The file length is cast to int, and readFully must fill exactly that many bytes. The
        // bytes are decoded with the platform default charset.
        byte[] data = new byte[fileSize];
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        try {
          in.readFully(data);
        } finally {
          in.close();
        }

        // Convert the byte array to a string.
        profileData = new String(data);

      } catch (IOException ie) {
        outputMessage(0, getMessage("READ_FILE_ERROR", templateFile, ie
          .getMessage()));
        return false;
      }
    }

    // Check the data to parse.
    if (profileData == null || profileData.equals("")) {
      // Empty input is rejected before any DOCTYPE search, because the search and substring calls
      // expect text.
      parse_error = true;
      outputMessage(0, getMessage("NO_PARSE_DATA"));
      return false;
    }

    // Check for the DTD file reference.
    //   <DOCTYPE 'path'JobSchedulingProfile.dtd'>
    //   <DOCTYPE "path"JobSchedulingProfile.dtd">
    if (dtdIndex < 0) {
      // Look for the DOCTYPE string.
      dtdFileStart = dtdBegin(profileData);
      // dtdBegin returns the index just past a quote and dtdEnd the index of the matching closing
      // quote. For <!DOCTYPE x 'a/JobSchedulingProfile.dtd'> at offset 0 that gives 13 and 39.
      dtdFileStop = dtdEnd(profileData, dtdFileStart);

      // Take the data from the beginning to the dtdFileStart variable so that
      // loading the DTD from some pre-determined location can be accommodated.
      dtdIndex = dtdFileStart;
    } else {
      // Take the data from the beginning to the dtdFileStop variable so that
      // loading the DTD from some pre-determined location can be accommodated.
      dtdFileStart = dtdIndex;
      // The caller's index is trusted as is. dtdEnd reads the character before it as the quote, so
      // it must be at least 1.
      dtdFileStop = dtdEnd(profileData, dtdFileStart);
    }

    try {
      // When no DOCTYPE or quote was found, both values are -1 and the text is parsed unchanged.
      if (dtdFileStart >= 0 && dtdFileStop > 0) {
        // Prefix the DTD file path with the product home directory
        String productHomeDirPath = null;
        if (productHomeDirPath == null) {
          // The name between the quotes is replaced with
          // <productHome>/bin/data/JobSchedulingProfile.dtd and both quotes are kept. Only
          // profileData holds this rewritten form; getParseDataDBString reverses it using
          // dtdIndex.
          productHomeDirPath = CommonConfig.getProductHomeDir();
          if (productHomeDirPath != null)
            productHomeDirPath += File.separator;
        }

        // string dtdPath is set in the constructor
        profileData = profileData.substring(0, dtdFileStart) + productHomeDirPath
          + dtdPath + File.separator + KEY_DTD + profileData.substring(dtdFileStop);
      }

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Validation needs the DTD, which is why the path was rewritten. With a DTD, element-content
      // whitespace and comments are dropped, so complex clauses hold only element children.
      factory.setValidating(true);
      factory.setIgnoringComments(true);
      factory.setIgnoringElementContentWhitespace(true);
      // Do not resolve external general entities; the external DTD is still loaded for validation.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      // error() and fatalError() rethrow, so the first validation error aborts builder.parse() and
      // is reported by the SAXException branch below.
      builder.setErrorHandler(this); // Catch parsers errorHandler methods
      doc = builder.parse(new InputSource(new StringReader(profileData)));
      rootDocument = doc;
    } catch (IOException ie) {
      outputMessage(0, getMessage("READ_FILE_ERROR", "string", ie.getMessage()));
      return false;
    } catch (ParserConfigurationException e) {
      outputMessage(0, getMessage("PARSER_SETUP_ERR", e.getMessage()));
      return false;
    } catch (SAXException e) {
      outputMessage(0, getMessage("PARSER_SETUP_ERR", e.getMessage()));
      return false;
    }

    Element element = doc.getDocumentElement();

    // This finds jobDelayPolicy elements at any depth, in document order, and the tag match is
    // case-sensitive, unlike nodeToJSPElement.
    NodeList jobDelayPolicies = element
      .getElementsByTagName(KEY_JOB_DELAY_POLICY);
    if (jobDelayPolicies != null) {
      for (int i = 0; i < jobDelayPolicies.getLength(); i++) {
        JobSchedulingProfileElement profileElement = nodeToJSPElement(jobDelayPolicies
          .item(i));
        // The first invalid policy ends the parse, but policies already added stay in
        // jobDelayPolicyList.
        if (profileElement == null)
          return false;

        JobDelayPolicy jobDelayPolicy = new JobDelayPolicy(profileElement);
        if (jobDelayPolicy == null)
          return false;

        // jobDelayPolicyList is never cleared, so each call to parse() appends to what earlier
        // calls added.
        jobDelayPolicyList.add(jobDelayPolicy);

      }
    }

    if (parse_error) {
      if (templateFile != null)
        outputMessage(0, getMessage("PARSE_FAILED", templateFile));
      else
        outputMessage(0, getMessage("PARSE_FAILED", "string"));
      return false;
    }

    return true;
  }

  /***************************************************************************
   getParseData()
   ***************************************************************************/

  //	Return the ArrayList of parsed JobDelayPolicy objects
  public ArrayList getParseDataJobDelayPolicies() {
    return jobDelayPolicyList;
  }

  //	Return the root element of the parsed document
  public Element getParseDataElement() {
    // Requires a successful parse(), since rootDocument stays null until then.
    return rootDocument.getDocumentElement();
  }

  public Document getParseDataDocument() {
    return rootDocument;
  }

  public String getParseData() {
    // Returns null and logs DOCUMENT_NULL if nothing has been parsed.
    return documentToString(rootDocument);
  }

  //	Return the profile data with the bare DTD file name, for storing in the database
  public String getParseDataDBString() {
    // Consume all data between the start and end quote.
    int dtdFileStop = dtdEnd(profileData, dtdIndex);

    // Replace the DTD path with the bare DTD file name.
    String dbString = profileData.substring(0, dtdIndex) + KEY_DTD
      + profileData.substring(dtdFileStop);
    return dbString;
  }

  /**
   * Same meaning as the index taken by the string constructor: the position just after the opening
   * quote of the DTD file name.
   */
  public int getDtdIndex() {
    return dtdIndex;
  }

  /***************************************************************************
   outputMessage()
   ***************************************************************************/

  void outputMessage(int lnum, String msg) {
    String line = null;
    if (templateFile != null)
      line = "[Error] " + templateFile + ": ";
    else
      line = "[Error] : ";
    if (lnum > 0)
      line += ":" + lnum + ":  ";
    line += msg;
    System.out.println(getMessage("PARSE_ERROR", line));
    if (templateFile != null)
      error_message = getMessage("PARSE_FAILED", templateFile);
    else
      error_message = getMessage("PARSE_FAILED", "string");
    error_message += " - " + line;
  }

  /***************************************************************************
   getMessage() 
   ***************************************************************************/

  String getMessage(String key) {
    // A missing key falls back to the key itself, so some text is always returned and printed.
    try {
      return (cat.getMessage(key));
    } catch (MissingResourceException m) {
      System.out.println("Can't find Message key");
      return key;
    }
  }

  String getMessage(String key, String parm) {
    try {
      return (cat.getMessage(key, parm));
    } catch (MissingResourceException m) {
      System.out.println("Can't find Message key");
      return key;
    }
  }

  String getMessage(String key, String parm1, String parm2) {
    try {
      return (cat.getMessage(key, parm1, parm2));
    } catch (MissingResourceException m) {
      System.out.println("Can't find Message key");
      return key;
    }
  }

  /***************************************************************************
   setDisplayedError & getDisplayedError
   ***************************************************************************/

  void setDisplayedError(boolean disp) {
    dispErr = disp;
  }

  boolean getDisplayedError() {
    return dispErr;
  }

  /***************************************************************************
   warning()
   ***************************************************************************/

  public void warning(SAXParseException ex) {
    // Warnings are only printed. They do not set parse_error or stop the parse.
    System.err.println(getMessage("PARSE_ERROR", "[Warning] " + getLocationString(ex)
      + ": " + ex.getMessage()));
  }

  /***************************************************************************
   error()
   ***************************************************************************/

  public void error(SAXParseException ex) throws SAXException {
    // The rethrow makes validation fail on the first error instead of collecting them all.
    parse_error = true;
    System.err.println(getMessage("PARSE_ERROR", "[Error] " + getLocationString(ex)
      + ": " + ex.getMessage()));
    setErrorMessage(getMessage("PARSE_ERROR", "[Error] " + getLocationString(ex)
      + ": " + ex.getMessage()));
    throw ex;
  }

  /***************************************************************************
   fatalError()
   ***************************************************************************/

  public void fatalError(SAXParseException ex) throws SAXException {
    parse_error = true;
    System.err.println(getMessage("PARSE_ERROR", "[Fatal Error] "
      + getLocationString(ex) + ": " + ex.getMessage()));
    setErrorMessage(getMessage("PARSE_ERROR", "[Fatal Error] "
      + getLocationString(ex) + ": " + ex.getMessage()));
    throw ex;
  }

  /***************************************************************************
   getLocationString()
   ***************************************************************************/

  private String getLocationString(SAXParseException ex) {
    StringBuffer location = new StringBuffer();

    String systemId = ex.getSystemId();
    if (systemId != null) {
      int index = systemId.lastIndexOf('/');
      if (index != -1)
        systemId = systemId.substring(index + 1);
      location.append(systemId);
    }

    location.append(':');
    location.append(ex.getLineNumber());
    location.append(':');
    location.append(ex.getColumnNumber());

    return location.toString();
  }

  /***************************************************************************
   setErrorMessage()
   ***************************************************************************/

  private void setErrorMessage(String s) {
    error_message = s;
  }

  /***************************************************************************
   getErrorMessage()
   ***************************************************************************/

  public String getErrorMessage() {
    return error_message;
  }

  /**
   * Serializes one element with the bare DTD file name as the doctype system id. Returns null on
   * IOException.
   */
  String elementToString(Element ele) {
    try {
      // Serialize the element to a string.
      StringWriter stringOut = new StringWriter(); //Write output to a String

      //Create OutputFormat instance
      OutputFormat outFormat = new OutputFormat();

      //Turn on indenting
      outFormat.setIndenting(true);

      //Use UTF-8 encoding
      outFormat.setEncoding("UTF-8");

      //Use the DTD file name as the doctype system id
      outFormat.setDoctype(null, KEY_DTD);

      //Create new serializer 
      XMLSerializer serial = new XMLSerializer();

      serial.setOutputCharStream(stringOut);

      //Tell serializer to use output format we created
      serial.setOutputFormat(outFormat);

      //Create DOMSerializer based on SAX Serializer 
      serial.asDOMSerializer();

      //Pass in the element and serialize it
      serial.serialize(ele);

      return stringOut.toString();
    } catch (IOException e) {
      System.out.println("IOException = " + e);
      return null;
    }
  }

  /***************************************************************************
   * documentToString()
   * 
   * This takes a Document object and converts it to a String.
   * 
   * Usage: documentToString(Document doc);
   * 
   * Returns: null => The document was null or could not be serialized
   * String => The document was converted successfully.
   **************************************************************************/

  String documentToString(Document document) {
    if (document == null) {
      outputMessage(0, getMessage("DOCUMENT_NULL"));
    } else {
      try {
        StringWriter stringOut = new StringWriter(); //Write output to a String

        //Create OutputFormat instance
        OutputFormat outFormat = new OutputFormat();
        //Turn on indenting
        outFormat.setIndenting(true);
        //Use UTF-8 encoding
        outFormat.setEncoding("UTF-8");

        //Obtain the doctype values for system id and public id from the document
        String doctypeSystem = OutputFormat.whichDoctypeSystem(document);
        // The doctype ids come from the parsed document, so they follow the DOCTYPE text as it was
        // parsed, not the bare file name.
        String doctypePublic = OutputFormat.whichDoctypePublic(document);

        outFormat.setDoctype(doctypePublic, doctypeSystem);

        //Create new serializer 
        XMLSerializer serial = new XMLSerializer();

        serial.setOutputCharStream(stringOut);

        //Tell serializer to use output format we created
        serial.setOutputFormat(outFormat);
        //Create DOMSerializer based on SAX Serializer 
        serial.asDOMSerializer();
        //Pass in the document element and serialize it
        serial.serialize(document.getDocumentElement());

        return stringOut.toString();
      } catch (IOException e) {
        // Handle IOException
        System.out.println("IOException = " + e);
      }
    }

    return null;
  }

  /**
   * 
   * @param node The XML Node parsed from the DOM
   * @return A JobSchedulingProfileElement OR null if this method fails.
   */
  JobSchedulingProfileElement nodeToJSPElement(Node node) {
    // The result is null when the node is an unknown element, has no children, or any sub-clause
    // fails.
    JobSchedulingProfileElement finalProfileElement = null;
    JobSchedulingProfileElement tempProfileElement = null;

    // There are 5 node types:
    // 1) floatClause
    // 2) intClause
    // 3) stringClause
    // 4) jobDelayPolicy
    // 5) complexClause
    //
    // A "clause" like:
    //
    //   <stringClause operation="EQUALS" key="jobType" value="INVENTORY"/>
    //
    // is what we refer to as a "simple profile".
    //
    // A "complexClause" is like:
    //
    //   <complexClause>
    //      <stringClause operation="EQUALS" key="jobType" value="INVENTORY"/>
    //      <logicalOperation operation="AND"/>
    //      <floatClause operation="LESS_THAN" key="roughBandwidthMetric_inMilliSeconds" value="12"/>
    //   </complexClause>
    //
    // A jobDelayPolicy is handled like a complexClause.

    if (node.getNodeName().equalsIgnoreCase(KEY_STRING_CLAUSE)
      || node.getNodeName().equalsIgnoreCase(KEY_INT_CLAUSE)
      || node.getNodeName().equalsIgnoreCase(KEY_FLOAT_CLAUSE)) {

      // Construct a simpleProfile class object.
      //
      // Note: the 'Node' class does not have a 'getAttribute()' method, so we
      // cast the node object into the 'Element' class so that we can call
      // the 'getAttribute()' method.

      String keyAttribute = ((Element) node).getAttribute(KEY_KEY);
      // A missing attribute comes back as "", so only value is checked here. key and operation are
      // left for the JobSchedulingProfileElement_Simple constructor to reject.
      String operationAttribute = ((Element) node).getAttribute(KEY_OPERATION);
      String valueAttribute = ((Element) node).getAttribute(KEY_VALUE);

      // Validate the value attribute.
      if (valueAttribute == null || valueAttribute.equals("")) {
        outputMessage(0, getMessage("MISSING_XML_ATTRIBUTE", KEY_VALUE));
        return null;
      }
      // Create the SimpleProfile.
      try {
        JobSchedulingProfileElement simpleProfileElement = new JobSchedulingProfileElement_Simple(
          keyAttribute, operationAttribute, valueAttribute);
        finalProfileElement = simpleProfileElement;
      } catch (DeviceManagementException dme) {
        outputMessage(0, getMessage("NEW_SIMPLE_PROFILE_FAIL", keyAttribute, ((LocalizedException) dme)
          .getMessage()));
        return null;
      }

    } else if (node.getNodeName().equalsIgnoreCase(KEY_JOB_DELAY_POLICY)
      || node.getNodeName().equalsIgnoreCase(KEY_COMPLEX_CLAUSE)) {
      // Parse the complex clause.
      if (node.hasChildNodes()) {

        // Children alternate as operand, logicalOperation, operand and are folded left to right
        // with no precedence. For a AND b OR c this gives ((a AND b) OR c).
        NodeList childNodes = node.getChildNodes();
        String operation = null;
        // This alternation assumes every child is an element, which depends on comments and
        // whitespace being dropped during parsing.
        int i = 0;
        // Get the left hand side of the clause.
        // "lh" means leftHand
        Node lhNode = childNodes.item(i++);

        tempProfileElement = nodeToJSPElement(lhNode);
        if (tempProfileElement == null)
          return null;

        finalProfileElement = tempProfileElement;

        // Step through the remaining sub-elements of the complex clause.
        while (i < childNodes.getLength()) {
          JobSchedulingProfileElement lhProfileElement = tempProfileElement;
          Node operNode = null;
          Node rhNode = null;

          // Get the operation and the right hand side of the clause.
          // "rh" means rightHand
          operNode = childNodes.item(i++);
          // i advances by two on each pass, so the loop consumes exactly one operator and one
          // operand at a time.
          rhNode = childNodes.item(i++);

          // Check to see if this is the "logicalOperation" node.
          if (operNode.getNodeName().equalsIgnoreCase(KEY_LOGICAL_OPERATION)) {
            // If the node is not a logicalOperation, the operation from the previous pair is kept.
            // Before any pair has been read, it is null.
            operation = ((Element) operNode).getAttribute(KEY_OPERATION);
          }

          // Get the right hand side.
          JobSchedulingProfileElement rhProfileElement = null;
          rhProfileElement = nodeToJSPElement(rhNode);
          // Check for a failure.
          if (rhProfileElement == null)
            return null;

          // Combine the left hand side and the right hand side.
          try {
            JobSchedulingProfileElement complexProfileElement = new JobSchedulingProfileElement_Complex(
              lhProfileElement, operation, rhProfileElement);
            finalProfileElement = complexProfileElement;
            tempProfileElement = finalProfileElement;
          } catch (DeviceManagementException dme) {
            outputMessage(0, getMessage("NEW_COMPLEX_PROFILE_FAIL",
              ((LocalizedException) dme).getMessage()));
            return null;
          }
        }

        return finalProfileElement;
      }
    } else {
      // Unrecognised elements are logged and yield null, which callers treat as failure.
      outputMessage(0, getMessage("NOT_COMPLEX_NODE"));
    }
    return finalProfileElement;
  }

  /**
   * Returns the index just past the first quote inside the first DOCTYPE that is not inside an XML
   * comment. It tries a single quote first, then a double quote. It returns -1 when there is no
   * usable DOCTYPE or a comment is left unterminated.
   */
  int dtdBegin(String xmlString) {
    // Find the first DOCTYPE that is not commented out.
    int foundIndex = -1; // Return value
    int fromIndex = 0;
    int newIndex = 0;
    int doctypeStart = 0;
    int doctypeStop = 0;
    String quote = "'";
    int dtdStart = 0;
    String doctypeLine = "";
    ArrayList commentList = new ArrayList();
    ArrayList DOCTYPEList = new ArrayList();

    // Find all XML comment blocks
    fromIndex = xmlString.indexOf("<!--");
    while (fromIndex >= 0) {
      int[] commentBlock = new int[2]; // [0] = start comment block, [1] = end comment block
      commentBlock[0] = fromIndex;

      // Consume all data between the start and end tags.
      commentBlock[1] = xmlString.indexOf("-->", fromIndex) + 3;

      // Each block spans from the start of "<!--" up to, but not including, the index 3 past the
      // start of "-->".
      commentList.add(commentBlock);

      // Get the next comment block tag
      fromIndex = commentBlock[1] - 3;
      // A missing "-->" makes indexOf return -1, giving an end of 2 and a fromIndex of -1 here.
      if (fromIndex < 0) {
        // A negative index means that no "-->" was found
        // Exit as error.
        return foundIndex;
      }

      fromIndex = xmlString.indexOf("<!--", fromIndex);
    }

    // Ignore DOCTYPEs inside comments
    boolean found = false;
    fromIndex = 0;
    if (commentList == null || commentList.size() <= 0) {
      fromIndex = xmlString.indexOf("<!DOCTYPE");
      if (fromIndex < 0) {
        // Exit as error returning foundIndex = -1 as DOCTYPE does not exist.
        return foundIndex;
      }
      found = true;
    }

    // Step through the comment blocks to find a DOCTYPE outside of them
    int blockCount = 0;
    int[] commentBlock = null;
    int lowerComment = 0;
    int upperComment = 0;
    // Comment blocks are visited in order. A DOCTYPE before the current block is taken, one inside
    // it is skipped, and once the blocks run out the next DOCTYPE found is taken.
    while (!found) {

      if (blockCount < commentList.size()) {
        // Obtain lower and upper comment block values
        commentBlock = (int[]) commentList.get(blockCount);
        lowerComment = commentBlock[0]; // Lower end of comment block
        upperComment = commentBlock[1]; // Upper end of comment block
      } else {
        found = true;
      }

      // Get another tag by starting at the end of the last found tag, or 0
      fromIndex = xmlString.indexOf("<!DOCTYPE", fromIndex);

      if (fromIndex < 0) { // No more DOCTYPEs found
        // Exit as error returning foundIndex = -1 as DOCTYPE does not exist.
        found = true;
        return foundIndex;
      }

      // Compare found tag index against the next lowest comment block position
      if (fromIndex < lowerComment) {
        // A DOCTYPE has been found before the next lowest comment block tag.
        found = true;
      } else if (fromIndex < upperComment) {
        // A DOCTYPE has been found, but it is in a comment block. Go to the next one.
        newIndex = fromIndex + 9;
        // 9 is the length of "<!DOCTYPE", so the search resumes past the commented-out one.
        fromIndex = xmlString.indexOf("<!DOCTYPE", newIndex);
      }
      blockCount++;
    }

    doctypeStart = fromIndex;
    doctypeStop = xmlString.indexOf(">", doctypeStart) + 1;
    // Get the first DOCTYPE
    doctypeLine = xmlString.substring(doctypeStart, doctypeStop);

    // <!DOCTYPE IBMConfig PUBLIC 'Tivoli//DTD IBMConfig Specification V1.0' 'JobSchedulingProfile.dtd'>
    quote = "'";
    dtdStart = doctypeLine.indexOf(quote) + 1;
    if (dtdStart <= 0) {
      // Try double quote
      quote = "\"";
      dtdStart = doctypeLine.indexOf(quote) + 1;
      if (dtdStart <= 0)
        return foundIndex; // No DTD file name in 1st line Doctype
    }

    // Set return index to the start of the DTD file name
    foundIndex = doctypeStart + dtdStart;

    return foundIndex;
  }

  /**
   * Reads the character just before index as the quote and returns the position of the next
   * matching quote. Returns -1 for a negative index or when there is no closing quote.
   */
  int dtdEnd(String xmlString, int index) {
    int dtdStop = -1;
    String quote;
    if (index >= 0) {
      quote = xmlString.substring(index - 1, (index - 1) + 1); // Quote char
      dtdStop = xmlString.indexOf(quote, index); // Stop index of DTD file name
    }
    return dtdStop;
  }
}
