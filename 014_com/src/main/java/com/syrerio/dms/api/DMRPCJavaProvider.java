/*
 * Adds a request locale to every SOAP RPC call before the call is dispatched. locate takes the
 * text of the last "Locale" header entry, splits it on underscores into language, country and
 * variant, and falls back to the JVM default locale when there is no such entry. It then appends
 * the locale as an extra parameter named "locale" and only afterwards hands the call to the base
 * provider, so the target method receives the locale as its final argument. invoke makes every
 * failure reach the caller as a SOAPException.
 */
package com.syrerio.dms.api;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.Header;
import org.apache.soap.SOAPException;
import org.apache.soap.providers.RPCJavaProvider;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.w3c.dom.Element;

public class DMRPCJavaProvider extends RPCJavaProvider {

    /**
     * Caches the Locale class once classForName has looked it up; after that first call the lookup
     * is skipped.
     */
    static Class localeClass;

    public void locate(DeploymentDescriptor dd,
                       Envelope env,
                       Call call,
                       String methodName,
                       String targetObjectURI,
                       SOAPContext reqContext)
            throws SOAPException
    {
        // Setup default locale (in case one is not specified in the SOAP Header).
        Locale locale = java.util.Locale.getDefault();
        
        String locale_str = null;
        // Each header entry is checked. Entries with no text child are skipped, and when several
        // are named "Locale" the last one wins.
        Header hdr = env.getHeader();
        if (hdr != null) {
            // Check for specified Locale
            if ( hdr.getHeaderEntries() != null ) {
                Vector hdr_entries = hdr.getHeaderEntries();
                for ( int i = 0; i < hdr_entries.size(); i++ )  {
                    Element locale_element = (Element) hdr_entries.elementAt( i );
                    String tagName = locale_element.getTagName();
                    if ( tagName.equals("Locale") && (locale_element.getFirstChild() != null) ) {
                        locale_str = locale_element.getFirstChild().getNodeValue();
                    }
                }
            }
        }

        if (locale_str != null) {
            String language = "";
            String country = "";
            String variant = "";
            // StringTokenizer never returns empty tokens and treats a run of underscores as a
            // single separator. The branches below use the input's shape to decide which fields
            // the tokens fill.
            StringTokenizer stk = new StringTokenizer(locale_str,"_");
            if (!locale_str.equals("")) {

		// A leading underscore means there is no language: "_US" gives the first token "US", which
		// becomes the country.
		if (locale_str.startsWith("_")) {
                    country = stk.nextToken();
                    if (stk.hasMoreTokens())
		      variant = stk.nextToken();
		} else if (locale_str.indexOf("__") != -1) {
                    language = stk.nextToken();
                    variant = stk.nextToken();
                } else {
                    // The normal form is "language_country_variant", each part optional after the
                    // first; for example, "en_US" gives language "en" and country "US".
                    language = stk.nextToken(); 
                    if (stk.hasMoreTokens())
                    country = stk.nextToken();
	            if (stk.hasMoreTokens())
		        variant = stk.nextToken();
                }
            }
		  // An empty header value leaves all three parts "", which gives new Locale("", "", "").
		  locale = new Locale(language,country,variant);
        }

        // Append a locale parameter to the parameter list
        // that will be passed to the server
        Parameter parm = new Parameter("locale",
        		(localeClass == null ? (localeClass = classForName("java.util.Locale")) : localeClass),
        		locale, "http://schemas.xmlsoap.org/soap/encoding/");

        
        // The locale is added after any existing parameters, and the list is created if the call
        // has none. This must happen before super.locate, which resolves the method from the
        // parameter list.
        Vector parms = call.getParams();
        if (parms == null)
            parms = new Vector();
        parms.addElement(parm);
        call.setParams(parms);
        
        super.locate(dd,env,call,methodName,targetObjectURI,reqContext);
    }


    public void invoke(SOAPContext reqContext,
                       SOAPContext resContext)
            throws SOAPException
    {
        try {
            // A SOAPException is rethrown unchanged. Any other exception is wrapped with the
            // server fault code and the exception's toString as its message.
            super.invoke(reqContext,resContext);
        }
        catch (Exception soex) {
            if (soex instanceof SOAPException)
                throw (SOAPException)soex;
            throw new SOAPException(Constants.FAULT_CODE_SERVER, soex.toString());
        }
    }
    
    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so callers do not
     * have to declare it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
