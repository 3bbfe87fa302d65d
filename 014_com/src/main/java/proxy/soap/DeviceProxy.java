/*
 * Client for a remote device-management service that either sends SOAP RPC requests over HTTP to
 * an rpcrouter endpoint or, when the Transaction resource bundle sets UseLocalAPI to true, calls a
 * DeviceService object inside this JVM. The constructors store any credentials, look up an
 * optional TCP_NODELAY setter and then call createCall. createCall builds the HTTP transport and
 * the single shared Call, registers serializers for the API types and chooses local or remote mode
 * once. Every public operation then follows one template: in local mode it authenticates once and
 * delegates with the current locale. In remote mode it resolves the URL, adds the locale header
 * and cookies, sets the method, encoding, target and parameters on the shared Call, invokes it,
 * and turns a SOAP fault into a SOAPException or casts the return value.
 */
package proxy.soap;

import com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer;
import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceService;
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
 *  Client-side proxy for the DeviceService service
 */

public class DeviceProxy {
  /**
   * The one Call reused by every remote operation; each method overwrites its method name,
   * encoding style, target URI and parameters, and addLocaleToCall replaces its header and
   * transport cookies, so the operations are synchronized on this proxy to keep one request's
   * settings from mixing with another's.
   */
  private Call call;
  /**
   * Endpoint for remote calls; it stays null until setEndPoint assigns it or getURL first builds
   * it from stringURL, after which the cached URL is reused.
   */
  private URL url = null;
  /**
   * Credentials are assigned only by the two-argument constructor, before createCall copies any
   * non-null values onto the HTTP connection; performLocalAuth also passes them to LocalAuth in
   * local mode.
   */
  private String userid = null;
  private String password = null;
  private Locale locale = null;
  /**
   * Default endpoint that getURL parses when no URL has been set; it is assigned only here, so in
   * this class getURL either returns a URL or throws MalformedURLException.
   */
  private String stringURL = "http://localhost:80/dmserver/servlet/rpcrouter";
  /**
   * Reflective handle to SOAPHTTPConnection.setTcpNoDelay(Boolean), resolved by the constructors
   * before createCall reads it; null when the lookup failed, in which case the option is simply
   * not set.
   */
  private Method setTcpNoDelayMethod;
  /**
   * Decided once inside createCall from the Transaction bundle; when true, every operation skips
   * SOAP entirely and calls service directly.
   */
  private boolean inServerJVM = false;
  /**
   * Becomes true after the first LocalAuth call that returns normally, so local authentication
   * runs at most once per proxy after a success.
   */
  private boolean performedLocalAuth = false;
  /**
   * Local DeviceService created reflectively in createCall; it is assigned just before inServerJVM
   * is set true, so the local branches of the operations always find it non-null.
   */
  private DeviceService service = null;
  /**
   * Cookies that addLocaleToCall installs on the transport before each remote request; null means
   * addLocaleToCall does not touch the transport's cookies.
   */
  private Cookie[] cookies = null;


  /**
   * Lazily filled Class caches shared by all instances; each use site tests for null and calls
   * loadClass, so the first use loads the class by name and later uses reuse the cached Class
   * object.
   */
  static Class booleanClass;
  static Class soapHttpConnectionClass;
  static Class stringClass;
  static Class queryClass;
  static Class deviceClass;
  static Class stringArrayClass;
  static Class queryClauseClass;
  static Class queryExpressionClass;
  



