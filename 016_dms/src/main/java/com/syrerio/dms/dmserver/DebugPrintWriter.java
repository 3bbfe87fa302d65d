package com.syrerio.dms.dmserver;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that collects written characters in a fixed-size buffer.
 */
class DebugPrintWriter extends Writer {
    public static final String copyright =
        "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";
    
    /**
     * Length of the internal buffer for storing the stack trace.  
     * Default to 5000.
     */
    private static int bufferLength = 5000;

    /** 
     * Internal buffer that will contain the stack trace for the caller.  
     */
    private char[] buffer = new char[bufferLength];    

    /**
     * Current position in the internal buffer for this run of the stack trace.
     */
    private int bufferPosition = 0;

    
    /**
     * Gets the <code>String</code> stored in the buffer, without its last character.  
     */
    public String toString() {
        // On an empty buffer the length is held at 0, so an empty string is returned.
        return new String(buffer, 0, Math.max(bufferPosition - 1, 0));
    }

    public void write(char[] src, int off, int len) throws IOException {
        // The strict less-than keeps at most 4999 characters. A write that would reach 5000 is
        // rejected whole, and a wrapping PrintWriter swallows the IOException and sets its error
        // flag.
        if ( (bufferPosition + len) < bufferLength) {
            System.arraycopy(src, off, buffer, bufferPosition, len);
            bufferPosition += len;
        } else {
            throw new IOException("Attempt to overflow Tracebuffer");
        }
    }

    /**
     * Resets the buffer.
     */
    public void flush() throws IOException {
        bufferPosition = 0;
        // The '\0' has no effect on toString(), which reads only up to bufferPosition.
        buffer[0] = '\0';
    }

    public void close() throws IOException {
        flush();
    }
}
