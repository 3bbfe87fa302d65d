/*
 * Checks that DeviceInventory.getDateFromString turns a zone-less ISO timestamp into a JDBC {ts
 * '...'} escape expressed in GMT.
 */
package com.syrerio.dms.dmserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Inventory values for date columns, as a device reports them. */
class DeviceInventoryTest {

  @Test
  void timestampWithSecondsAndNoZoneIsKept() throws Exception {
    SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
    // The input is parsed in the JVM's default zone and formatted in GMT, so the test holds in any
    // zone; at UTC+1, for example, 10:20:30 becomes 09:20:30.
    String expected = "{ts '" + gmt.format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse("2003-01-15T10:20:30")) + "'}";
    assertEquals(expected, new DeviceInventory().getDateFromString("2003-01-15T10:20:30", Types.TIMESTAMP));
  }
}
