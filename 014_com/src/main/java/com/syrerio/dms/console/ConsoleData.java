package com.syrerio.dms.console;

import java.util.HashMap;

/**
 * An object of this class encapsulates the raw data (such
 * as the name) and also the className (type) of the data for a given
 * Software, Job, or Device Class.
 */
public class ConsoleData {
    public static final String copyright =
        "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * The caller's map is stored as is, so changes made through it or through setDataValue are
	 * seen by both sides.
	 */
	private HashMap data;
	/**
	 * Must not be null; equals and hashCode call type.equals.
	 */
	private String type;

	/** Create a new ConsoleData object. */
    public ConsoleData(HashMap theData, String theType) {
    	data = theData;
    	type = theType;
    }

    public HashMap getData() {
    	return data;
    }

    public String getType() {
    	return type;
    }

    public Object getDataValue(Object key) {
    	return data.get(key);
    }

    /**
     * Changing the id key of an object inside a hashed collection changes its hash and strands it
     * there.
     */
    public void setDataValue(Object key, Object value) {
    	data.put(key, value);
    }

    /**
     * This method differs depending on the type of data. After all, we
     * need to know what attribute to look at to determine equality! Thus,
     * we handle each type at a time.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object another) {
    	if(another==null)
    		return false;

    	if(!(another instanceof ConsoleData))
    		return false;
    	
    	ConsoleData theData = (ConsoleData)another;
    	
    	if(!(type.equals(theData.getType())))
    		return false;

    	// Types without an id key compare unequal to everything, including themselves.
    	Long id,otherId;
    	if(type.equals(ConsoleConstants.CONSOLE_SOFTWARE)) {
    		// The id must be a Long stored under the type's key in this object; otherwise the cast
    		// or id.equals throws.
    		id = (Long)getDataValue("SW_ID");
    		otherId = (Long)theData.getDataValue("SW_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_SERVER)) {
    		id = (Long)getDataValue("DMS_ID");
    		otherId = (Long)theData.getDataValue("DMS_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_DEVICE)) {
    		id = (Long)getDataValue("DEVICE_ID");
    		otherId = (Long)theData.getDataValue("DEVICE_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_DC)) {
    		id = (Long)getDataValue("DEVICE_CLASS_ID");
    		otherId = (Long)theData.getDataValue("DEVICE_CLASS_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_JOB)) {
    		id = (Long)getDataValue("JOB_ID");
    		otherId = (Long)theData.getDataValue("JOB_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_QUERY)) {
    		id = (Long)getDataValue("QUERY_ID");
    		otherId = (Long)theData.getDataValue("QUERY_ID");
    	}else 
    		return false;
    	
    	// A missing id in the other object gives null here, and Long.equals returns false.
    	if(id.equals(otherId))
    		return true;
    	else
    		return false;
    }

    /** We have to adjust for the fact that we've overridden equals. */
    public int hashCode() {
    	// Uses the same key per type as equals, so equal objects hash alike; types without an id
    	// key all hash to 0.
    	Long id;
    	if(type.equals(ConsoleConstants.CONSOLE_SOFTWARE)) {
    		id = (Long)getDataValue("SW_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_SERVER)) {
    		id = (Long)getDataValue("DMS_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_DEVICE)) {
    		id = (Long)getDataValue("DEVICE_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_DC)) {
    		id = (Long)getDataValue("DEVICE_CLASS_ID");
    	} else if(type.equals(ConsoleConstants.CONSOLE_JOB)) {
    		id = (Long)getDataValue("JOB_ID");
		} else if(type.equals(ConsoleConstants.CONSOLE_QUERY)) {
    		id = (Long)getDataValue("QUERY_ID");
		} else {
    		id = new Long(0);
    	}
    	return id.hashCode();
    }
}
