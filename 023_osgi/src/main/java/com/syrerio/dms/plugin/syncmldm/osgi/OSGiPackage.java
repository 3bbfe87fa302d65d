package com.syrerio.dms.plugin.syncmldm.osgi;

import java.math.BigInteger;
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
   * Different names always give -1, in either direction, so Needs never takes one package for
   * another. Equal names compare versions segment by segment, with numeric segments compared by
   * value, so "1.9" sorts before "1.10", and an empty version sorts first.
   */
  public int compareTo(OSGiPackage packageToCompareWith) {
    int returnValue = -1;
    if (name.equals(packageToCompareWith.name)) {
      returnValue = compareVersions(version, packageToCompareWith.version);
    }
    return returnValue;
  }

  static int compareVersions(String v1, String v2) {
    String[] a = v1.split("\\.", -1);
    String[] b = v2.split("\\.", -1);
    for (int i = 0; i < Math.min(a.length, b.length); i++) {
      boolean aNum = a[i].matches("\\d+");
      boolean bNum = b[i].matches("\\d+");
      int c;
      if (aNum && bNum)
        c = new BigInteger(a[i]).compareTo(new BigInteger(b[i]));
      else if (a[i].length() == 0 || b[i].length() == 0)
        c = 0;
      else
        c = aNum == bNum ? 0 : (aNum ? -1 : 1);
      if (c == 0)
        c = a[i].compareTo(b[i]);
      if (c != 0)
        return c;
    }
    return a.length - b.length;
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
