package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.JobService;
import com.syrerio.dms.api.Query;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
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
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.Cookie;
import org.apache.soap.transport.http.CookieSOAPHTTPConnection;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * this is a JobProxy that is packaged with the client application to remote
 * the JobService calls
 */
public class JobProxy {
	
	
	/**
	 * Stays null until setEndPoint or the first getURL, which fills it from stringURL.
	 */
	private URL url = null;
	/**
	 * user id used to authenticate with the JobService
	 */
	private String userid = null;

	/**
	 * Used for HTTP authentication on the connection and for local authentication.
	 */
	private String password = null;
	/**
	 * locale to be passed to the jobService for localizing messages. This value
	 * will automatically be passed to the JobService.
	 */
	private Locale locale = null;
	/**
	 * default url used to invoke the JobService
	 */
	private String stringURL = "http://localhost:80/dmserver/servlet/rpcrouter";
	/**
	 * One Call is kept for the lifetime of the proxy. Its transport carries the credentials given
	 * at construction.
	 */
	private Call call;
	private Method setTcpNoDelayMethod;
	/**
	 * Set only by createCall. When true, every public request method bypasses SOAP.
	 */
	private boolean inServerJVM = false; // true if calls go directly to a
	// local JobService.

	private JobService service = null; // reference to the local JobService.

	/**
	 * Never reset, so authentication happens once per proxy no matter how many local calls follow.
	 */
	private boolean performedLocalAuth = false; // keeps track of whether the
	// local authentication has been
	// performed.

	private Cookie[] cookies = null;

	public JobProxy() {
		try {
			// setTcpNoDelay is looked up reflectively because not every soap.jar has it. If the
			// method is missing, the field stays null and createCall skips it. A missing class
			// still escapes here as NoClassDefFoundError from loadClass.
			setTcpNoDelayMethod = loadClass("org.apache.soap.transport.http.SOAPHTTPConnection").getMethod("setTcpNoDelay", new Class[] { loadClass("java.lang.Boolean") });
		} catch (Exception e) {
			// setTcpNoDelay not supported in this soap.jar!
		}
		// setTcpNoDelayMethod must be looked up before this call, because createCall applies it to
		// the new connection. createCall also decides whether this proxy talks to a local
		// JobService instead of the web service.
		call = createCall();
	}

	/**
	 * constructs a proxy based on the user id.
	 * 
	 * @param userid @param password
	 */
	public JobProxy(String userid, String password) {
		// The credentials are stored before createCall runs because createCall reads them into the
		// HTTP connection. Remote calls do not read them again after that; only the local
		// authentication path reads these fields later.
		this.userid = userid;
		this.password = password;
		try {
			setTcpNoDelayMethod = loadClass("org.apache.soap.transport.http.SOAPHTTPConnection").getMethod("setTcpNoDelay", new Class[] { loadClass("java.lang.Boolean") });
		} catch (Exception e) {
			// setTcpNoDelay not supported in this soap.jar!
		}
		// Same order as the no-arg constructor. userid and password are already set here, so
		// createCall can copy them into the HTTP connection.
		call = createCall();
	}

	/**
	 * used to setEndpoint () to another endpoint URL
	 * 
	 * @param url
	 */
	public synchronized void setEndPoint(URL url) {
		// Takes effect on the next request, because every request reads the endpoint through
		// getURL.
		this.url = url;
	}

	/**
	 * get the userid associated with the JobService proxy
	 * 
	 * @return userID. returns null if not specified
	 */
	public synchronized String getUserid() {
		return userid;
	}

	/**
	 * locale to be passed to the JobService for localizing messages
	 * 
	 * @param l
	 */
	public synchronized void setLocale(Locale l) {
		locale = l;
	}

	/**
	 * get the locale to be passed to the JobService for localizing messages
	 * 
	 * @return locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * set cookies to be passed to the JobService for authentication purposes in
	 * a WAS container
	 * 
	 * @param c
	 */
	public synchronized void setCookies(Cookie[] c) {
		cookies = c;
	}

	/**
	 * get cookies to be passed to the JobService for authentication purposes in
	 * a WAS container
	 * 
	 * @return cookies
	 */
	public Cookie[] getCookies() {
		return cookies;
	}

	/**
	 * returns the endpoint url currently assigned to the JobService
	 * 
	 * @return endpoint url. returns the default url if it has not been set
	 */
	public synchronized URL getEndPoint() throws MalformedURLException {
		// getURL may write url, so this getter is synchronized like the setter.
		return getURL();
	}

