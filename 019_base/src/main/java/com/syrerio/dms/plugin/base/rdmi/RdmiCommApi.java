package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.InventoryXMLHandler;
import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Communication API of RDM interface
 * Each supported command is implemented as a method here.
 *
 */
public final class RdmiCommApi {

   private static final String sccsid = "@(#) 1.6.1.8 src/com/syrerio/dms/plugin/base/rdmi/RdmiCommApi.java, dms_plugin, dms_151 11/12/03 06:43:24";
   private static final String copyrightString =
           "\n\n(C) Copyright Sample Corp 2000, 2002\n\n"; 

 

   // Methods On Device Agent API List
   public static final String METHOD_SCHEDULE_JOB = "scheduleJob";
   public static final String METHOD_START_JOB = "startJob";
   public static final String METHOD_END_JOB = "endJob";
   public static final String METHOD_SET_PROPERTIES = "setProperties";
   public static final String METHOD_GET_INVENTORY = "getInventory";
   public static final String METHOD_REMOVE_FILE = "removeFile";
   public static final String METHOD_EXEC_CMD = "executeCommand";
   public static final String METHOD_CREATE_DIRS = "createDirsCommand";
   public static final String METHOD_PUT_FILE = "putFile";
   public static final String METHOD_PRE_PROCESS = "preProcess";
   public static final String METHOD_POST_PROCESS = "postProcess";

   // Communication return codes
   public static final int COMM_SUCCESS = 0;
   public static final int COMM_FAILURE = 103;

   // Output return parameter strings
   private static final String OUT_STATUSCODE = "statusCode";
   private static final String OUT_STATUSLEVEL = "statusLevel";

   // Command string constants (input parms)
   public static final String PARAM_CMD = "cmd";
   public static final String PARAM_DIRS_LIST = "dirsList";
   public static final String PARAM_SCRIPT = "script";
   public static final String PARAM_JOBID = "jobID";
   public static final String PARAM_TIME = "time";
   public static final String PARAM_PROTOCOLVERSION = "protocolVersion";
   public static final String PARAM_PACKAGENAME = "packageName";
   public static final String PARAM_REBOOTFLAG = "rebootFlag";
   public static final String PARAM_COMMAND = "command";
   public static final String PARAM_TOTAL = "total";
   public static final String PARAM_REBOOTAFTEREXECUTION = "rebootAfterExecution";
   public static final String PARAM_EXECUTEAFTERREBOOT = "executeAfterReboot";
   public static final String PARAM_JOBTYPE = "jobType";
   public static final String PARAM_SYNCHRONOUS = "synchronous";


 public static final String METHOD_DO_SCRIPT="doScript";


   /**
    * Check the return codes whenever a direct-connect function
    * is called. This method provides a common interface for 
    * Device Agent return code verification. 
    *
    * @param retValueTable return values
    * @return the status code found in the return values
    */
   public int checkReturnValues(Hashtable retValueTable) {
      int statusCode = 0;

      // Throws NumberFormatException if "statusCode" is missing or not a number. The code is only
      // returned here; comparing it with COMM_SUCCESS is left to the caller.
      statusCode = Integer.parseInt((String)retValueTable.get(OUT_STATUSCODE));
      DMRASTraceLogger.debug(this, "checkReturnValues", DMRASConstants.COMP_PLUGINS,  
                             "statusCode=" + statusCode);

      return statusCode;
   }

   /**
    * Method to support the Device Agent's 
    * <b>scheduleJob</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param jobID the ID of the job that is to be scheduled.
    * @param time the time that the job is to be scheduled for.
    * @param selectionFlag selection flag
    * @param rebootFlag reboot flag
    * @param bundleSize size of the bundle to be transferred
    * @param bundleName name of the package
    * @param protocolVersion protocol version
    */
   public String scheduleJob(Hashtable outArgs, String jobID, String time, 
                           int selectionFlag, int rebootFlag, 
                           int bundleSize, String bundleName, 
                           String protocolVersion) {
      DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, 
                             "jobID=" + jobID + ", select=" + selectionFlag +
                             ", reboot=" + rebootFlag + ", size = " + bundleSize +
                             ", packageName = " + bundleName);

