package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.JobTypeTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Filters jobs by their job type; the list shows the translated types of every device class.
 * reloadJobTypes refreshes the list so newly registered types appear.
 */
public class JobTypeFilter extends FilterList {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * Set when the job types cannot be read; the filter then stays disabled until a reload
     * succeeds.
     */
    private boolean loadFailed = false;

    public JobTypeFilter() {
        super(ConsoleMessageBundleUtils.getString("jobFilterJobType", "Job Type"), "JOB_TYPE");
        loadList(getJobTypes());
        if (loadFailed) {
            setEnabled(false);
        }
    }

    /**
     * The sorted translated job types, or only an error message when they cannot be read.
     */
    private ArrayList getJobTypes() {
        loadFailed = false;
        ArrayList sorted = new ArrayList();
        try {
            JobTypeTranslationUtils.refresh();
            ArrayList types = JobTypeTranslationUtils.getAllJobTypes();
            sorted = SortedArrayList.sortArrayList(types, 0, new CollatorComparer());
        } catch (Exception e) {
            sorted.add(ConsoleMessageBundleUtils.getString("jobTypeLoadError", "Unable to load job types."));
            loadFailed = true;
        }
        return sorted;
    }

    /**
     * Reloads the job types, keeping the selected ones that still exist. A list that was disabled
     * stays disabled; on a load failure the filter is reset and disabled.
     */
    public void reloadJobTypes() {
        boolean wasEnabled = list.isEnabled();
        if (!wasEnabled) {
            FilterUtils.enableList(listSelections, list);
        }
        ArrayList sorted = getJobTypes();
        if (loadFailed) {
            reset();
            saveValues();
            setEnabled(false);
        }
        listSelections = FilterUtils.reloadList(list, sorted, listSelections);
        if (!wasEnabled || loadFailed) {
            listSelections = FilterUtils.disableList(list);
        }
        if (!loadFailed) {
            setEnabled(true);
        }
        firePropertyChanges();
    }

    /**
     * A load failure overrides any request to enable the filter.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !loadFailed);
    }

    /**
     * The query uses the untranslated job types rather than the displayed text.
     */
    public ArrayList getWhereList() {
        if (getValid() && isActive() && enterButton.isSelected()) {
            Vector types = new Vector();
            Object[] tempArray = list.getSelectedValues();
            for (int i = 0; i < tempArray.length; i++) {
                types.addElement(((TranslatedValue) tempArray[i]).getUntranslated());
            }
            WhereList where = new WhereList(DMAPIConstant, types);
            ArrayList ret = new ArrayList();
            ret.add(where);
            return ret;
        }
        return null;
    }
}
