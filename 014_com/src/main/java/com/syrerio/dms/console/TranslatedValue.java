package com.syrerio.dms.console;

/**
 * An immutable utility class that associates a translated string value
 * with the untranslated value.
 *
 */
public class TranslatedValue {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private String trans;
  private String untrans;

  /**
   * Construct a TranslatedValue object.
   *
   * @param  untranslated  The untranslated string.
   * @param  translated  The translated string.
   */
  public TranslatedValue(String untranslated, String translated) {
    untrans = untranslated;
    trans = translated;
  }

  /**
   * Get the translated string.
   *
   * @return  The String translation.
   */
  public String getTranslated() {
    return trans;
  }

  /**
   * Get the untranslated string.
   *
   * @return  The String value not translated.
   */
  public String getUntranslated() {
    return untrans;
  }

  public String toString() {
    return trans;
  }

  public int hashCode() {
    return untrans.hashCode();
  }

  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o instanceof TranslatedValue) {
      TranslatedValue tv = (TranslatedValue) o;
      if (tv.getUntranslated().equals(untrans)) {
        return true;
      }
    }

    return false;
  }	
}
