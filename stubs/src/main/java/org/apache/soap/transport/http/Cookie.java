// Stand-in for org.apache.soap.transport.http.Cookie, which soap 2.3.1 (the version a registry serves) lacks: one HTTP cookie that the SOAP proxies send back to the server.
package org.apache.soap.transport.http;

public class Cookie {

	private String name;
	private String value;

	public Cookie(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The cookie as it goes into a Cookie request header: name=value.
	 */
	public String toString() {
		return name + "=" + value;
	}
}
