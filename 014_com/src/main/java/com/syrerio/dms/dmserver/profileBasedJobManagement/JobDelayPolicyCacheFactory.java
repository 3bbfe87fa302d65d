/*
 * Creates fresh caches by reflectively instantiating the class of the sample cache passed to the
 * public constructor; only that class is kept. The class needs an accessible no-argument
 * constructor, otherwise newInstance throws, the exception is logged and createJobDelayPolicyCache
 * returns null, so callers must handle null.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobDelayPolicyCacheFactory {
 
    static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private Class jobDelayPolicyCacheFactoryModelClass = null;

    public  JobDelayPolicyCacheFactory(JobDelayPolicyCache modelOfCacheToCreate){
         jobDelayPolicyCacheFactoryModelClass = modelOfCacheToCreate.getClass();
    }

    private JobDelayPolicyCacheFactory(){
         // A factory always needs a model cache to create from
    }

    public JobDelayPolicyCache createJobDelayPolicyCache(){
        JobDelayPolicyCache newCache=null;
        try{
            newCache = (JobDelayPolicyCache)jobDelayPolicyCacheFactoryModelClass.newInstance();
        }catch (Exception e){
            DMRASTraceLogger.exception(this, "createJobDelayPolicyCache", DMRASConstants.COMP_DMSERVER, e);
            newCache=null;
        }
        return newCache;
    }


}
