package com.syrerio.dms.console;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Get references to translated job status values.
 *
 */
public class StatusTranslationUtils {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private static Hashtable status = new Hashtable();
  private static ArrayList allStatus = null;

  public static ArrayList getAllStatus() {
    if (allStatus == null) {
      allStatus = new ArrayList();

      ArrayList statusKeys = DMConnection.getJobStatusValues();
      if (statusKeys != null) {
        for (int i = 0; i < statusKeys.size(); i++) {
          String key = (String) statusKeys.get(i);
          String trans = getTranslatedStatus(key);
          allStatus.add(new TranslatedValue(key, trans));
        }
      }
    }

    return allStatus;
  }

  /**
   * Get the translated status for the input value.
   *
   * @param  key  The value to translate.
   * @return  The translated value.
   */
  public static String getTranslatedStatus(String key) {
    String trans;
    if (status.containsKey(key)) {
      trans = (String) status.get(key);
    } else {
      trans =  ConsoleMessageBundleUtils.getString(key, key);
      status.put(key, trans);
    }

    return trans;
  }
}
