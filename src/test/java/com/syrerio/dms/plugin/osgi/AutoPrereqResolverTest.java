package com.syrerio.dms.plugin.osgi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqResolver;
import com.syrerio.dms.plugin.syncmldm.osgi.Needs;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleCache;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleCacheManager_n_Factory;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleInfo;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiPackage;
import com.syrerio.dms.plugin.syncmldm.osgi.PrereqsCouldNotBeResolvedException;
import com.syrerio.dms.plugin.syncmldm.osgi.TestOSGiBundleCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    return resolve(cache, primary, resourcesAvailable);
  }

  static List<String> resolve(OSGiBundleCacheManager_n_Factory cache, Long primary, long resourcesAvailable) throws Exception {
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

  /** Bundle Bv in versions 1.9 and 1.10, each exporting package Pv at its own version, and Bu importing Pv 1.9. */
  public static class TwoVersionsCache extends OSGiBundleCache {
    protected Long getCurrentChangeFlag() {
      return 1L;
    }

    protected void load_cacheSpecificImplementation() {
      ArrayList bundles = new ArrayList();
      for (String v : new String[] {"1.9", "1.10"}) {
        OSGiBundleInfo b = new OSGiBundleInfo();
        b.addGeneralAttribute("Bundle-Name", "Bv");
        b.addGeneralAttribute("Bundle-Version", v);
        b.addExportPackage("Pv", v);
        b.addSoftwareInfoForDeviceClass(DEVICE_CLASS, new Long(v.length()), "http://SomeServer/Bv" + v);
        bundles.add(b);
      }
      OSGiBundleInfo u = new OSGiBundleInfo();
      u.addGeneralAttribute("Bundle-Name", "Bu");
      u.addGeneralAttribute("Bundle-Version", "1.0");
      u.addImportPackage("Pv", "1.9");
      u.addSoftwareInfoForDeviceClass(DEVICE_CLASS, 9L, "http://SomeServer/Bu");
      bundles.add(u);
      loadCache(bundles);
      changeFlagWhenCacheWasLoaded = 1L;
    }
  }

  @Test
  void versionsCompareByTheirNumbers() throws Exception {
    OSGiBundleCacheManager_n_Factory twoVersions = new OSGiBundleCacheManager_n_Factory(new TwoVersionsCache());
    for (int i = 0; i < 100 && twoVersions.getOSGiBundleCache().needsUpdating(); i++)
      Thread.sleep(100);
    // 1.10 is later than 1.9: it meets the import and is the preferred exporter
    assertEquals("[Bv:1.9, Bv:1.10]", twoVersions.getOSGiBundleCache().getOSGiBundlesInfos(new OSGiPackage("Pv", "1.9"), DEVICE_CLASS).toString());
    assertEquals(Arrays.asList("http://SomeServer/Bv1.10", "http://SomeServer/Bu"), resolve(twoVersions, 9L, Long.MAX_VALUE));
    // a device holding Pv 1.10 and Pn 1.3 needs neither Pv 1.9 nor Pn of any version, but still needs Pa
    Needs needs = new Needs(Collections.EMPTY_SET, Arrays.asList(new OSGiPackage("Pv", "1.9"), new OSGiPackage("Pa", "1.0"), new OSGiPackage("Pn", "")), new java.util.HashMap());
    needs.remove(new Needs(Collections.EMPTY_SET, Arrays.asList(new OSGiPackage("Pv", "1.10"), new OSGiPackage("Pn", "1.3")), new java.util.HashMap()));
    assertEquals(Collections.singleton(new OSGiPackage("Pa", "1.0")), needs.getNeededPackages());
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
