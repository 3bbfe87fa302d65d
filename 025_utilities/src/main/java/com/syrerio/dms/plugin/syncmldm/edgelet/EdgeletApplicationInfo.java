package com.syrerio.dms.plugin.syncmldm.edgelet;

import com.syrerio.dms.plugin.syncmldm.osgi.SoftwareInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describes one edgelet application: its name, version and description, the combinations of
 * OSGi bundles any one of which makes up the application, and the software registered for it
 * per device class.
 */
public class EdgeletApplicationInfo {

  private String applicationName;
  private String applicationVersion_major;
  private String applicationVersion_minor;
  private String applicationVersion_serviceLevel;
  private String applicationDescription;

  private ArrayList arraysOfBundleInfosComprisingApplication = new ArrayList();  // <ArrayList<OSGiBundleInfo>>
  private HashMap softwareInfosForDeviceClasses = new HashMap();                 // <String,SoftwareInfo>

  public EdgeletApplicationInfo(String theApplicationName, String theVersion_major, String theVersion_minor,
                                String theVersion_serviceLevel, String theApplicationDescription) {
    applicationName = theApplicationName;
    applicationVersion_major = theVersion_major;
    applicationVersion_minor = theVersion_minor;
    applicationVersion_serviceLevel = theVersion_serviceLevel;
    applicationDescription = theApplicationDescription;
  }

  public String getApplicationName() {
    return applicationName;
  }

  /** The version as "major.minor.serviceLevel". */
  public String getApplicationVersion() {
    return applicationVersion_major + "." + applicationVersion_minor + "." + applicationVersion_serviceLevel;
  }

  public String getApplicationVersion_major() {
    return applicationVersion_major;
  }

  public String getApplicationVersion_minor() {
    return applicationVersion_minor;
  }

  public String getApplicationVersion_serviceLevel() {
    return applicationVersion_serviceLevel;
  }

  public String getApplicationDescription() {
    return applicationDescription;
  }

  /** The live list of bundle combinations, each an ArrayList of OSGiBundleInfo. */
  public ArrayList getArraysOfBundleInfosComprisingApplication() {
    return arraysOfBundleInfosComprisingApplication;
  }

  public void addCombinationOfBundleInfosComprisingApplication(ArrayList osgiBundleInfos) {
    arraysOfBundleInfosComprisingApplication.add(osgiBundleInfos);
  }

  /** Registering the same device class again replaces its software info. */
  public void addSoftwareInfoForDeviceClass(String applicableDeviceClass, Long dbidOfSoftware, String urlOfSoftware) {
    softwareInfosForDeviceClasses.put(applicableDeviceClass, new SoftwareInfo(dbidOfSoftware, urlOfSoftware));
  }

  public String toString() {
    return applicationName + ":" + getApplicationVersion()
      + " combinations=" + arraysOfBundleInfosComprisingApplication
      + " softwareInfosForDeviceClasses=" + softwareInfosForDeviceClasses;
  }
}
