/*
 * Runs one SyncML DM job that installs an OSGi software package and its prerequisites on a device,
 * in rounds of commands and replies. init builds an AutoPrereqResolver for the package and calls
 * requestNeeds, which does one of two things: while needs remain, it queues Gets for the services,
 * package versions and resources in question; once none remain, it queues the bundle URLs, the
 * start flag and the load trigger. process stores the character results the device returns in the
 * shared results map. When the last-command leaf arrives, formNextCommand turns those results into
 * the still-unmet needs and starts the next round. complete maps the device's reported status, or
 * the server's own, to the final job status, and prereqResolutionComplete stops further rounds
 * once loading is queued or the job has failed.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.syncmldm.DMSJob;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceCommunicationManager;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class DMSOSGiSoftwareDistributionJob extends DMSJob implements DMAPIConstants {
   static final String copyright =
      "\n" +
      "\n" +
      "(C) Copyright Example Vendor 2000, 2002" +
      "\n" +
      "\n";
 
   /**
    * Cast from the Object passed to the constructor; every command built here is addressed through
    * it, and complete hands it to completeJob.
    */
   protected SyncMLDMDeviceObject deviceObject;

   /**
    * Static, so every job instance in the JVM shares one cache manager and one bundle cache;
    * waiting in one constructor also benefits later jobs.
    */
   private static OSGiBundleCacheManager_n_Factory osgiBundleCacheManager_n_Factory = new OSGiBundleCacheManager_n_Factory(new DMSDBOSGiBundleCache());
   
   protected static final String SWDistNode = "./OSGi/SWDist";
   protected static final String HasNode = SWDistNode + "/Has";
   protected static final String RESOURCESNode = HasNode + "/Resources";
   protected static final String SERVICESNode = HasNode + "/Services";
   protected static final String PACKAGESNode = HasNode + "/Packages";

   protected static final String START_SOFTWARE = SWDistNode + "/StartSoftware";

   protected static final String URL_OF_SOFTWARE_PACKAGE_INTERIOR_NODE = SWDistNode + "/URLOfSoftwarePackage";
   protected static final String LOAD_SOFTWARE_PACKAGE_URLS = SWDistNode + "/LoadSoftwarePackageURLs";
   protected static final String UPDATE_RESOURCE_INFORMATION = SWDistNode + "/UpdateResourceInformation";

   protected static final String SOFTWARE_STATUS_CODE_LEAF = SWDistNode + "/Results/Status/Code";
   protected static final String SOFTWARE_STATUS_MESSAGE_LEAF = SWDistNode + "/Results/Status/Message";
   protected static final String SOFTWARE_STATUS_LAST_COMMAND_LEAF = SWDistNode +  "/Results/Status/LAST_COMMAND";
 
   /**
    * Maps a device node path (the item's source LocURI) to its character value. process fills it,
    * formNextCommand clears it between prerequisite rounds, and complete reads the final status
    * leaves and then clears it.
    */
   protected HashMap results = new HashMap();

   private AutoPrereqResolver autoPrereqResolver = null;
   private Needs needs = null;
   /**
    * Once true, formNextCommand does nothing more. It is set when the URL list is queued and on
    * every failure path, so a stray last-command result cannot start another round or touch a null
    * needs.
    */
   private boolean prereqResolutionComplete = false;
   /**
    * Used by complete only when the device has not reported a status code, so these defaults apply
    * if the job never reached the load step.
    */
   private int serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
   private String serverInitiatedStatusMessage = "Error Detected At Server";
   private boolean jobFailedBeforeItStarted = false;
   
   /**
    * The constructor blocks in waitForCacheToLoad, so building a job can take as long as the
    * shared cache takes to become current.
    */
   public DMSOSGiSoftwareDistributionJob(String dmsJobID,
                                         Hashtable jobParameters,
                                         Hashtable deviceParameters,
                                         Object deviceObject) {
	  super(dmsJobID, jobParameters, deviceParameters);
      this.deviceObject = (SyncMLDMDeviceObject)deviceObject;
      DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "DMS JobID=" + dmsJobID);

      waitForCacheToLoad();
   }
   
   /**
    * Asks the cache manager for an immediate reload and polls once a second until the cache is
    * current (the manager checks for such requests every 10 seconds). An interrupt is ignored and
    * waiting goes on.
    */
   private void waitForCacheToLoad(){
	   while (getOsgiBundleCacheManager_n_Factory().getOSGiBundleCache().needsUpdating()){
	      DMRASTraceLogger.debug(this, "waitForCacheToLoad", DMRASConstants.COMP_PLUGINS,
         "Waiting for the cache to load....");
         getOsgiBundleCacheManager_n_Factory().requestImmediateCacheUpdate();
         try {
         	Thread.sleep(1000);
         } catch (java.lang.InterruptedException inte){}
	   }
   }
   
   /**
    * Marks the job as failed before init runs; init then skips all work, and the status is still
    * passed to the client if a correlator is present.
    */
   protected void jobFailedBeforeItStarted(int serverStatusCode, String serverStatusMessage){
   	jobFailedBeforeItStarted = true;
   	this.serverInitiatedStatusCode = serverStatusCode;
   	this.serverInitiatedStatusMessage = serverStatusMessage;
   	prereqResolutionComplete = true; 
   	this.setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(serverStatusCode, serverStatusMessage);	
   }
 
   public void init() {
      DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "");
      
      // Skipped when jobFailedBeforeItStarted was called, because no resolver is built in that
      // case.
      if (!jobFailedBeforeItStarted) {
	      try {
				// The package ID must be a decimal string under DMS__ID_OF_SOFTWARE_PACKAGE;
				// Long.valueOf throws NumberFormatException otherwise, and that exception is not
				// caught here.
				Long packageBeingDistributed =
				Long.valueOf((String)getJobParameters().get("DMS__ID_OF_SOFTWARE_PACKAGE"));
				DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "PACKAGE_BEING_DISTRIBUTED = " + packageBeingDistributed.toString());
		
				String deviceClassName = deviceObject.getDmsPervasiveDeviceID().getDeviceCommunicationManagerFullyQualifiedClassName();
				autoPrereqResolver = createAutoPrereqResolver(packageBeingDistributed, deviceClassName);
		
				// Replace with the value "GO!" (size "3", format chr) on
				// UpdateResourceInformation, queued before the Gets that requestNeeds adds next.
				addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
				  UPDATE_RESOURCE_INFORMATION,
				  "GO!",
				  "text/plain",
				  "3",
				  "chr"));
				requestNeeds();
				DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
    	} catch (PrereqsCouldNotBeResolvedException pcnbre){
       	    DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "PREREQS COULD NOT BE RESOLVED");
       	    serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
       	    serverInitiatedStatusMessage = "PREREQS COULD NOT BE RESOLVED - " + pcnbre.getMessage();
       	    prereqResolutionComplete = true;
       	    this.setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(serverInitiatedStatusCode, serverInitiatedStatusMessage);
			}
		}
	}	   	
	 	/**
	 	 * Builds ranking criteria from the OSGI_RESOURCE_PREREQ rows for this device's class ID,
	 	 * one requirement per row: resource name, a float multiplier parsed from a string, and an
	 	 * importance narrowed to a byte.
	 	 */
	 	protected RankingCriteria getRankingCriteria(){
	   RankingCriteria rankingCriteria = new RankingCriteria();
	   
	   // Populated from the OSGI_RESOURCE_PREREQ rows of this device class
	 ArrayList list = new ArrayList();
      HashMap criteria=new HashMap();
      HashMap cols = new HashMap();  
      String res_str;      
      float normalizationMultiplier;
      byte importance;
      

      Long deviceClassID = new Long(deviceObject.getDmsPervasiveDeviceID().getDeviceClassID());
      try {
         list = DM_API.read("OSGI_RESOURCE_PREREQ", null, "WHERE DEVICE_CLASS_ID = " + deviceClassID, null, -1L);
         Iterator itr = list.iterator();

         while (itr.hasNext()) {
             cols=(HashMap) itr.next();
             res_str=(String)cols.get("OSGI_RESOURCE_NAME");
             normalizationMultiplier = Float.parseFloat((String)cols.get("MULTIPLIER"));
            // byteValue keeps only the low 8 bits, so an importance of 300 becomes 44 and 200
            // becomes -56.
            importance = ((Long) (cols.get("IMPORTANCE"))).byteValue();
            
			DMRASTraceLogger.debug(this, "getRankingCriteria", DMRASConstants.COMP_PLUGINS, res_str+" =  "+ normalizationMultiplier+", "+importance);
            rankingCriteria.addRequirement(res_str, normalizationMultiplier, importance);
			}
	 } catch (DMAPIException se) {
	 	DMRASTraceLogger.exception(this, "getRankingCriteria", DMRASConstants.COMP_PLUGINS, se);
	 }
	   
      return rankingCriteria;
   }



	/**
	 * Protected so a subclass can supply a different resolver; the ranking criteria are read from
	 * the database on every call.
	 */
	protected AutoPrereqResolver createAutoPrereqResolver(Long packageBeingDistributed, String deviceClassName)
		throws PrereqsCouldNotBeResolvedException {
			
		AutoPrereqResolver returnValue = new AutoPrereqResolver(getOsgiBundleCacheManager_n_Factory(),
								 packageBeingDistributed,
								 getRankingCriteria(),
								 deviceClassName);
		DMRASTraceLogger.debug(this, "createAutoPrereqResolver", DMRASConstants.COMP_PLUGINS, 
		"primaryPackageIsABundle = " + returnValue.primaryPackageIsABundle());
		return returnValue;
	}

   /**
    * Queues Gets for the device's result code and message leaves; complete reads their values from
    * results when the job ends.
    */
   protected void requestCompletionInformation() {
      DMRASTraceLogger.debug(this, "requestCompletionInformation", DMRASConstants.COMP_PLUGINS, "");
      addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(SOFTWARE_STATUS_CODE_LEAF));
      addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(SOFTWARE_STATUS_MESSAGE_LEAF));
   }

   /**
    * Starts one round. The resolver's current needs decide whether to query the device again or to
    * queue the load. Both branches end by queuing a Get of the last-command leaf, whose arrival in
    * process triggers formNextCommand.
    */
   protected void requestNeeds() {
      try {
      	DMRASTraceLogger.debug(this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "");
         needs = autoPrereqResolver.getNeeds();
	 		DMRASTraceLogger.debug(this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "Needs = " + needs.toString());

         // Each need becomes a Get of its own leaf: a service's node, a package's Version leaf, or
         // a resource's Value leaf. formNextCommand later rebuilds the same paths to look up the
         // answers.
         if (!(needs.isEmpty())) {
            Iterator neededServices = needs.getNeededServices().iterator();
            Iterator neededPackages = needs.getNeededPackages().iterator();
            Iterator neededResourceNames = needs.getNeededResources().keySet().iterator();
            
            while (neededServices.hasNext()) {
               OSGiService neededService = (OSGiService)neededServices.next();
               addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(SERVICESNode + "/" + neededService.getName()));
            }
            			
            while (neededPackages.hasNext()) {
               OSGiPackage neededPackage = (OSGiPackage)neededPackages.next();
               String packageName = neededPackage.getName();
               addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(PACKAGESNode + "/" + packageName + "/Version"));
            }
         
            String neededResourceName = null;

            while (neededResourceNames.hasNext()) {
               neededResourceName = (String)neededResourceNames.next();
               addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(RESOURCESNode + "/" + neededResourceName + "/Value"));
            }
         } else {
         	// No needs remain, so prerequisites are resolved and the bundles can be loaded in the
         	// order the resolver gives.
         	ArrayList urlsOfBundlesToBeLoaded = autoPrereqResolver.getURLsOfBundlesInOrderToBeLoaded_asStrings();

				DMRASTraceLogger.debug(this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "URLS of BUNDLES TO BE LOADED = " + urlsOfBundlesToBeLoaded.toString());

         	prereqResolutionComplete = true;
         	// The URL node is deleted and added again empty, so no child leaf left from an earlier
         	// list remains beside the new one.
         	addSyncMLDMCmd(SyncMLDMDeviceObject.deleteHandler.buildCmd(URL_OF_SOFTWARE_PACKAGE_INTERIOR_NODE));
         	
         	addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
               URL_OF_SOFTWARE_PACKAGE_INTERIOR_NODE,
               "",
               "text/plain",
               "0",
               "node"));
            int numberOfURLs = urlsOfBundlesToBeLoaded.size();
            String urlOfSoftwarePackage;
            
            // One chr leaf per URL, named by its position: the first URL goes to
            // URLOfSoftwarePackage/0, the second to /1, and the size field is the URL's length.
            for (int urlNumber = 0; urlNumber < numberOfURLs; urlNumber++){
               urlOfSoftwarePackage = (String)urlsOfBundlesToBeLoaded.get(urlNumber);
               DMRASTraceLogger.debug(this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "**Change this to add in real implementation");
            	 addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(
	               deviceObject,
    	           URL_OF_SOFTWARE_PACKAGE_INTERIOR_NODE + "/" + urlNumber,
        	       urlOfSoftwarePackage,
	               "text/plain",
    	           String.valueOf(urlOfSoftwarePackage.length()),
        	       "chr"));
            }
            
         	   
			   String autoStart = (String)getJobParameters().get("AutoStart");
   
			   DMRASTraceLogger.debug(1048576L, this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "Autostart = " + autoStart);

			   // Only the exact strings TRUE and FALSE pass; null, "true" or "yes" become "TRUE".
			   // The size field is then "4" or "5".
			   if ((autoStart == null) || (!autoStart.equals("TRUE") && !autoStart.equals("FALSE"))) {
		         autoStart = "TRUE";
				}
	    	   
	           addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
		   START_SOFTWARE,
		   autoStart,
		   "text/plain",
		   String.valueOf(autoStart.length()),
		   "chr"));
			   
			   // Queued after the URL leaves and the start flag, so the device receives them
			   // before this load trigger.
			   addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
		      LOAD_SOFTWARE_PACKAGE_URLS,
			   "GO!",
		     "text/plain",
		     "3",
		     "chr"));
			   requestCompletionInformation();
         }
         // Tells the client the job is progressing, and only if a correlator is present. The
         // message "So Far, So Good" is sent with size "15".
         setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(DeviceJobProcessingCompleteEvent.JOB_COMPLETED, "So Far, So Good");
         addSyncMLDMCmd (SyncMLDMDeviceObject.getHandler.buildCmd(SOFTWARE_STATUS_LAST_COMMAND_LEAF));
      } catch (PrereqsCouldNotBeResolvedException pcnbre){
      	 DMRASTraceLogger.debug(1048576L, this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "PREREQS COULD NOT BE RESOLVED");
       	 DMRASTraceLogger.debug(1048576L, this, "requestNeeds", DMRASConstants.COMP_PLUGINS, "NOT IMPLEMENTED - NEED TO FAIL JOB NO RETRY AND GET OUT");
       	 serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
       	 serverInitiatedStatusMessage = "PREREQS COULD NOT BE RESOLVED - " + pcnbre.getMessage();
       	 prereqResolutionComplete = true; 
	     	 this.setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(serverInitiatedStatusCode, serverInitiatedStatusMessage);	
       	 pcnbre.printStackTrace();
       }
   }

   /**
    * Only RESULTS items whose meta format is chr are kept, keyed by their source path. Node-format
    * items and STATUS commands are only logged, and later results overwrite earlier ones for the
    * same path.
    */
   public void process(SmlCmd cmd) {
      //Need to interpret results here...
      //put it in hashmap.
      SmlItem item = null;
      Vector itemsList = null;
      String token = null;
   
      switch(cmd.getElementID()) {
         case SmlElements.RESULTS : {
            DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "RESULTS");
            itemsList = ((SmlResults)cmd).getItemList();
            Enumeration e = itemsList.elements();

            while (e.hasMoreElements()) {
               item = (SmlItem)e.nextElement();
               DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS,
                  "SmlItem="+item);
         
               if (((SmlMetInf)item.getMeta().getContentAsSubDTD()).getFormat().getContentAsString().equals("chr")) {
                  results.put(item.getSource().getLocURI().getContentAsString(),
                     item.getData().getContentAsString());
               }
            }
            break;
         }
      
         case SmlElements.STATUS : {
            DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "STATUS");
            break;
         }
      }
   
      DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS,
         "**********************Results = " + results.toString());

      // The last-command Get is queued last in each round, so its result marks the point where the
      // round's answers have been stored.
      if (results.containsKey(SOFTWARE_STATUS_LAST_COMMAND_LEAF)) {
         formNextCommand();
      }
   }

   /**
    * Compares the device's answers with the needs from the last round and reports what is still
    * missing. Results are cleared only here, so after loading is queued they stay for complete to
    * read.
    */
   private void formNextCommand() {
   	  DMRASTraceLogger.debug(this, "formNextCommand", DMRASConstants.COMP_PLUGINS, "ENTRY");
      
      if (!prereqResolutionComplete) {
         
      DMRASTraceLogger.debug(this, "", DMRASConstants.COMP_PLUGINS, "");
      Needs unmetDependenciesAndApplicableResourceLimitations = new Needs();
      Iterator neededServices = needs.getNeededServices().iterator();
      Iterator neededPackages = needs.getNeededPackages().iterator();
      Iterator neededResourceNames = needs.getNeededResources().keySet().iterator();
   
      String leaf;
   
      while (neededServices.hasNext()) {
         OSGiService neededService = (OSGiService)neededServices.next();
         leaf = SERVICESNode + "/" + neededService.getName();
      
         // A service counts as unmet if the device returned no value for its node.
         if (!results.containsKey(leaf)) {
            unmetDependenciesAndApplicableResourceLimitations.getNeededServices().add(neededService);
         }
      }

      while (neededPackages.hasNext()) {
         OSGiPackage neededPackage = (OSGiPackage)neededPackages.next();
         String packageName = neededPackage.getName();
         leaf = PACKAGESNode + "/" + packageName + "/Version";
      
         if (!results.containsKey(leaf)) {
            unmetDependenciesAndApplicableResourceLimitations.getNeededPackages().add(neededPackage);
         } else {
            String version = (String)results.get(leaf);
            OSGiPackage packageClientHas = new OSGiPackage(packageName, version);
         
            // A package is unmet if its Version leaf is absent or the device's version compares
            // lower than the needed one.
            if (packageClientHas.compareTo(neededPackage) < 0) {
              unmetDependenciesAndApplicableResourceLimitations.getNeededPackages().add(neededPackage);
            }
         }
      }
      
      Long resourceQuantityAvailable = new Long(Long.MAX_VALUE);
      String  neededResourceName = null;

      while (neededResourceNames.hasNext()) {
         neededResourceName = (String)neededResourceNames.next();
         leaf = RESOURCESNode + "/" + neededResourceName + "/Value";
         // Reset for each resource, so a resource the device did not report is passed on as
         // Long.MAX_VALUE rather than the previous resource's quantity.
         resourceQuantityAvailable = new Long(Long.MAX_VALUE);
	 
    	 if (results.containsKey(leaf)) {
            String resourceQuantityAvailableAsString = (String)results.get(leaf);
            resourceQuantityAvailable = Long.valueOf(resourceQuantityAvailableAsString);
         }
         // Every needed resource is put back, with its reported quantity as a limit, not only the
         // unmet ones.
         unmetDependenciesAndApplicableResourceLimitations.getNeededResources().put(neededResourceName, resourceQuantityAvailable);
      }

		DMRASTraceLogger.debug(1048576L, this, "formNextCommand", DMRASConstants.COMP_PLUGINS, 
			"unmetDependenciesAndApplicableResourceLimitations =" + unmetDependenciesAndApplicableResourceLimitations.toString());
      
      try {
      	// The resolver updates its state from these findings; the next requestNeeds call reads the
      	// new needs or, once none remain, the load order.
      	autoPrereqResolver.stillNeed(unmetDependenciesAndApplicableResourceLimitations);
         requestNeeds();
      } catch (PrereqsCouldNotBeResolvedException exp){
       	DMRASTraceLogger.debug(this, "formNextCommand", DMRASConstants.COMP_PLUGINS, "PREREQS COULD NOT BE RESOLVED");
       	serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
       	serverInitiatedStatusMessage = "PREREQS COULD NOT BE RESOLVED - " + exp.getMessage();
       	prereqResolutionComplete = true; 
	     	this.setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(serverInitiatedStatusCode, serverInitiatedStatusMessage);
      }	
      
      results.clear();
      }
   	  DMRASTraceLogger.debug(this, "formNextCommand", DMRASConstants.COMP_PLUGINS, "EXIT");


 }

   /**
    * Sends the server's status code, message and the correlator to the client's leaves, but only
    * when the job parameters hold a correlator; without one it queues nothing. Each size field is
    * the value's length.
    */
   protected void setCLientInitiatedCommandStatusAndCorrelatorInformationAsNeeded(int serverStatusCode, String serverStatusMessage){
   	  String correlater = (String)getJobParameters().get(AlertCommandProcessor.getCorrelaterJobParameterKey());
   	  if (correlater == null) return;
   	  
   	  String statusCode = Integer.toString(serverStatusCode);
	  addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
      	    AlertCommandProcessor.getCLientCommandStatusCodeSyncMLDMClientLeaf(),
         	statusCode,
          	"text/plain",
         	String.valueOf(statusCode.length()),
         	"chr"));
      addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
      	    AlertCommandProcessor.getCLientCommandStatusMessageSyncMLDMClientLeaf(),
         	serverStatusMessage,
          	"text/plain",
         	String.valueOf(serverStatusMessage.length()),
         	"chr"));
         	
	  addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
      	    AlertCommandProcessor.getCorrelaterSyncMLDMClientLeaf(),
         	correlater,
          	"text/plain",
         	String.valueOf(correlater.length()),
         	"chr"));
   }
   
   /**
    * The caller's code is replaced only when it is JOB_COMPLETED. A status code reported by the
    * device takes priority over the server-side status. A code that does not parse makes the job
    * fail without retry, with the exception text as its message.
    */
   public boolean complete(int statusCode) {
   	  DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "");
         
      String message = null;
      String statusFromClient = null;
      if (statusCode == DeviceJobProcessingCompleteEvent.JOB_COMPLETED) {
       	try {
         	statusFromClient = (String)results.get(SOFTWARE_STATUS_CODE_LEAF);
      	 	if (statusFromClient != null){
	         	 statusCode = Integer.parseInt((String)results.get(SOFTWARE_STATUS_CODE_LEAF));
                 message = (String)results.get(SOFTWARE_STATUS_MESSAGE_LEAF);
		  } else {
		  statusCode = serverInitiatedStatusCode;
		  message = serverInitiatedStatusMessage;
		  }
         } catch (Exception e) {
	       	 DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, e.toString());
	         e.printStackTrace();
            statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
            message = e.toString();
         }
      }

      if (message == null) {
         message = "";
      }

      // Codes outside 1..5 are reported as 4
      switch (statusCode) {
         case DeviceJobProcessingCompleteEvent.JOB_COMPLETED : {
            break;
         }
      
         case DeviceJobProcessingCompleteEvent.JOB_REJECTED : {
            break;
         }
      
         case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY : {
            break;
         }
      
         case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY : {
            break;
         }
      
         case DeviceJobProcessingCompleteEvent.JOB_DELAYED : {
            break;
         }

         default : {
            statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
         }
      }
 
	 DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "statusCode = "+statusCode+" message="+message);
         
      results.clear();
    	  // The message is stored on the device object before completeJob is called with it.
    	  deviceObject.jobStatusMsg = message;
      return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
   }

   /**
    * Both the constructor's cache wait and the resolver go through this getter, so a subclass
    * overriding it changes both.
    */
   protected OSGiBundleCacheManager_n_Factory getOsgiBundleCacheManager_n_Factory() {
   	return osgiBundleCacheManager_n_Factory;
   }

   static void initOSGiBundleCache() {
   }
      
}
