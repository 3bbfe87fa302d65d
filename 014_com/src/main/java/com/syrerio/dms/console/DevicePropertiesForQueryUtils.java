package com.syrerio.dms.console;

import java.util.HashMap;
import java.util.Iterator;

public class DevicePropertiesForQueryUtils
{
private static final String copyrightLong =
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * Fetched once from the server. It stays null after a failure, so each getTemplate call retries
 * the fetch.
 */
private   static HashMap template = null;
/**
 * Keyed by LABEL_KEY, so attributes sharing a key share one plugin lookup.
 */
private   static HashMap translatedNameCache = new HashMap();
/**
 * Keyed by attribute name and checked first, so a hit needs neither the template nor the plugin.
 */
private   static HashMap translatedAttributeCache = new HashMap();

public static HashMap getTemplate()
{
  if (template == null)
  {
    try
    {
      template = DMConnection.getDevicePropertiesTemplateForSearch();
    }
    catch (ConsoleException e)
    {
      e.printStackTrace();
    }
  }

  return template;
}

public static String getTranslatedName(String attributeName)
{
  //check the cache first - this will save having to load the template if we don't need to
  String translated = (String)translatedAttributeCache.get(attributeName);
  if (translated == null)
  {
    //these 2 are not in the template - just call translate
    if (attributeName.equals("DEVICE_CLASS_NAME"))
    {
      translated = ConsoleMessageBundleUtils.getString("deviceClassFilter", "Device Class");
      translatedAttributeCache.put(attributeName, translated);
    }
    else if (attributeName.equals("DEVICE_NAME"))
    {
      translated = ConsoleMessageBundleUtils.getString("deviceNameFilter", "Device Name");
      translatedAttributeCache.put(attributeName, translated);
    }
    else
    {
 
    //get the PROPERTY PROPERTIES for this attribute
    HashMap parm = getParmFromTemplate(attributeName);
    if (parm != null)
    {
      translated = getTranslatedName(parm, attributeName);
    }
    else
    {
      translated = attributeName;
    }
    }
  }

  return translated;

}

//get the parameters out
private static HashMap getParmFromTemplate(String attributeNameWanted)
{
HashMap parms = getTemplate();

    //now find it
    if (parms != null)
    {
      String attributeName;
      Object key;
      HashMap parm;
      Iterator iter = parms.keySet().iterator();
      while (iter.hasNext())
      {
        key = iter.next();
        parm = (HashMap)parms.get(key);
        attributeName = (String)parm.get("ATTRIBUTE_NAME");
        // Returns the first template entry whose ATTRIBUTE_NAME matches. Returns null when there
        // is no template or no match.
        if (attributeName.equals(attributeNameWanted))
        {
          return parm;
        }
      }
    }

    return null; //if here - didn't find it
}

public static String getTranslatedName(HashMap parm, String attributeName)
{
  String nlsKey;
  String translated;
  String defaultText;
  //check the cache (using NLS key as the unique name) to see if we already have a translation for this attribute
  nlsKey = (String)parm.get("LABEL_KEY");
  translated = (String)translatedNameCache.get(nlsKey);
  if (translated == null)
  {
    defaultText = (String)parm.get("LABEL");
    translated = defaultText; //set default if exception thrown
    // A missing DEVICE_CLASS_ID or a plugin failure is absorbed by the catch below, which keeps
    // the LABEL text.
    Long dcID = (Long)parm.get("DEVICE_CLASS_ID");
    
    try
    {
      //ask the plugin for the localized value of our key, given our default text
      translated = TranslationUtils.getPluginTranslatedValue(nlsKey, defaultText, dcID.longValue());
    }
    catch (Exception e) //if it's missing keep the default value
    {
      //do nothing as explained above
    }
  
    //move into cache (keyed by nlsKey) only if the key is not null
    if (nlsKey != null)
    {
      translatedNameCache.put(nlsKey, translated);
    }
  
    //also move into cache keyed by attributeName
    translatedAttributeCache.put(attributeName, translated);
  }

  return translated;
}

}
