package com.syrerio.dms.twg.utils;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Method-scoped trace helper of the gateway. A Tracer is bound to one class and one method and
 * writes through DMRASTraceLogger under a trace component (COMP_RESULTSCOLL for the results
 * collector, COMP_TWGAPI by default).
 */
public class Tracer implements DMRASConstants {

    /**
     * Trace type of the debug texts, the same one DMRASTraceLogger.debug uses.
     */
    private static final long DEBUG_TYPE = 524288L;

    private final String className;
    private final String methodName;
    private final int component;

    private Tracer(String className, String methodName, int component) {
        this.className = className;
        this.methodName = methodName;
        this.component = component;
    }

    /**
     * Returns a tracer for the method of the given object (or class name, or Class) under the
     * TWG API component.
     */
    public static Tracer getTracer(Object owner, String methodName) {
        return getTracer(owner, methodName, COMP_TWGAPI);
    }

    /**
     * Returns a tracer for the method of the given object (or class name, or Class) under the
     * given trace component.
     */
    public static Tracer getTracer(Object owner, String methodName, int component) {
        return new Tracer(nameOf(owner), methodName, component);
    }

    /**
     * Writes one debug text for a method without keeping a tracer.
     */
    public static void log(Object owner, String methodName, int component, String text) {
        DMRASTraceLogger.debug(DEBUG_TYPE, nameOf(owner), methodName, component, text);
    }

    /**
     * Traces the entry in the method.
     */
    public void entry() {
        DMRASTraceLogger.entry(className, methodName, component);
    }

    /**
     * Traces the exit from the method.
     */
    public void exit() {
        DMRASTraceLogger.exit(className, methodName, component);
    }

    /**
     * Traces the pieces as one debug text; each piece is turned into text with String.valueOf.
     */
    public void debug(Object... pieces) {
        text(pieces);
    }

    /**
     * Traces the pieces as one informational text, at the same trace type as debug.
     */
    public void info(Object... pieces) {
        text(pieces);
    }

    private void text(Object[] pieces) {
        if (!DMRASTraceLogger.isLoggable(DEBUG_TYPE)) {
            return;
        }
        StringBuffer text = new StringBuffer();
        if (pieces != null) {
            for (int i = 0; i < pieces.length; i++) {
                text.append(String.valueOf(pieces[i]));
            }
        }
        DMRASTraceLogger.debug(DEBUG_TYPE, className, methodName, component, text.toString());
    }

    /**
     * Traces an exception caught in the method.
     */
    public void exception(Throwable t) {
        if (t instanceof Exception) {
            DMRASTraceLogger.exception(className, methodName, component, (Exception) t);
        } else if (t != null) {
            DMRASTraceLogger.exception(className, methodName, component, new Exception(t.toString()));
        }
    }

    private static String nameOf(Object owner) {
        if (owner instanceof String) {
            return (String) owner;
        }
        if (owner instanceof Class) {
            return ((Class) owner).getName();
        }
        return owner == null ? "" : owner.getClass().getName();
    }
}
