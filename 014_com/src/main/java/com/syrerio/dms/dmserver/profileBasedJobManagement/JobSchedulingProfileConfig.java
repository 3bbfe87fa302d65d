package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the job scheduling profile of a device class from the JOB_PROFILE table: whether
 * there is one, whether it is enabled, and the job delay policies it describes. The
 * profile XML is stored in JOB_PROFILE, continued in JOB_PROFILE_2 to JOB_PROFILE_4, with
 * the position of its DTD reference in DTD_INDEX.
 */
public class JobSchedulingProfileConfig {

	private static final String copyright = "\n\n(C) Copyright Sample Vendor Ltd 2000, 2002\n\n";

	private static final String[] PROFILE_COLUMNS = { "JOB_PROFILE", "JOB_PROFILE_2", "JOB_PROFILE_3", "JOB_PROFILE_4" };

	// the JOB_PROFILE row last read, and the device class it belongs to
	private String rowDeviceClass = null;
	private HashMap row = null;

	public JobSchedulingProfileConfig() {
	}

	/**
	 * @return true if the device class has a JOB_PROFILE row holding a profile
	 */
	public boolean isProfilePresent(String deviceClassName) throws DMAPIException {
		HashMap rec = getProfileRow(deviceClassName);
		return rec != null && getProfileText(rec).length() > 0;
	}

	/**
	 * @return true if the profile of the device class is enabled (JOB_PROFILE_ENABLED is 'T')
	 */
	public boolean isProfileEnabled(String deviceClassName) throws DMAPIException {
		HashMap rec = getProfileRow(deviceClassName);
		if (rec == null)
			return false;
		String enabled = (String) rec.get("JOB_PROFILE_ENABLED");
		return enabled != null && enabled.trim().equalsIgnoreCase("T");
	}

	/**
	 * Parses the profile of the device class.
	 *
	 * @return the JobDelayPolicy objects of the profile, in document order; null if the device
	 *         class has no profile or the profile doesn't parse
	 */
	public ArrayList getJobProfileJobDelayPolicy(String deviceClassName) throws DMAPIException {
		HashMap rec = getProfileRow(deviceClassName);
		if (rec == null)
			return null;
		String profile = getProfileText(rec);
		if (profile.length() == 0)
			return null;
		Number dtdIndex = (Number) rec.get("DTD_INDEX");
		JobSchedulingProfileParser parser =
			new JobSchedulingProfileParser(profile, dtdIndex == null ? -1 : dtdIndex.intValue());
		if (!parser.parse()) {
			DMRASTraceLogger.debug(this, "getJobProfileJobDelayPolicy", DMRASConstants.COMP_DMSERVER,
				"job scheduling profile of " + deviceClassName + " not valid: " + parser.getErrorMessage());
			return null;
		}
		return parser.getParseDataJobDelayPolicies();
	}

	private HashMap getProfileRow(String deviceClassName) throws DMAPIException {
		if (deviceClassName == null)
			return null;
		if (!deviceClassName.equals(rowDeviceClass)) {
			row = null;
			rowDeviceClass = null;
			long deviceClassID = DM_Object.getDeviceClassID(deviceClassName);
			if (deviceClassID != -1) {
				ArrayList selection = new ArrayList();
				selection.add("JOB_PROFILE_ENABLED");
				selection.add("DTD_INDEX");
				for (int i = 0; i < PROFILE_COLUMNS.length; i++)
					selection.add(PROFILE_COLUMNS[i]);
				ArrayList results = DM_API.read("JOB_PROFILE", selection, "WHERE DEVICE_CLASS_ID=" + deviceClassID, null, 1);
				if (results != null && results.size() > 0)
					row = (HashMap) results.get(0);
			}
			rowDeviceClass = deviceClassName;
		}
		return row;
	}

	/**
	 * The profile columns joined in order, each trimmed, up to the first empty one.
	 */
	private static String getProfileText(HashMap rec) {
		StringBuffer profile = new StringBuffer();
		for (int i = 0; i < PROFILE_COLUMNS.length; i++) {
			String part = (String) rec.get(PROFILE_COLUMNS[i]);
			if (part == null || part.trim().length() == 0)
				break;
			profile.append(part.trim());
		}
		return profile.toString();
	}
}
