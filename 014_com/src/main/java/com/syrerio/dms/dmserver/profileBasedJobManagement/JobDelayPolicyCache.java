/*
 * Holds job delay policies keyed by a device class name, with subclasses supplying how the map is
 * filled and what the current change flag is. needsUpdating compares the flag recorded at load
 * time with the current one, and treats a null current flag as out of date. load lets a single
 * thread at a time clear and refill the map, while any other caller blocks on this object's
 * monitor until that load ends. Readers call getJobDelayPolicy without locking.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;

// Supertype for any JobDelayPolicyCache implementation



public abstract class JobDelayPolicyCache{
     
    private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    // This HashMap maps a StringRepresentation of a deviceClassName to a JobDelayPolicy
    protected HashMap jobDelayPolicies = new HashMap();
    /**
     * Flag value recorded for the last load; the base class never assigns it, so it keeps its
     * initial value unless a subclass sets it.
     */
    protected Long changeFlagWhenCacheWasLoaded=new Long(-8888L);


    /**
     * Returns null when the map has no entry for the name, which includes the window between
     * clearCurrentCache and the subclass adding that entry during load.
     */
    public JobDelayPolicy getJobDelayPolicy(String deviceClassName){
         DMRASTraceLogger.debug(this, "getJobDelayPolicy", DMRASConstants.COMP_DMSERVER, "DeviceClassName = " + deviceClassName);
         JobDelayPolicy returnValue = (JobDelayPolicy)jobDelayPolicies.get(deviceClassName);
         DMRASTraceLogger.debug(this, "getJobDelayPolicy", DMRASConstants.COMP_DMSERVER, "JobDelayPolicy = " + returnValue);
         return returnValue;
    }


    /**
     * Uses equals on the Long values, so distinct objects with the same value count as current:
     * loaded -8888 against current -8888 gives false, against 5 gives true.
     */
    public boolean needsUpdating(){
          boolean needsUpdating;
          Long currentChangeFlag = getCurrentChangeFlag();
          if (currentChangeFlag != null ){
              needsUpdating = !changeFlagWhenCacheWasLoaded.equals(currentChangeFlag);
          }else{
              // Cant successfully get current state of the world
              // So just say that it needs updating
              needsUpdating = true;
          }

          DMRASTraceLogger.debug(this, "needsUpdating", DMRASConstants.COMP_DMSERVER,
                                 "changeFlagWhenCacheWasLoaded = " + changeFlagWhenCacheWasLoaded + "currentChangeFlag = " + currentChangeFlag);

          DMRASTraceLogger.debug(this, "needsUpdating", DMRASConstants.COMP_DMSERVER,
                                 "needsUpdating = " + needsUpdating);

          return needsUpdating;
    }

    /**
     * Returning null makes needsUpdating report true, since there is nothing to compare against.
     */
    protected abstract Long getCurrentChangeFlag();

    /**
     * Read and written only inside synchronized blocks on this object in load.
     */
    private boolean loadInProgress = false;
    public void load(){
         // Only the caller that performs the load clears the map.
         

         // Only one caller performs the load; any other caller
         // arriving while a load is in progress waits until
         // that load has completed.
         boolean doLoad;
         DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "pre - sync1");
         synchronized (this){
             DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "in - sync1");
             // The first caller claims the load by setting the flag while holding the monitor, so
             // no second caller can also claim it.
             if (!loadInProgress ){
                 loadInProgress = true;
                 doLoad = true;
             }else{
                 doLoad = false;
                 boolean interrupted = false;
                 DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "waiting");
                 // wait releases this object's monitor until notifyAll below. The caller returns
                 // once the other load has finished; an interrupt is kept and restored afterwards.
                 while (loadInProgress) try{
                     // Re-checked in a loop, so a wakeup that arrives while the flag is still set
                     // just waits again.
                     wait();
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "done waiting");
                 }catch (InterruptedException e){
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, e.toString());
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "done waiting 2");
                     interrupted = true;
                 }
                 // Restored after waiting ends so the caller still sees the interrupt, without
                 // cutting the wait short.
                 if (interrupted) Thread.currentThread().interrupt();
             }
         }
         // Clearing and loading run outside the monitor; waiting callers sit in wait, which has
         // released it.
         if( doLoad){
                 try{
                     clearCurrentCache();
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, " Pre real loading");
                     load_cacheSpecificImplementation();
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, " Post real loading");
                 }finally{
                     DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "pre - sync2");
                     // Inside finally, so the flag is reset and waiters are woken even when
                     // loading throws; without this every later caller of load would wait forever.
                     synchronized (this){
                         DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "in - sync2 - pre notifyAll");
                         loadInProgress = false;
                         notifyAll();
                         DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "in - sync2 - post notifyAll");
                     }
                 }
         }else{
             // A caller that waited returns without loading, relying on the map the other thread
             // filled.
             DMRASTraceLogger.debug(1048576L, this, "load", DMRASConstants.COMP_DMSERVER, "do load was false so exit");
         }


    }


    /**
     * Called right after clearCurrentCache while loadInProgress is true; it fills
     * jobDelayPolicies.
     */
    protected abstract void load_cacheSpecificImplementation();


    protected void clearCurrentCache(){
          DMRASTraceLogger.debug(1048576L, this, "clearCurrentCache", DMRASConstants.COMP_DMSERVER, "Clearing Cache");
          jobDelayPolicies.clear();
    }




    /**
     * Shows the map contents, each key with its policy's own string form.
     */
    public String toString(){
         return "\n JobDelayPolicies = " + jobDelayPolicies.toString();
    }
}
