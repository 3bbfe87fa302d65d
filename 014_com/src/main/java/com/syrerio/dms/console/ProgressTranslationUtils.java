package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Get references to translated job progress values.
 *
 */
public class ProgressTranslationUtils {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private static Hashtable progress = new Hashtable();
  private static ArrayList allProgress = null;

  public static ArrayList getAllProgress() {
    if (allProgress == null) {
      allProgress = new ArrayList();

      ArrayList progressKeys = DMConnection.listJobCompStatusValues();
      if (progressKeys != null) {
        for (int i = 0; i < progressKeys.size(); i++) {
          String key = (String) progressKeys.get(i);
          String trans = getTranslatedProgress(key);
          allProgress.add(new TranslatedValue(key, trans));
        }
      }
    }

    return allProgress;
  }

  /**
   * Get the translated progress for the input value.
   *
   * @param  key  The key to translate.
   * @return  The translated value.
   */
  public static String getTranslatedProgress(String key) {
    String trans;
    if (progress.containsKey(key)) {
      trans = (String) progress.get(key);
    } else {
      trans =  ConsoleMessageBundleUtils.getString(key, key);
      progress.put(key, trans);
    }

    return trans;
  }

  /**
   * A utility to get the message parms from the details message.
   *
   * @param  nodeHash  A hash of values that represents a node on the tree.
   * @return The parsed list of message parms.
   */
  public static ArrayList getMessageParms(HashMap nodeHash) {
    ByteArrayInputStream iin = (ByteArrayInputStream) nodeHash.get("MESSAGE_PARMS");

    ArrayList msgParmList = null;
    try {
      if (iin != null) {
        msgParmList = new ArrayList();

        ObjectInputStream in = new ObjectInputStream(iin);
        try {
          while (true) {
            msgParmList.add(in.readObject());
          }
        } catch (EOFException ee) {
          in.close();
          iin.close();
        }
      }

    } catch(Exception e) {
      DMRASTraceLogger.debug(ProgressTranslationUtils.class.getName(), "getMessageParms",
        DMRASConstants.COMP_CONSOLE, "An error occurred while getting the parms for the details message:");
      e.printStackTrace();
    }

    return msgParmList;
  }

  /**
   * Parse the details message and return the translated value.  This is for jobs.
   *
   * @param nodeHash  A hash of values that represents a node on the tree.
   */
  public static String getDetailsMsg(HashMap nodeHash) {
    String msg_key = (String) nodeHash.get("MESSAGE_KEY");
    if (msg_key == null || msg_key.length() <= 0 || msg_key.equals("null")) {
      return "";
    }

    ArrayList msgParmList = getMessageParms(nodeHash);
    Long deviceClassID =  (Long) nodeHash.get("DEVCLASS_ID");
    long dcID = deviceClassID.longValue();

    if (msgParmList != null && msgParmList.size() > 0) {
      Object[] msg_parms = msgParmList.toArray();
      for (int i=0; i<msg_parms.length; i++) {
        Object parm = msg_parms[i];
        if (parm instanceof String) {
          String parmString = (String) parm;
          int location = parmString.indexOf("#NLSKEY#");
          if (location != -1) {
            int length = "#NLSKEY#".length();
            if (parmString.length() > location+length) {
              String parmKey = parmString.substring(location+length);
              msg_parms[i] = TranslationUtils.getPluginTranslatedValue(parmKey, parmKey, dcID);
            }
          }
        }
      }

      return TranslationUtils.getPluginTranslatedValue(msg_key, msg_key, msg_parms, dcID);
    }

    return TranslationUtils.getPluginTranslatedValue(msg_key, msg_key, dcID);
  }
}
