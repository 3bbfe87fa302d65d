/*
 * Remote view of the distribution manager bean, which links distribution IDs with job IDs and
 * package IDs and answers lookups in both directions. A client creates a distribution for a job or
 * a package, then looks up the jobs or the device and web packages by distribution ID, or the ID
 * from a job or package, and removes it with the matching delete method. Every call reaches
 * DistributionManagerServiceBean, which forwards it to DistributionService.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.WebPackage;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.api.types.JobDistData;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface DistributionManagerService extends EJBObject {
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Returns nothing; a failure reaches the caller only as TWGAPIException, or as RemoteException
	 * when the remote call itself fails.
	 */
	public void createPackageDistribution(long packageId, String distributionId, String description)
			throws TWGAPIException, RemoteException;

	public void createJobDistribution(long jobId, String distributionId, String description) throws TWGAPIException,
			RemoteException;

	public long[] getJobsFromDistributionID(String distributionId) throws TWGAPIException, RemoteException;

	public DevicePackage[] getDevicePackagesFromDistributionID(String distributionId) throws TWGAPIException,
			RemoteException;

	public WebPackage[] getWebPackagesFromDistributionID(String distributionId) throws TWGAPIException, RemoteException;

	public String getDistributionIDFromJobID(long jobId) throws TWGAPIException, RemoteException;

	public String getDistributionIDFromPackageID(long packageId) throws TWGAPIException, RemoteException;

	public Integer deletePackageDistribution(String distributionId) throws TWGAPIException, RemoteException;

	public Integer deleteJobDistribution(String distributionId) throws TWGAPIException, RemoteException;

	public DistData[] getOutstandingDistIDs(String distributionId) throws TWGAPIException, RemoteException;

	public DeviceDistData[] getOutstandingDevices(String distributionId) throws TWGAPIException, RemoteException;

	/**
	 * The array forms take several distribution IDs in one remote round trip instead of one call
	 * per ID.
	 */
	public long[] getJobIdArrayForDistributions(String[] distributionIds) throws TWGAPIException, RemoteException;

	public JobDistData[] getJobDistributions(String[] distributionIds) throws TWGAPIException, RemoteException;

	public DevicePackage[] getDevicePackagesFromDistributionIdArray(String[] distributionIds) throws TWGAPIException,
			RemoteException;

	/**
	 * Returns a single JobDistData for one job, where getJobDistributions works from distribution
	 * IDs.
	 */
	public JobDistData getDisDataForJobId(long jobId) throws TWGAPIException, RemoteException;

	public String[] getActiveDistributions() throws TWGAPIException, RemoteException;

}
