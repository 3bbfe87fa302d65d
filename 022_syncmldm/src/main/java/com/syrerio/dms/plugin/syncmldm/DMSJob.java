/*
 * Base class for one device job: it holds the job ID, the job and device parameter tables, and a
 * FIFO queue of SyncML DM commands. Subclasses fill the queue through addSyncMLDMCmd, and callers
 * drain it with isSyncMLDMCmdAvailable and getNextSyncMLDMCmd, which stamps command IDs from the
 * device object only when a command leaves the queue. While the processingQuery flag is set,
 * Results are collected in queryResults rather than passed to process. Static helpers split
 * parameter keys of the form "<n>#name" and "group.rest" and map action strings to integer codes.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlAtomicSequence;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;
import java.util.Vector;

public abstract class DMSJob {

   static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   private static final String className = "com.syrerio.dms.plugin.syncmldm.DMSJob";

   private String dmsJobID = null;
   /**
    * Commands waiting to be sent, in send order; index 0 is the next one getNextSyncMLDMCmd hands
    * out.
    */
   private Vector syncMLDMCmdsToSend = null;
   private Hashtable jobParameters = null;
   private Hashtable deviceParameters = null;
   private boolean processingQuery = false;
   /**
    * Every command passed to processQuery is appended here in arrival order, across all queries
    * the job makes.
    */
   private Vector queryResults = new Vector();

   /**
    * Parameter keys can carry a group before the first '.' and a numeric instance before the first
    * '#', which the static getParmKey helpers take apart.
    */
   public final static String PARM_KEY_GROUP_DELIMITER = ".";
   public static final String PARM_KEY_WILDCARD = "?";
   public static final String PARM_KEY_INSTANCE_PREFIX = "#";
   public static final String PARM_KEY_INSTANCE_ACTION_SUFFIX = "OBJ_ACTION";
   private static final String PARM_VALUE_INSTANCE_ACTION_ADD_STRING = "ADD";
   private static final String PARM_VALUE_INSTANCE_ACTION_MODIFY_STRING = "MODIFY";
   private static final String PARM_VALUE_INSTANCE_ACTION_DELETE_STRING = "DELETE";
   /**
    * getParmKeyActionAsInt returns one of these three codes, or 0 when the action text is null or
    * matches none of the strings exactly, case included.
    */
   public static final int PARM_VALUE_INSTANCE_ACTION_ADD = 1;
   public static final int PARM_VALUE_INSTANCE_ACTION_MODIFY = 2;
   public static final int PARM_VALUE_INSTANCE_ACTION_DELETE = 3;

   public DMSJob(String dmsJobID, Hashtable jobParameters, Hashtable deviceParameters) {
      this.dmsJobID = dmsJobID;
      this.jobParameters = jobParameters;
      this.deviceParameters = deviceParameters;
      this.syncMLDMCmdsToSend = new Vector();
   }

   /**
    * Takes the job ID and both parameter tables from the server's job.
    */
   public DMSJob(DeviceJob dj) {
      // The numeric submitted job ID becomes the string ID; for example, 42 gives "42".
      this(String.valueOf(dj.getSubmittedJobID()), dj.getJobParameters(), dj.getDeviceParameters());
   }

   public final String getJobID() { return this.dmsJobID; }

   /**
    * While true, Results from the device are answers to a query the job sent and go to
    * processQuery instead of process.
    */
   public boolean isProcessingQuery() { return processingQuery; }

   public void setProcessingQuery(boolean processingQuery) { this.processingQuery = processingQuery; }

   /** Keeps a query's Results for the job to read with getQueryResults. */
   public void processQuery(SmlCmd cmd) { queryResults.add(cmd); }

   public Vector getQueryResults() { return queryResults; }

   public abstract void init();

   public Hashtable getJobParameters() { return jobParameters; }

   public Hashtable getDeviceParameters() { return deviceParameters; }

   /**
    * Reads the instance number before the first '#': "3#Name" gives 3, while "#Name", "x#Name", a
    * key with no '#' and null all give 0.
    */
   public static int getParmKeyInstance(String parmKey) {
      int instance=0;
      if (parmKey!=null) {
         int pos=parmKey.indexOf(PARM_KEY_INSTANCE_PREFIX);
         if (pos>0) {
            try {
               instance=Integer.parseInt(parmKey.substring(0, pos));
            } catch (NumberFormatException nfx) {}
         }
      }
      return instance;
   }

   /**
    * Drops the prefix and the '#' only when the text before the first '#' parses as an int:
    * "3#Name" gives "Name", while "x#Name" and "#Name" come back unchanged.
    */
   public static String getParmKeyStripInstance(String parmKey) {
      if (parmKey!=null) {
         int pos=parmKey.indexOf(PARM_KEY_INSTANCE_PREFIX);
         if (pos>0 && parmKey.length()>1) {
            try {
               Integer.parseInt(parmKey.substring(0, pos));
               return parmKey.substring(pos+1);
            } catch (NumberFormatException nfx) {}
         }
      }
      return parmKey;
   }

   /**
    * Returns the text before the first '.', so "Net.Proxy" gives "Net"; null comes back when the
    * key is null, has no '.', or starts with '.'.
    */
   public static String getParmKeyGroup(String parmKey) {
      String group=null;
      if (parmKey!=null) {
         int pos=parmKey.indexOf(PARM_KEY_GROUP_DELIMITER);
         if (pos>0) {
            group=parmKey.substring(0, pos);
            DMRASTraceLogger.debug(className, "getParmKeyGroup", DMRASConstants.COMP_PLUGINS,
                                   "group="+group);
         }
      }
      return group;
   }

   /**
    * The result keeps the delimiter: "Net.Proxy" gives ".Proxy". A key with no '.' at index 1 or
    * later comes back unchanged.
    */
   public static String getParmKeyStripGroup(String parmKey) {
      if (parmKey!=null) {
         int pos=parmKey.indexOf(PARM_KEY_GROUP_DELIMITER);
         if (pos>0 && parmKey.length()>1) {
            return parmKey.substring(pos);
         }
      }
      return parmKey;
   }

   public static int getParmKeyActionAsInt(String actionValue) {
      int rc=0;
      if (PARM_VALUE_INSTANCE_ACTION_ADD_STRING.equals(actionValue)) {
         rc=PARM_VALUE_INSTANCE_ACTION_ADD;
      } else if (PARM_VALUE_INSTANCE_ACTION_MODIFY_STRING.equals(actionValue)) {
         rc=PARM_VALUE_INSTANCE_ACTION_MODIFY;
      } else if (PARM_VALUE_INSTANCE_ACTION_DELETE_STRING.equals(actionValue)) {
         rc=PARM_VALUE_INSTANCE_ACTION_DELETE;
      }
      return rc;
   }

   public abstract void process(SmlCmd cmd);

   /**
    * Returns null when the queue is empty. Otherwise it removes the head command and gives it the
    * device's next command ID. For an Atomic or Sequence container, each child then gets its own
    * ID, so the container's ID always comes before its children's.
    */
   public final SmlCmd getNextSyncMLDMCmd(SyncMLDMDeviceObject devObj) {

      Vector subCmdsList = null;
      SmlCmd subCmd = null;

        // if no cmds are present, return null
        if (syncMLDMCmdsToSend.isEmpty())
        return(null);

        // get cmd associated with job
        SmlCmd cmd = (SmlCmd) syncMLDMCmdsToSend.remove(0);

        // set cmdID with nextSyncCmdID
        PCData cmdIDPCData = new PCData(SmlElements.CMDID, PCData.STRING,
            devObj.nextSyncCmdIDAsString());
        // The ID is drawn at send time, so IDs follow the order in which commands leave the queue,
        // not the order in which they were added. Any earlier ID is overwritten.
        cmd.setCmdID(cmdIDPCData);

        //Check if command is an Atomic
        if (cmd.getElementID() == SmlElements.ATOMIC)
        {
            subCmdsList = ( (SmlAtomicSequence) cmd).getCmdList();

            if (subCmdsList != null)
            {
               // Children are numbered in list order after the container: a container stamped 5
               // with two children gives the children 6 and 7.
               for ( int i = 0 ; i < subCmdsList.size() ; i++ )
               {
                  cmdIDPCData = new PCData(SmlElements.CMDID, PCData.STRING,
                     devObj.nextSyncCmdIDAsString());
                  subCmd = (SmlCmd) subCmdsList.elementAt(i);
                  subCmd.setCmdID(cmdIDPCData);
               }
            }
        }

        //check if command is Sequence
        if (cmd.getElementID() == SmlElements.SEQUENCE)
        {
            // A Sequence is numbered the same way, and it is also cast to SmlAtomicSequence to
            // reach its child list.
            subCmdsList = ( (SmlAtomicSequence) cmd).getCmdList();

            if (subCmdsList != null)
            {
               for ( int i = 0 ; i < subCmdsList.size() ; i++ )
               {
                  cmdIDPCData = new PCData(SmlElements.CMDID, PCData.STRING,
                     devObj.nextSyncCmdIDAsString());
                  subCmd = (SmlCmd) subCmdsList.elementAt(i);
                  subCmd.setCmdID(cmdIDPCData);
               }
            }
        }

        return(cmd);
   }

   public final boolean isSyncMLDMCmdAvailable() {
      if (syncMLDMCmdsToSend.isEmpty()) return false;
      return true;
   }

   public final void addSyncMLDMCmd(SmlCmd cmd) {
      DMRASTraceLogger.debug(1048576L, this, "addSyncMLDMCmd",
                             DMRASConstants.COMP_PLUGINS,"addSyncMLDMCmd");

      syncMLDMCmdsToSend.add(cmd);
   }

   /**
    * Inserts at the given position, so index 0 makes this the next command sent. Vector throws
    * ArrayIndexOutOfBoundsException for an index below 0 or above the queue size.
    */
   public final void requeueSyncMLDMCmd(SmlCmd cmd, int index) {
      DMRASTraceLogger.debug(1048576L, this, "requeueSyncMLDMCmd", DMRASConstants.COMP_PLUGINS,
                             "requeueSyncMLDMCmd");

      syncMLDMCmdsToSend.add(index, cmd);
   }

   public abstract boolean complete(int statusCode);

}
