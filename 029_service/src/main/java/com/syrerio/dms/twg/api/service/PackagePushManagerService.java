package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.types.MetaParams;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Remote view of package publishing. Two overload pairs need care from callers. The five-argument
 * publishForDevice takes either a String deviceUrl or a MetaParams as its last argument. A bare
 * null there does not compile because both overloads match, so callers must cast, for example
 * (MetaParams) null. unpublishForDevice takes either a String or a String[], so
 * unpublishForDevice(null) is ambiguous for the same reason. Every method must declare
 * RemoteException. Because this view crosses the wire, every argument and result must be
 * serializable, including the HashMap options, MetaParams and DevicePackage. Keep the method list
 * in step with PackagePushManagerServiceLocal and PackagePushManagerServiceBean, since the bean is
 * matched to both by signature.
 */
public interface PackagePushManagerService extends EJBObject {
	/**
	 * Interface fields are implicitly public, static and final. As a compile-time constant, this
	 * string is copied into any class that reads it, so an edit needs those classes rebuilt.
	 */
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Passes a request to the DMS to publish the package for the specified user(s) on the specified device(s). This is
	 * an asynchronous call which responds with a distributionID that can be used to track the status.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be published. This package must be already available on
	 *            the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be published. This package must be already available
	 *            on the DMS.
	 * @param userName
	 *            String representing the userID for which the package will be published
	 * @param domain
	 *            String representing the domain for the specified user
	 * @param profileName
	 *            String representing the administrationProfile name used for publishing. If null, the default profile
	 *            package will be used
	 * @param deviceNames
	 *            String array containing devices to be published to. If null, all of the user devices will be used
	 * @param mode
	 *            DeviceReboot - DMS will defer to the category mode settings on the device <BR>
	 *            Immediate - DMS will reboot the device if required<BR>
	 *            Deferred - DMS will only reboot the device the next time it checks in and performs a task
	 * @param options
	 *            HashMap containing options for this install. Note: This can be null if
	 *            values are not required. Currently the following are supported: <BR>
	 *            <B> DMS.INSTALL DIR </B> - String representing the install location for the product on the device<BR>
	 * @param force
	 *            boolean value to force an update
	 * @return Integer containing the distributionID for this install. This value can then be used to track the status
	 *         of the request
	 * @exception Thrown
	 *                if the install is specified against a user that is in an unassigned state, or if a communication
	 *                error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public Integer publishForUser(String packageName, String packageVersion, String userName, String domain,
			String profileName, String[] deviceNames, int mode, HashMap options, boolean force) throws TWGAPIException,
			RemoteException;

