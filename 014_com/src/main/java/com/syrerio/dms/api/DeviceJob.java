/*
 * Holds one job as seen from one device: which job and device are involved, the job's status, and
 * the last completion result and next run. Both dates are kept as java.util.Date. Paired Calendar
 * accessors convert to and from those same two fields, so a value set through either form can be
 * read back through the other.
 */
package com.syrerio.dms.api;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * DeviceJob class conveys information about a device-job relationship.
 */
public class DeviceJob 
{
 private final static String copyrightLong = "" +
            "\n\n(C) Copyright Sample Vendor Inc 2000, 2002\n\n";

	/**
	 * jobID and deviceID are primitive longs and read 0 until they are set; all other fields start
	 * as null.
	 */
	long jobID;	
	String jobType;
	String deviceClassName;
	long deviceID;
	String deviceName;
	String jobStatus;
	String lastCompletionStatus;
	String completionMessage;
	/**
	 * Only these two Date fields are stored; the Calendar accessors below have no fields of their
	 * own.
	 */
	Date nextJobRunDate;
	Date lastCompletionDate;
	String deviceOwner;
	String jobDescription;

	public void setJobID(long job_id) {
		this.jobID = job_id;
	}

	public long getJobID() {
		return jobID;
	}

	public void setJobType(String job_type) {
		this.jobType = job_type;
	}

	public String getJobType() {
		return jobType;
	}

	public void setDeviceClassName(String device_class_name) {
		this.deviceClassName = device_class_name;
	}

	public String getDeviceClassName() {
		return deviceClassName;
	}

	public void setDeviceID(long device_id) {
		this.deviceID = device_id;
	}

	public long getDeviceID() {
		return deviceID;
	}

	public void setDeviceName(String device_name) {
		this.deviceName = device_name;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setJobStatus(String job_status) {
		this.jobStatus = job_status;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public void setLastCompletionStatus(String last_completion_status) {
		this.lastCompletionStatus = last_completion_status;
	}

	public String getLastCompletionStatus() {
		return lastCompletionStatus;
	}

	public void setCompletionMessage(String completion_message) {
		this.completionMessage = completion_message;
	}

	public String getCompletionMessage() {
		return completionMessage;
	}

	public void setNextJobRunDate(Date next_job_run) {
		this.nextJobRunDate = next_job_run;
	}
	
	public Date getNextJobRunDate() {
		return nextJobRunDate;
	}

	public void setLastCompletionDate(Date last_completion_date) {
		this.lastCompletionDate = last_completion_date;
	}

	public Date getLastCompletionDate() {
		return lastCompletionDate;
	}

	/**
	 * Calendar forms of the two dates (the form the web services send); they read and write
	 * the same dates.
	 */
	public void setNextJobRunTime(Calendar next_job_run) {
		// Only the instant is kept. The Calendar's time zone and locale are lost, and a null
		// Calendar clears the date.
		this.nextJobRunDate = (next_job_run == null) ? null : next_job_run.getTime();
	}

	public Calendar getNextJobRunTime() {
		return toCalendar(nextJobRunDate);
	}

	public void setLastCompletionTime(Calendar last_completion_time) {
		this.lastCompletionDate = (last_completion_time == null) ? null : last_completion_time.getTime();
	}

	public Calendar getLastCompletionTime() {
		return toCalendar(lastCompletionDate);
	}

	/**
	 * Builds a new GregorianCalendar in the JVM's default time zone and locale on every call.
	 * Editing the returned Calendar therefore does not change the stored date; a null date gives
	 * null.
	 */
	private static Calendar toCalendar(Date date) {
		if (date == null) return null;
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		return cal;
	}

	public void setDeviceOwner(String device_owner) {
		this.deviceOwner = device_owner;
	}

	public String getDeviceOwner() {
		return deviceOwner;
	}

	public void setJobDescription(String job_description) {
		this.jobDescription = job_description;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	/**
	 * deviceOwner and jobDescription are not printed, and the dates print through Date.toString in
	 * the default time zone.
	 */
	public String toString() {

		StringBuffer stb = new StringBuffer();

		stb.append("DeviceJob: ");
		stb.append(" jobID - ").append(jobID);
		stb.append(" jobType - ").append(jobType);
		stb.append(" deviceClassName - ").append(deviceClassName);
		stb.append(" deviceID - ").append(deviceID);
		stb.append(" deviceName - ").append(deviceName);
		stb.append(" jobStatus - ").append(jobStatus);
		stb.append(" lastCompletionStatus - ").append(lastCompletionStatus);
		stb.append(" completionMessage - ").append(completionMessage);
		stb.append(" nextJobRunDate - ").append(nextJobRunDate);
		stb.append(" lastCompletionDate - ").append(lastCompletionDate);

		return stb.toString();
	}
}
