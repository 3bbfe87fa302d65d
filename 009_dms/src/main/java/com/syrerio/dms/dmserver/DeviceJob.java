package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.JobConstants;
import com.syrerio.dms.jobapi.server.JMJobInfo;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * An abstract class that defines the abstract methods for
 * implementing a device management job.
 *
 * @see com.syrerio.dms.common.JobConstants 
 */
public abstract class DeviceJob implements JobConstants, DMRASConstants 
{

    public final static String copyright = "\n\n" +
        "(C) Copyright Example Vendor 2000, 2002" +
        "\n\n";
	private static MessageCatalog cat = null;
	private static final String NLS_PROPERTIES_FILE = "com.syrerio.dms.dmserver.DeviceManagementServlet";

    /** OS/390 Authentication job parameter name containing the userID
    *   to be used to authenticate to the z/Os device */
    public static final String DMS__USER_NAME = "DMS__USER_NAME";
    /** OS/390 Authentication job parameter name containing the user
    *   ID owner of the device to which you want to authenticate */
    public static final String DMS__USER_ID = "DMS__USER_ID";
    /** OS/390 Authentication job parameter name containing the password
    *   to use when proxying to the z/OS device */
    public static final String DMS__USER_PASSWORD = "DMS__USER_PASSWORD";
    /** Device Discovery job parameter name containing the device ip address */
    public static final String DMS__DEVICE_IP_ADDRESS = "DMS__DEVICE_IP_ADDRESS";
    /** Device Discovery job parameter name containing the device domain name server */
    public static final String DMS__DEVICE_DOMAIN_NAME_SERVER = "DMS__DEVICE_DOMAIN_NAME_SERVER";  
    /** Device Discovery job parameter name containing the device gateway */
    public static final String DMS__DEVICE_GATEWAY = "DMS__DEVICE_GATEWAY";
    /** Device Discovery job parameter name containing the device default
        gateway address */
    public static final String DMS__DEVICE_DEFAULT_GATEWAY =
                                                     "DMS__DEVICE_DEFAULT_GATEWAY";
    /** Device Discovery job parameter name containing the device subnet mask */
    public static final String DMS__DEVICE_SUBNET_MASK = "DMS__DEVICE_SUBNET_MASK";
    /** Inventory replace parameter to indicate a replace operation is needed for the 
    *  specified inventory table. */
    public static final String DMS__INV_REPLACE_PARM ="REPLACE";    
    /**
     * This has the same string as DMS__INV_UPDATE_UPDATE_PARM, so the two cannot be told apart by
     * value.
     */
    public static final String DMS__INV_UPDATE_PARM ="UPDATE";
    /** Inventory update parameter value to indicate an insertion operation is needed for
    * specified row of the inventory table*/
    public static final String DMS__INV_UPDATE_INSERT_PARM ="INSERT";    
    /** Parameter keyword to indicat that a delete operation is needed for the specified
    * row of the inventory table*/
    public static final String DMS__INV_UPDATE_DELETE_PARM ="DELETE";
    /** Parameter keyword to indicat that a replacement operation is needed for the specified
    * row of the inventory table*/
    public static final String DMS__INV_UPDATE_REPLACE_PARM ="REPLACE";
    /** Parameter keyword to indicat that a update operation is needed for the specified
    * row of the inventory table */
    public static final String DMS__INV_UPDATE_UPDATE_PARM ="UPDATE";
    /** Parameter keyword to indicat the federated Job correlator for replacement query*/    
    public static final String DMS__FEDERATED_JOB_CORRELATOR ="DMS__FEDERATED_JOB_CORRELATOR";
 /** Parameter keyword to indicate that even though this is a federated job, no results are needed */
    public static final String DMS__FEDERATED_JOB_CORRELATOR_NO_RESULTS_NEEDED="" +
        "DMS__FEDERATED_JOB_CORRELATOR_NO_RESULTS_NEEDED";
   

