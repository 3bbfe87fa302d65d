/*
 * Local view of the distribution manager for callers in the same container. Its sixteen methods
 * match DistributionManagerService one for one but throw only TWGAPIException, and the ID arrays
 * are passed by reference instead of being copied.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.WebPackage;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.api.types.JobDistData;

import javax.ejb.EJBLocalObject;

public interface DistributionManagerServiceLocal extends EJBLocalObject {
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public void createPackageDistribution(long packageId, String distributionId, String description)
			throws TWGAPIException;

	public void createJobDistribution(long jobId, String distributionId, String description) throws TWGAPIException;

	public long[] getJobsFromDistributionID(String distributionId) throws TWGAPIException;

	public DevicePackage[] getDevicePackagesFromDistributionID(String distributionId) throws TWGAPIException;

	public WebPackage[] getWebPackagesFromDistributionID(String distributionId) throws TWGAPIException;

	public String getDistributionIDFromJobID(long jobId) throws TWGAPIException;

	public String getDistributionIDFromPackageID(long packageId) throws TWGAPIException;

	/**
	 * The delete methods return an Integer status from DistributionService, while the create
	 * methods return nothing.
	 */
	public Integer deletePackageDistribution(String distributionId) throws TWGAPIException;

	public Integer deleteJobDistribution(String distributionId) throws TWGAPIException;

	/**
	 * Outstanding work can be queried per distribution (DistData) or per device (DeviceDistData),
	 * and both queries take one distribution ID.
	 */
	public DistData[] getOutstandingDistIDs(String distributionId) throws TWGAPIException;

	public DeviceDistData[] getOutstandingDevices(String distributionId) throws TWGAPIException;

	public long[] getJobIdArrayForDistributions(String[] distributionIds) throws TWGAPIException;

	public JobDistData[] getJobDistributions(String[] distributionIds) throws TWGAPIException;

	public DevicePackage[] getDevicePackagesFromDistributionIdArray(String[] distributionIds) throws TWGAPIException;

	public JobDistData getDisDataForJobId(long jobId) throws TWGAPIException;

	/**
	 * Takes no argument; DistributionService decides which IDs count as active.
	 */
	public String[] getActiveDistributions() throws TWGAPIException;

}
