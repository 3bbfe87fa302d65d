/*
 * Holds one job's settings as plain properties for a submit-job request or response; the setters
 * store what they are given, without copying or checks. The three dates also have Calendar
 * accessors that convert on every call. Job parameters are held either as a Hashtable or as a
 * HashMap. The two setters and getJobParmsMap keep at most one of the two forms non-null. toString
 * renders most fields for tracing.
 */
package com.syrerio.dms.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Wrapper of job information/parameters for Submit Job request/response
 * 
 */

public class Job implements Serializable {
    
    /**
     * Fields have package access, so code in com.syrerio.dms.api can read and write them directly,
     * bypassing the parameter-form handling in the accessors. Unset numbers read 0 and unset
     * objects read null.
     */
    long jobID;
    
    String jobType;

    String deviceClassName;

    Date activationDate;

    Date expirationDate;

    Date submittedDate;

    Query query = null;

    String queryCriteria;

    String jobDescription;

    int jobPriority;

    String jobStatus;

    String jobIntervalUnit;

    int jobInterval;

    String jobTargetScope;

    long[] devicesForJob;

    String sendNotification;
    
    /**
     * At most one of jobParms and jobParmsMap is non-null after any setter or getJobParmsMap call.
     */
    Hashtable jobParms;

    String deviceGroupName;
    Query connectionQuery = null;
    String connectionQueryCriteria;
    String[] deviceNamesForJob;
    HashMap jobParmsMap;

    public Job() {
    }
    
    public void setJobID(long job_id){
    	jobID = job_id;
    }
    
    public long getJobID(){
    	return jobID;
    }
    
    public void setJobType(String job_type){
    	jobType = job_type;
    }
    
    public String getJobType(){
    	return jobType;
    }
    
    public void setDeviceClassName(String device_class_name){
    	deviceClassName = device_class_name;
    }
    
    public String getDeviceClassName(){
    	return deviceClassName;
    }
    
    /**
     * The Date is stored by reference, so a caller who later changes it also changes this job's
     * date.
     */
    public void setActivationDate(Date activation_date){
    	activationDate = activation_date;
    }
    
    public Date getActivationDate(){
    	return activationDate;
    }
    
    public void setExpirationDate(Date expiration_date){
    	expirationDate = expiration_date;
    }
    
    public Date getExpirationDate(){
    	return expirationDate;
    }
    
    public void setSubmittedDate(Date submitted_date){
    	submittedDate = submitted_date;
    }
    
    public Date getSubmittedDate(){
    	return submittedDate;
    }
    
    public void setQuery(Query query_parm){
    	query = query_parm;
    }
    
    public Query getQuery(){
    	return query;
    }
    
    public void setQueryCriteria(String query_criteria){
    	queryCriteria = query_criteria;
    }
    
    public String getQueryCriteria(){
    	return queryCriteria;
    }
    
    public void setJobDescription(String job_description){
    	jobDescription = job_description;
    }
    
    public String getJobDescription(){
    	return jobDescription;
    }
    
    public void setJobPriority(int job_priority){
    	jobPriority = job_priority;
    }
    
    public int getJobPriority(){
    	return jobPriority;
    }
    
    public void setJobStatus(String job_status){
    	jobStatus = job_status;
    }
    
    public String getJobStatus(){
    	return jobStatus;
    }
    
    public void setJobIntervalUnit(String job_interval_unit){
    	jobIntervalUnit = job_interval_unit;
    }
    
    public String getJobIntervalUnit(){
    	return jobIntervalUnit;
    }
    
    public void setJobInterval(int job_interval){
    	jobInterval = job_interval;
    }
    
    public int getJobInterval(){
    	return jobInterval;
    }
    
    public void setJobTargetScope(String job_target_scope){
    	jobTargetScope = job_target_scope;
    }
    
    public String getJobTargetScope(){
    	return jobTargetScope;
    }
    
    /**
     * The array is stored as passed, so later changes to it by the caller show through this job
     * and its toString.
     */
    public void setDevicesForJob(long[] deviceList){
    	devicesForJob = deviceList;
    }
    
    public long[] getDevicesForJob(){
    	return devicesForJob;
    }
    
    public void setSendNotification(String send_notification){
    	sendNotification = send_notification;
    }
    
    public String getSendNotification(){
    	return sendNotification;
    }
    
    /**
     * The Hashtable is shared with the caller in the same way; no copy is made. Parameters given
     * through setJobParmsMap are returned as a new Hashtable.
     */
    public void setJobParms(Hashtable job_parms){
    	jobParms = job_parms;
    	// Clearing the map makes this table the only parameter form, so a map set earlier no
    	// longer takes precedence in getJobParms.
    	jobParmsMap = null;
    }
    
    public Hashtable getJobParms(){
    	// With the map form present, each call builds a fresh Hashtable, so edits to the returned
    	// table do not reach the job. For example, the map {a=1, b=null} returns {a=1}.
    	if (jobParmsMap != null) return toHashtable(jobParmsMap);
    	return jobParms;
    }
    