  /**
   * DeviceProxy constructor
   */
  public  DeviceProxy()
  {
    /*
     * Use TCP_NODELAY when the transport supports it.
     */
    try
    {
      // Looks up setTcpNoDelay(Boolean) reflectively so the proxy still works with a transport
      // that lacks it; only Exceptions such as NoSuchMethodException are swallowed here, while a
      // NoClassDefFoundError from loadClass is an Error and would propagate out of the
      // constructor.
      setTcpNoDelayMethod = ((soapHttpConnectionClass==null)?(soapHttpConnectionClass=loadClass("org.apache.soap.transport.http.SOAPHTTPConnection")):soapHttpConnectionClass).getMethod("setTcpNoDelay",
          new Class[] { (booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass });
    }
    catch (Exception ex)
    {
      // swallow it; the method wasn't found, so TCP_NODELAY is left unset
    }

    // createCall must run after the lookup above because it reads setTcpNoDelayMethod while
    // configuring the new HTTP connection; in this constructor userid and password are still null,
    // so the transport gets no credentials.
    call = createCall();
  }




  /**
   * DeviceProxy constructor
   * @param userid - String - username
   * @param password - String - password
   */
  public  DeviceProxy(String userid, String password)
  {
    // The credentials must be stored before createCall runs, because createCall copies them onto
    // the HTTP connection only at creation; values assigned later would not reach the transport.
    this.userid = userid;
    this.password = password;

    /*
     * Use TCP_NODELAY when the transport supports it.
     */
    try
    {
      // Same reflective TCP_NODELAY lookup as the no-argument constructor, with the same handling
      // of failures.
      setTcpNoDelayMethod = ((soapHttpConnectionClass==null)?(soapHttpConnectionClass=loadClass("org.apache.soap.transport.http.SOAPHTTPConnection")):soapHttpConnectionClass).getMethod("setTcpNoDelay",
          new Class[] { (booleanClass==null)?(booleanClass=loadClass("java.lang.Boolean")):booleanClass });
    }
    catch (Exception ex)
    {
      // swallow it; the method wasn't found, so TCP_NODELAY is left unset
    }

    // Besides building the Call with the credentials stored above, createCall decides local versus
    // remote mode for the lifetime of this proxy.
    call = createCall();
  }





  /**
   * set the end point of this proxy
   * @param url
   */
  public synchronized void setEndPoint(URL url)
  {
    // Affects only later remote calls; passing null makes the next getURL rebuild the endpoint
    // from stringURL rather than leaving the proxy without one.
    this.url = url;
  }




  /**
   * get the userid
   * @return String the userid
   */
  public synchronized String getUserid()
  {
    return userid;
  }




  /**
   *
   * @param l
   */
  public synchronized void setLocale(Locale l)
  {
    // The locale travels as a SOAP header on remote calls and as the last argument on local calls;
    // addLocaleToCall replaces the header only when a locale exists, so setting null after a
    // non-null locale leaves the last header on the Call.
    locale = l;
  }


  /**
   * getLocale
   * @return java.util.locale
   */
  public Locale getLocale()
  {
    // In local mode this is never null after construction, because createCall substitutes the JVM
    // default locale.
    return locale;
  }



  /**
   * setCookies
   * @param c
   */
  public synchronized void setCookies(Cookie[] c)
  {
    // The array reference itself is stored, so later changes the caller makes to its elements
    // appear in the cookies sent with following remote calls.
    cookies = c;
  }


  /**
   * getCookies
   * @return the cookies sent with each call
   */
  public Cookie[] getCookies()
  {
    return cookies;
  }




  /**
   * get the end point of this proxy
   * @return URL
   */
  public synchronized URL getEndPoint() throws MalformedURLException
  {
    // Goes through getURL rather than returning the field, so it can build the default URL and may
    // throw MalformedURLException even when setEndPoint was never called.
    return getURL();
  }


  /**
   * Lazily creates and caches the endpoint; each remote operation calls it twice, once for its
   * null check and once for invoke, and the second call returns the object cached by the first.
   */
  private URL getURL() throws MalformedURLException
  {
    // With the default stringURL the first call parses it into a URL with host localhost, port 80
    // and path /dmserver/servlet/rpcrouter; a null or empty stringURL would leave url null, which
    // the operations report as a client fault.
    if((url == null) && (stringURL!=null)&& stringURL.length()>0) url = new URL(stringURL);
    return url;
  }





  /**
   *
   * @param deviceId
   */
  public synchronized Element getDeviceInventory(long deviceId) throws Exception
  {
    // The target object URI is the service identifier the router dispatches on; the SOAPAction URI
    // is sent as an empty string.
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

   // Local mode, fixed in createCall, calls DeviceService in this JVM without any URL, header or
   // serialization; exceptions thrown by the service propagate to the caller unchanged.
   if(inServerJVM)
   {
     // Authenticates with the stored credentials only on the first local call of this proxy that
     // has not yet succeeded.
     performLocalAuth();

     return service.getDeviceInventory(deviceId, locale);
   }
   else
   {
     // Since getURL either builds the default URL or throws, this guard is reached only when
     // stringURL is null or empty; the fault code marks the problem as a client-side one.
     if (getURL() == null)
     {
       throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                               "A URL must be specified via DeviceProxy.setEndPoint(URL).");
     }

     // Must come before invoke: it installs the Locale header on the shared Call and pushes any
     // cookies onto its transport.
     addLocaleToCall();
     call.setMethodName("getDeviceInventory");
     // The call-level literal XML style governs the return value, which arrives as a DOM Element,
     // while the parameter below still declares SOAP encoding explicitly.
     call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
     call.setTargetObjectURI(targetObjectURI);
     // A fresh Vector for every request, so setParams replaces the parameters left on the shared
     // Call by the previous operation instead of adding to them.
     Vector params = new Vector();

     //  Build Input Parameters
     Parameter deviceIdParam = new Parameter("device_id", long.class, new Long(deviceId), "http://schemas.xmlsoap.org/soap/encoding/");
     // Declaring long.class with a boxed Long makes the id go out as a SOAP-encoded long; for
     // example deviceId 7 becomes a device_id element holding 7.
     params.addElement(deviceIdParam);

     call.setParams(params);

     // Sends the request and waits for the reply; transport problems surface as a SOAPException
     // from invoke, while server-side faults come back inside the Response.
     Response resp = call.invoke(getURL(), SOAPActionURI);

     // A fault takes this branch: the shared Call's full target URI is set back to the service
     // URI, then only the fault code and fault string are rethrown as a SOAPException, so other
     // fault details are not passed to the caller.
     if (resp.generatedFault())
     {
       Fault fault = resp.getFault();
       call.setFullTargetObjectURI(targetObjectURI);

       throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
     }
     else
     {
       //  Return Value
       Parameter refValue = resp.getReturnValue();

       // The cast holds only when the deserialized return value is a DOM Element; any other type
       // raises ClassCastException here.
       return (Element) refValue.getValue();
     }
   }
  }






