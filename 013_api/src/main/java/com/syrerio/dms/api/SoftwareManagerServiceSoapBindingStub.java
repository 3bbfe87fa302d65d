/*
 * Turns calls on the software manager interface into literal, wrapped SOAP requests, using the web
 * services engine's client Stub as the base class. A static initializer builds one operation
 * descriptor per remote operation, with its element names, parameter and return types and its
 * single declared fault. The constructor binds the stub to a service, its engine and an endpoint
 * connection, and registers bean and array serializers. Each public method checks for an endpoint
 * and gets a call object from its synchronized helper, which clones a cached per-operation message
 * context. It then runs the call, rethrows a carried DeviceManagerException as that checked type,
 * and casts or converts the first returned value.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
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
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Each interface method hands transport to the base Stub, which supplies the inherited fields used
 * throughout: service, engine, cachedEndpoint, connection and messageContexts. After construction
 * an instance changes only the slots of messageContexts, filling each one the first time its
 * operation is called. The connection and endpoint stay as the constructor set them.
 */
public class SoftwareManagerServiceSoapBindingStub extends Stub implements com.syrerio.dms.api.SoftwareManagerService {
    /**
     * Operation descriptors are static and final. The static initializer fills them once, before
     * any stub instance exists, so every stub shares the same fifteen descriptors. Each helper
     * attaches its own descriptor to the prototype message context it creates.
     */
    private static final OperationDesc _getInstalledSoftwareOperation0;
    /**
     * Each index field names the slot in messageContexts that caches one operation's prototype
     * context. The values run from 0 to 14; they must stay distinct and below the array length the
     * constructor allocates. For example, _getSoftwareIndex12 is 12, so getSoftware fills and
     * reuses messageContexts[12]. A new operation needs both a new index and a larger array.
     * Otherwise it would overwrite another operation's prototype, or index past the end of the
     * array.
     */
    private int _getInstalledSoftwareIndex0 = 0;
    private static final OperationDesc _getQueryAttributeNamesOperation1;
    private int _getQueryAttributeNamesIndex1 = 1;
    private static final OperationDesc _getDeviceClassesForSoftwareTypeOperation2;
    private int _getDeviceClassesForSoftwareTypeIndex2 = 2;
    private static final OperationDesc _getJobTypesForSoftwareTypeOperation3;
    private int _getJobTypesForSoftwareTypeIndex3 = 3;
    private static final OperationDesc _getSoftwareTypesForDeviceClassOperation4;
    private int _getSoftwareTypesForDeviceClassIndex4 = 4;
    private static final OperationDesc _getSoftwareTypesOperation5;
    private int _getSoftwareTypesIndex5 = 5;
    private static final OperationDesc _getDeviceClassesOperation6;
    private int _getDeviceClassesIndex6 = 6;
    private static final OperationDesc _updateSoftwareOperation7;
    private int _updateSoftwareIndex7 = 7;
    private static final OperationDesc _createSoftwareOperation8;
    private int _createSoftwareIndex8 = 8;
    private static final OperationDesc _deleteSoftwareOperation9;
    private int _deleteSoftwareIndex9 = 9;
    private static final OperationDesc _countSoftwareFromQueryOperation10;
    private int _countSoftwareFromQueryIndex10 = 10;
    private static final OperationDesc _getSoftwareFromQueryOperation11;
    private int _getSoftwareFromQueryIndex11 = 11;
    private static final OperationDesc _getSoftwareOperation12;
    private int _getSoftwareIndex12 = 12;
    private static final OperationDesc _getBundleAttributesOperation13;
    private int _getBundleAttributesIndex13 = 13;
    private static final OperationDesc _getBundleSoftwareIDsToLoadOperation14;
    private int _getBundleSoftwareIDsToLoadIndex14 = 14;
    /**
     * Class caches are filled on first use by the conditional expressions that call loadClass.
     * Once a field is set, it is reused instead of looking the class up by name again. Each field
     * stays null until the static initializer, initTypeMapping or a result fallback first reaches
     * its expression, which is why every read repeats the same null test.
     */
    static Class deviceManagerExceptionType;
    /**
     * The serializer and deserializer factory classes are also resolved by name and cached. They
     * are then handed to BaseSerializerFactory and BaseDeserializerFactory, which build a factory
     * bound to a Java class and an XML type name.
     */
    static Class beanSerializerFactoryType;
    static Class beanDeserializerFactoryType;
    static Class queryClauseArrayType;
    static Class arraySerializerFactoryType;
    static Class arrayDeserializerFactoryType;
    static Class queryExpressionArrayType;
    static Class softwareArrayType;
    /**
     * Two caches cover arrays of longs: the boxed Long[] here and the primitive long[] on the next
     * line. initTypeMapping registers both under the same ArrayOf_xsd_long type name, while the
     * getBundleSoftwareIDsToLoad descriptors name only long[].
     */
    static Class longObjectArrayType;
    static Class longArrayType;
    static Class stringArrayType;
    static Class queryType;
    static Class queryClauseType;
    static Class queryExpressionType;
    static Class softwareType;
    static Class stringType;
    /**
     * HashMap is the Java class bound to the Map type of the xml-soap namespace. It serves both as
     * the return of getBundleAttributes and as the first argument of getBundleSoftwareIDsToLoad.
     */
    static Class hashMapType;

