/*
 * Checks how OsgiBundleTool turns bundle jars into stored software and bundle details.
 * OsgiDevice.bundles() serves two jars over loopback HTTP and runs the tool's main once per JVM,
 * so the database tests share that one registration. The tests then query the tables it filled.
 * Other tests write a temporary jar and read it through an anonymous subclass that reaches
 * fetchBundleInfoFromURL directly. The bad-URL test runs the tool in a child JVM and checks its
 * exit code, its output and that nothing was stored.
 */
package com.syrerio.dms.plugin.osgi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleInfo;
import com.syrerio.dms.plugin.syncmldm.osgi.utilities.OsgiBundleTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

/** OsgiBundleTool registers bundle jars from URLs served on loopback (OsgiDevice.bundles runs it as an administrator does). */
class OsgiBundleToolTest {

  @Test
  void registersTwoBundlesWithTheirPackagesForTheDeviceClass() throws Exception {
    // b[0] is the library's SW_ID and b[1] the application's, as looked up by bundle name after
    // registration.
    long[] b = OsgiDevice.bundles();
    // The bundles were registered for two device classes, so filtering on the OSGi class and
    // SW_DIST must leave exactly one row.
    List<Map<String, Object>> lib = OsgiDevice.sql("SELECT * FROM BundleSoftwareView WHERE SW_ID = ? AND DEVICE_CLASS_NAME = ? AND JOB_TYPE = ?", b[0], "OSGi", "SW_DIST");
    assertEquals(1, lib.size());
    // SW_URL must be the loopback URL the jar was fetched from, rebuilt here with the same server
    // port.
    assertEquals(Arrays.asList("osgi2.lib", "1.0", "OSGiBundle", "OSGi", "SW_DIST", OsgiDevice.url("osgi2lib.jar")), Arrays.asList(
        lib.get(0).get("BUNDLE_NAME"), lib.get(0).get("BUNDLE_VERSION"), lib.get(0).get("SW_TYPE"), lib.get(0).get("DEVICE_CLASS_NAME"),
        lib.get(0).get("JOB_TYPE"), lib.get(0).get("SW_URL")));
    // The library's single header "com.example.osgi2.lib;specification-version=1.0" becomes one
    // row, name then version.
    assertEquals("com.example.osgi2.lib 1.0", packages("EXPORT", b[0]));
    // The application's Import-Package holds two comma-separated entries, so two rows come back,
    // joined by packages() in order of the table's second column.
    assertEquals("com.example.osgi2.lib 1.0, org.osgi.framework 1.1", packages("IMPORT", b[1]));
  }

