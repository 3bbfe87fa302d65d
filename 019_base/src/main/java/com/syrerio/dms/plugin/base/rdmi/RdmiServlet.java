/*
 * Receives RDMI agent HTTP requests, picks a device class for the agent, and sends that class's
 * reply back as either a form-encoded text body or a binary file chunk. init fills the agent-name
 * table and reads the default class name; it must run before service, because getDeviceClass reads
 * that table. service collects the device ID, the new-device flag and the request parameters, and
 * builds the transport info. It then gives processEnrollmentMessage the first chance at the
 * request, and otherwise calls connectFromAgent and hands the resulting output message to
 * sendResponse. encodeUrl is the byte-level form encoder used both for text bodies and for binary
 * file names.
 */
package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.DeviceClass;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

public class RdmiServlet extends HttpServlet {
  private static final String sccsid = "@(#) 1.3.3.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiServlet.java, dms_plugin, dms_151 6/4/04 15:59:15";
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  protected String SERVLET_INFO = "Rdmi Communication Servlet v1.11";
  public String getServletInfo() {
    return (SERVLET_INFO);
  }

  /**
   * Fallback device class name, used when no User-Agent is sent or when the agent name matches
   * neither the RdmiDevice registry nor devClassMap; init replaces it with the trimmed
   * defaultDeviceClass parameter when that parameter is present.
   */
  protected String DEVICE_CLASS_NAME = "com.syrerio.dms.plugin.pvc.iad.Iad";

  protected static final String P_DEVICE_ID = "DEVICE_NAME";
  protected static final String P_DEVICE_ID_SM = "UniqueIDWithinDCM";
  protected static final String P_DEVICE_CLASS = "DeviceClassShortName";
  protected static final String P_DMD_URL = "DMSURL";
  protected static final String P_IS_NEW_DEVICE = "IsNewDevice";
  /**
   * Charset assumed when the request has no Accept-Charset header; like a sent charset, it is
   * still mapped through the device class's getJavaEncodingName.
   */
  protected static final String RDMI_DEFAULT_ENCODING = "ISO-8859-1";

  /**
   * Response header that carries the output message's sequence number; it is set only for protocol
   * versions other than RDMI1.0 and RDMI1.1.
   */
  private static final String JOBSTEP_HEADER="X-DMS-JobStep";

  private static final String PUTFILE_ATTRIBUTE_HEADER="X-DMS-putFileAttribute";

  /**
   * Starting length of the buffer used to encode text-body keys and values; the buffer is replaced
   * by a larger one when a pair needs more than three bytes per input byte.
   */
  protected static final int WORK_BUFFER_SIZE = 256;

  /**
   * Agent name (the User-Agent text before any '/') to device class name; stays null until
   * initTable runs from init, so getDeviceClass depends on init having been called.
   */
  private Hashtable devClassMap = null;

  /**
   * Synchronized with a null check so that the table is built only once, even if init is called
   * more than once.
   */
  private synchronized void initTable() {
    if (devClassMap == null) {
      devClassMap = new Hashtable();
      devClassMap.put("Aero8000Agent",        "com.syrerio.dms.plugin.win.wince.hpcpro.aero8000.Aero8000");
      devClassMap.put("DMS-Agent-WinCE",      "com.syrerio.dms.plugin.win.wince.Wince");
      devClassMap.put("DMS-Agent-Win32",      "com.syrerio.dms.plugin.win.win32.Win32");
      devClassMap.put("DMS-Agent-IAD",        "com.syrerio.dms.plugin.pvc.iad.Iad");
    }
  }

