// Part of the stand-in for com.ibm.ws.webservices.engine.client, which no registry serves: posts a SOAP message to one endpoint over HTTP.
package com.ibm.ws.webservices.engine.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Connection {

    private final URL url;

    public Connection(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }

    /** The HTTP status, its message and the body of one POST. */
    public static class Reply {
        public int status;
        public String message;
        public String contentType;
        public byte[] body;
    }

    /** Posts the message; user is sent with password as basic authentication when not null. */
    public Reply post(byte[] message, String soapAction, String user, String password, int timeoutMillis) throws IOException {
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        try {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setUseCaches(false);
            if (timeoutMillis > 0) {
                http.setConnectTimeout(timeoutMillis);
                http.setReadTimeout(timeoutMillis);
            }
            http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            http.setRequestProperty("Accept", "text/xml");
            if (soapAction != null) {
                http.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            if (user != null) {
                String pair = user + ":" + (password == null ? "" : password);
                http.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(pair.getBytes("UTF-8")));
            }
            http.setFixedLengthStreamingMode(message.length);
            OutputStream out = http.getOutputStream();
            out.write(message);
            out.close();
            Reply reply = new Reply();
            reply.status = http.getResponseCode();
            reply.message = http.getResponseMessage();
            reply.contentType = http.getContentType();
            InputStream in = reply.status >= 400 ? http.getErrorStream() : http.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0;) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            reply.body = buf.toByteArray();
            return reply;
        } finally {
            http.disconnect();
        }
    }
}
