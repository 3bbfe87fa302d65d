// Stand-in for SOAPHTTPConnection.setCookies, which soap 2.3.1 (the version a registry serves) lacks: the jar's HTTP transport, sending the cookies set here in a Cookie header with each request.
package org.apache.soap.transport.http;

import java.net.URL;
import java.util.Hashtable;

import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.SOAPContext;

public class CookieSOAPHTTPConnection extends SOAPHTTPConnection {

	private Cookie[] cookies = null;

	public void setCookies(Cookie[] cookies) {
		this.cookies = cookies;
	}

	public void send(URL sendTo, String action, Hashtable headers, Envelope env, SOAPMappingRegistry smr,
			SOAPContext ctx) throws SOAPException {
		if (cookies != null && cookies.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < cookies.length; i++) {
				if (cookies[i] == null) continue;
				if (sb.length() > 0) sb.append("; ");
				sb.append(cookies[i].toString());
			}
			if (sb.length() > 0) {
				headers = (headers == null) ? new Hashtable() : (Hashtable) headers.clone();
				headers.put("Cookie", sb.toString());
			}
		}
		super.send(sendTo, action, headers, env, smr, ctx);
	}
}
