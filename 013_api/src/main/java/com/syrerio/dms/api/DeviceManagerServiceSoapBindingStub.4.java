package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;

/*
 * SOAP stub methods that build and invoke the device manager web service operations
 * and convert their results.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements DeviceManagerService {

    /**
     * Each operation pairs a static description with an instance index. The index picks that
     * operation's slot in the inherited messageContexts array, and the two must be kept in step.
     */
    private static final OperationDesc _createDeviceOperation0;
    private int _createDeviceIndex0 = 0;

    private static final OperationDesc _getNamedQueriesOperation1;
    private int _getNamedQueriesIndex1 = 1;

    private static final OperationDesc _getNotificationTypesOperation2;
    private int _getNotificationTypesIndex2 = 2;

    private static final OperationDesc _getDeviceFromNameOperation3;
    private int _getDeviceFromNameIndex3 = 3;

    private static final OperationDesc _getDeviceClassesOperation4;
    private int _getDeviceClassesIndex4 = 4;

    private static final OperationDesc _getInstalledSoftwareOperation5;
    private int _getInstalledSoftwareIndex5 = 5;

    private static final OperationDesc _getGroupsForUserOperation6;
    private int _getGroupsForUserIndex6 = 6;

    private static final OperationDesc _getNotificationAttributeChoicesOperation7;
    private int _getNotificationAttributeChoicesIndex7 = 7;

    private static final OperationDesc _updateDeviceOperation8;
    private int _updateDeviceIndex8 = 8;

    private static final OperationDesc _countDevicesFromQueryOperation9;
    private int _countDevicesFromQueryIndex9 = 9;

    private static final OperationDesc _deleteDeviceOperation10;
    private int _deleteDeviceIndex10 = 10;

    static Class array$Lcom$tivoli$dms$api$Software;
    static Class array$Ljava$lang$String;
    static Class class$com$tivoli$dms$api$Device;

    // Each operation keeps a primed template context; every call works on a clone of it.
    private synchronized Stub.Invoke _getcreateDeviceInvoke0(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_createDeviceIndex0];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_createDeviceOperation0);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // These properties are set on the template, so every clone made from it inherits them.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming must come before the context is stored in the slot. Otherwise a later call
            // would clone a template the stub has not prepared yet.
            super.primeMessageContext(mc);
            // This slot is taken by _createDeviceIndex0. Every operation index must be distinct,
            // or two operations would share one template and send each other's operation.
            super.messageContexts[_createDeviceIndex0] = mc;
        }

        MessageContext mcCopy;
        try {
            // Cloning keeps per-call state off the cached template, so concurrent or later calls
            // start from the same primed settings.
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            // A failed clone becomes a WebServicesFault. It then reaches the caller through the
            // same catch block as a fault from the remote call.
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    public long createDevice(Device aProtoDevice) throws RemoteException, DeviceManagerException {
        // Without a cached endpoint the call fails here, before any template is built or any
        // message is sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The proto device is the only argument and is passed as given, with no local null
            // check.
            response = _getcreateDeviceInvoke0(
                    new Object[]{aProtoDevice}).invoke();
        } catch (WebServicesFault fault) {
            // Only a DeviceManagerException carried inside the fault is unwrapped and thrown as
            // the declared checked exception. Any other fault, including one with no user
            // exception, is rethrown unchanged.
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // The first element of the response holds the return value. A direct cast is tried
            // first, and any exception from it sends the value through the stub's conversion to
            // the primitive long type.
            return ((Long) ((ParamValue) response.get(0)).getValue()).longValue();

        } catch (Exception e) {
            // If the response is empty, get(0) fails again here, so that exception leaves the
            // method instead of a converted value.
            return ((Long) super.convert(((ParamValue) response.get(0)).getValue(),
                    Long.TYPE)).longValue();
        }
    }

    private synchronized Stub.Invoke _getgetNamedQueriesInvoke1(Object[] arguments) throws WebServicesFault {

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
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    public String[] getNamedQueries() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            response = _getgetNamedQueriesInvoke1(
                    new Object[]{}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            // A null value casts cleanly, so it is returned as null without reaching the
            // conversion path.
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // The array class for String[] is looked up once, cached in array$Ljava$lang$String
            // and reused by every String[] operation in this stub.
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private synchronized Stub.Invoke _getgetNotificationTypesInvoke2(Object[] arguments) throws WebServicesFault {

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
            mcCopy = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Stub.Invoke(this, connection, mcCopy, arguments);
    }

    public String[] getNotificationTypes() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            response = _getgetNotificationTypesInvoke2(
                    new Object[]{}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private synchronized Stub.Invoke _getgetDeviceFromNameInvoke3(Object[] arguments) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_getDeviceFromNameIndex3];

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

    public Device getDeviceFromName(String aDeviceClass, String aDeviceName) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // Class and name are passed in this order, which must match the parameters of the
            // operation description.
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
            return (Device) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // The Device class object is cached in class$com$tivoli$dms$api$Device after the first
            // lookup and reused afterward.
            return (Device) super.convert(((ParamValue) response.get(0)).getValue(),
                    class$com$tivoli$dms$api$Device == null ? (class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")) : class$com$tivoli$dms$api$Device);
        }
    }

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

    public String[] getDeviceClasses() throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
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
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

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

    public Software[] getInstalledSoftware(long aDeviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The device id is boxed into a Long because the invoke arguments are an Object array.
            response = _getgetInstalledSoftwareInvoke5(
                    new Object[]{new Long(aDeviceId)}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }

        try {
            return (Software[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            // The Software[] array class is looked up only when conversion is needed, and the
            // result is cached for later calls.
            return (Software[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Lcom$tivoli$dms$api$Software == null ? (array$Lcom$tivoli$dms$api$Software = class$("[Lcom.syrerio.dms.api.Software;")) : array$Lcom$tivoli$dms$api$Software);
        }
    }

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

    public String[] getGroupsForUser(String aUserName) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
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
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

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

    public String[] getNotificationAttributeChoices(String aDeviceClass, String aNotificationType, long aPrincipalId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
            // The argument order here is class, notification type and then the boxed principal id.
            // It must match the order in the operation description.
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
            return (String[]) ((ParamValue) response.get(0)).getValue();

        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) response.get(0)).getValue(),
                    array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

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

    public void updateDevice(Device device) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // The response of an update is not read. The method returns normally once invoke
            // completes without a fault.
            _getupdateDeviceInvoke8(
                    new Object[]{device}).invoke();
            return;
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }
    }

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

    public int countDevicesFromQuery(Query queryObject) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector response;
        try {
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
            // Same cast-then-convert path as createDevice, here targeting the primitive int type.
            return ((Integer) ((ParamValue) response.get(0)).getValue()).intValue();

        } catch (Exception e) {
            return ((Integer) super.convert(((ParamValue) response.get(0)).getValue(),
                    Integer.TYPE)).intValue();
        }
    }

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

    public void deleteDevice(long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // The device id is boxed as a Long. As with update, any response is ignored and only
            // faults are reported.
            _getdeleteDeviceInvoke10(
                    new Object[]{new Long(deviceId)}).invoke();
            return;
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null && userException instanceof DeviceManagerException) {
                throw (DeviceManagerException) userException;
            }
            throw fault;
        }
    }
}
