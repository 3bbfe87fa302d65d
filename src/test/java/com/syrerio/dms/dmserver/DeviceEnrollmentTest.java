/*
 * Drives DeviceEnrollmentServlet with GET query strings and checks both the HTTP answer and the
 * DEVICE rows it leaves. A device class is first inserted through DM_API so that enrollment has
 * one to resolve. Enrolling the same UniqueIDWithinDCM twice checks that the second call changes
 * the owner of the existing row rather than adding a new one. The refusal test expects 400 for a
 * missing class name and 502 for an unknown one, each with an ErrorMsg header and no device row
 * written.
 */
package com.syrerio.dms.dmserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.testsupport.ServerFixture;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class DeviceEnrollmentTest {

  private static final String DMS_URL = "http://127.0.0.1/dmserver/DeviceManagementServerServlet";

  @Test
  void enrollmentCreatesThenUpdatesTheDevice() throws Exception {
    ServerFixture.start();
    HashMap deviceClass = new HashMap();
    deviceClass.put("DEVICE_CLASS_NAME", "EnrollTestClass");
    deviceClass.put("DEVICE_JAVA_CLASS", "com.syrerio.dms.federator.DMSFederatorDeviceCommunicationManager");
    DM_API.insert("Device_Class", deviceClass);

    HttpURLConnection con = enroll("DeviceClassShortName=EnrollTestClass&UniqueIDWithinDCM=dev-1&UserName=operator&DMSURL=" + URLEncoder.encode(DMS_URL, "UTF-8"));
    assertEquals(200, con.getResponseCode());
    assertEquals(DMS_URL, con.getHeaderField("Location"));
    // The user name is stored upper-cased: "operator" in the query reads back as "OPERATOR".
    assertEquals("OPERATOR", owner("dev-1"));

    // owner() asserts exactly one DEVICE row for dev-1, so this second enrollment must update the
    // row, not insert another.
    con = enroll("DeviceClassShortName=EnrollTestClass&UniqueIDWithinDCM=dev-1&UserName=admin&DMSURL=" + URLEncoder.encode(DMS_URL, "UTF-8"));
    assertEquals(200, con.getResponseCode());
    assertEquals(DMS_URL, con.getHeaderField("Location"));
    assertEquals("ADMIN", owner("dev-1"));
  }

  @Test
  void missingOrUnknownDeviceClassIsRefused() throws Exception {
    HttpURLConnection con = enroll("UniqueIDWithinDCM=dev-2&UserName=operator&DMSURL=" + URLEncoder.encode(DMS_URL, "UTF-8"));
    assertEquals(400, con.getResponseCode());
    assertNotNull(con.getHeaderField("ErrorMsg"));

    con = enroll("DeviceClassShortName=NoSuchClass&UniqueIDWithinDCM=dev-2&UserName=operator&DMSURL=" + URLEncoder.encode(DMS_URL, "UTF-8"));
    assertEquals(502, con.getResponseCode());
    assertNotNull(con.getHeaderField("ErrorMsg"));
    // A refused enrollment must not leave a partly created device behind.
    assertEquals(0, new DBRequest().processSelect("SELECT DEVICE_ID FROM DEVICE WHERE DEVICE_NAME = 'dev-2'", -1).size());
  }

  private static HttpURLConnection enroll(String query) throws Exception {
    HttpURLConnection con = (HttpURLConnection) ServerFixture.url("DeviceEnrollmentServlet?" + query).openConnection();
    // Calling getResponseCode sends the request and waits for the reply, so callers can read
    // status and headers straight away.
    con.getResponseCode();
    return con;
  }

  private static String owner(String deviceName) throws Exception {
    ArrayList rows = new DBRequest().processSelect("SELECT USER_NAME FROM DEVICE WHERE DEVICE_NAME = '" + deviceName + "'", -1);
    assertEquals(1, rows.size());
    // Each row is a HashMap keyed by column name.
    return (String) ((HashMap) rows.get(0)).get("USER_NAME");
  }
}
