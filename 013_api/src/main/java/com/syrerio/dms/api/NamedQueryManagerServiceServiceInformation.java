/*
 * Describes, for the web services runtime, the single port "NamedQueryManagerService" of a SOAP
 * service: nine wrapped operations with their input, return and fault descriptors, plus a table
 * that maps schema type QNames to Java classes. Both tables are built once in the static
 * initializer, operation descriptors first and type mappings second, and are then served by the
 * ServiceInformation lookup methods. The two build steps share a set of static Class fields that
 * loadClass fills the first time a class is needed, after which later uses reuse the cached Class.
 * If any class cannot be loaded, initialization of this whole class fails.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Instances hold no state of their own; every instance answers from the same static tables, so any
 * number of instances return identical results.
 */
public class NamedQueryManagerServiceServiceInformation implements ServiceInformation{

    /**
     * Two-level table: port name maps to a map of operation name, which maps to a List holding one
     * OperationDesc. Only the outer map is wrapped as unmodifiable; the inner map and lists are
     * the same instances handed to every caller, so a change made through one caller's reference
     * is seen by all later callers.
     */
    private static Map operationDescriptions;
    /**
     * QName to Class table, wrapped as unmodifiable at the end of initTypeMappings. Class
     * initialization completes before any instance method can run, so readers always see the fully
     * built map.
     */
    private static Map typeMappings;

    /**
     * Constructor, does nothing
     */
    public NamedQueryManagerServiceServiceInformation() {
    }

    static {
        // Order matters for the shared Class fields: whichever step first needs a class loads it.
        // This step loads NamedQuery, String, String[] and Element, and the type step reuses them.
        // If either step throws, the class fails to initialize, and later attempts to use it raise
        // NoClassDefFoundError.
        initOperationDescriptions();
        // Loads six classes for the first time (QueryExpression[], Query, QueryClause,
        // DeviceManagerException, QueryClause[], QueryExpression); its other three entries reuse
        // Class fields already set by the step above.
        initTypeMappings();
    }

