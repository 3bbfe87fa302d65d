package com.syrerio.dms.enrollserver;

import com.ibm.logging.MessageCatalog;
import com.ibm.logging.MessageLogger;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creating the device is done as follows :
 * <ul><li>If UniqueIDWithinDCM contains a value, the device name has been passed by the
 * client.  Try to create the device record; if the device already exists with a different
 * user, the user of the existing record is updated, otherwise the request fails.</li>
 * <li>If UniqueIDWithinDCM is DEVICE_NAME_UNKNOWN, a unique one needs to be generated.
 * <ul><li>Retrieve the records from Device table for the specified device class and user
 * which have DEVICE_NAME_INUSE equal to 'F'</li>
 * <li>Set DEVICE_NAME_INUSE to 'T' for the first one found.  There may be none.  If update succeeds, device record has
 * been successfully updated with a unique name.</li>
 * <li>If none found or none updated, create a new device record.</li>
 * </ul></li></ul>
 * <p>A device class specific custom enrollment class can be configured with the init parameter
 *    named by the DeviceClassShortName followed by CustomDeviceEnrollmentClassName.</p>
 */

public class DeviceEnrollmentServlet extends HttpServlet implements DMAPIConstants
{
  public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
  private CustomDeviceEnrollmentClass customDeviceEnrollmentObj; // Default custom enrollment class to make callouts to.
  private boolean submitDeviceConfigurationJobEnabled = false;
  private Map dcDeviceEnrollmentClasses = Collections.synchronizedMap(new HashMap());
  private HashMap init_parms = new HashMap();
  private MessageLogger msgLogger;
  private static MessageCatalog cat = null;
  private static final String DeviceClassShortName = "DeviceClassShortName";
  private static final String UniqueIDWithinDCM = "UniqueIDWithinDCM";
  private static final String UserName = "UserName";
  private static final String DMSURL = "DMSURL";
  private static final String DEVICE_NAME_UNKNOWN = "DEVICE_NAME_UNKNOWN";
  private static final String CUSTOMDEVICEENROLLMENTCLASSNAME = "CustomDeviceEnrollmentClassName";
  private static final String SUBMITDEFAULTDEVICECONFIGURATIONJOB = "SubmitDefaultDeviceConfigurationJob";
  private static final String LOCATION = "Location";
  private static final String ERRORMSG = "ErrorMsg";
  private static final String DEVICENAME = "DeviceName";
  private static DeviceEnrollmentServlet instance = null; // the initialized servlet, for local enrollment

  /**
   * @return the initialized servlet, or null before init
   */
  public static DeviceEnrollmentServlet getDeviceEnrollmentServletInstance()
  {
    return instance;
  }


  /**
   * Init method of the Device Enrollment servlet. Reads the optional servlet parameters
   * CustomDeviceEnrollmentClassName and SubmitDefaultDeviceConfigurationJob.
   * <p>Init method sets the message catalog


   * @param config ServletConfig object that contains the initialization parameters
   * of the servlet.
   * @exception ServletException
   */