    public void setDeviceGroupName(String group_name){
    	deviceGroupName = group_name;
    }
    
    public String getDeviceGroupName(){
    	return deviceGroupName;
    }
    /**
     * Calendar forms of the three dates (the form the web services send); they read and write
     * the same dates as the Date forms.
     */
    public void setActivationTime(Calendar activation_time){
    	// Only the instant is kept; the calendar's time zone is not stored, and the Calendar
    	// getters rebuild it in the JVM default zone.
    	activationDate = (activation_time == null) ? null : activation_time.getTime();
    }
    public Calendar getActivationTime(){
    	return toCalendar(activationDate);
    }
    public void setExpirationTime(Calendar expiration_time){
    	expirationDate = (expiration_time == null) ? null : expiration_time.getTime();
    }
    public Calendar getExpirationTime(){
    	return toCalendar(expirationDate);
    }
    public void setSubmittedTime(Calendar submitted_time){
    	submittedDate = (submitted_time == null) ? null : submitted_time.getTime();
    }
    public Calendar getSubmittedTime(){
    	return toCalendar(submittedDate);
    }
    /**
     * A new calendar is built on each call, so changing the returned calendar leaves the stored
     * Date unchanged.
     */
    private static Calendar toCalendar(Date date){
    	if (date == null) return null;
    	Calendar cal = new GregorianCalendar();
    	cal.setTime(date);
    	return cal;
    }
    public void setConnectionQuery(Query query_parm){
    	connectionQuery = query_parm;
    }
    public Query getConnectionQuery(){
    	return connectionQuery;
    }
    public void setConnectionQueryCriteria(String query_criteria){
    	connectionQueryCriteria = query_criteria;
    }
    public String getConnectionQueryCriteria(){
    	return connectionQueryCriteria;
    }
    public void setDeviceNamesForJob(String[] deviceNames){
    	deviceNamesForJob = deviceNames;
    }
    public String[] getDeviceNamesForJob(){
    	return deviceNamesForJob;
    }
    /**
     * The map form of the job parameters (the form the web services send). Once set or read,
     * the map holds the parameters, null values included, so they can be checked and changed
     * through it; getJobParms then returns its entries without those that have a null key or
     * value.
     */
    public void setJobParmsMap(HashMap job_parms){
    	jobParmsMap = job_parms;
    	jobParms = null;
    }
    public HashMap getJobParmsMap(){
    	// Reading the map has a side effect: the Hashtable is copied into a new HashMap and
    	// dropped. After that, edits the caller makes to the old Hashtable no longer reach the
    	// job, and getJobParms reads from the map.
    	if (jobParmsMap == null && jobParms != null) {
    	   jobParmsMap = new HashMap(jobParms);
    	   jobParms = null;
    	}
    	return jobParmsMap;
    }
    /**
     * Hashtable throws on null keys or values, so entries with either null are left out here.
     */
    private static Hashtable toHashtable(HashMap map){
    	Hashtable table = new Hashtable();
    	for (Iterator i = map.keySet().iterator(); i.hasNext();) {
    	   Object key = i.next();
    	   Object value = map.get(key);
    	   if (key != null && value != null) table.put(key, value);
    	}
    	return table;
    }
    
    public String toString(){
	StringBuffer stb = new StringBuffer();
	
	stb.append("Job: ");
	stb.append(" jobID - ").append(jobID);
	stb.append(" jobType - ").append(jobType);
	stb.append(" deviceClassName - ").append(deviceClassName);
	stb.append(" activationDate - ").append(activationDate);
	stb.append(" expirationDate - ").append(expirationDate);
	stb.append(" submittedDate - ").append(submittedDate);
	if( query != null ){
	   stb.append(" query - ").append(query.toString());
	}

	stb.append(" queryCriteria - ").append(queryCriteria);
	stb.append(" jobDescription - ").append(jobDescription);
	stb.append(" jobPriority - ").append(jobPriority);
	stb.append(" jobStatus - ").append(jobStatus);
	stb.append(" jobIntervalUnit - ").append(jobIntervalUnit);
	stb.append(" jobInterval - ").append(jobInterval);
	stb.append(" jobTargetScope - ").append(jobTargetScope);

	// Boxing the ids into a list gives bracketed output, so {3, 9} prints [3, 9]. A null array and
	// an empty array both print [].
	if(devicesForJob != null && devicesForJob.length > 0){
	   ArrayList al = new ArrayList();
	   for(int i=0; i<devicesForJob.length; i++){
	      al.add(new Long(devicesForJob[i]));
	   }
	   stb.append(" devicesForJob - ").append( al );
	}else{
	   stb.append(" devicesForJob - ").append("[]");
	}

	stb.append(" sendNotification - ").append(sendNotification);
	// Uses getJobParms rather than the field so the map form is shown too. This builds a copy and
	// does not change which form is held.
	stb.append(" jobParms  - ").append(getJobParms());
	stb.append(" deviceGroupName - ").append(deviceGroupName);
	return stb.toString();
    }
}
