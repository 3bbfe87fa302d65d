package com.syrerio.dms.plugin.syncmldm.osgi;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used to determine the "costliness" of possible solutions to prereqs problem.  Lower
 * is better.
 * 
 * Developers of device clients can add, for example,
 *  "I really want to minimize RAM usage on this device",
 *  "I really want to minimize App size.",
 *  etc.
 *  
 * 
 */
public class RankingCriteria {
    static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Any key that starts with this prefix goes to serverMultipliers in addRequirement, never to
     * the client map.
     */
    protected static final String SERVER_FLAG = "SERVER_";

    public static final String BundleStorage = "BundleStorage";

    public static final String NewSpaceSize = "NewSpaceSize";

    public static final String OldSpaceSize = "OldSpaceSize";

    public static final String OpenFiles = "OpenFiles";

    public static final String Quota = "Quota";

    public static final String RAM = "RAM";

    public static final String Sockets = "Sockets";

    public static final String Threads = "Threads";

    public static final String TotalRAM = "TotalRAM";

    public static final String SERVER_BundleVersion = SERVER_FLAG + "BundleVersion";

    public static final String SERVER_PackageVersion = SERVER_FLAG + "PackageVersion";

    // When determining how expensive something is, consider the normalizing the client keyed value
    // by the amount in this field.
     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_BundleStorage = (float) .0001;

     /**
      * Sizes get 0.0001 and counts get 10, bringing both to a similar scale: a need of 50000
      * weighs 5, while 2 threads weigh 20.
      */
     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_NewSpaceSize = (float) .0001;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_OldSpaceSize = (float) .0001;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_OpenFiles = (float) 10.0;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_Quota = (float) .0001;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_Sockets = (float) 10.0;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_Threads = (float) 10.0;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_TotalRAM = (float) .0001;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_SERVER_BundleVersion = (float) 10.0;

     public static final float RECOMMENDED_NORMALIZATION_MULTIPLIER_SERVER_PackageVersion = (float) 10.0;

    // Weighting for requirements (based on how important each specific
    // requirement is) is (by default) 0 so requirements are not
    // under consideration unless they are explicitly added using the
    // addRequirement(...) method.
    private HashMap requirementMultipliers = new HashMap();

    // Multipliers for "SERVER_" keys; these do NOT get checked against the client
    // keys.
    private HashMap serverMultipliers = new HashMap();

    public RankingCriteria() {
        super();
        
        // Server keys start with their recommended multipliers. Client keys start absent, so they
        // weigh 0 until added.
        serverMultipliers.put(SERVER_BundleVersion, new Float(RECOMMENDED_NORMALIZATION_MULTIPLIER_SERVER_BundleVersion));
        serverMultipliers.put(SERVER_PackageVersion, new Float(RECOMMENDED_NORMALIZATION_MULTIPLIER_SERVER_PackageVersion));
    }

    /**
     * 
     * @param requirement String representing requirement - examples include NewSpaceSize (System property),
     *  BundleStorage (Miscelaneous "bundle metareq"), or whatever the developers of the platform specific 
     *  parts of the client code decide to tag along with dependency entries in their SML file.
     * @param normalizationMultiplier fine tuning to "equate optimums" for unrelated stuff (i.e. RAM, Threads).
     * @param importance how important this requirement is.
     */
    public void addRequirement(String requirement, float normalizationMultiplier, byte importance) {
        // For example, multiplier 0.0001 with importance 5 stores 0.0005. Importance is a signed
        // byte (-128..127); a negative value makes a larger need lower the undesirability, and 0
        // stores a zero weight.
        float multiplier = normalizationMultiplier * importance;
        
        // Adding the same key again replaces its earlier multiplier.
        if (!requirement.startsWith(SERVER_FLAG)) { // client key
            requirementMultipliers.put(requirement, new Float(multiplier));
        } else { // "SERVER_blah"
            serverMultipliers.put(requirement, new Float(multiplier));
        }
        
    }

    /**
     * 
     * @param requirement
     *            This is a client key type of item most of the time, but can be a "server_blah" type item;
     * 
     * @return multiplier, or 0 if the requirement is unknown
     */
    public float getMultiplier(String requirement) {
        float returnValue;

        // The prefix test in addRequirement puts a key in only one map, so the order of these
        // checks only matters for keys added to the maps by other means.
        if (requirementMultipliers.containsKey(requirement)) {
            returnValue = ((Float) (requirementMultipliers.get(requirement))).floatValue();
        }
        else if (serverMultipliers.containsKey(requirement)) {
            returnValue = ((Float) (serverMultipliers.get(requirement))).floatValue();
        }
        else {
            // An unknown key contributes nothing to the ranking.
            returnValue = 0;
        }

        return returnValue;
    }
 
    /**
     * This method is used to access ONLY client keys (i.e. threads, RAM, BundleStorage, etc).
     * There is a separate iterator for server "keys".
     * 
     * @return iterator over the keys of the "requirementMultipliers map" 
     */
    Iterator getRequirementMultipliersKeyIterator_client() {
        // Backed by the live map; calling addRequirement while this iterator is in use can make it
        // throw ConcurrentModificationException.
        return requirementMultipliers.keySet().iterator();
    }

    /**
     * Note that this does NOT use the requirementMultipliers map, it only uses the serverMultipliers one.
     * 
     * @see getRequirementMultipliersKeyIterator_client()
     * 
     * @return iterator over the keys of the serverMultipliers map.
     */
    Iterator getRequirementMultipliersKeyIterator_server() {

        return serverMultipliers.keySet().iterator();
    }

    public String toString() {
        return "requirementMultipliers = " + requirementMultipliers + " serverMultipliers = " + serverMultipliers;
    }

}
