// Stand-in for the element numbering of com.ibm.syncml.core, which no registry serves: SyncML element IDs and names.
package com.ibm.syncml.core;

import java.util.HashMap;

/**
 * Element IDs as the callers use them (Add 1, Atomic 4, CmdID 7, Data 11, Meta 22, Results 30,
 * Sequence 33, Status 37; MetInf Format 52, Size 63, Type 64) and the XML names they stand for.
 */
public final class SmlElements {

    public static final short ADD = 1, ALERT = 2, ARCHIVE = 3, ATOMIC = 4, CHAL = 5, CMD = 6,
        CMDID = 7, CMDREF = 8, COPY = 9, CRED = 10, DATA = 11, DELETE = 12, EXEC = 13, FINAL = 14,
        GET = 15, ITEM = 16, LANG = 17, LOCNAME = 18, LOCURI = 19, MAP = 20, MAPITEM = 21,
        META = 22, MSGID = 23, MSGREF = 24, NORESP = 25, NORESULTS = 26, PUT = 27, REPLACE = 28,
        RESPURI = 29, RESULTS = 30, SEARCH = 31, SESSIONID = 32, SEQUENCE = 33, SFTDEL = 34,
        SOURCE = 35, SOURCEREF = 36, STATUS = 37, SYNC = 38, SYNCBODY = 39, SYNCHDR = 40,
        SYNCML = 41, TARGET = 42, TARGETREF = 43, VERDTD = 45, VERPROTO = 46;

    /** MetInf elements. */
    public static final short ANCHOR = 50, EMI = 51, FORMAT = 52, FREEID = 53, FREEMEM = 54,
        LAST = 55, MARK = 56, MAXMSGSIZE = 57, MEM = 58, METINF = 59, NEXT = 60, NEXTNONCE = 61,
        SHAREDMEM = 62, SIZE = 63, TYPE = 64, VERSION = 65, MAXOBJSIZE = 66;

    private static final String[] NAMES = new String[70];
    private static final HashMap IDS = new HashMap();

    static {
        String[] page0 = { null, "Add", "Alert", "Archive", "Atomic", "Chal", "Cmd", "CmdID", "CmdRef",
            "Copy", "Cred", "Data", "Delete", "Exec", "Final", "Get", "Item", "Lang", "LocName",
            "LocURI", "Map", "MapItem", "Meta", "MsgID", "MsgRef", "NoResp", "NoResults", "Put",
            "Replace", "RespURI", "Results", "Search", "SessionID", "Sequence", "SftDel", "Source",
            "SourceRef", "Status", "Sync", "SyncBody", "SyncHdr", "SyncML", "Target", "TargetRef",
            null, "VerDTD", "VerProto" };
        System.arraycopy(page0, 0, NAMES, 0, page0.length);
        String[] metinf = { "Anchor", "EMI", "Format", "FreeID", "FreeMem", "Last", "Mark",
            "MaxMsgSize", "Mem", "MetInf", "Next", "NextNonce", "SharedMem", "Size", "Type",
            "Version", "MaxObjSize" };
        System.arraycopy(metinf, 0, NAMES, ANCHOR, metinf.length);
        for (short i = 0; i < NAMES.length; i++) {
            if (NAMES[i] != null) {
                IDS.put(NAMES[i], new Short(i));
            }
        }
    }

    private SmlElements() {
    }

    public static String name(short id) {
        return (id >= 0 && id < NAMES.length) ? NAMES[id] : null;
    }

    /** Returns -1 for a name that is not a SyncML element. */
    public static short id(String name) {
        Short s = (Short) IDS.get(name);
        return s == null ? -1 : s.shortValue();
    }

    public static boolean isMetInf(short id) {
        return id >= ANCHOR && id <= MAXOBJSIZE;
    }
}
