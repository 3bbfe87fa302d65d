package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobDelayPolicyCacheManager_n_Factory extends JobDelayPolicyCacheFactory
                                                         implements JobDelayPolicyCacheManager {

    static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private volatile JobDelayPolicyCache jobDelayPolicyCache = null;
    private AutoRefreshOfJobDelayPolicyCache autoRefreshOfJobDelayPolicyCache = null;

    public JobDelayPolicyCacheManager_n_Factory(JobDelayPolicyCache modelOfCacheToCreate){
         this(modelOfCacheToCreate, true);
    }

    /**
     * Without auto refresh no refresher thread runs: the cache is loaded now and reloaded by
     * getJobDelayPolicyCache whenever it is out of date.
     */
    public JobDelayPolicyCacheManager_n_Factory(JobDelayPolicyCache modelOfCacheToCreate, boolean autoRefreshRequired){
         super(modelOfCacheToCreate);
         // May be null if the factory could not instantiate the model's class.
         jobDelayPolicyCache = createJobDelayPolicyCache();
         if (autoRefreshRequired) {
             autoRefreshOfJobDelayPolicyCache = new AutoRefreshOfJobDelayPolicyCache("1", this);
         } else if (jobDelayPolicyCache != null) {
             jobDelayPolicyCache.load();
         }
    }


    public JobDelayPolicyCache getJobDelayPolicyCache(){
        if (autoRefreshOfJobDelayPolicyCache == null && jobDelayPolicyCache != null && jobDelayPolicyCache.needsUpdating()) {
            JobDelayPolicyCache newJobDelayPolicyCache = createJobDelayPolicyCache();
            newJobDelayPolicyCache.load();
            jobDelayPolicyCache = newJobDelayPolicyCache;
        }
        return jobDelayPolicyCache;
    }

    /**
     * Stops the refresher thread, if one runs; the cache is then reloaded on demand.
     */
    public void stop(){
        if (autoRefreshOfJobDelayPolicyCache != null) {
            autoRefreshOfJobDelayPolicyCache.stop();
            autoRefreshOfJobDelayPolicyCache = null;
        }
    }

    public void setJobDelayPolicyCache(JobDelayPolicyCache newJobDelayPolicyCache){
        jobDelayPolicyCache = newJobDelayPolicyCache;
    }

    /**
     * Both calls delegate to the refresher when one runs; without one, getJobDelayPolicyCache
     * reloads an out-of-date cache on demand. immediateUpdateRequestsFulfilled reports whether
     * such requests have been served.
     */
    public void requestImmediateCacheUpdate(){
        AutoRefreshOfJobDelayPolicyCache refresher = autoRefreshOfJobDelayPolicyCache;
        if (refresher != null) {
            refresher.requestImmediateUpdate();
        }
    }

    public boolean immediateUpdateRequestsFulfilled(){
        AutoRefreshOfJobDelayPolicyCache refresher = autoRefreshOfJobDelayPolicyCache;
        return refresher == null || refresher.immediateUpdateRequestsFulfilled();
    }

    /**
     * Stops the refresher when this object is collected. Clearing the field makes stop run only
     * once, and the cache is replaced by a fresh unloaded one.
     */
    protected void finalize()throws Throwable{
        DMRASTraceLogger.entry(this, "finalize", DMRASConstants.COMP_DMSERVER);
        if( autoRefreshOfJobDelayPolicyCache != null ){
            autoRefreshOfJobDelayPolicyCache.stop();
            // GC this
            autoRefreshOfJobDelayPolicyCache = null;
            jobDelayPolicyCache = createJobDelayPolicyCache();
        }
        DMRASTraceLogger.exit(this, "finalize", DMRASConstants.COMP_DMSERVER);
    }


}
