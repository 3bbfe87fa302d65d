package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobProfileManager{

   private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
   

   /**
    * The default model, static and shared by all instances. Only its class is used, and each
    * manager creates its own cache from it.
    */
   private static JobDelayPolicyCache modelOfCacheToCreate = new DMSJobDelayPolicyCache();
   private JobDelayPolicyCacheManager_n_Factory jobDelayPolicyCacheManager_n_Factory;

   public JobProfileManager(){
      this(modelOfCacheToCreate, true);
   }

   /**
    * @param modelOfCacheToCreate a cache of the class to use; the manager creates its own from it
    * @param autoRefreshRequired whether a thread keeps the cache current, instead of reloading it on demand
    */
   public JobProfileManager(JobDelayPolicyCache modelOfCacheToCreate, boolean autoRefreshRequired){
      jobDelayPolicyCacheManager_n_Factory = new JobDelayPolicyCacheManager_n_Factory(modelOfCacheToCreate, autoRefreshRequired);
   }

   /**
    * Stops the thread that keeps the cache current.
    */
   public void stop(){
      jobDelayPolicyCacheManager_n_Factory.stop();
   }

   
    public boolean delayJob(DeviceJob deviceJob, DeviceConnectionInfo deviceConnectionInfo){
           JobDelayPolicyCache jobDelayPolicyCache = getJobDelayPolicyCache();

           // Policies are keyed by the device's communication manager short class name.
           JobDelayPolicy jobDelayPolicy = jobDelayPolicyCache.getJobDelayPolicy(deviceJob.getPervasiveDeviceID().getDeviceCommunicationManagerShortClassName());

           DMRASTraceLogger.debug(this, "delayJob", DMRASConstants.COMP_DMSERVER, "&&&&jobDelayPolicy = " + jobDelayPolicy);
           DMRASTraceLogger.debug(this, "delayJob", DMRASConstants.COMP_DMSERVER, "Deviceconnectioninfo = " + deviceConnectionInfo);
           DMRASTraceLogger.debug(this, "delayJob", DMRASConstants.COMP_DMSERVER, "deviceJob = " + deviceJob);

           boolean returnValue;
           // With no policy for the device class, the job is never delayed.
           if(jobDelayPolicy != null ){
              returnValue = jobDelayPolicy.evaluate(deviceConnectionInfo, deviceJob);
           }else{
              // No policy for this type of job...
              returnValue = false;
           }

           return returnValue;
    }



   private JobDelayPolicyCache getJobDelayPolicyCache(){
       JobDelayPolicyCache returnValue;
       returnValue = jobDelayPolicyCacheManager_n_Factory.getJobDelayPolicyCache();

       // Polls once a second until the cache is current. The manager is re-read each time because
       // the cache instance can be replaced. This blocks for as long as the change flag is
       // unavailable, and interrupts are ignored.
       while(returnValue.needsUpdating()){
            DMRASTraceLogger.debug(1048576L, this, "getJobDelayPolicyCache", DMRASConstants.COMP_DMSERVER, "Waiting for the cache to load....");
            try{
              Thread.sleep(1000);
            }catch (InterruptedException e){}
            returnValue = jobDelayPolicyCacheManager_n_Factory.getJobDelayPolicyCache();
       }
       return returnValue;
   }

   /**
    * Goes through the same wait, so toString can block too.
    */
   public String toString(){
     String returnValue = "%%% " +
                          getJobDelayPolicyCache().toString() +
                          " %%%";

     return returnValue;
   }

}
