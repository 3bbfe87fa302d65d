package com.syrerio.dms.federator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DMSResourceManager (a JVM of its own, it ends with System.exit) against a loopback registration server. */
class ResourceManagerTest {

    static HttpServer registration;
    static File dir;

    @BeforeAll
    static void registrationServer() throws Exception {
        dir = Files.createTempDirectory("dmsrm").toFile();
        // The credentials the registration server hands out: a PKCS#12 store under the store password sent.
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "agentkey", "-keyalg", "RSA", "-keysize", "2048", "-validity", "1",
                "-dname", "CN=DMSResourceManager", "-storetype", "PKCS12", "-keystore", "issued.p12",
                "-storepass", "changeMe", "-keypass", "changeMe").directory(dir).inheritIO().start();
        assertEquals(0, keytool.waitFor());
        final byte[] issued = Files.readAllBytes(new File(dir, "issued.p12").toPath());
        registration = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        registration.createContext("/AgentMgr/Registration", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                ex.getRequestBody().close();
                ex.sendResponseHeaders(200, issued.length);
                ex.getResponseBody().write(issued);
                ex.close();
            }
        });
        registration.start();
    }

    @AfterAll
    static void stop() {
        registration.stop(0);
    }

    /** Starts the tool; it waits a random 0 to 20 s before registering, and 10 s before its retry. */
    static Process start(File cert, int port) throws Exception {
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.syrerio.dms.cas.DMSResourceManager",
                "--registrationHost=127.0.0.1", "--registrationPort=" + port,
                "--resourceMgrKeyStoreLoc=" + new File(cert, "KeyStore.jks"),
                "--resourceMgrTrustStoreLoc=" + new File(cert, "TrustStore.jks"))
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(cert.getPath() + ".txt")).start();
    }

    @Test
    void registersAndWritesItsKeyStoresOrGivesExitCodeThreeOnAWrongPort() throws Exception {
        int closed;
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed = s.getLocalPort();
        s.close();
        File cert = new File(dir, "cert"), wrong = new File(dir, "cert2");
        // both at once, as each waits on its own
        Process registers = start(cert, registration.getAddress().getPort()), refused = start(wrong, closed);
        assertEquals(0, registers.waitFor());
        assertTrue(new File(cert, "KeyStore.jks").length() > 0);
        assertTrue(new File(cert, "TrustStore.jks").exists());
        assertTrue(new File(cert, "PWD").exists());
        assertEquals(3, refused.waitFor());
        assertFalse(new File(wrong, "KeyStore.jks").length() > 0);
    }
}
