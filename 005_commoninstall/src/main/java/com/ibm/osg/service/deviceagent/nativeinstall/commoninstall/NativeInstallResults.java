/*
 * Gathers the outcome of a native install for one bundle into a single Hashtable keyed by fixed
 * strings, with typed getters that cast the entries back. The constructor seeds the bundle, its
 * name and version from the manifest, status RC_OK with an empty parameter list, and a placeholder
 * NativeResults table for each of the three phases. statusMsgKey is not seeded, so getMsgKey
 * returns null until setResutls is called. getHashtable hands out the live table, so callers'
 * changes are seen by the getters.
 */
package com.ibm.osg.service.deviceagent.nativeinstall.commoninstall;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public class NativeInstallResults {

    /**
     * Status codes for setResutls; a new instance starts at RC_OK.
     */
    public static final int RC_OK		=1;
    public static final int RC_FAILED	=4;

    private Bundle				bundle;
    private Hashtable nativeInstallResults = new Hashtable();

    public NativeInstallResults(Bundle b) {
        bundle = b;
        // The manifest must carry Bundle-Name and Bundle-Version, because Hashtable.put throws
        // NullPointerException on the null that a missing header returns.
        Dictionary headers = bundle.getHeaders();

        // initialize the results table
        nativeInstallResults.put("bundle",            bundle);
        nativeInstallResults.put("bundleName",        headers.get(Constants.BUNDLE_NAME));
        nativeInstallResults.put("bundleVersion",     headers.get(Constants.BUNDLE_VERSION));
        nativeInstallResults.put("statusCode",        new Integer(RC_OK));
        nativeInstallResults.put("statusMsgParms",    new ArrayList());
        // Each phase gets its own NativeResults table holding NOTHING_GATHERED placeholders until
        // a real table is set.
        setPreInstall(new NativeResults().getHashtable());
        setInstall(new NativeResults().getHashtable());
        setPostInstall(new NativeResults().getHashtable());
    }

    /**
     * A null msgKey is stored as an empty string because Hashtable rejects null values, and for
     * the same reason msgParms must not be null.
     */
    public void setResutls(int statusCode, String msgKey, ArrayList msgParms) {
        System.out.println("setResutls: "+statusCode+", "+msgKey+", "+msgParms);
        nativeInstallResults.put("statusCode",        new Integer(statusCode));
        nativeInstallResults.put("statusMsgKey",      ((msgKey == null) ? "" : msgKey));
        nativeInstallResults.put("statusMsgParms",    msgParms);
    }

    public void setPreInstall(Hashtable results) {
        System.out.println("setPreInstall: "+results);
        nativeInstallResults.put("preInstall", results);
    }
    public void setInstall(Hashtable results) {
        System.out.println("setInstall: "+results);
           nativeInstallResults.put("install",    results);
    }
    public void setPostInstall(Hashtable results) {
        System.out.println("setPostInstall: "+results);
         nativeInstallResults.put("postInstall", results);
    }

    /**
     * The cast holds because the constructor and setResutls store only Integer values under
     * statusCode.
     */
    public int getStatusCode() { return ((Integer)nativeInstallResults.get("statusCode")).intValue(); }
    public String getMsgKey() { return (String) nativeInstallResults.get("statusMsgKey"); }
    public ArrayList getMsgParms() { return (ArrayList) nativeInstallResults.get("statusMsgParms"); }
    public Hashtable getPreInstall() { return (Hashtable)nativeInstallResults.get("preInstall"); }
    public Hashtable getInstall() { return (Hashtable)nativeInstallResults.get("install"); }
    public Hashtable getPostInstall() { return (Hashtable)nativeInstallResults.get("postInstall"); }
    public String getBundleName() { return (String) nativeInstallResults.get("bundleName"); }
    public String getBundleVersion() { return (String) nativeInstallResults.get("bundleVersion"); }

    /**
     * Returns the live table, not a copy.
     */
    public Hashtable getHashtable() {
        System.out.println("getHashtable: "+nativeInstallResults);
        return nativeInstallResults;
    }

}
