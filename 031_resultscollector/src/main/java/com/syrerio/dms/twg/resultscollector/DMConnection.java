/*
 * Gives the results collector one shared access point to the remote distribution, job and
 * device-job manager services, which the private constructor fetches once from
 * ManagementServiceFactory on the first getInstance call. getDeviceId resolves a device name to
 * its numeric id. isDistributionCompleted compares the device jobs found for a distribution's jobs
 * with the results ResultsCollectorService has counted for it. expireJobs marks given jobs EXPIRED
 * through the job manager. Remote and lookup failures are wrapped in ServiceProxyException or
 * ResultsCollectorException, so callers see only this package's exception types.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.service.DeviceJobManagerService;
import com.syrerio.dms.api.service.JobManagerService;
import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.rmi.RemoteException;

public class DMConnection extends DBManagingService implements DBConstants {

    public static final String COPYRIGHT = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

    private final static String DONE_JOB_STATUS_ARRAY[] = {"COMPLETED", "EXPIRED", "CANCELED"};
    private final static String UNDONE_JOB_STATUS_ARRAY[] = {"EXECUTABLE", "PENDING", "JobStatusView"};

    private DistributionManagerService distributionManagerService;
    private JobManagerService jobManagerService;
    private DeviceJobManagerService deviceJobManagerService;
    
    private static DMConnection instance = null;

	/**
	 * A factory failure aborts construction, so no instance is stored and the next getInstance
	 * call tries again.
	 */
	private DMConnection() throws ResultsCollectorException {

        try
        {
            distributionManagerService = ManagementServiceFactory.getDistributionManagerService();
            jobManagerService = ManagementServiceFactory.getJobManagerService();
            deviceJobManagerService = ManagementServiceFactory.getDeviceJobManagerService();
        }
        catch(BeansException e)
        {
            throw new ResultsCollectorException(e);
        }
    }
    
    /**
     * Lazily creates the single connection; later calls return the same object with its cached
     * services.
     */
    public static DMConnection getInstance() throws ResultsCollectorException {
        if(instance == null){
            instance = new DMConnection();
        }
        return instance;
    }

    /**
     * Each call looks up the device manager service afresh rather than using a cached field like
     * the other three services. Any lookup, remote or device-manager error becomes a
     * ServiceProxyException, and tracer.exit is then skipped.
     */
    public long getDeviceId(final String deviceName, final String deviceDescription) throws ServiceProxyException {
        final Tracer tracer = Tracer.getTracer(DMConnection.this, "getDeviceId", COMP_RESULTSCOLL);
        long deviceId = -1;

        try
        {
            deviceId = ManagementServiceFactory.getDeviceManagerService().getDeviceFromName(deviceName, deviceDescription).getDeviceID();
            tracer.debug("Device(", deviceName, ") has id = ", new Long(deviceId));
        }
        catch (BeansException e)
        {
            throw new ServiceProxyException(e);
        }
        catch (RemoteException e)
        {
            throw new ServiceProxyException(e);
        }
        catch (DeviceManagerException e)
        {
            throw new ServiceProxyException(e);
        }

        tracer.exit();
        return deviceId;
    }


    /**
     * Returns true only when at least one device job matches the distribution's job ids and the
     * counted results are at least that many: 4 matching device jobs and 5 results gives true, 4
     * jobs and 3 results gives false, and 0 jobs gives false whatever the result count.
     */
    public boolean isDistributionCompleted(String distrIdStr) throws ServiceProxyException {
        final Tracer tracer = Tracer.getTracer(DMConnection.this, "isDistributionCompleted", COMP_RESULTSCOLL);
        boolean completed = false;
        try
        {
            long[] distrJobIds = distributionManagerService.getJobsFromDistributionID(distrIdStr);
            ResultsCollectorService rcInstance = null;
            
            // A failure to get ResultsCollectorService is only traced here, so the job lookup
            // below still runs.
            try {
                rcInstance = ResultsCollectorService.getInstance();
            } catch (Exception e) {
                tracer.exception(e);
                e.printStackTrace();
            }

            tracer.debug("Gained the list of jobIds ",concatValues(distrJobIds));

            // Builds a one-clause query, JOB_ID = the distribution's job ids as joined by
            // concatValues, the same string traced above.
            final QueryClause[] queryClauses = new QueryClause[1];
            queryClauses[0] = new QueryClause();
            queryClauses[0].setAttribute("JOB_ID");
            queryClauses[0].setOperator("=");
            queryClauses[0].setValue(concatValues(distrJobIds));
            final QueryExpression queryExpression = new QueryExpression();
            queryExpression.setQueryClauses(queryClauses);
            final Query query = new Query();
            query.setQueryExpression(queryExpression);
            // Only the number of returned device jobs is used, not their contents.
            int doneJobCounter = ManagementServiceFactory.getDeviceJobManagerService().getDeviceJobsFromQuery(query).length;
            tracer.debug("Distribution ", distrIdStr, " is mapping ", new Integer(doneJobCounter), " done jobs");

            if (doneJobCounter>0) {
            	tracer.debug("Verifying if all the results have been posted...");
                int resultsNum = rcInstance.countResultsForDistribution(distrIdStr);
                
                if (doneJobCounter <= resultsNum) {
                    tracer.debug("The distribution ", distrIdStr, " is completed!");
                    completed = true;
                }
            }
        }
        catch (Exception e)
        {
            // Every failure in the block, remote or query alike, is traced and rethrown wrapped,
            // so a false return means the check ran and found the distribution unfinished.
            tracer.exception(e);
            throw new ServiceProxyException(e);
        }

        tracer.exit();
        return completed; 
    }
    
    /**
     * Sets each job's status to EXPIRED and saves it, one at a time in array order. A null or
     * empty array is rejected with the NoJobsToProcess message key. A remote or device-manager
     * failure stops the loop, leaving earlier jobs already saved as EXPIRED and the rest
     * unchanged.
     */
    public void expireJobs(Job[] jobs) throws ResultsCollectorException{
    	Tracer tracer = Tracer.getTracer(DMConnection.this, "expireJobs", COMP_RESULTSCOLL);
    	if (jobs!=null && jobs.length>0) {
    		try {
				for (int i = 0; i < jobs.length; i++) {
					jobs[i].setJobStatus("EXPIRED");
					jobManagerService.updateJob(jobs[i]);
				}
			} catch (RemoteException e) {
				throw new ResultsCollectorException(e);
			} catch (DeviceManagerException e) {
				throw new ResultsCollectorException(e);
			}
    	}
    	else throw new ResultsCollectorException("NoJobsToProcess", null);
        tracer.exit();    	
    }

}
