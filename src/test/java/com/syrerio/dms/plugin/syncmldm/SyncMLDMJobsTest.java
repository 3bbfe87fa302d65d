/*
 * Runs each SyncML DM job type end to end on the started server, using a simulated device that
 * posts its messages to SyncMLDMServlet. Each test enrolls a device under its own name, so
 * database rows never mix between tests. It seeds the device's tree map and submits a job, either
 * directly through DM_API or through admcli in a separate JVM. It then runs one device session, in
 * which the server sends the pending commands and the device applies them to its map. Checks then
 * cover the job status row, the commands the device received in order, the device's tree, and the
 * inventory tables the results handlers fill.
 */
package com.syrerio.dms.plugin.syncmldm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.api.proxy.DeviceManagerProxy;
import com.syrerio.dms.cfgtools.ToolRun;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.plugin.syncmldm.script.ParseException;
import com.syrerio.dms.plugin.syncmldm.script.ScriptParser;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Each SyncML DM job, run on the started server for a device that posts its messages to SyncMLDMServlet. */
class SyncMLDMJobsTest {

  /**
   * Constructing the device registers the device class and job types on first use and seeds
   * DevInfo and DevDetail leaves. enroll returns the DEVICE_ID read back from the DEVICE table, or
   * -1 if there is no row, so a positive value proves enrollment stored the device.
   */
  private static SyncMLDevice enrolled(String name) throws Exception {
    SyncMLDevice device = new SyncMLDevice(name);
    assertTrue(device.enroll() > 0);
    return device;
  }

  private static ArrayList rows(String sql) throws Exception {
    // Each returned row is a HashMap keyed by column name, as the casts in the tests below rely
    // on.
    return new DBRequest().processSelect(sql, -1);
  }

  /** Submits a SyncMLDM job with admcli's DMAddJob in a JVM of its own, as a user does; returns the job ID it prints. */
  private static long admcli(String... args) throws Exception {
    // The tool's class name and the DMAddJob subcommand come first, then the services URL, the
    // administrator login and the device class; the caller's job arguments are appended after
    // these fixed options.
    List<String> cmd = new ArrayList<String>(Arrays.asList("com.syrerio.dms.admcli.DMAdmCLI", "DMAddJob", "-s", ServerFixture.url("services").toString(),
        "-u", "admin", "-p", "dmsadmin", "-dc", SyncMLDevice.DEVICE_CLASS));
    cmd.addAll(Arrays.asList(args));
    String out = ToolRun.java(new File("."), null, cmd.toArray(new String[0]));
    // The output must end with "rc=0" and contain "ID: n"; for output containing "Job ID: 42" and
    // ending "rc=0", the result is 42. The whole output is the assertion message, so a failed run
    // shows what the tool printed.
    Matcher m = Pattern.compile("ID: (\\d+)").matcher(out);
    assertTrue(out.endsWith("rc=0") && m.find(), out);
    return Long.parseLong(m.group(1));
  }

  @Test
  void credentialsAreAuthenticatedOnlyWhenTheyMatchTheStoredOnes() throws Exception {
    SyncMLDevice device = enrolled("cred-1");
    // Stores a username and password for this DEVICE_ID after enrollment, so the server has
    // credentials to check the Cred against.
    new DBRequest().processInsert("INSERT INTO SYNCML_DEVICE (DEVICE_ID, DEVICE_USERNAME, DEVICE_PASSWORD) VALUES (" + device.deviceId() + ", 'dev', 'secret')");
    // The job is queued first so that a session the server accepts has a command to deliver.
    device.submit("SYNCMLDM_CMD", "GET_ITEM_1_TARGET_URI", "./DevInfo/Mod");
    // The device sends cred Base64-encoded as syncml:auth-basic, and only in the first message of
    // a session.
    device.cred = "dev:wrong";
    device.session();
    // hdrStatus is the Data of the first Status in the server's first reply; with a wrong password
    // it is 401 and no command reaches the device.
    assertEquals("401", device.hdrStatus);
    assertEquals(Arrays.asList(), device.received);
    // A second session with matching credentials gets 212 and the Get, which shows the job stayed
    // pending through the rejected session.
    device.cred = "dev:secret";
    device.session();
    assertEquals("212", device.hdrStatus);
    assertEquals(Arrays.asList("Get ./DevInfo/Mod"), device.received);
  }

