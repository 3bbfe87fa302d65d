/*
 * Records which devices each newly created job targets. processDMSEvents reads the job id from
 * each creation event and queries the device job manager for all device jobs whose JOB_ID equals
 * it. It then stores the resulting device ids in ResultsCollectorService. JobCompletionHandler
 * later removes those ids one device at a time, and JobCancelledHandler reads and clears them when
 * a job is cancelled.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.service.DeviceJobManagerService;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventFilter;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.events.TWGEventListener;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.Vector;

/**
 * This class is responsible for handling Job Creation events and
 * storing the devices targeted by each new job.
 */
public class JobCreationHandler implements TWGEventListener, DMAPIConstants
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    private ResultsCollectorService rcService;
    private DeviceJobManagerService deviceJobManagerService;

    /**
     * Instance to this class
     */
    private static JobCreationHandler instance = null;

    /**
     * Factory method for the creation of a JobCreationHandler object.
     *
     * @return instance of the JobCreationHandler class
     */
    public static synchronized JobCreationHandler getInstance()
        throws ResultsCollectorException
    {
        // Lazily builds the single instance under synchronization; if the constructor throws,
        // instance stays null and the next call tries again.
        if (instance == null)
        {
            instance = new JobCreationHandler();
        }
        return instance;
    }

    /**
     * Constructor.  Sets up the necessary management services
     */
    private JobCreationHandler() throws ResultsCollectorException
    {
        Tracer tracer =
            Tracer.getTracer(
                this,
                "init",
                DMRASConstants.COMP_RESULTSCOLL);
        this.rcService = ResultsCollectorService.getInstance();
        try
        {
            // The device job manager lookup can fail with a BeansException, which is rethrown as
            // ResultsCollectorException.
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
     * Register a listener for the Job Creation event
     */
    public void register()
    {
        DMSEventFilter[] jobCreationDMSEventFilters = {
            new DMSEventFilter("Job Creation Event")
        };
        // Only events whose EventType is JobCreateEvent are requested.
        jobCreationDMSEventFilters[0].add(
            "EventType",
            1,
            "JobCreateEvent");
        DMSEventManager.addDMSEventListener(
            this,
            jobCreationDMSEventFilters);
    }

    /**
     * Unregister from listening for the Job Creation event
     */
    public void unregister()
    {
        DMSEventManager.removeDMSEventListener(this);
        // Dropping the singleton reference makes the next getInstance return a new handler that is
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

        // Process job creation events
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
            // The job id is read as a Long from the event's JobId slot and used both for tracing
            // and for the query.
            long jobId = ((Long) event.getSlotValue("JobId")).longValue();
            tracer.debug(
                "Event[",
                new Integer(i),
                "].jobId is ",
                new Long(jobId),
                " ...");

            // A single clause JOB_ID = job id forms the query, with the id turned into its decimal
            // text, so job 57 gives JOB_ID = "57" and matches every device job of that job.
            QueryClause[] queryClauses = new QueryClause[1];
            queryClauses[0] = new QueryClause();
            queryClauses[0].setAttribute("JOB_ID");
            queryClauses[0].setOperator("=");
            queryClauses[0].setValue(new Long(jobId).toString());

            QueryExpression expression = new QueryExpression();
            expression.setQueryClauses(queryClauses);

            Query query = new Query();
            query.setQueryExpression(expression);

            try
            {
                DeviceJob[] deviceJobs =
                    deviceJobManagerService.getDeviceJobsFromQuery(query);

                // One slot per device job, so the stored array has the same order and length as
                // the query result; a job with no device jobs stores an empty array.
                long[] targetedDeviceIds = new long[deviceJobs.length];

                for (int m = 0; m < targetedDeviceIds.length; m++)
                {
                    targetedDeviceIds[m] = deviceJobs[m].getDeviceID();
                }

                // The stored ids are what JobCompletionHandler removes per finished device and
                // what JobCancelledHandler reads for a cancelled job.
                rcService.storeTargetedDevices(jobId, targetedDeviceIds);
            }
            catch (Exception ex)
            {
                // Any failure in the query or the store is logged and the loop goes on with the
                // next event, so that job's devices are not stored.
                tracer.exception(ex);
            }
        }

        tracer.exit();
    }

}
