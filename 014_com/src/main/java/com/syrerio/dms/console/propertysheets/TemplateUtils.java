package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.propertysheets.jobparms.DateParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.IndexComparer;
import com.syrerio.dms.console.propertysheets.jobparms.IntegerParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.JPUtils;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.console.propertysheets.jobparms.Translator;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

public class TemplateUtils {

	private static final String copyrightLong =
		"\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * given an array of rows (maps) holding both tabs and parameters, 
	 * return an array of tabEntry objects, which includes the parameter data
	 * that THIS target (dcName) knows about.
	 * This may be null.
	 * @param dbData, ArrayList of maps (EACH map represents 1 table row)
	 * holding both Tab rows and parameter rows, may be null.
	 * @param dcName, String, which target device class is being used?
	 * @param jobType, String, ONE of the 'known types' that a job could be
	 * i.e. "Install Software", this should be 'null' for doing template for
	 * devices rather than really a 'job'
	 * @param translator Translator, a class which encapsulates the 
	 * logic of how to translate from database labels to language-specific
	 *  labels
	 * @param target TargettingInfo, object for which we are searching for parameter values
	 * @return tabs, ArrayList of populated tabEntry objects
	 * @throws ConsoleException should be caught and handled 
	 */

	public static ArrayList getTemplate(
		ArrayList dbData,
		String dcName,
		String jobType,
		Translator translator,
		TargettingInfo target)
		throws ConsoleException {

		// Null or empty input returns null, not an empty list.
		if (dbData != null && dbData.size() > 0) {
			HashMap item;
			//split the rows into Tabs and parms:
			ArrayList dbTabs=new ArrayList();
			ArrayList dbParms=new ArrayList();
			for (int i=0;i<dbData.size();i++){
				item=(HashMap)dbData.get(i);
				// Only rows whose TYPE is exactly "Tab" are tabs. Every other row, including one
				// with no TYPE, is treated as a parm.
				String type=(String)item.get("TYPE");
				if ("Tab".equals(type))
					dbTabs.add(item);
				else
					dbParms.add(item);
			}
			//build the tabList
			ArrayList tabs = buildTabList(dbTabs);
			//build the parmList & match back up to tabLabel
			HashMap temp =
				buildHashOfParmLists(
					dbParms,
					dcName,
					jobType,
					translator,
					target);
			/* 
			 * now look at the ordered list of tabs and match up their
			 * parms (using the tab_label)
			 */

			Iterator iterator=temp.keySet().iterator();
			// Parms whose tab ID matches no tab are logged and dropped. Tabs with no parms keep
			// whatever parm list TabEntry starts with.
			while (iterator.hasNext()){
				String tabID=(String)iterator.next();
				TabEntry tab = JPUtils.findTab(tabID, tabs);
				if (tab != null) {
					ArrayList parmList = (ArrayList) temp.get(tabID);
					tab.setParmList(parmList); /* could be null */
				} else {
					DMRASTraceLogger.debug(
						"com.syrerio.dms.console.propertysheets"
							+ "TemplateUtils",
						"getTemplate",
						DMRASConstants.COMP_CONSOLE,
						"Warning -- there was at least one parm for tab \""
							+ tabID
							+ "\" that doesn't exist.");
				}
			}
			return tabs;

		}
		return null;
	}

	// sort the tab rows and turn them into an arrayList of tabEntry objects.

	private static ArrayList buildTabList(ArrayList dbTabs) {
		ArrayList dbSortedTabs=SortedArrayList.sortArrayList(dbTabs,0,new IndexComparer());
 
		ArrayList tabs = new ArrayList(); // want to return tabs
		//For tabs, there aren't any dependencies:
		for (int i = 0; i < dbSortedTabs.size(); i++) {
			TabEntry tab = new TabEntry((HashMap) dbSortedTabs.get(i));
			tabs.add(tab);
		}
		return tabs;
	}

