/*
 * Defines the job ID tab, a list of numeric IDs entered through a long-only field, and checks and
 * converts those entries into one WhereList condition.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.swing.KNumericLongField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class JobIDFilter extends FilterAddRemoveList {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    public JobIDFilter() {
        super(ConsoleMessageBundleUtils.getString("jobFilterID", "Job ID"), "JOB_ID", false, new KNumericLongField(255));
    }

    /**
     * Don't-care is always valid; otherwise at least one entry is needed and each must parse as a
     * Long, so {"12", "40"} passes but an empty list or {"12a"} fails.
     */
    public boolean getValid() {
        if (dontCareButton.isSelected()) return true;

        Vector data = addRemovePanel.getListData();
        int len = data.size();
        if  (len < 1)
             return false;

        Enumeration enumeration = data.elements();
        while (enumeration.hasMoreElements()) {
            Object elt = enumeration.nextElement();
            try {
                new Long((String)elt);
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null unless the filter is active and valid. Entries are cast to String, so the model
     * must hold strings, and all IDs go into one WhereList keyed by DMAPIConstant.
     */
    public ArrayList getWhereList() {
        if (getActive() && getValid()) {
            Vector ids = new Vector();
            int size = addRemovePanel.getListModel().getSize();
            Object[] elts = new Object[size];
            for (int c = 0; c < size; c++) {
                elts[c] = addRemovePanel.getListModel().getElementAt(c);
            }

            for (int i = 0; i < elts.length; i++) {
                try {
                    ids.addElement(new Long((String)elts[i]));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            WhereList where = new WhereList(DMAPIConstant, ids);
            ArrayList ret = new ArrayList();
            ret.add(where);
            return ret;
        } else {
            return null;
        }
    }

}