  /**
   * Tries the RdmiDevice registry with the full User-Agent first, then the table with the prefix
   * before '/', then the default; for example "DMS-Agent-Win32/2.0" misses the registry, is cut to
   * "DMS-Agent-Win32" and yields the Win32 class name. A null result from
   * DeviceClass.getDeviceClass is returned as is and turned into a 500 error by service.
   */
  protected RdmiDevice getDeviceClass(String HTTPUserAgentHeader) {
    RdmiDevice devClass = null;
    String deviceClassName = null;
    if (HTTPUserAgentHeader == null) {
      deviceClassName = DEVICE_CLASS_NAME;
    } else {
      devClass = RdmiDevice.findDeviceClassByHTTPUserAgentName(HTTPUserAgentHeader);
      if (devClass == null) {
        int slashOffset = HTTPUserAgentHeader.indexOf('/');
        // A slash at offset 0 leaves the header whole, so "/x" is looked up unchanged.
        if (slashOffset > 0) {
          HTTPUserAgentHeader = HTTPUserAgentHeader.substring(0, slashOffset);
        }
        deviceClassName = (String)devClassMap.get(HTTPUserAgentHeader);
        if (deviceClassName == null) {
          deviceClassName = DEVICE_CLASS_NAME;
        }
      }
    }

    // Only a registry miss, or a null header, reaches here; a registry hit skips the lookup by
    // name.
    if (devClass == null) {
      DMRASTraceLogger.debug(this, "getDeviceClass", DMRASConstants.COMP_PLUGINS, "  DeviceClass is not registered in RdmiDevice, the servlet selected " + deviceClassName);
      devClass = (RdmiDevice)DeviceClass.getDeviceClass(deviceClassName);
    }
    DMRASTraceLogger.debug(this, "getDeviceClass", DMRASConstants.COMP_PLUGINS, "EXIT - devClass:" + devClass);
    return devClass;
  }

  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    initTable();
    // The device class for agents the table does not name, as SyncMLDMServlet takes it.
    String dc = config.getInitParameter("defaultDeviceClass");
    if (dc != null) DEVICE_CLASS_NAME = dc.trim();
  }

  /**
   * Process enrollment message from the device.
   * This method must send response within this servlet.
   *
   * @return true if the enrollment message was processed. A normal inventory
   * message will return false.
   */
  protected boolean processEnrollmentMessage(
                      HttpServletRequest request,
                      HttpServletResponse response,
                      String deviceID,
                      RdmiTransportInfo info,
                      RdmiMessage inMsg)
  {
    DMRASTraceLogger.debug(this,"processEnrollmentMessage",DMRASConstants.COMP_PLUGINS,"");
    return false;
  }

  protected void service(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,
                          "ENTER-- - connect from " + request.getRemoteAddr());

    // inMsg stays empty when a query string is present, because only the form-parameter branch
    // copies parameters into it.
    RdmiMessage inMsg = new RdmiMessage();
    String qs = request.getQueryString();
    String deviceID = null;
    String isNewDeviceStr = "F";
    boolean isNewDevice = false;

    // Without a query string, every request parameter (for example a posted form body) is copied
    // into inMsg, and the device ID and flag are read back from it.
    if (qs == null) {
      Enumeration parameterNames = request.getParameterNames();

      while (parameterNames.hasMoreElements()) {
        String key = (String) parameterNames.nextElement();
        inMsg.put(key, request.getParameter(key));
      }

      deviceID = (String) inMsg.get(P_DEVICE_ID);
      isNewDeviceStr = (String) inMsg.get(P_IS_NEW_DEVICE);
      if (isNewDeviceStr == null) {
        isNewDeviceStr = "F";
      }
    } else {
      DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"query string = (" + qs + ")");
      try {
        Hashtable h = HttpUtils.parseQueryString(qs);
        String[] values = (String[]) h.get(P_DEVICE_ID);
        // A parameter that appears more than once is ignored, leaving deviceID null and the flag
        // at "F".
        if (values != null && values.length == 1) {
          deviceID = values[0];
        }
        values = (String[]) h.get(P_IS_NEW_DEVICE);
        if (values != null && values.length == 1) {
          isNewDeviceStr = values[0];
        }
      } catch (IllegalArgumentException e) {
        DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"Invalid query string. ("+qs+")");
        // HttpUtils.parseQueryString throws IllegalArgumentException on a malformed query string,
        // which ends the request with 400 before any device class is looked up.
        response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"EXIT--");
        return;
      }
    }

    // Only the exact string "T" marks a new device; "t", "true" or "Y" all count as false.
    if (isNewDeviceStr.equals("T")) {
      isNewDevice = true;
    }

    String servletUrl = HttpUtils.getRequestURL(request).toString();
    String agentName = request.getHeader("User-Agent");
    String language = request.getHeader("Accept-Language");
    String encoding = request.getHeader("Accept-Charset");
    if (encoding == null) {
      encoding = RDMI_DEFAULT_ENCODING;
    }

    // print input
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"device ID   (" + deviceID   + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"isNewDevice (" + isNewDevice + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"servlet     (" + servletUrl + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"agent       (" + agentName  + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"language    (" + language   + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"encoding    (" + encoding   + ")");
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"input body  (" + inMsg      + ")");

    // initialize device class
    RdmiDevice deviceClass = getDeviceClass(agentName);
    if (deviceClass == null) {
      DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS," Can not get object handle of device class for User-Agent:"+agentName);
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"EXIT--");
      return;
    }
    // The header charset name is mapped by the device class to the name used for getBytes in
    // sendResponse, so an unmapped name could fail there with an encoding exception.
    encoding = deviceClass.getJavaEncodingName(encoding);

    // transport information
    RdmiTransportInfo tInfo =
      new RdmiTransportInfo(servletUrl,agentName,language,encoding);
    tInfo.setUserName(request.getRemoteUser());

    // Test for the enrollment message.
    //  true : the passed request has been processed (the response has been sent)
    //  false: the passed request should be dispatched to the device class.
    if (processEnrollmentMessage(request, response, deviceID, tInfo, inMsg)) {
      // do not need any further process
      DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"EXIT-- - done");
      return;
    }

    // dispatch input to device class
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"connect from Agent");
    // The device ID is checked only after the enrollment hook, so an enrollment handler can
    // respond to requests that carry no DEVICE_NAME.
    if (deviceID == null) {
      DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"Can not find a device ID.");
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    } else {
      RdmiOutputMessage outMsg =
        deviceClass.connectFromAgent(deviceID, tInfo, inMsg, isNewDevice);
      // the status code (HttpServletResponse.SC_OK) is sent in sendResponse below.
      if (outMsg != null) {
        // A null output message sends nothing from here, so the body stays empty.
        try {
          sendResponse(deviceID, response, outMsg, encoding);
        } catch (IOException e) {
          // Write failures are reported to the device class as an error event and logged; any
          // other exception is only logged, so neither escapes service.
          deviceClass.sendDeviceErrorEventFromServlet(
                deviceID, e, RdmiDevice.ET_ERROR, "Can not send any response to device agent.");
          DMRASTraceLogger.exception(this,"service",DMRASConstants.COMP_PLUGINS,e);
        } catch (Exception e) {
          DMRASTraceLogger.exception(this,"service",DMRASConstants.COMP_PLUGINS,e);
        }
      }
    }
    DMRASTraceLogger.debug(this,"service",DMRASConstants.COMP_PLUGINS,"EXIT-- - done");
  }

  /**
   * Writes the message as the HTTP response: key=value pairs joined by '&' for text output, or a
   * file chunk described by Content-Range for binary output. The status, headers and length are
   * set before the body bytes are written.
   */
  protected void sendResponse(String deviceID,
                              HttpServletResponse res,
                              RdmiOutputMessage msg,
                              String encoding
  ) throws IOException {
    ServletOutputStream sos = res.getOutputStream();

    String protoVersion = msg.getProtocolVersion();
    if (! protoVersion.equals("RDMI1.1") &&
        ! protoVersion.equals("RDMI1.0") ) {
      res.setHeader(JOBSTEP_HEADER,String.valueOf(msg.getSequenceNumber()));
    }

    if (msg.isBinaryOutput() == false) {

      DMRASTraceLogger.debug(this,"sendResponse",DMRASConstants.COMP_PLUGINS, "===== Text Output =====");
      DMRASTraceLogger.debug(this,"sendResponse",DMRASConstants.COMP_PLUGINS, "cmd = " + msg.getCommand());
      DMRASTraceLogger.debug(this,"sendResponse",DMRASConstants.COMP_PLUGINS, "msg = " + msg);

      // create HTTP body
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Enumeration enumeration = msg.keys();
      // A single buffer is reused across all pairs and grows only when a key or value is longer
      // than the largest seen so far.
      byte[] workBuf = new byte[WORK_BUFFER_SIZE];
      int oldSize = workBuf.length;
      boolean firstLoop = true;
      int n;
      while (enumeration.hasMoreElements()) {
        String keyString = (String) enumeration.nextElement();
        byte[] key = keyString.getBytes(encoding);
        byte[] value = ((String) msg.get(keyString)).getBytes(encoding);
        // Each input byte encodes to at most three bytes, so three times the longer of key and
        // value always fits; for example, a 100-byte value needs 300 and replaces the 256-byte
        // buffer.
        int currentSize = Math.max(key.length * 3, value.length * 3);
        if (currentSize > oldSize) {
          workBuf = new byte[currentSize];
          oldSize = currentSize;
        }

        // The '&' separator goes before every pair except the first, so the body never starts or
        // ends with '&'.
        if (firstLoop) {
          firstLoop = false;
        } else {
          baos.write('&');
        }

        // Key and value are encoded in turn into the same buffer, and each result is copied to
        // baos before the buffer is overwritten.
        n = encodeUrl(key, 0, key.length, workBuf, 0, currentSize);
        baos.write(workBuf, 0, n);
        baos.write('=');
        n = encodeUrl(value, 0, value.length, workBuf, 0, currentSize);
        baos.write(workBuf, 0, n);
      }
      byte[] body = baos.toByteArray();
      int total = body.length;

      // send body
      res.setStatus(HttpServletResponse.SC_OK);
      res.setContentType("application/x-www-form-urlencoded");
      res.setContentLength(total);
      sos.write(body, 0, total);

    } else {
      // get response information
      byte[] data = msg.getBinaryData();
      int startPosition = msg.getStartPosition();
      int endPosition = msg.getEndPosition();
      int size = msg.getSize();
      int totalSize = msg.getTotalSize();
      String destination = msg.getDestination();

      // print output
      StringBuffer sb = new StringBuffer();
      sb.append("\n===== Binary Output =====");
      sb.append("\nstart = "     + startPosition);
      sb.append("\nend   = "     + endPosition);
      sb.append("\nsize  = "     + size);
      sb.append("\ntotal = "     + totalSize);
      sb.append("\nfile  = "     + destination);
      sb.append("\n(protocol:"   + protoVersion + ")");
      sb.append("\nactSize = "   + msg.getActualSize());
      DMRASTraceLogger.debug(this,"sendResponse",DMRASConstants.COMP_PLUGINS,sb.toString());

      res.setStatus(HttpServletResponse.SC_OK);

       // File names are URL-encoded in the device charset for every protocol except RDMI1.0, which
       // receives the name unencoded.
       if (! protoVersion.equals("RDMI1.0")) {
          // URL-encode the destination file name in the device encoding
          byte[] localizedDestination = destination.getBytes(encoding);
          // The buffer is sized at three bytes per input byte, the most encodeUrl can emit; its
          // output is ASCII only, so building the String with the default charset keeps it
          // unchanged.
          byte[] workBuf = new byte[localizedDestination.length * 3];
          int n = encodeUrl(localizedDestination, 0, localizedDestination.length, workBuf, 0, workBuf.length);
          destination = new String(workBuf, 0, n);
          DMRASTraceLogger.debug(this,"sendResponse",DMRASConstants.COMP_PLUGINS,"encoded localized fileName: " + destination);
      }

      // the file name is passed to the agent in the content type
      res.setContentType("application/octet-stream; name=\"" + destination + "\"");

      // For example, start 0, end 1023 and total 5000 give "bytes 0-1023/5000".
      res.setHeader("Content-Range",
                    "bytes " + startPosition + "-" + endPosition +
                    "/" + totalSize);

      String extraString = msg.generatePutFileAttributeHeader();
      if ( extraString != null) {
         res.setHeader(PUTFILE_ATTRIBUTE_HEADER,extraString);
      }

      // The declared length comes from getSize, while the number of bytes written comes from
      // getActualSize.
      res.setContentLength(size);
      sos.write(data, 0, msg.getActualSize());
    }
    sos.flush();
  }



  /**
   * URL-encodes inSize bytes of inBuf into outBuf and returns the number of bytes written.
   */
  public static int encodeUrl(byte[] inBuf, int inOff, int inSize, byte[] outBuf, int outOff, int outSize) {
    // assume encoding is possible and avoid overflow check
    int inPos = inOff;
    int outPos = outOff;
    // The input range is [inOff, inOff + inSize), and output is written from outOff onward.
    final int endPos = inOff + inSize;
    int n = 0;

    // Letters and digits pass through, a space becomes '+', and every other byte, including '.',
    // '-', '_' and '*', becomes '%' and two hex digits; for example, "a b/" gives "a+b%2f" and
    // returns 6.
    while (inPos < endPos) {
      // Masking with 0xff turns negative bytes into 128..255, so the range tests and the hex split
      // see unsigned values.
      int c = (int) inBuf[inPos++] & 0xff;
      // unsigned

      if ((('a' <= c) && (c <= 'z')) || (('A' <= c) && (c <= 'Z')) || (('0' <= c) && (c <= '9'))) {
        outBuf[outPos++] = (byte) c;
        n++;
      } else if (c == ' ') {
        outBuf[outPos++] = '+';
        n++;
      } else {
        // it takes three characters to encode this
        outBuf[outPos++] = '%';
        // Character.forDigit with radix 16 yields lowercase hex digits, so byte 0xE9 is written as
        // "%e9".
        outBuf[outPos++] = (byte) Character.forDigit((c >> 4) & 0xf, 16);
        outBuf[outPos++] = (byte) Character.forDigit(c & 0xf, 16);
        n += 3;
      }
    }

    // n counts the bytes written from outOff, which is the length callers copy out of outBuf.
    return n;
  }


}
