// Stand-in for the agent manager's registration server, a host that no registry serves: it registers managers (POST /AgentMgr/Registration), issuing each a key and certificate from a CA of its own, and serves that CA's CRL (GET /AgentMgr/CRLRequest on a port of its own).
package com.syrerio.agentmgr.registration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * A form POST with action=register and the manager's user and password gets a PKCS#12 store,
 * under the storePassword sent, holding a new key of keySize bits under keyAlias with its
 * certificate (subject CN=id, O=productName) and the CA certificate; action=renew with a
 * certificate this CA issued revokes it and answers the same way. A wrong user or password gets
 * 401, an unknown or revoked certificate 403. The CA lives as long as the process.
 * <p>Usage: RegistrationServer [port [crlPort [user password]]] (defaults 9511 9513 manager password).</p>
 */
public class RegistrationServer {
    private static final String SIGNATURE = "SHA256withRSA";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final String user, password;
    private final HttpServer registration, crl;
    private final KeyPair caKey;
    private final X509Certificate caCert;
    private final X500Name caName = new X500Name("CN=Registration server CA");
    private final Set<BigInteger> revoked = new HashSet<BigInteger>();
    private long serial = System.currentTimeMillis();

    /** Listens on loopback; a port of 0 picks a free one. */
    public RegistrationServer(int port, int crlPort, String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        caKey = keyPair(2048);
        caCert = certificate(caName, caKey, true);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        registration = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        registration.createContext("/AgentMgr/Registration", this::register);
        crl = HttpServer.create(new InetSocketAddress(loopback, crlPort), 0);
        crl.createContext("/AgentMgr/CRLRequest", this::crl);
    }

    public void start() {
        registration.start();
        crl.start();
    }

    public void stop() {
        registration.stop(0);
        crl.stop(0);
    }

    public int getPort() {
        return registration.getAddress().getPort();
    }

    public int getCrlPort() {
        return crl.getAddress().getPort();
    }

    private void register(HttpExchange ex) throws IOException {
        try {
            Map<String, String> form = form(ex.getRequestBody());
            X500Name subject;
            if ("renew".equals(form.get("action"))) {
                X509Certificate old = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                        new ByteArrayInputStream(Base64.getDecoder().decode(form.get("certificate"))));
                try {
                    old.verify(caKey.getPublic());
                } catch (Exception e) {
                    answer(ex, 403, null);
                    return;
                }
                synchronized (this) {
                    if (!revoked.add(old.getSerialNumber())) {
                        answer(ex, 403, null);
                        return;
                    }
                }
                subject = X500Name.getInstance(old.getSubjectX500Principal().getEncoded());
            } else if (!user.equals(form.get("user")) || !password.equals(form.get("password"))) {
                answer(ex, 401, null);
                return;
            } else {
                subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, form.get("id"))
                        .addRDN(BCStyle.O, String.valueOf(form.get("productName"))).build();
            }
            String keySize = form.get("keySize");
            KeyPair key = keyPair(keySize == null || keySize.length() == 0 ? 2048 : Integer.parseInt(keySize));
            char[] storePassword = form.get("storePassword").toCharArray();
            KeyStore issued = KeyStore.getInstance("PKCS12");
            issued.load(null, storePassword);
            issued.setKeyEntry(form.get("keyAlias"), key.getPrivate(), storePassword,
                    new Certificate[] { certificate(subject, key, false), caCert });
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            issued.store(out, storePassword);
            answer(ex, 200, out.toByteArray());
        } catch (Exception e) {
            answer(ex, 400, String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private void crl(HttpExchange ex) throws IOException {
        try {
            Date now = new Date();
            X509v2CRLBuilder list = new X509v2CRLBuilder(caName, now);
            list.setNextUpdate(new Date(now.getTime() + DAY));
            synchronized (this) {
                for (BigInteger number : revoked)
                    list.addCRLEntry(number, now, CRLReason.superseded);
            }
            answer(ex, 200, new JcaX509CRLConverter().getCRL(list.build(signer())).getEncoded());
        } catch (Exception e) {
            answer(ex, 500, String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /** A certificate for a year, signed by the CA (the CA's own one when ca is true). */
    private X509Certificate certificate(X500Name subject, KeyPair key, boolean ca) throws Exception {
        Date now = new Date();
        BigInteger number;
        synchronized (this) {
            number = BigInteger.valueOf(serial++);
        }
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caName, number,
                new Date(now.getTime() - DAY), new Date(now.getTime() + 365 * DAY), subject, key.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        return new JcaX509CertificateConverter().getCertificate(builder.build(signer()));
    }

    private ContentSigner signer() throws Exception {
        return new JcaContentSignerBuilder(SIGNATURE).build(caKey.getPrivate());
    }

    private static KeyPair keyPair(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(bits);
        return generator.generateKeyPair();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;)
            body.write(buf, 0, n);
        in.close();
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null)
            ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        RegistrationServer server = new RegistrationServer(args.length > 0 ? Integer.parseInt(args[0]) : 9511,
                args.length > 1 ? Integer.parseInt(args[1]) : 9513, args.length > 3 ? args[2] : "manager",
                args.length > 3 ? args[3] : "password");
        server.start();
        System.out.println("Registration server at http://127.0.0.1:" + server.getPort()
                + "/AgentMgr/Registration, CRL at http://127.0.0.1:" + server.getCrlPort() + "/AgentMgr/CRLRequest");
    }
}
