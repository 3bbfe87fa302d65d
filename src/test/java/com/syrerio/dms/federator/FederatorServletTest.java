/*
 * Posts serialized objects to the Federator servlet and checks which classes it deserializes,
 * judged by what it prints to System.err and by the error code of the ServerResponse it returns.
 * post captures System.err around each request, so the servlet must run in this JVM, which
 * ServerFixture provides.
 */
package com.syrerio.dms.federator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.security.auth.x500.X500Principal;

import org.junit.jupiter.api.Test;

/** FederatorServlet (/dmserver/Federator) reads only request objects of java.* and com.syrerio.dms.* classes. */
class FederatorServletTest {

    /** Posts obj as the servlet's request object; returns what the servlet printed and the reply's error code. */
    static String post(Object obj) throws Exception {
        // Each post starts the server before it asks for the servlet's URL.
        ServerFixture.start();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each line the servlet prints is already in printed when the reply is
        // read.
        System.setErr(new PrintStream(printed, true));
        try {
            HttpURLConnection c = (HttpURLConnection) ServerFixture.url("Federator").openConnection();
            c.setDoOutput(true);
            ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream());
            out.writeObject(obj);
            out.close();
            // The servlet answers HTTP 200 even when it refuses the object; the refusal comes back
            // as the ServerResponse error code.
            assertEquals(200, c.getResponseCode());
            ObjectInputStream in = new ObjectInputStream(c.getInputStream());
            // The captured text comes first and the error code last, so tests can check the code
            // with endsWith.
            return printed + " error=" + ((ServerResponse) in.readObject()).getErrorCode();
        } finally {
            // Restoring System.err in finally keeps a failed request from leaving the stream
            // captured for later tests.
            System.setErr(err);
        }
    }

    @Test
    void refusesARequestObjectOutsideTheAllowedPackages() throws Exception {
        String out = post(new X500Principal("CN=outside"));
        // javax.security.auth.x500 is under neither allowed root, so the servlet names the class
        // and replies with GENERAL_ERROR.
        assertTrue(out.contains("javax.security.auth.x500.X500Principal; class not accepted in request"), out);
        assertTrue(out.endsWith("error=" + ServerResponse.GENERAL_ERROR), out);
    }

    @Test
    void readsAnAllowedClassBeforeCheckingItIsARequest() throws Exception {
        // ArrayList is under java.*, so it passes the class filter and is read in full; only the
        // later cast to a request fails, so the filter acts while reading.
        String out = post(new ArrayList<String>());
        assertFalse(out.contains("class not accepted"), out);
        assertTrue(out.contains("ClassCastException"), out);
    }
}
