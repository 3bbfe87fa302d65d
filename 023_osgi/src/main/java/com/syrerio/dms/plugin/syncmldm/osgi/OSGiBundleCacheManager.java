package com.syrerio.dms.plugin.syncmldm.osgi;

/**
 * Holds the current OSGiBundleCache for its users and has it refreshed, at once on request or
 * on a schedule.
 **/
public interface OSGiBundleCacheManager {

  /** The cache in use now; a refresh swaps in a new object, so callers should not keep it long. */
  public OSGiBundleCache getOSGiBundleCache();

  /** Replaces the cache in use. */
  public void setOSGiBundleCache(OSGiBundleCache newOSGiBundleCache);

  /** Asks for the cache to be checked and reloaded if needed without waiting for the schedule. */
  public void requestImmediateCacheUpdate();

  /** True once every request made through requestImmediateCacheUpdate has been handled. */
  public boolean immediateUpdateRequestsFulfilled();

}
