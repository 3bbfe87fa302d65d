package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.console.TranslationUtils;

/**
  *
  *  ParmEntry translator.
  *  Translates using the stock plug-in translation code.
  */

public class PluginTranslator extends Translator {

    /** device class ID */
    private long dcID;

  /**
    *  Constructor for this class.
    *  Set the ID for translation.
    */

    public PluginTranslator(long deviceClassID) {
        dcID = deviceClassID;

    }

    /**
      *  Translate the passed string.
      *  Use TranslationUtils.getPluginTranslatedValue().
      *  If translation fails, return the default.
      *  @param key  Key to pass to the translation code
      *  @param defaultText  default text if translation fails
      */

    public String getString(String key, String defaultText) {

        // Starting with the default means any exception during lookup returns defaultText. A null
        // returned by the lookup is passed back unchanged.
        String text = defaultText;

        try {
            text = TranslationUtils.getPluginTranslatedValue(key, defaultText, dcID);
        } catch (Exception x) {
            // If we hit an exception, use the default text.
        }

        return text;

    }

}
