package com.syrerio.dms.twg.api;

import com.ibm.logging.MessageLogger;
import com.syrerio.dms.twg.api.types.MetaParams;

import java.util.HashMap;

/**
 * Facade over the user and device depots. Each method builds a new depot object, so nothing
 * carries over between calls, and results and exceptions from the depot pass straight through.
 */
public class PackagePushService implements TWGAPIConstants{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final String className = PackagePushService.class.getName();

	private static MessageLogger msgLogger;

	/**
	 * This method publishes a package for a user (NO DEVICE TYPE)
	 * @param userName - user name.
	 * @param packageName - Name of package
	 * @param packageVersion - Version of package
	 * @param packageType - Type of Package
	 * @param description - Package Description
	 * @param interpreters - Array of interpreters
	 * @param linkSpeed - Minimum link speed 
	 * @param params - Map object constructed with Strings as keys and values
	 * @param distributeToExistingUsers - whether to distribute to existing users
	 * @return - result code from the user depot
  	*/
	public Integer publishForUser(String userName, 
	                              String packageName, 
	                              String packageVersion,
	                              String packageType,
	                              String description,
	                              String[] interpreters,
	                              int linkSpeed,
	                              HashMap params,
	                              boolean distributeToExistingUsers) throws TWGAPIException {
		DepotForUsers depotForUsers = new DepotForUsers();
		// The depot's result code is returned unchanged; this method neither inspects nor maps it.
		Integer rc = depotForUsers.publishForUser( userName, 
		                                    packageName,
		                                    packageVersion,
		                                    packageType,
		                                    description,
		                                    interpreters,
		                                    linkSpeed,
		                                    params,
		                                    distributeToExistingUsers
		                                    );
		// After the user-depot call, PDforWebSeal.shutdownPD runs whenever DepotUtils reports
		// WebSeal enabled. This happens only if the depot call returned; an exception thrown there
		// skips the shutdown.
		if (DepotUtils.isWebSealEnabled(false)) {
		      PDforWebSeal.shutdownPD(); 
		}
		return rc;
	}

  /**
   * This method unpublishes a package for a user (NO DEVICE TYPE)
   * @param userName - user name.
   * @param packageName - Name of package
   * @param packageVersion - Version of package
   * @param undistributeUsers - whether to undistribute users
   * @return - result code from the user depot
   */
  public Integer unpublishForUser(String userName, 
                                String packageName, 
                                String packageVersion,
                                boolean undistributeUsers
                                ) throws TWGAPIException {
    DepotForUsers depotForUsers = new DepotForUsers();
    Integer rc = depotForUsers.unpublishForUser( userName, 
                                        packageName,
                                        packageVersion,
                                        undistributeUsers
                                        );
    // Same ordering as in publishForUser: the depot call comes first, then the WebSeal shutdown,
    // which an exception from the depot skips.
    if (DepotUtils.isWebSealEnabled(false)) {
          PDforWebSeal.shutdownPD(); 
    }
    return rc;
  }

	/**
	 * This method assigns a package to a list of users
	 * @param packageName - Name of package to assign
	 * @param packageVersion - Package version assign
	 * @param packageType - Type of package
	 * @param distUsersToRename - Array of users
	 * @return - array returned by the user depot
	 */
	
	public String[] assignPkgToUsers(String packageName,
									 String packageVersion,
									 String packageType,
	                                 String[] distUsersToRename) throws TWGAPIException {
		DepotForUsers depotForUsers = new DepotForUsers();
		
		String[] rtVal = depotForUsers.assignPkgToUsers( packageName,
		                                                packageVersion,
		                                                packageType,
		                                                distUsersToRename);
		// The shutdown happens after the array is obtained, so the returned array does not depend
		// on it.
		if (DepotUtils.isWebSealEnabled(false)) {
		      PDforWebSeal.shutdownPD(); 
		}
		return rtVal;
	}

	/**
	 * Counterpart of assignPkgToUsers. It removes the package from the listed users and returns
	 * the depot's array unchanged, with the same WebSeal shutdown afterwards.
	 */
	public String[] unassignPkgToUsers(String packageName,
									   String packageVersion,
									   String packageType,
	                                   String[] distUsersToRemove) throws TWGAPIException {
		DepotForUsers depotForUsers = new DepotForUsers();
		String[] rtVal = depotForUsers.unassignPkgToUsers(packageName,
									   packageVersion,
									   packageType,
	                                   distUsersToRemove);
		if (DepotUtils.isWebSealEnabled(false)) {
		      PDforWebSeal.shutdownPD(); 
		}
		return rtVal;
	
	}

