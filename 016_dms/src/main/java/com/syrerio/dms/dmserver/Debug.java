package com.syrerio.dms.dmserver;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Static trace facility. All state is class-wide, and output from every thread goes through one
 * lock and one shared stack-trace buffer.
 */
public class Debug {
    public static final String copyright =
        "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";

    /**
     * The default trace level used in log() for <code>Debug</code>. 
     * This is the default trace level assumed if the 
     * <code>log()</code> method does not explicity specify one.
     * It is set to <b>10</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #log(int)
     */
    public static final int DEFAULT_TRACE_LEVEL = 10;

    /**
     * The level to specify for error messages.
     * It is set to <b>9</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_ERROR = 9;

    /**
     * The level to specify for warning messages.
     * It is set to <b>10</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_WARN = 10;

    /**
     * The level to specify for informational messages.
     * It is set to <b>11</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_INFO = 11;

    /**
     * The level to specify for informational messages.
     * It is set to <b>11</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_INFO_S = 11;
    
    /**
     * The level to specify for informational messages.
     * It is set to <b>12</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_INFO_M = 12;
    
    /**
     * The level to specify for informational messages.
     * It is set to <b>13</b>.
     * @see #log(Object)
     * @see #log(int, Object)
     * @see #DEFAULT_TRACE_LEVEL
     */
    public static final int TRACE_LEVEL_INFO_L = 13;
    

    

    private static final String componentMarker = "component.";
    private static final String traceEnabledMarker = "traceEnabled.";

    /**
     * Starts at 0 until SetCurrentTraceLevel is called. log() never compares its traceLevel
     * against this; only getTraceEnabled(int) does.
     */
    private static int currentTraceLevel;
    private static Hashtable packageList;
    private static boolean packageListIsIncludesList = false;

    private static int currentTraceBufferSize = 0;
    private static int currentTraceBufferPosition = 0;
    private static boolean logToScreen= true;
    private static boolean traceEnabled = true;

    private static boolean DISPLAY_ThreadID = true;
    private static boolean DISPLAY_MemorySize = false;
    private static boolean DISPLAY_TimeStamp = true ;
    private static boolean DISPLAY_ENTRY_EXIT = true;
    private static boolean DISPLAY_EVERYTHING = false;
    private static boolean DISPLAY_ComponentMethodAndLineNumber = false;

    
    private static Vector traceBuffer = new Vector();
    private static PrintStream printStream=null;

    /**
     * Guards all output in log(), including the shared debugWriter buffer. getSynchronizer() hands
     * it out, and holding it blocks log() from writing.
     */
    private static Object synchronizer = null;
    private static Properties configuration = null;
    private static Properties defaultConfiguration = null;
    static Runtime runtime = null;
    /**
     * One buffer shared by every log() call. Use it only while holding synchronizer, because each
     * call fills it and then resets it.
     */
    static DebugWriter debugWriter = new DebugWriter(new DebugPrintWriter());
    static SimpleDateFormat simpleDateFormat = null;

    static {
        runtime = Runtime.getRuntime();        
        synchronizer = new Object();
        packageList = new Hashtable();
        // Init the SimpleDateFormat (expensive) ...
        simpleDateFormat = 
            new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS z");
        // default to logging to the console ...
        SetLogToPrintStream(true, System.out);
        // default to enabling tracing
        SetEnableTrace(true);
        // These defaults are not applied to the fields here. The field initializers and
        // SetEnableTrace(true) above set the starting state, so trace starts enabled although
        // "EnableTrace" defaults to "false".
        defaultConfiguration = new Properties();
        defaultConfiguration.put("NumberOfTraceLinesInCircularMemoryBuffer", "500");
        defaultConfiguration.put("TraceLevel", "10");
        defaultConfiguration.put("DISPLAY_ThreadID", "false");
        defaultConfiguration.put("DISPLAY_ENTRY_EXIT", "false");
        defaultConfiguration.put("DISPLAY_EVERYTHING", "false");
        defaultConfiguration.put("DISPLAY_MemorySize", "false");
        defaultConfiguration.put("DISPLAY_TimeStamp", "false");
        defaultConfiguration.put("DISPLAY_ThreadID", "false");
        defaultConfiguration.put("DISPLAY_ComponentMethodAndLineNumber", "false");
        defaultConfiguration.put("LogDebugToPrintStream", "true");
        defaultConfiguration.put("ComponentListIsIncludesList", "true");
        defaultConfiguration.put("EnableTrace", "false");
        // getProperty() lookups fall back to defaultConfiguration, but a plain get() does not.
        configuration = new Properties(defaultConfiguration);
    }
    
