package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ServersMemberLoader extends MemberLoaderForParentsOfLeaves {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * DMS_ID is fetched with the two displayed attributes even though it has no column.
     */
    private String[] attribStringList = {"DMS_ID", "DMS_HOSTNAME",
            "PORT_NUMBER"};

    ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));

    /**
     * Indexed by the column passed to setSortAlgorithm(int, int), so it must keep the display
     * order of Servers.headings.
     */
    String[] columnNames = {"DMS_HOSTNAME", "PORT_NUMBER"};

    public ServersMemberLoader(Node n) {
        super(n);
        setSortAlgorithm("DMS_HOSTNAME ASC");
    }

    public void updateMembers() throws ConsoleException {
        // There is no filter, so every server is requested, up to the node's maximum item count.
        ArrayList myFilter = null;
        int maxItems = myNode.getMaxItems();

        ArrayList temp = getServersData(attribs, myFilter, maxItems);
        Iterator e = temp.iterator();
        updateMembers(e);
    }

    /*
     * If the data can not be retrieved then throw an Exception @param
     * attr - Attribute array @param where - Filter array @param maxItems -
     * maximum number or items the data can contain @return the array of data
     */
    private ArrayList getServersData(ArrayList attr, ArrayList where,
            int maxItems) throws ConsoleException {
        return (DMConnection.getServers(attr, where, maxItems));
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

        // Rows are cleared and a loading placeholder is shown before the query. A failure is shown
        // to the user and not rethrown.
        try {
            myNode.removeAllRows();
            myNode.setupLoadingNode();
            updateMembers();
        } catch (ConsoleException e) {
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e);
        }
    }
}
