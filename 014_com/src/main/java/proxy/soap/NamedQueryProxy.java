package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.syrerio.dms.api.NamedQueryService;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.Header;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.Cookie;
import org.apache.soap.transport.http.CookieSOAPHTTPConnection;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
	This class is a proxy for calling the NamedQueryService remote Web Service client
	interface.<p>

	When calling the DMServer through the remote Web Services API, the user sets the
	end point URL and (possibly) a userid and password before performing any of the 
	operations described in the API. 
	The end point will be in the form:<p>
	<code>http://&lt;host_name&gt;:&lt;port&gt;/dmserver/servlet/rpcrouter</code><p>
	If no end point is set, a default on localhost port 80 is used.<p>

	The user can also set the locale passed to the server. To set the locale,
	use the setLocale method.<p>

	If the "Transaction" resource bundle sets UseLocalAPI to true, calls are made
	directly on a local NamedQueryService instead of through SOAP.<p>

*/
public class NamedQueryProxy
{
	/**
	 * One Call is reused for every invocation of this proxy. The synchronized methods keep
	 * invocations from interleaving their method name, parameters and header.
	 */
	private Call call;

	private URL url = null;
	private String userid = null;
	private String password = null;
	private Locale locale = null;
	private String stringURL = "http://localhost:80/dmserver/servlet/rpcrouter";
	private Method setTcpNoDelayMethod;
	private boolean inServerJVM = false;
	private NamedQueryService service = null;
	private boolean performedLocalAuth = false;
	private Cookie[] cookies = null;

	/**
	 * These are lazily filled class caches. Two threads filling one at once only repeat the same
	 * lookup and store the same Class.
	 */
	static Class booleanClass;
	static Class soapHttpConnectionClass;
	static Class namedQueryClass;
	static Class stringClass;
	static Class queryClass;
	static Class queryClauseClass;
	static Class queryExpressionClass;

/**
	Constructor method without user/password.<p>

	@see #setEndPoint
	@see #setLocale
*/

	public NamedQueryProxy()
	{
		try
		{
			// Looked up by reflection so that a SOAPHTTPConnection without setTcpNoDelay still
			// works. Any failure leaves the field null, and createCall then skips the no-delay
			// setting.
			setTcpNoDelayMethod = (soapHttpConnectionClass == null ? soapHttpConnectionClass = classForName("org.apache.soap.transport.http.SOAPHTTPConnection") : soapHttpConnectionClass).getMethod("setTcpNoDelay",  new Class[] { booleanClass == null ? booleanClass = classForName("java.lang.Boolean") : booleanClass });
		}
		catch (Exception ex)
		{
		}

		// Must stay last. createCall reads setTcpNoDelayMethod, userid and password, and decides
		// inServerJVM, so every field it uses has to be set before this line.
		call = createCall();
	}
/**
	Constructor method with user/password specified.<p>

	@param userid The user ID for authentication.
	@param password The password for authentication.

	@see #setEndPoint
	@see #setLocale
*/

	public NamedQueryProxy(String userid, String password)
	{
		// These fields must be set before createCall runs, because it copies them onto the HTTP
		// connection only once. Changing them later has no effect on the transport.
		this.userid = userid;
		this.password = password;

		try
		{
			setTcpNoDelayMethod = (soapHttpConnectionClass == null ? soapHttpConnectionClass = classForName("org.apache.soap.transport.http.SOAPHTTPConnection") : soapHttpConnectionClass).getMethod("setTcpNoDelay",  new Class[] { booleanClass == null ? booleanClass = classForName("java.lang.Boolean") : booleanClass });
		}
		catch (Exception ex)
		{
		}

		// Must stay after the credential and reflection setup above, for the same reasons as in
		// the no-argument constructor.
		call = createCall();
	}
/**
	Sets the URL endpoint to be used for calls to the DM Server's SOAP service.<p>
	
	The endpoint will be in the form:<p>

	<code>http://&lt;host_name&gt;:&lt;port&gt;/dmserver/servlet/rpcrouter</code><p>

	where host_name is the host name of the machine running the DM Web Server
	and port is the port defined for SOAP calls.

	@param url The URL end point for the service.
*/

