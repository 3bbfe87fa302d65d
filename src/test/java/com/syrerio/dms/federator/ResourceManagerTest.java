/*
 * Runs DMSResourceManager as separate java processes against an in-process RegistrationServer,
 * once with the right registration password and once with a wrong one. Then it checks the files
 * each run leaves in its own folder. Both processes share one temporary working folder and the
 * registration server. Each gets its own key store, trust store and log paths, derived from the
 * folder name the test passes.
 */
package com.syrerio.dms.federator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.agentmgr.registration.RegistrationServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DMSResourceManager (a JVM of its own, it ends with System.exit) against the registration server stand-in. */
class ResourceManagerTest {

    /**
     * Shared by both tool processes; its ports are read back with getPort and getCrlPort when the
     * command line is built.
     */
    static RegistrationServer registration;
    static File dir;

    @BeforeAll
    static void registrationServer() throws Exception {
        dir = Files.createTempDirectory("dmsrm").toFile();
        registration = new RegistrationServer(0, 0, "manager", "password");
        registration.start();
    }

    @AfterAll
    static void stop() {
        registration.stop();
    }

    /** Starts the tool; it waits a random 0 to 20 s before registering, and 10 s before its retry. */
    static Process start(File cert, String password) throws Exception {
        // The child uses this JVM's java binary and class path, so it runs the same classes as the
        // test. Its stderr is merged into stdout, and both go to a log named after the cert
        // folder, for example cert.txt next to cert.
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.syrerio.dms.cas.DMSResourceManager",
                "--registrationHost=127.0.0.1", "--registrationPort=" + registration.getPort(),
                "--arsPublicPort=" + registration.getCrlPort(), "--registrationPassword=" + password,
                "--resourceMgrKeyStoreLoc=" + new File(cert, "KeyStore.jks"),
                "--resourceMgrTrustStoreLoc=" + new File(cert, "TrustStore.jks"))
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(cert.getPath() + ".txt")).start();
    }

    @Test
    void registersAndWritesItsKeyStoresAndCrlOrGivesExitCodeThreeOnAWrongPassword() throws Exception {
        File cert = new File(dir, "cert"), wrong = new File(dir, "cert2");
        // both at once, as each waits on its own
        Process registers = start(cert, "password"), refused = start(wrong, "wrong");
        // Both processes start before either is waited on, so their random delays overlap instead
        // of adding up.
        assertEquals(0, registers.waitFor());
        assertTrue(new File(cert, "KeyStore.jks").length() > 0);
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(new File(cert, "KeyStore.jks"))) {
            keys.load(in, "changeMe".toCharArray()); // the tool's default store password
        }
        // The agentkey certificate in the written key store must carry a 2048-bit RSA modulus.
        assertEquals(2048, ((RSAPublicKey) keys.getCertificate("agentkey").getPublicKey()).getModulus().bitLength());
        assertTrue(new File(cert, "TrustStore.jks").length() > 0);
        assertTrue(new File(cert, "DMSCRL").length() > 0);
        assertTrue(new File(cert, "PWD").exists());
        // The refused run exits with 3 and writes no key store into its folder.
        assertEquals(3, refused.waitFor());
        assertFalse(new File(wrong, "KeyStore.jks").exists());
    }
}
