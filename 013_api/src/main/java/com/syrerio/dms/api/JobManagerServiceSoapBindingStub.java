/*
 * Client proxy that sends each job-manager operation as a SOAP request through the
 * com.ibm.ws.webservices engine and maps replies back to Java values. A static initializer builds
 * one OperationDesc per operation before any instance exists. The constructor binds the stub to a
 * Service, its engine and a connection for the endpoint, then registers serializer and
 * deserializer factories for the beans and arrays the operations exchange. Each public method
 * checks that an endpoint is set and asks its synchronized helper for an Invoke. The helper builds
 * a template MessageContext on first use, caches it in that operation's slot of messageContexts,
 * and hands each call a clone. The method then runs the call, rethrows a DeviceManagerException
 * carried inside a fault, and unwraps the first returned ParamValue.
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
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Extends the engine's Stub and fills the inherited service, engine, connection, cachedEndpoint
 * and messageContexts fields, which all 24 operations share. Each operation reads its own static
 * descriptor and its own slot, indexed 0 through 23.
 */
public class JobManagerServiceSoapBindingStub extends Stub implements JobManagerService
{
    /**
     * Binds this stub to one endpoint. A null service is replaced by a new engine Service, and the
     * engine and connection are taken from whichever Service is kept. Type mappings are registered
     * before the constructor returns, so they exist before any call. A null endpointURL is
     * accepted here, but every operation then throws NoEndPointException before sending anything.
     */
    public JobManagerServiceSoapBindingStub(java.net.URL endpointURL, Service service) throws WebServicesFault
    {
        // The casts on the following lines require the engine's own Service class. A
        // caller-supplied Service from another javax.xml.rpc implementation therefore fails with
        // ClassCastException during construction, not on the first call.
        if (service == null)
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        else
            super.service = service;
        // Each template MessageContext built later is created against this engine, so it must be
        // set before any helper runs.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Runs once per stub instance. Every Job, Query, array and DOM Element argument or result
        // then has its factory pair registered before the first serialization.
        initTypeMapping();
        // This stored URL is the only thing each public method tests against null before invoking.
        super.cachedEndpoint = endpointURL;
        // The connection is obtained from the URL argument itself. The same connection object is
        // then passed to every Invoke this stub creates, for all operations.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // One slot per operation index, 0 through 23. Every slot starts null and receives a
        // template on that operation's first call. A new operation needs a larger array; an index
        // of 24 here would raise ArrayIndexOutOfBoundsException on its first call.
        super.messageContexts = new MessageContext[24];
    }

