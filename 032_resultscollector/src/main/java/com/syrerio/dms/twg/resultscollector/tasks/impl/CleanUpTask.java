package com.syrerio.dms.twg.resultscollector.tasks.impl;

import com.syrerio.dms.api.service.JobManagerService;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.DistributionService;
import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.resultscollector.AppManager;
import com.syrerio.dms.twg.resultscollector.ConfigManager;
import com.syrerio.dms.twg.resultscollector.DMConnection;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.events.HandlerEvent;
import com.syrerio.dms.twg.resultscollector.tasks.AbstractTask;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 The implementation class of the clean Up task.
 */
public class CleanUpTask extends AbstractTask {
    
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";    
        
    // All the singletons this task uses.
    private AppManager appManager = AppManager.getInstance();
    private ConfigManager configManager = ConfigManager.getInstance();
    private ResultsCollectorService rcService = ResultsCollectorService.getInstance();
    private DMConnection dmConnection = DMConnection.getInstance();
    
    private DistributionService distService;
    private PackagePushManagerService packagePushManagerService;
    
    // This is used to filter all '.don' files in the results array.
    // This filter is used to get all results from the file system.
    private static final FilenameFilter doneFilter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
            // A done file is named after its stream plus ".don", which cleanUpResultsFile depends
            // on when it derives the stream name.
            return name.endsWith(".don");
        }
    };
    
    // This is used to filter all NON .don files from the results array.
    // This filter is used to filter all (potential) outstanding streams.
    private static final FilenameFilter streamFilter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
            // This also matches streams whose done file has not arrived yet, and any subdirectory
            // names. Only the age check in cleanUpOutstandingResultsFile keeps those from being
            // deleted early.
            return !name.endsWith(".don");
        }
    };
    
    
    /**
     * 
     * @throws ResultsCollectorException
     */
    public CleanUpTask() throws ResultsCollectorException {
        // If the distribution or package push services cannot be obtained, construction fails with
        // the cause wrapped.
        try {
            distService = new DistributionService();
        	packagePushManagerService = 
                ManagementServiceFactory.getPackagePushManagerService();
        }
        catch(BeansException e) {            
            throw new ResultsCollectorException(e);   
        }  
    }

    /* This method starts the cleanUp task.
     * @see com.syrerio.dms.twg.resultscollector.tasks.AbstractTask#start()
     */
    public void start() throws ResultsCollectorException {
        // Unlike the harvester tasks, this task is never registered as a listener, so
        // processTaskEvent is never driven by pending results.
        startTimer(configManager.getCleanUpTriggerInterval());
    }
    
    /* This method stops the cleanUp task. Unlike the pending results harvester,<BR>
     * it does NOT deregister the task.<BR>
     * @see com.syrerio.dms.twg.resultscollector.tasks.AbstractTask#stop()
     * @throws ResultsCollectorException
     */
    public void stop() throws ResultsCollectorException {
        stopTimer();   
    }

    /**
     * This calls methods to clean results files and database results for the completed active distributions.<BR>
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // The two file sweeps run first and do not depend on the distribution lookup below
        // succeeding.
        Tracer tracer = Tracer.getTracer(this,"run",DMRASConstants.COMP_RESULTSCOLL);
              
    	// If all results were already posted, clear successfully processed results
        cleanUpResultsFile();
                   
        // For results that were processed but take too long to finish, we must clean-up ourselves
        cleanUpOutstandingResultsFile();
                         
        // get active distributions
    	String[] activeDistributions = null;
        try {
        	// On failure activeDistributions stays null. That skips both the per-distribution
        	// cleanup and the unsolicited cleanup inside the same null check.
        	activeDistributions = distService.getActiveDistributions();
        } catch (Exception e) {
        	tracer.debug("Unable to get active distibutions!!!");
            tracer.exception(e);
        }
        // Foreach active distribution - clean up if it is completed.
        if (activeDistributions != null) {
            int arrLenght = activeDistributions.length;
            for(int i=0;i<arrLenght;i++) {
            	// The try is per distribution, so one failing distribution does not stop the
            	// others.
            	try {
            		String distId = activeDistributions[i];
                    tracer.debug("Analyzing the distribution:" + distId);
                    // check if the distribution is done
                    if ( dmConnection.isDistributionCompleted(distId) ) {
	                	// Jobs must be cleaned before results: cleanUpPostedJobs finds job ids
	                	// through the posted results that cleanUpPostedResults then removes.
	                	tracer.debug("The distribution is completed. Cleaning-up jobs and results");
	                    // clean up resources refered by this distribution
                        cleanUpDeviceResources(distId);
                        // clean up unreferenced files
                        cleanUpPackages(distId);
                        // clean up database artifacts related with this distribution - jobs
                        cleanUpPostedJobs(distId);
	                    // clean up database artifacts related with this distribution - results
	                    cleanUpPostedResults(distId);
                    } else {
                    	tracer.debug("The distribution is not completed. Nothing to do");
                    }
            	} catch (Exception e){
            		tracer.debug("Got an exception while handling the distribution.");
            		tracer.exception(e);
            	}
            }
            
            // clean up database artifacts that do NOT expect a distribution: jobs and results that do not reference any distribution
            cleanUpUnsolicitedResultsData();
        }
        tracer.exit();              
    }
    
    /**
     * clean up posted jobs and results that do not belong to a distribution
     */
    private void cleanUpUnsolicitedResultsData() {
      // A null distId selects data not tied to any distribution. The same jobs-before-results
      // order applies.
      cleanUpPostedJobs(null);
      cleanUpPostedResults(null);
    }

    /**
     * clean up resources refered by the current distribution: downloaded files and so on.
     */
    private void cleanUpDeviceResources(String distId) {
        Tracer tracer = Tracer.getTracer(this,"cleanUpDeviceResources",DMRASConstants.COMP_RESULTSCOLL);
        try {
        	// A null array means there is nothing to undeploy.
        	long[] deviceIds = rcService.getDeviceWithConsumedResources(distId);
        	if(deviceIds != null)
				for (int i = 0; i < deviceIds.length; i++) {
					// An exception here leaves the loop through the outer catch, so the remaining
					// devices wait for the next run.
					packagePushManagerService.undeployResourcesForDevice(deviceIds[i]);
				}
        } catch(Exception e) {
            tracer.debug("Unable to clear device consumed resources.");
            tracer.exception(e);
        }
        
        tracer.exit();
    }    
    
    /**
     * This method traverses the results directories and, for each .don file,<BR>
     * deletes it together with its corresponding stream.<BR>
     */
    private void cleanUpResultsFile() {
    	Tracer tracer = Tracer.getTracer(this,"cleanUpResultsFile",DMRASConstants.COMP_RESULTSCOLL);
    	
        // This Array is used to gather all .don Files in one of the directories!
        String[] doneFileArray = null;
        
        // Gather all ResultsDirectories in the File System 
        File[] resultsDirectory = rcService.getResultsDirectoryArray();
        
    	// Now find files in each subDirectory to see if any .don files are there
    	// Find the .done files and remove these for stream <streamId>
        // Find the stream files and remove these for stream <streamId>
        for (int i = 0; resultsDirectory != null && i < resultsDirectory.length; i++) {
            File nextDirectory = resultsDirectory[i];
            // File.list returns null when the path is not a directory or cannot be read; the check
            // below covers that.
            doneFileArray = nextDirectory.list(doneFilter);
            
            // if we have done files here, lets set aside the trace...
            if( doneFileArray != null && doneFileArray.length > 0 ) {
                tracer.debug("Cleaning for ", nextDirectory, " results directory.");
                
                // loop through all DONEFiles in this dir!!!
	            for( int j = 0; j < doneFileArray.length; j++ ) {
	                // The stream name is the text before the last dot. For example, "1234.don"
	                // gives "1234", and "a.b.don" gives "a.b".
	                String nextDoneFileName =  doneFileArray[j];
	                	                
	                // the stream name is the .don file name without its extension
	                String resultIdString = nextDoneFileName.substring(0,nextDoneFileName.lastIndexOf("."));
	                
	                // Now delete the corresponding files!!!
	                File doneFilePtr = new File(nextDirectory, nextDoneFileName);         
	                // The done file is deleted first, and neither delete result is checked. A
	                // stream left behind no longer has a done file and is then removed only by the
	                // age sweep.
	                doneFilePtr.delete();
	                
	                File resultFilePtr = new File(nextDirectory, resultIdString);         
	                resultFilePtr.delete();
	            }
            }
        }
        
    	tracer.exit();
    	
    }

    /**
     * clean up result streams that stayed in the results directories longer than the configured interval.
     */
    private void cleanUpOutstandingResultsFile() {
    	Tracer tracer = Tracer.getTracer(this,"cleanUpOutstandingResultsFile",DMRASConstants.COMP_RESULTSCOLL);
    	
        // This Array is used to gather all non .don Files in one of the directories!
        String[] streamFileArray = null;
        	
    
    	// Now find files in each subDirectory to see if any ResultsFiles are incomplete or aged.
        File[] resultsDirectory = rcService.getResultsDirectoryArray();
        // how much time shall wait a disconnected result be keept in the file system ?
        long limit = 0;
        try {
        	// The limit is in milliseconds and compared with file age. If reading it throws, the
        	// whole sweep is skipped for this run.
        	limit = configManager.getCleanUpLongOutstandingInterval();
            for (int i = 0; resultsDirectory != null && i < resultsDirectory.length; i++) {
	            File nextDirectory = resultsDirectory[i];
	            streamFileArray = nextDirectory.list(streamFilter);
	            
	            // if we have outstanding streams take a look ..
	            if( streamFileArray != null && streamFileArray.length > 0 ) {
	                tracer.debug("Cleaning long outstanding files for ", nextDirectory, " results directory.");
	                
	                // loop through all non done streamFiles!!!
	                for( int j = 0; j < streamFileArray.length; j++ ) {
	                    String nextStreamFileName =  streamFileArray[j];
	                    
	                    // lastModified returns 0 for a file that vanished, which gives a huge age.
	                    // The delete is then attempted and simply returns false.
	                    File streamFilePtr = new File(nextDirectory, nextStreamFileName);
	                    
	                    // compute for how long this result is in the filesystem
	                    long age = 
	                    	System.currentTimeMillis() - streamFilePtr.lastModified();
	                    // check age and delete the stream file
	                    boolean mustCleanUp = (age > limit);
	                    // For example, with a limit of 3600000, a stream modified two hours ago
	                    // has an age of 7200000 and is deleted. With a limit of 0, almost every
	                    // stream is deleted, including ones still being written.
	                    if (mustCleanUp) {
		                    tracer.debug("Deleting outstanding file ", streamFilePtr
	                        		, " (since ", new Date(streamFilePtr.lastModified()), " )" );
	                        streamFilePtr.delete();
	                    }
	                }          
	            }      
            }
            
            
        } catch (Exception e) {
           tracer.debug("FAILURE during cleanUp of long outstanding results streams.");
           tracer.exception(e);
        }
        
    	tracer.exit();    	
    }
    
    /*
     * This is the default implementation of the corresponding Interface method; it does nothing.<BR>
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskListenerI#processTaskEvent(com.syrerio.dms.twg.resultscollector.events.HandlerEvent)
     */
    public void processTaskEvent(HandlerEvent he) throws ResultsCollectorException {
    }
    
    /**
     * This method is invoked by a clean up task.<BR>
     */
    private void cleanUpPostedResults(String distId) {
        // For a null distId only the posted results are removed. cleanUpData runs only for a real
        // distribution.
        Tracer tracer = Tracer.getTracer(this,"cleanUpPostedResults",DMRASConstants.COMP_RESULTSCOLL);
       
        try {
            // this will clean up successful results
            rcService.removePostedResults(distId);
            
            // this will clean up the data of the distribution
            if (distId != null)
              rcService.cleanUpData(distId);              
            
        } catch (Exception e) {
            tracer.debug("Unable to clean successfull results.");
            tracer.exception(e);
        }
        
        tracer.exit();
    }
  
    /**
     * clean up related posted jobs (for which data has been updated).
     */
    private void cleanUpPostedJobs(String distId) {
        Tracer tracer = Tracer.getTracer(this,"cleanUpPostedJobs",DMRASConstants.COMP_RESULTSCOLL);
        // Used in Map objects below
        Object obj = null;
        
        try {
            // Each list entry is a Map whose "JOB_ID" value, when present, is a Long. A null list
            // means there are no jobs to delete.
            tracer.debug("Trying to delete all the completed jobs...");
            // Get all the posted results first
            List rdResultsList = rcService.readPostedResultIdArray(distId);
            
            // If we got back some successful results, delete ALL their related jobs.
            if( rdResultsList != null ) {               
            	// The job manager is looked up only when there are results to process.
            	JobManagerService jmService = 
            		ManagementServiceFactory.getJobManagerService();
                
                Iterator iter = rdResultsList.iterator();
                
                tracer.debug("Found " + rdResultsList.size() + " results!");
                
                while(iter.hasNext()) {
                    Map rsMap = (Map) iter.next();
                    
                    // Extract the job id of the result...
                    obj = rsMap.get("JOB_ID");
                    
                    if(obj != null) {
	                    // A JOB_ID that is not a Long throws ClassCastException. The outer catch
	                    // takes it and ends the loop.
	                    long jobId = ((Long) obj).longValue();
	                    // This inner try lets one failed job deletion continue with the next job.
	                    try {
                                tracer.debug("Deleting job with id:"+jobId);
                                jmService.deleteJob(jobId);                                                               
	                     } 
	                    catch(Exception e) {
                            e.printStackTrace();                         
                            tracer.exception(e);
	                    }				
	                }                   
                }               
            } 
        }        
        catch (Exception e) {
        	tracer.debug("Got an exception while deleting completed jobs:");
            e.printStackTrace();                         
            tracer.exception(e);
            
        }
        tracer.exit();
    }
    
    /**
     * clean up unreferenced packages.
     */
    private void cleanUpPackages(String distId) {
        Tracer tracer = Tracer.getTracer(this,"cleanUpPackages",DMRASConstants.COMP_RESULTSCOLL);        
              
        // clean up unreferenced packages
        try
        {
        	PackagePushManagerService packagePushManagerService = 
        		ManagementServiceFactory.getPackagePushManagerService();
        	// Only packages recorded for this distribution are removed. A null array means there
        	// are none.
        	DevicePackage[] pkgs = 
        		ManagementServiceFactory.getDistributionManagerService()
        			.getDevicePackagesFromDistributionID(distId);         	
        	if(pkgs != null)
        		for (int i = 0; i < pkgs.length; i++)
        		{
        			packagePushManagerService.removeDevicePackage(pkgs[i]);
        		}
        }
        catch (Exception e) {
            tracer.debug("Unable to clean unreferenced packages.");
            tracer.exception(e);
        }
    	      
        tracer.exit();
    }        
}
