/*
 * Filters on the TARGET_DEVCLASS_ID column: the list shows device class names, but getListElements
 * maps each selected name to its numeric ID for the query. reloadDeviceClasses refreshes the names
 * through FilterUtils while carrying over the current selections, and on a failed load resets,
 * saves and disables the filter. The ENTER button gets its own device-class wording.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.InternalConsoleException;

import java.util.ArrayList;
import java.util.Vector;

public class TargetDeviceClassFilter extends FilterList
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private boolean loadFailed;

    public TargetDeviceClassFilter()
    {
        super(ConsoleMessageBundleUtils.getString("jobFilterTargetClasses", "Target Device Classes"),
              "TARGET_DEVCLASS_ID");
    }

    //Override to use id instead of names
    protected Vector getListElements()
    {
        Vector v = super.getListElements();
        Vector ids = new Vector();

        for (int i = 0; i < v.size(); i++) {
            String name = (String) v.elementAt(i);
            try {
                // A name whose ID lookup fails is only logged and left out, so the returned vector
                // can be shorter than the selection.
                long id = DeviceClassUtils.getIDFromName(name);
                ids.addElement(new Long(id));
            } catch (InternalConsoleException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    public void reloadDeviceClasses()
    {
        // The list is enabled while reloading and disabled again at the end if it was disabled
        // before the call.
        boolean wasEnabled = list.isEnabled();
        if (!wasEnabled) {
            FilterUtils.enableList(listSelections, list);
        }
        ArrayList deviceClasses = new ArrayList();

        // getDeviceClasses fills the list and returns false on failure, so loadFailed is its
        // negation.
        loadFailed = !FilterUtils.getDeviceClasses(deviceClasses);
        ArrayList sorted = SortedArrayList.sortArrayList(deviceClasses, 0, new CollatorComparer());

        // On failure the filter is reset and its values saved before it is disabled.
        if (loadFailed) {
            reset();
            saveValues();
            setEnabled(false);
        }

        // reloadList returns the selections kept after loading the sorted names; they replace
        // listSelections.
        listSelections = FilterUtils.reloadList(list, sorted, listSelections);
        // disableList hands back the selections held at that point, which become the new
        // listSelections.
        if (!wasEnabled || loadFailed) {
            listSelections = FilterUtils.disableList(list);
        }
        firePropertyChanges();
    }

    protected String getRadioButtonText(int button)
    {
        // Only ENTER_BUTTON gets device-class wording; every other button keeps the parent's text.
        if (button == ENTER_BUTTON) {
            return ConsoleMessageBundleUtils.getString("enterDCTarget",
                                                       "Return anything with a device name that matches one of the listed search criteria:");
        } else {
            return super.getRadioButtonText(button);
        }
    }


}
