/*
 * Describes the DeviceJobManagerService web service to the web services engine: for each operation
 * it records the wire-level parameter names, XML types, Java classes, return value and fault, and
 * it maps the service's XML schema types to Java classes. The static initializer fills two static
 * maps once, operation descriptions first and type mappings second, and then wraps each in an
 * unmodifiable view. The getters only read those maps. Java classes are resolved through loadClass
 * into static fields that both initializers share, so a class loaded while describing an operation
 * is reused when the type mappings are built.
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
 * Holds no instance state: every getter reads static maps filled when the class is initialized, so
 * all instances return the same maps. The engine can reach the descriptions in two ways: by port
 * name and then operation name, or by XML type to Java class.
 */
public class DeviceJobManagerServiceServiceInformation implements ServiceInformation {
    /**
     * Maps the port name to a map from operation name to a List of OperationDesc. Only the outer
     * map is wrapped as unmodifiable; the per-port HashMap and its ArrayLists are stored as built.
     * Its one key is "DeviceJobManagerService", which matches the local part of the portTypeQName
     * set on every operation.
     */
    private static Map operationDescriptions;
    /**
     * Maps a schema type QName to the Java Class used for it. It holds the ten complex, array and
     * DOM types, but not xsd:int, xsd:long, xsd:string or the Void return type. Those are given to
     * each ParameterDesc directly, as Integer.TYPE, Long.TYPE, String or Void.TYPE.
     */
    private static Map typeMappings;
    // Lazily loaded class references, filled on first use via loadClass
    static Class stringArrayClass;
    static Class queryClass;
    static Class deviceJobClass;
    static Class deviceJobArrayClass;
    /**
     * Set only while the url parameter of the two register operations is described, because
     * xsd:string is not a typeMappings entry.
     */
    static Class stringClass;
    /**
     * Resolved while getDeviceJobStatus is described and reused for getDeviceJobSummary and for
     * the Element entry in typeMappings.
     */
    static Class elementClass;
    static Class queryClauseClass;
    static Class queryExpressionClass;
    /**
     * Read only by initTypeMappings. The fault descriptors name this class as a plain string
     * instead.
     */
    static Class deviceManagerExceptionClass;
    static Class queryExpressionArrayClass;
    static Class queryClauseArrayClass;

    /**
     * Returns the unmodifiable map, so a caller's put or remove throws
     * UnsupportedOperationException. Because the static initializer runs before any instance
     * exists, this is never null.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * A plain map lookup, so an unregistered QName gives null. QName equality compares the
     * namespace and the local part, so a type with the right local name in another namespace also
     * misses. For example, a Query type in the target namespace returns the Query class, while an
     * xsd:long QName returns null.
     */
    public Class getJavaType(QName xmlType) {
        return (Class)typeMappings.get(xmlType);
    }

