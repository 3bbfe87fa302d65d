/*
 * Static helpers for the filter panels that load device class names into a caller's list with
 * fallback messages, and that save, restore and reload JList selections. disableList and
 * enableList form a pair: the index array returned by the first is what the second reselects.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class FilterUtils {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    /**
     * Appends into v and reports success, and on an exception v gets a localized error message
     * instead of names. The empty check counts whatever v held on entry, and after an exception v
     * already holds the error text. The no-classes message is therefore added only when the load
     * succeeds with zero names into an empty v.
     */
    public static boolean getDeviceClasses(ArrayList v) {
        boolean OK = true;
        try {
            ArrayList list = DeviceClassUtils.getNames();
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                v.add(iterator.next());
            }
        } catch (Exception e) {
            OK = false;
            v.add(ConsoleMessageBundleUtils.getString("deviceClassLoadError","An error occurred loading the device classes"));
        }
        if (v.size() < 1) {
            OK = false;
            v.add(ConsoleMessageBundleUtils.getString("deviceClassLoadZero","There are no device classes registered in the database"));
        }
        return OK;
    }

    public static int[] disableList(JList list) {
        int[] storage = list.getSelectedIndices();
        list.clearSelection();
        list.setEnabled(false);
        return storage;
    }

    public static void enableList(int[] storage, JList list) {
        list.setEnabled(true);
        list.setSelectedIndices(storage);
    }

    /**
     * Swaps in a model built from values, reselects by equality the items that were selected, and
     * falls back to index 0 when none match. It returns old only if each old index still points at
     * an equal item: with old {1} over A, B, C and values B, C, B is reselected at 0 but index 1
     * now holds C, so null comes back.
     */
    protected static int[] reloadList(JList list, ArrayList values, int[] old) {
        Object[] oldItems = list.getSelectedValues();
        // Read from the current model before setModel replaces it, so the final check compares
        // against the pre-reload items.
        Object[] reallyOldItems = new Object[old.length];
        int c;
        for (c = 0; c < old.length; c++) {
            reallyOldItems[c] = list.getModel().getElementAt(old[c]);
        }
        DefaultListModel model = new DefaultListModel();
        for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
            model.addElement(iterator.next());
        }
        list.setModel(model);

        boolean selectedOne = false;
        for (c = 0; c < oldItems.length; c++) {
            for (int index = 0; index < values.size(); index++) {
                if (values.get(index).equals(oldItems[c])) {
                    list.addSelectionInterval(index, index);
                    selectedOne = true;
                }
            }
        }
        if (!selectedOne) {
            //nothing was selected
            list.setSelectedIndex(0);
        }

        //is old list still the same
        for (c = 0; c < old.length; c++) {
            if (old[c] >= values.size() || !values.get(old[c]).equals(reallyOldItems[c])) {
                return null;
            }
        }

        return old;
    }
}
