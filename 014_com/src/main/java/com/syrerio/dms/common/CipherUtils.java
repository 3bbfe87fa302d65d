/*
 * Converts password strings to and from tagged, reversible encodings and keeps stored passwords in
 * properties files in encoded form. Values tagged "[xor] " are XORed with a fixed key and Base64
 * encoded. Values tagged "[aes] " are AES encrypted and hex encoded; the cipher and key for these
 * exist only after enableFIPS has filled the shared static fields. decryptPassword loads a
 * properties file from the classpath or disk and returns the plain value. When the stored value
 * was untagged, it also rewrites the file with the xor form. encryptString and decryptString work
 * on single strings, and blank input passes through both unchanged.
 */
package com.syrerio.dms.common;

import com.ibm.crypto.fips.provider.IBMJCEFIPS;
import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;
import com.syrerio.dms.ras.DMRASLoggers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Enumeration;
import java.util.Properties;
import java.util.PropertyResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n"; //$NON-NLS-1$
    private static final String copyrightText = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private static final String className = "com.syrerio.dms.common.CipherUtils";
    private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";
    /**
     * Created by init so that getClass() has an instance to resolve resources against.
     */
    private static CipherUtils singleton = null;
    /**
     * cipher and skeySpec stay null until enableFIPS sets them, and the aes branches depend on
     * both.
     */
    private static Cipher cipher = null;
    private static SecretKeySpec skeySpec = null;
    private static boolean initialized = false;
    
    /**
     * Chooses which tag encryptString produces; nothing in this class sets it back to false.
     */
    private static boolean isFIPSEnabled=false;

    private static final String TPMConfigFile = "DMSSLConfig";
    private static PropertyResourceBundle configBundle = null;

    /**
     * key repeats over the data during XOR; skey has 16 bytes, so it serves as a 128-bit AES key.
     */
    private static final byte key[] = {0,0,0,0,0,0,0,0};
    private static final byte skey[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * The tags include a trailing space, and the prefix checks are exact and case-sensitive.
     */
    private static final String xorTag = "[xor] ";
    private static final String aesTag = "[aes] ";
    private static final String IBMJSSE2_PROVIDER = "IBMJSSE2";
    private static final String IBMJCEFIPS_PROVIDER = "IBMJCEFIPS";
    /**
     * Lowercase hex digits shared by toHex and escapeValue.
     */
    private static final String alphabet = "0123456789abcdef";

    private static void init() {
        // Guarded by the flag so that repeated calls keep the first instance.
        if (initialized) return;
        singleton = new CipherUtils();
        
        initialized = true;
        return;
    }
    
    //Switches encryption to AES using the IBMJCEFIPS provider
    public static void enableFIPS() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        isFIPSEnabled=true;
        // Registers the provider so the name "IBMJCEFIPS" resolves in getInstance; addProvider
        // adds nothing when a provider with that name is already installed.
        Security.addProvider (new IBMJCEFIPS());
        skeySpec = new SecretKeySpec(skey,"AES");
        // Only the algorithm name is given, so the provider's default mode and padding apply;
        // encryption and decryption share this one instance, so they agree.
        cipher = Cipher.getInstance("AES","IBMJCEFIPS");
    }
    
    
    /**
     * Opens the specified property file, finds the specified property and 
     * decrypts the value associated with that property.
     * The function reads in the properties file, finds the value associated
     * with the passed in key and if it is flagged as encrypted, it decrypts it.
     * If it is not flagged as encrypted, it first encrypts it and modifies the
     * file.
     */
    public static String decryptPassword(String propertiesFile, String propKey) 
            throws DMCommonException {
        // The leading slash makes the lookup start at the classpath root, e.g. "dms" becomes
        // "/dms.properties".
        String propFile = new StringBuffer().append("/").
            append(propertiesFile).
            append(".properties").toString();
        String decryptedpw = null;
        String fqFileName = null;
        StringBuffer fileContents = new StringBuffer();
        Properties props = null;
        InputStream is = null;
        
        /* Load the CipherUtils singleton if not already loaded */
        init();
        
        try {
            is = singleton.getClass().getResourceAsStream(propFile);
            // Lookup order: the classpath of this class first, then a plain relative file when no
            // resource locator is set, otherwise DMSClassLoader.
            if (is == null) {
                if (DMSClassLoader.getResourceLocator() == null) {
                    is = new FileInputStream(new StringBuffer().
                        append(propertiesFile).
                        append(".properties").toString());
                }
                else {
                    is = new DMSClassLoader().getResourceAsStream(new StringBuffer().
                        append(propertiesFile).
                        append(".properties").toString());                
                }
            }
            props = new Properties();
            // Every failure here, including a null stream reaching load, is reported as
            // ErrorReadingPropFile.
            props.load(is);
            is.close();
        }
        catch (Exception e) {
            DMRASLoggers.errorMsg(className,"decryptPassword","ErrorReadingPropFile",exceptionMessages, propFile);
            throw new DMCommonException("ErrorReadingPropFile",exceptionMessages, propFile, e);
        }
        
        String pw = (String)props.get(propKey);
        
        if (pw == null) {
            DMRASLoggers.errorMsg(className,"decryptPassword","KeyNotFoundInPropFile",exceptionMessages, propKey, propFile);
            throw new DMCommonException("KeyNotFoundInPropFile",exceptionMessages, propKey, propFile, null);
        }
        
        // A tagged value is stripped of its tag, Base64 decoded and XORed back in place; the file
        // is left untouched.
        if (pw.startsWith(xorTag)) {
            
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] bytes = null;
            try { 
                bytes = decoder.decodeBuffer(pw.substring(xorTag.length()));
            } catch (Exception e) {
                e.printStackTrace();
                throw new DMCommonException("ErrorReadingPropFile",exceptionMessages, propFile, e);
            }   
            doXor(bytes, CipherUtils.key);
            // Uses the platform default charset, matching the getBytes call on the encoding side.
            decryptedpw = new String(bytes);
        }
        else {
            // An untagged value is treated as plaintext and returned as is, but the file is
            // rewritten with the xor form so later calls take the branch above.
            decryptedpw = pw;
            byte[] bytes = decryptedpw.getBytes();
            doXor(bytes, CipherUtils.key);
            BASE64Encoder encoder = new BASE64Encoder();
            String encryptedpw = new StringBuffer().append(xorTag).append(new String(encoder.encode(bytes))).toString();
            
            /* Open the file and re-write the contents */
            PrintWriter writer = null;
            BufferedReader buff = null;
            String line;
            
            try {
                // Resolves the same file for writing; the URL path is percent-decoded, so "%20"
                // becomes a space; without a URL the relative name is used.
                URL url = singleton.getClass().getResource(propFile);
                if (url == null)  
                    fqFileName = new StringBuffer().append(propertiesFile).append(".properties").toString();
                else
                    fqFileName = URLDecoder.decode(url.getFile(),"UTF-8");

                buff = new BufferedReader(new FileReader(fqFileName));
                // Only lines that start with "#" are kept; property lines are rebuilt from props,
                // so their original text and order are lost.
                while ((line=buff.readLine()) != null) {
                    if (line.startsWith("#")) fileContents.append(new StringBuffer().append("\n").append(line).toString());
                }
                buff.close();
                new FileOutputStream(fqFileName);
                writer = new PrintWriter(new BufferedWriter(new FileWriter(fqFileName)));
                // Replaces the plaintext in memory before anything is written, so the new file
                // holds only the tagged form.
                props.put(propKey,encryptedpw);
                //Write out the headers
                writer.println(new StringBuffer().append("# ").append(new java.util.Date().toString()).toString());
                writer.println(fileContents);
                //Write out the remaining properties
                Enumeration e = props.propertyNames();
                // propertyNames follows hash order, so key order in the rewritten file can differ
                // from before.
                while (e.hasMoreElements()) {
                    String tmpKey = (String)e.nextElement();
                    // Values are escaped so that Properties.load reads them back unchanged; keys
                    // are written as they are.
                    writer.println(new StringBuffer().append(tmpKey).append("=").append(escapeValue(props.getProperty(tmpKey))).toString());
                }
                writer.close();
            } catch (IOException ioe) {
                DMRASLoggers.errorMsg(className,"decryptPassword","ErrorWritingPropFile",exceptionMessages, propFile);
                throw new DMCommonException("ErrorWritingPropFile",exceptionMessages, propFile, ioe);
            }       
        }
            
        return decryptedpw;
    }
    

    /**
     * Returns the decrypted string if the string was encrypted using the
     * [xor] flag. If the string was encrypted using the [aes] flag, its
     * decrypted aes value is returned.
     * If the value passed is neither [xor] or [aes] flagged, it will be returned
     * as is.
     */
    public static String decryptString(String pw) {
        String decryptedpw = null;

        if (pw == null)
            return null;
        
        // Blank or whitespace-only strings return before the tag checks.
        if (pw.trim().length()==0) 
            return pw;
        
        if (pw.startsWith(xorTag)) {
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] bytes = null;
            try { 
                bytes = decoder.decodeBuffer(pw.substring(xorTag.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }   
            // A Base64 failure only prints a trace, so the caller gets null instead of an
            // exception.
            if (bytes == null)
                return null;
            doXor(bytes, key);
            decryptedpw = new String(bytes);
            return decryptedpw;
        }
        else if (pw.startsWith(aesTag)){
            try {
                // Re-initialised on every call because the shared cipher may have been left in
                // encrypt mode by encryptString.
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            } catch(java.security.InvalidKeyException e) {
                e.printStackTrace();
            }
            // Hex after the tag becomes bytes, e.g. "[aes] 0a1b" gives {0x0a, 0x1b}.
            byte [] encrypted = fromHex(pw.substring(aesTag.length()));
            byte [] original = null;
            try {
                original = cipher.doFinal(encrypted);
            } catch(javax.crypto.IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (javax.crypto.BadPaddingException e) {
                e.printStackTrace();
            }
            
            // A block-size or padding failure leaves original null, which the caller receives as
            // null.
            if (original == null)
                return null;
            decryptedpw = new String(original);
            return decryptedpw;
        }
        else {
            return pw;
        }
    }

    /**
     * Returns the encrypted string: XORed and Base64 encoded with the [xor]
     * flag, or AES encrypted and hex encoded with the [aes] flag when FIPS
     * is enabled.
     */
    public static String encryptString(String pw) {        
        String encryptedpw = pw;
        
        if (pw==null)
            return null;
        
        if (pw.trim().length()==0)
            return pw;
        
        // Returning tagged input unchanged means a second call to encryptString does not encode
        // twice.
        if (pw.startsWith(xorTag) || pw.startsWith(aesTag))
            return pw; //If encrypting and already encrypted return it.
        
        if (!isFIPSEnabled){
	        String decryptedpw = pw;
	        byte[] bytes = decryptedpw.getBytes();
	        doXor(bytes, key);
	        BASE64Encoder encoder = new BASE64Encoder();
	        // Produces exactly what the xor branch of decryptString reverses: tag, then Base64 of
	        // the XORed bytes.
	        encryptedpw = new StringBuffer().append(xorTag).append(new String(encoder.encode(bytes))).toString();
        }
        else
        { //AES encryption is enabled
        	try {
        		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        		// If the cipher throws, encryptedpw keeps its starting value pw, so the plaintext
        		// comes back untagged.
        		encryptedpw = new StringBuffer().append(aesTag).append(toHex(cipher.doFinal(pw.getBytes()))).toString();
        	} catch(java.security.InvalidKeyException e) {
        		e.printStackTrace();
        	} catch(javax.crypto.IllegalBlockSizeException e) {
        		e.printStackTrace();
        	} catch (javax.crypto.BadPaddingException e) {
        		e.printStackTrace();
        	}

        }
                
        return encryptedpw;
    }

    private static void doXor(byte[] data, byte[] keyBytes) {
        for (int i=0; i<data.length; i++){
            // The modulo repeats the key, so with an 8-byte key data[8] is XORed with keyBytes[0].
            data[i] = (byte)((data[i] ^ keyBytes[i%keyBytes.length]) & 0xff);
        }
    }
    
    private static String escapeValue(String value) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\\') buf.append("\\\\");
            else if (ch == '\n') buf.append("\\n");
            else if (ch == '\r') buf.append("\\r");
            else if (ch == '\t') buf.append("\\t");
            else if (ch == '\f') buf.append("\\f");
            else if (i == 0 && ch == ' ') buf.append("\\ ");
            else if (ch < 0x20 || ch > 0x7e) {
                buf.append("\\u");
                // Emits the four nibbles from high to low, giving a fixed four-digit code.
                buf.append(alphabet.charAt((ch >> 12) & 0xf));
                buf.append(alphabet.charAt((ch >> 8) & 0xf));
                buf.append(alphabet.charAt((ch >> 4) & 0xf));
                buf.append(alphabet.charAt(ch & 0xf));
            }
            else buf.append(ch);
        }
        return buf.toString();
    }
    
    private static String toHex(byte[] data){
        StringBuffer buf = new StringBuffer();
         
        for (int i =0; i < data.length; i++) {
           // Masking with 0xff before the shift keeps negative bytes in range, so the byte -1
           // gives "ff".
           buf.append(alphabet.charAt((0xff & data[i]) >> 4));
           buf.append(alphabet.charAt(data[i] & 0xf));
        }
         
        return buf.toString();
    }
    
    private static int hexCode(char ch)
    {
        // Accepts either case; any other character silently counts as 0.
        if (ch >= '0' && ch <= '9') return ch - '0';
        if (ch >= 'a' && ch <= 'f') return 10 + ch - 'a';
        if (ch >= 'A' && ch <= 'F') return 10 + ch - 'A';
        return 0;
    }
    
    private static byte [] fromHex(String hexString)
    {
        // With odd length the last character is ignored, e.g. "abc" gives the single byte 0xab.
        byte [] output = new byte[hexString.length() / 2];
        int i;
        
        for (i = 0; i < (hexString.length() / 2); i++)
            output[i] = (byte)(
                (hexCode(hexString.charAt(2 * i)) * 16) +
                hexCode(hexString.charAt((2 * i) + 1)));
        
        return output;
    }

}
