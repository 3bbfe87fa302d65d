/*
 * Serves federator requests over HTTP POST. It first rejects callers whose client certificate
 * chain the revocation check flags. It then reads one serialized ClientRequest from the body,
 * hands it with the servlet's own URL to ServerStateMachine.processClientRequest, and writes the
 * resulting ServerResponse back as a serialized object. Deserialization goes through a filtered
 * ObjectInputStream that refuses classes outside the accepted name prefixes before they are
 * resolved. When a failure happens before the reply stream exists, the client still receives a
 * response object: a GENERAL_ERROR one, unless the state machine had already returned another.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.cas.CRLManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.X509Certificate;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

public class FederatorServlet
	extends HttpServlet
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public static final String federatorServletURI = "/dmserver/Federator";
	
	/**
	 * Only traces entry; nothing from the config is kept.
	 */
	public void init(ServletConfig config)
	throws ServletException
	{
		DMRASTraceLogger.entry(this, "init", 16);
	}

	public void process(ClientRequest request) throws FederatorException
	{
		DMRASTraceLogger.entry(this, "process", 16, request);
	}

	public void doPost(final HttpServletRequest req, final  HttpServletResponse res)
	throws IOException
	{
		DMRASTraceLogger.entry(this, "doPost", 16);

		X509Certificate[] certs = (X509Certificate[])req.getAttribute("javax.servlet.request.X509Certificate");
		if (certs != null)
		{
			//
			// validate certs against crl
			//
			DMRASTraceLogger.debug(this,"doPost", DMRASConstants.COMP_PLUGINS, "validate certs against crl");
			// When CRLManager reports the chain as revoked, the request ends with 401 and an
			// ERRORMSG header before the body is read.
			if (CRLManager.isRevoked(certs))
			{
				DMRASTraceLogger.debug(this,"doPost", DMRASConstants.COMP_PLUGINS, "A client certificate has been revoked.");
				for (int i = 0; i < certs.length; i++)
				{
					X509Certificate cert = certs[i];
					DMRASTraceLogger.debug(this,"doPost", DMRASConstants.COMP_PLUGINS, "client certificate " + i + " " + cert.getSubjectDN() + " Serial = " +cert.getSerialNumber() + "NotAfter = " + cert.getNotAfter());
				}
				res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
				res.setHeader("ERRORMSG","Client certificate has been revoked");
				return;
			}
		}
		else
		{
			// A request without certificates is still processed; over https this is only traced.
			if (req.getScheme().equals("https"))
			{
				DMRASTraceLogger.debug(this,"doPost", DMRASConstants.COMP_PLUGINS, "https but no certificates");
			}
		}

		req.getRemoteHost(); // return value is not needed here

		ClientRequest request = null;
		ServerResponse response = new ServerResponse(ServerResponse.GENERAL_ERROR);
		ObjectOutputStream out = null;
		ObjectInputStream in = null;

		try
		{
			// first, read the request object from the client.
			in = new ObjectInputStream(req.getInputStream())
			{
				protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException
				{
					// Rejecting the class here, before it is loaded, makes readObject throw
					// InvalidClassException, which the outer catch answers with the error
					// response.
					if (!isAcceptedClassName(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "class not accepted in request");
					}
					return super.resolveClass(desc);
				}
			};

			DMRASTraceLogger.debug(this,"doPost", 16, "Getting request from client");

			request = (ClientRequest) in.readObject();
			in.close();
			DMRASTraceLogger.debug(524288L, this, "doPost", 16, "Got " + request.toString());

			URL servletURL = null;
			try
			{
				// servletURL stays null if the request URL cannot be rebuilt, and the state
				// machine then receives null.
				servletURL = new URL( HttpUtils.getRequestURL(req).toString() );
			}
			catch (MalformedURLException murle){}
			catch (Exception e2){}

			// Now process the object received to produce the outbound object.
			if (request != null)
			{
				response = ServerStateMachine.processClientRequest(request, servletURL);
			}

			// Now send the outbound object.
			out = new ObjectOutputStream(res.getOutputStream());
			out.writeObject(response);

			// We're done so close down the stream...
			out.close();
			out = null;

		}
		catch (Exception e)
		{
			// Print out the trace and send the error response to the client.
			e.printStackTrace();
			// A successful send never reaches this catch, so a null out means no reply stream was
			// opened yet; if the failure came after the stream was opened, no reply object is
			// written.
			if (out == null)
			{
				out = new ObjectOutputStream(res.getOutputStream());
				out.writeObject(response);
			}
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
			if (in != null)
			{
				in.close();
			}
		}

		DMRASTraceLogger.exit(this, "doPost", 16);
	}

	/**
	 * Accepts a class name by prefix after stripping array markers. "[[I" reduces to "I", so any
	 * primitive array is accepted. "[Ljava.lang.String;" reduces to java.lang.String and passes
	 * the java. check. A plain class must start with java. or com.syrerio.dms.
	 */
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
