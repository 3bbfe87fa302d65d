// Stand-in for com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue, which no registry serves: one value read from a response, with its element name.
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import javax.xml.namespace.QName;

public class ParamValue {

    private final QName name;
    private final Object value;

    public ParamValue(QName name, Object value) {
        this.name = name;
        this.value = value;
    }

    public QName getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
