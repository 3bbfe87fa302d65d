// Stand-in for the native library nativeHandler (bound by NativeHandler), which no registry serves: folder access for the server's own user.
package com.syrerio.dms.twg.api;

import java.io.File;

/**
 * What the results collector asks of the native library when it cannot be loaded: the server's
 * own user stands in for the reserved user the library grants result folders to.
 */
public class NativeHandlerStandIn {

    /**
     * Gives the server's user read, write and list access to the folder s.
     */
    public static void grantToTmeRsRvd(String s) {
        File folder = new File(s);
        folder.setReadable(true);
        folder.setWritable(true);
        folder.setExecutable(true);
    }
}