    public static final String DMS__DEVICE_NAME = "DMS__DEVICE_NAME";

	public static final String DMS__DEVICE_OWNER = "DMS__DEVICE_OWNER";


    /** Parameter keyword for details about how the job completed, such as what went
        wrong and what steps a user could take to resolve it.
    */
    public static final String DMS__JOB_COMPLETION_DETAILS = "DMS__JOB_COMPLETION_DETAILS";


    private java.util.Hashtable jobParameters = null;
    private java.util.Hashtable deviceParameters = null;
    private java.util.Hashtable AllParameters = null;
    private long submittedJobID = 0;
    private com.syrerio.dms.jobapi.server.JMJobInfo submittedJob;
    private PervasiveDeviceID pervasiveDeviceID = null;
    private Object jobContext = null;
    private boolean initJobCalled = false;
    
    /** a list of parameter names that need to be present for a valid job */
    protected Vector requiredParameters = new Vector();

    /** The query associated with the job */
    private AbstractQuery connectionQuery = null;


    /**
    * Receives the job's properties and device information.
    *<p>
    *
    * The Device Manager automatically calls this method.
    * It should never be called programmatically.
    *
    * @param jp
    *  Job properties
    *
    * @param dp
    *  Device properties
    *
    * @param submittedJobID
    *  Internal Tivoli Job ID from Job Manager
    *
    * @param deviceID
    *  The device this job is to perform work for
    *
    * @param job
    *  Job information from the Job Manager
    *
    * @exception com.syrerio.dms.dmserver.DeviceManagementException if the method was already called
    */
    public void initJob(java.util.Hashtable jp, java.util.Hashtable dp, long submittedJobID, PervasiveDeviceID deviceID, JMJobInfo job) throws DeviceManagementException
    {
    	// Below trace level 3 only the job ID and device go to the entry trace. At level 3 and
    	// above, both parameter tables are printed in full.
    	if (DMRASTraceLogger.getCurrentTraceLevel() < 3) {
    		DMRASTraceLogger.entry(this, "initJob", COMP_DMSERVER, 
    			"ENTRY - " + "JobID = " + job.getId() +
    		    " deviceID = " + deviceID);
    	} else {    
	      DMRASTraceLogger.entry(this, "initJob", COMP_DMSERVER, 
	      			"ENTRY - " + "JobID = " + job.getId() +
	      	        " deviceID = " + deviceID +
					" job parms = " + jp +
					" Device parms = " + dp);
    	}

	// initJob may run only once per job object. A second call leaves every field as it is and
	// throws DMS_CALL_ONCE.
	if ( ! initJobCalled)  {
		try {	
			// The catalog is static, so every job shares it, and each initJob replaces it. If the
			// bundle is missing, a note goes to standard out and cat keeps its old value, which
			// may be null.
			cat = new MessageCatalog(NLS_PROPERTIES_FILE);
		} catch(MissingResourceException e) {
			System.out.println( "The RAS message file, " + NLS_PROPERTIES_FILE + ", was not found.  Localized RAS messages cannot be displayed.\n");
		}
		jobParameters = jp;
		deviceParameters = dp;
		this.submittedJobID = submittedJobID;
		pervasiveDeviceID = deviceID;
		submittedJob = job;
		initJobCalled = true;
		// job parameters overwrite device parameters of the same name
		if (dp != null && dp.size() > 0)  {
			// Hashtable.clone is shallow, so the merged table shares its keys and values with dp
			// but not its entries. Example: dp {A=1, B=2} with jp {B=3} gives {A=1, B=3}.
			AllParameters = (Hashtable) dp.clone();
			if (jp != null)  {
				Enumeration keys = jp.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					AllParameters.put(key, jp.get(key));
				}
			}
		}  else {
			// With no device parameters, the merged table is the jp object itself. A change made
			// through getParameters then also shows through getJobParameters. If jp is null,
			// getParameters returns null.
			AllParameters = jp;
		}
    }  else  {
        DMRASTraceLogger.debug(262144L, this, "initJob", COMP_DMSERVER,
                               "initJob method already called");
        throw new DeviceManagementException(cat.getMessage("DMS_CALL_ONCE","initJob"));
    }
    // The exit trace is reached only on the first call, because the repeat path throws before it.
    DMRASTraceLogger.exit(this, "initJob", COMP_DMSERVER, this);
}
    /**
    * Handles Job startup activity.
    * Checks that every required parameter is present in the
    * job or device parameters.
    *
    */

    void performPreProcessing() throws DeviceManagementException
    { 
    	DMRASTraceLogger.entry(this, "performPreProcessing", COMP_DMSERVER);

		// This loads the catalog here as well as in initJob, because cat is static and may still
		// be null when this runs.
		if (cat == null)   {
			try  {	
				cat = new MessageCatalog(NLS_PROPERTIES_FILE);
			} catch(MissingResourceException e) {
				System.out.println( "The RAS message file, " + NLS_PROPERTIES_FILE + ", was not found.  Localized RAS messages cannot be displayed.\n");
			}
        }
    	try {
            // A required name passes if either the job table or the device table has it as a key.
            // The merged table is not consulted.
            Enumeration requiredNames =  getRequiredParameterNames();
            while (requiredNames.hasMoreElements()) {
                String requiredName = (String) requiredNames.nextElement();
                if ((jobParameters != null && jobParameters.containsKey(requiredName)) || (deviceParameters != null && deviceParameters.containsKey(requiredName))) {
                    continue;
                } else {
                	DMRASTraceLogger.debug(262144L, this, "performPreProcessing", COMP_DMSERVER,
                                           "required parameter " + requiredName + " missing");
                    throw new DeviceManagementException(cat.getMessage("DMS_MISSING_PARM", requiredName));
                }
            }
        } catch(Exception e) {
        	DMRASTraceLogger.exception(this, "performPreProcessing", COMP_DMSERVER, e);
           // Every exception here is rethrown with its toString as the message, including the
           // missing-parameter one and any runtime error. The message therefore starts with the
           // exception class name.
           throw new DeviceManagementException(e.toString());
        }
		DMRASTraceLogger.exit(this, "performPreProcessing", COMP_DMSERVER);
    }


    /** 
    * 
    * Performs the job.
    * This is where the job logic goes.
    *<p>
    * @param jobContext
    *  A context shared by jobs.
    *
    * @exception com.syrerio.dms.dmserver.DeviceManagementException like all of the other job APIs
    */
    public abstract void doJob(Object jobContext) throws DeviceManagementException;

	/**
	* Handles Job cleanup activity.
	*/
	void performPostProcessing() throws DeviceManagementException
	{ 
		DMRASTraceLogger.entry(this, "performPostProcessing", COMP_DMSERVER);
		DMRASTraceLogger.exit(this, "performPostProcessing", COMP_DMSERVER);
	}


	/**
	* Handles Job cleanup activity.
	* You may override this method if you have cleanup work to do
	* after your doJob method runs.
	*
	*/

	void performPostProcessing(Object jobContext) throws DeviceManagementException
	{ 
		DMRASTraceLogger.entry(this, "performPostProcessing", COMP_DMSERVER);
		DMRASTraceLogger.exit(this, "performPostProcessing", COMP_DMSERVER);
	}

    /**
     *  Returns the version of the job.
     *  It is good practice to return the SCCS string so that
     *  we are all looking at the same version of the code.
     */
    public abstract String getVersion();

    /** Associates a query with the job */
    public void setConnectionQuery(AbstractQuery theQuery) 
    	{ connectionQuery = theQuery; }


    /** Gets the query associated with the job */
    public AbstractQuery getConnectionQuery() 
    	{ return connectionQuery; }

    /** sets the job context */
    protected void setJobContext(Object context) 
		{ jobContext = context; }


    /** gets the job context */
    public Object getJobContext() 
    { 
    	DMRASTraceLogger.debug(this, "getJobContext", COMP_DMSERVER, 
    		String.valueOf(jobContext));
		return jobContext; 
    }

    /**
    *  Method returns a PervasiveDeviceID object representing the Device this job is to perform work for 
    *
    *
    */
    public PervasiveDeviceID getPervasiveDeviceID() { 

        DMRASTraceLogger.debug(this, "getPervasiveDeviceID", COMP_DMSERVER, 
    		pervasiveDeviceID.toString());
		return pervasiveDeviceID; 
    }

    /**
    * Returns the job parameters as a Hashtable.
    *<p>
    * @return java.util.Hashtable
    */

    public java.util.Hashtable getJobParameters() { 

        // This traces only when the level is exactly 1048576, not when it is merely that high or
        // higher. The same rule holds in the other getters below.
        if (DMRASTraceLogger.getCurrentTraceLevel() == 1048576L)
            DMRASTraceLogger.debug(1048576L, this, "getJobParameters", COMP_DMSERVER, 
    		jobParameters.toString());
		return jobParameters; 
    }

    /**
    * Returns the device parameters as a Hashtable.
    *<p>
    * @return java.util.Hashtable
    */

    public java.util.Hashtable getDeviceParameters() { 

        if (DMRASTraceLogger.getCurrentTraceLevel() == 1048576L)
            DMRASTraceLogger.debug(1048576L, this, "getDeviceParameters", COMP_DMSERVER, 
    		deviceParameters.toString());
		return deviceParameters; 
    }


    /**
    * Returns a Hashtable containing both the device parameters and the job paramters
    * <p>
    * The device parameters in the hashtable will be overwritten by jobParm parameters
    * that have the same names.
    *
    * @return java.util.hashtable contains both the device parameters and the job paramters
    */
    public java.util.Hashtable getParameters() { 

        if (DMRASTraceLogger.getCurrentTraceLevel() == 1048576L)
            DMRASTraceLogger.debug(1048576L, this, "getParameters", COMP_DMSERVER, 
    		AllParameters.toString());
		return AllParameters; 
    }

	/**
	*	Returns the submitted Job ID
	*
	*   @return long
	*/
	public long getSubmittedJobID() {

		// Unlike the other getters, this one calls debug with no level check of its own and leaves
		// filtering to the logger.
		DMRASTraceLogger.debug(1048576L, this, "getSubmittedJobID", COMP_DMSERVER, 
    		(Long.toString(submittedJobID)));
		return submittedJobID;
	}


	/**
	*	Returns a JMJobInfo object that contains Job information
	*
	*   @return com.syrerio.dms.jobapi.server.JMJobInfo
	*/
	public com.syrerio.dms.jobapi.server.JMJobInfo getSubmittedJob() {
		return submittedJob;
	}


	/** Returns the list of required parameter names (Strings) needed for a job to run.
    */
    protected Enumeration getRequiredParameterNames() {
        if (DMRASTraceLogger.getCurrentTraceLevel() == 1048576L)
            DMRASTraceLogger.debug(1048576L, this, "getRequiredParameterNames", COMP_DMSERVER, 
    		requiredParameters.toString());        
        // The enumeration reads the live requiredParameters vector, so names added by a subclass
        // after construction are included.
        return requiredParameters.elements();
    }
    
    
    /**
    * Returns a short description of the job made of the job type
    * and the job ID
    *
    */

    public String toString() {
        String returnValue;

   		// Before initJob, submittedJob is null, and this returns a placeholder instead of the type
   		// and ID.
   		if (submittedJob != null)  {
    		returnValue = "DeviceJob<" + submittedJob.getType() + ":" + submittedJob.getId() + ">";
		} else {
    		returnValue = "DeviceJob< not inited yet>";
		}
		return returnValue;
	}
}
