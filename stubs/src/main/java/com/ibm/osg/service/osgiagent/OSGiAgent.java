// Stand-in for the device agent that offers com.ibm.osg.service.osgiagent.OSGiAgentService, which no registry serves: a bundle activator that registers the service and keeps what install bundles report.
package com.ibm.osg.service.osgiagent;

import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class OSGiAgent implements BundleActivator, OSGiAgentService {

    private boolean waitForNativeInstallToComplete = false;
    private Hashtable nativeInstallCompletionResults = null;

    public void start(BundleContext context) {
        context.registerService(OSGiAgentService.class.getName(), this, null);
    }

    public void stop(BundleContext context) {
    }

    public synchronized void setWaitForNativeInstallToComplete(boolean wait) {
        waitForNativeInstallToComplete = wait;
    }

    public synchronized void setNativeInstallCompletionResults(Hashtable results) {
        nativeInstallCompletionResults = results;
    }

    public synchronized boolean isWaitForNativeInstallToComplete() {
        return waitForNativeInstallToComplete;
    }

    /** The last results reported, or null before any. */
    public synchronized Hashtable getNativeInstallCompletionResults() {
        return nativeInstallCompletionResults;
    }
}
