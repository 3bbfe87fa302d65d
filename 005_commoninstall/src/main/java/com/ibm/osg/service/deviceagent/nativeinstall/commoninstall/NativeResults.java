/*
 * Holds the result of one native command phase in a Hashtable: return code, stdout, stderr,
 * whether non-zero return codes are ignored, and a progress state. The constructor seeds every key
 * with a placeholder, so the getters' casts never meet a missing entry. Setters replace single
 * entries and echo the value to System.out. getHashtable returns the live table, which
 * NativeInstallResults stores per phase.
 */
package com.ibm.osg.service.deviceagent.nativeinstall.commoninstall;

import java.util.Hashtable;

public class NativeResults {


    public static final String NOTHING_GATHERED = "NOTHING_GATHERED";
    /**
     * Sentinel return code meaning no command result was recorded; getReturnCodeInString maps it
     * back to NOTHING_GATHERED.
     */
    public static final int NOTHING_GATHERED_RC =-9999;


    /**
     * Progress values for setProgress; the setter does not check the range.
     */
    public static final int STARTING 			= 0;
    public static final int SUCCESS 			= 1;
    public static final int FAILED_AND_CONTINUE = 2;
    public static final int FAILED_AND_STOP		= 3;

    /**
     * These fields only seed the table in the constructor; the setters and getters work on the
     * table alone.
     */
    private int returnCode = NOTHING_GATHERED_RC;
    private String stdoutString = NOTHING_GATHERED;
    private String stderrString = NOTHING_GATHERED;
    private boolean ignoreNonZeroRC = false;
    private int progress = STARTING;

    private Hashtable nativeResults = new Hashtable();

    public NativeResults() {
        // initialize the results table
        nativeResults.put("returnCode",new Integer(returnCode));
        nativeResults.put("stdoutString",stdoutString);
        nativeResults.put("stderrString",stderrString);
        nativeResults.put("ignoreNonZeroRC",new Boolean(ignoreNonZeroRC));
        nativeResults.put("progress",new Integer(progress));
    }



    public void setReturnCode(int code) {
        System.out.println("setReturnCode: "+code);
        nativeResults.put("returnCode",new Integer(code));
    }

    /**
     * A null string makes Hashtable.put throw NullPointerException; the same holds for
     * setStderrString.
     */
    public void setStdoutString(String out) {
        System.out.println("setStdoutString: "+out);
        nativeResults.put("stdoutString",out);
    }

    public void setStderrString(String err) {
        System.out.println("setStderrString: "+err);
        nativeResults.put("stderrString",err);
    }

    public void setIgnoreNonZeroRC(boolean ignoreNonZero) {
        System.out.println("setIgnoreNoZeroRC: "+ignoreNonZero);
        nativeResults.put("ignoreNonZeroRC",new Boolean(ignoreNonZero));
    }

    public void setProgress(int prog) {
        System.out.println("setProgress: "+prog);
        nativeResults.put("progress",new Integer(prog));
    }

    public int getReturnCode() {
        return ((Integer)nativeResults.get("returnCode")).intValue();
    }

    /**
     * For example, -9999 gives "NOTHING_GATHERED" while 0 gives "0".
     */
    public String getReturnCodeInString() {
        Integer rc = ((Integer)nativeResults.get("returnCode"));
        if (rc.intValue() == NOTHING_GATHERED_RC) {
            return NOTHING_GATHERED;
        }
        return rc+"";
    }

    public String getStdoutString() {
        return (String)nativeResults.get("stdoutString");
    }
    public String getStderrString() {
        return (String)nativeResults.get("stderrString");
    }
    public boolean getIgnoreNonZeroRC() {
        return ((Boolean)nativeResults.get("ignoreNonZeroRC")).booleanValue();
    }
    public int getProgress() {
        return ((Integer)nativeResults.get("progress")).intValue();
    }

    /**
     * Returns the live table, so a change made through it is seen by the getters.
     */
    public Hashtable getHashtable() {
        return nativeResults;
    }

}
