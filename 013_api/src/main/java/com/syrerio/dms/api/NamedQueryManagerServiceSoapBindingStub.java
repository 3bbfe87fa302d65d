/*
 * Client-side SOAP proxy for nine remote operations that read, create and delete named queries,
 * list names and views, and run a select statement. The static block builds one operation
 * description per call. The constructor binds the stub to a service, engine and endpoint
 * connection, and registers the bean, array and DOM element serializers that those descriptions
 * refer to. Each public method checks that an endpoint is set, then gets an Invoke from its
 * synchronized helper, built on a clone of a lazily cached per-operation message context. It sends
 * the arguments, unwraps the first returned value, and rethrows DeviceManagerException when the
 * fault carries one.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

import org.w3c.dom.Element;

/**
 * Implements the service interface by turning each Java call into a document/literal wrapped SOAP
 * request through the inherited stub machinery. State shared across calls lives in inherited
 * fields: service, engine, cachedEndpoint, connection and the messageContexts array. The invoke
 * helpers fill that array's slots lazily, indexed by the per-operation index fields below. The
 * constructor must finish before any call, because it sizes that array and registers the type
 * mappings that serialization depends on.
 */
public class NamedQueryManagerServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements NamedQueryManagerService {
    /**
     * Each index field is the slot in messageContexts that holds this operation's template
     * context. The values run 0 through 8 and must stay distinct and below the array length of 9
     * set in the constructor. Otherwise two operations would share one cached context, or an
     * invoke helper would throw ArrayIndexOutOfBoundsException.
     */
    private int _getQueryAttributeNamesIndex0 = 0;
    /**
     * Operation descriptions are static and built once in the static block, so every stub instance
     * shares them. The invoke helpers attach them to new message contexts, which tells the engine
     * the element names, parameter types and fault types of each call.
     */
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getQueryAttributeNamesOperation0;
    private int _getNamedQueriesIndex1 = 1;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getNamedQueriesOperation1;
    private int _getConnectionQueryViewsIndex2 = 2;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getConnectionQueryViewsOperation2;
    private int _getQueryViewsIndex3 = 3;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getQueryViewsOperation3;
    private int _deleteNamedQueryIndex4 = 4;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _deleteNamedQueryOperation4;
    private int _getNamedQueryFromNameIndex5 = 5;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getNamedQueryFromNameOperation5;
    private int _getNamedQueryIndex6 = 6;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _getNamedQueryOperation6;
    private int _createNamedQueryIndex7 = 7;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _createNamedQueryOperation7;
    private int _processSelectIndex8 = 8;
    private static final com.ibm.ws.webservices.engine.description.OperationDesc _processSelectOperation8;

    /**
     * Lazily filled caches of Class objects, used by the parameter descriptions, the type mapping
     * and the result conversions. Each use site checks for null and calls classForName only the
     * first time. For example, the first read of stringClass loads java.lang.String and stores it,
     * and every later read returns the stored object.
     */
    static Class deviceManagerExceptionClass;
    static Class stringArrayClass;
    static Class queryExpressionArrayClass;
    static Class elementClass;
    static Class stringClass;
    static Class queryClauseArrayClass;
    static Class queryClass;
    static Class queryClauseClass;
    static Class queryExpressionClass;
    static Class namedQueryClass;

