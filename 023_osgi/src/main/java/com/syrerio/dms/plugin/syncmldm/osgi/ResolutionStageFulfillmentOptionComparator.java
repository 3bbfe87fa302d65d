package com.syrerio.dms.plugin.syncmldm.osgi;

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
    long undesirabilityDifference_bundleVersion;
    long undesirabilityDifference_packageVersion;
    long undesirabilityDifference;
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

                        // String.compareTo compares versions character by character, so "1.10"
                        // against "1.9" is negative and 1.10 counts as the lower version.
                        int result = normalizeComparisonResult((tmpTestBundleVersion.compareTo(tmpCompareToBundle.getBundleVersion())));
                        // The compound assignment narrows each float sum back to long. With a
                        // multiplier of 0.5, each step of 1 is added as 0 + 0.5, which truncates
                        // to 0.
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
                        int result = normalizeComparisonResult((tmpTestPack.getVersion()).compareTo(tmpCompareToPack.getVersion()));
                        undesirabilityDifference_packageVersion += (result * multiplierPV);
                    }
                }
            }
        }

        DMRASTraceLogger.debug(1048576L, this, "compare", 3, "undesirabilityDifference_resources = "+undesirabilityDifference_resources);
        DMRASTraceLogger.debug(1048576L, this, "compare", 3, "undesirabilityDifference_bundleVersion = "+undesirabilityDifference_bundleVersion);
        DMRASTraceLogger.debug(1048576L, this, "compare", 3, "undesirabilityDifference_packageVersion = "+undesirabilityDifference_packageVersion);
        // A positive total ranks the test option as more undesirable than the other option.
        undesirabilityDifference = undesirabilityDifference_resources + undesirabilityDifference_bundleVersion + undesirabilityDifference_packageVersion;
        if (undesirabilityDifference != 0) {
            // The cast applies before the doubling, so a difference of 3 returns 6. A long outside
            // int range wraps on the cast.
            returnValue = (int)undesirabilityDifference*2;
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

}
