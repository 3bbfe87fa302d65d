/*
 * Collects what one bundle needs and offers: resource amounts by name, imported and exported
 * packages and services, free-form attributes, and software info per device class. The add methods
 * fill these collections, and the getters hand back the same live objects, so callers see later
 * additions and can change the bundle through them. Bundle name and version are not stored on
 * their own but read from the Bundle-Name and Bundle-Version attributes on first request and then
 * cached. As a requirement, a bundle is fulfilled only by itself, while the package and service
 * requirements it lists ask the bundle cache for matching bundles.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class OSGiBundleInfo extends Requirement {
  static final String copyright = "\n\n"
                                  + "(C) Copyright Example Vendor 2000, 2002\n\n";

  private HashMap resourceRequirements = new HashMap();

  /**
   * Holds OSGiPackage entries in insertion order; adding the same package twice keeps both
   * entries, even though OSGiPackage equality treats them as one.
   */
  private ArrayList importPackages = new ArrayList();

  private ArrayList importServices = new ArrayList();

  private ArrayList exportPackages = new ArrayList();

  private ArrayList exportServices = new ArrayList();

  /**
   * Attribute name to value; this map is also where getBundleName and getBundleVersion look up
   * their values.
   */
  private HashMap generalAttributes = new HashMap();

  /**
   * Keyed by the device class string given to addSoftwareInfoForDeviceClass and valued by
   * SoftwareInfo, so lookups must use exactly the same string.
   */
  private HashMap softwareInfosForDeviceClasses = new HashMap();

  /**
   * Cache for getBundleName: null means not yet read, and an empty string means the attribute was
   * absent at the first read.
   */
  private String bundleName = null;

  private String bundleVersion = null;

  public HashMap getResourceRequirements() {
    // The isLoggable guard keeps the collection's toString from running when this trace level is
    // off.
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getResourceRequirements", DMRASConstants.COMP_PLUGINS, resourceRequirements.toString());
    // Returns the field itself, so changes made through the returned map change this bundle.
    return resourceRequirements;
  }

  public ArrayList getImportPackages() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getImportPackages", DMRASConstants.COMP_PLUGINS, importPackages.toString());
    return importPackages;
  }

  public ArrayList getImportServices() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getImportServices", DMRASConstants.COMP_PLUGINS, importServices.toString());
    return importServices;
  }

  public ArrayList getExportPackages() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getExportPackages", DMRASConstants.COMP_PLUGINS, exportPackages.toString());
    return exportPackages;
  }

  public ArrayList getExportServices() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getExportServices", DMRASConstants.COMP_PLUGINS, exportServices.toString());
    return exportServices;
  }

  public HashMap getGeneralAttributes() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getGeneralAttributes", DMRASConstants.COMP_PLUGINS, generalAttributes.toString());
    return generalAttributes;
  }

  public HashMap getSoftwareInfosForDeviceClasses() {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "getSoftwareInfosForDeviceClasses",
                             DMRASConstants.COMP_PLUGINS, softwareInfosForDeviceClasses.toString());
    return softwareInfosForDeviceClasses;
  }

  public void addResourceRequirement(String resourceName, Long resourceAmount) {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "addResourceRequirement", DMRASConstants.COMP_PLUGINS,
                             new StringBuffer().append(resourceName).append("=").append(resourceAmount).toString());
    // A later call with the same resource name overwrites the earlier amount.
    resourceRequirements.put(resourceName, resourceAmount);
  }

  public void addImportPackage(OSGiPackage osgiPackage) {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "addImportPackage", DMRASConstants.COMP_PLUGINS,
                             osgiPackage.toString());
    importPackages.add(osgiPackage);
  }

  public void addImportPackage(String packageName, String packageVersion) {
    if (DMRASTraceLogger.isLoggable(1048576L))
      DMRASTraceLogger.debug(1048576L, this, "addImportPackage", DMRASConstants.COMP_PLUGINS,
                             "");
    // Wraps the pair in an OSGiPackage and goes through the object overload, which traces it and
    // appends it.
    addImportPackage(new OSGiPackage(packageName, packageVersion));
  }

  public void addImportService(String serviceName) {
    DMRASTraceLogger.debug(this, "addImportService", DMRASConstants.COMP_PLUGINS, serviceName);
    importServices.add(new OSGiService(serviceName));
  }

  public void addExportPackage(OSGiPackage osgiPackage) {
    DMRASTraceLogger.debug(this, "addExportPackage", DMRASConstants.COMP_PLUGINS, osgiPackage.toString());
    exportPackages.add(osgiPackage);
  }

  public void addExportPackage(String packageName, String packageVersion) {
    DMRASTraceLogger.debug(this, "addExportPackage", DMRASConstants.COMP_PLUGINS, "");
    addExportPackage(new OSGiPackage(packageName, packageVersion));
  }

  public void addExportService(String serviceName) {
    DMRASTraceLogger.debug(this, "addExportService", DMRASConstants.COMP_PLUGINS, serviceName);
    // Goes through the object overload, which appends without tracing.
    addExportService(new OSGiService(serviceName));
  }

  public void addExportService(OSGiService service) {
    exportServices.add(service);
  }

  public void addGeneralAttribute(String attributeName, String attributeValue) {
    // Unlike the getters, this trace call has no isLoggable guard, so the name=value string is
    // built on every call.
    DMRASTraceLogger.debug(1048576L, this, "addGeneralAttribute", DMRASConstants.COMP_PLUGINS,
                           new StringBuffer().append(attributeName).append("=").append(attributeValue).toString());
    // Setting Bundle-Name or Bundle-Version here after getBundleName or getBundleVersion has run
    // does not change their cached results.
    generalAttributes.put(attributeName, attributeValue);
  }

  public void addSoftwareInfoForDeviceClass(String applicableDeviceClass, SoftwareInfo softwareInfo) {
    DMRASTraceLogger.debug(1048576L, this, "addSoftwareInfoForDeviceClass", DMRASConstants.COMP_PLUGINS,
                           new StringBuffer().append("applicableDeviceClass=").append(applicableDeviceClass).toString());
    // One entry per device class: a second call for the same class replaces the earlier
    // SoftwareInfo.
    softwareInfosForDeviceClasses.put(applicableDeviceClass, softwareInfo);
  }

  public void addSoftwareInfoForDeviceClass(String applicableDeviceClass, Long dbidOfSoftware, String urlOfSoftware) {
    addSoftwareInfoForDeviceClass(applicableDeviceClass, new SoftwareInfo(dbidOfSoftware, urlOfSoftware));
  }

  public SoftwareInfo getSoftwareInfoForDeviceClass(String fullyQualifiedJavaClassNameOfDeviceClass) {
    // Returns null both for an unknown device class and for one stored with a null SoftwareInfo;
    // hasSoftwareInfoForDeviceClass tells the two apart.
    return (SoftwareInfo) softwareInfosForDeviceClasses.get(fullyQualifiedJavaClassNameOfDeviceClass);
  }

  public boolean hasSoftwareInfoForDeviceClass(String fullyQualifiedJavaClassNameOfDeviceClass) {
    return softwareInfosForDeviceClasses.containsKey(fullyQualifiedJavaClassNameOfDeviceClass);
  }

  public String getBundleName() {
    // Resolved only once: with no Bundle-Name attribute, the first call caches an empty string,
    // and adding Bundle-Name afterwards still yields an empty string.
    if (bundleName == null) {
      bundleName = (String) generalAttributes.get("Bundle-Name");
      if (bundleName == null)
        bundleName = "";
    }
    return bundleName;
  }

  public String getBundleVersion() {
    if (bundleVersion == null) {
      // Same lazy caching as getBundleName, keyed on Bundle-Version.
      bundleVersion = (String) generalAttributes.get("Bundle-Version");
      if (bundleVersion == null)
        bundleVersion = "";
    }
    return bundleVersion;
  }

  public String toString() {
    // The short form is name:version, so name Foo and version 1.2 give Foo:1.2, and a bare colon
    // results when both attributes are missing.
    String returnValue = new StringBuffer().append(getBundleName()).append(":").append(getBundleVersion()).toString();
    // Full details only when detailed diagnostics are enabled
    if (DMRASTraceLogger.isLoggable(1048576L)) {
      // Appends each collection on its own indented line after the name:version prefix.
      returnValue = new StringBuffer().append(returnValue).append("\n  resourceRequirements=").append(resourceRequirements).append("\n  importPackages=").append(importPackages).append("\n importServices=").append(importServices).append("\n exportPackages=").append(exportPackages).append("\n exportServices=").append(exportServices).append("\n generalAttrbutes=").append(generalAttributes).append("\n  softwareInfosForDeviceClasses =").append(softwareInfosForDeviceClasses).toString();
    }
    return returnValue;
  }

  /**
   * Ignores the cache and the device class and returns a new list holding only this bundle, so a
   * bundle always satisfies itself.
   */
  public ArrayList getBundlesFulfillingRequirement(OSGiBundleCache osgiBundleCache, String fullyQualifiedJavaClassNameOfDeviceClass) {
    ArrayList returnValue = new ArrayList();
    returnValue.add(this);
    return returnValue;
  }
}
