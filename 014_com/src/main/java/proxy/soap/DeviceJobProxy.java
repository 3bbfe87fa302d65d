package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceJobService;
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
 * Client for DeviceJobService. It either sends SOAP RPC calls to the configured endpoint or, in
 * local mode, calls a DeviceJobService instance directly. Public operations are synchronized
 * because they all mutate the single shared Call.
 */
public class DeviceJobProxy {
  private Call                     call;
  private URL                      url              = null;
  private String                   userid           = null;
  private String                   password         = null;
  private Locale                   locale           = null;
  /**
   * Default endpoint, used only while no URL has been set through setEndPoint.
   */
  private String                   stringURL        = "http://localhost:80/dmserver/servlet/rpcrouter";
  private Method                   setTcpNoDelayMethod;
  /**
   * Set only by createCall, once the local-API switch in the Transaction bundle is read.
   */
  private boolean                  inServerJVM      = false;
  private DeviceJobService         service          = null;
  private boolean                  performedLocalAuth = false;
  private Cookie[]                 cookies          = null;

  /**
   * Class objects filled in lazily on first use. Two threads racing here can only repeat the
   * lookup and store the same Class.
   */
  static Class booleanClass;
  static Class soapHttpConnectionClass;
  static Class queryClass;
  static Class stringClass;
  static Class stringArrayClass;
  static Class deviceJobClass;
  static Class queryClauseClass;
  static Class queryExpressionClass;

  /**
   * The setTcpNoDelay lookup must finish before createCall, which only applies it when the Method
   * was found. Any lookup Exception leaves it null and the option is skipped.
   */
  public DeviceJobProxy() {
    try {
      setTcpNoDelayMethod =
        (soapHttpConnectionClass != null
           ? soapHttpConnectionClass
           : (soapHttpConnectionClass = classForName("org.apache.soap.transport.http.SOAPHTTPConnection"))).
             getMethod("setTcpNoDelay",
                       new Class[] {booleanClass != null
                                      ? booleanClass
                                      : (booleanClass = classForName("java.lang.Boolean"))});
            }
    catch (Exception exception) {}
    call = createCall();
  }

  /**
   * Credentials must be stored before createCall, because it copies them onto the HTTP connection.
   * There is no setter, so they are fixed for the life of this proxy.
   */
  public DeviceJobProxy(String userid, String password) {
    this.userid   = userid;
    this.password = password;
    try {
      setTcpNoDelayMethod =
        (soapHttpConnectionClass != null
           ? soapHttpConnectionClass
           : (soapHttpConnectionClass = classForName("org.apache.soap.transport.http.SOAPHTTPConnection"))).
             getMethod("setTcpNoDelay",
                       new Class[] {booleanClass != null
                                      ? booleanClass
                                      : (booleanClass = classForName("java.lang.Boolean"))});
            }
    catch (Exception exception) {}
    call = createCall();
  }

  /**
   * A null URL makes the next call fall back to the default stringURL.
   */
  public synchronized void setEndPoint(URL newURL) {
    url = newURL;
  }

  public synchronized String getUserid() {
    return userid;
  }

  public synchronized void setLocale(Locale newLocale) {
    locale = newLocale;
  }

  public Locale getLocale() {
	  return(locale);
  }

  /**
   * The array is applied to the transport only on remote calls, inside addLocaleToCall; local mode
   * never uses it.
   */
  public synchronized void setCookies(Cookie[] cookieArray) {
    cookies = cookieArray;
  }

  public Cookie[] getCookies() {
	  return(cookies);
  }

  public synchronized URL getEndPoint() throws MalformedURLException {
    return (getURL());
  }

  /**
   * Parses stringURL once and caches the result in url. A MalformedURLException propagates to the
   * caller.
   */
  private URL getURL() throws MalformedURLException {
    if ((url == null) && (stringURL != null) && (stringURL.length() > 0)) {
      url = new URL (stringURL);
    }
    return url;
  }

