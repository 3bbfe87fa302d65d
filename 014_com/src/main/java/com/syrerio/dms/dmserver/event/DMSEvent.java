package com.syrerio.dms.dmserver.event;

import java.util.HashMap;

/**
 * Container for DMSEvent.  
 * DMSEvent has a list of slot names and values associated with the slots.
 * Internally it is maintained as a HashMap
 */
public class DMSEvent {

	/** Copyright notice. */
	private final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	
	/** SLOT_EVENT_TYPE */
	public static final String SLOT_EVENT_TYPE = "EventType";
	
	/** The SLOT_JOB_ID identifies job's ID */
	public static final String SLOT_JOB_ID = "JobId";

	/** The SLOT_DEVICE_ID identifies device's ID */
	public static final String SLOT_DEVICE_ID = "DeviceId";

	/** The SLOT_DEVICE_CLASS_ID identifies device class ID */
	public static final String SLOT_DEVICE_CLASS_ID = "DeviceClassId";

	/** The SLOT_DEVICE_NAME identifies the device name */
	public static final String SLOT_DEVICE_NAME = "DeviceName";

	/** The SLOT_OLD_DEVICE_NAME identifies the old device name */
	public static final String SLOT_OLD_DEVICE_NAME = "OldDeviceName";
	
	/** The SLOT_DEVICE_FRIENDLY_NAME identifies the friendly name for the device */
	public static final String SLOT_DEVICE_FRIENDLY_NAME = "DeviceFriendlyName";
	
	/** The SLOT_DEVICE_OWNER_NAME */
	public static final String SLOT_DEVICE_OWNER_NAME = "DeviceOwnerName";
	
	/** The SLOT_JOB_COMPLETION_STATUS identifies the completion status of job */
	public static final String SLOT_JOB_COMPLETION_STATUS = "JobCompletionStatus";
	
	/**
	 * Array of known event slots as Strings
	 */
	public static final String KNOWN_SLOTS[] = {
		SLOT_EVENT_TYPE,
		SLOT_JOB_ID,
		SLOT_DEVICE_ID,
		SLOT_DEVICE_CLASS_ID,
		SLOT_DEVICE_NAME,
		SLOT_OLD_DEVICE_NAME,
		SLOT_DEVICE_FRIENDLY_NAME,
		SLOT_DEVICE_OWNER_NAME,
		SLOT_JOB_COMPLETION_STATUS
	};
	
	/** 
	 * Definition of the event types.
	 */
	public static final String DEVICE_CREATE_EVENT = "DeviceCreateEvent";
	public static final String DEVICE_UPDATE_EVENT = "DeviceUpdateEvent";
	public static final String DEVICE_DELETE_EVENT = "DeviceDeleteEvent";
	public static final String JOB_CREATE_EVENT = "JobCreateEvent";
	public static final String JOB_DELETE_EVENT = "JobDeleteEvent";
	public static final String DEVICE_JOB_START_EVENT = "DeviceJobStartEvent";
	public static final String DEVICE_JOB_END_EVENT = "DeviceJobEndEvent";
	public static final String DEVICE_CONNECT_EVENT = "DeviceConnectEvent";
	public static final String DEVICE_DISCONNECT_EVENT = "DeviceDisconnectEvent";
	
	/**
	 * Array of known event types as Strings
	 */
	public static final String KNOWN_EVENT_TYPES[] = {
		DEVICE_CREATE_EVENT,
		DEVICE_UPDATE_EVENT,
		DEVICE_DELETE_EVENT,
		JOB_CREATE_EVENT,
		JOB_DELETE_EVENT,
		DEVICE_JOB_START_EVENT,
		DEVICE_JOB_END_EVENT,
		DEVICE_CONNECT_EVENT,
		DEVICE_DISCONNECT_EVENT
	};
	
	/**
	 * Event slot-value tuples
	 */
	private HashMap eventData = new HashMap();
	
	/**
	 * DMSEvent constructor.  Initially has no slots
	 */
	public DMSEvent() {
	}
	
	/** 
	 * Add an event data slot with slotName and slotValue
	 * @param slotName
	 * @param slotValue
	 */
	public void add(String slotName, Object slotValue) {
		// Null names and values are both stored. A second add with the same name replaces the
		// earlier value, so the slot count does not grow.
		eventData.put(slotName, slotValue);
	}
	
	/**
	 * Get the number of slots in this event
	 * @return number of slots in this event
	 */
	public int getNumberSlots() {
		// Counts distinct slot names, including any slot whose value is null.
		return eventData.size();
	}

	/**
	 * Get array of slot names as String[]
	 * @return array of String slot names
	 */
	public String[] getSlotNames() {
		// Order follows HashMap iteration, so it is unspecified and may change as slots are added.
		// Callers must not rely on it.
		Object tempNames[] = eventData.keySet().toArray();
		String retNames[] = new String[tempNames.length];
		for (int i = 0; i < tempNames.length; i++) {
			// Every key came in through add(String, Object), so this cast cannot fail.
			retNames[i] = (String)tempNames[i];
		}
		
		return retNames;
	}
	
	/**
	 * Get the slot value associated with slotName
	 * @param slotName String name of slot
	 * @return the slot value
	 */
	public Object getSlotValue(String slotName) {
		// Returns null both for an absent slot and for a slot added with a null value; the two
		// cannot be told apart here.
		return eventData.get(slotName);
	}
	
	/**
	 * Returns a String representation of this event
	 * @return String representation of this event
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Object[] tempNames = eventData.keySet().toArray();
		for (int i = 0; i < tempNames.length; i++) {
			// Uses the same unspecified order as getSlotNames. Each slot gives one line ending in
			// a newline, and an event with no slots gives an empty string.
			String isString = (String)tempNames[i];
			Object isObject = eventData.get(isString);
			sb.append("Event slot " + isString + ": " + 
					isObject + "\n");
		}
		
		return sb.toString();
	}
}