	public synchronized void setEndPoint(URL url)
	{
		this.url = url;
	}

/**
	Return the userid passed in as a constructor parameter.
	<p>
	@return String user id
*/
    public synchronized String getUserid()
    {
		return userid;
    }

/**
	Set the cookies sent to the server with subsequent invocations.

	@param c An array of cookies to return to the server.
	@see #getCookies
*/

	public synchronized void setCookies(Cookie[] c)
	{
		cookies = c;
	}
/**
	Get the cookies set for invocations.
	
	@return An array of cookies.
	@see #setCookies
*/

	public Cookie[] getCookies()
	{
		return cookies;
	}
/**
	Set the locale. If set, a string denoting the locale will be included
	in the SOAP envelope header. The String will be <p>

	<code>&lt;language&gt;_&lt;country&gt;</code><p>

	@param l The locale.
	@see #getLocale
*/

	public synchronized void setLocale(Locale l)
	{
		locale = l;
	}
/**
	Get the current locale.<p>

	@return The locale.
	@see #setLocale
*/

	public Locale getLocale()
	{
		return locale;
	}
/**
	Get the URL to the server.<p>

	@return java.net.URL The URL set for this service, or the default one.
*/

	public synchronized URL getEndPoint() throws java.net.MalformedURLException
	{
		return getURL();
	}

	/**
	 * The default string is parsed lazily and cached in url. Calling setEndPoint(null) makes the
	 * next call fall back to the default again.
	 */
	private URL getURL() throws java.net.MalformedURLException
	{
		if (url == null && stringURL != null && stringURL.length() > 0)
			url = new URL(stringURL);

		return url;
	}
/**
	List all of the Named Query names in the server.<p>

	@return String[] - A list of Named Query names in the DMServer.
*/

	public synchronized String[] getNamedQueries() throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.getNamedQueries(locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("getNamedQueries");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();
		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			// The server's return value is cast directly. A different type in the response raises
			// ClassCastException here.
			return (java.lang.String[])refValue.getValue();
		}
	}
/**
	Creates the specified Named Query.
	
	<p>Server Method: <code>createNamedQuery(NamedQuery namedQuery)</code>.<p>

	@param namedQuery Contains the NamedQuery object to be created.
	@return long The query_id of the created query.
*/

	public synchronized long createNamedQuery(com.syrerio.dms.api.NamedQuery namedQuery) throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.createNamedQuery(namedQuery, locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("createNamedQuery");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();

		Parameter namedQueryParam = new Parameter("namedQuery", namedQueryClass == null ? namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery") : namedQueryClass, namedQuery, Constants.NS_URI_SOAP_ENC);
		params.addElement(namedQueryParam);
		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			// Unboxing a null return value would throw NullPointerException.
			return ((java.lang.Long)refValue.getValue()).longValue();
		}
	}
/**
	Gets a Named Query with the specified query_id.<p>

	Server Method: <code>getNamedQuery(long query_id)</code>.<p>

	@param queryID The query_id of the Named Query to get. 
	@return com.syrerio.dms.api.NamedQuery
*/

	public synchronized com.syrerio.dms.api.NamedQuery getNamedQuery(long queryID) throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.getNamedQuery(queryID, locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("getNamedQuery");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		Vector params = new Vector();

		// The parameter is declared as primitive long but carries a Long wrapper, so the value is
		// encoded as a long.
		Parameter queryIDParam = new Parameter("queryID", long.class, new Long(queryID), Constants.NS_URI_SOAP_ENC);
		params.addElement(queryIDParam);

		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			return (com.syrerio.dms.api.NamedQuery)refValue.getValue();
		}
	}

/**
	Gets the Named Query from the specified Named Query name.<p>

	Server Method: <code>getNamedQueryFromName(String queryName)</code>.<p>

	@param queryName The name of the Named Query.
	@return com.syrerio.dms.api.NamedQuery
*/

	public synchronized com.syrerio.dms.api.NamedQuery getNamedQueryFromName(String queryName) throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.getNamedQueryFromName(queryName, locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("getNamedQueryFromName");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();

		Parameter queryNameParam = new Parameter("queryName", stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, queryName, Constants.NS_URI_SOAP_ENC);
		params.addElement(queryNameParam);
		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			return (com.syrerio.dms.api.NamedQuery)refValue.getValue();
		}
	}