  /**
   * Local mode is checked before the endpoint, so it works with no URL set. The remote path
   * re-sets the method name, encoding style, target and params on the shared Call, because each
   * call leaves its values behind.
   */
  public synchronized DeviceJob getDeviceJob(long jobID,long deviceID) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getDeviceJob(jobID,deviceID,locale));
        }

        // getURL only returns null when no endpoint was set and stringURL is null or empty.
        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        // Refreshes the locale header and cookies on the shared Call before each remote
        // invocation.
        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getDeviceJob");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             jobIDParm = new Parameter("jobID",long.class, new Long(jobID), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIDParm);

        Parameter
             deviceIDParm = new Parameter("deviceID",long.class, new Long(deviceID), Constants.NS_URI_SOAP_ENC );
             params.addElement(deviceIDParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        // A server fault becomes a SOAPException carrying the server's fault code and string.
        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            // The cast relies on the DeviceJob mapping registered in createCall to deserialize the
            // return value.
            return((DeviceJob)refValue.getValue());
        }

  }


  public synchronized void createDeviceJob(long jobID,long deviceID) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          service.createDeviceJob(jobID,deviceID,locale);
          return;
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("createDeviceJob");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             jobIDParm = new Parameter("jobID",long.class, new Long(jobID), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIDParm);

        Parameter
             deviceIDParm = new Parameter("deviceID",long.class, new Long(deviceID), Constants.NS_URI_SOAP_ENC );
             params.addElement(deviceIDParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        }

  }

  public synchronized String[] getDeviceJobCompletionValues() throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getDeviceJobCompletionValues(locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getDeviceJobCompletionValues");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            return((String[])refValue.getValue());
        }

  }

  public synchronized DeviceJob[] getDeviceJobsFromQuery(Query queryParm) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getDeviceJobsFromQuery(queryParm,locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getDeviceJobsFromQuery");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        // The Query bean is serialized through the mappings registered in createCall, including
        // those for its QueryClause and QueryExpression parts.
        Parameter
             queryParmParm = new Parameter("queryParm",queryClass != null
                                            ? queryClass
                                            : (queryClass = classForName("com.syrerio.dms.api.Query")), queryParm, Constants.NS_URI_SOAP_ENC );
             params.addElement(queryParmParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            return((DeviceJob[])refValue.getValue());
        }

  }

  public synchronized String[] getQueryAttributeNames() throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getQueryAttributeNames(locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getQueryAttributeNames");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            return((String[])refValue.getValue());
        }

  }

  public synchronized int countDeviceJobsFromQuery(Query queryParm) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.countDeviceJobsFromQuery(queryParm,locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("countDeviceJobsFromQuery");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             queryParmParm = new Parameter("queryParm",queryClass != null
                                            ? queryClass
                                            : (queryClass = classForName("com.syrerio.dms.api.Query")), queryParm, Constants.NS_URI_SOAP_ENC );
             params.addElement(queryParmParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            // The server must return an int. A null return value would surface here as a
            // NullPointerException on unboxing.
            return((Integer)refValue.getValue()).intValue();
        }

  }

  public synchronized Element getDeviceJobSummary(long jobId) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getDeviceJobSummary(jobId,locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getDeviceJobSummary");

        // Set the encoding style of the call.
        call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             jobIdParm = new Parameter("job_id",long.class, new Long(jobId), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIdParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            return((Element)refValue.getValue());
        }

  }

  public synchronized void deleteDeviceJob(long jobId,long deviceId) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          service.deleteDeviceJob(jobId,deviceId,locale);
          return;
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("deleteDeviceJob");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        // This method sends job_id and device_id, not the jobID and deviceID names used by
        // getDeviceJob and createDeviceJob. The element names are part of what the server matches.
        Parameter
             jobIdParm = new Parameter("job_id",long.class, new Long(jobId), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIdParm);

        Parameter
             deviceIdParm = new Parameter("device_id",long.class, new Long(deviceId), Constants.NS_URI_SOAP_ENC );
             params.addElement(deviceIdParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        }

  }

  public synchronized Element getDeviceJobStatus(long jobId,long deviceId) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.getDeviceJobStatus(jobId,deviceId,locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("getDeviceJobStatus");

        // Set the encoding style of the call.
        call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             jobIdParm = new Parameter("job_id",long.class, new Long(jobId), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIdParm);

        Parameter
             deviceIdParm = new Parameter("device_id",long.class, new Long(deviceId), Constants.NS_URI_SOAP_ENC );
             params.addElement(deviceIdParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            return((Element)refValue.getValue());
        }

  }

  /**
   * The String parameter url shadows the endpoint field, so inside this method url is the value
   * sent to the server, while getURL() still reads the field.
   */
  public synchronized long registerForJobCompletion(long jobID,long deviceID,String url,String[] status) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          return(service.registerForJobCompletion(jobID,deviceID,url,status,locale));
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("registerForJobCompletion");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             jobIdParm = new Parameter("jobID",long.class, new Long(jobID), Constants.NS_URI_SOAP_ENC );
             params.addElement(jobIdParm);

        Parameter
             deviceIDParm = new Parameter("deviceID",long.class, new Long(deviceID), Constants.NS_URI_SOAP_ENC );
             params.addElement(deviceIDParm);

        Parameter
             urlIDParm = new Parameter("url",stringClass != null
                                            ? stringClass
                                            : (stringClass = classForName("java.lang.String")), url, Constants.NS_URI_SOAP_ENC );
             params.addElement(urlIDParm);

        // "[Ljava.lang.String;" is the JVM binary name of String[].
        Parameter
             statusParm = new Parameter("status",stringArrayClass != null
                                            ? stringArrayClass
                                            : (stringArrayClass = classForName("[Ljava.lang.String;")), status, Constants.NS_URI_SOAP_ENC );
             params.addElement(statusParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        } else {
            // Retrieve the value returned by the call.
            Parameter refValue = resp.getReturnValue();
            // The notification id comes back boxed as a Long; keep it for
            // deregisterForJobCompletion.
            return((Long)refValue.getValue()).longValue();
        }

  }

  public synchronized void deregisterForJobCompletion(long notificationID) throws Exception {
    // Compose the SOAP method call to the server.
    final String targetObjectURI="urn:DeviceJobService";
    final String SOAPActionURI="";
    Vector params;

        if (inServerJVM) {
          performLocalAuth();
          service.deregisterForJobCompletion(notificationID,locale);
          return;
        }

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                    "A URL must be specified " +
                                    "via DeviceJobProxy.setEndPoint(URL).");

        addLocaleToCall();

        // Set the name of the method to invoke.
        call.setMethodName("deregisterForJobCompletion");

        // Set the encoding style of the call.
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);

        // Set the name of the target object's namespace.
        call.setTargetObjectURI(targetObjectURI);

        // Build the list of parameters to be passed to
        // the method.
        params = new Vector();

        Parameter
             notIdParm = new Parameter("notificationID",long.class, new Long(notificationID), Constants.NS_URI_SOAP_ENC );
             params.addElement(notIdParm);

        // Add the parameters to the call object.
        call.setParams (params);

        // Invoke the call on the server.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            // Set the full method name now that we have
            // identified it is indeed a fault
            call.setFullTargetObjectURI(targetObjectURI);
            throw new SOAPException(fault.getFaultCode(),
                                    fault.getFaultString());
        }

  }

  /**
   * Builds the one Call this proxy reuses for every remote request. It uses a new HTTP connection
   * carrying the credentials from construction time, and registers bean mappings for Query,
   * DeviceJob, QueryClause and QueryExpression.
   */
  private Call createCall() {
    SOAPHTTPConnection soapHTTPConnection = new CookieSOAPHTTPConnection();
    if (userid != null) soapHTTPConnection.setUserName(userid);
    if (password != null) soapHTTPConnection.setPassword(password);
    if (locale != null) {}
    if (setTcpNoDelayMethod !=  null) {
      try {
        setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[] {Boolean.TRUE});
      } catch (Exception exception) {}
    }
    Call call                = new Call();
    call.setSOAPTransport(soapHTTPConnection);
    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
    // Each mapped type gets its own serializer and deserializer instances.
    XSDAnyTypeSerializer ser_1 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deSer_1 = new XSDAnyTypeSerializer();
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, new
     QName("http://api.dms.syrerio.com/", "Query"),
     com.syrerio.dms.api.Query .class,
      ser_1, deSer_1);

    XSDAnyTypeSerializer ser_4 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deSer_4 = new XSDAnyTypeSerializer();
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, new
     QName("http://api.dms.syrerio.com/", "DeviceJob"),
     com.syrerio.dms.api.DeviceJob .class,
      ser_4, deSer_4);

    XSDAnyTypeSerializer ser_6 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deSer_6 = new XSDAnyTypeSerializer();
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, new
     QName("http://api.dms.syrerio.com/", "QueryClause"),
     com.syrerio.dms.api.QueryClause .class,
      ser_6, deSer_6);

    XSDAnyTypeSerializer ser_9 = new XSDAnyTypeSerializer();
    XSDAnyTypeSerializer deSer_9 = new XSDAnyTypeSerializer();
    smr.mapTypes(Constants.NS_URI_SOAP_ENC, new
     QName("http://api.dms.syrerio.com/", "QueryExpression"),
     com.syrerio.dms.api.QueryExpression .class,
      ser_9, deSer_9);


    // When the Transaction bundle has UseLocalAPI set to true (any case), every public method
    // calls a DeviceJobService in this JVM instead of going over SOAP. A missing bundle or key, or
    // a failed instantiation, is swallowed and the proxy stays remote.
    try {
      PropertyResourceBundle configBundle= (PropertyResourceBundle) ResourceBundle.getBundle("Transaction");
      String useLocal = configBundle.getString("UseLocalAPI");
      if (useLocal.equalsIgnoreCase("true")) {
        // Requires DeviceJobService to have an accessible no-argument constructor.
        service = (DeviceJobService) Class.forName("com.syrerio.dms.api.DeviceJobService").newInstance();
        // createCall runs from the constructors while locale is still null, so local mode always
        // starts with the default locale until setLocale replaces it.
        if (locale == null) locale = Locale.getDefault();
        System.out.println("Using local DeviceJobService");
        inServerJVM = true;
      }
    } catch (Exception exception) {}
    return call;
  }

  /**
   * LocalAuth runs at most once per proxy after it succeeds: if it throws, the flag below is never
   * reached and the next local call tries again.
   */
  private void performLocalAuth() throws SOAPException {
    if (! performedLocalAuth) {
      LocalAuth.performLocalAuth(userid,password,locale);
    }
    performedLocalAuth = true;
  }

  /**
   * Sends the locale as a single Locale header element holding locale.toString(), for example
   * "en_US". When no parser can be configured, a warning is printed and the call goes ahead
   * without a new header.
   */
  private void addLocaleToCall() {
    if (locale != null) {
      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db         = dbf.newDocumentBuilder();
        Document doc               = db.newDocument();
        Element loc_element        = doc.createElement("Locale");
        Text txt                   = doc.createTextNode( locale.toString() );
        loc_element.appendChild(txt);
        Header header              = new Header();
        Vector entries             = new Vector();
        entries.addElement( loc_element );
        header.setHeaderEntries(entries);
        call.setHeader(header);
      } catch (ParserConfigurationException p) {
        System.out.println("Warning - Exception creating xml element. Locale not passed to server. Exception = " + p);
      }
    }
    // The cast holds because createCall always installs a CookieSOAPHTTPConnection. Cookies given to
    // setCookies apply from the next remote call onward.
    if (cookies !=  null) {
      CookieSOAPHTTPConnection soapHTTPConnection = (CookieSOAPHTTPConnection) call.getSOAPTransport();
      soapHTTPConnection.setCookies( cookies );
      call.setSOAPTransport( soapHTTPConnection );
    }
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used inside
   * expressions. Being an Error, it passes through the catch (Exception) blocks in the
   * constructors and through every method's throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
