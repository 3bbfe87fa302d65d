package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Arrays;

public class SoftwaresMemberLoader extends MemberLoaderForParentsOfLeaves {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Six attributes are fetched, more than the three displayed columns.
     */
    String[] attribStringList = {"SW_ID", "SW_NAME", "SW_VERSION", "SW_URL",
            "SW_DESCRIPTION", "SW_TYPE"};

    ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));

    /**
     * setSortAlgorithm(int, int) indexes this array, so columns 0, 1 and 2 can be sorted.
     */
    String[] columnNames = {"SW_NAME", "SW_VERSION", "SW_TYPE"};

    public SoftwaresMemberLoader(Node n) {
        super(n);
        setSortAlgorithm("SW_NAME ASC");
    }

    public void updateMembers() throws ConsoleException {
        ArrayList temp;
        // This is an identity check against the NO_LOAD_FILTER sentinel. In that case an empty
        // list is loaded and no query is made.
        if (myNode.getFilter() == Node.NO_LOAD_FILTER) {
            temp = new ArrayList();
            updateMembers(temp.iterator());
        } else if (myNode.getFilter() != null) {
            ArrayList myFilter = (ArrayList) myNode.getFilter();
            int maxItems = myNode.getMaxItems();

            temp = getSoftwaresData(attribs, myFilter, maxItems);
            updateMembers(temp.iterator());

        } else {
            // With no filter the list also stays empty, so software is only fetched once a filter
            // has been set.
            temp = new ArrayList();
            updateMembers(temp.iterator());
        }
    }

    /*
     * If the data can not be retrieved then throw an Exception @param
     * attr - Attribute array @param where - Filter array @param maxItems -
     * maximum number or items the data can contain @return the array of data
     */
    public ArrayList getSoftwaresData(ArrayList attr, String where, int maxItems)
            throws ConsoleException {
        return (DMConnection.getSoftware(attr, where, maxItems));
    }

    public ArrayList getSoftwaresData(ArrayList attr, ArrayList where,
            int maxItems) throws ConsoleException {
        return (DMConnection.getSoftware(attr, where, maxItems));
    }

    // -----------------------------------------------
    // NAME: setSortAlgorithm
    // FUNCTION: Sets the sorting algorithm for the
    // given column and direction and reloads the rows.
    //
    // -----------------------------------------------
    public void setSortAlgorithm(int column, int direction) {

        // Only 0 (ascending) and 1 (descending) change the sort. Any other direction keeps the
        // current sort but still reloads.
        if (direction == Sortable.COLUMN_ASCENDING)
            setSortAlgorithm(columnNames[column] + " ASC");
        else if (direction == Sortable.COLUMN_DESCENDING)
            setSortAlgorithm(columnNames[column] + " DESC");

        // Rows are cleared and a loading placeholder is shown before the reload. A failure is
        // shown to the user and not rethrown.
        try {
            myNode.removeAllRows();
            myNode.setupLoadingNode();
            updateMembers();
        } catch (ConsoleException e) {
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e);
        }
    }
}
