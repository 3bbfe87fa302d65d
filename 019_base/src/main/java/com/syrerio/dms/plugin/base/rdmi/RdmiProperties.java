package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Settings of the RDMI device classes. The built-in values can be changed by a file
 * RdmiProperties.properties in this package on the class path:
 * <ul>
 * <li>Parameter.HTTPTimeoutInSecond: read timeout, in seconds, for files sent to devices
 * <li>Preference.&lt;name&gt;=&lt;device name&gt;: a preference is sent to the device under
 * the device's name for it; an empty device name keeps the preference from the device
 * </ul>
 */
public class RdmiProperties extends Properties
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   public static final String PARAMETER_HTTP_TIMEOUT = "Parameter.HTTPTimeoutInSecond";
   public static final String PREFERENCE_PREFIX = "Preference.";

   private static final String PROPERTIES_FILE = "RdmiProperties.properties";
   private static final String DEFAULT_HTTP_TIMEOUT = "60";
   private static final String DEFAULT_CHARSET = "ISO-8859-1";

   public RdmiProperties()
   {
      put(PARAMETER_HTTP_TIMEOUT, DEFAULT_HTTP_TIMEOUT);
      InputStream in = RdmiProperties.class.getResourceAsStream(PROPERTIES_FILE);
      if(in != null)
      {
         try {
            load(in);
         }
         catch(IOException e) {
            DMRASTraceLogger.exception(this, "RdmiProperties", DMRASConstants.COMP_PLUGINS, e);
         }
         finally {
            try {
               in.close();
            }
            catch(IOException e) {
            }
         }
      }
   }

   /**
    * Maps the charsets a device accepts (an HTTP Accept-Charset value such as
    * "Shift_JIS,utf-8;q=0.7,*;q=0.5", or one IANA name) to the Java name of the first one
    * this Java supports; ISO-8859-1 when none is.
    */
   public String getJavaConverterName(String IANACharset)
   {
      if(IANACharset != null)
      {
         StringTokenizer st = new StringTokenizer(IANACharset, ",");
         while(st.hasMoreTokens())
         {
            String name = st.nextToken();
            int semicolon = name.indexOf(';');
            if(semicolon >= 0)
               name = name.substring(0, semicolon);
            name = name.trim();
            if(name.length() == 0 || name.equals("*"))
               continue;
            try {
               if(Charset.isSupported(name))
                  return Charset.forName(name).name();
            }
            catch(IllegalArgumentException e) {
               // not a legal charset name; try the next one
            }
         }
      }
      return DEFAULT_CHARSET;
   }

   /**
    * Returns a new table with the preferences under the names the device knows them by
    * (Preference.&lt;name&gt; settings); the values are sent as text.
    */
   public Hashtable convertPreferenceKeyNames(Hashtable prefs)
   {
      Hashtable converted = new Hashtable();
      Enumeration e = prefs.keys();
      while(e.hasMoreElements())
      {
         Object key = e.nextElement();
         String deviceKey = getProperty(PREFERENCE_PREFIX + key, key.toString());
         if(deviceKey.length() == 0)
            continue;
         converted.put(deviceKey, String.valueOf(prefs.get(key)));
      }
      return converted;
   }
}
