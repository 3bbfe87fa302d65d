package com.syrerio.dms.twg.tcmproxy.java.util;

/**
 * Base64 coding (RFC 2045 alphabet, with padding, no line breaks) of byte arrays to and from
 * character arrays.
 */
public class Base64 {

    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }

    /**
     * Throws IllegalArgumentException when the characters are no valid Base64 text.
     */
    public static byte[] decode(char[] data) {
        return java.util.Base64.getDecoder().decode(new String(data));
    }
}
