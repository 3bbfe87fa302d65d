// Stand-in for com.ibm.ws.webservices.engine.description.ParameterDesc, which no registry serves: one request part or the return of an operation.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc {

    public static final byte IN = 1;
    public static final byte OUT = 2;
    public static final byte INOUT = 3;

    private final QName qname;
    private final byte mode;
    private final QName typeQName;
    private final Class javaType;
    private final boolean isReturn;
    private final boolean inHeader;
    private final boolean outHeader;
    private final boolean isVoid;

    /**
     * The flags, in order: the return value, carried in the request header, carried in the
     * response header, (unused here), nillable, and a void return (no element at all).
     */
    public ParameterDesc(QName qname, byte mode, QName typeQName, Class javaType, boolean isReturn,
            boolean inHeader, boolean outHeader, boolean unused, boolean nillable, boolean isVoid) {
        this.qname = qname;
        this.mode = mode;
        this.typeQName = typeQName;
        this.javaType = javaType;
        this.isReturn = isReturn;
        this.inHeader = inHeader;
        this.outHeader = outHeader;
        this.isVoid = isVoid || javaType == Void.TYPE;
    }

    public QName getQName() {
        return qname;
    }

    public byte getMode() {
        return mode;
    }

    public QName getTypeQName() {
        return typeQName;
    }

    public Class getJavaType() {
        return javaType;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public boolean isVoid() {
        return isVoid;
    }
}
