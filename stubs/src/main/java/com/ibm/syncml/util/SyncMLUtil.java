// Stand-in for com.ibm.syncml.util.SyncMLUtil, which no registry serves: builders for the SyncML elements the server sends.
package com.ibm.syncml.util;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.core.SmlTargetSource;

public class SyncMLUtil {

    /** A Status for command cmdRef (named cmd) of message msgRef; the status code goes in Data. */
    public static SmlStatus createStatus(String cmdID, String msgRef, String cmdRef, String cmd, int status) {
        return new SmlStatus(
            new PCData(SmlElements.CMDID, PCData.STRING, cmdID),
            new PCData(SmlElements.MSGREF, PCData.STRING, msgRef),
            new PCData(SmlElements.CMDREF, PCData.STRING, cmdRef),
            new PCData(SmlElements.CMD, PCData.STRING, cmd),
            new PCData(SmlElements.DATA, PCData.STRING, String.valueOf(status)));
    }

    public static SmlTargetSource createTargetLocURI(String uri) {
        return new SmlTargetSource(SmlElements.TARGET, new PCData(SmlElements.LOCURI, PCData.STRING, uri), null);
    }

    public static SmlTargetSource createSourceLocURI(String uri) {
        return new SmlTargetSource(SmlElements.SOURCE, new PCData(SmlElements.LOCURI, PCData.STRING, uri), null);
    }
}
