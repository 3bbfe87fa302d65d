package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.util.BASE64Encoder;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.plugin.base.util.URLEncoder;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class DMSSyncMLDMCmdJob extends DMSJob {

    static final String copyright =
        "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private static final String className = "com.syrerio.dms.plugin.syncmldm.DMSSyncMLDMCmdJob";
 
    private static final int NO_GROUP = 0;
    private static final int ATOMIC_GROUP = 1;
    private static final int SEQUENCE_GROUP = 2;
 
    private static final int MULTIPLE = -2;
    private static final int INVALID = -1;
    private static final int NONE = 0;
    private static final int CMD_ADD = 1;
    private static final int CMD_ALERT = 2;
    private static final int CMD_COPY = 3;
    private static final int CMD_DELETE = 4;
    private static final int CMD_EXEC = 5;
    private static final int CMD_GET = 6;
    private static final int CMD_REPLACE = 7;
    private static final int CMD_MODREG = 8;

    // MODREG actions
    public static final String ADD_OR_MODIFY = "ADD_OR_MODIFY";
    public static final String DELETE = "DELETE"; 
    
    private int commandsSeen = 0;
    // saves all of the info about the particular phone
    private SyncMLDMDeviceObject deviceObject;

    private Map jobParams = null;
    private Set keyset = null;
    private String stringFromURL = null;
    private byte[] bytesFromURL = null;

    private SortedMap atomicList = new TreeMap();
    private SortedMap seqList = new TreeMap();
    private SortedMap nogroupList = new TreeMap();
    // a set of the command numbers to detect duplicates and missing numbers
    private SortedSet cmdnumSet = new TreeSet();

    // store results here in case multiple Results commands are returned
    private TreeMap resultsData = null;

    public DMSSyncMLDMCmdJob(Object deviceObject,
        DeviceJob dj) {
        super(dj);
        this.deviceObject = (SyncMLDMDeviceObject) deviceObject;
        DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS,
            "DMSSyncMLDMCmdJob with DMS JobID=" + dj.getSubmittedJobID());
    }

    private void initGroupingLists() {
        atomicList.clear();
        seqList.clear();
        nogroupList.clear();
        cmdnumSet.clear();
    }

    public void init() {
        DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS,
            "***** DMSSyncMLDMCmdJob init");

        initGroupingLists();
        commandsSeen = 0;
        jobParams = new HashMap(getJobParameters());
        keyset = jobParams.keySet();
        try {
            if (jobParams.size() == 0) {
                throw new BadParamException("DYM6474E_NO_JOB_PARMS");
            }
            while (true) {
                if(keyset.isEmpty()) {
                    DMRASTraceLogger.debug(this, "init",
                        DMRASConstants.COMP_PLUGINS, "All commands processed");
                    break;
                }

                // Each iteration through this loop we will process the next command from the parameters.
                // A parameter key will have either the format:         
                //    command_paramkey              such as:     ADD_CMD_GROUP
                // or the format:
                //    instance#command_paramkey     such as:     2#ADD_CMD_GROUP
                // Where instance is a 1 based integer value indicating which instance of the command
                // set this parameter relates to.
                // command is one of: ADD, ALERT, COPY, DELETE, EXEC, GET, REPLACE, MODREG
                // paramkey is a valid parameter key for the command.
                // All of the parameters with the same 'instance' belong together in the
                // same command specification.  Note that the 'instance' may also be missing
                // if there is only one command specification in the parameter set.
                //
                // To process: pick one parameter key, using the specific command and 'instance' that is part of
                // that parameter key, find all of the parameters that belong with that parameter. From all of them
                // build an instance of the correct command type with the parameter values
                // and remove all of those parameters from the parameter key set. If we are still
                // in the 'while(true)' loop, we repeat, taking the next parameter key in the key set.
                // This continues until there are no parameter keys left in the key set.

                DMRASTraceLogger.debug(1048576L,
                    this, "init", DMRASConstants.COMP_PLUGINS,
                    "Getting next command from job params");

                String key = (String) keyset.iterator().next();
                int rank = rankFromKey(key);  // instance #
                int cmd = commandFromKey(DMSJob.getParmKeyStripInstance(key));
                updateCmdsSeen(cmd);
                switch (cmd) {
                    case CMD_ADD :
                        cmdADD(rank);
                        break;
                    case CMD_ALERT :
                        cmdALERT(rank);
                        break;
                    case CMD_COPY :
                        cmdCOPY(rank);
                        break;
                    case CMD_DELETE :
                        cmdDELETE(rank);
                        break;
                    case CMD_EXEC :
                        cmdEXEC(rank);
                        break;
                    case CMD_GET :
                        cmdGET(rank);
                        break;
                    case CMD_REPLACE :
                        cmdREPLACE(rank);
                        break;
                    case CMD_MODREG :
                        cmdMODREG(rank);
                        break;
                    default :
                        throw new UnsupportedOperationException(
                            "BUG: Unrecognized cmd value = " + cmd);
                }
            }
            if (!checkCmdNums()) {
                throw new BadParamException("DYM6450E_BAD_CMD_NUMBER_SET");
            }
        } // end try
        catch (BadParamException e) {
            deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
            deviceObject.jobStatusMsg = e.key();
            deviceObject.jobStatusParams = e.params();
            DMRASTraceLogger.debug(this, "init",
                DMRASConstants.COMP_PLUGINS,
                "Bad params, job failed. Key = '"
                    + deviceObject.jobStatusMsg
                    + ", param = "
                    + (deviceObject.jobStatusParams.length > 0
                        ? deviceObject.jobStatusParams[0]
                        : "(null)"));
            return;
        }
        // Now that we have parsed all of the commands, add them
        // to the command queue for later execution.
        // Rules: Mark any command that has no group assigned as 'NO_GROUP',
        //    Marks any item group marked 'Atomic' and put them in a Sync MLDM Atomic Command Handler
        //    Marks any item is group marked 'Sequence' and put them in a Sync MLDM Sequence Command Handler
        //   then add the Atomic and Sequence Commands to the command queue.
        Vector v = new Vector();
        int currentGroup = NO_GROUP;
        SmlCmd cmd = null;

        for (Iterator it = cmdnumSet.iterator(); it.hasNext();) {
            Integer cmdNum = (Integer) it.next();

            if ((cmd = (SmlCmd) nogroupList.get(cmdNum)) != null) {

                if (currentGroup == SEQUENCE_GROUP) {
                    // wrap up the current sequence
                    if (!v.isEmpty()) {
                        DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS,v.size()+" Sequence commands queued.");
                        addSyncMLDMCmd(SyncMLDMDeviceObject.sequenceHandler.buildCmd(v));
                        v = new Vector();
                    }
                } else if (currentGroup == ATOMIC_GROUP) {
                    // wrap up the current Atomic
                    if (!v.isEmpty()) {
                        DMRASTraceLogger.debug(1048576L,
                            this,
                            "init",
                            DMRASConstants.COMP_PLUGINS,
                            v.size() + " Atomic commands queued.");
                        addSyncMLDMCmd(
                            SyncMLDMDeviceObject.atomicHandler.buildCmd(v));
                        v = new Vector();
                    }
                }

                addSyncMLDMCmd(cmd);
                currentGroup = NO_GROUP;
            } else if ((cmd = (SmlCmd) seqList.get(cmdNum)) != null) {
                // Keep as many commands in one sequence group as possible and
                // only split a group when the grouping type changes.
                if (currentGroup == NO_GROUP) {
                    v.add(cmd);
                } else if (currentGroup == SEQUENCE_GROUP) {
                    v.add(cmd);
                } else if (currentGroup == ATOMIC_GROUP) {
                    // we have to wrap up the Atomic group
                    if (!v.isEmpty()) {
                        DMRASTraceLogger.debug(1048576L,
                            this,
                            "init",
                            DMRASConstants.COMP_PLUGINS,
                            v.size() + " Atomic commands queued.");
                        addSyncMLDMCmd(
                            SyncMLDMDeviceObject.atomicHandler.buildCmd(v));
                        v = new Vector();
                        v.add(cmd);
                    }
                }
                currentGroup = SEQUENCE_GROUP;
            } else if ((cmd = (SmlCmd) atomicList.get(cmdNum)) != null) {
                if (currentGroup == NO_GROUP) {
                    v.add(cmd);
                } else if (currentGroup == ATOMIC_GROUP) {
                    v.add(cmd);
                } else if (currentGroup == SEQUENCE_GROUP) {
                    //we have to wrap up the Sequence group
                    if (!v.isEmpty()) {
                        DMRASTraceLogger.debug(1048576L,
                            this,
                            "init",
                            DMRASConstants.COMP_PLUGINS,
                            v.size() + " Sequence commands queued.");
                        addSyncMLDMCmd(
                            SyncMLDMDeviceObject.sequenceHandler.buildCmd(v));
                        v = new Vector();
                        v.add(cmd);
                    }
                }
                currentGroup = ATOMIC_GROUP;
            }
        }
        if (currentGroup == SEQUENCE_GROUP && !v.isEmpty()) {
            // wrap up the current sequence
            DMRASTraceLogger.debug(1048576L,
                this,
                "init",
                DMRASConstants.COMP_PLUGINS,
                v.size() + " Sequence commands queued.");
            addSyncMLDMCmd(SyncMLDMDeviceObject.sequenceHandler.buildCmd(v));
        } else if (currentGroup == ATOMIC_GROUP && !v.isEmpty()) {
            // wrap up the current Atomic group
            DMRASTraceLogger.debug(1048576L,
                this,
                "init",
                DMRASConstants.COMP_PLUGINS,
                v.size() + " Atomic commands queued.");
            addSyncMLDMCmd(SyncMLDMDeviceObject.atomicHandler.buildCmd(v));
        }
        DMRASTraceLogger.debug(1048576L,
            this,
            "init",
            DMRASConstants.COMP_PLUGINS,
            "***** init COMPLETE");

    }

    // gets the data from the jobParameters Map, then
    // removes it from as well as the 'keyset'. This is so that
    // the 'keyset' can eventually be 'empty' which will
    // signal that we have consumed all of the parameters
    private String consume(String key) {
        String val = (String) jobParams.get(key);
        keyset.remove(key);
        return val;
    }

    private int commandNumber(
        String cmdNumStr,
        int cmd,
        int rank,
        String badKey,
        String missingKey,
        String cmdKey)
        throws BadParamException {
        int cmdNum;
        if (cmdNumStr != null) {
            cmdNum = getCmdNumber(cmdNumStr);
            if (cmdNum < 1) {
                throw new BadParamException(badKey, cmdNumStr, cmdKey);
            }
        } else {
            if (NONE != commandsSeen && cmd != commandsSeen) {
                throw new BadParamException(missingKey, cmdKey);
            }
            cmdNum = rank;
            if (cmdNum < 1) {
                throw new BadParamException(
                    "DYM6453E_BAD_RANK_P",
                    Integer.toString(rank));
            }
        }
        return cmdNum;
    }

    private static void checkForMissing(String s, String errorKey)
        throws BadParamException {
        if (null == s || s.trim().equals("")) {
            throw new BadParamException(errorKey);
        }
    }

    private static void checkForMissing(
        String s,
        String errorKey,
        String cmdKey)
        throws BadParamException {
        if (null == s || s.trim().equals("")) {
            throw new BadParamException(errorKey, cmdKey);
        }
    }

    private void cmdALERT(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdALERT",
            DMRASConstants.COMP_PLUGINS,
            "ALERT command");
        String cmdRank = rank + "#" + "ALERT"; // must match key format
        String typeStr = consume(cmdRank + "_TYPE");
        if (rank == 1 && typeStr == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "ALERT";
            typeStr = consume(cmdRank + "_TYPE");
        }

        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");
        String data = consume(cmdRank + "_DATA");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_ALERT,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_ALERT"));
        checkForMissing(data, "DYM6461E_MISSING_ALERT_DATA");
        checkForMissing(typeStr, "DYM6460E_MISSING_ALERT_TYPE");

        String alertCodeStr;

        int type;

        try {
            type = Integer.parseInt(typeStr);
        } catch (NumberFormatException e) {
            throw new BadParamException("DYM6459E_BAD_ALERT_TYPE_P", typeStr);
        }

        switch (type) {
            case 1 :
                alertCodeStr =
                    String.valueOf(1100);
                break;
            case 2 :
                alertCodeStr =
                    String.valueOf(1101);
                break;
            default :
                throw new BadParamException(
                    "DYM6459E_BAD_ALERT_TYPE_P",
                    typeStr);
        }

        SmlCmd cmd =
            SyncMLDMDeviceObject.alertHandler.buildCmd(alertCodeStr, null, data);
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdADD(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdADD",
            DMRASConstants.COMP_PLUGINS,
            "ADD command");
        String cmdRank = rank + "#" + "ADD"; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "ADD";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");
        String metaType = consume(cmdRank + "_ITEM_1_METATYPE");
        String metaFormat = consume(cmdRank + "_ITEM_1_METAFORMAT");
        String data = consume(cmdRank + "_ITEM_1_DATA");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_ADD,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_ADD"));
        checkForMissing(
            targetURI,
            "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_ADD"));
        if (null == metaFormat) {
            metaFormat = "chr";
        }

        // null data is legal only for node and we make it empty string
        if ((null == data)
            && (!metaFormat.equals("node"))) {
            DMRASTraceLogger.debug(
                1048576L,
                this,
                "cmdADD",
                DMRASConstants.COMP_PLUGINS,
                "null Data in Add command");
            data = "";
        }

        SmlCmd cmd;
        if (metaFormat.endsWith("from URL")) {
            checkForMissing(
                data,
                "DYM6466E_MISSING_DATA_URL",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_ADD"));

            metaFormat = dataFromURL(metaFormat, data);
            if (stringFromURL != null) {
                cmd =
                    SyncMLDMDeviceObject.addHandler.buildCmd(
                        deviceObject,
                        targetURI,
                        stringFromURL,
                        metaType,
                        null,
                        metaFormat);
            } else {
                cmd =
                    SyncMLDMDeviceObject.addHandler.buildCmd(
                        deviceObject,
                        targetURI,
                        bytesFromURL,
                        metaType,
                        null,
                        metaFormat);
            }
        } else {
            cmd =
                SyncMLDMDeviceObject.addHandler.buildCmd(
                    deviceObject,
                    targetURI,
                    data,
                    metaType,
                    null,
                    metaFormat);
        }
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdMODREG(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdMODREG",
            DMRASConstants.COMP_PLUGINS,
            "MODREG command");
        String cmdRank = rank + "#" + "MODREG";
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");        
        
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "MODREG";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        
        String groupStr = Integer.toString(NO_GROUP);
        String metaType = "";
        String metaFormat = consume(cmdRank + "_ITEM_1_METAFORMAT");
        String data = consume(cmdRank + "_ITEM_1_DATA");
        String operation = consume(cmdRank + "_CMD_OPERATION");
        int cmdNum = -1;
               
        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI", 
            SyncMLDMUtil.getNLSKeyForMessageParm("SYNCMLDM_CMD_MODREG"));
        checkForMissing(operation, "DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P",
            cmdRank + "_CMD_OPERATION");
        
        //modify targetURI string to prepend "./Registry" and flip the backslashes
        targetURI = targetURI.replace('\\','/'); //flip the backslash to forward slashes        
        if (!targetURI.startsWith("/"))
            targetURI = "/" + targetURI; //make sure the URI is formatted correctly
        targetURI = "./Registry" + targetURI;
        
        if (null == metaFormat) {
            metaFormat = "chr";
        }

        // null data is legal only for a node and we make it empty string
        if ((null == data)
            && (!metaFormat.equals("node"))) {
            DMRASTraceLogger.debug(
                1048576L,
                this,
                "cmdMODREG",
                DMRASConstants.COMP_PLUGINS,
                "null Data in Add command");
            data = "";
        }
        
        SmlCmd cmd = null;
        
        if (ADD_OR_MODIFY.equals(operation)) {
            if (metaFormat.endsWith("from URL")) {
                checkForMissing(
                    data,
                    "DYM6466E_MISSING_DATA_URL",
                    SyncMLDMUtil.getNLSKeyForMessageParm(
                        "SYNCMLDM_CMD_MODREG"));
    
                metaFormat = dataFromURL(metaFormat, data);
                
                if (stringFromURL != null) {
                    cmd =
                        SyncMLDMDeviceObject.addHandler.buildCmd(
                            deviceObject,
                            targetURI,
                            stringFromURL,
                            metaType,
                            null,
                            metaFormat);
                } else {
                    cmd =
                        SyncMLDMDeviceObject.addHandler.buildCmd(
                            deviceObject,
                            targetURI,
                            bytesFromURL,
                            metaType,
                            null,
                            metaFormat);
                }
            } else {
                cmd =
                    SyncMLDMDeviceObject.addHandler.buildCmd(
                        deviceObject,
                        targetURI,
                        data,
                        metaType,
                        null,
                        metaFormat);
            }
        } else if (DELETE.equals(operation)) {
            cmd =
                SyncMLDMDeviceObject.deleteHandler.buildCmd(
                    targetURI);
        }
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdCOPY(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdCOPY",
            DMRASConstants.COMP_PLUGINS,
            "COPY command");
        String cmdRank = rank + "#" + "COPY"; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "COPY";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");
        String sourceURI = consume(cmdRank + "_ITEM_1_SOURCE_URI");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_COPY,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_COPY"));
        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_COPY"));
        checkForMissing(sourceURI, "DYM6465E_MISSING_SOURCE_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_COPY"));

        SmlCmd cmd =
            SyncMLDMDeviceObject.copyHandler.buildCmd(
                sourceURI,
                targetURI);
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdDELETE(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdDELETE",
            DMRASConstants.COMP_PLUGINS,
            "DELETE command");
        String cmdRank = rank + "#" + DELETE; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = DELETE;
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_DELETE,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_DELETE"));

        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_DELETE"));
        SmlCmd cmd =
            SyncMLDMDeviceObject.deleteHandler.buildCmd(targetURI);
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdEXEC(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdEXEC",
            DMRASConstants.COMP_PLUGINS,
            "EXEC command");
        String cmdRank = rank + "#" + "EXEC"; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "EXEC";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");
        String data = consume(cmdRank + "_ITEM_1_DATA");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_EXEC,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_EXEC"));

        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_EXEC"));

        SmlCmd cmd =
            SyncMLDMDeviceObject.execHandler.buildCmd(targetURI, data);
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdGET(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdGET",
            DMRASConstants.COMP_PLUGINS,
            "GET command");
        String cmdRank = rank + "#" + "GET"; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "GET";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");

        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_GET"));
        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_GET,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_GET"));
        SmlCmd cmd = SyncMLDMDeviceObject.getHandler.buildCmd(targetURI);
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void cmdREPLACE(int rank) throws BadParamException {
        DMRASTraceLogger.debug(1048576L,
            this,
            "cmdReplace",
            DMRASConstants.COMP_PLUGINS,
            "REPLACE command");
        String cmdRank = rank + "#" + "REPLACE"; // must match key format
        String targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        if (rank == 1 && targetURI == null) {
            // See if user did not put on instance number
            // We want to allow it for when instance = 1 but not instance > 1
            cmdRank = "REPLACE";
            targetURI = consume(cmdRank + "_ITEM_1_TARGET_URI");
        }
        String groupStr = consume(cmdRank + "_CMD_GROUP");
        String cmdNumStr = consume(cmdRank + "_CMD_NUMBER");
        String altDataSource = consume(cmdRank + "_ITEM_1_ALTDATASOURCE");
        String data = consume(cmdRank + "_ITEM_1_DATA");

        int cmdNum =
            commandNumber(
                cmdNumStr,
                CMD_REPLACE,
                rank,
                "DYM6457E_BAD_CMD_NUMBER_P",
                "DYM6458E_MISSING_CMD_NUMBER",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_REPLACE"));
        checkForMissing(targetURI, "DYM6463E_MISSING_TARGET_URI",
            SyncMLDMUtil.getNLSKeyForMessageParm(
                "SYNCMLDM_CMD_REPLACE"));
        if (null == data) {
            DMRASTraceLogger.debug(
                1048576L,
                this,
                "cmdREPLACE",
                DMRASConstants.COMP_PLUGINS,
                "null Data in Replace command");
            data = "";
        }
        SmlCmd cmd;
        if (altDataSource != null
            && altDataSource.endsWith("from URL")) {
            checkForMissing(
                data,
                "DYM6466E_MISSING_DATA_URL",
                SyncMLDMUtil.getNLSKeyForMessageParm(
                    "SYNCMLDM_CMD_REPLACE"));
            altDataSource = dataFromURL(altDataSource, data);
            if (stringFromURL != null) {
                cmd =
                    SyncMLDMDeviceObject.replaceHandler.buildCmd(
                        deviceObject,
                        targetURI,
                        stringFromURL,
                        null,
                        null,
                        altDataSource);
            } else {
                cmd =
                    SyncMLDMDeviceObject.replaceHandler.buildCmd(
                        deviceObject,
                        targetURI,
                        bytesFromURL,
                        null,
                        null,
                        altDataSource);
            }
        } else {
            cmd =
                SyncMLDMDeviceObject.replaceHandler.buildCmd(
                    deviceObject,
                    targetURI,
                    data,
                    null,
                    null,
                    null);
        }
        addToGroupingList(cmd, groupStr, cmdNum);
    }

    private void addToGroupingList(
        SmlCmd cmd,
        String groupStr,
        int cmdNum)
        throws BadParamException {
        SortedMap list;
        switch (getCmdGrouping(groupStr)) {
            case NO_GROUP :
                list = nogroupList;
                break;
            case ATOMIC_GROUP :
                list = atomicList;
                break;
            case SEQUENCE_GROUP :
                list = seqList;
                break;
            default :
                throw new BadParamException(
                    "DYM6452E_BAD_GROUPING_P",
                    groupStr);
        }
        if (cmdNum == INVALID) {
            // generate next after last
            if (cmdnumSet.size() > 0) {
                Integer highestKey = (Integer) cmdnumSet.last();
                cmdNum = highestKey.intValue() + 1; // next number
            } else {
                cmdNum = 1;
            }
        }
        Integer cmdNumI = new Integer(cmdNum);
        if (list.put(cmdNumI, cmd) != null) // dup
            {
            throw new BadParamException(
                "DYM6451E_DUPLICATE_CMD_NUMBER_P",
                Integer.toString(cmdNum));
        }

        // we have to also be sure this cmd number is unique
        // across the grouping types.
        if (!cmdnumSet.add(cmdNumI)) {
            throw new BadParamException(
                "DYM6451E_DUPLICATE_CMD_NUMBER_P",
                Integer.toString(cmdNum));
        }
    }

    // Need to ensure that command numbers are contiguous from
    // 1 to N.
    private boolean checkCmdNums() {
        if (cmdnumSet.size()
            == ((Integer) cmdnumSet.last()).intValue()
            && ((Integer) cmdnumSet.first()).intValue() == 1) {
            return true;
        }
        DMRASTraceLogger.debug(
            this,
            "checkCmdNums",
            DMRASConstants.COMP_PLUGINS,
            "ERROR: bad command number set; size = "
                + cmdnumSet.size()
                + ", first = "
                + cmdnumSet.first()
                + ", last = "
                + cmdnumSet.last());
        return false;
    }

    public void process(SmlCmd cmd) {
        DMRASTraceLogger.debug(1048576L, this, "", DMRASConstants.COMP_PLUGINS, "DMSSyncMLDMCmdJob process" );
        int statusCode = SyncMLDMConstants.STATUS_OK;
        switch (cmd.getElementID()) {
            case SmlElements.RESULTS :
                // if we have not seen a Results yet, create the results object
                // If we have already seen one, just add to the existing one.
                // Note that SyncMLDMUtil.getMgmtTreeResultsData simply collects all of the
                // Data items from all Item elements in the results.
                TreeMap result = null;
                result = SyncMLDMUtil.getMgmtTreeResultsData(cmd);
                if (result != null) {
                    if (resultsData == null) {
                        resultsData = new TreeMap(result);
                    } else {
                        resultsData.putAll(result);
                    }
                }
                SyncMLDMUtil.logSyncMLDMResultsMessageForJob(
                    deviceObject,
                    (SmlResults) cmd);
                break;

            case SmlElements.STATUS :
                SmlStatus statusCmd = (SmlStatus) cmd;
                String statusData =
                    ((SmlStatus) cmd).getData().getContentAsString();
                String cmdRef =
                    ((SmlStatus) cmd).getCmdRef().getContentAsString();

                // filter out status info for syncheader
                if (!SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef)) {
                    try {
                        statusCode = Integer.parseInt(statusData);
                    } catch (NumberFormatException nfx) {
                        DMRASTraceLogger.debug(
                            this,
                            "process",
                            DMRASConstants.COMP_PLUGINS,
                            "statusCode invalid integer!!!!!!");
                    }

                    // analyze the statusCode to detect failures
                    if (statusCode != SyncMLDMConstants.STATUS_OK) {
                        SyncMLDMUtil.logSyncMLDMStatusMessageForJob(
                            deviceObject,
                            statusCmd,
                            false);
                    }
                }

                break;

        }

    }

    public boolean complete(int statusCode) {
        try {
            if (resultsData != null && resultsData.size() > 0) {
                ArrayList invUpdateList =
                    SyncMLDMUtil.buildMgmtTreeInvUpdateList(
                        resultsData,
                        "SYNCDM_TREE");
                if (invUpdateList != null && invUpdateList.size() > 0) {
                    DeviceManagementServerServlet
                        .getDeviceManagementAPIWrapper()
                        .updateInventoryOfDevice(
                            deviceObject.getDmsPervasiveDeviceID(),
                            invUpdateList,
                            "UPDATE");
                }
            }
        } catch (DeviceManagementException dme) {
            // If any problem, we need to catch the DMS exception right here, do
            // not rethrow it. This prevents job failure.
            DMRASTraceLogger.debug(
                this,
                "complete",
                DMRASConstants.COMP_PLUGINS,
                "ERROR!! CONNECTING!!!");
        }
        DMRASTraceLogger.debug(1048576L, this, "complete", DMRASConstants.COMP_PLUGINS, "DMSSyncMLDMCmdJob complete" );
        return SyncMLDMDeviceCommunicationManager.completeJob(
            deviceObject,
            statusCode);
    }

    // metaFormat must be "chr from URL" or "bin from URL"
    // returns "chr", "bin" or "b64"
    private String dataFromURL(String metaFormat, String urlname)
        throws BadParamException {
        stringFromURL = null;
        bytesFromURL = null;
        DMRASTraceLogger.debug(
            1048576L,
            this,
            "dataFromURL",
            DMRASConstants.COMP_PLUGINS,
            "URL = " + urlname + ", format = " + metaFormat);

        try {
            byte[] content = getContent(urlname);
            if (DMRASTraceLogger.isLoggable(1048576L))
                DMRASTraceLogger.debug(
                    this,
                    "dataFromURL",
                    DMRASConstants.COMP_PLUGINS,
                content.length + " bytes read from URL");
            if (metaFormat.equals("bin from URL")) {
                if (deviceObject.isXML()) {
                    stringFromURL = new String(BASE64Encoder.encode(content));
                    return "b64";
                } else {
                    bytesFromURL = content;
                    return "bin";
                }
            } else if (metaFormat.equals("chr from URL")) {
                try {
                    // content is always decoded as UTF-8
                    stringFromURL=new String( content,"UTF-8" );
                }
                catch( UnsupportedEncodingException uee ) {
                    throw new RuntimeException("Unsupported encoding exception for UTF-8");
                }
                return "chr";
            } else
                throw new BadParamException(
                    "DYM6456E_INVALID_METAFORMAT_P",
                    metaFormat);
        } catch (IOException iox) {
            DMRASTraceLogger.exception(this, "dataFromURL",
                DMRASConstants.COMP_PLUGINS, iox);
            throw new BadParamException(
                "DYM6455E_CANNOT_READ_URL_P",
                urlname);
        }
    }

    // Reads the content of the given URL; the path of http and https URLs is escaped first.
    // callers should be prepared to handle IO ex for bad URL and non 2xx response
    public static synchronized byte[] getContent(String srcURL)
        throws IOException {
        String encoding = "UTF-8";
        URL url = null;
        boolean dolog =
            DMRASTraceLogger.isLoggable(1048576L);
        try {
            URL temp = new URL(srcURL);
            // escape the path, only for http and https URLs
            String proto = temp.getProtocol();
            if (proto != null && proto.startsWith("http"))
                // the prefix matches "http" as well as "https"
                {
                url =
                    new URL(
                        temp.getProtocol(),
                        temp.getHost(),
                        temp.getPort(),
                        (URLEncoder.encodePath(
                            (new URL(srcURL)).getFile(),
                            encoding)));
            } else {
                url = temp;
            }

            if (dolog) {
                DMRASTraceLogger.debug(
                    1048576L,
                    className,
                    "getContent",
                    DMRASConstants.COMP_PLUGINS,
                    "encoded url:" + url);
            }
        } // end try
        catch (MalformedURLException e) {
            throw new IOException("Bad URL");
        }

        URLConnection conn = url.openConnection();

        Object obj = conn.getContent();
        if (conn instanceof HttpURLConnection) {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int resp = httpConn.getResponseCode();
            // to get contents, server must return a 2xx response code
            if (resp / 100 != 2) {
                if (obj instanceof InputStream)
                    ((InputStream) obj).close();
                throw new IOException(
                    "Bad response from HTTP server: "
                        + resp
                        + " URL: "
                        + url.toString());
            }
        }

        // get content type for logging
        String contentType = conn.getContentType();
        if (dolog)
            DMRASTraceLogger.debug(
                1048576L,
                className,
                "getContent",
                DMRASConstants.COMP_PLUGINS,
                "URL contentType = " + contentType);

        // if text, read the content object through a buffered stream
        if (contentType != null && contentType.startsWith("text/")) {
            BufferedInputStream bis = new BufferedInputStream((InputStream) obj);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int read = -1;
            try {
                while ((read = bis.read(buff)) > 0) {
                    bos.write(buff, 0, read);
                }
            } catch (IOException e) {
                bis.close();
                throw new IOException("Read file failed.");
            }
            bos.close();
            bis.close();
            byte[] data = bos.toByteArray();
            bos = null;
            bis = null;
            conn = null;
            url = null;
            return data;
        }

        //Otherwise, return a byte array
        // Get the response
        int bytesToRead = 512;
        int contentLength = conn.getContentLength();
        if (dolog)
            DMRASTraceLogger.debug(
                1048576L,
                className,
                "getContent",
                DMRASConstants.COMP_PLUGINS,
                "**** contentLength = " + contentLength);

        InputStream dataFile = conn.getInputStream();
        byte[] dataBuffer;
        try {
        if (contentLength < 0) {
            // no content length given, read until the end of the stream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[bytesToRead];
            int read = -1;
            while ((read = dataFile.read(buff)) != -1) {
                bos.write(buff, 0, read);
            }
            return bos.toByteArray();
        }
        dataBuffer = new byte[contentLength];

        int bytesRead = 0;
        int offset = 0;
        while (bytesRead >= 0) {
            if (dolog)
                DMRASTraceLogger.debug(
                    1048576L,
                    className,
                    "getContent",
                    DMRASConstants.COMP_PLUGINS,
                    "**** offset = "
                        + offset
                        + "**** bytesRead = "
                        + bytesRead);
            if (contentLength <= bytesToRead) {
                // this is the last read
                if (dolog)
                    DMRASTraceLogger.debug(
                        1048576L,
                        className,
                        "getContent",
                        DMRASConstants.COMP_PLUGINS,
                        "**** last bytes read = " + contentLength);
                while (contentLength > 0
                    && (bytesRead = dataFile.read(dataBuffer, offset, contentLength)) > 0) {
                    offset += bytesRead;
                    contentLength -= bytesRead;
                }
                break;
            }
            bytesRead = dataFile.read(dataBuffer, offset, bytesToRead);
            contentLength = contentLength - bytesRead;
            if (bytesRead == -1) {
                break;
            }
            offset += bytesRead;
        }
        } finally {
            dataFile.close();
        }

        dataFile = null;
        conn = null;
        url = null;
        return dataBuffer;
    }

    // converts the grouping string: "grouping" to an int
    // accepts null as NO_GROUP. If the grouping is not a valid number returns NO_GROUP
    private static int getCmdGrouping(String cmdGrouping) {
        if (null == cmdGrouping)
            return NO_GROUP;
        else
            try {
                return Integer.parseInt(cmdGrouping);
            } catch (NumberFormatException e) {
                DMRASTraceLogger.debug(
                    className,
                    "getCmdGrouping",
                    DMRASConstants.COMP_PLUGINS,
                    "ERROR: bad command grouping = '" + cmdGrouping + "'");
                return NO_GROUP;
            }
    }

    private static int getCmdNumber(String cmdNumber) {
        if (null == cmdNumber)
            return INVALID;
        else
            try {
                return Integer.parseInt(cmdNumber);
            } catch (NumberFormatException e) {
                DMRASTraceLogger.debug(
                    className,
                    "getCmdNumber",
                    DMRASConstants.COMP_PLUGINS,
                    "ERROR: bad command number = '" + cmdNumber + "'");
                return INVALID;
            }
    }

    private static int rankFromKey(String s) throws BadParamException {
        // ALERT is ultra-simple, it will always be rank # 1
        if (s.startsWith("ALERT"))
            return 1;
        int i = DMSJob.getParmKeyInstance(s);
        if (i == NONE)
            return 1; // empty, assume 1
        else
            return i;
    }

    private static int commandFromKey(String s) throws BadParamException {
        switch (s.charAt(0)) {
            case 'A' :
                if (s.startsWith("ADD"))
                    return CMD_ADD;
                if (s.startsWith("ALERT"))
                    return CMD_ALERT;
                break;
            case 'C' :
                if (s.startsWith("COPY"))
                    return CMD_COPY;
                break;
            case 'D' :
                if (s.startsWith("DELETE"))
                    return CMD_DELETE;
                break;
            case 'E' :
                if (s.startsWith("EXEC"))
                    return CMD_EXEC;
                break;
            case 'G' :
                if (s.startsWith("GET"))
                    return CMD_GET;
                break;
            case 'M':
                if (s.startsWith("MODREG"))
                    return CMD_MODREG;
                break;                
            case 'R' :
                if (s.startsWith("REPLACE"))
                    return CMD_REPLACE;
                break;
        }
        throw new BadParamException(
            "DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P",
            s);
    }

    // Records which command type the parameters contain; once more than
    // one command type has been seen, commandsSeen becomes MULTIPLE.
    private void updateCmdsSeen(int cmd) {
        if (commandsSeen == cmd)
            return;
        switch (commandsSeen) {
            case MULTIPLE :
                return;
            case INVALID :
            case NONE :
                commandsSeen = cmd;
                return;
            default :
                if (commandsSeen > NONE) {
                    commandsSeen = MULTIPLE;
                    return;
                } else {
                    throw new RuntimeException(
                        "BUG: Unexpected value of commandsSeen = "
                            + commandsSeen);
                }
        }
    }

} // end DMSSyncMLDMCmdJob
