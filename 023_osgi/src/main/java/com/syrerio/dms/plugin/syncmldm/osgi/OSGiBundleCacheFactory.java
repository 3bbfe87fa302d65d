/*
 * Creates new OSGiBundleCache instances of the same concrete class as a model cache passed in,
 * through that class's accessible no-argument constructor.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class OSGiBundleCacheFactory {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private Class osgiBundleCacheModelClass = null;

  public OSGiBundleCacheFactory(OSGiBundleCache modelOfCacheToCreate) {
    super();
    this.osgiBundleCacheModelClass = modelOfCacheToCreate.getClass();
  }

  private OSGiBundleCacheFactory() {}

  /**
   * Logs the exception and returns null when the class cannot be instantiated, for example when it
   * has no accessible no-argument constructor.
   */
  public OSGiBundleCache createOSGiBundleCache() {
    OSGiBundleCache newCache = null;
    try {
      newCache = (OSGiBundleCache)this.osgiBundleCacheModelClass.newInstance();
    } catch (Exception e) {
      DMRASTraceLogger.exception(this,"createOSGiBundleCache",DMRASConstants.COMP_PLUGINS,e);
      newCache = null;
    }
    return newCache;
  }

}
