/*
 * Wraps a remote software-management service behind ordinary Java methods, so a caller gets string
 * arrays, Software objects and counts without handling SOAP messages. A constructor builds one
 * Call, with an HTTP transport, type mappings and optional credentials, and every operation reuses
 * it. Each operation then takes one of two paths. If a Transaction resource bundle turns on
 * UseLocalAPI, it authenticates once and calls an in-process SoftwareService. Otherwise it writes
 * the locale header and cookies onto the shared Call, sets the method name and parameters, invokes
 * the endpoint, and turns a SOAP fault into a SOAPException.
 */
package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.syrerio.dms.api.SoftwareService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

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
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.Cookie;
import org.apache.soap.transport.http.CookieSOAPHTTPConnection;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Every operation writes to the same Call object, setting the method name, parameters, header and
 * transport cookies before invoking it. That is why the operations and most setters are
 * synchronized on the proxy instance.
 */
public class SoftwareProxy {

	/**
	 * Built once by createCall in either constructor and reused for every request, so each request
	 * overwrites what the previous one set.
	 */
	private Call call;
	private URL url = null;
	/**
	 * Fallback endpoint string that getURL turns into a URL whenever no URL has been set.
	 */
	private String stringURL = "http://localhost:80/dmserver/servlet/rpcrouter";
	private String userid = null;
	private String password = null;
	private Locale locale = null;

	/**
	 * Stays null when the transport class has no setTcpNoDelay(Boolean); createCall then skips the
	 * call.
	 */
	private java.lang.reflect.Method setTcpNoDelayMethod;
	/**
	 * Set only by createCall when UseLocalAPI is true. It sends every operation to the local
	 * service instead of the network.
	 */
	private boolean inServerJVM = false;
	private SoftwareService service = null;
	/**
	 * Lets performLocalAuth run the local authentication only once per proxy instance.
	 */
	private boolean performedLocalAuth = false;
	/**
	 * Applied to the transport by addLocaleToCall before each remote request; null means no
	 * cookies are sent.
	 */
	private Cookie[] cookies = null;
	
    public SoftwareProxy() {
	/* Turn on TcpNoDelay. This is only done for
	* runtime environments that have the 'setTcpNoDelay' method on
	* SOAPHTTPConnection. 
	*/
	try
	{
	    // Each static Class field is loaded on first use and reused afterwards. If the method is
	    // absent, getMethod throws NoSuchMethodException, which is swallowed, and the field stays
	    // null.
	    setTcpNoDelayMethod = (soapHTTPConnectionClass == null ? (soapHTTPConnectionClass = loadClass("org.apache.soap.transport.http.SOAPHTTPConnection")) : soapHTTPConnectionClass).getMethod("setTcpNoDelay", new Class[] {booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass });
	}
	catch (Exception e)
	{
	    // Not supported -- ignore
	}
	// Must come after the lookup above, because createCall reads setTcpNoDelayMethod when it
	// configures the transport.
	call = createCall();
    }

    /**
     * Construct a web services interface specifying a user ID and password
     * @param String userid
     * @param String password
     */
	public SoftwareProxy ( String userid, String password ) {
		// The credentials are stored before createCall runs, because createCall copies them onto
		// the HTTP connection. Assigning them afterwards would leave the transport
		// unauthenticated.
		this.userid = userid;
		this.password = password;

		/* Turn on TcpNoDelay. This is only done for
		 * runtime environments that have the 'setTcpNoDelay' method on
		 * SOAPHTTPConnection. 
		 */
		try
		{
		    setTcpNoDelayMethod = (soapHTTPConnectionClass == null ? (soapHTTPConnectionClass = loadClass("org.apache.soap.transport.http.SOAPHTTPConnection")) : soapHTTPConnectionClass).getMethod("setTcpNoDelay", new Class[] {booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass });
		}
		catch (Exception e)
		{
		    // Not supported -- ignore
		}
		call = createCall();
	}
	
	/**
	 * Set the URL to use for the web services interface.
	 * @param The URL to be used for the web services interface.
	 */
	public synchronized void setEndPoint ( URL url ) {
		// Takes effect on the next request, because getURL reads this field every time. Passing
		// null makes getURL rebuild the URL from stringURL.
		this.url = url;
	}

	/**
	 * Retrieve the userid currently associated with the web service interface.
	 * @return String The user ID currently associated with the web service interface.
	 */
	public synchronized String getUserid ( ) {
		return userid;
	}

	/**
	 * Set the locale to be used for API calls.
	 * @param java.util.Locale
	 */
	public synchronized void setLocale ( Locale l ) {
		this.locale = l;
	}

