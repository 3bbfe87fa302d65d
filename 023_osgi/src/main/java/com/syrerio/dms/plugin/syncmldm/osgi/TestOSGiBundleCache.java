/*
 * Fills the cache with a fixed set of twelve sample bundle descriptions for tests and reports a
 * constant change flag. load_cacheSpecificImplementation builds each OSGiBundleInfo from general
 * attributes, exported and imported packages and services, resource requirements and
 * per-device-class software entries, then hands the whole list to the inherited loadCache. It
 * finally records the loaded change flag as 1, the same value getCurrentChangeFlag returns, so the
 * stored and current flags agree once a load has finished.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import java.util.ArrayList;

public class TestOSGiBundleCache extends OSGiBundleCache {

/**
 * Returns a constant change flag for the test cache.
 */
protected synchronized Long getCurrentChangeFlag() {
    // The value is fixed at 1 and equals the one written to changeFlagWhenCacheWasLoaded at the
    // end of load_cacheSpecificImplementation.
    return new Long(1);
}

/**
 * Loads the cache with sample bundle data for tests.
 */
public synchronized void load_cacheSpecificImplementation() {
    // Key under which every sample bundle registers its software DBID and URL; bundle A also gets
    // a second entry under a prefixed key, so it carries software info for two device classes.
    String deviceJavaClass = "com.syrerio.dms.plugin.syncmldm.osgi.OSGiSyncMLDM";
    // bundle A exports package Pa and service Sa
    OSGiBundleInfo bundleAInfo = new OSGiBundleInfo();
    // bundle B imports package Pb and exports service Sb
    OSGiBundleInfo bundleBInfo = new OSGiBundleInfo();
    // bundle C exports service Sc
    OSGiBundleInfo bundleCInfo = new OSGiBundleInfo();
    // bundle BB imports the same package and exports the same service as bundle B
    OSGiBundleInfo bundleBBInfo = new OSGiBundleInfo();
    // bundle D has extra "Import-Service" clauses
    OSGiBundleInfo bundleDInfo = new OSGiBundleInfo();
    // bundle E exports service Se, which bundle D imports
    OSGiBundleInfo bundleEInfo = new OSGiBundleInfo();
    // bundle F exports service Sf, which bundle D imports
    OSGiBundleInfo bundleFInfo = new OSGiBundleInfo();
    // bundles T1 to T5 are different versions of bundle Bt
    OSGiBundleInfo bundleT1Info = new OSGiBundleInfo();
    OSGiBundleInfo bundleT2Info = new OSGiBundleInfo();
    OSGiBundleInfo bundleT3Info = new OSGiBundleInfo();
    OSGiBundleInfo bundleT4Info = new OSGiBundleInfo();
    OSGiBundleInfo bundleT5Info = new OSGiBundleInfo();

    // Add up sample data
    bundleAInfo.addGeneralAttribute("Bundle-Name", "Ba");
    bundleAInfo.addGeneralAttribute("Bundle-Version", "1.1.0");
    bundleAInfo.addExportPackage("Pa", "Va");
    bundleAInfo.addExportService("Sa");
    // Bundle A needs package Pt, which in this data only the Bt bundles T1 to T5 export, at
    // versions from 1.01 up to 1.4.
    bundleAInfo.addImportPackage("Pt", "0.9");
    bundleAInfo.addImportService("Sb");
    bundleAInfo.addResourceRequirement("NewSpaceSize", new Long(100000));
    bundleAInfo.addResourceRequirement("Threads", new Long(1));
    bundleAInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("1111111111"), "http://SomeServer/Ba");
    // entry for another device class
    bundleAInfo.addSoftwareInfoForDeviceClass("XXX"+deviceJavaClass, new Long("1111111112"), "http://SomeServer/Ba");

    bundleBInfo.addGeneralAttribute("Bundle-Name", "Bb");
    bundleBInfo.addGeneralAttribute("Bundle-Version", "1.0");
    bundleBInfo.addExportPackage("Pb", "Vb");
    bundleBInfo.addExportService("Sb");
    // Bb imports the same package and version it exports itself.
    bundleBInfo.addImportPackage("Pb", "Vb");
    bundleBInfo.addResourceRequirement("NewSpaceSize", new Long(200000));
    bundleBInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("2222222222"), "http://SomeServer/Bb");

    bundleCInfo.addGeneralAttribute("Bundle-Name", "Bc");
    bundleCInfo.addGeneralAttribute("Bundle-Version", "1.2");
    bundleCInfo.addExportService("Sc");
    bundleCInfo.addResourceRequirement("NewSpaceSize", new Long(10000));
    bundleCInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("3333333333"), "http://SomeServer/Bc");

    // Same package and service clauses as Bb but a smaller NewSpaceSize (9999 against 200000) plus
    // OldSpaceSize and Threads, giving two providers of Sb with different resource needs.
    bundleBBInfo.addGeneralAttribute("Bundle-Name", "BBBBBBBb");
    bundleBBInfo.addGeneralAttribute("Bundle-Version", "1.0");
    bundleBBInfo.addExportPackage("Pb", "Vb");
    bundleBBInfo.addExportService("Sb");
    bundleBBInfo.addImportPackage("Pb", "Vb");
    bundleBBInfo.addResourceRequirement("NewSpaceSize", new Long(9999));
    bundleBBInfo.addResourceRequirement("OldSpaceSize", new Long(200000));
    bundleBBInfo.addResourceRequirement("Threads", new Long(10));
    bundleBBInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("4444444444"), "http://SomeServer/BBb");

    bundleDInfo.addGeneralAttribute("Bundle-Name", "Bd");
    bundleDInfo.addGeneralAttribute("Bundle-Version", "1.2");
    bundleDInfo.addExportService("Sd");
    bundleDInfo.addImportPackage("Pb", "Vb");
    bundleDInfo.addImportService("Se");
    bundleDInfo.addImportService("Sd");
    bundleDInfo.addResourceRequirement("NewSpaceSize", new Long(10000));
    bundleDInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("5555555555"), "http://SomeServer/Bd");

    bundleEInfo.addGeneralAttribute("Bundle-Name", "Be");
    bundleEInfo.addGeneralAttribute("Bundle-Version", "1.2");
    bundleEInfo.addExportService("Se");
    bundleDInfo.addImportService("Sf");
    bundleEInfo.addResourceRequirement("NewSpaceSize", new Long(10000));
    bundleEInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("6666666666"), "http://SomeServer/Be");

    bundleFInfo.addGeneralAttribute("Bundle-Name", "Bf");
    bundleFInfo.addGeneralAttribute("Bundle-Version", "1.2");
    bundleFInfo.addExportService("Sf");
    bundleFInfo.addResourceRequirement("NewSpaceSize", new Long(10000));
    bundleFInfo.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("7777777777"), "http://SomeServer/Bf");

    // All five T bundles share the name Bt, so a comparison that matches bundles by name pairs
    // each of them with the others.
    bundleT1Info.addGeneralAttribute("Bundle-Name", "Bt");
    bundleT1Info.addGeneralAttribute("Bundle-Version", "1.0");
    // With compareVersions in the comparator, "1.01" splits into "1" and "01", which parse to 1
    // and 1, so it ranks equal to T2's "1.1" even though the strings differ.
    bundleT1Info.addExportPackage("Pt", "1.01");
    bundleT1Info.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("8888888881"), "http://SomeServer/Bt1");

    bundleT2Info.addGeneralAttribute("Bundle-Name", "Bt");
    bundleT2Info.addGeneralAttribute("Bundle-Version", "1.1");
    bundleT2Info.addExportPackage("Pt", "1.1");
    bundleT2Info.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("8888888882"), "http://SomeServer/Bt2");

    bundleT3Info.addGeneralAttribute("Bundle-Name", "Bt");
    bundleT3Info.addGeneralAttribute("Bundle-Version", "1.2");
    bundleT3Info.addExportPackage("Pt", "1.3");
    bundleT3Info.addResourceRequirement("NewSpaceSize", new Long(1000));
    bundleT3Info.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("8888888883"), "http://SomeServer/Bt3");

    bundleT4Info.addGeneralAttribute("Bundle-Name", "Bt");
    bundleT4Info.addGeneralAttribute("Bundle-Version", "1.3");
    bundleT4Info.addExportPackage("Pt", "1.4");
    bundleT4Info.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("8888888884"), "http://SomeServer/Bt4");

    // T5 exports Pt at 1.4 like T4, so only the bundle version (1.5 against 1.3, which
    // compareVersions ranks higher) and the far larger NewSpaceSize set the two apart.
    bundleT5Info.addGeneralAttribute("Bundle-Name", "Bt");
    bundleT5Info.addGeneralAttribute("Bundle-Version", "1.5");
    bundleT5Info.addExportPackage("Pt", "1.4");
    bundleT5Info.addSoftwareInfoForDeviceClass(deviceJavaClass, new Long("8888888885"), "http://SomeServer/Bt5");
    bundleT5Info.addResourceRequirement("NewSpaceSize", new Long(1000000000));

    // Bundles are added in declaration order, A through T5, twelve entries in all.
    ArrayList osgiBundleInfos = new ArrayList();
    osgiBundleInfos.add(bundleAInfo);
    osgiBundleInfos.add(bundleBInfo);
    osgiBundleInfos.add(bundleCInfo);
    osgiBundleInfos.add(bundleBBInfo);
    osgiBundleInfos.add(bundleDInfo);
    osgiBundleInfos.add(bundleEInfo);
    osgiBundleInfos.add(bundleFInfo);
    osgiBundleInfos.add(bundleT1Info);
    osgiBundleInfos.add(bundleT2Info);
    osgiBundleInfos.add(bundleT3Info);
    osgiBundleInfos.add(bundleT4Info);
    osgiBundleInfos.add(bundleT5Info);
    loadCache(osgiBundleInfos);
    // Written only after loadCache returns, and set to the same value 1 that getCurrentChangeFlag
    // reports.
    changeFlagWhenCacheWasLoaded = new Long(1);
}
}
