package com.syrerio.dms.enrollserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * An in-process request to the DeviceEnrollmentServlet, built from a set of request
 * parameters, for a device communication manager that enrolls a device locally
 * (DeviceCommunicationManager.performLocalEnrollment). It answers the parameter
 * methods from the given properties and reports a local, header-less request in the
 * server's default locale; any other request method throws UnsupportedOperationException.
 */
public class MyHttpServletRequest extends HttpServletRequestWrapper
{
  private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  private final Properties parameters;

  public MyHttpServletRequest(Properties parameters)
  {
    super(unsupported());
    this.parameters = parameters;
  }

  public String getParameter(String name)
  {
    return parameters.getProperty(name);
  }

  public Enumeration getParameterNames()
  {
    return parameters.propertyNames();
  }

  public String getHeader(String name)
  {
    return null;
  }

  public Locale getLocale()
  {
    return Locale.getDefault();
  }

  public String getRemoteAddr()
  {
    return "127.0.0.1";
  }

  // The wrapper needs a request to hand the remaining methods to; this one refuses them.
  private static HttpServletRequest unsupported()
  {
    return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
      new Class[] { HttpServletRequest.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          throw new UnsupportedOperationException("local enrollment request: " + method.getName());
        }
      });
  }
}
