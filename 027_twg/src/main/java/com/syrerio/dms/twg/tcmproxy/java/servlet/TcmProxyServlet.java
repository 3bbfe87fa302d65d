package com.syrerio.dms.twg.tcmproxy.java.servlet;

import com.syrerio.dms.twg.tcmproxy.java.services.ServletHandler;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Passes request bodies from local clients to ServletHandler and returns its result. Both
 * directions are encoded as UTF-16BE.
 */
public class TcmProxyServlet extends HttpServlet implements Servlet
{
	  public static final String COPYRIGHT = "\n\n" +
	    	"Licensed Materials - Property of IBM \n" +
	    	"<Leonardo program number> \n" +
	    	"(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \n" +
	    	"US Government Users Restricted Rights - Use, duplication or \n" +
	    	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
	 
	  /** constant */
      public static final String BODY_ENCODING = "UTF-16BE";

      /**
       * doGet method that simply calls doPost.
       * @param req the HttpServletRequest data
       * @param resp the HttpServletResponse data
       */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
	    // GET requests are handled exactly like POST.
	    doPost(req, resp);
	}

	  /** Receives doPost messages from the servlet container. Requests from
	   * a non local client are ignored; otherwise the request body is passed
	   * to the ServletHandler and its result is written back.
	   *
	   * @param req HttpServletRequest containing the input.
	   * @param resp HttpServletResponse 
	   * @exception ServletException
	   * @exception IOException
	   */
	  public void doPost(HttpServletRequest req, HttpServletResponse resp)
	    throws ServletException, IOException
	  {
		  Tracer tracer = Tracer.getTracer(this,"doPost");
		  
		  // A non-local request is only traced. Nothing is written, so the response body is empty.
		  if(!isLocalClient(req))
		  {
			  tracer.debug("Received a request from a non local client (" + req.getRemoteAddr() +
					  	   "). Remote connections are not authorized." );
		  }
		  else
		  {			  
			  writeResponse( resp, 
							 ServletHandler.requestHandler(readRequest( req ))
							 );
		  }
	  }


	  /**
	   *
	   * @param req HttpServletRequest
	   * @return String
	   * @throws IOException
	   */
	  private String readRequest (HttpServletRequest req)
	  	throws IOException
	  {
	  	int read=0,dataRead = 0,lastRead = 0;
	  	InputStream iStream = req.getInputStream();
	  	byte[] bytes = req.getContentLength() >= 0 ? new byte[ req.getContentLength() ] : readAll( iStream );
	  	// read may return fewer bytes than asked, so the loop continues until the buffer is full
	  	// or the stream ends. For example, a Content-Length of 10 might arrive as a read of 4
	  	// followed by a read of 6.
	  	while( lastRead != -1 && dataRead < bytes.length )
	  	{
	  		lastRead = iStream.read(bytes, dataRead, bytes.length - dataRead);
	  		if(lastRead > 0)
	  			dataRead += lastRead;
	  	}
	  	// UTF-16BE uses two bytes per character, so a 10-byte body decodes to 5 characters.
	  	return new String(bytes,BODY_ENCODING);
	  }

	  /**
	   * Reads the stream until it ends, for a body whose length is not known in advance.
	   */
	  private static byte[] readAll (InputStream in)
	  	throws IOException
	  {
	  	ByteArrayOutputStream out = new ByteArrayOutputStream();
	  	byte[] buf = new byte[4096];
	  	int n;
	  	while( (n = in.read(buf)) != -1 )
	  		out.write(buf, 0, n);
	  	return out.toByteArray();
	  }

	  /**
	   *
	   * @param resp HttpServletResponse
	   * @param result String
	   * @throws IOException
	   */
	  private void writeResponse (HttpServletResponse resp, String result)
	  	throws IOException
	  {
		  byte[] bytes =null;
		  bytes = result.getBytes(BODY_ENCODING); 

	  	// The length is counted in encoded bytes, not characters: "abc" is sent as 6 bytes.
	  	resp.setContentLength(bytes.length);
	  	resp.setContentType("application/octet-stream");
	  	resp.getOutputStream().write(bytes);
	  }

	  /**
	   * Tells whether the request comes from the loopback address 127.0.0.1.
	   */
	  private boolean isLocalClient (HttpServletRequest req)
	  {
		  boolean result=false;		  
		  // The trimmed address must equal this exact IPv4 loopback text. Any other form of a
		  // local address does not match.
		  if(req.getRemoteAddr().trim().equals("127.0.0.1"))
				  result=true;
		  return result;	  
	  }
}
