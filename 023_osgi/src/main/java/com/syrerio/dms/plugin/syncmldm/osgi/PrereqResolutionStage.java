package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class represents one stage in a complete prereq resolution plan.
 *
 */
public class PrereqResolutionStage {
    static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Empty by default; the single-bundle constructor leaves it empty, and only the Needs
     * constructor replaces it.
     */
    protected Needs stillNeeded = new Needs();

    /**
     * Maps each Requirement to the list of bundles that can fulfill it; each list becomes one
     * dimension for the combination generator.
     */
    protected HashMap requirementsToBundles = new HashMap();

    /**
     * Ordered by ResolutionStageFulfillmentOptionComparator, so first() is always the best-ranked
     * option. TreeSet.add drops any option that compares equal to one already present.
     */
    protected TreeSet sortedResolutionStageFulfillmentOptions = null;

    protected AutoPrereqResolver autoPrereqResolver = null;

    protected PrereqResolutionStage() { }

    /**
     * The bundle to load is wrapped as the only requirement of this stage; the cast in
     * addRequirementsToHash fails unless it is a Requirement.
     */
    public PrereqResolutionStage(OSGiBundleInfo bundleToLoad, AutoPrereqResolver theAutoPrereqResolver) {
        autoPrereqResolver = theAutoPrereqResolver;

        Set requirementsSet = new HashSet();

        requirementsSet.add(bundleToLoad);

        // Must run before init(), because calculatePossibleResolutions builds its options from
        // requirementsToBundles.
        addRequirementsToHash(requirementsSet);

        init();

        DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, requirementsToBundles.toString());
    }

    /**
     * Builds the next stage from what the previous one still needs: one requirement per needed
     * package and per needed service.
     */
    public PrereqResolutionStage(Needs stillNeeded, AutoPrereqResolver theAutoPrereqResolver) {
        autoPrereqResolver = theAutoPrereqResolver;
        this.stillNeeded = stillNeeded;

        // Requirements that are equal as HashMap keys share one entry; the later put replaces the
        // earlier bundle list.
        addRequirementsToHash(stillNeeded.getNeededPackages());
        addRequirementsToHash(stillNeeded.getNeededServices());

        init();

        DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "Requirments to bundles = " + requirementsToBundles);
    }

    private void init() {
        sortedResolutionStageFulfillmentOptions = new TreeSet(new ResolutionStageFulfillmentOptionComparator());

        calculatePossibleResolutions();
    }

    /**
     * autoPrereqResolver must already be set; both constructors assign it first.
     */
    private void addRequirementsToHash(Collection requirementCollection) {
        OSGiBundleCache bundleCache = autoPrereqResolver.getOSGiBundleCache();
        String fullyQualifiedJavaClassNameOfDeviceClass = autoPrereqResolver.getFullyQualifiedJavaClassNameOfDeviceClass();

        Iterator requirements = requirementCollection.iterator();

        while (requirements.hasNext()) {
            Requirement requirement = (Requirement) (requirements.next());

            DMRASTraceLogger.debug(this, "addRequirementsToHash", DMRASConstants.COMP_PLUGINS, "requirement=" + requirement.toString());

            ArrayList bundlesFulfillingRequirement =
                requirement.getBundlesFulfillingRequirement(bundleCache, fullyQualifiedJavaClassNameOfDeviceClass);

            DMRASTraceLogger.debug(this, "addRequirementsToHash", DMRASConstants.COMP_PLUGINS,
                "requirement.getBundlesFulfillingRequirement(bundleCache)" + bundlesFulfillingRequirement);

            requirementsToBundles.put(requirement, bundlesFulfillingRequirement);
        }
    }

    /**
     * This method returns the object representing the complete list of things the collection of bundles which is
     * the best solution for this prereq resolution stage needs.  
     *
     * @return needs of the best ranked option, or null if there are no options
     */
    Needs getNeeds() {
        if (DMRASTraceLogger.isLoggable(1048576L)) {
            DMRASTraceLogger.debug(1048576L, this, "getNeeds", DMRASConstants.COMP_PLUGINS, "sortedResolutionStageFulfillmentOptions =" + sortedResolutionStageFulfillmentOptions.toString());
        }
        Needs returnValue;
  
        // TreeSet.first() throws NoSuchElementException on an empty set, which is turned into the
        // null return here.
        try {
            ResolutionStageFulfillmentOption resolutionStageFulfillmentOption =
                (ResolutionStageFulfillmentOption) (sortedResolutionStageFulfillmentOptions.first());
            
            returnValue = resolutionStageFulfillmentOption.getNeeds();
        } catch (NoSuchElementException e) {
            // handles the case where the set is empty.
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * This method returns the object representing the complete list of things fulfilled by the best
     * collection of bundles 
     *
     * @return items fulfilled by the best ranked option
     */
    Needs getNeedsFulfilled() {
        // Unlike getNeeds, an empty set makes first() throw here instead of returning null; check
        // outOfOptions() first.
        Needs returnValue = null;

        ResolutionStageFulfillmentOption resolutionStageFulfillmentOption =
            (ResolutionStageFulfillmentOption) (sortedResolutionStageFulfillmentOptions.first());

        if (resolutionStageFulfillmentOption != null) {
            returnValue = resolutionStageFulfillmentOption.getNeedsFulfilled();
        }

        return returnValue;
    }

	/**
	 * This method examines each possible combination of bundles that can satisfy this 
	 * "stage" of requirements (i.e. this PrereqResolutionStage) and builds a list
	 * of ResolutionStageFulfillmentOptions accordingly.
	 * 
	 */ 
	private void calculatePossibleResolutions() {
		// Fetched once, so every option of this stage is ranked by the same criteria.
		RankingCriteria rankingCriteria = autoPrereqResolver.getRankingCriteria();

		CombinationGenerator combinationGenerator = new CombinationGenerator();

		// In an array list, put all the lists which represent 
		// things which can fulfill requirements.       
		ArrayList bundleCollections = new ArrayList();

		if (DMRASTraceLogger.isLoggable(1048576L)) {
			DMRASTraceLogger.debug(
				1048576L,
				this,
				"calculatePossibleResolutions",
				DMRASConstants.COMP_PLUGINS,
				"XXXRequirementsToBundles=\n" + requirementsToBundles);
		}

		// Lists come out in HashMap order, so combination order is unspecified; only the
		// comparator decides which option ends up first.
		bundleCollections.addAll(requirementsToBundles.values());

		if (DMRASTraceLogger.isLoggable(1048576L)) {
			DMRASTraceLogger.debug(
				1048576L,
				this,
				"calculatePossibleResolutions",
				DMRASConstants.COMP_PLUGINS,
				"BundleCollections = " + bundleCollections);
		}

		ArrayList rawBundleCombinations = new ArrayList();

		// Fills rawBundleCombinations with one ArrayList of bundles per combination; the loop
		// below casts each entry to ArrayList.
		combinationGenerator.combinations(bundleCollections, rawBundleCombinations);

		DMRASTraceLogger.debug(
			1048576L,
			this,
			"calculatePossibleResolutions",
			DMRASConstants.COMP_PLUGINS,
			"rawBundleCombinations=" + rawBundleCombinations);

		for (Iterator rawBundleCombinationsInterator = rawBundleCombinations.iterator();
			rawBundleCombinationsInterator.hasNext();
			) {
			ArrayList rawBundleCombination = (ArrayList) (rawBundleCombinationsInterator.next());

			if (DMRASTraceLogger.isLoggable(1048576L)) {
				DMRASTraceLogger.debug(
					1048576L,
					this,
					"calculatePossibleResolutions",
					DMRASConstants.COMP_PLUGINS,
					"RawBundleCombination = " + rawBundleCombination);
			}

			if (DMRASTraceLogger.isLoggable(1048576L)) {
				DMRASTraceLogger.debug(
					1048576L,
					this,
					"calculatePossibleResolutions",
					DMRASConstants.COMP_PLUGINS,
					"sortedResolutionStageFulfillmentOptions \nBEFORE" +
					sortedResolutionStageFulfillmentOptions);
			}

			// A bundle that appears more than once in a combination is counted once by the
			// option's constructor.
			ResolutionStageFulfillmentOption resolutionStageFulfillmentOption =
				new ResolutionStageFulfillmentOption(rawBundleCombination, rankingCriteria);

			if (DMRASTraceLogger.isLoggable(1048576L)) {
				DMRASTraceLogger.debug(
					1048576L,
					this,
					"calculatePossibleResolutions",
					DMRASConstants.COMP_PLUGINS,
					"resolutionStageFulfillmentOption = \n" + resolutionStageFulfillmentOption + "\n***");
			}
			
			// An option ranked equal to an existing one is silently discarded, so the set can hold
			// fewer options than there are combinations.
			sortedResolutionStageFulfillmentOptions.add(resolutionStageFulfillmentOption);				

			if (DMRASTraceLogger.isLoggable(1048576L)) {
				DMRASTraceLogger.debug(
					1048576L,
					this,
					"calculatePossibleResolutions",
					DMRASConstants.COMP_PLUGINS,
					"sortedResolutionStageFulfillmentOptions \nAFTER" + sortedResolutionStageFulfillmentOptions);
			}
		} 
	}


    /**
     * Removes the currently best ranked fulfillment option from this stage, so that the
     * next ranked option becomes the current one.
     * 
     */
    public void removeCurrentPassAtResolution() {
        // Precondition: at least one option left; first() throws NoSuchElementException otherwise.
        ResolutionStageFulfillmentOption optionToBeRemoved =
            (ResolutionStageFulfillmentOption) (sortedResolutionStageFulfillmentOptions.first());

        DMRASTraceLogger.debug(this, "removeCurrentPassAtResolution", DMRASConstants.COMP_PLUGINS, optionToBeRemoved.toString());

        if (DMRASTraceLogger.isLoggable(1048576L)) {
            DMRASTraceLogger.debug(this, "removeCurrentPassAtResolution", DMRASConstants.COMP_PLUGINS, "BEFORE " + this);
        }
        
        // The next-ranked option becomes first; removing the last one makes outOfOptions() return
        // true.
        sortedResolutionStageFulfillmentOptions.remove(optionToBeRemoved);
        
        if (DMRASTraceLogger.isLoggable(1048576L)) {
            DMRASTraceLogger.debug(this, "removeCurrentPassAtResolution", DMRASConstants.COMP_PLUGINS, "AFTER " + this);
        }
    }

    /**
     * @return true if no options are left
     */
    public boolean outOfOptions() {
        DMRASTraceLogger.debug(1048576L, this, "outOfOptions", DMRASConstants.COMP_PLUGINS, "");
        
        return sortedResolutionStageFulfillmentOptions.isEmpty();
    }
    
    /**
     * This method returns a list of bundles that are in the "best ranking option" currently available for this 
     * particular instance of the PrereqResolutionStage class.
     * 
     * @return list containing only the best fullfilling bundles
     */
    ArrayList getBundleInfos() {
        // Precondition: the stage is not out of options, or first() throws.
        ResolutionStageFulfillmentOption bestFulfillmentOption =
            (ResolutionStageFulfillmentOption) (sortedResolutionStageFulfillmentOptions.first());

        return bestFulfillmentOption.getBundleInfos();
    }
   
    public String toString() {
        return "#options = " + sortedResolutionStageFulfillmentOptions.size() + ":" +
        sortedResolutionStageFulfillmentOptions.toString();
    }

}
