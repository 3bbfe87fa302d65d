// Stand-in for com.ibm.osg.service.osgiagent.OSGiAgentService, which no registry serves: the device agent's service that native install bundles report to.
package com.ibm.osg.service.osgiagent;

import java.util.Hashtable;

public interface OSGiAgentService {

    /** An install bundle sets this while it installs, and clears it when its results are set. */
    void setWaitForNativeInstallToComplete(boolean wait);

    /** The results of one native install, as NativeInstallResults.getHashtable() gives them. */
    void setNativeInstallCompletionResults(Hashtable results);
}