  @Test
  void bootstrap() throws Exception {
    SyncMLDevice device = enrolled("boot-1");
    long job = device.submit("BOOTSTRAP");
    device.session();
    // SyncMLDevice.status joins JOB_COMP_STATUS and MESSAGE_KEY with a space, so "OK null" means
    // completed with no message key.
    assertEquals("OK null", device.status(job));
  }

  @Test
  void deviceConfigurationAddsReplacesAndDeletesNodes() throws Exception {
    SyncMLDevice device = enrolled("cfg-1");
    // Only leaves are stored; interior nodes such as ./DMAcc/Old exist because they are parents of
    // stored URIs.
    device.tree.put("./DMAcc/Old/Name", "old");
    device.tree.put("./DMAcc/Gone/Name", "x");
    // "Srv!" adds the interior node before its leaf; formats come from the SyncML DM DDF files
    long job = device.submit("DEVICE_CFG", "A.OBJ_ACTION", "ADD", "A./DMAcc/Srv!/Addr", "http://dm.example", "R.OBJ_ACTION", "MODIFY",
        "R./DMAcc/Old/Name", "new", "D.OBJ_ACTION", "DELETE", "D./DMAcc/Gone", "");
    device.session();
    assertEquals("OK null", device.status(job));
    // The server reorders the commands as Delete, Replace, Add, whatever their submission order,
    // and sends the Add of the interior node Srv before its leaf.
    assertEquals(Arrays.asList("Delete ./DMAcc/Gone", "Replace ./DMAcc/Old/Name", "Add ./DMAcc/Srv", "Add ./DMAcc/Srv/Addr"), device.received);
    assertEquals("http://dm.example", device.tree.get("./DMAcc/Srv/Addr"));
    assertEquals("new", device.tree.get("./DMAcc/Old/Name"));
    // The Delete names the interior node ./DMAcc/Gone; the device clears every leaf under it
    // because that URI is not itself a leaf.
    assertFalse(device.tree.containsKey("./DMAcc/Gone/Name"));
  }

  @Test
  void deviceConfigurationSendsNoCommandForAWildcardValueButTheAddOfItsNode() throws Exception {
    SyncMLDevice device = enrolled("cfg-2");
    device.tree.put("./DMAcc/Srv1/Addr", "http://a.example");
    device.tree.put("./DMAcc/Srv1/Name", "one");
    // For a wildcard node the value names the real node: Acct? = Srv1 selects ./DMAcc/Srv1. The
    // Delete group sends only the Delete of its Addr leaf, while the Add group sends the Add of
    // Srv2 and of Srv2/Addr.
    long job = device.submit("DEVICE_CFG", "D.OBJ_ACTION", "DELETE", "D./DMAcc/Acct?", "Srv1", "D./DMAcc/Acct?/Addr", "",
        "A.OBJ_ACTION", "ADD", "A./DMAcc/Acct?", "Srv2", "A./DMAcc/Acct?/Addr", "http://b.example", "X.OBJ_ACTION", "ADD", "X./Ext/Mode", "on");
    device.session();
    assertEquals("OK null", device.status(job));
    assertEquals(Arrays.asList("Delete ./DMAcc/Srv1/Addr", "Add ./DMAcc/Srv2", "Add ./DMAcc/Srv2/Addr", "Add ./Ext/Mode"), device.received);
    // Srv1/Name survives because no Delete of the Srv1 node itself was sent.
    assertEquals("one", device.tree.get("./DMAcc/Srv1/Name"));
    assertEquals("http://b.example", device.tree.get("./DMAcc/Srv2/Addr"));
    assertEquals("on", device.tree.get("./Ext/Mode")); // a node no DDF describes gets its data
  }

