package com.syrerio.dms.plugin.base.rdmi;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The message the server answers an RDMI agent with.
 * A text message is the table itself: RdmiServlet sends every entry, all of them Strings, as
 * an application/x-www-form-urlencoded body, the same form the agent posts its own messages
 * in (cmd, statusCode, statusLevel, lists as name_1, name_2, ...).
 * A putFile message is binary: once setBinaryData is called, RdmiServlet sends the data chunk
 * as the body, the target file name in the content type, the chunk position in Content-Range
 * and the file attributes set here in the X-DMS-putFileAttribute header.
 * The protocol version is not sent in the body; RdmiServlet reads it to decide which headers
 * the agent understands.
 */
public class RdmiOutputMessage extends RdmiMessage
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /** Return code keys, kept by clearExceptReturnCodes. */
   public static final String KEY_STATUS_CODE = "statusCode";
   public static final String KEY_STATUS_LEVEL = "statusLevel";

   /** Redirect keys: the kind of server and its URL. */
   public static final String KEY_REDIRECT_TYPE = "redirect";
   public static final String KEY_REDIRECT_URL = "redirectURL";
   public static final int REDIRECT_DEVICE_MANAGEMENT_SERVER = 1;
   public static final int REDIRECT_ENROLLMENT_SERVER = 2;

   /** Names of the putFile attributes in the X-DMS-putFileAttribute header. */
   public static final String ATTR_ACL_TYPE = "aclType";
   public static final String ATTR_ACL_VALUE = "aclValue";
   public static final String ATTR_OWNER = "owner";
   public static final String ATTR_GROUP = "group";
   public static final String ATTR_IMMEDIATE = "immediate";

   private String protocolVersion = RdmiDevice.DEFAULT_PROTOCOL_VERSION;

   private boolean binaryOutput = false;
   private byte[] binaryData;
   private int startPosition;
   private int size;
   private int actualSize;
   private int totalSize;
   private String destination;

   private String aclType;
   private String aclValue;
   private String putFileOwner;
   private String putFileGroup;
   private String putFileImmediateOption;

   public RdmiOutputMessage()
   {
      super();
   }

   /** Sets the RDMI protocol version the agent speaks. */
   public void setProtocolVersion(String version)
   {
      if(version != null)
         protocolVersion = version;
   }

   public String getProtocolVersion()
   {
      return protocolVersion;
   }

   /**
    * Gives the agent what it needs to enroll itself: its device ID and the URL of the servlet
    * it talks to, under the names the enrollment servlet reads.
    */
   public void setDeviceEnrollmentParams(String deviceID, RdmiTransportInfo info)
   {
      if(deviceID != null)
         put(RdmiServlet.P_DEVICE_ID_SM, deviceID);
      if(info != null && info.getServletURL() != null)
         put(RdmiServlet.P_DMD_URL, info.getServletURL());
   }

   /** Sets the device class short name the agent enrolls under. */
   public void setShortClassName(String shortClassName)
   {
      if(shortClassName != null)
         put(RdmiServlet.P_DEVICE_CLASS, shortClassName);
   }

   public String getShortClassName()
   {
      return (String)get(RdmiServlet.P_DEVICE_CLASS);
   }

   /**
    * Sends the agent to another server.
    *
    * @param type REDIRECT_DEVICE_MANAGEMENT_SERVER or REDIRECT_ENROLLMENT_SERVER
    * @param url URL of that server
    */
   public void setRedirect(int type, String url)
   {
      put(KEY_REDIRECT_TYPE, Integer.toString(type));
      put(KEY_REDIRECT_URL, url);
   }

   /**
    * Removes everything but statusCode and statusLevel, the binary data and the file
    * attributes included, so that another command can be written.
    */
   public void clearExceptReturnCodes()
   {
      Vector keys = new Vector();
      Enumeration e = keys();
      while(e.hasMoreElements())
         keys.addElement(e.nextElement());
      for(int i = 0; i < keys.size(); i++)
      {
         Object key = keys.elementAt(i);
         if(!key.equals(KEY_STATUS_CODE) && !key.equals(KEY_STATUS_LEVEL))
            remove(key);
      }
      binaryOutput = false;
      binaryData = null;
      startPosition = 0;
      size = 0;
      actualSize = 0;
      totalSize = 0;
      destination = null;
      aclType = null;
      aclValue = null;
      putFileOwner = null;
      putFileGroup = null;
      putFileImmediateOption = null;
   }

   /**
    * Makes this a binary message carrying one chunk of a file.
    *
    * @param buf the chunk
    * @param size number of bytes of the chunk
    * @param totalSize size of the whole file
    * @param offset position of the chunk in the file
    */
   public void setBinaryData(byte[] buf, int size, int totalSize, int offset)
   {
      binaryOutput = true;
      binaryData = buf;
      this.size = size;
      actualSize = size;
      this.totalSize = totalSize;
      startPosition = offset;
   }

   public boolean isBinaryOutput()
   {
      return binaryOutput;
   }

   public byte[] getBinaryData()
   {
      return binaryData;
   }

   /** @return position of the first byte of the chunk in the file */
   public int getStartPosition()
   {
      return startPosition;
   }

   /** @return position of the last byte of the chunk in the file */
   public int getEndPosition()
   {
      return startPosition + size - 1;
   }

   public int getSize()
   {
      return size;
   }

   public int getTotalSize()
   {
      return totalSize;
   }

   /** Sets how many bytes of the chunk are actually written to the agent. */
   public void setActualSize(int actualSize)
   {
      this.actualSize = actualSize;
   }

   public int getActualSize()
   {
      return actualSize;
   }

   /** Sets the path of the file on the device. */
   public void setDestination(String destination)
   {
      this.destination = destination;
   }

   public String getDestination()
   {
      return destination;
   }

   public void setAclType(String aclType)
   {
      this.aclType = aclType;
   }

   public void setAclValue(String aclValue)
   {
      this.aclValue = aclValue;
   }

   public void setPutFileOwner(String owner)
   {
      putFileOwner = owner;
   }

   public void setPutFileGroup(String group)
   {
      putFileGroup = group;
   }

   public void setPutFileImmediateOption(String immediate)
   {
      putFileImmediateOption = immediate;
   }

   /**
    * @return the file attributes set on this message, URL-encoded like a message body, e.g.
    * "aclType=UnixDefault&aclValue=755&owner=root"; null when none is set
    */
   public String generatePutFileAttributeHeader()
   {
      StringBuffer sb = new StringBuffer();
      appendAttribute(sb, ATTR_ACL_TYPE, aclType);
      appendAttribute(sb, ATTR_ACL_VALUE, aclValue);
      appendAttribute(sb, ATTR_OWNER, putFileOwner);
      appendAttribute(sb, ATTR_GROUP, putFileGroup);
      appendAttribute(sb, ATTR_IMMEDIATE, putFileImmediateOption);
      if(sb.length() == 0)
         return null;
      return sb.toString();
   }

   private static void appendAttribute(StringBuffer sb, String name, String value)
   {
      if(value == null)
         return;
      if(sb.length() > 0)
         sb.append('&');
      sb.append(name).append('=');
      byte[] in = value.getBytes(StandardCharsets.UTF_8);
      byte[] out = new byte[in.length * 3];
      int n = RdmiServlet.encodeUrl(in, 0, in.length, out, 0, out.length);
      for(int i = 0; i < n; i++)
         sb.append((char)out[i]);
   }
}
