package com.syrerio.dms.twg.utils;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Loads the native libraries of the gateway.
 */
public class LibraryLoader {

    private static final String cvClassname = LibraryLoader.class.getName();

    /**
     * Loads the named native library from java.library.path (for example "nativeHandler" gives
     * libnativeHandler.so or nativeHandler.dll). A library that cannot be found or linked is
     * traced and the UnsatisfiedLinkError is thrown on to the caller.
     */
    public static void loadNativeLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            DMRASTraceLogger.debug(cvClassname, "loadNativeLibrary", DMRASConstants.COMP_TWGAPI,
                "Unable to load the native library " + libraryName + ": " + e.getMessage());
            throw e;
        }
    }
}