    /**
     * Builds twelve operations, one after another, with the same steps each time. For each it
     * creates an ArrayList under the operation name, builds the input and return ParameterDescs
     * and a one-element FaultDesc array, constructs the OperationDesc, sets its naming options,
     * marks it WRAPPED and adds it to the list. Only at the end is the operations map stored under
     * the port name and the outer map wrapped.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        // Keyed by the same string that is passed as the first OperationDesc argument. A lookup by
        // a different spelling or case, such as "CreateDeviceJob", returns null from
        // getOperationDescriptions.
        Map operations = new HashMap();
        // Each list in this method receives exactly one descriptor. No operation name is
        // overloaded, so a lookup returns a list of size one or null.
        List countDeviceJobsFromQuery = new ArrayList();
        operations.put("countDeviceJobsFromQuery", countDeviceJobsFromQuery);
        // The null assignment is overwritten by the constructor call below before any use. The
        // same holds for every __oper variable in this method.
        OperationDesc __oper8 = null;
        // Inputs are given mode (byte)1 and the return descriptor (byte)2 throughout this file.
        // queryParm binds the Query schema type to com.syrerio.dms.api.Query, the same pairing that
        // initTypeMappings registers.
        ParameterDesc __param11 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false);
        // The return element is named countDeviceJobsFromQueryReturn and is typed xsd:int with
        // Integer.TYPE. It differs from the input descriptor only in mode and in its first boolean
        // flag being true.
        ParameterDesc __param12 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, true, false, false, false, true, false);
        // Declares DeviceManagerException as the only fault. The first and last QNames are the
        // ">DeviceManagerException" type that initTypeMappings maps to the same class named here
        // as a string. Every operation below gets its own array with identical contents.
        FaultDesc[] helperFaultDesc42 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // The arguments in order are the Java method name, the wire QName, the inputs in call
        // order, the return descriptor, the faults and a final null. The input array order is the
        // order in which parameters are bound.
        __oper8 = new OperationDesc("countDeviceJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQuery"), new ParameterDesc[]{__param11}, __param12, helperFaultDesc42, null);
        // The naming options are applied only when the descriptor supports Configurable. Otherwise
        // the operation keeps only what its constructor was given. Each message name follows the
        // pattern operation name plus Request or Response.
        if (__oper8 instanceof Configurable) {
            ((Configurable)__oper8).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper8).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper8).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryResponse"));
            ((Configurable)__oper8).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDeviceJobsFromQueryRequest"));
            ((Configurable)__oper8).setOption("outputName", "countDeviceJobsFromQueryResponse");
            ((Configurable)__oper8).setOption("inputName", "countDeviceJobsFromQueryRequest");
            ((Configurable)__oper8).setOption("buildNum", "o0445.08");
        }

        // Set after the options and before the descriptor is published in the list, so a lookup
        // never sees a descriptor whose style is unset.
        __oper8.setStyle(Style.WRAPPED);
        countDeviceJobsFromQuery.add(__oper8);
        List createDeviceJob = new ArrayList();
        operations.put("createDeviceJob", createDeviceJob);
        OperationDesc __oper20 = null;
        // The wire names here are jobID and deviceID. deleteDeviceJob and getDeviceJobStatus use
        // job_id and device_id for the same xsd:long pair, so a message built for one operation's
        // element names does not match the other's.
        ParameterDesc __param23 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param24 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        // A Void result is described by a null element QName, a Void QName in the engine's own
        // namespace and Void.TYPE. It differs from a value return in that its final boolean flag
        // is true. deleteDeviceJob and both deregister operations use the same shape.
        ParameterDesc __param25 = new ParameterDesc((QName)null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] helperFaultDesc43 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper20 = new OperationDesc("createDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJob"), new ParameterDesc[]{__param23, __param24}, __param25, helperFaultDesc43, null);
        if (__oper20 instanceof Configurable) {
            ((Configurable)__oper20).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper20).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper20).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJobResponse"));
            ((Configurable)__oper20).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceJobRequest"));
            ((Configurable)__oper20).setOption("outputName", "createDeviceJobResponse");
            ((Configurable)__oper20).setOption("inputName", "createDeviceJobRequest");
            ((Configurable)__oper20).setOption("buildNum", "o0445.08");
        }

        __oper20.setStyle(Style.WRAPPED);
        createDeviceJob.add(__oper20);
        List deleteDeviceJob = new ArrayList();
        operations.put("deleteDeviceJob", deleteDeviceJob);
        OperationDesc __oper32 = null;
        // Uses job_id and device_id as element names, unlike the jobID and deviceID of
        // createDeviceJob. A renamed parameter must keep the exact element name the service schema
        // declares.
        ParameterDesc __param35 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param36 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param37 = new ParameterDesc((QName)null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] helperFaultDesc44 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper32 = new OperationDesc("deleteDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJob"), new ParameterDesc[]{__param35, __param36}, __param37, helperFaultDesc44, null);
        if (__oper32 instanceof Configurable) {
            ((Configurable)__oper32).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper32).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper32).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJobResponse"));
            ((Configurable)__oper32).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceJobRequest"));
            ((Configurable)__oper32).setOption("outputName", "deleteDeviceJobResponse");
            ((Configurable)__oper32).setOption("inputName", "deleteDeviceJobRequest");
            ((Configurable)__oper32).setOption("buildNum", "o0445.08");
        }

        __oper32.setStyle(Style.WRAPPED);
        deleteDeviceJob.add(__oper32);
        List deregisterForJobCompletion = new ArrayList();
        operations.put("deregisterForJobCompletion", deregisterForJobCompletion);
        OperationDesc __oper44 = null;
        // Both deregister operations take a single xsd:long input named notification_id and return
        // nothing.
        ParameterDesc __param47 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param48 = new ParameterDesc((QName)null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] helperFaultDesc45 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper44 = new OperationDesc("deregisterForJobCompletion", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletion"), new ParameterDesc[]{__param47}, __param48, helperFaultDesc45, null);
        if (__oper44 instanceof Configurable) {
            ((Configurable)__oper44).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper44).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper44).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletionResponse"));
            ((Configurable)__oper44).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobCompletionRequest"));
            ((Configurable)__oper44).setOption("outputName", "deregisterForJobCompletionResponse");
            ((Configurable)__oper44).setOption("inputName", "deregisterForJobCompletionRequest");
            ((Configurable)__oper44).setOption("buildNum", "o0445.08");
        }

        __oper44.setStyle(Style.WRAPPED);
        deregisterForJobCompletion.add(__oper44);
        List deregisterInteractiveJob = new ArrayList();
        operations.put("deregisterInteractiveJob", deregisterInteractiveJob);
        OperationDesc __oper56 = null;
        ParameterDesc __param59 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param60 = new ParameterDesc((QName)null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] helperFaultDesc46 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper56 = new OperationDesc("deregisterInteractiveJob", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJob"), new ParameterDesc[]{__param59}, __param60, helperFaultDesc46, null);
        if (__oper56 instanceof Configurable) {
            ((Configurable)__oper56).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper56).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper56).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJobResponse"));
            ((Configurable)__oper56).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterInteractiveJobRequest"));
            ((Configurable)__oper56).setOption("outputName", "deregisterInteractiveJobResponse");
            ((Configurable)__oper56).setOption("inputName", "deregisterInteractiveJobRequest");
            ((Configurable)__oper56).setOption("buildNum", "o0445.08");
        }

        __oper56.setStyle(Style.WRAPPED);
        deregisterInteractiveJob.add(__oper56);
        List getDeviceJob = new ArrayList();
        operations.put("getDeviceJob", getDeviceJob);
        OperationDesc __oper68 = null;
        // Uses the same jobID and deviceID pair as createDeviceJob, both primitive longs.
        ParameterDesc __param71 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param72 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        // Returns the DeviceJob complex type. Resolving deviceJobClass here means initTypeMappings
        // later reuses the same Class object for the DeviceJob entry.
        ParameterDesc __param73 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob"), deviceJobClass == null ? (deviceJobClass = loadClass("com.syrerio.dms.api.DeviceJob")) : deviceJobClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc47 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper68 = new OperationDesc("getDeviceJob", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJob"), new ParameterDesc[]{__param71, __param72}, __param73, helperFaultDesc47, null);
        if (__oper68 instanceof Configurable) {
            ((Configurable)__oper68).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper68).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper68).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobResponse"));
            ((Configurable)__oper68).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobRequest"));
            ((Configurable)__oper68).setOption("outputName", "getDeviceJobResponse");
            ((Configurable)__oper68).setOption("inputName", "getDeviceJobRequest");
            ((Configurable)__oper68).setOption("buildNum", "o0445.08");
        }

        __oper68.setStyle(Style.WRAPPED);
        getDeviceJob.add(__oper68);
        List getDeviceJobCompletionValues = new ArrayList();
        operations.put("getDeviceJobCompletionValues", getDeviceJobCompletionValues);
        OperationDesc __oper80 = null;
        // Returns ArrayOf_xsd_string, bound to String[] by its JVM binary name. This is the first
        // use of stringArrayClass, and later operations and the typeMappings entry reuse it.
        ParameterDesc __param83 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc48 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // An empty input array, not null, describes an operation whose request element carries no
        // children. getQueryAttributeNames uses the same form.
        __oper80 = new OperationDesc("getDeviceJobCompletionValues", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValues"), new ParameterDesc[0], __param83, helperFaultDesc48, null);
        if (__oper80 instanceof Configurable) {
            ((Configurable)__oper80).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper80).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper80).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesResponse"));
            ((Configurable)__oper80).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobCompletionValuesRequest"));
            ((Configurable)__oper80).setOption("outputName", "getDeviceJobCompletionValuesResponse");
            ((Configurable)__oper80).setOption("inputName", "getDeviceJobCompletionValuesRequest");
            ((Configurable)__oper80).setOption("buildNum", "o0445.08");
        }

        __oper80.setStyle(Style.WRAPPED);
        getDeviceJobCompletionValues.add(__oper80);
        List getDeviceJobStatus = new ArrayList();
        operations.put("getDeviceJobStatus", getDeviceJobStatus);
        OperationDesc __oper92 = null;
        ParameterDesc __param95 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param96 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        // The result is described as a DOM Element, not a bean, so the caller receives the XML
        // subtree rather than a mapped object. Its QName matches the Element entry in
        // typeMappings.
        ParameterDesc __param97 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), elementClass == null ? (elementClass = loadClass("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc49 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper92 = new OperationDesc("getDeviceJobStatus", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatus"), new ParameterDesc[]{__param95, __param96}, __param97, helperFaultDesc49, null);
        if (__oper92 instanceof Configurable) {
            ((Configurable)__oper92).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper92).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper92).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusResponse"));
            ((Configurable)__oper92).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobStatusRequest"));
            ((Configurable)__oper92).setOption("outputName", "getDeviceJobStatusResponse");
            ((Configurable)__oper92).setOption("inputName", "getDeviceJobStatusRequest");
            ((Configurable)__oper92).setOption("buildNum", "o0445.08");
        }

        __oper92.setStyle(Style.WRAPPED);
        getDeviceJobStatus.add(__oper92);
        List getDeviceJobSummary = new ArrayList();
        operations.put("getDeviceJobSummary", getDeviceJobSummary);
        OperationDesc __oper104 = null;
        // Takes only job_id, without a device id, and returns an Element like getDeviceJobStatus.
        ParameterDesc __param107 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param108 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), elementClass == null ? (elementClass = loadClass("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc50 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper104 = new OperationDesc("getDeviceJobSummary", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummary"), new ParameterDesc[]{__param107}, __param108, helperFaultDesc50, null);
        if (__oper104 instanceof Configurable) {
            ((Configurable)__oper104).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper104).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper104).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryResponse"));
            ((Configurable)__oper104).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobSummaryRequest"));
            ((Configurable)__oper104).setOption("outputName", "getDeviceJobSummaryResponse");
            ((Configurable)__oper104).setOption("inputName", "getDeviceJobSummaryRequest");
            ((Configurable)__oper104).setOption("buildNum", "o0445.08");
        }

        __oper104.setStyle(Style.WRAPPED);
        getDeviceJobSummary.add(__oper104);
        List getDeviceJobsFromQuery = new ArrayList();
        operations.put("getDeviceJobsFromQuery", getDeviceJobsFromQuery);
        OperationDesc __oper116 = null;
        // The same queryParm name and Query binding as countDeviceJobsFromQuery. The class is
        // already cached by then, so no second lookup happens.
        ParameterDesc __param119 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false);
        // The return is ArrayOfDeviceJob bound to DeviceJob[]. deviceJobArrayClass is first loaded
        // here and reused by the matching typeMappings entry.
        ParameterDesc __param120 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDeviceJob"), deviceJobArrayClass == null ? (deviceJobArrayClass = loadClass("[Lcom.syrerio.dms.api.DeviceJob;")) : deviceJobArrayClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc51 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper116 = new OperationDesc("getDeviceJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQuery"), new ParameterDesc[]{__param119}, __param120, helperFaultDesc51, null);
        if (__oper116 instanceof Configurable) {
            ((Configurable)__oper116).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper116).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper116).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryResponse"));
            ((Configurable)__oper116).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceJobsFromQueryRequest"));
            ((Configurable)__oper116).setOption("outputName", "getDeviceJobsFromQueryResponse");
            ((Configurable)__oper116).setOption("inputName", "getDeviceJobsFromQueryRequest");
            ((Configurable)__oper116).setOption("buildNum", "o0445.08");
        }

        __oper116.setStyle(Style.WRAPPED);
        getDeviceJobsFromQuery.add(__oper116);
        List getQueryAttributeNames = new ArrayList();
        operations.put("getQueryAttributeNames", getQueryAttributeNames);
        OperationDesc __oper128 = null;
        // Has the same no-input, String[] shape as getDeviceJobCompletionValues. It is a separate
        // descriptor with its own return element name.
        ParameterDesc __param131 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc52 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper128 = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), new ParameterDesc[0], __param131, helperFaultDesc52, null);
        if (__oper128 instanceof Configurable) {
            ((Configurable)__oper128).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper128).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper128).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable)__oper128).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable)__oper128).setOption("outputName", "getQueryAttributeNamesResponse");
            ((Configurable)__oper128).setOption("inputName", "getQueryAttributeNamesRequest");
            ((Configurable)__oper128).setOption("buildNum", "o0445.08");
        }

        __oper128.setStyle(Style.WRAPPED);
        getQueryAttributeNames.add(__oper128);
        List registerForJobCompletion = new ArrayList();
        operations.put("registerForJobCompletion", registerForJobCompletion);
        OperationDesc __oper144 = null;
        ParameterDesc __param147 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param148 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        // url is the only xsd:string parameter in the service and the only place stringClass is
        // loaded.
        ParameterDesc __param149 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false);
        // status is an array input typed ArrayOf_xsd_string, the same type that two operations use
        // as a return value.
        ParameterDesc __param150 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "status"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false);
        // Returns an xsd:long. The inputs are listed in call order: jobID, deviceID, url, status.
        ParameterDesc __param151 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc53 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper144 = new OperationDesc("registerForJobCompletion", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletion"), new ParameterDesc[]{__param147, __param148, __param149, __param150}, __param151, helperFaultDesc53, null);
        if (__oper144 instanceof Configurable) {
            ((Configurable)__oper144).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper144).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper144).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionResponse"));
            ((Configurable)__oper144).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobCompletionRequest"));
            ((Configurable)__oper144).setOption("outputName", "registerForJobCompletionResponse");
            ((Configurable)__oper144).setOption("inputName", "registerForJobCompletionRequest");
            ((Configurable)__oper144).setOption("buildNum", "o0445.08");
        }

        __oper144.setStyle(Style.WRAPPED);
        registerForJobCompletion.add(__oper144);
        List registerInteractiveJob = new ArrayList();
        operations.put("registerInteractiveJob", registerInteractiveJob);
        OperationDesc __oper160 = null;
        // registerInteractiveJob repeats the register parameter layout exactly. The two operations
        // differ only in names and message QNames.
        ParameterDesc __param163 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param164 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
        ParameterDesc __param165 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false);
        ParameterDesc __param166 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "status"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false);
        ParameterDesc __param167 = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        FaultDesc[] helperFaultDesc54 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        __oper160 = new OperationDesc("registerInteractiveJob", QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJob"), new ParameterDesc[]{__param163, __param164, __param165, __param166}, __param167, helperFaultDesc54, null);
        if (__oper160 instanceof Configurable) {
            ((Configurable)__oper160).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)__oper160).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerService"));
            ((Configurable)__oper160).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobResponse"));
            ((Configurable)__oper160).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerInteractiveJobRequest"));
            ((Configurable)__oper160).setOption("outputName", "registerInteractiveJobResponse");
            ((Configurable)__oper160).setOption("inputName", "registerInteractiveJobRequest");
            ((Configurable)__oper160).setOption("buildNum", "o0445.08");
        }

        __oper160.setStyle(Style.WRAPPED);
        registerInteractiveJob.add(__oper160);
        // The port entry is added while operationDescriptions is still the mutable HashMap. Doing
        // this after the wrap below would throw UnsupportedOperationException.
        operationDescriptions.put("DeviceJobManagerService", operations);
        // Replaces the field with a read-only view. The wrapped HashMap has no other reference
        // left, so the view is the only way to reach it.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Returns the per-port operation map, or null for any name other than
     * "DeviceJobManagerService". The map returned is the HashMap built during initialization, not
     * a read-only view.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map)operationDescriptions.get(portName);
    }

    /**
     * A two-level lookup that returns null rather than throwing when either the port or the
     * operation is unknown. For example, the port with "getDeviceJob" gives a one-element list,
     * while an unknown port gives null without touching the inner map.
     */
    public List getOperationDescriptions(String portName, String operationName) {
        Map operations = (Map)operationDescriptions.get(portName);
        // The null check is needed because an unknown port yields a null inner map. An unknown
        // operation name yields null from HashMap.get.
        return operations != null ? (List)operations.get(operationName) : null;
    }

