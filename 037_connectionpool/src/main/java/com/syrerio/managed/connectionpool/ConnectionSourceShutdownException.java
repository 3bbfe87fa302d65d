package com.syrerio.managed.connectionpool;

/**
 * Thrown when a connection is requested from a ConnectionSource that has been shut down.
 */
public class ConnectionSourceShutdownException extends ConnectionPoolException
{
	/**
	 * Subclass of ConnectionPoolException, so handlers catching that also catch this shutdown
	 * case.
	 */
	private final static String s = "\n\n(C) Copyright Sample Vendor 2001\n\n";
	private final static String sClassRevision = "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";
}
