// Stand-in for com.ibm.syncml.util.SmlByteArrayWBXML, which no registry serves: a growable byte buffer holding opaque element data.
package com.ibm.syncml.util;

import java.io.ByteArrayOutputStream;

public class SmlByteArrayWBXML extends ByteArrayOutputStream {
    public SmlByteArrayWBXML() {
        super();
    }
}
