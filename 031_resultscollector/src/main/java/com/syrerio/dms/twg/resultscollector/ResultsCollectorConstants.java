/*
 * Collects names shared across the results collector: the pending-results directory under the
 * USERHOME inherited from TWGDirConstants, the defaults configuration name, markers for unknown
 * distributions, the extension for finished streams, and keys for limits, triggers, cleanup timing
 * and application suffixes. Each key's value equals its constant name, so the string looked up is
 * the name as written.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.twg.api.TWGDirConstants;

public interface ResultsCollectorConstants
    extends TWGDirConstants 
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    /**
     * Resolves to USERHOME followed by /results, e.g. /opt/twg/results when USERHOME is /opt/twg.
     */
    public static final String PENDING_RESULTS_DIR = USERHOME+"/results"; 
    
    public static final String DEFAULTS_CONF_FILE = "resultsCollectorDefaults";

    public static final String UNKNOWN_DISTRIBUTION = "UNKNOWN_DISTRIBUTION";
    public static final String UNKNOWN = "unknown";

    public static final String DONE_STREAMS_EXTENSION = ".don";

    public static final String RC_HOSTNAME="rcHostname";    
    
    public static final String UNSOLICITED_MAX_PENDING="UNSOLICITED_MAX_PENDING";
    public static final String SOLICITED_MAX_PENDING="SOLICITED_MAX_PENDING";
    public static final String UNSOLICITED_TRIGGER="UNSOLICITED_TRIGGER";
    public static final String SOLICITED_TRIGGER="SOLICITED_TRIGGER";
    public static final String CLEANUP_TRIGGER="CLEANUP_TRIGGER";
    public static final String CLEANUP_LONG_OUTSTANDING_INTERVALL="CLEANUP_LONG_OUTSTANDING_INTERVALL";    
    public static final String DIST_COMPLETE_COLLECT="DIST_COMPLETE_COLLECT";
    public static final String SWD_APP_SUFFIX="SWD_APP_SUFFIX";
    public static final String INV_APP_SUFFIX="INV_APP_SUFFIX";
    public static final String TRM_APP_SUFFIX="TRM_APP_SUFFIX";
    
    /**
     * Scan kind names, capitalized unlike the configuration keys above.
     */
    public static final String SCAN_CONFIGURATION="Configuration";
    public static final String SCAN_HARDWARE="Hardware";
    public static final String SCAN_SOFTWARE="Software";    
        
    public static final String APP_NOT_BALANCED = "APP_NOT_BALANCED";
}
