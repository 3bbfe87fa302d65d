/*
 * Collects the details of one finished job on one device from a job-completion event. The event
 * constructor reads the EventType and JobId slots and asks the distribution manager for the job's
 * distribution data. Only when that data exists does it also load the job, the job type, both
 * parameter maps and the device job, pick a completion status and build a localized message;
 * otherwise the application, distribution, device and message fields stay null. The no-argument
 * constructor, the setters and formatToUnsolicited let callers fill in or reset fields afterwards.
 * A null distribution id makes CompletedJobTable.put ignore the job.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.ras.DMRASConstants;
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

/**
 * <TT>CompletedJob</TT> is an holding structure for all Job meta data
 * 
 */
public class CompletedJob implements TWGNLSConstants {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    public final static String _TWG_JOB_EXPIRATION_EVENT = "JobExpirationEvent";    
    private String eventType;
    /**
     * -1 means no job id; the event constructor replaces it with the event's JobId, and
     * formatToUnsolicited puts it back to -1.
     */
    private long jobId = -1;
    private String jobType = null;
    private String jobCompletionStatus = null;    
    
    /**
     * Both maps stay null until the event constructor finds distribution data or a setter supplies
     * one. The clear and single-entry set methods require a non-null map.
     */
    private HashMap jobParameters = null;
    private HashMap twgJobParameters = null;
    
    /**
     * -1 means the device is unknown, for example when the event carries no DeviceId slot.
     */
    private long deviceId = -1;
    private String deviceName = null;
    private String deviceOwnerName = null;
    private String deviceClassName = null;
    private String deviceLocalAddress = null;
    
    private String applicationName = null; 
    private String distributionId = null;
    
    private String message = null;    
    
    /**
     * Leaves every field at its default (ids -1, everything else null), so the caller must fill
     * the object through the setters.
     */
    public CompletedJob() {
    }
    
    public CompletedJob(DMSEvent event) throws ResultsCollectorException {
        // Passing -1 makes the main constructor take the device id from the event's DeviceId slot.
        this(-1, event);
    }
    
   	/**
   	 * A negative dvcId means "read the device id from the event"; zero or more is used as given.
   	 */
   	public CompletedJob(long dvcId, DMSEvent eventSubs) throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(this, "Init", DMRASConstants.COMP_RESULTSCOLL);              
        
        // event Type
        eventType = (String) eventSubs.getSlotValue("EventType");         
        
        // get the job id
        jobId = ((Long)eventSubs.getSlotValue("JobId")).longValue();     
      
        // use the job ID to get the distribution data, job type and job parameters
		DistData jData=null;
		// Declared outside the try because the device block below reads job.getJobStatus(); it is
		// set only when distribution data is found.
		Job job=null;
		try {
			// A null result means the job belongs to no distribution, and every later lookup is
			// skipped.
			jData = ManagementServiceFactory.getDistributionManagerService().getDisDataForJobId(jobId);  
			if (jData!=null) {
				applicationName = jData.getApplicationName();
				distributionId = jData.getDistributionID();
				job = ManagementServiceFactory.getJobManagerService().getJob(jobId);
				jobType = job.getJobType();
				twgJobParameters = ManagementServiceFactory.getTwgManagerService().getJobParameters(jobId);	
				// Null maps from the services become empty maps, so later put and clear calls have
				// a map to work on.
				if (twgJobParameters==null) {
					twgJobParameters = new HashMap();
				}
				jobParameters = job.getJobParmsMap();
				if (jobParameters==null) {
					jobParameters = new HashMap();
				}
		        
			} else {
			    applicationName = null;
			    distributionId = null;
			}

		} catch (RemoteException e) {        
			// Every checked lookup failure is rethrown wrapped in ResultsCollectorException, so no
			// partly built object reaches the caller.
			throw new ResultsCollectorException(e);
		} catch (BeansException e) {
			throw new ResultsCollectorException(e);
		} catch (DeviceManagerException e) {
			throw new ResultsCollectorException(e);
		} catch (TWGAPIException e) {
			throw new ResultsCollectorException(e);
		}
		
