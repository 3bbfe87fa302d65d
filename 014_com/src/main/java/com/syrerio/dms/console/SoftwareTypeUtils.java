package com.syrerio.dms.console;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get references to translated software types.
 *
 */
public class SoftwareTypeUtils {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private static HashMap swTypes = new HashMap();
  private static HashMap swTransTypes = new HashMap();
  private static ArrayList allTypes = null;
  private static ArrayList typeKeys = new ArrayList();
  private static ArrayList allTranslated = new ArrayList();
  private static HashMap  swTypeSwParserHM = new HashMap();
  private static ArrayList swTypeData = null;

  /**
   * A utility to populate the software type data from the server
   *
   * @throws ConsoleException
   */
  private static void getSoftwareTypes() throws ConsoleException {
    if (swTypeData == null) {
      swTypeData = DMConnection.getSoftwareTypes();
    }

    if (swTypeData != null) {
      for (int i = 0; i < swTypeData.size(); i++) {
        HashMap tmpHashMap = (HashMap) swTypeData.get(i);
        String swType = (String) tmpHashMap.get("SW_TYPE");
        String stringSwParser = (String) tmpHashMap.get("SW_TYPE_PARSER_CLASS");

        //put values in hashmap for use outside method
        swTypeSwParserHM.put(swType, stringSwParser);

        typeKeys.add(swType);

      }
    }
  }

  /**
   * Gets all of the software types for a given device class
   *
   * @param dc  the device class id
   * @return ArrayList of software types
   */
  public static ArrayList getAllTranslatedTypesForDC(long dc) throws ConsoleException {

      ArrayList results = DMConnection.getSWTypesForDC(dc);
      ArrayList typesForDC = new ArrayList();

      for (int k=0;k<results.size();k++){
        HashMap tmpHash = (HashMap) results.get(k);
        String swType = (String) tmpHash.get("SW_TYPE");
        if (swType != null)
          typesForDC.add(getTranslatedSWType(swType));
      }

      return typesForDC;
  }

  /**
   * Gets all of the software types for a given device class (untranslated)
   *
   * @param dc  the device class id
   * @return ArrayList of software types
   */
  public static ArrayList getUntranslatedTypesForDC(long dc) throws ConsoleException {

      ArrayList results = DMConnection.getSWTypesForDC(dc);
      ArrayList typesForDC = new ArrayList();

      for (int k=0;k<results.size();k++){
        HashMap tmpHash = (HashMap) results.get(k);
        String swType = (String) tmpHash.get("SW_TYPE");
        if (swType != null)
          typesForDC.add(swType);
      }

      return typesForDC;
  }


  public static ArrayList getAllTypes() throws ConsoleException {
    if (allTypes == null) {
      if (typeKeys != null && typeKeys.size() < 1) {
        getSoftwareTypes();
      }

      allTypes = new ArrayList();

      if (typeKeys != null) {
        for (int i = 0; i < typeKeys.size(); i++) {
          String key = (String) typeKeys.get(i);
          String trans = getTranslatedSWType(key);
          allTypes.add(new TranslatedValue(key, trans));
          allTranslated.add(trans);
        }
      }
    }

    return allTypes;
  }

  /**
   * Get the translated software type for the input value.
   *
   * @param  key  The value to translate.
   * @return  The translated value.
   */
  public static String getTranslatedSWType(String key) {
    String trans;
    if (swTypes.containsKey(key)) {
      trans = (String) swTypes.get(key);
    } else {
      trans =  ConsoleMessageBundleUtils.getString(key, key);
      swTypes.put(key, trans);
      swTransTypes.put(trans, key);
    }

    return trans;
  }

  public static String getUntranslatedSWType(String trans){
      //reverse, take translated string, return original
      String key = null;
      if (swTransTypes.containsKey(trans)) {
          key = (String) swTransTypes.get(trans);
      }

      return key;
  }

  public static ArrayList getAllTranslated() {
    return allTranslated;
  }

  /** Return a HashMap of software type to software type parser class name.
   */
  public static HashMap getSwTypeParserHash() {
    return swTypeSwParserHM;
  }
}