	/**
	 * returns a HashMap from tab ID to an ArrayList of ParmEntry obj for that tab
	 * @param dbParms, list of parameter HashMaps returned from backend
	 * @param dcName, which target device to do the search against
	 * @return a HashMap from tab ID to an ArrayList of ParmEntry obj
	 */
	private static HashMap buildHashOfParmLists(
		ArrayList dbParms,
		String dcName,
		String jobType,
		Translator translator,
		TargettingInfo target)
		throws ConsoleException {
		// need to sort this list by dependson(index), 
		// This makes sure that Yes/No and choices dependencies work 
		// correctly.
		ArrayList sortedParmList =
			SortedArrayList.sortArrayList(dbParms, 0, new IndexComparer());
		// remember which ones have choices so that we
		// can pre-load the class stubs!!!
		ArrayList neededClasses = new ArrayList();
		// map between tabs and a list of parms for the tab
		HashMap temp = new HashMap();
		
		for (int i = 0; i < sortedParmList.size(); i++) {
			
			HashMap item = (HashMap) sortedParmList.get(i);
			String tabID =
				(String) item.get("TAB_LABEL");
			
			// Parms without TAB_LABEL are logged and skipped. They are identified by PARM_KEY for
			// device templates (null jobType) and by ATTRIBUTE_NAME for jobs.
			if (tabID == null) {
				String idConstant;
				if (jobType == null) {
					idConstant =
						"PARM_KEY";
				} else {
					idConstant =
						"ATTRIBUTE_NAME";
				} 
				String logMsg =
					"Parameter with "
						+ idConstant
						+ "="
						+ item.get(idConstant)
						+ " doesn't have a tab";
				DMRASTraceLogger.debug(
					"com.syrerio.dms.console.propertysheets"
						+ "TemplateUtils",
					"buildHashOfParmLists",
					DMRASConstants.COMP_CONSOLE,
					logMsg);
			} else {
				//else the tablabel wasn't null, and we can continue
				ArrayList parmList = (ArrayList) temp.get(tabID);
				// The tab's list is created even when getParmEntry then returns null, so that tab
				// gets an empty list.
				if (parmList == null) {
					parmList = new ArrayList();
					temp.put(tabID, parmList);
				}
				
				/*
				 * This may return a null parmEntry:
				 */
				ParmEntry parmEntry =
					JPUtils.getParmEntry(
						item,
						translator,
						dcName,
						jobType,
						target);
				if (parmEntry != null) {
					parmList.add(parmEntry);
					// A null jobType means a device template, so the entry is flagged as a device
					// property.
					if (jobType == null){
						parmEntry.setIsDeviceProperties(true);
					}
					else{
						parmEntry.setIsDeviceProperties(false);
					}
				}
				//if this is a 'choices parm' be sure to remember the class
				//name.  This is a bit easier than checking the whole table twice
				if (JPUtils.hasChoicesClass(item)) {
					String className =
						(String) item.get("PARM_JAVA_CLASS");
					neededClasses.add(className);
					
				}
			}
		} /* end FOR */
		
		if (neededClasses.size() > 0) {
			//autoload into cache the choiceClasses that will be needed either
			// for editing or the view page.
			ConsoleClassLoader.getConsoleClassLoader().loadClassList(
				neededClasses);
		}
		
		return temp;
		
	}

	/**
	 * take a given template (list of tabs that contain parms) and 
	 * load all the data from a HashMap 
	 * @param data, HashMap where key=parmID and THAT key will lookup a
	 * parm value.  Everything is to be a string for this purpose
	 * @param template, ArrayList that has all parms (already bound to tabs
	 * @throws ConsoleException any messages from this should be displayed to
	 * the users.
	 */
	public static ArrayList loadDataIntoTemplate(
		HashMap data,
		ArrayList template)
		throws ConsoleException {

		// A null template or null data returns the template unchanged.
		if (template == null || data == null) {
			return template;
		}

		for (int i = 0; i < template.size(); i++) {
			TabEntry tab = (TabEntry) template.get(i);
			ArrayList parms = tab.getParmList(); /* could be null */
			if (parms == null)
				continue;
			for (int j = 0; j < parms.size(); j++) {
				ParmEntry parm = (ParmEntry) parms.get(j);
				if (parm.getID() == null)
					continue; // non-real parm here
				String parmValue = (String) data.get(parm.getID());
				if (parmValue == null) {
					// no value for this parm, skip it
					continue;
				}

				// Values that do not parse are skipped, so the parm keeps its previous value.
				if (parm instanceof IntegerParmEntry) {
					try {
						parm.setDataValue(new Integer(parmValue));
					} catch (NumberFormatException x) {
						//skip this data
					}
				} else {
					if (parm instanceof DateParmEntry) {
						try //the hashMap holds 'sql' times in 'milliseconds'
							{
							// The string holds epoch milliseconds, e.g. "86400000" becomes one day
							// after 1970-01-01 UTC.
							long ms = Long.parseLong(parmValue);
							parm.setDataValue(new java.util.Date(ms));
						} catch (NumberFormatException x) {
							//skip this data
						}
					} else { /* else anything else is a String */
						parm.setDataValue(parmValue);
					}
				}

			}
		}
		return template;
	}

