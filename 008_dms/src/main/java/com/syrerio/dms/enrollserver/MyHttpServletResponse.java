/*
 * Collects what the enrollment servlet sets on a response in plain fields. Whatever it writes
 * through getWriter or getOutputStream ends up in one in-memory byte buffer.
 */
package com.syrerio.dms.enrollserver;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * An in-process response of the DeviceEnrollmentServlet for a local enrollment
 * (DeviceCommunicationManager.performLocalEnrollment): it keeps the status and
 * headers the servlet sets, for the caller to read back, and takes the body it writes. Any other
 * response method throws UnsupportedOperationException.
 */
public class MyHttpServletResponse extends HttpServletResponseWrapper
{
  private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  /**
   * Starts at 200 (SC_OK), so a servlet that never calls setStatus reads back as OK.
   */
  private int status = SC_OK;
  /**
   * Keeps headers in the order they were first set. Setting a name again replaces its value in
   * place, and getHeader returns null for a name never set.
   */
  private final Map headers = new LinkedHashMap();
  private final ByteArrayOutputStream body = new ByteArrayOutputStream();
  private String contentType;
  private Locale locale = Locale.getDefault();
  /**
   * The encoding the writer uses to turn characters into bytes of body.
   */
  private String characterEncoding = "ISO-8859-1";
  private int contentLength = -1;
  private PrintWriter writer;
  private ServletOutputStream outputStream;

  public MyHttpServletResponse()
  {
    super(unsupported());
  }

  public void setStatus(int sc)
  {
    status = sc;
  }

  public int getStatus()
  {
    return status;
  }

  public void setHeader(String name, String value)
  {
    headers.put(name, value);
  }

  public String getHeader(String name)
  {
    return (String) headers.get(name);
  }

  public void setContentType(String type)
  {
    contentType = type;
  }

  public void setLocale(Locale loc)
  {
    locale = loc;
  }

  public void setContentLength(int len)
  {
    contentLength = len;
  }

  public PrintWriter getWriter() throws UnsupportedEncodingException
  {
    // Built once and then reused. Autoflush pushes each println through to body, but print without
    // a newline may stay in the OutputStreamWriter buffer until flush.
    if (writer == null)
      writer = new PrintWriter(new OutputStreamWriter(body, characterEncoding), true);
    return writer;
  }

  public ServletOutputStream getOutputStream()
  {
    if (outputStream == null)
    {
      // Writes into the same body buffer as the writer, so bytes from both land in call order,
      // except text still buffered in the writer.
      outputStream = new ServletOutputStream()
      {
        public void write(int b)
        {
          body.write(b);
        }

        public boolean isReady()
        {
          // Writes go straight to memory and never block, so the stream is always ready.
          return true;
        }

        public void setWriteListener(WriteListener listener)
        {
          throw new UnsupportedOperationException("setWriteListener");
        }
      };
    }
    return outputStream;
  }

  // The wrapper needs a response to hand the remaining methods to; this one refuses them.
  private static HttpServletResponse unsupported()
  {
    return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
      new Class[] { HttpServletResponse.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          throw new UnsupportedOperationException("local enrollment response: " + method.getName());
        }
      });
  }
}
