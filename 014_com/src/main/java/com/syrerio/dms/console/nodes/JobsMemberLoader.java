/*
 * Loads job records for a Jobs node through DMConnection.getJobs and hands them to the inherited
 * updateMembers(Iterator). The node's filter decides what is fetched: the NO_LOAD_FILTER marker or
 * a null filter gives an empty update, otherwise a copy of the filter list is sent as the where
 * clause with the node's item limit. The sort order is held as a string such as "JOB_ID DESC", and
 * changing it clears the node's rows and loads again.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Arrays;

public class JobsMemberLoader extends MemberLoaderForParentsOfLeaves {

  private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * Attributes requested from the server; TARGET_DEVCLASS_ID is fetched though no column of Jobs
   * shows it.
   */
  String[] attribStringList = {"JOB_ID", "JOB_TYPE", "JOB_DESCRIPTION", "JOB_STATUS", "TARGET_DEVCLASS_ID"};
  ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));
  String[] columnNames = { "JOB_ID", "JOB_STATUS", "JOB_TYPE", "JOB_DESCRIPTION" };


  public JobsMemberLoader(Node n) {
    super(n);
    setSortAlgorithm("JOB_ID ASC");
  }


  public void updateMembers() throws ConsoleException {
    // The marker is compared by identity and, like a null filter below, leads to an update with an
    // empty list instead of a server call.
    if (myNode.getFilter() == Node.NO_LOAD_FILTER) {
      ArrayList temp = new ArrayList();
      updateMembers(temp.iterator());
      return;
    }
    if (myNode.getFilter() != null) {
      // The list is cloned so that changes the call makes to the list itself do not reach the
      // filter the node holds.
      ArrayList myFilter = (ArrayList)((ArrayList)myNode.getFilter()).clone();
      int maxItems = myNode.getMaxItems();
      ArrayList temp = getJobsData(attribs, myFilter, maxItems);
      updateMembers(temp.iterator());
    } else {
      ArrayList temp = new ArrayList();
      updateMembers(temp.iterator());
    }
  }


  public ArrayList getJobsData(ArrayList where, int maxItems) throws ConsoleException {
    return getJobsData(attribs, where, maxItems);
  }


  private ArrayList getJobsData(ArrayList attr, ArrayList where, int maxItems) throws ConsoleException{

    return DMConnection.getJobs(attr, where, maxItems);
  }


  /** direction 0 sorts ascending, 1 sorts descending */
  public void setSortAlgorithm(int column, int direction) {
		// Column 1 with COLUMN_DESCENDING gives "JOB_STATUS DESC"; any other direction value keeps
		// the previous sort but still clears and reloads, and a ConsoleException from that reload
		// is shown as a message instead of being thrown.
		if (direction == Sortable.COLUMN_ASCENDING)
			setSortAlgorithm(columnNames[column] + " ASC");
		else if (direction == Sortable.COLUMN_DESCENDING)
			setSortAlgorithm(columnNames[column] + " DESC");
    try {
      myNode.removeAllRows();
      myNode.setupLoadingNode();
      updateMembers();
    } catch (ConsoleException e) {
      ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e);
    }

	}

}
