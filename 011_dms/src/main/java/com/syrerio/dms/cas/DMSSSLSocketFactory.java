/*
 * Builds an SSL socket factory from the key store and trust store named in the DMSSLConfig
 * resource bundle, and delegates every socket creation to it. Each socket it returns gets a read
 * timeout taken from the same bundle. The constructor does all the setup: read the bundle, decrypt
 * both passwords, load both JKS stores, initialise the key and trust manager factories, then
 * initialise an SSLContext whose socket factory becomes the delegate. getInstance caches one
 * object in a static field, while getDefault builds a fresh one on each call.
 */
package com.syrerio.dms.cas;

import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class DMSSSLSocketFactory extends SSLSocketFactory
{
   /**
    * Every failure is traced and thrown as an IOException, so no object is built without its
    * sslSocketFactory.
    */
   DMSSSLSocketFactory() throws IOException
   {
      sslSocketFactory = null;
      try {
         DMRASTraceLogger.entry(this, "DMSSSLSocketFactory", 16);
         // obtain the SSL config bundle holding the key store and trust store settings
         configBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(TPMConfigFile);

         // getString throws MissingResourceException when a key is absent; that reaches the outer
         // catch and becomes an IOException with the cause attached.
         key_password = configBundle.getString("TPM_KEYSTORE_PASSWORD");
         trust_password = configBundle.getString("TPM_TRUSTSTORE_PASSWORD");
         trustStoreLoc = configBundle.getString("TPM_TRUSTSTORE_LOCATION");
         keyStoreLoc = configBundle.getString("TPM_KEYSTORE_LOCATION");
         DMRASTraceLogger.debug(this, "DMSSSLSocketFactory", 16, "ks = " + keyStoreLoc + " truststore = " + trustStoreLoc);

         try
         {
            // A missing TPM_SSL_SO_TIMEOUT key is not caught here but by the outer handler, so it
            // fails construction. Only a non-numeric value such as "30s" is traced and leaves
            // soTimeout at 0.
            soTimeout = Integer.parseInt(configBundle.getString("TPM_SSL_SO_TIMEOUT"));
         }
         catch (NumberFormatException nfe)
         {
            DMRASTraceLogger.exception(this, "DMSSSLSocketFactory", 16, nfe);
         }

         // Both passwords go through CipherUtils.decryptString before either store is loaded, and
         // the decrypted strings are what the loads and the key manager init use.
         trust_password = CipherUtils.decryptString(trust_password);
         key_password = CipherUtils.decryptString(key_password);
         KeyStore ks = KeyStore.getInstance("JKS");
         FileInputStream ksIn = new FileInputStream(keyStoreLoc);
         // The finally closes the stream even when load fails, such as on a wrong password, before
         // the exception reaches the catches below.
         try
         {
            ks.load(ksIn, key_password.toCharArray());
         }
         finally
         {
            ksIn.close();
         }
         KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
         kmf.init(ks, key_password.toCharArray());

         // And trust store
         KeyStore ts = KeyStore.getInstance("JKS");
         FileInputStream tsIn = new FileInputStream(trustStoreLoc);
         try
         {
            ts.load(tsIn, trust_password.toCharArray());
         }
         finally
         {
            tsIn.close();
         }
         TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
         tmf.init(ts);
         TrustManager tm[] = tmf.getTrustManagers();

         // Initialize the SSLContext and set up the socketfactory
         SSLContext sslcontext = SSLContext.getInstance("SSL");
         // A null SecureRandom lets the context use its default source of randomness.
         sslcontext.init(kmf.getKeyManagers(), tm, null);
         sslSocketFactory = sslcontext.getSocketFactory();
         DMRASTraceLogger.exit(this, "DMSSSLSocketFactory", 16);
      }
      catch (FileNotFoundException e)
      {
         // FileNotFoundException is a subclass of IOException, so it must be caught first. Both
         // are traced and rethrown unchanged.
         DMRASTraceLogger.exception(this, "DMSSSLSocketFactory", 16, e);
         DMRASTraceLogger.exit(this, "DMSSSLSocketFactory", 16);
         throw e;
      }
      catch (IOException ie)
      {
         DMRASTraceLogger.exception(this, "DMSSSLSocketFactory", 16, ie);
         DMRASTraceLogger.exit(this, "DMSSSLSocketFactory", 16);
         throw ie;
      }
      catch (MissingResourceException me)
      {
         DMRASTraceLogger.exception(this, "DMSSSLSocketFactory", 16, me);
         DMRASTraceLogger.exit(this, "DMSSSLSocketFactory", 16);
         // Wrapping fits the declared throws IOException while keeping the original cause.
         throw new IOException(me);
      }
      catch (Exception ee)
      {
         DMRASTraceLogger.exception(this, "DMSSSLSocketFactory", 16, ee);
         DMRASTraceLogger.exit(this, "DMSSSLSocketFactory", 16);
         throw new IOException(ee);
      }

   }

   /**
    * Returns the list of cipher suites which are enabled by default.
    * Unless a different list is enabled, handshaking on an SSL connection
    * will use one of these cipher suites.  The minimum quality of service
    * for these defaults requires confidentiality protection and server
    * authentication.
    */
   public String[] getDefaultCipherSuites()
   {
      return sslSocketFactory.getDefaultCipherSuites();
   }

   /**
    * Returns the names of the cipher suites which could be enabled for use
    * on an SSL connection.
    */
   public String[] getSupportedCipherSuites()
   {
      return sslSocketFactory.getSupportedCipherSuites();
   }

   /**
    * Unlike getInstance, builds a new factory and reloads both stores on every call, leaving the
    * cached instance untouched.
    */
   public static SocketFactory getDefault()
   {
      try
      {
         DMSSSLSocketFactory sslSocketFactory = new DMSSSLSocketFactory();
         return sslSocketFactory;
      }
      catch (IOException e)
      {
         // SocketFactory.getDefault declares no checked exception
         throw new UncheckedIOException(e);
      }
   }

   public static DMSSSLSocketFactory getInstance() throws IOException
   {
      DMRASTraceLogger.debug("DMSSSLSocketFactory", "getInstance", 16, "");
      // Built on the first call and reused afterwards. If the constructor throws, the field stays
      // null and the next call tries again.
      if (dmssslsocketfactory == null)
      {
         dmssslsocketfactory = new DMSSSLSocketFactory();
      }
      return dmssslsocketfactory;
   }

   public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
   {
      // Each createSocket overload passes its arguments straight to the delegate and then sets
      // soTimeout on the result. With 0, reads block until data arrives or the peer closes.
      Socket org = sslSocketFactory.createSocket(socket, host, port, autoClose);
      org.setSoTimeout(soTimeout);
      return org;
   }

   public Socket createSocket(String host, int port) throws IOException, UnknownHostException
   {
      Socket org = sslSocketFactory.createSocket(host, port);
      org.setSoTimeout(soTimeout);
      return org;
   }

   public Socket createSocket(InetAddress address, int port) throws IOException
   {
      Socket org = sslSocketFactory.createSocket(address, port);
      org.setSoTimeout(soTimeout);
      return org;
   }

   public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException
   {
      Socket org = sslSocketFactory.createSocket(host, port, localAddress, localPort);
      org.setSoTimeout(soTimeout);
      return org;
   }

   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
   {
      Socket org = sslSocketFactory.createSocket(address, port, localAddress, localPort);
      org.setSoTimeout(soTimeout);
      return org;
   }

   /**
    * Set only by the constructor; the cipher suite and createSocket methods all call through it.
    */
   private SSLSocketFactory sslSocketFactory = null;
   private static DMSSSLSocketFactory dmssslsocketfactory;

   private final String TPMConfigFile = "DMSSLConfig";
   private String key_password;
   private String trust_password;
   private String trustStoreLoc;
   private String keyStoreLoc;
   private PropertyResourceBundle configBundle = null;
   /**
    * Read timeout in milliseconds for every created socket. It stays 0 unless TPM_SSL_SO_TIMEOUT
    * parses as an int.
    */
   protected int soTimeout = 0;
};
