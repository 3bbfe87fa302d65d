package com.syrerio.dms.twg.api;

import com.syrerio.dms.api.APIException;
import com.syrerio.dms.api.Software;
import com.syrerio.dms.api.SoftwareManager;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.api.types.MetaApplication;
import com.syrerio.dms.twg.api.types.MetaParams;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Publishes device packages under the web server document root at twg/device/<packageID> and
 * records them in the PACKAGE and PACKAGE_DIST_ASSC tables. The metafile variants also create a
 * matching DMS Software entry. The class also removes packages and deploys or removes per-device
 * resources.
 */
public class DepotForDevices extends DBManagingService 
            implements TWGAPIConstants, TWGDBConstants, TWGDirConstants, DMRASConstants {
 
    /** Copyright notice. */ 
    public static final String COPYRIGHT = 
"\n\nLicensed Materials - Property of Example Vendor \n" +
"<Leonardo program number> \n" +
"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
        
    /** The path to the metapackage file. */
    private static final String METAPACKAGE_FILE_NAME = "metapackage.swpkg";

    /** Class name */
    private static final String cvClassname = DepotForDevices.class.getName();

    /**
     * Default constructor.
     */
    public DepotForDevices() {
    } // DepotForDevices

    // ============================================================================

    /**
     * Publishes an archive package for one or more device types.
     * 
     * @param distID
     *            Distribution ID of the distribution to which the package will hold.
     * @param packageFile
     *            OS package to publish.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     *             raised by <code>TWGDB</code> Application Programming Interface (API).
     * 
     * @return This method returns the <code>DevicePackage</code> information of the internal device specific distribution.
     */
    public DevicePackage publishForDevice(String aDistID, String aPackageFile)
            throws TWGAPIException {
        // Publishes a plain package with no metafile and no DMS Software entry. All writes go to a
        // fresh directory named by the new package ID.
        DevicePackage theDevicePackage = null;

        Tracer theTracer = Tracer.getTracer(this, "publishForDevice", COMP_TWGAPI);
        // Parameter validation
        Utils.validateArgument("distID", aDistID, theTracer);
        Utils.validateArgument("packageFile", aPackageFile, theTracer);
        
        String thePackageName 		= (new File(aPackageFile)).getName();
        // The ID comes from the database sequence before any file is written. It also names the
        // package's own directory, so each publish gets a directory of its own.
        long thePackageID			= evaluatePackageID();
        String theWebserverDocRoot	= DepotUtils.getWebserverDocRoot();
        long theSoftwareID			= -1;

        StringBuffer theDestinationDirectory = new StringBuffer();
        theDestinationDirectory.append(theWebserverDocRoot);
        theDestinationDirectory.append(File.separator);
        // The directory path uses File.separator, while the URL built from the same ID always uses
        // "/". For a docroot of /srv/www and ID 3, this gives /srv/www/twg/device/3 on a Unix
        // host.
        theDestinationDirectory.append("twg/device");
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append(thePackageID);
        
        String theAbsPackageURL = null;
        String theAbsMetaURL 	= null;
                
        // Process the package distribution.
        DepotUtils.copyFile(
                new File(aPackageFile), 
                new File(theDestinationDirectory.toString()));
                
        DMRASTraceLogger.debug(524288L, cvClassname, "publishForDevice", COMP_TWGAPI,
                "The package has been copied to " + theDestinationDirectory);

        // Create a file ID for this package and write the package file URL.
        String theRelURL = evaluatePackageRelativeURL(thePackageID, thePackageName);
        
        // Put the corresponding PackageDeploymentInfo into db.
        ArrayList theBatchOperations = new ArrayList();
        HashMap theRecord = null;
        String theDeviceType = null;
        String theProfileName = null;
        
        // Record in the DB the metapackage info.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        theRecord.put("PACKAGE_URL", theRelURL);
        // This variant creates no DMS Software entry, so SOFTWARE_ID is stored as -1 and the
        // device type and profile name as null. removeDevicePackage skips the DMS delete for IDs
        // that are not positive.
        theRecord.put("SOFTWARE_ID", new Long(theSoftwareID));
        theRecord.put("SOFTWARE_DEVICE_TYPE", theDeviceType);
        theRecord.put("PACKAGE_TME_PROFILE_NAME", theProfileName);
        
        // The PACKAGE row is queued before the PACKAGE_DIST_ASSC row that refers to the same
        // package ID. Both are sent in one batch.
        theBatchOperations.add(this.insertStatement("PACKAGE", theRecord));
        
        // Record the association between package and distribution.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        theRecord.put("DIST_ID", aDistID);

        theBatchOperations.add(this.insertStatement("PACKAGE_DIST_ASSC", theRecord));

        DBRequest theDBRequest = new DBRequest();
        
        try {
        	theDBRequest.processBatch(theBatchOperations);

        } catch (DMCommonException anException) {
        	DMRASLoggers.errorMsg(cvClassname,
                    "publishForDevice",
                    "DatabaseInsertError", "twgMsgs");
            // The copied directory is removed before rethrowing, so the web tree keeps no package
            // directory without a PACKAGE row. Each publish variant does the same cleanup when the
            // batch fails.
            DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));
            throw new TWGAPIException("DatabaseInsertError", "twgMsgs", null);
        }
        
        // Construct the DevicePackage.
        theDevicePackage = new DevicePackage(aDistID, thePackageID, theSoftwareID, theRelURL, 
                                             DepotUtils.getRootURL(true), theDeviceType, 
                                             theProfileName);

        theTracer.exit();
        return theDevicePackage;
    } // publishForDevice
    
    /**
     * Publishes an archive package for one or more device types.
     * If a metafile name is given, the metafile must be contained in the archive package; it is deployed
     * along with the package and a DMS Software entry is created for it.
     * 
     * @param distID 			Distribution ID of the distribution to which the package will hold.
     * @param packageFile 		OS package to publish.
     * @param softwareDeviceType Software Device Type for DMS Client Gateway.
     * @param metafileName 		Metafile name for DMS Software creation. The metafile must exist in the archive package.
     * @param theProfileName	Parameter specifies the profile assoc with this package. 
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     *             raised by <code>TWGDB</code> Application Programming Interface (API).
     * 
     * @return This method returns the <code>DevicePackage</code> information of the internal device specific distribution.
     */
    public DevicePackage publishForDevice(String aDistID, String aPackageFile, String aSoftwareDeviceType, String aMetaFileName, String theProfileName) throws TWGAPIException {
        // If a metafile name is given, the archive must contain it, and a DMS Software entry is
        // created for it. Otherwise the package is copied as in the plain variant.
        DevicePackage theDevicePackage = null;

        Tracer theTracer = Tracer.getTracer(this, "publishForDevice", COMP_TWGAPI);
        // Parameter validation
        Utils.validateArgument("distID", aDistID, theTracer);
        Utils.validateArgument("packageFile", aPackageFile, theTracer);
        Utils.validateArgument("softwareDeviceType", aSoftwareDeviceType, theTracer);
        Utils.validateArgument("metaFileName", aMetaFileName, theTracer);
        Utils.validateArgument("tmeProfileName", theProfileName, theTracer);
        
        String thePackageName 		= (new File(aPackageFile)).getName();
        long thePackageID			= evaluatePackageID();
        // Stays -1 unless the metafile branch runs, since only that branch creates a DMS Software
        // entry.
        long theSoftwareID			= -1;
        String theWebserverDocRoot	= DepotUtils.getWebserverDocRoot();
        StringBuffer theDestinationDirectory = new StringBuffer();
        theDestinationDirectory.append(theWebserverDocRoot);
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append("twg/device");
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append(thePackageID);

        String theAbsPackageURL = null;
        String theAbsMetaURL 	= null;
        String theMetaRelURL 	= null;
                
        // The metafile name is specified which means the input package is a 
        // zip file with the metafile in it.
        if (aMetaFileName != null && aMetaFileName.length() > 0) {
        	// The archive is checked for the metafile before anything is written, so a missing
        	// metafile fails without leaving a directory behind.
        	if (!DepotUtils.includesFile(aMetaFileName, aPackageFile)) {
                throw new TWGAPIException("MetapackageNotAvailable", "twgMsgs", aMetaFileName, null);
            }
        	// Deploy the metafile and the corresponding package along with it.
        	DepotUtils.deployMetafile(aMetaFileName, new File(aPackageFile), 
        			new File(theDestinationDirectory.toString()));

        	DMRASTraceLogger.debug(524288L, cvClassname, "publishForDevice", COMP_TWGAPI,
        			"Lay down the archive package to " + theDestinationDirectory);
        		
        	// Create a file ID for this package and write the package file URL.
        	theMetaRelURL = evaluatePackageRelativeURL(
        			thePackageID, aMetaFileName);
            
        	try {
            theSoftwareID = createSoftwareOnDMS(theProfileName, aSoftwareDeviceType, theMetaRelURL);
            
        	} catch (APIException theErr) {            
        		// Software creation failed after the archive was laid down. The package directory
        		// is removed and the DMS error is wrapped; no database rows have been written at
        		// this point.
        		DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));
        		throw new TWGAPIException(theErr);
        	}
        	DMRASTraceLogger.debug(524288L, cvClassname, "publishForDevice", COMP_TWGAPI, "DMS Software successfully created!!!");
        } else {
        	// Process the package distribution.
        	DepotUtils.copyFile(
        			new File(aPackageFile), 
        			new File(theDestinationDirectory.toString()));
            
        	DMRASTraceLogger.debug(524288L, cvClassname, "publishForDevice", COMP_TWGAPI,
        			"The package has been copied to " + theDestinationDirectory);

        	// Create a file ID for this package and write the package file URL.
        	theMetaRelURL = evaluatePackageRelativeURL(
        			thePackageID, thePackageName);
        }
        
        // Put the corresponding PackageDeploymentInfo into database
        ArrayList theBatchOperations = new ArrayList();
        HashMap theRecord = null;
        
        // Record in the DB the metapackage info.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        theRecord.put("PACKAGE_URL", theMetaRelURL);
        theRecord.put("SOFTWARE_ID",new Long(theSoftwareID));
        theRecord.put("SOFTWARE_DEVICE_TYPE", aSoftwareDeviceType);
        theRecord.put("PACKAGE_TME_PROFILE_NAME", theProfileName);
        
        theBatchOperations.add(this.insertStatement("PACKAGE", theRecord));
        
        // Record the association between package and distribution.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        theRecord.put("DIST_ID", aDistID);

        theBatchOperations.add(this.insertStatement("PACKAGE_DIST_ASSC", theRecord));

        DBRequest theDBRequest = new DBRequest();
        
        try {
        	theDBRequest.processBatch(theBatchOperations);

        } catch (DMCommonException anException) {
        	DMRASLoggers.errorMsg(cvClassname,
                    "publishForDevice",
                    "DatabaseInsertError", "twgMsgs");
            DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));
            if (theSoftwareID > 0) {
                try {
                    deleteSoftwareFromDMS(theSoftwareID);
                } catch (APIException theErr) {
                    theTracer.debug("Error while deleting DMS Software after database insert failure.");
                }
            }
            throw new TWGAPIException("DatabaseInsertError", "twgMsgs", null);
        }
        
        // Construct the DevicePackage.
        theDevicePackage = new DevicePackage(aDistID, thePackageID, theSoftwareID, theMetaRelURL, 
                DepotUtils.getRootURL(true), aSoftwareDeviceType, 
                theProfileName);

        theTracer.exit();
        return theDevicePackage;
    } // publishForDevice
    
    /**
     * Publish a archive package for device client gateway. A metafile is generated from the given
     * MetaParams and a DMS Software entry is created for it.
     * 
     * @param aDistID
     *            Distribution ID of the distribution to which the package will hold.
     * @param anOsPackage
     *            OS package to publish.
     * @param aSoftwareDeviceType
     *            Software Device Type for DMS Client Gateway.
     * @param theTmeProfileName
     *            tme profile name that the package to deploy
     * @param aMetaParams
     *            parameters used to generate the metafile
     * @return the <code>DevicePackage</code> information of the published package
     */
    public DevicePackage publishForDevice(String aDistID, String anOsPackage, String aSoftwareDeviceType, String theTmeProfileName, MetaParams aMetaParams) throws TWGAPIException {
        // Generates metapackage.swpkg in the package directory from aMetaParams, after adding the
        // package's absolute URL to it, and creates a DMS Software entry for that metafile.
        DevicePackage theDevicePackage = null;

        Tracer theTracer = Tracer.getTracer(this, "publishForDevice", COMP_TWGAPI);
        // Parameter validation
        Utils.validateArgument("distID", aDistID, theTracer);
        Utils.validateArgument("packageFile", anOsPackage, theTracer);
        Utils.validateArgument("softwareDeviceType", aSoftwareDeviceType, theTracer);
        Utils.validateArgument("metaParams", aMetaParams, theTracer);
        
        String thePkgFileName 		= (new File(anOsPackage)).getName();
        long thePackageID			= evaluatePackageID();
        String theWebserverDocRoot	= DepotUtils.getWebserverDocRoot();
        StringBuffer theDestinationDirectory = new StringBuffer();
        theDestinationDirectory.append(theWebserverDocRoot);
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append("twg/device");
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append(thePackageID);
                
		StringBuffer theDestinationPolicyDirectory = new StringBuffer();
		theDestinationPolicyDirectory.append("twg/device");
		theDestinationPolicyDirectory.append(File.separator);
		theDestinationPolicyDirectory.append(thePackageID);

        // Process the package distribution.
        DepotUtils.copyFile(
                new File(anOsPackage), 
                new File(theDestinationDirectory.toString()));
        // The package file is placed twice. It is copied into the document root directory, and it
        // is deployed through the web server using the docroot-relative path
        // twg/device/<packageID>.
        DepotUtils.deployFileOnWebSrv(theDestinationPolicyDirectory.toString(), anOsPackage);
                
        // Create a file ID for this package and write the package file URL.
        String theRelURL = evaluatePackageRelativeURL(thePackageID, thePkgFileName);
        String theAbsURL = DepotUtils.getAbsoluteFileURL(true, theRelURL);
                        
        // Create a metafile, add MetaApplication to MetaParams.
        MetaApplication theMetaApp = new MetaApplication(theAbsURL);        
        // This adds the package's absolute URL to the caller's MetaParams. The object passed in is
        // changed by this call, and the URL ends up in the generated metafile.
        aMetaParams.put(theMetaApp);
        
        // Generate and write the metafile.
        File theMetaFile = new File(new File(theDestinationDirectory.toString()), METAPACKAGE_FILE_NAME);
        try {
            aMetaParams.writeMetafile(theMetaFile);
        } catch (IOException anException) {
            DMRASLoggers.errorMsg(cvClassname, "publishForDevice", "FailedGeneratingMetafile", "twgMsgs", anOsPackage);
            throw new TWGAPIException("FailedGeneratingMetafile", "twgMsgs", anOsPackage, anException);
        }
        
        // Create the corresponding DMS Software entry in DB.
        String theMetaRelURL = evaluatePackageRelativeURL(thePackageID, METAPACKAGE_FILE_NAME);        
        long theSoftwareID = -1;
        try {
            // The DMS Software entry points at the metafile, for example
            // twg/device/7/metapackage.swpkg. The PACKAGE row below stores the package file's URL
            // instead, for example twg/device/7/app.cab.
            theSoftwareID = createSoftwareOnDMS(theTmeProfileName, aSoftwareDeviceType, theMetaRelURL);        
        } catch (APIException theErr) {
            DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));
            throw new TWGAPIException(theErr);
        }
        
        // Put the corresponding PackageDeploymentInfo into database.
        ArrayList theBatchOperations = new ArrayList();
        HashMap theRecord = null;
        
        // Record in the DB the metapackage info.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        // PACKAGE_URL holds the package file's URL here. The variant that takes a metafile name
        // stores the metafile's URL when that name is given.
        theRecord.put("PACKAGE_URL", theRelURL);
        theRecord.put("SOFTWARE_ID", new Long(theSoftwareID));
        theRecord.put("SOFTWARE_DEVICE_TYPE", aSoftwareDeviceType);
        theRecord.put("PACKAGE_TME_PROFILE_NAME", theTmeProfileName);
        
        theBatchOperations.add(this.insertStatement("PACKAGE", theRecord));
        
        // Record the association between package and distribution.
        theRecord = new HashMap();
        theRecord.put("PACKAGE_ID", new Long(thePackageID));
        theRecord.put("DIST_ID", aDistID);

        theBatchOperations.add(this.insertStatement("PACKAGE_DIST_ASSC", theRecord));

        DBRequest theDBRequest = new DBRequest();
        
        try {
        	theDBRequest.processBatch(theBatchOperations);

        } catch (DMCommonException anException) {
        	DMRASLoggers.errorMsg(cvClassname,
                    "publishForDevice",
                    "DatabaseInsertError", "twgMsgs");
            DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));
            if (theSoftwareID > 0) {
                try {
                    deleteSoftwareFromDMS(theSoftwareID);
                } catch (APIException theErr) {
                    theTracer.debug("Error while deleting DMS Software after database insert failure.");
                }
            }
            throw new TWGAPIException("DatabaseInsertError", "twgMsgs", null);
        }
                        
        // Create the object DevicePackage for returning.
        theDevicePackage = new DevicePackage(aDistID, thePackageID, theSoftwareID, theRelURL, 
                DepotUtils.getRootURL(true), aSoftwareDeviceType,
                theTmeProfileName);

        theTracer.exit();
        return theDevicePackage;

    } // publishForDevice

    // ============================================================================

    /**
     * Removes the packages associated with this distribution group. If more than one distribution gets packages associated with it,
     * this method must be called for each of these distributions separately.
     * 
     * @param distID
     *            Distribution ID.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     *             Raised by <code>TWGDB</code> Application Programming Interface (API),
     *             or if the distribution contains no packages.
     * 
     * @return RC_SUCCESS
     */
    public Integer unpublishForDevice(String aDistID) throws TWGAPIException {
        Tracer theTracer = Tracer.getTracer(this, "unpublishForDevice", COMP_TWGAPI);
        Logger theLogger = Logger.getLogger(this, "unpublishForDevice");

        // Parameter validation
        Utils.validateArgument("distID", aDistID, theTracer);
         
        // Retrieve all packages related with the distribution ID.
        DistributionService theDistService = new DistributionService();
        DevicePackage[] theDevicePackages = theDistService.getDevicePackagesFromDistributionID(aDistID);
        
        // Fail if the distribution contains no packages, 
        // otherwise delete the entries associated with the packages.
        if (theDevicePackages.length == 0) {
            // An empty distribution is an error here. The array variant instead returns RC_SUCCESS
            // when no packages are found.
            theLogger.error("DistContainsNoPkgs", aDistID);
            throw new TWGAPIException("DistContainsNoPkgs", 
                    "twgMsgs", aDistID, null);                
        }

        // Delete all the packages associated with the distribution ID.
        for (int i = 0; i < theDevicePackages.length; i++) {
            // Packages are removed one at a time. If one removal throws, the packages already
            // removed stay removed and the rest are left as they were.
            removeDevicePackage(theDevicePackages[i]);
        }

        Integer theReturnCode = RC_SUCCESS;
        theTracer.exit();
        return theReturnCode;
    }
    
    /**
     * Removes the packages associated with this distribution group.
     * 
     * @param distIDs
     *            Distribution ID array.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     *             Raised by <code>TWGDB</code> Application Programming Interface (API).
     * 
     * @return RC_SUCCESS
     */
    public Integer unpublishForDevice (String[] aDistIDs) throws TWGAPIException {
        // Initialization of local variables
    	DBRequest theDBRequest  		= null;
    	DistributionService theDistSrv 	= null;
        Tracer theTracer = Tracer.getTracer(this, "unpublishForDevice", COMP_TWGAPI);
 
        // Parameter validation
        Utils.validateArgument("distID", aDistIDs, theTracer);
         
        // Retrieve all packages related with the distribution ID.
        theDBRequest = new DBRequest();
        theDistSrv = new DistributionService();
        DevicePackage[] theDevicePackages = theDistSrv.getDevicePackagesFromDistributionIdArray(aDistIDs);

        // Delete all the packages associated with the distribution IDs.
        Integer theReturnCode = RC_SUCCESS;
        
        // Finding no packages for the given IDs is not an error; the loop simply does nothing.
        for (int i = 0; i < theDevicePackages.length; i++) {
            removeDevicePackage(theDevicePackages[i]);
        }

        theTracer.exit();
        return theReturnCode;                    
    }

    // ============================================================================

    /**
     * Check if there's any existing device package to be conflict with the given package.
     * 
     * @param aTmeProfileName tme profile name
     * @param aMetaParams meta parameters holding the package name and version
     * 
     * @return DevicePackage
     *
     */
	private DevicePackage checkExistingDevicePackage(String aTmeProfileName, MetaParams aMetaParams) throws TWGAPIException {
        Tracer theTracer = Tracer.getTracer(this,"checkExistingDevicePackage",COMP_TWGAPI);
        DevicePackage theDevicePkg = null;
        Software theSoftware = null;

        // Retrieve all DevicePackage(s) for the same profile.
        DevicePackage[] theDevicePackages = getDevicePackageFromProfile(aTmeProfileName);
        String theSoftwareName = aMetaParams.getMetaPackage().getPackageName();
        String theSoftwareVersion = aMetaParams.getMetaPackage().getPackageVersion();

        try {
        	// getDevicePackageFromProfile returns null rather than an empty array when the profile
        	// has no packages.
        	if (theDevicePackages != null) {
        		for (int i = 0; i < theDevicePackages.length; i++) {
        			// Retrieve the corresponding Software object.
        			theSoftware = SoftwareManager.getSoftware(theDevicePackages[i].getSoftwareID());

        			// The loop does not stop at the first match. When several packages share the
        			// name and version, the last one in the list is returned; null means no match.
        			if (theSoftware.getSoftwareName().equals(theSoftwareName) 
        					&& theSoftware.getSoftwareVersion().equals(theSoftwareVersion)) {
        				theTracer.debug("Package[", new Integer(i), "]=", 
        						theDevicePackages[i], " has been already published to TWG.");
        				theDevicePkg = theDevicePackages[i];
        			}
        		}
        	}       
        } catch (Exception anException) {
            // Any failure during the Software lookups is wrapped, so the caller only ever sees
            // TWGAPIException.
            throw new TWGAPIException(anException);
        }
        
        theTracer.exit();
    	return theDevicePkg;    	
    } // checkExistingDevicePackage
    
    /**
     * Check if the specified PocketPC or Palm package already published. 
     * 
     * @param aTmeProfileName tme profile name that the package to deploy
     * 
     * @return DevicePackage
     *
     */
	private DevicePackage checkExistingPackageForProfile(String aTmeProfileName) throws TWGAPIException {
        Tracer theTracer = Tracer.getTracer(this,"checkExistingPackageForProfile",COMP_TWGAPI);
        DevicePackage theDevicePkg = null;

        Utils.validateArgument("tmeProfileName", aTmeProfileName, theTracer);
        
    	String theWebserverDocRoot	= DepotUtils.getWebserverDocRoot();
        
        // Retrieve all packages related with the profile ID.
        DevicePackage[] theDevicePackages = getDevicePackageFromProfile(aTmeProfileName);

        // Only a profile with exactly one package whose device type is "Palm" or "Wince" counts as
        // already published. Several packages, or one package of another type, give null.
        if (theDevicePackages == null || theDevicePackages.length == 0) {
        	theTracer.debug("The specified tmeProfile has no packages associated with it.");
        	// Return null if there's no device package for the specified profile.
        	
        } else if (theDevicePackages.length == 1 && 
        		(theDevicePackages[0].getSoftwareDeviceType().equals("Palm")
        				|| theDevicePackages[0].getSoftwareDeviceType().equals("Wince"))) {
    		theTracer.debug("Device package ", theDevicePackages[0], " already published.");
    		theDevicePkg = theDevicePackages[0];
    	}
        
    	theTracer.exit();
    	return theDevicePkg;
    } // checkExistingPackageForProfile

    // ============================================================================

    /**
     * Obtains a new unique package ID from the database sequence.
     * 
     * @return The new package ID.
     */
    private long evaluatePackageID() throws TWGAPIException {
        long theMaxPackageID = -1L;
        
        DBRequest theDBRequest = new DBRequest();

        try {
        	// The sequence supplies a new ID on each call. The initial -1 is never returned,
        	// because a failure throws instead.
        	theMaxPackageID = theDBRequest.getUniqueID("PACKAGE_ID_seq");

        } catch (DMCommonException anException) {
        	DMRASLoggers.errorMsg(cvClassname,
                    "evaluatePackageID",
                    "DatabaseSelectError", "twgMsgs");
            throw new TWGAPIException("DatabaseSelectError", "twgMsgs", anException);
        }
        
        return theMaxPackageID;
    } // evaluatePackageID
    
    /**
     * Creates a file URL for a package file.
     * 
     * @param aPackageID Package ID.
     * @param aPackageFileName Name of the file to be deployed as a package.
     * @return This method returns the relative file URL (for example, twg/device/3/test.txt).
     * @throws TWGAPIException
     */
    private String evaluatePackageRelativeURL(long aPackageID, String aPackageFileName) throws TWGAPIException {
        // Always joined with "/" since this is a URL, not a file path. Package ID 3 and "test.txt"
        // give twg/device/3/test.txt.
        StringBuffer theURLBuffer = new StringBuffer();
        
        // URL in the form twg/device/aPackageID/aPackageFileName.
        theURLBuffer.append("twg/device");
        theURLBuffer.append("/");
        theURLBuffer.append(aPackageID);
        theURLBuffer.append("/");
        theURLBuffer.append(aPackageFileName);
        
        return theURLBuffer.toString();
    }
    
    /**
     * Create the software object using DMS API.
     * 
     * @param theProfileName the name of a profile
     * @param softwareType the type of software
     * @param url relative URL used to build the absolute URL
     * 
     * @return the software ID on DMS
     *
     */
    public long createSoftwareOnDMS(String theProfileName, String softwareType, String url) throws APIException, TWGAPIException {
    	Tracer theTracer = Tracer.getTracer(this, "createSoftwareOnDMS");

    	Software theSoftware = null;
    	long theSoftwareID = -1;
    	theSoftware = new Software();    
    	// The stored relative URL is turned into an absolute URL for the Software entry.
    	String theRootURL = DepotUtils.getAbsoluteFileURL(true,url);
    	theSoftware.setSoftwareURL(theRootURL);
    	theSoftware.setSoftwareType(softwareType);
    	
    	theTracer.debug("Creating Software on DMS ...", theSoftware);

    	String theGswsUserid = null;
    	String theGswsPassword = null;
    	try {
    		// WebSEAL credentials are read only when it is enabled. A failure to read them is
    		// traced, and creation goes on with null credentials instead of failing.
    		if (DepotUtils.isWebSealEnabled(true)) {
    			theGswsUserid = DepotUtils.getPdAdminUserid();
    			theGswsPassword = DepotUtils.getPdAdminPw();    			
    		}    		    			
    	} catch (TWGAPIException anErr) {
    		theTracer.debug("Error while retrieving WebSeal credentials for Software creation (using null instead).");
    		theTracer.exception(anErr);
    	}
    	theSoftwareID = SoftwareManager.createSoftware(theSoftware, theGswsUserid, theGswsPassword);    
        
    	theTracer.exit();
    	return theSoftwareID;
    } // createSoftwareOnDMS
    
    /**
     * Delete the software with the corresponding software id.
     * @param aSoftwareID software id on DMS
     * @throws APIException
     */
    public void deleteSoftwareFromDMS(long aSoftwareID) throws APIException {
    	SoftwareManager.deleteSoftware(aSoftwareID);
    }
    
    // ============================================================================

    /**
     * Deploy a resource for a list of devices
     * 
     * @param key
     *            the TWG device ID for this device
     * @param resourceName
     *            the name of the resource
     * @throws TWGAPIException 
     */
    public void deployResourceForDevices(String key, String resourceName) throws TWGAPIException {
    	Tracer theTracer = Tracer.getTracer(this, "deployResourceForDevices", COMP_TWGAPI);
        DMRASTraceLogger.debug(524288L, cvClassname,
                "deployResourceForDevices", COMP_TWGAPI, " resource= " + resourceName);
        Utils.validateArgument("key", key, theTracer);
        Utils.validateArgument("resourceName", resourceName, theTracer);
        
        // Only the file name is used to look up devices, while the full path is what gets
        // deployed. For "/tmp/res/logo.png", the lookup uses "logo.png".
        String theName = (new File(resourceName)).getName();
        TWGDeviceManager dm = new TWGDeviceManager();

        long[] deviceIDArrStr = dm.getDeviceIDsForResource(key, theName);
        // A null result is an error, but an empty array is not; in that case the loop deploys
        // nothing.
        if (deviceIDArrStr == null) {
            DMRASLoggers.errorMsg(this.cvClassname, "deployResourceForDevices", "NoDeviceRequiringResource", "twgMsgs");
            throw new TWGAPIException("NoDeviceRequiringResource", null);            
        }
        for (int i = 0; i < deviceIDArrStr.length; i++) {            
            // Each device gets its own resource folder, derived from the device ID and the same
            // key.
            String theDeviceFolder = DepotUtils.getDevResourceFolder(deviceIDArrStr[i], key);
            DepotUtils.deployFileOnWebSrv(theDeviceFolder, resourceName);
        }
        theTracer.exit();
    }

    // ============================================================================

    /**
     * Deletes the resources deployed for a device
     * 
     * @param key
     *            the device ID
     * @throws TWGAPIException
     */
    public void undeployResourcesForDevice(long key) throws TWGAPIException {
    	// Removes every file recorded for the device, then the device's folder.
    	Tracer theTracer = Tracer.getTracer(this, "undeployResourcesForDevice", COMP_TWGAPI);
    	Utils.validateArgument("deviceID", new Long(key), theTracer);
        TWGDeviceManager dm = new TWGDeviceManager();
        
        // The map's keys are resource names and its values are the deployed file names.
        HashMap theResources = dm.getResources(key);       
        
        // A device with no recorded resources is an error rather than a no-op.
        if (theResources != null && theResources.size() > 0) {
            int i = 0;
            for (Object theKey : theResources.keySet()) {
                String theResourceName = (String)theKey;
                String theFileName = (String) theResources.get(theKey);
                // delete the resource from disk
                String theDeviceResourceFolder = DepotUtils.getDevResourceFolder(key, theResourceName);
                DepotUtils.undeployFileFromWebSrv(theDeviceResourceFolder, theFileName);
                i++;
            } 

            // delete all the empty folders
            DepotUtils.undeployDirectoryFromWebSrv(DepotUtils.getDevFolder(key), false);

            theTracer.exit();
        } else {
            DMRASLoggers.errorMsg(this.cvClassname, 
                "undeployResourcesForDevice", "NoDeviceAssociatedResources", "twgMsgs", new Long(key));
            throw new TWGAPIException("NoDeviceAssociatedResources", "twgMsgs", new Long(key), null);            
        }
    }  

    // ============================================================================

    /**
     * Gets the DevicePackage by using PackageURL. The URL is converted to a relative URL before the lookup.
     * 
     * @param packageURL PackageURL.
     * 
     * @return Returns the DevicePackage by the PackageURL.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     */
    public DevicePackage getDevicePackageFromURL(String aPackageURL) throws TWGAPIException {
    	Tracer theTracer = Tracer.getTracer(this, "getDevicePackageFromURL", COMP_TWGAPI);
    	Logger theLogger = Logger.getLogger(this, "getDevicePackageFromURL");
       
        Object theDistributedPkg = null;
        
    	// Convert the URL from Absolute to Relative
    	String theRelPackageURL = DepotUtils.getRelativeUrl(true,aPackageURL);

        // Retrieve DevicePackage object from the database.
        HashMap theArgMap = new HashMap();
        theArgMap.put("PACKAGE_URL", theRelPackageURL);
        
        String theQuery = selectAllStatement("DistributedPackages", theArgMap);
        ArrayList theEntries = null;
        DBRequest theDBRequest = new DBRequest();

        try {
            theEntries = theDBRequest.processSelect(theQuery, -1L);

        } catch (DMCommonException anException) {
        	theLogger.error("DatabaseSelectError");
            throw new TWGAPIException("DatabaseSelectError", "twgMsgs", anException);
        }
        
        // There should be only one DevicePackage that has this URL.
        DevicePackage theDevicePkg = null;
    	
        // Zero rows give null, one row gives the package, and more than one row is treated as a
        // select error.
        if (theEntries == null || theEntries.size() == 0) {
            // The database does not contain a DevicePackage object with this 
            // URL. Either the DevicePackage was not found or it was deleted
            theTracer.debug("DevicePackage not found in database");
        	
        } else if (theEntries.size() == 1) {
            // DevicePackage with its all the information.
            HashMap theTempHashMap = null;
            
            theTempHashMap = (HashMap)theEntries.get(0);            

            String theDistID = (String)theTempHashMap.get("DIST_ID");
            // PACKAGE_ID and SOFTWARE_ID must come back as Long values. SOFTWARE_ID is -1 for
            // packages published without a DMS Software entry.
            long thePackageID = ((Long)theTempHashMap.get("PACKAGE_ID")).longValue();
            long theMetapackageID = ((Long)theTempHashMap.get("SOFTWARE_ID")).longValue();
            String theRootURL = DepotUtils.getRootURL(true);
            String theDeviceType = (String) theTempHashMap.get("SOFTWARE_DEVICE_TYPE");
            String theProfileName = (String) theTempHashMap.get("PACKAGE_TME_PROFILE_NAME");
            String theFullURL = (String)theTempHashMap.get("PACKAGE_URL");
            
            theDevicePkg = new DevicePackage(theDistID, thePackageID, theMetapackageID, theFullURL, theRootURL, theDeviceType,theProfileName);
            
            theTracer.debug("returning DevicePackage = ", theDevicePkg);
        	
        } else {
        	// The search is not valid since the WHERE clause is not selective enough.
        	theTracer.debug("Database finds more than one DevicePackage");
            throw new TWGAPIException("DatabaseSelectError", null);                	
        }
        theTracer.exit();
        
    	return theDevicePkg; 
    }
    
    /**
     * Gets the DevicePackage by using theProfileName. There can be multiple packages associated with one profile.
     * 
     * @param theProfileName.
     * 
     * @return Returns the DevicePackage by the theProfileName.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     */
    public DevicePackage[] getDevicePackageFromProfile(String aProfileName) throws TWGAPIException {
    	Tracer theTracer = Tracer.getTracer(this, "getDevicePackageFromProfile", COMP_TWGAPI);
    	Logger theLogger = Logger.getLogger(this, "getDevicePackageFromProfile");
       
        // Retrieve DevicePackage object from the database.
        HashMap theArgMap = new HashMap();
        theArgMap.put("PACKAGE_TME_PROFILE_NAME", aProfileName);
        
        String theQuery = selectAllStatement("DistributedPackages", theArgMap);
        ArrayList theEntries = null;
        DBRequest theDBRequest = new DBRequest();

        try {
            theEntries = theDBRequest.processSelect(theQuery, -1L);

        } catch (DMCommonException anException) {
        	theLogger.error("DatabaseSelectError");
            throw new TWGAPIException("DatabaseSelectError", "twgMsgs", anException);
        }
        
        // There can be multiple DevicePackages associated with one theProfileName.
        DevicePackage[] theDevicePackages = null;
    	
        // Callers get null, not an empty array, when the profile has no packages, so they must
        // check for null before reading its length.
        if (theEntries == null || theEntries.size() == 0) {
            // The database does not contain a DevicePackage object with this 
            // profile. Either the DevicePackage was not found or it was deleted
            theTracer.debug("DevicePackage not found in database");
        	
        } else {
            // DevicePackage with its all the information.
            HashMap theTempHashMap = null;
            // Initialize the array to the number of packages found.
            theDevicePackages = new DevicePackage[theEntries.size()];
            for( int i =0; i < theEntries.size(); i++) {
	            theTempHashMap = (HashMap)theEntries.get(i);            
	
	            String theDistID = (String)theTempHashMap.get("DIST_ID");
	            long thePackageID = ((Long)theTempHashMap.get("PACKAGE_ID")).longValue();
	            long theMetapackageID = ((Long)theTempHashMap.get("SOFTWARE_ID")).longValue();
	            // The root URL is not stored per row; every package gets the current one.
	            String theRootURL = DepotUtils.getRootURL(true);
	            String theDeviceType = (String) theTempHashMap.get("SOFTWARE_DEVICE_TYPE");
	            String theProfileName = (String) theTempHashMap.get("PACKAGE_TME_PROFILE_NAME");
	            String theFullURL = (String)theTempHashMap.get("PACKAGE_URL");
	            
	            theDevicePackages[i] = new DevicePackage(theDistID, thePackageID, theMetapackageID, theFullURL, theRootURL, theDeviceType,theProfileName);

	            theTracer.debug("returning DevicePackage[", new Integer(i), "] = ", theDevicePackages[i]);
            }
        }
    
        theTracer.exit();       
    	return theDevicePackages; 
    }
    

    /**
     * Gets the last published DevicePackage by using the tme profile name. There can be multiple packages associated with one profile.
     * 
     * @param aTmeProfileName
     *              tme profile name.
     * 
     * @return Returns DevicePackage
     *
     * @throws TWGAPIException
     */    
	private DevicePackage getLastPublishedDevicePackageFromProfile(String aTmeProfileName) throws TWGAPIException {
        Tracer theTracer = Tracer.getTracer(this, "getLastPublishedDevicePackageFromProfile", COMP_TWGAPI);
        Logger theLogger = Logger.getLogger(this, "getLastPublishedDevicePackageFromProfile");
        
        HashMap theArgMap = new HashMap();
        theArgMap.put("PACKAGE_TME_PROFILE_NAME", aTmeProfileName);
       
        String theClause = "LAST_MODIFIED";
        
        // Rows come from PACKAGE ordered by LAST_MODIFIED, and only the first row is used. Which
        // package counts as last therefore depends on the sort direction that
        // selectAllOrderedStatement produces.
        String theQuery = selectAllOrderedStatement("PACKAGE", theArgMap, theClause);      
        ArrayList theEntries = null;        
        DBRequest theDBRequest = new DBRequest();

        try {
            theEntries = theDBRequest.processSelect(theQuery, -1L);

        } catch (DMCommonException anException) {
        	theLogger.error("DatabaseSelectError");
            throw new TWGAPIException("DatabaseSelectError", "twgMsgs", anException);
        }
        
        DevicePackage theDevicePkg = null; 
        
        if (theEntries == null || theEntries.size() == 0) {
        	theTracer.debug("DevicePackage not found in database");        	
        } else {
            // Construct a DevicePackage with its all the information.
            HashMap theTempHashMap = (HashMap)theEntries.get(0);            
            String theDistID = (String)theTempHashMap.get("DIST_ID");
            long thePackageID = ((Long)theTempHashMap.get("PACKAGE_ID")).longValue();
            long theMetapackageID = ((Long)theTempHashMap.get("SOFTWARE_ID")).longValue();
            String theFullURL = (String)theTempHashMap.get("PACKAGE_URL");
            String theDeviceType = (String) theTempHashMap.get("SOFTWARE_DEVICE_TYPE");
            String theProfileName = (String) theTempHashMap.get("PACKAGE_TME_PROFILE_NAME");
            String theRootURL = DepotUtils.getRootURL(true);
            theDevicePkg = new DevicePackage(theDistID, thePackageID, theMetapackageID, 
                    theFullURL, theRootURL, theDeviceType, theProfileName);
            theTracer.debug("returning DevicePackage = ", theDevicePkg);
        }

        theTracer.exit();
    	return theDevicePkg; 
    } // getLastPublishedDevicePackageFromProfile
    
    // ============================================================================

    /**
     * Removes the package from the database.
     * 
     * @param aDevicePackage Device package to be removed.
     * 
     * @throws com.syrerio.dms.twg.api.TWGAPIException
     *             Raised by <code>TWGDB</code> Application Programming Interface (API).
     */
    public void removeDevicePackage(DevicePackage aDevicePackage) throws TWGAPIException {
        // Removal order is DMS Software entry, then package directory, then PACKAGE row.
        Tracer theTracer = Tracer.getTracer(this, "removeDevicePackage");
        String theWebserverDocRoot	= DepotUtils.getWebserverDocRoot();
        Set theArrAllFilesPaths = new HashSet();
        
        theTracer.debug("Deleting device package ", aDevicePackage);

        // Delete the soft object with its corresponding software ID only if the
        // software object exists.
        if (aDevicePackage.getSoftwareID() > 0) {
            try {
				// If the DMS delete fails, the exception is thrown before the directory and the
				// PACKAGE row are touched, so nothing else is removed.
				deleteSoftwareFromDMS(aDevicePackage.getSoftwareID());
			} catch (APIException e) {
				throw new TWGAPIException(e);
			}
        }
        
 		StringBuffer theDestinationDirectory = new StringBuffer();
 		theDestinationDirectory.append(theWebserverDocRoot);
        theDestinationDirectory.append(File.separator);
        theDestinationDirectory.append("twg/device");
        theDestinationDirectory.append(File.separator);
        // Same layout as at publish time: docroot/twg/device/<packageID>, for example
        // /srv/www/twg/device/3.
        theDestinationDirectory.append(aDevicePackage.getPackageID());
        
        DepotUtils.deleteDirectory(new File(theDestinationDirectory.toString()));        

        // Delete the corresponding package info in the database
        HashMap theArgMap = null;
        theArgMap = new HashMap();
        theArgMap.put("PACKAGE_ID", new Long(aDevicePackage.getPackageID()));
        // The PACKAGE row is deleted last, after the DMS entry and the package directory.
        String theQuery = deleteStatement("PACKAGE", theArgMap);
        
        DBRequest theDBRequest = new DBRequest();
        
        try {
        	theDBRequest.processDelete(theQuery);

        } catch (DMCommonException anException) {
            throw new TWGAPIException("DatabaseDeleteError", "twgMsgs", anException);
        }
    } // removeDevicePackage


}
