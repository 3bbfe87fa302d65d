package com.syrerio.dms.api;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

/**
 * SOAP binding stub for the device manager service: one operation descriptor
 * and its call index per operation.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements com.syrerio.dms.api.DeviceManagerService {

    /**
     * Descriptors are static final, so each one is assigned exactly once when the class
     * initializes and is then shared by every stub instance. None can be reassigned later.
     */
    private static final OperationDesc _createDeviceOperation0;
    /**
     * Call indexes are instance fields and not final, and each starts at the number in its field
     * name. A descriptor and an index with the same suffix belong to one operation. The suffixes
     * run from 0 upward with no gap or repeat, so keep each index value equal to its suffix.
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
     * This is the last pair, number 30. An added operation would take 31 for both field names and
     * for its index value.
     */
    private static final OperationDesc _getNotificationStatusOperation30;
    private int _getNotificationStatusIndex30 =30;

}
