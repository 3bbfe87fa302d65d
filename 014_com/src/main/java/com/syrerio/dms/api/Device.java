/*
 * Carries one device's attributes between the API and its callers. Most fields are plain values
 * set and read directly. The notification and class attribute tables are stored as Hashtables,
 * with HashMap-based accessors that convert in both directions over the same two fields. toString
 * lists most fields for logging.
 */
package com.syrerio.dms.api;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Plain data holder for one device's attributes. Fields are package-private, so other classes in
 * com.syrerio.dms.api can read and write them without the accessors.
 */
public class Device 
{
 private final static String copyrightLong = "" +
            "\n\n(C) Copyright Sample Vendor Inc 2000, 2002\n\n";

	/**
	 * Primitive long, so it reads 0 until setDeviceID is called; the other fields start as null.
	 */
	long deviceID;
	String deviceName;
	String deviceClassName;
	String deviceOwner;
	String deviceFriendlyName;
	String deviceSerialNumber;
	String deviceMake;
	String deviceModel;
	String deviceDescription;
	/**
	 * The new and bootstrapped flags are stored as strings, not booleans.
	 */
	String deviceNew;
	String deviceBootstrapped;
	String deviceNotificationType;
	/**
	 * The Hashtable setters store the caller's table itself, so later changes to that table show
	 * through this device, and the getters hand back that same object.
	 */
	Hashtable deviceNotificationAttributes;
	Hashtable deviceClassAttributes;
	String deviceJobProfileIgnored;
	Calendar deviceCreationTime;

	public void setDeviceID(long device_id) {
		this.deviceID = device_id;
	}

	public long getDeviceID() {
		return deviceID;
	}

	public void setDeviceName(String device_name) {
		this.deviceName = device_name;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceClassName(String device_class_name) {
		this.deviceClassName = device_class_name;
	}

	public String getDeviceClassName() {
		return deviceClassName;
	}

	public void setDeviceFriendlyName(String device_friendly_name) {
		this.deviceFriendlyName = device_friendly_name;
	}

	public String getDeviceFriendlyName() {
		return deviceFriendlyName;
	}

	public void setDeviceOwner(String device_owner) {
		this.deviceOwner = device_owner;
	}

	public String getDeviceOwner() {
		return deviceOwner;
	}

	public void setDeviceSerialNumber(String device_serial_number) {
		this.deviceSerialNumber = device_serial_number;
	}

	public String getDeviceSerialNumber() {
		return deviceSerialNumber;
	}

	public void setDeviceMake(String device_make) {
		this.deviceMake = device_make;
	}

	public String getDeviceMake() {
		return deviceMake;
	}

	public void setDeviceModel(String device_model) {
		this.deviceModel = device_model;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceDescription(String device_description) {
		this.deviceDescription = device_description;
	}

	public String getDeviceDescription() {
		return deviceDescription;
	}

	public void setDeviceNew(String device_new) {
		this.deviceNew = device_new;
	}

	public String getDeviceNew() {
		return deviceNew;
	}

	public void setDeviceBootstrapped(String device_bootstrapped) {
		this.deviceBootstrapped = device_bootstrapped;
	}

	public String getDeviceBootstrapped() {
		return deviceBootstrapped;
	}

	public void setDeviceNotificationType(String device_notification_type) {
		this.deviceNotificationType = device_notification_type;
	}

	public String getDeviceNotificationType() {
		return deviceNotificationType;
	}

	public void setDeviceNotificationAttributes(Hashtable device_notification_attributes) {
		this.deviceNotificationAttributes = device_notification_attributes;
	}

	public Hashtable getDeviceNotificationAttributes() {
		return deviceNotificationAttributes;
	}

	public void setDeviceClassAttributes(Hashtable device_class_attributes) {
		this.deviceClassAttributes = device_class_attributes;
	}

	public Hashtable getDeviceClassAttributes() {
		return deviceClassAttributes;
	}

	/**
	 * The map forms of the two attribute tables (the form the web services send): they read
	 * and write the same tables. Entries with a null key or value are left out of the table.
	 */
	public void setDeviceNotificationAttributesMap(HashMap device_notification_attributes) {
		// Builds a fresh table, so later changes to the caller's map are not seen here.
		this.deviceNotificationAttributes = toHashtable(device_notification_attributes);
	}

	public HashMap getDeviceNotificationAttributesMap() {
		// Returns a copy, so changes to the returned map do not reach the device. A null table
		// stays null and is not turned into an empty map.
		return (deviceNotificationAttributes == null) ? null : new HashMap(deviceNotificationAttributes);
	}

	public void setDeviceClassAttributesMap(HashMap device_class_attributes) {
		this.deviceClassAttributes = toHashtable(device_class_attributes);
	}

	public HashMap getDeviceClassAttributesMap() {
		return (deviceClassAttributes == null) ? null : new HashMap(deviceClassAttributes);
	}

	/**
	 * Hashtable.put throws NullPointerException on a null key or value, so those entries are
	 * filtered out first. For example, {"a"="1", "b"=null} becomes {"a"="1"}; a null map gives
	 * null and an empty map gives an empty table.
	 */
	private static Hashtable toHashtable(HashMap map) {
		if (map == null) return null;
		Hashtable table = new Hashtable();
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			Object value = map.get(key);
			if (key != null && value != null) table.put(key, value);
		}
		return table;
	}

	/**
	 * deviceJobProfileIgnored and deviceCreationTime are stored and returned as given, but
	 * toString leaves them out.
	 */
	public void setDeviceJobProfileIgnored(String device_job_profile_ignored) {
		this.deviceJobProfileIgnored = device_job_profile_ignored;
	}

	public String getDeviceJobProfileIgnored() {
		return deviceJobProfileIgnored;
	}

	public void setDeviceCreationTime(Calendar device_creation_time) {
		this.deviceCreationTime = device_creation_time;
	}

	public Calendar getDeviceCreationTime() {
		return deviceCreationTime;
	}


	/**
	 * Each field is printed with its label. Null fields print as "null", and the attribute tables
	 * print in Hashtable's "{key=value, ...}" form.
	 */
	public String toString() {

		StringBuffer stb = new StringBuffer();

		stb.append("Device: ");
		stb.append(" deviceID - ").append(deviceID);
		stb.append(" deviceName - ").append(deviceName);
		stb.append(" deviceClassName - ").append(deviceClassName);
		stb.append(" deviceFriendlyName - ").append(deviceFriendlyName);
		stb.append(" deviceOwner - ").append(deviceOwner);
		stb.append(" deviceSerialNumber - ").append(deviceSerialNumber);
		stb.append(" deviceMake - ").append(deviceMake);
		stb.append(" deviceModel - ").append(deviceModel);
		stb.append(" deviceDescription - ").append(deviceDescription);
		stb.append(" deviceNew - ").append(deviceNew);
		stb.append(" deviceBootstrapped - ").append(deviceBootstrapped);
		stb.append(" deviceNotificationType - ").append(deviceNotificationType);
		stb.append(" deviceNotificationAttributes - ").append(deviceNotificationAttributes);
		stb.append(" deviceClassAttributes = ").append(deviceClassAttributes);

		return stb.toString();
	}

}