    static {
        // These three temporaries are reused for every operation below. Each step assigns a
        // freshly created array or object to them before the next OperationDesc is built, so
        // reassigning them never changes a description that already exists.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params = null;
        com.ibm.ws.webservices.engine.description.ParameterDesc _param = null;
        com.ibm.ws.webservices.engine.description.FaultDesc[] _fault = null;
        // Input description for getQueryAttributeNames: one element arg_0_0 of schema type string,
        // mapped to String. Every input in this block uses mode byte 1 and every return
        // description uses mode byte 2. The element names given here are what appear inside the
        // request's wrapper element.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_0"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false),

        };
        // Return description: an element getQueryAttributeNamesReturn of type ArrayOf_xsd_string,
        // mapped to String[]. initTypeMapping registers that same QName with an array serializer
        // pair, and that registration is what lets the engine read the returned items into a
        // String array.
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        // All nine operations declare this single fault, DeviceManagerException. Its QNames match
        // the bean registration for that class in initTypeMapping, so fault detail of that type
        // can be rebuilt as the Java exception, which the public methods then rethrow.
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException",
                        QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
                        QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        // Combines the operation name, the wrapper element QName, the inputs, the return and the
        // faults. The trailing empty string matches the empty SOAPAction URI that the invoke
        // helper later sets on each message context.
        _getQueryAttributeNamesOperation0 = new com.ibm.ws.webservices.engine.description.OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), _params, _param, _fault, "");
        // Each option is applied only when the description implements Configurable; otherwise the
        // setOption lines are skipped without error. The port type, request message and response
        // message names follow the same pattern for all nine operations and differ only by
        // operation name.
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNamesResponse"));
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNamesRequest"));
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("outputName","getQueryAttributeNamesResponse");
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("inputName","getQueryAttributeNamesRequest");
        // This build option value is passed through unchanged and is identical for all nine
        // operations.
        if (_getQueryAttributeNamesOperation0 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryAttributeNamesOperation0).setOption("buildNum","o0445.08");
        // Literal use with wrapped style puts a single request element named after the operation
        // into the body, with the parameters as its children. The response is a wrapper holding
        // the return element. All nine operations are set this way, and changing either setting
        // would change the XML sent and expected.
        _getQueryAttributeNamesOperation0.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getQueryAttributeNamesOperation0.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // getNamedQueries takes no arguments, so its input array is empty, and the public method
        // sends an empty Object array to match it.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {

        };
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _getNamedQueriesOperation1 = new com.ibm.ws.webservices.engine.description.OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), _params, _param, _fault, "");
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueriesResponse"));
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueriesRequest"));
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("outputName","getNamedQueriesResponse");
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("inputName","getNamedQueriesRequest");
        if (_getNamedQueriesOperation1 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueriesOperation1).setOption("buildNum","o0445.08");
        _getNamedQueriesOperation1.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getNamedQueriesOperation1.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // getConnectionQueryViews takes one string element named arg_0_2. Its return uses the same
        // ArrayOf_xsd_string type as the other three name-listing operations.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_2"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false),

        };
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getConnectionQueryViewsReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _getConnectionQueryViewsOperation2 = new com.ibm.ws.webservices.engine.description.OperationDesc("getConnectionQueryViews", QNameTable.createQName("http://api.dms.syrerio.com", "getConnectionQueryViews"), _params, _param, _fault, "");
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViewsResponse"));
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViewsRequest"));
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("outputName","getConnectionQueryViewsResponse");
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("inputName","getConnectionQueryViewsRequest");
        if (_getConnectionQueryViewsOperation2 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getConnectionQueryViewsOperation2).setOption("buildNum","o0445.08");
        _getConnectionQueryViewsOperation2.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getConnectionQueryViewsOperation2.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // getQueryViews, like getNamedQueries, has no inputs and returns a String array through
        // the ArrayOf_xsd_string mapping.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {

        };
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryViewsReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _getQueryViewsOperation3 = new com.ibm.ws.webservices.engine.description.OperationDesc("getQueryViews", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryViews"), _params, _param, _fault, "");
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryViewsResponse"));
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryViewsRequest"));
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("outputName","getQueryViewsResponse");
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("inputName","getQueryViewsRequest");
        if (_getQueryViewsOperation3 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getQueryViewsOperation3).setOption("buildNum","o0445.08");
        _getQueryViewsOperation3.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getQueryViewsOperation3.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // deleteNamedQuery takes a schema long mapped to the primitive long class. Because the
        // argument array holds objects, deleteNamedQuery boxes its argument into a Long before
        // passing it.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_4"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),

        };
        // deleteNamedQuery's return has a null element QName and a void type, so no return element
        // is expected. It is the only description here with a null QName and a final flag set to
        // true.
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _deleteNamedQueryOperation4 = new com.ibm.ws.webservices.engine.description.OperationDesc("deleteNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com", "deleteNamedQuery"), _params, _param, _fault, "");
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","deleteNamedQueryResponse"));
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","deleteNamedQueryRequest"));
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("outputName","deleteNamedQueryResponse");
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("inputName","deleteNamedQueryRequest");
        if (_deleteNamedQueryOperation4 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_deleteNamedQueryOperation4).setOption("buildNum","o0445.08");
        _deleteNamedQueryOperation4.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _deleteNamedQueryOperation4.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // getNamedQueryFromName looks up by a string element arg_0_5, while getNamedQuery takes a
        // long. Both return the same NamedQuery bean type.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_5"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false),

        };
        // The NamedQuery return is resolved through the bean serializer pair that initTypeMapping
        // registers for the NamedQuery QName.
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueryFromNameReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _getNamedQueryFromNameOperation5 = new com.ibm.ws.webservices.engine.description.OperationDesc("getNamedQueryFromName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueryFromName"), _params, _param, _fault, "");
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromNameResponse"));
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromNameRequest"));
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("outputName","getNamedQueryFromNameResponse");
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("inputName","getNamedQueryFromNameRequest");
        if (_getNamedQueryFromNameOperation5 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryFromNameOperation5).setOption("buildNum","o0445.08");
        _getNamedQueryFromNameOperation5.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getNamedQueryFromNameOperation5.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // Long input for getNamedQuery. The public method boxes it into a Long the same way
        // deleteNamedQuery does.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_6"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),

        };
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _getNamedQueryOperation6 = new com.ibm.ws.webservices.engine.description.OperationDesc("getNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQuery"), _params, _param, _fault, "");
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryResponse"));
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryRequest"));
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("outputName","getNamedQueryResponse");
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("inputName","getNamedQueryRequest");
        if (_getNamedQueryOperation6 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_getNamedQueryOperation6).setOption("buildNum","o0445.08");
        _getNamedQueryOperation6.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getNamedQueryOperation6.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // createNamedQuery sends a whole NamedQuery bean as the element arg_0_7. The bean
        // serializer registered for NamedQuery writes its properties as children of that element.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "arg_0_7"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, false, false, false, false, true, false),

        };
        // The result of createNamedQuery is a schema long. createNamedQuery unboxes it from the
        // Long found in the first output.
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createNamedQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _createNamedQueryOperation7 = new com.ibm.ws.webservices.engine.description.OperationDesc("createNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com", "createNamedQuery"), _params, _param, _fault, "");
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","createNamedQueryResponse"));
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","createNamedQueryRequest"));
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("outputName","createNamedQueryResponse");
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("inputName","createNamedQueryRequest");
        if (_createNamedQueryOperation7 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_createNamedQueryOperation7).setOption("buildNum","o0445.08");
        _createNamedQueryOperation7.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _createNamedQueryOperation7.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // processSelect is the only operation with two inputs, SQLStatement then maxRecords, and
        // the public method must build its Object array in this same order. For example,
        // processSelect(stmt, 50) passes {stmt, Long(50)}, so the string fills SQLStatement and 50
        // fills maxRecords.
        _params = new com.ibm.ws.webservices.engine.description.ParameterDesc [] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "SQLStatement"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false),
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "maxRecords"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),

        };
        // The result is described with a DOM Element type QName. initTypeMapping binds that QName
        // to the element serializer pair, so the response content arrives as an
        // org.w3c.dom.Element instead of a bean.
        _param = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "processSelectReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), (elementClass == null) ? (elementClass = classForName("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);
        _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };
        _processSelectOperation8 = new com.ibm.ws.webservices.engine.description.OperationDesc("processSelect", QNameTable.createQName("http://api.dms.syrerio.com", "processSelect"), _params, _param, _fault, "");
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("targetNamespace","http://api.dms.syrerio.com");
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","processSelectResponse"));
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","processSelectRequest"));
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("outputName","processSelectResponse");
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("inputName","processSelectRequest");
        if (_processSelectOperation8 instanceof com.ibm.ws.webservices.engine.configurable.Configurable) ((com.ibm.ws.webservices.engine.configurable.Configurable)_processSelectOperation8).setOption("buildNum","o0445.08");
        _processSelectOperation8.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _processSelectOperation8.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    }

    /**
     * Binds the stub to a service and an endpoint, and the order of steps matters. The service
     * must be set before its engine and connection are fetched from it. The engine is set before
     * initTypeMapping runs. The messageContexts array is created last, but before any public
     * method can use it.
     */
    public NamedQueryManagerServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // A null service is replaced by a new engine Service, so the casts below work when no
        // service is supplied. A caller-supplied service must be of that engine Service class as
        // well, or the casts throw ClassCastException.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The engine comes from the service and is passed to every MessageContext the invoke
        // helpers create.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Type mappings are registered once per stub instance, before any operation can be
        // invoked.
        this.initTypeMapping();
        super.cachedEndpoint = endpointURL;
        // The connection for the endpoint is fetched once here and shared by every Invoke this
        // stub creates.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // One slot per operation, indexed by the nine index fields (0 through 8). Slots start null
        // and each is filled on the first call of its operation.
        super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext [9];
    }


    /**
     * Registers serializer and deserializer factories for the non-built-in types that the
     * operation descriptions use. For each type it pairs a schema QName with a Java class, creates
     * factories from a factory class loaded through the cached Class fields, and registers them on
     * the stub's type mapping. Bean factories cover the exception and four bean types. Array
     * factories cover three array types, each given item QNames. Element factories cover DOM
     * Element.
     */
    private void initTypeMapping() {
        // The empty string key matches the empty encoding style that each invoke helper sets on
        // its message context.
        TypeMapping tm = super.getTypeMapping("");
        QName qn;
        SerializerFactory sf;
        DeserializerFactory df;
        Class cls;
        // The fault bean uses the same QName as every operation's FaultDesc, so the deserializer
        // built here is the one that turns fault detail into a DeviceManagerException.
        qn = QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException");
        cls = deviceManagerExceptionClass == null ? (deviceManagerExceptionClass = classForName("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionClass;
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls, qn);
        // Registration happens when at least one of the two factories was created. If both are
        // null, the class is left out of the mapping.
        if (sf != null || df != null) tm.register(cls, qn, sf, df);
        // qn2 holds the item type QName for the array registered next, and it is reassigned before
        // each later array.
        QName qn2 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");

        // The QueryClause array passes qn2 together with a second, equal QueryClause QName as its
        // two item QNames.
        qn = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause");
        cls = queryClauseArrayClass == null ? (queryClauseArrayClass = classForName("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayClass;
        sf = BaseSerializerFactory.createFactory(arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass, cls, qn, qn2, QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"));
        df = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass, cls, qn, qn2, QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"));
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        // For the QueryExpression array, the same qn2 is passed for both item QNames.
        qn2 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");

        qn = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression");
        cls = queryExpressionArrayClass == null ? (queryExpressionArrayClass = classForName("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayClass;
        sf = BaseSerializerFactory.createFactory(arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass, cls, qn, qn2, qn2);
        df = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass, cls, qn, qn2, qn2);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        // For the string array, qn2 becomes the schema string type.
        qn2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

        // ArrayOf_xsd_string backs the returns of getQueryAttributeNames, getNamedQueries,
        // getConnectionQueryViews and getQueryViews. Its first item QName is in the service
        // namespace, while the second is the schema string type held in qn2.
        qn = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        cls = stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass;
        sf = BaseSerializerFactory.createFactory(arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass, cls, qn, QNameTable.createQName("http://api.dms.syrerio.com", "string"), qn2);
        df = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass, cls, qn, QNameTable.createQName("http://api.dms.syrerio.com", "string"), qn2);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        // NamedQuery is the bean that getNamedQuery and getNamedQueryFromName read and that
        // createNamedQuery writes.
        qn = QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery");
        cls = namedQueryClass == null ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass;
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls, qn);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        // Query, QueryClause and QueryExpression get bean factories in the same way. QueryClause
        // and QueryExpression are also the item types of the two arrays registered above.
        qn = QNameTable.createQName("http://api.dms.syrerio.com", "Query");
        cls = queryClass == null ? (queryClass = classForName("com.syrerio.dms.api.Query")) : queryClass;
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls, qn);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        qn = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        cls = queryClauseClass == null ? (queryClauseClass = classForName("com.syrerio.dms.api.QueryClause")) : queryClauseClass;
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls, qn);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);


        qn = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        cls = queryExpressionClass == null ? (queryExpressionClass = classForName("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass;
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls, qn);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);

        // DOM Element gets element factories instead of bean ones, so processSelect's result is
        // handled as an XML element and not mapped to properties.
        qn = QNameTable.createQName("http://dom.w3c.org", "Element");
        cls = elementClass == null ? (elementClass = classForName("org.w3c.dom.Element")) : elementClass;
        sf = BaseSerializerFactory.createFactory(elementSerializerFactoryClass == null ? (elementSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory")) : elementSerializerFactoryClass, cls, qn);
        df = BaseDeserializerFactory.createFactory(elementDeserializerFactoryClass == null ? (elementDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory")) : elementDeserializerFactoryClass, cls, qn);
        if (sf != null || df != null) tm.register(cls, qn, sf, df);
    }

    /**
     * Builds the call object for getQueryAttributeNames. It is synchronized on the stub so two
     * threads cannot both create and store a template context for the same slot. The template is
     * built once and kept in messageContexts, and each call works on its own clone. The other
     * eight helpers repeat this pattern with only the index and the operation description changed.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetQueryAttributeNamesInvoke0(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Reads the cached template for this operation; null means this operation has not yet been
        // called on this stub.
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getQueryAttributeNamesIndex0];
        // On first use, a template context is built carrying the operation description and the
        // call options, and it is stored in the slot.
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getQueryAttributeNamesOperation0);
            // SOAPAction is sent with an empty URI, matching the empty action given to the
            // OperationDesc in the static block.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // These properties stop the engine from writing type attributes and multi-reference
            // values, which matches literal messages whose types come from the schema.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The inherited priming step runs before the template is cached, so every later clone
            // already carries whatever it sets.
            super.primeMessageContext(mc);
            super.messageContexts[_getQueryAttributeNamesIndex0] = mc;
        }
        MessageContext copy = null;
        try {
            // Cloning on every call means per-call changes are made to the copy and not to the
            // cached template.
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            // A clone failure is turned into a WebServicesFault, the same type that the public
            // methods already catch.
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        // The Invoke ties together this stub, the shared connection, the per-call context and the
        // argument array. Its invoke method performs the exchange and returns the outputs as a
        // Vector.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends one string and returns the string array result. All eight value-returning public
     * methods follow the same flow. They refuse to run without an endpoint and invoke through
     * their helper. They translate a fault carrying a DeviceManagerException into that exception.
     * Then they take the first output's value and cast it, falling back to the inherited convert
     * when the cast fails.
     */
    public String [] getQueryAttributeNames(String arg_0_0) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        // Whenever cachedEndpoint is null, the call stops here with NoEndPointException, before
        // any context is built or any message is sent.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        String [] _return = null;
        java.util.Vector _output;
        try {
            // The argument array order must match the operation's input descriptions; here it
            // holds the single string.
            _output = _getgetQueryAttributeNamesInvoke0(new Object[] {arg_0_0}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            // When the server returns a declared fault, the engine exposes it as a user exception.
            // Only a DeviceManagerException is rethrown as itself.
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            // Any other fault propagates as the WebServicesFault itself, which the method's throws
            // clause admits as a RemoteException.
            throw wsf;
        }
        try {
            // The first element of the output vector is a ParamValue holding the return value. The
            // direct cast succeeds when the deserializer has already produced a String array.
            _return = (String []) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            // If the lookup or the cast fails, convert coerces the value to String[] instead. An
            // empty output vector makes get(0) throw here as well, so that exception reaches the
            // caller.
            _return = (String []) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern as the first helper, using slot 1 and the
     * getNamedQueries description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetNamedQueriesInvoke1(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getNamedQueriesIndex1];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getNamedQueriesOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNamedQueriesIndex1] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Returns the string array from getNamedQueries. It takes no input, so an empty argument array
     * is sent, matching the empty input description.
     */
    public String [] getNamedQueries() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        String [] _return = null;
        java.util.Vector _output;
        try {
            _output = _getgetNamedQueriesInvoke1(new Object[] { }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            _return = (String []) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            _return = (String []) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 2 and the getConnectionQueryViews
     * description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetConnectionQueryViewsInvoke2(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getConnectionQueryViewsIndex2];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getConnectionQueryViewsOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getConnectionQueryViewsIndex2] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends one string as arg_0_2 and returns the string array result, using the same fault
     * handling and cast-then-convert steps as getQueryAttributeNames.
     */
    public String [] getConnectionQueryViews(String arg_0_2) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        String [] _return = null;
        java.util.Vector _output;
        try {
            _output = _getgetConnectionQueryViewsInvoke2(new Object[] {arg_0_2}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            _return = (String []) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            _return = (String []) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 3 and the getQueryViews description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetQueryViewsInvoke3(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getQueryViewsIndex3];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getQueryViewsOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getQueryViewsIndex3] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * No-argument call returning a string array, structured like getNamedQueries.
     */
    public String [] getQueryViews() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        String [] _return = null;
        java.util.Vector _output;
        try {
            _output = _getgetQueryViewsInvoke3(new Object[] { }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            _return = (String []) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            _return = (String []) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) :  stringArrayClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 4 and the deleteNamedQuery description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getdeleteNamedQueryInvoke4(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_deleteNamedQueryIndex4];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_deleteNamedQueryOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deleteNamedQueryIndex4] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends a long key and reads no output, because the operation's return is described as void.
     * The call succeeds when invoke returns without a fault, and a DeviceManagerException fault is
     * rethrown as that exception.
     */
    public void deleteNamedQuery(long arg_0_4) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _output;
        try {
            // The primitive is boxed because the argument array holds objects; the long input
            // description maps the Long back to a schema long.
            _output = _getdeleteNamedQueryInvoke4(new Object[] {new Long(arg_0_4)}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
    }

    /**
     * Same lazy-template and clone pattern, using slot 5 and the getNamedQueryFromName
     * description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetNamedQueryFromNameInvoke5(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getNamedQueryFromNameIndex5];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getNamedQueryFromNameOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNamedQueryFromNameIndex5] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends a string and returns a NamedQuery bean built by the bean deserializer registered in
     * initTypeMapping.
     */
    public com.syrerio.dms.api.NamedQuery getNamedQueryFromName(String arg_0_5) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.syrerio.dms.api.NamedQuery _return = null;
        java.util.Vector _output;
        try {
            _output = _getgetNamedQueryFromNameInvoke5(new Object[] {arg_0_5}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            _return = (com.syrerio.dms.api.NamedQuery) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            // Fallback path: convert coerces the first output's value to the NamedQuery class when
            // the direct cast fails.
            _return = (com.syrerio.dms.api.NamedQuery) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (namedQueryClass == null) ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 6 and the getNamedQuery description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetNamedQueryInvoke6(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getNamedQueryIndex6];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getNamedQueryOperation6);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNamedQueryIndex6] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends a long key and returns a NamedQuery bean, with the same fault and conversion handling
     * as getNamedQueryFromName.
     */
    public com.syrerio.dms.api.NamedQuery getNamedQuery(long arg_0_6) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.syrerio.dms.api.NamedQuery _return = null;
        java.util.Vector _output;
        try {
            // Boxed for the object argument array, as in deleteNamedQuery.
            _output = _getgetNamedQueryInvoke6(new Object[] {new Long(arg_0_6)}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            _return = (com.syrerio.dms.api.NamedQuery) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            _return = (com.syrerio.dms.api.NamedQuery) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (namedQueryClass == null) ? (namedQueryClass = classForName("com.syrerio.dms.api.NamedQuery")) : namedQueryClass);
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 7 and the createNamedQuery description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateNamedQueryInvoke7(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_createNamedQueryIndex7];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_createNamedQueryOperation7);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_createNamedQueryIndex7] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends a NamedQuery bean and returns the long from the response.
     */
    public long createNamedQuery(com.syrerio.dms.api.NamedQuery arg_0_7) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        // Starts at 0, but every path either assigns the returned value or throws, so this 0 is
        // never returned.
        long _return = 0;
        java.util.Vector _output;
        try {
            _output = _getcreateNamedQueryInvoke7(new Object[] {arg_0_7}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            // The first output holds a Long, which is unboxed here; for example, a returned 42
            // becomes the long 42.
            _return = ((Long) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue()).longValue();
        } catch (Exception e) {
            // The fallback converts to long.class and then casts the result to Long, so convert is
            // expected to hand back the boxed form for a primitive target.
            _return = ((Long) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), long.class)).longValue();
        }
        return _return;
    }

    /**
     * Same lazy-template and clone pattern, using slot 8 and the processSelect description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getprocessSelectInvoke8(Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_processSelectIndex8];
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_processSelectOperation8);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_processSelectIndex8] = mc;
        }
        MessageContext copy = null;
        try {
            copy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, this.connection, copy, args);
    }

    /**
     * Sends a statement string and a record limit, and returns the DOM Element from the response.
     * The method parameters map to the SQLStatement and maxRecords elements in that order.
     */
    public Element processSelect(String arg_0_0, long arg_1_1) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        Element _return = null;
        java.util.Vector _output;
        try {
            // The string comes first and the boxed limit second, matching the order of the two
            // input descriptions.
            _output = _getprocessSelectInvoke8(new Object[] {arg_0_0, new Long(arg_1_1)}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            Exception userException = wsf.getUserException();
            if (userException!= null && userException instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw(com.syrerio.dms.api.DeviceManagerException) userException;
            }
            throw wsf;
        }
        try {
            // The element deserializer normally yields an Element directly; if not, convert is
            // tried against the cached Element class.
            _return = (Element) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue();
        } catch (Exception e) {
            _return = (Element) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _output.get(0)).getValue(), (elementClass == null) ? (elementClass = classForName("org.w3c.dom.Element")) : elementClass);
        }
        return _return;
    }

    /**
     * Cached factory classes used by initTypeMapping. They are declared after the static block but
     * have no initializers, so they stay null until initTypeMapping first loads them.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class arraySerializerFactoryClass;
    static Class arrayDeserializerFactoryClass;
    static Class elementSerializerFactoryClass;
    static Class elementDeserializerFactoryClass;

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, which is unchecked. That lets it be called inside field expressions
     * and the static block without a throws clause. If a class is missing while the static block
     * runs, the error escapes class initialization and the stub class cannot be used.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The message of the ClassNotFoundException is kept, but the exception is not attached
            // as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
