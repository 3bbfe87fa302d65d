package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.api.service.DeviceJobManagerService;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.api.service.JobManagerService;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventFilter;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.events.TWGEventListener;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.resultscollector.types.CompletedJobTable;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.Iterator;
import java.util.Vector;

/**
 * Handler for the <em>JobExpirationEvent</em> events.
 * It is in charge of Results Handling in case of job expirations:
 * In case of job expiration for outstanding device,
 * EXPIRATION results must be sent for the received targeted devices.
 *
 */
public class JobExpiredHandler implements TWGEventListener, DMAPIConstants {

	/**
	 * The CopyRight tag
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	public static final String _TWG_JOB_EXPIRATION_EVENT = "JobExpirationEvent";


	private ResultsCollectorService rcService; //the ResultsCollector ManagedService
	private DeviceManagerService deviceManagerService;
	private JobManagerService jobManagerService;
	private DeviceJobManagerService deviceJobManagerService;
	/**
	 * Created lazily by getInstance; unregister sets it back to null, so the next getInstance
	 * builds a new handler and fetches the services again.
	 */
	private static JobExpiredHandler instance = null;


	/**
	 * @return - a reference to the singleton instance
	 * @throws ResultsCollectorException - if can't retrieve
	 * the management services
	 */
	public static synchronized JobExpiredHandler getInstance() throws ResultsCollectorException {
		// Runs under the class lock, so concurrent first calls build only one handler. If the
		// constructor throws, instance stays null and the next call tries again.
		if (instance == null)
			instance = new JobExpiredHandler();
		return instance;
	}


	/**
	 * Standard constructor
	 * @throws ResultsCollectorException - if can't retrieve
	 * the management services
	 */
	private JobExpiredHandler() throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "init", DMRASConstants.COMP_RESULTSCOLL);
		rcService = ResultsCollectorService.getInstance();
		try {
			deviceManagerService = ManagementServiceFactory.getDeviceManagerService();
			jobManagerService = ManagementServiceFactory.getJobManagerService();
			deviceJobManagerService = ManagementServiceFactory.getDeviceJobManagerService();
		}
		catch (BeansException be) {
			// Service lookup failures reach callers only as ResultsCollectorException, as
			// getInstance declares.
			throw new ResultsCollectorException(be);
		}
		tracer.exit();
	}


	/**
	 * Registers this JobExpiredHandler as DMSEventListener
	 */
	public void register() {
		DMSEventFilter[] filters = new DMSEventFilter[1];
		filters[0] = new DMSEventFilter("Job EXPIRATION Event");
		// Only events whose EventType slot equals JobExpirationEvent are delivered to
		// processDMSEvents.
		filters[0].add("EventType", 1, _TWG_JOB_EXPIRATION_EVENT); //event slot
		DMSEventManager.addDMSEventListener(this, filters);
	}





	/**
	 * Unregister this JobExpiredHandler as DMSEventListener
	 */
	public void unregister() {
		DMSEventManager.removeDMSEventListener(this);
		// After this, getInstance returns a new object, so a later register() does not re-register
		// this one.
		instance = null;
	}


	/**
	 * Processes the Vector of DMSEvents and set the completion status to EXPIRATION
	 * for all the TargetedDeviceIds related to the expired job
	 * Then it removes all the targeted device ids of the job
	 */
	public void processDMSEvents(Vector events) {
		Tracer tracer = Tracer.getTracer(this, "processDMSEvents", DMRASConstants.COMP_RESULTSCOLL);

		//temporary storage for the job completed with the result
		//this table consolidates the completed jobs
		CompletedJobTable cjt = new CompletedJobTable();

		for (int i = 0; i < events.size(); i++) {
			DMSEvent event = (DMSEvent) events.get(i);
			String eventType = (String) event.getSlotValue("EventType");
			tracer.debug("Event[", new Integer(i), "].type is ", eventType, " ...");

			// Any exception for one event, such as a missing JobId slot or a failed service call,
			// is traced and skipped, and the remaining events are still processed.
			try {
				long jobId = ((Long) event.getSlotValue("JobId")).longValue();
				tracer.debug("Event[", new Integer(i), "].jobId is ", new Long(jobId), " ...");
				String jobStatus = jobManagerService.getJob(jobId).getJobStatus();
				tracer.debug("Event[", new Integer(i), "].jobStatus is ", jobStatus, " ...");

				// Only jobs the job manager reports as EXPIRED produce results. For any other
				// status the targeted devices are left in place.
				if (jobStatus.equals("EXPIRED")) {
					long[] targetedDeviceIds = rcService.readTargetedDeviceIdArray(jobId);
					tracer.debug("Generating EXPIRATION event for outstanding devices");
					// Each device still targeted by the job gets one CompletedJob built from this
					// expiration event.
					for (int ind = 0; ind < targetedDeviceIds.length; ind++) {
						CompletedJob cj = new CompletedJob(
							targetedDeviceIds[ind], //devId has completed
							event
						);

						tracer.debug("CompletedJob[", new Integer(i), "] is ", cj, " ... ");
						cjt.put(cj);
					}
					// Targets are removed only after their results are queued in cjt. If an
					// earlier step throws, the targets for this job stay stored.
					rcService.removeAllTargetedDeviceId(jobId);
				}
				else {
					tracer.debug("Expiration with ", jobStatus, " job completion status is not valid and will be ignored!");
				}

			}
			catch (Exception exc) {
				tracer.exception(exc);
			}

		}
		//collected the completed jobs by job type
		//invokes the Results handling for each job type
		for (Iterator it = cjt.jobTypes().iterator(); it.hasNext();) {
			String jobType = (String) it.next();
			CompletedJob[] completedJobs = cjt.getCompletedJobs(jobType);
			try {
				TwgResultsHandler h = ResultsHandlerFactory.getHandler(jobType);
				h.handleEvent(completedJobs);
			}
			catch (ResultsCollectorException rce) {
				tracer.debug("Results Handling for ", jobType, " job type FAILED!");
				tracer.exception(rce);
			}
		}

		tracer.exit();

	}



}
