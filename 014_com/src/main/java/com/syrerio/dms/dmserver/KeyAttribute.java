/*
 * Holds one attribute as a key, an optional string value and an integer line number, with
 * package-private getters, setters for value and line, and a colon-joined text form.
 */
package com.syrerio.dms.dmserver;

import java.io.Serializable;

class KeyAttribute implements Cloneable, Serializable {

  // *************************************************************
  // Member Variables
  // *************************************************************
  private final static String copyright =
       "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
  private String  attrKey;
  private String  attrVal;
  private int attrLine=0;

  // *************************************************************
  // Member Methods
  // *************************************************************
  KeyAttribute(String key) {
    // Only the key is set here, so the value stays null and the line stays 0 until the setters are
    // called.
    attrKey = key;
  }

  KeyAttribute(String key, String val, int line) {
    attrKey = key;
    attrVal = val;
    attrLine = line;
  }

  void setValue(String val) {
    attrVal = val;
  }

  void setLine(int line) {
    attrLine = line;
  }

  String getKey() {
    return attrKey;
  }

  String getValue() {
    return attrVal;
  }

  int getLine() {
    return attrLine;
  }

  public String toString() {
    return "KeyAttribute - "+attrKey+":"+attrVal+":"+attrLine;
  }

}