    static {
        // Every operation is built in the same four steps: parameter descriptors, a return
        // descriptor, the fault list, and finally the OperationDesc that joins them. Here the only
        // argument is an XML Schema long bound to the primitive long type. getInstalledSoftware
        // boxes device_id into a Long, because the argument array holds objects, and places it at
        // index 0 to line up with this descriptor's position.
        ParameterDesc[] getInstalledSoftwareParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // The return descriptor binds the response element to the ArrayOfSoftware type and the
        // Software[] class. The conditional fills softwareArrayType here for the first time, so
        // later descriptors and the fallback conversion in getInstalledSoftware read the same
        // cached Class.
        ParameterDesc getInstalledSoftwareResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"), softwareArrayType == null ? (softwareArrayType = loadClass("[Lcom.syrerio.dms.api.Software;")) : softwareArrayType, true, false, false, false, true, false);
        // DeviceManagerException is declared as the one fault this operation can return, tying its
        // element and type names to the Java class name. The public methods depend on this to get
        // a DeviceManagerException from getUserException when the server reports one. Every later
        // operation repeats this same fault list.
        FaultDesc[] getInstalledSoftwareFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // The OperationDesc combines the Java method name, the qualified operation element, the
        // parameters, the return and the faults. Its last argument is an empty SOAP action string,
        // the same empty value each helper sets as the SOAPActionURI of its message context.
        _getInstalledSoftwareOperation0 = new OperationDesc("getInstalledSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftware"), getInstalledSoftwareParams, getInstalledSoftwareResult, getInstalledSoftwareFaults, "");
        // The extra options are applied only when the descriptor implements Configurable;
        // otherwise the descriptor is used without them. They record the target namespace, the
        // port type, and the request and response message names. Those names follow the pattern of
        // the operation name plus Request or Response, and each later operation repeats the
        // pattern with its own name.
        if (_getInstalledSoftwareOperation0 instanceof Configurable) {
            ((Configurable) _getInstalledSoftwareOperation0).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getInstalledSoftwareOperation0).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getInstalledSoftwareOperation0).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareResponse"));
            ((Configurable) _getInstalledSoftwareOperation0).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareRequest"));
            ((Configurable) _getInstalledSoftwareOperation0).setOption("outputName", "getInstalledSoftwareResponse");
            ((Configurable) _getInstalledSoftwareOperation0).setOption("inputName", "getInstalledSoftwareRequest");
            ((Configurable) _getInstalledSoftwareOperation0).setOption("buildNum", "o0445.08");
        }
        // Literal use with wrapped style puts the arguments inside one request element named after
        // the operation. The empty encoding style that each helper sets on its context agrees with
        // literal use. Every operation in this block gets the same use and style.
        _getInstalledSoftwareOperation0.setUse(Use.LITERAL);
        _getInstalledSoftwareOperation0.setStyle(Style.WRAPPED);
        // Operations without arguments get an empty descriptor array rather than null. Their
        // public methods match it by passing an empty Object array.
        ParameterDesc[] getQueryAttributeNamesParams = new ParameterDesc[0];
        // String-array results use the ArrayOf_xsd_string type. stringArrayType is loaded here for
        // the first time, so the later string-list descriptors and their fallback conversions
        // reuse the cached String[] class.
        ParameterDesc getQueryAttributeNamesResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getQueryAttributeNamesFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getQueryAttributeNamesOperation1 = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), getQueryAttributeNamesParams, getQueryAttributeNamesResult, getQueryAttributeNamesFaults, "");
        if (_getQueryAttributeNamesOperation1 instanceof Configurable) {
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("outputName", "getQueryAttributeNamesResponse");
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("inputName", "getQueryAttributeNamesRequest");
            ((Configurable) _getQueryAttributeNamesOperation1).setOption("buildNum", "o0445.08");
        }
        _getQueryAttributeNamesOperation1.setUse(Use.LITERAL);
        _getQueryAttributeNamesOperation1.setStyle(Style.WRAPPED);
        // The sw_type argument is an XML Schema string bound to java.lang.String, and stringType
        // is loaded here for the first time. The same single-string parameter shape recurs in the
        // next two operations. Only the operation's wrapper element tells these requests apart on
        // the wire.
        ParameterDesc[] getDeviceClassesForSoftwareTypeParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "sw_type"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringType == null ? (stringType = loadClass("java.lang.String")) : stringType, false, false, false, false, true, false)};
        ParameterDesc getDeviceClassesForSoftwareTypeResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getDeviceClassesForSoftwareTypeFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceClassesForSoftwareTypeOperation2 = new OperationDesc("getDeviceClassesForSoftwareType", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareType"), getDeviceClassesForSoftwareTypeParams, getDeviceClassesForSoftwareTypeResult, getDeviceClassesForSoftwareTypeFaults, "");
        if (_getDeviceClassesForSoftwareTypeOperation2 instanceof Configurable) {
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeResponse"));
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeRequest"));
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("outputName", "getDeviceClassesForSoftwareTypeResponse");
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("inputName", "getDeviceClassesForSoftwareTypeRequest");
            ((Configurable) _getDeviceClassesForSoftwareTypeOperation2).setOption("buildNum", "o0445.08");
        }
        _getDeviceClassesForSoftwareTypeOperation2.setUse(Use.LITERAL);
        _getDeviceClassesForSoftwareTypeOperation2.setStyle(Style.WRAPPED);
        // This operation has the same sw_type element and String[] result as
        // getDeviceClassesForSoftwareType. Only the operation and message names differ, so copying
        // a block to add an operation means renaming all of them together.
        ParameterDesc[] getJobTypesForSoftwareTypeParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "sw_type"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringType == null ? (stringType = loadClass("java.lang.String")) : stringType, false, false, false, false, true, false)};
        ParameterDesc getJobTypesForSoftwareTypeResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getJobTypesForSoftwareTypeFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getJobTypesForSoftwareTypeOperation3 = new OperationDesc("getJobTypesForSoftwareType", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareType"), getJobTypesForSoftwareTypeParams, getJobTypesForSoftwareTypeResult, getJobTypesForSoftwareTypeFaults, "");
        if (_getJobTypesForSoftwareTypeOperation3 instanceof Configurable) {
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeResponse"));
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeRequest"));
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("outputName", "getJobTypesForSoftwareTypeResponse");
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("inputName", "getJobTypesForSoftwareTypeRequest");
            ((Configurable) _getJobTypesForSoftwareTypeOperation3).setOption("buildNum", "o0445.08");
        }
        _getJobTypesForSoftwareTypeOperation3.setUse(Use.LITERAL);
        _getJobTypesForSoftwareTypeOperation3.setStyle(Style.WRAPPED);
        // The argument element here is device_class, again a plain string. The response is another
        // ArrayOf_xsd_string mapped to String[].
        ParameterDesc[] getSoftwareTypesForDeviceClassParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_class"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringType == null ? (stringType = loadClass("java.lang.String")) : stringType, false, false, false, false, true, false)};
        ParameterDesc getSoftwareTypesForDeviceClassResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getSoftwareTypesForDeviceClassFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getSoftwareTypesForDeviceClassOperation4 = new OperationDesc("getSoftwareTypesForDeviceClass", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClass"), getSoftwareTypesForDeviceClassParams, getSoftwareTypesForDeviceClassResult, getSoftwareTypesForDeviceClassFaults, "");
        if (_getSoftwareTypesForDeviceClassOperation4 instanceof Configurable) {
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassResponse"));
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassRequest"));
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("outputName", "getSoftwareTypesForDeviceClassResponse");
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("inputName", "getSoftwareTypesForDeviceClassRequest");
            ((Configurable) _getSoftwareTypesForDeviceClassOperation4).setOption("buildNum", "o0445.08");
        }
        _getSoftwareTypesForDeviceClassOperation4.setUse(Use.LITERAL);
        _getSoftwareTypesForDeviceClassOperation4.setStyle(Style.WRAPPED);
        // There are no request parameters and the result is the string array type.
        // getSoftwareTypes supplies the empty Object array that matches.
        ParameterDesc[] getSoftwareTypesParams = new ParameterDesc[0];
        ParameterDesc getSoftwareTypesResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getSoftwareTypesFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getSoftwareTypesOperation5 = new OperationDesc("getSoftwareTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypes"), getSoftwareTypesParams, getSoftwareTypesResult, getSoftwareTypesFaults, "");
        if (_getSoftwareTypesOperation5 instanceof Configurable) {
            ((Configurable) _getSoftwareTypesOperation5).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getSoftwareTypesOperation5).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getSoftwareTypesOperation5).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesResponse"));
            ((Configurable) _getSoftwareTypesOperation5).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesRequest"));
            ((Configurable) _getSoftwareTypesOperation5).setOption("outputName", "getSoftwareTypesResponse");
            ((Configurable) _getSoftwareTypesOperation5).setOption("inputName", "getSoftwareTypesRequest");
            ((Configurable) _getSoftwareTypesOperation5).setOption("buildNum", "o0445.08");
        }
        _getSoftwareTypesOperation5.setUse(Use.LITERAL);
        _getSoftwareTypesOperation5.setStyle(Style.WRAPPED);
        // This operation has the same no-argument, string-array shape as getSoftwareTypes, bound
        // to the getDeviceClasses element and message names.
        ParameterDesc[] getDeviceClassesParams = new ParameterDesc[0];
        ParameterDesc getDeviceClassesResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType, true, false, false, false, true, false);
        FaultDesc[] getDeviceClassesFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceClassesOperation6 = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), getDeviceClassesParams, getDeviceClassesResult, getDeviceClassesFaults, "");
        if (_getDeviceClassesOperation6 instanceof Configurable) {
            ((Configurable) _getDeviceClassesOperation6).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getDeviceClassesOperation6).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getDeviceClassesOperation6).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
            ((Configurable) _getDeviceClassesOperation6).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
            ((Configurable) _getDeviceClassesOperation6).setOption("outputName", "getDeviceClassesResponse");
            ((Configurable) _getDeviceClassesOperation6).setOption("inputName", "getDeviceClassesRequest");
            ((Configurable) _getDeviceClassesOperation6).setOption("buildNum", "o0445.08");
        }
        _getDeviceClassesOperation6.setUse(Use.LITERAL);
        _getDeviceClassesOperation6.setStyle(Style.WRAPPED);
        // updateSoftware sends one Software bean, and softwareType is loaded here for the first
        // time. The same class and Software type name are registered as a bean pair in
        // initTypeMapping, which the type mapping uses to serialize this argument.
        ParameterDesc[] updateSoftwareParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Software"), softwareType == null ? (softwareType = loadClass("com.syrerio.dms.api.Software")) : softwareType, false, false, false, false, true, false)};
        // Both void operations use a return descriptor with no element name and the Void type,
        // unlike every value-returning operation. The public updateSoftware discards whatever
        // invoke returns, so nothing ever reads this result.
        ParameterDesc updateSoftwareResult = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] updateSoftwareFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _updateSoftwareOperation7 = new OperationDesc("updateSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftware"), updateSoftwareParams, updateSoftwareResult, updateSoftwareFaults, "");
        if (_updateSoftwareOperation7 instanceof Configurable) {
            ((Configurable) _updateSoftwareOperation7).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _updateSoftwareOperation7).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _updateSoftwareOperation7).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftwareResponse"));
            ((Configurable) _updateSoftwareOperation7).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftwareRequest"));
            ((Configurable) _updateSoftwareOperation7).setOption("outputName", "updateSoftwareResponse");
            ((Configurable) _updateSoftwareOperation7).setOption("inputName", "updateSoftwareRequest");
            ((Configurable) _updateSoftwareOperation7).setOption("buildNum", "o0445.08");
        }
        _updateSoftwareOperation7.setUse(Use.LITERAL);
        _updateSoftwareOperation7.setStyle(Style.WRAPPED);
        // createSoftware takes three arguments in a fixed order: the Software bean, then the uid
        // and pw strings. The Object array built in createSoftware lists the values in this same
        // order. If the order changed on one side only, for example with uid and pw swapped, each
        // value would be sent under the other's element name.
        ParameterDesc[] createSoftwareParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Software"), softwareType == null ? (softwareType = loadClass("com.syrerio.dms.api.Software")) : softwareType, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "uid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringType == null ? (stringType = loadClass("java.lang.String")) : stringType, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "pw"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringType == null ? (stringType = loadClass("java.lang.String")) : stringType, false, false, false, false, true, false)};
        // The new identifier comes back as an XML Schema long bound to the primitive long type.
        // The engine delivers it as an object, which is why createSoftware casts it to Long and
        // unboxes it.
        ParameterDesc createSoftwareResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        FaultDesc[] createSoftwareFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _createSoftwareOperation8 = new OperationDesc("createSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftware"), createSoftwareParams, createSoftwareResult, createSoftwareFaults, "");
        if (_createSoftwareOperation8 instanceof Configurable) {
            ((Configurable) _createSoftwareOperation8).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _createSoftwareOperation8).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _createSoftwareOperation8).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareResponse"));
            ((Configurable) _createSoftwareOperation8).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareRequest"));
            ((Configurable) _createSoftwareOperation8).setOption("outputName", "createSoftwareResponse");
            ((Configurable) _createSoftwareOperation8).setOption("inputName", "createSoftwareRequest");
            ((Configurable) _createSoftwareOperation8).setOption("buildNum", "o0445.08");
        }
        _createSoftwareOperation8.setUse(Use.LITERAL);
        _createSoftwareOperation8.setStyle(Style.WRAPPED);
        // The delete request sends a single softwareID long. deleteSoftware boxes it the same way
        // the other id-taking methods box their argument.
        ParameterDesc[] deleteSoftwareParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "softwareID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // This is the same nameless void return as updateSoftware; deleteSoftware never reads the
        // Vector that invoke yields.
        ParameterDesc deleteSoftwareResult = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] deleteSoftwareFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _deleteSoftwareOperation9 = new OperationDesc("deleteSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftware"), deleteSoftwareParams, deleteSoftwareResult, deleteSoftwareFaults, "");
        if (_deleteSoftwareOperation9 instanceof Configurable) {
            ((Configurable) _deleteSoftwareOperation9).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _deleteSoftwareOperation9).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _deleteSoftwareOperation9).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftwareResponse"));
            ((Configurable) _deleteSoftwareOperation9).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftwareRequest"));
            ((Configurable) _deleteSoftwareOperation9).setOption("outputName", "deleteSoftwareResponse");
            ((Configurable) _deleteSoftwareOperation9).setOption("inputName", "deleteSoftwareRequest");
            ((Configurable) _deleteSoftwareOperation9).setOption("buildNum", "o0445.08");
        }
        _deleteSoftwareOperation9.setUse(Use.LITERAL);
        _deleteSoftwareOperation9.setStyle(Style.WRAPPED);
        // The Query bean travels under the queryParm element. queryType is loaded here for the
        // first time and is shared with getSoftwareFromQuery, which sends the same element and
        // type.
        ParameterDesc[] countSoftwareFromQueryParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryType == null ? (queryType = loadClass("com.syrerio.dms.api.Query")) : queryType, false, false, false, false, true, false)};
        // The count is an XML Schema int on the primitive int type, so countSoftwareFromQuery
        // unboxes an Integer rather than a Long.
        ParameterDesc countSoftwareFromQueryResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, true, false, false, false, true, false);
        FaultDesc[] countSoftwareFromQueryFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _countSoftwareFromQueryOperation10 = new OperationDesc("countSoftwareFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQuery"), countSoftwareFromQueryParams, countSoftwareFromQueryResult, countSoftwareFromQueryFaults, "");
        if (_countSoftwareFromQueryOperation10 instanceof Configurable) {
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryResponse"));
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryRequest"));
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("outputName", "countSoftwareFromQueryResponse");
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("inputName", "countSoftwareFromQueryRequest");
            ((Configurable) _countSoftwareFromQueryOperation10).setOption("buildNum", "o0445.08");
        }
        _countSoftwareFromQueryOperation10.setUse(Use.LITERAL);
        _countSoftwareFromQueryOperation10.setStyle(Style.WRAPPED);
        // The request shape is the same as countSoftwareFromQuery. The two operations differ only
        // in their names and in returning a Software array instead of an int.
        ParameterDesc[] getSoftwareFromQueryParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryType == null ? (queryType = loadClass("com.syrerio.dms.api.Query")) : queryType, false, false, false, false, true, false)};
        // This result reuses the cached Software[] class and the ArrayOfSoftware type first set
        // for getInstalledSoftware.
        ParameterDesc getSoftwareFromQueryResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"), softwareArrayType == null ? (softwareArrayType = loadClass("[Lcom.syrerio.dms.api.Software;")) : softwareArrayType, true, false, false, false, true, false);
        FaultDesc[] getSoftwareFromQueryFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getSoftwareFromQueryOperation11 = new OperationDesc("getSoftwareFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQuery"), getSoftwareFromQueryParams, getSoftwareFromQueryResult, getSoftwareFromQueryFaults, "");
        if (_getSoftwareFromQueryOperation11 instanceof Configurable) {
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryResponse"));
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryRequest"));
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("outputName", "getSoftwareFromQueryResponse");
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("inputName", "getSoftwareFromQueryRequest");
            ((Configurable) _getSoftwareFromQueryOperation11).setOption("buildNum", "o0445.08");
        }
        _getSoftwareFromQueryOperation11.setUse(Use.LITERAL);
        _getSoftwareFromQueryOperation11.setStyle(Style.WRAPPED);
        // getSoftware takes one software_id long; getBundleAttributes uses the same element name
        // below.
        ParameterDesc[] getSoftwareParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // Unlike the query and device operations, this one returns a single Software bean rather
        // than an array, so getSoftware casts its result to Software.
        ParameterDesc getSoftwareResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "Software"), softwareType == null ? (softwareType = loadClass("com.syrerio.dms.api.Software")) : softwareType, true, false, false, false, true, false);
        FaultDesc[] getSoftwareFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getSoftwareOperation12 = new OperationDesc("getSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftware"), getSoftwareParams, getSoftwareResult, getSoftwareFaults, "");
        if (_getSoftwareOperation12 instanceof Configurable) {
            ((Configurable) _getSoftwareOperation12).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getSoftwareOperation12).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getSoftwareOperation12).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareResponse"));
            ((Configurable) _getSoftwareOperation12).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareRequest"));
            ((Configurable) _getSoftwareOperation12).setOption("outputName", "getSoftwareResponse");
            ((Configurable) _getSoftwareOperation12).setOption("inputName", "getSoftwareRequest");
            ((Configurable) _getSoftwareOperation12).setOption("buildNum", "o0445.08");
        }
        _getSoftwareOperation12.setUse(Use.LITERAL);
        _getSoftwareOperation12.setStyle(Style.WRAPPED);
        ParameterDesc[] getBundleAttributesParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // Bundle attributes come back as the xml-soap Map type, bound to java.util.HashMap.
        // hashMapType is loaded here for the first time, and getBundleAttributes casts its result
        // to that class.
        ParameterDesc getBundleAttributesResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesReturn"), (byte) 2, QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"), hashMapType == null ? (hashMapType = loadClass("java.util.HashMap")) : hashMapType, true, false, false, false, true, false);
        FaultDesc[] getBundleAttributesFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getBundleAttributesOperation13 = new OperationDesc("getBundleAttributes", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributes"), getBundleAttributesParams, getBundleAttributesResult, getBundleAttributesFaults, "");
        if (_getBundleAttributesOperation13 instanceof Configurable) {
            ((Configurable) _getBundleAttributesOperation13).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getBundleAttributesOperation13).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getBundleAttributesOperation13).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesResponse"));
            ((Configurable) _getBundleAttributesOperation13).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesRequest"));
            ((Configurable) _getBundleAttributesOperation13).setOption("outputName", "getBundleAttributesResponse");
            ((Configurable) _getBundleAttributesOperation13).setOption("inputName", "getBundleAttributesRequest");
            ((Configurable) _getBundleAttributesOperation13).setOption("buildNum", "o0445.08");
        }
        _getBundleAttributesOperation13.setUse(Use.LITERAL);
        _getBundleAttributesOperation13.setStyle(Style.WRAPPED);
        // There are two arguments, in order: the device attribute map under the deviceAttributes
        // element, then the id list as ArrayOf_xsd_long on the long[] class. The Java parameter is
        // named devAttributes, but only its position in the Object array links it to this
        // descriptor; the element name on the wire comes from here.
        ParameterDesc[] getBundleSoftwareIDsToLoadParams = {new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceAttributes"), (byte) 1, QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"), hashMapType == null ? (hashMapType = loadClass("java.util.HashMap")) : hashMapType, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "softwareIDs"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), longArrayType == null ? (longArrayType = loadClass("[J")) : longArrayType, false, false, false, false, true, false)};
        // The result reuses ArrayOf_xsd_long with long[], so getBundleSoftwareIDsToLoad casts to
        // long[]. If the value arrives as a Long[] instead, that cast throws ClassCastException
        // and the method's convert fallback runs, asking for long[].
        ParameterDesc getBundleSoftwareIDsToLoadResult = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), longArrayType == null ? (longArrayType = loadClass("[J")) : longArrayType, true, false, false, false, true, false);
        FaultDesc[] getBundleSoftwareIDsToLoadFaults = {new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getBundleSoftwareIDsToLoadOperation14 = new OperationDesc("getBundleSoftwareIDsToLoad", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoad"), getBundleSoftwareIDsToLoadParams, getBundleSoftwareIDsToLoadResult, getBundleSoftwareIDsToLoadFaults, "");
        if (_getBundleSoftwareIDsToLoadOperation14 instanceof Configurable) {
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadResponse"));
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadRequest"));
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("outputName", "getBundleSoftwareIDsToLoadResponse");
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("inputName", "getBundleSoftwareIDsToLoadRequest");
            ((Configurable) _getBundleSoftwareIDsToLoadOperation14).setOption("buildNum", "o0445.08");
        }
        // This is the last descriptor in the block. The index fields stop at 14 and the
        // constructor allocates 15 context slots, one per descriptor built here.
        _getBundleSoftwareIDsToLoadOperation14.setUse(Use.LITERAL);
        _getBundleSoftwareIDsToLoadOperation14.setStyle(Style.WRAPPED);
    }

    /**
     * Builds a stub in a fixed order: choose the service, take its engine, register type mappings,
     * record the endpoint, get the connection, then allocate the context cache. The endpoint may
     * be null here. In that case each public method throws NoEndPointException before it builds a
     * context or uses the connection.
     */
    public SoftwareManagerServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // With no service given, a new client Service of the engine is created so that the stub
        // can still obtain an engine and a connection.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            // A supplied service must be the engine's own client Service class, because the next
            // lines cast it to that type. Any other javax.xml.rpc Service implementation makes the
            // constructor throw ClassCastException.
            super.service = service;
        }
        // The engine is read from the service before any message context exists. Every
        // MessageContext the helpers create is built from super.engine.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type mappings are registered during construction, before any operation can be invoked,
        // so the bean and array factories are in place for the first request.
        this.initTypeMapping();
        super.cachedEndpoint = cachedEndpoint;
        // The connection is obtained once from the service for this endpoint. Every Invoke that
        // this stub's helpers create shares it.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
        // There are fifteen slots, one for each operation index from 0 to 14. They start null, and
        // each helper fills its own slot on first use.
        super.messageContexts = new MessageContext[15];
    }

    /**
     * Registers a serializer and deserializer factory pair for each bean and array type the
     * operations exchange. The mapping used is the one getTypeMapping returns for an empty
     * encoding key, the same empty string set as the encoding style on every context. Beans use
     * the bean factories with a class and a type name. Arrays use the array factories, which also
     * take the element name and the element type.
     */
    private void initTypeMapping() {
        TypeMapping tm = super.getTypeMapping("");
        // The locals are reused for one registration after another. Each block overwrites cls and
        // qname before building its factories, so a block can be moved only together with its own
        // assignments.
        QName qname = null;
        SerializerFactory beansf = null;
        DeserializerFactory beandf = null;
        SerializerFactory arraysf = null;
        DeserializerFactory arraydf = null;
        // DeviceManagerException is mapped as a bean under the ">DeviceManagerException" type
        // name, which every FaultDesc also names. The fault descriptors and this mapping thus
        // refer to the same class.
        Class cls = deviceManagerExceptionType == null ? (deviceManagerExceptionType = loadClass("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException");
        beansf = BaseSerializerFactory.createFactory(beanSerializerFactoryType == null ? (beanSerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryType, cls, qname);
        beandf = BaseDeserializerFactory.createFactory(beanDeserializerFactoryType == null ? (beanDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryType, cls, qname);
        // A pair is registered when at least one factory was created, so a type with only a
        // serializer or only a deserializer is still mapped. When both factories are null, the
        // type is left unregistered.
        if (beansf != null || beandf != null) {
            tm.register(cls, qname, beansf, beandf);
        }

        // QueryClause and QueryExpression arrays, and later their bean classes, are registered
        // even though no operation descriptor names them. The operations name only Query, so the
        // type mapping is the only place these classes are reachable from.
        cls = queryClauseArrayType == null ? (queryClauseArrayType = loadClass("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause");
        // For arrays of beans, the element name and the element type are the same qualified name,
        // here QueryClause. The string and long arrays below instead pair an element name in the
        // service namespace with an XML Schema built-in type.
        QName innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        QName innerType = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        // The array factories are built from the array class, the array type name, the element
        // name and the element type. That is two more arguments than the bean factories take.
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // QueryExpression[] follows the same bean-array pattern, with element name and element
        // type both QueryExpression.
        cls = queryExpressionArrayType == null ? (queryExpressionArrayType = loadClass("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression");
        innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        innerType = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // ArrayOfSoftware pairs Software[] with elements named and typed Software.
        // getInstalledSoftware and getSoftwareFromQuery both return this type.
        cls = softwareArrayType == null ? (softwareArrayType = loadClass("[Lcom.syrerio.dms.api.Software;")) : softwareArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware");
        innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        innerType = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // The boxed Long[] array is registered under ArrayOf_xsd_long. Its elements are named long
        // in the service namespace and typed as XML Schema long.
        cls = longObjectArrayType == null ? (longObjectArrayType = loadClass("[Ljava.lang.Long;")) : longObjectArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        innerType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // The primitive long[] is registered under the same ArrayOf_xsd_long name right after
        // Long[], so one type name has two Java classes in this mapping.
        // getBundleSoftwareIDsToLoad handles either outcome: a direct cast to long[], or the
        // convert fallback when the cast fails.
        cls = longArrayType == null ? (longArrayType = loadClass("[J")) : longArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        innerType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // String arrays map to ArrayOf_xsd_string, with elements named string in the service
        // namespace and typed as XML Schema string. Six operations return this type.
        cls = stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        innerQname = QNameTable.createQName("http://api.dms.syrerio.com", "string");
        innerType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        arraysf = BaseSerializerFactory.createFactory(arraySerializerFactoryType == null ? (arraySerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryType, cls, qname, innerQname, innerType);
        arraydf = BaseDeserializerFactory.createFactory(arrayDeserializerFactoryType == null ? (arrayDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryType, cls, qname, innerQname, innerType);
        if (arraysf != null || arraydf != null) {
            tm.register(cls, qname, arraysf, arraydf);
        }

        // Query is the bean that both query operations send as queryParm. Like every bean here, it
        // uses the bean factories with only the class and the type name.
        cls = queryType == null ? (queryType = loadClass("com.syrerio.dms.api.Query")) : queryType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "Query");
        beansf = BaseSerializerFactory.createFactory(beanSerializerFactoryType == null ? (beanSerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryType, cls, qname);
        beandf = BaseDeserializerFactory.createFactory(beanDeserializerFactoryType == null ? (beanDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryType, cls, qname);
        if (beansf != null || beandf != null) {
            tm.register(cls, qname, beansf, beandf);
        }

        // QueryClause is registered as a bean after its array type. Both pieces name the same
        // QueryClause type, so the array's element type has a bean mapping.
        cls = queryClauseType == null ? (queryClauseType = loadClass("com.syrerio.dms.api.QueryClause")) : queryClauseType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        beansf = BaseSerializerFactory.createFactory(beanSerializerFactoryType == null ? (beanSerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryType, cls, qname);
        beandf = BaseDeserializerFactory.createFactory(beanDeserializerFactoryType == null ? (beanDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryType, cls, qname);
        if (beansf != null || beandf != null) {
            tm.register(cls, qname, beansf, beandf);
        }

        // QueryExpression gets its bean mapping in the same way, matching the element type of the
        // ArrayOfQueryExpression registration above.
        cls = queryExpressionType == null ? (queryExpressionType = loadClass("com.syrerio.dms.api.QueryExpression")) : queryExpressionType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        beansf = BaseSerializerFactory.createFactory(beanSerializerFactoryType == null ? (beanSerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryType, cls, qname);
        beandf = BaseDeserializerFactory.createFactory(beanDeserializerFactoryType == null ? (beanDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryType, cls, qname);
        if (beansf != null || beandf != null) {
            tm.register(cls, qname, beansf, beandf);
        }

        // Software is the bean that updateSoftware and createSoftware send and getSoftware
        // returns. It is also the element type of the ArrayOfSoftware registration above.
        cls = softwareType == null ? (softwareType = loadClass("com.syrerio.dms.api.Software")) : softwareType;
        qname = QNameTable.createQName("http://api.dms.syrerio.com", "Software");
        beansf = BaseSerializerFactory.createFactory(beanSerializerFactoryType == null ? (beanSerializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryType, cls, qname);
        beandf = BaseDeserializerFactory.createFactory(beanDeserializerFactoryType == null ? (beanDeserializerFactoryType = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryType, cls, qname);
        if (beansf != null || beandf != null) {
            tm.register(cls, qname, beansf, beandf);
        }

    }

    /**
     * Builds the call object for getInstalledSoftware. The method is synchronized on the stub, so
     * two threads cannot both find slot 0 empty and each create a prototype; the first caller
     * creates and stores it, and later callers reuse it. Each call then works on a clone of that
     * prototype rather than on the stored object itself.
     */
    private synchronized Invoke _getgetInstalledSoftwareInvoke0(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getInstalledSoftwareIndex0];
        // The prototype is created only while the slot is still null, that is, on the first call
        // of this operation on this stub.
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            // The context is bound to this operation's descriptor, which gives it the parameters,
            // return and faults built in the static initializer.
            msgContext.setOperation(_getInstalledSoftwareOperation0);
            // SOAP action is switched on with an empty action URI, the same empty string the
            // OperationDesc holds. The empty encoding style agrees with the literal use set on the
            // descriptor.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // The base Stub's primeMessageContext runs once, before the prototype is stored. Every
            // later clone therefore starts from the primed state and is never primed again.
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getInstalledSoftwareIndex0] = msgContext;
        }

        MessageContext mc;
        try {
            // A CloneNotSupportedException is wrapped into a WebServicesFault by makeFault and
            // thrown from here, before any request is sent.
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        // The Invoke gets this stub, the shared connection, the cloned context and the argument
        // array, and the public method calls invoke on it at once.
        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Every public method follows the same path: refuse to run without an endpoint, build and run
     * an Invoke through its helper, rethrow a DeviceManagerException taken from a fault, then read
     * the first element of the returned Vector. Here the device id is boxed into a Long because
     * the argument array holds objects.
     */
    public Software[] getInstalledSoftware(long device_id) throws RemoteException, DeviceManagerException {
        // This check runs before any message context is built. A stub created with a null endpoint
        // fails here on every call with NoEndPointException.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                result = _getgetInstalledSoftwareInvoke0(new Object[]{new Long(device_id)}).invoke();
            } catch (WebServicesFault fault) {
                // When the fault carries a user exception of type DeviceManagerException, that
                // exception is thrown itself. Callers can then catch the checked type the
                // interface declares instead of a transport fault.
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                // Any other fault, including one with no user exception, is rethrown unchanged.
                throw fault;
            }

            try {
                // The first element of the result Vector is a ParamValue that holds the
                // deserialized return value. A direct cast to the expected type is tried first.
                return (Software[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                // If the cast or the read throws, the value goes to the base Stub's convert with
                // the wanted class. An empty Vector makes get(0) throw in both the try and the
                // catch, so that exception reaches the caller.
                return (Software[])super.convert(((ParamValue)result.get(0)).getValue(), softwareArrayType == null ? (softwareArrayType = loadClass("[Lcom.syrerio.dms.api.Software;")) : softwareArrayType);
            }
        }
    }

    /**
     * Uses the same lazy prototype and clone steps as the getInstalledSoftware helper, with slot 1
     * and the getQueryAttributeNames descriptor. The index field and the descriptor must belong to
     * the same operation. Otherwise the cached prototype would carry another operation's element
     * names.
     */
    private synchronized Invoke _getgetQueryAttributeNamesInvoke1(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getQueryAttributeNamesIndex1];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getQueryAttributeNamesOperation1);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getQueryAttributeNamesIndex1] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Takes no arguments, so it passes an empty Object array that matches the empty parameter
     * descriptor array.
     */
    public String[] getQueryAttributeNames() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The helper's synchronized section covers only building the Invoke. The invoke
                // call itself runs outside that lock.
                result = _getgetQueryAttributeNamesInvoke1(new Object[0]).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The result is cast to String[] first. The fallback converts to the cached
                // String[] class, which the static initializer has already filled by the time any
                // stub exists.
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper caches its prototype in slot 2 under the getDeviceClassesForSoftwareType
     * descriptor. Its synchronized lock is the stub itself, so it also waits while any other
     * helper of the same stub runs.
     */
    private synchronized Invoke _getgetDeviceClassesForSoftwareTypeInvoke2(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getDeviceClassesForSoftwareTypeIndex2];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getDeviceClassesForSoftwareTypeOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getDeviceClassesForSoftwareTypeIndex2] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends sw_type as the only argument and returns the String[] the server lists for it.
     */
    public String[] getDeviceClassesForSoftwareType(String sw_type) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // sw_type is placed as the only array element. A null sw_type is passed on as it
                // is, with no check in this method.
                result = _getgetDeviceClassesForSoftwareTypeInvoke2(new Object[]{sw_type}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper uses slot 3 with the getJobTypesForSoftwareType descriptor. Apart from the index
     * and the descriptor, it is the same code as every other helper, so a change to one usually
     * applies to all fifteen.
     */
    private synchronized Invoke _getgetJobTypesForSoftwareTypeInvoke3(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getJobTypesForSoftwareTypeIndex3];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getJobTypesForSoftwareTypeOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getJobTypesForSoftwareTypeIndex3] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Has the same request and result handling as getDeviceClassesForSoftwareType. Only the
     * helper, and so the operation sent, differs.
     */
    public String[] getJobTypesForSoftwareType(String sw_type) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The sw_type value is wrapped in a one-element array that matches the single
                // sw_type descriptor of this operation.
                result = _getgetJobTypesForSoftwareTypeInvoke3(new Object[]{sw_type}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper uses slot 4 with the getSoftwareTypesForDeviceClass descriptor.
     */
    private synchronized Invoke _getgetSoftwareTypesForDeviceClassInvoke4(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getSoftwareTypesForDeviceClassIndex4];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getSoftwareTypesForDeviceClassOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getSoftwareTypesForDeviceClassIndex4] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends device_class and returns the matching String[]. A fault without a
     * DeviceManagerException is thrown unchanged.
     */
    public String[] getSoftwareTypesForDeviceClass(String device_class) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The one-element array lines up with the device_class descriptor at position 0.
                result = _getgetSoftwareTypesForDeviceClassInvoke4(new Object[]{device_class}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper uses slot 5 with the getSoftwareTypes descriptor. On the first call it creates
     * and primes the prototype; on later calls it clones the one already stored.
     */
    private synchronized Invoke _getgetSoftwareTypesInvoke5(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getSoftwareTypesIndex5];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getSoftwareTypesOperation5);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getSoftwareTypesIndex5] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * A no-argument lookup that returns the full String[] of software types.
     */
    public String[] getSoftwareTypes() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The empty array matches the empty descriptor array of this operation.
                result = _getgetSoftwareTypesInvoke5(new Object[0]).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper uses slot 6 with the getDeviceClasses descriptor.
     */
    private synchronized Invoke _getgetDeviceClassesInvoke6(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getDeviceClassesIndex6];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getDeviceClassesOperation6);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getDeviceClassesIndex6] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * A no-argument lookup that returns the full String[] of device classes.
     */
    public String[] getDeviceClasses() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The empty argument array matches the empty descriptor array.
                result = _getgetDeviceClassesInvoke6(new Object[0]).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                return (String[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (String[])super.convert(((ParamValue)result.get(0)).getValue(), stringArrayType == null ? (stringArrayType = loadClass("[Ljava.lang.String;")) : stringArrayType);
            }
        }
    }

    /**
     * This helper uses slot 7 with the updateSoftware descriptor, whose return is the nameless
     * void descriptor.
     */
    private synchronized Invoke _getupdateSoftwareInvoke7(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._updateSoftwareIndex7];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_updateSoftwareOperation7);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._updateSoftwareIndex7] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * A void operation: once invoke completes without a fault, nothing is left to read, so the
     * method simply returns.
     */
    public void updateSoftware(Software software) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            try {
                // The Vector from invoke is dropped; only a thrown fault tells the caller the
                // update did not succeed.
                _getupdateSoftwareInvoke7(new Object[]{software}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                } else {
                    throw fault;
                }
            }
        }
    }

    /**
     * This helper uses slot 8 with the createSoftware descriptor and its three parameters.
     */
    private synchronized Invoke _getcreateSoftwareInvoke8(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._createSoftwareIndex8];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_createSoftwareOperation8);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._createSoftwareIndex8] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends the Software bean together with uid and pw as plain string arguments, and returns the
     * long that the server answers with.
     */
    public long createSoftware(Software software, String uid, String pw) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The array order software, uid, pw must match the three createSoftware parameter
                // descriptors, because values are paired with them by position.
                result = _getcreateSoftwareInvoke8(new Object[]{software, uid, pw}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The returned long arrives as a Long and is unboxed. If the value has another
                // type, the cast throws.
                return ((Long)((ParamValue)result.get(0)).getValue()).longValue();
            } catch (Exception e) {
                // The fallback asks convert for the primitive long class and still casts its
                // outcome to Long before calling longValue.
                return ((Long)super.convert(((ParamValue)result.get(0)).getValue(), Long.TYPE)).longValue();
            }
        }
    }

    /**
     * This helper uses slot 9 with the deleteSoftware descriptor.
     */
    private synchronized Invoke _getdeleteSoftwareInvoke9(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._deleteSoftwareIndex9];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_deleteSoftwareOperation9);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._deleteSoftwareIndex9] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends the id of the software to delete and returns nothing. Faults are unwrapped the same
     * way as in updateSoftware.
     */
    public void deleteSoftware(long softwareID) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            try {
                // softwareID is boxed into a Long; the Vector returned by invoke is not read.
                _getdeleteSoftwareInvoke9(new Object[]{new Long(softwareID)}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                } else {
                    throw fault;
                }
            }
        }
    }

    /**
     * This helper uses slot 10 with the countSoftwareFromQuery descriptor.
     */
    private synchronized Invoke _getcountSoftwareFromQueryInvoke10(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._countSoftwareFromQueryIndex10];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_countSoftwareFromQueryOperation10);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._countSoftwareFromQueryIndex10] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends queryParm and returns the int count the server reports for it.
     */
    public int countSoftwareFromQuery(Query queryParm) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                result = _getcountSoftwareFromQueryInvoke10(new Object[]{queryParm}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The count is unboxed from an Integer. If that cast throws, the fallback converts
                // to Integer.TYPE and casts the outcome back to Integer.
                return ((Integer)((ParamValue)result.get(0)).getValue()).intValue();
            } catch (Exception e) {
                return ((Integer)super.convert(((ParamValue)result.get(0)).getValue(), Integer.TYPE)).intValue();
            }
        }
    }

    /**
     * This helper uses slot 11 with the getSoftwareFromQuery descriptor.
     */
    private synchronized Invoke _getgetSoftwareFromQueryInvoke11(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getSoftwareFromQueryIndex11];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getSoftwareFromQueryOperation11);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getSoftwareFromQueryIndex11] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends the same queryParm element as countSoftwareFromQuery but returns the matching
     * Software[] itself.
     */
    public Software[] getSoftwareFromQuery(Query queryParm) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                result = _getgetSoftwareFromQueryInvoke11(new Object[]{queryParm}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The value is cast to Software[]. The fallback converts to the cached Software[]
                // class filled when the descriptors were built.
                return (Software[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (Software[])super.convert(((ParamValue)result.get(0)).getValue(), softwareArrayType == null ? (softwareArrayType = loadClass("[Lcom.syrerio.dms.api.Software;")) : softwareArrayType);
            }
        }
    }

    /**
     * This helper uses slot 12 with the getSoftware descriptor.
     */
    private synchronized Invoke _getgetSoftwareInvoke12(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getSoftwareIndex12];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getSoftwareOperation12);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getSoftwareIndex12] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Fetches one Software bean by id, boxing software_id for the argument array.
     */
    public Software getSoftware(long software_id) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                result = _getgetSoftwareInvoke12(new Object[]{new Long(software_id)}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The value is cast to a single Software. The fallback converts to the cached
                // Software class that is also registered as a bean in initTypeMapping.
                return (Software)((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (Software)super.convert(((ParamValue)result.get(0)).getValue(), softwareType == null ? (softwareType = loadClass("com.syrerio.dms.api.Software")) : softwareType);
            }
        }
    }

    /**
     * This helper uses slot 13 with the getBundleAttributes descriptor.
     */
    private synchronized Invoke _getgetBundleAttributesInvoke13(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getBundleAttributesIndex13];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getBundleAttributesOperation13);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getBundleAttributesIndex13] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Returns the attribute map for one software id as a HashMap, matching the Map return
     * descriptor.
     */
    public HashMap getBundleAttributes(long software_id) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                result = _getgetBundleAttributesInvoke13(new Object[]{new Long(software_id)}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The value is cast to HashMap, and otherwise converted to the cached HashMap
                // class. A map of another Map class therefore goes through convert.
                return (HashMap)((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (HashMap)super.convert(((ParamValue)result.get(0)).getValue(), hashMapType == null ? (hashMapType = loadClass("java.util.HashMap")) : hashMapType);
            }
        }
    }

    /**
     * This helper uses slot 14, the last slot of the 15-entry cache, with the
     * getBundleSoftwareIDsToLoad descriptor.
     */
    private synchronized Invoke _getgetBundleSoftwareIDsToLoadInvoke14(Object[] params) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[this._getBundleSoftwareIDsToLoadIndex14];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getBundleSoftwareIDsToLoadOperation14);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[this._getBundleSoftwareIDsToLoadIndex14] = msgContext;
        }

        MessageContext mc;
        try {
            mc = (MessageContext)msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, mc, params);
    }

    /**
     * Sends a device attribute map and an array of software ids, and returns the long[] of ids the
     * server selects.
     */
    public long[] getBundleSoftwareIDsToLoad(HashMap devAttributes, long[] softwareIDs) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector result = null;

            try {
                // The map comes first and the id array second, matching the deviceAttributes and
                // softwareIDs descriptors.
                result = _getgetBundleSoftwareIDsToLoadInvoke14(new Object[]{devAttributes, softwareIDs}).invoke();
            } catch (WebServicesFault fault) {
                Exception ex = fault.getUserException();
                if (ex != null && ex instanceof DeviceManagerException) {
                    throw (DeviceManagerException)ex;
                }

                throw fault;
            }

            try {
                // The value is cast to long[]. If it arrives as a Long[], which initTypeMapping
                // also registers under ArrayOf_xsd_long, the cast throws and convert is asked for
                // long[].
                return (long[])((ParamValue)result.get(0)).getValue();
            } catch (Exception e) {
                return (long[])super.convert(((ParamValue)result.get(0)).getValue(), longArrayType == null ? (longArrayType = loadClass("[J")) : longArrayType);
            }
        }
    }

    // Resolves a class by name for the lazily filled type caches above.
    static Class loadClass(String className) {
        // Class.forName with only a name uses the class loader of this stub class, so every class
        // named in the caches must be visible to that loader.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, which is an Error, so callers need no
            // checked exception handling. Thrown from the static initializer, it makes the whole
            // class fail to initialize.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
