/*
 * Tests MD5CFBCodec by round-tripping a multi-block text with one key, checking that a different
 * key does not restore it, and checking that inputs delivering only five bytes a read still code
 * correctly.
 */
package com.syrerio.dms.plugin.symbian;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class MD5CFBCodecTest {

    private static byte[] decode(byte[] coded, byte[] key) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MD5CFBCodec.decode(new ByteArrayInputStream(coded), out, key);
        return out.toByteArray();
    }

    @Test
    void decodesWhatItEncoded() throws Exception {
        byte[] text = "1 123456789012345 NOTIFICATION with more than two blocks".getBytes("UTF-8");
        byte[] key = "12345".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MD5CFBCodec.encode(new ByteArrayInputStream(text), out, key);
        byte[] coded = out.toByteArray();

        // The 56-byte text must grow by exactly one byte plus one BLOCKSIZE block, giving 57 +
        // BLOCKSIZE bytes.
        assertEquals(1 + MD5CFBCodec.BLOCKSIZE + text.length, coded.length);
        assertArrayEquals(text, decode(coded, key));
        // Decoding with another key must not reproduce the plaintext.
        assertFalse(java.util.Arrays.equals(text, decode(coded, "54321".getBytes("UTF-8"))));
    }

    /** A stream that hands out at most 5 bytes a read, as a network stream may. */
    private static ByteArrayInputStream trickle(byte[] b) {
        // Only the array read is capped at 5 bytes; single-byte read() is left as is.
        return new ByteArrayInputStream(b) {
            public synchronized int read(byte[] buf, int off, int len) {
                return super.read(buf, off, Math.min(len, 5));
            }
        };
    }

    @Test
    void codesStreamsThatDeliverFewBytesARead() throws Exception {
        byte[] text = "1 123456789012345 NOTIFICATION with more than two blocks".getBytes("UTF-8");
        byte[] key = "12345".getBytes("UTF-8");
        // A fixed 16-byte seed makes encoding repeatable, so two encodings can be compared byte
        // for byte.
        byte[] seed = "1111222233334444".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MD5CFBCodec.encode(new ByteArrayInputStream(text), out, key, seed);
        byte[] coded = out.toByteArray();

        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        // Decoding must keep reading across short reads rather than assume a full block arrives at
        // once.
        MD5CFBCodec.decode(trickle(coded), decoded, key);
        assertArrayEquals(text, decoded.toByteArray());

        out.reset();
        // Re-encoding the trickled text with the same key and seed must give identical bytes, so
        // read sizes cannot change the output.
        MD5CFBCodec.encode(trickle(text), out, key, seed);
        assertArrayEquals(coded, out.toByteArray());
    }
}
