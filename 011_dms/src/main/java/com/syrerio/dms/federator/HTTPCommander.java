/*
 * Client side of the federator exchange. sendRequest opens a connection to one fixed servlet URL
 * and writes the ClientRequest as a serialized object. It then reads back a single ServerResponse
 * through a stream that only resolves classes whose names pass the same prefix check the servlet
 * applies. For https URLs, the socket factory from SSLCredentials is installed when one is
 * available. Errors are traced and rethrown unchanged, and the finally block closes whichever
 * stream is still open.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.cas.SSLCredentials;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HTTPCommander implements Commander
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	URL urlForDMServlet = null;

	/**
	 * Prefixes the given host and port with the HTTP scheme, so a commander built this way never
	 * uses https; an unparsable result throws MalformedURLException.
	 */
	private HTTPCommander(String hostAndPortOfDMServer) throws MalformedURLException
	{
		urlForDMServlet = new URL("HTTP://" + hostAndPortOfDMServer);
	}

	HTTPCommander(URL serverURL)
	{
		urlForDMServlet = serverURL;
	}

	public ServerResponse sendRequest(ClientRequest request) throws FederatorException, Exception
	{
		DMRASTraceLogger.entry(this, "sendRequest", 16);
		ServerResponse response = null;

		URLConnection conn = null;
		ObjectOutputStream out = null;
		ObjectInputStream in = null;

		try
		{
			String requestClassName = null;
			requestClassName = request.getClass().getName();

			conn = urlForDMServlet.openConnection();

			// The protocol is lower-cased, so an upper-case HTTPS URL also gets the SSL factory;
			// when no factory is available, the connection keeps its default one.
			if (urlForDMServlet.getProtocol().toLowerCase().equals("https"))
			{
				SSLSocketFactory sf = SSLCredentials.getInstance().getSSLSocketFactory();
				if (sf != null)
				{
					DMRASTraceLogger.debug(this,"sendRequest", 16 ,"SSL credentials set");
					((HttpsURLConnection)conn).setSSLSocketFactory(sf);
				}
			}

			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// The whole request is written and closed before getInputStream, because once an HTTP
			// connection has started reading the response it no longer accepts request output.
			out = new ObjectOutputStream(conn.getOutputStream());
			DMRASTraceLogger.debug(1048576L, this, "sendRequest", 16, "about to send..."+request);
			out.writeObject(request);
			out.close();
			DMRASTraceLogger.debug(1048576L, this, "sendRequest", 16, "sent");
			// Clearing out marks the stream as already closed, so the finally block skips it.
			out = null;

			DMRASTraceLogger.debug( 1048576L, this, "sendRequest", 16, "pre in = new ObjectInputStream(conn.getInputStream());");
			in = new ObjectInputStream(conn.getInputStream())
			{
				protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException
				{
					if (!isAcceptedClassName(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "class not accepted in response");
					}
					return super.resolveClass(desc);
				}
			};

			DMRASTraceLogger.debug(1048576L, this, "sendRequest", 16, "about to receive");
			response = (ServerResponse) in.readObject();

			DMRASTraceLogger.debug(1048576L, this, "sendRequest", 16, "received"+response);
			in.close();
			in = null;
		}
		catch (Exception e)
		{
			DMRASTraceLogger.debug(524288L, this, "sendRequest", 16, "Exception"+e);
			throw e;
		}
		finally
		{
			DMRASTraceLogger.debug( 1048576L, this, "sendRequest", 16, "finally start");
			if (out != null)
			{
				out.close();
			}
			if (in != null)
			{
				in.close();
			}
			DMRASTraceLogger.debug(	1048576L, this, "sendRequest", 16, "finally end");
		}

		DMRASTraceLogger.exit(this, "sendRequest", 16);
		return response;
	}

	private static boolean isAcceptedClassName(String name)
	{
		String n = name;
		boolean isArray = false;
		while (n.startsWith("["))
		{
			n = n.substring(1);
			isArray = true;
		}
		if (isArray)
		{
			if (n.length() == 1)
			{
				return true;
			}
			if (n.startsWith("L") && n.endsWith(";"))
			{
				n = n.substring(1, n.length() - 1);
			}
		}
		return n.startsWith("java.") || n.startsWith("com.syrerio.dms.");
	}
}
