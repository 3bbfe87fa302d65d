package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.Serializable;

/**
 * Base class of the requests a client sends to the server.
 */

public abstract class ClientRequest implements Serializable, Cloneable
{
   public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

   /**
    * Fixed, so the sending and receiving sides agree on the serialized form.
    */
   static final long serialVersionUID = -2157513078934025782L;

   private String  uniqueDeviceID;
   
    /**
     * Shared by all requests. setDMSFederatorAgent must have run before the no-argument
     * constructor is used.
     */
    protected static DMSFederatorAgent dmsFederatorAgent=null;   
    
   static void setDMSFederatorAgent(DMSFederatorAgent theDMSFederatorAgent)
   {
      dmsFederatorAgent = theDMSFederatorAgent;
   }

   /**
    * Constructor that takes the unique device ID from the federator agent
    */

   ClientRequest()
   {
      uniqueDeviceID =  dmsFederatorAgent.getUniqueDeviceID();
   }
   /**
    * The following constructor allows the derived objects to construct themselves based upon a supplied unique device
    * ID
    *
    * @param uniqueDeviceID The deviceID that should be used when constructing the request
    */

   ClientRequest(String uniqueDeviceID)
   {
      DMRASTraceLogger.debug(this,"ClientRequest",16,uniqueDeviceID);

      this.uniqueDeviceID = uniqueDeviceID;
   }

   /**
    * Performs the server side processing of this request.
    *
    * @param clientHandler    The state machine handling this request at the server.
    * @return                 An valid ServerResponse request. This is sent back to the commander
    *
    * @see ServerResponse
    */

   abstract ServerResponse performServerStateProcessing(ServerStateMachine clientHandler);

   /**
    * Returns the device ID of the device that origninally created the request
    */

   public String getUniqueDeviceID()
   {
       DMRASTraceLogger.debug(this,"getUniqueDeviceID",16, this.uniqueDeviceID);
       return this.uniqueDeviceID;
   }
}