  @Test
  void commandJobSendsEachCommandInsideAtomicAndSequence() throws Exception {
    SyncMLDevice device = enrolled("cmd-1");
    device.tree.put("./Test/A", "old");
    // Commands sharing CMD_GROUP 1 are wrapped in Atomic and those with group 2 in Sequence, as
    // the expected list below shows. CMD_NUMBER fixes the order, and Delete and Alert, which have
    // no group, go at top level.
    long job = device.submit("SYNCMLDM_CMD",
        "ADD_ITEM_1_TARGET_URI", "./Test/N", "ADD_ITEM_1_DATA", "a", "ADD_ITEM_1_METAFORMAT", "chr", "ADD_CMD_GROUP", "1", "ADD_CMD_NUMBER", "1",
        "REPLACE_ITEM_1_TARGET_URI", "./Test/A", "REPLACE_ITEM_1_DATA", "b", "REPLACE_CMD_GROUP", "1", "REPLACE_CMD_NUMBER", "2",
        "COPY_ITEM_1_TARGET_URI", "./Test/B", "COPY_ITEM_1_SOURCE_URI", "./Test/N", "COPY_CMD_GROUP", "1", "COPY_CMD_NUMBER", "3",
        "GET_ITEM_1_TARGET_URI", "./Test/B", "GET_CMD_GROUP", "2", "GET_CMD_NUMBER", "4",
        "EXEC_ITEM_1_TARGET_URI", "./Test/Run", "EXEC_ITEM_1_DATA", "go", "EXEC_CMD_GROUP", "2", "EXEC_CMD_NUMBER", "5",
        "DELETE_ITEM_1_TARGET_URI", "./Test/N", "DELETE_CMD_NUMBER", "6",
        "ALERT_TYPE", "1", "ALERT_DATA", "Updated", "ALERT_CMD_NUMBER", "7");
    device.session();
    assertEquals("OK null", device.status(job));
    // Each container is recorded before the commands inside it, because the device's answer method
    // logs a command and then recurses into its children.
    assertEquals(Arrays.asList("Atomic", "Add ./Test/N", "Replace ./Test/A", "Copy ./Test/B", "Sequence", "Get ./Test/B", "Exec ./Test/Run",
        "Delete ./Test/N", "Alert"), device.received);
    assertEquals("b", device.tree.get("./Test/A"));
    // The Copy at number 3 read ./Test/N while it still held "a", before the Delete at number 6
    // removed it.
    assertEquals("a", device.tree.get("./Test/B"));
    assertFalse(device.tree.containsKey("./Test/N"));
    // the Get's results are kept as the device's tree inventory
    assertEquals(1, rows("SELECT DATA FROM SYNCDM_TREE WHERE URI = './Test/B' AND DATA = 'a' AND DEVICE_ID = " + device.deviceId()).size());
  }

  @Test
  void commandJobWaitsForTheAnswersTheDeviceSendsInItsNextMessage() throws Exception {
    SyncMLDevice device = enrolled("cmd-4");
    device.tree.put("./Test/A", "a");
    device.tree.put("./Test/B", "b");
    device.answerLastLater = true; // the Get of ./Test/B is answered a message after that of ./Test/A
    // The "2#" prefix adds a second Get alongside the first instead of overwriting its parameter
    // keys.
    long job = device.submit("SYNCMLDM_CMD", "GET_ITEM_1_TARGET_URI", "./Test/A", "2#GET_ITEM_1_TARGET_URI", "./Test/B");
    device.session();
    assertEquals("OK null", device.status(job));
    assertEquals(Arrays.asList("Get ./Test/A", "Get ./Test/B"), device.received);
    // A stored row for ./Test/B shows the job waited for the answer the device held back to its
    // next message, instead of finishing on the first reply.
    assertEquals(1, rows("SELECT DATA FROM SYNCDM_TREE WHERE URI = './Test/B' AND DATA = 'b' AND DEVICE_ID = " + device.deviceId()).size());
  }

