/*
 * Carries one error found while working with a device. The parent event holds the source, device
 * ID and device context. This event adds a numeric error type plus one of three things: a plain
 * description, a message key with its parameters, or a description together with a Throwable.
 * Which of these is filled depends on which of the three constructors built the event, and the
 * setters can add or replace the key and parameters afterwards. toString prints the key in
 * preference to the description.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This class is used by the CommunicationManager when an error is encountered while working with a device.
 */
public class DeviceErrorEvent extends DeviceManagementEvent implements DMRASConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  // instance variables
  private Throwable         javaExceptionOrError = null;  // java exception or error associated with this error context
  /**
   * Starts as "" rather than null, so toString still has text when neither a description nor a key
   * was given.
   */
  private String            description = "";             // error context description
  /**
   * When non-null, toString prints this value and ignores description; it is printed as is, not
   * looked up in a message catalog.
   */
  private String            msgOrKey  = null;             // NLS message, key, or label
  private Object[]          msgParms  = null;             // Message parameters if this is a RAS message key
  private long              type  = 0;                    // Type of error

  public DeviceErrorEvent(DeviceCommunicationManager source,
                          PervasiveDeviceID          pervasiveDeviceID,
                          Object                     deviceContext,
                          long type,
                          String description)
    throws DeviceManagementException
  {
    super(source,pervasiveDeviceID,deviceContext);
        DMRASTraceLogger.entry(this,"DeviceErrorEvent",COMP_DMSERVER);
     this.description = description;
     this.type = type;
     DMRASTraceLogger.exit(this,"DeviceErrorEvent",COMP_DMSERVER);
  }

  /**
   * Unlike the other two constructors, the source here may be any Object; description keeps its ""
   * default.
   */
  public DeviceErrorEvent(Object                     source,
                          PervasiveDeviceID          pervasiveDeviceID,
                          Object                     deviceContext,
                          long type,
                          String messageKey,
                          Object[] msgParms)
    throws DeviceManagementException
  {
    super(source,pervasiveDeviceID,deviceContext);
        DMRASTraceLogger.entry(this, "DeviceErrorEvent", COMP_DMSERVER);
    msgOrKey = messageKey;
    this.msgParms = msgParms;
    this.type = type;
    DMRASTraceLogger.exit(this,"DeviceErrorEvent", COMP_DMSERVER);
  }

  public DeviceErrorEvent(DeviceCommunicationManager source, PervasiveDeviceID pervasiveDeviceID,
                   Object deviceContext, long type, String description, Throwable javaExceptionOrError)
    throws DeviceManagementException
  {
    super(source,pervasiveDeviceID,deviceContext);
        // javaExceptionOrError must be non-null, because its toString() is called to build this
        // trace text. This constructor writes one debug record instead of an entry/exit pair.
        DMRASTraceLogger.debug(this,"DeviceErrorEvent",
                          COMP_DMSERVER,
                          description + javaExceptionOrError.toString());
    // create error context
    this.description         = description;
    this.type = type;
    this.javaExceptionOrError = javaExceptionOrError;
  }

  public Throwable getJavaExceptionOrError()
  {
    return javaExceptionOrError;
  }

  public String getDescription()
  {
    return description;
  }

  public void setMessageKey(String messageKey)
  {
     msgOrKey = messageKey;
  }
  public String getMessageKey()
  {
     return msgOrKey;
  }

  public void setMessageParms(Object[] msgparms)
  {
     msgParms = msgparms;
  }
  public Object[] getMessageParms()
  {
     return msgParms;
  }

  public long getType()
  {
    return type;
  }

  public String toString()
  {
    String msg;

    // For example, with type 3, no key and description "timeout", the result is "DeviceErrorEvent
    // 3 timeout " followed by the device ID.
    if( msgOrKey == null)
    {
      msg = description;
    }
    else
    {
      msg = msgOrKey;
    }

    String returnValue = new String("DeviceErrorEvent " + type + " " +
      msg + " " + this.getPervasiveDeviceID());
    return returnValue;
  }
}
