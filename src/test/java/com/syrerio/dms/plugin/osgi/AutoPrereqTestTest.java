package com.syrerio.dms.plugin.osgi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqResolver;
import com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqTest;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleCacheManager_n_Factory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * AutoPrereqTest, the plug-in's load driver, with two threads resolving every registered software over the database's bundle
 * cache for the Palm device class, as main(new String[] {"2"}) starts them; a thread stops itself on an exception.
 */
class AutoPrereqTestTest {

  @Test
  void runsWithTwoThreads() throws Exception {
    OsgiDevice.bundles();
    // main() waits for the shared cache to load before it starts the threads
    Field f = AutoPrereqTest.class.getDeclaredField("osgiBundleCacheManager_n_Factory");
    f.setAccessible(true);
    OSGiBundleCacheManager_n_Factory cache = (OSGiBundleCacheManager_n_Factory) f.get(null);
    for (int i = 0; i < 300 && cache.getOSGiBundleCache().needsUpdating(); i++)
      Thread.sleep(100);
    AutoPrereqResolver.loadDefaultRankingCriteriaFromPropertiesFile();
    AutoPrereqTest[] tests = {new AutoPrereqTest("AutoPrereqTest-0"), new AutoPrereqTest("AutoPrereqTest-1")};
    Thread.sleep(3000);
    Method stop = AutoPrereqTest.class.getDeclaredMethod("stop");
    stop.setAccessible(true);
    for (int i = 0; i < tests.length; i++) {
      Field t = AutoPrereqTest.class.getDeclaredField("thread");
      t.setAccessible(true);
      Thread thread = (Thread) t.get(tests[i]);
      assertTrue(thread.isAlive(), thread.getName() + " stopped");
      stop.invoke(tests[i]);
      thread.join(10000);
    }
  }
}
