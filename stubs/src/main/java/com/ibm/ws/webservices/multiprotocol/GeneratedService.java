// Stand-in for com.ibm.ws.webservices.multiprotocol.GeneratedService, which no registry serves: marks a generated service locator.
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {
}