  @Test
  void commandJobReadsDataFromAURLThatGivesNoLength() throws Exception {
    SyncMLDevice device = enrolled("cmd-2");
    // A name ending in .bin is served as binary with chunked encoding, so the response carries no
    // Content-Length.
    String url = SyncMLDevice.serve("value.bin", "0123456789");
    // The "from URL" metaformat makes the server fetch ADD_ITEM_1_DATA from the URL and send the
    // fetched text as the node's data.
    long job = device.submit("SYNCMLDM_CMD", "ADD_ITEM_1_TARGET_URI", "./Test/Value", "ADD_ITEM_1_METAFORMAT", "chr from URL", "ADD_ITEM_1_DATA", url);
    device.session();
    assertEquals("OK null", device.status(job));
    assertEquals("0123456789", device.tree.get("./Test/Value"));
  }

  @Test
  void registryCommandWithoutOperationFailsTheJob() throws Exception {
    SyncMLDevice device = enrolled("cmd-3");
    long job = device.submit("SYNCMLDM_CMD", "MODREG_ITEM_1_TARGET_URI", "HKLM\\Software\\App\\Mode", "MODREG_ITEM_1_DATA", "on");
    device.session();
    // The job fails without retry before any command is sent, so the device's received list stays
    // empty.
    assertEquals("FAILED_NO_RETRY DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P", device.status(job));
    assertTrue(device.received.isEmpty());
  }

  @Test
  void scriptJobBecomesACommandJob() throws Exception {
    SyncMLDevice device = enrolled("script-1");
    // The script holds a comment line, an Atomic block with an Add whose data concatenates $NAME,
    // a Get, and a Delete outside the block.
    String script = "# sets the greeting\nAtomic {\n  Add \"./Script/Greeting\" Data \"Hello \" + $NAME;\n  Get \"./Script/Greeting\";\n}\nDelete \"./Script/Old\";\n";
    device.tree.put("./Script/Old", "x");
    // The quoted argument keeps its comma inside the value, which gives "Hello Ann, B" on the
    // device.
    long job = device.submit("SYNCMLDM_SCRIPT", "SCRIPT_URL", SyncMLDevice.serve("greeting.txt", script), "SCRIPT_ARGS", "NAME=\"Ann, B\"");
    device.session(); // the script job submits the command job, which runs in the same session
    assertEquals("OK null", device.status(job));
    // The script job submits one SYNCMLDM_CMD job, which gets a JOB_ID above the script job's ID.
    ArrayList cmdJobs = rows("SELECT JOB_ID FROM JOB_HISTORY WHERE JOB_TYPE = 'SYNCMLDM_CMD' AND JOB_ID > " + job);
    assertEquals(1, cmdJobs.size());
    assertEquals("OK null", device.status(((Number) ((HashMap) cmdJobs.get(0)).get("JOB_ID")).longValue()));
    assertEquals(Arrays.asList("Atomic", "Add ./Script/Greeting", "Get ./Script/Greeting", "Delete ./Script/Old"), device.received);
    assertEquals("Hello Ann, B", device.tree.get("./Script/Greeting"));
  }

  @Test
  void malformedScriptFailsWithItsParseError() throws Exception {
    SyncMLDevice device = enrolled("script-2");
    String script = "Add \"./A\" Data \"1\";\nReplace ;\n";
    ParseException e = assertThrows(ParseException.class, () -> new ScriptParser(new ByteArrayInputStream(script.getBytes("UTF-8"))).Input());
    assertEquals(2, ScriptParser.getExceptionLineNumber(e));
    assertEquals(9, ScriptParser.getExceptionColumnNumber(e));
    long job = device.submit("SYNCMLDM_SCRIPT", "SCRIPT_URL", SyncMLDevice.serve("broken.txt", script));
    device.session();
    assertEquals("FAILED_NO_RETRY DYM6476E_SCRIPT_SYNTAX_ERROR", device.status(job));
    assertTrue(device.received.isEmpty());
    // A parse failure submits no command job.
    assertEquals(0, rows("SELECT JOB_ID FROM JOB_HISTORY WHERE JOB_TYPE = 'SYNCMLDM_CMD' AND JOB_ID > " + job).size());
  }

