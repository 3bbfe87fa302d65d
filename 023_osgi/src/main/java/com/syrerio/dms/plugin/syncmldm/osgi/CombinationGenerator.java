/*
 * Builds the Cartesian product of a list of collections; each result is a list holding one element
 * from each input collection, in input order. combinations clears the caller's list and starts the
 * recursion with an empty partial list. Each step takes the first remaining collection, appends
 * each of its elements to a fresh copy of the partial list, and recurses on the rest. For example,
 * [[a,b],[1]] yields [[a,1],[b,1]]; an empty input yields one empty combination, and any empty
 * collection yields none.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CombinationGenerator {
	static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * The list passed in as resultCollections is cleared, filled and returned, so earlier contents
	 * are lost.
	 */
	public ArrayList combinations(ArrayList inputCollections, ArrayList resultCollections) {
		resultCollections.clear();

		ArrayList resultCollectionBeingBuilt = new ArrayList();
		generateCombinations(inputCollections, resultCollections, resultCollectionBeingBuilt);

		return resultCollections;
	}

	private void generateCombinations(ArrayList inputCollections, ArrayList resultCollections, ArrayList resultCollectionBeingBuilt) {
		// The trace level is checked first, so the string building only happens when that level is
		// enabled.
		if(DMRASTraceLogger.isLoggable(1048576L)) {
			DMRASTraceLogger.debug(1048576L,this, "generateCombinations", DMRASConstants.COMP_PLUGINS, "INPUT COLLECTIONS = "+inputCollections);
		}
		if(inputCollections.isEmpty()) {
			// A copy is stored so that the stored result is independent of the partial list.
			resultCollections.add(resultCollectionBeingBuilt.clone());
			if(DMRASTraceLogger.isLoggable(1048576L)) {
				DMRASTraceLogger.debug(1048576L,this, "generateCombinations", DMRASConstants.COMP_PLUGINS, "B resultCollections = "+resultCollections);
			}
		} else {
			Iterator collections = inputCollections.iterator();
			Collection currentCollection = null;
			if(collections.hasNext()) {
				currentCollection = (Collection) collections.next();

				if(DMRASTraceLogger.isLoggable(1048576L)) {
					DMRASTraceLogger.debug(1048576L,this, "generateCombinations", DMRASConstants.COMP_PLUGINS, "currentCollection = "+currentCollection);
				}

				// The remaining collections are copied once per call and shared by every element's
				// recursive call. Removing the current collection takes out index 0, because the
				// first equal element is the collection itself.
				ArrayList remainingInputCollections = (ArrayList) inputCollections.clone();
				remainingInputCollections.remove(currentCollection);

				Iterator elementsInCurrentCollection = currentCollection.iterator();
				while(elementsInCurrentCollection.hasNext()) {
					Object elementInCurrentCollection = elementsInCurrentCollection.next();
	
					//Start each iteration from a new clone of the collection being built
					ArrayList newResultCollectionBeingBuilt = (ArrayList) resultCollectionBeingBuilt.clone();
					newResultCollectionBeingBuilt.add(elementInCurrentCollection);
	
					generateCombinations(remainingInputCollections, resultCollections, newResultCollectionBeingBuilt);
				}
			} else {
				if(!resultCollectionBeingBuilt.isEmpty()) {
					resultCollections.add(resultCollectionBeingBuilt.clone());
					if(DMRASTraceLogger.isLoggable(1048576L)) {
						DMRASTraceLogger.debug(1048576L,this, "generateCombinations", DMRASConstants.COMP_PLUGINS, "A resultCollections = "+resultCollections);
					}
				}
			}
		}
	}
}
