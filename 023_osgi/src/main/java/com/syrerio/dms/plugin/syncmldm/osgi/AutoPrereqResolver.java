/*
 * Works out which OSGi bundles must be installed, and in what order, before a primary bundle can
 * load on a client device. It alternates between computing outstanding needs and taking in what
 * the client reports it lacks. The constructor finds the primary bundle in the shared bundle cache
 * and opens the first resolution stage. getNeeds merges every stage's needs, drops those already
 * met, and either returns the rest to ask the client about or backtracks. Each client reply goes
 * to stillNeed, which records what the client can and cannot supply and may push a new stage; the
 * stages then yield bundle infos and download URLs in load order.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class AutoPrereqResolver
{

	static final String
		 copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private final static String className = "com.syrerio.dms.plugin.syncmldm.osgi.AutoPrereqResolver";

	/**
	 * Gathers every package, service and resource the client has reported it still needs; getNeeds
	 * tests the stages' remaining requirements against it to find conflicts.
	 */
	private Needs needsWeKnowCANNOTBeSatisfiedByClient = new Needs();
	/**
	 * Gets one entry each time moveToNextOption discards an exhausted stage, holding the shortfall
	 * that exhausted it.
	 */
	private ArrayList unmetNeedsFromEachStage = new ArrayList();



	/**
	 * Packages and services from earlier requests that the client did not list again, plus
	 * resources the client reported; getNeeds subtracts these from the stages' requirements.
	 */
	private Needs needsWeKnowCANBeSatisfiedByClient = new Needs();


	/**
	 * Ordered stack of stages: index 0 is the primary bundle's stage, stillNeed appends later
	 * ones, and backtracking pops from the end.
	 */
	private ArrayList resolutionStages = new ArrayList();



	/**
	 * Holds the result of the latest getNeeds, or the client reply stored by stillNeed; stillNeed
	 * snapshots it as the previous request, and getNeeds sets it to null when no option remains.
	 */
	private Needs needs = new Needs();


	private HashMap haveServices = new HashMap();
  private HashMap havePackages = new HashMap();




	/**
	 * Set by init to whether the primary package was found in the bundle cache; the guard method
	 * throws while it is false.
	 */
	private boolean primaryPackageIsABundle;



	private RankingCriteria rankingCriteria = null;



	/**
	 * Selects which per-device-class software entry supplies each bundle's download URL.
	 */
	private String fullyQualifiedJavaClassNameOfDeviceClass = null;



	/**
	 * Replaced in init with a freshly fetched cache after a forced update.
	 */
	private OSGiBundleCache osgiBundleCache;


	private OSGiBundleCacheManager_n_Factory osgiBundleCacheManager_n_Factory;



	private static String DefaultRankingCriteriaPropertiesFilePath = "/DefaultOSGiAutoPrereqResolutionRankingCriteria.properties";

	/**
	 * Used by every resolver built without explicit criteria; replaced as a whole by the loader
	 * below.
	 */
	private static RankingCriteria DefaultRankingCriteria = new RankingCriteria();

	/**
	 * Builds a new criteria set from the classpath properties file and swaps it in only after
	 * every entry is read, so a load failure keeps the previous default. Each value must be two
	 * comma-separated tokens, a float multiplier then a byte importance: "0.5, 3" adds the trimmed
	 * key with multiplier 0.5 and importance 3. Entries with another token count, or importance 0,
	 * are skipped. Parsing sits outside the try, so a malformed number, or an importance outside
	 * -128 to 127, throws NumberFormatException to the caller and leaves the default unchanged.
	 */
	public static synchronized void loadDefaultRankingCriteriaFromPropertiesFile()
	{
		RankingCriteria newDefaultRankingCriteria = new RankingCriteria();


		Properties rankingProperties = new Properties();
		try
		{
			// A missing resource gives a null stream, so load throws and the catch logs and
			// returns.
			InputStream propInput = DefaultRankingCriteria.getClass().getResourceAsStream(DefaultRankingCriteriaPropertiesFilePath);
			rankingProperties.load(propInput);
			propInput.close();
		}
		catch (Exception e)
		{
			DMRASTraceLogger.debug(className, "loadDefaultRankingCriteriaFromPropertiesFile", DMRASConstants.COMP_PLUGINS, "ranking criteria config file not loaded. Exception - "+e.toString());
			DMRASTraceLogger.debug(className, "loadDefaultRankingCriteriaFromPropertiesFile", DMRASConstants.COMP_PLUGINS, DefaultRankingCriteriaPropertiesFilePath);
			return;
		}

		Enumeration requirementNames = rankingProperties.propertyNames();

		while (requirementNames.hasMoreElements())
		{

			String requirementName = (String) requirementNames.nextElement();
			String requirementParameters = rankingProperties.getProperty(requirementName);
			StringTokenizer	parameters = new StringTokenizer(requirementParameters, ",");
			if (parameters.countTokens() == 2)
			{


				float normalizationMultiplier = Float.parseFloat(parameters.nextToken().trim());
				byte importance = Byte.parseByte(parameters.nextToken().trim());


				if (importance != 0)

					newDefaultRankingCriteria.addRequirement(requirementName.trim(), normalizationMultiplier, importance);


			}


		}

		DefaultRankingCriteria = newDefaultRankingCriteria;
		DMRASTraceLogger.debug(className, "loadDefaultRankingCriteriaFromPropertiesFile", DMRASConstants.COMP_PLUGINS, "DefaultRankingCriteria = "+DefaultRankingCriteria);

	}

	/**
	 * Leaves every field at its default, so primaryPackageIsABundle stays false and the guarded
	 * methods throw.
	 */
	protected AutoPrereqResolver() {}

	/**
	 * Takes whatever DefaultRankingCriteria holds at construction; a later reload does not change
	 * this instance's criteria.
	 */
	public AutoPrereqResolver(OSGiBundleCacheManager_n_Factory theOSGiBundleCacheManager_n_Factory, Long softwarePackageIDOfPrimaryBundleToBeLoaded, String theFullyQualifiedJavaClassNameOfDeviceClass)
	{

		init(theOSGiBundleCacheManager_n_Factory, softwarePackageIDOfPrimaryBundleToBeLoaded, DefaultRankingCriteria, theFullyQualifiedJavaClassNameOfDeviceClass);
	}
  public AutoPrereqResolver(OSGiBundleCacheManager_n_Factory theOSGiBundleCacheManager_n_Factory, Long softwarePackageIDOfPrimaryBundleToBeLoaded, RankingCriteria theRankingCriteria, String theFullyQualifiedJavaClassNameOfDeviceClass)
	{
		init(theOSGiBundleCacheManager_n_Factory, softwarePackageIDOfPrimaryBundleToBeLoaded, theRankingCriteria, theFullyQualifiedJavaClassNameOfDeviceClass);
	}
	private void init(OSGiBundleCacheManager_n_Factory theOSGiBundleCacheManager_n_Factory, Long softwarePackageIDOfPrimaryBundleToBeLoaded, RankingCriteria theRankingCriteria, String theFullyQualifiedJavaClassNameOfDeviceClass)
	{
		osgiBundleCacheManager_n_Factory = theOSGiBundleCacheManager_n_Factory;
		osgiBundleCache = theOSGiBundleCacheManager_n_Factory.getOSGiBundleCache();
		rankingCriteria = theRankingCriteria;
		DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS, "rankingCriteria = "+rankingCriteria);
		fullyQualifiedJavaClassNameOfDeviceClass = theFullyQualifiedJavaClassNameOfDeviceClass;

		OSGiBundleInfo osgiBundleInfo = osgiBundleCache.getOsgiBundleInfo(softwarePackageIDOfPrimaryBundleToBeLoaded);
		// A refresh is forced only when the bundle is missing and the cache reports it is stale; a
		// missing bundle in an up-to-date cache marks the package as not a bundle.
		if (osgiBundleInfo == null && osgiBundleCache.needsUpdating())
		{
			osgiBundleCacheManager_n_Factory.requestImmediateCacheUpdate();
			// wait until the cache manager has completed the requested update
			do
			{
				try
				{
					// Polls every 15 seconds, blocking the constructor until the update is
					// fulfilled; an interrupt is swallowed and the loop checks again.
					Thread.sleep(15000);
				}
				catch (InterruptedException e)
				{}

			}while (!osgiBundleCacheManager_n_Factory.immediateUpdateRequestsFulfilled());
			// Fetches the cache again because the manager may hand out a different cache object
			// after the update.
			osgiBundleCache = theOSGiBundleCacheManager_n_Factory.getOSGiBundleCache();
			osgiBundleInfo = osgiBundleCache.getOsgiBundleInfo(softwarePackageIDOfPrimaryBundleToBeLoaded);
		}
		if (osgiBundleInfo != null)
		{
			primaryPackageIsABundle = true;

			// The primary bundle seeds stage one; later stages come only from stillNeed.
			PrereqResolutionStage firstResolutionStage = new PrereqResolutionStage(osgiBundleInfo, this);
			resolutionStages.add(firstResolutionStage);
		}
		else
		{
			primaryPackageIsABundle = false;
		}

	}


	public boolean primaryPackageIsABundle()
	{
		return primaryPackageIsABundle;
	}


	public ArrayList getUnmetNeedsFromEachStage()
	{
		return unmetNeedsFromEachStage;
	}








	/**
	 * Returns the needs the client must still be asked about, or null when backtracking finds no
	 * stage to retry. It unions the needs of all stages, removes what the stages provide and what
	 * the client is known to have, then tests the rest against needs known to be unavailable. On a
	 * conflict it backtracks or calls stillNeed, then recurses; the recursive call sets the needs
	 * field that this call returns.
	 */
	public Needs getNeeds() throws PrereqsCouldNotBeResolvedException
	{
		throwExceptionIfPrimaryPackageIsNotAppropriateForAutoPrereqResolution();
		Needs needsFulfilledByResolutionStages = new Needs();
		Needs needsRequiredByResolutionStages = new Needs();


		Iterator stages = resolutionStages.iterator();

		while (stages.hasNext())
		{
			PrereqResolutionStage stage = (PrereqResolutionStage) stages.next();
			 needsRequiredByResolutionStages.add(stage.getNeeds());
			 needsFulfilledByResolutionStages.add(stage.getNeedsFulfilled());


		}
		if (DMRASTraceLogger.isLoggable(1048576L))
		{
			DMRASTraceLogger.debug(1048576L, this, "getNeeds", DMRASConstants.COMP_PLUGINS, "needsRequiredByResolutionStages pre remove removes= "+needsRequiredByResolutionStages);
		}

		// After these removals only needs that would have to come from the client are left.
		needsRequiredByResolutionStages.remove(needsFulfilledByResolutionStages);
		needsRequiredByResolutionStages.remove(needsWeKnowCANBeSatisfiedByClient);
		if (DMRASTraceLogger.isLoggable(1048576L))
		{
			DMRASTraceLogger.debug(1048576L, this, "getNeeds", DMRASConstants.COMP_PLUGINS, "needsWeKnowCANBeSatisfiedByClient" + needsWeKnowCANBeSatisfiedByClient );

			DMRASTraceLogger.debug(1048576L, this, "getNeeds", DMRASConstants.COMP_PLUGINS, "needsRequiredByResolutionStages post removes= "+needsRequiredByResolutionStages);
		}

		Needs stuffNeededThatClientDoesNotHave = needsRequiredByResolutionStages.checkForNeedsWhichCANNOTBeFulfilled(needsWeKnowCANNOTBeSatisfiedByClient);

		if (!stuffNeededThatClientDoesNotHave.isEmpty())
		{
				DMRASTraceLogger.debug(this, "getNeeds", DMRASConstants.COMP_PLUGINS, "***********CAN'T FULLFIL THIS REQUEST WITH THIS COMBO - ON TO THE NEXT**************");

				// Resource shortfalls lead to backtracking to another option; shortfalls of only
				// packages or services go through stillNeed, which can open a new stage for them.
				if (!stuffNeededThatClientDoesNotHave.getNeededResources().isEmpty())
				{

					boolean optionFound = moveToNextOption(stuffNeededThatClientDoesNotHave);



					if (optionFound)
					{

						// The recursive result is ignored; the recursion stores its answer in
						// needs, which is returned below.
						getNeeds();
					}
					else
					{
						needs = null;

					}

				}
				else
				{
					stillNeed(stuffNeededThatClientDoesNotHave);

					getNeeds();
				}




		}
		else
		{
			needs = needsRequiredByResolutionStages;


		}


		if (DMRASTraceLogger.isLoggable(1048576L))
		{
			DMRASTraceLogger.debug(this, "getNeeds", DMRASConstants.COMP_PLUGINS, "Needs="+needs);
		}


		return needs;

	}
	/**
	 * Backtracks by telling the last stage to drop its current attempt, popping stages that have
	 * no alternatives left and recording the shortfall for each popped one. Returns true once some
	 * stage has another option, and throws when every stage, including the primary one, is
	 * exhausted. It returns false only when the last list element is null.
	 */
	private boolean moveToNextOption(Needs stuffNeededThatClientDoesNotHave) throws PrereqsCouldNotBeResolvedException
	{
		DMRASTraceLogger.debug(this, "moveToNextOption", DMRASConstants.COMP_PLUGINS, "Move To Next Option");

			boolean optionFound = false;
			do
			{
				PrereqResolutionStage lastStage = (PrereqResolutionStage) resolutionStages.get(resolutionStages.size() -1);
				if (DMRASTraceLogger.isLoggable(1048576L))
				{
					DMRASTraceLogger.debug(this, "moveToNextOption", DMRASConstants.COMP_PLUGINS, "\n*****Last Stage = "+lastStage);
				}
				if (lastStage == null)
				{
					break;
				}
				lastStage.removeCurrentPassAtResolution();
				if (lastStage.outOfOptions())
				{
					resolutionStages.remove(resolutionStages.size() -1);
					unmetNeedsFromEachStage.add(stuffNeededThatClientDoesNotHave.clone());





					if (resolutionStages.isEmpty())
					{
						throw new PrereqsCouldNotBeResolvedException();
					}
				}
				else
				{
					optionFound = true;
				}

			}while (! optionFound);

			DMRASTraceLogger.debug(this, "moveToNextOption", DMRASConstants.COMP_PLUGINS, "option found - "+optionFound);

			return optionFound;
	}

	/**
	 * Takes the client's reply to the last request: what it still lacks, with resource limits. The
	 * reply joins the known-unavailable set, while previously requested packages and services the
	 * reply omits join the known-available set. A reply listing more resources than were requested
	 * throws. It then compares the previous request with the reply: resource shortfalls backtrack,
	 * other shortfalls open a new stage, or backtrack if that stage has no options.
	 */
	public void stillNeed(Needs stillNeedsWithRequestedResourceLimitations) throws PrereqsCouldNotBeResolvedException
	{
		if (DMRASTraceLogger.isLoggable(1048576L))
		{
			DMRASTraceLogger.debug(this, "stillNeed", DMRASConstants.COMP_PLUGINS, "stillNeedsWithRequestedResourceLimitations="+stillNeedsWithRequestedResourceLimitations);
		}
		throwExceptionIfPrimaryPackageIsNotAppropriateForAutoPrereqResolution();
		needsWeKnowCANNOTBeSatisfiedByClient.getNeededPackages().addAll(stillNeedsWithRequestedResourceLimitations.getNeededPackages());
		needsWeKnowCANNOTBeSatisfiedByClient.getNeededServices().addAll(stillNeedsWithRequestedResourceLimitations.getNeededServices());

		needsWeKnowCANNOTBeSatisfiedByClient.getNeededResources().putAll(stillNeedsWithRequestedResourceLimitations.getNeededResources())	;

		// Snapshot of the previous request, taken before needs is overwritten with the reply
		// below.
		final Needs lastNeeds = (Needs)needs.clone();
		final Needs newNeeds = (Needs)stillNeedsWithRequestedResourceLimitations.clone();


		// Previously requested packages are added, then every package the client still needs is
		// removed, including ones added in earlier rounds; services follow the same pattern.
		needsWeKnowCANBeSatisfiedByClient.getNeededPackages().addAll(lastNeeds.getNeededPackages());
		removeFromList(needsWeKnowCANBeSatisfiedByClient.getNeededPackages(),stillNeedsWithRequestedResourceLimitations.getNeededPackages());

		needsWeKnowCANBeSatisfiedByClient.getNeededServices().addAll(lastNeeds.getNeededServices());

		removeFromList(needsWeKnowCANBeSatisfiedByClient.getNeededServices(),stillNeedsWithRequestedResourceLimitations.getNeededServices());


		needsWeKnowCANBeSatisfiedByClient.getNeededResources().putAll(stillNeedsWithRequestedResourceLimitations.getNeededResources())	;





		// For example, requesting two resources and getting three entries back aborts resolution.
		if (stillNeedsWithRequestedResourceLimitations.getNeededResources().size() > lastNeeds.getNeededResources().size())
		{
			DMRASTraceLogger.debug(this, "stillNeed", DMRASConstants.COMP_PLUGINS, "\nLAST NEEDS"
			+ lastNeeds+"\nSTILL NEEDS"+stillNeedsWithRequestedResourceLimitations);
			throw new PrereqsCouldNotBeResolvedException("Client did not respond with all requested resource information " +" - LAST NEEDS"+ lastNeeds.getNeededResources()+" - STILL NEEDS"+ stillNeedsWithRequestedResourceLimitations.getNeededResources());

		}
		else
		{
			needs = newNeeds;


		}

		Needs stuffNeededThatClientDoesNotHave = lastNeeds.checkForNeedsWhichCANNOTBeFulfilled(stillNeedsWithRequestedResourceLimitations);

				if (DMRASTraceLogger.isLoggable(1048576L))
				{
					DMRASTraceLogger.debug(this, "stillNeed", DMRASConstants.COMP_PLUGINS, "stuffNeededThatClientDoesNotHave =  "+stuffNeededThatClientDoesNotHave);

				}
		if (!stuffNeededThatClientDoesNotHave.getNeededResources().isEmpty())
		{
			moveToNextOption(stuffNeededThatClientDoesNotHave);
		}
		else
		{
			if (! stuffNeededThatClientDoesNotHave.isEmpty())
			{
				// The new stage is built from the client's whole reply, not only the shortfall,
				// and is kept only while it still has options.
				PrereqResolutionStage nextResolutionStage = new PrereqResolutionStage(stillNeedsWithRequestedResourceLimitations, this);


				if (!nextResolutionStage.outOfOptions())
				{
					resolutionStages.add(nextResolutionStage);

				}
				else
				{
					DMRASTraceLogger.debug(this, "stillNeed", DMRASConstants.COMP_PLUGINS, "nextResolutionStage OUT OF OPTIONS");
					moveToNextOption(stuffNeededThatClientDoesNotHave);
				}



			}

		}



	}
	private void removeFromList(Set list,Set listOfItemsToBeRemoved)
	{

		list.removeAll(listOfItemsToBeRemoved);


	}




	/**
	 * Each stage's bundle list is inserted at the front, so later stages load first while each
	 * stage keeps its own order: stages [A] then [B, C] give [B, C, A], leaving the primary
	 * bundle's stage last.
	 */
	public ArrayList getBundleInfosInOrderToBeLoaded() throws PrereqsCouldNotBeResolvedException
	{
		throwExceptionIfPrimaryPackageIsNotAppropriateForAutoPrereqResolution();
		ArrayList bundlesInfosInOrderToBeLoaded = new ArrayList();


		Iterator stages = resolutionStages.iterator();

		while (stages.hasNext())
		{
			PrereqResolutionStage stage = (PrereqResolutionStage) stages.next();
			ArrayList bundleInfosForStage = stage.getBundleInfos();

			bundlesInfosInOrderToBeLoaded.addAll(0, bundleInfosForStage);


		}

		return bundlesInfosInOrderToBeLoaded;
	}



	/**
	 * Maps the load-ordered bundle infos to the software URL registered for this resolver's device
	 * class, keeping the order; the guard runs inside getBundleInfosInOrderToBeLoaded.
	 */
	public ArrayList getURLsOfBundlesInOrderToBeLoaded_asStrings() throws PrereqsCouldNotBeResolvedException
	{
		ArrayList urlsOfBundlesInOrderToBeLoaded = new ArrayList();

		ArrayList bundlesInfosInOrderToBeLoaded = getBundleInfosInOrderToBeLoaded();

		Iterator bundleInfos = bundlesInfosInOrderToBeLoaded.iterator();

		while (bundleInfos.hasNext())
		{
			OSGiBundleInfo bundleInfo = (OSGiBundleInfo) bundleInfos.next();
			String urlOfSoftware = (bundleInfo.getSoftwareInfoForDeviceClass(fullyQualifiedJavaClassNameOfDeviceClass)).getURLOfSoftware();


			urlsOfBundlesInOrderToBeLoaded.add(urlOfSoftware);

		}

		return urlsOfBundlesInOrderToBeLoaded;
	}



	/**
	 * Guards getNeeds, stillNeed and the load-order methods.
	 */
	protected void throwExceptionIfPrimaryPackageIsNotAppropriateForAutoPrereqResolution() throws PrereqsCouldNotBeResolvedException
	{
		if (! primaryPackageIsABundle)
		{
			throw new PrereqsCouldNotBeResolvedException("Primary Package is NOT Registered as a bundle in the database");

		}
	}

	public static RankingCriteria getDefaultRankingCriteria()
	{
		return DefaultRankingCriteria;
	}

	public OSGiBundleCache getOSGiBundleCache()
	{
		return osgiBundleCache;
	}

	public String getFullyQualifiedJavaClassNameOfDeviceClass()
	{
		return fullyQualifiedJavaClassNameOfDeviceClass;
	}

	public RankingCriteria getRankingCriteria()
	{
		return rankingCriteria;
	}


	/**
	 * Lets a subclass install the first stage when no stage exists yet, and throws otherwise so a
	 * resolution in progress cannot be reset; it does not set primaryPackageIsABundle.
	 */
	protected void setFirstPrereqResolutionStage(PrereqResolutionStage firstResolutionStage) throws PrereqsCouldNotBeResolvedException
	{
		if (resolutionStages.isEmpty())
		{
			resolutionStages.add(firstResolutionStage);
		}
		else
		{
			throw new PrereqsCouldNotBeResolvedException("AutoPrereqResolver attempted to set the first prereq resolution stage while prereq resolution was already in progress");

		}
	}

}
