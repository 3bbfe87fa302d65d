/*
 * Defines the Progress tab as a selectable list of translated progress values sorted with a
 * CollatorComparer, and maps the selection back to untranslated values for the query.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ProgressTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Vector;

public class JobProgressFilter extends FilterList {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    public JobProgressFilter() {
        super(ConsoleMessageBundleUtils.getString("jobProgressStatus", "Progress"), "JOB_COMP_STATUS");
        ArrayList jobProgressValues = ProgressTranslationUtils.getAllProgress();
        //sort them
        ArrayList sorted = SortedArrayList.sortArrayList(jobProgressValues, 0, new CollatorComparer());
        //add them into the jlist model
        loadList(sorted);
    }

    /**
     * Selected entries must be TranslatedValue objects, and their untranslated form is what the
     * WhereList carries. Null is returned when the filter is invalid or inactive, and also when
     * enterButton is not selected even though the values were gathered.
     */
    public ArrayList getWhereList() {

        if (getValid() && isActive()) {
            Vector progressValues = new Vector();

            Object[] tempArray = list.getSelectedValues();

            TranslatedValue tv = null;
            for (int i = 0; i < tempArray.length; i++) {
                tv = (TranslatedValue)tempArray[i];
                progressValues.addElement(tv.getUntranslated());
            }

            if (enterButton.isSelected()) {
                WhereList where = new WhereList(DMAPIConstant, progressValues);

                ArrayList ret = new ArrayList();
                ret.add(where);
                return ret;
            } else {
            	return null;
            }
        } else {
            return null;
        }
    }
}
