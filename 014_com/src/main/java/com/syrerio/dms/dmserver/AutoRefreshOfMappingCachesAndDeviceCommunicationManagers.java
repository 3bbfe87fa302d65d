package com.syrerio.dms.dmserver;

import com.ibm.logging.Logger;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is responsible for launching a thread that wakes up periodically and
 *  refreshes the Mapping Caches and Device Communication Manager Caches.
 *
 */

class AutoRefreshOfMappingCachesAndDeviceCommunicationManagers implements Runnable
{
	private static final String copyright =
	  "\n\n" +
	  "(C) Copyright IBM Corp 2000, 2002\n\n";

	/**
	 * Static, yet every constructor call replaces it with an empty table, so a new instance loses
	 * the managers already loaded.
	 */
	private static Hashtable deviceCommunicationManagerCache;

  /**
   * The constructor starts this thread, so run can begin before the constructor's exit trace.
   */
  private Thread    thread      = new Thread(this);
  private long timeBetweenRefreshesInMilliseconds;

  public static final String    DEFAULT_INTERVAL_IN_HOURS       = "24";
  public static final long      DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 5 * 60 * 1000;

  private boolean notStopped = true;
  private DeviceManagementServerServlet deviceManagementServerServlet = null;

//	Default constructor.  Private so that no one uses it...
	private AutoRefreshOfMappingCachesAndDeviceCommunicationManagers () {

	}

// 	Create a AutoRefreshOfMappingCachesAndDeviceCommunicationManagers Thread.
//	@param timeBetweenRefreshesInHours is the time interval in Hours
	AutoRefreshOfMappingCachesAndDeviceCommunicationManagers (String timeBetweenRefreshesInHours, DeviceManagementServerServlet deviceManagementServerServlet) {
		DMRASTraceLogger.entry(this,"AutoRefreshOfMappingCachesAndDeviceCommunicationManagers",DMRASConstants.COMP_DMSERVER,"timeBetweenRefreshesInHours = " + timeBetweenRefreshesInHours);

		this.deviceManagementServerServlet = deviceManagementServerServlet;

		// Create deviceCommunicationManagerCache
    deviceCommunicationManagerCache = new Hashtable();

		try {
	  	// The product is computed in long: "24" gives 24*60*60*1000 =
	  	// 86,400,000 ms. An unparsable or null argument falls
	  	// back to 24 hours.
	  	timeBetweenRefreshesInMilliseconds = Integer.parseInt(timeBetweenRefreshesInHours) * 60L * 60 * 1000;
		} catch ( Exception e ) {
			timeBetweenRefreshesInMilliseconds = Integer.parseInt(DEFAULT_INTERVAL_IN_HOURS) * 60 * 60 * 1000;	// In Milliseconds
		}

		thread.setName("AutoRefreshOfMappingCachesAndDeviceCommunicationManagers");
		thread.start();

		DMRASTraceLogger.exit(this,"AutoRefreshOfMappingCachesAndDeviceCommunicationManagers",DMRASConstants.COMP_DMSERVER);

	}

	void stop ()
	{
		DMRASTraceLogger.entry(this,"stop",DMRASConstants.COMP_DMSERVER);

		notStopped = false;
		// Interrupting wakes the sleep, so the loop sees notStopped false without waiting out the
		// interval.
		thread.interrupt();

		DMRASTraceLogger.exit(this,"stop",DMRASConstants.COMP_DMSERVER);
	}

	public void run (){
		DMRASTraceLogger.entry(this,"run",DMRASConstants.COMP_DMSERVER);

		while (notStopped)
		{

			// Wake up every timeBetweenRefreshesInMilliseconds ms (defaults to every 24 hours)
			long timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds;

			try
			{
				if (!notStopped)
				{
					break;
				}
         		// The forward map is published only after the reverse map is built and published,
         		// so a class seen in the new forward map is already in the reverse map.
         		Hashtable newJavaClassNameToShortClassNameMappingCache = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getNewJavaClassNameToShortClassNameMappingCache();

		       	// Create reverse mapping table shortClassNameToJavaClassNameMappingCache.
		       	// Add a record to new map for every item in javaClassNameToShortClassNameMappingCache
						Hashtable newShortClassNameToJavaClassNameMappingCache = new Hashtable();

		        Enumeration javaClassNames = newJavaClassNameToShortClassNameMappingCache.keys();
		        while (javaClassNames.hasMoreElements())
		        {
		        	String javaClassName = (String)javaClassNames.nextElement();

							// If two Java class names share a short name, the one enumerated last
							// wins. A null value makes Hashtable.put throw, which sends the pass
							// to the 5-minute retry.
							newShortClassNameToJavaClassNameMappingCache.put(newJavaClassNameToShortClassNameMappingCache.get(javaClassName),
		       		                                                javaClassName);
		        }

		       	DeviceManagementServerServlet.setShortClassNameToJavaClassNameMappingCache(newShortClassNameToJavaClassNameMappingCache);
		       	DeviceManagementServerServlet.setJavaClassNameToShortClassNameMappingCache(newJavaClassNameToShortClassNameMappingCache);

				Enumeration deviceCommunicationManagers = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagers(); 

				while (deviceCommunicationManagers.hasMoreElements()) {
				DeviceCommunicationManager deviceCommunicationManager;
				String deviceCommunicationManagerClassName = (String)deviceCommunicationManagers.nextElement();

					// If the current deviceCommunicationManagerClassName does not exist in the deviceCommunicationManagerCache then...
					if ( !deviceCommunicationManagerCache.containsKey(deviceCommunicationManagerClassName) ) {

						// Try & instantiate an instance of the DeviceCommunicationManager
						try {
							deviceCommunicationManager = (DeviceCommunicationManager)(Class.forName(deviceCommunicationManagerClassName)).newInstance();

							// If we were able to instantiate the DeviceCommunicationManager then add it to our cache
							deviceCommunicationManagerCache.put(deviceCommunicationManagerClassName, deviceCommunicationManager);

							// register the Listeners
					    deviceCommunicationManager.addListenersForAllEvents(deviceManagementServerServlet);

							// Call getVersion and register the device class and version in the DB
							String version = deviceCommunicationManager.getVersion();
							DeviceManagementServerServlet.getDeviceManagementAPIWrapper().registerDeviceClassVersion(version, deviceCommunicationManagerClassName);
						} 
            catch(NoClassDefFoundError dcnf){
                //class is installed but is not compatible
                Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                logger.message(DMRASConstants.MSG_SEVERITY_WARNING,this,"run","DMS_DEVICECLASS_NOT_VALID",deviceCommunicationManagerClassName);
                dcnf.printStackTrace();
            }
            catch ( Exception e ) {
                //class is installed but is not compatible
                Logger logger = (Logger)DeviceManagementServerServlet.getMessageLogger();
                logger.message(DMRASConstants.MSG_SEVERITY_WARNING,this,"run","DMS_DEVICECLASS_NOT_VALID",deviceCommunicationManagerClassName);
                e.printStackTrace();
						}
					}
				}
			} catch ( Exception e ) {
				DMRASTraceLogger.exception(this,"run",DMRASConstants.COMP_DMSERVER, e);

				// Sleep for 5 minutes before trying to refresh again.					
				timeToWaitInMilliseconds = DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;

			}

			try {
				Thread.sleep(timeToWaitInMilliseconds);
			} catch(InterruptedException ie) {
			}

		}

	 	DMRASTraceLogger.exit(this,"run",DMRASConstants.COMP_DMSERVER);
	
	}
}