	/**
	 * The first time no endpoint has been set, this parses stringURL and caches the result in url.
	 * After setEndPoint(null), the next request falls back to stringURL again. It returns null
	 * only when url is unset and stringURL is null or empty.
	 */
	private URL getURL() throws MalformedURLException {
		if (this.url == null && this.stringURL != null && this.stringURL.length() > 0)
			this.url = new URL(this.stringURL);
		return this.url;
	}

	/**
	 * getJobParmMetaData() retrieves the meta data for the specified device class
	 * and job type.
	 * 
	 * @param deviceClassName
	 *            device class name
	 * @param jobType
	 *            job type
	 * @return the metadata element
	 * @throws SOAPException
	 */
	public synchronized Element getJobParmMetaData(String deviceClassName, String jobType) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		// In local mode, each call authenticates once through performLocalAuth and then delegates
		// straight to the JobService with the current locale. No URL, SOAP header or cookies are
		// used on this path.
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobParmMetaData(deviceClassName, jobType, locale);
		}
		// The endpoint is checked only on the remote path. Local mode returns before this point,
		// so it works without any endpoint.
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobParmMetaData");
		call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
		call.setTargetObjectURI(targetObjectURI);
		// Only the method is set to literal XML encoding, which is why the return value is cast to
		// a DOM Element. The two String parameters still name SOAP encoding explicitly.
		Vector params = new Vector();
		Parameter deviceClassNameParam = new Parameter("deviceClassName", loadClass("java.lang.String"), deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceClassNameParam);
		Parameter jobTypeParam = new Parameter("jobType", loadClass("java.lang.String"), jobType, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobTypeParam);
		call.setParams(params);
		// The method name, params and header all live on the one shared call. The synchronized
		// methods rely on that lock to keep one request's settings from mixing with another's.
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			// A server fault is rethrown as a SOAPException carrying the server's own fault code
			// and fault string.
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((Element) refValue.getValue());
	}

	/**
	 * get jobs based on a query
	 * 
	 * @param queryParm
	 *            is the query provided by the client
	 * @return Job[] returns a Job[] collection of job based on the query
	 */
	public synchronized Job[] getJobsFromQuery(Query queryParm) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobsFromQuery(queryParm, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobsFromQuery");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter queryParmParam = new Parameter("queryParm", loadClass("com.syrerio.dms.api.Query"), queryParm, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(queryParmParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((Job[]) refValue.getValue());
	}

	/**
	 * getNamedQueries() retrieves the list of predefined named queries that can
	 * be used for searching the repository.
	 * 
	 * @return String[]
	 * @throws SOAPException
	 */
	public synchronized String[] getNamedQueries() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getNamedQueries(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getNamedQueries");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		// An empty parameter list still replaces the params left over from the previous request on
		// the shared call.
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * getDeviceClasses() retrieves the list of registered device classes that
	 * can be searched.
	 * 
	 * @return String[]
	 * @throws SOAPException
	 */
	public synchronized String[] getDeviceClasses() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getDeviceClasses(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getDeviceClasses");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * getJobTargetScopeValues() retrieves the list of allowable job target
	 * scope / interval values.
	 * 
	 * @return String[] an array of String values representing the allowable job
	 *         scope / interval values
	 */
	public synchronized String[] getJobTargetScopeValues() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobTargetScopeValues(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobTargetScopeValues");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * creates a job based on job configuration data passed from a Job object
	 * 
	 * @param job
	 * @return long - jobID of the job
	 */
	public synchronized long createJob(Job job) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return (service.createJob(job, locale));
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("createJob");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter jobParam = new Parameter("job", loadClass("com.syrerio.dms.api.Job"), job, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		// The id comes back boxed as a Long and is unboxed here. A fault-free response with no
		// return value would throw NullPointerException at this line.
		return (((Long) refValue.getValue()).longValue());
	}

	/**
	 * getJobParmKeys() retrieves the list of parmKey values applicable for the
	 * specified device class and job type.
	 * 
	 * @param deviceClassName
	 *            the class name of the device.
	 * @param jobType
	 *            a String value representing the job type. this parameter may
	 *            be null.
	 * @return String[] an array of String values representing the allowable
	 *         parmKey values
	 * @throws SOAPException
	 */
	public synchronized String[] getJobParmKeys(String deviceClassName, String jobType) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobParmKeys(deviceClassName, jobType, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobParmKeys");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter deviceClassNameParam = new Parameter("deviceClassName", loadClass("java.lang.String"), deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceClassNameParam);
		Parameter jobTypeParam = new Parameter("jobType", loadClass("java.lang.String"), jobType, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobTypeParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * getNotificationPolicy() retrieves the notification policy for the
	 * specified device class and job type.
	 * 
	 * @param deviceClassName
	 *            the class name of the device.
	 * @param jobType
	 *            a String value representing the job type. this parameter may
	 *            be null.
	 * @return String a String value representing the allowable notification
	 *         policy.
	 * @throws SOAPException
	 */
	public synchronized String getNotificationPolicy(String deviceClassName, String jobType) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getNotificationPolicy(deviceClassName, jobType, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getNotificationPolicy");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter deviceClassNameParam = new Parameter("deviceClassName", loadClass("java.lang.String"), deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceClassNameParam);
		Parameter jobTypeParam = new Parameter("jobType", loadClass("java.lang.String"), jobType, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobTypeParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String) refValue.getValue());
	}

	/**
	 * getJobIntervalUnits() retrieves the list of valid values for intervalUnit.
	 * 
	 * @return String[] an array of String values representing the allowable
	 *         interval unit values.
	 * @throws SOAPException
	 */
	public synchronized String[] getJobIntervalUnits() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobIntervalUnits(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobIntervalUnits");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * deletes a job from the repository
	 * 
	 * @param jobId
	 *            is the identifier of the job
	 */

	public synchronized void deleteJob(long jobId) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			service.deleteJob(jobId, locale);
			return;
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("deleteJob");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		// The parameter is declared as primitive long (Long.TYPE) and carries a boxed value. Its
		// name on the wire is job_id, not the Java parameter name.
		Parameter jobIdParam = new Parameter("job_id", Long.TYPE, new Long(jobId), "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobIdParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
	}

	/**
	 * getQueryAttributeNames() retrieves the list of allowable job search
	 * attribute names that can be used in to specify queries to search the
	 * repository.
	 * 
	 * @return String[] an array of String values representing the allowable
	 *         job_query attribute names.
	 * @throws SOAPException
	 */
	public synchronized String[] getQueryAttributeNames() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getQueryAttributeNames(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getQueryAttributeNames");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * cancel the execution of a job
	 * 
	 * @param jobId
	 */

	public synchronized void cancelJob(long jobId) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			service.cancelJob(jobId, locale);
			return;
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("cancelJob");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		// The wire name is job_id, the same as in deleteJob.
		Parameter jobIdParam = new Parameter("job_id", Long.TYPE, new Long(jobId), "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobIdParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
	}

	/**
	 * get the number of jobs based on a query
	 * 
	 * @param queryParm
	 *            is the query provided by the client
	 * @return int the number of jobs based on the query
	 */
	public synchronized int countJobsFromQuery(Query queryParm) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.countJobsFromQuery(queryParm, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("countJobsFromQuery");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter queryParmParam = new Parameter("queryParm", loadClass("com.syrerio.dms.api.Query"), queryParm, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(queryParmParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		// The count comes back as a boxed Integer and is unboxed here.
		return (((Integer) refValue.getValue()).intValue());
	}

	/**
	 * getJob() by the job ID
	 * 
	 * @param jobID
	 * @return Job - job object for jobID.
	 */
	public synchronized Job getJob(long jobID) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJob(jobID, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJob");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		// The wire name here is jobID, unlike job_id in deleteJob and cancelJob.
		Parameter jobIDParam = new Parameter("jobID", Long.TYPE, new Long(jobID), "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobIDParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((Job) refValue.getValue());
	}

	/**
	 * getJobTypes() retrieves the list of allowable job type values for the
	 * specified device class.
	 * 
	 * @param deviceClassName
	 *            the class name of the device.
	 * @return String[] an array of String values representing the allowable job
	 *         type values for the specified device class.
	 * @throws SOAPException
	 */
	public synchronized String[] getJobTypes(String deviceClassName) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobTypes(deviceClassName, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobTypes");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter deviceClassNameParam = new Parameter("deviceClassName", loadClass("java.lang.String"), deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceClassNameParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * get a list of jobs based on device id
	 * 
	 * @param deviceId
	 * @return Job[] returns a Job[] collection of jobs for specific device
	 */
	public synchronized Job[] getJobsForDevice(long deviceId) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobsForDevice(deviceId, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobsForDevice");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		// The wire name is device_id, declared as primitive long.
		Parameter deviceIdParam = new Parameter("device_id", Long.TYPE, new Long(deviceId), "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceIdParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((Job[]) refValue.getValue());
	}

	/**
	 * getJobStatusValues() retrieves the list of valid values for jobStatus.
	 * 
	 * @return String[] an array of String values representing the allowable job
	 *         status values.
	 */
	public synchronized String[] getJobStatusValues() throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobStatusValues(locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobStatusValues");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * getJobParmChoices() retrieves the list of parmChoice values applicable
	 * for the specified parmKey, device class and job type.
	 * 
	 * @param parmKey
	 *            the parmKey value.
	 * @param deviceClassName
	 *            the class name of the device.
	 * @param jobType
	 *            a String value representing the job type. this parameter may
	 *            be null.
	 * @param device_id
	 *            the identifier of the device.
	 * @return String[] an array of String values representing the allowable
	 *         parmChoice values.
	 */
	public synchronized String[] getJobParmChoices(String parmKey, String deviceClassName, String jobType, long device_id) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.getJobParmChoices(parmKey, deviceClassName, jobType, device_id, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via JobProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("getJobParmChoices");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		Parameter parmKeyParam = new Parameter("parmKey", loadClass("java.lang.String"), parmKey, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(parmKeyParam);
		Parameter deviceClassNameParam = new Parameter("deviceClassName", loadClass("java.lang.String"), deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(deviceClassNameParam);
		Parameter jobTypeParam = new Parameter("jobType", loadClass("java.lang.String"), jobType, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(jobTypeParam);
		// device_id is sent last, after the three String parameters, as a primitive long.
		Parameter devIdParam = new Parameter("device_id", Long.TYPE, new Long(device_id), "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(devIdParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * LookupTranslatedString() is used to obtain translated strings from
	 * properties files.
	 * 
	 * @param keys
	 *            an array of String values to use a keys into the resource
	 *            bundle.
	 * @param resourceName
	 *            the name of the resource to load the strings from.
	 * @return String[] an array of String values representing the translated
	 *         values for the specified keys.
	 */
	public synchronized String[] LookupTranslatedString(String keys[], String resourceName) throws Exception {
		String targetObjectURI = "urn:JobService";
		String SOAPActionURI = "";
		if (this.inServerJVM) {
			this.performLocalAuth();
			return service.LookupTranslatedString(keys, resourceName, locale);
		}
		if (this.getURL() == null) {
			throw (new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via DeviceProxy.setEndPoint(URL)."));
		}
		addLocaleToCall();
		call.setMethodName("LookupTranslatedString");
		call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
		call.setTargetObjectURI(targetObjectURI);
		Vector params = new Vector();
		// "[Ljava.lang.String;" is the JVM class name of String[], so keys is sent as a
		// SOAP-encoded string array.
		Parameter keysParam = new Parameter("keys", loadClass("[Ljava.lang.String;"), keys, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(keysParam);
		Parameter resourceNameParam = new Parameter("resourceName", loadClass("java.lang.String"), resourceName, "http://schemas.xmlsoap.org/soap/encoding/");
		params.addElement(resourceNameParam);
		call.setParams(params);
		Response resp = call.invoke(this.getURL(), SOAPActionURI);
		// Check the response.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			call.setFullTargetObjectURI(targetObjectURI);
			throw (new SOAPException(fault.getFaultCode(), fault.getFaultString()));
		}
		Parameter refValue = resp.getReturnValue();
		return ((String[]) refValue.getValue());
	}

	/**
	 * Builds the single Call that every request reuses. It sets up the transport, credentials and
	 * type mappings. It then reads UseLocalAPI from the Transaction bundle, and when that value is
	 * "true" it switches this proxy to direct calls on a local JobService.
	 */
	private Call createCall() {
		SOAPHTTPConnection soapHTTPConnection = new CookieSOAPHTTPConnection();
		// Credentials are only set when present. A proxy built with the no-arg constructor sends
		// none over HTTP.
		if (userid != null) {
			soapHTTPConnection.setUserName(userid);
		}
		if (password != null) {
			soapHTTPConnection.setPassword(password);
		}
		// The option is only applied when the lookup succeeded. If the reflective invoke fails,
		// the connection keeps its default setting.
		if (setTcpNoDelayMethod != null) {
			try {
				setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[] { Boolean.TRUE });
			} catch (Exception e) {
				// setTcpNoDelay not supported in this soap.jar!
			}
		}
		Call call = new Call();
		call.setSOAPTransport(soapHTTPConnection);
		// Create and initialize the SOAP mapping registry.
		SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
		XSDAnyTypeSerializer ser_0 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deSer_0 = new XSDAnyTypeSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "Job"), JobProxy.loadClass("com.syrerio.dms.api.Job"), ser_0, deSer_0);

		XSDAnyTypeSerializer ser_2 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deSer_2 = new XSDAnyTypeSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "Query"), JobProxy.loadClass("com.syrerio.dms.api.Query"), ser_2, deSer_2);

		XSDAnyTypeSerializer ser_7 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deSer_7 = new XSDAnyTypeSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "QueryClause"), JobProxy.loadClass("com.syrerio.dms.api.QueryClause"), ser_7, deSer_7);

		XSDAnyTypeSerializer ser_11 = new XSDAnyTypeSerializer();
		XSDAnyTypeSerializer deSer_11 = new XSDAnyTypeSerializer();
		smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "QueryExpression"), JobProxy.loadClass("com.syrerio.dms.api.QueryExpression"), ser_11, deSer_11);
		// see if we should do direct calls to the JobService rather
		// than using the web service.
		try {
			// Any failure in this block falls through to the catch and leaves inServerJVM false,
			// so the proxy stays on the web service. That covers a missing bundle or key, a bundle
			// that is not a PropertyResourceBundle, or a JobService that cannot be created.
			PropertyResourceBundle configBundle = (PropertyResourceBundle) ResourceBundle.getBundle("Transaction");
			String useLocal = configBundle.getString("UseLocalAPI");
			if (useLocal.equalsIgnoreCase("true")) {
				// The JobService is created by name through its no-arg constructor.
				service = (JobService) Class.forName("com.syrerio.dms.api.JobService").newInstance();
				System.out.println("Using local JobService");
				// This runs during construction, while locale is still null, so local mode always
				// starts with the JVM default locale. setLocale can replace it later.
				if (locale == null)
					locale = Locale.getDefault();
				inServerJVM = true;
			}
		} catch (Exception e) {
			// local API not available; the web service is used
		}
		return (call);
	}

	/**
	 * Authenticates through LocalAuth at most once per proxy. If LocalAuth throws, the flag is not
	 * set, so the next local call tries again.
	 */
	private void performLocalAuth() throws SOAPException {
		// authenticate once with the userid and password before local calls
		if (!performedLocalAuth) {
			LocalAuth.performLocalAuth(this.userid, this.password, this.locale);
		}
		performedLocalAuth = true;
	}

	/**
	 * Prepares the shared call for the next request. It puts the current locale into a Locale SOAP
	 * header entry and hands any cookies to the HTTP transport. It must run before invoke, because
	 * both settings are read when the request is sent.
	 */
	private void addLocaleToCall() {
		// A null locale leaves the header untouched, so the call keeps whatever header an earlier
		// request put on it.
		if (locale != null) {
			// add the locale to the SOAP header
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder;
				builder = factory.newDocumentBuilder();
				Document doc = builder.newDocument();
				// Create Locale element and append to Document
				Element loc_element = doc.createElement("Locale");
				// add text to the locale Element
				Text txt = doc.createTextNode(locale.toString());
				loc_element.appendChild(txt);
				// A new Header replaces the previous one, so exactly one Locale entry is sent.
				Header header = new Header();
				Vector entries = new Vector();
				entries.addElement(loc_element);
				header.setHeaderEntries(entries);
				call.setHeader(header);
			} catch (ParserConfigurationException p) {
				// If no parser can be configured, the request still goes out, only without the
				// locale header.
				System.out.println("Warning - Exception creating xml element. Locale not passed to server. Exception = " + p);
			}
		}
		if (cookies != null) {
			// The cookies are handed to the transport again before every request, so a later
			// setCookies takes effect on the next call.
			CookieSOAPHTTPConnection soapHTTPConnection = (CookieSOAPHTTPConnection) call.getSOAPTransport();
			soapHTTPConnection.setCookies(cookies);
			call.setSOAPTransport(soapHTTPConnection);
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which is unchecked. An Error is not
	 * caught by catch (Exception) blocks, including the ones in the constructors.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
