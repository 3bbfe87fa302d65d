package com.syrerio.dms.console.propertysheets.jobparms;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used internally to store the information about the tabs in a job template
 */
public class TabEntry extends TemplateEntry {
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private ArrayList parms;
	private ArrayList parmGroups = new ArrayList();
	private ArrayList storedParmGroups = null;

	/**
	 * The map is shared, not copied; getters read it on every call, so later changes to it show
	 * through.
	 */
	public TabEntry(HashMap myDBHash) {
		super(myDBHash);
	}
	
	/**
	 * The tab label doubles as the ID, so two tabs with the same label share an ID.
	 */
	public String getID() {
		return (String) dbHash.get("TAB_LABEL");	
	}
	
	public String getLabelDefaultText() {
		return (String) dbHash.get("TAB_LABEL");	
	}

	// set the list of all the parm groups. This corresponds to all the parms listed in the tab
	// split into multiple groups when the tab can have multiple instances
	public void setParmGroups(ArrayList myParmGroups) {
		parmGroups = myParmGroups;
	}
	
	// get the list of parm groups
	public ArrayList getParmGroups() {
		return parmGroups;	
	}

	// get the stored list of parm groups
	public ArrayList getStoredParmGroups() {
		// Each call builds a fresh reversed list, e.g. groups [A, B, C] give [C, B, A]. The groups
		// themselves are shared, not copied.
		storedParmGroups = new ArrayList();
		ArrayList temp = (ArrayList) parmGroups.clone();
		// now add them to the array list backwards
		for (int j = temp.size() - 1; j >= 0; j--)
			storedParmGroups.add(temp.get(j));
		return storedParmGroups;
	}
			
	// get the specific parm group
	public ArrayList getParmGroup(int myIndex) {
		return (ArrayList) parmGroups.get(myIndex);	
	}
	
	// remove the specific parm group
	public void removeParmGroup(int myIndex) {
		parmGroups.remove(myIndex);
	}
	
	// remove all of the specific parm groups
	public void removeParmGroups(ArrayList myGroups) {
     	// ArrayList.removeAll matches by equals, so any group with equal contents is removed, not
     	// only the same instance.
     	parmGroups.removeAll(myGroups);
	}
	
	// add a new parm group to the end of the array list
	public void addToParmGroups(ArrayList myParms) {
		parmGroups.add(myParms);	
	}

	// add a new parm group at specific location
	public void addParmGroup(ArrayList myParms, int myIndex) {
		parmGroups.add(myIndex, myParms);	
	}

	// update the parmlist and add the entire list as a parm group to parmGroups
	public void updateParmList(ArrayList myParms) {
		// parms and the newly added last group are the same list object, so later changes to one
		// show in the other.
		parms = myParms;
		addToParmGroups(parms);
	}
	
	// set the parm list	
	public void setParmList(ArrayList myParms) {
		parms = myParms;
	}

	// get the parm list	
	public ArrayList getParmList() {
		return parms;
	}
	
	// check if tab supports multiple instances
	public boolean supportsMultiInstance() {
		// A missing value counts as true; any value other than exactly "T" counts as false.
		String rule = (String)dbHash.get("SUPPORTS_MULTI_INSTANCE");
		if (rule == null)
			return true;
		else
			return (rule.equals("T"));
	}

	// check if the order of parms matters (for multiple instances)
	public boolean orderMatters() {
		// Same rule as supportsMultiInstance: missing means true, and otherwise only "T" is true.
		String rule = (String)dbHash.get("ORDER_MATTERS");
		if (rule == null)
			return true;
		else
			return (rule.equals("T"));
	}
}
