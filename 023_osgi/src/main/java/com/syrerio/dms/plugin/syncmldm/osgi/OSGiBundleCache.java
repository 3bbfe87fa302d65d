package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 * This class holds an unsorted collection of bundles as a set of double keyed maps.
 * The keys are software ID and OSGIService/OSGIPackage.
 *   - Software ID ==> Bundle
 *   - Service ==> Bundles
 *   - Package ==> Bundles (sorted by package version)
 **/
public abstract class OSGiBundleCache {

    private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private HashMap osgiBundlesBySoftwareID = new HashMap();                        // <Long,OSGiBundleInfo>
    private HashMap osgiBundlesByExportPackages = new HashMap();                    // <String,SortedMap<String,ArrayList<OSGiBundleInfo>>> keyed by package name, then package version
    private HashMap osgiBundlesByExportServices = new HashMap();                    // <OSGiService,ArrayList<OSGiBundleInfo>>

    /**
     * Until a subclass stores a real value here, needsUpdating returns true for every current flag
     * except -9999.
     */
    protected Long changeFlagWhenCacheWasLoaded = new Long(-9999L);  // Used to store point in time when cache was updated

    /**
     * Returns null for an unknown ID. When several bundles share a software ID, the last one
     * loaded wins.
     */
    public OSGiBundleInfo getOsgiBundleInfo(Long softwarePackageDBID) {
      return (OSGiBundleInfo)osgiBundlesBySoftwareID.get(softwarePackageDBID);
    }

    /** Get all bundles that can supply the specified service.
     * @param fullyQualifiedJavaClassNameOfDeviceClass This parameter holds the fully qualified name as a java String of the device class.
     *        For example "societies.nokiam6510gprgsmcdmafihmvnamrcompc.nokiam6510gprgsmcdmafihmvnamrcompc".
     **/
    public ArrayList getOSGiBundlesInfos(OSGiService osgiService,String fullyQualifiedJavaClassNameOfDeviceClass) {

      // Get a copy of the Collection of Bundles from the cache and if null - create an empty ArrayList
      ArrayList osgiBundles = (ArrayList)osgiBundlesByExportServices.get(osgiService);    // <OSGiBundleInfo>
      // The copy is needed because removeBundlesNotApplicableToDeviceClass removes from the list
      // it is given.
      if (osgiBundles==null) osgiBundles = new ArrayList(); else osgiBundles = new ArrayList(osgiBundles);

      // remove bundles not applicable to device class from ArrayList before returning to calling object.
      this.removeBundlesNotApplicableToDeviceClass(osgiBundles,fullyQualifiedJavaClassNameOfDeviceClass);

      return osgiBundles;

    }

