/*
 * JAX-RPC handler that adds a locale SOAP header to outgoing requests. init may take a locale
 * string from the handler config, and handleRequest prefers a Locale found under the
 * message-context property Locale, falling back to the configured one and writing
 * Locale.toString() as the header text.
 */
package com.syrerio.dms.api.proxy;

import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

/**
 * Locale SOAP Header Handler for Web service.
 */

public class LocaleHandler extends GenericHandler
{
    public static final String copyright =
			"\n\n"+
			"(C) Copyright IBM Corp 2000, 2002"+"\n\n";
			
    /* Module QNames processed by Locale Handler */
    QName[] headerNames = null;

    /* Locale specified at configuration time */
    Locale               locale_config_parm = null;

    /**
     * Invoked when Handler instance is created
     */

    public void init(HandlerInfo hinfo)
    {
	/* determine if locale was specified on configuration */

	Map config = hinfo.getHandlerConfig();

	String loc_string=null;

	if (config!=null)
	{
	    loc_string = (String) config.get("Locale");
	}

	/* if locale specified create locale object */

	if (loc_string!=null)
	{
	    String language="";
	    String country ="";
	    String variant ="";

	    // StringTokenizer drops empty tokens, so the shape of the string picks the branch: _US
	    // gives country US, en__POSIX gives language en and variant POSIX, en_US_WIN fills all
	    // three parts, and an empty string leaves every part empty.
	    StringTokenizer st = new StringTokenizer(loc_string, "_");
    
	    if (!loc_string.equals(""))
	    {
		if (loc_string.startsWith("_"))
		{
		    country = st.nextToken();
		    if (st.hasMoreTokens())
			variant = st.nextToken();
		}
		else if (loc_string.indexOf("__")!=-1)
		{
		    language = st.nextToken();
		    variant = st.nextToken();
		}
		else
		{
		    language = st.nextToken();
		    if (st.hasMoreTokens())
			country = st.nextToken();
		    if (st.hasMoreTokens())
			variant = st.nextToken();
		}
	    }

	    locale_config_parm = new Locale(language, country, variant);
    }
    }


    /**
     * Returns QName of Locale SOAP header
     */

    public QName[] getHeaders()
    {
	if (headerNames==null) 
	{
	    QName qn = new QName("http://api.dms.syrerio.com", "locale");
	    headerNames = new QName[] {qn};
	}

	return headerNames;
    }


    /**
     * Processes request messages
     */

    public boolean handleRequest(MessageContext mc)
    {
	Locale loc_dyn_parm = (Locale) mc.getProperty("Locale");

	// The per-call property wins, so with en configured and a Locale property of fr_FR, the header
	// carries fr_FR; with neither, no header is added.
	Locale loc_parm = (loc_dyn_parm!=null)?loc_dyn_parm:locale_config_parm;

	if ( loc_parm!=null )
	{
	    try 
	    {
		((SOAPMessageContext)mc).getMessage().getSOAPPart().getEnvelope().getHeader(). 
		    addHeaderElement(SOAPFactory.newInstance().createName("locale","impl","http://api.dms.syrerio.com")).addTextNode(loc_parm.toString());
	    } 
	    catch (SOAPException ex)  
	    {    
		throw new JAXRPCException(ex);  
	    }
	}

	// Always true so the chain and the call go on; a header-building failure surfaces as
	// JAXRPCException instead.
	return true;
    }

}
