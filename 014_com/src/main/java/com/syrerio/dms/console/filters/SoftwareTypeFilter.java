/*
 * Builds a Software Type filter on the SW_TYPE column whose list holds the software types sorted
 * with a collator, and turns the user's selection into a where clause. If loading the types
 * throws, the list holds one error message instead and setEnabled can no longer turn the filter
 * on.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Vector;

public class SoftwareTypeFilter extends FilterList
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    /**
     * Set only by the constructor when the types could not be loaded; setEnabled reads it on every
     * call.
     */
    private boolean loadFailed = false;

    public SoftwareTypeFilter()
    {
        super(ConsoleMessageBundleUtils.getString("filterSoftwareType", "Software Type"), "SW_TYPE");

        ArrayList allTypes = new ArrayList();
        ArrayList sorted = new ArrayList();

        try {
            allTypes = SoftwareTypeUtils.getAllTypes();
            sorted = SortedArrayList.sortArrayList(allTypes, 0, new CollatorComparer());
        } catch (Exception e) {
            // The error text takes the place of the type list so the user sees why there are no
            // real choices.
            sorted.add(ConsoleMessageBundleUtils.getString("swTypeLoadError", "DYM0169E Unable to load software types."));
            loadFailed = true;
        }
        loadList(sorted);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled && !loadFailed);
    }

    /**
     * Returns a one-element list holding a WhereList of the selected types, but only when the
     * filter is valid, active and the enter button is selected; in every other case it returns
     * null.
     */
    public ArrayList getWhereList()
    {
        if (getValid() && isActive()) {
            Vector types = new Vector();
            Object[]tempArray = list.getSelectedValues();
            for (int i = 0; i < tempArray.length; i++) {
                // Each list entry is a TranslatedValue; the query uses its untranslated form, not
                // the displayed text.
                TranslatedValue tv = ((TranslatedValue) tempArray[i]);
                types.addElement(tv.getUntranslated());
            }
            if (enterButton.isSelected()) {
                WhereList where = new WhereList(DMAPIConstant, types);
                ArrayList ret = new ArrayList();
                ret.add(where);
                return ret;
            }

            return null;
        }
        return null;
    }


}
