/*
 * Declares two static native methods, one returning a HashMap and one taking a String, whose
 * native library the static block loads.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.twg.utils.LibraryLoader;

import java.util.HashMap;

public class NativeHandler {

   /**
   Copyright String 
*/
   public static final  String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

   public static native HashMap getEnvHashMap();
    public static native void grantToTmeRsRvd(String s);

    static {
       // This runs when the class initializes, before either native method can be called, so the
       // calls have a loaded library to bind to.
       LibraryLoader.loadNativeLibrary("nativeHandler");
    }
}