  @Test
  void systemBundleManifestDoesNotOverrideTheBundleName() throws Exception {
    File jar = File.createTempFile("named", ".jar");
    jar.deleteOnExit();
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().putValue("Bundle-Name", "named");
    // The main manifest names the bundle "named", while a second manifest-like entry names it
    // "system"; the assertion below requires the main manifest to win.
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf);
    out.putNextEntry(new JarEntry("META-INF/SYSTEMBUNDLE.MF"));
    out.write("Manifest-Version: 1.0\nBundle-Name: system\n\n".getBytes("UTF-8"));
    out.close();
    // The anonymous subclass only exposes fetchBundleInfoFromURL so the test can read a local file
    // URL without registering anything.
    OSGiBundleInfo info = new OsgiBundleTool() {
      OSGiBundleInfo fetch(URL url) throws IOException {
        return fetchBundleInfoFromURL(url);
      }
    }.fetch(jar.toURI().toURL());
    assertEquals("named", info.getBundleName());
  }

  @Test
  void attributeAfterThePackageVersionIsNoPackage() throws Exception {
    // The attribute x=y follows the version and must not become a second package, leaving exactly
    // one "name:version" entry.
    assertEquals("[a.b:1.0]", fetch(null, "Export-Package", "a.b;specification-version=1.0;x=y").getExportPackages().toString());
  }

  @Test
  void resourcesAreReadWhenTheirDtdIsNotShipped() throws Exception {
    // The DOCTYPE names iveres.dtd, which the jar does not contain; parsing must still succeed and
    // yield the one resource with its requirement.
    assertEquals("{LocalStorageInBytes=2048}", fetch("<!DOCTYPE IVERes SYSTEM \"iveres.dtd\">"
        + "<IVERes><Resource><Name>LocalStorageInBytes</Name><Requirement>2048</Requirement></Resource></IVERes>").getResourceRequirements().toString());
  }

  @Test
  void aBundleReplacedAtItsUrlIsReadAgain() throws Exception {
    File jar = File.createTempFile("replaced", ".jar");
    jar.deleteOnExit();
    // The same file is written twice under one URL, so the second read must see the rewritten
    // manifest rather than the first one's result.
    fetchJar(jar, null, "Bundle-Name", "first");
    assertEquals("second", fetchJar(jar, null, "Bundle-Name", "second").getBundleName());
  }

  /**
   * Each call uses a fresh temporary file, so separate tests never read each other's jars.
   */
  static OSGiBundleInfo fetch(String iveres, String... headers) throws Exception {
    File jar = File.createTempFile("bundle", ".jar");
    jar.deleteOnExit();
    return fetchJar(jar, iveres, headers);
  }

  /** Writes a bundle jar with the given manifest headers ("Name", "value", ...) and, unless null, this META-INF/IVERES.XML, and reads it. */
  static OSGiBundleInfo fetchJar(File jar, String iveres, String... headers) throws Exception {
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    // Headers come in name/value pairs; an odd count makes headers[i + 1] throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < headers.length; i += 2)
      mf.getMainAttributes().putValue(headers[i], headers[i + 1]);
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf);
    // A null descriptor leaves the jar with its manifest only.
    if (iveres != null) {
      out.putNextEntry(new JarEntry("META-INF/IVERES.XML"));
      out.write(iveres.getBytes("UTF-8"));
    }
    // Closing writes the jar's central directory, which must happen before the file is read back.
    out.close();
    return new OsgiBundleTool() {
      OSGiBundleInfo fetch(URL url) throws IOException {
        return fetchBundleInfoFromURL(url);
      }
    }.fetch(jar.toURI().toURL());
  }

  @Test
  void bundleWithoutDescriptionIsStoredWithoutOne() throws Exception {
    // osgi2.app has no Bundle-Description header
    Map<String, Object> app = OsgiDevice.sql("SELECT s.SW_DESCRIPTION, b.BUNDLE_DESCRIPTION FROM SOFTWARE s, BUNDLE b WHERE b.SW_ID = s.SW_ID AND s.SW_ID = ?",
        OsgiDevice.bundles()[1]).get(0);
    // A SQL NULL comes back as Java null and passes; only the literal text "null" in either column
    // fails.
    assertFalse(app.containsValue("null"), "the text null is stored as its description");
  }

  /**
   * direction is spliced into both table and column names, so it must be "EXPORT" or "IMPORT". A
   * bundle with no rows gives "".
   */
  static String packages(String direction, long swId) throws Exception {
    StringBuilder s = new StringBuilder();
    for (Map<String, Object> r : OsgiDevice.sql("SELECT p.* FROM BUNDLE_" + direction + "_PACKAGES p, BUNDLE b WHERE p.BUNDLE_ID = b.BUNDLE_ID AND b.SW_ID = ? ORDER BY 2", swId))
      s.append(s.length() == 0 ? "" : ", ").append(r.get(direction + "_PACKAGE_NAME")).append(' ').append(r.get(direction + "_PACKAGE_VERSION"));
    return s.toString();
  }

  /** The tool exits on an error, so it runs in a child JVM. */
  @Test
  void badUrlGetsItsError() throws Exception {
    // Starting the shared loopback server first is required, because url() reads its port and
    // would fail while no server exists.
    OsgiDevice.bundles();
    // No context is created for missing.jar, so fetching this URL fails.
    String missing = OsgiDevice.url("missing.jar");
    // The same java binary and classpath run the tool's main. Stderr is merged into stdout so the
    // error text can be searched.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
        OsgiBundleTool.class.getName(), missing, "-t", "OSGiBundle", "-d", "OSGi").redirectErrorStream(true).start();
    InputStream in = p.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    // The whole output is drained before waiting, so the child cannot block on a full pipe.
    for (int n; (n = in.read(buf)) > 0;)
      out.write(buf, 0, n);
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    // The captured output is passed as the failure message, so a wrong exit code shows what the
    // tool printed.
    assertEquals(2, p.exitValue(), out.toString());
    assertTrue(out.toString().contains("DeviceManagementException: " + missing), out.toString());
    // A failed fetch must leave no SOFTWARE row for that URL.
    assertTrue(OsgiDevice.sql("SELECT SW_ID FROM SOFTWARE WHERE SW_URL = ?", missing).isEmpty());
  }
}
