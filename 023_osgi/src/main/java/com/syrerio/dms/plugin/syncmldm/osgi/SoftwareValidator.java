package com.syrerio.dms.plugin.syncmldm.osgi;

/**
 * Implementations decide, by software database id, whether that software may be used.
 */
public interface SoftwareValidator {

final static String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

/**
 * Return boolean indicating whether this software is valid for use.
 */
boolean isValid(Long dbidOfSoftware);
}
