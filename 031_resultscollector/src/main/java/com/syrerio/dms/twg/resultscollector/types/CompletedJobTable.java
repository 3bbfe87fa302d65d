package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * <TT>CompletedJobTable</TT> is an holding structure for all completed Jobs.
 * 
 */
public class CompletedJobTable {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    private static final String UNKNOWN_DISTRIBUTION = "UNKNOWN_DISTRIBUTION";
    
    /**
     * Maps job type to a HashSet of CompletedJob. A null job type is a valid key.
     */
    private HashMap jobTypeMap = new HashMap();
    
    public Set jobTypes() {
        // This is the live key set of the map, so clear() and put() change it.
        return jobTypeMap.keySet();
    }

    public CompletedJob[] getCompletedJobs(String jobType) {
        // Pass a key taken from jobTypes(). Other keys find no set here.
        HashSet jobs = (HashSet) jobTypeMap.get(jobType);
        
        return (CompletedJob[]) jobs.toArray(new CompletedJob[jobs.size()]);        
    }
    
    /**
     * This method puts a new completed Job in the table for being processed
     * @param job a job that has been completed  
     */
    public void put(CompletedJob job) {
        Tracer tracer = Tracer.getTracer(this, "put", DMRASConstants.COMP_RESULTSCOLL);          
        
        // Jobs with a null or UNKNOWN_DISTRIBUTION id are dropped and are never grouped.
        if (job.getDistributionId()==null || job.getDistributionId().equals(UNKNOWN_DISTRIBUTION)) {
            // completed jobs that are not associated to any distribution can 
            // be ignored
            tracer.debug("IGNORING a completed job which is not associated to any distribution");            
        } else {
	        String jobType = job.getJobType(); 
	        HashSet jobs = (HashSet) jobTypeMap.get(jobType);
	        if (jobs == null) {
	            jobs = new HashSet();
	            jobTypeMap.put(jobType, jobs);
	        }
	        
	        // CompletedJob does not override equals, so the set only merges the same instance
	        // added twice.
	        jobs.add(job);    
            tracer.debug("Completed JOB successfully addeded to be processed!");            
        }
        
        tracer.exit();
    }
    
    public void clear() {
        jobTypeMap.clear();
    }
        
}