  /**
   *
   * @param deviceClassName
   */
  public synchronized Element getInventoryTableMetaData(String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    // Same local-or-remote template as getDeviceInventory; the local branch passes the class name
    // and the current locale.
    if(inServerJVM)
    {
      performLocalAuth();

      return service.getInventoryTableMetaData(deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getInventoryTableMetaData");
      // Literal XML at call level again, so the metadata comes back as a DOM Element rather than a
      // mapped Java type.
      call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      // The first use of stringClass loads java.lang.String through loadClass and caches it for
      // all later parameters.
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Returns the Element as deserialized by the literal XML style; a fault was already turned
        // into an exception above.
        return (Element) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param queryParm
   */
  public synchronized Device[] getDevicesFromQuery(Query queryParm) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    // Local mode hands the Query object straight to the service, so no serializer mapping is
    // involved.
    if(inServerJVM)
    {
      performLocalAuth();

      return service.getDevicesFromQuery(queryParm, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDevicesFromQuery");
      // SOAP encoding here means the returned Device array is rebuilt through the Device mapping
      // that createCall registered.
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter queryParmParam = new Parameter("queryParm", (queryClass==null)?(queryClass=loadClass("com.syrerio.dms.api.Query")):queryClass, queryParm, "http://schemas.xmlsoap.org/soap/encoding/");
      // The Query is serialized with the Query mapping from createCall, which also registers
      // QueryClause and QueryExpression for values of those types.
      params.addElement(queryParmParam);

      call.setParams(params);

      // Same invoke step as every remote operation, so transport errors propagate from here as a
      // SOAPException.
      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The cast expects the deserializer to produce a Device array; a different type throws
        // ClassCastException.
        return (Device[]) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param notificationType
   */
  public synchronized String[] getNotificationAttributeKeys(String notificationType) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      // Authentication precedes the local lookup, as in every local branch.
      performLocalAuth();
      return service.getNotificationAttributeKeys(notificationType, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getNotificationAttributeKeys");
      // SOAP-encoded call, so the returned string array is decoded by the standard array
      // deserializer into String[].
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, notificationType, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(deviceClassNameParam);

      // Replaces any parameters left on the shared Call by an earlier request.
      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[]; a fault was already converted into an exception above.
        return (String[]) refValue.getValue();
      }
    }
  }






  /**
   *
   * @param deviceId
   */
  public synchronized void deleteDevice(long deviceId) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // The local delete returns nothing; any exception it throws reaches the caller directly.
      service.deleteDevice(deviceId, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("deleteDevice");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceIdParam = new Parameter("device_id", long.class, new Long(deviceId), "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(deviceIdParam);

      call.setParams(params);

      // No return value is read; a delete counts as successful when the response carries no fault.
      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
        call.setFullTargetObjectURI(targetObjectURI);

        // The only result of a failed remote delete is this exception carrying the fault code and
        // string.
        throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
    }
  }







  /**
   *
   * @param device
   */
  public synchronized long createDevice(Device device) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local creation returns the id from the service as a primitive long.
      return service.createDevice(device, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("createDevice");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceIDParam = new Parameter("deviceID", (deviceClass==null)?(deviceClass=loadClass("com.syrerio.dms.api.Device")):deviceClass, device, "http://schemas.xmlsoap.org/soap/encoding/");
      // The Device is serialized through the Device mapping registered in createCall.
      params.addElement(deviceIDParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
        call.setFullTargetObjectURI(targetObjectURI);

        throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The returned value is expected to deserialize as a Long, which is unboxed; for example a
        // reply carrying 42 yields 42L, while a null value would raise NullPointerException on
        // unboxing.
        return ((Long)refValue.getValue()).longValue();
      }
    }
  }








  /**
   *
   * @param deviceClassName
   */
  public synchronized String[] getDeviceClassNotificationTypes(String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();
      // Delegates with the class name and locale; no URL is needed in local mode.
      return service.getDeviceClassNotificationTypes(deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceClassNotificationTypes");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Sent as a SOAP-encoded string; a null class name is passed on to the serializer as is.
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
        call.setFullTargetObjectURI(targetObjectURI);

        throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param deviceClassName
   */
  public synchronized String[] getInventoryTableNames(String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local lookup of the table names for the given class, using the current locale.
      return service.getInventoryTableNames(deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getInventoryTableNames");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Same single-string parameter pattern, reusing the cached String class.
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param tableName
   */
  public synchronized String[] getQueryAttributeNames(String tableName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();
      // Local lookup passes the table name and the current locale.
      return service.getQueryAttributeNames(tableName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getQueryAttributeNames");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter tableNameParam = new Parameter("tableName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, tableName, "http://schemas.xmlsoap.org/soap/encoding/");
      // The table name is the only parameter, so setParams below leaves one element on the shared
      // Call.
      params.addElement(tableNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param deviceName
   * @param deviceClassName
   */
  public synchronized Device getDeviceFromName(String deviceName, String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local mode passes the name and class name in the same order as the remote parameters,
      // followed by the locale.
      return service.getDeviceFromName(deviceName, deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceFromName");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceNameParam = new Parameter("deviceName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Parameters are added in argument order, deviceName first, and the request body lists them
      // in that order.
      params.addElement(deviceNameParam);

      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      // The String class is already cached by the previous parameter, so no second class load
      // occurs.
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Cast to Device, which the Device mapping from createCall rebuilds from the reply.
        return (Device) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param device
   */
  public synchronized void updateDevice(Device device) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    // Uses an early return instead of an else branch; the remote path below otherwise follows the
    // same template as the other operations.
    if(inServerJVM)
    {
      performLocalAuth();
      service.updateDevice(device, locale);
      // Without this return the local update would fall through into the remote request.
      return;
    }

    if (getURL() == null)
    {
      throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                              "A URL must be specified via DeviceProxy.setEndPoint(URL).");
    }

    addLocaleToCall();
    call.setMethodName("updateDevice");
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    call.setTargetObjectURI(targetObjectURI);
    Vector params = new Vector();

    //  Build Input Parameters
    Parameter deviceParam = new Parameter("device", (deviceClass==null)?(deviceClass=loadClass("com.syrerio.dms.api.Device")):deviceClass, device, "http://schemas.xmlsoap.org/soap/encoding/");
    params.addElement(deviceParam);

    call.setParams(params);

    // As with deleteDevice, no return value is read; success means the reply carries no fault.
    Response resp = call.invoke(getURL(), SOAPActionURI);

    if (resp.generatedFault())
    {
      Fault fault = resp.getFault();
          call.setFullTargetObjectURI(targetObjectURI);

          throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    }
  }







  /**
   * Takes no arguments beyond the locale; the remote request therefore carries only the locale
   * header and cookies.
   */
  public synchronized String[] getNamedQueries() throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      return service.getNamedQueries(locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getNamedQueries");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      // An empty Vector is still installed so the parameters of the previous request on the shared
      // Call are not sent again.
      Vector params = new Vector();

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param deviceClassName
   */
  public synchronized Element getDeviceAttributeMetaData(String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();
      // Local branch passes the class name and the current locale.
      return service.getDeviceAttributeMetaData(deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceAttributeMetaData");
      // Literal XML at call level, so the metadata is returned as a DOM Element.
      call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The cast holds only when the reply's return value deserializes to an Element.
        return (Element) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param notificationType
   */
  public synchronized Element getNotificationAttributeMetaData(String notificationType) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local branch passes the notification type and the current locale.
      return service.getNotificationAttributeMetaData(notificationType, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getNotificationAttributeMetaData");
      // Literal XML at call level, so the reply's return value is a DOM Element.
      call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter notificationTypeParam = new Parameter("notificationType", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, notificationType, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(notificationTypeParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The cast holds only when the reply's return value deserializes to an Element.
        return (Element) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param deviceClassName
   */
  public synchronized String[] getDeviceClassAttributeKeys(String deviceClassName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local lookup passes the class name and the current locale.
      return service.getDeviceClassAttributeKeys(deviceClassName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceClassAttributeKeys");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Single SOAP-encoded string parameter named deviceClassName.
      params.addElement(deviceClassNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param queryParm
   */
  public synchronized int countDevicesFromQuery(Query queryParm) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local mode returns the service's count directly, with no boxing.
      return service.countDevicesFromQuery(queryParm, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("countDevicesFromQuery");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter queryParmParam = new Parameter("queryParm", (queryClass==null)?(queryClass=loadClass("com.syrerio.dms.api.Query")):queryClass, queryParm, "http://schemas.xmlsoap.org/soap/encoding/");
      // Serialized with the Query mapping registered in createCall, as in getDevicesFromQuery.
      params.addElement(queryParmParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The reply is expected to deserialize as an Integer, which is unboxed; for example a
        // count of 12 yields 12, while a null value would throw NullPointerException.
        return ((Integer)refValue.getValue()).intValue();
      }
    }
  }








  /**
   * Takes no arguments beyond the locale, like getNamedQueries.
   */
  public synchronized String[] getDeviceClasses() throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      return service.getDeviceClasses(locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceClasses");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      // The empty Vector clears any parameters left on the shared Call by the previous request.
      Vector params = new Vector();

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param deviceID
   */
  public synchronized Device getDevice(long deviceID) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local branch fetches the device by id with the current locale.
      return service.getDevice(deviceID, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDevice");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceIDParam = new Parameter("deviceID", long.class, new Long(deviceID), "http://schemas.xmlsoap.org/soap/encoding/");
      // The id is sent as a SOAP-encoded long named deviceID.
      params.addElement(deviceIDParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Cast to Device, rebuilt through the Device mapping from createCall.
        return (Device) refValue.getValue();
      }
    }
  }








  /**
   * Takes no arguments beyond the locale, like getDeviceClasses.
   */
  public synchronized String[] getNotificationTypes() throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      return service.getNotificationTypes(locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getNotificationTypes");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      // The empty Vector replaces the previous request's parameters on the shared Call.
      Vector params = new Vector();

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }






  /**
   *
   * @param deviceId
   * @param displayView
   */
  public synchronized Element getDeviceInventoryView(long deviceId, String displayView) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local call passes id, view name and locale in that order.
      return service.getDeviceInventoryView(deviceId, displayView, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceInventoryView");
      // Literal XML at call level, so the view comes back as a DOM Element while both parameters
      // declare SOAP encoding.
      call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter deviceIdParam = new Parameter("device_id", long.class, new Long(deviceId), "http://schemas.xmlsoap.org/soap/encoding/");
      // The id is added first and the view second, so the request lists them in that order.
      params.addElement(deviceIdParam);

      Parameter displayViewParam = new Parameter("displayView", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, displayView, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(displayViewParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The cast holds only when the reply's return value deserializes to an Element.
        return (Element) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param displayView
   * @param queryParm
   */
  public synchronized Element getDeviceInventoryFromQuery(Query queryParm, String displayView) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local call passes the query, the view name and the locale in that order.
      return service.getDeviceInventoryFromQuery(queryParm, displayView, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceInventoryFromQuery");
      // Literal XML at call level, so the returned inventory is a DOM Element rather than mapped
      // objects.
      call.setEncodingStyleURI("http://xml.apache.org/xml-soap/literalxml");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      // The query goes first, serialized with the Query mapping, and the view name second,
      // matching the local argument order.
      Parameter queryParmParam = new Parameter("queryParm", (queryClass==null)?(queryClass=loadClass("com.syrerio.dms.api.Query")):queryClass, queryParm, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(queryParmParam);

      //  Build Input Parameters
      Parameter displayViewParam = new Parameter("displayView", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, displayView, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(displayViewParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The cast holds only when the reply's return value deserializes to an Element.
        return (Element) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param groupName
   */
  public synchronized String[] getUsersInGroup(String groupName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local lookup passes the group name and the current locale.
      return service.getUsersInGroup(groupName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getUsersInGroup");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter groupNameParam = new Parameter("groupName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, groupName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Single SOAP-encoded string parameter named groupName.
      params.addElement(groupNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param owner
   */
  public synchronized String[] getGroupsForUser(String owner) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();
      // Local lookup passes the owner and the current locale.
      return service.getGroupsForUser(owner, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getGroupsForUser");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter ownerParam = new Parameter("owner", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, owner, "http://schemas.xmlsoap.org/soap/encoding/");
      // Single SOAP-encoded string parameter named owner.
      params.addElement(ownerParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }








  /**
   *
   * @param groupName
   */
  public synchronized long[] getDevicesInGroup(String groupName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local call returns the service's array of device ids as is.
      return service.getDevicesInGroup(groupName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDevicesInGroup");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter groupNameParam = new Parameter("groupName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, groupName, "http://schemas.xmlsoap.org/soap/encoding/");
      // Single SOAP-encoded string parameter named groupName.
      params.addElement(groupNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // The reply must deserialize to a primitive long array; a Long[] or any other type would
        // throw ClassCastException here.
        return (long[]) refValue.getValue();
      }
    }
  }







  /**
   *
   * @param parmKey, deviceClassName, device_id
   */
  public synchronized String[] getDeviceAttributeChoices(String parmKey, String deviceClassName, long device_id) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local call passes key, class name and device id in argument order, then the locale.
      return service.getDeviceAttributeChoices(parmKey, deviceClassName, device_id, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via JobProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getDeviceAttributeChoices");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter parmKeyParam = new Parameter("parmKey", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, parmKey, "http://schemas.xmlsoap.org/soap/encoding/");
      // Three parameters are added in argument order: key, then class name, then the id as a
      // SOAP-encoded long.
      params.addElement(parmKeyParam);

      Parameter deviceClassNameParam = new Parameter("deviceClassName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, deviceClassName, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(deviceClassNameParam);

      Parameter devIdParam = new Parameter("device_id", long.class, new Long(device_id), "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(devIdParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
        call.setFullTargetObjectURI(targetObjectURI);

        throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }






  /**
   *
   * @param parmKey, notificationType, device_id
   */
  public synchronized String[] getNotificationAttributeChoices(String parmKey, String notificationType, long device_id) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();

      // Local call passes key, notification type and device id in argument order, then the locale.
      return service.getNotificationAttributeChoices(parmKey, notificationType, device_id, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via JobProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("getNotificationAttributeChoices");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter parmKeyParam = new Parameter("parmKey", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, parmKey, "http://schemas.xmlsoap.org/soap/encoding/");
      // Three parameters in argument order, ending with the id as a SOAP-encoded long named
      // device_id.
      params.addElement(parmKeyParam);

      Parameter notificationParam = new Parameter("notificationType", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, notificationType, "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(notificationParam);

      Parameter devIdParam = new Parameter("device_id", long.class, new Long(device_id), "http://schemas.xmlsoap.org/soap/encoding/");
      params.addElement(devIdParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
        call.setFullTargetObjectURI(targetObjectURI);

        throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }








 /**
  *
  * @param keys String array of keys for the resource
  * @param resourceName (with the package path)
  */
  public synchronized String[] LookupTranslatedString(String[] keys, String resourceName) throws Exception
  {
    String targetObjectURI = "urn:DeviceService";
    String SOAPActionURI = "";

    if(inServerJVM)
    {
      performLocalAuth();
      // Local mode passes the keys array and resource name through with the current locale.
      return service.LookupTranslatedString(keys, resourceName, locale);
    }
    else
    {
      if (getURL() == null)
      {
        throw new SOAPException(Constants.FAULT_CODE_CLIENT,
                                "A URL must be specified via DeviceProxy.setEndPoint(URL).");
      }

      addLocaleToCall();
      call.setMethodName("LookupTranslatedString");
      call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
      call.setTargetObjectURI(targetObjectURI);
      Vector params = new Vector();

      //  Build Input Parameters
      Parameter keysParam = new Parameter("keys", (stringArrayClass==null)?(stringArrayClass=loadClass("[Ljava.lang.String;")):stringArrayClass, keys, "http://schemas.xmlsoap.org/soap/encoding/");
      // The array class is loaded from its JVM binary name, so the keys are declared as String[]
      // and go out as a SOAP-encoded array.
      params.addElement(keysParam);

      Parameter resourceNameParam = new Parameter("resourceName", (stringClass==null)?(stringClass=loadClass("java.lang.String")):stringClass, resourceName, "http://schemas.xmlsoap.org/soap/encoding/");
      // The resource name follows the keys, matching the argument order of the local call.
      params.addElement(resourceNameParam);

      call.setParams(params);

      Response resp = call.invoke(getURL(), SOAPActionURI);

      if (resp.generatedFault())
      {
        Fault fault = resp.getFault();
            call.setFullTargetObjectURI(targetObjectURI);

            throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
      }
      else
      {
        //  Return Value
        Parameter refValue = resp.getReturnValue();

        // Result cast to String[] after the fault check.
        return (String[]) refValue.getValue();
      }
    }
  }




  /**
   * Create and configure the <code>Call</code> object.
   *
   * @return a <code>Call</code> object.
   */
  private Call createCall()
  {
    // A cookie-capable connection is used so that addLocaleToCall can later cast the transport
    // back and set cookies on it.
    SOAPHTTPConnection soapHTTPConnection = new CookieSOAPHTTPConnection();

    // Null credentials are skipped, so a proxy built with the no-argument constructor sends no
    // user name or password.
    if(userid!=null)soapHTTPConnection.setUserName(userid);
    if(password!=null)soapHTTPConnection.setPassword(password);

    if(setTcpNoDelayMethod!=null)
    {
      try
      {
        // Invoked reflectively with Boolean.TRUE; any failure is ignored and the connection keeps
        // its default socket setting.
        setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[] { Boolean.TRUE });
      }
      catch (Exception ex)
      {
        // swallow it; TCP_NODELAY is only an optimization
      }
    }
    // createCall runs once per constructor, so each proxy owns exactly one Call and one connection
    // for its whole life.
    Call call = new Call();

    call.setSOAPTransport(soapHTTPConnection);

    // The registry belongs to this Call, so the mappings below apply only to requests made through
    // this proxy.
    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

    XSDAnyTypeSerializer  deviceSerializer = null;
    XSDAnyTypeSerializer  deviceDeserializer = null;
    deviceSerializer = new XSDAnyTypeSerializer();
    deviceDeserializer = new XSDAnyTypeSerializer();
    // Binds the Device element name in the api namespace, under SOAP encoding, to the Device
    // class, with one XSDAnyTypeSerializer for writing and another for reading.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "Device"),
                                            (deviceClass==null)?(deviceClass=loadClass("com.syrerio.dms.api.Device")):deviceClass, deviceSerializer, deviceDeserializer);

    XSDAnyTypeSerializer  querySerializer = null;
    XSDAnyTypeSerializer  queryDeserializer = null;
    querySerializer = new XSDAnyTypeSerializer();
    queryDeserializer = new XSDAnyTypeSerializer();
    // Same registration for Query, used by the query-based operations on both the parameter and
    // the reply side.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "Query"),
                                            (queryClass==null)?(queryClass=loadClass("com.syrerio.dms.api.Query")):queryClass, querySerializer, queryDeserializer);

    XSDAnyTypeSerializer  queryClauseSerializer = null;
    XSDAnyTypeSerializer  queryClauseDeserializer = null;
    queryClauseSerializer = new XSDAnyTypeSerializer();
    queryClauseDeserializer = new XSDAnyTypeSerializer();
    // QueryClause gets its own mapping so values of that type can be written and read under SOAP
    // encoding.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "QueryClause"),
                                            (queryClauseClass==null)?(queryClauseClass=loadClass("com.syrerio.dms.api.QueryClause")):queryClauseClass, queryClauseSerializer, queryClauseDeserializer);

    XSDAnyTypeSerializer  queryExpressionSerializer = null;
    XSDAnyTypeSerializer  queryExpressionDeserializer = null;
    queryExpressionSerializer = new XSDAnyTypeSerializer();
    queryExpressionDeserializer = new XSDAnyTypeSerializer();
    // QueryExpression is mapped the same way, completing the four API types this Call can
    // serialize.
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("http://api.dms.syrerio.com/", "QueryExpression"),
                                            (queryExpressionClass==null)?(queryExpressionClass=loadClass("com.syrerio.dms.api.QueryExpression")):queryExpressionClass, queryExpressionSerializer, queryExpressionDeserializer);


     //  Check Transaction.properties to see if we use the local API directly
    try
    {
      // Looks up the Transaction bundle by base name; a missing bundle raises
      // MissingResourceException and a bundle that is not property-based fails the cast, and both
      // are caught below, leaving remote mode.
      PropertyResourceBundle configBundle = (PropertyResourceBundle)ResourceBundle.getBundle("Transaction");
      // A bundle without the UseLocalAPI key also throws MissingResourceException, which keeps the
      // proxy in remote mode.
      String useLocal = configBundle.getString("UseLocalAPI");

      // Compared case-insensitively, so true, TRUE or True select local mode and any other value
      // stays remote.
      if(useLocal.equalsIgnoreCase("true"))
      {
        // Instantiated by name through its no-argument constructor; if that fails, the exception
        // is caught below before inServerJVM is set.
        service = (DeviceService)Class.forName("com.syrerio.dms.api.DeviceService").newInstance();
        System.out.println("Using local DeviceService");

        // createCall runs inside the constructors while locale still holds its null initializer,
        // so local mode always starts with the JVM default locale.
        if(locale == null)
        {
          locale = Locale.getDefault();
        }
        // Set only after service exists, so local branches never meet a null service.
        inServerJVM = true;
      }
    }
    catch (Exception ex)
    {
      // no usable setting; stay with the remote SOAP calls
    }
    // Returns the configured Call, which the constructor stores in the call field.
    return (call);
  }


  /**
   * Runs LocalAuth with the stored credentials and locale before the first local operation; userid
   * and password are null for a proxy built with the no-argument constructor.
   */
  private void performLocalAuth() throws SOAPException
  {
    // If LocalAuth throws, the flag assignment below is skipped, so the next local operation tries
    // authentication again.
    if(performedLocalAuth == false)
    {
      LocalAuth.performLocalAuth(userid, password, locale);
    }
    // Reached only when authentication returned normally or had already succeeded.
    performedLocalAuth = true;
  }



  /**
   * Prepares the shared Call for a remote request by attaching the locale header and the cookies;
   * every remote operation calls it before setting its method and parameters.
   */
  private void addLocaleToCall()
  {
    if(locale != null)  // if we have a locale, embed one in the xml
    {
      try
      {
        // A new DOM document is built for every request just to hold the one Locale element.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();
        Element localeElement = doc.createElement("Locale");
        // Locale.toString supplies the text, so Locale.US produces a Locale element containing
        // en_US.
        Text txt = doc.createTextNode(locale.toString());
        localeElement.appendChild(txt);   // done creating the xml

        // wrap the locale element in a SOAP header
        Header header = new Header();

        // The header holds this single entry and replaces whatever header the Call carried from
        // the previous request.
        Vector entries = new Vector();
        entries.addElement(localeElement);
        header.setHeaderEntries(entries);
        call.setHeader(header);
      }
      catch(ParserConfigurationException p)
      {
        // Only a warning is printed; the request still goes out, without a new locale header.
        System.out.println("Warning - Exception creating xml element. Locale not passed to server. Exception = "+p);
      }
    }
    if(cookies != null)   // if we have one or more cookies, add them to the call
    {
      // The transport is the CookieSOAPHTTPConnection installed by createCall, so this cast holds.
      CookieSOAPHTTPConnection soapHTTPConnection = (CookieSOAPHTTPConnection) call.getSOAPTransport();
      // Cookies are set again before every request, and the transport is stored back on the Call
      // so the request uses this connection.
      soapHTTPConnection.setCookies(cookies);
      call.setSOAPTransport(soapHTTPConnection);
    }
  }



  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
   static Class loadClass(String className){try{return Class.forName(className);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}


}
