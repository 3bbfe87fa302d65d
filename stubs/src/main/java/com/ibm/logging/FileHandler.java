// Stand-in for com.ibm.logging.FileHandler, which no registry serves: appends records to one file.
package com.ibm.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FileHandler extends Handler {
    private String fileName;
    protected PrintStream out;

    public FileHandler(String name, String description) {
        super(name, description);
    }

    public synchronized void setFileName(String fileName) {
        closeFile();
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName != null ? fileName : getName() + ".log";
    }

    protected PrintStream getStream(int length) {
        if (out == null) {
            File file = new File(getFileName());
            try {
                if (file.getAbsoluteFile().getParentFile() != null)
                    file.getAbsoluteFile().getParentFile().mkdirs();
                out = new PrintStream(new FileOutputStream(file, true), true, "UTF-8");
            } catch (IOException e) {
                System.err.println("Cannot open log file " + file + ": " + e);
                return null;
            }
        }
        return out;
    }

    protected void closeFile() {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
