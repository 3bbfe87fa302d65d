/*
 * Holds the editable state of one device-management job for the console property sheets, either
 * read back from the server by job ID or assembled for a new job and then submitted.
 * createExisting wraps a job ID: loadData and loadData1 read the job row, its target devices and
 * its parameters through DMConnection, then group the parameters and fill them into a template.
 * createNew sets the device class, target devices, software and query data, and saveData later
 * sends the new job and records the ID it gets. Job parameters come from a template for the device
 * class and job type; they are cached in jobParameters and dropped whenever either of those
 * changes. Two inner holders keep the target devices, one for existing jobs and one for new ones,
 * and the device getters pick between them with isExisting().
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.InternalConsoleException;
import com.syrerio.dms.console.JobTypeTranslationUtils;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.propertysheets.jobparms.PluginTranslator;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmserver.JobValidationException;
import com.syrerio.dms.dmserver.JobValidationInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class JobDataBean extends DataBean {
    /*
    **
    ** Constants and static attributes
    **
    */
    private static final String copyrightLong =
        "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";
        
    /*
    **
    ** Instance attributes
    **
    */
    private long jobID = -1;
    /**
     * Changing this through setJobType drops the cached jobParameters, because the parameter
     * template depends on the job type.
     */
    private String jobType = null;
    private Date submittedTime = null;
    private Date activationTime = null;
    private Date expirationTime = null;
    private String description = null;
    /**
     * Default priority; clearData restores the same value 5.
     */
    private long priority = 5;
    private String status = null;
    /**
     * Single parameter string checked by validateData("parameters"): RESTPAGE_MGMT always requires
     * a URL here, INVENTORY only when the string is non-empty.
     */
    private String jobParm = null;
    /**
     * -1 means no software; createNew switches the job type to SW_DIST only for any other value.
     */
    private long softwareID = -1;
    private long jobInterval = 0;
    private String jobIntervalType = null;
    /**
     * Set when the description check fails so the sheet can flag that field; validateData() resets
     * it at its start.
     */
    private boolean descriptionError = false;
    private boolean jobParameterError = false;

    /**
     * Cached parameter template, filled with values for existing jobs; null means getJobParameters
     * must rebuild it.
     */
    private ArrayList jobParameters  = null;
    /**
     * Name cache derived lazily from targetDeviceClassID by getTargetDeviceClass and cleared
     * whenever the ID is set.
     */
    private String targetDeviceClass = null;
    private long targetDeviceClassID = -1;
    /**
     * Parameter maps grouped by the number in front of '#' in each key, built by loadTemplateData.
     */
    private ArrayList configParmValues = null;
    private boolean notification = false;
    /**
     * Snapshot of the parameter data taken by saveOldValues; an empty map if the conversion threw.
     */
    private HashMap originalParms = null;
    private String displayViewName = null;
    private boolean cloning = false;
    private ArrayList swjobdata = null;
    
    private String queryName = null;
    private AbstractQuery abstractQuery = null;
    private String queryViewableCriteria = null;
    private String groupName = null;
    // 0 = existing devices, 1 = new devices, 2 = both
    private int connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;
    
    /**
     * Each constructor creates only one of these two holders: the no-argument one builds the
     * new-job holder, the ID one builds the existing-job holder.
     */
    private MyTargetDevicesForNewJob targetDevicesForNewJob;
    private MyTargetDevicesForExistingJob targetDevicesForExistingJob;


    /*
    **
    ** Methods
    **
    */
    public static JobDataBean createExisting(long id) throws ConsoleException
    {
        // The ID becomes the bean's string ID, which loadData1 later parses back into a Long for
        // the server query.
        JobDataBean job = new JobDataBean(id);
        job.init();
        job.setJobID(id);
        return job;
    }
    
	
    public static JobDataBean createNew(String deviceClassName, long deviceClassID, ArrayList deviceNames, ArrayList deviceIDs, long theSoftwareID, String queryName, AbstractQuery abstractQuery, String queryViewableCriteria, String groupName) throws ConsoleException
    {
        JobDataBean job = new JobDataBean();
        job.init();
        // The class ID goes first because setTargetDeviceClassID clears the cached name; setting
        // the name afterwards keeps it.
        job.setTargetDeviceClassID(deviceClassID);
        job.setTargetDeviceClass(deviceClassName);
        job.setTargetDevices(deviceNames, deviceIDs);
        if (theSoftwareID != -1){
	        job.setJobType("SW_DIST");
	        job.setSoftwareID(theSoftwareID);
	    }
	    // setQueryViewableCriteria runs last and clears queryName, so the name given here is
	    // dropped and getQueryName later finds it by matching abstractQuery against the saved
	    // queries.
	    if (queryName != null){
	        job.setAbstractQuery(abstractQuery);
	        job.setQueryName(queryName);
	        job.setQueryViewableCriteria(queryViewableCriteria);  
	    }
	    if (groupName != null){
	        job.setGroupName(groupName);
	    }
        return job;
    }
    
	protected JobDataBean()
    {
        // Only the new-job holder exists here; the device getters use it while isExisting() is
        // false.
        targetDevicesForNewJob = new MyTargetDevicesForNewJob();
    }
    
	protected JobDataBean(long jobid) {
        super(String.valueOf(jobid));
        // Only the existing-job holder is created; it is filled by loadData1 and loadTargetsData.
        targetDevicesForExistingJob = new MyTargetDevicesForExistingJob();        
    }
    
    public long getSoftwareID()
    {
        return this.softwareID;
    }
    public void setSoftwareID(long val)
    {
        this.softwareID = val;
    }
    public long getJobID()
    {
        return this.jobID;
    }
    
    public void setJobID(long val)
    {
        this.jobID = val;
    }
    
    public String getDescription()
    {
        return this.description;
    }
    
    public void setDescription(String val)
    {
        this.description = val;
    }
    
    public String getStatus()
    {
        return this.status;
    }
    
    public void setStatus(String newStatus)
    {
        this.status = newStatus;
    }
    
    public String getJobType()
    {
        return this.jobType;
    }

    

    public void setJobType(String newType)
    {
        // Cached parameters survive only when both the old and new types are non-null and equal:
        // "SW_DIST" to "SW_DIST" keeps them, while null to null or "SW_DIST" to "INVENTORY" clears
        // them.
        if(
			this.jobType == null || newType == null || !this.jobType.equals(newType)
           )
        {
			this.jobParameters = null;
        }
        this.jobType = newType;
    }
    
    public String getJobParm()
    {
        return this.jobParm;
    }
    
    public void setJobParm(String newParm)
    {
        this.jobParm = newParm;
    }
    
    public long getPriority()
    {
        return this.priority;
    }
        
    public void setPriority(long newValue)
    {
        this.priority = newValue;
    }
    
    public Date getSubmittedTime()
    {
        return this.submittedTime;
    }

    public void setSubmittedTime(Date newValue)
    {
        this.submittedTime = newValue;
    }
    public Date getActivationTime()
    {
        return this.activationTime;
    }

    public void setActivationTime(Date newValue)
    {
        this.activationTime = newValue;
    }
    public Date getExpirationTime()
    {
        return this.expirationTime;
    }

    public void setExpirationTime(Date newValue)
    {
        this.expirationTime= newValue;
    }
    
    public long getJobInterval()
    {
        return this.jobInterval;
    }

    public void setJobInterval(long interval)
    {
        this.jobInterval = interval;
    }
    
    public String getJobIntervalType()
    {
        return this.jobIntervalType;
    }

    public void setJobIntervalType(String jobType)
    {
        this.jobIntervalType= jobType;
    }
    
    
    
    protected int getType() {
	       return 4;
    }

    public void setConfigParmValues(ArrayList cpv){
    	this.configParmValues = cpv;
    }
    
    public ArrayList getConfigParmValues(){
    	return configParmValues;
    }

	/**
	 * Builds a new template on each call and never touches jobParameters, so changing the returned
	 * list leaves the cached parameters as they are.
	 */
	public ArrayList getDefaultJobParameters() throws ConsoleException
	{
		/*
		**
		** Loads and returns a fresh job parameter template, or an empty
		** list if there is no template.
		**
		*/
		ArrayList myParameters = this.getTemplate();

		if (myParameters == null)
		{
			myParameters = new ArrayList();
		}

		return myParameters;
	}
	
    public ArrayList getJobParameters() throws ConsoleException
    {
        /*
        **
        ** Loads and returns the list of job parameter data.  If a prior set
        ** exists, it is returned.  If not, a template is loaded.
        **
        */
        if (jobParameters == null)
        {
            // The template is loaded once; later calls return this same list until setJobType,
            // setTargetDeviceClassID, clearData, setJobParameters or loadTemplateData replaces it.
            jobParameters = this.getTemplate();

            if (jobParameters == null)
            {
                jobParameters = new ArrayList();
            }
        }
        
        return jobParameters;
    }

    public void setJobParameters(ArrayList newParameters)
    {
       jobParameters = newParameters;
    }
    
    public String getTargetDeviceClass()
    {
    	  // The name is looked up from the class ID only on first use and then cached.
    	  if (targetDeviceClass == null)
		  {
				// -1 means no class ID was ever set: the call logs, dumps the stack and returns
				// null.
				if (targetDeviceClassID == -1)
				{
					DMRASTraceLogger.debug(this, "getTargetDeviceClass", DMRASConstants.COMP_CONSOLE,"Error: device class is  -1");
                    Thread.dumpStack();
				}
				else
				{
		            try
					{
						targetDeviceClass = DeviceClassUtils.getNameFromID(targetDeviceClassID);	
					}
					catch(InternalConsoleException e) {					
						// The cache stays null after an InternalConsoleException, so the next call
						// tries the lookup again.
						DMRASTraceLogger.debug(this, "getTargetDeviceClass", DMRASConstants.COMP_CONSOLE,"INTERNAL EXCEPTION:");
						e.printStackTrace();
					}
		            catch(ConsoleException e)
					{
						// A ConsoleException caches the marker string, so later calls return it
						// without retrying.
						targetDeviceClass = "**ERROR**";
					}
	            }
        	}
		return targetDeviceClass;
    }
    
    public void setTargetDeviceClass(String newValue)
    {
        targetDeviceClass = newValue;
    }
    
    public long getTargetDeviceClassID()
    {
        return targetDeviceClassID;
    }
    
    public void setTargetDeviceClassID(long newValue)
    {
        // The name and the parameter template both depend on the class, so both caches are dropped
        // and are rebuilt on their next read.
        targetDeviceClassID = newValue;
        targetDeviceClass = null;
        jobParameters = null;
    }
    
    public long getTargetDeviceCount()    
    {
	    // Returns the count that loadData1 fetched from the server into the existing-job holder.
	    return targetDevicesForExistingJob.getTargetDeviceCount();
    }
    
    public ArrayList getTargetDeviceNames()
    {
        // Existing jobs give IDs loaded from the server; new jobs give the lists passed to
        // setTargetDevices.
        if(isExisting())
        {
            return targetDevicesForExistingJob.getTargetDeviceNames();
        }
        else
        {
        	return targetDevicesForNewJob.getTargetDeviceNames();
        }
    }
    
    
    public ArrayList getTargetDeviceIDs()
    {
        if(isExisting())
        {
            return targetDevicesForExistingJob.getTargetDeviceIDs();
        }
        else
        {
        	return targetDevicesForNewJob.getTargetDeviceIDs();
        }
    }
    

    public void setTargetDevices(ArrayList nameList, ArrayList idList) 
    {
        // Affects only the new-job holder; existing jobs take their device IDs from
        // loadTargetsData.
        targetDevicesForNewJob.setTargetDevices(nameList, idList);
    }
    
    public boolean hasTargetDevices() 
    {
    		// Existing jobs always report false; for a new job a non-null ID list counts, even an
    		// empty one.
    		if (isExisting()) {
    			return false;	
    		} else {
        	return targetDevicesForNewJob.hasTargetDevices();
        }
    }    


	public void setQueryName(String newValue)
    {
        queryName = newValue;
    }
	
	public AbstractQuery getAbstractQuery()
   	 {
       	return abstractQuery;
   	 }

    public void setAbstractQuery(AbstractQuery newValue)
    {
        abstractQuery = newValue;
    }
    
    public void setQueryViewableCriteria(String newValue)
    {
        queryViewableCriteria = newValue;
        // Clearing the name makes getQueryName resolve it again from the saved queries.
        queryName = null;
    }
    
	public String getQueryName()
    {
   	 	// Each saved-query entry is a map holding QUERY_NAME and QUERY_CRITERIA.
   	 	if (queryName == null){
   			// look up the name of the saved query whose criteria match the current query
       	 	ArrayList theQueries = new ArrayList();
       	 	try {
	   			 theQueries = NodeUtils.getQueries().getQueryList();
	   			 AbstractQuery aQuery;
	   			 for (int i = 0; i < theQueries.size(); i++){
		   			 HashMap tempHash = (HashMap)theQueries.get(i);
		   			 String name = (String)tempHash.get("QUERY_NAME");
		   			 aQuery = (AbstractQuery)tempHash.get("QUERY_CRITERIA");
		   			 // The first saved query whose criteria equal the current query wins and is
		   			 // cached; with no match queryName stays null and the search repeats on the
		   			 // next call.
		   			 if (aQuery.equals(abstractQuery)) {
		   				queryName = name;
		   				return queryName;
		   			 }
	   			 }
   			}
   			catch (ConsoleException e){
   				// When the query list cannot be read, the failure is logged and the method returns
   				// the still-null name.
   				DMRASTraceLogger.debug(this, "getQueryName", DMRASConstants.COMP_CONSOLE,"Could not get queries:");
   				e.printStackTrace();
   			}
	   
   		}
   		return queryName;   
    }

	public String getSavedQueryViewableCriteria()
    {
   	 	return queryViewableCriteria;
    }

	public void setGroupName (String newValue) {
		groupName = newValue;
	}

	public String getGroupName() {
		return groupName;
	}


	
	public void setConnectionStatus(int newValue)
    {
   	 	connectionStatus = newValue;
    }
    
    
    public int getConnectionStatus()
    {
   	 	return connectionStatus;
    }

    public void setNotification(boolean newValue)
    {
        notification = newValue;
    }
    
    
    public boolean getNotification()
    {
        return notification;
    }
    
    
    public void setDisplayViewName(String view)
    {
		this.displayViewName = view;
	}
	
	public String getDisplayViewName()
	{
	return displayViewName;
	}	
	
    public boolean getUsingSelected()
    {
 	return cloning;
    }

    public void setUsingSelected(boolean newValue)
    {
	cloning = newValue;
    }
    
    
    public void setSoftwareJobData(ArrayList newValue)
    {
	this.swjobdata = newValue;
    }
    
    public ArrayList getSoftwareJobData()
    {
	return swjobdata;
    }
    
    /*
    **
    ** Property sheet data processing methods
    **
    */
    
    public void clearData()
          throws ConsoleException
    {
        setDescription("");
        setPriority(5);
        setExpirationTime(null);
        setActivationTime(null);
        setSubmittedTime(null);
        setJobInterval(0);
        setJobIntervalType(null);
        setJobID(-1);
        // Setting the type to "" clears jobParameters only if the old type was different; the
        // explicit null below also covers a type that was already "".
        setJobType("");
        setStatus("");
        setJobParm("");
        jobParameters = null;
        // The snapshot is taken after the reset, so it reflects the cleared parameters.
        this.saveOldValues();
    }
    
    
    protected void loadData() throws ConsoleException {
	    // loadData1 fills the scalar fields and returns the job row with JOB_PARMS added; the rest
	    // of this method reads that row.
	    ConsoleData jobToKeep = loadData1();
	    HashMap jobData = jobToKeep.getData();
		abstractQuery = (AbstractQuery)jobData.get("QUERY_CRITERIA");
		if (abstractQuery != null) 
		   setAbstractQuery(abstractQuery);	    
	    String gname = (String)jobData.get("GROUP_NAME");
	    setGroupName(gname);
		// This resets the class-name cache and jobParameters, so it must come before
		// loadTemplateData, which rebuilds the parameters; swapping the two calls would discard
		// the loaded values.
		setTargetDeviceClassID((Long)jobData.get("TARGET_DEVCLASS_ID"));
	    loadTemplateData(jobData);
    }
    protected ConsoleData loadData1()
          throws ConsoleException
    {
        Long jobIDWeWant;
        
        try
        {
            // A bean ID that is not numeric is reported as a job load error.
            jobIDWeWant = new Long(this.getID());
        }
        catch(NumberFormatException e1)
        {
            throw new ConsoleException( 
                e1,
                ConsoleMessageBundleUtils.getString("aJobLoadError", "Unable to load the job.")
                );
        }

        // Server column names requested for the job row; each one read below has to appear in this
        // list.
        String[] attribStringList = {
            "JOB_ID", "JOB_TYPE", "TARGET_DEVCLASS_ID", "GROUP_NAME", "SUBMITTED_TIME", 
            "ACTIVATION_TIME", "EXPIRATION_TIME", "JOB_STATUS", "JOB_PRIORITY", 
            "JOB_DESCRIPTION", "ENROLLMENT_JOB", "TARGET_DEVICE_SCOPE", "INTERVAL", "INTERVAL_UNIT", "SEND_NOTIFICATION", "QUERY_CRITERIA", "JOB_QUERY_ID", "VIEWABLE_CRITERIA"};
        ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));
        // The parsed Long keeps the filter numeric, e.g. ID 42 gives WHERE JOB_ID=42.
        String where = new StringBuffer().append("WHERE JOB_ID=").append(jobIDWeWant).toString();
        int    maxItems = -1;
        HashMap jobToKeep = null;
        ArrayList vJobs = DMConnection.getJobs(attribs, where,maxItems);
		// Only the first row is used; an empty result means the job no longer exists and loading
		// stops with an exception.
		if(!vJobs.isEmpty()) {
        	jobToKeep = (HashMap)vJobs.get(0);
		} //endif
		if(jobToKeep == null) {	
	        throw new ConsoleException(
	           ConsoleMessageBundleUtils.getString("jobNotFoundError", "Unable to load the job.  Please refresh the table data and retry.")
	           );	        
		} //endif
        // Device data loads before the parameters, so getTemplate, reached later through
        // loadTemplateData, sees the job's device IDs; with exactly one device the targeting info
        // carries its ID.
        targetDevicesForExistingJob.loadTargetDeviceCount(jobIDWeWant);
        this.loadTargetsData(jobIDWeWant);
            
        // load the main data
        this.setDescription((String)jobToKeep.get("JOB_DESCRIPTION"));
        this.setPriority(((Long)jobToKeep.get("JOB_PRIORITY")).longValue());
        this.setExpirationTime((Date)jobToKeep.get("EXPIRATION_TIME"));
        this.setActivationTime((Date)jobToKeep.get("ACTIVATION_TIME"));
        this.setSubmittedTime((Date)jobToKeep.get("SUBMITTED_TIME"));
        this.setJobInterval(((Long)jobToKeep.get("INTERVAL")).longValue());
        this.setJobIntervalType((String)jobToKeep.get("INTERVAL_UNIT"));
        this.setJobID(((Long)jobToKeep.get("JOB_ID")).longValue());
        this.setQueryViewableCriteria((String)jobToKeep.get("VIEWABLE_CRITERIA"));
        String type = (String)jobToKeep.get("JOB_TYPE");
        // A previously null or different type clears the parameter cache, which loadTemplateData
        // then rebuilds.
        this.setJobType(type);
        this.setStatus((String)jobToKeep.get("JOB_STATUS"));
        
        
        String notificationString = (String) jobToKeep.get("SEND_NOTIFICATION");
        // Only exactly "T" turns notification on; any other value means off.
        if (notificationString.equals("T")) {
			notification = true;
        } else {
			notification = false;	
        } //endif

		// A null scope means existing devices only; any value other than EXISTING, NEW or BOTH
		// leaves connectionStatus as it was.
		String targetScope = (String)jobToKeep.get("TARGET_DEVICE_SCOPE");
		if (targetScope != null) {
			if (targetScope.equals("EXISTING")) {
				setConnectionStatus(DMAPIConstants.EXISTING_DEVICES_ONLY);
			}
			if (targetScope.equals("NEW")) {
				setConnectionStatus(DMAPIConstants.NEW_DEVICES_ONLY);
			}			
			if (targetScope.equals("BOTH")) {
				setConnectionStatus(DMAPIConstants.EXISTING_AND_NEW_DEVICES);
			}
		} else {
			setConnectionStatus(DMAPIConstants.EXISTING_DEVICES_ONLY);
		}

        // The parameters are stored in the returned row under JOB_PARMS, where loadData passes
        // them to loadTemplateData.
        HashMap jobParms = DMConnection.getJobParms(jobToKeep);
        jobToKeep.put("JOB_PARMS", jobParms);
        	        
        // The snapshot reflects jobParameters as it stands now, before loadTemplateData fills the
        // template.
        this.saveOldValues();
        
        return new ConsoleData(jobToKeep, "ConsoleJob");
    }
    // Loads the IDs of the job's target devices.
    public void loadTargetsData(long jobID) throws ConsoleException {
	    // gets the list of devices for the job using the jobID
	    ArrayList devices = DMConnection.getDevicesForJob(jobID);
	    // When no devices are found, the holder keeps its earlier IDs, which are null on a first
	    // load.
	    if (devices.size() > 0) {
    		ArrayList deviceIDs = new ArrayList();
    		for (int i = 0; i < devices.size(); i++) {
    			HashMap map = (HashMap) devices.get(i);
    			// Only each row's DEVICE_ID is kept, in the order the server returned the rows.
    			deviceIDs.add(map.get("DEVICE_ID"));
    		}
	
	        // if devices are found, set the IDs
	        if (deviceIDs != null)
	          targetDevicesForExistingJob.setTargetDeviceIDs(deviceIDs);
	    } //endIf
    }
	    
    protected void loadTemplateData(HashMap jobToKeep) throws ConsoleException {
	    
	    HashMap jobParms = (HashMap)jobToKeep.get("JOB_PARMS");

	    HashMap hashOfParms = new HashMap();
 
	    Set maps = jobParms.keySet();
	    Iterator iter = maps.iterator();
	    while (iter.hasNext()) {
	       String key = (String)iter.next();
	
	       // A key with a number before '#' goes to group number minus one, so "3#URL" lands in
	       // group 2; keys without '#' or starting with it go to group 0, which "1#URL" also maps
	       // to; a non-numeric prefix throws NumberFormatException.
	       int index = key.indexOf("#");
	       if (index > 0) {
	          String groupNbr = key.substring(0, index);
	          Integer i = new Integer("1");
	          int intIndex = new Integer(groupNbr).intValue() - 1;
	          Integer groupIndex = new Integer(intIndex);
	
	          if (hashOfParms.get(groupIndex) != null) {
	             HashMap myMap = (HashMap)hashOfParms.get(groupIndex);
	             myMap.put(key, jobParms.get(key));
	          } else {
	             // create a new HashMap for the current group
	             HashMap newMap = new HashMap();
	             newMap.put(key, jobParms.get(key));
	             hashOfParms.put(groupIndex, newMap);
	          }
	       }
	       else {
	          Integer zero = new Integer("0");
	          if (hashOfParms.get(zero) != null) {
	             HashMap myMap = (HashMap)hashOfParms.get(zero);
	             myMap.put(key, jobParms.get(key));
	          } else {
	             // create a new HashMap for the current group
	             HashMap newMap = new HashMap();
	             newMap.put(key, jobParms.get(key));
	             hashOfParms.put(zero, newMap);
	          }
	       }
	    }
	    
	    // Now put the parameters in a list.
	    ArrayList listOfParms = new ArrayList();
	    // HashMap key order is unspecified, so the group maps are collected in any order and then
	    // sorted with a collator-based comparer before being stored.
	    Set parmMap = hashOfParms.keySet();
	    Iterator parmIter = parmMap.iterator();
	    while (parmIter.hasNext()) {
	       Integer aKey = (Integer)parmIter.next();
	       int intKey = aKey.intValue();
	       HashMap value = (HashMap)hashOfParms.get(aKey);
	       listOfParms.add(value);
	    }
	    
	    SortedArrayList.sortArrayList(listOfParms, 1, new CollatorComparer());
	    setConfigParmValues(listOfParms);
	
        
	    ArrayList template = this.getTemplate();
	    // The saved values are laid over a fresh template, and the result replaces jobParameters.
	    jobParameters = com.syrerio.dms.console.propertysheets.TemplateUtils.loadDataIntoTemplate(jobParms, template);
    }
	
	       

    public void validateData() throws ConsoleException
    {
        descriptionError = false;
        
        // Activation must be strictly before expiration: equal times fail as well.
        if (getActivationTime().after(getExpirationTime()))
        {
            throw new ConsoleException(
                ConsoleMessageBundleUtils.getString("jobDateValidation", "Expiration Date must be after Activation Date."));
        }
        if (getActivationTime().equals(getExpirationTime()))
        {
            throw new ConsoleException(
                ConsoleMessageBundleUtils.getString("jobDateValidation", "Expiration Date must be after Activation Date."));
        }
        GregorianCalendar cal = new GregorianCalendar();
        Date now = cal.getTime();
        // Checked against the clock at validation time, so an expiration that has already passed
        // is rejected.
        if (now.after(getExpirationTime()))
        {
            throw new ConsoleException(
                ConsoleMessageBundleUtils.getString("jobDateExpired", "Jobs cannot be created that have already expired."));
        }
        try
        {
            PSUtils.validateNoAsterisk( description, ConsoleMessageBundleUtils.getString("description", "description"));
        }
        catch(ConsoleException e)
        {
            // Only the description failure sets this flag; the date checks above throw while it is
            // still false.
            descriptionError = true;
            throw(e);
        }
    }

	public void validateData(String key) throws ConsoleException
    {
		// Only the "parameters" key is checked; any other key returns at once and leaves
		// jobParameterError unchanged.
		if(key.equals("parameters")) {
	        jobParameterError = false;
	        try
	        {
	            PSUtils.validateNoAsterisk( getJobParm(), ConsoleMessageBundleUtils.getString("jobParm", "job parmameter"));
	        }
	        catch(ConsoleException e)
	        {
	            jobParameterError = true;
	            throw(e);
        	}
	        // RESTPAGE_MGMT jobs need a valid URL as the parameter, checked after the asterisk
	        // check.
	        if(getJobType().equals("RESTPAGE_MGMT")) {
	        	try
		        {
		            PSUtils.validateURL(getJobParm(), ConsoleMessageBundleUtils.getString("jobParm", "job parmameter"));
		        }
		        catch(ConsoleException e)
		        {
		            jobParameterError = true;
		            throw(e);
	        	}
	        }
			if(getJobType().equals("INVENTORY")) {
				// For INVENTORY an empty or null parameter is allowed; only a non-empty one must
				// be a URL.
				if(getJobParm() != null && !getJobParm().equals("")) {
		        	try
			        {
			            PSUtils.validateURL(getJobParm(), ConsoleMessageBundleUtils.getString("jobParm", "job parmameter"));
			        }
			        catch(ConsoleException e)
			        {
			            jobParameterError = true;
			            throw(e);
		        	}
				}
			}
		}
    }
    
    protected void saveOldValues()
    {
        try
        {
            // Converts the current parameter list into the map form that saveData also sends.
            originalParms = 
                com.syrerio.dms.console.propertysheets.TemplateUtils.getDataToSave(jobParameters);
		}
        catch (Exception e)
        {
            originalParms = new HashMap();
        }
	}
    
    public void saveData() throws ConsoleException
    {
        // Only new jobs are created here; for an existing job this returns without sending
        // anything.
        if(this.isExisting())
        {
            return;
        }
        /*
        ** Attributes of the new job
        */
        HashMap jobHash = new HashMap();
        
        // Each optional targeting entry is added only when set: device IDs, class ID other than
        // -1, query criteria and group name.
        if(this.hasTargetDevices())
        {
            jobHash.put("DEVICES", targetDevicesForNewJob.getTargetDeviceIDs());
        }

        if(this.getTargetDeviceClassID() != -1)
        {
            jobHash.put("TARGET_DEVCLASS_ID", new Long(this.getTargetDeviceClassID()));
        }
		
		if(this.getAbstractQuery() != null)
        {
            jobHash.put("QUERY_CRITERIA", this.getAbstractQuery());
        }
		
		if(this.getGroupName() != null)
        {
            jobHash.put("GROUP_NAME", this.getGroupName());
        }
		    
        this.saveData(jobHash);
    }
 
    public void saveData(HashMap jobHash) throws ConsoleException
    {
        jobHash.put("JOB_TYPE", this.getJobType());
        jobHash.put("JOB_PRIORITY", new Long(this.getPriority()));
        // An empty description is left out of the map.
        if (this.getDescription().length() != 0)
        {
            jobHash.put("JOB_DESCRIPTION", this.getDescription());
        }
        jobHash.put("ACTIVATION_TIME", this.getActivationTime());
        jobHash.put("EXPIRATION_TIME", this.getExpirationTime());
        
        // Both parts are needed: an interval of 0, or a unit of null, sends no repetition at all.
        if (this.getJobInterval() != 0 && this.getJobIntervalType() != null)
        {
            jobHash.put("INTERVAL", new Long(this.getJobInterval()));
            jobHash.put("INTERVAL_UNIT", this.getJobIntervalType());
        }
        
        // The parameters are validated before createJob, so a validation failure throws and no job
        // is created.
        if (jobParameters != null){
	        HashMap jobParmsTable = 
	            com.syrerio.dms.console.propertysheets.TemplateUtils.getDataToSave(jobParameters);
				// Validate the parameters with the job type's validation class.
				validateJobParms(jobParmsTable);
	        jobHash.put("JOB_PARMS", jobParmsTable);
   		}
		
		String notificationString;
		if (this.notification == true) {
			notificationString = "T";
		} else {
			notificationString = "F";
		} //endif
		jobHash.put("SEND_NOTIFICATION", notificationString);

        
        int connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;
        
        if (this instanceof JobDataBean) {
        	connectionStatus = this.getConnectionStatus();
        }
		// The job is created with the chosen device scope, registered with the node tree, and its
		// server ID is read back from the node returned for it.
		ConsoleData newJob = DMConnection.createJob(jobHash, connectionStatus);               
		NodeUtils.consoleDataAdded(newJob);
		Node node = NodeUtils.getNode(newJob);
		Long new_id = (Long)node.getAttribute("JOB_ID");
		 
		// From here on the bean carries the new job's ID.
		jobID = new_id.longValue();
       
    }    

    public void validateJobParms(HashMap jobHash) throws ConsoleException {
		// With no parameter map or no validation class configured, nothing is checked.
		if (jobHash != null) {
			JobValidationInterface validationImpl = getValidationClass();
			if (validationImpl != null) {
				try {
					validationImpl.validate(jobHash);
				} 
				catch (JobValidationException e)
				{
					// The validator's localized message becomes the console error text.
					throw new ConsoleException(e, e.getLocalizedMessage());
					
				}
			}
		}
	}
	
	
	// Instantiates the parameter validation class configured for the job type, if any.
	private JobValidationInterface getValidationClass() throws ConsoleException {
		JobValidationInterface validationImpl = null;
		// The validation class is found by device class ID and job type; a null name means this
		// job type has no validation class.
		String className = JobTypeTranslationUtils.getJobParmValidationClass(new Long(this.getTargetDeviceClassID()), this.getJobType());
		if (className != null) {
			Object instanceOfNewClass = null;
			try {
				// Loaded through the console class loader and built with its no-argument
				// constructor; any failure in either step becomes a ConsoleException naming the
				// class.
				Class newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass(className); 
				instanceOfNewClass = newClass.newInstance();
			} catch (Exception e) {
				throw new ConsoleException(
					e,
					ConsoleMessageBundleUtils.getString(
						"classInstantiateError",
						"ErrorInstantiatingClass {0}",
						className));
			}
			try {
				// A ClassCastException from this cast is reported as a class that does not
				// implement the validation interface.
				validationImpl = (JobValidationInterface) instanceOfNewClass;
			} catch (Exception e) {
				throw new ConsoleException(
					ConsoleMessageBundleUtils.getString(
						"notImplementingInterface",
						"DYM0160E The parameter validation class \"{0}\" for job \"{1}\" does not implement the required interface.",
						className,
						this.getJobType()));
		
			}			  	
		} 
		return validationImpl;
	}
    
    
    
    public boolean getJobParameterError()
    {
        return jobParameterError;
   }
    
    
    public boolean getDescriptionError()
    {
        return descriptionError;
    }

	private ArrayList getTemplate() throws ConsoleException
	{
		/*
		** Load the job parameter template and have it translated
		** for the target device class.
		*/
        ArrayList dbData = 
            DMConnection.getJobParmTemplate(this.getTargetDeviceClassID(), jobType);
        // The translator is built for the same device class as the template rows above.
        PluginTranslator translator = new PluginTranslator(this.getTargetDeviceClassID());
        
        int deviceCount = 0;
        ArrayList deviceIDs = null;
        
        // The device IDs come from whichever holder matches the job's state.
        if(this.isExisting()) 
        {
            if(this.getTargetDeviceIDs() != null)
            {
                deviceCount = this.getTargetDeviceIDs().size();   
                deviceIDs = this.getTargetDeviceIDs();
            }
        } 
        else 
        {
            if(targetDevicesForNewJob.getTargetDeviceIDs() != null)
            {
                deviceCount = targetDevicesForNewJob.getTargetDeviceIDs().size();   
                deviceIDs = targetDevicesForNewJob.getTargetDeviceIDs();
            }
        }

        TargettingInfo target = new TargettingInfo();

        // The targeting info carries a device ID only for exactly one target; with 3 devices, or
        // none, it stays empty.
        if (deviceCount == 1) {
            target.setDeviceID((Long)deviceIDs.get(0));
        }
        
        // getTargetDeviceClass may trigger the class-name lookup here.
        return 
            com.syrerio.dms.console.propertysheets.TemplateUtils.getTemplate(dbData, this.getTargetDeviceClass(), jobType, translator, target);
    }

    /**
     * Target data for a loaded job: the count and IDs come from the server, and the names are
     * derived from the IDs on first request.
     */
    private class MyTargetDevicesForExistingJob {
        private long targetDeviceCount = 0;
        private ArrayList targetDeviceIDs = null;
        private ArrayList targetDeviceNames = null;
        
        public void loadTargetDeviceCount(Long jobID) throws ConsoleException {
            this.targetDeviceCount = DMConnection.getTargetDeviceCountForJob(jobID);
        }
        
        public long getTargetDeviceCount() {
            return this.targetDeviceCount;
        }
                
        public void setTargetDeviceIDs(ArrayList deviceIDs) {
            // New IDs make the cached names stale, so the names are dropped and reloaded on the
            // next read.
            this.targetDeviceIDs = deviceIDs;
            this.targetDeviceNames = null;
        }
        
        public ArrayList getTargetDeviceNames() {
            // Names are fetched from the server once per ID list and cached.
            if(this.targetDeviceNames == null) {
                this.loadDeviceNamesFromIDs();
            }
            return this.targetDeviceNames;
        }
        
        public ArrayList getTargetDeviceIDs() {
            return this.targetDeviceIDs;
        }
        
        private void loadDeviceNamesFromIDs() {
            try {
                this.targetDeviceNames = DMConnection.getJobTargetDeviceNames(targetDeviceIDs);
            }catch(Exception e) {
				e.printStackTrace();
                // After a failure the empty list is cached, so later calls do not retry the
                // lookup.
                this.targetDeviceNames = new ArrayList();
            }
        }
    }
        
    /**
     * Target data for a job not yet created, holding the two lists exactly as the caller passed
     * them.
     */
    private class MyTargetDevicesForNewJob {
        private ArrayList targetDeviceNames = null;
        
        private ArrayList targetDeviceIDs = null;
        
        public void setTargetDevices(ArrayList nameList, ArrayList idList) {
            this.targetDeviceNames = nameList;
            this.targetDeviceIDs = idList;
        }
        
        public ArrayList getTargetDeviceIDs() {
            return this.targetDeviceIDs;
        }
        
        public ArrayList getTargetDeviceNames() {
            return this.targetDeviceNames;
        }
        
        public boolean hasTargetDevices() {
            // Only the ID list decides this; the name list is not checked.
            return (targetDeviceIDs != null);
        }
    } 
}
