/*
 * Holds the descriptive fields of one software entry as a plain bean, with a getter and setter per
 * field and no checks on the values set.
 */
package com.syrerio.dms.api;

import java.util.Calendar;

public class Software {
	
	String softwareName = null;
	String softwareVersion = null;
	/**
	 * Unlike the object fields, the ID is a primitive, so an unset ID reads as 0 rather than null.
	 */
	long softwareID ;
	String softwareURL = null;
	String softwareDescription = null;
	String softwareType = null;
	Calendar lastModifiedTime = null;
	String[] deviceClassJobTypes = null;

	public void setSoftwareName(String sw_name) {
		softwareName = sw_name;
	}

	public String getSoftwareName() {
		return softwareName ;
	}

	public void setSoftwareVersion(String sw_version) {
		softwareVersion  = sw_version;
	}

	public String getSoftwareVersion( ) {
		return softwareVersion ;
	}

	public void setSoftwareID(long swid) {
		softwareID  = swid ;
	}

	public long getSoftwareID( ) {
		return softwareID;
	}

	public void setSoftwareURL(String swurl) {
		softwareURL  = swurl ;
	}

	public String getSoftwareURL( ) {
		return softwareURL ;
	}

	public void setSoftwareDescription(String sw_description) {
		softwareDescription  = sw_description ;
	}

	public String getSoftwareDescription( ) {
		return softwareDescription ;
	}

	public void setSoftwareType(String sw_type) {
		softwareType  = sw_type ;
	}

	public String getSoftwareType( ) {
		return softwareType ;
	}

	public void setLastModifiedTime(Calendar last_modified_time) {
		lastModifiedTime = last_modified_time;
	}

	public Calendar getLastModifiedTime( ) {
		return lastModifiedTime;
	}

	/**
	 * The device class job types the software is available to.
	 */
	public void setDeviceClassJobTypes(String[] device_class_job_types) {
		// Stores the array reference itself, so later changes to the caller's array show through
		// getDeviceClassJobTypes.
		deviceClassJobTypes = device_class_job_types;
	}

	public String[] getDeviceClassJobTypes( ) {
		return deviceClassJobTypes;
	}

	/**
	 * Builds a one-line summary of the ID, name, version, URL, description and type. It leaves out
	 * lastModifiedTime and deviceClassJobTypes, and null fields print as "null".
	 */
	public String toString(){
		StringBuffer stb = new StringBuffer();
		stb.append("Software: ");
		stb.append(" softwareID - ").append(softwareID);
		stb.append(" softwareName - ").append(softwareName);
		stb.append(" softwareVersion - ").append(softwareVersion);
		stb.append(" softwareURL - ").append(softwareURL);
		stb.append(" softwareDescription - ").append(softwareDescription);
		stb.append(" softwareType - ").append(softwareType);
		return stb.toString() ;

	}
		



}
