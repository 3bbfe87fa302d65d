// Stand-in for com.syrerio.agentmgr.util.security.PasswordFile, which no registry serves: keeps the key store password in a file.
package com.syrerio.agentmgr.util.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

public class PasswordFile {

    public static void storePwd(String fileName, char[] pwd) throws IOException {
        File file = new File(fileName);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(pwd));
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes.array(), bytes.position(), bytes.remaining());
        } finally {
            out.close();
        }
    }
}
