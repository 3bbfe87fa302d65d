package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

/**
 * This class defines the criteria on which a
 * ResolutionStageFulfillmentOption is compared to a different
 * ResolutionStageFulfillmentOption. In some sense, this class
 * "ranks" ResolutionStageFulfillmentOptions.
 * <br><br>
 * The criteria are:
 * <ol>
 * <li>the relative undesirability of the resources that the fulfillment
 * options need.</li>
 * <li>how the bundle and package versions of the fulfillment options
 * compare, weighted by the ranking criteria multipliers</li>
 * </ol>
 */
public class ResolutionStageFulfillmentOptionComparator implements Comparator {

static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

/**
 * @see java.util.Comparator#compare(Object, Object)
 * <br><br>
 * Returns:
 * <ul>
 * <li>a negative integer, zero, or a positive integer as the first argument
 * is less than, equal to, or greater than the second</li>
 * </ul>
 */
public int compare (Object testObject, Object compareToObject) {
    long undesirabilityDifference_resources;
    double undesirabilityDifference_bundleVersion;
    double undesirabilityDifference_packageVersion;
    double undesirabilityDifference;
    int returnValue;
    // Only objects that are equal return 0; unequal ones with the same score are split by hashCode
    // further down.
    if (testObject.equals(compareToObject)) {
        returnValue = 0;
    } else {
        ResolutionStageFulfillmentOption testFulfillmentOption = (ResolutionStageFulfillmentOption)testObject;
        ResolutionStageFulfillmentOption compareToFulfillmentOption = (ResolutionStageFulfillmentOption)compareToObject;

        // Determine the difference of the undesirabilities
        undesirabilityDifference_resources = testFulfillmentOption.getUndesirability() - compareToFulfillmentOption.getUndesirability();

        // Determine how similar the test OSGiBundle is to the ones in the compareTo Solution for bundle versions
        RankingCriteria rankingCriteria = testFulfillmentOption.getRankingCriteria();
        float multiplierBV = rankingCriteria.getMultiplier("SERVER_BundleVersion");
        float multiplierPV = rankingCriteria.getMultiplier("SERVER_PackageVersion");
        undesirabilityDifference_bundleVersion = 0;
        // A zero multiplier skips the nested scan. Otherwise every pair of bundles with the same
        // name adds one weighted step.
        if (multiplierBV != 0) {
            Iterator itTestBundle = testFulfillmentOption.getBundleInfos().iterator();
            while (itTestBundle.hasNext()) {
                OSGiBundleInfo tmpTestBundle = (OSGiBundleInfo)itTestBundle.next();
                String tmpTestBundleName = tmpTestBundle.getBundleName();
                String tmpTestBundleVersion = tmpTestBundle.getBundleVersion();
                // find comparable bundle to test bundle
                Iterator itCompareToBundle = compareToFulfillmentOption.getBundleInfos().iterator();
                while (itCompareToBundle.hasNext()) {
                    OSGiBundleInfo tmpCompareToBundle = (OSGiBundleInfo)itCompareToBundle.next();
                    // compare bundle
                    if (tmpTestBundleName.equals(tmpCompareToBundle.getBundleName())) {

                        // Versions are compared component by component, numerically where possible,
                        // so 1.10 counts as higher than 1.9.
                        int result = normalizeComparisonResult(compareVersions(tmpTestBundleVersion, tmpCompareToBundle.getBundleVersion()));
                        // Each weighted step is summed in a double, so fractional multipliers are kept.
                        undesirabilityDifference_bundleVersion += (result * multiplierBV);
                    }
                }
            }
        }

        // Determine how similar the test Packages are to the ones in the compareTo Solution
        undesirabilityDifference_packageVersion = 0;
        if (multiplierPV != 0) {
            // Packages are matched by name across the needed packages of both options, weighted
            // the same way as bundles.
            Set needsFulfilled = testFulfillmentOption.getNeedsFulfilled().getNeededPackages();
            Set tmpTestFulfillmentOptionList = needsFulfilled;
            Set tmpCompareToFulfillmentOptionList = compareToFulfillmentOption.getNeedsFulfilled().getNeededPackages();
            Iterator itTestPack = tmpTestFulfillmentOptionList.iterator();
            while (itTestPack.hasNext()) {
                OSGiPackage tmpTestPack = (OSGiPackage)itTestPack.next();
                String tmpTestPackName = tmpTestPack.getName();
                // find comparable package to test package
                Iterator itCompareToPack = tmpCompareToFulfillmentOptionList.iterator();
                while (itCompareToPack.hasNext()) {
                    OSGiPackage tmpCompareToPack = (OSGiPackage)itCompareToPack.next();
                    // compare package
                    if (tmpTestPackName.equals(tmpCompareToPack.getName())) {
                        int result = normalizeComparisonResult(compareVersions(tmpTestPack.getVersion(), tmpCompareToPack.getVersion()));
                        undesirabilityDifference_packageVersion += (result * multiplierPV);
                    }
                }
            }
        }

        DMRASTraceLogger.debug(1048576L, this, "compare", DMRASConstants.COMP_PLUGINS, "undesirabilityDifference_resources = "+undesirabilityDifference_resources);
        DMRASTraceLogger.debug(1048576L, this, "compare", DMRASConstants.COMP_PLUGINS, "undesirabilityDifference_bundleVersion = "+undesirabilityDifference_bundleVersion);
        DMRASTraceLogger.debug(1048576L, this, "compare", DMRASConstants.COMP_PLUGINS, "undesirabilityDifference_packageVersion = "+undesirabilityDifference_packageVersion);
        // A positive total ranks the test option as more undesirable than the other option.
        undesirabilityDifference = undesirabilityDifference_resources + undesirabilityDifference_bundleVersion + undesirabilityDifference_packageVersion;
        if (undesirabilityDifference != 0) {
            // Only the sign of the difference is returned.
            returnValue = (undesirabilityDifference > 0) ? 1 : -1;
        } else {
            // Different objects with equal scores never compare as 0, so a sorted set keeps both
            // of them.
            if (testObject.hashCode() > compareToObject.hashCode()) {
                returnValue = 1;
            } else {
                returnValue = -1;
            }
        }
    }

    return returnValue;
}

/**
 * Normalize the result of a version comparison into an undesirability step.
 * <br>
 * Normalized result are:
 * <ol>
 * <li>1 - More Undesirable (lower version)</li>
 * <li>0 - Equally Undesirable</li>
 * <li>-1 - Less Undesirable (higher version)</li>
 * </ol>
 */
private int normalizeComparisonResult(int result) {
    int normalizedResult;
    // A negative comparison means the test version is lower, which counts as one step more
    // undesirable.
    if (result == 0) {
        normalizedResult = 0;
    } else if (result < 0) {
        normalizedResult =1;
    } else {
        normalizedResult = -1;
    }
    return normalizedResult;
}

private int compareVersions(String v1, String v2) {
    String[] p1 = v1.split("\\.");
    String[] p2 = v2.split("\\.");
    for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
        String s1 = (i < p1.length) ? p1[i] : "0";
        String s2 = (i < p2.length) ? p2[i] : "0";
        int c;
        try {
            long n1 = Long.parseLong(s1);
            long n2 = Long.parseLong(s2);
            c = (n1 < n2) ? -1 : ((n1 > n2) ? 1 : 0);
        } catch (NumberFormatException e) {
            c = s1.compareTo(s2);
        }
        if (c != 0) {
            return c;
        }
    }
    return 0;
}

}