      // Hashtable rejects null values, so jobID, time and bundleName must not be null. Numbers are
      // stored as decimal strings, e.g. rebootFlag 1 becomes "1".
      outArgs.put(PARAM_CMD, METHOD_SCHEDULE_JOB);
      outArgs.put(PARAM_JOBID, jobID);
      outArgs.put(PARAM_TIME, time);
      outArgs.put("selectionFlag", Integer.toString(selectionFlag)); 
      outArgs.put(PARAM_REBOOTFLAG, Integer.toString(rebootFlag));
      outArgs.put("size", Integer.toString(bundleSize));
      outArgs.put(PARAM_PACKAGENAME, bundleName);
     
      // protocolVersion is optional; the null check keeps Hashtable.put from throwing.
      if (protocolVersion != null) {
         outArgs.put(PARAM_PROTOCOLVERSION, protocolVersion);
      }
      
      // Every command method returns null; its result is only the entries written into outArgs.
      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>scheduleJob</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param jobID the ID of the job that is to be scheduled.
    * @param time the time that the job is to be scheduled for.
    * @param mf RdmiMetaPackageFile object to generate package list
    * @param protocolVersion protocol version
    */
   public String scheduleJob(Hashtable outArgs, String jobID, String time, 
                             RdmiMetaPackageFile mf, String protocolVersion) throws DeviceClassException 
   {
      outArgs.put(PARAM_CMD, METHOD_SCHEDULE_JOB);
      outArgs.put(PARAM_JOBID, jobID);
      outArgs.put(PARAM_TIME, time);
      // With no meta package file, "meta.selection" is still sent, as an empty string.
      if(mf == null)
         outArgs.put("meta.selection", "");
      else
         mf.putHash(outArgs, "meta");

      if (protocolVersion != null)
        outArgs.put(PARAM_PROTOCOLVERSION, protocolVersion);
  
      return null;
   }

   /**
    * This method returns the user selections found in the table.
    *
    * @param inArgs to retrieve data from 
    * @return array of user selection integer
    */
   public int[] getScheduleJobUserSelection(Hashtable inArgs) {
      Vector userSelVect = new Vector();
      Object obj;
      int index = 0;
      int userSelection[];
      
      // Collect userSelection_1, userSelection_2, ... until one is missing
      while((obj = inArgs.get("userSelection" + "_" + Integer.toString(++index))) != null)
      {
         userSelVect.addElement(obj);
      }
      userSelection = new int[userSelVect.size()];
      for(index = 0; index < userSelection.length; index++)
      {
         // userSelVect is index 1, device understands 0 to start.
         userSelection[index] = Integer.parseInt((String)userSelVect.elementAt(index)) -1;
      }

      return userSelection;
   }

