package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.DeviceContext;

/**
 * A RdmiTransportInfo instance holds information about specific RDMI agent
 * instance.
 */
public class RdmiTransportInfo
{
   private static final String sccsid =
      "@(#) 1.2.1.2 src/com/syrerio/dms/plugin/base/rdmi/RdmiTransportInfo.java, dms_plugin, dms_151 11/12/03 06:43:50";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


   /**
    * Constructor.
    *
    * @param url servlet URL to which RDMI messages should be posted
    * @param agent RDMI agent name
    * @param lang rdmi message language in which responses are requested
    * @param jEncoding RMDI message Java encoding
    */
   public RdmiTransportInfo(String url, String agent, 
                       String lang, String jEncoding)
   {
      // Arguments are stored as given, nulls included.
      servletURL = url;
      agentName = agent;
      language = lang;
      javaEncoding = jEncoding;
      // No user is set at first. Only setUserName changes it.
      userName = null;
   }


   /**
    * @return servlet URL to which this RDMI message will be posted
    */
   public String getServletURL()
   {
      return servletURL;
   }


   /**
    * @return target RDMI agent name
    */
   public String getAgentName()
   {
      return agentName;
   }


   /**
    * @return response language code
    */
   public String getLanguage()
   {
      return language;
   }


   /**
    * @return codeset used for marshalling RDMI elements
    */
   public String getJavaEncoding()
   {
      return javaEncoding;
   }


   /**
    * Sets system user name.  Device Manager plugin can specify a system user
    * as which RDMI agent should execute some kind of actions.
    *
    * @param newUser system user name
    */
   public void setUserName(String newUser)
   {
      userName = newUser;
   }


   /**
    * @return system user name that can be specified by upper layer plugin.
    */
   public String getUserName()
   {
      return userName;
   }


   /**
    * Sets non-convertible information, such as servlet URL, agent name, etc to
    * the specified DeviceContext parameter.
    *
    * @param dc DeviceContext to fill in
    */
   public void setValuesToDeviceContext(DeviceContext dc)
   {
      // A null context is ignored without error.
      if(dc == null)
         return;

      // Only these four values are copied. userName is not passed to the DeviceContext.
      dc.setServletUrl(servletURL);
      dc.setDeviceAgentName(agentName);
      dc.setLanguage(language);
      dc.setCodeset(javaEncoding);
   }


   private String servletURL;
   private String agentName;
   private String language;
   private String javaEncoding;
   private String userName;
}
