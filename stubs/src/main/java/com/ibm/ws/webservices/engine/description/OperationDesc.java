// Stand-in for com.ibm.ws.webservices.engine.description.OperationDesc, which no registry serves: one operation's name, parts, return, faults and options.
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class OperationDesc implements Configurable {

    private final String name;
    private final QName elementQName;
    private final ParameterDesc[] parameters;
    private final ParameterDesc returnParameter;
    private final FaultDesc[] faults;
    private final String soapAction;
    private final java.util.List metadata;
    private final Map options = new HashMap();
    private Style style = Style.WRAPPED;
    private Use use = Use.LITERAL;

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnParameter,
            FaultDesc[] faults, Object soapActionOrMetadata) {
        this.name = name;
        this.elementQName = elementQName;
        this.parameters = parameters == null ? new ParameterDesc[0] : parameters;
        this.returnParameter = returnParameter;
        this.faults = faults == null ? new FaultDesc[0] : faults;
        // The last argument is the SOAPAction (a String) or a List of further descriptions.
        this.soapAction = soapActionOrMetadata instanceof String ? (String) soapActionOrMetadata : null;
        this.metadata = soapActionOrMetadata instanceof java.util.List ? (java.util.List) soapActionOrMetadata : null;
    }

    public String getName() {
        return name;
    }

    /** The request wrapper element. */
    public QName getElementQName() {
        return elementQName;
    }

    /** The response wrapper element: outputName in the target namespace, else name + "Response". */
    public QName getResponseQName() {
        Object out = options.get("outputName");
        return new QName(elementQName.getNamespaceURI(), out != null ? out.toString() : name + "Response");
    }

    public ParameterDesc[] getParameters() {
        return parameters;
    }

    public ParameterDesc getReturnParameter() {
        return returnParameter;
    }

    public FaultDesc[] getFaults() {
        return faults;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public java.util.List getMetadata() {
        return metadata;
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    public Object getOption(String name) {
        return options.get(name);
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    public void setUse(Use use) {
        this.use = use;
    }

    public Use getUse() {
        return use;
    }
}
