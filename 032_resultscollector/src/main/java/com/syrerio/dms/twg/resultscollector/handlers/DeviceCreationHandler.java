/*
 * Listens for device creation events and turns each one into an XML report, inserted as a result
 * through the results collector service under the TRM application from the config manager. One
 * shared instance is created lazily and gets its common and device manager services at
 * construction. register subscribes it to events of type DeviceCreateEvent. unregister removes it
 * and clears the shared instance, so the next getInstance builds a new handler that must be
 * registered again. For each event, the device is looked up by id, every event slot is written as
 * name, type and value, and a device class name slot is appended.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventFilter;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.service.CommonManagerService;
import com.syrerio.dms.twg.resultscollector.ConfigManager;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.events.TWGEventListener;
import com.syrerio.dms.twg.resultscollector.types.DeviceCreateResult;
import com.syrerio.dms.twg.resultscollector.types.XMLParser;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

public class DeviceCreationHandler implements TWGEventListener, DBConstants
{
  // Copyright notice
  public static final String COPYRIGHT =
       "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
  /**
   * Element names for the report: one event element holding slot elements, each with name, type
   * and value children.
   */
  private static final String EVENT = "event";
  private static final String SLOT = "slot";
  private static final String NAME = "name";
  private static final String TYPE = "type";
  private static final String VALUE = "value";
  /**
   * Type labels written for slot values; getType chooses among them.
   */
  private static final String DATE_TYPE = "Date";
  private static final String STRING_TYPE = "String";
  private static final String INTEGER_TYPE = "Integer";
  private static final String LONG_TYPE = "Long";

  private ResultsCollectorService rcService = 
    ResultsCollectorService.getInstance();
  private ConfigManager cfgManager = ConfigManager.getInstance();
  private CommonManagerService commonManagerService;
  private DeviceManagerService deviceManagerService = null;
  
  private static DeviceCreationHandler instance = null;


  /**
   * Retrieves the only instance of {@link DeviceCreationHandler}. 
   * @return the new instance in case it does not exist, the existing
   *         instance otherwise.
   * @throws ResultsCollectorException if the creation of the instance fails.
   */
  public synchronized static DeviceCreationHandler getInstance()
    throws ResultsCollectorException
  {
    // Synchronized so that concurrent first calls create only one instance. If the constructor
    // throws, instance stays null and a later call tries again.
    if (instance == null)
      instance = new DeviceCreationHandler();

    return instance;
  }

  private DeviceCreationHandler() throws ResultsCollectorException 
  {
    try
    {
      commonManagerService = 
        ManagementServiceFactory.getCommonManagerService();
      deviceManagerService = 
        ManagementServiceFactory.getDeviceManagerService();
    } 
    catch (BeansException e)
    {
      throw new ResultsCollectorException(e);
    }
  }

  public void register()
  {
    DMSEventFilter[] filter = new DMSEventFilter[1];
    filter[0] = new DMSEventFilter("Device creation event");
    filter[0].add("EventType", 1,
      "DeviceCreateEvent");
    DMSEventManager.addDMSEventListener(this, filter);
  }

  public void unregister()
  {
    DMSEventManager.removeDMSEventListener(this);
    instance = null;
  }

  /**
   * Builds a <code>DeviceCreateResult</code> report for each device
   * creation event and inserts it through the results collector service.
   * @param devEvents list of device creation events
   */
  public void processDMSEvents(Vector devEvents)
  {
    Tracer tr = Tracer.getTracer(this, "processDMSEvents", DMRASConstants.COMP_RESULTSCOLL);
    String trmApp = cfgManager.getTRMApplicationSuffix();
    InputStream report = null;
    for (Enumeration en = devEvents.elements(); en.hasMoreElements();)
    {
      DMSEvent devCf = (DMSEvent) en.nextElement();
      if (devCf != null)
      {
        // These casts run before the try block. A missing or non-Long DeviceId or DeviceClassId
        // slot therefore throws out of the method, and the remaining events are not processed.
        long devId = ((Long) devCf.getSlotValue("DeviceId")).longValue();
        String devName = (String) devCf.getSlotValue("DeviceName");
        ((Long) devCf.getSlotValue("DeviceClassId")).longValue();
        // Any failure for one device is traced and the loop moves on to the next event.
        try
        {
          Device targetDevice = deviceManagerService.getDevice(devId);
               
          // A device id unknown to the device manager produces no report.
          if (targetDevice != null)
          {
          
            tr.debug("Collecting data for ", targetDevice, 
              " new enrolled device!");
            String devClass = targetDevice.getDeviceClassName();
            XMLParser parser = new XMLParser();
  
            Element el = parser.addChild(EVENT);
            String[] cfKeys = devCf.getSlotNames();
            // getNumberSlots bounds the loop over the names returned by getSlotNames.
            for (int i = 0; i < devCf.getNumberSlots(); i++)
            {
              Object aValue = devCf.getSlotValue(cfKeys[i]);
              String type = getType(aValue);
  
              Element e = parser.addChild(el, SLOT);
              parser.addChild(e, NAME, cfKeys[i]);
              parser.addChild(e, TYPE, type);
              parser.addChild(e, VALUE, aValue);
            }
            // Appended after the event's own slots so the report also carries the class name
            // resolved from the device record.
            Element gp = parser.addChild(el, SLOT);
            parser.addChild(gp, NAME , 
              "DEVICE_CLASS_NAME");
            parser.addChild(gp, TYPE, "String");
            parser.addChild(gp, VALUE, devClass);

          
            tr.debug("device creation report: \n", parser);
  
            report = parser.serialize();
            DeviceCreateResult con = 
              new DeviceCreateResult(devId,
              devName, devClass, trmApp, report);
            rcService.insertResult(con);
            report.reset();          
  
            report.close();
          }
        }
        catch (Exception e)
        {
          tr.exception(e);
        }
        finally
        {
          try
          {
            if (report != null)
              report.close();
          }
          catch (IOException e)
          {
            tr.exception(e);
          }
        }
      }
    }
    tr.exit();
  }

  /**
   * Any value not listed below, including null, gets the empty string. For example, an Integer 5
   * gives "Integer" and a Boolean gives "". A java.sql.Date gives "Date".
   */
  private String getType(Object aValue)
  {
    String type = "";
    if (aValue instanceof String)
    {
      type = STRING_TYPE;
    }
    else if (aValue instanceof Long)
    {
      type = LONG_TYPE;
    }
    else if (aValue instanceof Integer)
    {
      type = INTEGER_TYPE;
    }
    else if (aValue instanceof java.util.Date ||
    		 aValue instanceof java.sql.Date)
    {
      type = DATE_TYPE;
    }
    return type;
  }
}