  @Test
  void registryRetrievalStoresTheKeys() throws Exception {
    SyncMLDevice device = enrolled("reg-1");
    device.tree.put("./Registry/HKLM/Software/App/Version", "3.1");
    device.tree.put("./Registry/HKLM/Software/App/Path", "C:\\App");
    // The registry target uses backslashes, while the device holds the keys under ./Registry with
    // slashes.
    long job = admcli("-jt", "REGISTRY_RETRIEVAL", "-n", device.id, "-jp", "TREE_WALKER_TARGET_URI=HKLM\\Software\\App");
    device.session();
    assertEquals("OK null", device.status(job));
    // Sorted by PATH, ...\App\Version comes after ...\App\Path, so the last row is the Version
    // key.
    ArrayList keys = rows("SELECT PATH, DATA FROM REGISTRY WHERE DEVICE_ID = " + device.deviceId() + " ORDER BY PATH");
    assertEquals("HKLM\\Software\\App\\Version", ((HashMap) keys.get(keys.size() - 1)).get("PATH"));
    assertEquals("3.1", ((HashMap) keys.get(keys.size() - 1)).get("DATA"));
  }

  @Test
  void treeWalkerStoresTheSubtree() throws Exception {
    SyncMLDevice device = enrolled("walk-1");
    device.tree.put("./Apps/Mail/Server", "mail.example");
    device.tree.put("./Apps/Mail/Port", "25");
    device.tree.put("./Apps/Web/Home", "http://example");
    long job = device.submit("SYNCMLDM_WTREE", "TREE_WALKER_TARGET_URI", "./Apps");
    device.session();
    assertEquals("OK null", device.status(job));
    // containsAll is used because the walk may send other Gets and its order is not fixed; the Get
    // of ./Apps is answered with the child names "Mail/Web".
    assertTrue(device.received.containsAll(Arrays.asList("Get ./Apps", "Get ./Apps/Mail", "Get ./Apps/Mail/Port", "Get ./Apps/Web/Home")), device.received.toString());
    assertEquals(1, rows("SELECT DATA FROM SYNCDM_TREE WHERE URI = './Apps/Mail/Port' AND DATA = '25' AND DEVICE_ID = " + device.deviceId()).size());
  }

  @Test
  void walkOfANodeKeepsTheStoredRowsOfASiblingWithALongerName() throws Exception {
    SyncMLDevice device = enrolled("walk-3");
    device.tree.put("./Apps/Mail/Port", "25");
    device.tree.put("./Apps/MailBox/Size", "9");
    device.tree.put("./Registry/HKLM/Software/App/Version", "3.1");
    device.tree.put("./Registry/HKLM/Software/AppData/Dir", "C:\\Data");
    // The first session stores the whole ./Apps and HKLM\Software subtrees, including the MailBox
    // and AppData siblings.
    device.submit("SYNCMLDM_WTREE", "TREE_WALKER_TARGET_URI", "./Apps");
    device.submit("REGISTRY_RETRIEVAL", "TREE_WALKER_TARGET_URI", "HKLM\\Software");
    device.session();
    // These roots are name prefixes of their siblings (Mail of MailBox, App of AppData). The
    // checks below show that re-walking them replaces only their own rows, keeps the siblings'
    // rows, and stores no duplicates.
    long walk = device.submit("SYNCMLDM_WTREE", "TREE_WALKER_TARGET_URI", "./Apps/Mail");
    long reg = device.submit("REGISTRY_RETRIEVAL", "TREE_WALKER_TARGET_URI", "HKLM\\Software\\App");
    device.session();
    assertEquals("OK null", device.status(walk));
    assertEquals("OK null", device.status(reg));
    assertEquals(1, rows("SELECT DATA FROM SYNCDM_TREE WHERE URI = './Apps/MailBox/Size' AND DEVICE_ID = " + device.deviceId()).size());
    assertEquals(1, rows("SELECT DATA FROM SYNCDM_TREE WHERE URI = './Apps/Mail/Port' AND DEVICE_ID = " + device.deviceId()).size());
    assertEquals(1, rows("SELECT DATA FROM REGISTRY WHERE PATH = 'HKLM\\Software\\AppData\\Dir' AND DEVICE_ID = " + device.deviceId()).size());
    assertEquals(1, rows("SELECT DATA FROM REGISTRY WHERE PATH = 'HKLM\\Software\\App\\Version' AND DEVICE_ID = " + device.deviceId()).size());
  }

