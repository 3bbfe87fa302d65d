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
 * SOAP binding stub for the device manager service.
 */
public class DeviceManagerServiceSoapBindingStub extends Stub implements DeviceManagerService
{
   // Operation descriptors and their slots in the cached message contexts.
   private static final OperationDesc _getInventoryTableMetaDataOperation11;
   /**
    * Each operation owns one slot in messageContexts, numbered 11 to 20 here. The numbers must
    * stay distinct, or two operations would share one cached context bound to whichever operation
    * built it first.
    */
   private int _getInventoryTableMetaDataIndex11 = 11;
   private static final OperationDesc _getDeviceInventoryViewOperation12;
   private int _getDeviceInventoryViewIndex12 = 12;
   private static final OperationDesc _getDeviceClassAttributeKeysOperation13;
   private int _getDeviceClassAttributeKeysIndex13 = 13;
   private static final OperationDesc _getNotificationAttributeMetaDataOperation14;
   private int _getNotificationAttributeMetaDataIndex14 = 14;
   private static final OperationDesc _getDevicesFromQueryOperation15;
   private int _getDevicesFromQueryIndex15 = 15;
   private static final OperationDesc _getUsersInGroupOperation16;
   private int _getUsersInGroupIndex16 = 16;
   private static final OperationDesc _getInventoryTableNamesOperation17;
   private int _getInventoryTableNamesIndex17 = 17;
   private static final OperationDesc _getDeviceOperation18;
   private int _getDeviceIndex18 = 18;
   private static final OperationDesc _lookupTranslatedStringOperation19;
   private int _lookupTranslatedStringIndex19 = 19;
   private static final OperationDesc _getDeviceInventoryFromQueryOperation20;
   private int _getDeviceInventoryFromQueryIndex20 = 20;

   // Lazily resolved result types.
   static Class array$Lcom$tivoli$dms$api$Device;
   /**
    * These fields hold the Class of each result type once a fallback conversion has looked it up.
    * They stay null until then.
    */
   static Class array$Ljava$lang$String;
   static Class class$com$tivoli$dms$api$Device;
   static Class class$org$w3c$dom$Element;
   
