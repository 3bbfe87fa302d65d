// Stand-in for com.ibm.misc.BASE64Decoder, which no registry serves: bytes of Base64 text, through java.util.Base64.
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    /** Line breaks and other characters outside the Base64 alphabet are skipped. */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