  @Test
  void commandGetsAfterATreeWalkReplaceOnlyTheirNodes() throws Exception {
    SyncMLDevice device = enrolled("walk-2");
    device.tree.put("./Apps/Mail/Port", "25");
    device.tree.put("./Apps/Web/Home", "http://example");
    device.submit("SYNCMLDM_WTREE", "TREE_WALKER_TARGET_URI", "./Apps");
    device.session();
    // The device's values change after the walk, so the Gets must overwrite the stored rows.
    device.tree.put("./Apps/Mail/Port", "26");
    device.tree.put("./Apps/Web/Home", "http://b.example");
    long job = device.submit("SYNCMLDM_CMD", "GET_ITEM_1_TARGET_URI", "./Apps/Mail/Port", "2#GET_ITEM_1_TARGET_URI", "./Apps/Web/Home");
    device.session();
    assertEquals("OK null", device.status(job));
    ArrayList tree = rows("SELECT URI, DATA FROM SYNCDM_TREE WHERE DEVICE_ID = " + device.deviceId() + " ORDER BY URI");
    assertEquals(5, tree.size(), tree.toString()); // ./Apps, ./Apps/Mail, ./Apps/Mail/Port, ./Apps/Web, ./Apps/Web/Home
    // In URI order the rows are ./Apps, ./Apps/Mail, ./Apps/Mail/Port, ./Apps/Web,
    // ./Apps/Web/Home, so indexes 2 and 4 are the two leaves.
    assertEquals("26", ((HashMap) tree.get(2)).get("DATA"));
    assertEquals("http://b.example", ((HashMap) tree.get(4)).get("DATA"));
  }

  @Test
  void admcliConfiguresAnAccountAndReplacesANodeOnTwoDevices() throws Exception {
    SyncMLDevice d1 = enrolled("cli-dm-1"), d2 = enrolled("cli-dm-2");
    // Each -jp value is key=value; the Cfg prefix groups the action with its wildcard node and
    // leaf, as the submit-based tests do.
    long cfg = admcli("-jt", "DEVICE_CFG", "-n", d1.id, d2.id, "-jp", "Cfg.OBJ_ACTION=MODIFY", "Cfg./DMAcc/Acct?=Srv1",
        "Cfg./DMAcc/Acct?/Addr=http://dm.example/dm");
    long cmd = admcli("-jt", "SYNCMLDM_CMD", "-n", d1.id, d2.id, "-jp", "REPLACE_ITEM_1_TARGET_URI=./Ext/Mode", "REPLACE_ITEM_1_DATA=on");
    // Both jobs wait for each device's own session, and one session delivers both.
    for (SyncMLDevice d : new SyncMLDevice[] {d1, d2}) {
      d.session();
      assertEquals("OK null", d.status(cfg));
      assertEquals("OK null", d.status(cmd));
      assertEquals("http://dm.example/dm", d.tree.get("./DMAcc/Srv1/Addr"));
      assertEquals("on", d.tree.get("./Ext/Mode"));
    }
  }

