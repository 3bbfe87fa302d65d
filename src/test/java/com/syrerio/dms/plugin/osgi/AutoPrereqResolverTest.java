package com.syrerio.dms.plugin.osgi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqResolver;
import com.syrerio.dms.plugin.syncmldm.osgi.Needs;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleCacheManager_n_Factory;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiPackage;
import com.syrerio.dms.plugin.syncmldm.osgi.PrereqsCouldNotBeResolvedException;
import com.syrerio.dms.plugin.syncmldm.osgi.TestOSGiBundleCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The prerequisite resolver's rules on the plug-in's sample bundle cache (TestOSGiBundleCache). */
class AutoPrereqResolverTest {

  static final String DEVICE_CLASS = "com.syrerio.dms.plugin.syncmldm.osgi.OSGiSyncMLDM";
  static final Long BA = 1111111111L, BC = 3333333333L;
  static OSGiBundleCacheManager_n_Factory cache;

  @BeforeAll
  static void loadCache() throws Exception {
    cache = new OSGiBundleCacheManager_n_Factory(new TestOSGiBundleCache());
    for (int i = 0; i < 100 && cache.getOSGiBundleCache().needsUpdating(); i++)
      Thread.sleep(100);
    AutoPrereqResolver.loadDefaultRankingCriteriaFromPropertiesFile();
  }

  /** Plays the device: it holds none of the packages and services asked for and has the given amount of every resource. */
  static List<String> resolve(Long primary, long resourcesAvailable) throws Exception {
    AutoPrereqResolver resolver = new AutoPrereqResolver(cache, primary, DEVICE_CLASS);
    for (Needs needs = resolver.getNeeds(); !needs.isEmpty(); needs = resolver.getNeeds()) {
      Needs answer = new Needs(needs.getNeededServices(), needs.getNeededPackages(), new java.util.HashMap());
      for (Iterator r = needs.getNeededResources().keySet().iterator(); r.hasNext();)
        answer.getNeededResources().put(r.next(), new Long(resourcesAvailable));
      resolver.stillNeed(answer);
    }
    return resolver.getURLsOfBundlesInOrderToBeLoaded_asStrings();
  }

  @Test
  void bundleWithoutImportsLoadsAlone() throws Exception {
    assertEquals(Arrays.asList("http://SomeServer/Bc"), resolve(BC, Long.MAX_VALUE));
  }

  @Test
  void missingPackageAndServiceBringTheirExportersFirst() throws Exception {
    // Ba imports package Pt (exported by the five Bt versions) and service Sb (Bb and BBb)
    assertEquals(Arrays.asList("http://SomeServer/Bt4", "http://SomeServer/Bb", "http://SomeServer/Ba"), resolve(BA, Long.MAX_VALUE));
  }

  @Test
  void versionRangeKeepsExportersOfTheVersionOrLater() {
    ArrayList all = cache.getOSGiBundleCache().getOSGiBundlesInfos(new OSGiPackage("Pt", "0.9"), DEVICE_CLASS);
    ArrayList from13 = cache.getOSGiBundleCache().getOSGiBundlesInfos(new OSGiPackage("Pt", "1.3"), DEVICE_CLASS);
    assertEquals("[Bt:1.0, Bt:1.1, Bt:1.2, Bt:1.3, Bt:1.5]", all.toString());
    assertEquals("[Bt:1.2, Bt:1.3, Bt:1.5]", from13.toString());
    assertTrue(cache.getOSGiBundleCache().getOSGiBundlesInfos(new OSGiPackage("Pt", "2.0"), DEVICE_CLASS).isEmpty());
  }

  @Test
  void rankingChoiceGivesWayToWhatTheDeviceCanHold() throws Exception {
    // Bb needs 200000 NewSpaceSize, BBb 9999 plus 200000 OldSpaceSize and 10 Threads: with room for both, Bb ranks first
    // (above); with 250000 of each, Ba (100000) and Bb no longer fit and the resolver falls back to BBb
    assertEquals(Arrays.asList("http://SomeServer/Bt4", "http://SomeServer/BBb", "http://SomeServer/Ba"), resolve(BA, 250000));
    assertThrows(PrereqsCouldNotBeResolvedException.class, () -> resolve(BA, 150000));
  }

  @Test
  void unknownPrimaryPackageCannotBeResolved() {
    assertThrows(PrereqsCouldNotBeResolvedException.class, () -> new AutoPrereqResolver(cache, 42L, DEVICE_CLASS).getNeeds());
  }
}
