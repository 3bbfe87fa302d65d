/*
 * Reads a job scheduling profile as XML from a file or a string, rewrites the system identifier of
 * its DOCTYPE to a DTD under the DMS classes directory, parses it with a validating DOM parser and
 * turns each jobDelayPolicy element into a JobDelayPolicy. Each policy is built from a tree of
 * simple and complex clause elements. parse() must run before the getters: it fills the shared
 * document, policy list, dtdIndex and error state that they read. The class is its own SAX
 * ErrorHandler, so validation errors set parse_error and error_message and end the parse. dtdBegin
 * and dtdEnd find the quoted system identifier by character position, and getParseDataDBString
 * reuses the stored dtdIndex to write the bare DTD name back.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.dmserver.DeviceManagementException;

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
 * Parses JobSchedulingProfile XML data with a validating JAXP DOM parser and
 * builds the job delay policies it describes.
 */
public class JobSchedulingProfileParser
        implements ErrorHandler
{
    /**
     * Bundle name that the string constructor loads to build its message catalog.
     */
    private static final String MSG_BUNDLE =
       "com.syrerio.dms.dmserver.profileBasedJobManagement.JobSchedulingProfileConfigMsgs";

    private static final String copyright = "\n\n(C) Copyright Sample Vendor Ltd 2000, 2002\n\n";

    /**
     * Element names below are compared case-insensitively against DOM node names in
     * nodeToJSPElement; the attribute names are passed to getAttribute.
     */
    static final String KEY_JOB_DELAY_POLICY = "jobDelayPolicy";
    static final String KEY_FLOAT_CLAUSE = "floatClause";
    static final String KEY_STRING_CLAUSE = "stringClause";
    static final String KEY_INT_CLAUSE = "intClause";
    static final String KEY_COMPLEX_CLAUSE = "complexClause";
    static final String KEY_COMMENT = "#comment";
    static final String KEY_LOGICAL_OPERATION = "logicalOperation";
    static final String KEY_KEY = "key";
    static final String KEY_OPERATION = "operation";
    static final String KEY_VALUE = "value";
    static final String KEY_CLAUSE_TYPE = "clauseType";
    static final String KEY_PROFILE = "profile";
    /**
     * DTD file name. During parsing it is joined to the DMS classes directory,
     * getParseDataDBString restores it on its own, and elementToString writes it as the doctype
     * system id.
     */
    static final String KEY_DTD = "JobSchedulingProfile.dtd";
    /**
     * When non-null, parse reads the profile from this path, and messages name the file instead of
     * "string".
     */
    private String templateFile;
    private MessageCatalog cat;
    /**
     * Raw profile XML; parse replaces it with the copy whose DTD path has been rewritten.
     */
    private String profileData;
    /**
     * Offset of the first character of the DTD system identifier, just after its opening quote; a
     * negative value makes parse search for it and store the result here.
     */
    private int dtdIndex = -1;
    private boolean dispErr = false;

    /**
     * Last error text; outputMessage and the error and fatalError handlers each overwrite it.
     */
    private String error_message;
    /**
     * Cleared at the start of parse and set by the SAX error handlers or when there is no data to
     * parse.
     */
    boolean parse_error = false;

    /**
     * Stays null until a parse builds a document; the getters that use it dereference it directly.
     */
    private Document rootDocument = null;
    /**
     * Receives one JobDelayPolicy per parsed jobDelayPolicy element; parse appends to it without
     * clearing it first.
     */
    private ArrayList jobDelayPolicyList = new ArrayList();

    /**
     * File-based form: the caller supplies the catalog, and profileData is left null so that parse
     * loads it from the file.
     */
    public JobSchedulingProfileParser(String filename, MessageCatalog c)
    {
        templateFile = filename;
        profileData = null;
        cat = c;
    }

    /**
     *
     * Constructor that allows the caller to provide constants for controlling
     * DTD substitution.
     *
     * @param profile the profile XML data
     * @param index position of the DTD reference in the profile, or a negative value to search for it
     */
    public JobSchedulingProfileParser(String profile, int index)
    {
        // Keeping the caller's index lets parse skip the DOCTYPE search and substitute the DTD at
        // a known offset.
        dtdIndex = index;
        templateFile = null;
        profileData = profile;
        try {
            ResourceBundle rsb = null;
            rsb = ResourceBundle.getBundle(MSG_BUNDLE );
            if (rsb != null) {
                cat = new MessageCatalog(rsb);
            }
            else {
                cat = new MessageCatalog(MSG_BUNDLE );
            }
        }
        catch (MissingResourceException e) {
            // When the bundle is missing, cat is left unset and only this notice is printed.
            System.out.println("The RAS message file, " + MSG_BUNDLE +
                ", was not found.  Localized RAS messages cannot be displayed.\n");
        }
    }

    /**
     * Primary method for kicking off a parsing of an JobSchedulingProfileConfig file
     */
    boolean parse()
    {
        // Reset so an error flagged by an earlier call does not fail this one.
        parse_error = false;
        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document doc = null;
        int dtdFileStart = 0;
        int dtdFileStop = 0;
        if ( templateFile != null )
        {
            //open file and read profile data
            try {
                File f = new File(templateFile);
                // The whole file is read into one buffer sized from its length; readFully fills it
                // completely or throws.
                int fileSize = (int)f.length();
                byte[] data = new byte[fileSize];
                DataInputStream in = new DataInputStream(new FileInputStream(f));
                try {
                    in.readFully(data);
                } finally {
                    in.close();
                }
                // Convert byte to string
                profileData = new String(data, xmlEncoding(data));
            } catch ( IOException ie ) {
                // A read failure is reported and ends the parse before any profile data is
                // examined.
                outputMessage(0, getMessage("READ_FILE_ERROR", templateFile, ie.getMessage()));
                return false;
            }
        }    // if ( templateFile != null )

        // Null or empty data takes the else branch, which sets parse_error and reports
        // NO_PARSE_DATA.
        if ((profileData != null) && !profileData.equals(""))
        {
            //Locate the DTD reference in the profile data
            if (dtdIndex < 0)
            {
                // If no DOCTYPE system identifier is found, dtdBegin returns -1, dtdEnd then
                // returns -1, and the substitution below is skipped.
                dtdFileStart = dtdBegin(profileData);
                dtdFileStop = dtdEnd(profileData, dtdFileStart);
                dtdIndex = dtdFileStart;
            }
            else
            {
                // A caller-supplied index is used as given, and only the closing quote is searched
                // for.
                dtdFileStart = dtdIndex;
                dtdFileStop = dtdEnd(profileData, dtdFileStart);
            }
            try
            {
                // Example: for <!DOCTYPE profile SYSTEM 'x.dtd'> at offset 0 the start is 26, just
                // after the quote at 25, and the stop is 31, the closing quote; substring(0,26) +
                // dir + separator + DTD name + substring(31) keeps both quotes around the new
                // path.
                if ((dtdFileStart >= 0) && (dtdFileStop > 0))
                {
                    //Replace the DMS DTD's with local DMS path name.
                    String earClassesDir = null;    //This is for DMS EAR file
                    if (earClassesDir == null)
                    {
                        // The DTD path is taken from CommonConfig.getDMSClassesDir, so the
                        // validating parser loads the DTD from the local classes directory.
                        earClassesDir = CommonConfig.getDMSClassesDir();
                    }
                    profileData = profileData.substring(0, dtdFileStart) +
                            earClassesDir + File.separator + KEY_DTD + profileData.substring(dtdFileStop);
                }
                factory = DocumentBuilderFactory.newInstance();
                // Validation needs the DTD at the rewritten path; any problem it finds is sent to
                // this object's handler methods.
                factory.setValidating(true);
                factory.setIgnoringComments(true);
                // Dropping comments and ignorable whitespace, which JAXP only recognises under DTD
                // validation, leaves clause and logicalOperation elements as the only children
                // that nodeToJSPElement walks by position.
                factory.setIgnoringElementContentWhitespace(true);
                // Do not resolve external general or parameter entities declared in the profile
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // A parser that rejects one of these features throws ParserConfigurationException,
                // which is caught below.
                factory.setExpandEntityReferences(false);
                builder = factory.newDocumentBuilder();
                // error and fatalError rethrow their exception, so builder.parse ends with a
                // SAXException caught at the third handler; warnings let parsing continue.
                builder.setErrorHandler(this);
                doc = builder.parse(new InputSource(new StringReader(profileData)));
                // Set only after a successful parse, so a failed parse leaves any earlier document
                // in place.
                rootDocument = doc;
            }
            catch (IOException ie)
            {
                outputMessage(0, getMessage("READ_FILE_ERROR", "string", ie.getMessage()));
                return false;
            }
            catch (ParserConfigurationException e)
            {
                outputMessage(0, getMessage("PARSER_SETUP_ERR", e.getMessage()));
                return false;
            }
            catch (SAXException e)
            {
                outputMessage(0, getMessage("PARSER_SETUP_ERR", e.getMessage()));
                return false;
            }

            // The document element is used only as the root for the policy search below.
            Element element = doc.getDocumentElement();

            // Matches jobDelayPolicy elements at any depth, in document order.
            NodeList jobDelayPolicies = element.getElementsByTagName(KEY_JOB_DELAY_POLICY);

            if (jobDelayPolicies != null)
                for (int i = 0; i < jobDelayPolicies.getLength() ; i++)
                {
                    // The first policy that fails to convert ends the parse; policies converted
                    // before it stay in the list.
                    JobSchedulingProfileElement profileElement =
                            nodeToJSPElement(jobDelayPolicies.item(i));

                    if (profileElement == null)
                        return false;

                    JobDelayPolicy jobDelayPolicy = new JobDelayPolicy(profileElement);

                    if (jobDelayPolicy == null)
                        return false;

                    jobDelayPolicyList.add(jobDelayPolicy);
                }

            // Reports PARSE_FAILED, naming the file or "string", when any handler flagged an
            // error.
            if (parse_error)
            {
                if (templateFile != null)
                    outputMessage(0, getMessage("PARSE_FAILED", templateFile));
                else
                    outputMessage(0, getMessage("PARSE_FAILED", "string"));
                return false;
            }
            return true;
        }
        else
        {
            parse_error = true;
            outputMessage(0, getMessage("NO_PARSE_DATA"));
            return false;
        }
    }

    /**
     * Returns the encoding named in the XML declaration, or UTF-8 when none is declared.
     */
    private static String xmlEncoding(byte[] data) throws IOException
    {
        // ISO-8859-1 maps every byte to exactly one char, so the ASCII declaration can be read
        // whatever the real encoding is.
        String raw = new String(data, "ISO-8859-1");
        if (raw.startsWith("<?xml"))
        {
            // decl runs through the '?' of "?>". If "?>" is absent, indexOf gives -1, the end
            // becomes 0, and decl is empty, so the method falls back to UTF-8.
            String decl = raw.substring(0, raw.indexOf("?>") + 1);
            int enc = decl.indexOf("encoding");
            // open lands just past '=', then skips whitespace so that it rests on the opening
            // quote.
            int open = (enc >= 0) ? decl.indexOf('=', enc) + 1 : -1;
            while (open > 0 && open < decl.length() && Character.isWhitespace(decl.charAt(open)))
                open++;
            if (open > 0 && open < decl.length())
            {
                // The closing quote must be the same character as the opening one. Example:
                // encoding = "ISO-8859-1" returns the text between the two double quotes; an empty
                // value like encoding="" fails the length check and gives UTF-8.
                int close = decl.indexOf(decl.charAt(open), open + 1);
                if (close > open + 1)
                    return decl.substring(open + 1, close);
            }
        }
        return "UTF-8";
    }

    public ArrayList getParseDataJobDelayPolicies()
    {
        // Returns the live list rather than a copy, so the caller sees later parse calls append to
        // it.
        return jobDelayPolicyList;
    }

    /**
     *
     * Convenience method for retrieving the root element after a successful
     * parse.
     *
     * @return the root JobSchedulingProfileConfig element.
     */
    public Element getParseDataElement()
    {
        return rootDocument.getDocumentElement();
    }

    /**
     *
     * Convenience method for retrieving the root document after a successful
     * parse.
     *
     * @return the parsed profile Document.
     */
    public Document getParseDataDocument()
    {
        return rootDocument;
    }

    /**
     *
     * Convenience method for serializing the document.
     *
     * @return - The serialized XML document.
     */
    public String getParseData()
    {
        return documentToString(rootDocument);
    }

    public String getParseDataDBString()
    {
        // Depends on parse having set dtdIndex to the system identifier in the rewritten
        // profileData; the result keeps the quotes and puts only the bare DTD file name between
        // them.
        int dtdFileStop = dtdEnd(profileData, dtdIndex);
        String dbString = profileData.substring(0, dtdIndex) + KEY_DTD +
                profileData.substring(dtdFileStop);
        return dbString;
    }

    public int getDtdIndex()
    {
        return dtdIndex;
    }

    void outputMessage(int lnum, String msg)
    {
        // Example: with templateFile "p.xml", lnum 0 and msg M, the line is "[Error] p.xml: M";
        // the line number part is added only when lnum is positive, and every call here passes 0.
        String line = null;
        if (templateFile != null)
        {
            line = "[Error] " + templateFile + ": ";
        }
        else
        {
            line = "[Error] : ";
        }
        if (lnum > 0)
        {
            line += ":" + lnum + ":  ";
        }
        line += msg;
        System.out.println(getMessage("PARSE_ERROR", line));

        // error_message always gets the PARSE_FAILED text followed by the full line, so
        // getErrorMessage shows the most recent report.
        if (templateFile != null)
            error_message = getMessage("PARSE_FAILED", templateFile);
        else
            error_message = getMessage("PARSE_FAILED", "string");

        error_message += " - " + line;
    }

    String getMessage(String key)
    {
        try
        {
            return cat.getMessage(key);
        }
        catch (MissingResourceException m)
        {
            System.out.println("Can't find Message key");
            // Falling back to the key keeps callers supplied with some text when the catalog lacks
            // the entry.
            return key;
        }
    }

    String getMessage(String key, String parm)
    {
        try
        {
            return cat.getMessage(key, parm);
        }
        catch (MissingResourceException m)
        {
            System.out.println("Can't find Message key");
            return key;
        }
    }

    String getMessage(String key, String parm1, String parm2)
    {
        try
        {
            return cat.getMessage(key, parm1, parm2);
        }
        catch (MissingResourceException m)
        {
            System.out.println("Can't find Message key");
            return key;
        }
    }

    void setDisplayedError(boolean disp)
    {
        dispErr = disp;
    }

    boolean getDisplayedError()
    {
        return dispErr;
    }

//
// ErrorHandler methods
//

    // warning

    public void warning(SAXParseException ex)
    {
        // Warnings are only printed; they neither set parse_error nor stop the parse.
        System.err.println(getMessage("PARSE_ERROR", "[Warning] " + getLocationString(ex) + ": " + ex.getMessage()));
    }

    // error

    public void error(SAXParseException ex) throws SAXException
    {
        // Rethrowing ex ends the parse at the first validation error; parse then reports it as
        // PARSER_SETUP_ERR.
        parse_error = true;
        System.err.println(getMessage("PARSE_ERROR", "[Error] " + getLocationString(ex) + ": " + ex.getMessage()));
        this.error_message = getMessage("PARSE_ERROR", "[Error] " + getLocationString(ex) + ": " + ex.getMessage());
        throw ex;
    }

    // fatalError

    public void fatalError(SAXParseException ex) throws SAXException
    {
        // Same handling as error: flag the error, record the message, and abort the parse.
        parse_error = true;
        System.err.println(getMessage("PARSE_ERROR", "[Fatal Error] " + getLocationString(ex) + ": " + ex.getMessage()));
        this.error_message = getMessage("PARSE_ERROR", "[Fatal Error] " + getLocationString(ex) + ": " + ex.getMessage());
        throw ex;
    }

    // location string for XML parser errors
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
    } // getLocationString(SAXParseException):String

    private void setErrorMessage(String s)
    {
        this.error_message = s;
    }

    public String getErrorMessage()
    {
        return error_message;
    }

    String elementToString(Element ele)
    {
        try
        {
            StringWriter stringOut = new StringWriter();
            OutputFormat outFormat = new OutputFormat();
            // Serializes a single element with a doctype that names only the bare DTD file and no
            // public id; returns null on an IOException.
            outFormat.setIndenting(true);

            outFormat.setEncoding("UTF-8");
            outFormat.setDoctype(null, KEY_DTD);

            XMLSerializer serial = new XMLSerializer();
            serial.setOutputCharStream(stringOut);
            serial.setOutputFormat(outFormat);

            serial.asDOMSerializer();
            serial.serialize(ele);

            return stringOut.toString();
        }
        catch (IOException e)
        {
            System.out.println("IOException = " + e);
            return null;
        }
    }

    String documentToString(Document document)
    {

        // A null document is reported through outputMessage, and the method returns null.
        if (document == null)
        {
            outputMessage(0, getMessage("DOCUMENT_NULL"));
        }
        else
        {
            try
            {
                StringWriter stringOut = new StringWriter();
                OutputFormat outFormat = new OutputFormat();
                outFormat.setIndenting(true);

                outFormat.setEncoding("UTF-8");
                // The doctype ids are taken from the parsed document, so the output carries the
                // rewritten DTD path rather than the bare name.
                String doctypeSystem = OutputFormat.whichDoctypeSystem(document);
                String doctypePublic = OutputFormat.whichDoctypePublic(document);

                outFormat.setDoctype(doctypePublic, doctypeSystem);

                XMLSerializer serial = new XMLSerializer();
                serial.setOutputCharStream(stringOut);
                serial.setOutputFormat(outFormat);

                serial.asDOMSerializer();
                serial.serialize(document.getDocumentElement());

                return stringOut.toString();
            }
            catch (IOException e)
            {
                System.out.println("IOException = " + e);
            }
        }
        return null;
    }

    /**
     * Recursively converts a clause element into a JobSchedulingProfileElement; any failure is
     * reported through outputMessage and returned as null, which parse treats as fatal.
     */
    JobSchedulingProfileElement nodeToJSPElement(Node node)
    {
        JobSchedulingProfileElement tempProfileElement = null;
        JobSchedulingProfileElement finalProfileElement = null;

        if (node.getNodeName().equalsIgnoreCase(KEY_STRING_CLAUSE) ||
                node.getNodeName().equalsIgnoreCase(KEY_INT_CLAUSE) ||
                node.getNodeName().equalsIgnoreCase(KEY_FLOAT_CLAUSE))
        {
            // Under the DOM specification getAttribute returns "" for an absent attribute; only
            // value is checked here, and key and operation are passed to the constructor as read.
            String keyAttribute = ((Element)node).getAttribute(KEY_KEY);
            String operationAttribute = ((Element)node).getAttribute(KEY_OPERATION);
            String valueAttribute = ((Element)node).getAttribute(KEY_VALUE);


            if ((valueAttribute == null) || (valueAttribute.equals("")))
            {
                outputMessage(0,
                              getMessage("MISSING_XML_ATTRIBUTE", KEY_VALUE));
                return null;
            }

            try
            {
                JobSchedulingProfileElement simpleProfileElement =
                        new JobSchedulingProfileElement_Simple(keyAttribute, operationAttribute,
                        valueAttribute);

                finalProfileElement = simpleProfileElement;
            }
            catch (DeviceManagementException dme)
            {
                outputMessage(0,
                              getMessage("NEW_SIMPLE_PROFILE_FAIL", keyAttribute, dme.getMessage()));
                return null;
            }
        }
        else if (node.getNodeName().equalsIgnoreCase(KEY_JOB_DELAY_POLICY) ||
                node.getNodeName().equalsIgnoreCase(KEY_COMPLEX_CLAUSE))
        {
            // A policy or complexClause with no children skips this block and returns null without
            // any message.
            if (node.hasChildNodes())
            {
                NodeList childNodes = node.getChildNodes();

                String operation = null;

                int i = 0;

                // The first child becomes the left operand; each later pair of children, an
                // operator followed by a clause, folds onto it.
                Node lhNode = childNodes.item(i++);
                tempProfileElement = nodeToJSPElement(lhNode);
                if (tempProfileElement == null)
                    return null;

                finalProfileElement = tempProfileElement;

                // Children alternate: clause, logicalOperation, clause, ...
                while (i < childNodes.getLength())
                {
                    // Left fold. Example: children c1, op1, c2, op2, c3 give Complex(Complex(c1,
                    // op1, c2), op2, c3).
                    JobSchedulingProfileElement lhProfileElement =
                            tempProfileElement;

                    Node operNode = null;
                    Node rhNode = null;

                    operNode = childNodes.item(i++);
                    rhNode = childNodes.item(i++);
                    // If the middle child is not logicalOperation, the operation from the previous
                    // pair (null on the first) is used again.
                    if (operNode.getNodeName().equalsIgnoreCase(KEY_LOGICAL_OPERATION))
                        operation = ((Element)operNode).getAttribute(KEY_OPERATION);

                    JobSchedulingProfileElement rhProfileElement =
                            null;

                    rhProfileElement = nodeToJSPElement(rhNode);

                    if (rhProfileElement == null)
                        return null;

                    try
                    {
                        finalProfileElement =
                                new JobSchedulingProfileElement_Complex(lhProfileElement,
                                                                        operation, rhProfileElement);
                        tempProfileElement = finalProfileElement;
                    }
                    catch (DeviceManagementException dme)
                    {
                        outputMessage(0,
                                      getMessage("NEW_COMPLEX_PROFILE_FAIL", dme.getMessage()));
                        return null;
                    }
                }
            }
        }
        else
        {
            // Any other element name, or any text node left in the tree, is rejected.
            outputMessage(0, getMessage("NOT_COMPLEX_NODE"));
            return null;
        }

        return finalProfileElement;
    }

    int dtdBegin(String xmlString)
    {
        // Returns the offset just after the opening quote of the DOCTYPE system identifier,
        // skipping any DOCTYPE that sits inside a comment, or -1 when none is found.
        int foundIndex = -1;
        int[] commentBlock;
        boolean found = false;
        ArrayList commentList = new ArrayList();
        int fromIndex = 0;
        // Collect the start and end positions of all comment blocks
        fromIndex = xmlString.indexOf("<!--");
        while (fromIndex >= 0)
        {
            commentBlock = new int[2];
            commentBlock[0] = fromIndex;
            // Each entry holds [start of "<!--", end of "-->" plus 3]; an unterminated comment
            // gives -1 + 3 = 2, so fromIndex becomes -1 and the method returns -1.
            commentBlock[1] = xmlString.indexOf("-->", fromIndex) + 3;
            commentList.add(commentBlock);
            fromIndex = commentBlock[1] - 3;
            if (fromIndex < 0)
                return foundIndex;
            fromIndex = xmlString.indexOf("<!--", fromIndex);
        }

        found = false;
        fromIndex = 0;
        // Without comments, the first DOCTYPE is used directly.
        if (commentList == null || commentList.size() <= 0)
        {
            fromIndex = xmlString.indexOf("<!DOCTYPE");
            if (fromIndex < 0)
                return foundIndex;
            else
                found = true;
        }

        int newIndex;
        int m = 0;
        int lowerComment = 0, upperComment = 0;

        // Look for a DOCTYPE declaration that is not inside a comment
        while (found == false)
        {
            // Steps through comments in order: a DOCTYPE before the current comment is accepted;
            // one inside it is skipped by searching again 9 characters on, the length of
            // "<!DOCTYPE"; after the last comment, the current position is accepted.
            if (m < commentList.size())
            {
                commentBlock = (int[])commentList.get(m);
                lowerComment = commentBlock[0];
                upperComment = commentBlock[1];
            }
            else
                found = true;

            fromIndex = xmlString.indexOf("<!DOCTYPE", fromIndex);
            if (fromIndex < 0)
            {
                found = true;
                return foundIndex;
            }
            else if (fromIndex < lowerComment)
                found = true;
            else if (fromIndex < upperComment)
            {
                newIndex = fromIndex + 9;
                fromIndex = xmlString.indexOf("<!DOCTYPE", newIndex);
            }
            m++;
        }
        int doctypeStart = fromIndex;
        // The declaration is taken up to its first '>' character.
        int doctypeStop = xmlString.indexOf(">", doctypeStart) + 1;
        String doctypeLine = xmlString.substring(doctypeStart, doctypeStop);
        String quote = "'";
        int idStart = 0;
        int publicIndex = doctypeLine.indexOf("PUBLIC");
        // With a PUBLIC id, idStart moves past the closing quote of the public identifier.
        // Example: in <!DOCTYPE p PUBLIC "-//X" 'a.dtd'> the search resumes after the second
        // double quote, so 'a.dtd' is found.
        if (publicIndex >= 0)
        {
            // Skip the public identifier that precedes the system identifier
            int sq = doctypeLine.indexOf('\'', publicIndex);
            int dq = doctypeLine.indexOf('"', publicIndex);
            int pubOpen = (sq < 0 || (dq >= 0 && dq < sq)) ? dq : sq;
            if (pubOpen >= 0)
                idStart = doctypeLine.indexOf(doctypeLine.charAt(pubOpen), pubOpen + 1) + 1;
        }
        // Only the first quote of the system identifier is used. Single quotes are tried first,
        // then double quotes.
        int dtdStart = doctypeLine.indexOf(quote, idStart) + 1;
        if (dtdStart <= 0)
        {
            quote = "\"";
            dtdStart = doctypeLine.indexOf(quote, idStart) + 1;
        }
        if (dtdStart <= 0)
            return foundIndex;
        // The offset is absolute within xmlString and points at the first character of the
        // identifier, not at the quote.
        foundIndex = doctypeStart + dtdStart;
        return foundIndex;
    }

    int dtdEnd(String xmlString, int index)
    {
        String quote;
        int quoteIndex;

        int dtdStop = -1;
        if (index >= 0)
        {
            // The character just before index is taken to be the opening quote, and the next
            // occurrence of it marks the end; a negative index gives -1.
            quoteIndex = index - 1;
            quote = xmlString.substring(quoteIndex, (quoteIndex + 1));
            dtdStop = xmlString.indexOf(quote, index);
        }
        return dtdStop;
    }
}
