// Stand-in for com.ibm.logging.LogUtil, which no registry serves: the package's own message texts and a last-resort error output.
package com.ibm.logging;

public class LogUtil {
    public static final MessageCatalog msgs = new MessageCatalog("com.ibm.logging.LogMessages");

    private LogUtil() {
    }

    public static void errorMsg(String text) {
        System.err.println(text);
    }
}
