// Stand-in for com.ibm.ws.webservices.engine.description.FaultDesc, which no registry serves: a declared fault, the exception class it maps to and its detail element.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FaultDesc {

    private final QName xmlType;
    private final QName elementName;
    private final String className;

    /**
     * Arguments: the XML type of the detail, the detail element, the exception class name, then
     * the element and the type once more (the last two are kept for symmetry and not read).
     */
    public FaultDesc(QName xmlType, QName elementName, String className, QName elementName2, QName xmlType2) {
        this.xmlType = xmlType;
        this.elementName = elementName;
        this.className = className;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public QName getQName() {
        return elementName;
    }

    public String getClassName() {
        return className;
    }
}