/**
	Delete the selected Named Query.<p>

	Server Method: <code>deleteNamedQuery(long query_id)</code>

	@param queryId The query_id of the query to be deleted.
*/

	public synchronized void deleteNamedQuery(long queryId) throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			service.deleteNamedQuery(queryId, locale);
			// Returns here so the SOAP path below is never reached in local mode.
			return;
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("deleteNamedQuery");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();

		// The parameter name is sent as the element name in the request. It is query_id here, but
		// queryID in getNamedQuery.
		Parameter queryIdParam = new Parameter("query_id", long.class, new Long(queryId), Constants.NS_URI_SOAP_ENC);
		params.addElement(queryIdParam);

		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
	}
/**
	List all of the Query Views names in the server.<p>

	@return String[] - A list of Query Views names in the DMServer.
*/

	public synchronized String[] getQueryViews() throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.getQueryViews(locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("getQueryViews");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();
		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			return (java.lang.String[])refValue.getValue();
		}
	}
/**
	List the Query Attribute names of the specified Query View.<p>

	@param queryViewName The name of the Query View.
	@return String[] - A list of Query Attribute names in the DMServer.
*/

	public synchronized String[] getQueryAttributeNames(String queryViewName) throws java.lang.Exception
	{
		String targetObjectURI = "urn:NamedQueryService";
		String SOAPActionURI = "";

		if (inServerJVM)
		{
			performLocalAuth();
			return service.getQueryAttributeNames(queryViewName, locale);
		}

		if (getURL() == null)
			throw new SOAPException(Constants.FAULT_CODE_CLIENT,
			"A URL must be specified via NamedQueryProxy.setEndPoint(URL).");

		// Build the call.
		addLocaleToCall();

		// Specify method and encoding style
		call.setMethodName("getQueryAttributeNames");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);

		java.util.Vector params = new java.util.Vector();

		Parameter queryNameParam = new Parameter("queryViewName", stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, queryViewName, Constants.NS_URI_SOAP_ENC);
		params.addElement(queryNameParam);
		call.setParams(params);
		Response resp = call.invoke(getURL(), SOAPActionURI);

		// Check the response.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		else
		{
			Parameter refValue = resp.getReturnValue();
			return (java.lang.String[])refValue.getValue();
		}
	}

	/**
	 * Creates the transport and the type mappings. It also decides, once per proxy, whether calls
	 * bypass SOAP and go to a local NamedQueryService.
	 */
	private Call createCall()
	{
		SOAPHTTPConnection soapHTTPConnection = new CookieSOAPHTTPConnection();

		if (userid != null)
		{
			soapHTTPConnection.setUserName(userid);
		}

		if (password != null)
		{
			soapHTTPConnection.setPassword(password);
		}

		if (locale != null)
		{
			// The locale is passed in the SOAP header by addLocaleToCall.
		}

		if (setTcpNoDelayMethod != null)
		{
			try
			{
				// Boolean.TRUE matches the single Boolean parameter type used in the getMethod
				// lookup. A failure here only leaves Nagle's algorithm enabled.
				setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[] { Boolean.TRUE });
			}
			catch (Exception ex)
			{

			}
		}

		Call call = new Call();
		call.setSOAPTransport(soapHTTPConnection);

		// Register the type mappings
		SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

		// Type mapping for Query
		XSDAnyTypeSerializer querySerializer = new XSDAnyTypeSerializer();
		// Each mapped type gets its own XSDAnyTypeSerializer instances for both directions. All
		// four types are registered under the SOAP encoding namespace with the api.dms.syrerio.com
		// type namespace.
		XSDAnyTypeSerializer queryDeserializer = new XSDAnyTypeSerializer();

		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
		                                       new QName ("http://api.dms.syrerio.com/", "Query"), queryClass == null ? queryClass = classForName("com.syrerio.dms.api.Query") : queryClass,
		                                       querySerializer,
		                                       queryDeserializer);

		// Type mapping for QueryClause
		XSDAnyTypeSerializer queryClauseSerializer = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer queryClauseDeserializer = new XSDAnyTypeSerializer();

		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
		                                       new QName ("http://api.dms.syrerio.com/", "QueryClause"), queryClauseClass == null ? queryClauseClass = classForName("com.syrerio.dms.api.QueryClause") : queryClauseClass,
		                                       queryClauseSerializer,
		                                       queryClauseDeserializer);

		// Type mapping for QueryExpression
		XSDAnyTypeSerializer queryExpressionSerializer = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer queryExpressionDeserializer = new XSDAnyTypeSerializer();

		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
		                                       new QName ("http://api.dms.syrerio.com/", "QueryExpression"), queryExpressionClass == null ? queryExpressionClass = classForName("com.syrerio.dms.api.QueryExpression") : queryExpressionClass,
		                                       queryExpressionSerializer,
		                                       queryExpressionDeserializer);

		// Type mapping for NamedQuery
		XSDAnyTypeSerializer namedQuerySerializer = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer namedQueryDeserializer = new XSDAnyTypeSerializer();

		smr.mapTypes(Constants.NS_URI_SOAP_ENC,
		                                       new QName ("http://api.dms.syrerio.com/", "NamedQuery"), namedQueryClass == null ? namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery") : namedQueryClass,
		                                       namedQuerySerializer,
		                                       namedQueryDeserializer);


		// Check whether to use local API.
		try
		{
			// Any failure here keeps the proxy in SOAP mode. That covers a missing bundle or key,
			// a bundle that is not property based, or a service class that cannot be created.
			PropertyResourceBundle configBundle = (PropertyResourceBundle)ResourceBundle.getBundle("Transaction");
			String useLocal = configBundle.getString("UseLocalAPI");

			if (useLocal.equalsIgnoreCase("true"))
			{
				service = (NamedQueryService)Class.forName("com.syrerio.dms.api.NamedQueryService").newInstance();
				System.out.println("Using local NamedQueryService");
				// createCall runs only from the constructors, and they never set locale, so local
				// mode always starts with the JVM default. A later setLocale replaces it.
				if (locale == null)
					locale = Locale.getDefault();
				// Set only after the service instance exists, so every method that checks this
				// flag can rely on service being non-null.
				inServerJVM = true;
			}
		}
		catch (Exception ex)
		{
		}

		return call;
	}

	/**
	 * Authenticates once per proxy, with the credentials and locale current at the first local
	 * call. If LocalAuth throws, the flag stays false and the next call tries again.
	 */
	private void performLocalAuth() throws SOAPException
	{
		if (!performedLocalAuth)
			LocalAuth.performLocalAuth(userid, password, locale);

		performedLocalAuth = true;
	}

	/**
	 * Builds a fresh header on every invocation. Its single Locale element carries
	 * locale.toString(), for example "en_US" for language en and country US, or just "en" when
	 * there is no country.
	 */
	private void addLocaleToCall()
	{

		if (locale != null)
		{
			// Pass the locale to the server in the SOAP header.
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.newDocument();
				Element loc_element = doc.createElement("Locale");
				Text txt = doc.createTextNode(locale.toString());
				loc_element.appendChild(txt);
				Header header = new Header();
				java.util.Vector entries = new java.util.Vector();
				entries.addElement(loc_element);
				header.setHeaderEntries(entries);
				call.setHeader(header);

			}
			catch (ParserConfigurationException p)
			{
				// Just don't set the locale in the header, don't throw exception either
				System.out.println("Warning - Exception creating xml element. Locale not passed to server. Exception = " + p);
			}
		}

		if (cookies != null)
		{
			// The cast holds because createCall always installs a CookieSOAPHTTPConnection as the
			// transport. The cookies are re-applied before each invocation.
			CookieSOAPHTTPConnection soapHTTPConnection = (CookieSOAPHTTPConnection) call.getSOAPTransport();
			soapHTTPConnection.setCookies(cookies);
			call.setSOAPTransport(soapHTTPConnection);
		}

	}

	/**
	 * Turns the checked ClassNotFoundException into an Error. This lets the lazy class lookups sit
	 * inside expressions in constructors and methods that declare no such exception; the Error
	 * propagates to the caller.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