	/**
	 * Retrieve the locale used for API calls. It may have been set via a call to setLocale(), otherwise
	 * null may be returned.
	 * @return The locale used for API calls, may be null if none was set.
	 */
	public Locale getLocale ( ) 
	{
	    return locale;
	}

	/**
	 * Set the cookies to be sent along with each request of this SoftwareProxy.
	 * @param cookies
	 */
	public synchronized void setCookies ( Cookie[] c ) {
		this.cookies = c;
	}

	/**
	 * Retrieve the cookies currently associated with the SoftwareProxy.
	 * @return Cookie[]
	 */
	public Cookie[] getCookies ( ) {
		return cookies;
	}

	/**
	 * Get the URL used for this interface.
	 * @return The URL set via setEndPoint(), otherwise the default router URL.
	 * @see getURL()
	 */
	public synchronized URL getEndPoint ( ) throws MalformedURLException
	{
		// Goes through getURL, so the caller sees the default endpoint even when setEndPoint was
		// never called.
		return getURL();
	}
	
    private URL getURL ( ) throws MalformedURLException {
		// The URL is built lazily and cached in this.url, so a malformed default string surfaces
		// as MalformedURLException on first use, not at construction.
		if ( (this.url == null) && (this.stringURL != null) && (this.stringURL.length() > 0) )
			this.url = new URL(this.stringURL);
		return this.url;
	}

    public synchronized java.lang.String [] getDeviceClasses()
throws Exception
    {

    // Every operation addresses the same service URI and sends an empty SOAPAction string.
    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    // The local path skips the URL check, the header and the cookies entirely, and passes the
    // locale as an explicit argument instead.
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.getDeviceClasses(locale);
	}
    
    // A SOAP client fault is raised before anything touches the Call when no endpoint can be
    // resolved.
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    // Must run before invoke: it rebuilds the Locale header and reapplies the cookies on the
    // shared Call for this request.
    addLocaleToCall();
        call.setMethodName("getDeviceClasses");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        // An empty vector is still set, so parameters left over from an earlier operation on the
        // shared Call are cleared.
        java.util.Vector params = new java.util.Vector();
        