  public void init(ServletConfig config) throws ServletException
  {
    Enumeration initParameterNames = config.getInitParameterNames();
    while(initParameterNames.hasMoreElements())
    {
      String name = (String)initParameterNames.nextElement();
      init_parms.put(name, config.getInitParameter(name));
    }

    String customDeviceEnrollmentClassName = (String)init_parms.get(CUSTOMDEVICEENROLLMENTCLASSNAME);
    String submitDefaultDeviceConfigurationJob = (String)init_parms.get(SUBMITDEFAULTDEVICECONFIGURATIONJOB);

    // Get message logger setup and message catalog
    msgLogger = DeviceManagementServerServlet.getMessageLogger();
    if (msgLogger == null) // Default values
    {
      DMRASLoggers.setToServerJVM();
      msgLogger = DMRASLoggers.getMessageLogger();
      msgLogger.setMessageFile("com.syrerio.dms.dmserver.DeviceManagementServlet");
    }

    try
    {
      cat = new MessageCatalog(msgLogger.getMessageFile());
    }
    catch (MissingResourceException re)
    {
      DMRASTraceLogger.debug(this, "init",  DMRASConstants.COMP_ENROLLSERVER, "The RAS message file, " + msgLogger.getMessageFile() + ", was not"
          + " found.  " + "Localized RAS messages cannot be displayed.");
      throw new ServletException("Required RAS message catalog not found - " + msgLogger.getMessageFile());
    }

    if (customDeviceEnrollmentClassName != null)
    {
      try
      {
        // Each object of this class will have its own instance of this custom class.
        customDeviceEnrollmentObj = (CustomDeviceEnrollmentClass)Class.forName(customDeviceEnrollmentClassName).newInstance();
      } catch(Exception e)
      {
        DMRASTraceLogger.exception(this, "init", DMRASConstants.COMP_ENROLLSERVER, e);
        System.err.println("DeviceEnrollmentServlet error - " + e.getMessage());
        msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR,this,"init","DMS_ENROLL_INIT_FAILED", e.getMessage());

        throw new ServletException(cat.getMessage("DMS_ENROLL_INIT_FAILED", customDeviceEnrollmentClassName));
      }

    } // End of if CustomDeviceEnrollmentClassName is not null
    else // Use the default custom class
    {
      // Each object of this class will have its own instance of this custom class.
      customDeviceEnrollmentObj = new CustomDeviceEnrollmentClass();
    }

    if (submitDefaultDeviceConfigurationJob != null && submitDefaultDeviceConfigurationJob.equals("true"))
    {
      submitDeviceConfigurationJobEnabled = true;
    }
    else
    {
      submitDeviceConfigurationJobEnabled = false;
    }

