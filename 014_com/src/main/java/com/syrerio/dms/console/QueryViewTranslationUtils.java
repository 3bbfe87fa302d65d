package com.syrerio.dms.console;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Translation utilities that are specific to querying views.
 *
 */
public class QueryViewTranslationUtils {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private static HashMap queryDescriptions = null;
  private static ArrayList allTransList = null;
  private static HashMap attributes = new HashMap();
  private static HashMap dcHash = null;
  private static ArrayList commonViews = null;
  private static HashMap translations = null;
  private static boolean needToBuildData = true;

  /**
   * Call this to have the query views list rebuilt the next time it is needed.
   */
  public static void refresh() {
    needToBuildData = true;
  }

  /**
   * This method returns a list of localized query views, sorted by their
   *  localized views.
   *
   * @return  A list representing the result.
   * @throws ConsoleException If a connection the server is not available.
   */
  public static ArrayList getAllQueryViewsSorted() throws ConsoleException {
    if (needToBuildData) {
      buildData();
    }
    return allTransList;
  }

  /**
   * Given an untranslated query view name, return the view's description.
   *
   * @param  untrans  The view name.
   * @return  The description.
   */
  public static String getDescriptionFor(String untrans) {
    if (needToBuildData) {
      try {
        buildData();
      } catch (ConsoleException e) {
        queryDescriptions = new HashMap();
      }
    }
    return (String) queryDescriptions.get(untrans);
  }

  /**
   * Get the query views from the DMConnection and build the data.
   *
   * @throws ConsoleException
   */
  private static void buildData() throws ConsoleException {
    ArrayList theViews = DMConnection.getQueryViews();

    HashMap tempAllTransList = new HashMap();
    HashMap tempQueryDescriptions = new HashMap();
    ArrayList allDCs = new ArrayList();
    HashMap tempDcHash = new HashMap();
    HashMap tempTranslations = new HashMap();

    for (int i = 0; i < theViews.size(); i++) {
      HashMap aView = (HashMap) theViews.get(i);

      String untrans = (String) aView.get("VIEW_NAME");
      String dcName = (String) aView.get("DEVICE_CLASS_NAME");
      String trans;
      if (dcName == null) {
         trans = CommonPluginTranslationUtils.getCommonPluginTranslatedValue(untrans, untrans);
      } else {
        long dcID = DeviceClassUtils.getIDFromName(dcName);
        trans = TranslationUtils.getPluginTranslatedValue(untrans, untrans, dcID);
      }
      TranslatedValue transVal = new TranslatedValue(untrans, trans);

      tempAllTransList.put(untrans, transVal);
      tempTranslations.put(untrans, trans);
      String descr = (String) aView.get("V_DESCRIPTION");
      if (descr == null) {
        descr = "";
      }
      tempQueryDescriptions.put(untrans, descr);

      if (dcName == null) {
        allDCs.add(transVal);
      } else {
        ArrayList list = (ArrayList) tempDcHash.get(dcName);

        if (list == null) {
          list = new ArrayList();
          tempDcHash.put(dcName, list);
        }

        list.add(transVal);
      }

    } // end for loop
    Iterator iter = tempAllTransList.values().iterator();
    ArrayList temp2AllTransList = new ArrayList();

    while (iter.hasNext()) {
      temp2AllTransList.add(iter.next());
    }
    temp2AllTransList = SortedArrayList.sortArrayList(temp2AllTransList, 0, new CollatorComparer());

    Iterator iter2 = tempDcHash.keySet().iterator();

    while (iter2.hasNext()) {
      Object dcName = iter2.next();
      ArrayList list = (ArrayList) tempDcHash.get(dcName);
      for (int i = 0; i < allDCs.size(); i++) {
        list.add(allDCs.get(i));
      }
      list = SortedArrayList.sortArrayList(list, 0, new CollatorComparer());
      tempDcHash.put(dcName, list);
    }

    allTransList = temp2AllTransList;
    queryDescriptions = tempQueryDescriptions;
    commonViews = SortedArrayList.sortArrayList(allDCs, 0, new CollatorComparer());
    dcHash = tempDcHash;
    translations = tempTranslations;
    needToBuildData = false;
  }

  /**
   * Get a Iterator of all device class names that have query views.
   *
   * @return  The iterator.
   */
  public static Iterator getDeviceClassesWithQueryViews() {
    if (needToBuildData) {
      try {
        buildData();
      } catch (ConsoleException e) {
        return new HashMap().keySet().iterator();
      }
    }

    return dcHash.keySet().iterator();
  }

  /**
   * Returns a sorted list of translated query views for a device class.  Views that
   * are not associated with a particular device class are included in every list.
   *
   * @param dcName  The device class name.
   * @return  An array list of TranslatedValue objects.
   */
  public static ArrayList getSortedQueryViewsFor(String dcName) {
    if (needToBuildData) {
      try {
        buildData();
      } catch (ConsoleException e) {
        return new ArrayList();
      }
    }
    ArrayList list = (ArrayList) dcHash.get(dcName);
    if (list == null) {
      list = new ArrayList(commonViews);
    }
    return list;
  }

  /**
   * Given the untranslated query view, get it's translation.
   *
   * @param  untrans  The untranslated string.
   * @return  The translation.
   */
  public static String getTranslatedQueryView(String untrans) {
    if (needToBuildData) {
      try {
        buildData();
      } catch (ConsoleException e) {
        e.printStackTrace();
        return untrans;
      }
    }
    return (String) translations.get(untrans);
  }

  /**
   * Get a hashmap of a given query view's parameters and their types.
   * @param viewName  The name of the view to retrieve the attributes of.
   * @return The hash map of parameter names/types
   * @throws ConsoleException
   */
  public static HashMap getQueryViewAttributes(String viewName) throws ConsoleException {
    if (viewName == null) {
      return null;
    }

    if (!attributes.containsKey(viewName)) {
      HashMap queryViewAttributes = DMConnection.getViewAttributes(viewName);
      if (queryViewAttributes != null) {
        attributes.put(viewName, queryViewAttributes);
      }
    }

    return (HashMap) attributes.get(viewName);
  }
}
