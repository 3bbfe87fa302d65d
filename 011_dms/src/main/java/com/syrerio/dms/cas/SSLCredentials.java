/*
 * Keeps one lazily created instance that wraps a DMSSSLSocketFactory and hands that factory out
 * for outbound SSL connections through getSSLSocketFactory.
 */
package com.syrerio.dms.cas;

import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.util.PropertyResourceBundle;

import javax.net.ssl.SSLSocketFactory;

public class SSLCredentials {

   public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

   private static SSLCredentials sslCredentials = null;

    // indicates here the SSLSocketFactory to use, if null then CAS must use its default SSLSocketFactory
   private DMSSSLSocketFactory sslSocketFactory   = null;

   private final String TPMConfigFile = "DMSSLConfig";
   private String key_password;
   private String trust_password;
   private String trustStoreLoc;
   private String keyStoreLoc;
   private PropertyResourceBundle configBundle = null;

    public static SSLCredentials getInstance() throws IOException
   {
      DMRASTraceLogger.debug("SSLCredentials", "getInstance", 16, "");
      // The first call builds the instance. A constructor failure propagates as IOException and
      // leaves the field null, so a later call retries.
      if(sslCredentials == null) {
          sslCredentials = new SSLCredentials();
      }
        return sslCredentials;
    }

    SSLCredentials() throws IOException {

      DMRASTraceLogger.entry(this, "SSLCredentials", 16);

      // Calls the constructor directly rather than DMSSSLSocketFactory.getInstance, so the key
      // store and trust store are loaded again here.
      sslSocketFactory = new DMSSSLSocketFactory();
    }

    public SSLSocketFactory getSSLSocketFactory() {

      DMRASTraceLogger.debug(this, "getSSLSocketFactory", 16, "SSLSocketFactory to use for outbound connection (if null use default SSL credentials) - " + sslSocketFactory);

        return sslSocketFactory;
    }

    public PropertyResourceBundle getConfigBundle() {
      DMRASTraceLogger.debug("SSLCredentials", "getConfigBundle", 16, "");
        return configBundle;
    }
}
