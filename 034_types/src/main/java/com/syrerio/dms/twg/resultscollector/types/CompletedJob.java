/*
 * Builds a record of one finished job from a DMSEvent. It reads the EventType and JobId slots,
 * then asks the distribution, job, TWG and device-job manager services (through
 * ManagementServiceFactory) for the rest. Job type, parameters, device data, completion status and
 * the localized message are filled only when distribution data exists for the job id. Otherwise
 * they keep their initial null or -1 values. Service exceptions are wrapped in
 * ResultsCollectorException, and the setters let callers fill or change any field afterwards.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.TWGNLSConstants;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;

public class CompletedJob implements TWGNLSConstants {

	public static final String COPYRIGHT = "\n\n" +
		"Licensed Materials - Property of Acme Soft \n" +
		"<Leonardo program number> \n" +
		"(C)Copyright Acme Soft 2004, 2005 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Soft.\n\n";

	public static final String _TWG_JOB_EXPIRATION_EVENT = "JobExpirationEvent";

	private String eventType;
	private long jobId = -1;
	private String jobType = null;
	private String jobCompletionStatus = null;
	private HashMap jobParameters = null;
	private HashMap twgJobParameters = null;
	private long deviceId = -1;
	private String deviceName = null;
	private String deviceOwnerName = null;
	private String deviceClassName = null;
	private String deviceLocalAddress = null;
	private String applicationName = null;
	private String distributionId = null;

	private String message = null;

	public CompletedJob() {
		super();
	}

	public CompletedJob(DMSEvent event) throws ResultsCollectorException {
		this(-1, event);
	}

	/**
	 * A negative deviceId means the caller has none, which is what the one-argument constructor
	 * passes; the device id is then taken from the event. The JobId slot must hold a Long, because
	 * it is cast and unboxed without a check.
	 */
	public CompletedJob(long deviceId, DMSEvent event) throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "Init", 4);

		eventType = (String)event.getSlotValue("EventType");
		jobId = ((Long)event.getSlotValue("JobId")).longValue();
		Job job = null;
		Object tmp1 = null;

		DistData disData;

		try {
			// A null result means the job belongs to no distribution, and every later lookup is
			// skipped.
			disData = ManagementServiceFactory.getDistributionManagerService().getDisDataForJobId(jobId);
			if (disData != null) {
				applicationName = disData.getApplicationName();
				distributionId = disData.getDistributionID();

				job = ManagementServiceFactory.getJobManagerService().getJob(jobId);
				jobType = job.getJobType();

				twgJobParameters = ManagementServiceFactory.getTwgManagerService().getJobParameters(jobId);
				// Missing maps are replaced by empty ones so that setJobParameter,
				// setTwgJobParameter and the clear methods can work on them.
				if (twgJobParameters == null) {
					twgJobParameters = new HashMap();
				}

				jobParameters = job.getJobParmsMap();
				if (jobParameters == null) {
					jobParameters = new HashMap();
				}
			} else {
				applicationName = null;
				distributionId = null;
			}
		} catch (RemoteException e) {
			throw new ResultsCollectorException(e);
		} catch (BeansException e) {
			throw new ResultsCollectorException(e);
		} catch (DeviceManagerException e) {
			throw new ResultsCollectorException(e);
		} catch (TWGAPIException e) {
			throw new ResultsCollectorException(e);
		}

		if (disData != null) {
			if (deviceId < 0) {
                // If the event has no DeviceId slot, this yields -1 and the device job is still
                // looked up with that id.
                this.deviceId = getDeviceIdFromEvent(event);
			} else {
				this.deviceId = deviceId;
			}

			DeviceJob devJob = null;
			try {
				devJob = ManagementServiceFactory.getDeviceJobManagerService().getDeviceJob(jobId, this.deviceId);

				deviceName = devJob.getDeviceName();
				deviceClassName = devJob.getDeviceClassName();
				deviceOwnerName = devJob.getDeviceOwner();

				String eventJobCompStatus = (String)event.getSlotValue("JobCompletionStatus");
				// job is non-null here because both blocks run only when disData was found.
				String jobJobCompStatus = job.getJobStatus();
				String deviceJobJobCompStatus = devJob.getLastCompletionStatus();

				tracer.debug("Event->jobCompStatus=", eventJobCompStatus);
				tracer.debug("deviceJob->jobCompStatus=", deviceJobJobCompStatus);
				tracer.debug("job->jobCompStatus=", jobJobCompStatus);

				// Without a status in the event the overall job status is used
				if (eventJobCompStatus == null) {
					jobCompletionStatus = jobJobCompStatus;
				} else {
					// The event's status only chooses this branch; its own text is not stored, and
					// the device job's last completion status is used instead.
					jobCompletionStatus = deviceJobJobCompStatus;
				}

				// Besides returning the text, buildMessage also sets deviceLocalAddress.
				message = buildMessage(eventType, deviceName, deviceClassName, jobType, jobCompletionStatus);
			} catch (RemoteException e) {
				throw new ResultsCollectorException(e);
			} catch (BeansException e) {
				throw new ResultsCollectorException(e);
			} catch (DeviceManagerException e) {
				throw new ResultsCollectorException(e);
			}
		}

		tracer.exit();
	}

	/**
	 * Works on the live map that getJobParameters hands out, so holders of that reference see it
	 * emptied. The map is non-null only after a constructor found distribution data, or after
	 * setJobParameters.
	 */
	public void clearJobParameter() {
		jobParameters.clear();
	}

	public void clearTwgJobParameter() {
		twgJobParameters.clear();
	}

	public long getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceOwnerName() {
		return deviceOwnerName;
	}

	public String getDeviceClassName() {
		return deviceClassName;
	}

	public String getJobCompletionStatus() {
		return jobCompletionStatus;
	}

	public long getJobId() {
		return jobId;
	}

	public String getJobType() {
		return jobType;
	}

	/**
	 * Returns the stored map itself, not a copy.
	 */
	public HashMap getJobParameters() {
		return jobParameters;
	}

	public HashMap getTwgJobParameters() {
		return twgJobParameters;
	}

	public String getDeviceLocalAddress() {
		return deviceLocalAddress;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getDistributionId() {
		return distributionId;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Writes this.deviceId as well as returning it, so the caller's assignment stores the same
	 * value again.
	 */
	private long getDeviceIdFromEvent(DMSEvent event) {
		Object oDeviceId = event.getSlotValue("DeviceId");
		if (oDeviceId != null) {
			this.deviceId = ((Long)oDeviceId).longValue();
		} else {
			this.deviceId = -1;
		}

		return this.deviceId;
	}

	/**
	 * deviceLocalAddress becomes "class:name", for example "Server" and "host1" give
	 * "Server:host1", and a null part is appended as "null". Job type and that address are the two
	 * message arguments. OK maps to the success text, either FAILED value to the failure text,
	 * CANCELED and EXPIRED to their own texts, and any other status to "N/A". A null status leaves
	 * the current message field unchanged and returns it.
	 */
	private String buildMessage(String eventType, String devName, String devClass, String jobType, String jobComplStatus) {
		MessageCatalog msgCat = new MessageCatalog("twgMsgs", Locale.getDefault());
		StringBuffer sb = new StringBuffer();
		sb.append(devClass).append(":").append(devName);
		deviceLocalAddress = sb.toString();
		Object[] args = {jobType, deviceLocalAddress};
		if (jobComplStatus != null) {
			if (jobComplStatus.equals("OK")) {
				message = msgCat.getMessage("JobSuccessfullMessage", args);
			} else if (jobComplStatus.equals("FAILED_RETRY") || jobComplStatus.equals("FAILED_NO_RETRY")) {
				message = msgCat.getMessage("JobFailedMessage", args);
			} else if (jobComplStatus.equals("CANCELED")) {
				message = msgCat.getMessage("JobCancelledMessage", args);
			} else if (jobComplStatus.equals("EXPIRED")) {
				message = msgCat.getMessage("JobExpiredMessage", args);
			} else {
				message = "N/A";
			}
		}

		return message;
	}

	/**
	 * Order is job id, job type, completion status, device id, message.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("completedJob={");
		sb.append(jobId).append(", ").append(jobType).append(", ").append(jobCompletionStatus).append(", ").append(deviceId).append(", ").append(message).append("}");

		return sb.toString();
	}

	public void setApplicationName(java.lang.String applicationName) {
		this.applicationName = applicationName;
	}
	public void setJobParameter(String name, Object value) {
		jobParameters.put(name, value);
	}
	public void setTwgJobParameter(String name, Object value) {
		twgJobParameters.put(name, value);
	}
	public void setDeviceClassName(java.lang.String deviceClassName) {
		this.deviceClassName = deviceClassName;
	}
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceName(java.lang.String deviceName) {
		this.deviceName = deviceName;
	}
	public void setDeviceOwnerName(java.lang.String deviceOwnerName) {
		this.deviceOwnerName = deviceOwnerName;
	}
	public void setDistributionId(java.lang.String distributionId) {
		this.distributionId = distributionId;
	}
	public void setJobCompletionStatus(java.lang.String jobCompletionStatus) {
		this.jobCompletionStatus = jobCompletionStatus;
	}
	public void setJobId(long jobId) {
		this.jobId = jobId;
	}
	public void setJobParameters(java.util.HashMap jobParameters) {
		this.jobParameters = jobParameters;
	}
	public void setJobType(java.lang.String jobType) {
		this.jobType = jobType;
	}
	public void setMessage(java.lang.String message) {
		this.message = message;
	}
	public void setTwgJobParameters(java.util.HashMap twgJobParameters) {
		this.twgJobParameters = twgJobParameters;
	}

	/**
	 * Blanks the job-specific fields to empty strings and a job id of -1, while device data,
	 * application name and parameters are kept.
	 */
	public void formatToUnsolicited() {
		distributionId = "";
		message = "";
		jobId = -1;
		jobType = "";
	}
}
