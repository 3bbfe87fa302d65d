package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Locale;
import java.util.Vector;

/**
  *
  *  Returns an array of String objects with the selectable objects.
  *  This class is used by the STATIC_CHOICES editor mode.
  *  <P>
  *  The list is a simple static list; the display and real data are
  *  stored as members of the class.
  */

public class StaticChoicesClass implements JobParmInterface {

    /** paired values for each display and store item */
    private String displayValues[];
    private String storeValues[];

    /**
      *  Constructor for this class.
      *  Parse the passed list and store the pairs in the member arrays.
      *
      *  @param myChoicesString  String with the values in the choices list
      *  @param myTranslator  Translator to use for building the list
      */

    public StaticChoicesClass(String myChoicesString, Translator myTranslator) {

        // Each element is cast to a String[] pair: index 0 is the store value and index 1 is the
        // display key.
        Vector choicesVector = JPUtils.divideList(myChoicesString, true);

        // initialize arrays; they have an element per item in the pairs
        int choicesSize = choicesVector.size();
        // The two arrays run in parallel. Index i in displayValues pairs with index i in
        // storeValues, in list order.
        displayValues = new String[choicesSize];
        storeValues = new String[choicesSize];

        for (int i=0; i<choicesSize; i++) {

            // Get the next pair.
            // Element 0 holds the store value and element 1 holds the
            // display key value.  Translate the display key value,
            // using the key itself as the default text.

            String [] storePlusDisplayKey = (String[]) choicesVector.elementAt(i);
            String store = storePlusDisplayKey[0];
            String displayKey = storePlusDisplayKey[1];
            // Using the key as its own default means an untranslated key is shown as the raw key.
            String displayTranslated = myTranslator.getString(displayKey, displayKey);
            displayValues[i] = displayTranslated;
            storeValues[i] = store;

        } // for i pairs

    }

    /**
     *  getListofSelections returns the list of objects the user may choose from.
     *  <P>Since this is the static choices case, this object just returns the
     *  string array of choices.
     *  @param parmName    name of the parm
     *  @param deviceClassName name of the device class
     *  @param jobType     job type
     *  @param locale      specifies the client locale in effect
     *  @param target  TargettingInfo struct that contains other parameter values (if
     *                 appropriate) and targetIDs.
     *  @return java.lang.Object[] with each element being a string that corresponds
     *                 to one selectable choice
     */
    public Object[] getListofSelections(String parmName, String deviceClassName, String jobType,
                        Locale locale, TargettingInfo target)
    {
        // This returns the member array itself, not a copy, so changes made by a caller affect
        // later lookups.
        return displayValues;

    }  // getListofSelections

    /**
     *  getValuefromSelections maps the selection made by the user to the
     *  stored value.
     *  For the static choices case, this method matches the selection to the
     *  corresponding real value and returns that mapped value.
     *  @param parmName    name of the parm
     *  @param deviceClassName name of the device class
     *  @param jobType     job type
     *  @param selections  the Object[] array of selections made, as returned by the
     *                     GUI
     *  @param locale      specifies the client locale in effect
     *  @param target  TargettingInfo struct that contains other parameter values (if
     *                 appropriate) and targetIDs.
     *  @return the store value matching the first selection, or null if none matches
     */
    public String getValuefromSelections(String parmName, String deviceClassName, String jobType,
                        Object[] selections, Locale locale, TargettingInfo target)
    {
        // There is only one element in the array
        if (selections.length != 1) {
            DMRASTraceLogger.debug(
                this, "getValuefromSelections",
                DMRASConstants.COMP_CONSOLE, "More than one choice not allowed!");
        }
        if (selections.length == 0) {
            return null;
        }
        // Only the first selection is mapped; any further elements are ignored.
        Object selection = selections[0];

        // Find the value in the display list and return the corresponding
        // store value, or null if there is no match.

        String mappedSelection = null;
        int matchIndex = -1;

        // The search stops at the first match, so duplicate display strings always map to the
        // earliest store value. The match uses equals, so case must agree exactly.
        for (int i=0; i<displayValues.length && matchIndex == -1; i++) {
            if (displayValues[i].equals(selection)) {
                matchIndex = i;
            }
        }
        // When nothing matches, the result stays null.
        if (matchIndex > -1) {
            mappedSelection = storeValues[matchIndex];
        }

        return mappedSelection;

    }  // getValuefromSelections

    /**
     *  getSelectionsfromValue maps the stored value that was
     *  passed to the user interface into the information that getListofSelections
     *  returns.
     *  <P>
     *  In the static case, return the display string that is paired with
     *  the selection value.
     *  @param parmName    name of the parm
     *  @param deviceClassName name of the device class
     *  @param jobType     job type
     *  @param value       the value that was originally handed to the UI and saved.
     *  @param locale      specifies the client locale in effect
     *  @param target  TargettingInfo struct that contains other parameter values (if
     *                 appropriate) and targetIDs.
     *  @return java.lang.Object[] of one element holding the matching display
     *                 string, or null if there is no match
     */
    public Object[] getSelectionsfromValue(String parmName, String deviceClassName, String jobType,
                        String value, Locale locale, TargettingInfo target)
    {
        // Find the value in the store list and return the corresponding
        // display value.  The array element stays null if there is no match.

        String [] selections = new String[1];

        int matchIndex = -1;

        // The first match wins for duplicate store values. A null value never matches, because
        // equals(null) is false.
        for (int i=0; i<storeValues.length && matchIndex == -1; i++) {
            if (storeValues[i].equals(value)) {
                matchIndex = i;
            }
        }
        if (matchIndex > -1) {
            selections[0] = displayValues[matchIndex];
        } else {
            DMRASTraceLogger.debug(
                this, "getSelectionsfromValue",
                DMRASConstants.COMP_CONSOLE, "No value found!");
        }

        // The result is always a one-element array, and that element is null when nothing matches.
        return selections;

    }  // getSelectionsfromValue
}
