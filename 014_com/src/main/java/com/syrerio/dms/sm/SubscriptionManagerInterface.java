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
	 * The names the device management server gives the canConnectDevice() results; each has
	 * the value of the code above with the same effect.
	 * CANCN_DONE_SUCCESSFUL: the connection is allowed and jobs are run (RUN_JOBS).
	 * CANCN_FAILED: the connection is rejected (ERROR).
	 * CANCN_FAILED_DO_NOT_REDIRECT: the connection is allowed but no jobs are run (IGNORE_JOBS).
	 * CANCN_REJECT_USE_ENROLLMENT_SERVER: the device is redirected to its enrollment server
	 * (REDIRECT).
	 * CANCN_REJECT_USE_ENROLLMENT_SERVER_FORCE_RESET: the device is removed, then redirected to
	 * its enrollment server (DELETE_DEVICE_AND_REDIRECT).
	 * CANCN_CHANGE_USERID: the device's owner becomes the connecting user, then jobs are run
	 * (UPDATE_OWNER_AND_RUN_JOBS).
	 * CANCN_REJECT_USE_ENROLLMENT_SERVER_NEW_PID: the device is marked new, then jobs are run
	 * (FORCE_NEW_DEVICE_AND_RUN_JOBS).
	 * CANCN_ENROLL_NEW_PID: the device's information is read again, then jobs are run
	 * (REREAD_DEVICE_AND_RUN_JOBS).
	 */
	public static final int CANCN_DONE_SUCCESSFUL = RUN_JOBS;
	public static final int CANCN_FAILED = ERROR;
	public static final int CANCN_FAILED_DO_NOT_REDIRECT = IGNORE_JOBS;
	public static final int CANCN_REJECT_USE_ENROLLMENT_SERVER = REDIRECT;
	public static final int CANCN_REJECT_USE_ENROLLMENT_SERVER_FORCE_RESET = DELETE_DEVICE_AND_REDIRECT;
	public static final int CANCN_CHANGE_USERID = UPDATE_OWNER_AND_RUN_JOBS;
	public static final int CANCN_REJECT_USE_ENROLLMENT_SERVER_NEW_PID = FORCE_NEW_DEVICE_AND_RUN_JOBS;
	public static final int CANCN_ENROLL_NEW_PID = REREAD_DEVICE_AND_RUN_JOBS;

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
