// Stand-in for com.ibm.logging.MultiFileHandler, which no registry serves: a file handler that rolls over to numbered files at a size limit.
package com.ibm.logging;

import java.io.File;
import java.io.PrintStream;

public class MultiFileHandler extends FileHandler {
    private int maxFileSize = 512;   // kilobytes
    private int maxFiles = 3;

    public MultiFileHandler(String name, String description) {
        super(name, description);
    }

    public void setMaxFileSize(int kilobytes) {
        maxFileSize = kilobytes;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    /** Before a line that would pass the size limit, log.(n-1) ... log.1 move up one and the current file becomes log.1. */
    protected PrintStream getStream(int length) {
        File file = new File(getFileName());
        if (maxFileSize > 0 && length > 0 && file.length() > 0
            && file.length() + length > maxFileSize * 1024L) {
            closeFile();
            for (int i = maxFiles - 1; i >= 1; i--) {
                File from = i == 1 ? file : new File(getFileName() + "." + (i - 1));
                File to = new File(getFileName() + "." + i);
                if (from.exists()) {
                    to.delete();
                    from.renameTo(to);
                }
            }
            if (maxFiles <= 1)
                file.delete();
        }
        return super.getStream(length);
    }
}