	/**
	 * This method creates a DevicePackage object to allow the user of this
	 * API to manually push a package to a device, outside of a profile.
	 * @param deviceId - id of the device
	 * @param packageName - Name of package
	 * @return - DevicePackage
	*/

	public DevicePackage publishForDevice( String deviceId,
										   String packageName) throws TWGAPIException {
	   // The device methods never call PDforWebSeal.shutdownPD; only the user-depot methods above
	   // do.
	   DepotForDevices depotForDevices = new DepotForDevices();
	   return depotForDevices.publishForDevice( deviceId,
												packageName );
	}

	/**
	 * Overload that also passes a package version, type and description to the device depot.
	 */
	public DevicePackage publishForDevice( String deviceId,
										   String packageName,
										   String packageVersion,
										   String packageType,
										   String pkgDescription) throws TWGAPIException
	{
	   DepotForDevices depotForDevices = new DepotForDevices();
	   return depotForDevices.publishForDevice( deviceId,
												packageName,
												packageVersion,											
												packageType,
												pkgDescription 												
												);		
	}		
	
	
	/**
	 * This method creates a DevicePackage object to allow the user of this
	 * API to manually push a package to a device, outside of a profile.
	 * @param deviceId - id of the device
	 * @param packageName - Name of package
	 * @param packageVersion - Version of package
	 * @param packageType - Type of Package
	 * @param metaParams - meta parameters for the package
     * @return - DevicePackage
     */
	public DevicePackage publishForDevice( String deviceId,
										   String packageName,
										   String packageVersion,
										   String packageType,
										   MetaParams metaParams ) throws TWGAPIException
    {
       // Same as the overload above, but package details come as a MetaParams object instead of a
       // single description string.
       DepotForDevices depotForDevices = new DepotForDevices();

       return depotForDevices.publishForDevice(deviceId,
       							packageName,
       							packageVersion,
       							packageType,
       							metaParams
       							);
	}
	


	/**
	 * This method unpublishes packages for a device.
	 * @param deviceId - Device ID to unpublish for
	 * @return - result code from the device depot
	 */

	public Integer unpublishForDevice( String deviceId ) throws TWGAPIException
	{
	   DepotForDevices depotForDevices = new DepotForDevices();

	   return depotForDevices.unpublishForDevice( deviceId );
	}

	/**
	 * This method unpublishes packages for several devices.
	 * @param deviceIds - Device ID's to unpublish for
	 * @return - result from the device depot
	 */
	public Integer unpublishForDevice( String[] deviceIds ) throws TWGAPIException
	{
	   // Array form of unpublishForDevice; the whole array goes to the depot in one call.
	   DepotForDevices depotForDevices = new DepotForDevices();

	   return depotForDevices.unpublishForDevice(deviceIds);
	}

	public void deployResourceForDevices( String deviceId, 
										  String configResourceName ) throws TWGAPIException
		{
		   // Nothing is returned, so a failure shows up only as a TWGAPIException.
		   DepotForDevices depotForDevices = new DepotForDevices();

		   depotForDevices.deployResourceForDevices( deviceId, configResourceName );
		}
    
	/**
	 * This method undeploys all packages and resources for a device. 
	 *
	 * @param deviceId
	 * @throws TWGAPIException
	 */
	public void undeployResourcesForDevice( long deviceId ) throws TWGAPIException
	{
	   // The device id is a long here, while the other device methods take it as a String.
	   DepotForDevices depotForDevices = new DepotForDevices();

	   depotForDevices.undeployResourcesForDevice( deviceId );
	}
			
	/**
		 * This method removes a device package.
		 * 
		 * @param devicePackage
		 * @throws TWGAPIException
		 */
		public void removeDevicePackage(DevicePackage devicePackage) throws TWGAPIException
		{
		   DepotForDevices depotForDevices = new DepotForDevices();

		   depotForDevices.removeDevicePackage( devicePackage );
		}
        
	/**
	 * This method returns the DevicePackage object for a package URL.
	 * @param packageURL - Package URL
	 * @return - DevicePackage object
	 */
	public DevicePackage getDevicePackageFromURL( String packageURL ) throws TWGAPIException
	{
	   DepotForDevices depotForDevices = new DepotForDevices();

	   return depotForDevices.getDevicePackageFromURL( packageURL );
	}
	
	/**
	 * This method returns an array of packages staged for a particular
	 * profile name.
	 * @param profileName PROFILE NAME (SUBSCRIBER NAME)
	 * @return - Array of DevicePackages
	 */
	public DevicePackage[] getDevicePackageFromProfile( String profileName ) throws TWGAPIException
	{
	   DepotForDevices depotForDevices = new DepotForDevices();

	   return depotForDevices.getDevicePackageFromProfile( profileName );
	}
	
}
