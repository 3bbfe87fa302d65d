// Stand-in for com.ibm.misc.BASE64Encoder, which no registry serves: Base64 text of bytes, through java.util.Base64.
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
