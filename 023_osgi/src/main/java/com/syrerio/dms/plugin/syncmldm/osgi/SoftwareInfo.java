package com.syrerio.dms.plugin.syncmldm.osgi;

/**
 * This class holds information for a particular software and device class.
 */
public class SoftwareInfo {

static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

private Long dbidOfSoftware;

private String urlOfSoftware;

/**
 * Both values are stored as given. toString prints "null" for either one that is missing.
 */
public SoftwareInfo(Long theDBIDOfSoftware, String theURLOfSoftware) {
    dbidOfSoftware = theDBIDOfSoftware;
    urlOfSoftware = theURLOfSoftware;
}

/**
 * Outside code cannot create an instance without a database id and a URL.
 */
@SuppressWarnings("unused")
private SoftwareInfo() {
}

/**
 * @return Returns the dbidOfSoftware.
 */
public Long getDBIDOfSoftware() {
    return dbidOfSoftware;
}

/**
 * @return Returns the urlOfSoftware.
 */
public String getURLOfSoftware() {
    return urlOfSoftware;
}

/**
 * Return all fields in this object as a String.
 */
public String toString () {
    return "DBIDOfSoftware = "+dbidOfSoftware+"  urlOfSoftware = "+urlOfSoftware;
}
}