	/**
	 * Build the HashMap of objects to store into tables.<br>
	 * The key is the parm ID; parms in any group after the first get
	 * the group number and '#' put in front of their key (i.e. 2#param1).
	 * Values are stored as Strings. Parms whose value is unchanged from
	 * originalValues are left out.
	 * @throws ConsoleException wherever the convertion to a string failed.
	 */
	public static HashMap getDataToSave(ArrayList templateWithData)
		throws ConsoleException {
		// With an empty map every original value is null, so only parms whose value is null or ""
		// are left out.
		return getDataToSave(
			templateWithData,
			new HashMap());
	}
	public static HashMap getDataToSave(ArrayList templateWithData, HashMap originalValues)
		throws ConsoleException {

		HashMap dataToSave = new HashMap();

		String key = new String(); /** may or may not be a step number **/

		if (templateWithData != null) {
			for (int i = 0; i < templateWithData.size(); i++) {
				TabEntry tab = (TabEntry) templateWithData.get(i);
				ArrayList parmGroups = tab.getParmGroups();
				if (parmGroups.size() > 0) {
					for (int groupCount = 0; groupCount < parmGroups.size(); groupCount++) {
						ArrayList parms = (ArrayList) parmGroups.get(groupCount);
						if (parms == null)
							continue;
						for (int j = 0; j < parms.size(); j++) {
							ParmEntry parm = (ParmEntry) parms.get(j);
							Object parmValue = parm.getDataValue();

							//This check is for a dependency parm being updated
							if (parm.getID() == null)
								continue;

							key = parm.getID();
							// The comparison uses the unprefixed parm ID, so originalValues must
							// be keyed by plain ID.
							if (originalValues != null)
								if (shouldRemoveParm(parmValue, originalValues.get(key), parm))
									continue; //don't save it
							
							// Groups are zero-based and the first group gets no prefix. Index 2
							// with ID "param1" gives "3#param1". IDs that already contain '#' are
							// not prefixed again.
							if (groupCount > 0 && key.indexOf("#") == -1) {
								key = new String((groupCount + 1) + "#" + key);
							}
							//force these to be stored as strings.
							if (parmValue == null
								|| parmValue instanceof String) {
								dataToSave.put(key, parmValue);
							} else {
								if (parmValue instanceof Integer) {
									dataToSave.put(
										key,
										parmValue.toString());
								} else {
									// Values that are not a String, Integer or Date are not saved.
									if (parmValue instanceof java.util.Date) {
										//The SQL date is in millseconds:
										long ms =
											((java.util.Date) parmValue)
												.getTime();
										dataToSave.put(
											key,
											Long.toString(ms));
									}
								}
							}
						}
					}
				}
			}
			return dataToSave;
		}
		return dataToSave;
	}

	public static HashMap getDeviceDataToSave(ArrayList templateWithData)
			throws ConsoleException {
		return getDeviceDataToSave(
			templateWithData,
			new HashMap());
	}

