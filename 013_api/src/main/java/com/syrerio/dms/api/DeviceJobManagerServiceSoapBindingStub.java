/*
 * Acts as a client-side SOAP proxy for a device-job service. Each public method turns a Java call
 * into a document/literal wrapped request sent through the web services engine, then maps the
 * reply or the declared fault back to Java. A static initializer builds one shared operation
 * descriptor per method, which fixes the element names, the parameter and return types and the
 * single DeviceManagerException fault. The constructor binds the stub to a service, an engine and
 * an endpoint connection, then registers serializer and deserializer factories for the bean, array
 * and DOM Element types. At call time a public method boxes its arguments and passes them to a
 * synchronized helper, which builds and caches a per-operation message context on first use,
 * clones it and wraps it in an Invoke. The public method runs the Invoke and unwraps, casts or
 * converts the first output; the descriptors, the index fields and the 13-slot context array must
 * stay in step.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * The superclass Stub holds all per-instance state used below: service, engine, cachedEndpoint,
 * connection and the messageContexts cache. Implementing DeviceJobManagerService lets callers hold
 * this proxy through the interface, so each interface method here must keep the exact signature
 * and the checked exceptions it declares.
 */
public class DeviceJobManagerServiceSoapBindingStub
    extends com.ibm.ws.webservices.engine.client.Stub
    implements DeviceJobManagerService { 

    // Method descriptor for #0 getDeviceJobCompletionValues
    private static final OperationDesc _getDeviceJobCompletionValuesOperation0;
    /**
     * Fixed slot in the inherited messageContexts array where the prepared context for operation 0
     * is cached. The thirteen index fields hold the distinct values 0 to 12, matching the array of
     * length 13 made in the constructor. A new operation therefore needs a new unused index and a
     * longer array.
     */
    private int _getDeviceJobCompletionValuesIndex0 = 0;

    // Method descriptor for #1 deregisterForJobCompletion
    private static final OperationDesc _deregisterForJobCompletionOperation1;
    /**
     * Slot 1; like every index field it is read only by its own helper, to look up and store that
     * operation's cached context.
     */
    private int _deregisterForJobCompletionIndex1 = 1;

    // Method descriptor for #2 deregisterInteractiveJob
    private static final OperationDesc _deregisterInteractiveJobOperation2;
    /**
     * Slot 2 is kept apart from slot 1 even though both descriptors have the same notification_id
     * parameter and void return. The two operations differ in wrapper element names, so their
     * contexts must not be shared.
     */
    private int _deregisterInteractiveJobIndex2 = 2;

    // Method descriptor for #3 deleteDeviceJob
    private static final OperationDesc _deleteDeviceJobOperation3;
    /**
     * Slot 3, used only by the deleteDeviceJob helper.
     */
    private int _deleteDeviceJobIndex3 = 3;

    // Method descriptor for #4 getDeviceJobsFromQuery
    private static final OperationDesc _getDeviceJobsFromQueryOperation4;
    /**
     * Slot 4, used only by the getDeviceJobsFromQuery helper.
     */
    private int _getDeviceJobsFromQueryIndex4 = 4;

    // Method descriptor for #5 createDeviceJob
    private static final OperationDesc _createDeviceJobOperation5;
    /**
     * Slot 5; createDeviceJob sends the same two long parameters as getDeviceJob but needs its own
     * slot because the operation descriptor attached to the context differs.
     */
    private int _createDeviceJobIndex5 = 5;

    // Method descriptor for #6 getDeviceJob
    private static final OperationDesc _getDeviceJobOperation6;
    /**
     * Slot 6, used only by the getDeviceJob helper.
     */
    private int _getDeviceJobIndex6 = 6;

    // Method descriptor for #7 getDeviceJobSummary
    private static final OperationDesc _getDeviceJobSummaryOperation7;
    /**
     * Slot 7, used only by the getDeviceJobSummary helper.
     */
    private int _getDeviceJobSummaryIndex7 = 7;

    // Method descriptor for #8 getDeviceJobStatus
    private static final OperationDesc _getDeviceJobStatusOperation8;
    /**
     * Slot 8, used only by the getDeviceJobStatus helper.
     */
    private int _getDeviceJobStatusIndex8 = 8;

    // Method descriptor for #9 countDeviceJobsFromQuery
    private static final OperationDesc _countDeviceJobsFromQueryOperation9;
    /**
     * Slot 9, used only by the countDeviceJobsFromQuery helper.
     */
    private int _countDeviceJobsFromQueryIndex9 = 9;

    // Method descriptor for #10 getQueryAttributeNames
    private static final OperationDesc _getQueryAttributeNamesOperation10;
    /**
     * Slot 10, used only by the getQueryAttributeNames helper.
     */
    private int _getQueryAttributeNamesIndex10 = 10;

    // Method descriptor for #11 registerForJobCompletion
    private static final OperationDesc _registerForJobCompletionOperation11;
    /**
     * Slot 11, used only by the registerForJobCompletion helper.
     */
    private int _registerForJobCompletionIndex11 = 11;

    // Method descriptor for #12 registerInteractiveJob
    private static final OperationDesc _registerInteractiveJobOperation12;
    /**
     * Highest index in use. The constructor sizes messageContexts as this value plus one, which is
     * 13, so an index of 13 or more would throw ArrayIndexOutOfBoundsException on the first call
     * to that operation.
     */
    private int _registerInteractiveJobIndex12 = 12;

    // Class holders, loaded lazily for the descriptors and type mappings
    static Class deviceManagerExceptionClass;
    /**
     * Shared by every place that names String[]: the returns of getDeviceJobCompletionValues and
     * getQueryAttributeNames, the status parameter of both register operations, the
     * ArrayOf_xsd_string mapping and two result casts. Whichever runs first loads the class, and
     * the rest reuse the held Class.
     */
    static Class stringArrayClass;
    /**
     * The bean serializer and deserializer factory classes are loaded once and reused for all five
     * bean mappings: the exception, DeviceJob, Query, QueryClause and QueryExpression.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    /**
     * Filled first by the getDeviceJobsFromQuery return descriptor in the static block, then read
     * again by the array mapping and by the result conversion in getDeviceJobsFromQuery.
     */
    static Class deviceJobArrayClass;
    /**
     * The array factory classes are shared by the four array mappings: DeviceJob[], QueryClause[],
     * QueryExpression[] and String[].
     */
    static Class arraySerializerFactoryClass;
    static Class arrayDeserializerFactoryClass;
    /**
     * The QueryClause[] and QueryExpression[] holders are used only by the type mappings; no
     * operation descriptor names these array types directly.
     */
    static Class queryClauseArrayClass;
    static Class queryExpressionArrayClass;
    static Class deviceJobClass;
    /**
     * Filled by the first queryParm descriptor in the static block and reused by the second one
     * and by the Query bean mapping.
     */
    static Class queryClass;
    static Class queryClauseClass;
    static Class queryExpressionClass;
    /**
     * Element class shared by the summary and status return descriptors, the Element mapping and
     * the casts in getDeviceJobSummary and getDeviceJobStatus.
     */
    static Class elementClass;
    /**
     * The only factory classes used for a single mapping; they serialize org.w3c.dom.Element
     * values, not beans.
     */
    static Class elementSerializerFactoryClass;
    static Class elementDeserializerFactoryClass;
    /**
     * Filled by the url parameter of registerForJobCompletion and reused by the identical url
     * parameter of registerInteractiveJob.
     */
    static Class stringClass;
 
    static {
        // Runs once at class initialization and builds all thirteen descriptors in index order.
        // The locals params, returnParam and faults are reused for each block. Here
        // getDeviceJobCompletionValues takes no arguments, so its parameter list is an empty array
        // rather than null.
        ParameterDesc[] params = new ParameterDesc [] {
        };
        // The return element is getDeviceJobCompletionValuesReturn, typed ArrayOf_xsd_string and
        // bound to String[]. Every return descriptor in this class passes the byte 2, and every
        // request parameter passes 1. This ternary is the first read of stringArrayClass, so it is
        // the call that loads the class.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), 
                            stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);

        // Every one of the thirteen operations declares this same single fault. It ties the fault
        // element to the exception class named by string, and to the type QName with the leading
        // '>' that initTypeMapping registers with bean factories, so renaming one side means
        // renaming the other.
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    // The descriptor joins the Java method name, the wrapper element name, the parameters, the
    // return and the faults. The static final field is assigned exactly once, here, and each
    // helper later attaches it to that operation's message context.
    _getDeviceJobCompletionValuesOperation0 = new OperationDesc("getDeviceJobCompletionValues", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValues"), params, returnParam, faults, "");
        // Extra naming options are set only when the descriptor implementation is Configurable;
        // otherwise they are skipped silently. setUse and setStyle below run in either case.
        if (_getDeviceJobCompletionValuesOperation0 instanceof Configurable) {
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesResponse"));
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesRequest"));
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("outputName","getDeviceJobCompletionValuesResponse");
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("inputName","getDeviceJobCompletionValuesRequest");
            ((Configurable)_getDeviceJobCompletionValuesOperation0).setOption("buildNum","o0445.08");
        }
        // Literal use with wrapped style means the body is one element named after the operation.
        // That element contains child elements named exactly as the ParameterDesc QNames, so the
        // names here, not the Java parameter names, decide the wire format.
        _getDeviceJobCompletionValuesOperation0.setUse(Use.LITERAL);
        _getDeviceJobCompletionValuesOperation0.setStyle(Style.WRAPPED);

        // The local is pointed at a fresh array; the array already handed to the previous
        // descriptor is left untouched.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // The shape shared by all four void operations: no element name, the engine's Void type
        // and Void.TYPE. The final flag is true only on these void returns.
        returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    // The descriptor for deregisterForJobCompletion takes one long notification_id and has no
    // return value.
    _deregisterForJobCompletionOperation1 = new OperationDesc("deregisterForJobCompletion", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletion"), params, returnParam, faults, "");
        if (_deregisterForJobCompletionOperation1 instanceof Configurable) {
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletionResponse"));
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletionRequest"));
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("outputName","deregisterForJobCompletionResponse");
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("inputName","deregisterForJobCompletionRequest");
            ((Configurable)_deregisterForJobCompletionOperation1).setOption("buildNum","o0445.08");
        }
        _deregisterForJobCompletionOperation1.setUse(Use.LITERAL);
        _deregisterForJobCompletionOperation1.setStyle(Style.WRAPPED);

        // Same parameter element, notification_id, and the same void return as the previous
        // operation; the two differ only in operation and message names.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _deregisterInteractiveJobOperation2 = new OperationDesc("deregisterInteractiveJob", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJob"), params, returnParam, faults, "");
        if (_deregisterInteractiveJobOperation2 instanceof Configurable) {
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJobResponse"));
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJobRequest"));
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("outputName","deregisterInteractiveJobResponse");
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("inputName","deregisterInteractiveJobRequest");
            ((Configurable)_deregisterInteractiveJobOperation2).setOption("buildNum","o0445.08");
        }
        _deregisterInteractiveJobOperation2.setUse(Use.LITERAL);
        _deregisterInteractiveJobOperation2.setStyle(Style.WRAPPED);

        // The two longs go out as job_id and then device_id. deleteDeviceJob builds its argument
        // array in that same order; swapping either side would send the job number in the
        // device_id element.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // Void return, built the same way as for the other void operations.
        returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    // The descriptor for deleteDeviceJob is stored in the field its helper reads, at index 3.
    _deleteDeviceJobOperation3 = new OperationDesc("deleteDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJob"), params, returnParam, faults, "");
        if (_deleteDeviceJobOperation3 instanceof Configurable) {
            ((Configurable)_deleteDeviceJobOperation3).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_deleteDeviceJobOperation3).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_deleteDeviceJobOperation3).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJobResponse"));
            ((Configurable)_deleteDeviceJobOperation3).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJobRequest"));
            ((Configurable)_deleteDeviceJobOperation3).setOption("outputName","deleteDeviceJobResponse");
            ((Configurable)_deleteDeviceJobOperation3).setOption("inputName","deleteDeviceJobRequest");
            ((Configurable)_deleteDeviceJobOperation3).setOption("buildNum","o0445.08");
        }
        _deleteDeviceJobOperation3.setUse(Use.LITERAL);
        _deleteDeviceJobOperation3.setStyle(Style.WRAPPED);

        // The single argument is a Query, which the Query bean mapping registered in
        // initTypeMapping serializes. This ternary is the first read of queryClass, so it loads
        // the class.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), 
                                queryClass==null ? (queryClass=class$("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false),
        };
        // The result comes back as an ArrayOfDeviceJob element bound to DeviceJob[]. The
        // DeviceJob[] array mapping and the DeviceJob bean mapping must both be registered for the
        // reply to deserialize into typed objects.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDeviceJob"), 
                            deviceJobArrayClass==null ? (deviceJobArrayClass=class$("[Lcom.syrerio.dms.api.DeviceJob;")) : deviceJobArrayClass, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _getDeviceJobsFromQueryOperation4 = new OperationDesc("getDeviceJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQuery"), params, returnParam, faults, "");
        if (_getDeviceJobsFromQueryOperation4 instanceof Configurable) {
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryResponse"));
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryRequest"));
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("outputName","getDeviceJobsFromQueryResponse");
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("inputName","getDeviceJobsFromQueryRequest");
            ((Configurable)_getDeviceJobsFromQueryOperation4).setOption("buildNum","o0445.08");
        }
        _getDeviceJobsFromQueryOperation4.setUse(Use.LITERAL);
        _getDeviceJobsFromQueryOperation4.setStyle(Style.WRAPPED);

        // These element names use the camel-case forms jobID and deviceID, unlike the underscore
        // forms job_id and device_id of deleteDeviceJob, even though both Java methods take (long
        // jobID, long deviceID).
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // createDeviceJob returns nothing, so this is another null-named Void return.
        returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _createDeviceJobOperation5 = new OperationDesc("createDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJob"), params, returnParam, faults, "");
        if (_createDeviceJobOperation5 instanceof Configurable) {
            ((Configurable)_createDeviceJobOperation5).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_createDeviceJobOperation5).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_createDeviceJobOperation5).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJobResponse"));
            ((Configurable)_createDeviceJobOperation5).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJobRequest"));
            ((Configurable)_createDeviceJobOperation5).setOption("outputName","createDeviceJobResponse");
            ((Configurable)_createDeviceJobOperation5).setOption("inputName","createDeviceJobRequest");
            ((Configurable)_createDeviceJobOperation5).setOption("buildNum","o0445.08");
        }
        _createDeviceJobOperation5.setUse(Use.LITERAL);
        _createDeviceJobOperation5.setStyle(Style.WRAPPED);

        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // getDeviceJob returns a single DeviceJob bean under getDeviceJobReturn. This is the first
        // read of deviceJobClass.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob"), 
                            deviceJobClass==null ? (deviceJobClass=class$("com.syrerio.dms.api.DeviceJob")) : deviceJobClass, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _getDeviceJobOperation6 = new OperationDesc("getDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJob"), params, returnParam, faults, "");
        if (_getDeviceJobOperation6 instanceof Configurable) {
            ((Configurable)_getDeviceJobOperation6).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getDeviceJobOperation6).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getDeviceJobOperation6).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobResponse"));
            ((Configurable)_getDeviceJobOperation6).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobRequest"));
            ((Configurable)_getDeviceJobOperation6).setOption("outputName","getDeviceJobResponse");
            ((Configurable)_getDeviceJobOperation6).setOption("inputName","getDeviceJobRequest");
            ((Configurable)_getDeviceJobOperation6).setOption("buildNum","o0445.08");
        }
        _getDeviceJobOperation6.setUse(Use.LITERAL);
        _getDeviceJobOperation6.setStyle(Style.WRAPPED);

        // getDeviceJobSummary takes only a job_id; unlike the status operation, no device is
        // named.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // The return is typed as a DOM Element, so the reply content is handed back as an XML
        // element rather than bound to a bean. This ternary loads elementClass for the first time.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), 
                            elementClass==null ? (elementClass=class$("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _getDeviceJobSummaryOperation7 = new OperationDesc("getDeviceJobSummary", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummary"), params, returnParam, faults, "");
        if (_getDeviceJobSummaryOperation7 instanceof Configurable) {
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryResponse"));
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryRequest"));
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("outputName","getDeviceJobSummaryResponse");
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("inputName","getDeviceJobSummaryRequest");
            ((Configurable)_getDeviceJobSummaryOperation7).setOption("buildNum","o0445.08");
        }
        _getDeviceJobSummaryOperation7.setUse(Use.LITERAL);
        _getDeviceJobSummaryOperation7.setStyle(Style.WRAPPED);

        // job_id and device_id are in the same order and have the same names as in
        // deleteDeviceJob.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
        };
        // Reuses elementClass, which the summary descriptor has already loaded, so the ternary
        // takes its second branch here.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), 
                            elementClass==null ? (elementClass=class$("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _getDeviceJobStatusOperation8 = new OperationDesc("getDeviceJobStatus", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatus"), params, returnParam, faults, "");
        if (_getDeviceJobStatusOperation8 instanceof Configurable) {
            ((Configurable)_getDeviceJobStatusOperation8).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getDeviceJobStatusOperation8).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getDeviceJobStatusOperation8).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusResponse"));
            ((Configurable)_getDeviceJobStatusOperation8).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusRequest"));
            ((Configurable)_getDeviceJobStatusOperation8).setOption("outputName","getDeviceJobStatusResponse");
            ((Configurable)_getDeviceJobStatusOperation8).setOption("inputName","getDeviceJobStatusRequest");
            ((Configurable)_getDeviceJobStatusOperation8).setOption("buildNum","o0445.08");
        }
        _getDeviceJobStatusOperation8.setUse(Use.LITERAL);
        _getDeviceJobStatusOperation8.setStyle(Style.WRAPPED);

        // Same Query parameter as getDeviceJobsFromQuery; queryClass is already loaded at this
        // point.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), 
                                queryClass==null ? (queryClass=class$("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false),
        };
        // The primitive int return uses Integer.TYPE directly, so it needs no class holder or type
        // mapping of its own.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _countDeviceJobsFromQueryOperation9 = new OperationDesc("countDeviceJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQuery"), params, returnParam, faults, "");
        if (_countDeviceJobsFromQueryOperation9 instanceof Configurable) {
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryResponse"));
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryRequest"));
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("outputName","countDeviceJobsFromQueryResponse");
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("inputName","countDeviceJobsFromQueryRequest");
            ((Configurable)_countDeviceJobsFromQueryOperation9).setOption("buildNum","o0445.08");
        }
        _countDeviceJobsFromQueryOperation9.setUse(Use.LITERAL);
        _countDeviceJobsFromQueryOperation9.setStyle(Style.WRAPPED);

        // getQueryAttributeNames, like getDeviceJobCompletionValues, has an empty parameter list
        // and returns a String array.
        params = new ParameterDesc [] {
        };
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), 
                            stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _getQueryAttributeNamesOperation10 = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), params, returnParam, faults, "");
        if (_getQueryAttributeNamesOperation10 instanceof Configurable) {
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("outputName","getQueryAttributeNamesResponse");
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("inputName","getQueryAttributeNamesRequest");
            ((Configurable)_getQueryAttributeNamesOperation10).setOption("buildNum","o0445.08");
        }
        _getQueryAttributeNamesOperation10.setUse(Use.LITERAL);
        _getQueryAttributeNamesOperation10.setStyle(Style.WRAPPED);

        // Four parameters in this order: jobID, deviceID, a url string and a status string array.
        // registerForJobCompletion builds its Object array in the same order, and this is the
        // first read of stringClass.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
                            stringClass==null ? (stringClass=class$("java.lang.String")) : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "status"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), 
                        stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false),
        };
        // The result is a long read from registerForJobCompletionReturn; the Java method unboxes
        // it from Long.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _registerForJobCompletionOperation11 = new OperationDesc("registerForJobCompletion", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletion"), params, returnParam, faults, "");
        if (_registerForJobCompletionOperation11 instanceof Configurable) {
            ((Configurable)_registerForJobCompletionOperation11).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_registerForJobCompletionOperation11).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_registerForJobCompletionOperation11).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionResponse"));
            ((Configurable)_registerForJobCompletionOperation11).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionRequest"));
            ((Configurable)_registerForJobCompletionOperation11).setOption("outputName","registerForJobCompletionResponse");
            ((Configurable)_registerForJobCompletionOperation11).setOption("inputName","registerForJobCompletionRequest");
            ((Configurable)_registerForJobCompletionOperation11).setOption("buildNum","o0445.08");
        }
        _registerForJobCompletionOperation11.setUse(Use.LITERAL);
        _registerForJobCompletionOperation11.setStyle(Style.WRAPPED);

        // Identical parameter list to registerForJobCompletion; only the wrapper and message names
        // set below differ.
        params = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
                            stringClass==null ? (stringClass=class$("java.lang.String")) : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "status"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), 
                        stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false),
        };
        // Long return under its own element name registerInteractiveJobReturn.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);

        faults = new FaultDesc[] {
            new FaultDesc(  QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException")),
        };

    _registerInteractiveJobOperation12 = new OperationDesc("registerInteractiveJob", QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJob"), params, returnParam, faults, "");
        if (_registerInteractiveJobOperation12 instanceof Configurable) {
            ((Configurable)_registerInteractiveJobOperation12).setOption("targetNamespace","http://api.dms.syrerio.com");
            ((Configurable)_registerInteractiveJobOperation12).setOption("portTypeQName",QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)_registerInteractiveJobOperation12).setOption("outputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobResponse"));
            ((Configurable)_registerInteractiveJobOperation12).setOption("inputMessageQName",QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobRequest"));
            ((Configurable)_registerInteractiveJobOperation12).setOption("outputName","registerInteractiveJobResponse");
            ((Configurable)_registerInteractiveJobOperation12).setOption("inputName","registerInteractiveJobRequest");
            ((Configurable)_registerInteractiveJobOperation12).setOption("buildNum","o0445.08");
        }
        // The last descriptor. After this line all thirteen static final fields are assigned,
        // which the compiler requires before the static block may end.
        _registerInteractiveJobOperation12.setUse(Use.LITERAL);
        _registerInteractiveJobOperation12.setStyle(Style.WRAPPED);

    }

    /**
     * Builds a stub for one endpoint. Passing a null URL still constructs the object, but every
     * public method then throws NoEndPointException before sending anything.
     */
    public DeviceJobManagerServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        // With no service supplied, a default engine client Service is created, so the engine and
        // connection below always have a source.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The service is cast to the engine's client Service. A caller-supplied Service of any
        // other implementation therefore fails here with ClassCastException, and both the engine
        // and the connection come from this cast service.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type mappings are registered once per stub, during construction. The bean, array and
        // Element serializers are therefore in place before any helper builds a message context.
        this.initTypeMapping();
        // Every public method checks this field before doing anything else.
        super.cachedEndpoint = endpointURL;
        // One connection is obtained for the endpoint URL, and every Invoke built by the helpers
        // is given this same object.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // One cache slot per operation, indexed by the thirteen index fields. All slots start null
        // and are filled lazily by the helpers.
        super.messageContexts = new MessageContext[13];
   }

    /**
     * Registers, in the stub's type mapping, a serializer and deserializer factory pair for each
     * of ten XML types. For each pair it picks the factory classes, asks the base factory classes
     * to build instances for the Java type and XML name, and registers them. Because each step
     * reassigns the same locals, a block that skips its register call leaves nothing registered
     * for that type.
     */
    private void initTypeMapping() {
        // All registrations below go into the mapping returned here, obtained through the
        // superclass.
        TypeMapping tm = super.getTypeMapping("");
        Object so, dso;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        QName qName = null;
        QName qName2 = null;
        QName qName3 = null;

        // >DeviceManagerException -> DeviceManagerException
        Class javaType = deviceManagerExceptionClass==null ? (deviceManagerExceptionClass=class$("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionClass;
        // This is the same '>' QName that each operation's FaultDesc uses, which lets a fault
        // detail be deserialized into a DeviceManagerException.
        qName = QNameTable.createQName("http://api.dms.syrerio.com",">DeviceManagerException");
        so = beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        dso = beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        // Plain bean types use the three-argument form: factory class, Java type and XML type
        // name.
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        // A pair is registered when at least one of the two factories was created, so a type with
        // only a serializer or only a deserializer is still mapped. When both are null, the type
        // gets no entry.
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // ArrayOfDeviceJob -> DeviceJob[]
        javaType = deviceJobArrayClass==null ? (deviceJobArrayClass=class$("[Lcom.syrerio.dms.api.DeviceJob;")) : deviceJobArrayClass;
        // Array mappings carry two extra names for the items; for DeviceJob[] both extra names are
        // the same DeviceJob name.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDeviceJob");
        qName2 = QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob");
        so = arraySerializerFactoryClass==null ? (arraySerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        dso = arrayDeserializerFactoryClass==null ? (arrayDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        // The five-argument form passes the array type name plus the two item names to the array
        // factory.
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName, qName2, qName3);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName, qName2, qName3);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // ArrayOfQueryClause -> QueryClause[]
        javaType = queryClauseArrayClass==null ? (queryClauseArrayClass=class$("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayClass;
        // The QueryClause[] mapping follows the same pattern as DeviceJob[], with both item names
        // set to QueryClause.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause");
        qName2 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        so = arraySerializerFactoryClass==null ? (arraySerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        dso = arrayDeserializerFactoryClass==null ? (arrayDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName, qName2, qName3);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName, qName2, qName3);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // ArrayOfQueryExpression -> QueryExpression[]
        javaType = queryExpressionArrayClass==null ? (queryExpressionArrayClass=class$("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayClass;
        // QueryExpression[] uses the same pattern, with both item names set to QueryExpression.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression");
        qName2 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        so = arraySerializerFactoryClass==null ? (arraySerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        dso = arrayDeserializerFactoryClass==null ? (arrayDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName, qName2, qName3);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName, qName2, qName3);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // ArrayOf_xsd_string -> String[]
        javaType = stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass;
        // Unlike the other arrays, the two item names differ here: one is string in the service
        // namespace, the other the XML Schema string type.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        qName2 = QNameTable.createQName("http://api.dms.syrerio.com", "string");
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        so = arraySerializerFactoryClass==null ? (arraySerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        dso = arrayDeserializerFactoryClass==null ? (arrayDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName, qName2, qName3);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName, qName2, qName3);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // DeviceJob -> DeviceJob
        javaType = deviceJobClass==null ? (deviceJobClass=class$("com.syrerio.dms.api.DeviceJob")) : deviceJobClass;
        // The DeviceJob bean mapping covers the single-object return of getDeviceJob and the items
        // of ArrayOfDeviceJob.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob");
        so = beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        dso = beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // Query -> Query
        javaType = queryClass==null ? (queryClass=class$("com.syrerio.dms.api.Query")) : queryClass;
        // This is the Query bean mapping used by both query operations' queryParm.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Query");
        so = beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        dso = beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // QueryClause -> QueryClause
        javaType = queryClauseClass==null ? (queryClauseClass=class$("com.syrerio.dms.api.QueryClause")) : queryClauseClass;
        // The QueryClause bean mapping, registered with the same bean factory classes.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        so = beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        dso = beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // QueryExpression -> QueryExpression
        javaType = queryExpressionClass==null ? (queryExpressionClass=class$("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass;
        // The QueryExpression bean mapping, registered with the same bean factory classes.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        so = beanSerializerFactoryClass==null ? (beanSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        dso = beanDeserializerFactoryClass==null ? (beanDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

        // Element -> Element
        javaType = elementClass==null ? (elementClass=class$("org.w3c.dom.Element")) : elementClass;
        // The DOM Element is mapped with element-specific factories instead of bean ones; the
        // summary and status returns rely on it.
        qName = QNameTable.createQName("http://dom.w3c.org", "Element");
        so = elementSerializerFactoryClass==null ? (elementSerializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory")) : elementSerializerFactoryClass;
        dso = elementDeserializerFactoryClass==null ? (elementDeserializerFactoryClass=class$("com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory")) : elementDeserializerFactoryClass;
        sf = BaseSerializerFactory.createFactory((Class)so, javaType, qName);
        df = BaseDeserializerFactory.createFactory((Class)dso, javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf,  df);
        }

    }

    /**
     * Produces the Invoke for operation 0. The first call creates a MessageContext, attaches the
     * static descriptor, sets the SOAP and serialization options, lets the superclass prime it and
     * caches it in slot 0; later calls go straight to the clone. Because the method is
     * synchronized on the stub, two threads racing on the first call cannot both build and store a
     * context for the slot. The network exchange itself happens later, outside the lock, in the
     * public method.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetDeviceJobCompletionValuesInvoke0(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getDeviceJobCompletionValuesIndex0];
        // A null slot means this operation has never been called on this stub instance.
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getDeviceJobCompletionValuesOperation0);
            // The SOAPAction header is switched on with an empty URI, the same settings used by
            // every operation here.
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            // An empty encoding style fits the literal use set on every descriptor.
            context.setEncodingStyle("");
            // Both properties are set to FALSE for every operation in this stub.
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens after the operation-specific settings and before caching, so the
            // template stored in the slot already includes whatever the superclass adds.
            super.primeMessageContext(context);
            super.messageContexts[_getDeviceJobCompletionValuesIndex0] = context;
        }
        try {
            // The cached template is never sent itself; each call gets a clone, so each call works
            // on its own context object.
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            // A context that cannot be cloned surfaces as a WebServicesFault. The public method's
            // catch then handles it like any other fault and rethrows it.
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Returns the completion values as a String array. The endpoint check comes first, so with no
     * endpoint no context is built. The empty Object array matches the empty parameter list of
     * descriptor 0.
     */
    public String[] getDeviceJobCompletionValues() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            // The argument array must match descriptor 0's parameters in count and order; here
            // both are empty.
            inv = _getgetDeviceJobCompletionValuesInvoke0(new java.lang.Object [] {  });
	        // invoke returns the outputs in order. For single-value operations the result is at
	        // index 0, wrapped in a ParamValue.
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            // If the fault carries a DeviceManagerException as its user exception, that exception
            // is unwrapped so callers can catch the declared checked type. Any other fault,
            // including one with no user exception, is rethrown unchanged.
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            // A direct cast covers the usual case; a null reply casts to null and is returned
            // without reaching convert.
            return (String[]) resp;
        } catch (Exception e) {
            // Reached when the cast throws ClassCastException, which the broad catch takes. The
            // superclass convert is asked for a String[], and its result is cast again.
            return (String[]) super.convert(resp, stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass);
        }
    }

    /**
     * Same lazy-cache-then-clone steps as the helper for operation 0, using slot 1 and the
     * deregisterForJobCompletion descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getderegisterForJobCompletionInvoke1(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_deregisterForJobCompletionIndex1];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_deregisterForJobCompletionOperation1);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_deregisterForJobCompletionIndex1] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Void call: the result of invoke is discarded, so success is simply the absence of a fault.
     * For example, notification_id 15 is sent as the one-element array {Long 15}, which pairs with
     * the single notification_id ParameterDesc.
     */
    public void deregisterForJobCompletion(long notification_id) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        try {
            // The long is boxed because the argument array holds Objects.
            inv = _getderegisterForJobCompletionInvoke1(new java.lang.Object [] { new java.lang.Long(notification_id) });
	        inv.invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            // Same unwrapping rule as in every public method: only a DeviceManagerException is
            // rethrown in its own type.
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
    }

    /**
     * Helper for slot 2. It is kept separate from slot 1 because the cached context carries the
     * deregisterInteractiveJob descriptor and its wrapper name.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getderegisterInteractiveJobInvoke2(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_deregisterInteractiveJobIndex2];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_deregisterInteractiveJobOperation2);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_deregisterInteractiveJobIndex2] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Sends one notification_id under the deregisterInteractiveJob wrapper; apart from that name
     * it is built the same way as deregisterForJobCompletion.
     */
    public void deregisterInteractiveJob(long notification_id) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        try {
            inv = _getderegisterInteractiveJobInvoke2(new java.lang.Object [] { new java.lang.Long(notification_id) });
	        inv.invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
    }

    /**
     * Helper for slot 3, using the deleteDeviceJob descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getdeleteDeviceJobInvoke3(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_deleteDeviceJobIndex3];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_deleteDeviceJobOperation3);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_deleteDeviceJobIndex3] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * For example, deleteDeviceJob(100, 7) sends {Long 100, Long 7}, which pairs in order with the
     * job_id and device_id elements. No value comes back.
     */
    public void deleteDeviceJob(long jobID, long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        try {
            inv = _getdeleteDeviceJobInvoke3(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID) });
	        inv.invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
    }

    /**
     * Helper for slot 4, using the getDeviceJobsFromQuery descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetDeviceJobsFromQueryInvoke4(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getDeviceJobsFromQueryIndex4];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getDeviceJobsFromQueryOperation4);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_getDeviceJobsFromQueryIndex4] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * The Query object is placed in the argument array as given and serialized by the Query bean
     * mapping. The reply becomes a DeviceJob array through the DeviceJob[] and DeviceJob mappings.
     */
    public com.syrerio.dms.api.DeviceJob[] getDeviceJobsFromQuery(com.syrerio.dms.api.Query queryParm) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getgetDeviceJobsFromQueryInvoke4(new java.lang.Object [] { queryParm });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            // The first try is a direct cast to DeviceJob[]; any other runtime type falls through
            // to convert with the DeviceJob[] class.
            return (com.syrerio.dms.api.DeviceJob[]) resp;
        } catch (Exception e) {
            return (com.syrerio.dms.api.DeviceJob[]) super.convert(resp, deviceJobArrayClass==null ? (deviceJobArrayClass=class$("[Lcom.syrerio.dms.api.DeviceJob;")) : deviceJobArrayClass);
        }
    }

    /**
     * Helper for slot 5, using the createDeviceJob descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateDeviceJobInvoke5(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_createDeviceJobIndex5];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_createDeviceJobOperation5);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_createDeviceJobIndex5] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Returns nothing. The caller supplies both the job and device numbers, which are sent as
     * jobID and deviceID.
     */
    public void createDeviceJob(long jobID, long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        try {
            inv = _getcreateDeviceJobInvoke5(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID) });
	        inv.invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
    }

    /**
     * Helper for slot 6, using the getDeviceJob descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetDeviceJobInvoke6(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getDeviceJobIndex6];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getDeviceJobOperation6);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_getDeviceJobIndex6] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Looks up one job on one device. For example, getDeviceJob(100, 7) sends {Long 100, Long 7}
     * as jobID and deviceID and returns the DeviceJob bean read from getDeviceJobReturn.
     */
    public com.syrerio.dms.api.DeviceJob getDeviceJob(long jobID, long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getgetDeviceJobInvoke6(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID) });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            return (com.syrerio.dms.api.DeviceJob) resp;
        } catch (Exception e) {
            // Fallback for a result that is not already a DeviceJob, converted to the DeviceJob
            // class.
            return (com.syrerio.dms.api.DeviceJob) super.convert(resp, deviceJobClass==null ? (deviceJobClass=class$("com.syrerio.dms.api.DeviceJob")) : deviceJobClass);
        }
    }

    /**
     * Helper for slot 7, using the getDeviceJobSummary descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetDeviceJobSummaryInvoke7(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getDeviceJobSummaryIndex7];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getDeviceJobSummaryOperation7);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_getDeviceJobSummaryIndex7] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Sends a single job_id. The summary comes back as a raw DOM Element, so callers read its
     * structure themselves; this stub binds no further type to it.
     */
    public org.w3c.dom.Element getDeviceJobSummary(long job_id) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getgetDeviceJobSummaryInvoke7(new java.lang.Object [] { new java.lang.Long(job_id) });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            return (org.w3c.dom.Element) resp;
        } catch (Exception e) {
            return (org.w3c.dom.Element) super.convert(resp, elementClass==null ? (elementClass=class$("org.w3c.dom.Element")) : elementClass);
        }
    }

    /**
     * Helper for slot 8, using the getDeviceJobStatus descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetDeviceJobStatusInvoke8(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getDeviceJobStatusIndex8];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getDeviceJobStatusOperation8);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_getDeviceJobStatusIndex8] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Sends jobID and deviceID under the job_id and device_id element names set in descriptor 8,
     * and returns the status as a DOM Element.
     */
    public org.w3c.dom.Element getDeviceJobStatus(long jobID, long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getgetDeviceJobStatusInvoke8(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID) });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            return (org.w3c.dom.Element) resp;
        } catch (Exception e) {
            return (org.w3c.dom.Element) super.convert(resp, elementClass==null ? (elementClass=class$("org.w3c.dom.Element")) : elementClass);
        }
    }

    /**
     * Helper for slot 9, using the countDeviceJobsFromQuery descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcountDeviceJobsFromQueryInvoke9(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_countDeviceJobsFromQueryIndex9];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_countDeviceJobsFromQueryOperation9);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_countDeviceJobsFromQueryIndex9] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Counts the jobs matching a Query, using the same Query serialization as
     * getDeviceJobsFromQuery.
     */
    public int countDeviceJobsFromQuery(com.syrerio.dms.api.Query queryParm) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getcountDeviceJobsFromQueryInvoke9(new java.lang.Object [] { queryParm });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            // A reply of Integer 3 returns 3. A null reply makes the unboxing throw
            // NullPointerException, which the broad catch also takes, so null goes to convert as
            // well.
            return ((Integer) resp).intValue();
        } catch (Exception e) {
            // The fallback asks convert for int.class and expects an Integer back to unbox.
            return ((Integer) super.convert(resp, int.class)).intValue();
        }
    }

    /**
     * Helper for slot 10, using the getQueryAttributeNames descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetQueryAttributeNamesInvoke10(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_getQueryAttributeNamesIndex10];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_getQueryAttributeNamesOperation10);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_getQueryAttributeNamesIndex10] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Takes no arguments and returns a String array, handled the same way as
     * getDeviceJobCompletionValues.
     */
    public String[] getQueryAttributeNames() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getgetQueryAttributeNamesInvoke10(new java.lang.Object [] {  });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            return (String[]) resp;
        } catch (Exception e) {
            return (String[]) super.convert(resp, stringArrayClass==null ? (stringArrayClass=class$("[Ljava.lang.String;")) : stringArrayClass);
        }
    }

    /**
     * Helper for slot 11, using the registerForJobCompletion descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getregisterForJobCompletionInvoke11(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_registerForJobCompletionIndex11];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_registerForJobCompletionOperation11);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_registerForJobCompletionIndex11] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * For example, registerForJobCompletion(100, 7, url, status) sends {Long 100, Long 7, url,
     * status}. These pair in order with jobID, deviceID, url and status, and the long read from
     * registerForJobCompletionReturn is returned.
     */
    public long registerForJobCompletion(long jobID, long deviceID, String url, String[] status) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            // The url string and the status array go into the argument array as given; only the
            // two longs are boxed.
            inv = _getregisterForJobCompletionInvoke11(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID), url, status });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            // A Long reply is unboxed directly. A null reply or a different type reaches convert
            // with long.class.
            return ((Long) resp).longValue();
        } catch (Exception e) {
            return ((Long) super.convert(resp, long.class)).longValue();
        }
    }

    /**
     * Helper for slot 12, the last index and the final element of the 13-slot array.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getregisterInteractiveJobInvoke12(Object [] params) throws com.ibm.ws.webservices.engine.WebServicesFault  {
        MessageContext context = super.messageContexts[_registerInteractiveJobIndex12];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_registerInteractiveJobOperation12);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_registerInteractiveJobIndex12] = context;
        }
        try {
            MessageContext clonedContext = (MessageContext)context.clone();
            return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, clonedContext, params);
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
    }

    /**
     * Same argument array layout and long result as registerForJobCompletion; only the descriptor
     * and the cache slot differ.
     */
    public long registerInteractiveJob(long jobID, long deviceID, String url, String[] status) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.ws.webservices.engine.client.Stub.Invoke inv = null;
        Object resp;
        try {
            inv = _getregisterInteractiveJobInvoke12(new java.lang.Object [] { new java.lang.Long(jobID), new java.lang.Long(deviceID), url, status });
	        java.util.Vector outs = inv.invoke();
            resp = ((ParamValue)outs.get(0)).getValue();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webServicesFault) {
            Exception e = webServicesFault.getUserException();
            if (e != null && e instanceof com.syrerio.dms.api.DeviceManagerException) {
                throw (com.syrerio.dms.api.DeviceManagerException)e;
            }
            throw webServicesFault;
        }
        try {
            return ((Long) resp).longValue();
        } catch (Exception e) {
            return ((Long) super.convert(resp, long.class)).longValue();
        }
    }

    /**
     * Loads a class by its binary name for the lazily filled holders, using Class.forName names
     * such as '[Ljava.lang.String;' for String[]. Turning ClassNotFoundException into
     * NoClassDefFoundError, an unchecked Error, lets the ternaries in the static block and in
     * method bodies call it without try blocks.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // When this happens during the static block, the Error propagates unwrapped, and the
            // class fails to initialize so no stub can be created.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
