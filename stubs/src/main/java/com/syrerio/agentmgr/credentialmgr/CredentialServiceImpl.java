// Stand-in for com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl, which no registry serves: registers a manager over HTTP with the registration server named in the properties and keeps the key store, trust store and CRL files it hands back.
package com.syrerio.agentmgr.credentialmgr;

import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.ManagerDescription;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Registration: a form POST to http://Registration.Server.Host:Registration.Server.Port followed by
 * Registration.URI. The server answers 200 with a PKCS#12 store, protected by the storePassword sent,
 * that holds the manager's key and certificate chain; any other status refuses the registration.
 * The key is kept under SSL.Key.Alias in SSL.KeyRing.Name and, when agent.ssl.truststore.download is
 * true, the chain's issuers in SSL.TrustStore.Name, both JKS files protected by Registration.Server.PW.
 * The CRL is fetched with a GET from CertManagement.Host:CertManagement.CRL.Port followed by
 * CertManagement.CRL.URI and kept in CA.CRL.Filename; getCRL gives null when there is none to be had.
 */
public class CredentialServiceImpl {
    private static final int TIMEOUT_MILLIS = 30000;

    private final Properties props;
    private final URL registrationURL;
    private final URL crlURL;
    private final String storePassword;
    private final String keyAlias;

    public CredentialServiceImpl(Properties props) throws AgentManagerException {
        this.props = props;
        this.storePassword = required("Registration.Server.PW");
        this.keyAlias = required("SSL.Key.Alias");
        required("SSL.KeyRing.Name");
        required("SSL.TrustStore.Name");
        this.registrationURL = url(required("Registration.Server.Host"), required("Registration.Server.Port"),
                                   required("Registration.URI"));
        String crlHost = props.getProperty("CertManagement.Host", props.getProperty("Registration.Server.Host"));
        String crlPort = props.getProperty("CertManagement.CRL.Port", props.getProperty("Registration.Server.Port"));
        String crlURI = props.getProperty("CertManagement.CRL.URI");
        this.crlURL = crlURI == null ? null : url(crlHost, crlPort, crlURI);
    }

    /**
     * Returns true when the key store holds a certificate for the key alias that is in its
     * validity period and not on the stored CRL; throws otherwise.
     */
    public boolean hasValidCredentials() throws AgentManagerException {
        X509Certificate cert = currentCertificate();
        try {
            cert.checkValidity();
        } catch (Exception e) {
            throw new AgentManagerException("The certificate of " + keyAlias + " is not valid: " + e.getMessage(), e);
        }
        File crlFile = crlFile();
        if (crlFile != null && crlFile.exists()) {
            X509CRL crl;
            try {
                crl = parseCRL(readFile(crlFile));
            } catch (Exception e) {
                throw new AgentManagerException("Cannot read the CRL " + crlFile + ": " + e.getMessage(), e);
            }
            if (crl.isRevoked(cert)) {
                throw new AgentManagerException("The certificate of " + keyAlias + " is revoked");
            }
        }
        return true;
    }

    public void registerManager(String user, char[] password, ManagerDescription description)
            throws AgentManagerException {
        StringBuffer form = new StringBuffer();
        field(form, "action", "register");
        field(form, "user", user);
        field(form, "password", new String(password));
        field(form, "storePassword", storePassword);
        field(form, "keyAlias", keyAlias);
        field(form, "keySize", props.getProperty("CA.Key.Size", ""));
        field(form, "id", description.getID());
        field(form, "productName", description.getProductName());
        field(form, "featureName", description.getFeatureName());
        field(form, "version", String.valueOf(description.getVersion()));
        field(form, "release", description.getMajorReleaseNum() + "." + description.getMinorReleaseNum());
        field(form, "installDate", description.getInstallDate() == null ? "" : String.valueOf(description.getInstallDate().getTime()));
        field(form, "ownerName", description.getOwnerName());
        field(form, "ownerContact", description.getOwnerContactDesc());
        field(form, "adminState", String.valueOf(description.getAdminState()));
        AgentAccessPoint[] points = description.getAgentAccessPoints();
        for (int i = 0; points != null && i < points.length; i++) {
            field(form, "accessPoint", points[i].getProtocol() + ":" + points[i].getContactPort()
                  + (points[i].isActive() ? "" : ":inactive"));
        }
        keepCredentials(post(form.toString()));
    }

    /** Sends the current certificate and keeps the new key and certificate the server answers with. */
    public void renewCertificate() throws AgentManagerException {
        X509Certificate cert = currentCertificate();
        StringBuffer form = new StringBuffer();
        field(form, "action", "renew");
        field(form, "storePassword", storePassword);
        field(form, "keyAlias", keyAlias);
        try {
            field(form, "certificate", Base64.getEncoder().encodeToString(cert.getEncoded()));
        } catch (Exception e) {
            throw new AgentManagerException("Cannot encode the certificate of " + keyAlias, e);
        }
        keepCredentials(post(form.toString()));
    }

