// Stand-in for com.ibm.ws.webservices.engine.utils.QNameTable, which no registry serves: hands out one shared QName per namespace and local name.
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

public class QNameTable {

    private static final ConcurrentHashMap table = new ConcurrentHashMap();

    /**
     * Equal names give the same instance, so callers may compare the result with ==.
     */
    public static QName createQName(String namespaceURI, String localPart) {
        if (namespaceURI == null) {
            namespaceURI = "";
        }
        String key = namespaceURI + '\u0000' + localPart;
        QName q = (QName) table.get(key);
        if (q == null) {
            QName created = new QName(namespaceURI, localPart);
            q = (QName) table.putIfAbsent(key, created);
            if (q == null) {
                q = created;
            }
        }
        return q;
    }
}
