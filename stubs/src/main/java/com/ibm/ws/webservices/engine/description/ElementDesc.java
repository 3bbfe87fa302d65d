// Stand-in for com.ibm.ws.webservices.engine.description.ElementDesc, which no registry serves: a bean property written as a child element.
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {
}
