/*
 * Forwards log calls to the LogService instances found in the OSGi service registry, and falls
 * back to the given PrintStream when none is registered. The constructor opens the tracker right
 * away, so tracking starts as soon as an instance exists. Every shorter log overload fills in a
 * null reference, a null exception or the debug level, then calls the synchronized four-argument
 * log.
 */
package com.ibm.osg.service.deviceagent.nativeinstall.commoninstall;

import java.io.PrintStream;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;
import org.osgi.util.tracker.ServiceTracker;

/**
 * This class handles tracking of Log Services.
 * It creates a LogService which supports logging to each log service that
 * is tracked, or, when none is tracked, writing to the PrintStream specified in the constructor
 */
public class LogTracker extends ServiceTracker implements LogService {
    /**
     * Passed to ServiceTracker with a null customizer, so the tracker's default add and remove
     * handling keeps the service objects.
     */
    protected static final String clazz = LogService.class.getName();
    protected PrintStream out;

    public LogTracker(BundleContext context, PrintStream out) {
        super(context, clazz, null);
        this.out = out;
        // Without open() nothing is tracked, getServiceReferences returns null, and every message
        // goes to the fallback stream.
        open();
    }

    /**
     * A message given without a level is logged at LOG_DEBUG.
     */
    public void log(String message) {
        log(null, LOG_DEBUG, message, null);
    }

    public void log(int level, String message) {
        log(null, level, message, null);
    }

    public void log(int level, String message, Throwable exception) {
        log(null, level, message, exception);
    }

    public void log(ServiceReference sr, int level, String message) {
        log(sr, level, message, null);
    }

    public synchronized void log(ServiceReference sr, int level, String message, Throwable exception) {
        // This is null, not an empty array, when no service is tracked, and that null is what
        // selects the fallback.
        ServiceReference[] logRefs = getServiceReferences();
        if (logRefs != null) {
            for (int ii = 0, len = logRefs.length; ii < len; ii++) {
                // The service can go away between these two calls, so a null result is skipped.
                LogService log = (LogService) getService(logRefs[ii]);
                if (log != null) {
                    try {
                        // An exception from one log service is swallowed so the remaining services
                        // still get the message.
                        log.log(sr, level, message, exception);
                    }
                    catch (Exception e) {}
                }
            }
        } else {
            noLogService(level, message, exception, sr);
        }
    }

    protected void noLogService(int level, String message, Throwable exception, ServiceReference sr) {
        // With a null stream the message is silently dropped.
        if (out != null) {
            // Locking the stream keeps one entry's prefix, message, reference and stack trace
            // together for writers that lock the same stream.
            synchronized (out) {
                switch (level) {
                case LOG_ERROR:
                    out.print("Error: ");
                    break;
                case LOG_WARNING:
                    out.print("Warning: ");
                    break;
                case LOG_INFO:
                    out.print("Info: ");
                    break;
                case LOG_DEBUG:
                    out.print("Debug: ");
                    break;
                // For example, level 7 prints "Unknown Log level[7]: " before the message.
                default:
                    out.print("Unknown Log level[");
                    out.print(level);
                    out.print("]: ");
                    break;
                }
                out.println(message);
                if (sr != null) {
                    out.println(sr);
                }
                if (exception != null) {
                    exception.printStackTrace(out);
                }
            }
        }
    }
}
