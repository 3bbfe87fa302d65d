/*
 * Filters on QUERY_ID by letting the user pick saved queries by name. getQueryNames loads the
 * query list from NodeUtils, fills the queries table from name to query data and returns the names
 * sorted; getListElements later uses that table to turn the chosen names into query IDs.
 * reloadQueries drives the refresh, carries over existing selections, and disables the filter when
 * no queries exist or loading fails.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class TargetQueryFilter extends FilterOptionalList
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private boolean loadFailed;
    /**
     * Maps each query name to its HashMap of query data; rebuilt by getQueryNames and read by
     * getListElements, so the names in the list must be keys here.
     */
    private Hashtable queries = new Hashtable();

    public TargetQueryFilter()
    {
        super(ConsoleMessageBundleUtils.getString("jobFilterTargetQueries", "Target Query"),
              "QUERY_ID");
    }

    //Override to use id instead of name
    protected Vector getListElements()
    {
        Vector v = super.getListElements();
        Vector ids = new Vector();
        // An empty table means no queries were loaded, so an empty vector is returned without
        // looking up any names.
        if (queries.size() == 0) {
            DMRASTraceLogger.debug(this, "getListElements", DMRASConstants.COMP_CONSOLE, "INTERNAL ERROR: list is empty");
            return new Vector();
        }
        for (int i = 0; i < v.size(); i++) {
            String name = (String) v.elementAt(i);
            // Each selected name is expected to be a key here, and its QUERY_ID entry holds a
            // Long.
            HashMap queryData = (HashMap) queries.get(name);
            long id = ((Long) queryData.get("QUERY_ID")).longValue();
            ids.addElement(new Long(id));
        }
        return ids;
    }

    public void reloadQueries()
    {
        // Cleared first because getQueryNames only ever sets it to true.
        loadFailed = false;
        boolean wasEnabled = list.isEnabled();
        if (!wasEnabled) {
            FilterUtils.enableList(listSelections, list);
        }

        // Besides returning the names, this sets loadFailed and refills the queries table, both
        // read below.
        ArrayList sorted = getQueryNames();

        if (loadFailed) {
            reset(); //list empty or error loading
            saveValues();
            setEnabled(false);
        }
        // sorted is the single message entry when no queries exist and null when loading threw.
        listSelections = FilterUtils.reloadList(list, sorted, listSelections);
        if (loadFailed) {
            listSelections = FilterUtils.disableList(list);
        } else {
            // A successful load always enables the filter, whatever its state before the call.
            setEnabled(true);
        }
        firePropertyChanges();
    }

    private ArrayList getQueryNames()
    {
        ArrayList queryNames = new ArrayList();
        ArrayList sorted = null;

        try {
            ArrayList theQueries = NodeUtils.getQueries().getQueryList();
            // Cleared only after getQueries succeeds, so a ConsoleException leaves the previous
            // table in place.
            queries.clear();
            // With no queries the table stays empty and the returned list holds only a message.
            if (theQueries == null || theQueries.size() == 0) {
                loadFailed = true;
                queryNames.add(ConsoleMessageBundleUtils.getString("queriesLoadZero",
                                                                   "There are no Queries defined."));
                return queryNames;
            }

            for (int i = 0; i < theQueries.size(); i++) {
                HashMap aQuery = (HashMap) theQueries.get(i);
                // Names are keys, so two queries with the same name leave only the later one in
                // the table, while the name list holds the name twice.
                queries.put((String) aQuery.get("QUERY_NAME"), aQuery);
                queryNames.add((String) aQuery.get("QUERY_NAME"));
            }
            Object[]sortedList = queryNames.toArray();
            // Arrays.sort orders the names by String natural order, not by collator as the other
            // filters do.
            Arrays.sort(sortedList);
            sorted = new ArrayList(Arrays.asList(sortedList));
            return sorted;
        } catch (ConsoleException e) {
            // Returns null here, since sorted is assigned only on the success path.
            loadFailed = true;
            return sorted;
        }
    }


    /**
     * Only ENTER_BUTTON gets query wording; every other button keeps the parent's text.
     */
    protected String getRadioButtonText(int button)
    {
        if (button == ENTER_BUTTON) {
            return ConsoleMessageBundleUtils.getString("enterQueryTarget",
                                                       "Return anything with a query name that matches one of the listed search criteria:");
        } else {
            return super.getRadioButtonText(button);
        }
    }
}
