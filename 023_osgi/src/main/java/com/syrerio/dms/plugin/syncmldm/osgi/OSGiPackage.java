package com.syrerio.dms.plugin.syncmldm.osgi;

import java.util.ArrayList;

/**
 * This class represents an OSGi Package instance. It is basically just a tuple of package name and package version.
 * <br>
 *  
 */

public class OSGiPackage extends Requirement {
  static final String copyright = "\n\n"
                                  + "(C) Copyright Example Vendor 2000, 2002\n\n";

  private String name;

  private String version;

  private String asString;

  private OSGiPackage() {
  }

  /**
   * A null version is stored as "", so ("a.b", null) gives "a.b:" and equals ("a.b", ""). The
   * asString key is fixed here and drives equals, hashCode and toString.
   */
  public OSGiPackage(String packageName, String packageVersion) {
    name = packageName;
    version = packageVersion;
    if (version == null)
      version = "";
    asString = new StringBuffer().append(name).append(":").append(version).toString();
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public ArrayList getBundlesFulfillingRequirement(OSGiBundleCache osgiBundleCache, String fullyQualifiedJavaClassNameOfDeviceClass) {
    return osgiBundleCache.getOSGiBundlesInfos(this, fullyQualifiedJavaClassNameOfDeviceClass);
  }

  /**
   * Different names always give -1, in either direction. Equal names compare versions as plain
   * strings, so "1.10" sorts before "1.9".
   */
  public int compareTo(OSGiPackage packageToCompareWith) {
    int returnValue = -1;
    if (name.equals(packageToCompareWith.name)) {
      returnValue = version.compareTo(packageToCompareWith.version);
    }
    return returnValue;
  }

  public boolean equals(Object object) {
    // Equality comes from the combined "name:version" string, which keeps it consistent with
    // hashCode.
    if (getClass().isInstance(object)) {
      return (asString.equals(((OSGiPackage) object).asString));
    } else
      return false;
  }

  public final int hashCode() {
    return asString.hashCode();
  }

  public String toString() {
    return asString;
  }
}
