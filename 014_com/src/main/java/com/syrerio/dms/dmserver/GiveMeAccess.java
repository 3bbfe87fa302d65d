package com.syrerio.dms.dmserver;

/**
 * Utility class to provide methods to give the Device Monitor API access to otherwise regulated API calls.
 */

public class GiveMeAccess
{
	private static final String copyrightLong = 
	"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	
	/**
	 * Method to refresh the job cache for this endpoint.
	 *
	 * @param id The Pervasive Device Identifier
	 */
	public static void refreshCacheOfEligibleJobs(PervasiveDeviceID id)
	{
		// Public static pass-throughs let callers outside this package reach the servlet's job API
		// wrapper.
		DeviceManagementServerServlet.getJobAPIWrapper().refreshCacheOfEligibleJobs(id);
	}

	/**
	 * Method to determine if an endpoint has been assigned work
	 * @return boolean : false indicates no work
	 */
	public static boolean workToDo(PervasiveDeviceID id) 
	{
		return DeviceManagementServerServlet.getJobAPIWrapper().workToDo(id);
	}
}
