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
 * This is an abstract representation of a job that should be performed on a managed device.
 * The protocol for doing a job is to instantiate the object, and then call the
 * method initJob method.    The input parms are type java.util.Hashtable.
 * The user will implement the job in the doJob() method.  The getJobParameters,
 * getDeviceParameters, getParameters are provided
 * for convenience to obtain the parameters.  If the user invokes performPreProcessing(),
 * it will use the required parameters and throw an exception  if not present.
 * Additionally the user can invoke performPostProcessing to perform any post
 * processing functions.    Note that the base versions of the post processing
 * methods do nothing.  It is
 * up to the customer to decide when to invoke them.   Likely the invocation will
 * look like:
 *
 * try{
 *   MyDeviceJob job = new MyDeviceJob(...)
 *   job.initJob(...)
 *   job.performPreProcessing()
 *   job.doJob(connection)
 *   job.performPostProcessing()
 * } catch (DeviceManagementException e){
 * }
 */
public abstract class DeviceJob implements JobConstants, DMRASConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  //
  // variables needed for Message Catalog
  //
  private static MessageCatalog   cat = null;
  /**
   * Resource bundle base name for the shared static catalog; both initJob and performPreProcessing
   * load it.
   */
  private final static String NLS_PROPERTIES_FILE = "com.syrerio.dms.dmserver.DeviceManagementServlet";
  /**
   * Parameter constants.  These are defined for consistency across implementations.
   */
  public static final String DMS__DEVICE_OWNER						= "DMS__DEVICE_OWNER";
  public static final String DMS__USER_NAME							= "DMS__USER_NAME";
  public static final String DMS__USER_ID							= "DMS__USER_ID";
  public static final String DMS__USER_PASSWORD						= "DMS__USER_PASSWORD";
  public static final String DMS__DEVICE_IP_ADDRESS					= "DMS__DEVICE_IP_ADDRESS";
  public static final String DMS__DEVICE_DOMAIN_NAME_SERVER			= "DMS__DEVICE_DOMAIN_NAME_SERVER";
  public static final String DMS__DEVICE_GATEWAY					= "DMS__DEVICE_GATEWAY";
  public static final String DMS__DEVICE_DEFAULT_GATEWAY			= "DMS__DEVICE_DEFAULT_GATEWAY";
  public static final String DMS__DEVICE_SUBNET_MASK				= "DMS__DEVICE_SUBNET_MASK";
  // Allowable properties on a per job basis
  public static final String DMS__INV_REPLACE_PARM			= "REPLACE";
  public static final String DMS__INV_UPDATE_PARM				= "UPDATE";
  public static final String DMS__INV_UPDATE_INSERT_PARM			= "INSERT";
  public static final String DMS__INV_UPDATE_DELETE_PARM			= "DELETE";
  public static final String DMS__INV_UPDATE_REPLACE_PARM			= "REPLACE";
  public static final String DMS__INV_UPDATE_UPDATE_PARM			= "UPDATE";
  //
  private Hashtable            jobParameters    = null;  // specific job parameters
  private Hashtable            deviceParameters = null;  // job parameters derived from device context, port, protocol, etc.
  private Hashtable            AllParameters    = null;  // compbined parameter list
  private long                 submittedJobID  = 0;    // ID of the submitted job
  private JMJobInfo            submittedJob;     // submitted job
  private PervasiveDeviceID    pervasiveDeviceID    = null; // unique ID of this device
  private Object               jobContext       = null;  // JobContext as defined by the device plugin
  private boolean              initJobCalled    = false; // checked by initJob to reject repeated calls
  protected Vector             requiredParameters  = new Vector(); // required job parameters, checked by performPreProcessing
  private AbstractQuery		   connectionQuery = null;
  /*
   * Initialize a job for execution
   */
  public void initJob(Hashtable jobParameters, Hashtable deviceParameters,
                      long submittedJobID, PervasiveDeviceID pervasiveDeviceID,
                      JMJobInfo submittedJob)
  throws DeviceManagementException
  {
      // The entry trace calls submittedJob.getId(), so submittedJob must not be null.
      DMRASTraceLogger.entry(this, "initJob",0,
      	"ENTRY - JobID = " + submittedJob.getId() +
      	" deviceID = " + pervasiveDeviceID +
      	" job parms = " + jobParameters +
      	" Device parms = " + deviceParameters);
    if (initJobCalled)
    {
      // This method may be performed only once.  Raise an error.
      DMRASTraceLogger.debug(262144L,this,"initJob",0,"initJob method already called");
      throw new DeviceManagementException(cat.getMessage("DMS_CALL_ONCE", "initJob"));
    }
    else
    {
      try {
      	// The catalog is static, so every initJob call replaces the one shared by all jobs. If the
      	// bundle is missing, cat keeps its earlier value, which may be null, and only a console
      	// note is printed.
      	cat = new MessageCatalog(NLS_PROPERTIES_FILE);
      } catch (MissingResourceException e1) {
      	System.out.println("The RAS message file, " + NLS_PROPERTIES_FILE +", was not found.  Localized RAS messages cannot be displayed.\n");
      }

      this.jobParameters    = jobParameters;
      this.deviceParameters = deviceParameters;
      this.submittedJobID   = submittedJobID;
      this.pervasiveDeviceID = pervasiveDeviceID;
      this.initJobCalled = true;
      this.submittedJob 		= submittedJob;
      // When the device table has entries, the merged table is a clone of it with job parameters
      // put on top, so on a duplicate key the job value wins. Example: device {A=1, B=2} and job
      // {B=9} give {A=1, B=9}. Otherwise AllParameters is the jobParameters object itself
      // (possibly null), so changes made through getParameters show in getJobParameters.
      if( (deviceParameters != null) && (deviceParameters.size() > 0) )
      {
        // Cloning keeps the caller's device table untouched by the merge.
        this.AllParameters = (Hashtable)deviceParameters.clone();
        if( jobParameters != null )
        {
          // add the job parameters to all parameters.
          Enumeration e = jobParameters.keys();
          while( e.hasMoreElements() )
          {
            Object key = e.nextElement();
            AllParameters.put(key, jobParameters.get(key));
          }
        }
      }
      else
      {
        this.AllParameters = jobParameters;
      }
      DMRASTraceLogger.exit(this, "initJob",0,this);
    }
  }
  /*
   * This is a default method to make sure that any required parms are
   * provided.
   */
    void performPreProcessing() throws DeviceManagementException
  {
    // Package-private check that every name in requiredParameters is present. Subclasses must fill
    // requiredParameters before this runs. The catalog is loaded here if no earlier load
    // succeeded.
    DMRASTraceLogger.entry(this, "performPreProcessing",0);
    if( cat == null )
    {
			try {
				cat = new MessageCatalog(NLS_PROPERTIES_FILE);
			} catch (MissingResourceException e1) {
				System.out.println("The RAS message file, " + NLS_PROPERTIES_FILE +", was not found.  Localized RAS messages cannot be displayed.\n");
			}
    }
    // Every exception in this block, including the missing-parameter one thrown below, is rethrown
    // as a new DeviceManagementException whose text is e.toString(), so the text carries the
    // original exception's class name as a prefix.
    try
    {
      // Make sure the required parameters are present
      Enumeration eParms = this.getRequiredParameterNames();
      while( eParms.hasMoreElements() )
      {
        String anRP = (String)eParms.nextElement();
        // A name counts as present if either table holds it; a null table holds nothing.
        if( (jobParameters == null || jobParameters.containsKey(anRP) == false) &&
            (deviceParameters == null || deviceParameters.containsKey(anRP) == false) )
        {
          DMRASTraceLogger.debug(262144L,this,"performPreProcessing",0, "required parameter " + anRP + " missing");
          throw new DeviceManagementException(cat.getMessage("DMS_MISSING_PARM", anRP));
        }
      }
    }
    catch (Exception e)
    {
        DMRASTraceLogger.exception(this,"performPreProcessing",0,e);
      throw new DeviceManagementException(e.toString());
    }
    DMRASTraceLogger.exit(this, "performPreProcessing",0);
  }
  /*
   *  This is the primary method for this class.
   */
  public abstract void doJob(Object connection)
  throws DeviceManagementException;
  /**
   * This default method does nothing beyond tracing.
   */
  void performPostProcessing() throws DeviceManagementException
  {
      // Package-private, so only subclasses in this package can override it; in any other package
      // a method with this signature does not override it.
      DMRASTraceLogger.entry(this, "performPostProcessing",0);
      DMRASTraceLogger.exit(this, "performPostProcessing",0);
  }
  
  void performPostProcessing(Object results) throws DeviceManagementException
  {
      DMRASTraceLogger.entry(this, "performPostProcessing",0);
      DMRASTraceLogger.exit(this, "performPostProcessing",0);
  }
  
  /**
   * defines the version of the job that was submitted.
   * @return String version of this class.
   */
  public abstract String getVersion();

  
  public void setConnectionQuery(AbstractQuery query)
  {
	  connectionQuery = query;
  }
  
  public AbstractQuery getConnectionQuery()
  {
	  return connectionQuery;
  }

