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

        assertEquals(1 + MD5CFBCodec.BLOCKSIZE + text.length, coded.length);
        assertArrayEquals(text, decode(coded, key));
        assertFalse(java.util.Arrays.equals(text, decode(coded, "54321".getBytes("UTF-8"))));
    }
}
