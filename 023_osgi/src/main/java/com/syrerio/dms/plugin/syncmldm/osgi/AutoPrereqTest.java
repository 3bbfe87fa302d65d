/*
 * Drives a multi-threaded test of prerequisite resolution against a simulated client. main waits
 * until the shared bundle cache no longer needs updating, loads the default ranking criteria, then
 * starts the requested number of threads. Each thread repeatedly reads every software ID from
 * DM_Software and runs an AutoPrereqResolver negotiation for each one. In each negotiation step
 * the resolver reports what it needs, getUnmetDependenciesAndApplicableResourceLimitations answers
 * as a client with two services, one package and every listed resource at Long.MAX_VALUE, and
 * stillNeed feeds that answer back. All threads share the static factory; an Exception stops only
 * its own thread, while an Error exits the JVM.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_Software;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AutoPrereqTest implements Runnable {
	static final String copyright = "\n\n" + "(C) Copyright Example Vendor 2000, 2002" + "\n\n";
	
	private static final String className = "com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqTest";
	
	/**
	 * Shared by main, which polls its cache before starting threads, and by every test thread's
	 * resolvers.
	 */
	private static 
		OSGiBundleCacheManager_n_Factory osgiBundleCacheManager_n_Factory 
			= new OSGiBundleCacheManager_n_Factory(new DMSDBOSGiBundleCache());

	/**
	 * Used as a set: only the keys matter, so lookups depend on how OSGiService defines equality.
	 */
	private HashMap servicesClientHas = new HashMap();
	private HashMap packagesClientHas = new HashMap();
	/**
	 * Maps a resource name to the quantity the simulated client has available.
	 */
	private HashMap resourcesClientHas = new HashMap();
	private String fullyQualifiedJavaClassNameOfDeviceClass;
	
	/**
	 * Created with this instance as its Runnable; the constructor starts it as its last step.
	 */
	private Thread thread = new Thread(this);
	private boolean notStopped = true;
	
	public AutoPrereqTest(String threadName) {
		this.thread.setName(threadName);
		this.thread.start();
	}
	/**
	 * Clears the loop flag and interrupts, which ends a pending sleep in runTest; the thread still
	 * finishes the current runTest pass before run checks the flag.
	 */
	void stop() {
		final String methodName = "stop";
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "ENTRY");
		notStopped = false;
		thread.interrupt();
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXIT");
	}

	public void run() {
		final String methodName = "run";
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "ENTRY");
		// Each pass re-reads the software list and repeats every negotiation until stop is called.
		while (notStopped) {
			try {
				runTest();
			} catch (Exception e) { // make sure we catch even
									// NullPointerExceptions
				e.printStackTrace();
				DMRASTraceLogger.exception(this, methodName, DMRASConstants.COMP_PLUGINS, e);
				final int indent = 3;
				final String wideLine = "************************************";
				DMRASTraceLogger.debug(this, methodName, indent, wideLine);
				final String stopping = "* STOPPING THREAD DUE TO EXCEPTION *";
				DMRASTraceLogger.debug(this, methodName, indent, stopping);
				final String closingLine = "* **********************************";
				DMRASTraceLogger.debug(this, methodName, indent, closingLine);
				
				// Called on this same thread, so the while loop ends right after this handler.
				stop();
				
			} catch (Error err) {
				err.printStackTrace();
				
				DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, err.toString());
				

				final int indent = 3;
				final String wideLine = "********************************";
				DMRASTraceLogger.debug(this, methodName, indent, wideLine);
				final String stopping = "* STOPPING THREAD DUE TO ERROR *";
				DMRASTraceLogger.debug(this, methodName, indent, stopping);
				DMRASTraceLogger.debug(this, methodName, indent, wideLine);

				stop();
				
				// Exits with status 1, so an Error in any one thread ends all threads and main's
				// endless sleep.
				System.exit(1); // ensures every thread shuts down.
			}
		} // while (notStopped)
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXIT");
	}

	
	/**
	 * Refills the client maps on every pass; the resource keys are Strings, so repeated puts
	 * overwrite rather than add entries.
	 */
	void runTest() throws Exception {
		final String methodName="runTest";

		servicesClientHas.put( new OSGiService("Sc"), "");
		servicesClientHas.put( new OSGiService("Sx"), "");
		
		packagesClientHas.put( new OSGiPackage("FakePackage", "FakeVersion"), "" );
		
		// Long.MAX_VALUE makes the client report the largest possible quantity of each resource.
		resourcesClientHas.put("NewSpaceSize", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("OldSpaceSize", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("BundleStorage", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("Quota", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("RAM", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("TotalRAM", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("Threads", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("OpenFiles", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("Sockets", new Long(Long.MAX_VALUE));
		resourcesClientHas.put("Files", new Long(Long.MAX_VALUE));
		
		this.fullyQualifiedJavaClassNameOfDeviceClass = "com.syrerio.dms.plugin.palm.Palm";
		
		Long packageBeingDistributed;
		Iterator packagesBeingDistributed = this.getPackagesToBeDistributed().iterator();
		while (packagesBeingDistributed.hasNext()) {
			packageBeingDistributed=(Long)packagesBeingDistributed.next(); 
			DMRASTraceLogger.debug(1048576L, this, "runTest", DMRASConstants.COMP_PLUGINS, "packageBeingDistributed = "+ packageBeingDistributed);
			

			AutoPrereqResolver autoPrereqResolver 
				= new AutoPrereqResolver(
						osgiBundleCacheManager_n_Factory, 
						packageBeingDistributed,
						this.fullyQualifiedJavaClassNameOfDeviceClass );

		
			Needs needs=null;
			try {
				
				// Negotiation loop: it ends only when the resolver reports empty needs (resolved)
				// or throws PrereqsCouldNotBeResolvedException, which is caught below and logged.
				while (true) {
					needs = autoPrereqResolver.getNeeds();
					Thread.yield(); // yield to another thread
					if (needs.isEmpty()) {
						break;
					}
					
					Needs UnmetDependenciesAndApplicableResourceLimitations
						= getUnmetDependenciesAndApplicableResourceLimitations(needs);
					DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "unmetDependenciesAndApplicableResourceLimitations ="+
							UnmetDependenciesAndApplicableResourceLimitations);
					autoPrereqResolver.stillNeed(UnmetDependenciesAndApplicableResourceLimitations);
					
				}
				DMRASTraceLogger.debug(1048576L, this, methodName, DMRASConstants.COMP_PLUGINS, "RESOLVED");
				DMRASTraceLogger.debug(1048576L, this, methodName, DMRASConstants.COMP_PLUGINS, "URLS of BUNDLES TO BE LOADED = " 
									+autoPrereqResolver.getURLsOfBundlesInOrderToBeLoaded_asStrings());
			} catch (PrereqsCouldNotBeResolvedException e) {
				DMRASTraceLogger.debug(1048576L, this, methodName, DMRASConstants.COMP_PLUGINS, e.toString());
			}
			
			try {
				// 100 ms pause between packages; an interrupt from stop only cuts it short.
				Thread.sleep(100);
			} catch (InterruptedException e1) {}
		}
		
	}




	/**
	 * The class lock lets only one thread at a time query DM_Software. The selection, where clause
	 * and sort are empty. The SW_ID of each returned row is collected as a Long, in the order
	 * readSoftware returns them.
	 */
	private static synchronized ArrayList getPackagesToBeDistributed() throws DMAPIException {
		ArrayList selection = new ArrayList();
		String whereClause="";
		String sort = "";
		long maxSize = 500000;
		ArrayList softwareArrayList 
			= DM_Software.readSoftware( selection, whereClause, sort, maxSize );
		
		ArrayList result = new ArrayList();
		
		Iterator softwareHashMaps = softwareArrayList.iterator();
		while (softwareHashMaps.hasNext()) {
			HashMap softwareHashMap;
			
			Long theSoftwareID;
			String theSoftwareName;
			
			softwareHashMap = (HashMap)softwareHashMaps.next(); 
			theSoftwareID = (Long)softwareHashMap.get("SW_ID");
			theSoftwareName = (String)softwareHashMap.get("SW_NAME");
			DMRASTraceLogger.debug(className, "getPackagesToBeDistributed", DMRASConstants.COMP_PLUGINS, "SoftwareID = "+theSoftwareID+" : SoftwareName = "+theSoftwareName);
			result.add(theSoftwareID);
			
		}
		return result;
	}

	/**
	 * Needs one argument, the thread count; a value that is not an integer makes parseInt throw
	 * out of main.
	 */
	public static void main(String[] argv) throws Exception {
		final String methodName="main";

		if( argv.length < 1 ) {
			System.err.println( "AutoPrereqTest <#threads>" );
			System.exit(1);
		}
		
		DMRASTraceLogger.debug(1048576L, className, methodName, DMRASConstants.COMP_PLUGINS, argv[0] );
		
		int numberOfThreads = Integer.parseInt(argv[0]);
		DMRASTraceLogger.debug(className, methodName, DMRASConstants.COMP_PLUGINS, "numberOfThreads = "+numberOfThreads);
		
		// Polls once a second so no resolver starts against a cache that still reports it needs
		// updating.
		while( osgiBundleCacheManager_n_Factory.getOSGiBundleCache().needsUpdating() ) {
			DMRASTraceLogger.debug(className, methodName, DMRASConstants.COMP_PLUGINS, "Waiting for the cache to load....");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e2) {}
		}
		DMRASTraceLogger.debug(className, methodName, DMRASConstants.COMP_PLUGINS, "osgiBundleCache = "+
				osgiBundleCacheManager_n_Factory.getOSGiBundleCache() );
		
		DMRASTraceLogger.debug(className, methodName, DMRASConstants.COMP_PLUGINS, "Prepare to test !!!!!");
		

		AutoPrereqResolver.loadDefaultRankingCriteriaFromPropertiesFile();
		
		// Starts threads named "0", "1", … 50 ms apart so their first database reads are
		// staggered.
		for (int i=0; i<numberOfThreads; i++) {
			new AutoPrereqTest(String.valueOf(i));
			Thread.sleep(50);
		}

		// Keeps main alive forever; the process ends only through System.exit or from outside.
		while (true) {
			try {
				Thread.sleep(99999999);
			} catch (Exception e1) {}
		}
		
	}
	



	/**
	 * Builds the client's reply: needed services and packages absent from the client maps, plus
	 * every needed resource the client knows, reported with the client's available quantity.
	 * Available is not compared with required, so a need of RAM=64 yields RAM=Long.MAX_VALUE in
	 * the reply. A resource name the client lacks, such as "GPU", is left out of the reply
	 * entirely.
	 */
	private Needs getUnmetDependenciesAndApplicableResourceLimitations(Needs needs) {
		final String methodName="getUnmetDependenciesAndApplicableResourceLimitations";

		DMRASTraceLogger.debug(1048576L, this, methodName, DMRASConstants.COMP_PLUGINS, "TELLING CLIENT NEED =" + needs);
		Needs unmetDependenciesAndApplicableResourceLimitations = new Needs();
		
		Iterator neededServices = needs.getNeededServices().iterator();
		Iterator neededPackages = needs.getNeededPackages().iterator();
		Iterator neededResourceNames = needs.getNeededResources().keySet().iterator();
		OSGiService neededService; 
		while (neededServices.hasNext()) {
			neededService = (OSGiService)neededServices.next();
			if ( !servicesClientHas.containsKey(neededService) ) {
				unmetDependenciesAndApplicableResourceLimitations.getNeededServices().add(neededService);
			}
		}
		OSGiPackage neededPackage;
		while (neededPackages.hasNext()) {
			neededPackage = (OSGiPackage)neededPackages.next();
			if ( !packagesClientHas.containsKey(neededPackage) ) {
				unmetDependenciesAndApplicableResourceLimitations.getNeededPackages().add(neededPackage);
			}
		}
		String neededResourceName = null;
		Long resourceQuantityAvailable = null, resourceQuantityRequired = null;
		while (neededResourceNames.hasNext()) {
			neededResourceName = (String)neededResourceNames.next();
			
			if ( resourcesClientHas.containsKey(neededResourceName) ) {
				resourceQuantityAvailable = (Long)resourcesClientHas.get(neededResourceName);
				unmetDependenciesAndApplicableResourceLimitations.getNeededResources().put(neededResourceName, resourceQuantityAvailable);
				resourceQuantityRequired = (Long)needs.getNeededResources().get(neededResourceName);
			}
		}

		DMRASTraceLogger.debug(1048576L, this, methodName, DMRASConstants.COMP_PLUGINS, "CLIENT RESPONDING unmetDependenciesAndApplicableResourceLimitations = "+ unmetDependenciesAndApplicableResourceLimitations);
		return unmetDependenciesAndApplicableResourceLimitations;
	}
}
