// Stand-in for com.ibm.ws.webservices.multiprotocol.ServiceInformation, which no registry serves: the operation and type descriptions a service is served with.
package com.ibm.ws.webservices.multiprotocol;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public interface ServiceInformation {

    /** XML type QName to Java class. */
    Map getTypeMappings();

    Class getJavaType(QName xmlType);

    /** Operation name to a List of OperationDesc, for one port. */
    Map getOperationDescriptions(String portName);

    List getOperationDescriptions(String portName, String operationName);
}