   /**
    * Returns a fresh Invoke for one call of getInventoryTableMetaData. The context for this
    * operation is built and primed once and kept in its slot. Every call then gets a clone, so
    * state set during a call stays out of the cached context.
    */
   private synchronized Invoke _getgetInventoryTableMetaDataInvoke11( Object[] aArgv )
      throws WebServicesFault
   {
      // Because the method is synchronized, the null check and the store below act as one step for
      // this stub. Concurrent first calls therefore build the context only once.
      MessageContext mc = messageContexts[ _getInventoryTableMetaDataIndex11 ];
      if( mc == null )
      {
         mc = new MessageContext( engine );
         // Settings made here apply to every later call of this operation, because every call
         // starts from a clone of this context.
         mc.setOperation( _getInventoryTableMetaDataOperation11 );
         mc.setUseSOAPAction( true );
         mc.setSOAPActionURI( "" );
         mc.setEncodingStyle( "" );
         mc.setProperty( "send_type_attr", Boolean.FALSE );
         mc.setProperty( "sendMultiRefs", Boolean.FALSE );
         // Priming runs after the operation settings and before the store. If it throws, the slot
         // stays null and the next call builds the context again.
         super.primeMessageContext( mc );
         messageContexts[ _getInventoryTableMetaDataIndex11 ] = mc;
      }
      try
      {
         // The Invoke is given the clone, never the cached context.
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         // The CloneNotSupportedException is wrapped so that callers handle a single fault type.
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Sends the table name and returns the first value of the reply as a DOM Element.
             */
            public Element getInventoryTableMetaData( String aTableName  )
              throws RemoteException, DeviceManagerException
            {
            // This check runs before any context is built, so a stub with no endpoint fails
            // without touching the cache.
            if( cachedEndpoint == null )
              throw new NoEndPointException();
            Vector _resp = null;
                java.lang.Object _bufferxx = null;

    try
          {
                    _resp = _getgetInventoryTableMetaDataInvoke11( new Object[] {  
                aTableName                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    // A DeviceManagerException raised by the service arrives inside the fault. It
                    // is rethrown as itself so callers can catch the declared checked type. Any
                    // other fault propagates unchanged.
                    java.lang.Exception e2 = wsf.getUserException();
                    if( e2 != null && e2 instanceof com.syrerio.dms.api.DeviceManagerException )
                        throw (com.syrerio.dms.api.DeviceManagerException) e2;
                    else
                        throw wsf;
          }
       try {         
                   
          // A null value passes the cast and is returned as null. If the cast fails, the catch
          // hands the value to convert with Element as the target type. An empty reply makes
          // get(0) fail in both places, and the second failure propagates.
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // The Class is looked up on first use and kept in the static field for later calls.
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone as _getgetInventoryTableMetaDataInvoke11, on slot
    * 12.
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
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the inventory view for one device and table. The long id is boxed because
             * arguments travel as an Object array. Fault and result handling match
             * getInventoryTableMetaData.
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
                   
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 13.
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
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Returns the attribute keys for a device class type as a String array. It uses the
             * same cast-then-convert fallback and the same unwrapping of DeviceManagerException.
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
                   
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // "[Ljava.lang.String;" is the JVM binary name of String[], which is the form an array type
       // needs when it is looked up by name.
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 14.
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
             * Returns the notification attribute metadata as a DOM Element, handled like
             * getInventoryTableMetaData.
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
                   
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 15.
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
         mc = (MessageContext) mc.clone();
      }
      catch( CloneNotSupportedException e )
      {
         throw WebServicesFault.makeFault( e );
      }
      return new Invoke( this, connection, mc, aArgv );
   }
    
   
            /**
             * Runs the query and returns the matching devices. A reply that is not already a
             * Device[] goes through convert.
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
                   
          return (Device[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       // "[Lcom.syrerio.dms.api.Device;" is the JVM binary name of Device[].
       return (Device[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$tivoli$dms$api$Device == null) ? (array$Lcom$tivoli$dms$api$Device = class$("[Lcom.syrerio.dms.api.Device;")) : array$Lcom$tivoli$dms$api$Device);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 16.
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
             * Returns the users of a group as a String array, handled like
             * getDeviceClassAttributeKeys.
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
                   
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 17.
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
             * This operation declares only RemoteException. Unlike the others here, it has no
             * DeviceManagerException to unwrap, so every fault leaves as the fault itself.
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
                    _resp = _getgetInventoryTableNamesInvoke17( new Object[] {  
                aDeviceClassType                    } ).invoke();
          }
               catch( WebServicesFault wsf )
          {
                    java.lang.Exception e2 = wsf.getUserException();
                        throw wsf;
          }
       try {         
                   
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 18.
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
             * Fetches one device by id. The id is boxed into a Long for the argument array, and a
             * reply that is not already a Device goes through convert.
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
                   
          return (Device) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Device) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$tivoli$dms$api$Device == null) ? (class$com$tivoli$dms$api$Device = class$("com.syrerio.dms.api.Device")) : class$com$tivoli$dms$api$Device);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 19.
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
             * Sends the strings and the locale as two arguments and returns a String array. Fault
             * and result handling match the other String array operations.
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
                   
          return (String[]) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (String[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
         }   
         }
    

   /**
    * Uses the same lazy cache and per-call clone, on slot 20.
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
             * Runs the query against one inventory table and returns the result as a DOM Element,
             * handled like getInventoryTableMetaData.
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
                   
          return (Element) ((ParamValue)_resp.get(0)).getValue();
         } catch (Exception e) {  
       return (Element) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$org$w3c$dom$Element == null) ? (class$org$w3c$dom$Element = class$("org.w3c.dom.Element")) : class$org$w3c$dom$Element);
         }   
         }
    

}
