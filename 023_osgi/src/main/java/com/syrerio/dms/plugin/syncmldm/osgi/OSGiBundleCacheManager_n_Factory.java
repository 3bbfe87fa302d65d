package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This class provides a holder for the current OSGiBundleCache
 * and keeps it refreshed automatically.
 **/
public class OSGiBundleCacheManager_n_Factory extends OSGiBundleCacheFactory implements OSGiBundleCacheManager {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private volatile OSGiBundleCache osgiBundleCache = null;
  private AutoRefreshOfOSGiBundleCache autoRefreshOfOSGiBundleCache = null;

  /**
   * Refresh interval, in whole minutes as the refresh thread reads it, of the managers created
   * from now on.
   */
  private static String timeBetweenRefreshesInMinutes = "1";

  /**
   * Sets the refresh interval of the managers created from now on; the milliseconds are cut to
   * whole minutes, so less than a minute checks the cache at every immediate-update check.
   * @exception NumberFormatException the value is not a number
   */
  public static void setTimeBetweenRefreshesInMilliseconds(String timeBetweenRefreshesInMilliseconds) {
    timeBetweenRefreshesInMinutes = String.valueOf(Long.parseLong(timeBetweenRefreshesInMilliseconds.trim()) / (60 * 1000));
  }

  /**
   * The held cache is a new instance made from the model's class, not the model, and is null if it
   * could not be created.
   */
  public OSGiBundleCacheManager_n_Factory(OSGiBundleCache modelOfCacheToCreate) {
    super(modelOfCacheToCreate);
    this.osgiBundleCache = this.createOSGiBundleCache();
    this.autoRefreshOfOSGiBundleCache = new AutoRefreshOfOSGiBundleCache(timeBetweenRefreshesInMinutes,this);
  }

  public OSGiBundleCache getOSGiBundleCache() {
    return this.osgiBundleCache;
  }

  /**
   * Replaces the held cache reference; getOSGiBundleCache returns the new object from then on.
   */
  public void setOSGiBundleCache(OSGiBundleCache newOSGiBundleCache) {
    this.osgiBundleCache = newOSGiBundleCache;
  }

  public void requestImmediateCacheUpdate() {
    this.autoRefreshOfOSGiBundleCache.requestImmediateUpdate();
  }

  public boolean immediateUpdateRequestsFulfilled() {
    return this.autoRefreshOfOSGiBundleCache.immediateUpdateRequestsFulfilled();
  }

  /**
   * Stops the refresh and drops it, then swaps in a freshly created cache. The null check keeps a
   * second run from stopping it again.
   */
  protected void finalize() throws Throwable {
    DMRASTraceLogger.debug(this,"",DMRASConstants.COMP_PLUGINS,"ENTRY");
    if (this.autoRefreshOfOSGiBundleCache!=null) {
      this.autoRefreshOfOSGiBundleCache.stop();
      this.autoRefreshOfOSGiBundleCache = null;
      this.osgiBundleCache = this.createOSGiBundleCache();
    }
    DMRASTraceLogger.debug(this,"",DMRASConstants.COMP_PLUGINS,"EXIT");
  }

}
