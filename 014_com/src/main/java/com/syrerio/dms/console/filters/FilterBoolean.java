/*
 * Offers a two-item list whose entries show localized true/false text but carry the codes "T" and
 * "F", loaded through the parent's loadList. When the filter is valid, active and the enter button
 * is selected, the codes of the selected entries become one WhereList for DMAPIConstant; otherwise
 * null is returned.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Vector;

/**
 *
 * Supports filter whose value is either 'true' or 'false'.
 */
public class FilterBoolean extends FilterList {

  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  public FilterBoolean (String displayName, String constant) {
    super(displayName, constant);
    loadList(getBooleanData());
  }

  private ArrayList getBooleanData() {
    String translatedTrue = ConsoleMessageBundleUtils.getString("true", "True");
    TranslatedValue transValTrue = new TranslatedValue("T", translatedTrue);    
    String translatedFalse = ConsoleMessageBundleUtils.getString("false", "False");
    TranslatedValue transValFalse = new TranslatedValue("F", translatedFalse);    
    
	ArrayList list = new ArrayList();
	list.add(transValTrue);
	list.add(transValFalse);
	
	return list;
  }
 
  public ArrayList getWhereList() {
    // An enabled list with nothing selected fails getValid, so it yields null.
    if (getValid() && isActive()) {
      Vector selectedValues = new Vector ();

      Object[] tempArray = list.getSelectedValues();
      for (int i = 0; i < tempArray.length; i++) {
      	TranslatedValue tv = (TranslatedValue)tempArray[i];
      	// Only the untranslated code goes into the condition: selecting both entries gives the
      	// vector ["T", "F"].
      	selectedValues.addElement(tv.getUntranslated());
      }
      if(enterButton.isSelected()) {
        WhereList where = new WhereList(DMAPIConstant, selectedValues);
        ArrayList ret = new ArrayList();
        ret.add(where);
        return ret;
      }
      else
      {
        return null;
      }
    } else {
      return null;
    }
  }

    
    
}