    static {
        // Runs first, so the Class fields it fills are already set when initTypeMappings checks
        // them. If any class is missing, the NoClassDefFoundError from loadClass leaves this class
        // unusable, and later uses of it also fail.
        initOperationDescriptions();
        // Loads the five classes that no operation refers to: QueryClause, QueryExpression, their
        // arrays and DeviceManagerException. By the end of this call, all eleven Class fields are
        // set.
        initTypeMappings();
    }

    /**
     * Registers ten QName-to-class pairs, all in the target namespace except Element. QueryClause
     * and QueryExpression, with their arrays, appear only here and are never operation parameters.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // Uses the same null-check-then-load pattern as the operation descriptors, so each Class
        // field is resolved at most once.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"), queryClauseClass == null ? (queryClauseClass = loadClass("com.syrerio.dms.api.QueryClause")) : queryClauseClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"), queryExpressionClass == null ? (queryExpressionClass = loadClass("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryClass == null ? (queryClass = loadClass("com.syrerio.dms.api.Query")) : queryClass);
        // The key keeps the ">DeviceManagerException" local name that the FaultDesc entries use,
        // so the fault type and this mapping resolve to the same class.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), deviceManagerExceptionClass == null ? (deviceManagerExceptionClass = loadClass("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionClass);
        // The array types are loaded by JVM binary name, with a "[L" prefix and a ";" suffix,
        // which Class.forName accepts for object arrays.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression"), queryExpressionArrayClass == null ? (queryExpressionArrayClass = loadClass("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJob"), deviceJobClass == null ? (deviceJobClass = loadClass("com.syrerio.dms.api.DeviceJob")) : deviceJobClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause"), queryClauseArrayClass == null ? (queryClauseArrayClass = loadClass("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDeviceJob"), deviceJobArrayClass == null ? (deviceJobArrayClass = loadClass("[Lcom.syrerio.dms.api.DeviceJob;")) : deviceJobArrayClass);
        // The only key outside the target namespace. It matches the return type that
        // getDeviceJobStatus and getDeviceJobSummary declare.
        typeMappings.put(QNameTable.createQName("http://dom.w3c.org", "Element"), elementClass == null ? (elementClass = loadClass("org.w3c.dom.Element")) : elementClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass);
        // After this, getTypeMappings hands out a read-only view, and puts through it throw
        // UnsupportedOperationException.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Resolves a class or array binary name with the loader of this class, as
     * Class.forName(String) does. It is package-private and static, so other code in the package
     * can call it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converts the checked ClassNotFoundException into an Error, since the static
            // initializer cannot declare checked exceptions. An Error thrown during class
            // initialization propagates as is rather than being wrapped in
            // ExceptionInInitializerError. Only the message is kept, not the original exception as
            // a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
