/*
 * Represents a required or offered service by its name alone. equals and hashCode use only that
 * name, so two instances with the same name match in collections. Finding the bundles that fulfil
 * it is handed to the bundle cache.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import java.util.ArrayList;

/**
 * This class represents an OSGi Service instance.
 * <br>
 *  
 */

public class OSGiService extends Requirement {
  static final String copyright = "\n\n"
                                  + "(C) Copyright Example Vendor 2000, 2002\n\n";

  private String name;

  private OSGiService() {
  }

  public OSGiService(String serviceName) {
    name = serviceName;
  }

  public String getName() {
    return name;
  }

  public ArrayList getBundlesFulfillingRequirement(OSGiBundleCache osgiBundleCache, String fullyQualifiedJavaClassNameOfDeviceClass) {
    return osgiBundleCache.getOSGiBundlesInfos(this, fullyQualifiedJavaClassNameOfDeviceClass);
  }

  public boolean equals(Object object) {
    // The check uses isInstance on this object's class, so a subclass instance can equal a base
    // instance but not the reverse.
    if (getClass().isInstance(object)) {
      return (name.equals(((OSGiService) object).name));
    } else
      return false;
  }

  public final int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name;
  }
}