    /** Removes the key store, trust store and CRL files, so that the next register starts anew. */
    public void resetCredentials() throws AgentManagerException {
        delete(new File(props.getProperty("SSL.KeyRing.Name")));
        delete(new File(props.getProperty("SSL.TrustStore.Name")));
        if (crlFile() != null) {
            delete(crlFile());
        }
    }

    /** Returns null when the CRL server cannot be reached, publishes none or sends no CRL. */
    public X509CRL getCRL() throws AgentManagerException {
        if (crlURL == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) crlURL.openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            byte[] encoded = readAll(conn.getInputStream());
            X509CRL crl = parseCRL(encoded);
            if (crlFile() != null) {
                writeFile(crlFile(), encoded);
            }
            return crl;
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] post(String form) throws AgentManagerException {
        try {
            HttpURLConnection conn = (HttpURLConnection) registrationURL.openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new AgentManagerException("Registration server " + registrationURL + " refused the request: "
                                                + status + " " + conn.getResponseMessage());
            }
            return readAll(conn.getInputStream());
        } catch (IOException e) {
            throw new AgentManagerException("Cannot reach the registration server " + registrationURL + ": " + e, e);
        }
    }

    /** Keeps the key entry of the PKCS#12 answer in the key ring and its issuers in the trust store. */
    private void keepCredentials(byte[] pkcs12) throws AgentManagerException {
        char[] pw = storePassword.toCharArray();
        try {
            KeyStore answer = KeyStore.getInstance("PKCS12");
            answer.load(new ByteArrayInputStream(pkcs12), pw);
            Key key = null;
            Certificate[] chain = null;
            for (Enumeration aliases = answer.aliases(); aliases.hasMoreElements() && key == null;) {
                String alias = (String) aliases.nextElement();
                if (answer.isKeyEntry(alias)) {
                    key = answer.getKey(alias, pw);
                    chain = answer.getCertificateChain(alias);
                }
            }
            if (key == null || chain == null || chain.length == 0) {
                throw new AgentManagerException("The registration server sent no key and certificate");
            }
            KeyStore keyRing = KeyStore.getInstance("JKS");
            keyRing.load(null, pw);
            keyRing.setKeyEntry(keyAlias, key, pw, chain);
            store(keyRing, props.getProperty("SSL.KeyRing.Name"), pw);

            if ("true".equalsIgnoreCase(props.getProperty("agent.ssl.truststore.download", "true"))) {
                KeyStore trust = KeyStore.getInstance("JKS");
                trust.load(null, pw);
                // a chain of one is self-signed: trust it; else trust its issuers
                int first = chain.length == 1 ? 0 : 1;
                for (int i = first; i < chain.length; i++) {
                    trust.setCertificateEntry("ca" + (i - first), chain[i]);
                }
                store(trust, props.getProperty("SSL.TrustStore.Name"), pw);
            }
        } catch (AgentManagerException e) {
            throw e;
        } catch (Exception e) {
            throw new AgentManagerException("Cannot keep the credentials: " + e, e);
        }
    }

    private X509Certificate currentCertificate() throws AgentManagerException {
        String keyRingName = props.getProperty("SSL.KeyRing.Name");
        try {
            KeyStore keyRing = KeyStore.getInstance("JKS");
            InputStream in = new FileInputStream(keyRingName);
            try {
                keyRing.load(in, storePassword.toCharArray());
            } finally {
                in.close();
            }
            Certificate cert = keyRing.getCertificate(keyAlias);
            if (!(cert instanceof X509Certificate)) {
                throw new AgentManagerException("No certificate " + keyAlias + " in " + keyRingName);
            }
            return (X509Certificate) cert;
        } catch (AgentManagerException e) {
            throw e;
        } catch (Exception e) {
            throw new AgentManagerException("Cannot read the key store " + keyRingName + ": " + e, e);
        }
    }

    private File crlFile() {
        String name = props.getProperty("CA.CRL.Filename");
        return name == null || name.length() == 0 ? null : new File(name);
    }

    private String required(String key) throws AgentManagerException {
        String value = props.getProperty(key);
        if (value == null || value.length() == 0) {
            throw new AgentManagerException("Missing property " + key);
        }
        return value;
    }

    private static URL url(String host, String port, String path) throws AgentManagerException {
        try {
            return new URL("http", host, Integer.parseInt(port.trim()), path.startsWith("/") ? path : "/" + path);
        } catch (Exception e) {
            throw new AgentManagerException("Bad server address " + host + ":" + port + path, e);
        }
    }

    private static void field(StringBuffer form, String name, String value) throws AgentManagerException {
        try {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AgentManagerException("UTF-8 unsupported", e);
        }
    }

    private static X509CRL parseCRL(byte[] encoded) throws Exception {
        return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(encoded));
    }

    private static void store(KeyStore keyStore, String fileName, char[] pw) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        keyStore.store(bytes, pw);
        writeFile(new File(fileName), bytes.toByteArray());
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void delete(File file) throws AgentManagerException {
        if (file.exists() && !file.delete()) {
            throw new AgentManagerException("Cannot delete " + file);
        }
    }
}