		// the following block is executed only if the job has distribution data
		if(jData!=null) {
	        // get the deviceId
			if(dvcId<0)
	        	deviceId = getDeviceIdFromEvent(eventSubs); 
	        else
	        	deviceId = dvcId;
	            					   
	        // If the event had no DeviceId, deviceId is -1 here and is still passed to the
	        // device-job lookup.
	        try {
	            // use the device ID and the jobId to get deviceObj
	            DeviceJob dJob = ManagementServiceFactory.getDeviceJobManagerService().getDeviceJob(jobId, deviceId);            
	            
	            deviceName = dJob.getDeviceName();                    
	            deviceClassName = dJob.getDeviceClassName();
	            deviceOwnerName = dJob.getDeviceOwner();            
	            // Class "X" and name "d1" give "X:d1".
	            deviceLocalAddress = buildLocalAddress(deviceClassName, deviceName);
	            
				// The event's own status only decides which source is used; the event value itself
				// is never stored.
				String evtJobCompStatus = (String) eventSubs.getSlotValue("JobCompletionStatus");
				String jobCompStatus = job.getJobStatus();
				String deviceJobCompStatus = dJob.getLastCompletionStatus();
				String jobCompMessage = dJob.getCompletionMessage();
				
	            tracer.debug("Event->jobCompStatus=", evtJobCompStatus);
	            tracer.debug("deviceJob->jobCompStatus=", deviceJobCompStatus);
	            tracer.debug("job->jobCompStatus=", jobCompStatus);
	            tracer.debug("job->jobCompMessage=", jobCompMessage);
				
				if (evtJobCompStatus==null) { // no completion status in the event: use the job status
					jobCompletionStatus = jobCompStatus;
				} else {
					// Example: the event says "OK" and the device job's last status is
					// "FAILED_RETRY", so the stored status is "FAILED_RETRY".
					jobCompletionStatus = deviceJobCompStatus;				
				}
	            
	            // The message is built from the chosen status, not from the event's own status.
	            message = buildMessage(eventType, deviceName, deviceClassName, jobType, jobCompletionStatus, jobCompMessage);                                            
	        } catch (RemoteException e) {        
	            throw new ResultsCollectorException(e);
	        } catch (BeansException e) {
	            throw new ResultsCollectorException(e);
	        } catch (DeviceManagerException e) {
	            throw new ResultsCollectorException(e);
	        } 
		} 
        // Reached only on success; any wrapped exception leaves the method before this.
        tracer.exit();
	}		
	
    /**
     * Requires jobParameters to be non-null.
     */
    public void clearJobParameter() {
    	jobParameters.clear();
    }
    
    /**
     * Requires twgJobParameters to be non-null.
     */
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
    
    public HashMap getJobParameters() {
    	return jobParameters;
    }

	public HashMap getTwgJobParameters() {
		return twgJobParameters;
	}


    public String getDeviceLocalAddress() {
        return deviceLocalAddress;
    }    

    /**
     * Return the application name associated to the Job Id
     * @return application name
     */
    public String getApplicationName() {
        return applicationName;
    }
    
    /**
     * Return the distribution Id associated to the Job Id
     * @return distribution Id
     */    
    public String getDistributionId() {
        return distributionId;
    }        
    
    /**
     * Returns the Message that decsribes the job status
     * @return the job status message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Also writes the deviceId field as a side effect, then returns that same value.
     */
    private long getDeviceIdFromEvent(DMSEvent eventSubs) {
        Long deviceIdObj = (Long)eventSubs.getSlotValue("DeviceId");
    		if (deviceIdObj!=null) {
    			deviceId = deviceIdObj.longValue();
    		} else {
            deviceId=-1;
        }
        
        return deviceId;
    }
    
    /**
     * This method builds a message string for the Job Completion
     * @return the localized completion message
     */
    private String buildMessage(String evtType, String devName, String devClass, 
    		String jobType, String jobCompStatus, String jobCompMessage) {
        StringBuffer msg = new StringBuffer();
        // A new catalog is opened on each call, using the JVM's default locale at that moment.
        MessageCatalog messageCatalog = new MessageCatalog ("twgMsgs",Locale.getDefault());
        
        String localAddr = buildLocalAddress(devClass, devName);
        
        // The catalog templates receive the job type first and the "class:name" address second.
        Object [] args = {jobType, localAddr};
                
        // A null status adds no status text, so the result may be only the bracketed message, or
        // an empty string.
        if (jobCompStatus!=null) {        	
        	if (jobCompStatus.equals("OK")) {
        		msg.append(messageCatalog.getMessage("JobSuccessfullMessage", args));                        
        	} else if (jobCompStatus.equals("FAILED_RETRY") || jobCompStatus.equals("FAILED_NO_RETRY")) {  
        		msg.append(messageCatalog.getMessage("JobFailedMessage", args)); 
        	} else if (jobCompStatus.equals("CANCELED")) {
        		msg.append(messageCatalog.getMessage("JobCancelledMessage", args));
        	} else if (jobCompStatus.equals("EXPIRED")) {
        		msg.append(messageCatalog.getMessage("JobExpiredMessage", args));
        	} else {
        		// Any other status, for example "RUNNING", gives the literal "N/A".
        		msg.append("N/A");
        	}
        }
        
        // Example: status "OK" with completion message "done" gives the success text followed by "
        // ( done )"; an empty message adds nothing.
        if (jobCompMessage!=null && jobCompMessage.length()>0) {
        	msg.append(" ( ").append(jobCompMessage).append(" )");
        }
        
        return msg.toString();
    }
    

    /**
     * @return the address in the form deviceClassName:deviceName
     */
    private String buildLocalAddress(String deviceClassName, String deviceName) {
        StringBuffer buff = new StringBuffer();
        // StringBuffer writes a null argument as "null", so a missing class gives "null:d1".
        buff.append(deviceClassName).append(":").append(deviceName);
        return buff.toString();
    }
    
    /**
     * Overriding the Object.toString() method 
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        
        // Example output: completedJob={42, T, OK, 7, msg}.
        buff.append("completedJob={").append(jobId).append(", ").append(jobType).append(", ");
        buff.append(jobCompletionStatus).append(", ").append(deviceId).append(", ");
        buff.append(message).append("}");
        
        return buff.toString();
    }

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setJobParameter(java.lang.String name, java.lang.Object value) {
		// Requires jobParameters to be non-null, which holds after the event constructor has found
		// distribution data.
		jobParameters.put(name,value);
	}


	public void setTwgJobParameter(java.lang.String name, java.lang.Object value) {
		// Requires twgJobParameters to be non-null, as for setJobParameter.
		twgJobParameters.put(name,value);
	}
	/**
	 * @param dEVICE_CLASS_NAME The dEVICE_CLASS_NAME to set.
	 */
	public void setDeviceClassName(String dEVICE_CLASS_NAME) {
		deviceClassName = dEVICE_CLASS_NAME;
	}
	/**
	 * @param dEVICE_ID The dEVICE_ID to set.
	 */
	public void setDeviceId(long dEVICE_ID) {
		deviceId = dEVICE_ID;
	}
	/**
	 * @param dEVICE_NAME The dEVICE_NAME to set.
	 */
	public void setDeviceName(String dEVICE_NAME) {
		deviceName = dEVICE_NAME;
	}
	/**
	 * @param dEVICE_OWNER The dEVICE_OWNER to set.
	 */
	public void setDeviceOwnerName(String dEVICE_OWNER) {
		deviceOwnerName = dEVICE_OWNER;
	}
	/**
	 * @param dISTRIBUTION_ID The dISTRIBUTION_ID to set.
	 */
	public void setDistributionId(String dISTRIBUTION_ID) {
		distributionId = dISTRIBUTION_ID;
	}
	/**
	 * @param jOB_COMPLETION_STATUS The jOB_COMPLETION_STATUS to set.
	 */
	public void setJobCompletionStatus(String jOB_COMPLETION_STATUS) {
		jobCompletionStatus = jOB_COMPLETION_STATUS;
	}
	/**
	 * @param jOB_ID The jOB_ID to set.
	 */
	public void setJobId(long jOB_ID) {
		jobId = jOB_ID;
	}
	/**
	 * @param jobParameters The jobParameters to set.
	 */
	public void setJobParameters(HashMap jobParameters) {
		// Stores the caller's map itself, so later changes made through either reference are
		// shared.
		this.jobParameters = jobParameters;
	}
	/**
	 * @param jOB_TYPE The jOB_TYPE to set.
	 */
	public void setJobType(String jOB_TYPE) {
		jobType = jOB_TYPE;
	}
	/**
	 * @param message The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}


	/**
	 * @param twgJobParameters The twgJobParameters to set.
	 */
	public void setTwgJobParameters(HashMap twgJobParameters) {
		this.twgJobParameters = twgJobParameters;
	}

	/**
	 * Clears only the job and distribution data; the device, application and status fields are
	 * kept. The null distribution id makes CompletedJobTable.put ignore this job.
	 */
	public void formatToUnsolicited() {
		// no distribution Id
		distributionId = null;
		message = null;
		jobType = null;
		jobId = -1;	
	}
	
}