/*
 * The method can be called by subclass implementations to store the JobContext.
 */
protected void setJobContext(Object jobContext)
{
  this.jobContext = jobContext;
}
/*
 * Get the JobContext for this job.
 */
public Object getJobContext()
{
    DMRASTraceLogger.debug(this,"getJobContext",0,String.valueOf(jobContext));
    return jobContext;
}
  /**
   * getter for device ID
   * @return PervasiveID
   */
  public PervasiveDeviceID getPervasiveDeviceID()
  {
      // These getters trace the field's toString(), so they need initJob to have run with non-null
      // values.
      DMRASTraceLogger.debug(this,"getPervasiveDeviceID",0,pervasiveDeviceID.toString());
      return pervasiveDeviceID;
  }
  /**
   * getter for job parameters
   */
  public Hashtable getJobParameters()
  {
      DMRASTraceLogger.debug(this,"getJobParameters",0,jobParameters.toString());
      return jobParameters;
  }
  /**
   * getter for device parameters
   */
  public Hashtable getDeviceParameters()
  {
      DMRASTraceLogger.debug(this,"getDeviceParameters",0,deviceParameters.toString());
      return deviceParameters;
  }
  /**
   * getter for ALL parameters
   */
  public Hashtable getParameters()
  {
      // May return the same table object as getJobParameters; see initJob.
      DMRASTraceLogger.debug(this,"getParameters",0,AllParameters.toString());
      return AllParameters;
  }
  /**
   * getter for submitted job ID
   * @return long.   This ID represents the unique job if the job had been submitted to the server.
   */
  public long getSubmittedJobID()
  {
      DMRASTraceLogger.debug(this,"getSubmittedJobID",0,new Long(submittedJobID).toString());
      return submittedJobID;
  }
  /**
   * getter for the submitted job
   * @return submitted job
   */
  public JMJobInfo getSubmittedJob()
  {
	  return submittedJob;
  }

  /**
   *  Get enumeration of required parameter names
   *  @return Enumeration of String objects
   */
  protected Enumeration getRequiredParameterNames()
  {
    DMRASTraceLogger.debug(this,"getRequiredParameterNames",0,requiredParameters.toString());
    // The enumeration reads the Vector directly, so names should be added before
    // performPreProcessing iterates it.
    return requiredParameters.elements();
  }
  public String toString()
  {
	// Needs submittedJob to be set. Format: "DeviceJob<type:id>".
	String returnValue = new String("DeviceJob<" + 
			submittedJob.getType() + ":" + submittedJob.getId() + ">");
	return returnValue;
  }
}
