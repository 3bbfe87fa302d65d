package com.syrerio.dms.plugin.syncmldm.osgi;

/**
 * The validator used when a job names none: every software is valid for use.
 */
public class DefaultSoftwareValidator implements SoftwareValidator {

  public boolean isValid(Long dbidOfSoftware) {
    return true;
  }
}