	/**
	 * Same rules as getDataToSave, but reads the flat parm list with no group prefix.
	 */
	public static HashMap getDeviceDataToSave(
			ArrayList templateWithData, HashMap originalValues)
			throws ConsoleException {

		HashMap dataToSave = new HashMap();
		
		String key = new String();

		if (templateWithData != null) {
			for (int i = 0; i < templateWithData.size(); i++) {
				TabEntry tab = (TabEntry) templateWithData.get(i);
				ArrayList parms = tab.getParmList();
				if (parms != null) {
					for (int j = 0; j < parms.size(); j++) {
						ParmEntry parm = (ParmEntry) parms.get(j);
						Object parmValue = parm.getDataValue();

						//This check is for a dependency parm being updated
						if (parm.getID() == null)
							continue;

						key = parm.getID();
						if (originalValues != null)
							if (shouldRemoveParm(parmValue, originalValues.get(key), parm))
								continue; //don't save it
						
						//force these to be stored as strings.
						if (parmValue == null || parmValue instanceof String) {
							dataToSave.put(key, parmValue);
						} else {
							if (parmValue instanceof Integer) {
								dataToSave.put(key, parmValue.toString());
							} else {
								if (parmValue instanceof java.util.Date) {
									//The SQL date is in millseconds:
									long ms =
											((java.util.Date) parmValue).getTime();
									dataToSave.put(key, Long.toString(ms));
								}
							}
						}
					}
				}
			}
			return dataToSave;
		}
		return dataToSave;
	}

	// remove all "dynamic" pages from the wizard
	public static void removeAllDynamicPages(Wizard wizard) {
		int count = wizard.getNumPanels();
		// i advances only when nothing is removed, because removing a panel shifts the later ones
		// down one index. count shrinks to match.
		for (int i = 0; i < count;) {
			if(wizard.getPanel(i) instanceof DynamicPage) {
				wizard.remove(wizard.getPanel(i),i);
				count--;
			} else {
				i++;
			}
		}
	}

	// add a dynamic page just before the last page of the wizard
	public static void addDynamicPage(WizardPanel page, Wizard wizard) {
		// add the panel to the wizard
		wizard.addPanel(page, wizard.getNumPanels() - 1);
		// Inserting at getNumPanels() - 1 keeps the last page last; with 4 panels the new page
		// goes to index 3.
		wizard.listenToPanel(page);
		wizard.validate();
	}

	// reset all parm values: dates to the current time, everything else to ""
	public static void clearOutData(
			ArrayList templateWithData) {
			if (templateWithData != null) {
			for (int i = 0; i < templateWithData.size(); i++) {
			TabEntry tab = (TabEntry) templateWithData.get(i);
			ArrayList parms = tab.getParmList();
			if (parms != null) {
			for (int j = 0; j < parms.size(); j++) {
				ParmEntry parm = (ParmEntry) parms.get(j);
				if (parm instanceof DateParmEntry) {
					try {
						// Dates reset to the current time, everything else to "". A rejected value
						// is logged and the parm is left as it was.
						parm.setDataValue(new GregorianCalendar());
					} catch (ConsoleException x) {
						DMRASTraceLogger.debug(
							"com.syrerio.dms.console.propertysheets"
								+ "TemplateUtils",
							"clearOutData",
							DMRASConstants.COMP_CONSOLE,
							"This was an invalid date value"
								+ " for parmID="
								+ parm.getID()
								+ " ??");
					}
				} else {
					try {
						parm.setDataValue("");
					} catch (ConsoleException x) {
						DMRASTraceLogger.debug(
							"com.syrerio.dms.console.propertysheets"
								+ "TemplateUtils",
							"clearOutData",
							DMRASConstants.COMP_CONSOLE,
							"This was an invalid string value"
								+ " for parmID="
								+ parm.getID()
								+ " ??");
					}
				}
			}
			}
		}
		}
	}
	
	/**
	 * True when nothing changed. Null and "" count as equal. An unchanged non-empty value is still
	 * saved for object-identifier parms.
	 */
	private static boolean shouldRemoveParm(Object newValue, Object oldValue, ParmEntry parm) {
		return (newValue == null && oldValue == null) ||
			(newValue == null && oldValue.equals("")) ||
			(newValue != null && newValue.equals("") && oldValue == null) ||
			(newValue != null && newValue.equals(oldValue) && parm.isObjectIdentifier() == false);
	}


}
