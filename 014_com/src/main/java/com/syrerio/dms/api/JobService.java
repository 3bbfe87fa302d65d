package com.syrerio.dms.api;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.common.SimpleParser;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SOAP-facing job service. Most methods delegate to JobManager or API_Manager and turn any failure
 * into a SOAP fault whose message uses the caller's locale.
 */
public class JobService implements APIConstants, DMRASConstants {
	/**
	 * Bundle holding the text for the message keys thrown here, such as INTERNAL_ERROR and
	 * MISSING_ATTRIBUTE.
	 */
	private final static String API_MSG_FILE = "com.syrerio.dms.api.APIExceptionMsgs";

	/**
	 * Method createJob
	 * 
	 * @param Job
	 * @param Locale
	 * @return the job_id that was assign to this job
	 * @throws Exception
	 *             The method has been exposed as a SOAP service. Client will see:
	 *             public long createJob(Job job, Locale locale) throws Exception
	 */

	public long createJob(Job job, Locale locale) throws Exception {
		// job must not be null. toString is called here, outside the try, so that failure is not
		// converted to a SOAP fault.
		DMRASTraceLogger.entry(this, "createJob", COMP_API, "job =  " + job.toString() + " locale = " + locale);
		try {

			// check that the sendNotifcation parm is populated correctly
			// if so uppercase it
			String sn = job.getSendNotification();
			// Only "true" in any case or a lowercase "t" becomes "T", and likewise "false" in any
			// case or "f" becomes "F". Any other value, including null, goes to the backend
			// unchanged.
			if (sn != null)
				if ((sn.equalsIgnoreCase("true")) || (sn.equals("t")))
					job.setSendNotification("T");
				else if ((sn.equalsIgnoreCase("false")) || (sn.equals("f")))
					job.setSendNotification("F");

			// pass the job into the backend method that creates it
			return (JobManager.createJob(job));

		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			// Every method with a try reports errors this way. The exception gets the caller's
			// locale before getMessage is read, since only the message text travels in the fault.
			// The fault code is the SOAP server code with ".JobService" appended. Any other
			// exception has its stack trace printed and becomes INTERNAL_ERROR.
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getJob
	 * 
	 * @param long
	 *          jobID - The job ID of the job to get
	 * @param Locale
	 *          locale
	 * @return the Job
	 */

	public Job getJob(long jobID, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getJob", COMP_API, "jobID = " + jobID + " locale = " + locale);

		// No range check on jobID here, unlike deleteJob and cancelJob; any value goes to the
		// backend.
		try {

			// pass the job ID into the backend method that looks up the job
			return (JobManager.getJob(jobID));
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getJobsFromQuery
	 * <p>retrieve jobs based on the query clause
	 * passed in.
	 * The method has been exposed as a SOAP service. Client will see:
	 * 
	 * <pre>
	 * &nbsp; getJobsFromQuery(Query queryParm, Locale locale);
	 * </pre>
	 * 
	 * 
	 * @param Query
	 *          queryParm -the query conditions to use for the lookup of job objects
	 * @param Locale
	 *          locale- Locale to use for messages if exception thrown
	 * @return An array of Job objects
	 * @exception java.lang.Exception
	 **/
	public Job[] getJobsFromQuery(Query queryParm, Locale locale) throws Exception {
		// queryParm must not be null. It is dereferenced here, outside the try.
		DMRASTraceLogger.entry(this, "getJobsFromQuery", COMP_API, "queryParm = " + queryParm.toString()
				+ " locale = " + locale);
		try {

			// Convert the xml created query to a query object
			AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);

			Job[] jobs = JobManager.getJobsFromQuery(query);
			if (jobs == null)
				jobs = new Job[0]; // return a zero length array instead of null
			return jobs;
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method countJobsFromQuery
	 * <p>Used to count the number of jobs based on the query clause
	 * passed in. The method has been
	 * exposed as a SOAP service. Client will see:
	 * 
	 * <pre>
	 * &nbsp; countJobsFromQuery(Query queryParm, Locale locale);
	 * </pre>
	 * 
	 * 
	 * @param Query
	 *          queryParm -the query conditions to use for counting the number of job objects
	 * @param Locale
	 *          locale- Locale to use for messages if exception thrown
	 * @return The number of matching jobs
	 * @exception java.lang.Exception
	 **/
	public int countJobsFromQuery(Query queryParm, Locale locale) throws Exception {
		// Same precondition on queryParm as getJobsFromQuery.
		DMRASTraceLogger.entry(this, "countJobsFromQuery", COMP_API, "queryParm = " + queryParm.toString()
				+ " locale = " + locale);
		try {

			// Convert the xml created query to a query object
			AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);

			return (JobManager.countJobsFromQuery(query));
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method deleteJob
	 * <p>Delete the specified job.
	 * 
	 * @param job_id
	 * @param Locale
	 *          locale- locale for exception processing
	 * @exception java.lang.Exception
	 */
	public void deleteJob(long job_id, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "deleteJob", COMP_API, "job_id = " + job_id + " locale = " + locale);
		try {
			// Ids of 0 or below count as missing and are reported as MISSING_ATTRIBUTE for JOB_ID
			// on Job. The throw is inside the try, so it is localized like any backend
			// APIException.
			if (job_id <= 0)
				throw (new APIException("MISSING_ATTRIBUTE", API_MSG_FILE, "JOB_ID", "Job", null));

			JobManager.deleteJob(job_id);
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method cancelJob
	 * <p>Cancel the job.
	 * 
	 * @param job_id
	 *          The job to cancel
	 * @param Locale
	 *          locale- locale for exception processing
	 * @exception java.lang.Exception
	 */
	public void cancelJob(long job_id, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "cancelJob", COMP_API, "job_id = " + job_id + " Locale = " + locale);
		try {
			// Same id rule as deleteJob.
			if (job_id <= 0)
				throw (new APIException("MISSING_ATTRIBUTE", API_MSG_FILE, "JOB_ID", "Job", null));
			JobManager.cancelJob(job_id);
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getJobsForDevice
	 * <p>Convenience function to get all jobs for a device
	 * 
	 * @param long device_id The device ID
	 * @param Locale
	 *          locale
	 * @return List of jobs for device
	 * @exception java.lang.Exception
	 */
	public Job[] getJobsForDevice(long device_id, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobsForDevice", COMP_API, "device_id = " + device_id + "Locale = " + locale);
		try {

			// Builds a one-criterion condition: DEVICE_ID equal to the id as decimal text, so 42
			// becomes "42". It goes straight to JobManager, without the QueryUtils conversion used
			// for client queries.
			QueryItem qi1 = new QueryItem();
			qi1.setAttribute("DEVICE_ID");
			qi1.setValue(new Long(device_id).toString());
			QueryCondition qc = new QueryCondition();
			qc.addCriteria(qi1);

			Job[] jobs = JobManager.getJobsFromQuery(qc);
			if (jobs == null)
				jobs = new Job[0]; // return a zero length array instead of null
			return jobs;
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getDeviceClasses.
	 * 
	 * @return String array of device classes
	 */
	public String[] getDeviceClasses(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getDeviceClasses", COMP_API, "Locale = " + locale);
		try {
			return (API_Manager.getDeviceClassNames());
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getQueryAttributeNames.
	 * 
	 * @param locale
	 * @return String Array of query attribute names
	 * @throws Exception
	 */
	public String[] getQueryAttributeNames(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getQueryAttributeNames", COMP_API, "Locale = " + locale);

		// There is no try here, so failures reach the client as thrown rather than as localized
		// faults, and the locale is used only for tracing. getJobStatusValues, getJobIntervalUnits
		// and getJobTargetScopeValues behave the same.
		return (JobManager.getQueryAttributeNames());
	}

	/**
	 * Method getJobTypes.
	 * <p>Get the job types of a device class
	 * 
	 * @param deviceClassName
	 * @param Locale
	 *          locale
	 * @return Array of JobTypes for the specified device class
	 */
	public String[] getJobTypes(String deviceClassName, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobTypes", COMP_API, "deviceClassName = " + deviceClassName + " Locale = " + locale);
		try {
			return (JobManager.getDeviceClassJobTypes(deviceClassName));
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getJobParmKeys
	 * 
	 * Returns an array of job parm keys
	 * 
	 * @param deviceClassName
	 * @param jobType
	 * @param locale
	 * @return String Array of job parm keys
	 * @throws Exception
	 */
	public String[] getJobParmKeys(String deviceClassName, String jobType, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobParmKeys", COMP_API, "deviceClassName = " + deviceClassName
				+ " jobType = " + jobType + " Locale = " + locale);
		try {
			return JobManager.getJobParmKeys(deviceClassName, jobType);
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getNotificationPolicy.
	 * 
	 * @param deviceClassName
	 * @param jobType
	 * @param Locale
	 *          locale
	 * @return the notification policy flag
	 */
	public String getNotificationPolicy(String deviceClassName, String jobType, Locale locale)
			throws Exception {

		DMRASTraceLogger.entry(this, "getNotificationPolicy", COMP_API, "deviceClassName = " + deviceClassName
				+ " jobType = " + jobType + " Locale = " + locale);
		try {
			return JobManager.getNotificationPolicy(deviceClassName, jobType);
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * getJobParmMetaData
	 * <p>Generate a xml object for the parm metadata.
	 * 
	 * @param deviceClassName
	 * @param jobType
	 * @param locale
	 * @return Element of Parmeter MetaData
	 * @exception java.lang.Exception
	 */
	public Element getJobParmMetaData(String deviceClassName, String jobType, Locale locale)
			throws Exception {

		DMRASTraceLogger.entry(this, "getJobParmMetaData", COMP_API, "deviceClassName = " + deviceClassName
				+ " jobType = " + jobType + " Locale = " + locale);
		try {

			ArrayList metaData = JobManager.getJobParmMetaData(deviceClassName, jobType);
			// The device class's Java class name serves as the resource bundle name for every
			// label and choice translated below.
			String javaClass = JobManager.getDeviceClassJavaClass(deviceClassName);
			Element tabElement = null;
			Element tabAttrElement = null;
			Element parmElement = null;
			Element parmAttrElement = null;
			// A fresh document is made per call, and the returned root element stays owned by it.
			Document doc = new DocumentImpl();
			Element root = doc.createElement("JOB_PARMS");
			doc.appendChild(root);

			// Metadata rows are read in list order. A TAB row opens a new TAB element, and every
			// later non-TAB row becomes a PARM under the most recent tab. The first row must
			// therefore be a TAB; otherwise tabElement is still null at the appendChild below and
			// the call ends as INTERNAL_ERROR.
			Iterator i = metaData.iterator();
			while (i.hasNext())
			{
				HashMap hField = (HashMap) i.next();
				// Every row needs a TYPE, since a null one fails at equalsIgnoreCase. The TAB test
				// here ignores case.
				String type = (String) hField.get("TYPE");
				if(type.equalsIgnoreCase("TAB")) {
					tabElement = doc.createElement("TAB");
					root.appendChild(tabElement);
					
					String tabLabelKey = (String)hField.get("LABEL_KEY");
	
					String tabLabel = (String)hField.get("TAB_LABEL");
					// LABEL_KEY is looked up in that bundle for the caller's locale, with
					// TAB_LABEL passed as the default text.
					String newTabLabel = ServiceUtils.translate(javaClass, locale, tabLabelKey, tabLabel);
					tabAttrElement = doc.createElement("TAB_LABEL");
					tabAttrElement.appendChild(doc.createTextNode(newTabLabel));
					tabElement.appendChild(tabAttrElement);

					String supportsmultiinstance = (String) hField.get("SUPPORTS_MULTI_INSTANCE");
					String sSupportsMultiInstance = null;
					// SUPPORTS_MULTI_INSTANCE is emitted only when the flag is "T" in any case, so
					// its presence is the signal. When present it always holds ORDER_MATTERS as
					// "true" or "false".
					if (supportsmultiinstance != null
							&& supportsmultiinstance.equalsIgnoreCase("T")) {
						tabAttrElement = doc.createElement("SUPPORTS_MULTI_INSTANCE");
						tabElement.appendChild(tabAttrElement);
						
						Element smiAttrElement = doc.createElement("ORDER_MATTERS");
						String ordermatters = (String) hField.get("ORDER_MATTERS");
						String sOrderMatters = null;
						if (ordermatters != null && ordermatters.equalsIgnoreCase("T")) {
							sOrderMatters = "true";
						} else {
							sOrderMatters = "false";
						}
						smiAttrElement.appendChild(doc.createTextNode(sOrderMatters));
						tabAttrElement.appendChild(smiAttrElement);
					}
					
				}
				else {
	
					parmElement = doc.createElement("PARM");
					tabElement.appendChild(parmElement);
	
					parmAttrElement = doc.createElement("PARM_KEY");
					parmAttrElement.appendChild(doc.createTextNode((String) hField.get("PARM_KEY")));
					parmElement.appendChild(parmAttrElement);
	
					String labelKey = (String)hField.get("LABEL_KEY");
					String label = (String)hField.get("LABEL");
					// Same lookup as the tab label, with LABEL as the default text.
					String newLabel = ServiceUtils.translate(javaClass, locale, labelKey, label);
					parmAttrElement = doc.createElement("LABEL");
					parmAttrElement.appendChild(doc.createTextNode(newLabel));
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("TYPE");
					parmAttrElement.appendChild(doc.createTextNode((String) hField.get("TYPE")));
					parmElement.appendChild(parmAttrElement);
	
					// Optional fields always get their element, left empty when the value is null,
					// so every PARM has the same children in the same order. MAX_LENGTH is held as
					// a Long, so 255 is written as "255". A value of any other type fails the cast
					// and the call becomes INTERNAL_ERROR.
					parmAttrElement = doc.createElement("MAX_LENGTH");
					if (((Long) hField.get("MAX_LENGTH")) != null) {
						parmAttrElement.appendChild(doc.createTextNode(((Long) hField.get("MAX_LENGTH"))
								.toString()));
					}
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("RANGE");
					if (((String) hField.get("RANGE")) != null) {
						parmAttrElement.appendChild(doc.createTextNode(((String) hField.get("RANGE"))));
					}
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("PARM_DESCRIPTION");
					if (((String) hField.get("PARM_DESCRIPTION")) != null) {
						parmAttrElement.appendChild(doc.createTextNode(((String) hField.get("PARM_DESCRIPTION"))));
					}
					parmElement.appendChild(parmAttrElement);
					
					parmAttrElement = doc.createElement("PARM_DESCRIPTION_KEY");
					if (((String) hField.get("PARM_DESCRIPTION_KEY")) != null) {
						parmAttrElement.appendChild(doc.createTextNode(((String) hField.get("PARM_DESCRIPTION_KEY"))));
					}
					parmElement.appendChild(parmAttrElement);				
					
					String mask = (String) hField.get("MASK");
					String sMask = null;
					// Flag columns follow one rule: only "T" in any case gives "true", while null,
					// "F" or any other text gives "false". REQUIRED, MULTIPLES,
					// SHOW_DATA_READ_ONLY and OBJECT_IDENTIFIER below do the same.
					if (mask != null && mask.equalsIgnoreCase("T")) {
						sMask = "true";
					} else {
						sMask = "false";
					}
					parmAttrElement = doc.createElement("MASK");
					parmAttrElement.appendChild(doc.createTextNode(sMask));
					parmElement.appendChild(parmAttrElement);
	
					String translatedChoices = null;
					// CHOICES text is translated as a whole by translateChoices before it is sent.
					// With no CHOICES the element stays empty.
					if (((String) hField.get("CHOICES")) != null) {
						translatedChoices = ServiceUtils.translateChoices((String) hField.get("CHOICES"),
								javaClass, locale);
					}
					parmAttrElement = doc.createElement("CHOICES");
					if (translatedChoices != null) {
						parmAttrElement.appendChild(doc.createTextNode(translatedChoices));
					}
					parmElement.appendChild(parmAttrElement);
	
					String choices_class = null;
					// Only the literal "dynamic" is sent, never the class name. Clients then ask
					// getJobParmChoices for the actual values.
					if (((String) hField.get("PARM_JAVA_CLASS")) != null) {
						choices_class = "dynamic";
					}
					parmAttrElement = doc.createElement("CHOICES_CLASS");
					if (choices_class != null) {
						parmAttrElement.appendChild(doc.createTextNode(choices_class));
					}
					parmElement.appendChild(parmAttrElement);
	
					String required = (String) hField.get("REQUIRED");
					String sRequired = null;
					if (required != null && required.equalsIgnoreCase("T")) {
						sRequired = "true";
					} else {
						sRequired = "false";
					}
					parmAttrElement = doc.createElement("REQUIRED");
					parmAttrElement.appendChild(doc.createTextNode(sRequired));
					parmElement.appendChild(parmAttrElement);
	
					// The metadata column is MULTIPLES but the emitted element is MULTIPLE.
					String multiple = (String) hField.get("MULTIPLES");
					String sMultiple = null;
					if (multiple != null && multiple.equalsIgnoreCase("T")) {
						sMultiple = "true";
					} else {
						sMultiple = "false";
					}
					parmAttrElement = doc.createElement("MULTIPLE");
					parmAttrElement.appendChild(doc.createTextNode(sMultiple));
					parmElement.appendChild(parmAttrElement);
	
					// INVENTORY and DISPLAY_VIEW are containers whose children are always present,
					// empty when their column is null.
					parmAttrElement = doc.createElement("INVENTORY");
					parmElement.appendChild(parmAttrElement);
	
					Element invAttrElement = doc.createElement("INV_TABLE_NAME");
					if (((String) hField.get("INV_TABLE_NAME")) != null) {
						invAttrElement.appendChild(doc.createTextNode(((String) hField.get("INV_TABLE_NAME"))));
					}
					parmAttrElement.appendChild(invAttrElement);
	
					invAttrElement = doc.createElement("INV_COLUMN_NAME");
					if (((String) hField.get("INV_COLUMN_NAME")) != null) {
						invAttrElement
								.appendChild(doc.createTextNode(((String) hField.get("INV_COLUMN_NAME"))));
					}
					parmAttrElement.appendChild(invAttrElement);
	
					String showdatareadonly = (String) hField.get("SHOW_DATA_READ_ONLY");
					String sShowDataReadOnly = null;
					if (showdatareadonly != null && showdatareadonly.equalsIgnoreCase("T")) {
						sShowDataReadOnly = "true";
					} else {
						sShowDataReadOnly = "false";
					}
					parmAttrElement = doc.createElement("SHOW_DATA_READ_ONLY");
					parmAttrElement.appendChild(doc.createTextNode(sShowDataReadOnly));
					parmElement.appendChild(parmAttrElement);
	
					String objectidentifier = (String) hField.get("OBJECT_IDENTIFIER");
					String sObjectIdentifier = null;
					if (objectidentifier != null && objectidentifier.equalsIgnoreCase("T")) {
						sObjectIdentifier = "true";
					} else {
						sObjectIdentifier = "false";
					}
					parmAttrElement = doc.createElement("OBJECT_IDENTIFIER");
					parmAttrElement.appendChild(doc.createTextNode(sObjectIdentifier));
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("DEFAULT_VALUE");
					if (((String) hField.get("DEFAULT_VALUE")) != null) {
						parmAttrElement.appendChild(doc.createTextNode(((String) hField.get("DEFAULT_VALUE"))));
					}
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("EXAMPLE_VALUE");
					if (((String) hField.get("EXAMPLE_VALUE")) != null) {
						parmAttrElement
								.appendChild(doc.createTextNode(((String) hField.get("EXAMPLE_VALUE"))));
					}
					parmElement.appendChild(parmAttrElement);
	
					parmAttrElement = doc.createElement("DISPLAY_VIEW");
					parmElement.appendChild(parmAttrElement);
	
					Element dvAttrElement = doc.createElement("DISPLAY_VIEW_NAME");
					if (((String) hField.get("DISPLAY_VIEW_NAME")) != null) {
						dvAttrElement.appendChild(doc.createTextNode(((String) hField.get("DISPLAY_VIEW_NAME"))));
					}
					parmAttrElement.appendChild(dvAttrElement);
	
					dvAttrElement = doc.createElement("DISPLAY_VIEW_COLUMN");
					if (((String) hField.get("DISPLAY_VIEW_COLUMN")) != null) {
						dvAttrElement.appendChild(doc.createTextNode(((String) hField.get("DISPLAY_VIEW_COLUMN"))));
					}
					parmAttrElement.appendChild(dvAttrElement);
					
					dvAttrElement = doc.createElement("DISPLAY_VIEW_CONVERTER_CLASS");
					if (((String) hField.get("DISPLAY_VIEW_CONVERTER_CLASS")) != null) {
						dvAttrElement.appendChild(doc.createTextNode(((String) hField.get("DISPLAY_VIEW_CONVERTER_CLASS"))));
					}
					parmAttrElement.appendChild(dvAttrElement);			
					
				}
					
			}

			// simply return the root node
			return doc.getDocumentElement();
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}

	}

	/**
	 * Method getJobStatusValues.
	 * <p>The send_status field is set to one of these values.
	 * 
	 * @return Array of JOB STATUS Values
	 */
	public String[] getJobStatusValues(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobStatusValues", COMP_API, "Locale = " + locale);
		return (JobManager.getJobCompletionValues());
	}

	/**
	 * Method getJobIntervalUnits.
	 * <p>Returns the possible interval units allowed in a job
	 * 
	 * @return Array of units.
	 */
	public String[] getJobIntervalUnits(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobIntervalUnits", COMP_API, "Locale = " + locale);
		return (JobManager.getJobIntervalUnits());
	}

	/**
	 * getJobTargetScopeValues
	 * 
	 * @param locale
	 *          Locale for which to return messages
	 * @return Array of job target scope values
	 * @throws Exception
	 */
	public String[] getJobTargetScopeValues(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobTargetScopeValues", COMP_API, "Locale = " + locale);
		// Target scope values are the job enrollment values.
		return (JobManager.getJobEnrollmentValues());
	}

	/**
	 * Method getNamedQueries
	 * 
	 * @param locale
	 *          Locale for exception messages
	 * @return A list of named queries
	 * @throws java.lang.Exception
	 */
	public String[] getNamedQueries(Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getNamedQueries", COMP_API, "Locale = " + locale);
		try {
			return (JobManager.getNamedQueries());
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method getJobParmChoices
	 * <p>Get the choices for a job parm
	 * 
	 * @param parmKey
	 * @param deviceClassName
	 * @param jobType
	 * @param device_id
	 *          (Set to -1 if not targetting a particular device)
	 * @param Locale
	 *          locale
	 * @return Array of String objects. Each string contains a value and a choice separated by the delimeter |
	 */
	public String[] getJobParmChoices(String parmKey, String deviceClassName, String jobType,
			long device_id, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getJobParmChoices", COMP_API, "parmKey = " + parmKey
				+ " deviceClassName = " + deviceClassName + " jobType = " + jobType + " device_id + "
				+ device_id + " Locale = " + locale);
		ArrayList parmValues = new ArrayList();
		String choicesClassName = null;
		String choices = null;

		try {

			// Create Targeting information object holding the device_id, if one was given
			TargettingInfo target = new TargettingInfo();
			// Only -1 means no device. Any other id, including 0 and other negatives, is set on
			// the target.
			if (device_id != -1) {
				target.setDeviceID(new Long(device_id));
			}

			ArrayList metaData = JobManager.getJobParmMetaData(deviceClassName, jobType);
			String javaClass = JobManager.getDeviceClassJavaClass(deviceClassName);

			Iterator i = metaData.iterator();
			while (i.hasNext())
			{
				HashMap hField = (HashMap) i.next();

				String ptype = (String) hField.get("TYPE");
				String pKey = (String) hField.get("PARM_KEY");

				// lookup my parameter
				if (!(pKey.equals(parmKey)))
					continue;

				// A tab row with the requested key contributes nothing. TAB is compared exactly
				// here.
				if (!ptype.equals("TAB"))
				{
					// PARM_JAVA_CLASS takes precedence: when it is set, any CHOICES text on the
					// same row is ignored.
					choicesClassName = (String) hField.get("PARM_JAVA_CLASS");
					choices = (String) hField.get("CHOICES");
					if (choicesClassName != null) {
						JobParmInterface choicesClass = null;
						Object instanceOfNewClass = null;
						try {
							// A new instance is made on every request. A class that cannot be
							// created is reported as ERROR_INST_CHOICES_CLASS with its name.
							instanceOfNewClass = ClassInstantiator.instantiate(choicesClassName);
						} catch (Exception e) {
							throw new APIException("ERROR_INST_CHOICES_CLASS", API_MSG_FILE, choicesClassName, e);
						}
						try {
							// A class that does not implement JobParmInterface fails this cast
							// with ClassCastException. It is reported as CHOICES_CLASS_INTERFACE
							// rather than INTERNAL_ERROR.
							choicesClass = (JobParmInterface) instanceOfNewClass;
						} catch (Exception e) {
							throw new APIException("CHOICES_CLASS_INTERFACE", API_MSG_FILE, choicesClassName, e);
						}

						// Call the choices class for each selection specified!
						Vector vChoices = new Vector(Arrays.asList(choicesClass.getListofSelections((String) hField
								.get("PARM_KEY"), deviceClassName, jobType, locale, target)));

						// Each selection is passed on its own as a one-element array, with null
						// job type and target, and the result is joined to it. For example, value
						// "2" for selection "High" gives "2|High".
						for (int y = 0; y < vChoices.size(); y++) {
							Object selection[] = new Object[1];
							selection[0] = vChoices.get(y);
							parmValues.add(choicesClass.getValuefromSelections(parmKey, deviceClassName, null,
									selection, locale, null)
									+ "|" + vChoices.get(y));
						}

					} else if (choices != null) {
						// Parsed entries are pairs: index 0 is the value and index 1 the label
						// key. The label key is translated with itself as the default, so an
						// untranslated key is shown unchanged.
						Vector parsedChoices = SimpleParser.parseChoice(choices);
						// Loop through the parsed choices and add each value with its translated choice
						Enumeration e = parsedChoices.elements();
						while (e.hasMoreElements()) {
							String[] choice = (String[]) e.nextElement();
							parmValues.add(choice[0] + "|" + ServiceUtils.translate(javaClass, locale, choice[1], choice[1]));
						}
					}
				}
			}
			// No match, or no choices on the matching rows, gives a zero-length array rather than
			// null.
			if (parmValues.size() == 0) {
				return new String[0];
			}
			String[] strValues = new String[parmValues.size()];
			for (int i1 = 0; i1 < parmValues.size(); i1++) {
				strValues[i1] = (String) parmValues.get(i1);
			}

			return strValues;
		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}

	/**
	 * Method LookupTranslatedString Send in an array of keys and a resourcename and get the translated values.
	 * 
	 * @param keys
	 * @param resourceName
	 * @param locale
	 * @return the translated strings, or the keys if no resource bundle is found
	 * @throws java.lang.Exception
	 */
	public String[] LookupTranslatedString(String[] keys, String resourceName, Locale locale)
			throws Exception {

		// keys is an array, so the trace shows its identity, not its contents.
		DMRASTraceLogger.entry(this, "LookupTranslatedString", COMP_API, "keys = " + keys
				+ " resourceName = " + resourceName + "  locale = " + locale);

		try {
			String resourceFile = null;
			// Only the exact, case-sensitive name "Common" selects the shared server bundle. A
			// null resourceName fails here and is returned as INTERNAL_ERROR.
			if (resourceName.equals("Common"))
			{
				resourceFile = "com.syrerio.dms.dmserver.Common";
			}
			else
			{
				// Otherwise the name is tried as a device class first and then as a notification
				// handler, so a device class wins when both exist.
				resourceFile = API_Manager.getDeviceClassJavaClass(resourceName);
				if (resourceFile == null)
					resourceFile = API_Manager.getNotificationHandlerClass(resourceName);
			}
			// With no bundle, the same keys array is returned, not a copy, and a null keys array
			// comes back as null.
			if (resourceFile == null)
				return keys;

			DMRASTraceLogger.debug(this, "LookupTranslatedString", COMP_API, "Resource bundle name = "
					+ resourceFile);

			String[] messages = new String[keys.length];
			// Each key is its own default, so a key missing from the bundle is returned unchanged.
			for (int i = 0; i < keys.length; i++)
				messages[i] = ServiceUtils.translate(resourceFile, locale, keys[i], keys[i]);

			return messages;

		} catch (APIException e) {
			// just localize the exception
			e.setLocale(locale);
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", e.getMessage());
		}
		// Any other exceptions will be caught by this and converted into a APIException exception
		catch (Exception ee) {
			// Dump the stack trace
			ee.printStackTrace();

			// Convert the exception to a APIException exception
			APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);

			// Localize the exception
			ae.setLocale(locale);

			// and finally throw the generated exception as a SOAP Fault
			throw new org.apache.soap.SOAPException(
					org.apache.soap.Constants.FAULT_CODE_SERVER + ".JobService", ae.getMessage());
		}
	}
}