    /**
     * Registers a factory pair for each XML type the operations exchange: the fault bean, five
     * array classes, four beans and DOM elements. Every block reassigns the shared cls and qName
     * locals and then registers them. A new block must set both locals first, or it would
     * re-register the previous block's class under a different name.
     */
    private void initTypeMapping()
    {
        // Asks for the mapping of the empty encoding style, the same empty style each template
        // MessageContext is given. Registrations made here therefore apply to the literal messages
        // these operations send.
        TypeMapping tm = super.getTypeMapping("");

        Class cls;
        QName qName;
        // The factory locals start null and are overwritten block after block. The null check
        // before each register only ever tests the pair that block just created.
        com.ibm.ws.webservices.engine.encoding.SerializerFactory beanSF = null;
        com.ibm.ws.webservices.engine.encoding.DeserializerFactory beanDF = null;
        com.ibm.ws.webservices.engine.encoding.SerializerFactory arraySF = null;
        com.ibm.ws.webservices.engine.encoding.DeserializerFactory arrayDF = null;
        com.ibm.ws.webservices.engine.encoding.SerializerFactory simpleSF = null;
        com.ibm.ws.webservices.engine.encoding.DeserializerFactory simpleDF = null;


        // Exception class: com.syrerio.dms.api.DeviceManagerException
        cls = com.syrerio.dms.api.DeviceManagerException.class;
        // This QName is the detail type named by every FaultDesc in the static initializer.
        // Registering a bean factory pair under it lets fault details be read as
        // DeviceManagerException objects.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException");
        // createFactory builds a factory for the class and XML type. The pair is registered when
        // at least one side is non-null, so a mapping that can only serialize or only deserialize
        // is still kept.
        beanSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory.class, cls, qName);
        beanDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory.class, cls, qName);
        if (beanSF != null || beanDF != null)
        {
            tm.register(cls, qName, beanSF, beanDF);
        }

        // Array class: [Lcom.syrerio.dms.api.Job;
        cls = com.syrerio.dms.api.Job[].class;
        // Job arrays map to the ArrayOfJob type. elemQName names each item's element and
        // elemXMLQName its XML type; for Job both are Job in the service namespace.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob");
        QName elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "Job");
        QName elemXMLQName = QNameTable.createQName("http://api.dms.syrerio.com", "Job");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // Array class: [Lcom.syrerio.dms.api.QueryClause;
        cls = com.syrerio.dms.api.QueryClause[].class;
        // The same three-name pattern for QueryClause arrays. The element locals declared in the
        // Job block are reassigned here rather than redeclared.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause");
        elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        elemXMLQName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // Array class: [Lcom.syrerio.dms.api.QueryExpression;
        cls = com.syrerio.dms.api.QueryExpression[].class;
        // QueryExpression arrays follow the same pattern, with item element and item type both
        // named QueryExpression.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression");
        elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        elemXMLQName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // Array class: [Ljava.lang.Long;
        cls = java.lang.Long[].class;
        // Boxed Long arrays use items whose element is named long in the service namespace but
        // whose type is the XML Schema long.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        elemXMLQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // Array class: [J
        cls = long[].class;
        // The primitive long[] class is registered under the same ArrayOf_xsd_long QName and item
        // names as Long[] above. Both Java array forms therefore serialize to one XML type.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long");
        elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "long");
        elemXMLQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // Array class: [Ljava.lang.String;
        cls = java.lang.String[].class;
        // String arrays map to ArrayOf_xsd_string. That is the XML type the descriptors give every
        // String[] input and return, for example the keys and eventTypes inputs and most
        // list-returning operations.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string");
        elemQName = QNameTable.createQName("http://api.dms.syrerio.com", "string");
        elemXMLQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        arraySF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory.class, cls, qName, elemQName, elemXMLQName);
        arrayDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory.class, cls, qName, elemQName, elemXMLQName);
        if (arraySF != null || arrayDF != null)
        {
            tm.register(cls, qName, arraySF, arrayDF);
        }

        // BEANS
        // Bean class: com.syrerio.dms.api.Job
        cls = com.syrerio.dms.api.Job.class;
        // The Job bean mapping serves the job input of createJob, validateJob and updateJob, the
        // getJob return, and the items of ArrayOfJob results.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Job");
        beanSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory.class, cls, qName);
        beanDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory.class, cls, qName);
        if (beanSF != null || beanDF != null)
        {
            tm.register(cls, qName, beanSF, beanDF);
        }


        // Bean class: com.syrerio.dms.api.Query
        cls = com.syrerio.dms.api.Query.class;
        // The Query bean mapping serves the queryParm input of getJobsFromQuery and
        // countJobsFromQuery.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "Query");
        beanSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory.class, cls, qName);
        beanDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory.class, cls, qName);
        if (beanSF != null || beanDF != null)
        {
            tm.register(cls, qName, beanSF, beanDF);
        }


        // Bean class: com.syrerio.dms.api.QueryClause
        cls = com.syrerio.dms.api.QueryClause.class;
        // QueryClause gets a bean pair in addition to its array pair above, so both single values
        // and arrays of this type have mappings.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause");
        beanSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory.class, cls, qName);
        beanDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory.class, cls, qName);
        if (beanSF != null || beanDF != null)
        {
            tm.register(cls, qName, beanSF, beanDF);
        }


        // Bean class: com.syrerio.dms.api.QueryExpression
        cls = com.syrerio.dms.api.QueryExpression.class;
        // QueryExpression likewise gets a bean pair next to its array pair.
        qName = QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression");
        beanSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory.class, cls, qName);
        beanDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory.class, cls, qName);
        if (beanSF != null || beanDF != null)
        {
            tm.register(cls, qName, beanSF, beanDF);
        }


        // Element class: org.w3c.dom.Element
        cls = org.w3c.dom.Element.class;
        // DOM elements are mapped under a QName in the dom.w3c.org namespace. That QName is also
        // the return type declared for getJobParmMetaData.
        qName = QNameTable.createQName("http://dom.w3c.org", "Element");
        // Only this block uses the simple factory locals; the element factories pass the DOM node
        // through instead of mapping bean properties.
        simpleSF = BaseSerializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory.class, cls, qName);
        simpleDF = BaseDeserializerFactory.createFactory(
            com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory.class, cls, qName);
        if (simpleSF != null || simpleDF != null)
        {
            tm.register(cls, qName, simpleSF, simpleDF);
        }
    }

    /**
     * Builds the Invoke for getJobParmMetaData. The method is synchronized on the stub, so the
     * null check and the store of the slot-0 template happen as one step and two threads cannot
     * both build it. The network call itself happens later in invoke(), after this lock is
     * released, so calls on one stub can run at the same time.
     */
    private synchronized Invoke _getgetJobParmMetaDataInvoke0(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        // The operation's index field selects its slot in the shared messageContexts array.
        MessageContext _mc = super.messageContexts[_getJobParmMetaDataIndex0];
        // Only the first call finds the slot empty. It builds the template with this operation's
        // descriptor and the call settings that every operation here uses.
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobParmMetaDataOperation0);
            // SOAPAction use is switched on with an empty action URI. Every template in this stub
            // gets the same two settings.
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            // An empty encoding style matches the literal use set on every descriptor, so no SOAP
            // encoding rules are applied to the body.
            _mc.setEncodingStyle("");
            // send_type_attr off omits xsi:type attributes from the request. sendMultiRefs off
            // writes shared objects inline instead of as multi-reference entries.
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming lets the base Stub apply its own stub-level settings to the template once,
            // before it is cached. Later calls reuse the primed template without priming again.
            super.primeMessageContext(_mc);
            // After this store, the setup above runs at most once per stub for this operation.
            super.messageContexts[_getJobParmMetaDataIndex0] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            // The clone gives this call its own context. Request and response state built during
            // the call never reaches the cached template or a concurrent call on the same
            // operation.
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            // A clone failure is turned into a WebServicesFault. The public method's catch block
            // then handles it like any other fault.
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends deviceClassName and jobType as the two string inputs of operation 0 and returns the
     * DOM Element holding the reply.
     */
    public org.w3c.dom.Element getJobParmMetaData(java.lang.String deviceClassName,
        java.lang.String jobType)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        // With no endpoint, the call fails before any context is built. NoEndPointException is
        // thrown outside the try, so the fault handler below never sees it.
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The argument order must match the ParameterDesc array built for this operation.
            // Swapping the two strings would pair each value with the other's element name.
            _ret = _getgetJobParmMetaDataInvoke0(new Object[]{deviceClassName, jobType}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            // getUserException yields the application exception carried by the fault, if any. A
            // DeviceManagerException is unwrapped so callers can catch the declared type directly.
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            // Any other fault, such as a transport error or a clone failure from the helper,
            // propagates as the WebServicesFault itself.
            throw wsf;
        }
        try
        {
            // The first vector entry is the return ParamValue. A value that is already an Element
            // comes back through the cast alone.
            return (org.w3c.dom.Element) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // If the cast or the read throws, convert is asked for an Element. It reads the same
            // first entry, so this only helps when a value is present but of another type.
            return (org.w3c.dom.Element) super.convert(((ParamValue) _ret.get(0)).getValue(), org.w3c.dom.Element.class);
        }
    }

    /**
     * Slot-1 helper for getJobsFromQuery. Every helper locks the same stub, so template setup for
     * different operations is serialized too, though each lock covers only the setup and clone.
     */
    private synchronized Invoke _getgetJobsFromQueryInvoke1(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobsFromQueryIndex1];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            // The descriptor set here fixes the Query input and ArrayOfJob return used to write
            // and read this call.
            _mc.setOperation(_getJobsFromQueryOperation1);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobsFromQueryIndex1] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            // Each Invoke gets the connection shared by all operations, a private context copy and
            // this call's argument array.
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one Query bean and returns the Job array the service reports for it. A
     * DeviceManagerException in the fault detail reaches the caller as itself.
     */
    public com.syrerio.dms.api.Job[] getJobsFromQuery(com.syrerio.dms.api.Query queryParm)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The single Query is written with the bean factory registered for Query in
            // initTypeMapping.
            _ret = _getgetJobsFromQueryInvoke1(new Object[]{queryParm}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            // Faults without a DeviceManagerException inside are rethrown unchanged, with the same
            // handling in every operation.
            throw wsf;
        }
        try
        {
            // When the array factory registered for Job[] produced the value, it is already a
            // Job[] and is returned as is.
            return (com.syrerio.dms.api.Job[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // Otherwise convert is asked for Job[], the class named by this operation's return
            // entry.
            return (com.syrerio.dms.api.Job[]) super.convert(((ParamValue) _ret.get(0)).getValue(), com.syrerio.dms.api.Job[].class);
        }
    }

    /**
     * Slot-2 helper for getNamedQueries, built the same way as the others and differing only in
     * its descriptor and index.
     */
    private synchronized Invoke _getgetNamedQueriesInvoke2(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getNamedQueriesIndex2];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            // The descriptor for getNamedQueries declares no inputs and an ArrayOf_xsd_string
            // return.
            _mc.setOperation(_getNamedQueriesOperation2);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getNamedQueriesIndex2] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the list of named queries as strings.
     */
    public java.lang.String[] getNamedQueries()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // An empty Object array is still passed, matching the empty parameter array in this
            // operation's descriptor.
            _ret = _getgetNamedQueriesInvoke2(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The ArrayOf_xsd_string value normally arrives as String[] through the array factory
            // registered for that class.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // The fallback converts to String[], the same target class used by every
            // String[]-returning operation here.
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-3 helper for getDeviceClasses. Its template is built and primed on the first
     * getDeviceClasses call only.
     */
    private synchronized Invoke _getgetDeviceClassesInvoke3(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getDeviceClassesIndex3];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getDeviceClassesOperation3);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getDeviceClassesIndex3] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the device class names. Those names are the deviceClassName
     * values other operations accept, such as getJobTypes.
     */
    public java.lang.String[] getDeviceClasses()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // No arguments, so only the operation itself is sent, inside its wrapper element.
            _ret = _getgetDeviceClassesInvoke3(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // Same first-entry unwrap and String[] cast as the other list operations.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-4 helper for getJobParmChoices.
     */
    private synchronized Invoke _getgetJobParmChoicesInvoke4(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobParmChoicesIndex4];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobParmChoicesOperation4);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobParmChoicesIndex4] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends four inputs and returns the allowed choices as strings. The Java parameter deviceId is
     * sent under the element name device_id given in the descriptor.
     */
    public java.lang.String[] getJobParmChoices(java.lang.String parmKey,
        java.lang.String deviceClassName,
        java.lang.String jobType,
        long deviceId)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The primitive deviceId is boxed into a Long because the argument array holds
            // objects. The order parmKey, deviceClassName, jobType, device_id must match the four
            // ParameterDescs.
            _ret = _getgetJobParmChoicesInvoke4(new Object[]{parmKey, deviceClassName, jobType, new Long(deviceId)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The reply's first entry is cast to String[]; any failure falls through to convert
            // below.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-5 helper for getJobTargetScopeValues.
     */
    private synchronized Invoke _getgetJobTargetScopeValuesInvoke5(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobTargetScopeValuesIndex5];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobTargetScopeValuesOperation5);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobTargetScopeValuesIndex5] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the job target scope values as strings.
     */
    public java.lang.String[] getJobTargetScopeValues()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The empty argument array matches the empty parameter list declared for operation 5.
            _ret = _getgetJobTargetScopeValuesInvoke5(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The returned ParamValue is cast to String[] here and converted below if that fails.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-6 helper for createJob, the first helper whose operation returns a primitive.
     */
    private synchronized Invoke _getcreateJobInvoke6(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_createJobIndex6];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_createJobOperation6);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_createJobIndex6] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one Job bean and returns the long that createJob replies with.
     */
    public long createJob(com.syrerio.dms.api.Job job)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The Job is written by the bean factory registered for Job.
            _ret = _getcreateJobInvoke6(new Object[]{job}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The XML long arrives boxed, so it is cast to Long and unboxed. A null value throws
            // inside this try and sends control to the fallback.
            return ((Long) ((ParamValue) _ret.get(0)).getValue()).longValue();
        }
        catch (Exception e)
        {
            // convert is asked for long.class and its result is still cast to Long. Any other
            // result type throws ClassCastException out of this method.
            return ((Long) super.convert(((ParamValue) _ret.get(0)).getValue(), long.class)).longValue();
        }
    }

    /**
     * Slot-7 helper for validateJob, whose descriptor declares a void return.
     */
    private synchronized Invoke _getvalidateJobInvoke7(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_validateJobIndex7];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_validateJobOperation7);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_validateJobIndex7] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one Job. The operation returns nothing, so completing without an exception is the only
     * success signal. A DeviceManagerException from the fault carries any rejection.
     */
    public void validateJob(com.syrerio.dms.api.Job job)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The vector returned by invoke() is discarded, since the void descriptor declares no
            // value to unwrap.
            _getvalidateJobInvoke7(new Object[]{job}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-8 helper for updateJob.
     */
    private synchronized Invoke _getupdateJobInvoke8(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_updateJobIndex8];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_updateJobOperation8);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_updateJobIndex8] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one Job and returns nothing. Errors arrive only as exceptions, as with validateJob.
     */
    public void updateJob(com.syrerio.dms.api.Job job)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // No result is read, so there is no cast or convert step for this operation.
            _getupdateJobInvoke8(new Object[]{job}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-9 helper for getJobParmKeys.
     */
    private synchronized Invoke _getgetJobParmKeysInvoke9(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobParmKeysIndex9];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobParmKeysOperation9);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobParmKeysIndex9] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends deviceClassName and jobType and returns the parameter keys for that pair. Those keys
     * are the kind of value getJobParmChoices takes as its parmKey input.
     */
    public java.lang.String[] getJobParmKeys(java.lang.String deviceClassName,
        java.lang.String jobType)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // Same two-string argument order as getJobParmMetaData and getNotificationPolicy,
            // matching their identical parameter lists.
            _ret = _getgetJobParmKeysInvoke9(new Object[]{deviceClassName, jobType}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The keys come back as the first ParamValue, cast to String[].
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-10 helper for getJobIntervalUnits.
     */
    private synchronized Invoke _getgetJobIntervalUnitsInvoke10(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobIntervalUnitsIndex10];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobIntervalUnitsOperation10);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobIntervalUnitsIndex10] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the interval unit names as strings.
     */
    public java.lang.String[] getJobIntervalUnits()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // Nothing to send besides the operation wrapper.
            _ret = _getgetJobIntervalUnitsInvoke10(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // Returns the String[] directly when the deserializer produced one.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-11 helper for deleteJob.
     */
    private synchronized Invoke _getdeleteJobInvoke11(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_deleteJobIndex11];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_deleteJobOperation11);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_deleteJobIndex11] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one job id as an XML long and returns nothing.
     */
    public void deleteJob(long job_id)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // job_id is boxed into a Long for the object argument array. The descriptor types it
            // as XML Schema long with Java class long.
            _getdeleteJobInvoke11(new Object[]{new Long(job_id)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-12 helper for getQueryAttributeNames.
     */
    private synchronized Invoke _getgetQueryAttributeNamesInvoke12(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getQueryAttributeNamesIndex12];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getQueryAttributeNamesOperation12);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getQueryAttributeNamesIndex12] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the attribute names usable in queries, as strings.
     */
    public java.lang.String[] getQueryAttributeNames()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // An empty argument array, as for every operation declared without inputs.
            _ret = _getgetQueryAttributeNamesInvoke12(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The attribute names arrive as the first ParamValue and are cast to String[].
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-13 helper for removeJob.
     */
    private synchronized Invoke _getremoveJobInvoke13(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_removeJobIndex13];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_removeJobOperation13);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_removeJobIndex13] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one job id and returns nothing. The call is shaped the same as deleteJob and cancelJob
     * but uses its own operation name and slot.
     */
    public void removeJob(long job_id)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // Boxes the id into a Long; the response vector is not examined.
            _getremoveJobInvoke13(new Object[]{new Long(job_id)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-14 helper for getJob.
     */
    private synchronized Invoke _getgetJobInvoke14(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobIndex14];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobOperation14);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobIndex14] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one job id, under the element name jobID, and returns the single Job bean from the
     * reply.
     */
    public com.syrerio.dms.api.Job getJob(long jobID)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The primitive id is boxed into a Long before being placed in the argument array.
            _ret = _getgetJobInvoke14(new Object[]{new Long(jobID)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // A Job produced by the registered bean deserializer passes the cast unchanged.
            return (com.syrerio.dms.api.Job) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // Otherwise convert is asked for Job.class, the class named by the getJobReturn entry.
            return (com.syrerio.dms.api.Job) super.convert(((ParamValue) _ret.get(0)).getValue(), com.syrerio.dms.api.Job.class);
        }
    }

    /**
     * Slot-15 helper for countJobsFromQuery.
     */
    private synchronized Invoke _getcountJobsFromQueryInvoke15(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_countJobsFromQueryIndex15];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_countJobsFromQueryOperation15);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_countJobsFromQueryIndex15] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends the same Query bean shape as getJobsFromQuery but returns only an int count instead of
     * the jobs.
     */
    public int countJobsFromQuery(com.syrerio.dms.api.Query queryParm)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The Query argument goes out under the element name queryParm, as declared for
            // operation 15.
            _ret = _getcountJobsFromQueryInvoke15(new Object[]{queryParm}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The XML int arrives boxed, so it is cast to Integer and unboxed. A null or
            // non-Integer value moves to the fallback.
            return ((Integer) ((ParamValue) _ret.get(0)).getValue()).intValue();
        }
        catch (Exception e)
        {
            // convert is asked for int.class and the result is cast to Integer; any other type
            // throws ClassCastException.
            return ((Integer) super.convert(((ParamValue) _ret.get(0)).getValue(), int.class)).intValue();
        }
    }

    /**
     * Slot-16 helper for cancelJob.
     */
    private synchronized Invoke _getcancelJobInvoke16(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_cancelJobIndex16];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_cancelJobOperation16);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_cancelJobIndex16] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one job id and returns nothing; the outcome is signalled only by whether an exception
     * is thrown.
     */
    public void cancelJob(long job_id)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The id is boxed into a Long, the only argument.
            _getcancelJobInvoke16(new Object[]{new Long(job_id)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-17 helper for lookupTranslatedString.
     */
    private synchronized Invoke _getlookupTranslatedStringInvoke17(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_lookupTranslatedStringIndex17];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_lookupTranslatedStringOperation17);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_lookupTranslatedStringIndex17] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends an array of keys and a resource name and returns the translated strings.
     */
    public java.lang.String[] lookupTranslatedString(java.lang.String[] keys,
        java.lang.String resourceName)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // keys is written with the ArrayOf_xsd_string factory registered for String[], and
            // resourceName as a plain XML string, in that order.
            _ret = _getlookupTranslatedStringInvoke17(new Object[]{keys, resourceName}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The translations come back as one String[] in the first ParamValue.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-18 helper for getNotificationPolicy.
     */
    private synchronized Invoke _getgetNotificationPolicyInvoke18(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getNotificationPolicyIndex18];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getNotificationPolicyOperation18);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getNotificationPolicyIndex18] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends deviceClassName and jobType and returns a single string, the only operation here whose
     * result is a plain String.
     */
    public java.lang.String getNotificationPolicy(java.lang.String deviceClassName,
        java.lang.String jobType)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The two strings travel in the order the descriptor lists them.
            _ret = _getgetNotificationPolicyInvoke18(new Object[]{deviceClassName, jobType}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The XML string arrives as a String and passes the cast.
            return (java.lang.String) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // The fallback converts to String.class, matching the getNotificationPolicyReturn
            // entry.
            return (java.lang.String) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String.class);
        }
    }

    /**
     * Slot-19 helper for getJobTypes.
     */
    private synchronized Invoke _getgetJobTypesInvoke19(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobTypesIndex19];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobTypesOperation19);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobTypesIndex19] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one device class name and returns the job types for that class as strings.
     */
    public java.lang.String[] getJobTypes(java.lang.String deviceClassName)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // A one-element argument array carrying deviceClassName.
            _ret = _getgetJobTypesInvoke19(new Object[]{deviceClassName}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The job types come back cast to String[], with convert as the fallback below.
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-20 helper for getJobsForDevice.
     */
    private synchronized Invoke _getgetJobsForDeviceInvoke20(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobsForDeviceIndex20];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobsForDeviceOperation20);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobsForDeviceIndex20] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one device id, under the element name device_id, and returns the Job array for that
     * device.
     */
    public com.syrerio.dms.api.Job[] getJobsForDevice(long deviceID)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // deviceID is boxed into a Long for the argument array.
            _ret = _getgetJobsForDeviceInvoke20(new Object[]{new Long(deviceID)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The ArrayOfJob value is returned as Job[] when the array deserializer produced that
            // class.
            return (com.syrerio.dms.api.Job[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            // Falls back to convert with Job[].class, the same target as getJobsFromQuery.
            return (com.syrerio.dms.api.Job[]) super.convert(((ParamValue) _ret.get(0)).getValue(), com.syrerio.dms.api.Job[].class);
        }
    }

    /**
     * Slot-21 helper for getJobStatusValues.
     */
    private synchronized Invoke _getgetJobStatusValuesInvoke21(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_getJobStatusValuesIndex21];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getJobStatusValuesOperation21);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobStatusValuesIndex21] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Takes no arguments and returns the job status values as strings.
     */
    public java.lang.String[] getJobStatusValues()
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // Nothing is sent besides the wrapper for operation 21.
            _ret = _getgetJobStatusValuesInvoke21(new Object[]{}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The status values arrive in the first ParamValue and are cast to String[].
            return (java.lang.String[]) ((ParamValue) _ret.get(0)).getValue();
        }
        catch (Exception e)
        {
            return (java.lang.String[]) super.convert(((ParamValue) _ret.get(0)).getValue(), java.lang.String[].class);
        }
    }

    /**
     * Slot-22 helper for deregisterForJobEvent.
     */
    private synchronized Invoke _getderegisterForJobEventInvoke22(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_deregisterForJobEventIndex22];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_deregisterForJobEventOperation22);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_deregisterForJobEventIndex22] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends one notification id and returns nothing. The id is presumably the long that
     * registerForJobEvent returns, though this method only forwards it.
     */
    public void deregisterForJobEvent(long notification_id)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The id is boxed into a Long and sent under the element name notification_id.
            _getderegisterForJobEventInvoke22(new Object[]{new Long(notification_id)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
    }

    /**
     * Slot-23 helper for registerForJobEvent, which uses the last slot of the 24-entry context
     * array.
     */
    private synchronized Invoke _getregisterForJobEventInvoke23(final Object [] args) throws WebServicesFault
    {
        Invoke _invoke = null;

        MessageContext _mc = super.messageContexts[_registerForJobEventIndex23];
        if (_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_registerForJobEventOperation23);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_registerForJobEventIndex23] = _mc;
        }
        //Each time, give the invoker a clone of the message context
        try
        {
            _invoke = new Invoke(this, connection, (MessageContext)_mc.clone(), args);
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        return _invoke;
    }

    /**
     * Sends a job id, a URL string and an array of event type names and returns a long from the
     * reply.
     */
    public long registerForJobEvent(long jobID,
        java.lang.String url,
        java.lang.String[] eventTypes)
        throws java.rmi.RemoteException,
        com.syrerio.dms.api.DeviceManagerException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _ret = null;
        try
        {
            // The three values must follow the descriptor's order jobID, url, eventTypes; jobID is
            // boxed and eventTypes uses the String[] array factory.
            _ret = _getregisterForJobEventInvoke23(new Object[]{new Long(jobID), url, eventTypes}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Throwable target = wsf.getUserException();
            if(target instanceof com.syrerio.dms.api.DeviceManagerException)
            {
                throw ((com.syrerio.dms.api.DeviceManagerException)target);
            }
            throw wsf;
        }
        try
        {
            // The returned XML long is cast to Long and unboxed, as in createJob.
            return ((Long) ((ParamValue) _ret.get(0)).getValue()).longValue();
        }
        catch (Exception e)
        {
            // The fallback converts to long.class and casts the result to Long before unboxing.
            return ((Long) super.convert(((ParamValue) _ret.get(0)).getValue(), long.class)).longValue();
        }
    }

    /**
     * Each operation has a static final descriptor assigned once in the static initializer, paired
     * with an instance index naming its messageContexts slot.
     */
    private static final OperationDesc _getJobParmMetaDataOperation0;
    /**
     * Index fields are only read in the code shown. Each must stay unique and below the array size
     * of 24, or two operations would share a template or overflow the array.
     */
    private int _getJobParmMetaDataIndex0 = 0;
    private static final OperationDesc _getJobsFromQueryOperation1;
    private int _getJobsFromQueryIndex1 = 1;
    private static final OperationDesc _getNamedQueriesOperation2;
    private int _getNamedQueriesIndex2 = 2;
    private static final OperationDesc _getDeviceClassesOperation3;
    private int _getDeviceClassesIndex3 = 3;
    private static final OperationDesc _getJobParmChoicesOperation4;
    private int _getJobParmChoicesIndex4 = 4;
    private static final OperationDesc _getJobTargetScopeValuesOperation5;
    private int _getJobTargetScopeValuesIndex5 = 5;
    private static final OperationDesc _createJobOperation6;
    private int _createJobIndex6 = 6;
    private static final OperationDesc _validateJobOperation7;
    private int _validateJobIndex7 = 7;
    private static final OperationDesc _updateJobOperation8;
    private int _updateJobIndex8 = 8;
    private static final OperationDesc _getJobParmKeysOperation9;
    private int _getJobParmKeysIndex9 = 9;
    private static final OperationDesc _getJobIntervalUnitsOperation10;
    private int _getJobIntervalUnitsIndex10 = 10;
    private static final OperationDesc _deleteJobOperation11;
    private int _deleteJobIndex11 = 11;
    private static final OperationDesc _getQueryAttributeNamesOperation12;
    private int _getQueryAttributeNamesIndex12 = 12;
    private static final OperationDesc _removeJobOperation13;
    private int _removeJobIndex13 = 13;
    private static final OperationDesc _getJobOperation14;
    private int _getJobIndex14 = 14;
    private static final OperationDesc _countJobsFromQueryOperation15;
    private int _countJobsFromQueryIndex15 = 15;
    private static final OperationDesc _cancelJobOperation16;
    private int _cancelJobIndex16 = 16;
    private static final OperationDesc _lookupTranslatedStringOperation17;
    private int _lookupTranslatedStringIndex17 = 17;
    private static final OperationDesc _getNotificationPolicyOperation18;
    private int _getNotificationPolicyIndex18 = 18;
    private static final OperationDesc _getJobTypesOperation19;
    private int _getJobTypesIndex19 = 19;
    private static final OperationDesc _getJobsForDeviceOperation20;
    private int _getJobsForDeviceIndex20 = 20;
    private static final OperationDesc _getJobStatusValuesOperation21;
    private int _getJobStatusValuesIndex21 = 21;
    private static final OperationDesc _deregisterForJobEventOperation22;
    private int _deregisterForJobEventIndex22 = 22;
    private static final OperationDesc _registerForJobEventOperation23;
    private int _registerForJobEventIndex23 = 23;

    /**
     * Runs once when the class loads, before any constructor, so every final descriptor is
     * assigned before a helper puts it on a MessageContext. Each block builds the input
     * ParameterDescs, reuses param for the return entry and fault for the single
     * DeviceManagerException fault, then builds the descriptor and sets its options, use and
     * style.
     */
    static
    {
        ParameterDesc param;
        FaultDesc fault;

        // The two inputs of getJobParmMetaData, both XML Schema strings. Their order here sets the
        // order the public method must use in its argument array.
        ParameterDesc [] _getJobParmMetaDataParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        };
        // The return entry names getJobParmMetaDataReturn with the DOM Element type registered in
        // initTypeMapping. Its value is what the public method reads as the first ParamValue.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), org.w3c.dom.Element.class, true, false, false, false, true, false);
        // The fault entry links the DeviceManagerException class name to the detail QName
        // registered as a bean. An identical FaultDesc is rebuilt for each of the 24 operations.
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Name, wrapper QName, inputs, return entry and the one-element fault list together define
        // operation 0. The last argument is the same empty string for every operation.
        _getJobParmMetaDataOperation0 = new OperationDesc("getJobParmMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaData"), _getJobParmMetaDataParams, param, new FaultDesc [] {fault}, "");
        // Options are set only if the descriptor implements Configurable. They record the
        // namespace, the JobManagerService port type, and request and response message names
        // formed from the operation name plus Request or Response.
        if (_getJobParmMetaDataOperation0 instanceof Configurable)
        {
            ((Configurable) _getJobParmMetaDataOperation0).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobParmMetaDataOperation0).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobParmMetaDataOperation0).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataResponse"));
            ((Configurable) _getJobParmMetaDataOperation0).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataRequest"));
            ((Configurable) _getJobParmMetaDataOperation0).setOption("outputName","getJobParmMetaDataResponse");
            ((Configurable) _getJobParmMetaDataOperation0).setOption("inputName","getJobParmMetaDataRequest");
            ((Configurable) _getJobParmMetaDataOperation0).setOption("buildNum","o0445.08");
        }
        // Literal use with wrapped style: arguments are written as child elements of a wrapper
        // named after the operation, and no SOAP encoding is applied.
        _getJobParmMetaDataOperation0.setUse(Use.LITERAL);
        _getJobParmMetaDataOperation0.setStyle(Style.WRAPPED);

        // getJobsFromQuery has one input, a Query bean typed with the Query QName in the service
        // namespace.
        ParameterDesc [] _getJobsFromQueryParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), com.syrerio.dms.api.Query.class, false, false, false, false, true, false),
        };
        // The return entry is typed ArrayOfJob with class Job[], which matches the array mapping
        // registered for Job[].
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob"), com.syrerio.dms.api.Job[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 1, read by its helper when the slot-1 template is first built.
        _getJobsFromQueryOperation1 = new OperationDesc("getJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQuery"), _getJobsFromQueryParams, param, new FaultDesc [] {fault}, "");
        if (_getJobsFromQueryOperation1 instanceof Configurable)
        {
            ((Configurable) _getJobsFromQueryOperation1).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobsFromQueryOperation1).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobsFromQueryOperation1).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryResponse"));
            ((Configurable) _getJobsFromQueryOperation1).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryRequest"));
            ((Configurable) _getJobsFromQueryOperation1).setOption("outputName","getJobsFromQueryResponse");
            ((Configurable) _getJobsFromQueryOperation1).setOption("inputName","getJobsFromQueryRequest");
            ((Configurable) _getJobsFromQueryOperation1).setOption("buildNum","o0445.08");
        }
        // Same literal, wrapped setting as every other descriptor in this block.
        _getJobsFromQueryOperation1.setUse(Use.LITERAL);
        _getJobsFromQueryOperation1.setStyle(Style.WRAPPED);

        // An empty input array: getNamedQueries sends only its wrapper element.
        ParameterDesc [] _getNamedQueriesParams = new ParameterDesc [] {
        };
        // The return is an ArrayOf_xsd_string with class String[].
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 2, built with the shared fault entry just created.
        _getNamedQueriesOperation2 = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), _getNamedQueriesParams, param, new FaultDesc [] {fault}, "");
        if (_getNamedQueriesOperation2 instanceof Configurable)
        {
            ((Configurable) _getNamedQueriesOperation2).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getNamedQueriesOperation2).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getNamedQueriesOperation2).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesResponse"));
            ((Configurable) _getNamedQueriesOperation2).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesRequest"));
            ((Configurable) _getNamedQueriesOperation2).setOption("outputName","getNamedQueriesResponse");
            ((Configurable) _getNamedQueriesOperation2).setOption("inputName","getNamedQueriesRequest");
            ((Configurable) _getNamedQueriesOperation2).setOption("buildNum","o0445.08");
        }
        _getNamedQueriesOperation2.setUse(Use.LITERAL);
        _getNamedQueriesOperation2.setStyle(Style.WRAPPED);

        // getDeviceClasses also declares no inputs.
        ParameterDesc [] _getDeviceClassesParams = new ParameterDesc [] {
        };
        // Its return is a String[] of device class names, typed ArrayOf_xsd_string.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 3.
        _getDeviceClassesOperation3 = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), _getDeviceClassesParams, param, new FaultDesc [] {fault}, "");
        if (_getDeviceClassesOperation3 instanceof Configurable)
        {
            ((Configurable) _getDeviceClassesOperation3).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getDeviceClassesOperation3).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getDeviceClassesOperation3).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
            ((Configurable) _getDeviceClassesOperation3).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
            ((Configurable) _getDeviceClassesOperation3).setOption("outputName","getDeviceClassesResponse");
            ((Configurable) _getDeviceClassesOperation3).setOption("inputName","getDeviceClassesRequest");
            ((Configurable) _getDeviceClassesOperation3).setOption("buildNum","o0445.08");
        }
        _getDeviceClassesOperation3.setUse(Use.LITERAL);
        _getDeviceClassesOperation3.setStyle(Style.WRAPPED);

        // Four inputs for getJobParmChoices: three strings and a long named device_id. The public
        // method must supply them in exactly this order.
        ParameterDesc [] _getJobParmChoicesParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Returns an ArrayOf_xsd_string of choices.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 4.
        _getJobParmChoicesOperation4 = new OperationDesc("getJobParmChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoices"), _getJobParmChoicesParams, param, new FaultDesc [] {fault}, "");
        if (_getJobParmChoicesOperation4 instanceof Configurable)
        {
            ((Configurable) _getJobParmChoicesOperation4).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobParmChoicesOperation4).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobParmChoicesOperation4).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesResponse"));
            ((Configurable) _getJobParmChoicesOperation4).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesRequest"));
            ((Configurable) _getJobParmChoicesOperation4).setOption("outputName","getJobParmChoicesResponse");
            ((Configurable) _getJobParmChoicesOperation4).setOption("inputName","getJobParmChoicesRequest");
            ((Configurable) _getJobParmChoicesOperation4).setOption("buildNum","o0445.08");
        }
        _getJobParmChoicesOperation4.setUse(Use.LITERAL);
        _getJobParmChoicesOperation4.setStyle(Style.WRAPPED);

        // getJobTargetScopeValues declares no inputs.
        ParameterDesc [] _getJobTargetScopeValuesParams = new ParameterDesc [] {
        };
        // Its return is a String[] typed ArrayOf_xsd_string.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 5.
        _getJobTargetScopeValuesOperation5 = new OperationDesc("getJobTargetScopeValues", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValues"), _getJobTargetScopeValuesParams, param, new FaultDesc [] {fault}, "");
        if (_getJobTargetScopeValuesOperation5 instanceof Configurable)
        {
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesResponse"));
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesRequest"));
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("outputName","getJobTargetScopeValuesResponse");
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("inputName","getJobTargetScopeValuesRequest");
            ((Configurable) _getJobTargetScopeValuesOperation5).setOption("buildNum","o0445.08");
        }
        _getJobTargetScopeValuesOperation5.setUse(Use.LITERAL);
        _getJobTargetScopeValuesOperation5.setStyle(Style.WRAPPED);

        // createJob takes one Job bean under the element name job.
        ParameterDesc [] _createJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Job"), com.syrerio.dms.api.Job.class, false, false, false, false, true, false),
        };
        // The return is an XML Schema long with Java class long, which the public method unboxes
        // from a Long.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createJobReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 6.
        _createJobOperation6 = new OperationDesc("createJob", QNameTable.createQName("http://api.dms.syrerio.com", "createJob"), _createJobParams, param, new FaultDesc [] {fault}, "");
        if (_createJobOperation6 instanceof Configurable)
        {
            ((Configurable) _createJobOperation6).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _createJobOperation6).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _createJobOperation6).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createJobResponse"));
            ((Configurable) _createJobOperation6).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createJobRequest"));
            ((Configurable) _createJobOperation6).setOption("outputName","createJobResponse");
            ((Configurable) _createJobOperation6).setOption("inputName","createJobRequest");
            ((Configurable) _createJobOperation6).setOption("buildNum","o0445.08");
        }
        _createJobOperation6.setUse(Use.LITERAL);
        _createJobOperation6.setStyle(Style.WRAPPED);

        // validateJob takes the same single Job input as createJob.
        ParameterDesc [] _validateJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Job"), com.syrerio.dms.api.Job.class, false, false, false, false, true, false),
        };
        // Void-returning operations get a return entry with no QName, the engine's Void type and
        // void.class, and its final flag is true where valued returns have false. Such a public
        // method never reads the response vector.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 7.
        _validateJobOperation7 = new OperationDesc("validateJob", QNameTable.createQName("http://api.dms.syrerio.com", "validateJob"), _validateJobParams, param, new FaultDesc [] {fault}, "");
        if (_validateJobOperation7 instanceof Configurable)
        {
            ((Configurable) _validateJobOperation7).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _validateJobOperation7).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _validateJobOperation7).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "validateJobResponse"));
            ((Configurable) _validateJobOperation7).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "validateJobRequest"));
            ((Configurable) _validateJobOperation7).setOption("outputName","validateJobResponse");
            ((Configurable) _validateJobOperation7).setOption("inputName","validateJobRequest");
            ((Configurable) _validateJobOperation7).setOption("buildNum","o0445.08");
        }
        _validateJobOperation7.setUse(Use.LITERAL);
        _validateJobOperation7.setStyle(Style.WRAPPED);

        // updateJob takes one Job bean.
        ParameterDesc [] _updateJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Job"), com.syrerio.dms.api.Job.class, false, false, false, false, true, false),
        };
        // Void return entry, built the same way as for validateJob.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 8.
        _updateJobOperation8 = new OperationDesc("updateJob", QNameTable.createQName("http://api.dms.syrerio.com", "updateJob"), _updateJobParams, param, new FaultDesc [] {fault}, "");
        if (_updateJobOperation8 instanceof Configurable)
        {
            ((Configurable) _updateJobOperation8).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _updateJobOperation8).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _updateJobOperation8).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateJobResponse"));
            ((Configurable) _updateJobOperation8).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateJobRequest"));
            ((Configurable) _updateJobOperation8).setOption("outputName","updateJobResponse");
            ((Configurable) _updateJobOperation8).setOption("inputName","updateJobRequest");
            ((Configurable) _updateJobOperation8).setOption("buildNum","o0445.08");
        }
        _updateJobOperation8.setUse(Use.LITERAL);
        _updateJobOperation8.setStyle(Style.WRAPPED);

        // getJobParmKeys takes deviceClassName then jobType, both strings.
        ParameterDesc [] _getJobParmKeysParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        };
        // Returns the keys as an ArrayOf_xsd_string.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 9.
        _getJobParmKeysOperation9 = new OperationDesc("getJobParmKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeys"), _getJobParmKeysParams, param, new FaultDesc [] {fault}, "");
        if (_getJobParmKeysOperation9 instanceof Configurable)
        {
            ((Configurable) _getJobParmKeysOperation9).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobParmKeysOperation9).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobParmKeysOperation9).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysResponse"));
            ((Configurable) _getJobParmKeysOperation9).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysRequest"));
            ((Configurable) _getJobParmKeysOperation9).setOption("outputName","getJobParmKeysResponse");
            ((Configurable) _getJobParmKeysOperation9).setOption("inputName","getJobParmKeysRequest");
            ((Configurable) _getJobParmKeysOperation9).setOption("buildNum","o0445.08");
        }
        _getJobParmKeysOperation9.setUse(Use.LITERAL);
        _getJobParmKeysOperation9.setStyle(Style.WRAPPED);

        // getJobIntervalUnits declares no inputs.
        ParameterDesc [] _getJobIntervalUnitsParams = new ParameterDesc [] {
        };
        // Returns the unit names as String[].
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 10.
        _getJobIntervalUnitsOperation10 = new OperationDesc("getJobIntervalUnits", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnits"), _getJobIntervalUnitsParams, param, new FaultDesc [] {fault}, "");
        if (_getJobIntervalUnitsOperation10 instanceof Configurable)
        {
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsResponse"));
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsRequest"));
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("outputName","getJobIntervalUnitsResponse");
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("inputName","getJobIntervalUnitsRequest");
            ((Configurable) _getJobIntervalUnitsOperation10).setOption("buildNum","o0445.08");
        }
        _getJobIntervalUnitsOperation10.setUse(Use.LITERAL);
        _getJobIntervalUnitsOperation10.setStyle(Style.WRAPPED);

        // deleteJob takes one XML long named job_id.
        ParameterDesc [] _deleteJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Void return; the call's outcome is known only from whether a fault arrives.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 11.
        _deleteJobOperation11 = new OperationDesc("deleteJob", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJob"), _deleteJobParams, param, new FaultDesc [] {fault}, "");
        if (_deleteJobOperation11 instanceof Configurable)
        {
            ((Configurable) _deleteJobOperation11).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _deleteJobOperation11).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _deleteJobOperation11).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJobResponse"));
            ((Configurable) _deleteJobOperation11).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJobRequest"));
            ((Configurable) _deleteJobOperation11).setOption("outputName","deleteJobResponse");
            ((Configurable) _deleteJobOperation11).setOption("inputName","deleteJobRequest");
            ((Configurable) _deleteJobOperation11).setOption("buildNum","o0445.08");
        }
        _deleteJobOperation11.setUse(Use.LITERAL);
        _deleteJobOperation11.setStyle(Style.WRAPPED);

        // getQueryAttributeNames declares no inputs.
        ParameterDesc [] _getQueryAttributeNamesParams = new ParameterDesc [] {
        };
        // Returns an ArrayOf_xsd_string of attribute names.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 12.
        _getQueryAttributeNamesOperation12 = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), _getQueryAttributeNamesParams, param, new FaultDesc [] {fault}, "");
        if (_getQueryAttributeNamesOperation12 instanceof Configurable)
        {
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("outputName","getQueryAttributeNamesResponse");
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("inputName","getQueryAttributeNamesRequest");
            ((Configurable) _getQueryAttributeNamesOperation12).setOption("buildNum","o0445.08");
        }
        _getQueryAttributeNamesOperation12.setUse(Use.LITERAL);
        _getQueryAttributeNamesOperation12.setStyle(Style.WRAPPED);

        // removeJob takes one XML long named job_id, the same input shape as deleteJob and
        // cancelJob.
        ParameterDesc [] _removeJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Void return entry.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 13.
        _removeJobOperation13 = new OperationDesc("removeJob", QNameTable.createQName("http://api.dms.syrerio.com", "removeJob"), _removeJobParams, param, new FaultDesc [] {fault}, "");
        if (_removeJobOperation13 instanceof Configurable)
        {
            ((Configurable) _removeJobOperation13).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _removeJobOperation13).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _removeJobOperation13).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "removeJobResponse"));
            ((Configurable) _removeJobOperation13).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "removeJobRequest"));
            ((Configurable) _removeJobOperation13).setOption("outputName","removeJobResponse");
            ((Configurable) _removeJobOperation13).setOption("inputName","removeJobRequest");
            ((Configurable) _removeJobOperation13).setOption("buildNum","o0445.08");
        }
        _removeJobOperation13.setUse(Use.LITERAL);
        _removeJobOperation13.setStyle(Style.WRAPPED);

        // getJob takes one XML long, named jobID here rather than job_id.
        ParameterDesc [] _getJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Returns a single Job bean typed with the Job QName.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "Job"), com.syrerio.dms.api.Job.class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 14.
        _getJobOperation14 = new OperationDesc("getJob", QNameTable.createQName("http://api.dms.syrerio.com", "getJob"), _getJobParams, param, new FaultDesc [] {fault}, "");
        if (_getJobOperation14 instanceof Configurable)
        {
            ((Configurable) _getJobOperation14).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobOperation14).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobOperation14).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobResponse"));
            ((Configurable) _getJobOperation14).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobRequest"));
            ((Configurable) _getJobOperation14).setOption("outputName","getJobResponse");
            ((Configurable) _getJobOperation14).setOption("inputName","getJobRequest");
            ((Configurable) _getJobOperation14).setOption("buildNum","o0445.08");
        }
        _getJobOperation14.setUse(Use.LITERAL);
        _getJobOperation14.setStyle(Style.WRAPPED);

        // countJobsFromQuery takes the same single Query input as getJobsFromQuery.
        ParameterDesc [] _countJobsFromQueryParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), com.syrerio.dms.api.Query.class, false, false, false, false, true, false),
        };
        // The return is an XML Schema int with Java class int, which the public method reads as an
        // Integer.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 15.
        _countJobsFromQueryOperation15 = new OperationDesc("countJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQuery"), _countJobsFromQueryParams, param, new FaultDesc [] {fault}, "");
        if (_countJobsFromQueryOperation15 instanceof Configurable)
        {
            ((Configurable) _countJobsFromQueryOperation15).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _countJobsFromQueryOperation15).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _countJobsFromQueryOperation15).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryResponse"));
            ((Configurable) _countJobsFromQueryOperation15).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryRequest"));
            ((Configurable) _countJobsFromQueryOperation15).setOption("outputName","countJobsFromQueryResponse");
            ((Configurable) _countJobsFromQueryOperation15).setOption("inputName","countJobsFromQueryRequest");
            ((Configurable) _countJobsFromQueryOperation15).setOption("buildNum","o0445.08");
        }
        _countJobsFromQueryOperation15.setUse(Use.LITERAL);
        _countJobsFromQueryOperation15.setStyle(Style.WRAPPED);

        // cancelJob takes one XML long named job_id.
        ParameterDesc [] _cancelJobParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Void return entry.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 16.
        _cancelJobOperation16 = new OperationDesc("cancelJob", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJob"), _cancelJobParams, param, new FaultDesc [] {fault}, "");
        if (_cancelJobOperation16 instanceof Configurable)
        {
            ((Configurable) _cancelJobOperation16).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _cancelJobOperation16).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _cancelJobOperation16).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJobResponse"));
            ((Configurable) _cancelJobOperation16).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJobRequest"));
            ((Configurable) _cancelJobOperation16).setOption("outputName","cancelJobResponse");
            ((Configurable) _cancelJobOperation16).setOption("inputName","cancelJobRequest");
            ((Configurable) _cancelJobOperation16).setOption("buildNum","o0445.08");
        }
        _cancelJobOperation16.setUse(Use.LITERAL);
        _cancelJobOperation16.setStyle(Style.WRAPPED);

        // lookupTranslatedString takes a String[] typed ArrayOf_xsd_string, then a string resource
        // name.
        ParameterDesc [] _lookupTranslatedStringParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "keys"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "resourceName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        };
        // Returns the translations as another ArrayOf_xsd_string.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 17.
        _lookupTranslatedStringOperation17 = new OperationDesc("lookupTranslatedString", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedString"), _lookupTranslatedStringParams, param, new FaultDesc [] {fault}, "");
        if (_lookupTranslatedStringOperation17 instanceof Configurable)
        {
            ((Configurable) _lookupTranslatedStringOperation17).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _lookupTranslatedStringOperation17).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _lookupTranslatedStringOperation17).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringResponse"));
            ((Configurable) _lookupTranslatedStringOperation17).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringRequest"));
            ((Configurable) _lookupTranslatedStringOperation17).setOption("outputName","lookupTranslatedStringResponse");
            ((Configurable) _lookupTranslatedStringOperation17).setOption("inputName","lookupTranslatedStringRequest");
            ((Configurable) _lookupTranslatedStringOperation17).setOption("buildNum","o0445.08");
        }
        _lookupTranslatedStringOperation17.setUse(Use.LITERAL);
        _lookupTranslatedStringOperation17.setStyle(Style.WRAPPED);

        // getNotificationPolicy takes deviceClassName then jobType.
        ParameterDesc [] _getNotificationPolicyParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        };
        // The return is a single XML Schema string, not an array.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 18.
        _getNotificationPolicyOperation18 = new OperationDesc("getNotificationPolicy", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicy"), _getNotificationPolicyParams, param, new FaultDesc [] {fault}, "");
        if (_getNotificationPolicyOperation18 instanceof Configurable)
        {
            ((Configurable) _getNotificationPolicyOperation18).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getNotificationPolicyOperation18).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getNotificationPolicyOperation18).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyResponse"));
            ((Configurable) _getNotificationPolicyOperation18).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyRequest"));
            ((Configurable) _getNotificationPolicyOperation18).setOption("outputName","getNotificationPolicyResponse");
            ((Configurable) _getNotificationPolicyOperation18).setOption("inputName","getNotificationPolicyRequest");
            ((Configurable) _getNotificationPolicyOperation18).setOption("buildNum","o0445.08");
        }
        _getNotificationPolicyOperation18.setUse(Use.LITERAL);
        _getNotificationPolicyOperation18.setStyle(Style.WRAPPED);

        // getJobTypes takes a single deviceClassName string.
        ParameterDesc [] _getJobTypesParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        };
        // Returns the job types as String[].
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 19.
        _getJobTypesOperation19 = new OperationDesc("getJobTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypes"), _getJobTypesParams, param, new FaultDesc [] {fault}, "");
        if (_getJobTypesOperation19 instanceof Configurable)
        {
            ((Configurable) _getJobTypesOperation19).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobTypesOperation19).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobTypesOperation19).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesResponse"));
            ((Configurable) _getJobTypesOperation19).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesRequest"));
            ((Configurable) _getJobTypesOperation19).setOption("outputName","getJobTypesResponse");
            ((Configurable) _getJobTypesOperation19).setOption("inputName","getJobTypesRequest");
            ((Configurable) _getJobTypesOperation19).setOption("buildNum","o0445.08");
        }
        _getJobTypesOperation19.setUse(Use.LITERAL);
        _getJobTypesOperation19.setStyle(Style.WRAPPED);

        // getJobsForDevice takes one XML long named device_id.
        ParameterDesc [] _getJobsForDeviceParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Returns ArrayOfJob as Job[], the same return shape as getJobsFromQuery.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob"), com.syrerio.dms.api.Job[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 20.
        _getJobsForDeviceOperation20 = new OperationDesc("getJobsForDevice", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDevice"), _getJobsForDeviceParams, param, new FaultDesc [] {fault}, "");
        if (_getJobsForDeviceOperation20 instanceof Configurable)
        {
            ((Configurable) _getJobsForDeviceOperation20).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobsForDeviceOperation20).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobsForDeviceOperation20).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceResponse"));
            ((Configurable) _getJobsForDeviceOperation20).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceRequest"));
            ((Configurable) _getJobsForDeviceOperation20).setOption("outputName","getJobsForDeviceResponse");
            ((Configurable) _getJobsForDeviceOperation20).setOption("inputName","getJobsForDeviceRequest");
            ((Configurable) _getJobsForDeviceOperation20).setOption("buildNum","o0445.08");
        }
        _getJobsForDeviceOperation20.setUse(Use.LITERAL);
        _getJobsForDeviceOperation20.setStyle(Style.WRAPPED);

        // getJobStatusValues declares no inputs.
        ParameterDesc [] _getJobStatusValuesParams = new ParameterDesc [] {
        };
        // Returns the status values as an ArrayOf_xsd_string.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 21.
        _getJobStatusValuesOperation21 = new OperationDesc("getJobStatusValues", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValues"), _getJobStatusValuesParams, param, new FaultDesc [] {fault}, "");
        if (_getJobStatusValuesOperation21 instanceof Configurable)
        {
            ((Configurable) _getJobStatusValuesOperation21).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _getJobStatusValuesOperation21).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _getJobStatusValuesOperation21).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesResponse"));
            ((Configurable) _getJobStatusValuesOperation21).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesRequest"));
            ((Configurable) _getJobStatusValuesOperation21).setOption("outputName","getJobStatusValuesResponse");
            ((Configurable) _getJobStatusValuesOperation21).setOption("inputName","getJobStatusValuesRequest");
            ((Configurable) _getJobStatusValuesOperation21).setOption("buildNum","o0445.08");
        }
        _getJobStatusValuesOperation21.setUse(Use.LITERAL);
        _getJobStatusValuesOperation21.setStyle(Style.WRAPPED);

        // deregisterForJobEvent takes one XML long named notification_id.
        ParameterDesc [] _deregisterForJobEventParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Void return entry.
        param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 22.
        _deregisterForJobEventOperation22 = new OperationDesc("deregisterForJobEvent", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEvent"), _deregisterForJobEventParams, param, new FaultDesc [] {fault}, "");
        if (_deregisterForJobEventOperation22 instanceof Configurable)
        {
            ((Configurable) _deregisterForJobEventOperation22).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _deregisterForJobEventOperation22).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _deregisterForJobEventOperation22).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEventResponse"));
            ((Configurable) _deregisterForJobEventOperation22).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEventRequest"));
            ((Configurable) _deregisterForJobEventOperation22).setOption("outputName","deregisterForJobEventResponse");
            ((Configurable) _deregisterForJobEventOperation22).setOption("inputName","deregisterForJobEventRequest");
            ((Configurable) _deregisterForJobEventOperation22).setOption("buildNum","o0445.08");
        }
        _deregisterForJobEventOperation22.setUse(Use.LITERAL);
        _deregisterForJobEventOperation22.setStyle(Style.WRAPPED);

        // registerForJobEvent takes a long jobID, a string url and an ArrayOf_xsd_string of event
        // types, in that order.
        ParameterDesc [] _registerForJobEventParams = new ParameterDesc [] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "eventTypes"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), java.lang.String[].class, false, false, false, false, true, false),
        };
        // The return is an XML Schema long with Java class long.
        param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        fault = new FaultDesc(
            QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
            QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"),
            "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
        // Descriptor for operation 23, the last of the 24 and the one read by the helper for the
        // final messageContexts slot.
        _registerForJobEventOperation23 = new OperationDesc("registerForJobEvent", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEvent"), _registerForJobEventParams, param, new FaultDesc [] {fault}, "");
        if (_registerForJobEventOperation23 instanceof Configurable)
        {
            ((Configurable) _registerForJobEventOperation23).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable) _registerForJobEventOperation23).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable) _registerForJobEventOperation23).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventResponse"));
            ((Configurable) _registerForJobEventOperation23).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventRequest"));
            ((Configurable) _registerForJobEventOperation23).setOption("outputName","registerForJobEventResponse");
            ((Configurable) _registerForJobEventOperation23).setOption("inputName","registerForJobEventRequest");
            ((Configurable) _registerForJobEventOperation23).setOption("buildNum","o0445.08");
        }
        // Literal use and wrapped style complete the last descriptor. Once this block finishes,
        // every static final descriptor field has been assigned.
        _registerForJobEventOperation23.setUse(Use.LITERAL);
        _registerForJobEventOperation23.setStyle(Style.WRAPPED);

    }
}
