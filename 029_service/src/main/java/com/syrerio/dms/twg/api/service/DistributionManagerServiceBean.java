/*
 * Session bean that carries out the distribution manager views, remote and local. Every business
 * method passes its arguments unchanged to the DistributionService method of the same name and
 * returns what that method returns, so results, nulls and TWGAPIException all come from the
 * superclass. No method declares RemoteException; the container supplies remote handling for calls
 * made through DistributionManagerService. The lifecycle callbacks are empty, so apart from the
 * session context the bean keeps no state of its own.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.DistributionService;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.WebPackage;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.api.types.JobDistData;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class DistributionManagerServiceBean extends DistributionService implements SessionBean {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Set by the container in setSessionContext before ejbCreate; only getSessionContext reads it
	 * here.
	 */
	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext mySessionCtx) {
		this.mySessionCtx = mySessionCtx;
	}

	/**
	 * No setup is needed; this no-argument method is what create() on both home interfaces leads
	 * to.
	 */
	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	/**
	 * There is nothing to release or restore on passivation, since the bean holds only the
	 * container-supplied context.
	 */
	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * The bean does not implement the view interfaces in Java; the container matches their methods
	 * to these by name and signature, so a signature change here must also be made in both view
	 * interfaces and in DistributionService.
	 */
	public void createJobDistribution(long jobId, String distributionId, String description) throws TWGAPIException {
		super.createJobDistribution(jobId, distributionId, description);
	}

	public void createPackageDistribution(long packageId, String distributionId, String description)
			throws TWGAPIException {
		super.createPackageDistribution(packageId, distributionId, description);
	}

	public Integer deleteJobDistribution(String distributionId) throws TWGAPIException {
		return super.deleteJobDistribution(distributionId);
	}

	public Integer deletePackageDistribution(String distributionId) throws TWGAPIException {
		return super.deletePackageDistribution(distributionId);
	}

	public DevicePackage[] getDevicePackagesFromDistributionID(String distributionId) throws TWGAPIException {
		return super.getDevicePackagesFromDistributionID(distributionId);
	}

	/**
	 * The ID array is passed straight through, so what happens for a null or empty array is
	 * decided by DistributionService.
	 */
	public DevicePackage[] getDevicePackagesFromDistributionIdArray(String[] distributionIds) throws TWGAPIException {
		return super.getDevicePackagesFromDistributionIdArray(distributionIds);
	}

	public String getDistributionIDFromJobID(long jobId) throws TWGAPIException {
		return super.getDistributionIDFromJobID(jobId);
	}

	public String getDistributionIDFromPackageID(long packageId) throws TWGAPIException {
		return super.getDistributionIDFromPackageID(packageId);
	}

	public JobDistData[] getJobDistributions(String[] distributionIds) throws TWGAPIException {
		return super.getJobDistributions(distributionIds);
	}

	public long[] getJobIdArrayForDistributions(String[] distributionIds) throws TWGAPIException {
		return super.getJobIdArrayForDistributions(distributionIds);
	}

	public long[] getJobsFromDistributionID(String distributionId) throws TWGAPIException {
		return super.getJobsFromDistributionID(distributionId);
	}

	public DeviceDistData[] getOutstandingDevices(String distributionId) throws TWGAPIException {
		return super.getOutstandingDevices(distributionId);
	}

	public DistData[] getOutstandingDistIDs(String distributionId) throws TWGAPIException {
		return super.getOutstandingDistIDs(distributionId);
	}

	public WebPackage[] getWebPackagesFromDistributionID(String distributionId) throws TWGAPIException {
		return super.getWebPackagesFromDistributionID(distributionId);
	}

	public JobDistData getDisDataForJobId(long jobId) throws TWGAPIException {
		return super.getDisDataForJobId(jobId);

	}

	public String[] getActiveDistributions() throws TWGAPIException {
		return super.getActiveDistributions();

	}
}
