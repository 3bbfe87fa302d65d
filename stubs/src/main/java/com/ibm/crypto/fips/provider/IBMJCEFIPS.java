// Stand-in for com.ibm.crypto.fips.provider.IBMJCEFIPS, which no registry serves: a provider named IBMJCEFIPS whose AES cipher is the JDK's own.
package com.ibm.crypto.fips.provider;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class IBMJCEFIPS extends Provider {
    public IBMJCEFIPS() {
        super("IBMJCEFIPS", 1.0, "AES cipher handed on to the JDK provider");
        // Only Cipher.AES is registered, whereas IBM's IBMJCEFIPS also provides digests,
        // signatures and other ciphers.
        put("Cipher.AES", AES.class.getName());
    }

    /** AES through the JDK's own provider; mode and padding are passed on when set. */
    public static final class AES extends CipherSpi {
        private String mode;
        private String padding;
        private Cipher cipher;

        private Cipher cipher() {
            if (cipher == null) {
                String transformation = (mode == null && padding == null) ? "AES"
                    : "AES/" + (mode == null ? "ECB" : mode) + "/" + (padding == null ? "PKCS5Padding" : padding);
                try {
                    // All work goes to the JDK's SunJCE provider, while IBM's provider carries its
                    // own AES implementation.
                    cipher = Cipher.getInstance(transformation, "SunJCE");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e.toString());
                }
            }
            return cipher;
        }

        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            // The mode is stored unchecked, so an unknown mode fails only at first use, as an
            // IllegalStateException, not as the NoSuchAlgorithmException the CipherSpi contract
            // asks of engineSetMode.
            this.mode = mode;
            cipher = null;
        }

        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            this.padding = padding;
            cipher = null;
        }

        protected int engineGetBlockSize() {
            return cipher().getBlockSize();
        }

        protected int engineGetOutputSize(int inputLen) {
            return cipher().getOutputSize(inputLen);
        }

        protected byte[] engineGetIV() {
            return cipher().getIV();
        }

        protected AlgorithmParameters engineGetParameters() {
            return cipher().getParameters();
        }

        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher().init(opmode, key, random);
        }

        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher().update(input, offset, len);
        }

        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
            throws ShortBufferException {
            return cipher().update(input, offset, len, output, outputOffset);
        }

        protected byte[] engineDoFinal(byte[] input, int offset, int len)
            throws IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len);
        }

        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len, output, outputOffset);
        }
    }
}