  @Test
  void firmwareUpdateSendsThePackage() throws Exception {
    SyncMLDevice device = enrolled("fw-1");
    // The package's relative ApplicationUrl "fw.txt" is resolved against the package's own URL,
    // which is why the file is served next to it.
    SyncMLDevice.serve("fw.txt", "firmware 2.0");
    String pkg = SyncMLDevice.serve("firmware.pkg", "PackageName=Firmware\nPackageVersion=2.0\n[Application]\nApplicationName=fw\n"
        + "ApplicationVersion=2.0\nApplicationOMADMNode=./FwPkg/fw\nApplicationOMADMAction=DownloadInBand\nApplicationUrl=fw.txt\n"
        + "ApplicationOMADMMetaFormat=chr\nApplicationOMADMMetaType=text/plain\n");
    long job = device.submit("SW_DIST", "DMS__URL_OF_SOFTWARE_PACKAGE", pkg);
    device.session();
    assertEquals("OK null", device.status(job));
    // A Get of the package node comes first, then the Adds of the node and its PkgName, PkgVersion
    // and PkgData leaves.
    assertEquals(Arrays.asList("Get ./FwPkg/fw", "Add ./FwPkg/fw", "Add ./FwPkg/fw/PkgName", "Add ./FwPkg/fw/PkgVersion", "Add ./FwPkg/fw/PkgData"),
        device.received);
    assertEquals("firmware 2.0", device.tree.get("./FwPkg/fw/PkgData"));
  }

  @Test
  void firmwareUpdateFailsWhenThePackageFileCannotBeRead() throws Exception {
    SyncMLDevice device = enrolled("fw-2");
    int closed;
    // Binds a free loopback port and closes it at once, leaving a port that nothing listens on for
    // the package's ApplicationUrl.
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closed = s.getLocalPort();
    }
    String pkg = SyncMLDevice.serve("unreadable.pkg", "PackageName=Firmware\nPackageVersion=2.0\n[Application]\nApplicationName=fw\n"
        + "ApplicationVersion=2.0\nApplicationOMADMNode=./FwPkg/fw\nApplicationOMADMAction=DownloadInBand\n"
        + "ApplicationUrl=http://127.0.0.1:" + closed + "/fw.txt\nApplicationOMADMMetaFormat=chr\nApplicationOMADMMetaType=text/plain\n");
    long job = device.submit("SW_DIST", "DMS__URL_OF_SOFTWARE_PACKAGE", pkg);
    device.session();
    assertEquals("FAILED_NO_RETRY DYM6455E_CANNOT_READ_URL_P", device.status(job));
    // The job fails while reading the package file, before any command reaches the device.
    assertTrue(device.received.isEmpty());
  }

  @Test
  void inventoryReadsDevInfoAndDevDetail() throws Exception {
    SyncMLDevice device = enrolled("inv-1");
    long job = device.submit("INVENTORY");
    device.session();
    assertEquals("OK null", device.status(job));
    assertTrue(device.received.contains("Get ./DevInfo/Mod") && device.received.contains("Get ./DevDetail/FwV"), device.received.toString());
    // DM-1 and inv-1 come from the DevInfo the device constructor seeds and sends; 1.0 is the FwV
    // from DevDetail.
    assertEquals(1, rows("SELECT MODEL FROM SYNCDM_DEVINFO WHERE MODEL = 'DM-1' AND DEVID = 'inv-1' AND DEVICE_ID = " + device.deviceId()).size());
    assertEquals(1, rows("SELECT FWV FROM SYNCDM_DEVDETAIL WHERE FWV = '1.0' AND DEVICE_ID = " + device.deviceId()).size());
    // Reads the same inventory back through the DeviceManagerService web service, logged in as the
    // administrator.
    DeviceManagerProxy api = new DeviceManagerProxy("admin", "dmsadmin");
    api.setEndPoint(new URL(ServerFixture.url("services") + "/DeviceManagerService"));
    assertEquals("DM-1", api.getDeviceInventoryView(device.deviceId(), "SYNCDM_DEVINFO").getElementsByTagName("MODEL").item(0).getTextContent());
  }

  @Test
  void notificationJobCompletes() throws Exception {
    SyncMLDevice device = enrolled("note-1");
    long job = device.submit("NOTIFICATION");
    device.session();
    assertEquals("OK null", device.status(job));
    // The notification job completes without sending the device any command.
    assertTrue(device.received.isEmpty());
  }
}
