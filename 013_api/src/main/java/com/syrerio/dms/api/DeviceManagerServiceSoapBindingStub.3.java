package com.syrerio.dms.api;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * SOAP client stub for DeviceManagerService. Its type mapping pairs each Java type used by the
 * service with an XML type name and the factories that convert between them.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements DeviceManagerService {
    /**
     * These static fields cache the Class objects looked up by name. Each block below fills its
     * field on first use and reuses it afterwards, so the lookups run once per class rather than
     * once per stub.
     */
    static Class class$com$tivoli$dms$api$DeviceManagerException;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class array$Lcom$tivoli$dms$api$Device;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
    static Class array$Lcom$tivoli$dms$api$QueryClause;
    static Class array$Lcom$tivoli$dms$api$QueryExpression;
    static Class array$Lcom$tivoli$dms$api$Software;
    static Class array$Ljava$lang$Long;
    static Class array$J;
    static Class array$Ljava$lang$String;
    static Class class$com$tivoli$dms$api$Device;
    static Class class$com$tivoli$dms$api$Query;
    static Class class$com$tivoli$dms$api$QueryClause;
    static Class class$com$tivoli$dms$api$QueryExpression;
    static Class class$com$tivoli$dms$api$Software;
    static Class class$org$w3c$dom$Element;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ElementSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory;

    // Registers serializer and deserializer factories for the service's bean, array and element types.
    private void initTypeMapping() {
        TypeMapping tm;
        tm = super.getTypeMapping("");
        java.lang.Class cls = null;
        DeserializerFactory df = null;
        QName qName = null;
        // qName3 and qName4 are set only by the array blocks. The bean and element blocks pass
        // just qName, so any values left over from an earlier block are not used there.
        QName qName3 = null;
        QName qName4 = null;
        SerializerFactory sf;
        java.lang.Class cls2;
        // Each block below follows the same order: resolve the Java class, build its QName, create
        // a serializer factory, create a deserializer factory, then register the pair. cls, qName
        // and cls2 are overwritten by every block, so a block must set all of them before it
        // reaches its register call.
        if (class$com$tivoli$dms$api$DeviceManagerException == null) {
            cls = (class$com$tivoli$dms$api$DeviceManagerException = class$("com.syrerio.dms.api.DeviceManagerException"));
        } else {
            cls = class$com$tivoli$dms$api$DeviceManagerException;
        }
        // The '>' is part of the local name as written. Any change must keep it, because the
        // mapping is keyed on the exact QName.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        // createFactory's result is cast to SerializerFactory, and the null check below covers the
        // case where no factory is returned.
        sf = (SerializerFactory)BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        // A type is registered when at least one factory could be built, so it may end up with
        // only a serializer or only a deserializer. It is skipped silently only when both are
        // null. The same rule applies to every block below.
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // The array blocks pass three QNames to createFactory: the array type plus two
        // element-level names. The bean blocks further down pass only the type name.
        if (array$Lcom$tivoli$dms$api$Device == null) {
            cls = (array$Lcom$tivoli$dms$api$Device = class$("[Lcom.syrerio.dms.api.Device;"));
        } else {
            cls = array$Lcom$tivoli$dms$api$Device;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDevice");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "Device");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "Device");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        // The same factory class cls2 is combined with a different Java type and QName in each
        // array block. The factory is built per type, not shared.
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (array$Lcom$tivoli$dms$api$QueryClause == null) {
            cls = (array$Lcom$tivoli$dms$api$QueryClause = class$("[Lcom.syrerio.dms.api.QueryClause;"));
        } else {
            cls = array$Lcom$tivoli$dms$api$QueryClause;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (array$Lcom$tivoli$dms$api$QueryExpression == null) {
            cls = (array$Lcom$tivoli$dms$api$QueryExpression = class$("[Lcom.syrerio.dms.api.QueryExpression;"));
        } else {
            cls = array$Lcom$tivoli$dms$api$QueryExpression;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (array$Lcom$tivoli$dms$api$Software == null) {
            cls = (array$Lcom$tivoli$dms$api$Software = class$("[Lcom.syrerio.dms.api.Software;"));
        } else {
            cls = array$Lcom$tivoli$dms$api$Software;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        if (array$Ljava$lang$Long == null) {
            cls = (array$Ljava$lang$Long = class$("[Ljava.lang.Long;"));
        } else {
            cls = array$Ljava$lang$Long;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        // For arrays of built-in types the two element-level names differ: qName4 sits in the
        // service namespace, while qName3 is the XML Schema long. For the bean arrays above, both
        // names are the same service-namespace name.
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // The primitive long[] is registered under the same ArrayOf_xsd_long name and element
        // names as Long[] above. Keep these three names identical to the Long[] block, so that
        // either Java form is written as the same XML array type.
        if (array$J == null) {
            cls = (array$J = class$("[J"));
        } else {
            cls = array$J;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        if (array$Ljava$lang$String == null) {
            cls = (array$Ljava$lang$String = class$("[Ljava.lang.String;"));
        } else {
            cls = array$Ljava$lang$String;
        }
        // String[] follows the Long[] pattern: an ArrayOf_xsd_string type in the service
        // namespace, with the element type taken from the XML Schema namespace.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "string");
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // The bean types Device, Query, QueryClause, QueryExpression and Software are each
        // registered under a QName whose local part is their simple class name. These names match
        // the element names used by the array blocks above.
        if (class$com$tivoli$dms$api$Device == null) {
            cls = (class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device"));
        } else {
            cls = class$com$tivoli$dms$api$Device;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Device");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (class$com$tivoli$dms$api$Query == null) {
            cls = (class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query"));
        } else {
            cls = class$com$tivoli$dms$api$Query;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Query");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (class$com$tivoli$dms$api$QueryClause == null) {
            cls = (class$com$tivoli$dms$api$QueryClause = class$("com.syrerio.dms.api.QueryClause"));
        } else {
            cls = class$com$tivoli$dms$api$QueryClause;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (class$com$tivoli$dms$api$QueryExpression == null) {
            cls = (class$com$tivoli$dms$api$QueryExpression = class$("com.syrerio.dms.api.QueryExpression"));
        } else {
            cls = class$com$tivoli$dms$api$QueryExpression;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (class$com$tivoli$dms$api$Software == null) {
            cls = (class$com$tivoli$dms$api$Software = class$("com.syrerio.dms.api.Software"));
        } else {
            cls = class$com$tivoli$dms$api$Software;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        if (class$org$w3c$dom$Element == null) {
            cls = (class$org$w3c$dom$Element = class$("org.w3c.dom.Element"));
        } else {
            cls = class$org$w3c$dom$Element;
        }
        qName = QNameTable.createQName("http://dom.w3c.org", "Element");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ElementSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ElementSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ElementSerializerFactory;
        }
        sf = (SerializerFactory) BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory;
        }
        df = (DeserializerFactory) BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
    }

}