    /**
    *This method performs the actual logging
    */
	public static void log(Object traceLine, int traceLevel) {
        // traceLevel is not used here. Only traceEnabled and DISPLAY_ENTRY_EXIT decide whether a
        // line is written.
        if (traceEnabled) {
            // return without logging if this is entry or exit 
            // and DISPLAY_ENTRY_EXIT is false ...
            if (!DISPLAY_ENTRY_EXIT) {
                // A null traceLine is dropped only while entry/exit filtering is on; otherwise it
                // prints as "null".
                if (traceLine == null)
                    return;
                String traceString = traceLine.toString();
                traceString = traceString.trim();
                // Matches after trimming and ignoring case, so " Entry " is suppressed too.
                if (traceString.equalsIgnoreCase("exit") ||
                    traceString.equalsIgnoreCase("entry")) {
                    return;
                }
            }
            synchronized (synchronizer) {
                // get the stack trace into a string
                (new Exception()).printStackTrace(debugWriter); 
                String stackTrace = debugWriter.toString();
                int startIndex = 
                    stackTrace.indexOf("at ", 
                            stackTrace.lastIndexOf("Debug.java")) + 3;
                int endIndex = stackTrace.indexOf(')', startIndex) + 1;
                // Must follow toString(); it resets the shared buffer so the next stack trace
                // starts at position 0.
                debugWriter.flush();
                String callingFunctionNameAndLineNumber = 
                    stackTrace.substring(startIndex, endIndex);
                int endIndexOfPackageName = 
                    callingFunctionNameAndLineNumber.indexOf("(");
                // Holds class plus method, for example "com.x.Foo.bar". moduleName then drops the
                // method, giving "com.x.Foo".
                String className = 
                    callingFunctionNameAndLineNumber.substring(0, 
                                               endIndexOfPackageName);
                String moduleName = 
                    className.substring(0, className.lastIndexOf("."));
                moduleName.lastIndexOf(".");
                String packageName = "";

                // indent by one space for each stack frame below the caller
                String indent = "";
                // Each newline after the caller's frame adds one space, so deeper call chains
                // print further right.
                char[] strc = stackTrace.toCharArray();
                for (int i = startIndex; i < stackTrace.length(); i++) {
                    if (strc[i] == '\n') {
                        indent = indent + " ";
                    }
                }
                StringBuffer outputTraceLine = new StringBuffer();
                // The indent and brackets appear only when thread ID or time stamp is shown. With
                // both off, the line starts directly with the message.
                if (DISPLAY_ThreadID || DISPLAY_TimeStamp) {
                    outputTraceLine.append(indent).append("[");
                }
                if (DISPLAY_ThreadID) {
                    outputTraceLine.append("THREAD ").append(Thread.currentThread().getName());
                }
                if (DISPLAY_TimeStamp) {
                    outputTraceLine.append(" ").append(simpleDateFormat.format(new Date()));
                }
                if (DISPLAY_ThreadID || DISPLAY_TimeStamp) {
                    outputTraceLine.append("] ");
                }
                // The message always starts on its own tab-indented line below the header.
                outputTraceLine.append("\n\t" + traceLine);
                if (DISPLAY_MemorySize) {
                    outputTraceLine.append(" -- <memory: free= ");
                    outputTraceLine.append(Long.toString(runtime.freeMemory()));
                    outputTraceLine.append(" total= ");
                    outputTraceLine.append(Long.toString(runtime.totalMemory()));
                    outputTraceLine.append(">");
                }

                // When logToScreen is false, the line is built and then discarded.
                if (logToScreen) {
                    printStream.println(outputTraceLine.toString());
                }
            }
        }
    }
    
