/*
 * Creates device jobs and controls them as a group through a distribution ID. create builds a Job,
 * submits it to the job manager, and reads the job ID and any rejected device names from the
 * returned XML element. It then stores the TWG-side parameters under that job ID and links the job
 * ID to the distribution ID. cancel, delete and activate look up every job ID recorded for a
 * distribution and act on each one, throwing JobDoesNotExistException when there are none. Service
 * and lookup failures come back wrapped in ProxyException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.service.DeviceJobManagerService;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.api.service.JobManagerService;
import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.api.service.TWGManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JobProxy {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n"
			+ "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Set by the constructor and fetched again at the start of cancel, delete and activate, so
	 * those calls replace the shared instance.
	 */
	protected JobManagerService jobService = null;

	public JobProxy() throws ProxyException {
		try {
			jobService = ManagementServiceFactory.getJobManagerService();
		} catch (BeansException e) {
			throw new ProxyException(e);
		}
	}

	/* convert an ArrayList to a sring array */
	protected String[] arrayListToStringArray(ArrayList list) {
		// Every element must be a String or the cast fails; an empty list gives an empty array.
		String ret[] = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			ret[i] = (String) list.get(i);
		return ret;
	}

	/* create a job without naming the invalid devices */
	public void create(
		String jobType,
		String deviceClassName,
		String deviceName,
		GregorianCalendar activationTime,
		GregorianCalendar expirationTime,
		String distributionID,
		String jobParmName,
		int jobPriority,
		HashMap jobParms)
		throws ProxyException {
		// Wraps the single name in a one-element array so the array overload does all the work.
		String deviceNames[] = { deviceName };
		String failedDevice[] = null;
		failedDevice =
			create(
				jobType,
				deviceClassName,
				deviceNames,
				activationTime,
				expirationTime,
				distributionID,
				jobParmName,
				jobPriority,
				jobParms);

		// The array overload has already created the job and recorded its distribution before it
		// returns, so this exception does not undo them.
		if (failedDevice.length > 0)
			throw new ProxyException(
				jobType
					+ " job creation for device "
					+ deviceName
					+ "has failed.");
	}

	/* create a job with the option to specify the receiving devices.     */
	/* The method will return the names of the invalid devices            */
	public String[] create(
			String jobType, 
			String deviceType, 
			String jobResources[], 
			GregorianCalendar jobActivationTime, 
			GregorianCalendar jobExpirationTime,
		    String distributionID, 
		    String jobParmsName, 
		    int jobPriority, 
		    HashMap jobParmsMap)
	throws ProxyException {
		/* Parse the job parameters and convert to a twg job parameters */
		TwgJobParameters imagePushParms = new TwgJobParameters(jobType, jobParmsMap);
		long deviceId = 0;
		long jobId = 0;

		/* create the job */
		Job newJob = new Job();
		newJob.setJobType(jobType);
		newJob.setDeviceClassName(deviceType);
		newJob.setJobPriority(jobPriority);
		newJob.setActivationTime(jobActivationTime);

		newJob.setExpirationTime(jobExpirationTime);
		
		// SendNotification is optional; when the map has no such key, the job keeps whatever its
		// default is.
		String sendNotification = (String)jobParmsMap.get("SendNotification");
		if (sendNotification != null) {
			newJob.setSendNotification(sendNotification);
		}

		// One part of the converted parameters travels with the job itself; the TWG part can only
		// be stored once a job ID exists.
		newJob.setJobParmsMap(imagePushParms.getDmsJobParams());

		try {
			// The services are fetched inside the try block, so a BeansException here is wrapped
			// by the catch-all below.
			DistributionManagerService dmProxy = ManagementServiceFactory.getDistributionManagerService();
			TWGManagerService twgProxy = ManagementServiceFactory.getTwgManagerService();

			/* assign the job and save the job parameters */
			newJob.setDeviceNamesForJob(jobResources);
			// The returned element carries a JOB_ID, plus an INVALID_DEVICES list for names the
			// job manager rejected rather than failing on.
			Element rootDoc = jobService.createJobWithValidTargets(newJob);
			// getJobId returns -1 when the element has no JOB_ID, which is the only failure signal
			// checked here.
			jobId = getJobId(rootDoc);
			/* If jobId==-1 then create job failed */
			if (jobId == -1)
				throw new ProxyException(jobType + " job creation has failed.");
			String[] invalidDevices = getFailedDeviceNames(rootDoc);

			// Runs after creation because the parameters are keyed by the new job ID.
			twgProxy.insertJobParameters(
					jobId, imagePushParms.getTwgJobParams());

			/* Save the job id under the distributionID */
			dmProxy.createJobDistribution(
				jobId,
				distributionID,
				jobParmsName);

			// Empty when every device name was accepted, never null.
			return invalidDevices;
		}
		catch (Exception e) {
			// Also catches the ProxyException thrown above for a missing job ID, so the caller
			// then receives it wrapped in another ProxyException.
			throw new ProxyException(e);
		}
	}

	/* cancel all jobs of a distribution */
	public void cancel(String distributionID)
		throws ProxyException, JobDoesNotExistException {
		DistributionManagerService dmProxy = null;
		try {
			dmProxy = ManagementServiceFactory.getDistributionManagerService();
			jobService = ManagementServiceFactory.getJobManagerService();
		}
		catch (BeansException e) {
			throw new ProxyException(e);
		}

		try {
			long[] existingJobs = null;
			existingJobs =
				dmProxy.getJobsFromDistributionID(distributionID);

			// A null result from the lookup would throw here and reach the caller as a
			// ProxyException through the generic catch.
			if (Array.getLength(existingJobs) == 0)
				throw new JobDoesNotExistException();

			for (int i = 0; i < Array.getLength(existingJobs); i++) {
				// A failure partway through ends the loop, and the jobs already cancelled stay
				// cancelled.
				jobService.cancelJob(existingJobs[i]);
			}
		}
		catch (JobDoesNotExistException e) {
			// Rethrown as is, so the generic catch below does not wrap it in a ProxyException.
			throw e;
		}
		catch (Exception e) {
			throw new ProxyException(e);
		}
	}

	/* delete all jobs of a distribution and their parameters */
	public void delete(String distributionID)
		throws ProxyException, JobDoesNotExistException {
		DistributionManagerService dmProxy = null;
		TWGManagerService twgProxy = null;
		try {
			dmProxy = ManagementServiceFactory.getDistributionManagerService();
			twgProxy = ManagementServiceFactory.getTwgManagerService();
			jobService = ManagementServiceFactory.getJobManagerService();
		}
		catch (BeansException e) {
			throw new ProxyException(e);
		}

		try {
			long[] existingJobs = null;
			existingJobs =
				dmProxy.getJobsFromDistributionID(distributionID);

			if (Array.getLength(existingJobs) == 0)
				throw new JobDoesNotExistException();

			for (int i = 0; i < Array.getLength(existingJobs); i++) {
				// Each job is deleted before its TWG parameters. A failure stops the loop, leaving
				// earlier jobs fully removed and later ones untouched.
				jobService.deleteJob(existingJobs[i]);
				twgProxy.deleteJobParameters(existingJobs[i]);
			}
		}
		catch (JobDoesNotExistException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ProxyException(e);
		}
	}

	/* activate all jobs of a distribution now */
	public void activate(String distributionID)
		throws ProxyException, JobDoesNotExistException 
    {
		DistributionManagerService dmProxy = null;
		try {
			dmProxy = ManagementServiceFactory.getDistributionManagerService();
			jobService  = ManagementServiceFactory.getJobManagerService();
		}
		catch (BeansException e) {
			throw new ProxyException(e);
		}
		try {
			/* get all jobs corresponding to this distributionID */
			long[] existingJobs = null;
			existingJobs = dmProxy.getJobsFromDistributionID(distributionID);

			if (Array.getLength(existingJobs) == 0)
				throw new JobDoesNotExistException();

                	/* assign activation date = current time for all jobs corresponding to distributionID */

			for (int i = 0; i < Array.getLength(existingJobs); i++) {
				Job existingJob = jobService.getJob(existingJobs[i]);
				// A fresh calendar is built for each job, so the activation times can differ by
				// the time each update takes.
				Calendar activationTime = new GregorianCalendar();
				activationTime.setTime(new Date(System.currentTimeMillis()));
				existingJob.setActivationTime(activationTime);
				// The job is read, changed and written back, so only the activation time changes.
				jobService.updateJob(existingJob);
			}
		}
		catch (JobDoesNotExistException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ProxyException(e);
		}
	}

	/* assign the job to each of the specified devices */
	protected String[] assignJobToDevices(	
			long jobId, 
			String deviceType, 
			String resourceNames[]) 
	{
		// Unlike getDeviceIdByName, one bad name does not abort the whole call.
		Tracer t = Tracer.getTracer(this, "assignJobToDevices");

		ArrayList invalidDeviceNames = new ArrayList();
		for (int i = 0; i < Array.getLength(resourceNames); i++) {
			try {
				assignJobToDevice(jobId, deviceType, resourceNames[i]);
			} 
			catch (ProxyException e) {
				/* One of the targets is not valid */
				t.debug("Unable to assign job for device " , resourceNames[i]);
				t.exception(e);
				// The rejected name is collected and the loop goes on with the remaining devices.
				invalidDeviceNames.add(resourceNames[i]);
			}
		}
		// For example, names {a, b, c} where only b fails give {b}.
		return arrayListToStringArray(invalidDeviceNames);
	}

	/* resolve the device names into device ID's */
	protected long[] getDeviceIdByName(String deviceType, String resourceNames[])
		throws ProxyException {
		long devID[];
		// IDs follow the order of the names. Any failed lookup aborts the whole resolution with a
		// ProxyException.
		devID = new long[resourceNames.length];
		DeviceManagerService deviceProxy = null;
		try {
			deviceProxy = ManagementServiceFactory.getDeviceManagerService();
			for (int i = 0; i < resourceNames.length; i++) {
				devID[i] =
					deviceProxy
						.getDeviceFromName(resourceNames[i], deviceType)
						.getDeviceID();
			}
		}
		catch (Exception e) {
			throw new ProxyException(e);
		}

		return devID;
	}

	protected void assignJobToDevice(
					long jobId, 
					String deviceType, 
					String resourceName
	) throws ProxyException {
		DeviceJobManagerService djProxy = null;
		DeviceManagerService deviceProxy = null;
		try {
			deviceProxy = ManagementServiceFactory.getDeviceManagerService();
			djProxy = ManagementServiceFactory.getDeviceJobManagerService();
		} 
		catch (BeansException e) {
			throw new ProxyException(e);
		}
		ArrayList invalidDeviceNames = new ArrayList();
		try {
			// Resolves the name to a device ID for the given device type, then links the job to
			// that device.
			djProxy.createDeviceJob(
				jobId, deviceProxy.getDeviceFromName(resourceName, deviceType).getDeviceID());
		}
		catch (Exception e) {
			throw new ProxyException(e);
		}
	}

	protected DevicePackage[] getDevicePackagesFromTmeProfile(String tmeProfileName)
		throws ProxyException {
		PackagePushManagerService pushProxie = null;

		DevicePackage devicePackage[] = null;
    // Checked before any service is fetched, so a missing profile name fails fast with this
    // message.
    if (tmeProfileName == null)
		  throw new ProxyException("A TmeProfileName job parameter must be specified!");

		try {
			pushProxie =
				ManagementServiceFactory.getPackagePushManagerService();
		}
		catch (BeansException e1) {
			throw new ProxyException(e1);
		}

		try {
			/* Get the device packages of this profile */
			devicePackage =
				pushProxie.getDevicePackageFromProfile(tmeProfileName);
		} 
		catch (Exception e) {
			throw new ProxyException(e);
		}
		return devicePackage;
	}

	/**
	  * Get the Devices names that failed under the rootDoc element
	  * @param rootDoc
	  * @return the device names that failed
	  */
	private String[] getFailedDeviceNames(Element rootDoc) {
		Element invalidTok = null;
		String[] failedDev = null;
		// Only the first INVALID_DEVICES element is used, and its DEVICE_NAME children are found
		// at any depth below it.
		NodeList list = rootDoc.getElementsByTagName("INVALID_DEVICES");
		invalidTok = (Element) list.item(0);
		if (invalidTok != null) {
			NodeList values =
				invalidTok.getElementsByTagName("DEVICE_NAME");
			if (values != null && values.getLength() > 0) {
				failedDev = new String[values.getLength()];
				for (int i = 0; i < values.getLength(); i++)
					failedDev[i] =
						values.item(i).getFirstChild().getNodeValue();
			} else
				failedDev = new String[0];
		} else
			failedDev = new String[0];
		// For
		// <INVALID_DEVICES><DEVICE_NAME>a</DEVICE_NAME><DEVICE_NAME>b</DEVICE_NAME></INVALID_DEVICES>
		// this returns {a, b}; with no list or no names it returns an empty array.
		return failedDev;
	}

	/**
	  * Get the Job ID associated to the rootDoc element
	  * @param rootDoc
	  * @return the job id, or -1 if there is none
	  */
	private long getJobId(Element rootDoc) {
		long jobId = -1;
		Node jobIDTok = null;
		NodeList list = rootDoc.getElementsByTagName("JOB_ID");
		// Only the first JOB_ID element counts.
		jobIDTok = (Element) list.item(0);
		if (jobIDTok != null) {
			// Text "1234" gives 1234. Non-numeric text throws NumberFormatException, which
			// create's catch-all turns into a ProxyException.
			jobId =
				Long
					.parseLong(
						jobIDTok.getFirstChild().getNodeValue());
		}
		return jobId;
	}

}
