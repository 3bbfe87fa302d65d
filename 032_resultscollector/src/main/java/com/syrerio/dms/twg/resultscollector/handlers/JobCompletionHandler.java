/*
 * Collects device job end events that finished OK or FAILED_NO_RETRY and dispatches them to
 * results handlers by job type. For each qualifying event processDMSEvents builds a CompletedJob,
 * removes that device from the job's targeted device ids held in ResultsCollectorService, and adds
 * the job to a CompletedJobTable. After the whole batch is read, each job type's array goes to the
 * handler from ResultsHandlerFactory. The ids it removes are the ones JobCreationHandler stores,
 * and whatever remains is what JobCancelledHandler reads when a job is cancelled.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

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
import java.util.Set;
import java.util.Vector;

/**
 * This class is responsible for handling Job Completion events and
 * dispatching the completed jobs to the results handlers.
 */
public class JobCompletionHandler implements TWGEventListener, DMAPIConstants
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    private ResultsCollectorService rcService;
    private DeviceManagerService deviceManagerService;
    private JobManagerService jobManagerService;

    /**
     * Instance to this class
     */
    private static JobCompletionHandler instance = null;

    /**
     * Factory method for the creation of a JobCompletionHandler object.
     *
     * @return instance of the JobCompletionHandler class
     */
    public static synchronized JobCompletionHandler getInstance()
        throws ResultsCollectorException
    {
        // Same lazy singleton as the other handlers: creation is synchronized, and a failed
        // constructor leaves instance null so a later call retries.
        if (instance == null)
        {
            instance = new JobCompletionHandler();
        }
        return instance;
    }

    /**
     * Constructor.  Sets up the necessary management services
     */
    private JobCompletionHandler() throws ResultsCollectorException
    {
        Tracer tracer =
            Tracer.getTracer(
                this,
                "init",
                DMRASConstants.COMP_RESULTSCOLL);
        // A BeansException from either service lookup is rethrown as ResultsCollectorException, so
        // getInstance fails instead of returning a partly set up handler.
        this.rcService = ResultsCollectorService.getInstance();
        try
        {
            this.deviceManagerService =
                ManagementServiceFactory.getDeviceManagerService();
            this.jobManagerService =
                ManagementServiceFactory.getJobManagerService();
        }
        catch (BeansException ex)
        {
            throw new ResultsCollectorException(ex);
        }

        tracer.exit();
    }

    /**
     * Register a listener for the Job Completion event
     */
    public void register()
    {
        DMSEventFilter[] jobCompletionDMSEventFilters = {
            new DMSEventFilter("Job Completion Event")
        };
        // The filter names EventType DeviceJobEndEvent and two JobCompletionStatus values;
        // processDMSEvents checks the status again, so events with any other status are logged and
        // skipped even if delivered.
        jobCompletionDMSEventFilters[0].add(
            "EventType",
            1,
            "DeviceJobEndEvent");
        jobCompletionDMSEventFilters[0].add(
            "JobCompletionStatus",
            1,
            "OK");
        jobCompletionDMSEventFilters[0].add(
            "JobCompletionStatus",
            1,
            "FAILED_NO_RETRY");
        DMSEventManager.addDMSEventListener(
            this,
            jobCompletionDMSEventFilters);
    }

    /**
     * Unregister from listening for the Job Completion event
     */
    public void unregister()
    {
        DMSEventManager.removeDMSEventListener(this);
        // Clearing the singleton lets the next getInstance build a new handler that must be
        // registered again.
        instance = null;
    }

    /**
     * This method is invoked for events.
     *
     * Process DMSEvents.
     */
    public void processDMSEvents(Vector events)
    {
        Tracer tracer =
            Tracer.getTracer(
                this,
                "processDMSEvents",
                DMRASConstants.COMP_RESULTSCOLL);

        // Grouping table local to this batch of events.
        CompletedJobTable cjTable = new CompletedJobTable();

        // Process job completion events
        for (int i = 0; i < events.size(); i++)
        {
            DMSEvent event = (DMSEvent) events.get(i);
            String eventType = (String) event.getSlotValue("EventType");
            tracer.debug(
                "Event[",
                new Integer(i),
                "].type is ",
                eventType,
                " ...");
            try
            {
                long jobId =
                    ((Long) event.getSlotValue("JobId")).longValue();
                tracer.debug(
                    "Event[",
                    new Integer(i),
                    "].jobId is ",
                    new Long(jobId),
                    " ...");
                // The completion status is read from the event itself, unlike JobCancelledHandler,
                // which asks the job manager for the job status.
                String jobStatus =
                    (String) event.getSlotValue("JobCompletionStatus");
                tracer.debug(
                    "Event[",
                    new Integer(i),
                    "].jobStatus is ",
                    jobStatus,
                    " ...");
                // A null status is checked first so the equals calls below never run on null.
                if (jobStatus == null)
                {
                    tracer.debug("Nothing to do for a NULL job completion status.");
                }
                else if (
                    jobStatus.equals("OK")
                        || jobStatus.equals("FAILED_NO_RETRY"))
                {
                    // The CompletedJob is built from the event, and its job and device ids drive
                    // the removal below; removal comes before the table put, so if it throws, the
                    // event is logged and not dispatched.
                    CompletedJob completedJob = new CompletedJob(event);
                    tracer.debug(
                        "Event[",
                        new Integer(i),
                        "].completedJob is ",
                        completedJob,
                        " ... ");
                    // Remove the targeted device ID
                    rcService.removeTargetedDeviceId(
                        completedJob.getJobId(),
                        completedJob.getDeviceId());
                    cjTable.put(completedJob);
                }
                else
                {
                    tracer.debug(
                        "Nothing to do for ",
                        jobStatus,
                        " job completion status.");
                }
            }
            catch (ResultsCollectorException ex)
            {
                // A ResultsCollectorException is logged for this event and the loop continues with
                // the next one.
                tracer.exception(ex);
            }
        }

        // Dispatch jobs aggregated by type
        Set jobTypes = cjTable.jobTypes();
        Iterator iter = jobTypes.iterator();
        // The set of types comes from the table, so a batch with no qualifying events dispatches
        // nothing.
        while (iter != null && iter.hasNext())
        {
            String jobType = (String) iter.next();
            tracer.debug(
                "Dispatching completed job instances for ",
                jobType,
                " job type.");
            CompletedJob[] completedJobs =
                cjTable.getCompletedJobs(jobType);
            TwgResultsHandler handler;
            try
            {
                // A failure to obtain or run the handler for one type is logged and does not stop
                // the other types.
                handler = ResultsHandlerFactory.getHandler(jobType);
                handler.handleEvent(completedJobs);
            }
            catch (ResultsCollectorException ex)
            {
                tracer.debug(
                    "Results Handling for ",
                    jobType,
                    " job type FAILED!");
                tracer.exception(ex);
            }
        }

        tracer.exit();
    }

}