    /**
     * Writes an empty log message using the informational trace level.
     * @see #log(int, Object)
     */
	public static void log() {
        // Uses TRACE_LEVEL_INFO (11), not DEFAULT_TRACE_LEVEL (10).
        log("", TRACE_LEVEL_INFO);
    }
    
    /**
     * Writes an empty log message using the specified trace level.
     * @param traceLevel the trace level for this log line.
     * @see #log(Object, int)
     */
    public static void log( int traceLevel )
    {
      log("", traceLevel);
    }

    /**
     * Writes the specified Object (typically a <code>String</code>) 
     * to the trace at the default trace level.
     * @param traceLine the <code>Object</code> to output.
     * @see #log(Object, int)
     */
    public static void log(Object traceLine) {
        log(traceLine, DEFAULT_TRACE_LEVEL);
    }

    /**
     * Writes the specified Object (typically a <code>String</code>) 
     * to the <code>Debug</code> using the specified trace level.
     * @param traceLevel the trace level for this log line.
     * @param traceLine the <code>Object</code> to output.
     * @see #log(Object, int)
     */
    public static void log(int traceLevel, Object traceLine) {
        log(traceLine, traceLevel);
    }

    /**
     * When set to <code>true</code>, <code>Debug</code> will write log data to
     * the given <code>PrintStream</code>.
     * @param enabled set to <code>true</code> if you wish to enable writing 
     * to the <code>printStream</code>, otherwise it should be <code>false</code>.
     * @param outputStream the stream to write log data to.
     * @see #getLogToPrintStream()
     */
    static synchronized void SetLogToPrintStream(boolean enabled, PrintStream outputStream) {
        // Passing a null stream with enabled true makes every later written log line throw
        // NullPointerException.
        logToScreen = enabled;
        printStream=outputStream;
    }
    
    /**
     * Gets the current status of whether logging to the <code>printStream</code> 
     * stream is enabled or disabled.
     * @return <code>true</code> if the <code>Debug</code> class is configured 
     * to write log data to the <code>printStream</code> stream, 
     * otherwise <code>false</code> is returned.
     * @see #SetLogToPrintStream(boolean, PrintStream)
     */
    public static boolean getLogToPrintStream() {
        return logToScreen;
    }

    /**
     * Turns trace data generation on or off.
     * When disabled, no data will be written to the output stream 
     * when <code>log</code> is called.
     * @param enabled set to true to enable trace output, 
     * otherwise it should be <code>false</code>
     * @see #getTraceEnabled()
     * @see #getTraceEnabled(int)
     * @see #log(Object)
     * @see #log(int, Object)
     */
    static synchronized void SetEnableTrace(boolean enabled) {
        traceEnabled = enabled;
    }

    /**
     * Tests to see if tracing is on or off.
     * @return <code>true</code> if trace data is being generated, otherwise 
     * it will return <code>false</code>.
     * @see #SetEnableTrace(boolean)
     * @see #getTraceEnabled(int)
     */
    public static boolean getTraceEnabled() {
        return traceEnabled;
    }