    /**
     * Initialize operation descriptions
     */
    private static void initOperationDescriptions() {
        // Starts as a plain HashMap and is replaced by an unmodifiable wrapper at the end of this
        // method, so every put must happen before that final reassignment.
        operationDescriptions = new HashMap();
        Map operations = null;
        List parms = null;
        // Scratch variables reused by every operation block below. Each block reassigns the ones
        // it uses (parms, param or paramList, retParam, fault, oper) before reading them, which
        // keeps values from one operation out of the next; keep that assignment order when adding
        // a block.
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc retParam;
        FaultDesc fault;
        List metadata = null;
        List paramList = null;
        
        // Operations for port NamedQueryManagerService
        operations = new HashMap();
        
        // Operations for port: NamedQueryManagerService, operation:createNamedQuery
        parms = new ArrayList();
        // The list is registered before it is filled. Because the map holds the reference, the
        // descriptor added at the end of the block still appears under "createNamedQuery". Each
        // operation name ends up with a list of exactly one descriptor.
        operations.put("createNamedQuery", parms);
        metadata = null;
        // Single input part "arg_0_7" of service type NamedQuery. The ternary loads NamedQuery on
        // first use and stores it in namedQueryClass, so later descriptors and the type table get
        // the same Class object. Throughout this method, input parts are built with mode 1 and
        // return descriptors with mode 2.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_7"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = loadClass("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, false, false, false, false, true, false);
        // The return is a primitive long bound to xsd:long, so no class loading or cache field is
        // involved.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","createNamedQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        // Fault descriptor for DeviceManagerException, given by class name. Its
        // ">DeviceManagerException" QName is also a key in the type table, where it maps to the
        // same exception class. Each operation builds its own FaultDesc with identical arguments.
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Pairs the Java operation name with its element QName in the service namespace. The array
        // order is the order of the input parts, and metadata is null for every operation built
        // here.
        oper = new OperationDesc("createNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com","createNamedQuery"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        // The options are applied only when the runtime descriptor type implements Configurable;
        // otherwise the block is skipped and the descriptor keeps just its constructor arguments.
        // Message QNames and names follow the pattern operation name plus "Request" or "Response".
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","createNamedQueryResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","createNamedQueryRequest"));
            ((Configurable)oper).setOption("outputName","createNamedQueryResponse");
            ((Configurable)oper).setOption("inputName","createNamedQueryRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        // Every operation in this port is set to the WRAPPED style, after its options are applied.
        oper.setStyle( Style.WRAPPED);
        // Adds the finished descriptor to the list that was already registered in the port map.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:deleteNamedQuery
        parms = new ArrayList();
        // Follows the same pattern as createNamedQuery: the list is registered first and the
        // descriptor is added at the end of the block.
        operations.put("deleteNamedQuery", parms);
        metadata = null;
        // One primitive long input, "arg_0_4", so no cached class is needed.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_4"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false);
        // Void return: no element QName (null), the Void type in the WebSphere namespace, and
        // void.class. Its last flag is true, unlike every other return descriptor in this method.
        retParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Built with a one-element parameter array and the fault instance created just above.
        oper = new OperationDesc("deleteNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com","deleteNamedQuery"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","deleteNamedQueryResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","deleteNamedQueryRequest"));
            ((Configurable)oper).setOption("outputName","deleteNamedQueryResponse");
            ((Configurable)oper).setOption("inputName","deleteNamedQueryRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "deleteNamedQuery" now holds its single descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getConnectionQueryViews
        parms = new ArrayList();
        // Operation with one String input and a String array return.
        operations.put("getConnectionQueryViews", parms);
        metadata = null;
        // First use of String. stringClass is loaded here and reused by getNamedQueryFromName,
        // getQueryAttributeNames and processSelect.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_2"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false);
        // First use of String[], loaded through the array-class name form that Class.forName
        // accepts. The same ArrayOf_xsd_string QName maps to String[] in the type table, so both
        // tables agree. getNamedQueries, getQueryAttributeNames and getQueryViews reuse the cache.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViewsReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        // The descriptor takes the String input and the String array return built above.
        oper = new OperationDesc("getConnectionQueryViews", QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViews"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViewsResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getConnectionQueryViewsRequest"));
            ((Configurable)oper).setOption("outputName","getConnectionQueryViewsResponse");
            ((Configurable)oper).setOption("inputName","getConnectionQueryViewsRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getConnectionQueryViews" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getNamedQueries
        parms = new ArrayList();
        // Operation without inputs; only a return and a fault are described.
        operations.put("getNamedQueries", parms);
        metadata = null;
        // paramList stays empty, so the descriptor receives a zero-length ParameterDesc array, not
        // null. The param variable still holds the previous block's value but is not used here.
        paramList = new ArrayList();
        // The String array return reuses stringArrayClass, which was loaded by
        // getConnectionQueryViews.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueriesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        metadata = null;
        // toArray on the empty raw List yields a zero-length array. The cast is required because a
        // raw List's toArray is typed Object[].
        oper = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueries"), (ParameterDesc []) paramList.toArray(new ParameterDesc[]{}), retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueriesResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueriesRequest"));
            ((Configurable)oper).setOption("outputName","getNamedQueriesResponse");
            ((Configurable)oper).setOption("inputName","getNamedQueriesRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getNamedQueries" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getNamedQuery
        parms = new ArrayList();
        // Looks up a NamedQuery by a long input.
        operations.put("getNamedQuery", parms);
        metadata = null;
        // Primitive long input "arg_0_6".
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_6"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false);
        // Returns NamedQuery. namedQueryClass was already set while building createNamedQuery, so
        // the ternary takes the cached branch.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = loadClass("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        oper = new OperationDesc("getNamedQuery", QNameTable.createQName("http://api.dms.syrerio.com","getNamedQuery"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryRequest"));
            ((Configurable)oper).setOption("outputName","getNamedQueryResponse");
            ((Configurable)oper).setOption("inputName","getNamedQueryRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getNamedQuery" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getNamedQueryFromName
        parms = new ArrayList();
        // Same return as getNamedQuery, but the input is a String.
        operations.put("getNamedQueryFromName", parms);
        metadata = null;
        // String input "arg_0_5", taking the cached stringClass.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_5"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false);
        // The NamedQuery return again reuses namedQueryClass.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromNameReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = loadClass("com.syrerio.dms.api.NamedQuery")) : namedQueryClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        oper = new OperationDesc("getNamedQueryFromName", QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromName"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromNameResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getNamedQueryFromNameRequest"));
            ((Configurable)oper).setOption("outputName","getNamedQueryFromNameResponse");
            ((Configurable)oper).setOption("inputName","getNamedQueryFromNameRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getNamedQueryFromName" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getQueryAttributeNames
        parms = new ArrayList();
        // String input and String array return, like getConnectionQueryViews but with the input
        // part "arg_0_0".
        operations.put("getQueryAttributeNames", parms);
        metadata = null;
        // The cached stringClass is used; no load happens.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","arg_0_0"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false);
        // The cached stringArrayClass is used for the ArrayOf_xsd_string return.
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        oper = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNames"), new ParameterDesc []{param}, retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNamesResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryAttributeNamesRequest"));
            ((Configurable)oper).setOption("outputName","getQueryAttributeNamesResponse");
            ((Configurable)oper).setOption("inputName","getQueryAttributeNamesRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getQueryAttributeNames" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:getQueryViews
        parms = new ArrayList();
        // A second operation without inputs, built the same way as getNamedQueries.
        operations.put("getQueryViews", parms);
        metadata = null;
        // A fresh empty list gives a zero-length parameter array; reusing the list from an earlier
        // block would carry over its parts.
        paramList = new ArrayList();
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","getQueryViewsReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        metadata = null;
        // Same raw-List cast as getNamedQueries; the resulting array has length zero.
        oper = new OperationDesc("getQueryViews", QNameTable.createQName("http://api.dms.syrerio.com","getQueryViews"), (ParameterDesc []) paramList.toArray(new ParameterDesc[]{}), retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryViewsResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","getQueryViewsRequest"));
            ((Configurable)oper).setOption("outputName","getQueryViewsResponse");
            ((Configurable)oper).setOption("inputName","getQueryViewsRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The list registered under "getQueryViews" now holds its descriptor.
        parms.add(oper);
        
        // Operations for port: NamedQueryManagerService, operation:processSelect
        parms = new ArrayList();
        // The only operation with more than one input part.
        operations.put("processSelect", parms);
        metadata = null;
        // The order of the add calls sets the part order: SQLStatement first, then maxRecords.
        // Swapping the calls changes the order in the descriptor's parameter array.
        paramList = new ArrayList();
        // String part "SQLStatement", using the cached stringClass.
        paramList.add(new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","SQLStatement"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false));
        // Primitive long part "maxRecords".
        paramList.add(new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","maxRecords"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false));
        retParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com","processSelectReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), (elementClass == null) ? (elementClass = loadClass("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);
        fault = new FaultDesc(QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),"com.syrerio.dms.api.DeviceManagerException",QNameTable.createQName( "http://api.dms.syrerio.com", "DeviceManagerException" ),QNameTable.createQName( "http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Two-element array in list order, built the same way as the zero-input operations.
        oper = new OperationDesc("processSelect", QNameTable.createQName("http://api.dms.syrerio.com","processSelect"), (ParameterDesc []) paramList.toArray(new ParameterDesc[]{}) , retParam, new FaultDesc[]{fault}, metadata);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com","NamedQueryManagerService"));
            ((Configurable)oper).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","processSelectResponse"));
            ((Configurable)oper).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com","processSelectRequest"));
            ((Configurable)oper).setOption("outputName","processSelectResponse");
            ((Configurable)oper).setOption("inputName","processSelectRequest");
            ((Configurable)oper).setOption("buildNum","o0445.08");
        }
        oper.setStyle( Style.WRAPPED);
        // The last of the nine operation lists is filled; the port map is complete.
        parms.add(oper);
        
        // Registers the only port. getOperationDescriptions with any other port name finds no
        // entry.
        operationDescriptions.put("NamedQueryManagerService", operations);
        
        // Make the map of operation descriptions unmodifiable
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Initialize the type mappings (qname->java)
     */
    private static void initTypeMappings() {
        // Nine QName keys, three in their own namespaces and six in the service namespace. Each
        // value comes from a cache field or loadClass.
        typeMappings = new HashMap();
        // Element is already cached from processSelect, so nothing is loaded here.
        typeMappings.put(QNameTable.createQName("http://dom.w3c.org", "Element"), (elementClass == null) ? (elementClass = loadClass("org.w3c.dom.Element")) : elementClass);
        // The "[L...;" name form makes Class.forName return the QueryExpression array class. This
        // is its first load.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression"), (queryExpressionArrayClass == null) ? (queryExpressionArrayClass = loadClass("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayClass);
        // NamedQuery is cached from createNamedQuery.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "NamedQuery"), (namedQueryClass == null) ? (namedQueryClass = loadClass("com.syrerio.dms.api.NamedQuery")) : namedQueryClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Query"), (queryClass == null) ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass);
        // The same QName names the return type of four operations; String[] is cached.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"), (queryClauseClass == null) ? (queryClauseClass = loadClass("com.syrerio.dms.api.QueryClause")) : queryClauseClass);
        // The key matches the first and last QNames of every FaultDesc above and maps them to the
        // exception class.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), (deviceManagerExceptionClass == null) ? (deviceManagerExceptionClass = loadClass("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause"), (queryClauseArrayClass == null) ? (queryClauseArrayClass = loadClass("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"), (queryExpressionClass == null) ? (queryExpressionClass = loadClass("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass);
        // Any put through getTypeMappings now throws UnsupportedOperationException.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Get type mappings
     * @return java.util.Map - unmodifiable map of QName to java class
     */
    public Map getTypeMappings() { return typeMappings; }

    /**
     * Get java class for the QName
     * @param type - QName for type
     * @return java.lang.Class
     */
    public Class getJavaType(QName type) { return (Class)typeMappings.get(type); }

    /**
     * get operation descriptions (port -> oper -> List of operation descriptions)
     * @param portName - port name
     * @return java.util.Map - map of operation descriptions
     */
    public Map getOperationDescriptions(String portName) {
        // Returns the shared inner map of operation name to descriptor list, or null for an
        // unknown port.
        return (Map)operationDescriptions.get(portName);
    }

    /**
     * get operation descriptions for a port and operation (port -> oper -> List of operation descriptions)
     * @param portName - port name
     * @param operationName - operation name
     * @return java.util.List - list of operation descriptions
     */
    public List getOperationDescriptions(String portName, String operationName) {
        // Example: ("NamedQueryManagerService", "processSelect") finds the port map and then a
        // one-element list holding the two-part descriptor.
        Map portDescs = (Map) operationDescriptions.get(portName);
        // For a known port with an unknown operation, the inner lookup returns null. This null
        // check keeps an unknown port from causing a NullPointerException.
        if (portDescs != null) return (List) portDescs.get(operationName);
        // Reached only when the port name is not "NamedQueryManagerService".
        return null;
    }

    /**
     * Cache fields for classes loaded during static initialization. They are declared without
     * initializers and placed after the static block. A "= null" initializer here would run after
     * that block in textual order and reset the values it stored.
     */
    static Class namedQueryClass;

    static Class stringClass;

    /**
     * Holds the String[] class, shared by four operation returns and the ArrayOf_xsd_string
     * mapping.
     */
    static Class stringArrayClass;

    static Class elementClass;

    /**
     * Set only by initTypeMappings, because no operation uses QueryExpression arrays.
     */
    static Class queryExpressionArrayClass;

    static Class queryClass;

    static Class queryClauseClass;

    /**
     * Set only by initTypeMappings. The FaultDesc objects pass the exception by class name, so
     * they do not load it.
     */
    static Class deviceManagerExceptionClass;

    static Class queryClauseArrayClass;
    static Class queryExpressionClass;
    
    /**
     * Load class by name, failing with NoClassDefFoundError if it is missing
     */
    static Class loadClass(String className) {
        // Single-argument Class.forName resolves the name with this class's defining loader and
        // initializes the loaded class.
        try {
            // A ClassNotFoundException is converted into NoClassDefFoundError, keeping only its
            // message. Because it is an Error, the static initializer propagates it unchanged
            // instead of wrapping it.
            return Class.forName(className);
        } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

}
