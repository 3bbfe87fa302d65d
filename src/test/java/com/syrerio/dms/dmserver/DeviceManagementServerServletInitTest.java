/*
 * Starts the server through ServerFixture and checks what servlet initialization leaves behind: a
 * DMS_SERVER row for this host carrying the server's port and ID, the AUTO_ENROLL setting, a
 * job-end listener, and the cache-refresh thread. It then inserts a device class and interrupts
 * that thread to hurry its next pass, polling the servlet's short-name cache until the class
 * appears.
 */
package com.syrerio.dms.dmserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.testsupport.ServerFixture;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class DeviceManagementServerServletInitTest {

  @Test
  void initRegistersServerSeedsSettingsStartsThreadsAndLoadsDeviceClasses() throws Exception {
    DMSServerStart server = ServerFixture.start();
    DBRequest db = new DBRequest();

    // Selecting by CommonConfig's host name expects exactly one registration row for this host.
    ArrayList servers = db.processSelect("SELECT DMS_ID, PORT_NUMBER FROM DMS_SERVER WHERE DMS_HOSTNAME = '" + CommonConfig.getDMSHostname() + "'", -1);
    assertEquals(1, servers.size());
    // The value is read as a Number, so the check does not depend on which numeric class the
    // driver returns.
    assertEquals(server.getPort(), ((Number) ((HashMap) servers.get(0)).get("PORT_NUMBER")).intValue());
    assertEquals(((Number) ((HashMap) servers.get(0)).get("DMS_ID")).longValue(), DeviceManagementServerServlet.getDMS_Server_ID());
    ArrayList setting = db.processSelect("SELECT SETTING_VALUE FROM DMS_SETTING WHERE SETTING_KEY = 'AUTO_ENROLL'", -1);
    assertEquals("TRUE", ((HashMap) setting.get(0)).get("SETTING_VALUE"));

    // initAtStartup names APIEventListener, whose init() subscribes to job end events
    assertTrue(DMSEventManager.hasListener("DeviceJobEndEvent"));
    assertTrue(threadNamed("AutoRefreshOfMappingCachesAndDeviceCommunicationManagers") != null);

    // a device class registered in the database reaches the servlet's caches on the cache thread's next pass
    HashMap deviceClass = new HashMap();
    deviceClass.put("DEVICE_CLASS_NAME", "InitTestClass");
    deviceClass.put("DEVICE_JAVA_CLASS", "com.syrerio.dms.federator.DMSFederatorDeviceCommunicationManager");
    DM_API.insert("Device_Class", deviceClass);
    // The interrupt is meant to cut short the thread's wait, so the test need not sit through a
    // full refresh interval.
    threadNamed("AutoRefreshOfMappingCachesAndDeviceCommunicationManagers").interrupt();
    // Polls up to 100 times at 100 ms intervals, about 10 s; if the class never shows up, the
    // assertion below fails.
    for (int i = 0; i < 100 && !DeviceManagementServerServlet.getShortClassNameToJavaClassNameMappingCache().containsKey("InitTestClass"); i++)
      Thread.sleep(100);
    assertEquals("com.syrerio.dms.federator.DMSFederatorDeviceCommunicationManager",
        DeviceManagementServerServlet.getShortClassNameToJavaClassNameMappingCache().get("InitTestClass"));
  }

  /**
   * Scans every live thread for an exact name match and returns null when none has it.
   */
  private static Thread threadNamed(String name) {
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (name.equals(t.getName()))
        return t;
    return null;
  }
}