        call.setParams(params);
	// The resolved URL is fetched again here; within one synchronized call it is the same cached
	// instance checked above.
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    // A fault in the response is rethrown with the server's fault code and fault string, so
	    // callers see remote failures as SOAPException.
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        // The return value is deserialized through the mapping registry and cast straight to the
        // declared type. An unexpected type surfaces as ClassCastException.
        return (java.lang.String [])refValue.getValue();
    }

    public synchronized java.lang.String [] getSoftwareTypes()
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.getSoftwareTypes(locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("getSoftwareTypes");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        return (java.lang.String [])refValue.getValue();
    }

    public synchronized java.lang.String [] getDeviceClassesForSoftwareType(java.lang.String sw_type)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.getDeviceClassesForSoftwareType(sw_type, locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("getDeviceClassesForSoftwareType");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        // The string is sent with SOAP encoding under the name sw_type, declared as
        // java.lang.String through the cached Class.
        Parameter swtypeParam = new Parameter("sw_type",  stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, sw_type,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(swtypeParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        return (java.lang.String [])refValue.getValue();
    }

    public synchronized com.syrerio.dms.api.Software getSoftware(long softwareID)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.getSoftware(softwareID, locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("getSoftware");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        // The primitive is boxed for the Parameter value but declared as long.class, so it is
        // serialized as a primitive long.
        java.lang.Long softwareIDTemp = new Long(softwareID);
        Parameter softwareIDParam = new Parameter("softwareID", long.class,  softwareIDTemp,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(softwareIDParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        return (com.syrerio.dms.api.Software)refValue.getValue();
    }

    public synchronized void updateSoftware(com.syrerio.dms.api.Software software)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    // Update returns nothing, so the local branch returns early instead of falling into the
	    // remote path.
	    service.updateSoftware(software, locale);
		return;
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("updateSoftware");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        Parameter softwareParam = new Parameter("software",  softwareClass == null ? (softwareClass = loadClass("com.syrerio.dms.api.Software")) : softwareClass, software,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(softwareParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}
    }

    /**
     * The userid and password arguments are sent as request data. They are separate from the
     * proxy's own credentials, which only authenticate the transport or the local session.
     */
    public synchronized long createSoftware(com.syrerio.dms.api.Software software, java.lang.String userid, java.lang.String password)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    // performLocalAuth uses the proxy's stored credentials, while the service receives the
	    // argument credentials passed to this method.
	    return service.createSoftware(software, userid, password, locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("createSoftware");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        Parameter softwareParam = new Parameter("software",  softwareClass == null ? (softwareClass = loadClass("com.syrerio.dms.api.Software")) : softwareClass, software,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(softwareParam);
        Parameter useridParam = new Parameter("userid",  stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, userid,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(useridParam);
        Parameter passwordParam = new Parameter("password",  stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, password,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(passwordParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        // The generated id comes back boxed as a Long and is unboxed here.
        return ((Long)refValue.getValue()).longValue();
    }

    public synchronized java.lang.String [] getQueryAttributeNames()
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.getQueryAttributeNames(locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("getQueryAttributeNames");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        return (java.lang.String [])refValue.getValue();
    }

    public synchronized com.syrerio.dms.api.Software [] getSoftwareFromQuery(com.syrerio.dms.api.Query queryParm)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    // On the local path the Query object goes directly to the service. On the remote path it
	    // is serialized with the XSDAnyTypeSerializer registered for Query in createCall.
	    return service.getSoftwareFromQuery(queryParm, locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("getSoftwareFromQuery");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        Parameter queryParmParam = new Parameter("queryParm",  queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass, queryParm,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(queryParmParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        return (com.syrerio.dms.api.Software [])refValue.getValue();
    }

    public synchronized int countSoftwareFromQuery(com.syrerio.dms.api.Query queryParm)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    return service.countSoftwareFromQuery(queryParm, locale);
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("countSoftwareFromQuery");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        Parameter queryParmParam = new Parameter("queryParm",  queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass, queryParm,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(queryParmParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}

        Parameter refValue = resp.getReturnValue();
   
        // The count comes back as an Integer and is unboxed. A null return value would throw
        // NullPointerException here.
        return ((Integer)refValue.getValue()).intValue();
    }

    public synchronized void deleteSoftware(long softwareID)
throws Exception
    {

    final String targetObjectURI = "urn:SoftwareService";
    final String SOAPActionURI = "";
    
    if (inServerJVM)
	{
	    performLocalAuth();
	    service.deleteSoftware(softwareID, locale);
		return;
	}
    
    if ( getURL() == null )
	    throw new SOAPException( Constants.FAULT_CODE_CLIENT,
							 "A URL must be specified via " +
							 "SoftwareProxy.setEndPoint(URL)." );

    addLocaleToCall();
        call.setMethodName("deleteSoftware");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        java.util.Vector params = new java.util.Vector();
        java.lang.Long softwareIDTemp = new Long(softwareID);
        // The identifier is sent under the wire name software_ID.
        Parameter softwareIDParam = new Parameter("software_ID", long.class,  softwareIDTemp,  "http://schemas.xmlsoap.org/soap/encoding/");
        params.addElement(softwareIDParam);
        
        call.setParams(params);
	Response resp = call.invoke(getURL(),SOAPActionURI);

	// Check the response.
	if ( resp.generatedFault () ) {
	    Fault fault = resp.getFault ();    
	    call.setFullTargetObjectURI (targetObjectURI);
	    throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
	}
    }



    /**
     * Builds the transport, registers the custom type mappings, then decides between local and
     * remote mode. It is called only from the constructors.
     */
    private Call createCall() {
	// The cookie-capable connection is required: addLocaleToCall later casts the Call's transport
	// to CookieSOAPHTTPConnection.
	SOAPHTTPConnection soapHTTPConnection = new CookieSOAPHTTPConnection();
	if ( userid != null )
		soapHTTPConnection.setUserName(userid);
	if ( password != null )
		soapHTTPConnection.setPassword(password);
	if ( locale != null ) {
	}

	if (setTcpNoDelayMethod != null) {
	    try
	    {
		// Reflection is used because setTcpNoDelay exists only on some versions of the transport
		// class. Any failure here leaves the default socket setting.
		setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[] { Boolean.TRUE });
	    }
	    catch (Exception e)
	    {
		// Ignore exceptions trying to set TcpNoDelay value 
	    }
	}
	
	Call call = new Call();
	call.setSOAPTransport(soapHTTPConnection);



	// Maps four API types to QNames in one namespace under SOAP encoding. Each mapping gets its
	// own serializer and deserializer pair, so these types can be sent as parameters and read back
	// from responses.
	SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
                       	XSDAnyTypeSerializer ser_1 = new XSDAnyTypeSerializer();
                        XSDAnyTypeSerializer deSer_1 = new XSDAnyTypeSerializer();
			smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/","Query"), queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass,ser_1,deSer_1 );
                       	XSDAnyTypeSerializer ser_2 = new XSDAnyTypeSerializer();
                        XSDAnyTypeSerializer deSer_2 = new XSDAnyTypeSerializer();
			smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/","Software"), softwareClass == null ? (softwareClass = loadClass("com.syrerio.dms.api.Software")) : softwareClass,ser_2,deSer_2 );
                       	XSDAnyTypeSerializer ser_6 = new XSDAnyTypeSerializer();
                        XSDAnyTypeSerializer deSer_6 = new XSDAnyTypeSerializer();
			smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/","QueryClause"), queryClauseClass == null ? (queryClauseClass = loadClass("com.syrerio.dms.api.QueryClause")) : queryClauseClass,ser_6,deSer_6 );
                       	XSDAnyTypeSerializer ser_10 = new XSDAnyTypeSerializer();
                        XSDAnyTypeSerializer deSer_10 = new XSDAnyTypeSerializer();
			smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/","QueryExpression"), queryExpressionClass == null ? (queryExpressionClass = loadClass("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass,ser_10,deSer_10 );
	// Use the local service when the Transaction bundle enables UseLocalAPI
	try {
		// A missing bundle, a missing key, a non-property bundle or a failed instantiation is
		// caught by the empty handler below, which leaves the proxy in remote mode.
		PropertyResourceBundle configBundle = (PropertyResourceBundle) ResourceBundle.getBundle("Transaction");
		String useLocal = configBundle.getString( "UseLocalAPI" );
		// The comparison ignores case, so "TRUE" and "True" also turn on local mode. Any other
		// value keeps remote mode.
		if ( useLocal.equalsIgnoreCase( "true" ) ) {
			// The service is created by reflection with its no-argument constructor.
			service = (SoftwareService) Class.forName( "com.syrerio.dms.api.SoftwareService" ).newInstance();
			System.out.println( "Using local SoftwareService" );
			// setLocale cannot have been called yet, because this runs inside a constructor. Local
			// mode therefore starts with the JVM default locale unless setLocale changes it later.
			if ( locale == null )
				locale = Locale.getDefault();
			inServerJVM = true;
		}
	} catch ( Exception e ) {
	}

	return call;
	
	}

    /**
     * Runs the local authentication with the stored userid, password and locale on the first local
     * operation only.
     */
    private void performLocalAuth ( ) throws SOAPException {
    	if ( !performedLocalAuth )
    		LocalAuth.performLocalAuth(userid, password, locale);
    	// The flag is set only after LocalAuth returns. If LocalAuth throws, the flag stays false
    	// and the next operation tries again.
    	performedLocalAuth = true;
    }

    // Pass the locale, if set, to the server as a SOAP header entry,
    // and attach any cookies to the transport.
    private void addLocaleToCall ( ) { 
    // With no locale set, no new header is built, and whatever header the Call already carries is
    // left unchanged.
    if ( locale != null ) {
	    DocumentBuilderFactory factory = null;
	    DocumentBuilder builder = null;
	    Document doc = null;
	    Element loc_element = null;
	    Text txt = null;
	    Header header = null;
	    java.util.Vector entries = null;

	try {
	    factory = DocumentBuilderFactory.newInstance();
	    builder = factory.newDocumentBuilder();
	    doc = builder.newDocument();
	    loc_element = doc.createElement("Locale"); 
	    // The element text is Locale.toString(); for example, Locale.US is sent as en_US.
	    txt = doc.createTextNode(locale.toString()); 
	    loc_element.appendChild(txt);
	    header = new Header(); 
	    entries = new java.util.Vector(); 
	    entries.addElement(loc_element);
	    header.setHeaderEntries(entries); 
	    // The Locale element becomes the only header entry, replacing the header from any earlier
	    // request.
	    call.setHeader(header); 
	}
	catch (ParserConfigurationException p) {
		// If a parser cannot be configured, the request still goes out, without the locale header.
		System.out.println("Warning - Exception creating xml element. Locale not passed to server. Exception = "+p);
	}
	}

	// When cookies is null, the transport keeps the cookies it already holds.
	if (cookies != null)
	{
	    // There are cookies available to be sent back to the server,
	    // so set them on the CookieSOAPHTTPConnection.
	    
	    CookieSOAPHTTPConnection soapHTTPConnection = (CookieSOAPHTTPConnection) call.getSOAPTransport();
	    soapHTTPConnection.setCookies(cookies);
	    // Putting the same connection back on the Call is harmless, because it is the object just
	    // read from it.
	    call.setSOAPTransport(soapHTTPConnection);
	}
	
    }

    /**
     * Class objects loaded lazily and shared by all instances; each is filled the first time it is
     * found null.
     */
    static java.lang.Class booleanClass, soapHTTPConnectionClass, stringClass, softwareClass, queryClass, queryClauseClass, queryExpressionClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error. Callers can therefore
     * use it inside expressions without catching ClassNotFoundException.
     */
    static java.lang.Class loadClass(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

}
