/*
 * Client proxy that turns each DeviceManagerService call into a literal, wrapped SOAP request
 * through the web services engine, then maps the reply back to Java types. When the class loads,
 * the static block builds one OperationDesc per operation. The constructor binds the stub to a
 * Service, its engine and a connection for the endpoint, and registers the serializer factories
 * for the bean, array and DOM types the operations exchange. Each public method checks for an
 * endpoint and gets a cloned MessageContext from that operation's template, which is kept in
 * messageContexts at the slot named by its index field. It then invokes the call, unwraps
 * DeviceManagerException faults, and casts or converts the first reply value. The 31 index fields,
 * the 31 descriptors and the 31-slot array sized in the constructor must stay in step.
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
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

import org.w3c.dom.Element;

/**
 * SOAP binding stub for the device manager service: one operation descriptor
 * and its call index per operation.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements com.syrerio.dms.api.DeviceManagerService {

    /**
     * Static descriptor built once in the static block and shared by all stub instances. Each
     * operation pairs a descriptor like this with the int index field after it, which picks the
     * operation's slot in messageContexts.
     */
    private static final OperationDesc _createDeviceOperation0;
    /**
     * Slot 0 of messageContexts. The constructor sizes that array to 31, so each index from 0 to
     * 30 must be unique and below 31. A duplicate would make two operations share one cached
     * template, and a value of 31 or more would index past the end.
     */
    private int _createDeviceIndex0 =0;

    private static final OperationDesc _getNamedQueriesOperation1;
    private int _getNamedQueriesIndex1 =1;

    private static final OperationDesc _getNotificationTypesOperation2;
    private int _getNotificationTypesIndex2 =2;

    private static final OperationDesc _getDeviceFromNameOperation3;
    private int _getDeviceFromNameIndex3 =3;

    private static final OperationDesc _getDeviceClassesOperation4;
    private int _getDeviceClassesIndex4 =4;

    private static final OperationDesc _getInstalledSoftwareOperation5;
    private int _getInstalledSoftwareIndex5 =5;

    private static final OperationDesc _getGroupsForUserOperation6;
    private int _getGroupsForUserIndex6 =6;

    private static final OperationDesc _getNotificationAttributeChoicesOperation7;
    private int _getNotificationAttributeChoicesIndex7 =7;

    /**
     * Descriptor for updateDevice, one of the three void operations. The other two are
     * deleteDevice and deregisterForDeviceEvent.
     */
    private static final OperationDesc _updateDeviceOperation8;
    private int _updateDeviceIndex8 =8;

    private static final OperationDesc _countDevicesFromQueryOperation9;
    private int _countDevicesFromQueryIndex9 =9;

    private static final OperationDesc _deleteDeviceOperation10;
    private int _deleteDeviceIndex10 =10;

    private static final OperationDesc _getInventoryTableMetaDataOperation11;
    private int _getInventoryTableMetaDataIndex11 =11;

    private static final OperationDesc _getDeviceInventoryViewOperation12;
    private int _getDeviceInventoryViewIndex12 =12;

    private static final OperationDesc _getDeviceClassAttributeKeysOperation13;
    private int _getDeviceClassAttributeKeysIndex13 =13;

    private static final OperationDesc _getNotificationAttributeMetaDataOperation14;
    private int _getNotificationAttributeMetaDataIndex14 =14;

    private static final OperationDesc _getDevicesFromQueryOperation15;
    private int _getDevicesFromQueryIndex15 =15;

    private static final OperationDesc _getUsersInGroupOperation16;
    private int _getUsersInGroupIndex16 =16;

    private static final OperationDesc _getInventoryTableNamesOperation17;
    private int _getInventoryTableNamesIndex17 =17;

    /**
     * Descriptor for getDevice. It takes one long id and returns a Device bean, unlike
     * getDeviceFromName, which looks a device up by two strings.
     */
    private static final OperationDesc _getDeviceOperation18;
    private int _getDeviceIndex18 =18;

    private static final OperationDesc _lookupTranslatedStringOperation19;
    private int _lookupTranslatedStringIndex19 =19;

    private static final OperationDesc _getDeviceInventoryFromQueryOperation20;
    private int _getDeviceInventoryFromQueryIndex20 =20;

    private static final OperationDesc _getNotificationAttributeKeysOperation21;
    private int _getNotificationAttributeKeysIndex21 =21;

    private static final OperationDesc _getDeviceClassNotificationTypesOperation22;
    private int _getDeviceClassNotificationTypesIndex22 =22;

    private static final OperationDesc _getQueryAttributeNamesOperation23;
    private int _getQueryAttributeNamesIndex23 =23;

    private static final OperationDesc _getDevicesInGroupOperation24;
    private int _getDevicesInGroupIndex24 =24;

    private static final OperationDesc _getDeviceAttributeChoicesOperation25;
    private int _getDeviceAttributeChoicesIndex25 =25;

    private static final OperationDesc _getDeviceAttributeMetaDataOperation26;
    private int _getDeviceAttributeMetaDataIndex26 =26;

    private static final OperationDesc _getDeviceInventoryOperation27;
    private int _getDeviceInventoryIndex27 =27;

    private static final OperationDesc _deregisterForDeviceEventOperation28;
    private int _deregisterForDeviceEventIndex28 =28;

    private static final OperationDesc _registerForDeviceEventOperation29;
    private int _registerForDeviceEventIndex29 =29;

    /**
     * getNotificationStatus is the last of the 31 descriptors.
     */
    private static final OperationDesc _getNotificationStatusOperation30;
    /**
     * Index 30 is the highest slot, so it just fits the 31-element array created in the
     * constructor. Adding an operation means raising that array size as well.
     */
    private int _getNotificationStatusIndex30 =30;

    /**
     * Class caches filled lazily through the idiom x == null ? (x = class$(name)) : x, used
     * throughout. Each holds a Class that parameter descriptors, the type mapping or convert need.
     * They have no initializer, so values stored by the static block are not reset later during
     * class initialization.
     */
    static Class array$Lcom$tivoli$dms$api$Device;
    static Class array$Lcom$tivoli$dms$api$Software;
    /**
     * array$J caches long[], whose binary name is [J. getDevicesInGroup uses it for its result
     * descriptor, its convert fallback and its type mapping.
     */
    static Class array$J;
    /**
     * Caches String[], the Java side of ArrayOf_xsd_string. It is the most widely used cache in
     * this class, because most operations return string arrays.
     */
    static Class array$Ljava$lang$String;
    static Class class$com$tivoli$dms$api$Device;
    static Class class$com$tivoli$dms$api$Query;
    static Class class$org$w3c$dom$Element;
    static Class class$java$lang$String;

    static {
        // createDevice takes one input, the Device bean, given as element QName, schema type QName
        // and Java class. The Device class is loaded through class$ the first time it is needed
        // and cached for the later descriptors and the type mapping.
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, false, false, false, false, true, false)};
        // The result is a schema long bound to Long.TYPE, so the public method unboxes a Long.
        // This return descriptor differs from the input descriptors in its mode byte and in its
        // first boolean flag, which is true here.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        // This maps the DeviceManagerException fault to com.syrerio.dms.api.DeviceManagerException
        // by class name. The fault element and the fault type are each given twice, in the same
        // order, in this constructor. Every other operation repeats the same description except
        // getInventoryTableNames.
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // The Java name, the operation QName and the three arrays built just above go into one
        // descriptor. Later steps assign fresh arrays to params, returnParam and faults instead of
        // writing into these ones, so what this descriptor was given is left as it is.
        _createDeviceOperation0 = new OperationDesc("createDevice", QNameTable.createQName("http://api.dms.syrerio.com", "createDevice"), params, returnParam, faults, "");
        // The binding options are applied only when the descriptor implements Configurable. If it
        // does not, they are skipped without error, and only the use and style after the block are
        // set.
        if(_createDeviceOperation0 instanceof Configurable) {
            ((Configurable)_createDeviceOperation0).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_createDeviceOperation0).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_createDeviceOperation0).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceResponse"));
            ((Configurable)_createDeviceOperation0).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceRequest"));
            ((Configurable)_createDeviceOperation0).setOption("outputName", "createDeviceResponse");
            ((Configurable)_createDeviceOperation0).setOption("inputName", "createDeviceRequest");
            ((Configurable)_createDeviceOperation0).setOption("buildNum", "o0445.08");
        }

        // Use and style are set after construction for each descriptor in this block. All 31
        // operations are literal and wrapped, so a new operation has to set both to match the rest
        // of the binding.
        _createDeviceOperation0.setUse(Use.LITERAL);
        _createDeviceOperation0.setStyle(Style.WRAPPED);
        // getNamedQueries sends no arguments, so params becomes a zero-length array rather than
        // null. Its public method matches this with an empty Object array.
        params = new ParameterDesc[0];
        // The result maps the service's ArrayOf_xsd_string type to String[]. The
        // array$Ljava$lang$String cache is filled here on first use, and later operations read it
        // without calling class$.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // Built from the empty params array, the string-array return and a fresh one-element fault
        // list.
        _getNamedQueriesOperation1 = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), params, returnParam, faults, "");
        // The same option set follows for each operation; only the message QNames and names change
        // with the operation name.
        if(_getNamedQueriesOperation1 instanceof Configurable) {
            ((Configurable)_getNamedQueriesOperation1).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNamedQueriesOperation1).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNamedQueriesOperation1).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesResponse"));
            ((Configurable)_getNamedQueriesOperation1).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesRequest"));
            ((Configurable)_getNamedQueriesOperation1).setOption("outputName", "getNamedQueriesResponse");
            ((Configurable)_getNamedQueriesOperation1).setOption("inputName", "getNamedQueriesRequest");
            ((Configurable)_getNamedQueriesOperation1).setOption("buildNum", "o0445.08");
        }

        _getNamedQueriesOperation1.setUse(Use.LITERAL);
        _getNamedQueriesOperation1.setStyle(Style.WRAPPED);
        // getNotificationTypes also takes no input, and a new zero-length array is built for it
        // rather than reusing the previous one.
        params = new ParameterDesc[0];
        // Returns String[] like getNamedQueries. The string-array Class was cached two steps
        // earlier, so this ternary reads the field and does not call class$.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNotificationTypesOperation2 = new OperationDesc("getNotificationTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypes"), params, returnParam, faults, "");
        if(_getNotificationTypesOperation2 instanceof Configurable) {
            ((Configurable)_getNotificationTypesOperation2).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNotificationTypesOperation2).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNotificationTypesOperation2).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesResponse"));
            ((Configurable)_getNotificationTypesOperation2).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesRequest"));
            ((Configurable)_getNotificationTypesOperation2).setOption("outputName", "getNotificationTypesResponse");
            ((Configurable)_getNotificationTypesOperation2).setOption("inputName", "getNotificationTypesRequest");
            ((Configurable)_getNotificationTypesOperation2).setOption("buildNum", "o0445.08");
        }

        _getNotificationTypesOperation2.setUse(Use.LITERAL);
        _getNotificationTypesOperation2.setStyle(Style.WRAPPED);
        // Two string inputs, deviceName then deviceClassName, both bound to java.lang.String. The
        // String Class is loaded in the first of the two ternaries and read from the cache in the
        // second.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // The result is the Device bean, reusing the Device Class cached while describing
        // createDevice.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceFromNameOperation3 = new OperationDesc("getDeviceFromName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromName"), params, returnParam, faults, "");
        if(_getDeviceFromNameOperation3 instanceof Configurable) {
            ((Configurable)_getDeviceFromNameOperation3).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceFromNameOperation3).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceFromNameOperation3).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameResponse"));
            ((Configurable)_getDeviceFromNameOperation3).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameRequest"));
            ((Configurable)_getDeviceFromNameOperation3).setOption("outputName", "getDeviceFromNameResponse");
            ((Configurable)_getDeviceFromNameOperation3).setOption("inputName", "getDeviceFromNameRequest");
            ((Configurable)_getDeviceFromNameOperation3).setOption("buildNum", "o0445.08");
        }

        _getDeviceFromNameOperation3.setUse(Use.LITERAL);
        _getDeviceFromNameOperation3.setStyle(Style.WRAPPED);
        // getDeviceClasses takes no input and returns a string array, the same shape as
        // getNamedQueries and getNotificationTypes.
        params = new ParameterDesc[0];
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceClassesOperation4 = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), params, returnParam, faults, "");
        if(_getDeviceClassesOperation4 instanceof Configurable) {
            ((Configurable)_getDeviceClassesOperation4).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceClassesOperation4).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceClassesOperation4).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
            ((Configurable)_getDeviceClassesOperation4).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
            ((Configurable)_getDeviceClassesOperation4).setOption("outputName", "getDeviceClassesResponse");
            ((Configurable)_getDeviceClassesOperation4).setOption("inputName", "getDeviceClassesRequest");
            ((Configurable)_getDeviceClassesOperation4).setOption("buildNum", "o0445.08");
        }

        _getDeviceClassesOperation4.setUse(Use.LITERAL);
        _getDeviceClassesOperation4.setStyle(Style.WRAPPED);
        // The one deviceID input is a schema long bound to the primitive Long.TYPE. The public
        // method therefore boxes its long argument before putting it in the Object array.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // ArrayOfSoftware maps to Software[]. That array Class is loaded here and also used by
        // initTypeMapping for its array registration.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"), array$Lcom$tivoli$dms$api$Software == null?(array$Lcom$tivoli$dms$api$Software = class$("[Lcom.syrerio.dms.api.Software;")):array$Lcom$tivoli$dms$api$Software, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getInstalledSoftwareOperation5 = new OperationDesc("getInstalledSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftware"), params, returnParam, faults, "");
        if(_getInstalledSoftwareOperation5 instanceof Configurable) {
            ((Configurable)_getInstalledSoftwareOperation5).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getInstalledSoftwareOperation5).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getInstalledSoftwareOperation5).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareResponse"));
            ((Configurable)_getInstalledSoftwareOperation5).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareRequest"));
            ((Configurable)_getInstalledSoftwareOperation5).setOption("outputName", "getInstalledSoftwareResponse");
            ((Configurable)_getInstalledSoftwareOperation5).setOption("inputName", "getInstalledSoftwareRequest");
            ((Configurable)_getInstalledSoftwareOperation5).setOption("buildNum", "o0445.08");
        }

        _getInstalledSoftwareOperation5.setUse(Use.LITERAL);
        _getInstalledSoftwareOperation5.setStyle(Style.WRAPPED);
        // One string input, owner. The public method passes its user name argument in that single
        // slot.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "owner"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // Returns a string array, under the same ArrayOf_xsd_string type as the other
        // list-returning operations.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getGroupsForUserOperation6 = new OperationDesc("getGroupsForUser", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUser"), params, returnParam, faults, "");
        if(_getGroupsForUserOperation6 instanceof Configurable) {
            ((Configurable)_getGroupsForUserOperation6).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getGroupsForUserOperation6).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getGroupsForUserOperation6).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserResponse"));
            ((Configurable)_getGroupsForUserOperation6).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserRequest"));
            ((Configurable)_getGroupsForUserOperation6).setOption("outputName", "getGroupsForUserResponse");
            ((Configurable)_getGroupsForUserOperation6).setOption("inputName", "getGroupsForUserRequest");
            ((Configurable)_getGroupsForUserOperation6).setOption("buildNum", "o0445.08");
        }

        _getGroupsForUserOperation6.setUse(Use.LITERAL);
        _getGroupsForUserOperation6.setStyle(Style.WRAPPED);
        // Three inputs in order: parmKey and notificationType as strings, then device_id as a
        // schema long on Long.TYPE. The public method's Object array keeps that order and boxes
        // the long in the third slot.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNotificationAttributeChoicesOperation7 = new OperationDesc("getNotificationAttributeChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoices"), params, returnParam, faults, "");
        if(_getNotificationAttributeChoicesOperation7 instanceof Configurable) {
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesResponse"));
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesRequest"));
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("outputName", "getNotificationAttributeChoicesResponse");
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("inputName", "getNotificationAttributeChoicesRequest");
            ((Configurable)_getNotificationAttributeChoicesOperation7).setOption("buildNum", "o0445.08");
        }

        _getNotificationAttributeChoicesOperation7.setUse(Use.LITERAL);
        _getNotificationAttributeChoicesOperation7.setStyle(Style.WRAPPED);
        // updateDevice sends one Device bean under the element name device, the same input shape
        // as createDevice.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, false, false, false, false, true, false)};
        // A void result is described with a null element name, the engine's Void type QName,
        // Void.TYPE and a last flag of true. The public method therefore ignores whatever invoke
        // returns.
        returnParam = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _updateDeviceOperation8 = new OperationDesc("updateDevice", QNameTable.createQName("http://api.dms.syrerio.com", "updateDevice"), params, returnParam, faults, "");
        if(_updateDeviceOperation8 instanceof Configurable) {
            ((Configurable)_updateDeviceOperation8).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_updateDeviceOperation8).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_updateDeviceOperation8).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateDeviceResponse"));
            ((Configurable)_updateDeviceOperation8).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateDeviceRequest"));
            ((Configurable)_updateDeviceOperation8).setOption("outputName", "updateDeviceResponse");
            ((Configurable)_updateDeviceOperation8).setOption("inputName", "updateDeviceRequest");
            ((Configurable)_updateDeviceOperation8).setOption("buildNum", "o0445.08");
        }

        _updateDeviceOperation8.setUse(Use.LITERAL);
        _updateDeviceOperation8.setStyle(Style.WRAPPED);
        // The input is the Query bean under queryParm. The Query Class is loaded here on first use
        // and shared with getDevicesFromQuery and getDeviceInventoryFromQuery.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false)};
        // The count comes back as a schema int bound to Integer.TYPE. This is the only
        // int-returning operation in the stub, so its public method unboxes an Integer rather than
        // a Long.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _countDevicesFromQueryOperation9 = new OperationDesc("countDevicesFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQuery"), params, returnParam, faults, "");
        if(_countDevicesFromQueryOperation9 instanceof Configurable) {
            ((Configurable)_countDevicesFromQueryOperation9).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_countDevicesFromQueryOperation9).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_countDevicesFromQueryOperation9).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryResponse"));
            ((Configurable)_countDevicesFromQueryOperation9).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryRequest"));
            ((Configurable)_countDevicesFromQueryOperation9).setOption("outputName", "countDevicesFromQueryResponse");
            ((Configurable)_countDevicesFromQueryOperation9).setOption("inputName", "countDevicesFromQueryRequest");
            ((Configurable)_countDevicesFromQueryOperation9).setOption("buildNum", "o0445.08");
        }

        _countDevicesFromQueryOperation9.setUse(Use.LITERAL);
        _countDevicesFromQueryOperation9.setStyle(Style.WRAPPED);
        // deleteDevice takes one long, device_id. With the void return that follows, it has the
        // same shape as deregisterForDeviceEvent.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // The same void description as updateDevice: null element name, engine Void type and
        // Void.TYPE.
        returnParam = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _deleteDeviceOperation10 = new OperationDesc("deleteDevice", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDevice"), params, returnParam, faults, "");
        if(_deleteDeviceOperation10 instanceof Configurable) {
            ((Configurable)_deleteDeviceOperation10).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_deleteDeviceOperation10).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_deleteDeviceOperation10).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceResponse"));
            ((Configurable)_deleteDeviceOperation10).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceRequest"));
            ((Configurable)_deleteDeviceOperation10).setOption("outputName", "deleteDeviceResponse");
            ((Configurable)_deleteDeviceOperation10).setOption("inputName", "deleteDeviceRequest");
            ((Configurable)_deleteDeviceOperation10).setOption("buildNum", "o0445.08");
        }

        _deleteDeviceOperation10.setUse(Use.LITERAL);
        _deleteDeviceOperation10.setStyle(Style.WRAPPED);
        // One string input named deviceClassName. The public method puts its only String argument
        // in this slot.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // The result is bound to org.w3c.dom.Element, so the reply reaches the caller as a DOM
        // element. The Element Class is loaded here and reused by the other Element-returning
        // operations.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getInventoryTableMetaDataOperation11 = new OperationDesc("getInventoryTableMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaData"), params, returnParam, faults, "");
        if(_getInventoryTableMetaDataOperation11 instanceof Configurable) {
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataResponse"));
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataRequest"));
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("outputName", "getInventoryTableMetaDataResponse");
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("inputName", "getInventoryTableMetaDataRequest");
            ((Configurable)_getInventoryTableMetaDataOperation11).setOption("buildNum", "o0445.08");
        }

        _getInventoryTableMetaDataOperation11.setUse(Use.LITERAL);
        _getInventoryTableMetaDataOperation11.setStyle(Style.WRAPPED);
        // Two inputs: device_id as a long, then displayView as a string. The public method sends a
        // boxed Long followed by a String.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // Returns a DOM Element, described the same way as getInventoryTableMetaData's result.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceInventoryViewOperation12 = new OperationDesc("getDeviceInventoryView", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryView"), params, returnParam, faults, "");
        if(_getDeviceInventoryViewOperation12 instanceof Configurable) {
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewResponse"));
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewRequest"));
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("outputName", "getDeviceInventoryViewResponse");
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("inputName", "getDeviceInventoryViewRequest");
            ((Configurable)_getDeviceInventoryViewOperation12).setOption("buildNum", "o0445.08");
        }

        _getDeviceInventoryViewOperation12.setUse(Use.LITERAL);
        _getDeviceInventoryViewOperation12.setStyle(Style.WRAPPED);
        // One string input, deviceClassName, and a string-array result. Apart from the fault list,
        // this is the same shape as getInventoryTableNames.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceClassAttributeKeysOperation13 = new OperationDesc("getDeviceClassAttributeKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeys"), params, returnParam, faults, "");
        if(_getDeviceClassAttributeKeysOperation13 instanceof Configurable) {
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysResponse"));
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysRequest"));
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("outputName", "getDeviceClassAttributeKeysResponse");
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("inputName", "getDeviceClassAttributeKeysRequest");
            ((Configurable)_getDeviceClassAttributeKeysOperation13).setOption("buildNum", "o0445.08");
        }

        _getDeviceClassAttributeKeysOperation13.setUse(Use.LITERAL);
        _getDeviceClassAttributeKeysOperation13.setStyle(Style.WRAPPED);
        // notificationType is the only input. The result is a DOM Element, like the other
        // metadata-returning operations in this stub.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNotificationAttributeMetaDataOperation14 = new OperationDesc("getNotificationAttributeMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaData"), params, returnParam, faults, "");
        if(_getNotificationAttributeMetaDataOperation14 instanceof Configurable) {
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataResponse"));
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataRequest"));
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("outputName", "getNotificationAttributeMetaDataResponse");
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("inputName", "getNotificationAttributeMetaDataRequest");
            ((Configurable)_getNotificationAttributeMetaDataOperation14).setOption("buildNum", "o0445.08");
        }

        _getNotificationAttributeMetaDataOperation14.setUse(Use.LITERAL);
        _getNotificationAttributeMetaDataOperation14.setStyle(Style.WRAPPED);
        // Takes the Query bean under queryParm, the same input as countDevicesFromQuery, whose
        // Query Class it reuses from the cache.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false)};
        // ArrayOfDevice maps to Device[]. The array Class is loaded from its binary name on first
        // use, and initTypeMapping registers the array factories under this same QName.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDevice"), array$Lcom$tivoli$dms$api$Device == null?(array$Lcom$tivoli$dms$api$Device = class$("[Lcom.syrerio.dms.api.Device;")):array$Lcom$tivoli$dms$api$Device, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDevicesFromQueryOperation15 = new OperationDesc("getDevicesFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQuery"), params, returnParam, faults, "");
        if(_getDevicesFromQueryOperation15 instanceof Configurable) {
            ((Configurable)_getDevicesFromQueryOperation15).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDevicesFromQueryOperation15).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDevicesFromQueryOperation15).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryResponse"));
            ((Configurable)_getDevicesFromQueryOperation15).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryRequest"));
            ((Configurable)_getDevicesFromQueryOperation15).setOption("outputName", "getDevicesFromQueryResponse");
            ((Configurable)_getDevicesFromQueryOperation15).setOption("inputName", "getDevicesFromQueryRequest");
            ((Configurable)_getDevicesFromQueryOperation15).setOption("buildNum", "o0445.08");
        }

        _getDevicesFromQueryOperation15.setUse(Use.LITERAL);
        _getDevicesFromQueryOperation15.setStyle(Style.WRAPPED);
        // groupName is the single string input. getDevicesInGroup uses the same element name but
        // returns ids instead of user names.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "groupName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getUsersInGroupOperation16 = new OperationDesc("getUsersInGroup", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroup"), params, returnParam, faults, "");
        if(_getUsersInGroupOperation16 instanceof Configurable) {
            ((Configurable)_getUsersInGroupOperation16).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getUsersInGroupOperation16).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getUsersInGroupOperation16).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupResponse"));
            ((Configurable)_getUsersInGroupOperation16).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupRequest"));
            ((Configurable)_getUsersInGroupOperation16).setOption("outputName", "getUsersInGroupResponse");
            ((Configurable)_getUsersInGroupOperation16).setOption("inputName", "getUsersInGroupRequest");
            ((Configurable)_getUsersInGroupOperation16).setOption("buildNum", "o0445.08");
        }

        _getUsersInGroupOperation16.setUse(Use.LITERAL);
        _getUsersInGroupOperation16.setStyle(Style.WRAPPED);
        // One string input named deviceClassName, returning a string array like
        // getDeviceClassAttributeKeys.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        // No fault description is given for this operation. Its public method accordingly declares
        // only RemoteException and rethrows each WebServicesFault as it is.
        faults = new FaultDesc[0];
        _getInventoryTableNamesOperation17 = new OperationDesc("getInventoryTableNames", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNames"), params, returnParam, faults, "");
        if(_getInventoryTableNamesOperation17 instanceof Configurable) {
            ((Configurable)_getInventoryTableNamesOperation17).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getInventoryTableNamesOperation17).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getInventoryTableNamesOperation17).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesResponse"));
            ((Configurable)_getInventoryTableNamesOperation17).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesRequest"));
            ((Configurable)_getInventoryTableNamesOperation17).setOption("outputName", "getInventoryTableNamesResponse");
            ((Configurable)_getInventoryTableNamesOperation17).setOption("inputName", "getInventoryTableNamesRequest");
            ((Configurable)_getInventoryTableNamesOperation17).setOption("buildNum", "o0445.08");
        }

        _getInventoryTableNamesOperation17.setUse(Use.LITERAL);
        _getInventoryTableNamesOperation17.setStyle(Style.WRAPPED);
        // deviceID is a schema long on Long.TYPE, the same input as getInstalledSoftware.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // Returns the Device bean, the same result type as getDeviceFromName.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceOperation18 = new OperationDesc("getDevice", QNameTable.createQName("http://api.dms.syrerio.com", "getDevice"), params, returnParam, faults, "");
        if(_getDeviceOperation18 instanceof Configurable) {
            ((Configurable)_getDeviceOperation18).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceOperation18).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceOperation18).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceResponse"));
            ((Configurable)_getDeviceOperation18).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceRequest"));
            ((Configurable)_getDeviceOperation18).setOption("outputName", "getDeviceResponse");
            ((Configurable)_getDeviceOperation18).setOption("inputName", "getDeviceRequest");
            ((Configurable)_getDeviceOperation18).setOption("buildNum", "o0445.08");
        }

        _getDeviceOperation18.setUse(Use.LITERAL);
        _getDeviceOperation18.setStyle(Style.WRAPPED);
        // keys is a String[] input sent under ArrayOf_xsd_string, followed by resourceName as a
        // string. This is one of two operations with an array input; registerForDeviceEvent is the
        // other.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "keys"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "resourceName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // The result is also a String[], so the string-array Class serves both an input and the
        // return of this one operation.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _lookupTranslatedStringOperation19 = new OperationDesc("lookupTranslatedString", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedString"), params, returnParam, faults, "");
        if(_lookupTranslatedStringOperation19 instanceof Configurable) {
            ((Configurable)_lookupTranslatedStringOperation19).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_lookupTranslatedStringOperation19).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_lookupTranslatedStringOperation19).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringResponse"));
            ((Configurable)_lookupTranslatedStringOperation19).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringRequest"));
            ((Configurable)_lookupTranslatedStringOperation19).setOption("outputName", "lookupTranslatedStringResponse");
            ((Configurable)_lookupTranslatedStringOperation19).setOption("inputName", "lookupTranslatedStringRequest");
            ((Configurable)_lookupTranslatedStringOperation19).setOption("buildNum", "o0445.08");
        }

        _lookupTranslatedStringOperation19.setUse(Use.LITERAL);
        _lookupTranslatedStringOperation19.setStyle(Style.WRAPPED);
        // Two inputs, the Query bean under queryParm and then displayView as a string, so the
        // public method sends a Query followed by a String.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // Returns a DOM Element, described like the other inventory results.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceInventoryFromQueryOperation20 = new OperationDesc("getDeviceInventoryFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQuery"), params, returnParam, faults, "");
        if(_getDeviceInventoryFromQueryOperation20 instanceof Configurable) {
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryResponse"));
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryRequest"));
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("outputName", "getDeviceInventoryFromQueryResponse");
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("inputName", "getDeviceInventoryFromQueryRequest");
            ((Configurable)_getDeviceInventoryFromQueryOperation20).setOption("buildNum", "o0445.08");
        }

        _getDeviceInventoryFromQueryOperation20.setUse(Use.LITERAL);
        _getDeviceInventoryFromQueryOperation20.setStyle(Style.WRAPPED);
        // notificationType is the single string input, as for getNotificationAttributeMetaData,
        // but this operation returns a string array, not an Element.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNotificationAttributeKeysOperation21 = new OperationDesc("getNotificationAttributeKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeys"), params, returnParam, faults, "");
        if(_getNotificationAttributeKeysOperation21 instanceof Configurable) {
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysResponse"));
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysRequest"));
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("outputName", "getNotificationAttributeKeysResponse");
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("inputName", "getNotificationAttributeKeysRequest");
            ((Configurable)_getNotificationAttributeKeysOperation21).setOption("buildNum", "o0445.08");
        }

        _getNotificationAttributeKeysOperation21.setUse(Use.LITERAL);
        _getNotificationAttributeKeysOperation21.setStyle(Style.WRAPPED);
        // One string input, deviceClassName, returning a string array.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceClassNotificationTypesOperation22 = new OperationDesc("getDeviceClassNotificationTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypes"), params, returnParam, faults, "");
        if(_getDeviceClassNotificationTypesOperation22 instanceof Configurable) {
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesResponse"));
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesRequest"));
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("outputName", "getDeviceClassNotificationTypesResponse");
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("inputName", "getDeviceClassNotificationTypesRequest");
            ((Configurable)_getDeviceClassNotificationTypesOperation22).setOption("buildNum", "o0445.08");
        }

        _getDeviceClassNotificationTypesOperation22.setUse(Use.LITERAL);
        _getDeviceClassNotificationTypesOperation22.setStyle(Style.WRAPPED);
        // The single string input is named tableName; the result is a string array.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "tableName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getQueryAttributeNamesOperation23 = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), params, returnParam, faults, "");
        if(_getQueryAttributeNamesOperation23 instanceof Configurable) {
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("outputName", "getQueryAttributeNamesResponse");
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("inputName", "getQueryAttributeNamesRequest");
            ((Configurable)_getQueryAttributeNamesOperation23).setOption("buildNum", "o0445.08");
        }

        _getQueryAttributeNamesOperation23.setUse(Use.LITERAL);
        _getQueryAttributeNamesOperation23.setStyle(Style.WRAPPED);
        // groupName is the single string input, shared in name with getUsersInGroup.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "groupName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // ArrayOf_xsd_long is bound to long[] through the array$J cache. The type mapping
        // registers both long[] and Long[] under this QName, and this descriptor uses the
        // primitive form.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), array$J == null?(array$J = class$("[J")):array$J, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDevicesInGroupOperation24 = new OperationDesc("getDevicesInGroup", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroup"), params, returnParam, faults, "");
        if(_getDevicesInGroupOperation24 instanceof Configurable) {
            ((Configurable)_getDevicesInGroupOperation24).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDevicesInGroupOperation24).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDevicesInGroupOperation24).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupResponse"));
            ((Configurable)_getDevicesInGroupOperation24).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupRequest"));
            ((Configurable)_getDevicesInGroupOperation24).setOption("outputName", "getDevicesInGroupResponse");
            ((Configurable)_getDevicesInGroupOperation24).setOption("inputName", "getDevicesInGroupRequest");
            ((Configurable)_getDevicesInGroupOperation24).setOption("buildNum", "o0445.08");
        }

        _getDevicesInGroupOperation24.setUse(Use.LITERAL);
        _getDevicesInGroupOperation24.setStyle(Style.WRAPPED);
        // Three inputs: parmKey, deviceClassName and device_id, typed string, string and long. The
        // pattern matches getNotificationAttributeChoices, with deviceClassName in second place.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceAttributeChoicesOperation25 = new OperationDesc("getDeviceAttributeChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoices"), params, returnParam, faults, "");
        if(_getDeviceAttributeChoicesOperation25 instanceof Configurable) {
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesResponse"));
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesRequest"));
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("outputName", "getDeviceAttributeChoicesResponse");
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("inputName", "getDeviceAttributeChoicesRequest");
            ((Configurable)_getDeviceAttributeChoicesOperation25).setOption("buildNum", "o0445.08");
        }

        _getDeviceAttributeChoicesOperation25.setUse(Use.LITERAL);
        _getDeviceAttributeChoicesOperation25.setStyle(Style.WRAPPED);
        // deviceClassName is the single string input, and the result is a DOM Element.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceAttributeMetaDataOperation26 = new OperationDesc("getDeviceAttributeMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaData"), params, returnParam, faults, "");
        if(_getDeviceAttributeMetaDataOperation26 instanceof Configurable) {
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataResponse"));
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataRequest"));
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("outputName", "getDeviceAttributeMetaDataResponse");
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("inputName", "getDeviceAttributeMetaDataRequest");
            ((Configurable)_getDeviceAttributeMetaDataOperation26).setOption("buildNum", "o0445.08");
        }

        _getDeviceAttributeMetaDataOperation26.setUse(Use.LITERAL);
        _getDeviceAttributeMetaDataOperation26.setStyle(Style.WRAPPED);
        // device_id is a long input, the same as deleteDevice and getNotificationStatus.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // Returns a DOM Element, so getDeviceInventory hands back the reply element directly.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getDeviceInventoryOperation27 = new OperationDesc("getDeviceInventory", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventory"), params, returnParam, faults, "");
        if(_getDeviceInventoryOperation27 instanceof Configurable) {
            ((Configurable)_getDeviceInventoryOperation27).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getDeviceInventoryOperation27).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getDeviceInventoryOperation27).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryResponse"));
            ((Configurable)_getDeviceInventoryOperation27).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryRequest"));
            ((Configurable)_getDeviceInventoryOperation27).setOption("outputName", "getDeviceInventoryResponse");
            ((Configurable)_getDeviceInventoryOperation27).setOption("inputName", "getDeviceInventoryRequest");
            ((Configurable)_getDeviceInventoryOperation27).setOption("buildNum", "o0445.08");
        }

        _getDeviceInventoryOperation27.setUse(Use.LITERAL);
        _getDeviceInventoryOperation27.setStyle(Style.WRAPPED);
        // notification_id is a single long input. Its public method boxes the long it receives
        // into this slot.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // The third void return in this block, described exactly like those of updateDevice and
        // deleteDevice.
        returnParam = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _deregisterForDeviceEventOperation28 = new OperationDesc("deregisterForDeviceEvent", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEvent"), params, returnParam, faults, "");
        if(_deregisterForDeviceEventOperation28 instanceof Configurable) {
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEventResponse"));
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEventRequest"));
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("outputName", "deregisterForDeviceEventResponse");
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("inputName", "deregisterForDeviceEventRequest");
            ((Configurable)_deregisterForDeviceEventOperation28).setOption("buildNum", "o0445.08");
        }

        _deregisterForDeviceEventOperation28.setUse(Use.LITERAL);
        _deregisterForDeviceEventOperation28.setStyle(Style.WRAPPED);
        // Three inputs: deviceClassName and url as strings, then eventTypes as a String[] under
        // ArrayOf_xsd_string. The public method's Object array carries two Strings and a String[]
        // in that order.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "eventTypes"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, false, false, false, false, true, false)};
        // Returns a schema long on Long.TYPE. createDevice is the only other operation with a long
        // result.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _registerForDeviceEventOperation29 = new OperationDesc("registerForDeviceEvent", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEvent"), params, returnParam, faults, "");
        if(_registerForDeviceEventOperation29 instanceof Configurable) {
            ((Configurable)_registerForDeviceEventOperation29).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_registerForDeviceEventOperation29).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_registerForDeviceEventOperation29).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventResponse"));
            ((Configurable)_registerForDeviceEventOperation29).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventRequest"));
            ((Configurable)_registerForDeviceEventOperation29).setOption("outputName", "registerForDeviceEventResponse");
            ((Configurable)_registerForDeviceEventOperation29).setOption("inputName", "registerForDeviceEventRequest");
            ((Configurable)_registerForDeviceEventOperation29).setOption("buildNum", "o0445.08");
        }

        _registerForDeviceEventOperation29.setUse(Use.LITERAL);
        _registerForDeviceEventOperation29.setStyle(Style.WRAPPED);
        // device_id is the single long input.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // The result is a DOM Element, read back by the public method with the same
        // cast-then-convert steps as the other Element operations.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusReturn"), (byte)2, QNameTable.createQName("http://dom.w3c.org", "Element"), class$org$w3c$dom$Element == null?(class$org$w3c$dom$Element = class$("org.w3c.dom.Element")):class$org$w3c$dom$Element, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNotificationStatusOperation30 = new OperationDesc("getNotificationStatus", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatus"), params, returnParam, faults, "");
        if(_getNotificationStatusOperation30 instanceof Configurable) {
            ((Configurable)_getNotificationStatusOperation30).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_getNotificationStatusOperation30).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_getNotificationStatusOperation30).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusResponse"));
            ((Configurable)_getNotificationStatusOperation30).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusRequest"));
            ((Configurable)_getNotificationStatusOperation30).setOption("outputName", "getNotificationStatusResponse");
            ((Configurable)_getNotificationStatusOperation30).setOption("inputName", "getNotificationStatusRequest");
            ((Configurable)_getNotificationStatusOperation30).setOption("buildNum", "o0445.08");
        }

        _getNotificationStatusOperation30.setUse(Use.LITERAL);
        // Once this runs, all 31 static final descriptors have been assigned. Java requires each
        // to be assigned exactly once in this block, so adding or removing an operation means
        // editing its field and its step here together.
        _getNotificationStatusOperation30.setStyle(Style.WRAPPED);
    }

    /**
     * Builds a stub for one endpoint. A null service makes the stub create its own, and a null
     * endpoint is accepted here but makes each operation throw NoEndPointException.
     */
    public DeviceManagerServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // With no Service supplied, a new engine client Service is created, and the engine and
        // connection are then taken from it.
        if(service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            // A Service passed in must be the engine's client Service class, because the next
            // steps cast to it. Any other javax.xml.rpc.Service implementation fails there with a
            // ClassCastException.
            super.service = service;
        }

        // The engine is read from the Service before any MessageContext exists. Each template the
        // helpers build later is bound to this engine.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type registration runs once per stub, after service and engine are set and before the
        // endpoint and connection are stored.
        this.initTypeMapping();
        // The endpoint is stored as given. Each public method tests this field first and throws
        // NoEndPointException when it is null.
        super.cachedEndpoint = cachedEndpoint;
        // The connection for this endpoint is fetched once here, and each Invoke built by the
        // helpers reuses it.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
        // One slot per operation index, 0 to 30, all null until that operation is first called on
        // this stub.
        super.messageContexts = new MessageContext[31];
    }

    /**
     * Class caches used only by initTypeMapping, filled lazily by the same class$ idiom as the
     * caches declared before the static block.
     */
    static Class class$com$tivoli$dms$api$DeviceManagerException;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
    static Class array$Lcom$tivoli$dms$api$QueryClause;
    static Class array$Lcom$tivoli$dms$api$QueryExpression;
    static Class array$Ljava$lang$Long;
    static Class class$com$tivoli$dms$api$QueryClause;
    static Class class$com$tivoli$dms$api$QueryExpression;
    static Class class$com$tivoli$dms$api$Software;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ElementSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory;

    // Registers serializer and deserializer factories for the service's bean, array and element types.
    private void initTypeMapping() {
        TypeMapping tm;
        // All fourteen registrations that follow write into this one TypeMapping, obtained from
        // the Stub base.
        tm = super.getTypeMapping("");
        // cls holds the Java class being registered and cls2 the factory class. These, the three
        // QNames and both factories are reused from one registration to the next, so each block
        // must reassign every value it passes on.
        java.lang.Class cls = null;
        DeserializerFactory df = null;
        QName qName = null;
        QName qName3 = null;
        QName qName4 = null;
        SerializerFactory sf;
        java.lang.Class cls2;
        // DeviceManagerException is registered as a bean under the '>'-prefixed QName. The fault
        // descriptors in the static block list that same QName first, so both places name the
        // exception type the same way.
        if (class$com$tivoli$dms$api$DeviceManagerException == null) {
            cls = (class$com$tivoli$dms$api$DeviceManagerException = class$("com.syrerio.dms.api.DeviceManagerException"));
        } else {
            cls = class$com$tivoli$dms$api$DeviceManagerException;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        // The three-argument createFactory builds a bean serializer factory for cls under qName.
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        // The deserializer factory is built the same way, from the bean deserializer factory
        // class.
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        // A pair is registered when at least one factory was built. If createFactory returns null
        // for both, the type is skipped rather than registered with two nulls.
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // Device[] is registered under ArrayOfDevice, the result type of getDevicesFromQuery.
        if (array$Lcom$tivoli$dms$api$Device == null) {
            cls = (array$Lcom$tivoli$dms$api$Device = class$("[Lcom.syrerio.dms.api.Device;"));
        } else {
            cls = array$Lcom$tivoli$dms$api$Device;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDevice");
        // For bean arrays, both component QNames name the bean type itself, Device here.
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "Device");
        qName3 = QNameTable.createQName("http://api.dms.syrerio.com", "Device");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        // The five-argument form adds the two component QNames to the array type QName and the
        // Java class.
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        // The array deserializer factory is built from the same five values, so serializing and
        // deserializing agree on type and component names.
        df = BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // QueryClause[] under ArrayOfQueryClause. No descriptor in the static block names this
        // type directly.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // QueryExpression[] under ArrayOfQueryExpression, registered with the same array factories
        // and with the bean name as both component QNames.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // Software[] under ArrayOfSoftware, the result type of getInstalledSoftware.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2,cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // Long[] is registered under ArrayOf_xsd_long, the same type QName that long[] receives
        // next.
        if (array$Ljava$lang$Long == null) {
            cls = (array$Ljava$lang$Long = class$("[Ljava.lang.Long;"));
        } else {
            cls = array$Ljava$lang$Long;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        // Unlike the bean arrays, the two component QNames differ here: the first is long in the
        // service namespace, the second is long in the XML Schema namespace.
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // long[] is registered under the same ArrayOf_xsd_long QName right after Long[], with
        // identical component QNames. This Class is the one getDevicesInGroup's descriptor names.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // String[] under ArrayOf_xsd_string, the type used by most results and by the keys and
        // eventTypes inputs.
        if (array$Ljava$lang$String == null) {
            cls = (array$Ljava$lang$String = class$("[Ljava.lang.String;"));
        } else {
            cls = array$Ljava$lang$String;
        }
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        // As with the long arrays, the component QNames pair string in the service namespace with
        // string in the XML Schema namespace.
        qName4 = QNameTable.createQName("http://api.dms.syrerio.com", "string");
        qName3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArraySerializerFactory;
        }
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ArrayDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName, qName4, qName3);
        if (sf != null || df != null) {
            tm.register(cls,qName, sf, df);
        }
        // Device is registered as a bean under its own QName. This covers createDevice and
        // updateDevice inputs and the getDevice and getDeviceFromName results.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // The Query bean, sent by the three query-taking operations.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // The QueryClause bean, registered alongside its array type from earlier.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // The QueryExpression bean, registered alongside its array type.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // The Software bean, the element type of the ArrayOfSoftware registration.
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
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
        // org.w3c.dom.Element is the last registration. It is bound to the DOM Element QName used
        // by every Element-returning descriptor.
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
        // Element values use the element serializer factories rather than the bean ones, so DOM
        // results such as getDeviceInventory's are written and read as elements.
        sf = BaseSerializerFactory.createFactory(cls2, cls, qName);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory == null) {
            cls2 = (class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory"));
        } else {
            cls2 = class$com$ibm$ws$webservices$engine$encoding$ser$ElementDeserializerFactory;
        }
        df = BaseDeserializerFactory.createFactory(cls2, cls, qName);
        if (sf != null || df != null) {
            tm.register(cls, qName, sf, df);
        }
    }

    // Each operation keeps a primed template context; every call works on a clone of it.
    private synchronized Stub.Invoke _getcreateDeviceInvoke0(Object[] arguments) throws WebServicesFault {

        // Slot _createDeviceIndex0, which is 0, holds this operation's template. It is null until
        // the first call on this stub instance.
        MessageContext mc = super.messageContexts[_createDeviceIndex0];

        // The first call builds the template while holding this method's lock, so concurrent first
        // calls on one stub cannot both create and store one. Later calls skip straight to the
        // clone.
        if (mc == null) {
            // The template is bound to the engine taken from the Service in the constructor.
            mc = new MessageContext(super.engine);
            // Attaching the static descriptor gives the context its parameter, return and fault
            // descriptions and its literal, wrapped binding.
            mc.setOperation(_createDeviceOperation0);
            // SOAPAction use is switched on for this operation, and the action URI is set on the
            // following line.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // The engine properties named send_type_attr and sendMultiRefs are set to FALSE on the
            // template, before it is cloned for any call.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The Stub base primes the context before it is stored, so whatever priming sets is
            // present in every later clone.
            super.primeMessageContext(mc);
            // Stored only after full configuration. If priming throws, the slot stays null and the
            // next call starts over.
            super.messageContexts[_createDeviceIndex0] = mc;
        }

        MessageContext mcCopy;
        try {
            // Each call runs on its own copy, a separate object from the template kept in the
            // slot.
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure becomes a WebServicesFault, which the public method catches in the
            // same handler as a fault from the service.
            throw WebServicesFault.makeFault(e);
        }

        // Only building the Invoke happens under the lock. The caller runs invoke() after this
        // method returns, so several calls on one stub can be in flight at once.
        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Sends the prototype device and returns the long the service replies with in
     * createDeviceReturn.
     */
    public long createDevice(Device aProtoDevice) throws RemoteException, DeviceManagerException {
        // Checked before any template is built or cloned, so a stub built with a null endpoint
        // fails with NoEndPointException without touching the engine.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The argument array has one slot, matching the descriptor's single device input.
            response = _getcreateDeviceInvoke0(
                    new Object[]{aProtoDevice}).invoke();
        } catch (WebServicesFault fault) {
            // The user exception is what the engine attached to the fault, if anything. Only a
            // DeviceManagerException is unwrapped below.
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                // The service-side exception, named in the descriptor's fault list, reaches the
                // caller as the checked DeviceManagerException this method declares.
                throw (DeviceManagerException) userException;
            }
            // Any other fault, including a clone failure wrapped by the helper, goes to the caller
            // unchanged.
            throw fault;
        }

        try {
            // The reply vector's first element is the return ParamValue. If it already holds a
            // Long, say 17, the method returns 17 directly.
            return ((Long) ((ParamValue) response.get(0)).getValue()).longValue();

        } catch (Exception e) {
            // If the direct cast throws, the same value goes to the base class convert with
            // Long.TYPE, and the result is unboxed. On an empty reply vector get(0) throws here
            // too, so that exception leaves the method.
            return ((Long) super.convert(((ParamValue) response.get(0)).getValue(),
                    Long.TYPE)).longValue();
        }
    }

    /**
     * Same lazy template and clone steps as the createDevice helper, for getNamedQueries in slot
     * 1.
     */
    private synchronized Stub.Invoke _getgetNamedQueriesInvoke1(Object[] arguments) throws WebServicesFault {

        // Slot 1 belongs to this stub instance only, so a second stub builds its own
        // getNamedQueries template.
        MessageContext mc = super.messageContexts[_getNamedQueriesIndex1];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getNamedQueriesOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNamedQueriesIndex1] = mc;
        }

        MessageContext mcCopy;
        try {
            // The copy, not the stored template, is what the Invoke below receives.
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Returns the names of the stored queries. The call sends no arguments.
     */
    public String[] getNamedQueries() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // An empty Object array matches the descriptor's zero-length parameter list.
            response = _getgetNamedQueriesInvoke1(
                    new Object[]{}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                // A DeviceManagerException raised by the service surfaces here with its own type,
                // not wrapped in the fault.
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // A reply value that is already a String[] is returned as is. If the ParamValue holds
            // null, the cast succeeds and null is returned.
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // Otherwise convert is asked for a String[], using the array Class already cached by
            // the static block.
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getNotificationTypes in slot 2. It repeats the create-once, clone-per-call
     * pattern.
     */
    private synchronized Stub.Invoke _getgetNotificationTypesInvoke2(Object[] arguments) throws WebServicesFault {

        // Slot 2 is read under this method's lock, so a template being built by another thread is
        // not seen half done.
        MessageContext mc = super.messageContexts[_getNotificationTypesIndex2];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getNotificationTypesOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNotificationTypesIndex2] = mc;
        }

        MessageContext mcCopy;
        try {
            // The template in slot 2 stays untouched; this call works on the copy.
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Lists the notification types known to the service. No arguments are sent.
     */
    public String[] getNotificationTypes() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // An empty Object array again matches the zero-length parameter list of this
            // descriptor.
            response = _getgetNotificationTypesInvoke2(
                    new Object[]{}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                // Only a DeviceManagerException user exception is unwrapped. A fault carrying
                // another exception type is rethrown whole.
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // The first reply value is cast to String[]; the convert below runs only if this cast
            // throws.
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getDeviceFromName in slot 3.
     */
    private synchronized Stub.Invoke _getgetDeviceFromNameInvoke3(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getDeviceFromNameIndex3];

        // The first call builds the template with _getDeviceFromNameOperation3 attached. Its two
        // string inputs come from that descriptor.
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceFromNameOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceFromNameIndex3] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Returns the Device the service finds for the given class and name strings.
     */
    public Device getDeviceFromName(String aDeviceClass, String aDeviceName) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The two strings go into the array in the order of this method's parameters,
            // aDeviceClass first and aDeviceName second.
            response = _getgetDeviceFromNameInvoke3(
                    new Object[]{aDeviceClass, aDeviceName}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // A Device already decoded by the type mapping's bean deserializer is returned
            // directly.
            return (Device) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // Otherwise the value is converted to the Device Class cached when the static block
            // first described a Device.
            return (Device) super.convert(((ParamValue) response.get(0)).getValue(),
                    class$com$tivoli$dms$api$Device == null ? (class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")) : class$com$tivoli$dms$api$Device);
        }
    }

    /**
     * Helper for getDeviceClasses in slot 4.
     */
    private synchronized Stub.Invoke _getgetDeviceClassesInvoke4(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getDeviceClassesIndex4];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceClassesOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceClassesIndex4] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Lists the device class names. No arguments are sent.
     */
    public String[] getDeviceClasses() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // Empty argument array, matching this operation's zero-length parameter list.
            response = _getgetDeviceClassesInvoke4(
                    new Object[]{}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // The first and only reply value is read as String[].
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getInstalledSoftware in slot 5.
     */
    private synchronized Stub.Invoke _getgetInstalledSoftwareInvoke5(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getInstalledSoftwareIndex5];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getInstalledSoftwareOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getInstalledSoftwareIndex5] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Returns the software entries the service reports for one device id.
     */
    public Software[] getInstalledSoftware(long aDeviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The primitive id is boxed into a Long because the argument array holds objects. For
            // an id of 42 the array is {Long 42}, matching the descriptor's deviceID input.
            response = _getgetInstalledSoftwareInvoke5(
                    new Object[]{new Long(aDeviceId)}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                // The typed service exception is rethrown on its own; other faults pass through as
                // WebServicesFault.
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // A Software[] built by the array deserializer registered for ArrayOfSoftware is
            // returned as is.
            return (Software[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // Otherwise the value goes to convert with the Software[] Class cached in the static
            // block.
            return (Software[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Lcom$tivoli$dms$api$Software == null ? (array$Lcom$tivoli$dms$api$Software = class$("[Lcom.syrerio.dms.api.Software;")) : array$Lcom$tivoli$dms$api$Software);
        }
    }

    /**
     * Helper for getGroupsForUser in slot 6.
     */
    private synchronized Stub.Invoke _getgetGroupsForUserInvoke6(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getGroupsForUserIndex6];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getGroupsForUserOperation6);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getGroupsForUserIndex6] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Returns the group names for one user name.
     */
    public String[] getGroupsForUser(String aUserName) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The user name fills the single slot that the descriptor names owner.
            response = _getgetGroupsForUserInvoke6(
                    new Object[]{aUserName}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // Returns the string array from the first reply value, or falls back to convert on a
            // failed cast.
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getNotificationAttributeChoices in slot 7.
     */
    private synchronized Stub.Invoke _getgetNotificationAttributeChoicesInvoke7(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getNotificationAttributeChoicesIndex7];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getNotificationAttributeChoicesOperation7);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNotificationAttributeChoicesIndex7] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Sends two strings and a long id and returns the permitted values as a String[].
     */
    public String[] getNotificationAttributeChoices(String aDeviceClass, String aNotificationType, long aPrincipalId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The long principal id is boxed into the third slot. The two strings travel unchanged
            // in the first two, in the order of the descriptor's string, string, long inputs.
            response = _getgetNotificationAttributeChoicesInvoke7(
                    new Object[]{aDeviceClass, aNotificationType, new Long(aPrincipalId)}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // String[] cast with the usual convert fallback.
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for updateDevice in slot 8.
     */
    private synchronized Stub.Invoke _getupdateDeviceInvoke8(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_updateDeviceIndex8];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateDeviceOperation8);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateDeviceIndex8] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Sends a device to the service. Nothing is returned; failures arrive as exceptions.
     */
    public void updateDevice(Device device) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // The Vector returned by invoke is discarded, because the descriptor declares a void
            // result.
            _getupdateDeviceInvoke8(
                    new Object[]{device}).invoke();
            // Returns right after a successful invoke; the only other exits are the rethrows in
            // the handler.
            return;
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                // A DeviceManagerException from the service is the checked failure callers of
                // updateDevice see.
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }
    }

    /**
     * Helper for countDevicesFromQuery in slot 9.
     */
    private synchronized Stub.Invoke _getcountDevicesFromQueryInvoke9(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_countDevicesFromQueryIndex9];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_countDevicesFromQueryOperation9);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_countDevicesFromQueryIndex9] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Sends a Query and returns how many devices match it, as an int.
     */
    public int countDevicesFromQuery(Query queryObject) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The Query object goes in as is; the Query bean serializer registered in
            // initTypeMapping encodes it.
            response = _getcountDevicesFromQueryInvoke9(
                    new Object[]{queryObject}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // An Integer of, say, 5 unboxes to 5.
            return ((Integer) ((ParamValue) response.get(0)).getValue()).intValue();

        } catch (Exception e) {
            // Any other value is converted with Integer.TYPE and unboxed. This is the one place
            // the stub converts to int.
            return ((Integer) super.convert(((ParamValue) response.get(0)).getValue(),
                    Integer.TYPE)).intValue();
        }
    }

    /**
     * Helper for deleteDevice in slot 10.
     */
    private synchronized Stub.Invoke _getdeleteDeviceInvoke10(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_deleteDeviceIndex10];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_deleteDeviceOperation10);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deleteDeviceIndex10] = mc;
        }

        MessageContext mcCopy;
        try {
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    /**
     * Removes the device with the given id. No result is read back.
     */
    public void deleteDevice(long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // The id is boxed; deviceId 7 becomes {Long 7} for the descriptor's device_id input.
            _getdeleteDeviceInvoke10(
                    new Object[]{new Long(deviceId)}).invoke();
            // Returns once invoke completes without a fault.
            return;
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }
    }

   /**
    * Helper for getInventoryTableMetaData in slot 11. It uses the same template and clone steps,
    * written with the inherited fields unqualified.
    */
   private synchronized Invoke _getgetInventoryTableMetaDataInvoke11( Object[] aArgv )
      throws WebServicesFault
   {
      // messageContexts and engine here are the same inherited Stub fields that the earlier
      // helpers reach through super.
      MessageContext mc = messageContexts[ _getInventoryTableMetaDataIndex11 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getInventoryTableMetaDataOperation11 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         // Priming happens before storing, as in every helper, so the stored template is complete.
         super.primeMessageContext( mc );
         messageContexts[ _getInventoryTableMetaDataIndex11 ] = mc;
      }
      try
      {
         // The clone replaces the local reference, so the object given to Invoke is the copy while
         // the slot keeps the template.
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      // The Invoke uses the stub's shared connection; invoke() runs in the caller after the lock
      // is released.
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the DOM element the service sends back for the string given, which fills the
             * single argument slot.
             */
            public Element getInventoryTableMetaData( String aTableName  )
              throws RemoteException, DeviceManagerException
            {
            // Same endpoint guard as every operation, before any MessageContext work.
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // One-element argument array holding the table name string.
                    _resp = _getgetInventoryTableMetaDataInvoke11( new Object[] {  
                aTableName                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    // Unwraps a DeviceManagerException carried by the fault; anything else is
                    // rethrown as the fault.
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // An Element deserialized by the element factories is returned directly.
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // Otherwise convert is asked for an org.w3c.dom.Element, using the Class cached in the
       // static block.
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Helper for getDeviceInventoryView in slot 12.
    */
   private synchronized Invoke _getgetDeviceInventoryViewInvoke12( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getDeviceInventoryViewIndex12 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getDeviceInventoryViewOperation12 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getDeviceInventoryViewIndex12 ] = mc;
      }
      try
      {
         // The copy replaces the local reference; slot 12 keeps the original template.
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns a DOM element with one device's inventory, given the device id and a table
             * name.
             */
            public Element getDeviceInventoryView( long aDeviceId, String aTableName  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The long id is boxed and placed before the table name, matching device_id
                    // then displayView in the descriptor.
                    _resp = _getgetDeviceInventoryViewInvoke12( new Object[] {  
                new Long(aDeviceId),            aTableName                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // Element cast, with the usual convert fallback.
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Helper for getDeviceClassAttributeKeys in slot 13.
    */
   private synchronized Invoke _getgetDeviceClassAttributeKeysInvoke13( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getDeviceClassAttributeKeysIndex13 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getDeviceClassAttributeKeysOperation13 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getDeviceClassAttributeKeysIndex13 ] = mc;
      }
      try
      {
         // Clone per call, as in the other helpers.
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the attribute key names for a device class type string.
             */
            public String[] getDeviceClassAttributeKeys( String aDeviceClassType  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The class type string fills the single deviceClassName slot.
                    _resp = _getgetDeviceClassAttributeKeysInvoke13( new Object[] {  
                aDeviceClassType                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // String[] cast first.
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // convert with the cached String[] Class when the cast throws.
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Helper for getNotificationAttributeMetaData in slot 14.
    */
   private synchronized Invoke _getgetNotificationAttributeMetaDataInvoke14( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getNotificationAttributeMetaDataIndex14 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getNotificationAttributeMetaDataOperation14 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getNotificationAttributeMetaDataIndex14 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns a DOM element describing the attributes of one notification type.
             */
            public Element getNotificationAttributeMetaData( String aNotificationType  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // One-element argument array holding the notification type.
                    _resp = _getgetNotificationAttributeMetaDataInvoke14( new Object[] {  
                aNotificationType                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // Returns the first reply value as an Element, or converts it if the cast throws.
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Helper for getDevicesFromQuery in slot 15.
    */
   private synchronized Invoke _getgetDevicesFromQueryInvoke15( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getDevicesFromQueryIndex15 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getDevicesFromQueryOperation15 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getDevicesFromQueryIndex15 ] = mc;
      }
      try
      {
         // The template in slot 15 is cloned for this call only.
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Runs a Query and returns the matching devices as a Device[].
             */
            public Device[] getDevicesFromQuery( Query aQuery  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The Query is passed as one object; its bean serializer handles its content.
                    _resp = _getgetDevicesFromQueryInvoke15( new Object[] {  
                aQuery                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // A Device[] built by the ArrayOfDevice deserializer is returned directly.
          return (Device[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // "[Lcom.syrerio.dms.api.Device;" is the JVM binary name of Device[].
       return (Device[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$tivoli$dms$api$Device == null) ? (array$Lcom$tivoli$dms$api$Device = class$("[Lcom.syrerio.dms.api.Device;")) : array$Lcom$tivoli$dms$api$Device);
         }   
         }
    

   /**
    * Helper for getUsersInGroup in slot 16.
    */
   private synchronized Invoke _getgetUsersInGroupInvoke16( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getUsersInGroupIndex16 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getUsersInGroupOperation16 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getUsersInGroupIndex16 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the user names that belong to the named group.
             */
            public String[] getUsersInGroup( String aGroup  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The group name fills the single groupName slot.
                    _resp = _getgetUsersInGroupInvoke16( new Object[] {  
                aGroup                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // String[] cast, with convert as the fallback.
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Helper for getInventoryTableNames in slot 17. It builds its template like the others, even
    * though the descriptor has an empty fault list.
    */
   private synchronized Invoke _getgetInventoryTableNamesInvoke17( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getInventoryTableNamesIndex17 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getInventoryTableNamesOperation17 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getInventoryTableNamesIndex17 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Declares only RemoteException, because the operation's descriptor has no fault list.
             */
            public String[] getInventoryTableNames( String aDeviceClassType  )
              throws RemoteException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The class type string fills the single deviceClassName slot.
                    _resp = _getgetInventoryTableNamesInvoke17( new Object[] {  
                aDeviceClassType                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                        // Each fault from this operation is rethrown as the WebServicesFault
                        // itself; no DeviceManagerException is unwrapped here, in line with the
                        // throws clause.
                        throw wsf;
          }
       try {         
                   
          // String[] cast, with the same convert fallback as the other string-array operations.
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Helper for getDevice in slot 18.
    */
   private synchronized Invoke _getgetDeviceInvoke18( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getDeviceIndex18 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getDeviceOperation18 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getDeviceIndex18 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the Device for a numeric id.
             */
            public Device getDevice( long aDeviceId  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The long id is boxed into the only argument slot, deviceID.
                    _resp = _getgetDeviceInvoke18( new Object[] {  
                new Long(aDeviceId)                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // A Device from the bean deserializer is returned as is.
          return (Device) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // Otherwise converted to the cached Device Class.
       return (Device) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$tivoli$dms$api$Device == null) ? (class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")) : class$com$tivoli$dms$api$Device);
         }   
         }
    

   /**
    * Helper for lookupTranslatedString in slot 19.
    */
   private synchronized Invoke _getlookupTranslatedStringInvoke19( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _lookupTranslatedStringIndex19 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _lookupTranslatedStringOperation19 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _lookupTranslatedStringIndex19 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Sends an array of locale-independent keys and a locale string, and returns the
             * translated strings as a String[].
             */
            public String[] lookupTranslatedString( String[] aLocaleIndependentStrings, String aLocale  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The String[] goes into the first slot as a single object, not spread out,
                    // matching the one keys parameter typed as a string array.
                    _resp = _getlookupTranslatedStringInvoke19( new Object[] {  
                aLocaleIndependentStrings,              aLocale                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // The translated strings come back as the first reply value and are cast to String[].
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Helper for getDeviceInventoryFromQuery in slot 20.
    */
   private synchronized Invoke _getgetDeviceInventoryFromQueryInvoke20( Object[] aArgv )
      throws WebServicesFault
   {
      MessageContext mc = messageContexts[ _getDeviceInventoryFromQueryIndex20 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         mc.setOperation( _getDeviceInventoryFromQueryOperation20 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         super.primeMessageContext( mc );
         messageContexts[ _getDeviceInventoryFromQueryIndex20 ] = mc;
      }
      try
      {
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns a DOM element with inventory for the devices matched by a Query, using the
             * given table name string.
             */
            public Element getDeviceInventoryFromQuery( Query aQuery, String aTableName  )
              throws RemoteException, DeviceManagerException
            {
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    // The Query comes first and the string second, matching queryParm then
                    // displayView in the descriptor.
                    _resp = _getgetDeviceInventoryFromQueryInvoke20( new Object[] {  
                aQuery,              aTableName                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // Element cast, falling back to convert on failure.
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }

    /**
     * Helper for getNotificationAttributeKeys in slot 21, in a third layout of the same create,
     * prime, store and clone steps.
     */
    private synchronized Stub.Invoke _getgetNotificationAttributeKeysInvoke21(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getNotificationAttributeKeysIndex21];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getNotificationAttributeKeysOperation21);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNotificationAttributeKeysIndex21] = mc;
        }
        try {
            // The local reference switches to the clone, so the slot keeps the template.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        // The Invoke is given the inherited connection, here written through super.
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns the attribute key names for one notification type string.
     */
    public String[] getNotificationAttributeKeys(String in0) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The single string goes into the notificationType slot.
            _resp = _getgetNotificationAttributeKeysInvoke21(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // String[] cast first.
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // convert with the cached String[] Class if the cast throws.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getDeviceClassNotificationTypes in slot 22.
     */
    private synchronized Stub.Invoke _getgetDeviceClassNotificationTypesInvoke22(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getDeviceClassNotificationTypesIndex22];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceClassNotificationTypesOperation22);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceClassNotificationTypesIndex22] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns the notification types available for one device class name.
     */
    public String[] getDeviceClassNotificationTypes(String in0) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // One-element argument array holding the device class name.
            _resp = _getgetDeviceClassNotificationTypesInvoke22(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // String[] cast, with convert as the fallback.
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getQueryAttributeNames in slot 23.
     */
    private synchronized Stub.Invoke _getgetQueryAttributeNamesInvoke23(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getQueryAttributeNamesIndex23];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getQueryAttributeNamesOperation23);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getQueryAttributeNamesIndex23] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns the attribute names that can be queried for the named table.
     */
    public String[] getQueryAttributeNames(String in0) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The string fills the descriptor's single tableName slot.
            _resp = _getgetQueryAttributeNamesInvoke23(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // String[] cast, with convert as the fallback.
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getDevicesInGroup in slot 24.
     */
    private synchronized Stub.Invoke _getgetDevicesInGroupInvoke24(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getDevicesInGroupIndex24];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDevicesInGroupOperation24);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDevicesInGroupIndex24] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns the ids of the devices in a group as a primitive long array.
     */
    public long[] getDevicesInGroup(String group) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The group name fills the single groupName slot.
            _resp = _getgetDevicesInGroupInvoke24(new Object[] { group }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // A long[] reply is returned directly.
            return (long[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // A Long[] or any other value fails the cast and goes through convert with the long[]
            // Class held in array$J.
            return (long[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$J == null ? (array$J = class$("[J")) : array$J);
        }
    }

    /**
     * Helper for getDeviceAttributeChoices in slot 25.
     */
    private synchronized Stub.Invoke _getgetDeviceAttributeChoicesInvoke25(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getDeviceAttributeChoicesIndex25];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceAttributeChoicesOperation25);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceAttributeChoicesIndex25] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Sends two strings and a device id, and returns the permitted values for that attribute.
     */
    public String[] getDeviceAttributeChoices(String deviceType, String attribute, long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Two strings, then the boxed id, matching the descriptor's string, string, long
            // inputs. A deviceId of 9 travels as Long 9 in the third slot.
            _resp = _getgetDeviceAttributeChoicesInvoke25(new Object[] { deviceType, attribute, new Long(deviceId) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // String[] cast, with convert as the fallback.
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    /**
     * Helper for getDeviceAttributeMetaData in slot 26.
     */
    private synchronized Stub.Invoke _getgetDeviceAttributeMetaDataInvoke26(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getDeviceAttributeMetaDataIndex26];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceAttributeMetaDataOperation26);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceAttributeMetaDataIndex26] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns a DOM element describing the attributes of one device type.
     */
    public Element getDeviceAttributeMetaData(String deviceType) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The device type string fills the single deviceClassName slot.
            _resp = _getgetDeviceAttributeMetaDataInvoke26(new Object[] { deviceType }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // Element cast, with convert as the fallback.
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    /**
     * Helper for getDeviceInventory in slot 27.
     */
    private synchronized Stub.Invoke _getgetDeviceInventoryInvoke27(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getDeviceInventoryIndex27];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getDeviceInventoryOperation27);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getDeviceInventoryIndex27] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns a DOM element with the inventory of one device.
     */
    public Element getDeviceInventory(long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The long id is boxed into the single device_id slot.
            _resp = _getgetDeviceInventoryInvoke27(new Object[] { new Long(deviceId) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // Element cast, with convert as the fallback.
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    /**
     * Helper for deregisterForDeviceEvent in slot 28.
     */
    private synchronized Stub.Invoke _getderegisterForDeviceEventInvoke28(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deregisterForDeviceEventIndex28];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_deregisterForDeviceEventOperation28);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deregisterForDeviceEventIndex28] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Cancels the notification registration identified by the given long. Nothing is returned.
     */
    public void deregisterForDeviceEvent(long protocolInstance) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The boxed id goes in the notification_id slot, and the Vector from invoke is not
            // read, because the result is void.
            _getderegisterForDeviceEventInvoke28(new Object[] { new Long(protocolInstance) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            // A fault without a DeviceManagerException attached reaches the caller unchanged.
            throw wsf;
        }
    }

    /**
     * Helper for registerForDeviceEvent in slot 29.
     */
    private synchronized Stub.Invoke _getregisterForDeviceEventInvoke29(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_registerForDeviceEventIndex29];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_registerForDeviceEventOperation29);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_registerForDeviceEventIndex29] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Registers for device events and returns the long id the service assigns to the registration.
     */
    public long registerForDeviceEvent(String incidentRecordClass, String attributeName, String[] deviceIdList) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Two Strings and a String[] in that order, matching deviceClassName, url and
            // eventTypes.
            _resp = _getregisterForDeviceEventInvoke29(new Object[] { incidentRecordClass, attributeName, deviceIdList }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // A Long reply such as 1001 unboxes to 1001.
            return ((Long) ((ParamValue) _resp.get(0)).getValue()).longValue();
        } catch (Exception e) {
            // long.class is the same Class object as Long.TYPE, so this fallback converts exactly
            // as createDevice's does.
            return ((Long) super.convert(((ParamValue) _resp.get(0)).getValue(), long.class)).longValue();
        }
    }

    /**
     * Helper for getNotificationStatus in slot 30, the last slot of the 31-element array.
     */
    private synchronized Stub.Invoke _getgetNotificationStatusInvoke30(Object[] objs) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getNotificationStatusIndex30];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getNotificationStatusOperation30);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getNotificationStatusIndex30] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    /**
     * Returns a DOM element with the notification status for the given long id.
     */
    public Element getNotificationStatus(long protocolInstance) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The id is boxed into the single device_id slot.
            _resp = _getgetNotificationStatusInvoke30(new Object[] { new Long(protocolInstance) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // Element cast first.
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // convert with the cached Element Class if the cast throws.
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    /**
     * Loads a class by binary name for the lazy Class caches. Array names such as [J and
     * [Ljava.lang.String; work as well as plain class names.
     */
    static Class class$(String className) {
        try {
            // Class.forName uses this class's defining loader, so the types resolve from the same
            // loader as the stub.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, an Error, carrying the original
            // message. Callers need no try block, and a failure during the static block leaves
            // class initialization with that error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
