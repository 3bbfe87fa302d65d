/*
 * Carries one event as a set of named slots, each mapping a slot name to an arbitrary value, held
 * in a HashMap. The SLOT_ constants name the slots and the event type constants are string values.
 * KNOWN_SLOTS and KNOWN_EVENT_TYPES gather these into arrays, but add checks no name or value
 * against them, so any slot name can be stored.
 */
package com.syrerio.dms.dmserver.event;

import java.util.HashMap;

public class DMSEvent {
    private static final String copyright =
    "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";


    public static final String SLOT_EVENT_TYPE = "EventType";
    public static final String SLOT_JOB_ID = "JobId";
    public static final String SLOT_DEVICE_ID = "DeviceId";
    public static final String SLOT_DEVICE_CLASS_ID = "DeviceClassId";
    public static final String SLOT_DEVICE_NAME = "DeviceName";
    public static final String SLOT_OLD_DEVICE_NAME = "OldDeviceName";
    public static final String SLOT_DEVICE_FRIENDLY_NAME = "DeviceFriendlyName";
    public static final String SLOT_DEVICE_OWNER_NAME = "DeviceOwnerName";
    public static final String SLOT_JOB_COMPLETION_STATUS = "JobCompletionStatus";
    public static final String SLOT_JOB_TYPE = "JobType";
    public static final String SLOT_JOB_DESCRIPTION = "JobDescription";
    public static final String SLOT_DEVICE_EVENT_SEVERITY = "DeviceEventSeverity";
    public static final String SLOT_DEVICE_EVENT_MESSAGE = "DeviceEventMessage";

    /**
     * Holds every SLOT_ constant declared above, though not in declaration order: severity comes
     * before job type here.
     */
    public static final String[] KNOWN_SLOTS =
            { SLOT_EVENT_TYPE, SLOT_JOB_ID, SLOT_DEVICE_ID, SLOT_DEVICE_CLASS_ID, SLOT_DEVICE_NAME, SLOT_OLD_DEVICE_NAME,
              SLOT_DEVICE_FRIENDLY_NAME, SLOT_DEVICE_OWNER_NAME, SLOT_JOB_COMPLETION_STATUS, SLOT_DEVICE_EVENT_SEVERITY,
              SLOT_JOB_TYPE, SLOT_JOB_DESCRIPTION, SLOT_DEVICE_EVENT_MESSAGE };


    /*
     * The event types supported.
     */
    public static final String DEVICE_CREATE_EVENT = "DeviceCreateEvent";
    public static final String DEVICE_UPDATE_EVENT = "DeviceUpdateEvent";
    public static final String DEVICE_DELETE_EVENT = "DeviceDeleteEvent";
    public static final String DEVICE_ASYNC_EVENT = "DeviceAsyncEvent";
    public static final String JOB_CREATE_EVENT = "JobCreateEvent";
    public static final String JOB_EXPIRATION_EVENT = "JobExpirationEvent";
    public static final String JOB_DELETE_EVENT = "JobDeleteEvent";
    public static final String DEVICE_JOB_START_EVENT = "DeviceJobStartEvent";
    public static final String DEVICE_JOB_END_EVENT = "DeviceJobEndEvent";
    public static final String DEVICE_CONNECT_EVENT = "DeviceConnectEvent";
    public static final String DEVICE_DISCONNECT_EVENT = "DeviceDisconnectEvent";


    /**
     * Key is the slot name, value is whatever was added; adding the same name again replaces the
     * earlier value, so a slot holds at most one value.
     */
    private HashMap eventData = new HashMap();

    /**
     * Lists each event type constant declared above; nothing in this class compares a value
     * against it.
     */
    public static final String[] KNOWN_EVENT_TYPES = {
        DEVICE_CREATE_EVENT, DEVICE_UPDATE_EVENT, DEVICE_DELETE_EVENT,
        DEVICE_ASYNC_EVENT, JOB_CREATE_EVENT, JOB_DELETE_EVENT, JOB_EXPIRATION_EVENT,
        DEVICE_JOB_START_EVENT, DEVICE_JOB_END_EVENT, DEVICE_CONNECT_EVENT, DEVICE_DISCONNECT_EVENT
    };


    /**
     * A null value is stored as given, and getSlotValue then cannot tell that slot apart from one
     * never added.
     */
    public void add(String slotName, Object slotValue) {
        eventData.put(slotName, slotValue);
    }


    public int getNumberSlots() {
        return eventData.size();
    }


    /**
     * Return the slot names in this event.
     */
    public String[] getSlotNames() {
        // keySet().toArray() yields Object[], so each key is copied into a String[]; the order
        // follows HashMap iteration, not the order of add calls.
        Object[] temp = eventData.keySet().toArray();
        String[] names = new String[temp.length];
        for (int i=0; i<temp.length; i++)
            names[i] = (String)temp[i];
        return names;
    }



    /**
     * Returns null both for a missing slot and for a slot added with a null value.
     */
    public Object getSlotValue(String slotName) {
        return eventData.get(slotName);
    }



    /**
     * Lists the slots of this event and their values.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Each slot becomes one line, so a JobId slot holding 42 gives "Event slot JobId: 42\n";
        // an event with no slots gives an empty string.
        Object[] names = eventData.keySet().toArray();
        for (int i=0; i<names.length; i++) {
            String name = (String)names[i];
            Object value = eventData.get(name);
            sb.append("Event slot " + name + ": " + value + "\n");
        }
        return sb.toString();
    }
}
