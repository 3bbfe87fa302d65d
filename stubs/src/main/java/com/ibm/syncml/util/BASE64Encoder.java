// Stand-in for com.ibm.syncml.util.BASE64Encoder, which no registry serves: base64 encoding of binary item data.
package com.ibm.syncml.util;

import java.util.Base64;

public class BASE64Encoder {
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
