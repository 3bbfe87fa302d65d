package com.syrerio.dms.dmserver;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * This class simply wraps a normal PrintWriter and 
 * adds access to the underlying <code>Writer</code> object
 *
 */
class DebugWriter extends PrintWriter {
    public static final String copyright =
        "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";
    Writer out;

    DebugWriter(Writer out) {
        super(out);
        this.out = out;
    }

    /**
     * Returns the <code>String</code> stored in the underlying <code>Writer</code> object.  
     */
    public String toString() {
        // Returns the wrapped writer's collected text, not PrintWriter's default identity string.
        return out.toString();
    }

}
