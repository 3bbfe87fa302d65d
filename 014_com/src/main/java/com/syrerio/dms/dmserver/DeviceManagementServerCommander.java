package com.syrerio.dms.dmserver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Sends a Command to the DeviceManagementServerServlet of a server and returns the
 * Response the servlet writes back. The command travels as a serialized object in the
 * body of an HTTP POST; the response comes back the same way.
 */
public class DeviceManagementServerCommander {

    private static final String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /** Path of the DeviceManagementServerServlet on the server. */
    public static final String SERVLET_PATH = "/dmserver/DeviceManagementServerServlet";

    private URL url;

    /**
     * @param server host and port of the server; a port of 0 or less means the default HTTP port
     */
    public DeviceManagementServerCommander(HostAndPort server) throws MalformedURLException {
        if (server.getPort() > 0)
            url = new URL("http", server.getHost(), (int) server.getPort(), SERVLET_PATH);
        else
            url = new URL("http", server.getHost(), SERVLET_PATH);
    }

    /**
     * Sends the command and waits for the server's response.
     *
     * @exception IOException the server cannot be reached or answers with an HTTP error
     * @exception ClassNotFoundException the response is of a class this side doesn't have
     */
    public Response sendCommand(Command command) throws IOException, ClassNotFoundException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        try {
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/octet-stream");
            ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
            out.writeObject(command);
            out.close();
            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": HTTP " + status + " " + con.getResponseMessage());
            ObjectInputStream in = new ObjectInputStream(con.getInputStream());
            try {
                return (Response) in.readObject();
            } finally {
                in.close();
            }
        } finally {
            con.disconnect();
        }
    }
}