    instance = this;
  } // End of init method

  /**
   * Service implementation of Device Enrollment Servlet.
   * @param req - HttpServletRequest
   * @param res - HttpServletResponse
   */

  public void service(HttpServletRequest req, HttpServletResponse res)
  {
    String deviceName = null;
    String userName = null;
    String password = null;
    String serialNumber = null;
    String model = null;
    String friendlyName = null;
    String description = null;
    String deviceStatus = null;
    String make = null;
    String notification_type = null;
    String[] parms = null;
    HashMap deviceAttrs = new HashMap();
    boolean deviceNameGenerated = false;
    Long deviceID = null;


    DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER, "Incoming service request from " + req.getRemoteAddr());

    // Set the servlet response content type before any writes from the servlet.
    res.setContentType("text/plain");

    Locale locale = req.getLocale();

    DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,"Client locale =  " + locale);

    // Fall back to the default locale
    if (locale == null)
    {
      locale = Locale.getDefault();
    }

    res.setLocale(locale);

    MessageCatalog save = cat;
    MessageCatalog cat = save;
    try
    {
      cat = new MessageCatalog(msgLogger.getMessageFile(), locale);

      // Save prior message catalog if null or exception thrown
      if (cat == null)
          cat = save;
    }
    catch (Exception me)
    {
      cat = save;
    }

    // Set character conversion if any
    String acceptCharset = req.getHeader("Accept-Charset");

    DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
        "Client charset = " + acceptCharset);

    if (acceptCharset == null)
    {
      // Default
      acceptCharset = "ISO-8859-1";
    }

    String deviceClassName = req.getParameter(DeviceClassShortName);

    if (deviceClassName != null && deviceClassName.length() != 0)
    {
      CustomDeviceEnrollmentClass dcCustomDeviceEnrollmentObj;
      String dcDeviceEnrollmentClassName  = (String)init_parms.get(deviceClassName + CUSTOMDEVICEENROLLMENTCLASSNAME);
      if (dcDeviceEnrollmentClassName != null)
      {
        dcCustomDeviceEnrollmentObj = (CustomDeviceEnrollmentClass)dcDeviceEnrollmentClasses.get(deviceClassName);

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER, "Cached custom class = " + dcCustomDeviceEnrollmentObj);

        if (dcCustomDeviceEnrollmentObj == null)
        {
          try
          {
            // Each device class has its own instance of each class given on the servlet initialization line
            dcCustomDeviceEnrollmentObj = (CustomDeviceEnrollmentClass)Class.forName(dcDeviceEnrollmentClassName).newInstance();
            dcDeviceEnrollmentClasses.put(deviceClassName, dcCustomDeviceEnrollmentObj);
          }
          catch(Exception e)
          {
            DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, e);
            System.err.println("DeviceEnrollmentServlet error - " + e.getMessage());
            msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR,this,"service","DMS_ENROLL_INIT_FAILED", e);

            dcCustomDeviceEnrollmentObj = customDeviceEnrollmentObj;
          }
        }
      }
      else
      {
       dcCustomDeviceEnrollmentObj = customDeviceEnrollmentObj;
      }


      DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,"custom class = " + dcCustomDeviceEnrollmentObj);

      // Read the device name given in the request
      deviceName = req.getParameter(UniqueIDWithinDCM);

      if (deviceName != null) {
        try
        {
          deviceName = new String(deviceName.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }
      }

      String longDeviceName = deviceName + ":" + deviceClassName;

      DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,"Incoming device = " + longDeviceName);

      userName = req.getParameter(UserName);
      if (userName != null) {
        try
        {
          userName = new String(userName.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }
      }

      String dmsURL = req.getParameter(DMSURL);
      if (dmsURL != null) {
        try
        {
          dmsURL = new String(dmsURL.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }
      }

      DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,"UserName = " + userName);

      deviceStatus = req.getParameter("DEVICE_STATUS");
      if (deviceStatus != null) {
        try
        {
          deviceStatus = new String(deviceStatus.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: DevStatus = " + deviceStatus);
      }
      model = req.getParameter("MODEL");
      if (model != null) {
        try
        {
          model = new String(model.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: Model = " + model);
      }
      serialNumber = req.getParameter("SERIAL_NUMBER");
      if (serialNumber != null) {
        try
        {
          serialNumber = new String(serialNumber.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                    "Error converting parm to unicode  - " + ue);
        }

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: SerialNumber = " + serialNumber);
      }
      friendlyName = req.getParameter("FRIENDLY_NAME");
      if (friendlyName != null) {
        try
        {
          friendlyName = new String(friendlyName.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: FriendlyName = " + friendlyName);
      }
      description = req.getParameter("DEV_DESCRIPTION");
      if (description != null) {
        try
        {
          description = new String(description.getBytes("ISO-8859-1"), acceptCharset);
        }
        catch (UnsupportedEncodingException ue)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
        }

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: Description = " + description);
      }

      HashMap req_parms = new HashMap();
      Enumeration parm_names = req.getParameterNames();
      while(parm_names.hasMoreElements())
      {
        String key = (String)parm_names.nextElement();
        String val = req.getParameter(key);

        if (!key.equals(DeviceClassShortName))
        {
          try
          {
            val = new String(val.getBytes("ISO-8859-1"), acceptCharset);
          }
          catch (UnsupportedEncodingException ue)
          {
            DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ue);
          }
        }

        req_parms.put(key, val);
      }

      boolean deviceEnrollmentPreProcessingStatus = dcCustomDeviceEnrollmentObj.deviceEnrollmentPreProcessing(req, req_parms);

      if (!deviceEnrollmentPreProcessingStatus)
      {
        String s = dcCustomDeviceEnrollmentObj.getErrorMessage();

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                         "Pre-processing for " + longDeviceName + " failed - " + s);

        // Provide 412 Precondition Failed exception code with error message or web page
        try
        {
          if (s == null)
          {
            res.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);

            PrintWriter out;

            // Set the response type so the proper MIME mapping
            // is established...
            try
            {
              res.setContentType("text/html");
              res.setLocale(locale);
              out = res.getWriter();
            }
            catch(IOException ioe)
            {
              DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ioe);

              msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR,this,"service","DMS_ENROLL_RESP_FAILED", ioe.getMessage());

              return;
            }

            dcCustomDeviceEnrollmentObj.getResponse(out);
            DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                        "Enrollment request for device " + longDeviceName + " aborted.");
          }    // End of getting web page to return

          else // Return error message
          {
            msgLogger.message(DMRASConstants.MSG_SEVERITY_WARNING,this,"service","DMS_ENROLL_PRE_FAILED", longDeviceName, s);
            res.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
            res.setHeader(ERRORMSG,s);
          }
        }
        catch(Exception e)
        {
          res.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
        }

        return;

      }  // End of pre-processing failed

      // Accept any values from custom class over req values - verify this here
      String dev_attr = (String)req_parms.get(UniqueIDWithinDCM);

      if (deviceName == null || deviceName.length() == 0
          || (dev_attr != null && !deviceName.equals(dev_attr)))
      {
        deviceName = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                      "DeviceName(from pre-processing method) = " + deviceName);
      }

      // Double check here that required default server parameters are set
      if (deviceName == null || deviceName.length() == 0)
      {
        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "Device Name not passed in request.");
        msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_PARM_MISSING", UniqueIDWithinDCM);
        try
          {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
          res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_PARM_MISSING",UniqueIDWithinDCM));
          }
        catch (Exception e)
        {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }
        return;
      }

      // Accept any values from custom class over req values - verify this here
      dev_attr = (String)req_parms.get(UserName);

      if (userName == null || userName.length() == 0
          || (dev_attr != null && !userName.equals(dev_attr)))
      {
        userName = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "User Name(from pre-processing method) = " + userName);
      }

      if (userName == null || userName.length() == 0)
      {
        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "User Name not passed in request from " + longDeviceName);
        msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_PARM_MISSING", UserName);
        try
          {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
          res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_PARM_MISSING",UserName));
          }
        catch (Exception e)
        {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }
        return;
      }

      // Accept any values from custom class over req values - verify this here
      dev_attr = (String)req_parms.get(DMSURL);

      if (dmsURL == null || dmsURL.length() == 0
          || (dev_attr != null && !dmsURL.equals(dev_attr)))
      {
        dmsURL = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "DMS URL(from pre-processing method) = " + dmsURL);
      }

      // Double check here that required default server parameters are set
      if (dmsURL == null || dmsURL.length() == 0)
      {
        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "DMSURL not passed in request from " + longDeviceName);
        msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_PARM_MISSING", DMSURL);
        try
          {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
          res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_PARM_MISSING",DMSURL));
          }
        catch (Exception e)
        {
          res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        }
        return;
      }

      DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                   "DMSURL = " + dmsURL);

      dev_attr = (String)req_parms.get("DEVICE_STATUS");

      if (deviceStatus == null || (dev_attr != null && !deviceStatus.equals(dev_attr)))
      {
        deviceStatus = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: DevStatus = " + deviceStatus);
      }
      dev_attr = (String)req_parms.get("MODEL");

      if (model == null || (dev_attr != null && !model.equals(dev_attr)))
      {
        model = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: Model = " + model);
      }
      dev_attr = (String)req_parms.get("SERIAL_NUMBER");

      if (serialNumber == null || (dev_attr != null && !serialNumber.equals(dev_attr)))
      {
        serialNumber = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: SerialNumber = " + serialNumber);
      }
      dev_attr = (String)req_parms.get("FRIENDLY_NAME");

      if (friendlyName == null || (dev_attr != null && !friendlyName.equals(dev_attr)))
      {
        friendlyName = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: FriendlyName = " + friendlyName);
      }
      dev_attr = (String)req_parms.get("DEV_DESCRIPTION");

      if (description == null || (dev_attr != null && !description.equals(dev_attr)))
      {
        description = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: Description = " + description);
      }
      dev_attr = (String)req_parms.get("NOTIFICATION_TYPE");

      if (notification_type == null || (dev_attr != null && !notification_type.equals(dev_attr)))
      {
        notification_type = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: Notification_type = " + notification_type);
      }
      dev_attr = (String)req_parms.get("MAKE");

      if (make == null || (dev_attr != null && !make.equals(dev_attr)))
      {
        make = dev_attr;

        DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                                                     "Optional parms: make = " + make);
      }

      // Try to create the device record
      deviceAttrs.put("DEVICE_CLASS_NAME", deviceClassName);
      deviceAttrs.put("USER_NAME", userName);

      if (friendlyName != null)
      {
        deviceAttrs.put("FRIENDLY_NAME", friendlyName);
      }

      if (model != null)
      {
        deviceAttrs.put("MODEL", model);
      }

      if (serialNumber != null)
      {
        deviceAttrs.put("SERIAL_NUMBER", serialNumber);
      }

      if (description != null)
      {
        deviceAttrs.put("DEV_DESCRIPTION", description);
      }

      if (deviceStatus != null)
      {
        deviceAttrs.put("DEVICE_STATUS", deviceStatus);
      }

      if (notification_type != null)
      {
        deviceAttrs.put("NOTIFICATION_TYPE", notification_type);
      }

      if (make != null)
      {
        deviceAttrs.put("MAKE", make);
      }

      // Call default or overridden method for setting the job parms in the
      // HashMap for the distribution

      // Get device configuration parameters
      HashMap jobParms = dcCustomDeviceEnrollmentObj.deviceEnrollmentJobParms();

      HashMap job_attrs = new HashMap();
      job_attrs.put("JOB_TYPE", "DEVICE_CFG");
      job_attrs.put("DEVICE_CLASS_NAME", deviceClassName);

      job_attrs.put("ACTIVATION_TIME", (new GregorianCalendar(2001, 0, 1)).getTime());
      job_attrs.put("EXPIRATION_TIME", (new GregorianCalendar(2099, 11, 31)).getTime());
      job_attrs.put("JOB_DESCRIPTION", "Device Config job for " + longDeviceName);
      job_attrs.put("JOB_PRIORITY", new Integer(5));
      if (jobParms != null)
      {
        job_attrs.put("JOB_PARMS",jobParms);
      }

      long devclassID;

      if (deviceName.equals(DEVICE_NAME_UNKNOWN)) // Find first free record and set as in use or create a new one
      {
        try
        {
          devclassID = DM_Object.getDeviceClassID(deviceClassName);

          // Look for available device records of this user
          ArrayList cols = new ArrayList();
          cols.add("DEVICE_NAME");
          cols.add("DEVICE_ID");
          cols.add("LAST_MODIFIED");
          // sql is actually the WHERE clause, the head is supplied in method
          String sql = "WHERE DEVICE_CLASS_ID = " + devclassID + " AND USER_NAME"
              + " = " + "'" + userName.replace("'", "''") + "'" + " AND DEVICE_NAME_INUSE = " + "'F'";

          ArrayList device_names = DM_API.read("Device", cols, sql, null, -1);

          if (device_names.size() > 0)
          {
            // Attempt to claim the first available device record
            for (int i=0; i < device_names.size() && !deviceNameGenerated; i++)
            {
              deviceName = (String)((HashMap)device_names.get(i)).get("DEVICE_NAME");
              deviceID = (Long)((HashMap)device_names.get(i)).get("DEVICE_ID");

              HashMap map = new HashMap();
              map.put("DEVICE_NAME_INUSE", "T");

              sql = "WHERE DEVICE_ID = " + deviceID.longValue() + " AND DEVICE_NAME_INUSE = " + "'F'";
              boolean claimed = false;
              try
              {
                DM_API.update("Device", map, sql);
                claimed = true;
                if (submitDeviceConfigurationJobEnabled)
                {
                  ArrayList devices = new ArrayList();
                  devices.add(deviceID);
                  job_attrs.put("DEVICES",devices);
                  job_attrs.put("TARGET_DEVCLASS_ID",new Long(devclassID));
                  DM_API.insert("Submitted_Job", job_attrs);
                }
                deviceNameGenerated = true;
              }
              catch(DMAPIException ioe)
              {
                if (claimed)
                {
                  // Free the record again if the job could not be submitted
                  map.put("DEVICE_NAME_INUSE", "F");
                  DM_API.update("Device", map, "WHERE DEVICE_ID = " + deviceID.longValue());
                  throw ioe;
                }
              } // Probably just means the update failed
            }
          }

          // This could be because the device_names list was empty or because the update failed
          if (!deviceNameGenerated)
          {
            // Create a new record to generate the unique name
            HashMap device_record = null;
            deviceAttrs.put("DEVICE_NAME_INUSE", "T");

            if (submitDeviceConfigurationJobEnabled)
            {
              checkAutoEnrollOn();
              // insert the Device Object and find the deviceId
              HashMap dEntry = DM_API.insert("Device", deviceAttrs);
              device_record = dEntry;
              Long dID = (Long)dEntry.get("DEVICE_ID");
              try
              {
                ArrayList devices = new ArrayList();
                devices.add(dID);
                job_attrs.put("DEVICES",devices);
                DM_API.insert("Submitted_Job", job_attrs);
              }
              catch(DMAPIException ex)
              {
                // Remove the device again if the job could not be submitted
                String where = "WHERE DEVICE_ID="+dID;
                DM_API.delete("Device", where);
                throw ex;
              }
              deviceName = (String)dEntry.get("DEVICE_NAME");
            }
            else
            {
               checkAutoEnrollOn();
               device_record = DM_API.insert("Device", deviceAttrs);
               deviceName = (String)device_record.get("DEVICE_NAME");
            }

            deviceID = (Long)device_record.get("DEVICE_ID");
            deviceNameGenerated = true;
          }

          // Reset long device name to the new unique device name
          longDeviceName = deviceName + ":" + deviceClassName;
        }
        catch (DMAPIException dme)
        {
          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, dme);
          msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_DEVICE_FAILED", longDeviceName, dme.getMessage());
          try
           {
              res.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
              res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_DEVICE_FAILED", longDeviceName, dme.getMessage()));
            }
          catch (Exception e)
          {
            res.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
          }

          return;

        } // End of error creating deviceName

      } // End of creating and finding deviceName
      else // Device name passed in request, create the device record
      {
        deviceAttrs.put("DEVICE_NAME", deviceName);
        try
        {
          deviceAttrs.put("DEVICE_NAME_INUSE", "T");
          if (submitDeviceConfigurationJobEnabled)
          {
            checkAutoEnrollOn();
            // insert the Device Object and find the deviceId
            HashMap dEntry = DM_API.insert("Device", deviceAttrs);
            Long dID = (Long)dEntry.get("DEVICE_ID");

            try
            {
              ArrayList devices = new ArrayList();
              devices.add(dID);
              job_attrs.put("DEVICES",devices);
              DM_API.insert("Submitted_Job", job_attrs);
            }
            catch(DMAPIException ex)
            {
              // Remove the device again if the job could not be submitted
              String where = "WHERE DEVICE_ID="+dID;
              DM_API.delete("Device", where);
              throw ex;
            }
          }
          else
          {
             checkAutoEnrollOn();
            DM_API.insert("Device", deviceAttrs);
          }
        }
        catch (DMAPIException dme)
        {
          // Do a double check now to see if we have a duplicate create - if not complain

          boolean error_flag = true;

          // Probably a true duplicate, go look at what's in the table...
          try
          {
            devclassID = DM_Object.getDeviceClassID(deviceClassName);
            ArrayList cols = new ArrayList();
            cols.add("DEVICE_ID");
            cols.add("USER_NAME");

            String sql = "WHERE DEVICE_CLASS_ID = " + devclassID + " AND "
                      + "DEVICE_NAME = " + "'" + deviceName.replace("'", "''") + "'";

            ArrayList devices = DM_API.read("Device", cols, sql, null, -1);

            if (devices.size() > 0)
            {
              HashMap device = (HashMap)devices.get(0);

              // Original device name passed, update device record with new user
              String device_rec_userName = (String)device.get("USER_NAME");

             if (!(device_rec_userName == null || !device_rec_userName.equals(userName)))
              {
                error_flag = true;
              }
              else
              {
                deviceID = (Long)device.get("DEVICE_ID");
                HashMap map = new HashMap();
                map.put("USER_NAME", userName);

                sql = "WHERE DEVICE_ID = " + deviceID.longValue();

                DM_API.update("Device", map, deviceID);

                error_flag = false;
              }
            }
          }
          catch (DMAPIException dme2)
          {
          }

          if (error_flag)
          {
            DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, dme);
            msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_DEVICE_FAILED",longDeviceName, dme.getMessage());
            try
           {
              res.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
              res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_DEVICE_FAILED", longDeviceName, dme.getMessage()));
            }
            catch (Exception e)
            {
              res.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
            }

            return;
          }

        } // End of error adding device
      }  // End of adding device

      dcCustomDeviceEnrollmentObj.deviceEnrollmentPostProcessing(req);

      res.setStatus(HttpServletResponse.SC_OK);
      res.setHeader(LOCATION, dmsURL);
        if (deviceNameGenerated)
      {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(256);
        PrintWriter out;

        out = new PrintWriter(bytes, true);

        out.print(DEVICENAME + "=" + deviceName);
        out.close();

        res.setContentLength(bytes.size());

        try
        {
           bytes.writeTo(res.getOutputStream());
        }
        catch(IOException ioe)
        {
          // Go back to unused to free it up
          HashMap map = new HashMap();
          map.put("DEVICE_NAME_INUSE", "F");

          String sql = "WHERE DEVICE_ID = " + deviceID;
          try
          {
            DM_API.update("Device", map, sql);
          }
          catch (DMAPIException dme)
          {
            DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, dme);
          }

          DMRASTraceLogger.exception(this, "service", DMRASConstants.COMP_ENROLLSERVER, ioe);

          msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR,this,"service","DMS_ENROLL_RESP_FAILED", ioe.getMessage());

          return;
        }
      }
      DMRASTraceLogger.exit(this, "service", DMRASConstants.COMP_ENROLLSERVER,
                               "Enrollment request for device " + longDeviceName + " completed.");
    }  // End of valid device class name
    else
    {
      DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER, "DeviceClassName not passed in request.");
      msgLogger.message(DMRASConstants.MSG_SEVERITY_ERROR, this, "service","DMS_ENROLL_PARM_MISSING", DeviceClassShortName);
      try
      {
        res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        res.setHeader(ERRORMSG,cat.getMessage("DMS_ENROLL_PARM_MISSING",DeviceClassShortName));
      }
      catch (Exception e)
      {
        res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
      }

      return;
    }
  } // End of service method

  public void destroy()
  {
    DMRASTraceLogger.debug(this, "service", DMRASConstants.COMP_ENROLLSERVER, "[DeviceEnrollmentServlet] destroy Device Enrollment servlet stopped.");
  }
  
  // Throws if the AUTO_ENROLL setting is set to FALSE
  private void checkAutoEnrollOn() throws DMAPIException  {
	  
	  String wClause ="WHERE SETTING_KEY ='AUTO_ENROLL'";
	  ArrayList settings = DM_API.read("DMS_SETTING",null,wClause,null, -1);

	  if((settings != null) && (settings.size() > 0)) {
		  // settings with Auto Enroll found 
		  for(int x = 0 ; x < settings.size() ; x++) {
			  // make sure we search for the autoEnroll settings
			  HashMap hm = (HashMap)settings.get(x);
			  String key = (String) hm.get("SETTING_KEY");
			  if (key.equalsIgnoreCase("AUTO_ENROLL")) {
				  String value = (String) hm.get("SETTING_VALUE");
				  if (value.equalsIgnoreCase("FALSE")) {
					throw new DMAPIException("AutoEnrollSetOff", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);  
				  } else{
					  return;  
				  }
			  } 
		  }
	  }
	  
  }	

}  // End of DeviceEnrollmentServlet class
