package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One combination of bundles that may fulfill the requirements of a prereq resolution stage.
 *
 */
public class ResolutionStageFulfillmentOption {
	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private ArrayList bundleInfos = new ArrayList();

	private Needs needs = new Needs();

	private Needs needsFulfilled = new Needs();

	// Used to rank this option (lower is better).
	// Let q be the number of multipliers ...  
	//    sigma1->q neededAmount(item i) * multiplier(item i)
	private long undesirability = 0;

	private RankingCriteria rankingCriteria = null;

	/**
	 * Constructor
	 */
	public ResolutionStageFulfillmentOption(
		ArrayList theBundleInfos,
		RankingCriteria theRankingCriteria) {
		rankingCriteria = theRankingCriteria;

		DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "theBundleInfos = " + theBundleInfos.toString()); 

		// Accumulate the needs and fulfilled needs of all distinct bundles.
		for (Iterator bundles = theBundleInfos.iterator();
			bundles.hasNext();
			) {
			Needs needsOfBundle = new Needs();
			Needs needsFulfilledByBundle = new Needs();

			OSGiBundleInfo bundle = (OSGiBundleInfo) (bundles.next());

			// Don't add bundle more than once!!!    
			if (!bundleInfos.contains(bundle)) {
				// The check uses equals, so a bundle that fulfills several requirements adds its
				// needs and exports only once.
				bundleInfos.add(bundle);

				needsOfBundle = new Needs(
					bundle.getImportServices(),
					bundle.getImportPackages(),
					bundle.getResourceRequirements());
				
				// Exports carry no resource amounts, hence the empty resource map.
				needsFulfilledByBundle = new Needs(bundle.getExportServices(), bundle.getExportPackages(), new HashMap());

				needs.add(needsOfBundle);
				needsFulfilled.add(needsFulfilledByBundle);
			}
		}

		// Must run after every bundle's needs have been accumulated into needs.
		calculateUndesirability();
	}

	private ResolutionStageFulfillmentOption() {
	}

	/**
	 * getNeeds 
	 *
	 * @return the Needs object representing what the bundles sent into this object's ctor need.
	 */
	Needs getNeeds() {
    	DMRASTraceLogger.debug(this, "getNeeds", DMRASConstants.COMP_PLUGINS, "Needs = " + needs.toString());

		return needs;
	}

	/**
	 * getNeedsFulfilled
	 *
	 * @return the needs fulfilled by the bundles sent into this object's ctor.
	 */
	Needs getNeedsFulfilled() {
    	DMRASTraceLogger.debug(this, "getNeedsFulfilled", DMRASConstants.COMP_PLUGINS, "needsFulfilled = " + needsFulfilled);
    	
		return needsFulfilled;
	}

	/**
	 * Lower is better.
	 */
	long getUndesirability() {
		return undesirability;
	}

	private void calculateUndesirability() {
	    undesirability = 0;

		HashMap neededResources = needs.getNeededResources();

		// Only client keys are walked, so server multipliers never add to the undesirability here.
		for (Iterator resources =
			rankingCriteria.getRequirementMultipliersKeyIterator_client();
			resources.hasNext();
			) {
			String resource = (String) (resources.next());

			if (neededResources.containsKey(resource)) {
                // only client keys are checked here.
			    
				float weightedUndesirabilityContribution = 
					rankingCriteria.getMultiplier(resource) * ((Long) (neededResources.get(resource))).floatValue();

				// Compound assignment narrows each step back to long, truncating toward zero: two
				// contributions of 0.6 leave 0, not 1.
				undesirability += weightedUndesirabilityContribution;
			}
		}
	}

	RankingCriteria getRankingCriteria() {
		return rankingCriteria;
	}

	ArrayList getBundleInfos() {
		return bundleInfos;
	}

	public String toString() {
		return "\n{ResolutionStageFulfillmentOption: "
			+ " Bundles=" + bundleInfos 
			+ ", Needs=" + needs 
			+ ", needsFulfilled=" + needsFulfilled
			+ ", undesirability=" + undesirability + "}";
	}

}