    /* Get all bundles that export the specified package
     * where Bundle.package.version >= Package.version .
     **/
    public ArrayList getOSGiBundlesInfos(OSGiPackage osgiPackage,String fullyQualifiedJavaClassNameOfDeviceClass) {

      DMRASTraceLogger.debug(this,"getOSGiBundlesInfos",DMRASConstants.COMP_PLUGINS,"OSGiPackage = "+osgiPackage);

      // Get the Collection of Bundles from the cache and if null - create an empty ArrayList
	  ArrayList osgiBundles = new ArrayList();  // <OSGiBundleInfo>
      SortedMap sortedMapBundlesByPackageVersion = (SortedMap)osgiBundlesByExportPackages.get(osgiPackage.getName());
      if (sortedMapBundlesByPackageVersion!=null) {  // if there are any bundles
        if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"getOSGiBundlesInfos",DMRASConstants.COMP_PLUGINS,"sortedMapBundlesByPackageVersion = "+sortedMapBundlesByPackageVersion);
        // tailMap includes the requested version itself. The TreeMap orders its version keys as
        // OSGiPackage does, so "1.9" sorts before "1.10".
        Iterator iteratorVersionsGreaterThanOrEqualToSpecifiedVersion = sortedMapBundlesByPackageVersion.tailMap(osgiPackage.getVersion()).keySet().iterator();
        while (iteratorVersionsGreaterThanOrEqualToSpecifiedVersion.hasNext()) {
          // addAll copies only the references into the new list, so the filtering below leaves the
          // cached per-version lists intact.
          osgiBundles.addAll((ArrayList)sortedMapBundlesByPackageVersion.get(iteratorVersionsGreaterThanOrEqualToSpecifiedVersion.next()));
        }

        // remove bundles not applicable to device class from ArrayList before returning to calling object.
        this.removeBundlesNotApplicableToDeviceClass(osgiBundles,fullyQualifiedJavaClassNameOfDeviceClass);

        return osgiBundles;
      }else{
        return osgiBundles;  // So osgiBundles is empty but not null
      }

    }

    /**
     * Filters the list in place; callers must pass a copy and never a list held by the cache.
     */
    private void removeBundlesNotApplicableToDeviceClass(ArrayList osgiBundles,String fullyQualifiedJavaClassNameOfDeviceClass) {
      Iterator iteratorBundleInfosToRemove = osgiBundles.iterator();  // Iterator<OSGiBundleInfo>
      while (iteratorBundleInfosToRemove.hasNext()) {
        OSGiBundleInfo osgiBundleInfo = (OSGiBundleInfo)iteratorBundleInfosToRemove.next();
        if (!osgiBundleInfo.hasSoftwareInfoForDeviceClass(fullyQualifiedJavaClassNameOfDeviceClass)) {   // is there any software info in the bundle for this device class?
          iteratorBundleInfosToRemove.remove();  // don't need to return this bundle as there is no software info for this device class
        }
      }
    }

    /** Worker method supporting needsUpdating().
     **/
    protected abstract Long getCurrentChangeFlag();

    /** Checks whether the OSGiBundleCache needs updating.
     **/
    public boolean needsUpdating() {
      boolean needsUpdating;
      Long currentChangeFlag = this.getCurrentChangeFlag();
      // A null flag always forces an update.
      if (currentChangeFlag!=null) {
        needsUpdating = !(changeFlagWhenCacheWasLoaded.equals(currentChangeFlag));
      }else{
        needsUpdating = true;
      }
      DMRASTraceLogger.debug(this,"needsUpdating",DMRASConstants.COMP_PLUGINS,"needsUpdating = "+needsUpdating);
      return needsUpdating;
    }

    // -- data integrity methods --

    private boolean loadInProgress = false;

    /** Refresh the state of the cache; only one load runs at a time, other callers wait for it to finish.
     **/
    public void load() {

      // synchronize so only one load can occur at a time and avoid corruption of the cache.

        DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"pre - sync1");

        boolean doLoad = false;


        // The flag is tested and set under the lock, so only one caller at a time gets doLoad
        // true.
        synchronized(this) {

            DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"in - sync1");

            if (!loadInProgress) {

              loadInProgress = true;

              doLoad = true;

            }else{

              boolean interrupted = false;

              DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"waiting");

              // A waiting caller never loads itself. It returns once the running load has
              // finished; an interrupt is kept and restored afterwards.
              while (loadInProgress) try {

                wait();

                DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"done waiting 12");

              } catch (InterruptedException e) {

                DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,e.toString());

                DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"done waiting 2");

                interrupted = true;

              }

              if (interrupted) Thread.currentThread().interrupt();

            }

        }



      if (doLoad) {

        try {

        // Clear the cache
        clearCurrentCache();

        DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS," Pre real loading");

        // This runs outside the lock, so callers that arrive during the load are not blocked on
        // the monitor but wait on the flag instead.
        load_cacheSpecificImplementation();  // real loading

        DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS," Post real loading");

        } finally {

        DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"pre - sync2");

        synchronized(this) {

          DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"in - sync2 - pre notifyAll");

          // The flag is cleared before waking the waiters, so the next call to load starts a fresh
          // load.
          loadInProgress = false;

          notifyAll();

          DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"in - sync2 - post notifyAll");

        }

        }



      }else{

        DMRASTraceLogger.debug(1048576L,this,"load",DMRASConstants.COMP_PLUGINS,"do load was false so exit");

      } 


    }

    /** Refresh the state of the cache from the current information held in persistant storage.
     **/
    protected abstract void load_cacheSpecificImplementation();

    /** This is the worker method to actually load the cache with the bundles passed in as a parameter - ideally
     * used by a sub-class as part of the implementation of the load() method.
     **/
    protected void loadCache(ArrayList osgiBundleInfos) {

      DMRASTraceLogger.debug(this,"load_cacheSpecificImplementation",DMRASConstants.COMP_PLUGINS,"ENTRY");

      Iterator bundles = osgiBundleInfos.iterator();                // Iterator<OSGiBundleInfo>
      while (bundles.hasNext()) {

        OSGiBundleInfo bundle = (OSGiBundleInfo)bundles.next();

        // Get the bundle's exports and software infos
        ArrayList  exportPackages = bundle.getExportPackages();
        ArrayList  exportServices = bundle.getExportServices();
        HashMap    softwareInfosForDeviceClasses = bundle.getSoftwareInfosForDeviceClasses();

        // Load package into osgiBundlesByExportPackages - map of maps
        Iterator osgiPackages = exportPackages.iterator();           // Iterator<OSGiPackage>
        while (osgiPackages.hasNext()) {
          OSGiPackage osgiPackage = (OSGiPackage)osgiPackages.next();
          String packageName = osgiPackage.getName();
          SortedMap sortedMapBundlesByPackageVersion = null;
          if (osgiBundlesByExportPackages.containsKey(packageName)) {                  // Check if we have entries for package
            sortedMapBundlesByPackageVersion = (SortedMap)osgiBundlesByExportPackages.get(packageName);  // <String,Collection> - String is package version - has this version already been added
          }else{
            sortedMapBundlesByPackageVersion = new TreeMap(new Comparator() {
              public int compare(Object v1, Object v2) {
                return OSGiPackage.compareVersions((String)v1, (String)v2);
              }
            });
          }
          String packageVersion = osgiPackage.getVersion();
          ArrayList bundlesForPackageVersion = (ArrayList)sortedMapBundlesByPackageVersion.get(packageVersion);  // <OSGiBundleInfo>
          if (bundlesForPackageVersion==null) {
            bundlesForPackageVersion = new ArrayList();  // ArrayList to hold bundles that export this specific version of OSGiPackage
          }
          // The put calls below are needed only when the map or list was just created; for
          // existing ones they store the same object again.
          bundlesForPackageVersion.add(bundle);  // Holds bundles that export this OSGiPackage
          sortedMapBundlesByPackageVersion.put(packageVersion,bundlesForPackageVersion);
          osgiBundlesByExportPackages.put(packageName,sortedMapBundlesByPackageVersion);
        }

        // Load service into osgiBundlesByExportServices - map of OSGiServices to sets of OSGIBundles
        Iterator osgiServices = exportServices.iterator();           // Iterator<OSGiService>
        while (osgiServices.hasNext()) {
          OSGiService osgiService = (OSGiService)osgiServices.next();
          ArrayList bundlesSupplyingService = null;
          if (osgiBundlesByExportServices.containsKey(osgiService)) {
            bundlesSupplyingService = (ArrayList)osgiBundlesByExportServices.get(osgiService);  // <OSGiBundleInfo>
          }else{
            bundlesSupplyingService = new ArrayList();
          }
          bundlesSupplyingService.add(bundle);
          osgiBundlesByExportServices.put(osgiService,bundlesSupplyingService);
        }

        // Put Software IDs into key by software ID
        Iterator softwareInfos = softwareInfosForDeviceClasses.values().iterator();   // Iterator<SoftwareInfo>
        while (softwareInfos.hasNext()) {
          Long softwareID = ((SoftwareInfo)softwareInfos.next()).getDBIDOfSoftware();
          // A later bundle with the same software ID replaces the earlier one.
          osgiBundlesBySoftwareID.put(softwareID,bundle);
        }

      }

      // dump constructed cache if debug enabled
      if (DMRASTraceLogger.isLoggable(1048576L))  DMRASTraceLogger.debug(1048576L,this,"loadCache",DMRASConstants.COMP_PLUGINS,this.toString());

      DMRASTraceLogger.debug(this,"loadCache",DMRASConstants.COMP_PLUGINS,"EXIT");

    }

    /** Clear the current cache.
     **/
    protected void clearCurrentCache() {
      DMRASTraceLogger.debug(1048576L,this,"clearCurrentCache",DMRASConstants.COMP_PLUGINS,"Clearing Cache");
      // Clear current content
      osgiBundlesBySoftwareID.clear();
      osgiBundlesByExportPackages.clear();
      osgiBundlesByExportServices.clear();
    }

    /** Returns a string representation of this OSGiBundleCache */
    public String toString() {
      String returnValue = (
        "\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n"+
        "osgiBundlesBySoftwareID ="+osgiBundlesBySoftwareID+"\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"+
        "\n"+
        "osgiBundlesByExportPackages = "+osgiBundlesByExportPackages+"\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"+
        "\n"+
        "osgiBundlesByExportServices = "+osgiBundlesByExportServices+"\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"+
        "\n"+
        "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"
      );
      return returnValue;
    }

}
