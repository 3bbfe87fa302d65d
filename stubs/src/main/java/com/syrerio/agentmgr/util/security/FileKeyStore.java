// Stand-in for com.syrerio.agentmgr.util.security.FileKeyStore, which no registry serves: a key store file opened with its password and written back.
package com.syrerio.agentmgr.util.security;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

public class FileKeyStore {
    private final String fileName;
    private final char[] password;
    private final KeyStore keyStore;

    public FileKeyStore(String fileName, char[] password) throws Exception {
        this.fileName = fileName;
        this.password = password;
        this.keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(fileName);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
    }

    public void store() throws Exception {
        OutputStream out = new FileOutputStream(fileName);
        try {
            keyStore.store(out, password);
        } finally {
            out.close();
        }
    }
}
