package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.net.URL;
import javax.xml.rpc.Service;

/**
 * SOAP client stub for the DeviceManagerService port type. Each of its 31 operations is described
 * once, in the static initializer, by an OperationDesc held in a static final field. Those
 * descriptors are shared by every instance of the stub. Per-instance state is set only by the
 * constructor: the service, engine, endpoint, connection and message-context slots.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements DeviceManagerService {
    /**
     * The numeric suffix on each descriptor name runs from 0 to 30 with no gaps, and that is also
     * the order in which the static block builds them. If you add or remove an operation, keep
     * this numbering and the length of the messageContexts array in the constructor in step.
     */
    private static final OperationDesc _createDeviceOperation0;
    private static final OperationDesc _getNamedQueriesOperation1;
    private static final OperationDesc _getNotificationTypesOperation2;
    private static final OperationDesc _getDeviceFromNameOperation3;
    private static final OperationDesc _getDeviceClassesOperation4;
    private static final OperationDesc _getInstalledSoftwareOperation5;
    private static final OperationDesc _getGroupsForUserOperation6;
    private static final OperationDesc _getNotificationAttributeChoicesOperation7;
    private static final OperationDesc _updateDeviceOperation8;
    private static final OperationDesc _countDevicesFromQueryOperation9;
    private static final OperationDesc _deleteDeviceOperation10;
    private static final OperationDesc _getInventoryTableMetaDataOperation11;
    private static final OperationDesc _getDeviceInventoryViewOperation12;
    private static final OperationDesc _getDeviceClassAttributeKeysOperation13;
    private static final OperationDesc _getNotificationAttributeMetaDataOperation14;
    private static final OperationDesc _getDevicesFromQueryOperation15;
    private static final OperationDesc _getUsersInGroupOperation16;
    private static final OperationDesc _getInventoryTableNamesOperation17;
    private static final OperationDesc _getDeviceOperation18;
    private static final OperationDesc _lookupTranslatedStringOperation19;
    private static final OperationDesc _getDeviceInventoryFromQueryOperation20;
    private static final OperationDesc _getNotificationAttributeKeysOperation21;
    private static final OperationDesc _getDeviceClassNotificationTypesOperation22;
    private static final OperationDesc _getQueryAttributeNamesOperation23;
    private static final OperationDesc _getDevicesInGroupOperation24;
    private static final OperationDesc _getDeviceAttributeChoicesOperation25;
    private static final OperationDesc _getDeviceAttributeMetaDataOperation26;
    private static final OperationDesc _getDeviceInventoryOperation27;
    private static final OperationDesc _deregisterForDeviceEventOperation28;
    private static final OperationDesc _registerForDeviceEventOperation29;
    private static final OperationDesc _getNotificationStatusOperation30;
    /**
     * Lazily filled Class cache. A null field means the class has not been resolved yet. The first
     * descriptor that needs a type stores the Class here, and every later descriptor reuses the
     * same object. The names encode the type: an array prefix for array types, J for primitive
     * long, and the dotted class name with dollar signs in place of dots.
     */
    static Class array$Lcom$tivoli$dms$api$Device;
    static Class array$Lcom$tivoli$dms$api$Software;
    static Class array$J;
    static Class array$Ljava$lang$String;
    static Class class$com$tivoli$dms$api$Device;
    static Class class$com$tivoli$dms$api$Query;
    static Class class$org$w3c$dom$Element;
    static Class class$java$lang$String;

    static {
        // Every operation block follows the same fixed sequence. First the request parameters,
        // then the return descriptor, then the faults, then the OperationDesc itself, then the
        // optional options, and finally use and style. The locals params, returnParam and faults
        // are reassigned for each block. This is harmless only because every block builds fresh
        // arrays and fresh descriptors instead of mutating the ones already handed to an earlier
        // OperationDesc.
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, false, false, false, false, true, false)};
        // The result is an xsd long bound to the primitive long type. It therefore always arrives
        // as a value and never as null. Every return descriptor here uses mode byte 2, and its
        // first boolean flag is true where the request parameters have false.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
        // This maps the DeviceManagerException fault to com.syrerio.dms.api.DeviceManagerException
        // by class name. The fault element and the fault type are each given twice, in the same
        // order, in this constructor. Every other operation repeats the same description except
        // getInventoryTableNames.
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        // The operation name and the local part of its QName are identical. Under wrapped style
        // that local part is also the name of the request wrapper element, so the two strings must
        // change together.
        _createDeviceOperation0 = new OperationDesc("createDevice", QNameTable.createQName("http://api.dms.syrerio.com", "createDevice"), params, returnParam, faults, "");
        // The options are applied only when the descriptor implementation is Configurable. If it
        // is not, the whole block is skipped silently and the operation still exists, just without
        // these names.
        if(_createDeviceOperation0 instanceof Configurable) {
            ((Configurable)_createDeviceOperation0).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)_createDeviceOperation0).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
            ((Configurable)_createDeviceOperation0).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceResponse"));
            ((Configurable)_createDeviceOperation0).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceRequest"));
            ((Configurable)_createDeviceOperation0).setOption("outputName", "createDeviceResponse");
            ((Configurable)_createDeviceOperation0).setOption("inputName", "createDeviceRequest");
            ((Configurable)_createDeviceOperation0).setOption("buildNum", "o0445.08");
        }

        // Use and style are set after construction and before any call can use the descriptor,
        // because this runs in the static initializer. Every operation in this class is literal
        // and wrapped, so the parameter descriptors list the children of the wrapper element.
        _createDeviceOperation0.setUse(Use.LITERAL);
        _createDeviceOperation0.setStyle(Style.WRAPPED);
        // A zero-length array, not null, is how an operation with no request parameters is
        // described. getNamedQueries sends an empty wrapper element.
        params = new ParameterDesc[0];
        // The result comes back as String[], using the ArrayOf_xsd_string schema type from the
        // service namespace. That same pairing is reused for every operation below that returns
        // strings.
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))};
        _getNamedQueriesOperation1 = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), params, returnParam, faults, "");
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
        // getNotificationTypes also takes no request parameters.
        params = new ParameterDesc[0];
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
        // There are two string parameters. Their order in this array fixes the order of deviceName
        // and deviceClassName inside the request wrapper. Because they share one type, swapping
        // them would still compile and serialize, but would send each value under the other's
        // name.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // The result is a single Device object, using the same type binding as the createDevice
        // parameter.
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
        // getDeviceClasses takes no request parameters.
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
        // deviceID is a primitive long, so a caller can never send it as null or leave it out.
        // Note the spelling: here it is deviceID, while other operations use device_id. The
        // element names must match the service exactly.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // The result is Software[], using the ArrayOfSoftware schema type.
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
        // owner is the only request parameter, an xsd string.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "owner"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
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
        // The order is parmKey, notificationType, then device_id. The two strings come first, and
        // the last parameter is a primitive long that cannot be null.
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
        // updateDevice sends a whole Device object, with the same binding that createDevice uses.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), class$com$tivoli$dms$api$Device == null?(class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")):class$com$tivoli$dms$api$Device, false, false, false, false, true, false)};
        // A void result is described with a null element name, the Void type and Void.TYPE, and
        // its last boolean flag is true instead of false. The same three-line shape is repeated
        // for deleteDevice and deregisterForDeviceEvent, so a new void operation should copy it.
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
        // queryParm is bound to the Query schema type. The same parameter description is reused by
        // getDevicesFromQuery and getDeviceInventoryFromQuery.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false)};
        // The count is an xsd int bound to the primitive int type. It is the only int-typed return
        // in this class; every other numeric result is a long.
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
        // deleteDevice identifies the device only by a primitive long.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // deleteDevice has a void result.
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
        // deviceClassName is the only request parameter, an xsd string.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // The result is bound to org.w3c.dom.Element instead of a generated bean. The caller
        // therefore gets the XML as a DOM element and must interpret its structure itself. The
        // same binding appears for every inventory, metadata and status operation below.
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
        // The order is device_id, then displayView: a primitive long followed by a string.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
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
        // This has the same single deviceClassName parameter as getInventoryTableMetaData, but
        // returns String[] instead of an Element.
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
        // notificationType is the only request parameter. The metadata comes back as a DOM
        // Element.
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
        // This has the same Query parameter as countDevicesFromQuery, but returns the matching
        // devices instead of their number.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false)};
        // The result is Device[], using the ArrayOfDevice schema type.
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
        // groupName is the only request parameter. The result is the group's users as String[].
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
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        returnParam = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesReturn"), (byte)2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, true, false, false, false, true, false);
        // Unlike every other operation in this class, getInventoryTableNames is described with an
        // empty fault list. DeviceManagerException is not registered for it here.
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
        // getDevice takes a primitive long deviceID (same spelling as getInstalledSoftware) and
        // returns one Device.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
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
        // keys is sent as a string array and resourceName as a single string, in that order. The
        // result is also String[].
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "keys"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "resourceName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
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
        // The order is queryParm, then displayView. The result is a DOM Element, like
        // getDeviceInventoryView, but selected by query instead of by device id.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), class$com$tivoli$dms$api$Query == null?(class$com$tivoli$dms$api$Query = class$("com.syrerio.dms.api.Query")):class$com$tivoli$dms$api$Query, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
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
        // notificationType is the only request parameter. The result is the attribute keys as
        // String[].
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
        // deviceClassName is the only request parameter. The result is the notification types as
        // String[].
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
        // tableName is the only request parameter.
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
        // groupName is the only request parameter. The result is a primitive long[], not String[].
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "groupName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        // ArrayOf_xsd_long is bound to long[]. Each element is therefore a primitive long and
        // cannot be null.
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
        // This has the same parameter shape as getNotificationAttributeChoices, except that the
        // middle string is deviceClassName instead of notificationType.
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
        // deviceClassName is the only request parameter. The metadata comes back as a DOM Element.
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
        // device_id is a primitive long. The inventory comes back as a DOM Element.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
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
        // notification_id is a primitive long.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
        // deregisterForDeviceEvent has a void result.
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
        // The order is deviceClassName, url, then eventTypes. url is sent as a plain xsd string,
        // not as a URI type, so no format check happens in this descriptor. eventTypes uses the
        // same String[] binding as the string-array results.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "eventTypes"), (byte)1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), array$Ljava$lang$String == null?(array$Ljava$lang$String = class$("[Ljava.lang.String;")):array$Ljava$lang$String, false, false, false, false, true, false)};
        // The result is a primitive long.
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
        // device_id is a primitive long. The status comes back as a DOM Element.
        params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false)};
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
        _getNotificationStatusOperation30.setStyle(Style.WRAPPED);
    }

    /**
     * Binds this stub to one endpoint. A null service is allowed and is replaced by a fresh
     * default Service.
     */
    public DeviceManagerServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // This branch runs before anything else so that service is never null by the time the
        // engine and connection are read from it.
        if(service == null) {
            // A new Service is created for each stub built without one. Stubs constructed this way
            // do not share a Service with each other.
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }

        // The service must be the com.ibm.ws.webservices.engine.client.Service implementation. Any
        // other javax.xml.rpc.Service makes this cast throw ClassCastException, and then no stub
        // is created. The engine is read here, before initTypeMapping runs.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        this.initTypeMapping();
        // cachedEndpoint is stored before the connection is requested. The same URL, which may be
        // whatever the caller passed, is handed to getConnection on the next line.
        super.cachedEndpoint = cachedEndpoint;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
        // There is one slot per operation descriptor: indices 0 to 30 give 31 slots. This length
        // must grow with the operation count.
        super.messageContexts = new MessageContext[31];
    }

}
