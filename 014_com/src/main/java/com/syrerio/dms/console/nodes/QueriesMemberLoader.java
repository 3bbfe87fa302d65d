/*
 * Loads the query list from DMConnection.getQueries and passes it to the inherited
 * updateMembers(Iterator), which builds member nodes for the owning node. Sorting starts as
 * QUERY_NAME ASC. setSortAlgorithm(int, int) turns a column index into a sort string, then clears
 * the rows, shows the loading placeholder and reloads.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class QueriesMemberLoader extends MemberLoaderForParentsOfLeaves {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Indexed by sort column: 0 is QUERY_NAME, 1 is DESCRIPTION and 2 is VIEW_NAME, so column 1
     * descending gives "DESCRIPTION DESC".
     */
    private String[] columnNames = {
            "QUERY_NAME",
            "DESCRIPTION",
            "VIEW_NAME",
    };

    public QueriesMemberLoader(Node n) {
         super(n);
        //arrange for queries to be obtained in alpha order
        setSortAlgorithm("QUERY_NAME ASC");
    }

    public void updateMembers() throws ConsoleException {
        Vector myFilter = null;
        long maxItems = myNode.getMaxItems();
        ArrayList temp  =  getQueries();
        Iterator e = temp.iterator();

        //now update the members
        updateMembers(e);

    }

    public ArrayList getQueries() throws ConsoleException{
        return DMConnection.getQueries();
    }

    public void setSortAlgorithm(int column, int direction) {
        if (direction == Sortable.COLUMN_ASCENDING) {
            setSortAlgorithm(columnNames[column] + " ASC");
        } else if (direction == Sortable.COLUMN_DESCENDING) {
            setSortAlgorithm(columnNames[column] + " DESC");
        }
        // Even when direction is neither ascending nor descending, the previous sort string stays
        // in place but the rows are still cleared and reloaded.
        try {
            myNode.removeAllRows();
            myNode.setupLoadingNode();
            updateMembers();
        } catch (ConsoleException e) {
            // A load failure is shown to the user as a localized message and is not thrown to the
            // caller.
            com.syrerio.dms.console.ConsoleUtils.showMessage(com.syrerio.dms.console.ConsoleUtils.getLocalizedMessageText(e), e);
        }
    }


}