   /**
    * Method to support the Device Agent's 
    * <b>startJob</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param jobID the ID of the job that is to be started.
    * @param protocolVersion version information for the 
    *                        subsequent interactions with this device.
    */
   public String startJob(Hashtable outArgs, String jobID, String protocolVersion) {
      DMRASTraceLogger.debug(this, "startJob", DMRASConstants.COMP_PLUGINS, 
                             "jobID=" + jobID);

      outArgs.put(PARAM_CMD, METHOD_START_JOB);
      outArgs.put(PARAM_JOBID, jobID);
      if (protocolVersion != null) {
         outArgs.put(PARAM_PROTOCOLVERSION, protocolVersion);
      }

      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>endJob</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param jobID the ID of the job that is to be ended.
    * @param compFlag completion flag
    */
   public String endJob(Hashtable outArgs, String jobID, int compFlag) {
      DMRASTraceLogger.debug(this, "endJob", DMRASConstants.COMP_PLUGINS, 
                             "jobID=" + jobID);


      outArgs.put(PARAM_CMD, METHOD_END_JOB);
      outArgs.put(PARAM_JOBID, jobID);
      outArgs.put("compFlag", Integer.toString(compFlag));

      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>setProperties</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param total the number of properties to be set.
    * @param propNameVals the names and values of the properties to be set.
    */
   public String setProperties(Hashtable outArgs, int total, String[] propNameVals) { 
      int cnt = 0;

      DMRASTraceLogger.debug(this, "setProperties", DMRASConstants.COMP_PLUGINS, 
                             "total=" + total + ", vals=" + propNameVals);

      outArgs.put(PARAM_CMD, METHOD_SET_PROPERTIES);
      outArgs.put(PARAM_TOTAL, Integer.toString(total));

      // The loop is bounded by total, not the array length. total must not exceed
      // propNameVals.length and no element may be null. Keys run propNameVals_1 to
      // propNameVals_total.
      for (cnt = 0; cnt < total; cnt++) {
         outArgs.put("propNameVals" + "_" + (cnt+1), propNameVals[cnt]);
      }

      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>getInventory</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param fullLight the inventory scan type.
    * @param datatypes  one or more inventory datatypes to return
    * @param user_defined  list of file extensions to scan (spaces are removed)
    */
   public String getInventory(Hashtable outArgs, String fullLight, String datatypes, String user_defined) {
      DMRASTraceLogger.debug(this, "getInventory", DMRASConstants.COMP_PLUGINS, 
                             "scantype=" + fullLight +
                             ", scantables=" + datatypes + 
                             ", fileExtensions = " + user_defined);

      outArgs.put(PARAM_CMD, METHOD_GET_INVENTORY);
      
      // Spaces are removed from the extension list, e.g. "exe, dll" becomes "exe,dll". fullLight
      // and datatypes must not be null when stored.
      user_defined = InventoryXMLHandler.stringReplace(user_defined, " ", "");
      outArgs.put("DMS__INV_SCAN_TYPE_PARM", fullLight);
      outArgs.put("DMS__INV_SCAN_TABLES_PARM", datatypes);
      outArgs.put("DMS__INV_FILE_EXT_PARM", user_defined); 

      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>removeFile</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param target the name of the file to be removed.
    */
   public String removeFile(Hashtable outArgs, String target) {
     int start = 0;
     
      DMRASTraceLogger.debug(this, "removeFile", DMRASConstants.COMP_PLUGINS, 
                             "target=" + target);
      outArgs.put(PARAM_CMD, METHOD_REMOVE_FILE);
      
      // The marker is matched case-insensitively and only after position 0. One separator
      // character is dropped on each side, e.g. "/tmp/app;is_app;1" gives targetPath "/tmp/app"
      // and isapp "1". A character must follow the marker, or substring throws. is_app is checked
      // first, so recursive_delete is only looked for when is_app is absent.
      if ((start = target.toLowerCase().indexOf("is_app")) > 0) {
        String resultString = target.substring(start + "is_app".length()+1);
        target = target.substring(0, start-1);
        outArgs.put("targetPath", target);
        outArgs.put("isapp", resultString);
      }      
      else if ((start = target.toLowerCase().indexOf("recursive_delete")) > 0) {
        String resultString = target.substring(start + "recursive_delete".length()+1);
        target = target.substring(0, start-1);
        outArgs.put("targetPath", target);  
        outArgs.put("recurse", resultString);
      }
      else {
        outArgs.put("targetPath", target);
      }
      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>preProcess</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param com the name of command to be executed.
    * @param target target of the command
    */
   public String preProcess(Hashtable outArgs, String com, String target) {
      DMRASTraceLogger.debug(this, "preProcess", DMRASConstants.COMP_PLUGINS, 
                             "command=" + com + ", target=" + target);

      outArgs.put(PARAM_CMD, METHOD_PRE_PROCESS);
      outArgs.put("preProcess", com);
      outArgs.put("targetPath", target);

      return null;
   }

   /**
    * Method to support the Device Agent's 
    * <b>postProcess</b> command.
    *
    * @param outArgs the output table of arguments to be returned. 
    * @param com the name of command to be executed.
    * @param target target of the command
    */
   public String postProcess(Hashtable outArgs, String com, String target) {
      DMRASTraceLogger.debug(this, "postProcess", DMRASConstants.COMP_PLUGINS, 
                             "command=" + com + ", target=" + target);

      outArgs.put(PARAM_CMD, METHOD_POST_PROCESS);
      outArgs.put("postProcess", com);
      outArgs.put("targetPath", target);

      return null;
   }


    /**
   * Method to support the Device Agent's 
   * <b>scheduleJob</b> command.
   *
   * @param outArgs the output table of arguments to be returned. 
   * @param jobID the ID of the job that is to be scheduled.
   * @param time the time that the job is to be scheduled for.
   * @param protocolVersion version information for the 
   *                        subsequent interactions with this device.
   * @param rebootFlag reboot flag used when no meta package file is given
   * @param packageName the package name of the job
   * @param mf RdmiMetaPackageFile object to generate package list
   * @param jobType the type of the job
   */
  public String scheduleJob(Hashtable outArgs, String jobID, String time, String protocolVersion, 
                              String rebootFlag, String packageName, RdmiMetaPackageFile mf, String jobType) throws DeviceClassException 
  {                             

     
        outArgs.put(PARAM_CMD, METHOD_SCHEDULE_JOB);
        outArgs.put(PARAM_JOBID, jobID);
        outArgs.put(PARAM_TIME, time);
        // Unlike the other overloads, protocolVersion is stored unconditionally, so it must not be
        // null here.
        outArgs.put(PARAM_PROTOCOLVERSION, protocolVersion);
         outArgs.put(PARAM_PACKAGENAME, packageName);
         outArgs.put(PARAM_JOBTYPE, jobType);
        if(mf == null)
        {
            outArgs.put("meta.selection", "");
            // The rebootFlag argument is used only without a meta package file.
            outArgs.put(PARAM_REBOOTFLAG, rebootFlag);
         }
         else
            {
                   mf.putHash(outArgs, "meta");
                    // With a meta package file, its own reboot flag decides, sent as "1" or "0".
                    if (mf.getRebootFlag())
                   {
                      // reboot
                         outArgs.put(PARAM_REBOOTFLAG, "1");   
                   }                
                   else
              {
                      outArgs.put(PARAM_REBOOTFLAG, "0");
                   }
            }

        return null;
     }


	 /**
     * Method to support the Device Agent's 
     * <b>DoScript</b> command.
     *
     * @param outArgs the output table of arguments to be returned. 
     * @param script the script for device agent to run
     */
    public String doScript(Hashtable outArgs, String script) {
       DMRASTraceLogger.debug(this, "doScript", DMRASConstants.COMP_PLUGINS, 
                              "script=" + script);
       
 
       outArgs.put(PARAM_CMD, METHOD_DO_SCRIPT);
       outArgs.put(RdmiCommApi.PARAM_SCRIPT, script);    
       return null;
    }


	 /**
     * Method to support the Device Agent's 
     * <b>createDirsCommand</b> command.
     *
     * @param outArgs the output table of arguments to be returned. 
     * @param dirsList the list of directories to create
     */
    public String createDirsCommand(Hashtable outArgs, String dirsList) {
       DMRASTraceLogger.debug(this, "createDirsCommand", DMRASConstants.COMP_PLUGINS, 
                              "dirsList=" + dirsList);
       
 
       outArgs.put(PARAM_CMD, METHOD_CREATE_DIRS);
       outArgs.put(PARAM_DIRS_LIST, dirsList);
       
       return null;
    }



  
  /**
   * Method to support the Device Agent's 
   * <b>executeCommand</b> command.
  
  *
  * @param outArgs the output table of arguments to be returned. 
  * @param reboot whether to reboot after the command is executed.
  * @param command the command to be executed.
  * @param total the total number of arguments.
  * @param argumentStrings the arguments for the command.
   * @param afterReboot defines whether or not to execute this command after a
   * reboot.
  */

   public String executeCommand(Hashtable outArgs, int reboot, String command, 
                               int total, String[] argumentStrings, 
                               int afterReboot) {
     int i = 0;
      DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS, 
                             "reboot=" + reboot +", command = " + command +
                             ", total = " + total + ", args = " + argumentStrings);
      
      outArgs.put(PARAM_CMD, METHOD_EXEC_CMD);
      outArgs.put(RdmiCommApi.PARAM_COMMAND, command);
      outArgs.put(RdmiCommApi.PARAM_TOTAL, Integer.toString(total));
      // The arguments go in as argumentStrings_1 to argumentStrings_total. total must not exceed
      // the array length.
      outArgs.put(RdmiCommApi.PARAM_REBOOTAFTEREXECUTION, Integer.toString(reboot));
      
      for (i = 0; i < total; i++) {
        outArgs.put("argumentStrings" + "_" + (i+1), argumentStrings[i]);
      }
      
      outArgs.put(RdmiCommApi.PARAM_EXECUTEAFTERREBOOT, Integer.toString(afterReboot));
      return null;
   }
   
   
   /**
    * Same as the other executeCommand, but sends "synchronous" instead of "executeAfterReboot".
    */
   public String executeCommand(Hashtable outArgs, int reboot, String command, 
                               int total, String[] argumentStrings, 
                               boolean synchronous) {
     int i = 0;
      DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS, 
                             "reboot=" + reboot +", command = " + command +
                             ", total = " + total + ", args = " + argumentStrings + ", synchronous = "+synchronous);
      
      outArgs.put(PARAM_CMD, METHOD_EXEC_CMD);
      outArgs.put(RdmiCommApi.PARAM_COMMAND, command);
      outArgs.put(RdmiCommApi.PARAM_TOTAL, Integer.toString(total));
      outArgs.put(RdmiCommApi.PARAM_REBOOTAFTEREXECUTION, Integer.toString(reboot));
      
      for (i = 0; i < total; i++) {
        outArgs.put("argumentStrings" + "_" + (i+1), argumentStrings[i]);
      }
      
      // Sent as "true" or "false".
      outArgs.put(RdmiCommApi.PARAM_SYNCHRONOUS,  String.valueOf(synchronous));
      return null;
   }
   
    
   
      
    /*
     * Method to support the Device Agent's 
     * <b>putFile</b> command.
     * outArgs must be an RdmiOutputMessage; the data and destination
     * are also set on it as binary data.
     * @param outArgs the output table of arguments to be returned. 
     * @param target the name of the file on the device.
     * @param startingOffset defines the beginning offset of this data.
     * @param size the size of the data in buf.
     * @param totalSize the total size of the target file expected.
     * @param buf the file data in byte format.
     */
    public String putFile(Hashtable outArgs, String target, int startingOffset, 
                          int size, int totalSize, byte[] buf) {

      DMRASTraceLogger.debug(this, "putFile", DMRASConstants.COMP_PLUGINS, 
                             "target=" + target + 
                             ",offset = " + startingOffset +
                             ",size = " + size +
                             ", totalSize = " + totalSize);


      outArgs.put("targetPath", target);
      outArgs.put("offset", Integer.toString(startingOffset));
      outArgs.put("size", Integer.toString(size));
      outArgs.put("totalSize", Integer.toString(totalSize));
      // The only entry that holds a byte array rather than a string.
      outArgs.put("byte", buf);

      // outArgs must be an RdmiOutputMessage, or this throws ClassCastException after the entries
      // above have already been written.
      RdmiOutputMessage outp = (RdmiOutputMessage)outArgs;
      outArgs.put(PARAM_CMD, METHOD_PUT_FILE);
      // The binary data is attached to the message as well as to the table.
      outp.setBinaryData(buf, size, totalSize, startingOffset);
      outp.setDestination(target);
      
      return null;
    }

}