	/**
	 * Passes a request to the DMS to unpublish the package for the specified user. This is an asynchronous call which
	 * responds with a distributionID that can be used to track the status.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be unpublished. This package must be already available
	 *            on the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be unpublished. This package must be already
	 *            available on the DMS.
	 * @param userName
	 *            String representing the userID for which the package will be unpublished
	 * @param force
	 *            boolean value to force an uninstall
	 * @return Integer containing the distributionID for this uninstall. This value can then be used to track the status
	 *         of the request
	 * @exception Thrown
	 *                if the install is specified against a user that is in an unassigned state, or if a communication
	 *                error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public Integer unpublishForUser(String packageName, String packageVersion, String userName, boolean force)
			throws TWGAPIException, RemoteException;

	/**
	 * Returns a string array containing the userids that were NOT successfully assigned. This is a synchronous call.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be assigned. This package must be already available on
	 *            the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be assigned. This package must be already available
	 *            on the DMS.
	 * @param userNames
	 *            A string array containing the users which to assign the package to. If this is null, ALL of the users
	 *            for the device will be assigned.
	 * @exception Thrown
	 *                if a device in the request is unknown
	 * @return String[] containing the userids that were NOT successfully assigned.
	 * @throws RemoteException
	 */
	public String[] assignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames)
			throws TWGAPIException, RemoteException;

	/**
	 * Returns a string array containing the userids that were NOT successfully unassigned. This is a synchronous call.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be unassigned.
	 * @param packageVersion
	 *            String representing the version of the package to be unassigned.
	 * @param userNames
	 *            A string array containing the users which to unassign the package to
	 * @exception Thrown
	 *                if a device in the request is unknown
	 * @return String[] containing the userids that were NOT successfully unassigned.
	 * @throws RemoteException
	 */
	public String[] unassignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames)
			throws TWGAPIException, RemoteException;

	/**
	 * Passes a request to the DMS to publish the current version of the package. This is a synchronous call which
	 * responds with a DevicePackage object.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be published. This package must be already available on
	 *            the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be published. This package must be already available
	 *            on the DMS.
	 * @return DevicePackage object containing the DevicePackage object for the newly published package..
	 * @exception Thrown
	 *                if the install is specified against a user that is in an unassigned state, or if a communication
	 *                error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public DevicePackage publishForDevice(String packageName, String packageVersion) throws TWGAPIException,
			RemoteException;

	/**
	 * Passes a request to the DMS to publish the current version of the package for the specified item on the specified
	 * device. This is a synchronous call which responds with a DevicePackage object.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be published. This package must be already available on
	 *            the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be published. This package must be already available
	 *            on the DMS.
	 * @param deviceName
	 *            String representing the devicename for the specified device
	 * @param profileName
	 *            String representing the administrationProfile name used for publishing. If null, the default profile
	 *            package will be used
	 * @param deviceUrl
	 *            String containing the devices URI
	 * @return DevicePackage object containing the DevicePackage object for the newly published package..
	 * @exception Thrown
	 *                if the install is specified against a user that is in an unassigned state, or if a communication
	 *                error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName,
			String profileName, String deviceUrl) throws TWGAPIException, RemoteException;

	/**
	 * Passes a request to the DMS to publish the current version of the package for the specified item on the specified
	 * device. This is a synchronous call which responds with a DevicePackage object.
	 * 
	 * @param packageName
	 *            String representing the name of the package to be published. This package must be already available on
	 *            the DMS.
	 * @param packageVersion
	 *            String representing the version of the package to be published. This package must be already available
	 *            on the DMS.
	 * @param deviceName
	 *            String representing the devicename for the specified device
	 * @param profileName
	 *            String representing the administrationProfile name used for publishing. If null, the default profile
	 *            package will be used
	 * @param params
	 *            MetaParams object containing options for this install.<BR>
	 *            Note: This can be null if values are not required.
	 * @return DevicePackage object containing the DevicePackage object for the newly published package..
	 * @exception Thrown
	 *                if the install is specified against a user that is in an unassigned state, or if a communication
	 *                error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName,
			String profileName, MetaParams params) throws TWGAPIException, RemoteException;

	/**
	 * Passes a request to the DMS to unpublish the package for the a specified device. This is a synchronous call which
	 * responds with a TWG.TWG_SUCCESS if successful.
	 * 
	 * @param deviceID
	 *            String representing remoteUri for the specified device.
	 * @return Integer DMS TWG.TWG_SUCCESS. This value can then be used to confirm the status of the request..
	 * @exception Thrown
	 *                if a communication error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public Integer unpublishForDevice(String deviceID) throws TWGAPIException, RemoteException;

	/**
	 * Passes a request to the DMS to unpublish all of the packages for a list of specified devices. This is a
	 * synchronous call which responds with a TWG.TWG_SUCCESS if successful.
	 * 
	 * @param deviceIDs
	 *            String[] representing remoteUris for the specified devices.
	 * @return Integer DMS TWG.TWG_SUCCESS. This value can then be used to confirm the status of the request..
	 * @exception Thrown
	 *                if a communication error occurs when contacting the DMS
	 * @throws RemoteException
	 */
	public Integer unpublishForDevice(String[] deviceIDs) throws TWGAPIException, RemoteException;

	/**
	 * Deploys a resource to the default location on a device
	 * 
	 * @param filePath
	 *            The path of the file (should be on the DMS)
	 * @param deviceID
	 *            Device to deploy the resource to
	 */
	public void deployResourceForDevices(String filePath, String deviceID) throws TWGAPIException, RemoteException;

	/**
	 * Removes the resource from a device
	 * 
	 * @param devadminID
	 *            long identifying the device administration entry.
	 */
	public void undeployResourcesForDevice(long devadminID) throws TWGAPIException, RemoteException;

	/**
	 * Returns devicePackage that contains specified URI
	 * 
	 * @param URI
	 *            Resource URI to search by.
	 * @return Devicepackage containing specified resource.
	 * @exception Thrown
	 *                if the URI is not found
	 */
	public DevicePackage getDevicePackageFromURL(String URI) throws TWGAPIException, RemoteException;

	/**
	 * Returns devicePackages that where installed with profile.
	 * 
	 * @param profile
	 * @return DevicePackage[]
	 * @exception TWGM_ITEM_NOT_FOUND
	 *                if profile is not found
	 */
	public DevicePackage[] getDevicePackageFromProfile(String profile) throws TWGAPIException, RemoteException;

	/**
	 * Removes all traces of a devicepackage from the Tivoli Web Gateway
	 * 
	 * @param dpkg
	 *            A DevicePackage Object
	 */
	public void removeDevicePackage(DevicePackage dpkg) throws TWGAPIException, RemoteException;
}
