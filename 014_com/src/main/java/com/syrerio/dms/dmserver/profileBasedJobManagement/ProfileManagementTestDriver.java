/*
 * Manual check that builds simple profile elements with varied keys, operations and values, so
 * that any constructor rejection shows up as a printed stack trace.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

public class ProfileManagementTestDriver {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public static void main(String[] argv) {
	// The first constructor that fails ends the run, and the elements are discarded, so only the
	// checks made at construction are exercised.
	try {
	    new JobSchedulingProfileElement_Simple("connectionType", "EQUALS", "GPRS");
	    new JobSchedulingProfileElement_Simple("jobType", "EQUALS", "SW_DIST");
	    new JobSchedulingProfileElement_Simple("jobPriority", "GREATER_THAN_OR_EQUAL_TO", "2");
	    new JobSchedulingProfileElement_Simple("bandwidth_inBitsPerSecond", "LESS_THAN", "1.234");
	    new JobSchedulingProfileElement_Simple(
		"roughBandwidthMetric_inMilliSeconds",
		"GREATER_THAN_OR_EQUAL_TO",
		"2.33");

	    new JobSchedulingProfileElement_Simple("bandwidth_inBitsPerSecond", "LESS_THAN", "1.234");

	    new JobSchedulingProfileElement_Simple("connectionType", "NOT_EQUALS", "LAN");
	    new JobSchedulingProfileElement_Simple("jobType", "EQUALS", "INVENTORY");

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
