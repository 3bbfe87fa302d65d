/*
 * Turns strings into a marked, Base64-wrapped form and back. Encrypt XORs each character with a
 * repeating key string, Base64-encodes the bytes and prepends the prefix; decrypt strips the
 * prefix, decodes and applies the same XOR, which undoes itself. Null input to either returns the
 * default string.
 */
package com.syrerio.dms.twg.tcmproxy.java.util;

/**
 * Encryption - reversible XOR encoding of strings, stored Base64 encoded
 * behind a prefix marker.
 */

public class Encryption {
	
	private final static String DEFAULT_ENCRYPTION_STRING = "";
	private final static String PREFIX = "[xor]";
	
	/**
	 * Checks only for the prefix, not whether valid Base64 follows; value must be non-null.
	 */
	public static boolean isEncrypted(final String value) {
	    return (value.startsWith(PREFIX));
	}

	public static String encrypt(final String passwd) {
	    String result;
	    if (passwd == null) {
	        result = DEFAULT_ENCRYPTION_STRING;
	    }
	    else {
	        result = PREFIX + new String(Base64.encode(encryptString(passwd).getBytes()));
	    }
	    return result;

	}

	public static String decrypt(final String passwd) {
	    String result;
	    if (passwd == null) {
	        result = DEFAULT_ENCRYPTION_STRING;	        
	    }
	    else {
	        // Drops as many leading characters as the prefix has, without checking that they match
	        // it.
	        result = encryptString(new String(Base64.decode(passwd.substring(PREFIX.length()).toCharArray())));
	    }
	    return result;
	}

	private static String encryptString(final String password) {
	    final StringBuffer buf = new StringBuffer(password);
	    final int len = password.length();
	    final String xorString = DEFAULT_ENCRYPTION_STRING;
	    final int xlen = xorString.length();

	    // j resets to zero on reaching the key length, so the key characters repeat across longer
	    // input.
	    for (int i = 0, j = 0; i < len; i++, j++) {
	        if (j >= xlen) {
	            j = 0;
	        }
	        buf.setCharAt(i, (char) (password.charAt(i) ^ xorString.charAt(j)));
	    }
	    return buf.toString();
	}	

}
