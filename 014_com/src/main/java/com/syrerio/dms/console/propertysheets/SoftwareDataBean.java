package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.Console;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SoftwareDataBean extends DataBean {

	//Other constants
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * Stays -1 until a stored item is loaded or a new one is created.
	 */
	private long swID = -1;
	HashMap replaceHM = null;

	//SW attributes.
	private String name = "";
	private String description = "";
	private String url = "";
	private String className = "";
	private String version = "";
	private String swType  = "";

    // Validation attributes
    private boolean softwareURLError = false;
    private boolean descriptionError = false;
    private boolean softwareNameError = false;
    private boolean softwareVersionError = false;

	private ArrayList jobClassIDsList = null;

	//Software package parser
	private SoftwareTypePackageParser	swPkgParser = null;

	private String deviceClassNameSaved = "";
	private boolean saveDeviceClass = false;

	public static SoftwareDataBean createNew() throws ConsoleException {
		SoftwareDataBean bean = new SoftwareDataBean();
		bean.init();
		return bean;
	}

	public static SoftwareDataBean createNew(long id) throws ConsoleException {
		SoftwareDataBean bean = new SoftwareDataBean();
		bean.init();
		return bean;
	}

	/**
	 * The id becomes the bean's ID, which loadData() parses back to a number.
	 */
	public static SoftwareDataBean createExisting(long id) throws ConsoleException {
		SoftwareDataBean bean = new SoftwareDataBean(id);
		bean.init();
		return bean;
	}

	private SoftwareDataBean() {}

	/**
	* Constructor is private - we want to force users to create
	* SoftwareDataBeans via the static factory methods in order to
	* enforce that the object is appropriately initialized via init()
	*/
	private SoftwareDataBean(long id) {
		super(String.valueOf(id));
		setSWID(id);
	}

	private void saveDeviceClass()  {
		saveDeviceClass = true;
	}

	/**
	* Used to reset all fields of the bean to their
	* defaults. This method also calls saveOldValues().
	*/
	public void clearData() throws ConsoleException {
		setSoftwareName("");
		setURL("");
		setDescription("");
		setVersion("");
		setSWType("");
		// -1 means the bean refers to no stored item.
		setSWID(-1);
		saveOldValues();
	}


	/**
	* Loads the underlying data that this bean represents,
	* using the id the bean was constructed with.
	*/
	protected void loadData() throws ConsoleException {
		// This bean was constructed with super(id), so getID()
		// will return the id of the item we want to load
		Long IDWeWant;

		try {
		// getID() holds the constructor's id as text; a value like "12a" fails parsing and is
		// reported as a load error.
		IDWeWant = new Long(getID());
		} catch (NumberFormatException e1) {
		throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("aSoftwareLoadError", "Unable to load the software."));
		}

		loadData(IDWeWant);
	}

	private ConsoleData loadData(Long swID) throws ConsoleException {
		String[] attribStringList		= {"SW_ID","SW_NAME", "SW_VERSION","SW_URL","SW_DESCRIPTION","SW_TYPE"};
		ArrayList attribs			= new ArrayList(Arrays.asList(attribStringList));
		HashMap thisSoftware = null;
		// The ID is a Long, so the clause holds only digits, for example "WHERE SW_ID=42".
		String where = "WHERE SW_ID="+swID;
		int maxItems = -1;

		ArrayList vSoft = DMConnection.getSoftware(attribs, where, maxItems);
		// Only the first matching row is used.
		if (vSoft.isEmpty() == false) {
			thisSoftware = (HashMap) vSoft.get(0);
		}
		if (thisSoftware == null) {
			throw new ConsoleException(ConsoleMessageBundleUtils.getString("softwareNotFoundError", "Unable to load the software.  Please refresh the table data and retry."));
		}

		setSoftwareName((String)thisSoftware.get("SW_NAME"));
		// SW_ID must come back as a Long or this cast throws.
		setSWID(((Long)(thisSoftware.get("SW_ID"))).longValue());
		setDescription((String)thisSoftware.get("SW_DESCRIPTION"));
		setVersion((String)thisSoftware.get("SW_VERSION"));
		setURL(((String)thisSoftware.get("SW_URL")));
		setSWType((String)thisSoftware.get("SW_TYPE"));

		saveOldValues();
		return new ConsoleData(thisSoftware,"ConsoleSoftware");
	}

	/**
	* This method is used to make sure that all of the data fields
	* in the bean are valid. If they are not, a ConsoleException is
	* thrown and the matching error flag is set.
	*/
	 public void validateData() throws ConsoleException {

		String fieldName = null;

		// Flags are cleared on every run; checking stops at the first failure, so at most one flag
		// is set.
		softwareURLError 		= false;
		descriptionError 		= false;
		softwareNameError 		= false;
		softwareVersionError 	= false;

		//Make sure there's something in the name.
		if ((getSoftwareName()==null) || ("".equals(getSoftwareName())))
			fieldName = ConsoleMessageBundleUtils.getString("softwarePSnameField", "software name");

		// An empty name throws without setting softwareNameError.
		if (fieldName!=null) {
			String msg = ConsoleMessageBundleUtils.getString("fieldRequired", "The {0} field is a required field.", fieldName);
			throw new ConsoleException(msg);
		}

	try {PSUtils.validateNoAsterisk(url, ConsoleMessageBundleUtils.getString("softwareURL", "URL"));}
	catch (ConsoleException e) { softwareURLError = true; throw e; }

	try {PSUtils.validateURL(url, ConsoleMessageBundleUtils.getString("softwareURL", "URL"));}
	catch (ConsoleException e) { softwareURLError = true; throw e; }

	try {PSUtils.validateNoAsterisk(description, ConsoleMessageBundleUtils.getString("description", "description"));}
	catch (ConsoleException e) { descriptionError = true; throw e; }

	try {PSUtils.validateNoAsterisk(name, ConsoleMessageBundleUtils.getString("softwareName", "software name"));}
	catch (ConsoleException e) { softwareNameError = true; throw e; }

	try {PSUtils.validateNoAsterisk(version, ConsoleMessageBundleUtils.getString("softwareVersion", "version"));}
	catch (ConsoleException e) { softwareVersionError = true; throw e; }

	}

	/**
	 * These keys are the ones saveData() reads when deciding which columns changed.
	 */
	protected void saveOldValues() {
		oldValues.put("DISPLAY_NAME",	getSoftwareName());
		oldValues.put("DESCRIPTION",	getDescription());
		oldValues.put("URL", 			getURL());
		oldValues.put("VERSION",			getVersion());
		oldValues.put("SW_TYPE",		getSWType());
		oldValues.put("ID",				new Long(getSWID()));
	}


	public void saveData() throws ConsoleException {
		HashMap hash;
		Long existingSWID = null;
		String whereList = null;
		int numUpdated = 0;

		if (isExisting()) {
			//We're updating something that already exists.
			hash = new HashMap();

			// Name is compared with equals() here, so it must be non-null before saving an
			// existing item, because its setter keeps null as given.
			if (!getSoftwareName().equals(oldValues.get("DISPLAY_NAME")))
				hash.put("SW_NAME", getSoftwareName());

			if (!getVersion().equals(oldValues.get("VERSION")))
				hash.put("SW_VERSION",	getVersion());

			if (!getDescription().equals(oldValues.get("DESCRIPTION")))
				hash.put("SW_DESCRIPTION",	getDescription());

			//Update the software
			existingSWID = new Long(getSWID());
			swID = existingSWID.longValue();

			whereList= "WHERE SW_ID="+swID;
			// Only name, version and description are compared against the snapshot from
			// saveOldValues(), and only changed ones are sent; an empty map skips the update call.
			if (!hash.isEmpty()) {
				numUpdated = DMConnection.updateSoftware(hash,whereList);

				// Zero rows updated means no row matched the ID, so the user is told it was
				// deleted, but the availability replace and reload below still run.
				if (numUpdated == 0) {
				ConsoleUtils.showInfoMessage(	ConsoleMessageBundleUtils.getString("softDeleted","It appears that the software selected has previously been deleted.  Please use File->Refresh to get the latest data."),
												Console.getMainPanel());
				}
			}

			//If job classes were given, replace the software's
			//availability records with them.
			ArrayList listJCID_HM = new ArrayList();

			ArrayList replaceJCIDs = getJobClassIDsList();
			// A null or empty list leaves the existing availability records untouched.
			if (replaceJCIDs!=null && !replaceJCIDs.isEmpty()) {
				for (int i=0; i<replaceJCIDs.size(); i++) {
					// Each job class needs its own map because the list keeps references; the
					// field ends up holding the last map built.
					replaceHM = new HashMap();
					replaceHM.put("SW_ID",existingSWID);
					replaceHM.put("JOB_CLASS_ID",replaceJCIDs.get(i));
					listJCID_HM.add(replaceHM);
				}
				DMConnection.replaceSoftwareAvailability(listJCID_HM,whereList);
			}


			// Reloading resets the fields and the old-value snapshot from the database, so the
			// next save compares against what was stored. It throws if the row no longer exists.
			ConsoleData thisSoftware = loadData(existingSWID);
			NodeUtils.consoleDataChanged(thisSoftware);
		} else {
			//We're creating a new one.

			//First, let's make a HashMap for the call down to the DB
			HashMap swDataHM = new HashMap();
			swDataHM.put("SW_NAME",getSoftwareName());
			swDataHM.put("SW_VERSION",getVersion());
			swDataHM.put("SW_URL",getURL());
			swDataHM.put("SW_DESCRIPTION",getDescription());
			swDataHM.put("SW_TYPE",getSWType());


			try {
				// Now lets tell the Parser to create the Software.
				Long tmpSWID = getSwPkgParser().createSoftware(swDataHM, getJobClassIDsList());
				swID = tmpSWID.longValue();
				setSWID(swID);
				swDataHM.put("SW_ID",tmpSWID);
				NodeUtils.consoleDataAdded(new ConsoleData(swDataHM,"ConsoleSoftware"));
		   	} catch (DeviceManagementException de) {
				ConsoleUtils.showMessage(	ConsoleMessageBundleUtils.getString("softwareCreateError", "An error occurred while attempting to register the software in the database."), de );
			}
		}
		return;
	}

	protected int getType() {
		return 1;
	}

	public String getSoftwareName() {return name;}
	public long getSWID() {return swID;}
	public String getURL() {return url;}
	public String getDescription() {return description;}
	public String getVersion() {return version;}
	public String getSWType() {return swType;}

	public boolean getSoftwareURLError() 		{ return softwareURLError; }
	public boolean getDescriptionError() 		{ return descriptionError; }
	public boolean getSoftwareNameError() 		{ return softwareNameError; }
	public boolean getSoftwareVersionError() 	{ return softwareVersionError; }

	public void setSoftwareName(String val) 	{ name = val; }
	public void setSWID(long val) 				{ swID = val; }
	public void setURL(String val) 				{ url = val; 	}
	/**
	 * Null is stored as "" so the update comparison in saveData() never dereferences a null
	 * description.
	 */
	public void setDescription(String val) 		{ if (val==null) description = "";
													else description = val;	}
	public void setVersion(String val) 			{ if (val==null) version = "";
													else version = val;	}
	public void setSWType(String typ)			{ swType = typ; }

	public ArrayList getJobClassIDsList() 		{ return jobClassIDsList;}

	public void setJobClassIDsList(ArrayList theJobClassIdsList)	{
		jobClassIDsList = theJobClassIdsList;
	}

	public SoftwareTypePackageParser getSwPkgParser() 		{ return swPkgParser;}

	public void setSwPkgParser(SoftwareTypePackageParser theSwPkgParser) { swPkgParser = theSwPkgParser; }
}
