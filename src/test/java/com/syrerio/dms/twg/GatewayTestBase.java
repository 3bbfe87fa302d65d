package com.syrerio.dms.twg;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.testsupport.ServerFixture;
import com.syrerio.dms.twg.api.service.EJBContainerStart;

import java.io.File;
import java.sql.ResultSet;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;

/**
 * The server (database and API) started in this JVM, the gateway tables loaded, one device class
 * with one job type, and the session beans deployed in the embedded container.
 */
abstract class GatewayTestBase {

    static final String DEVICE_CLASS = "TwgTestDevice";
    static final String JOB_TYPE = "TWG_PING";
    static final File DOC_ROOT = new File("target/twg-docroot");

    private static boolean ready;

    @BeforeAll
    static synchronized void startGateway() throws Exception {
        if (ready) {
            return;
        }
        // the results collector keeps its files below the user's home folder
        File home = new File("target/twg-home");
        home.mkdirs(); // a home folder exists; the collector makes its results folder in it
        System.setProperty("user.home", home.getAbsolutePath());
        ServerFixture.start();
        DBOperation db = new DBOperation();
        try {
            ResultSet tables = db.getTableMetaData("PACKAGE_INFO");
            if (!tables.next()) {
                db.closeRs();
                db.executeUpdate("RUNSCRIPT FROM 'classpath:/com/syrerio/dms/twg/api/twg-schema.sql'");
                db.commit();
            }
        } finally {
            db.close();
        }
        if (DM_API.count("Device_Class", "WHERE DEVICE_CLASS_NAME='" + DEVICE_CLASS + "'") == 0) {
            DM_API.insert("Device_Class", map("DEVICE_CLASS_NAME", DEVICE_CLASS,
                "DEVICE_JAVA_CLASS", "com.syrerio.dms.twg.TwgTestDevice", "AUTO_DEVICE_NAME", "F"));
            DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", DEVICE_CLASS, "JOB_TYPE", JOB_TYPE,
                "JOB_JAVA_CLASS", "com.syrerio.dms.twg.TwgTestJob"));
            ServerFixture.refreshApiCache();
        }
        EJBContainerStart.start();
        ready = true;
    }

    static HashMap map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
