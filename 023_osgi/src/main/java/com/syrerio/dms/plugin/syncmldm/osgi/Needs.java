/*
 * Tracks what is still required as a set of OSGiService objects, a set of OSGiPackage objects and
 * a map from resource name to a Long unit count. add merges another Needs by union and by summing
 * units, and remove takes out the requirements another Needs covers.
 * checkForNeedsWhichCANNOTBeFulfilled builds a new Needs holding only the part of this one that a
 * given set of unavailable items blocks. The getters return the live collections, so writing
 * through them changes this object.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Needs {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * Holds OSGiService elements, matched by equality in remove and
   * checkForNeedsWhichCANNOTBeFulfilled.
   */
  private HashSet neededServices  = new HashSet();
  /**
   * Holds OSGiPackage elements, matched through compareTo rather than equality.
   */
  private HashSet neededPackages  = new HashSet();
  private HashMap neededResources = new HashMap();  // <String,Long> String is the name of the resource and Long is the number of units

  /**
   * Each collection is copied with its shallow clone, so the copy can gain or lose entries
   * independently while the elements themselves stay shared.
   */
  public Object clone() {
    Needs theClone = new Needs();
    theClone.neededServices = (HashSet)this.neededServices.clone();
    theClone.neededPackages = (HashSet)this.neededPackages.clone();
    theClone.neededResources = (HashMap)this.neededResources.clone();
    return theClone;
  }

  /**
   * Starts with three empty collections, so isEmpty is true until add or the getters fill them.
   */
  public Needs() {
    neededServices  = new HashSet();
    neededPackages  = new HashSet();
    neededResources = new HashMap();
  }

  /**
   * Services and packages are copied into this object's own sets, but the resource map is kept as
   * passed, so later add or remove calls also change the caller's map; a null collection makes
   * addAll throw NullPointerException.
   */
  public Needs(Collection theNeededServices,Collection theNeededPackages,HashMap theNeededResources) {
	this.neededServices.addAll(theNeededServices);
    this.neededPackages.addAll(theNeededPackages);
    this.neededResources = theNeededResources;
  }

  /**
   * Returns the live set rather than a copy; checkForNeedsWhichCANNOTBeFulfilled fills its result
   * this way.
   */
  public Set getNeededServices() { return this.neededServices; }

  public Set getNeededPackages() { return this.neededPackages; }

  public HashMap getNeededResources() { return this.neededResources; }

  /**
   * A resource name not held here starts from 0, so {mem=100} plus {mem=50, cpu=2} gives {mem=150,
   * cpu=2}; every value must be a non-null Long or unboxing fails.
   */
  public void add(Needs needsToAdd) {
    this.neededServices.addAll(needsToAdd.neededServices);
    this.neededPackages.addAll(needsToAdd.neededPackages);
    Iterator resourceNames = needsToAdd.neededResources.keySet().iterator();  // iterate through list of resources names
    while (resourceNames.hasNext()) {
      String resourceName = (String)resourceNames.next();
      long   resourceValue = ((Long)needsToAdd.neededResources.get(resourceName)).longValue();	 // Get value/units for each resource
      long   currentResourceTotal = 0;
      if (this.neededResources.containsKey(resourceName)) {													 // if resource already in list, get value/units
        currentResourceTotal = ((Long)this.neededResources.get(resourceName)).longValue();
      }
      this.neededResources.put(resourceName, new Long(currentResourceTotal+resourceValue));	 // Add two resource values together
    }
  }

  public void remove(Needs needsToRemove) {

    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"****************************");
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"neededServices       = "+this.neededServices);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"needs.neededServices = "+needsToRemove.neededServices);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"neededPackages       = "+this.neededPackages);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"needs.neededPackages = "+needsToRemove.neededPackages);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"neededResources       = "+this.neededResources);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"needs.neededResources = "+needsToRemove.neededResources);

    /* When removing services, just remove the set. */
    this.neededServices.removeAll(needsToRemove.neededServices);

    /* When removing packages, a needed package is removed if any package being removed has the same name and a
     * version that is >= the needed package.
     */
    Iterator packagesToCompare = this.neededPackages.iterator();
    // The label lets a match jump straight to the next needed package, because
    // packagesToCompare.remove() may run only once per next() and a second matching package would
    // otherwise throw IllegalStateException.
    Label2:
    while (packagesToCompare.hasNext()) {
      OSGiPackage aPackageToCompare = (OSGiPackage)packagesToCompare.next();
      Iterator packagesToRemove = needsToRemove.neededPackages.iterator();
      while (packagesToRemove.hasNext()) {
        OSGiPackage aPackageToRemove = (OSGiPackage)packagesToRemove.next();
        // A needed package is removed as soon as any package being removed compares at or above
        // it.
        if (aPackageToRemove.compareTo(aPackageToCompare)>=0) {
          packagesToCompare.remove();
          continue Label2;
        }
      }
    }

    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"neededServices = "+this.neededServices);
    if (DMRASTraceLogger.isLoggable(1048576L)) DMRASTraceLogger.debug(1048576L,this,"remove",DMRASConstants.COMP_PLUGINS,"neededPackages = "+this.neededPackages);

    // -- remove resources --
    Iterator resourceNames = needsToRemove.neededResources.keySet().iterator();  // iterate through list of resources names
    while (resourceNames.hasNext()) {
      String resourceName = (String)resourceNames.next();
      long   resourceValue = ((Long)needsToRemove.neededResources.get(resourceName)).longValue();	// Get value/units for each resource
      long   currentResourceTotal = 0;
      if (this.neededResources.containsKey(resourceName)) {													// if resource already in list, get value/units
        currentResourceTotal = ((Long)this.neededResources.get(resourceName)).longValue();
      }
      // The whole entry is dropped when the removed amount covers the held amount; otherwise it
      // stays at its full amount, not reduced. With mem=100 held, removing mem=150 gives 50 and
      // deletes mem, while removing mem=30 gives -70 and keeps mem=100.
      long newResourceValue = (resourceValue - currentResourceTotal);
      if (newResourceValue>=0) this.neededResources.remove(resourceName);	 // Need to take current resource requirement away from list of resource requirements
    }

    DMRASTraceLogger.debug(this, "remove", DMRASConstants.COMP_PLUGINS, "neededResources = "+this.neededResources);

  }

  /**
   * Only reads this object and the argument and returns a new Needs. The argument's resource map
   * is read as the units the client can supply, and an empty result means nothing here is blocked.
   */
  public Needs checkForNeedsWhichCANNOTBeFulfilled(Needs needsWeKnowCANNOTBeSatisfied) {

    DMRASTraceLogger.debug(this,"checkForNeedsWhichCANNOTBeFulfilled",DMRASConstants.COMP_PLUGINS,"################## this = "+this+"needsWeKnowCANNOTBeSatisfied = "+needsWeKnowCANNOTBeSatisfied);

    Needs needsThatCannotBeFulfilled = new Needs();

    /* Collect the unsatisfiable packages that one of our needed packages matches. */
    Iterator packagesWhichCannotBeSatisfiedByClient = needsWeKnowCANNOTBeSatisfied.getNeededPackages().iterator();
    while (packagesWhichCannotBeSatisfiedByClient.hasNext()) {
      OSGiPackage packageWhichCannotBeSatisfiedByClient = (OSGiPackage)packagesWhichCannotBeSatisfiedByClient.next();
      Iterator packages = this.neededPackages.iterator();
      while (packages.hasNext()) {
        OSGiPackage aPackage = (OSGiPackage)packages.next();
        if (aPackage.compareTo(packageWhichCannotBeSatisfiedByClient)>=0) {   // the needed package is at or above the unsatisfiable package version
          // Adds the blocked package rather than the needed one; the set keeps it once even when
          // several needed packages match.
          needsThatCannotBeFulfilled.getNeededPackages().add(packageWhichCannotBeSatisfiedByClient);
        }
      }
    }

    /* Collect the unsatisfiable services that we need. */
    Iterator servicesWhichCannotBeSatisfiedByClient = needsWeKnowCANNOTBeSatisfied.getNeededServices().iterator();
    while (servicesWhichCannotBeSatisfiedByClient.hasNext()) {
      OSGiService serviceWhichCannotBeSatisfiedByClient = (OSGiService)servicesWhichCannotBeSatisfiedByClient.next();
      // A service is blocked only when it equals a needed one.
      if (this.neededServices.contains(serviceWhichCannotBeSatisfiedByClient)){
        needsThatCannotBeFulfilled.getNeededServices().add(serviceWhichCannotBeSatisfiedByClient);
      }
    }

    // Check that the needed resources can be completely fulfilled
    Iterator namesOfResourcesWhichCannotBeSatisfiedByClient = needsWeKnowCANNOTBeSatisfied.getNeededResources().keySet().iterator();
    while (namesOfResourcesWhichCannotBeSatisfiedByClient.hasNext()) {
      String nameOfResourceWhichCannotBeSatisfiedByClient = (String)namesOfResourcesWhichCannotBeSatisfiedByClient.next();
      if (this.neededResources.containsKey(nameOfResourceWhichCannotBeSatisfiedByClient)) {	// Do we need this resource?
        Long amountOfResourceRequired = (Long)this.neededResources.get(nameOfResourceWhichCannotBeSatisfiedByClient);
        Long amountOfResourceClientCanSupply = (Long)needsWeKnowCANNOTBeSatisfied.getNeededResources().get(nameOfResourceWhichCannotBeSatisfiedByClient);
        // Only a shortfall is recorded: 100 needed and 60 supplied gives mem=40, while 100 and 100
        // leaves mem out. Resource names missing from the argument are never checked.
        if (amountOfResourceRequired.compareTo(amountOfResourceClientCanSupply)>0) {   // Is the client able to supply some or none of this resource?
          needsThatCannotBeFulfilled.getNeededResources().put(nameOfResourceWhichCannotBeSatisfiedByClient,new Long(amountOfResourceRequired.longValue()-amountOfResourceClientCanSupply.longValue()));
        }
      }
    }

    DMRASTraceLogger.debug(this,"checkForNeedsWhichCANNOTBeFulfilled",DMRASConstants.COMP_PLUGINS,"needsThatCannotBeFulfilled"+needsThatCannotBeFulfilled);

    return needsThatCannotBeFulfilled;

  }

  public String toString() {
    return (
      "{"+
      "neededServices="+this.neededServices+", "+
      "neededPackages = "+this.neededPackages+", "+
      "neededResources = "+this.neededResources+
      "}"
    );
  }

  /**
   * True only when all three collections are empty, for example after remove has covered every
   * requirement.
   */
  public boolean isEmpty() {
    return
      this.neededServices.isEmpty() &&
      this.neededPackages.isEmpty() &&
      this.neededResources.isEmpty()
    ;
  }

}
