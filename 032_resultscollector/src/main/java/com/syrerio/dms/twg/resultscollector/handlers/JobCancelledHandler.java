/*
 * Reacts to job delete events by producing results for the devices of a cancelled job whose
 * targeted ids are still stored. processDMSEvents asks the job manager for each event's job
 * status. For a CANCELED job it turns every device id still held by ResultsCollectorService into a
 * CompletedJob and then clears that job's stored ids. The collected jobs are grouped by job type
 * in a CompletedJobTable, and each group goes to the handler ResultsHandlerFactory returns for
 * that type. The ids it reads are those stored by JobCreationHandler and not yet removed by
 * JobCompletionHandler; events reach it only after register subscribes it.
 */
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
import java.util.Set;
import java.util.Vector;

/**
 * This class is responsible for handling Job Cancel/Delete events and
 * dispatching results for the outstanding devices of a cancelled job.
 */
public class JobCancelledHandler implements TWGEventListener, DMAPIConstants
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    /**
     * Service holding the per-job lists of targeted device ids that this handler reads and clears.
     */
    private ResultsCollectorService rcService;
    private DeviceManagerService deviceManagerService;
    /**
     * Used to look up the current status of the job named in each event.
     */
    private JobManagerService jobManagerService;
    private DeviceJobManagerService deviceJobManagerService;

    /**
     * Instance to this class
     */
    private static JobCancelledHandler instance = null;

    /**
     * Factory method for the creation of a JobCancelledHandler object.
     *
     * @return instance of the JobCancelledHandler class
     */
    public static synchronized JobCancelledHandler getInstance()
        throws ResultsCollectorException
    {
        // Lazily creates the single handler; the method is synchronized so concurrent first calls
        // cannot build two instances, and a failed construction leaves instance null so a later
        // call tries again.
        if (instance == null)
        {
            instance = new JobCancelledHandler();
        }
        return instance;
    }

    /**
     * Constructor.  Sets up the necessary management services
     */
    private JobCancelledHandler() throws ResultsCollectorException
    {
        Tracer tracer =
            Tracer.getTracer(
                this,
                "init",
                DMRASConstants.COMP_RESULTSCOLL);
        // The results collector is taken first; a BeansException from any of the three service
        // lookups aborts construction as a ResultsCollectorException.
        this.rcService = ResultsCollectorService.getInstance();
        try
        {
            this.deviceManagerService =
                ManagementServiceFactory.getDeviceManagerService();
            this.jobManagerService =
                ManagementServiceFactory.getJobManagerService();
            this.deviceJobManagerService =
                ManagementServiceFactory.getDeviceJobManagerService();
        }
        catch (BeansException ex)
        {
            throw new ResultsCollectorException(ex);
        }

        tracer.exit();
    }

    /**
     * Register a listener for the Job Cancelled event
     */
    public void register()
    {
        DMSEventFilter[] cancelledJobDMSEventFilters = {
            new DMSEventFilter("Job Cancel/Delete Event")
        };
        // The filter matches on EventType JobDeleteEvent only, so the cancel case is told apart
        // later by the job's status, not by the event.
        cancelledJobDMSEventFilters[0].add(
            "EventType",
            1,
            "JobDeleteEvent");
        DMSEventManager.addDMSEventListener(
            this,
            cancelledJobDMSEventFilters);
    }

    /**
     * Unregister from listening for the Job Cancelled event
     */
    public void unregister()
    {
        DMSEventManager.removeDMSEventListener(this);
        // Clearing the singleton means the next getInstance call builds a fresh handler that is
        // not yet registered.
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

        // The table is local to this call, so only events in the same batch are grouped together.
        CompletedJobTable cjTable = new CompletedJobTable();

        // Map the job cancelled event into per-job type, and
        // store all associated targeted device ids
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
                // A missing JobId slot or a failing job lookup raises an exception that the catch
                // below logs, skipping only this event.
                long jobId =
                    ((Long) event.getSlotValue("JobId")).longValue();
                tracer.debug(
                    "Event[",
                    new Integer(i),
                    "].jobId is ",
                    new Long(jobId),
                    " ...");
                String jobStatus =
                    jobManagerService.getJob(jobId).getJobStatus();
                tracer.debug(
                    "Event[",
                    new Integer(i),
                    "].jobStatus is ",
                    jobStatus,
                    " ...");

                // Status must equal CANCELED exactly; any other status is only logged and the
                // stored ids are left alone.
                if (jobStatus.equals("CANCELED"))
                {
                    // Get the targeted device ids associated with the cancelled job
                    long[] targetedDeviceIds =
                        rcService.readTargetedDeviceIdArray(jobId);

                    tracer.debug(
                        "Generating CANCEL event for outstanding devices");
                    for (int j = 0; j < targetedDeviceIds.length; j++)
                    {
                        CompletedJob completedJob =
                            new CompletedJob(targetedDeviceIds[j], event);
                        tracer.debug(
                            "CompletedJob[",
                            new Integer(i),
                            "] is ",
                            completedJob,
                            " ... ");
                        cjTable.put(completedJob);
                    }

                    // Remove all targeted device ids associated with the cancelled job
                    rcService.removeAllTargetedDeviceId(jobId);
                }
                else
                {
                    tracer.debug(
                        "Delete event for ",
                        jobStatus,
                        " is ignored");
                }
            }
            catch (Exception ex)
            {
                tracer.exception(ex);
            }
        }

        // Dispatch jobs aggregated by type
        Set jobTypes = cjTable.jobTypes();
        Iterator iter = jobTypes.iterator();
        while (iter != null && iter.hasNext())
        {
            String jobType = (String) iter.next();
            CompletedJob[] completedJobs =
                cjTable.getCompletedJobs(jobType);
            TwgResultsHandler handler;
            try
            {
                // Each job type gets its own handler; a ResultsCollectorException for one type is
                // logged and the remaining types are still dispatched.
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
