package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Client stub for DeviceManagerService. Every operation follows one pattern: require an endpoint,
 * clone that operation's template MessageContext, invoke, map faults to DeviceManagerException
 * where possible, then cast or convert the first response value.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements DeviceManagerService {
    /**
     * Class for String[], filled lazily through class$ and reused afterwards.
     */
    static Class array$Ljava$lang$String;

    /**
     * Class for long[], filled lazily through class$ and reused afterwards.
     */
    static Class array$J;

    private static final OperationDesc _getNotificationAttributeKeysOperation21;

    /**
     * Slot of this operation in the inherited messageContexts array. Each operation needs its own
     * number; sharing one would hand this operation another operation's cached context.
     */
    private int _getNotificationAttributeKeysIndex21 = 21;

    /**
     * Synchronized so that two threads making the first call cannot both build and store a
     * template for this slot. After the first call the stored template is only cloned.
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
            // Priming runs before the context is cached, so every later clone already carries its
            // effect.
            super.primeMessageContext(mc);
            super.messageContexts[_getNotificationAttributeKeysIndex21] = mc;
        }
        try {
            // Each call works on its own clone, so whatever the invoke sets on the context is set
            // on a copy rather than on the cached template that later calls clone from.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException ce) {
            // Wrapped so that this helper only ever fails with WebServicesFault, never with the
            // checked clone exception.
            throw WebServicesFault.makeFault(ce);
        }
        return new Stub.Invoke(this, super.connection, mc, objs);
    }

    public String[] getNotificationAttributeKeys(String in0) throws RemoteException, DeviceManagerException {
        // Fails before any message context is built or cloned when no endpoint has been set.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetNotificationAttributeKeysInvoke21(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            // A fault carrying a DeviceManagerException from the service is rethrown as that
            // declared type. Any other fault propagates unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        // The result is the first entry of the response. The plain cast is tried first, and if it
        // fails the value is converted to String[]. If the response is null or empty, both
        // branches fail, and the failure from the catch branch is the one that propagates.
        try {
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // The Class object is resolved by name on first use and kept in the static field. If
            // two threads race on first use, the same class is simply looked up twice.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private static final OperationDesc _getDeviceClassNotificationTypesOperation22;

    private int _getDeviceClassNotificationTypesIndex22 = 22;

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

    public String[] getDeviceClassNotificationTypes(String in0) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetDeviceClassNotificationTypesInvoke22(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private static final OperationDesc _getQueryAttributeNamesOperation23;

    private int _getQueryAttributeNamesIndex23 = 23;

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

    public String[] getQueryAttributeNames(String in0) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetQueryAttributeNamesInvoke23(new Object[] { in0 }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private static final OperationDesc _getDevicesInGroupOperation24;

    private int _getDevicesInGroupIndex24 = 24;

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

    public long[] getDevicesInGroup(String group) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetDevicesInGroupInvoke24(new Object[] { group }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (long[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // "[J" is the JVM name of long[], so a value not delivered as long[] is converted to
            // that type.
            return (long[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$J == null ? (array$J = class$("[J")) : array$J);
        }
    }

    private static final OperationDesc _getDeviceAttributeChoicesOperation25;

    private int _getDeviceAttributeChoicesIndex25 = 25;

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

    public String[] getDeviceAttributeChoices(String deviceType, String attribute, long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The long id is boxed because invocation arguments travel as an Object array. Their
            // order must match the operation's parameter order.
            _resp = _getgetDeviceAttributeChoicesInvoke25(new Object[] { deviceType, attribute, new Long(deviceId) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (String[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
        }
    }

    private static final OperationDesc _getDeviceAttributeMetaDataOperation26;

    private int _getDeviceAttributeMetaDataIndex26 = 26;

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

    public Element getDeviceAttributeMetaData(String deviceType) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetDeviceAttributeMetaDataInvoke26(new Object[] { deviceType }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // The result is expected as a DOM Element. Any other value goes through conversion to
            // Element.
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    private static final OperationDesc _getDeviceInventoryOperation27;

    private int _getDeviceInventoryIndex27 = 27;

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

    public Element getDeviceInventory(long deviceId) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetDeviceInventoryInvoke27(new Object[] { new Long(deviceId) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    private static final OperationDesc _deregisterForDeviceEventOperation28;

    private int _deregisterForDeviceEventIndex28 = 28;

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

    public void deregisterForDeviceEvent(long protocolInstance) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The operation returns nothing, so the response is not read.
            _getderegisterForDeviceEventInvoke28(new Object[] { new Long(protocolInstance) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
    }

    private static final OperationDesc _registerForDeviceEventOperation29;

    private int _registerForDeviceEventIndex29 = 29;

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

    public long registerForDeviceEvent(String incidentRecordClass, String attributeName, String[] deviceIdList) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // deviceIdList is passed as one array argument, not spread over several arguments.
            _resp = _getregisterForDeviceEventInvoke29(new Object[] { incidentRecordClass, attributeName, deviceIdList }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            // Unboxes the returned Long. A value of any other type is first converted to long.
            return ((Long) ((ParamValue) _resp.get(0)).getValue()).longValue();
        } catch (Exception e) {
            return ((Long) super.convert(((ParamValue) _resp.get(0)).getValue(), long.class)).longValue();
        }
    }

    private static final OperationDesc _getNotificationStatusOperation30;

    private int _getNotificationStatusIndex30 = 30;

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

    public Element getNotificationStatus(long protocolInstance) throws RemoteException, DeviceManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetNotificationStatusInvoke30(new Object[] { new Long(protocolInstance) }).invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof DeviceManagerException) {
                throw (DeviceManagerException) e;
            }
            throw wsf;
        }
        try {
            return (Element) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Element) super.convert(((ParamValue) _resp.get(0)).getValue(), class$org$w3c$dom$Element == null ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
        }
    }

    static Class class$(String className) {
        try {
            // An unresolvable name becomes NoClassDefFoundError, an Error, so the lazy lookups
            // need no checked exception handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class for org.w3c.dom.Element, filled lazily through class$ and reused afterwards.
     */
    static Class class$org$w3c$dom$Element;
}
