/*
 * Shows the owner group names fetched from DMConnection in sorted order, as an optional-list
 * filter on the GROUP_NAME column. reloadGroups fetches them again. When the fetch fails or finds
 * no groups, the list holds a single message entry, the selections are cleared and the control is
 * disabled. The setEnabled override then keeps it disabled until a later reload succeeds.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * OwnerGroupFilter lets the user filter on owner group names.
 */

public class OwnerGroupFilter extends FilterOptionalList {

	private static final String copyrightLong =
		"\n\n"
			+ "(C) Copyright IBM Corp 2000, 2002"
			+ "\n\n";

	/**
	 * True after a failed or empty fetch; setEnabled ANDs it away.
	 */
	private boolean loadFailed = false;
	// Table of queries
	private Hashtable queries = new Hashtable();

	public OwnerGroupFilter() {
		super(ConsoleMessageBundleUtils.getString("jobFilterOwnerGroup", "Owner Group"), "GROUP_NAME");
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled && !loadFailed);
	}
	
	/**
	 * A disabled list is first re-enabled through FilterUtils with its saved selections, and the
	 * loadFailed flag is cleared before the fetch.
	 */
	public void reloadGroups() {
		loadFailed = false;
		boolean wasEnabled = list.isEnabled();
		if (!wasEnabled) {
			FilterUtils.enableList(listSelections, list);
		}
		ArrayList sorted = getGroupNames();
		// On failure the selections are cleared and saved before the message entry replaces the
		// list contents.
		if (loadFailed) {
			reset();
			saveValues();
			setEnabled (false);
		} 
		// reloadList returns the selections to keep for the new contents.
		listSelections = FilterUtils.reloadList(list, sorted, listSelections);
		if (loadFailed) {
			listSelections = FilterUtils.disableList(list);
		} else {
			setEnabled(true);
		}
		
		// Listeners are notified on success and on failure alike.
		firePropertyChanges();
	}

	private ArrayList getGroupNames() {
  
	   // Get the group names.
	   Object[] sorted = null;
	   ArrayList groupList = null;
	   try {
		  groupList = DMConnection.getGroups();
		  sorted = groupList.toArray();
		  Arrays.sort(sorted);
	   } catch (ConsoleException e) {
		loadFailed = true;
	   }
	   ArrayList sortedGroups;
	   // For example, groups ["b","a"] give ["a","b"]. A failed fetch leaves groupList null, so it
	   // takes the same one-entry message path as an empty result.
	   if ((groupList != null) && !groupList.isEmpty()) {
		sortedGroups = new ArrayList(Arrays.asList(sorted)); 
	   } else {
	   	sortedGroups = new ArrayList();
		sortedGroups.add(
			ConsoleMessageBundleUtils.getString("groupsLoadZero", "There are no groups defined."));
		loadFailed = true;
	   }
	   return sortedGroups; 
	}
	
	protected String getRadioButtonText(int button) {
			// Only ENTER_BUTTON gets group-specific text; every other button keeps the inherited
			// text.
			if (button == ENTER_BUTTON) {
					  return ConsoleMessageBundleUtils.getString(
								"enterGroupTarget",
								"Return anything with an owner group name that matches one of the listed search criteria:");
			 } else {
			 	return super.getRadioButtonText(button);
			 }
	}

}
