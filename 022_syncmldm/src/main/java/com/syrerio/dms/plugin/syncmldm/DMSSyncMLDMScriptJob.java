/*
 * A job that turns a downloaded script into a separate SYNCMLDM_CMD job for the same device; it
 * queues no commands of its own. init collects substitution variables from the device info and
 * from SCRIPT_ARGS, downloads the script named by SCRIPT_URL and parses it with those variables,
 * then submits the parser's parameters through DM_API. Parameter, download and parse failures are
 * recorded on the device object and stop before submission. complete finishes this job and answers
 * whether the device has further eligible work.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.GiveMeAccess;
import com.syrerio.dms.plugin.syncmldm.script.ParseException;
import com.syrerio.dms.plugin.syncmldm.script.ScriptParser;
import com.syrerio.dms.plugin.syncmldm.script.TokenMgrError;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class DMSSyncMLDMScriptJob extends DMSJob implements DMAPIConstants {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * These are the only two job parameter keys init accepts; any other key fails the job.
   */
  public final static String PARM_KEY_SCRIPT_URL  = "SCRIPT_URL";
  public final static String PARM_KEY_SCRIPT_ARGS = "SCRIPT_ARGS";

  // Variable names that will be substituted automatically within the script
  public final static String VAR_KEY_DMS_MAKE = "DMS_MAKE";
  public final static String VAR_KEY_DMS_MODEL = "DMS_MODEL";
  public final static String VAR_KEY_DMS_DEVICENAME = "DMS_DEVICENAME";

  /**
   * Supplies the make, model and device name variables, and receives the failure status when init
   * fails.
   */
  private SyncMLDMDeviceObject deviceObject = null;
  private Map jobParams = null;

  public DMSSyncMLDMScriptJob(String dmsJobID, Hashtable jobParameters,
                      Hashtable deviceParameters, Object deviceObject) {
    super(dmsJobID, jobParameters, deviceParameters);

    this.deviceObject = (SyncMLDMDeviceObject)deviceObject;
    DMRASTraceLogger.debug(1048576L, this, "ctor", 3,
                           "DMSSyncMLDMScriptJob with DMS JobID=" + dmsJobID);
  }


  public void init()
  {
    DMRASTraceLogger.debug(1048576L, this, "init", 3,
                           "***** DMSSyncMLDMScriptJob init");

    // Save the common variables in the script variable map. The
    // script arguments are added to this map below.
    HashMap vars = new HashMap();
    // Arguments are added to this same map later, so an argument named DMS_MAKE, DMS_MODEL or
    // DMS_DEVICENAME replaces the device's value.
    vars.put(VAR_KEY_DMS_MAKE, deviceObject.getDevInfoMan());
    vars.put(VAR_KEY_DMS_MODEL, deviceObject.getDevInfoMod());
    vars.put(VAR_KEY_DMS_DEVICENAME, deviceObject.getDevInfoDevID());

    HashMap newJobParams = new HashMap();

    // Catch all the bad params in one place
    ScriptParser parser = null;
    try {
      String key = null;
      String value = null;
      Hashtable propList = null;
      String scriptURI = null;
      String scriptArgs = null;
      byte[] content = null;

      // Read the job parameters.
      propList = (Hashtable) getJobParameters();
      int size = (propList != null)? propList.size() : 0;
      // A null or empty parameter table fails before any key is checked.
      if (size==0) {
        throw new BadParamException("DYM6475E_MISSING_SCRIPT_URL");
      }

      // Read the script URL and the script arguments. The order of
      // the parameter keys in the table is undetermined.
      Enumeration e = propList.keys();
      while (e.hasMoreElements())   {
        key = (String) e.nextElement();
        value = (String) propList.get(key);

        // scriptURI may still be null after the loop if only SCRIPT_ARGS was given.
        if (key.equals(PARM_KEY_SCRIPT_URL)) {
          scriptURI = (String)propList.get(key);
          continue;
        } else if (key.equals(PARM_KEY_SCRIPT_ARGS)) {
          scriptArgs = (String)propList.get(key);
          processArgs(scriptArgs, vars);
          continue;
        } else {
          throw new BadParamException("DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P", key);
        }
      }

      // Download the script file
      try {
        content = DMSSyncMLDMCmdJob.getContent(scriptURI);
      } catch (IOException iox) {
        DMRASTraceLogger.debug(1048576L, this, "init", 3,
                               "IOException: "+iox);
        throw new BadParamException("DYM6455E_CANNOT_READ_URL_P", scriptURI);
      }

      // Parse the script file
      try {
        // The variables must be handed to the parser before Input runs, so they are available
        // while the script is parsed.
        parser = new ScriptParser(new ByteArrayInputStream(content));
        parser.init(vars);
        parser.Input();
      } catch (TokenMgrError tme) {
        DMRASTraceLogger.debug(this, "init", 3,
                               "Parse Error Line="+tme.errorLine+" Column="+tme.errorColumn);
        throw new BadParamException("DYM6476E_SCRIPT_SYNTAX_ERROR", scriptURI,
                                    Integer.toString(tme.errorLine),
                                    Integer.toString(tme.errorColumn));
      } catch (ParseException px) {
        DMRASTraceLogger.debug(this, "init", 3,
                               "Parse Error Line="+px.currentToken.next.beginLine+
                               " Column="+px.currentToken.next.beginColumn+
                               " " + px.toString());
        throw new BadParamException("DYM6476E_SCRIPT_SYNTAX_ERROR", scriptURI,
                                    Integer.toString(ScriptParser.getExceptionLineNumber(px)),
                                    Integer.toString(ScriptParser.getExceptionColumnNumber(px)));
      }

    // Display bad parameter exceptions.
    } catch (BadParamException e) {
      // Any BadParamException lands here. The message key and its parameters are copied from the
      // exception, and the code 4 is also used when submission fails.
      deviceObject.jobStatusCode = 4;
      deviceObject.jobStatusMsg = e.key();
      deviceObject.jobStatusParams = e.params();

      // Display a message for debug purposes.
      DMRASTraceLogger.debug(this, "init", 3,
             "Bad params, job failed. Key = '" + deviceObject.jobStatusMsg +
             ", param = " +(deviceObject.jobStatusParams.length > 0 ? deviceObject.jobStatusParams[0] : "(null)"));

      // Returning here skips the submission, so a failed parse never creates the follow-up job.
      return;
    }

    // Submit the commands built from the script as a new job to DMS
    Long devID = new Long(deviceObject.getDmsPervasiveDeviceID().getDeviceID());
    ArrayList devices = new ArrayList();
    devices.add(devID);
    HashMap inputEntry = new HashMap();
    inputEntry.put("DEVICE_CLASS_NAME",deviceObject.getDmsPervasiveDeviceID().
                  getDeviceCommunicationManagerShortClassName());
    inputEntry.put("DEVICES", devices);
    inputEntry.put("JOB_TYPE", "SYNCMLDM_CMD");
    GregorianCalendar activationTime = new GregorianCalendar();
    // The activation time is set an hour in the past, so the submitted job is already active. The
    // expiration time is one year ahead.
    activationTime.add(Calendar.HOUR,-1);
    GregorianCalendar expirationTime = new GregorianCalendar();
    expirationTime.add(Calendar.YEAR,1);
    inputEntry.put("ACTIVATION_TIME", activationTime.getTime());
    inputEntry.put("EXPIRATION_TIME", expirationTime.getTime());
    inputEntry.put("JOB_PRIORITY", new Integer(5));
    // This replaces the empty map created earlier; parser is non-null here because every path that
    // leaves it null returns above.
    newJobParams = parser.getParms();
    inputEntry.put("JOB_PARMS", newJobParams);
    try {
      HashMap allDevices = DM_API.insert("Submitted_Job", inputEntry);
      // The new job ID is only printed, not kept on this job.
      Long jobID = (Long)allDevices.get("JOB_ID");
      System.out.println("Job ID = " + jobID);
    } catch (DMAPIException ex) {
      System.err.println("EXCEPTION: " + ex);
      deviceObject.jobStatusCode = 4;
    }

    DMRASTraceLogger.debug(1048576L, this, "init", 3,
                           "***** init COMPLETE");
  }


  public void process(SmlCmd cmd) {
    DMRASTraceLogger.debug(1048576L, this, "process", 3,
                           "DMSSyncMLDMScriptJob process");
  }


  public boolean complete(int statusCode) {
    // The completeJob result is overwritten. The method returns workToDo for the device, which is
    // asked only after the eligible-job cache has been refreshed.
    boolean flag = SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
    GiveMeAccess.refreshCacheOfEligibleJobs(deviceObject.getDmsPervasiveDeviceID());
    flag = GiveMeAccess.workToDo(deviceObject.getDmsPervasiveDeviceID());
    return flag;
  }


  //
  // Process the args and add them to the variable map
  //
  private void processArgs(String args, HashMap vars) {
    // Parses text such as a=1, b="x y" into vars: a maps to "1" and b maps to "x y". A bare value
    // with no '=' is dropped at the next comma.
    if (args != null) {
      char[] chars = args.toCharArray();
      StringBuffer s = new StringBuffer();
      String key = null;
      boolean isWhitespace=true;
      boolean inQuote = false;

      for (int i=0; i<chars.length; i++) {
        // Outside quotes, '=' ends the key, and the text before it is trimmed; inside quotes, '='
        // and ',' are kept as ordinary characters.
        if (chars[i]=='=' && !inQuote) {
          key = s.toString().trim();
          s.setLength(0);
        } else if (chars[i]==' ' && !inQuote) {
          // Spaces are dropped only at the very start or right after a closing quote; other spaces
          // are kept and then trimmed when an unquoted value is stored.
          if (!isWhitespace) s.append(chars[i]);
        } else if (chars[i]==',' && !inQuote) {
          if (key!=null) vars.put(key, s.toString().trim());
          DMRASTraceLogger.debug(this, "processArgs", 3,
                                 "Variable key="+key+" value="+s.toString().trim());
          s.setLength(0);
          key=null;
        } else if (chars[i]=='"') {
          // A closing quote stores the value untrimmed and clears the key. A quoted value with no
          // preceding '=' is stored under a null key, which HashMap allows.
          if (inQuote) {
            inQuote=false;
            isWhitespace=true;
            vars.put(key, s.toString());
            DMRASTraceLogger.debug(this, "processArgs", 3,
                                   "Variable key="+key+" value="+s.toString());
            s.setLength(0);
            key=null;
          } else {
            inQuote=true;
            isWhitespace=false;
          }
        } else {
          s.append(chars[i]);
          isWhitespace=false;
        }
      }
      // Stores the last pair when the text ends without a comma, as in a=1 with nothing after it.
      if (key!=null) {
        vars.put(key, s.toString().trim());
      }
    }
  }
}
