package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.StatusTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Filters jobs by their status; the list shows the translated statuses.
 */
public class JobStatusFilter extends FilterList {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    public JobStatusFilter() {
        super(ConsoleMessageBundleUtils.getString("jobFilterStatus", "Job Status"), "JOB_STATUS");
        ArrayList statusValues = StatusTranslationUtils.getAllStatus();
        ArrayList sorted = SortedArrayList.sortArrayList(statusValues, 0, new CollatorComparer());
        loadList(sorted);
    }

    /**
     * The query uses the untranslated status values rather than the displayed text. Returns null
     * unless the filter is valid and active and enterButton is selected.
     */
    public ArrayList getWhereList() {
        if (getValid() && isActive() && enterButton.isSelected()) {
            Vector statusValues = new Vector();
            Object[] tempArray = list.getSelectedValues();
            for (int i = 0; i < tempArray.length; i++) {
                statusValues.addElement(((TranslatedValue) tempArray[i]).getUntranslated());
            }
            WhereList where = new WhereList(DMAPIConstant, statusValues);
            ArrayList ret = new ArrayList();
            ret.add(where);
            return ret;
        }
        return null;
    }
}