    /**
     * Tests to see if tracing is enabled for the specified level.  
     * Returns <code>true</code> only if <code>enabled == true</code> on the
     * <code>Debug</code> object and the <code>levelRequired</code>is less than 
     * or equal to the internal state of the <code>Debug</code> object.
     * @param levelRequired the trace level to test
     * @return <code>true</code> if this is the case, otherwise it will 
     * return <code>false</code>.
     * @see #getTraceEnabled()
     */
    public static boolean getTraceEnabled(int levelRequired) {
        // Example: with the level at 10, ERROR (9) and WARN (10) pass, but INFO (11) does not.
        if (traceEnabled && levelRequired <= currentTraceLevel) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Specifies the trace level for the <code>Debug</code> object.  
     * @param traceLevel an integer that specifies an trace level.  You can use one of the defined
     * logging levels provided or use your own values.
     * @see #getCurrentTraceLevel()
     * @see #getTraceEnabled(int)
     */
    static void SetCurrentTraceLevel(int traceLevel) {
        currentTraceLevel = traceLevel;
    }

    /**
     * Gets the current trace level.
     * @return the trace level for the <code>Debug object</code>, specified by
     * using the <code>SetCurrentTraceLevel()</code> method.
     * @see #SetCurrentTraceLevel(int)
     */
    public static int getCurrentTraceLevel() {
        return currentTraceLevel;
    }

    /**
     * Gets the <code>Object</code> that is used to synchronize logging.
     * @return the synchronizing <code>Object</code>.
     * @see #log(Object, int)
     * @see #log(Object)
     * @see #log()
     * @see #log(int, Object)
     * @see #log(int)
     */
    static Object getSynchronizer() {
        return synchronizer;
    }

    /**
     * Returns a <code>Vector</code> containing a copy of the current trace buffer.  
     * Use <code>getCurrentTraceBufferPosition()</code> method to get the index of the next 
     * (overwritten) value for an indirect way of getting the contents in order.
     * @return a <code>clone</code> of the current trace buffer
     * @see #getCurrentTraceBufferPosition()
     * @see #getCurrentTraceBufferSize()
     */
    static Vector getTraceBuffer() {
        return (Vector) traceBuffer.clone();
    }

    /**
     * Returns the current trace buffer size.
     * @return the current trace buffer size
     * @see #getCurrentTraceBufferPosition()
     * @see #getTraceBuffer()
     */
    public static int getCurrentTraceBufferSize() {
        return currentTraceBufferSize;
    }

    /**
     * Returns the current write position in the trace buffer.
     * This can be used with the size of the buffer to gain access to the
     * contents.  For example, if the trace buffer were a StringBuffer
     * with 100 positions and the current position is 72, the
     * oldest entrie in the buffer would be in position 73 and the
     * next newest would be in 74 and so forth ...
     * @return the current trace buffer position
     * @see #getCurrentTraceBufferSize()
     */
    public static int getCurrentTraceBufferPosition() {
        return currentTraceBufferPosition;
    }

    /**
     * Sets whether the package list is used as an includes list.
     * @param include set this to true if you wish to use the package list as an includes list
     * @see #getPackageListIsIncludesList()
     */
    static void SetPackageListIsIncludesList(boolean include) {
        packageListIsIncludesList = include;
    }

    /**
     * <p>Returns the current setting of the packageListIsIncludesList parameter.</p>
     * <p>See <code>SetPackageListIsIncludesList()</code> for more information.</p>
     * @return <code>true</code> if set to true,
     * otherwise returns <code>false</code>.
     * @see #SetPackageListIsIncludesList(boolean)
     */
    public static boolean getPackageListIsIncludesList() {
        return packageListIsIncludesList;
    }

    /**
     * Adds a package to the package list
     * @param packageName the name of the package to add
     * @see #RemovePackageFromList(String)
     * @see #SetPackageListIsIncludesList(boolean)
     */
    static void AddPackageToList( String packageName ) {
        // The name is both key and value, so adding it twice keeps a single entry.
        packageList.put(packageName, packageName);
    }

    /**
     * Removes a package from the package list
     * @param packageName the name of the package to remove
     * @see #AddPackageToList(String)
     * @see #SetPackageListIsIncludesList(boolean)
     */
    static void RemovePackageFromList( String packageName ) {
        packageList.remove(packageName);
    }

    /**
     * Clears the package list
     * @see #AddPackageToList(String)
     * @see #RemovePackageFromList(String)
     * @see #SetPackageListIsIncludesList(boolean)
     */
    static void ClearPackageList() {
        packageList.clear();
    }

}
