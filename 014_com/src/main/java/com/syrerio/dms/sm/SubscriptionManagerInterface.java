package com.syrerio.dms.sm;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SubscriptionManager loads the class named by CLASS_NAME in its properties bundle and casts it to
 * this type. An implementation must therefore extend this class and provide all the abstract
 * methods below.
 */
public abstract class SubscriptionManagerInterface
	{
	
	static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed and the devices'
	 * subscriptions will be checked for jobs that need to be run
	 */
	public static final int RUN_JOBS = 201;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be rejected and no checking
	 * for jobs will be done
	 */
	public static final int ERROR = 202;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed but no checking
	 * for jobs will be done
	 */
	public static final int IGNORE_JOBS = 203;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed but the device
	 * will be redirected to the device with the same friendly name
	 */
	public static final int REDIRECT = 204;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed but the device
	 * will be redirected to the device with the same friendly name.  Additionally,
	 * the device that came in the connection will be removed when the jobs are complete
	 */
	public static final int DELETE_DEVICE_AND_REDIRECT = 205;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed, the device's
	 * owner information will be updated with data from the connection, and then
	 * it will be checked for jobs
	 */
	public static final int UPDATE_OWNER_AND_RUN_JOBS = 206;
	
	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed and any information
	 * known about the device will be deleted.  The device will be "re-read" and the
	 * device information will be updated with data from the connection.  Then the
	 * device will be checked for jobs
	 */
	public static final int FORCE_NEW_DEVICE_AND_RUN_JOBS = 207;

	/**
	 * This is a constant that can be returned from the canConnectDevice() method
	 * (public abstract int canConnectDevice(HashMap connectionInfo)).
	 * When this constant is returned, the connection will be allowed, the device's
	 * current information will be deleted and then newly read with the data received from
	 * the connection.  Then the device will be checked for jobs
	 */
	public static final int REREAD_DEVICE_AND_RUN_JOBS = 208;

	/**
	 * The returned user data object is what later reaches authorize as fromLogin.
	 */
	public abstract Object login(HashMap idPw);
	
	public abstract boolean authorize(Object fromLogin, Object role);
	
	public abstract boolean canOwnDevice(HashMap owner);
	
	/**
	 * The result must be one of the codes above. They run consecutively from 201 to 208 and each
	 * one selects a different connection handling, so a new code must not reuse any of these
	 * values.
	 */
	public abstract int canConnectDevice(HashMap connectionInfo);
	
	public abstract ArrayList listAllGroups();
	
	public abstract ArrayList listGroupsForUser(Object owner);
	
	/**
	 * All three list methods return an ArrayList, and the element types are left to the
	 * implementation.
	 */
	public abstract ArrayList listUsersInGroup(Object group);
	
	}
