package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * API for DM proxy servers (AS Daemons) to manage Pervasive Devices
 */
class DeviceManagementAPIImplementation implements DeviceManagementAPI, DMAPIConstants, DMRASConstants {

  private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

  private static MessageCatalog cat = null;

  public DeviceManagementAPIImplementation() {
    // load up the message catalog for server messages received from server
    try {
      DeviceManagementAPIImplementation.cat = new MessageCatalog(
        "com.syrerio.dms.dmserver.DeviceManagementServlet");
    } catch (MissingResourceException mre) {
      System.out
        .println("The RAS message file, com.syrerio.dms.dmserver.DeviceManagementServlet, "
          + "was not found.  Localized RAS messages "
          + "cannot be displayed.\n");
    }

  }

  /**
   * requests that the device management server recognize this pervasive device
   * identifier and fill in the device properties stored for it.
   * 
   * @param pervasiveDeviceID
   *          Pervasive Device Identifier
   * @return returns true if the pervasive device id exists
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public boolean pervasiveDeviceIDExists(PervasiveDeviceID pervasiveDeviceID)
    throws DeviceManagementException {

    DMRASTraceLogger.entry(this, "getPervasiveDeviceIDExists", COMP_DMSERVER);
    boolean returnValue = false;

    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {

      //Table DEVICE
      //column: DEVICE_NAME - pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager()
      //where: DEVICE_CLASS.DEVICE_CLASS_NAME = pervasiveDeviceID.getDeviceCommunicationManagerShortClassName()
      String deviceName = adjustSingleQuote(pervasiveDeviceID
        .getUniqueIdentifierWithinDeviceCommunicationManager());
      String devClassName = adjustSingleQuote(pervasiveDeviceID
        .getDeviceCommunicationManagerShortClassName());
      sql = new StringBuffer(
        "SELECT d.DEVICE_ID, USER_NAME, d.DEVICE_CLASS_ID, d.NEW_DEVICE, d.DEVICE_NAME_INUSE, d.JOB_PROFILE_IGNORED FROM DEVICE d, DEVICE_CLASS dc WHERE  d.DEVICE_CLASS_ID=dc.DEVICE_CLASS_ID AND ")
        .append("DEVICE_NAME='").append(deviceName).append("' AND ")
        .append("DEVICE_CLASS_NAME='").append(devClassName).append("'")
        .toString();
      ArrayList list = dbReq.processSelect(sql, 1);
      if (list != null && list.size() != 0) {
        HashMap rec = (HashMap) list.get(0);
        //set Device ID
        pervasiveDeviceID.setDeviceID(((Long) rec.get("DEVICE_ID")));
        pervasiveDeviceID.setUserName((String) rec.get("USER_NAME"));
        pervasiveDeviceID.setDeviceClassID(((Long) rec.get("DEVICE_CLASS_ID")));
        String ignoreJobProfile = (String) rec.get("JOB_PROFILE_IGNORED");
        DMRASTraceLogger.debug(this,
          "PervasiveDeviceIDExists",
          COMP_DMSERVER,
          "**** ignoreJobProfile = " + ignoreJobProfile);
        if (ignoreJobProfile != null) {
          if (ignoreJobProfile.equals("T")) {
            pervasiveDeviceID.setJobProfileIgnored(true);
          } else {
            pervasiveDeviceID.setJobProfileIgnored(false);
          }
        } else {
          // if the field is not initialized,turn the ignoreJobProfile to false
          pervasiveDeviceID.setJobProfileIgnored(false);
        }

        String flag = (String) rec.get("NEW_DEVICE");
        if (flag.equals("F")) {
          pervasiveDeviceID.setNewDevice(false);
        } else {
          pervasiveDeviceID.setNewDevice(true);
        }

        if (pervasiveDeviceID.getUserName() == null) {
          DMRASTraceLogger.debug(this, "PervasiveDeviceIDExists",
            COMP_DMSERVER,
            "Owner not specified for the device "
              + pervasiveDeviceID.getDeviceID()
              + ".  This value is required.");
          returnValue = false;
        } else { // check SM.can_own_device
          SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
          HashMap owner = new HashMap();
          owner.put("DEVICE_OWNER", pervasiveDeviceID.getUserName());
          if (sm.canOwnDevice(owner)) {
            returnValue = true;
          } else {
            DMRASTraceLogger.debug(this, "PervasiveDeviceIDExists",
              COMP_DMSERVER,
              "SM.canOwnDevice false for uid = "
                + pervasiveDeviceID.getUserName());
            returnValue = false;
          }
        }
        if (returnValue) {
          // set device_name_inuse flag
          flag = (String) rec.get("DEVICE_NAME_INUSE");
          if (flag.equals("F")) {
            sql = new StringBuffer(
              "UPDATE DEVICE SET DEVICE_NAME_INUSE='T' WHERE DEVICE_ID = ")
              .append(pervasiveDeviceID.getDeviceID()).toString();
            dbReq.processUpdate(sql);
          }
        }
      } else { // list == null or size == 0 - entry not found
        returnValue = false;
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "PervasiveDeviceIDExists",
        COMP_DMSERVER, e);

      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }

    DMRASTraceLogger.exit(this, "PervasiveDeviceIDExists",
      COMP_DMSERVER, new Boolean(returnValue).toString());

    return returnValue;
  }

  /**
   * Informs the device management server of the version of the DM proxy server.
   * The stored version of the device class is updated when it differs.
   * 
   * @param CommandExecutionAgentVersionString
   *          DM proxy version
   * @param DeviceClassClassName
   *          DeviceCommunicationManager.getDeviceCommunicationManagerClassName
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public void registerDeviceClassVersion(
    String CommandExecutionAgentVersionString,
    String DeviceClassClassName) throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "registerDeviceClassVersion", COMP_DMSERVER);

    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      String javaClassName = DeviceClassClassName == null ? null
        : adjustSingleQuote(DeviceClassClassName);
      String version = CommandExecutionAgentVersionString == null ? null
        : adjustSingleQuote(CommandExecutionAgentVersionString);
      //verify if DeviceClassClassName exists in the DEVICE_CLASS table
      sql = new StringBuffer(
        "SELECT DEVICE_CLASS_VER FROM DEVICE_CLASS WHERE DEVICE_JAVA_CLASS='")
        .append(javaClassName).append("'").toString();

      ArrayList list = dbReq.processSelect(sql, 1);

      if (list == null || list.size() == 0) {
        throw new DeviceManagementException(
          "DMS_DEVICE_CLASS_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          DeviceClassClassName, null);
      } else {
        // check if the version is different than the current
        HashMap rec = (HashMap) list.get(0);
        String newVersion = (String) rec.get("DEVICE_CLASS_VER");
        if (newVersion == null
          || (!newVersion.equals(CommandExecutionAgentVersionString))) {
          // the passed version is the new one, update it
          sql = new StringBuffer(
            "UPDATE DEVICE_CLASS SET DEVICE_CLASS_VER='")
            .append(version).append(
              "' WHERE DEVICE_JAVA_CLASS='").append(javaClassName)
            .append("'").toString();

          dbReq.processUpdate(sql);
        }
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "registerDeviceClassVersion",
        COMP_DMSERVER, e);

      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }

    DMRASTraceLogger.exit(this, "registerDeviceClassVersion", COMP_DMSERVER);

  }

  /**
   * A DM proxy server registers its server socket with the
   * device management server.
   * 
   * @param DMHostAndPort
   *          Host and port of the DM Proxy server
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public void registerDeviceManagementServer(HostAndPort DMHostAndPort)
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "registerDeviceManagementServer", COMP_DMSERVER);

    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {

      String hostName = adjustSingleQuote(DMHostAndPort.getHost());
      //verify if host name/ip address already exists
      sql = new StringBuffer(
        "SELECT PORT_NUMBER, DMS_ID FROM DMS_SERVER WHERE DMS_HOSTNAME='")
        .append(hostName).append("'").toString();
      ArrayList list = dbReq.processSelect(sql, 1);

      if (list == null || list.size() == 0) {
        // need to insert the host name/port pair
        long dmsID = -1;
        dmsID = dbReq.getUniqueID("DMS_ID_SEQ");

        sql = new StringBuffer(
          "INSERT INTO DMS_SERVER(DMS_ID,DMS_HOSTNAME,PORT_NUMBER)")
          .append(" VALUES(").append(dmsID).append(",'")
          .append(hostName).append("',").append(DMHostAndPort.getPort())
          .append(")").toString();
        dbReq.processInsert(sql);
        DeviceManagementServerServlet.setDMS_Server_ID(dmsID);
      } else {
        // check if the port number has changed
        HashMap rec = (HashMap) list.get(0);

        if (((Long) rec.get("PORT_NUMBER")).longValue() != DMHostAndPort
          .getPort()) {
          // need to update the port number
          sql = new StringBuffer("UPDATE DMS_SERVER SET PORT_NUMBER=")
            .append(DMHostAndPort.getPort()).append(" WHERE DMS_HOSTNAME='")
            .append(hostName).append("'").toString();
          dbReq.processUpdate(sql);
        }
        DeviceManagementServerServlet.setDMS_Server_ID((Long) rec
          .get("DMS_ID"));
      }

    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "registerDeviceManagementServer",
        COMP_DMSERVER, e);

      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }

    DMRASTraceLogger.exit(this, "registerDeviceManagementServer", COMP_DMSERVER);

  }

  /**
   * Returns the enrollment URL stored for the device class of the pervasive
   * device.
   * 
   * @param pervasiveDeviceID
   *          Pervasive Device Identifier
   * @return URL URL where Pervasive Device should send its Enrollment Request
   *         to device management server
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public URL getEnrollmentServer(PervasiveDeviceID pervasiveDeviceID)
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "getEnrollmentServer", COMP_DMSERVER);

    String sql = null;
    DBRequest dbReq = new DBRequest();
    URL enrollmentServer = null;
    try {
      // From DEVICE_CLASS table, get ENROLLMENT_URL where
      // DEVICE_CLASS_NAME = pervasiveDeviceID.getShortDeviceClassName
      String devClassName = adjustSingleQuote(pervasiveDeviceID
        .getDeviceCommunicationManagerShortClassName());
      sql = new StringBuffer(
        "SELECT ENROLLMENT_URL FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME='")
        .append(devClassName).append("'").toString();
      ArrayList list = dbReq.processSelect(sql, 1);
      if (list == null || list.size() == 0) {
        DeviceManagementServerServlet.getMessageLogger().message(
          MSG_SEVERITY_INFORMATION, this, "getEnrollmentServer", "DMS_DEVICECLASS_NOT_FOUND",
          pervasiveDeviceID.getDeviceCommunicationManagerShortClassName());
        throw new DeviceManagementException(
          "DMS_DEVICE_CLASS_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(),
          null);

      } else {
        HashMap rec = (HashMap) list.get(0);
        if (((String) rec.get("ENROLLMENT_URL")) == null) {
          DeviceManagementServerServlet.getMessageLogger()
            .message(
              MSG_SEVERITY_WARNING,
              this,
              "getEnrollmentServer",
              "DMS_NO_ENROLLMENT_URL_EXISTS",
              pervasiveDeviceID
                .getDeviceCommunicationManagerShortClassName());
          throw new DeviceManagementException(
            "DMS_NO_ENROLLMENT_URL",
            "com.syrerio.dms.dmserver.DeviceManagementServlet",
            pervasiveDeviceID
              .getDeviceCommunicationManagerShortClassName(),
            null);
        } else {
          enrollmentServer = new URL((String) rec.get("ENROLLMENT_URL"));
        }
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "getEnrollmentServer", COMP_DMSERVER,
        e);

      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
    DMRASTraceLogger.exit(this, "getEnrollmentServer", COMP_DMSERVER,
      enrollmentServer.toString());
    return enrollmentServer;

  }

  /**
   * 
   * @return Enumeration of fully qualified class names
   * 
   */
  public Enumeration getDeviceCommunicationManagers()
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "getDeviceCommunicationManagers", COMP_DMSERVER);

    Vector deviceCommunicationManagers = new Vector();

    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      // Get ALL DEVICE_CLASSes in the DEVICE_CLASS table
      sql = "SELECT DEVICE_JAVA_CLASS FROM DEVICE_CLASS";
      ArrayList list = dbReq.processSelect(sql, -1);
      for (int i = 0; i < list.size(); i++) {
        HashMap rec = (HashMap) list.get(i);
        deviceCommunicationManagers.addElement((String) rec
          .get("DEVICE_JAVA_CLASS"));
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "getDeviceCommunicationManagers",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
    DMRASTraceLogger.exit(this, "getDeviceCommunicationManagers",
      COMP_DMSERVER, deviceCommunicationManagers);
    return deviceCommunicationManagers.elements();
  }

  /**
   * DM proxy server is responsible for providing relevant inventory information
   * for the pervasive device to the device management server.
   * 
   * @param devid
   *          Pervasive Device Identifier
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public void updateInventoryOfDevice(PervasiveDeviceID devid, Object inventory,
    String inventoryIsA) throws DeviceManagementException {
    DeviceInventory d = new DeviceInventory();
    d.updateInventoryOfDevice(devid, inventory, inventoryIsA);
  }

  /**
   * Allows a DM proxy server to indicate to device management server which
   * packages have been loaded onto a pervasive device.
   * 
   * @param devid
   *          Pervasive Device Identifier
   * @param softwareURL
   *          URL of Software Package
   * @param softwareID
   *          SW_ID of software package
   * 
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public void addPackageToListOfLoadedSoftware(PervasiveDeviceID devid,
    String softwareURL, long softwareID) throws DeviceManagementException {

    String sql = null;
    DBRequest dbReq = new DBRequest();
    long deviceID = -1;
    ArrayList list = null;
    HashMap rec = null;

    if (devid.getDeviceID() == -1) {
      // get the device id for the pervasive device id passed in.
      try {
        //Table DEVICE
        //column: DEVICE_NAME - pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager()
        //where:
        //DEVICE_CLASS.DEVICE_CLASS_NAME =
        // pervasiveDeviceID.getDeviceCommunicationManagerShortClassName()
        String deviceName = adjustSingleQuote(devid
          .getUniqueIdentifierWithinDeviceCommunicationManager());
        String devClassName = adjustSingleQuote(devid
          .getDeviceCommunicationManagerShortClassName());
        sql = new StringBuffer(
          "SELECT DEVICE_ID FROM DEVICE,DEVICE_CLASS WHERE DEVICE.DEVICE_CLASS_ID=DEVICE_CLASS.DEVICE_CLASS_ID AND DEVICE.DEVICE_NAME='")
          .append(deviceName).append("' AND ").append(
            "DEVICE_CLASS.DEVICE_CLASS_NAME='").append(devClassName)
          .append("'").toString();
        list = dbReq.processSelect(sql, 1);
        if (list == null || list.size() == 0) {

          DeviceManagementServerServlet.getMessageLogger()
            .message(
              MSG_SEVERITY_INFORMATION,
              this,
              "addPackageToListOfLoadedSoftware",
              "DMS_DEVICE_NOT_FOUND",
              devid
                .getDeviceCommunicationManagerShortClassName(),
              devid
                .getUniqueIdentifierWithinDeviceCommunicationManager());

          throw new DeviceManagementException(
            "DMS_DEVICE_NOT_FOUND",
            "com.syrerio.dms.dmserver.DeviceManagementServlet",
            devid.getDeviceCommunicationManagerShortClassName(),
            devid
              .getUniqueIdentifierWithinDeviceCommunicationManager(),
            null);
        } else {
          rec = (HashMap) list.get(0);
          deviceID = ((Long) rec.get("DEVICE_ID")).longValue();

        }

      } catch (Exception e) {
        DMRASTraceLogger.exception(this, "addPackageToListOfLoadedSoftware",
          COMP_DMSERVER, e);

        throw new DeviceManagementException(
          "DMS_SERVEREXCEPTION_PARM",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          e.getMessage(), null);
      }
    } else {
      deviceID = devid.getDeviceID();
    } //if(devid.getDeviceID()==-1)

    // now verify that software ID is passed or not.
    if (softwareID == 0) {
      try {
        String swURL = adjustSingleQuote(softwareURL);
        sql = new StringBuffer("SELECT SW_ID FROM SOFTWARE WHERE SW_URL='")
          .append(swURL).append("'").toString();
        list = dbReq.processSelect(sql, 1);
        if (list == null || list.size() == 0) {
          DMRASTraceLogger.debug(this,
            "addPackageToListOfLoadedSoftware",
            COMP_DMSERVER,
            "SW_ID not found in SOFTWARE TABLE for url - "
              + swURL);
          return;

        } else {
          rec = (HashMap) list.get(0);
          softwareID = ((Long) rec.get("SW_ID")).longValue();
        }
      } catch (Exception e) {
        DMRASTraceLogger.exception(this, "addPackageToListOfLoadedSoftware",
          COMP_DMSERVER, e);
        throw new DeviceManagementException(
          "DMS_SERVEREXCEPTION_PARM",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          e.getMessage(), null);
      }
    } // if(softwareID==0)

    // now that we have deviceid and swid, save it in the INSTALLED_SW
    // table
    try {
      sql = new StringBuffer("SELECT DEVICE_ID FROM INSTALLED_SW WHERE DEVICE_ID=")
        .append(deviceID).append(" AND SW_ID=").append(softwareID)
        .toString();

      list = dbReq.processSelect(sql, 1);
      if (list == null || list.size() == 0) {
        // insert the new entry
        sql = new StringBuffer(
          "INSERT INTO INSTALLED_SW(DEVICE_ID,SW_ID) VALUES(").append(deviceID)
          .append(",").append(softwareID).append(")").toString();
        DMRASTraceLogger.debug(this,
          "addPackageToListOfLoadedSoftware",
          COMP_DMSERVER,
          "adding installed software with DeviceID = "
            + deviceID + " softwareIDs = " + softwareID);

        dbReq.processInsert(sql);
      } else {
        // the device id and software id already exist, update the
        // entry
        sql = new StringBuffer(
          "UPDATE INSTALLED_SW SET DEVICE_ID=").append(deviceID).append(
            " WHERE DEVICE_ID=").append(deviceID).append(" AND SW_ID=")
          .append(softwareID).toString();
        DMRASTraceLogger.debug(this,
          "addPackageToListOfLoadedSoftware",
          COMP_DMSERVER,
          "updating installed software with DeviceID = "
            + deviceID + " softwareIDs = " + softwareID);

        dbReq.processUpdate(sql);
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "addPackageToListOfLoadedSoftware",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
  }

  /**
   * Removes a package from the list of software loaded onto a pervasive
   * device.
   * 
   * @param devid
   *          Pervasive Device Identifier
   * @param softwareURL
   *          URL of Software Package
   * @param softwareID
   *          SW_ID of software package
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public void removePackageFromListOfLoadedSoftware(PervasiveDeviceID devid,
    String softwareURL, long softwareID) throws DeviceManagementException {
    String sql = null;
    DBRequest dbReq = new DBRequest();
    long deviceID = -1;
    ArrayList list = null;
    HashMap rec = null;

    if (devid.getDeviceID() == -1) {
      // get the device id for the pervasive device id passed in.
      try {
        //Table DEVICE
        //column: DEVICE_NAME - pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager()
        //where:
        //DEVICE_CLASS.DEVICE_CLASS_NAME =
        // pervasiveDeviceID.getDeviceCommunicationManagerShortClassName()
        String deviceName = adjustSingleQuote(devid
          .getUniqueIdentifierWithinDeviceCommunicationManager());
        String devClassName = adjustSingleQuote(devid
          .getDeviceCommunicationManagerShortClassName());
        sql = new StringBuffer(
          "SELECT DEVICE_ID FROM DEVICE,DEVICE_CLASS WHERE DEVICE.DEVICE_CLASS_ID=DEVICE_CLASS.DEVICE_CLASS_ID AND DEVICE.DEVICE_NAME='")
          .append(deviceName).append("' AND ").append(
            "DEVICE_CLASS.DEVICE_CLASS_NAME='").append(devClassName)
          .append("'").toString();
        list = dbReq.processSelect(sql, 1);
        if (list == null || list.size() == 0) {

          DeviceManagementServerServlet.getMessageLogger()
            .message(
              MSG_SEVERITY_INFORMATION,
              this,
              "removePackageFromListOfLoadedSoftware",
              "DMS_DEVICE_NOT_FOUND",
              devid
                .getDeviceCommunicationManagerShortClassName(),
              devid
                .getUniqueIdentifierWithinDeviceCommunicationManager());

          throw new DeviceManagementException(
            "DMS_DEVICE_NOT_FOUND",
            "com.syrerio.dms.dmserver.DeviceManagementServlet",
            devid.getDeviceCommunicationManagerShortClassName(),
            devid
              .getUniqueIdentifierWithinDeviceCommunicationManager(),
            null);
        } else {
          rec = (HashMap) list.get(0);
          deviceID = ((Long) rec.get("DEVICE_ID")).longValue();

        }

      } catch (Exception e) {
        DMRASTraceLogger.exception(this,
          "removePackageToListOfLoadedSoftware",
          COMP_DMSERVER, e);

        throw new DeviceManagementException(
          "DMS_SERVEREXCEPTION_PARM",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          e.getMessage(), null);
      }
    } else {
      deviceID = devid.getDeviceID();
    } //if(devid.getDeviceID()==-1)

    // now verify that software ID is passed or not.
    if (softwareID == 0) {
      try {
        String swURL = adjustSingleQuote(softwareURL);
        sql = new StringBuffer("SELECT SW_ID FROM SOFTWARE WHERE SW_URL='")
          .append(swURL).append("'").toString();
        list = dbReq.processSelect(sql, 1);
        if (list == null || list.size() == 0) {
          DMRASTraceLogger.debug(this,
            "removePackageToListOfLoadedSoftware",
            COMP_DMSERVER,
            "SW_ID not found in SOFTWARE TABLE for url - "
              + swURL);
          return;

        } else {
          rec = (HashMap) list.get(0);
          softwareID = ((Long) rec.get("SW_ID")).longValue();
        }
      } catch (Exception e) {
        DMRASTraceLogger.exception(this,
          "removePackageToListOfLoadedSoftware",
          COMP_DMSERVER, e);
        throw new DeviceManagementException(
          "DMS_SERVEREXCEPTION_PARM",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          e.getMessage(), null);
      }
    } // if(softwareID==0)
    // now that we have deviceid and swid, remove it from the INSTALLED_SW
    // table
    try {
      sql = new StringBuffer("SELECT DEVICE_ID FROM INSTALLED_SW WHERE DEVICE_ID=")
        .append(deviceID).append(" AND SW_ID=").append(softwareID)
        .toString();

      list = dbReq.processSelect(sql, 1);
      if (list != null && list.size() != 0) {
        // remove the entry
        sql = new StringBuffer("DELETE FROM INSTALLED_SW WHERE DEVICE_ID=")
          .append(deviceID).append(" AND SW_ID=").append(softwareID)
          .toString();
        DMRASTraceLogger.debug(this,
          "removePackageToListOfLoadedSoftware",
          COMP_DMSERVER,
          "Removing installed software with DeviceID = "
            + deviceID + " softwareIDs = " + softwareID);

        dbReq.processDelete(sql);
      } else {
        DMRASTraceLogger.debug(
          this,
          "removePackageToListOfLoadedSoftware",
          COMP_DMSERVER,
          "Removal failed: unable to find installed software for DeviceID = "
            + deviceID + " softwareID = " + softwareID);

      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "removePackageToListOfLoadedSoftware",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
    return;
  }

  /**
   * Give the fully qualified device communication manager's java class name,
   * the DMS gives the short class name.
   * 
   * @param deviceCommunicationManagerFullyQualifiedClassName
   *          pass the DeviceCommunicationManager.getDeviceCommunicationManagerClassName()
   *          of this server.
   * @return short class name of DCM - String
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public String getDeviceCommunicationManagerShortClassName(
    String deviceCommunicationManagerFullyQualifiedClassName)
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this,
      "getDeviceCommunicationManagerShortClassName", COMP_DMSERVER);
    String shortClassName;
    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      String javaClassName = deviceCommunicationManagerFullyQualifiedClassName == null ? null
        : adjustSingleQuote(deviceCommunicationManagerFullyQualifiedClassName);
      sql = new StringBuffer(
        "SELECT DEVICE_CLASS_NAME FROM DEVICE_CLASS WHERE DEVICE_JAVA_CLASS='")
        .append(javaClassName).
        append("'").toString();
      ArrayList list = dbReq.processSelect(sql, 1);
      if (list == null || list.size() == 0) {

        DeviceManagementServerServlet.getMessageLogger().message(
          MSG_SEVERITY_INFORMATION,
          this,
          "getDeviceCommunicationManagerShortClassName",
          "DMS_DEVICECLASS_NOT_FOUND",
          deviceCommunicationManagerFullyQualifiedClassName);

        throw new DeviceManagementException(
          "DMS_DEVICECLASS_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          deviceCommunicationManagerFullyQualifiedClassName,
          null);
      } else {
        HashMap rec = (HashMap) list.get(0);
        shortClassName = (String) rec.get("DEVICE_CLASS_NAME");
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this,
        "getDeviceCommunicationManagerShortClassName", COMP_DMSERVER,
        e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
    DMRASTraceLogger.exit(this, "getDeviceCommunicationManagerShortClassName",
      COMP_DMSERVER, shortClassName);
    return shortClassName;
  }

  /**
   * Give the short class name of a device communication manager, the DMS
   * gives its fully qualified java class name.
   * 
   * @param DeviceCommunicationManagerShortClassName
   *          short class name of the DCM
   * @return fully qualified java class name of DCM - String
   * @throws DeviceManagementException
   *           An error occurred with accessing the Device Management Server
   */
  public String getDeviceCommunicationManagerFullyQualifiedClassName(
    String DeviceCommunicationManagerShortClassName)
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this,
      "getDeviceCommunicationManagerFullyQualifiedClassName",
      COMP_DMSERVER);
    String javaClassName;
    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      String devClassName = adjustSingleQuote(DeviceCommunicationManagerShortClassName);
      sql = new StringBuffer(
        "SELECT DEVICE_JAVA_CLASS FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME='")
        .append(devClassName).append("'").toString();
      ArrayList list = dbReq.processSelect(sql, 1);
      if (list == null || list.size() == 0) {

        DeviceManagementServerServlet.getMessageLogger().message(
          MSG_SEVERITY_INFORMATION,
          this,
          "getDeviceCommunicationManagerFullyQualifiedClassName",
          "DMS_DEVICECLASS_NOT_FOUND",
          DeviceCommunicationManagerShortClassName);

        throw new DeviceManagementException(
          "DMS_DEVICECLASS_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          DeviceCommunicationManagerShortClassName,
          null);
      } else {
        HashMap rec = (HashMap) list.get(0);
        javaClassName = (String) rec.get("DEVICE_JAVA_CLASS");
      }
    } catch (Exception e) {
      DMRASTraceLogger.exception(this,
        "getDeviceCommunicationManagerFullyQualifiedClassName",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
    DMRASTraceLogger.exit(this,
      "getDeviceCommunicationManagerFullyQualifiedClassName",
      COMP_DMSERVER, javaClassName);
    return javaClassName;
  }

  /**
   * Builds a cache of the pervasive device ids whose owners may own a device.
   * 
   * @return Hashtable of PervasiveDeviceID keyed by itself
   * @throws DeviceManagementException
   */
  public Hashtable getNewPervasiveDeviceIDCache()
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "getNewPervasiveDeviceIDCache", COMP_DMSERVER);
    Hashtable newPervasiceDeviceIDCache = new Hashtable(10000);
    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      sql = "SELECT d.DEVICE_ID, DEVICE_NAME, USER_NAME, d.DEVICE_CLASS_ID, DEVICE_CLASS_NAME, DEVICE_JAVA_CLASS, NEW_DEVICE FROM DEVICE d, DEVICE_CLASS dc WHERE  d.DEVICE_CLASS_ID=dc.DEVICE_CLASS_ID";
      ArrayList list = dbReq.processSelect(sql, -1);
      for (int i = 0; i < list.size(); i++) {
        HashMap rec = (HashMap) list.get(i);
        long deviceID = ((Long) rec.get("DEVICE_ID")).longValue();
        String deviceName = (String) rec.get("DEVICE_NAME");

        String userName = (String) rec.get("USER_NAME");
        HashMap owner = new HashMap();
        owner.put("DEVICE_OWNER", userName);
        long deviceClassID = ((Long) rec.get("DEVICE_CLASS_ID")).longValue();
        String deviceClassName = (String) rec.get("DEVICE_CLASS_NAME");
        String deviceJavaClass = (String) rec.get("DEVICE_JAVA_CLASS");
        String new_device_flag = (String) rec.get("NEW_DEVICE");

        boolean returnValue = false;
        if (userName != null) {
          SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
          if (sm.canOwnDevice(owner)) {
            returnValue = true;
          } else {
            returnValue = false;
          }
          if (returnValue) {
            // the pervasiveID is valid
            PervasiveDeviceID pervasiveDeviceID = new PervasiveDeviceID(
              deviceID, deviceName, userName, deviceClassID,
              deviceClassName, deviceJavaClass);
            if (new_device_flag.equals("F")) {
              pervasiveDeviceID.setNewDevice(false);
            } else {
              pervasiveDeviceID.setNewDevice(true);
            }

            newPervasiceDeviceIDCache.put(pervasiveDeviceID,
              pervasiveDeviceID);
          } // returnValue
        } // userName != null
      } // for
    } catch (Exception e) {
      DMRASTraceLogger.exception(this, "getNewPervasiveDeviceIDCache",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_DEVICE_CACHE",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e);
    }
    DMRASTraceLogger.exit(this, "getNewPervasiveDeviceIDCache", COMP_DMSERVER);
    return newPervasiceDeviceIDCache;
  }

  /**
   * DM servers can call this method to refresh the DeviceCommunicationManager
   * java class name to short class name mapping cache.
   * 
   * @return Hashtable of short class names keyed by java class name
   * @throws DeviceManagementException
   */
  public Hashtable getNewJavaClassNameToShortClassNameMappingCache()
    throws DeviceManagementException {
    DMRASTraceLogger.entry(this,
      "getNewJavaClassNameToShortClassNameMappingCache",
      COMP_DMSERVER);
    Hashtable newJavaClassNameToShortClassNameMappingCache = new Hashtable();
    String sql = null;
    DBRequest dbReq = new DBRequest();
    try {
      sql = "SELECT DEVICE_CLASS_NAME,DEVICE_JAVA_CLASS FROM DEVICE_CLASS";
      ArrayList list = dbReq.processSelect(sql, -1);
      for (int i = 0; i < list.size(); i++) {
        HashMap rec = (HashMap) list.get(i);
        newJavaClassNameToShortClassNameMappingCache.put((String) rec
          .get("DEVICE_JAVA_CLASS"), (String) rec
          .get("DEVICE_CLASS_NAME"));
      } // for
    } catch (Exception e) {
      DMRASTraceLogger.exception(this,
        "getNewJavaClassNameToShortClassNameMappingCache",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_DEVICEJAVACLASS_NOT_FOUND",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        null);
    }
    DMRASTraceLogger.exit(this,
      "getNewJavaClassNameToShortClassNameMappingCache",
      COMP_DMSERVER, newJavaClassNameToShortClassNameMappingCache);
    return newJavaClassNameToShortClassNameMappingCache;
  }

  /**
   * Looks up the device name and device class names of a device by its id.
   * 
   * @param device_id
   *          DEVICE_ID of the device
   * @return PervasiveDeviceID with java class, short class and device name
   * @throws DeviceManagementException
   */
  public PervasiveDeviceID getDeviceCommunicationManagerShortClassNameFromDeviceID(
    long device_id) throws DeviceManagementException {
    String sql = null;
    DBRequest dbReq = new DBRequest();

    String deviceClassName = null;
    String deviceJavaClass = null;
    String deviceName = null;

    DMRASTraceLogger.entry(this,
      "getDeviceCommunicationManagerShortClassNameFromDeviceID",
      COMP_DMSERVER, new Long(device_id));
    try {
      //get device name and device class id from table DEVICE:
      sql = new StringBuffer(
        "SELECT DEVICE_NAME,DEVICE_CLASS_ID FROM DEVICE  WHERE DEVICE_ID=")
        .append(device_id).toString();
      ArrayList list = dbReq.processSelect(sql, 1);
      if (list.size() == 0) {
        throw new DeviceManagementException(
          "DMS_DEVICE_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          "", new Long(device_id), null);
      }

      HashMap rec = (HashMap) list.get(0);
      deviceName = (String) rec.get("DEVICE_NAME");
      long deviceClassID = ((Long) rec.get("DEVICE_CLASS_ID")).longValue();
      //get short class name of the device class from table DEVICE_CLASS:
      sql = new StringBuffer(
        "SELECT DEVICE_CLASS_NAME, DEVICE_JAVA_CLASS FROM DEVICE_CLASS  WHERE DEVICE_CLASS_ID=")
        .append(deviceClassID).toString();
      list = dbReq.processSelect(sql, 1);
      if (list.size() == 0) {
        throw new DeviceManagementException(
          "DMS_DEVICE_NOT_FOUND",
          "com.syrerio.dms.dmserver.DeviceManagementServlet",
          "", deviceName, null);

      }

      rec = (HashMap) list.get(0);
      deviceClassName = (String) rec.get("DEVICE_CLASS_NAME");
      deviceJavaClass = (String) rec.get("DEVICE_JAVA_CLASS");

      PervasiveDeviceID p = new PervasiveDeviceID(deviceJavaClass,
        deviceClassName, deviceName);
      DMRASTraceLogger.exit(this,
        "getDeviceCommunicationManagerShortClassNameFromDeviceID",
        COMP_DMSERVER, p);
      return p;
    } catch (DeviceManagementException dme) {
      throw dme;
    } catch (Exception e) {
      DMRASTraceLogger.exception(this,
        "getDeviceCommunicationManagerShortClassNameFromDeviceID",
        COMP_DMSERVER, e);
      throw new DeviceManagementException(
        "DMS_SERVEREXCEPTION_PARM",
        "com.syrerio.dms.dmserver.DeviceManagementServlet",
        e.getMessage(), null);
    }
  }

  private String adjustSingleQuote(String value) {
    String result = "";
    int quote = 0;
    int start = 0;
    do {
      quote = value.indexOf('\'', start);
      if (quote == -1) {
        result = result + value.substring(start);
        return result;
      }
      result = result + value.substring(start, quote + 1) + "'";
      start = quote + 1;
      if (start == value.length()) {
        return result;
      }
    } while (true);
  }
}
